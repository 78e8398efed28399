/*
 * Gathers tagId and tagValue for a Tag, marking each set one with presence bit 1 or 2. Tags are
 * produced through buildPartial, which applies no initialization check. Values come from
 * mergeFrom(Tag), which copies only the fields the source has, or from parsePartialFrom, which
 * reads tagged entries from the codedInputStream. Both a(d, g) and b(d, g) route to
 * parsePartialFrom, and c(), d() and clone() all return a copy made by cloneBuilder.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.c_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;

public final class TagBuilder extends i {
    private int presence;
    private int tagId;
    /**
     * Starts at c_2.a, the same value as the default Tag, so an unset tagValue still passes a
     * non-null object to buildPartial.
     */
    private c_2 tagValue = c_2.a;

    TagBuilder() {
        // Only touches the Hack class; the value is not used.
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Tag 8 is field 1 times eight with low part 0, and tag 18 is field 2 times eight plus 2, read
     * with d(). A repeated entry overwrites the earlier value. Tag 0, or a false result from
     * b(fieldTag), returns the builder.
     */
    private TagBuilder parsePartialFrom(d codedInputStream, g extensionRegistryLite) {
        while (true) {
            int fieldTag = codedInputStream.a();
            switch (fieldTag) {
                case 0:
                    break;
                case 8:
                    this.presence |= 1;
                    this.tagId = codedInputStream.c();
                    continue;
                case 18:
                    this.presence |= 2;
                    this.tagValue = codedInputStream.d();
                    continue;
                default:
                    if (!codedInputStream.b(fieldTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Copies through a partial Tag, so only fields whose bit is set reach the new builder.
     */
    private TagBuilder cloneBuilder() {
        return new TagBuilder().mergeFrom(buildPartial());
    }

    /**
     * Both values are copied regardless of bits, and only bits 1 and 2 reach the Tag. With
     * presence 2, i falls from 1 to 0 because bit 1 is clear, then becomes 2.
     */
    public final Tag buildPartial() {
        int i = 1;
        Tag tag = new Tag(this, (byte) 0);
        int i2 = this.presence;
        if ((i2 & 1) != 1) {
            i = 0;
        }
        tag.tagId = this.tagId;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        tag.tagValue = this.tagValue;
        tag.presence = i;
        return tag;
    }

    /**
     * The shared default instance is skipped by identity. A null tagValue throws before bit 2 is
     * set, although a tagId copied just before stays copied.
     */
    public final TagBuilder mergeFrom(Tag tag) {
        if (tag != Tag.getDefaultInstance()) {
            if (tag.hasTagId()) {
                int tagId = tag.getTagId();
                this.presence |= 1;
                this.tagId = tagId;
            }
            if (tag.hasTagValue()) {
                c_2 tagValue = tag.getTagValue();
                if (tagValue == null) {
                    throw new NullPointerException();
                }
                this.presence |= 2;
                this.tagValue = tagValue;
            }
        }
        return this;
    }

    @Override
    public final b_2 a(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final l b(d codedInputStream, g extensionRegistryLite) {
        return parsePartialFrom(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final i c() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final b_2 d() {
        return cloneBuilder();
    }
}
