/* Stand-in for protobuf-lite 2.x's UninitializedMessageException as JPush repackages it (ProGuard name m). */
package com.google.protobuf.jpush;

public class m extends RuntimeException {
    public m() {
        super("message is missing required fields");
    }
}
