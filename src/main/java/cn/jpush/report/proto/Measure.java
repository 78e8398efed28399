/*
 * Holds an optional int unit and an optional long value, with presence bits 1 and 2, and writes
 * the set ones as fields 1 and 2 through the codedOutputStream given to a(e).
 * MeasureBuilder.buildPartial fills the fields and the mask directly. The default instance has
 * both at 0 and no bits set. c() caches a total over the set fields, and isInitialized stores 1 in
 * its flag on its first call.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class Measure extends h {
    /**
     * Sentinel that MeasureBuilder.mergeFrom skips by identity. Its presence of 0 makes hasUnit
     * and hasValue false.
     */
    private static final Measure defaultInstance = new Measure();
    int presence;
    private byte initializedFlag = (byte) -1;
    int unit;
    long value;
    /**
     * -1 until c() first stores its total.
     */
    private int sizeCache = -1;

    static {
        defaultInstance.unit = 0;
        defaultInstance.value = 0;
    }

    private Measure() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    private Measure(MeasureBuilder measureBuilder) {
        super((byte) 0);
        Class<Hack> hackClass = Hack.class;
    }

    Measure(MeasureBuilder measureBuilder, byte marker) {
        this(measureBuilder);
        Class<Hack> hackClass = Hack.class;
    }

    public static Measure getDefaultInstance() {
        return defaultInstance;
    }

    public static MeasureBuilder toBuilder(Measure measure) {
        return new MeasureBuilder().mergeFrom(measure);
    }

    public static MeasureBuilder newBuilder() {
        return new MeasureBuilder();
    }

    /**
     * Runs c() first so sizeCache is filled. Then writes unit as field 1 and value as field 2,
     * each only when its bit is set.
     */
    @Override
    public final void a(e codedOutputStream) throws IOException {
        c();
        if ((this.presence & 1) == 1) {
            codedOutputStream.a(1, this.unit);
        }
        if ((this.presence & 2) == 2) {
            codedOutputStream.a(2, this.value);
        }
    }

    public final boolean hasUnit() {
        return (this.presence & 1) == 1;
    }

    /**
     * unit, an int, goes through e.c and value, a long, through e.b, so presence 0 gives 0. The
     * sum is cached for good, so the fields must not change after the first call.
     */
    @Override
    public final int c() {
        int i = this.sizeCache;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.presence & 1) == 1) {
            i = e.c(1, this.unit) + 0;
        }
        if ((this.presence & 2) == 2) {
            i += e.b(2, this.value);
        }
        this.sizeCache = i;
        return i;
    }

    public final int getUnit() {
        return this.unit;
    }

    public final boolean hasValue() {
        return (this.presence & 2) == 2;
    }

    public final long getValue() {
        return this.value;
    }

    /**
     * The first call turns -1 into 1 and returns true. Later calls return true only while the flag
     * is 1.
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
