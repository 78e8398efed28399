/*
 * Holds two optional long values, start and end, with presence bits 1 and 2, and writes the set
 * ones as fields 1 and 2 through the codedOutputStream given to a(e). IntervalBuilder.buildPartial
 * fills the fields and the mask directly. The default instance has both values 0 and no bits set.
 * c() caches a total over the set fields, and isInitialized stores 1 in its flag on the first
 * call.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class Interval extends h {
    /**
     * Sentinel that IntervalBuilder.mergeFrom skips by identity. Its presence is 0, so hasStart
     * and hasEnd return false.
     */
    private static final Interval defaultInstance = new Interval();
    int presence;
    private byte initializedFlag = (byte) -1;
    long end;
    long start;
    /**
     * -1 until c() first stores its total.
     */
    private int sizeCache = -1;

    static {
        defaultInstance.start = 0;
        defaultInstance.end = 0;
    }

    private Interval() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    private Interval(IntervalBuilder intervalBuilder) {
        super((byte) 0);
        Class<Hack> hackClass = Hack.class;
    }

    Interval(IntervalBuilder intervalBuilder, byte marker) {
        this(intervalBuilder);
        Class<Hack> hackClass = Hack.class;
    }

    public static Interval getDefaultInstance() {
        return defaultInstance;
    }

    public static IntervalBuilder toBuilder(Interval interval) {
        return new IntervalBuilder().mergeFrom(interval);
    }

    public static IntervalBuilder newBuilder() {
        return new IntervalBuilder();
    }

    /**
     * Runs c() first so sizeCache is filled. Then writes start as field 1 and end as field 2, each
     * only when its bit is set.
     */
    @Override
    public final void a(e codedOutputStream) throws IOException {
        c();
        if ((this.presence & 1) == 1) {
            codedOutputStream.a(1, this.start);
        }
        if ((this.presence & 2) == 2) {
            codedOutputStream.a(2, this.end);
        }
    }

    public final boolean hasStart() {
        return (this.presence & 1) == 1;
    }

    /**
     * Adds e.b for each set field and stores the sum, so presence 0 gives 0. The cache is never
     * reset, so the values must be settled before the first call.
     */
    @Override
    public final int c() {
        int i = this.sizeCache;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.presence & 1) == 1) {
            i = e.b(1, this.start) + 0;
        }
        if ((this.presence & 2) == 2) {
            i += e.b(2, this.end);
        }
        this.sizeCache = i;
        return i;
    }

    public final long getStart() {
        return this.start;
    }

    public final boolean hasEnd() {
        return (this.presence & 2) == 2;
    }

    public final long getEnd() {
        return this.end;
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
