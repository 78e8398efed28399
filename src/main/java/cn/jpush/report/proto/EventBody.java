/*
 * Holds the value of one frame as up to twenty-six optional message fields, each counted only when
 * its bit in presence is set. Writing through a first calls c, which sums e.b's value for every
 * present field and keeps the sum in sizeCache. a then writes the present fields in ascending
 * field-number order, so the bit-to-field pairing in a, c and the has* methods has to stay the
 * same across all three. Instances are either the shared default instance, completed by the static
 * block, or ones made through the package-visible constructor that the builder type passes itself
 * to. isInitialized stores its answer after the first call.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

/**
 * The value of a frame: one optional message field per frame type, whose field number is that type (Frame's
 * switch), and the optional extra Tag as field 37. Presence bit n marks the n-th field in field-number order, so
 * extra is bit 1 << 25.
 */
public final class EventBody extends h {
    /**
     * The static block fills in defaults after this instance exists. Its presence stays 0, so every has* method
     * on it returns false.
     */
    private static final EventBody defaultInstance = new EventBody();
    /**
     * Bit n stands for the n-th field in field-number order, not for field number n: 0x1 to 0x8000
     * are fields 1 to 16, then 0x10000 is field 18. For example, a body holding only the integer
     * field and extra has presence 0x8 | 0x2000000 = 0x2000008.
     */
    int presence;
    /**
     * Cache for isInitialized: -1 means it has not been asked yet, and any other value is the
     * stored answer.
     */
    private byte initializedFlag = (byte) -1;
    /**
     * -1 means c has not run yet. Once c stores a sum, nothing here clears it, so presence and the
     * fields must be final before the first call to c or a, or later writes use the old sum.
     */
    private int sizeCache = -1;
    /**
     * None of these fields is set by a constructor here. On the default instance the static block
     * fills each one with its own type's default instance.
     */
    BooleanBody booleanBody;
    ByteBody byteBody;
    ShortBody shortBody;
    IntegerBody integerBody;
    LongBody longBody;
    FloatBody floatBody;
    DoubleBody doubleBody;
    CharBody charBody;
    StringBody stringBody;
    ArrayBody arrayBody;
    ListBody listBody;
    MapBody mapBody;
    SetBody setBody;
    TimeBody timeBody;
    DateBody dateBody;
    ObjectBody objectBody;
    EnumBody enumBody;
    NullBody nullBody;
    BytesBody bytesBody;
    Interval interval;
    Code32Body code32Body;
    Span span;
    SpanBody spanBody;
    Measure measure;
    MeasureBody measureBody;
    Tag extra;

    static {
        // Because this block runs after defaultInstance exists, it assigns into that object
        // directly. As a result, get* on the default instance returns each type's default instance
        // instead of null.
        defaultInstance.booleanBody = BooleanBody.getDefaultInstance();
        defaultInstance.byteBody = ByteBody.getDefaultInstance();
        defaultInstance.shortBody = ShortBody.getDefaultInstance();
        defaultInstance.integerBody = IntegerBody.getDefaultInstance();
        defaultInstance.longBody = LongBody.getDefaultInstance();
        defaultInstance.floatBody = FloatBody.getDefaultInstance();
        defaultInstance.doubleBody = DoubleBody.getDefaultInstance();
        defaultInstance.charBody = CharBody.getDefaultInstance();
        defaultInstance.stringBody = StringBody.getDefaultInstance();
        defaultInstance.arrayBody = ArrayBody.getDefaultInstance();
        defaultInstance.listBody = ListBody.getDefaultInstance();
        defaultInstance.mapBody = MapBody.getDefaultInstance();
        defaultInstance.setBody = SetBody.getDefaultInstance();
        defaultInstance.timeBody = TimeBody.getDefaultInstance();
        defaultInstance.dateBody = DateBody.getDefaultInstance();
        defaultInstance.objectBody = ObjectBody.getDefaultInstance();
        defaultInstance.enumBody = EnumBody.getDefaultInstance();
        defaultInstance.nullBody = NullBody.getDefaultInstance();
        defaultInstance.bytesBody = BytesBody.getDefaultInstance();
        defaultInstance.interval = Interval.getDefaultInstance();
        defaultInstance.code32Body = Code32Body.getDefaultInstance();
        defaultInstance.span = Span.getDefaultInstance();
        defaultInstance.spanBody = SpanBody.getDefaultInstance();
        defaultInstance.measure = Measure.getDefaultInstance();
        defaultInstance.measureBody = MeasureBody.getDefaultInstance();
        defaultInstance.extra = Tag.getDefaultInstance();
    }

