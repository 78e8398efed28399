/*
 * Builds Report objects from setters, from another Report through mergeFrom, or from tagged input
 * through parseFields, holding a timestamp, a sequence and a list of longs. Bits 1 and 2 of flags
 * mark timestamp and sequence as set; bit 4 marks values as a private ArrayList this builder may
 * change and is never copied to a Report. buildPartial hands the current fields to a new Report
 * and freezes the list, while build also asks that Report's isInitialized and throws m when it
 * answers false.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;
import com.google.protobuf.jpush.m;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportBuilder extends i {
    private int flags;
    private long timestamp;
    private int sequence;
    private List<Long> values = Collections.emptyList();

    ReportBuilder() {
        Class<Hack> cls = Hack.class;
    }

    // Reads tagged fields until the end of input or an unhandled tag.
    private ReportBuilder parseFields(d input, g registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint and carries the timestamp.
                case 8:
                    this.flags |= 1;
                    this.timestamp = input.b();
                    break;
                // Tag 16 is field 2 as a varint (2 times 8 plus 0) and carries the sequence.
                case 16:
                    this.flags |= 2;
                    this.sequence = input.c();
                    break;
                // Tag 24 is one field 3 varint entry and tag 26 is field 3 with wire type 2 (3
                // times 8 plus 2); both append to the same list in read order.
                case 24:
                    ensureValuesMutable();
                    this.values.add(Long.valueOf(input.b()));
                    break;
                case 26:
                    // Packed repeated values
                    int limit = input.c(input.f());
                    while (input.g() > 0) {
                        long value = input.b();
                        ensureValuesMutable();
                        this.values.add(Long.valueOf(value));
                    }
                    input.d(limit);
                    break;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    static ReportBuilder create() {
        return new ReportBuilder();
    }

    /**
     * Uses buildPartial, so unset fields never make a copy fail, and the frozen list is then
     * shared by both builders until either one adds to it.
     */
    private ReportBuilder copy() {
        return new ReportBuilder().mergeFrom(buildPartial());
    }

    private void ensureValuesMutable() {
        if ((this.flags & 4) != 4) {
            this.values = new ArrayList<>(this.values);
            this.flags |= 4;
        }
    }

    public final Report build() {
        Report result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new m();
    }

    public final ReportBuilder setSequence(int sequence) {
        this.flags |= 2;
        this.sequence = sequence;
        return this;
    }

    public final ReportBuilder setTimestamp(long timestamp) {
        this.flags |= 1;
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Scalars are taken only when set on the source and then overwrite this builder's values; list
     * entries are appended after any already held.
     */
    public final ReportBuilder mergeFrom(Report report) {
        if (report != Report.getDefaultInstance()) {
            if (report.hasTimestamp()) {
                setTimestamp(report.getTimestamp());
            }
            if (report.hasSequence()) {
                setSequence(report.getSequence());
            }
            if (!report.values.isEmpty()) {
                if (this.values.isEmpty()) {
                    // Takes the source list without copying and clears bit 4 (-5 is every bit but
                    // 4), so a later add copies it first and the source Report keeps its list
                    // intact.
                    this.values = report.values;
                    this.flags &= -5;
                } else {
                    ensureValuesMutable();
                    this.values.addAll(report.values);
                }
            }
        }
        return this;
    }

    public final ReportBuilder addAllValues(Iterable<? extends Long> iterable) {
        // Makes the list private to this builder before i.a receives it, so a list shared through
        // mergeFrom or frozen by buildPartial is never the one handed over.
        ensureValuesMutable();
        i.a(iterable, this.values);
        return this;
    }

    @Override
    public final b_2 a(d input, g registry) {
        return parseFields(input, registry);
    }

    public final Report buildPartial() {
        // Starts at 1, drops to 0 when the timestamp is unset, then ORs in 2 for the sequence;
        // e.g. only sequence set gives 2, both set give 3. Both scalars are copied whether set or
        // not, so an unset one carries whatever the builder holds.
        int presentFields = 1;
        Report report = new Report(this, (byte) 0);
        int builderFlags = this.flags;
        if ((builderFlags & 1) != 1) {
            presentFields = 0;
        }
        report.timestamp = this.timestamp;
        if ((builderFlags & 2) == 2) {
            presentFields |= 2;
        }
        report.sequence = this.sequence;
        // Clearing bit 4 here means adds after a build copy the list first and cannot reach a
        // Report already built.
        if ((this.flags & 4) == 4) {
            this.values = Collections.unmodifiableList(this.values);
            this.flags &= -5;
        }
        report.values = this.values;
        report.flags = presentFields;
        return report;
    }

    @Override
    public final l b(d input, g registry) {
        return parseFields(input, registry);
    }

    @Override
    public final i c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final b_2 d() {
        return copy();
    }
}
