package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

/**
 * Body of frame type 8 (EventBody field 8). No field of it is named anywhere, so it is a message without
 * fields: it writes nothing, and one read from the wire has its fields skipped. The default instance is the only
 * one.
 */
public final class CharBody extends h {
    private static final CharBody defaultInstance = new CharBody();

    private CharBody() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    public static CharBody getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final void a(e codedOutputStream) {
    }

    @Override
    public final int c() {
        return 0;
    }
}
