package cn.jpush.protocol.message;

/**
 * JSON message of type 12 (JsonMessage.parse). It holds only the base fields, so its frame has type 12 and no value.
 */
public final class MapMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(12, 0, duration, version, null);
    }
}
