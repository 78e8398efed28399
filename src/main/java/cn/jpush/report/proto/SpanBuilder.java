/*
 * Gathers start and end for a Span, marking each set one with presence bit 1 or 2, and produces a
 * Span through buildPartial or build. Values come from setStart, from mergeFrom(Span), which
 * copies only fields the source has, or from parsePartialFrom, which reads tagged entries from the
 * codedInputStream. Both a(d, g) and b(d, g) parse, and c(), d() and clone() all return a copy
 * made by cloneBuilder.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

public final class SpanBuilder extends i {
    private int presence;
    private long start;
    private long end;

    SpanBuilder() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Tag 8 is field 1 (start) and tag 16 is field 2 (end), each field number times eight. A
     * repeated entry overwrites the earlier value. Tag 0 ends the read, and any other tag ends it
     * too when b(fieldTag) returns false.
     */
    private SpanBuilder parsePartialFrom(d codedInputStream, g extensionRegistryLite) {
        while (true) {
            int fieldTag = codedInputStream.a();
            switch (fieldTag) {
                case 0:
                    break;
                case 8:
                    this.presence |= 1;
                    this.start = codedInputStream.b();
                    continue;
                case 16:
                    this.presence |= 2;
                    this.end = codedInputStream.b();
                    continue;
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
     * Copies through a partial Span, so only fields whose bit is set reach the new builder.
     */
    private SpanBuilder cloneBuilder() {
        return new SpanBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws m only when the new Span reports it is not initialized. A fresh one turns its flag
     * from -1 to 1 and reports true.
     */
    public final Span build() {
        Span buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new m();
    }

    /**
     * The shared default instance is skipped by identity. end is copied inline, setting bit 2 the
     * way setStart sets bit 1.
     */
    public final SpanBuilder mergeFrom(Span span) {
        if (span != Span.getDefaultInstance()) {
            if (span.hasStart()) {
                setStart(span.getStart());
            }
            if (span.hasEnd()) {
                long end = span.getEnd();
                this.presence |= 2;
                this.end = end;
            }
        }
        return this;
    }

    public final SpanBuilder setStart(long j) {
        this.presence |= 1;
        this.start = j;
        return this;
    }

    @Override
    public final b_2 a(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * Both values are always copied, but only bits 1 and 2 pass to the Span. With presence 1, i
     * stays 1 and bit 2 adds nothing.
     */
    public final Span buildPartial() {
        int i = 1;
        Span span = new Span(this, (byte) 0);
        int i2 = this.presence;
        if ((i2 & 1) != 1) {
            i = 0;
        }
        span.start = this.start;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        span.end = this.end;
        span.presence = i;
        return span;
    }

    @Override
    public final l b(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final i c() {
        return cloneBuilder();
    }

    @Override
    public final b_2 d() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }
}
