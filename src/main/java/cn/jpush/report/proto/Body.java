package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

/**
 * Envelope's body (field 2). No field of it is named anywhere, so it is a message without fields: it writes
 * nothing, and a body read from the wire has its fields skipped. The default instance is the only one.
 */
public final class Body extends h {
    private static final Body defaultInstance = new Body();

    private Body() {
        Class<Hack> cls = Hack.class;
    }

    public static Body getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final void a(e output) {
    }

    @Override
    public final int c() {
        return 0;
    }
}
