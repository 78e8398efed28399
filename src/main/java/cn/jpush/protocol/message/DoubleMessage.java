package cn.jpush.protocol.message;

/**
 * JSON message of type 7 (JsonMessage.parse). It holds only the base fields, so its frame has type 7 and no value.
 */
public final class DoubleMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(7, 0, duration, version, null);
    }
}
