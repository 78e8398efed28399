/*
 * Holds a list of ints and writes each one, in list order, as its own field 1 entry.
 * ExtraInfoBuilder supplies the list and the default instance carries an empty one. The size from
 * c() is cached in serializedSize and never reset, so the list must not change after the first
 * size computation.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ExtraInfo extends h {
    private static final ExtraInfo defaultInstance = new ExtraInfo();
    private byte initialized = (byte) -1;
    /**
     * Assigned by ExtraInfoBuilder.build, which may hand over the very list object the builder
     * still holds.
     */
    List<Integer> values;
    private int serializedSize = -1;

    static {
        defaultInstance.values = Collections.emptyList();
    }

    private ExtraInfo() {
        Class<Hack> cls = Hack.class;
    }

    private ExtraInfo(ExtraInfoBuilder builder) {
        super((byte) 0);
        Class<Hack> cls = Hack.class;
    }

    ExtraInfo(ExtraInfoBuilder builder, byte marker) {
        this(builder);
        Class<Hack> cls = Hack.class;
    }

    public static ExtraInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static ExtraInfoBuilder newBuilder(ExtraInfo extraInfo) {
        return ExtraInfoBuilder.create().mergeFrom(extraInfo);
    }

    public static ExtraInfoBuilder newBuilder() {
        return ExtraInfoBuilder.create();
    }

    // Writes each value as field 1.
    @Override
    public final void a(e output) throws IOException {
        c();
        for (int i = 0; i < this.values.size(); i++) {
            output.a(1, this.values.get(i).intValue());
        }
    }

    // Computes and caches the serialized size.
    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.values.size(); i++) {
            dataSize += e.a(this.values.get(i).intValue());
        }
        // Each element costs its value's encoded length plus one byte for its tag, since field 1's
        // tag fits one byte; e.g. three values of encoded length 1, 1 and 2 give 4 + 3 = 7.
        size = (dataSize + 0) + (this.values.size() * 1);
        this.serializedSize = size;
        return size;
    }
}
