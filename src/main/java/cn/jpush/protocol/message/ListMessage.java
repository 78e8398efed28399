package cn.jpush.protocol.message;

/**
 * JSON message of type 11 (JsonMessage.parse). It holds only the base fields, so its frame has type 11 and no value.
 */
public final class ListMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(11, 0, duration, version, null);
    }
}
