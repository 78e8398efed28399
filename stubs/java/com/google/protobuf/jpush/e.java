/*
 * Stand-in for protobuf-lite 2.x's CodedOutputStream as JPush repackages it (ProGuard name e): writes fields in
 * wire format into a byte array (instance a(...)), and computes their sizes (static a, b, c).
 */
package com.google.protobuf.jpush;

import java.io.IOException;

public final class e {
    private final byte[] buffer;
    int position;

    e(byte[] buffer) {
        this.buffer = buffer;
    }

    /** An int32 field. A negative value is sign-extended to ten bytes, as int64 is. */
    public final void a(int field, int value) throws IOException {
        writeVarint(field << 3);
        writeVarint(value);
    }

    /** An int64 field. */
    public final void a(int field, long value) throws IOException {
        writeVarint(field << 3);
        writeVarint(value);
    }

    /** A bytes field: its length, then the bytes. */
    public final void a(int field, c_2 value) throws IOException {
        writeVarint(field << 3 | 2);
        writeVarint(value.bytes.length);
        for (byte b : value.bytes) {
            writeByte(b);
        }
    }

    /** A message field: its size, then its fields. */
    public final void a(int field, h value) throws IOException {
        writeVarint(field << 3 | 2);
        writeVarint(value.c());
        value.a(this);
    }

    /** Size of an int32 value without its tag. */
    public static int a(int value) {
        return varintSize(value);
    }

    public static int c(int field, int value) {
        return varintSize(field << 3) + varintSize(value);
    }

    public static int b(int field, long value) {
        return varintSize(field << 3) + varintSize(value);
    }

    public static int b(int field, c_2 value) {
        int length = value.bytes.length;
        return varintSize(field << 3) + varintSize(length) + length;
    }

    public static int b(int field, h value) {
        int length = value.c();
        return varintSize(field << 3) + varintSize(length) + length;
    }

    /** Seven bits a byte, low bits first; a negative value takes all ten bytes. */
    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((byte) value);
    }

    private void writeByte(byte b) throws IOException {
        if (position == buffer.length) {
            throw new IOException("out of space after " + position + " bytes");
        }
        buffer[position++] = b;
    }
}
