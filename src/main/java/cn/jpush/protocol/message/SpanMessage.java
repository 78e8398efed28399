package cn.jpush.protocol.message;

/**
 * JSON message of type 34 (JsonMessage.parse). It holds only the base fields, so its frame has type 34 and no value.
 */
public final class SpanMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(34, 0, duration, version, null);
    }
}
