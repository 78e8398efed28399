/*
 * Collects up to twenty-six sub-messages of an event body in a mutable builder and turns them into
 * an EventBody. Each field starts as its type's default instance and owns one bit in presence,
 * from 0x1 for booleanBody up to 0x2000000 for extra, in declaration order. The set methods,
 * mergeFrom and parsing each raise that bit, and buildPartial copies both the values and the bits
 * into a new EventBody. Parsing and merging split the fields the same way: most body types are
 * simply replaced, while interval, span, measure and extra are combined with what the builder
 * already holds. build adds an initialization check on top of buildPartial, and every copy entry
 * point goes through buildPartial and then mergeFrom on a new builder.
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
 * Builder for EventBody, using the same presence bits as EventBody.
 */
public final class EventBodyBuilder extends i {
    /**
     * Bit k (0x1 << k) belongs to the k-th field below, counting from 0, so booleanBody is 0x1,
     * interval is 0x80000 and extra is 0x2000000. Nothing in this class clears a bit once it is
     * set, so the only way to start empty again is a new builder.
     */
    private int presence;
    /**
     * Every field starts at its type's default instance rather than null, so buildPartial never
     * hands null to EventBody even for unset fields; only the presence bits tell set from unset.
     */
    private BooleanBody booleanBody = BooleanBody.getDefaultInstance();
    private ByteBody byteBody = ByteBody.getDefaultInstance();
    private ShortBody shortBody = ShortBody.getDefaultInstance();
    private IntegerBody integerBody = IntegerBody.getDefaultInstance();
    private LongBody longBody = LongBody.getDefaultInstance();
    private FloatBody floatBody = FloatBody.getDefaultInstance();
    private DoubleBody doubleBody = DoubleBody.getDefaultInstance();
    private CharBody charBody = CharBody.getDefaultInstance();
    private StringBody stringBody = StringBody.getDefaultInstance();
    private ArrayBody arrayBody = ArrayBody.getDefaultInstance();
    private ListBody listBody = ListBody.getDefaultInstance();
    private MapBody mapBody = MapBody.getDefaultInstance();
    private SetBody setBody = SetBody.getDefaultInstance();
    private TimeBody timeBody = TimeBody.getDefaultInstance();
    private DateBody dateBody = DateBody.getDefaultInstance();
    private ObjectBody objectBody = ObjectBody.getDefaultInstance();
    private EnumBody enumBody = EnumBody.getDefaultInstance();
    private NullBody nullBody = NullBody.getDefaultInstance();
    private BytesBody bytesBody = BytesBody.getDefaultInstance();
    private Interval interval = Interval.getDefaultInstance();
    private Code32Body code32Body = Code32Body.getDefaultInstance();
    private Span span = Span.getDefaultInstance();
    private SpanBody spanBody = SpanBody.getDefaultInstance();
    private Measure measure = Measure.getDefaultInstance();
    private MeasureBody measureBody = MeasureBody.getDefaultInstance();
    private Tag extra = Tag.getDefaultInstance();

