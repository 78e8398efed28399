/*
 * Stand-in for protobuf-lite 2.x's GeneratedMessageLite as JPush repackages it (ProGuard name h): a message
 * writes its set fields with a(e) and gives their wire size with c().
 */
package com.google.protobuf.jpush;

import java.io.IOException;

public abstract class h {
    protected h() {
    }

    protected h(byte marker) {
    }

    public abstract void a(e output) throws IOException;

    public abstract int c();

    /**
     * The message in wire format. A message whose writing does not fill exactly the size it reports throws
     * IllegalStateException.
     */
    public final byte[] toByteArray() {
        byte[] bytes = new byte[c()];
        e output = new e(bytes);
        try {
            a(output);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        if (output.position != bytes.length) {
            throw new IllegalStateException("wrote " + output.position + " of " + bytes.length + " bytes");
        }
        return bytes;
    }
}
