/*
 * Converts an event between an in-memory form and a protocol-buffer EventFrame. The byte-array
 * constructor parses a frame, and toProto builds one. Both map the numeric type to one typed body
 * field of the EventBody through the same type-to-body table, so a new type means editing both
 * switches. The header fields type, version, timestamp and content travel in the EventRecord,
 * while extra and the typed value travel in the EventBody. The text used in log and toString
 * output is prepared once at class load.
 */
package cn.jpush.protocol.message;

import cn.jiajixin.nuwa.Hack;
import cn.jpush.protocol.log.Log2;
import cn.jpush.report.proto.EventFrameBuilder;
import cn.jpush.report.proto.EventBody;
import cn.jpush.report.proto.EventBodyBuilder;
import cn.jpush.report.proto.EventRecord;
import cn.jpush.report.proto.EventRecordBuilder;
import cn.jpush.report.proto.Tag;
import cn.jpush.report.proto.Measure;
import cn.jpush.report.proto.Span;
import cn.jpush.report.proto.Interval;
import cn.jpush.report.proto.TimeBody;
import cn.jpush.report.proto.MeasureBody;
import cn.jpush.report.proto.SpanBody;
import cn.jpush.report.proto.Code32Body;
import cn.jpush.report.proto.ObjectBody;
import cn.jpush.report.proto.SetBody;
import cn.jpush.report.proto.DateBody;
import cn.jpush.report.proto.IntegerBody;
import cn.jpush.report.proto.ShortBody;
import cn.jpush.report.proto.BooleanBody;
import cn.jpush.report.proto.ByteBody;
import cn.jpush.report.proto.BytesBody;
import cn.jpush.report.proto.EventFrame;
import cn.jpush.report.proto.LongBody;
import cn.jpush.report.proto.FloatBody;
import cn.jpush.report.proto.DoubleBody;
import cn.jpush.report.proto.CharBody;
import cn.jpush.report.proto.StringBody;
import cn.jpush.report.proto.ArrayBody;
import cn.jpush.report.proto.ListBody;
import cn.jpush.report.proto.MapBody;
import cn.jpush.report.proto.EnumBody;
import cn.jpush.report.proto.NullBody;
import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

/**
 * 一个协议帧, 由头部信息和随 type 变化的消息体组成
 *
 */
public final class Frame {

