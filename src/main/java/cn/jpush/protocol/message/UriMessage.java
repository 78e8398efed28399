package cn.jpush.protocol.message;

/**
 * JSON message of type 33 (JsonMessage.parse). It holds only the base fields, so its frame has type 33 and no value.
 */
public final class UriMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(33, 0, duration, version, null);
    }
}
