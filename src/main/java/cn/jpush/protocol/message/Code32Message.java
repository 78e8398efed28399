package cn.jpush.protocol.message;

/**
 * JSON message of type 32 (JsonMessage.parse). It holds only the base fields, so its frame has type 32 and no value.
 */
public final class Code32Message extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(32, 0, duration, version, null);
    }
}
