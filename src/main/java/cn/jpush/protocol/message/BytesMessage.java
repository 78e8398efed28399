package cn.jpush.protocol.message;

/**
 * JSON message of type 23 (JsonMessage.parse). It holds only the base fields, so its frame has type 23 and no value.
 */
public final class BytesMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(23, 0, duration, version, null);
    }
}
