/*
 * Collects a timestamp, label and payload for a StatusInfo from setters, from another StatusInfo
 * through mergeFrom, or from tagged input through parseFields. Each field has a flags bit, 1 for
 * timestamp, 2 for label and 4 for payload, set by its setter or its parse case, and buildPartial
 * copies those bits to the result unchanged. build also runs the result's isInitialized, which as
 * written always answers true, so build and buildPartial give the same result.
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

public final class StatusInfoBuilder extends i {
    private int flags;
    /**
     * Both start at c_2.a, matching the default instance, so an unset field reads the same as on
     * StatusInfo.getDefaultInstance().
     */
    private c_2 label = c_2.a;
    private c_2 payload = c_2.a;
    private long timestamp;

    StatusInfoBuilder() {
        Class<Hack> cls = Hack.class;
    }

    // Reads tagged fields until the end of input or an unhandled tag.
    private StatusInfoBuilder parseFields(d input, g registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.flags |= 1;
                    this.timestamp = input.b();
                    break;
                // Tag 18 is field 2 with wire type 2 (2 times 8 plus 2) and tag 26 is field 3 the
                // same way; each stores whatever input.d() returns and sets its bit.
                case 18:
                    this.flags |= 2;
                    this.label = input.d();
                    break;
                case 26:
                    this.flags |= 4;
                    this.payload = input.d();
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    static StatusInfoBuilder create() {
        return new StatusInfoBuilder();
    }

    /**
     * Built through buildPartial so copying never throws; both builders then hold the same c_2
     * objects.
     */
    private StatusInfoBuilder copy() {
        return new StatusInfoBuilder().mergeFrom(buildPartial());
    }

    public final StatusInfo build() {
        StatusInfo result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    public final StatusInfoBuilder setTimestamp(long timestamp) {
        this.flags |= 1;
        this.timestamp = timestamp;
        return this;
    }

    public final StatusInfoBuilder setLabel(c_2 label) {
        // The null check runs before flags is touched, so a rejected call leaves bit 2 and the old
        // label in place.
        if (label == null) {
            throw new NullPointerException();
        }
        this.flags |= 2;
        this.label = label;
        return this;
    }

    /**
     * Only fields set on the source overwrite this builder; unset ones keep what the builder
     * already holds, and the default instance changes nothing.
     */
    public final StatusInfoBuilder mergeFrom(StatusInfo statusInfo) {
        if (statusInfo != StatusInfo.getDefaultInstance()) {
            if (statusInfo.hasTimestamp()) {
                setTimestamp(statusInfo.getTimestamp());
            }
            if (statusInfo.hasLabel()) {
                setLabel(statusInfo.getLabel());
            }
            if (statusInfo.hasPayload()) {
                setPayload(statusInfo.getPayload());
            }
        }
        return this;
    }

    @Override
    public final b_2 a(d input, g registry) {
        return parseFields(input, registry);
    }

    public final StatusInfo buildPartial() {
        // Starts at 1, drops to 0 if the timestamp is unset, then ORs in 2 and 4; e.g. flags 6
        // (label and payload) gives 0, then 2, then 6. Every value is copied regardless, so a
        // clear bit hides its field but does not blank it.
        int presentFields = 1;
        StatusInfo statusInfo = new StatusInfo(this, (byte) 0);
        int builderFlags = this.flags;
        if ((builderFlags & 1) != 1) {
            presentFields = 0;
        }
        statusInfo.timestamp = this.timestamp;
        if ((builderFlags & 2) == 2) {
            presentFields |= 2;
        }
        statusInfo.label = this.label;
        if ((builderFlags & 4) == 4) {
            presentFields |= 4;
        }
        statusInfo.payload = this.payload;
        statusInfo.flags = presentFields;
        return statusInfo;
    }

    public final StatusInfoBuilder setPayload(c_2 payload) {
        if (payload == null) {
            throw new NullPointerException();
        }
        this.flags |= 4;
        this.payload = payload;
        return this;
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
