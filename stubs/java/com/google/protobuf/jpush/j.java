/* Stand-in for protobuf-lite 2.x's InvalidProtocolBufferException under its ProGuard name j, as parseFrom declares it. */
package com.google.protobuf.jpush;

public class j extends InvalidProtocolBufferException {
    j(String description) {
        super(description);
    }
}
