package cn.jpush.protocol.message;

/**
 * JSON message of type 35 (JsonMessage.parse). It holds only the base fields, so its frame has type 35 and no value.
 */
public final class IntervalMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(35, 0, duration, version, null);
    }
}
