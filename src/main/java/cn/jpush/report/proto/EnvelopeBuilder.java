package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

/**
 * Builder for Envelope. Flag bits 1 and 2 mark header and body as set, as in the message.
 */
public final class EnvelopeBuilder extends i {
    private Body body = Body.getDefaultInstance();
    private int flags;
    private EventRecord header = EventRecord.getDefaultInstance();

    EnvelopeBuilder() {
        Class<Hack> cls = Hack.class;
    }

    static EnvelopeBuilder createBuilder() {
        return new EnvelopeBuilder();
    }

    /**
     * The envelope of a parsed builder. No field is required, so it is complete as read.
     */
    static Envelope buildParsed(EnvelopeBuilder builder) {
        return builder.buildPartial();
    }

    // Reads tagged fields until the end of input or an unhandled tag.
    private EnvelopeBuilder parseFields(d input, g registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. A repeated header is merged into the one held.
                case 10: {
                    EventRecordBuilder headerBuilder = EventRecord.newBuilder();
                    if ((this.flags & 1) == 1) {
                        headerBuilder.mergeFrom(this.header);
                    }
                    input.a(headerBuilder, registry);
                    this.header = headerBuilder.buildPartial();
                    this.flags |= 1;
                    break;
                }
                // Tag 18 is field 2. Body has no fields, so its content is skipped.
                case 18:
                    input.b(tag);
                    this.body = Body.getDefaultInstance();
                    this.flags |= 2;
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private EnvelopeBuilder copy() {
        return new EnvelopeBuilder().mergeFrom(buildPartial());
    }

    public final Envelope build() {
        Envelope result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    public final Envelope buildPartial() {
        Envelope envelope = new Envelope(this, (byte) 0);
        envelope.header = this.header;
        envelope.body = this.body;
        envelope.flags = this.flags & 3;
        return envelope;
    }

    public final EnvelopeBuilder setHeader(EventRecord header) {
        if (header == null) {
            throw new NullPointerException();
        }
        this.header = header;
        this.flags |= 1;
        return this;
    }

    public final EnvelopeBuilder setBody(Body body) {
        if (body == null) {
            throw new NullPointerException();
        }
        this.body = body;
        this.flags |= 2;
        return this;
    }

    public final EnvelopeBuilder mergeFrom(Envelope envelope) {
        if (envelope != Envelope.getDefaultInstance()) {
            if (envelope.hasHeader()) {
                // As in EventRecordBuilder's extra: an absent or default header is replaced, another merged.
                if ((this.flags & 1) != 1 || this.header == EventRecord.getDefaultInstance()) {
                    this.header = envelope.getHeader();
                } else {
                    this.header = EventRecord.toBuilder(this.header).mergeFrom(envelope.getHeader()).buildPartial();
                }
                this.flags |= 1;
            }
            if (envelope.hasBody()) {
                setBody(envelope.getBody());
            }
        }
        return this;
    }

    @Override
    public final b_2 a(d input, g registry) {
        return parseFields(input, registry);
    }

    @Override
    public final l b(d input, g registry) {
        return parseFields(input, registry);
    }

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
