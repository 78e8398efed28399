package cn.jpush.protocol.message;

/**
 * JSON message of type 9 (JsonMessage.parse). It holds only the base fields, so its frame has type 9 and no value.
 */
public final class StringMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(9, 0, duration, version, null);
    }
}
