/*
 * Holds an optional int tagId and an optional c_2 tagValue, with presence bits 1 and 2, and writes
 * the set ones as fields 1 and 2 through the codedOutputStream given to a(e).
 * TagBuilder.buildPartial fills the fields and the mask directly. The default instance has tagId
 * 0, tagValue c_2.a and no bits set.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.c_2;
import com.google.protobuf.jpush.e;
import com.google.protobuf.jpush.h;

import java.io.IOException;

public final class Tag extends h {
    /**
     * Sentinel that TagBuilder.mergeFrom skips by identity. Its presence of 0 makes both has
     * methods false.
     */
    private static final Tag defaultInstance = new Tag();
    int presence;
    private byte initializedFlag = (byte) -1;
    int tagId;
    c_2 tagValue;
    /**
     * -1 until c() first stores its total.
     */
    private int sizeCache = -1;

    static {
        defaultInstance.tagId = 0;
        defaultInstance.tagValue = c_2.a;
    }

    private Tag() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    private Tag(TagBuilder tagBuilder) {
        super((byte) 0);
        Class<Hack> hackClass = Hack.class;
    }

    Tag(TagBuilder tagBuilder, byte marker) {
        this(tagBuilder);
        Class<Hack> hackClass = Hack.class;
    }

    public static Tag getDefaultInstance() {
        return defaultInstance;
    }

    public static TagBuilder toBuilder(Tag tag) {
        return new TagBuilder().mergeFrom(tag);
    }

    public static TagBuilder newBuilder() {
        return new TagBuilder();
    }

    /**
     * Calls c() to fill sizeCache first. Then writes tagId as field 1 and tagValue as field 2,
     * each only when its bit is set.
     */
    @Override
    public final void a(e codedOutputStream) throws IOException {
        c();
        if ((this.presence & 1) == 1) {
            codedOutputStream.a(1, this.tagId);
        }
        if ((this.presence & 2) == 2) {
            codedOutputStream.a(2, this.tagValue);
        }
    }

    public final boolean hasTagId() {
        return (this.presence & 1) == 1;
    }

    /**
     * tagId goes through e.c and tagValue through e.b, so presence 0 gives 0. The sum is cached
     * for good, so the fields must be settled before the first call.
     */
    @Override
    public final int c() {
        int i = this.sizeCache;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.presence & 1) == 1) {
            i = e.c(1, this.tagId) + 0;
        }
        if ((this.presence & 2) == 2) {
            i += e.b(2, this.tagValue);
        }
        this.sizeCache = i;
        return i;
    }

    public final int getTagId() {
        return this.tagId;
    }

    public final boolean hasTagValue() {
        return (this.presence & 2) == 2;
    }

    public final c_2 getTagValue() {
        return this.tagValue;
    }
}
