package cn.jpush.protocol.packet;

import cn.jiajixin.nuwa.Hack;
import cn.jpush.protocol.message.Frame;

/**
 * A frame to send, with the time stamp of the message it was made from (JsonMessage.toPacket).
 */
public final class RawPacket {
    final long timeStamp;
    final Frame frame;

    public RawPacket(long timeStamp, Frame frame) {
        this.timeStamp = timeStamp;
        this.frame = frame;
        // 引用 nuwa 的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }
}
