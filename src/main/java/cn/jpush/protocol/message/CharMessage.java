package cn.jpush.protocol.message;

/**
 * JSON message of type 8 (JsonMessage.parse). It holds only the base fields, so its frame has type 8 and no value.
 */
public final class CharMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(8, 0, duration, version, null);
    }
}
