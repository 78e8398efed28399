/*
 * Gathers start and end for an Interval, marking each set one in presence with bit 1 or 2, and
 * produces an Interval through buildPartial or build. Values come from setStart, from
 * mergeFrom(Interval), which copies only fields the source has, or from parsePartialFrom, which
 * reads tagged entries from the codedInputStream. Both a(d, g) and b(d, g) parse, and c(), d() and
 * clone() all return a copy made by cloneBuilder.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

public final class IntervalBuilder extends i {
    private int presence;
    private long start;
    private long end;

    IntervalBuilder() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Tag 8 is field 1 and tag 16 is field 2, each field number times eight with low part 0. A
     * repeated entry overwrites the earlier value. Tag 0 ends the read. Other tags go to
     * b(fieldTag), and a false result from it also ends the loop.
     */
    private IntervalBuilder parsePartialFrom(d codedInputStream, g extensionRegistryLite) {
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
     * Copies through a partial Interval, so only fields whose bit is set reach the new builder.
     */
    private IntervalBuilder cloneBuilder() {
        return new IntervalBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws m only if the new Interval reports it is not initialized. A fresh one turns its flag
     * from -1 to 1 and reports true.
     */
    public final Interval build() {
        Interval buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new m();
    }

    /**
     * The shared default instance is skipped by identity. end is copied inline, setting bit 2,
     * just as setStart sets bit 1.
     */
    public final IntervalBuilder mergeFrom(Interval interval) {
        if (interval != Interval.getDefaultInstance()) {
            if (interval.hasStart()) {
                setStart(interval.getStart());
            }
            if (interval.hasEnd()) {
                long end = interval.getEnd();
                this.presence |= 2;
                this.end = end;
            }
        }
        return this;
    }

    public final IntervalBuilder setStart(long j) {
        this.presence |= 1;
        this.start = j;
        return this;
    }

    @Override
    public final b_2 a(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * Both values are always copied, but the mask keeps only bits 1 and 2. With presence 2, i
     * drops from 1 to 0 because bit 1 is clear, then becomes 2.
     */
    public final Interval buildPartial() {
        int i = 1;
        Interval interval = new Interval(this, (byte) 0);
        int i2 = this.presence;
        if ((i2 & 1) != 1) {
            i = 0;
        }
        interval.start = this.start;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        interval.end = this.end;
        interval.presence = i;
        return interval;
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
