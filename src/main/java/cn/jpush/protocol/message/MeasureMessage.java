package cn.jpush.protocol.message;

/**
 * JSON message of type 36 (JsonMessage.parse). It holds only the base fields, so its frame has type 36 and no value.
 */
public final class MeasureMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(36, 0, duration, version, null);
    }
}
