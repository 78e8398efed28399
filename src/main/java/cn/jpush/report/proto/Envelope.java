/*
 * Holds a two-part record, an EventRecord header and a Body, and writes each part only when its
 * bit in flags is set: bit 1 writes header as field 1, bit 2 writes body as field 2. Instances
 * come from an EnvelopeBuilder through parseFrom or newBuilder, or from the shared default
 * instance whose parts are the EventRecord and Body defaults. The size from c() is cached in
 * serializedSize and a() calls c() before writing, so neither part may change once either method
 * has run.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;
import com.google.protobuf.jpush.j;

import java.io.IOException;

public final class Envelope extends h {
    private static final Envelope defaultInstance = new Envelope();
    Body body;
    int flags;
    EventRecord header;
    /**
     * Tri-state cache where -1 means not yet checked; isInitialized is the only writer and only
     * ever stores 1.
     */
    private byte initialized = (byte) -1;
    /**
     * -1 means no size computed yet; c() replaces it on its first call and nothing resets it.
     */
    private int serializedSize = -1;

    static {
        // The default instance is constructed before this block runs, so its parts are filled in
        // here rather than in the constructor.
        defaultInstance.header = EventRecord.getDefaultInstance();
        defaultInstance.body = Body.getDefaultInstance();
    }

    private Envelope() {
        Class<Hack> cls = Hack.class;
    }

    private Envelope(EnvelopeBuilder builder) {
        super((byte) 0);
        Class<Hack> cls = Hack.class;
    }

    Envelope(EnvelopeBuilder builder, byte marker) {
        this(builder);
        Class<Hack> cls = Hack.class;
    }

    public static Envelope getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Covers the whole array, offset 0 up to data.length, through a fresh builder; a null array
     * fails on data.length with a NullPointerException before any parsing.
     */
    public static Envelope parseFrom(byte[] data) throws j {
        return EnvelopeBuilder.buildParsed((EnvelopeBuilder) EnvelopeBuilder.createBuilder().a(data, 0, data.length));
    }

    public static EnvelopeBuilder newBuilder() {
        return EnvelopeBuilder.createBuilder();
    }

    // Writes the set fields to the output.
    @Override
    public final void a(e output) throws IOException {
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.header);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.body);
        }
    }

    public final boolean hasHeader() {
        return (this.flags & 1) == 1;
    }

    // Computes and caches the serialized size.
    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.flags & 1) == 1) {
            size = 0 + e.b(1, this.header);
        }
        if ((this.flags & 2) == 2) {
            size += e.b(2, this.body);
        }
        this.serializedSize = size;
        return size;
    }

    public final EventRecord getHeader() {
        return this.header;
    }

    public final boolean hasBody() {
        return (this.flags & 2) == 2;
    }

    public final Body getBody() {
        return this.body;
    }

    /**
     * There is nothing to check, so the first call caches 1 and returns true and later calls
     * return the cached 1, making the answer true on every call.
     */
    public final boolean isInitialized() {
        boolean result = true;
        byte state = this.initialized;
        if (state != -1) {
            if (state != (byte) 1) {
                result = false;
            }
            return result;
        }
        this.initialized = (byte) 1;
        return true;
    }
}
