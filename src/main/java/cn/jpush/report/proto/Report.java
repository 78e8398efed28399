/*
 * Holds one report and writes it out: an optional timestamp and sequence, whose presence is kept
 * in bits 1 and 2 of flags, then a list of long values. c() works out the encoded size once and
 * caches it in serializedSize, and a() calls c() before writing each set field and every value to
 * the stream. Instances come from ReportBuilder through the package-private constructor, or from
 * the shared default instance, whose values list is empty.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Message with optional timestamp (field 1, long) and sequence (field 2, int), marked by flag bits 1 and 2, and
 * repeated long values (field 3).
 */
public final class Report extends h {
    private static final Report defaultInstance = new Report();
    /**
     * Bit 1 means the timestamp is set and bit 2 the sequence; the getters return the field
     * whether or not its bit is set.
     */
    int flags;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized stores 1 on its first call.
     */
    private byte initialized = (byte) -1;
    int sequence;
    /**
     * -1 means not computed; once c() stores a size it is never recomputed, so fields must not
     * change after the first c() or a() call.
     */
    private int serializedSize = -1;
    long timestamp;
    List<Long> values;

    static {
        defaultInstance.timestamp = 0;
        defaultInstance.sequence = 0;
        // With an empty list, the value loops in a() and c() run zero times for the default
        // instance.
        defaultInstance.values = Collections.emptyList();
    }

    private Report() {
        Class<Hack> cls = Hack.class;
    }

    private Report(ReportBuilder builder) {
        super((byte) 0);
        Class<Hack> cls = Hack.class;
    }

    Report(ReportBuilder builder, byte marker) {
        this(builder);
        Class<Hack> cls = Hack.class;
    }

    public static Report getDefaultInstance() {
        return defaultInstance;
    }

    public static ReportBuilder newBuilder() {
        return ReportBuilder.create();
    }

    // Writes the set fields, then each value as field 3, unpacked as ExtraInfo writes its values.
    @Override
    public final void a(e output) throws IOException {
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.timestamp);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.sequence);
        }
        for (int i = 0; i < this.values.size(); i++) {
            output.a(3, this.values.get(i).longValue());
        }
    }

    public final boolean hasTimestamp() {
        return (this.flags & 1) == 1;
    }

    // Computes and caches the serialized size.
    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.flags & 1) == 1) {
            // Example: with only bit 1 set and no values, the size is e.b(1, timestamp) alone,
            // since the other two steps add nothing.
            size = 0 + e.b(1, this.timestamp);
        }
        if ((this.flags & 2) == 2) {
            size += e.c(2, this.sequence);
        }
        for (int i = 0; i < this.values.size(); i++) {
            size += e.b(3, this.values.get(i).longValue());
        }
        this.serializedSize = size;
        return size;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasSequence() {
        return (this.flags & 2) == 2;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final boolean isInitialized() {
        // No field is required: the first call stores 1 and every call answers true.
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
