package cn.jpush.protocol.message;

/**
 * JSON message of type 19 (JsonMessage.parse). It holds only the base fields, so its frame has type 19 and no value.
 */
public final class NullMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(19, 0, duration, version, null);
    }
}
