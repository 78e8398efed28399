/*
 * Holds an immutable frame made of an optional EventRecord and an optional EventBody, built by
 * EventFrameBuilder or read from bytes by parseFrom. The builder's buildPartial fills eventRecord,
 * eventBody and flags directly. a writes only the fields whose flag bit is set, after c has
 * computed and cached the encoded size. The shared default instance holds both fields at their own
 * default instances, with flags 0.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;
import com.google.protobuf.jpush.j;

import java.io.IOException;

/**
 * A frame on the wire: optional eventRecord (field 1, EventRecord) and eventBody (field 2, EventBody). Flag bits
 * 1 and 2 mark which ones are set.
 */
public final class EventFrame extends h {
    /**
     * The private constructor assigns no field, so the static block below fills both references.
     * flags stays 0, so both has methods answer false for this instance.
     */
    private static final EventFrame defaultInstance = new EventFrame();
    EventBody eventBody;
    EventRecord eventRecord;
    int flags;
    /**
     * -1 until isInitialized first runs, and 1 after that.
     */
    private byte initialized = (byte) -1;
    /**
     * -1 means not yet computed. c stores the size here and nothing in this class resets it, which
     * relies on the fields being set before the first c call.
     */
    private int serializedSize = -1;

    static {
        defaultInstance.eventRecord = EventRecord.getDefaultInstance();
        defaultInstance.eventBody = EventBody.getDefaultInstance();
    }

    private EventFrame() {
        Class<Hack> cls = Hack.class;
    }

    private EventFrame(EventFrameBuilder builder) {
        super((byte) 0);
        Class<Hack> cls = Hack.class;
    }

    EventFrame(EventFrameBuilder builder, byte marker) {
        this(builder);
        Class<Hack> cls = Hack.class;
    }

    public static EventFrame getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * No isInitialized check is made here, because buildParsed returns buildPartial's frame as
     * read.
     */
    public static EventFrame parseFrom(byte[] data) throws j {
        // Parses all of data starting at offset 0.
        return EventFrameBuilder.buildParsed((EventFrameBuilder) EventFrameBuilder.createBuilder().a(data, 0, data.length));
    }

    public static EventFrameBuilder newBuilder() {
        return EventFrameBuilder.createBuilder();
    }

    // Writes the set fields to the output.
    @Override
    public final void a(e output) throws IOException {
        // c() runs first so that serializedSize is cached before writing. Its return value is not
        // used here.
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.eventRecord);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.eventBody);
        }
    }

    public final boolean hasEventRecord() {
        return (this.flags & 1) == 1;
    }

    // Computes and caches the serialized size.
    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size != -1) {
            return size;
        }
        // Example: a frame with only flag 2 set gets size e.b(2, eventBody), with nothing added
        // for field 1.
        size = 0;
        if ((this.flags & 1) == 1) {
            size = 0 + e.b(1, this.eventRecord);
        }
        if ((this.flags & 2) == 2) {
            size += e.b(2, this.eventBody);
        }
        this.serializedSize = size;
        return size;
    }

    public final EventRecord getEventRecord() {
        return this.eventRecord;
    }

    public final boolean hasEventBody() {
        return (this.flags & 2) == 2;
    }

    public final EventBody getEventBody() {
        return this.eventBody;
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
