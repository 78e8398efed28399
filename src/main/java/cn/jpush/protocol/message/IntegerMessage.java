package cn.jpush.protocol.message;

/**
 * JSON message of type 4 (JsonMessage.parse). It holds only the base fields, so its frame has type 4 and no value.
 */
public final class IntegerMessage extends JsonMessage {
    @Override
    Frame decodeValue(long duration, String version) {
        return new Frame(4, 0, duration, version, null);
    }
}
