/*
 * Holds a timestamp and two c_2 values, label and payload, and writes each only when set: bit 1 of
 * flags for timestamp as field 1, bit 2 for label as field 2, bit 4 for payload as field 3.
 * Instances come from StatusInfoBuilder, which assigns the fields and flags directly, or from the
 * default instance with timestamp 0 and both c_2 fields at c_2.a. c() caches its size in
 * serializedSize and a() calls it before writing, so no field may change afterwards.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.c_2;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class StatusInfo extends h {
    private static final StatusInfo defaultInstance = new StatusInfo();
    /**
     * Presence bits copied from StatusInfoBuilder; a field whose bit is clear is neither written
     * nor counted in the size, even when it holds a value.
     */
    int flags;
    com.google.protobuf.jpush.c_2 label;
    private byte initialized = (byte) -1;
    private int serializedSize = -1;
    com.google.protobuf.jpush.c_2 payload;
    long timestamp;

    static {
        defaultInstance.timestamp = 0;
        defaultInstance.label = c_2.a;
        defaultInstance.payload = c_2.a;
    }

    private StatusInfo() {
        Class<Hack> cls = Hack.class;
    }

    private StatusInfo(StatusInfoBuilder builder) {
        super((byte) 0);
        Class<Hack> cls = Hack.class;
    }

    StatusInfo(StatusInfoBuilder builder, byte marker) {
        this(builder);
        Class<Hack> cls = Hack.class;
    }

    public static StatusInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static StatusInfoBuilder newBuilder(StatusInfo statusInfo) {
        return StatusInfoBuilder.create().mergeFrom(statusInfo);
    }

    public static StatusInfoBuilder newBuilder() {
        return StatusInfoBuilder.create();
    }

    // Writes the set fields to the output.
    @Override
    public final void a(e output) throws IOException {
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.timestamp);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.label);
        }
        if ((this.flags & 4) == 4) {
            output.a(3, this.payload);
        }
    }

    public final boolean hasTimestamp() {
        return (this.flags & 1) == 1;
    }

    // Computes and caches the serialized size.
    @Override
    public final int c() {
        // With only bits 1 and 4 set, for example, the size is the timestamp part plus the payload
        // part and the label adds nothing.
        int size = this.serializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.flags & 1) == 1) {
            size = 0 + e.b(1, this.timestamp);
        }
        if ((this.flags & 2) == 2) {
            size += e.b(2, this.label);
        }
        if ((this.flags & 4) == 4) {
            size += e.b(3, this.payload);
        }
        this.serializedSize = size;
        return size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasLabel() {
        return (this.flags & 2) == 2;
    }

    public final c_2 getLabel() {
        return this.label;
    }

    public final boolean hasPayload() {
        return (this.flags & 4) == 4;
    }

    public final c_2 getPayload() {
        return this.payload;
    }

    /**
     * The first call caches 1 and returns true; since 1 is the only value ever stored, every call
     * returns true.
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
