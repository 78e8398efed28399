package cn.jpush.protocol.message;

/**
 * JSON message of type 2 (JsonMessage.parse). It holds only the base fields, so its frame has type 2 and no value.
 */
public final class ByteMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(2, 0, duration, version, null);
    }
}
