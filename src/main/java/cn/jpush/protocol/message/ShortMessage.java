package cn.jpush.protocol.message;

/**
 * JSON message of type 3 (JsonMessage.parse). It holds only the base fields, so its frame has type 3 and no value.
 */
public final class ShortMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(3, 0, duration, version, null);
    }
}
