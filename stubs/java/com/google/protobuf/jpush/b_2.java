/*
 * Stand-in for protobuf-lite 2.x's AbstractMessageLite.Builder as JPush repackages it (ProGuard name b_2):
 * merging from bytes and the addAll helper of repeated fields.
 */
package com.google.protobuf.jpush;

import java.util.Collection;

public abstract class b_2 implements l {
    protected b_2() {
    }

    public abstract b_2 a(d input, g registry);

    /** A copy of this builder. */
    public abstract b_2 d();

    /** Merges the message held in data[offset, offset + length). */
    public final b_2 a(byte[] data, int offset, int length) throws j {
        d input = new d(data, offset, length);
        try {
            a(input, new g());
        } catch (IllegalArgumentException ex) {
            throw new j(ex.getMessage());
        }
        if (input.lastTag != 0) {
            throw new j("end-group tag " + input.lastTag + " outside a group");
        }
        return this;
    }

    /** Adds each value to target; a null value throws NullPointerException. */
    protected static <T> void a(Iterable<T> values, Collection<? super T> target) {
        for (T value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            target.add(value);
        }
    }
}
