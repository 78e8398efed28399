/* Stand-in for protobuf-lite 2.x's GeneratedMessageLite.Builder as JPush repackages it (ProGuard name i). */
package com.google.protobuf.jpush;

public abstract class i extends b_2 {
    protected i() {
    }

    /** A copy of this builder. */
    public abstract i c();
}
