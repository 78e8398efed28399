package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

/**
 * Body of frame type 4 (EventBody field 4). No field of it is named anywhere, so it is a message without
 * fields: it writes nothing, and one read from the wire has its fields skipped. The default instance is the only
 * one.
 */
public final class IntegerBody extends h {
    private static final IntegerBody defaultInstance = new IntegerBody();

    private IntegerBody() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    public static IntegerBody getDefaultInstance() {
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
