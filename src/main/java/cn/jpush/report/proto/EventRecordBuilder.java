/*
 * Collects the six EventRecord values, marking each set one with the same presence bits the record
 * uses, and turns them into records through buildPartial or build. Values arrive three ways: from
 * the setters, from mergeFrom(EventRecord), which copies only fields whose has bit is set, and
 * from parsePartialFrom, which reads tagged entries from the codedInputStream. Both a(d, g) and
 * b(d, g) route to parsePartialFrom, and c(), d() and clone() all return a copy made by
 * cloneBuilder. When extra is already set, both parsing and mergeFrom merge into it rather than
 * replace it.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.c_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

public final class EventRecordBuilder extends i {
    private int eventCode;
    private int flags;
    /**
     * Starts as the ExtraInfo default instance, which mergeFrom checks by identity to choose
     * between replacing and merging.
     */
    private ExtraInfo extra = ExtraInfo.getDefaultInstance();
    /**
     * Same bit layout as EventRecord.presence; buildPartial passes it to the record.
     */
    private int presence;
    private c_2 payload = c_2.a;
    private int sequence;
    private long timestamp;

    EventRecordBuilder() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Each case value follows the protobuf tag layout of field number times eight plus a low part.
     * Tags 8, 16, 24 and 48 are fields 1, 2, 3 and 6 with low part 0, and 34 and 42 are fields 4
     * and 5 with low part 2, matching the numbers EventRecord.a(e) writes. A later entry for a
     * field overwrites the earlier value, except for extra.
     */
    private EventRecordBuilder parsePartialFrom(d codedInputStream, g extensionRegistryLite) {
        while (true) {
            int fieldTag = codedInputStream.a();
            switch (fieldTag) {
                // Tag 0 leaves the switch and reaches the return below, which ends the read.
                case 0:
                    break;
                case 8:
                    this.presence |= 1;
                    this.eventCode = codedInputStream.c();
                    continue;
                case 16:
                    this.presence |= 2;
                    this.sequence = codedInputStream.c();
                    continue;
                case 24:
                    this.presence |= 4;
                    this.timestamp = codedInputStream.b();
                    continue;
                case 34:
                    this.presence |= 8;
                    this.payload = codedInputStream.d();
                    continue;
                // Seeding the new builder with the extra already held makes a repeated field 5
                // merge into it. Without the seed, the later entry would replace the earlier one.
                case 42: {
                    ExtraInfoBuilder newBuilder = ExtraInfo.newBuilder();
                    if ((this.presence & 16) == 16) {
                        newBuilder.mergeFrom(this.extra);
                    }
                    codedInputStream.a(newBuilder, extensionRegistryLite);
                    ExtraInfo parsedExtra = newBuilder.build();
                    // Stops with NullPointerException rather than storing null in extra or setting
                    // bit 16.
                    if (parsedExtra == null) {
                        throw new NullPointerException();
                    }
                    this.extra = parsedExtra;
                    this.presence |= 16;
                    continue;
                }
                case 48:
                    this.presence |= 32;
                    this.flags = codedInputStream.c();
                    continue;
                // Unknown tags go to b(fieldTag). Reading continues while it returns true, and a
                // false result ends the loop the same way tag 0 does.
                default:
                    if (!codedInputStream.b(fieldTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Copies the builder by building a partial record and merging it into a fresh builder, so only
     * fields with a presence bit carry over. The fresh builder has no extra, so mergeFrom assigns
     * the same ExtraInfo object rather than a copy.
     */
    private EventRecordBuilder cloneBuilder() {
        return new EventRecordBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws m when the partial record reports it is not initialized. A fresh record's flag is -1,
     * so isInitialized stores 1 and returns true.
     */
    public final EventRecord build() {
        EventRecord buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new m();
    }

    public final EventRecordBuilder setEventCode(int i) {
        this.presence |= 1;
        this.eventCode = i;
        return this;
    }

    public final EventRecordBuilder setTimestamp(long j) {
        this.presence |= 4;
        this.timestamp = j;
        return this;
    }

    /**
     * Passing the shared default record changes nothing, because of the identity check. Unset
     * fields in the argument never clear values the builder already holds.
     */
    public final EventRecordBuilder mergeFrom(EventRecord eventRecord) {
        if (eventRecord != EventRecord.getDefaultInstance()) {
            if (eventRecord.hasEventCode()) {
                setEventCode(eventRecord.getEventCode());
            }
            if (eventRecord.hasSequence()) {
                setSequence(eventRecord.getSequence());
            }
            if (eventRecord.hasTimestamp()) {
                setTimestamp(eventRecord.getTimestamp());
            }
            if (eventRecord.hasPayload()) {
                setPayload(eventRecord.getPayload());
            }
            if (eventRecord.hasExtra()) {
                ExtraInfo extra = eventRecord.getExtra();
                // If no extra is set, or only the default instance is held, the incoming object is
                // taken as is. Otherwise both are combined through an ExtraInfo builder, and bit
                // 16 ends up set either way.
                if ((this.presence & 16) != 16 || this.extra == ExtraInfo.getDefaultInstance()) {
                    this.extra = extra;
                } else {
                    this.extra = ExtraInfo.newBuilder(this.extra).mergeFrom(extra).build();
                }
                this.presence |= 16;
            }
            if (eventRecord.hasFlags()) {
                int flags = eventRecord.getFlags();
                this.presence |= 32;
                this.flags = flags;
            }
        }
        return this;
    }

    /**
     * Rejects null so payload is never null, and bit 8 is set only after the check passes.
     */
    public final EventRecordBuilder setPayload(c_2 payload) {
        if (payload == null) {
            throw new NullPointerException();
        }
        this.presence |= 8;
        this.payload = payload;
        return this;
    }

    @Override
    public final b_2 a(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * Every value is copied even when unset, so unset fields carry the builder's starting values
     * (0, c_2.a, the ExtraInfo default). The record's mask keeps only bits 1 to 32. For presence
     * 5, i starts at 1 and stays 1 because bit 1 is set, bit 2 adds nothing, bit 4 gives 5, and
     * the rest leave it at 5.
     */
    public final EventRecord buildPartial() {
        int i = 1;
        EventRecord eventRecord = new EventRecord(this, (byte) 0);
        int i2 = this.presence;
        if ((i2 & 1) != 1) {
            i = 0;
        }
        eventRecord.eventCode = this.eventCode;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        eventRecord.sequence = this.sequence;
        if ((i2 & 4) == 4) {
            i |= 4;
        }
        eventRecord.timestamp = this.timestamp;
        if ((i2 & 8) == 8) {
            i |= 8;
        }
        eventRecord.payload = this.payload;
        if ((i2 & 16) == 16) {
            i |= 16;
        }
        eventRecord.extra = this.extra;
        if ((i2 & 32) == 32) {
            i |= 32;
        }
        eventRecord.flags = this.flags;
        eventRecord.presence = i;
        return eventRecord;
    }

    public final EventRecordBuilder setSequence(int i) {
        this.presence |= 2;
        this.sequence = i;
        return this;
    }

    /**
     * Same as a(d, g): both return this builder after parsePartialFrom.
     */
    @Override
    public final l b(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final i c() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final b_2 d() {
        return cloneBuilder();
    }
}
