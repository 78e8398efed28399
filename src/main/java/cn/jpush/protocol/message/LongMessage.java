package cn.jpush.protocol.message;

/**
 * JSON message of type 5 (JsonMessage.parse). It holds only the base fields, so its frame has type 5 and no value.
 */
public final class LongMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(5, 0, duration, version, null);
    }
}
