/* Stand-in for protobuf-lite 2.x's ByteString as JPush repackages it (ProGuard name c_2): an unchangeable run of bytes. */
package com.google.protobuf.jpush;

import java.nio.charset.Charset;

public class c_2 {
    public static final c_2 a = new c_2(new byte[0]);
    static final Charset UTF_8 = Charset.forName("UTF-8");
    final byte[] bytes;

    c_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public final String toStringUtf8() {
        return new String(bytes, UTF_8);
    }
}
