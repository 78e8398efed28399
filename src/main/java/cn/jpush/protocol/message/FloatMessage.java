package cn.jpush.protocol.message;

/**
 * JSON message of type 6 (JsonMessage.parse). It holds only the base fields, so its frame has type 6 and no value.
 */
public final class FloatMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(6, 0, duration, version, null);
    }
}
