/* Stand-in for protobuf-lite 2.x's ByteString under its own name, as JPush's Frame calls it; the bytes live in c_2. */
package com.google.protobuf.jpush;

public final class ByteString extends c_2 {
    private ByteString(byte[] bytes) {
        super(bytes);
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(text.getBytes(UTF_8));
    }
}
