package cn.jpush.protocol.message;

/**
 * JSON message of type 18 (JsonMessage.parse). It holds only the base fields, so its frame has type 18 and no value.
 */
public final class EnumMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(18, 0, duration, version, null);
    }
}
