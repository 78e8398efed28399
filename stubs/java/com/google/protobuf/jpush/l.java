/* Stand-in for protobuf-lite 2.x's MessageLite.Builder as JPush repackages it (ProGuard name l). */
package com.google.protobuf.jpush;

public interface l {
    /** Merges the fields read from input into this builder. */
    l b(d input, g registry);
}
