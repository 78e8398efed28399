package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

/**
 * Body of frame type 16 (EventBody field 16). No field of it is named anywhere, so it is a message without
 * fields: it writes nothing, and one read from the wire has its fields skipped. The default instance is the only
 * one.
 */
public final class ObjectBody extends h {
    private static final ObjectBody defaultInstance = new ObjectBody();

    private ObjectBody() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    public static ObjectBody getDefaultInstance() {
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
