/*
 * Stand-in for protobuf-lite 2.x's CodedInputStream as JPush repackages it (ProGuard name d): reads fields in
 * wire format from a byte array. Malformed or cut-off input throws IllegalArgumentException, which
 * b_2.a(byte[], int, int) turns into j.
 */
package com.google.protobuf.jpush;

public final class d {
    private final byte[] buffer;
    private int position;
    /** End of the message being read; c(int) narrows it to a nested one and d(int) restores it. */
    private int limit;
    int lastTag;

    d(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /** The next tag, or 0 at the end of the current message. */
    public final int a() {
        if (position == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = f();
        if ((lastTag >>> 3) == 0) {
            throw new IllegalArgumentException("tag with field number 0");
        }
        return lastTag;
    }

    /** An int64 value. */
    public final long b() {
        return readVarint();
    }

    /** An int32 value; a negative one comes as ten bytes, of which the low 32 bits count. */
    public final int c() {
        return (int) readVarint();
    }

    /** A varint read as 32 bits, such as a length. */
    public final int f() {
        return (int) readVarint();
    }

    /** A bytes value: its length, then the bytes. */
    public final c_2 d() {
        int length = f();
        require(length);
        byte[] bytes = new byte[length];
        System.arraycopy(buffer, position, bytes, 0, length);
        position += length;
        return new c_2(bytes);
    }

    /**
     * Skips the field whose tag was just read. Returns false, skipping nothing, for an end-group tag (wire type
     * 4), which ends the message being read.
     */
    public final boolean b(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(f());
                return true;
            case 3:
                int endTag = (tag & ~7) | 4;
                int next;
                do {
                    next = a();
                } while (next != 0 && b(next));
                if (lastTag != endTag) {
                    throw new IllegalArgumentException("group of tag " + tag + " not closed");
                }
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IllegalArgumentException("wire type " + (tag & 7));
        }
    }

    /** Limits reading to the next length bytes; returns the limit to hand back to d(int). */
    public final int c(int length) {
        require(length);
        int oldLimit = limit;
        limit = position + length;
        return oldLimit;
    }

    public final void d(int oldLimit) {
        limit = oldLimit;
    }

    /** Bytes left before the current limit. */
    public final int g() {
        return limit - position;
    }

    /** A message field: its length, then its fields, which the builder reads up to that length. */
    public final void a(l builder, g registry) {
        int oldLimit = c(f());
        builder.b(this, registry);
        if (lastTag != 0) {
            throw new IllegalArgumentException("end-group tag " + lastTag + " inside a message");
        }
        d(oldLimit);
    }

    private long readVarint() {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            require(1);
            byte b = buffer[position++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("varint longer than ten bytes");
    }

    private void skip(int length) {
        require(length);
        position += length;
    }

    private void require(int length) {
        if (length < 0 || length > limit - position) {
            throw new IllegalArgumentException("input ends " + (limit - position) + " bytes in, " + length
                    + " more needed");
        }
    }
}
