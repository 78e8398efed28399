package cn.jpush.protocol.message;

/**
 * JSON message of type 10 (JsonMessage.parse). It holds only the base fields, so its frame has type 10 and no value.
 */
public final class ArrayMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(10, 0, duration, version, null);
    }
}
