/* Stand-in for protobuf-lite 2.x's InvalidProtocolBufferException as JPush repackages it: input that is not a valid message. */
package com.google.protobuf.jpush;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
