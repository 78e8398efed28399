/*
 * Collects one timestamp for a TimestampInfo from setTimestamp, from another TimestampInfo through
 * mergeFrom, or from tagged input where tag 8 (field 1, wire type 0) carries it. Bit 1 of flags
 * records that the timestamp was set, and buildPartial passes it on as the result's only presence
 * bit. build adds a call to the result's isInitialized, which as written always answers true.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

public final class TimestampInfoBuilder extends i {
    private int flags;
    private long timestamp;

    TimestampInfoBuilder() {
        Class<Hack> cls = Hack.class;
    }

    // Reads tagged fields until the end of input or an unhandled tag.
    private TimestampInfoBuilder parseFields(d input, g registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.flags |= 1;
                    this.timestamp = input.b();
                    break;
                // Other tags go to input.b and nothing from them is kept here; a false return ends
                // the parse with what was read so far.
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    static TimestampInfoBuilder create() {
        return new TimestampInfoBuilder();
    }

    private TimestampInfoBuilder copy() {
        // Uses buildPartial, so the copy keeps bit 1 only when this builder had it set.
        return new TimestampInfoBuilder().mergeFrom(buildPartial());
    }

    public final TimestampInfo build() {
        TimestampInfo result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    public final TimestampInfoBuilder setTimestamp(long timestamp) {
        this.flags |= 1;
        this.timestamp = timestamp;
        return this;
    }

    public final TimestampInfoBuilder mergeFrom(TimestampInfo timestampInfo) {
        // A source without a timestamp, the default instance included, leaves this builder's
        // timestamp and bit unchanged.
        if (timestampInfo != TimestampInfo.getDefaultInstance() && timestampInfo.hasTimestamp()) {
            setTimestamp(timestampInfo.getTimestamp());
        }
        return this;
    }

    @Override
    public final b_2 a(d input, g registry) {
        return parseFields(input, registry);
    }

    public final TimestampInfo buildPartial() {
        // Yields 0 or 1 from bit 1 alone; e.g. after setTimestamp(0) the result still has bit 1,
        // so a zero timestamp that was set explicitly is still written.
        int presentFields = (this.flags & 1) != 1 ? 0 : 1;
        TimestampInfo timestampInfo = new TimestampInfo(this, (byte) 0);
        timestampInfo.timestamp = this.timestamp;
        timestampInfo.flags = presentFields;
        return timestampInfo;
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
