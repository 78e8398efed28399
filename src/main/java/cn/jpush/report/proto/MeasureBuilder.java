/*
 * Gathers unit and value for a Measure, marking each set one with presence bit 1 or 2, and
 * produces a Measure through buildPartial or build. Values come from mergeFrom(Measure), which
 * copies only the fields the source has, or from parsePartialFrom, which reads tagged entries from
 * the codedInputStream. Both a(d, g) and b(d, g) route to parsePartialFrom, and c(), d() and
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

public final class MeasureBuilder extends i {
    private int presence;
    private int unit;
    private long value;

    MeasureBuilder() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Tag 8 is field 1 (unit, read with c()) and tag 16 is field 2 (value, read with b()). A
     * repeated entry overwrites the earlier one. Tag 0, or a false result from b(fieldTag) on any
     * other tag, returns the builder.
     */
    private MeasureBuilder parsePartialFrom(d codedInputStream, g extensionRegistryLite) {
        while (true) {
            int fieldTag = codedInputStream.a();
            switch (fieldTag) {
                case 0:
                    break;
                case 8:
                    this.presence |= 1;
                    this.unit = codedInputStream.c();
                    continue;
                case 16:
                    this.presence |= 2;
                    this.value = codedInputStream.b();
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
     * Copies through a partial Measure, so only fields whose bit is set reach the new builder.
     */
    private MeasureBuilder cloneBuilder() {
        return new MeasureBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws m only when the new Measure reports it is not initialized. Its flag starts at -1, so
     * the first check stores 1 and returns true.
     */
    public final Measure build() {
        Measure buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new m();
    }

    /**
     * The shared default instance is skipped by identity. Unset fields in the argument leave the
     * builder's values alone.
     */
    public final MeasureBuilder mergeFrom(Measure measure) {
        if (measure != Measure.getDefaultInstance()) {
            if (measure.hasUnit()) {
                int unit = measure.getUnit();
                this.presence |= 1;
                this.unit = unit;
            }
            if (measure.hasValue()) {
                long value = measure.getValue();
                this.presence |= 2;
                this.value = value;
            }
        }
        return this;
    }

    @Override
    public final b_2 a(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * Both values are copied regardless of bits, and only bits 1 and 2 reach the Measure. With
     * presence 3, i stays 1 and then becomes 3.
     */
    public final Measure buildPartial() {
        int i = 1;
        Measure measure = new Measure(this, (byte) 0);
        int i2 = this.presence;
        if ((i2 & 1) != 1) {
            i = 0;
        }
        measure.unit = this.unit;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        measure.value = this.value;
        measure.presence = i;
        return measure;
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
