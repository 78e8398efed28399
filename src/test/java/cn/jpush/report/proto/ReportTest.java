/*
 * Checks the protobuf coding of Report, Envelope and EventRecord at the byte level. Values written
 * with toByteArray come back unchanged, and hand-built wire bytes are read in wire order. Unknown
 * fields of every wire type are passed over, malformed input fails with
 * InvalidProtocolBufferException, and repeated or merged messages combine. The bytes helper lets
 * each case be written as the raw tag and payload numbers of the wire format.
 */
package cn.jpush.report.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ReportTest {

    @Test
    public void reportAndEnvelopeBuiltAndReadBack() throws Exception {
        Report report = Report.newBuilder().setTimestamp(1500000000000L).setSequence(42)
                .addAllValues(Arrays.asList(3L, 1L << 40)).build();
        Report read = report(report.toByteArray());
        assertEquals(1500000000000L, read.getTimestamp());
        assertEquals(42, read.getSequence());
        assertEquals(Arrays.asList(3L, 1L << 40), read.values);

        EventRecord header = EventRecord.newBuilder().setEventCode(7).setSequence(2).setTimestamp(99L)
                .setPayload(ByteString.copyFromUtf8("payload")).build();
        // Body is the empty default instance, yet hasBody is still true after parsing. The
        // header's extra, never set, stays absent.
        Envelope envelope = Envelope.newBuilder().setHeader(header).setBody(Body.getDefaultInstance()).build();
        Envelope parsed = Envelope.parseFrom(envelope.toByteArray());
        assertTrue(parsed.hasHeader());
        assertTrue(parsed.hasBody());
        assertEquals(7, parsed.getHeader().getEventCode());
        assertEquals(2, parsed.getHeader().getSequence());
        assertEquals(99L, parsed.getHeader().getTimestamp());
        assertEquals("payload", parsed.getHeader().getPayload().toStringUtf8());
        assertFalse(parsed.getHeader().hasExtra());
    }

    @Test
    public void varintsKeepBoundariesAndSigns() throws Exception {
        // 300 is the varint AC 02, after tag 8 (field 1, varint)
        assertArrayEquals(bytes(8, 0xAC, 0x02), Report.newBuilder().setTimestamp(300).build().toByteArray());
        // A negative int32 is sign-extended to ten bytes
        assertEquals(11, Report.newBuilder().setSequence(-1).build().toByteArray().length);

        // At 127/128 a varint grows from one byte to two, and at 16383/16384 from two to three. -1
        // and Long.MIN_VALUE take the full ten; all must read back equal and in order.
        List<Long> values = Arrays.asList(0L, 127L, 128L, 16383L, 16384L, -1L, Long.MIN_VALUE, Long.MAX_VALUE);
        Report read = report(Report.newBuilder().setSequence(Integer.MIN_VALUE).addAllValues(values).build().toByteArray());
        assertEquals(Integer.MIN_VALUE, read.getSequence());
        assertEquals(values, read.values);
    }

    @Test
    public void packedAndUnpackedValuesAppendInWireOrder() throws Exception {
        // Field 3 as a varint (tag 24), packed (tag 26, two bytes), then a varint again
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), report(bytes(24, 1, 26, 2, 2, 3, 24, 4)).values);
    }

    @Test
    public void unknownFieldsOfEachWireTypeAreSkipped() throws Exception {
        // The group under field 12 holds tag 8, the timestamp's own tag, yet hasTimestamp stays
        // false, so a skipped group's contents are not applied. Only the final 16, 9 (field 2,
        // varint) sets sequence.
        Report read = report(bytes(
                9 << 3, 0x80, 0x01,                     // field 9, varint 128
                10 << 3 | 1, 1, 2, 3, 4, 5, 6, 7, 8,    // field 10, fixed64
                11 << 3 | 2, 2, 0x55, 0x66,             // field 11, two bytes
                12 << 3 | 3, 8, 1, 12 << 3 | 4,         // field 12, a group holding a varint
                13 << 3 | 5, 1, 2, 3, 4,                // field 13, fixed32
                16, 9));                                // sequence 9
        assertFalse(read.hasTimestamp());
        assertEquals(9, read.getSequence());
    }

    @Test
    public void malformedInputIsRejected() {
        byte[][] inputs = {
                bytes(26, 5, 1),                                        // packed run past the end
                bytes(8, 0x80),                                         // varint cut off
                bytes(8, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 1), // eleven-byte varint
                bytes(12 << 3 | 4),                                     // end-group tag outside a group
                bytes(12 << 3 | 3, 8, 1),                               // group never closed
                bytes(0, 1)};                                           // field number 0
        // A return hits fail, and an exception of any other type escapes the catch, so only
        // InvalidProtocolBufferException passes.
        for (byte[] input : inputs) {
            try {
                Report.newBuilder().a(input, 0, input.length);
                fail("accepted " + Arrays.toString(input));
            } catch (InvalidProtocolBufferException expected) {
            }
        }
    }

    @Test
    public void repeatedAndMergedMessagesCombine() throws Exception {
        // Extra (field 5, tag 42) twice: its values join
        assertEquals(Arrays.asList(1, 2), record(bytes(42, 2, 8, 1, 42, 2, 8, 2)).getExtra().values);

        // Merging records: the later event code wins, the extras join
        EventRecord merged = EventRecord.toBuilder(record(bytes(8, 1, 42, 2, 8, 3)))
                .mergeFrom(record(bytes(8, 2, 42, 2, 8, 4))).build();
        // Tag 8 is event code, field 1, so the second record's 2 replaces 1. Each record's extra
        // (tag 42 holding 8, n) adds its value, giving 3 then 4.
        assertEquals(2, merged.getEventCode());
        assertEquals(Arrays.asList(3, 4), merged.getExtra().values);
    }

    private static Report report(byte[] data) throws InvalidProtocolBufferException {
        return ((ReportBuilder) Report.newBuilder().a(data, 0, data.length)).build();
    }

    private static EventRecord record(byte[] data) throws InvalidProtocolBufferException {
        return ((EventRecordBuilder) EventRecord.newBuilder().a(data, 0, data.length)).build();
    }

    /**
     * Each int is cast to a byte, keeping its low eight bits, so 0xAC becomes -84 and 0xFF becomes
     * -1. Wire bytes above 127 can then be written as plain hex.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }
}
