package cn.jpush.protocol.message;

/**
 * JSON message of type 31 (JsonMessage.parse). It holds only the base fields, so its frame has type 31 and no value.
 */
public final class ErrorMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(31, 0, duration, version, null);
    }
}
