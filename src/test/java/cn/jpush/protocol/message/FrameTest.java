/*
 * Checks that a Frame survives conversion to proto bytes and back, and that JsonMessage.parse
 * picks its message class from the type number it is given.
 */
package cn.jpush.protocol.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.jpush.report.proto.Span;
import cn.jpush.report.proto.Tag;
import cn.jpush.report.proto.TagBuilder;
import org.junit.Test;

public class FrameTest {

    @Test
    public void frameWrittenAndReadBack() throws Exception {
        // A tag can only be read: tagId 5 (field 1), tagValue "x" (field 2)
        Tag tag = ((TagBuilder) Tag.newBuilder().a(new byte[] {8, 5, 18, 1, 'x'}, 0, 5)).buildPartial();
        Frame frame = new Frame(33, 4, 1500000000123L, "hello", Span.newBuilder().setStart(1500000000000L).build());
        frame.extra = tag;

        Frame read = new Frame(frame.toProto().toByteArray());

        assertEquals(33, read.getType());
        assertEquals(1, read.version);
        assertEquals(1500000000123L, read.timestamp);
        assertEquals("hello", read.content);
        // value comes back as a Span, so the nested message's start time survives the round trip.
        assertEquals(1500000000000L, ((Span) read.value).getStart());
        assertEquals(5, read.extra.getTagId());
        assertEquals("x", read.extra.getTagValue().toStringUtf8());
    }

    @Test
    public void jsonMessageParsedByType() {
        JsonMessage message = JsonMessage.parse("{\"timeStamp\":5,\"duration\":7}", 9);

        assertTrue(message instanceof StringMessage);
        assertEquals(5, message.timeStamp);
        assertEquals(7, message.duration);
        // For type 13 and an empty object, parse returns null instead of a message.
        assertNull(JsonMessage.parse("{}", 13));
    }
}
