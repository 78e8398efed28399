package cn.jpush.protocol.message;

/**
 * JSON message of type 1 (JsonMessage.parse). It holds only the base fields, so its frame has type 1 and no value.
 */
public final class BooleanMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(1, 0, duration, version, null);
    }
}