    EventBodyBuilder() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Reads until tag 0, or until b(tag) returns false. Every field is a message, so its tag is the field number
     * shifted left 3 plus wire type 2; for example, 10 = 1<<3 | 2 is booleanBody. A body type without fields has
     * its content skipped. Interval, Span, Measure and Tag merge into the one already held, as EventRecordBuilder
     * does with extra.
     */
    private EventBodyBuilder parsePartialFrom(d codedInputStream, g extensionRegistryLite) {
        // Each pass reads one tag. A handled field ends with continue and reads the next tag,
        // while the break in case 0 and the break in default leave only the switch and fall
        // through to the return below.
        while (true) {
            // The value from a() is switched on as the tag; 0 ends the loop.
            int fieldTag = codedInputStream.a();
            switch (fieldTag) {
                case 0:
                    break;
                // Fields 1 to 15 have one-byte tags 10, 18, ..., 122, each 8 higher than the last.
                // For these plain bodies the held value is reset to the default instance and the
                // bit is raised, so an earlier value for the same field is dropped rather than
                // combined.
                case 10:
                    // The result of b(fieldTag) is ignored here, unlike in default, so the field
                    // is marked present whatever b returns.
                    codedInputStream.b(fieldTag);
                    this.booleanBody = BooleanBody.getDefaultInstance();
                    this.presence |= 0x1;
                    continue;
                case 18:
                    codedInputStream.b(fieldTag);
                    this.byteBody = ByteBody.getDefaultInstance();
                    this.presence |= 0x2;
                    continue;
                case 26:
                    codedInputStream.b(fieldTag);
                    this.shortBody = ShortBody.getDefaultInstance();
                    this.presence |= 0x4;
                    continue;
                case 34:
                    codedInputStream.b(fieldTag);
                    this.integerBody = IntegerBody.getDefaultInstance();
                    this.presence |= 0x8;
                    continue;
                case 42:
                    codedInputStream.b(fieldTag);
                    this.longBody = LongBody.getDefaultInstance();
                    this.presence |= 0x10;
                    continue;
                case 50:
                    codedInputStream.b(fieldTag);
                    this.floatBody = FloatBody.getDefaultInstance();
                    this.presence |= 0x20;
                    continue;
                case 58:
                    codedInputStream.b(fieldTag);
                    this.doubleBody = DoubleBody.getDefaultInstance();
                    this.presence |= 0x40;
                    continue;
                case 66:
                    codedInputStream.b(fieldTag);
                    this.charBody = CharBody.getDefaultInstance();
                    this.presence |= 0x80;
                    continue;
                case 74:
                    codedInputStream.b(fieldTag);
                    this.stringBody = StringBody.getDefaultInstance();
                    this.presence |= 0x100;
                    continue;
                case 82:
                    codedInputStream.b(fieldTag);
                    this.arrayBody = ArrayBody.getDefaultInstance();
                    this.presence |= 0x200;
                    continue;
                case 90:
                    codedInputStream.b(fieldTag);
                    this.listBody = ListBody.getDefaultInstance();
                    this.presence |= 0x400;
                    continue;
                case 98:
                    codedInputStream.b(fieldTag);
                    this.mapBody = MapBody.getDefaultInstance();
                    this.presence |= 0x800;
                    continue;
                case 106:
                    codedInputStream.b(fieldTag);
                    this.setBody = SetBody.getDefaultInstance();
                    this.presence |= 0x1000;
                    continue;
                case 114:
                    codedInputStream.b(fieldTag);
                    this.timeBody = TimeBody.getDefaultInstance();
                    this.presence |= 0x2000;
                    continue;
                case 122:
                    codedInputStream.b(fieldTag);
                    this.dateBody = DateBody.getDefaultInstance();
                    this.presence |= 0x4000;
                    continue;
                // From field 16 on the tag needs more than seven bits: 130 = 16<<3 | 2 for
                // objectBody.
                case 130:
                    codedInputStream.b(fieldTag);
                    this.objectBody = ObjectBody.getDefaultInstance();
                    this.presence |= 0x8000;
                    continue;
                // 146 = 18<<3 | 2. enumBody gets bit 0x10000, right after objectBody's 0x8000,
                // although the field number jumps from 16 to 18, so the bits follow declaration
                // order and not field numbers.
                case 146:
                    codedInputStream.b(fieldTag);
                    this.enumBody = EnumBody.getDefaultInstance();
                    this.presence |= 0x10000;
                    continue;
                // 154 = 19<<3 | 2, bit 0x20000.
                case 154:
                    codedInputStream.b(fieldTag);
                    this.nullBody = NullBody.getDefaultInstance();
                    this.presence |= 0x20000;
                    continue;
                // 186 = 23<<3 | 2, bit 0x40000.
                case 186:
                    codedInputStream.b(fieldTag);
                    this.bytesBody = BytesBody.getDefaultInstance();
                    this.presence |= 0x40000;
                    continue;
                // 250 = 31<<3 | 2 for interval, bit 0x80000.
                case 250:
                {
                    // A new builder is used for every occurrence; what it holds before reading
                    // depends only on the presence bit below.
                    IntervalBuilder builder = Interval.newBuilder();
                    // The check is on the bit, not on the value, so an interval that was never set
                    // is not merged in even though the field already holds a default instance.
                    if ((this.presence & 0x80000) != 0) {
                        builder.mergeFrom(this.interval);
                    }
                    // The input is handed the builder, and the builder's buildPartial result then
                    // replaces the held interval.
                    codedInputStream.a(builder, extensionRegistryLite);
                    this.interval = builder.buildPartial();
                    this.presence |= 0x80000;
                    continue;
                }
                // 258 = 32<<3 | 2. code32Body is reset like the plain bodies, although it sits
                // between the merged interval and span.
                case 258:
                    codedInputStream.b(fieldTag);
                    this.code32Body = Code32Body.getDefaultInstance();
                    this.presence |= 0x100000;
                    continue;
                // 266 = 33<<3 | 2. span follows the same seed, read and store steps as interval,
                // with bit 0x200000.
                case 266:
                {
                    SpanBuilder builder = Span.newBuilder();
                    if ((this.presence & 0x200000) != 0) {
                        builder.mergeFrom(this.span);
                    }
                    codedInputStream.a(builder, extensionRegistryLite);
                    this.span = builder.buildPartial();
                    this.presence |= 0x200000;
                    continue;
                }
                // 274 = 34<<3 | 2, bit 0x400000.
                case 274:
                    codedInputStream.b(fieldTag);
                    this.spanBody = SpanBody.getDefaultInstance();
                    this.presence |= 0x400000;
                    continue;
                // 282 = 35<<3 | 2. measure follows the interval pattern with bit 0x800000.
                case 282:
                {
                    MeasureBuilder builder = Measure.newBuilder();
                    if ((this.presence & 0x800000) != 0) {
                        builder.mergeFrom(this.measure);
                    }
                    codedInputStream.a(builder, extensionRegistryLite);
                    this.measure = builder.buildPartial();
                    this.presence |= 0x800000;
                    continue;
                }
                // 290 = 36<<3 | 2, bit 0x1000000.
                case 290:
                    codedInputStream.b(fieldTag);
                    this.measureBody = MeasureBody.getDefaultInstance();
                    this.presence |= 0x1000000;
                    continue;
                // 298 = 37<<3 | 2. extra is held as a Tag, with bit 0x2000000, and is combined in
                // the same way.
                case 298:
                {
                    TagBuilder builder = Tag.newBuilder();
                    if ((this.presence & 0x2000000) != 0) {
                        builder.mergeFrom(this.extra);
                    }
                    codedInputStream.a(builder, extensionRegistryLite);
                    this.extra = builder.buildPartial();
                    this.presence |= 0x2000000;
                    continue;
                }
                // Any other tag goes here, including a known field number with another wire type.
                // For example, 8 = 1<<3 | 0 is field 1 with wire type 0, and it is not treated as
                // booleanBody. If b(fieldTag) returns true the loop goes on; if it returns false,
                // parsing stops.
                default:
                    if (!codedInputStream.b(fieldTag)) {
                        break;
                    }
                    continue;
            }
            // Reached only from case 0 or from a false b(fieldTag). Every field read so far stays
            // in the builder, so a stop partway through keeps a partial result.
            return this;
        }
    }

