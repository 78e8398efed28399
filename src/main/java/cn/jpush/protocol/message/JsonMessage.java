/*
 * Base for messages read from JSON and turned into packets. parse picks a concrete subclass from a
 * numeric type and lets the shared Gson instance fill it. toPacket then wraps timeStamp and the
 * Frame built by the subclass's decodeValue into a RawPacket. Gson is set to skip fields lacking
 * @Expose, so only annotated fields such as timeStamp and duration are read or written.
 */
package cn.jpush.protocol.message;

import cn.jiajixin.nuwa.Hack;
import cn.jpush.protocol.packet.RawPacket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * 描述一个 Json 实体
 *
 */
public abstract class JsonMessage {

    /**
     * Passed to RawPacket as its first argument in toPacket.
     */
    @Expose
    protected long timeStamp = 0;
    /**
     * Handed to the subclass's decodeValue when a packet is built.
     */
    @Expose
    protected long duration = 0;


    /**
     * Computed once at class load and put in front of the type number in parse's unknown-type
     * message.
     */
    private static final String LOG_PREFIX = decode("");
    protected static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public JsonMessage() {
        // 引用 nuwa 的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * 逐字符与循环的五位密钥做异或
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * 将给定的 json 解析成具体类型的 JsonMessage
     * @param jsonStr 需要解析的 json
     * @param msgType 格式化的类型
     * @return 解析后的Message, 类型未知时为 null
     */
    public static JsonMessage parse(String jsonStr, int msgType) {
        // The codes only partly match Frame's: 13 to 16 are absent, 31 maps to ErrorMessage and 35
        // to IntervalMessage.
        switch (msgType) {
            case 1:
                return gson.fromJson(jsonStr, BooleanMessage.class);
            case 2:
                return gson.fromJson(jsonStr, ByteMessage.class);
            case 3:
                return gson.fromJson(jsonStr, ShortMessage.class);
            case 4:
                return gson.fromJson(jsonStr, IntegerMessage.class);
            case 5:
                return gson.fromJson(jsonStr, LongMessage.class);
            case 6:
                return gson.fromJson(jsonStr, FloatMessage.class);
            case 7:
                return gson.fromJson(jsonStr, DoubleMessage.class);
            case 8:
                return gson.fromJson(jsonStr, CharMessage.class);
            case 9:
                return gson.fromJson(jsonStr, StringMessage.class);
            case 10:
                return gson.fromJson(jsonStr, ArrayMessage.class);
            case 11:
                return gson.fromJson(jsonStr, ListMessage.class);
            case 12:
                return gson.fromJson(jsonStr, MapMessage.class);
            case 18:
                return gson.fromJson(jsonStr, EnumMessage.class);
            case 19:
                return gson.fromJson(jsonStr, NullMessage.class);
            case 23:
                return gson.fromJson(jsonStr, BytesMessage.class);
            case 31:
                return gson.fromJson(jsonStr, ErrorMessage.class);
            case 32:
                return gson.fromJson(jsonStr, Code32Message.class);
            case 33:
                return gson.fromJson(jsonStr, UriMessage.class);
            case 34:
                return gson.fromJson(jsonStr, SpanMessage.class);
            case 35:
                return gson.fromJson(jsonStr, IntervalMessage.class);
            case 36:
                return gson.fromJson(jsonStr, MeasureMessage.class);
            default:
                // An unknown type is printed and yields null, so callers must check the result
                // before use.
                String informMsg = LOG_PREFIX   + msgType;
                System.out.println(informMsg);
                return null;
        }
    }

    /**
     * 生成一个RawPacket
     */
    public final RawPacket toPacket(String version) {
        // decodeValue runs on every call and receives this message's duration and the given
        // version.
        return new RawPacket(timeStamp, decodeValue(duration,version));
    }

    /**
     * Each subclass builds the Frame for its own type; being package-private, it can only be
     * implemented within this package.
     */
    abstract Frame decodeValue(long duration, String version);
}
