/*
 * Holds one event record of six optional values and writes the set ones through the
 * codedOutputStream passed to a(e). Each value has a bit in presence that marks whether it was
 * set. EventRecordBuilder.buildPartial fills the package-private fields directly and then the
 * mask. Each has method tests a bit, while the matching get method returns the field even when
 * that bit is clear. Both a(e) and c() visit the fields in number order 1 to 6 and skip any field
 * whose bit is clear.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.c_2;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class EventRecord extends h {
    /**
     * Shared sentinel that EventRecordBuilder.mergeFrom compares by identity and skips. Its
     * presence stays 0, so every has method on it returns false.
     */
    private static final EventRecord defaultInstance = new EventRecord();
    int eventCode;
    int flags;
    ExtraInfo extra;
    /**
     * -1 means c() has not run yet. The first call stores its total here and later calls return
     * it.
     */
    private int serializedSizeCache = -1;
    /**
     * Bit mask of set fields: 1 eventCode, 2 sequence, 4 timestamp, 8 payload, 16 extra, 32 flags.
     */
    int presence;
    /**
     * -1 until isInitialized first runs, which stores 1.
     */
    private byte initializedFlag = (byte) -1;
    c_2 payload;
    int sequence;
    long timestamp;

    static {
        defaultInstance.eventCode = 0;
        defaultInstance.sequence = 0;
        defaultInstance.timestamp = 0;
        defaultInstance.payload = c_2.a;
        defaultInstance.extra = ExtraInfo.getDefaultInstance();
        defaultInstance.flags = 0;
    }

    private EventRecord() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    private EventRecord(EventRecordBuilder eventRecordBuilder) {
        super((byte) 0);
        Class<Hack> hackClass = Hack.class;
    }

    EventRecord(EventRecordBuilder eventRecordBuilder, byte marker) {
        this(eventRecordBuilder);
        Class<Hack> hackClass = Hack.class;
    }

    public static EventRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static EventRecordBuilder toBuilder(EventRecord eventRecord) {
        return new EventRecordBuilder().mergeFrom(eventRecord);
    }

    public static EventRecordBuilder newBuilder() {
        return new EventRecordBuilder();
    }

    /**
     * c() runs first so serializedSizeCache is filled before anything is written. A field goes out
     * only when its bit is set, so a record with presence 5 writes only field 1 (eventCode) and
     * field 3 (timestamp).
     */
    @Override
    public final void a(e codedOutputStream) throws IOException {
        c();
        if ((this.presence & 1) == 1) {
            codedOutputStream.a(1, this.eventCode);
        }
        if ((this.presence & 2) == 2) {
            codedOutputStream.a(2, this.sequence);
        }
        if ((this.presence & 4) == 4) {
            codedOutputStream.a(3, this.timestamp);
        }
        if ((this.presence & 8) == 8) {
            codedOutputStream.a(4, this.payload);
        }
        if ((this.presence & 16) == 16) {
            codedOutputStream.a(5, this.extra);
        }
        if ((this.presence & 32) == 32) {
            codedOutputStream.a(6, this.flags);
        }
    }

    public final boolean hasEventCode() {
        return (this.presence & 1) == 1;
    }

    /**
     * For each set field, adds the result of e.c (eventCode, sequence, flags) or e.b (timestamp,
     * payload, extra) for its field number, so presence 0 gives 0. The total is cached and never
     * cleared, so the fields must not change after the first call.
     */
    @Override
    public final int c() {
        int i = this.serializedSizeCache;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.presence & 1) == 1) {
            i = e.c(1, this.eventCode) + 0;
        }
        if ((this.presence & 2) == 2) {
            i += e.c(2, this.sequence);
        }
        if ((this.presence & 4) == 4) {
            i += e.b(3, this.timestamp);
        }
        if ((this.presence & 8) == 8) {
            i += e.b(4, this.payload);
        }
        if ((this.presence & 16) == 16) {
            i += e.b(5, this.extra);
        }
        if ((this.presence & 32) == 32) {
            i += e.c(6, this.flags);
        }
        this.serializedSizeCache = i;
        return i;
    }

    public final int getEventCode() {
        return this.eventCode;
    }

    public final boolean hasSequence() {
        return (this.presence & 2) == 2;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final boolean hasTimestamp() {
        return (this.presence & 4) == 4;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasPayload() {
        return (this.presence & 8) == 8;
    }

    public final c_2 getPayload() {
        return this.payload;
    }

    public final boolean hasExtra() {
        return (this.presence & 16) == 16;
    }

    public final ExtraInfo getExtra() {
        return this.extra;
    }

    public final boolean hasFlags() {
        return (this.presence & 32) == 32;
    }

    public final int getFlags() {
        return this.flags;
    }

    /**
     * The first call finds -1, stores 1 and returns true. Later calls return true only while the
     * stored flag is 1.
     */
    public final boolean isInitialized() {
        boolean z = true;
        byte b = this.initializedFlag;
        if (b != (byte) -1) {
            if (b != (byte) 1) {
                z = false;
            }
            return z;
        }
        this.initializedFlag = (byte) 1;
        return true;
    }
}