    /**
     * Only the initializer of defaultInstance calls this constructor; no other code in the file
     * does.
     */
    private EventBody() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Reached only through the package-visible constructor below. It passes (byte) 0 to the
     * superclass constructor.
     */
    private EventBody(EventBodyBuilder eventBodyBuilder) {
        super((byte) 0);
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * The byte argument only gives this package-visible constructor a signature that differs from
     * the private one it delegates to.
     */
    EventBody(EventBodyBuilder eventBodyBuilder, byte marker) {
        this(eventBodyBuilder);
        Class<Hack> hackClass = Hack.class;
    }

    public static EventBody getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns a fresh builder after handing the given body to that builder's mergeFrom.
     */
    public static EventBodyBuilder toBuilder(EventBody eventBody) {
        return new EventBodyBuilder().mergeFrom(eventBody);
    }

    public static EventBodyBuilder newBuilder() {
        return new EventBodyBuilder();
    }

    /**
     * c is called first so that the size sum is cached before any field is written. Each field
     * then goes out only when its presence bit is set, in the same order as the bits, so an absent
     * field writes nothing at all.
     */
    @Override
    public final void a(e codedOutputStream) throws IOException {
        c();
        if ((this.presence & 0x1) != 0) {
            codedOutputStream.a(1, this.booleanBody);
        }
        if ((this.presence & 0x2) != 0) {
            codedOutputStream.a(2, this.byteBody);
        }
        if ((this.presence & 0x4) != 0) {
            codedOutputStream.a(3, this.shortBody);
        }
        if ((this.presence & 0x8) != 0) {
            codedOutputStream.a(4, this.integerBody);
        }
        if ((this.presence & 0x10) != 0) {
            codedOutputStream.a(5, this.longBody);
        }
        if ((this.presence & 0x20) != 0) {
            codedOutputStream.a(6, this.floatBody);
        }
        if ((this.presence & 0x40) != 0) {
            codedOutputStream.a(7, this.doubleBody);
        }
        if ((this.presence & 0x80) != 0) {
            codedOutputStream.a(8, this.charBody);
        }
        if ((this.presence & 0x100) != 0) {
            codedOutputStream.a(9, this.stringBody);
        }
        if ((this.presence & 0x200) != 0) {
            codedOutputStream.a(10, this.arrayBody);
        }
        if ((this.presence & 0x400) != 0) {
            codedOutputStream.a(11, this.listBody);
        }
        if ((this.presence & 0x800) != 0) {
            codedOutputStream.a(12, this.mapBody);
        }
        if ((this.presence & 0x1000) != 0) {
            codedOutputStream.a(13, this.setBody);
        }
        if ((this.presence & 0x2000) != 0) {
            codedOutputStream.a(14, this.timeBody);
        }
        if ((this.presence & 0x4000) != 0) {
            codedOutputStream.a(15, this.dateBody);
        }
        if ((this.presence & 0x8000) != 0) {
            codedOutputStream.a(16, this.objectBody);
        }
        // Field 17 has no member, so the bits stay consecutive while the field numbers skip a
        // number: bit 0x10000 writes field 18 and 0x20000 writes field 19.
        if ((this.presence & 0x10000) != 0) {
            codedOutputStream.a(18, this.enumBody);
        }
        if ((this.presence & 0x20000) != 0) {
            codedOutputStream.a(19, this.nullBody);
        }
        if ((this.presence & 0x40000) != 0) {
            codedOutputStream.a(23, this.bytesBody);
        }
        // The field numbers jump here from 23 to 31. Bit 0x80000 is the interval, written as field
        // 31, and the fields up to 37 follow one bit each.
        if ((this.presence & 0x80000) != 0) {
            codedOutputStream.a(31, this.interval);
        }
        if ((this.presence & 0x100000) != 0) {
            codedOutputStream.a(32, this.code32Body);
        }
        if ((this.presence & 0x200000) != 0) {
            codedOutputStream.a(33, this.span);
        }
        if ((this.presence & 0x400000) != 0) {
            codedOutputStream.a(34, this.spanBody);
        }
        if ((this.presence & 0x800000) != 0) {
            codedOutputStream.a(35, this.measure);
        }
        if ((this.presence & 0x1000000) != 0) {
            codedOutputStream.a(36, this.measureBody);
        }
        // The highest bit, 1 << 25, writes extra as field 37, so extra always comes last in the
        // output.
        if ((this.presence & 0x2000000) != 0) {
            codedOutputStream.a(37, this.extra);
        }
    }

    /**
     * When a sum is already cached it is returned at once. Otherwise it adds e.b for each present
     * field, using the same pairs of bit and field number as a, so a change to one method has to
     * be made to the other too.
     */
    @Override
    public final int c() {
        int i = this.sizeCache;
        if (i != -1) {
            return i;
        }
        // With presence 0, as on the default instance, no branch runs, and the cached sum is 0.
        i = 0;
        if ((this.presence & 0x1) != 0) {
            i += e.b(1, this.booleanBody);
        }
        if ((this.presence & 0x2) != 0) {
            i += e.b(2, this.byteBody);
        }
        if ((this.presence & 0x4) != 0) {
            i += e.b(3, this.shortBody);
        }
        if ((this.presence & 0x8) != 0) {
            i += e.b(4, this.integerBody);
        }
        if ((this.presence & 0x10) != 0) {
            i += e.b(5, this.longBody);
        }
        if ((this.presence & 0x20) != 0) {
            i += e.b(6, this.floatBody);
        }
        if ((this.presence & 0x40) != 0) {
            i += e.b(7, this.doubleBody);
        }
        if ((this.presence & 0x80) != 0) {
            i += e.b(8, this.charBody);
        }
        if ((this.presence & 0x100) != 0) {
            i += e.b(9, this.stringBody);
        }
        if ((this.presence & 0x200) != 0) {
            i += e.b(10, this.arrayBody);
        }
        if ((this.presence & 0x400) != 0) {
            i += e.b(11, this.listBody);
        }
        if ((this.presence & 0x800) != 0) {
            i += e.b(12, this.mapBody);
        }
        if ((this.presence & 0x1000) != 0) {
            i += e.b(13, this.setBody);
        }
        if ((this.presence & 0x2000) != 0) {
            i += e.b(14, this.timeBody);
        }
        if ((this.presence & 0x4000) != 0) {
            i += e.b(15, this.dateBody);
        }
        if ((this.presence & 0x8000) != 0) {
            i += e.b(16, this.objectBody);
        }
        if ((this.presence & 0x10000) != 0) {
            i += e.b(18, this.enumBody);
        }
        if ((this.presence & 0x20000) != 0) {
            i += e.b(19, this.nullBody);
        }
        if ((this.presence & 0x40000) != 0) {
            i += e.b(23, this.bytesBody);
        }
        if ((this.presence & 0x80000) != 0) {
            i += e.b(31, this.interval);
        }
        if ((this.presence & 0x100000) != 0) {
            i += e.b(32, this.code32Body);
        }
        if ((this.presence & 0x200000) != 0) {
            i += e.b(33, this.span);
        }
        if ((this.presence & 0x400000) != 0) {
            i += e.b(34, this.spanBody);
        }
        if ((this.presence & 0x800000) != 0) {
            i += e.b(35, this.measure);
        }
        if ((this.presence & 0x1000000) != 0) {
            i += e.b(36, this.measureBody);
        }
        if ((this.presence & 0x2000000) != 0) {
            i += e.b(37, this.extra);
        }
        // The sum is stored before returning, so the c call inside a, and any later call, take the
        // early return above.
        this.sizeCache = i;
        return i;
    }

    /**
     * Each has* tests one presence bit. Its get* does not look at that bit, so call has* first to
     * tell a set field from an absent one.
     */
    public final boolean hasBooleanBody() {
        return (this.presence & 0x1) != 0;
    }

    public final BooleanBody getBooleanBody() {
        return this.booleanBody;
    }

    public final boolean hasByteBody() {
        return (this.presence & 0x2) != 0;
    }

    public final ByteBody getByteBody() {
        return this.byteBody;
    }

    public final boolean hasShortBody() {
        return (this.presence & 0x4) != 0;
    }

    public final ShortBody getShortBody() {
        return this.shortBody;
    }

    public final boolean hasIntegerBody() {
        return (this.presence & 0x8) != 0;
    }

    public final IntegerBody getIntegerBody() {
        return this.integerBody;
    }

    public final boolean hasLongBody() {
        return (this.presence & 0x10) != 0;
    }

    public final LongBody getLongBody() {
        return this.longBody;
    }

    public final boolean hasFloatBody() {
        return (this.presence & 0x20) != 0;
    }

    public final FloatBody getFloatBody() {
        return this.floatBody;
    }

    public final boolean hasDoubleBody() {
        return (this.presence & 0x40) != 0;
    }

    public final DoubleBody getDoubleBody() {
        return this.doubleBody;
    }

    public final boolean hasCharBody() {
        return (this.presence & 0x80) != 0;
    }

    public final CharBody getCharBody() {
        return this.charBody;
    }

    public final boolean hasStringBody() {
        return (this.presence & 0x100) != 0;
    }

    public final StringBody getStringBody() {
        return this.stringBody;
    }

    /**
     * Bit 0x200 pairs with field 10, the same pair that a writes and c counts.
     */
    public final boolean hasArrayBody() {
        return (this.presence & 0x200) != 0;
    }

    public final ArrayBody getArrayBody() {
        return this.arrayBody;
    }

    public final boolean hasListBody() {
        return (this.presence & 0x400) != 0;
    }

    public final ListBody getListBody() {
        return this.listBody;
    }

    public final boolean hasMapBody() {
        return (this.presence & 0x800) != 0;
    }

    public final MapBody getMapBody() {
        return this.mapBody;
    }

    public final boolean hasSetBody() {
        return (this.presence & 0x1000) != 0;
    }

    public final SetBody getSetBody() {
        return this.setBody;
    }

    public final boolean hasTimeBody() {
        return (this.presence & 0x2000) != 0;
    }

    public final TimeBody getTimeBody() {
        return this.timeBody;
    }

    public final boolean hasDateBody() {
        return (this.presence & 0x4000) != 0;
    }

    public final DateBody getDateBody() {
        return this.dateBody;
    }

    public final boolean hasObjectBody() {
        return (this.presence & 0x8000) != 0;
    }

    public final ObjectBody getObjectBody() {
        return this.objectBody;
    }

    /**
     * From this field on, the bit values no longer double alongside the field numbers: the enum
     * field is number 18 but bit 0x10000.
     */
    public final boolean hasEnumBody() {
        return (this.presence & 0x10000) != 0;
    }

    public final EnumBody getEnumBody() {
        return this.enumBody;
    }

    public final boolean hasNullBody() {
        return (this.presence & 0x20000) != 0;
    }

    public final NullBody getNullBody() {
        return this.nullBody;
    }

    public final boolean hasBytesBody() {
        return (this.presence & 0x40000) != 0;
    }

    public final BytesBody getBytesBody() {
        return this.bytesBody;
    }

    /**
     * The interval sits at bit 0x80000 and field 31, matching the pair used in a and c.
     */
    public final boolean hasInterval() {
        return (this.presence & 0x80000) != 0;
    }

    public final Interval getInterval() {
        return this.interval;
    }

    public final boolean hasCode32Body() {
        return (this.presence & 0x100000) != 0;
    }

    public final Code32Body getCode32Body() {
        return this.code32Body;
    }

    /**
     * The span is field 33 under bit 0x200000, and the span body is field 34 under 0x400000.
     */
    public final boolean hasSpan() {
        return (this.presence & 0x200000) != 0;
    }

    public final Span getSpan() {
        return this.span;
    }

    public final boolean hasSpanBody() {
        return (this.presence & 0x400000) != 0;
    }

    public final SpanBody getSpanBody() {
        return this.spanBody;
    }

    /**
     * The measure is field 35 under bit 0x800000, and the measure body is field 36 under
     * 0x1000000.
     */
    public final boolean hasMeasure() {
        return (this.presence & 0x800000) != 0;
    }

    public final Measure getMeasure() {
        return this.measure;
    }

    public final boolean hasMeasureBody() {
        return (this.presence & 0x1000000) != 0;
    }

    public final MeasureBody getMeasureBody() {
        return this.measureBody;
    }

    /**
     * Extra uses the highest bit in use, 0x2000000, so a presence value above 0x3FFFFFF has bits
     * that no method reads.
     */
    public final boolean hasExtra() {
        return (this.presence & 0x2000000) != 0;
    }

    public final Tag getExtra() {
        return this.extra;
    }

    /**
     * No field is checked. The first call stores 1, and later calls return it.
     */
    public final boolean isInitialized() {
        boolean z = true;
        byte b = this.initializedFlag;
        if (b != (byte) -1) {
            // Any stored value other than 1 would give false, but this method only ever stores 1.
            if (b != (byte) 1) {
                z = false;
            }
            return z;
        }
        this.initializedFlag = (byte) 1;
        return true;
    }
}