    /**
     * Filled by the static block. Index 0 is used by the log call in toProto, 1 to 7 by toString,
     * and 8 and 9 by the parsing constructor's message.
     */
    private static final String[] TEXT;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", ""};
        TEXT = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            // Each entry passes through decode once here, so later reads need no further work.
            TEXT[i] = decode(encoded[i]);
        }
    }

    /**
     * Written as the record's sequence in toProto and read back from it when parsing; the
     * value-based constructor fixes it at 1.
     */
    int version;

    /**
     * Optional tag carried in the event body; when it is null, toProto leaves the body's extra
     * unset.
     */
    Tag extra;

    /**
     * Selects which body field holds value; the codes handled are 1 to 16, 18, 19, 23 and 31 to
     * 36.
     */
    int type;

    long timestamp;

    /**
     * Text stored as the record payload, encoded as UTF-8 in both directions.
     */
    String content;

    /**
     * Frame里的索引, 如果为 -1 表示不可用
     */
    int index = -1;

    /**
     * Frame 索引的 label, 如果没有设置, 就为null
     */
    String label;

    /**
     * 取决于type，代表一个Event的具体值
     */
    Object value;

    /**
     * 逐字符与循环的五位密钥做异或
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles over five values by position; for example, character 7 uses the
            // case-2 key because 7 % 5 == 2.
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 40;
                    break;
            }
            // XOR is its own inverse, so applying the same key again restores the character.
            chars[i] = (char) (key ^ chars[i]);
        }
        // intern returns the pooled instance, so equal texts share one object.
        return new String(chars).intern();
    }

    /**
     * Builds a frame from plain values with version 1 and with extra, index and label unset. value
     * must be an instance of the body class that matches type, or toProto throws
     * ClassCastException.
     */
    public Frame(int type, int sequence, long timestamp, String content, Object value) {
        this.type = type;
        this.version = 1;
        this.timestamp = timestamp;
        this.content = content;
        this.value = value;
        // 引用 nuwa 的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Parses a serialized EventFrame; malformed bytes throw InvalidProtocolBufferException before
     * any field is assigned.
     */
    public Frame(byte[] frameBytes) throws InvalidProtocolBufferException {
        EventFrame protoFrame = EventFrame.parseFrom(frameBytes);
        EventRecord protoEventRecord = protoFrame.getEventRecord();
        EventBody protoEvent = protoFrame.getEventBody();

        type = protoEventRecord.getEventCode();
        // Reads the sequence that toProto writes from version, so a round trip keeps the version.
        version = protoEventRecord.getSequence();
        timestamp = protoEventRecord.getTimestamp();
        if (protoEventRecord.getPayload() != null) {
            content = protoEventRecord.getPayload().toStringUtf8();
        }

        extra = protoEvent.getExtra();

        // Must stay in step with the switch in toProto; a type not listed here, such as 17 or 20,
        // leaves value null.
        switch (type) {
            case 1:
                value = protoEvent.getBooleanBody();
                break;
            case 2:
                value = protoEvent.getByteBody();
                break;
            case 3:
                value = protoEvent.getShortBody();
                break;
            case 4:
                value = protoEvent.getIntegerBody();
                break;
            case 5:
                value = protoEvent.getLongBody();
                break;
            case 6:
                value = protoEvent.getFloatBody();
                break;
            case 7:
                value = protoEvent.getDoubleBody();
                break;
            case 8:
                value = protoEvent.getCharBody();
                break;
            case 9:
                value = protoEvent.getStringBody();
                break;
            case 10:
                value = protoEvent.getArrayBody();
                break;
            case 11:
                value = protoEvent.getListBody();
                break;
            case 12:
                value = protoEvent.getMapBody();
                break;
            case 13:
                value = protoEvent.getSetBody();
                break;
            case 14:
                value = protoEvent.getTimeBody();
                break;
            case 15:
                value = protoEvent.getDateBody();
                break;
            case 16:
                value = protoEvent.getObjectBody();
                break;
            case 18:
                value = protoEvent.getEnumBody();
                break;
            case 19:
                value = protoEvent.getNullBody();
                break;
            case 23:
                value = protoEvent.getBytesBody();
                break;
            case 31:
                value = protoEvent.getInterval();
                break;
            case 32:
                value = protoEvent.getCode32Body();
                break;
            case 33:
                value = protoEvent.getSpan();
                break;
            case 34:
                value = protoEvent.getSpanBody();
                break;
            case 35:
                value = protoEvent.getMeasure();
                break;
            case 36:
                value = protoEvent.getMeasureBody();
                break;
            default:
                value = null;
                // An unknown type is reported on standard output instead of thrown, so the frame
                // is still constructed with a null value.
                String msg = TEXT[8] + type;
                System.out.println(TEXT[9]+msg);
                break;
        }
        // 引用 nuwa 的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Builds the record header first and then the body. The cast in each case must match the class
     * that the parsing constructor stores for that type.
     */
    public final EventFrame toProto() {
        EventRecordBuilder eventRecordBuilder = EventRecord.newBuilder()
                .setEventCode(type)
                .setSequence(version)
                .setTimestamp(timestamp);
        // The payload is written only when content is non-null and its trimmed text is non-empty.
        // For example, "  " trims to "" and is omitted, while " a " is written untrimmed.
        if (content != null && !"".equalsIgnoreCase("" + content.trim())) {
            eventRecordBuilder.setPayload(ByteString.copyFromUtf8(content));
        }
        EventFrameBuilder protoFrame = EventFrame.newBuilder()
                .setEventRecord(eventRecordBuilder.build());

        // Local copies of the fields, each read once for the rest of the build.
        int realType = type;
        Object realValue = value;
        Tag realExtra = extra;
        
        EventBodyBuilder body = EventBody.newBuilder();
        if(realExtra != null) {
        	body.setExtra(realExtra);
        }
        
        // A null value produces a body with no typed field, holding only extra if it is set.
        if (realValue != null) {
            switch (realType) {
                case 1:
                    body.setBooleanBody((BooleanBody) realValue);
                    break;
                case 2:
                    body.setByteBody((ByteBody) realValue);
                    break;
                case 3:
                    body.setShortBody((ShortBody) realValue);
                    break;
                case 4:
                    body.setIntegerBody((IntegerBody) realValue);
                    break;
                case 5:
                    body.setLongBody((LongBody) realValue);
                    break;
                case 6:
                    body.setFloatBody((FloatBody) realValue);
                    break;
                case 7:
                    body.setDoubleBody((DoubleBody) realValue);
                    break;
                case 8:
                    body.setCharBody((CharBody) realValue);
                    break;
                case 9:
                    body.setStringBody((StringBody) realValue);
                    break;
                case 10:
                    body.setArrayBody((ArrayBody) realValue);
                    break;
                case 11:
                    body.setListBody((ListBody) realValue);
                    break;
                case 12:
                    body.setMapBody((MapBody) realValue);
                    break;
                case 13:
                    body.setSetBody((SetBody) realValue);
                    break;
                case 14:
                    body.setTimeBody((TimeBody) realValue);
                    break;
                case 15:
                    body.setDateBody((DateBody) realValue);
                    break;
                case 16:
                    body.setObjectBody((ObjectBody) realValue);
                    break;
                case 18:
                    body.setEnumBody((EnumBody) realValue);
                    break;
                case 19:
                    body.setNullBody((NullBody) realValue);
                    break;
                case 23:
                    body.setBytesBody((BytesBody) realValue);
                    break;
                case 31:
                    body.setInterval((Interval) realValue);
                    break;
                case 32:
                    body.setCode32Body((Code32Body) realValue);
                    break;
                case 33:
                    body.setSpan((Span) realValue);
                    break;
                case 34:
                    body.setSpanBody((SpanBody) realValue);
                    break;
                case 35:
                    body.setMeasure((Measure) realValue);
                    break;
                case 36:
                    body.setMeasureBody((MeasureBody) realValue);
                    break;
                default:
                	// An unknown type with a non-null value is logged and the value is dropped,
                	// but the frame is still returned.
                	Log2.log(TEXT[0] +realType);
                    break;
            }
        }
        return protoFrame
                .setEventBody(body.build()).build();
    }

    /**
     * @return Frame 的 type.
     */
    public final int getType() {
        return type;
    }

    @Override
    public final String toString() {
        // index appears only when index >= 0, and label only when index >= 0 and label is
        // non-null, so index -1 with label "a" shows neither. content is always appended, even
        // when null, and value is appended through its toString only when non-null.
        return TEXT[1]    + type +
                TEXT[2]    + version +
                TEXT[4]    + timestamp +
                TEXT[7] + content
                + (index >= 0 ? TEXT[6] + index : "")
                + ((index >= 0 && label != null) ? TEXT[5] + label : "")
                + (value == null ? "" : (TEXT[3] + (value.toString())));
    }
}
