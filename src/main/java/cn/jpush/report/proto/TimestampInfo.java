/*
 * Holds one optional timestamp and writes it as field 1 only when bit 1 of flags is set.
 * TimestampInfoBuilder fills both fields, and the default instance has timestamp 0 with no bit
 * set. c() caches the size in serializedSize and a() calls it first, so the timestamp must not
 * change after either has run.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class TimestampInfo extends h {
    private static final TimestampInfo defaultInstance = new TimestampInfo();
    /**
     * Only bit 1 is used; with it clear, c() returns 0 and a() writes nothing.
     */
    int flags;
    private byte initialized = (byte) -1;
    private int serializedSize = -1;
    long timestamp;

    static {
        defaultInstance.timestamp = 0;
    }

    private TimestampInfo() {
        Class<Hack> cls = Hack.class;
    }

    private TimestampInfo(TimestampInfoBuilder builder) {
        super((byte) 0);
        Class<Hack> cls = Hack.class;
    }

    TimestampInfo(TimestampInfoBuilder builder, byte marker) {
        this(builder);
        Class<Hack> cls = Hack.class;
    }

    public static TimestampInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static TimestampInfoBuilder newBuilder(TimestampInfo timestampInfo) {
        return TimestampInfoBuilder.create().mergeFrom(timestampInfo);
    }

    public static TimestampInfoBuilder newBuilder() {
        return TimestampInfoBuilder.create();
    }

    // Writes the set fields to the output.
    @Override
    public final void a(e output) throws IOException {
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.timestamp);
        }
    }

    public final boolean hasTimestamp() {
        return (this.flags & 1) == 1;
    }

    // Computes and caches the serialized size.
    @Override
    public final int c() {
        // -1 marks no cached size; once computed, the value is returned on every later call
        // without recounting.
        int size = this.serializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.flags & 1) == 1) {
            size = 0 + e.b(1, this.timestamp);
        }
        this.serializedSize = size;
        return size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Caches 1 on the first call; nothing else stores to initialized, so the answer is always
     * true.
     */
    public final boolean isInitialized() {
        boolean result = true;
        byte state = this.initialized;
        if (state != -1) {
            if (state != (byte) 1) {
                result = false;
            }
            return result;
        }
        this.initialized = (byte) 1;
        return true;
    }
}
