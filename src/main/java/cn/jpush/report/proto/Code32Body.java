package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

/**
 * Body of frame type 32 (EventBody field 32). No field of it is named anywhere, so it is a message without
 * fields: it writes nothing, and one read from the wire has its fields skipped. The default instance is the only
 * one.
 */
public final class Code32Body extends h {
    private static final Code32Body defaultInstance = new Code32Body();

    private Code32Body() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    public static Code32Body getDefaultInstance() {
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