    /**
     * Snapshot copy, so later set calls on either builder stay separate.
     */
    private EventBodyBuilder cloneBuilder() {
        // A new builder has presence 0, so mergeFrom copies each field that the snapshot reports
        // through its has methods. The four merged fields are stored by reference, and the rest go
        // through their set methods. Unset fields stay at their defaults in the copy.
        return new EventBodyBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws m when the built body reports not initialized.
     */
    public final EventBody build() {
        // buildPartial runs first, so a message is built even when the check then fails. This
        // builder is left unchanged either way.
        EventBody buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new m();
    }

    /**
     * The result's presence equals this.presence. Values are copied even when unset, so an absent field holds
     * its type's default instance.
     */
    public final EventBody buildPartial() {
        // Sub-messages are assigned by reference. A later set call only swaps the builder's own
        // reference and leaves this result as it was.
        EventBody eventBody = new EventBody(this, (byte) 0);
        eventBody.booleanBody = this.booleanBody;
        eventBody.byteBody = this.byteBody;
        eventBody.shortBody = this.shortBody;
        eventBody.integerBody = this.integerBody;
        eventBody.longBody = this.longBody;
        eventBody.floatBody = this.floatBody;
        eventBody.doubleBody = this.doubleBody;
        eventBody.charBody = this.charBody;
        eventBody.stringBody = this.stringBody;
        eventBody.arrayBody = this.arrayBody;
        eventBody.listBody = this.listBody;
        eventBody.mapBody = this.mapBody;
        eventBody.setBody = this.setBody;
        eventBody.timeBody = this.timeBody;
        eventBody.dateBody = this.dateBody;
        eventBody.objectBody = this.objectBody;
        eventBody.enumBody = this.enumBody;
        eventBody.nullBody = this.nullBody;
        eventBody.bytesBody = this.bytesBody;
        eventBody.interval = this.interval;
        eventBody.code32Body = this.code32Body;
        eventBody.span = this.span;
        eventBody.spanBody = this.spanBody;
        eventBody.measure = this.measure;
        eventBody.measureBody = this.measureBody;
        eventBody.extra = this.extra;
        // Example: after setBooleanBody and setSpan on a new builder, presence is 0x1 | 0x200000 =
        // 0x200001. The result holds the two given objects, and every other field is a default
        // instance.
        eventBody.presence = this.presence;
        return eventBody;
    }

    /**
     * Only fields that eventBody reports as set are copied, so an unset field there never
     * overwrites a value here. Most fields are replaced through their set method, while interval,
     * span, measure and extra are combined as below. A null eventBody is not the default instance,
     * so the first has call on it throws. Returns this for chaining.
     */
    public final EventBodyBuilder mergeFrom(EventBody eventBody) {
        // The default instance has no presence bits, so skipping it only saves the checks.
        if (eventBody != EventBody.getDefaultInstance()) {
            // Each field is handled on its own, so the order of these checks does not change the
            // result.
            if (eventBody.hasBooleanBody()) {
                setBooleanBody(eventBody.getBooleanBody());
            }
            if (eventBody.hasByteBody()) {
                setByteBody(eventBody.getByteBody());
            }
            if (eventBody.hasShortBody()) {
                setShortBody(eventBody.getShortBody());
            }
            if (eventBody.hasIntegerBody()) {
                setIntegerBody(eventBody.getIntegerBody());
            }
            if (eventBody.hasLongBody()) {
                setLongBody(eventBody.getLongBody());
            }
            if (eventBody.hasFloatBody()) {
                setFloatBody(eventBody.getFloatBody());
            }
            if (eventBody.hasDoubleBody()) {
                setDoubleBody(eventBody.getDoubleBody());
            }
            if (eventBody.hasCharBody()) {
                setCharBody(eventBody.getCharBody());
            }
            if (eventBody.hasStringBody()) {
                setStringBody(eventBody.getStringBody());
            }
            if (eventBody.hasArrayBody()) {
                setArrayBody(eventBody.getArrayBody());
            }
            if (eventBody.hasListBody()) {
                setListBody(eventBody.getListBody());
            }
            if (eventBody.hasMapBody()) {
                setMapBody(eventBody.getMapBody());
            }
            if (eventBody.hasSetBody()) {
                setSetBody(eventBody.getSetBody());
            }
            if (eventBody.hasTimeBody()) {
                setTimeBody(eventBody.getTimeBody());
            }
            if (eventBody.hasDateBody()) {
                setDateBody(eventBody.getDateBody());
            }
            if (eventBody.hasObjectBody()) {
                setObjectBody(eventBody.getObjectBody());
            }
            if (eventBody.hasEnumBody()) {
                setEnumBody(eventBody.getEnumBody());
            }
            if (eventBody.hasNullBody()) {
                setNullBody(eventBody.getNullBody());
            }
            if (eventBody.hasBytesBody()) {
                setBytesBody(eventBody.getBytesBody());
            }
            if (eventBody.hasInterval()) {
                // An absent or default value is replaced by reference, another one merged.
                if ((this.presence & 0x80000) == 0 || this.interval == Interval.getDefaultInstance()) {
                    this.interval = eventBody.getInterval();
                } else {
                    // Interval, span and measure are finished with build here, while extra below
                    // is finished with buildPartial, as parsing does.
                    this.interval = Interval.toBuilder(this.interval).mergeFrom(eventBody.getInterval()).build();
                }
                this.presence |= 0x80000;
            }
            if (eventBody.hasCode32Body()) {
                setCode32Body(eventBody.getCode32Body());
            }
            if (eventBody.hasSpan()) {
                // An absent or default value is replaced by reference, another one merged.
                if ((this.presence & 0x200000) == 0 || this.span == Span.getDefaultInstance()) {
                    this.span = eventBody.getSpan();
                } else {
                    this.span = Span.toBuilder(this.span).mergeFrom(eventBody.getSpan()).build();
                }
                this.presence |= 0x200000;
            }
            if (eventBody.hasSpanBody()) {
                setSpanBody(eventBody.getSpanBody());
            }
            if (eventBody.hasMeasure()) {
                // An absent or default value is replaced by reference, another one merged.
                if ((this.presence & 0x800000) == 0 || this.measure == Measure.getDefaultInstance()) {
                    this.measure = eventBody.getMeasure();
                } else {
                    this.measure = Measure.toBuilder(this.measure).mergeFrom(eventBody.getMeasure()).build();
                }
                this.presence |= 0x800000;
            }
            if (eventBody.hasMeasureBody()) {
                setMeasureBody(eventBody.getMeasureBody());
            }
            if (eventBody.hasExtra()) {
                // An absent or default value is replaced by reference, another one merged.
                if ((this.presence & 0x2000000) == 0 || this.extra == Tag.getDefaultInstance()) {
                    this.extra = eventBody.getExtra();
                } else {
                    // extra ends with buildPartial, the same as in parsePartialFrom.
                    this.extra = Tag.toBuilder(this.extra).mergeFrom(eventBody.getExtra()).buildPartial();
                }
                this.presence |= 0x2000000;
            }
        }
        return this;
    }

    /**
     * Replaces booleanBody and raises bit 0x1. The null check runs first, so a null argument
     * throws and leaves both the value and presence unchanged. Each set method below follows this
     * pattern with its own bit.
     */
    public final EventBodyBuilder setBooleanBody(BooleanBody booleanBody) {
        if (booleanBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x1;
        this.booleanBody = booleanBody;
        return this;
    }

    public final EventBodyBuilder setByteBody(ByteBody byteBody) {
        if (byteBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x2;
        this.byteBody = byteBody;
        return this;
    }

    /**
     * Bit 0x4; calling it twice keeps only the second value.
     */
    public final EventBodyBuilder setShortBody(ShortBody shortBody) {
        if (shortBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x4;
        this.shortBody = shortBody;
        return this;
    }

    public final EventBodyBuilder setIntegerBody(IntegerBody integerBody) {
        if (integerBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x8;
        this.integerBody = integerBody;
        return this;
    }

    public final EventBodyBuilder setLongBody(LongBody longBody) {
        if (longBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x10;
        this.longBody = longBody;
        return this;
    }

    public final EventBodyBuilder setFloatBody(FloatBody floatBody) {
        if (floatBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x20;
        this.floatBody = floatBody;
        return this;
    }

    public final EventBodyBuilder setDoubleBody(DoubleBody doubleBody) {
        if (doubleBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x40;
        this.doubleBody = doubleBody;
        return this;
    }

    public final EventBodyBuilder setCharBody(CharBody charBody) {
        if (charBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x80;
        this.charBody = charBody;
        return this;
    }

    /**
     * Bit 0x100. A set call replaces the value outright, the same as a stringBody read by parsing.
     */
    public final EventBodyBuilder setStringBody(StringBody stringBody) {
        if (stringBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x100;
        this.stringBody = stringBody;
        return this;
    }

    public final EventBodyBuilder setArrayBody(ArrayBody arrayBody) {
        if (arrayBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x200;
        this.arrayBody = arrayBody;
        return this;
    }

    public final EventBodyBuilder setListBody(ListBody listBody) {
        if (listBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x400;
        this.listBody = listBody;
        return this;
    }

    public final EventBodyBuilder setMapBody(MapBody mapBody) {
        if (mapBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x800;
        this.mapBody = mapBody;
        return this;
    }

    public final EventBodyBuilder setSetBody(SetBody setBody) {
        if (setBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x1000;
        this.setBody = setBody;
        return this;
    }

    public final EventBodyBuilder setTimeBody(TimeBody timeBody) {
        if (timeBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x2000;
        this.timeBody = timeBody;
        return this;
    }

    public final EventBodyBuilder setDateBody(DateBody dateBody) {
        if (dateBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x4000;
        this.dateBody = dateBody;
        return this;
    }

    public final EventBodyBuilder setObjectBody(ObjectBody objectBody) {
        if (objectBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x8000;
        this.objectBody = objectBody;
        return this;
    }

    public final EventBodyBuilder setEnumBody(EnumBody enumBody) {
        if (enumBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x10000;
        this.enumBody = enumBody;
        return this;
    }

    public final EventBodyBuilder setNullBody(NullBody nullBody) {
        if (nullBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x20000;
        this.nullBody = nullBody;
        return this;
    }

    public final EventBodyBuilder setBytesBody(BytesBody bytesBody) {
        if (bytesBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x40000;
        this.bytesBody = bytesBody;
        return this;
    }

    /**
     * Unlike mergeFrom and parsing, setInterval replaces any held interval outright instead of
     * combining with it.
     */
    public final EventBodyBuilder setInterval(Interval interval) {
        if (interval == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x80000;
        this.interval = interval;
        return this;
    }

    /**
     * Bit 0x100000, between interval's 0x80000 and span's 0x200000.
     */
    public final EventBodyBuilder setCode32Body(Code32Body code32Body) {
        if (code32Body == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x100000;
        this.code32Body = code32Body;
        return this;
    }

    /**
     * Replaces rather than combines, unlike the span handling in mergeFrom and parsing.
     */
    public final EventBodyBuilder setSpan(Span span) {
        if (span == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x200000;
        this.span = span;
        return this;
    }

    public final EventBodyBuilder setSpanBody(SpanBody spanBody) {
        if (spanBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x400000;
        this.spanBody = spanBody;
        return this;
    }

    /**
     * Replaces rather than combines, unlike the measure handling in mergeFrom and parsing.
     */
    public final EventBodyBuilder setMeasure(Measure measure) {
        if (measure == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x800000;
        this.measure = measure;
        return this;
    }

    public final EventBodyBuilder setMeasureBody(MeasureBody measureBody) {
        if (measureBody == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x1000000;
        this.measureBody = measureBody;
        return this;
    }

    /**
     * Replaces rather than combines, unlike the extra handling in mergeFrom and parsing. The value
     * is a Tag stored under bit 0x2000000.
     */
    public final EventBodyBuilder setExtra(Tag extra) {
        if (extra == null) {
            throw new NullPointerException();
        }
        this.presence |= 0x2000000;
        this.extra = extra;
        return this;
    }

    /**
     * Both parse entry points, a and b, run the same loop and return this builder itself rather
     * than a new one, so parsed fields land on the caller's instance.
     */
    @Override
    public final b_2 a(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final l b(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * c, clone and d each return a fresh snapshot from cloneBuilder, never this same object.
     */
    @Override
    public final i c() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final b_2 d() {
        return cloneBuilder();
    }
}
