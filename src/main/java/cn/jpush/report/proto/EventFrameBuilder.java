/*
 * Assembles an EventFrame from an EventRecord and an EventBody, through the set methods, through
 * mergeFrom, or by parsing tagged input in parseFields. Both fields start at their default
 * instances and are marked set by bits 1 and 2 of flags. buildPartial copies both references and
 * those bits into a new frame, and build adds the frame's initialization check. Nested values are
 * parsed by handing a fresh EventRecordBuilder or EventBodyBuilder to the input; that builder is
 * seeded with the value already held when its bit is set.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for EventFrame. Flag bits 1 and 2 mark eventRecord and eventBody as set, as in the message.
 */
public final class EventFrameBuilder extends i {
    private EventBody eventBody = EventBody.getDefaultInstance();
    private EventRecord eventRecord = EventRecord.getDefaultInstance();
    /**
     * Only bits 1 and 2 are ever set in this class.
     */
    private int flags;

    EventFrameBuilder() {
        Class<Hack> cls = Hack.class;
    }

    static EventFrameBuilder createBuilder() {
        return new EventFrameBuilder();
    }

    /**
     * The frame of a parsed builder. No field is required, so it is complete as read.
     */
    static EventFrame buildParsed(EventFrameBuilder builder) {
        return builder.buildPartial();
    }

    // Reads tagged fields until the end of input or an unhandled tag.
    private EventFrameBuilder parseFields(d input, g registry) {
        while (true) {
            int tag = input.a();
            // The break at the end of each handled case leaves only the switch, so the loop reads
            // the next tag. The returns are the only exits.
            switch (tag) {
                case 0:
                    return this;
                // Tags 10 and 18 are fields 1 and 2, length-delimited. A repeated field is merged into the one held.
                case 10: {
                    EventRecordBuilder recordBuilder = EventRecord.newBuilder();
                    if ((this.flags & 1) == 1) {
                        recordBuilder.mergeFrom(this.eventRecord);
                    }
                    // The input is handed the seeded builder, and its buildPartial result replaces
                    // the held record.
                    input.a(recordBuilder, registry);
                    this.eventRecord = recordBuilder.buildPartial();
                    this.flags |= 1;
                    break;
                }
                case 18: {
                    EventBodyBuilder bodyBuilder = EventBody.newBuilder();
                    if ((this.flags & 2) == 2) {
                        bodyBuilder.mergeFrom(this.eventBody);
                    }
                    input.a(bodyBuilder, registry);
                    this.eventBody = bodyBuilder.buildPartial();
                    this.flags |= 2;
                    break;
                }
                default:
                    // Other tags, such as 26 = 3<<3 | 2 for field 3, go to b(tag). If it returns
                    // false, parsing ends with this builder as it stands.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private EventFrameBuilder copy() {
        // A new builder merges buildPartial's frame. Its flags start at 0, so both references are
        // copied as they are and the bits carry over. Later set calls on either builder then stay
        // apart.
        return new EventFrameBuilder().mergeFrom(buildPartial());
    }

    public final EventFrame build() {
        // EventFrame.isInitialized answers true for every frame, so m is never thrown from this
        // method.
        EventFrame result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    public final EventFrame buildPartial() {
        EventFrame frame = new EventFrame(this, (byte) 0);
        frame.eventRecord = this.eventRecord;
        frame.eventBody = this.eventBody;
        // Masking with 3 keeps bits 1 and 2. No other bit is ever set here, so for example flags 3
        // stays 3.
        frame.flags = this.flags & 3;
        return frame;
    }

    /**
     * Replaces the held record rather than merging with it, unlike mergeFrom and parseFields. A
     * null argument throws before any change.
     */
    public final EventFrameBuilder setEventRecord(EventRecord eventRecord) {
        if (eventRecord == null) {
            throw new NullPointerException();
        }
        this.eventRecord = eventRecord;
        this.flags |= 1;
        return this;
    }

    public final EventFrameBuilder setEventBody(EventBody eventBody) {
        if (eventBody == null) {
            throw new NullPointerException();
        }
        this.eventBody = eventBody;
        this.flags |= 2;
        return this;
    }

    public final EventFrameBuilder mergeFrom(EventFrame frame) {
        if (frame != EventFrame.getDefaultInstance()) {
            // As in EventRecordBuilder's extra: an absent or default field is replaced, another merged.
            if (frame.hasEventRecord()) {
                if ((this.flags & 1) != 1 || this.eventRecord == EventRecord.getDefaultInstance()) {
                    this.eventRecord = frame.getEventRecord();
                } else {
                    this.eventRecord = EventRecord.toBuilder(this.eventRecord).mergeFrom(frame.getEventRecord()).buildPartial();
                }
                this.flags |= 1;
            }
            if (frame.hasEventBody()) {
                if ((this.flags & 2) != 2 || this.eventBody == EventBody.getDefaultInstance()) {
                    this.eventBody = frame.getEventBody();
                } else {
                    this.eventBody = EventBody.toBuilder(this.eventBody).mergeFrom(frame.getEventBody()).buildPartial();
                }
                this.flags |= 2;
            }
        }
        return this;
    }

    /**
     * Both parse entry points return this builder after parseFields, not a copy.
     */
    @Override
    public final b_2 a(d input, g registry) {
        return parseFields(input, registry);
    }

    @Override
    public final l b(d input, g registry) {
        return parseFields(input, registry);
    }

    /**
     * c, clone and d each return a new builder from copy.
     */
    @Override
    public final i c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final b_2 d() {
        return copy();
    }
}
