/*
 * Collects ints for an ExtraInfo, from tagged input through parseFields or from another ExtraInfo
 * through mergeFrom, and hands the list over in build. Bit 1 of flags means values is a private
 * ArrayList this builder may change; without it the list may be the empty default, shared with an
 * ExtraInfo, or frozen, so ensureValuesMutable copies it before any add. build freezes the list
 * and clears the bit, so the built object keeps a list that no later add on this builder can
 * reach.
 */
package cn.jpush.report.proto;

import cn.jiajixin.nuwa.Hack;
import com.google.protobuf.jpush.b_2;
import com.google.protobuf.jpush.d;
import com.google.protobuf.jpush.g;
import com.google.protobuf.jpush.i;
import com.google.protobuf.jpush.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExtraInfoBuilder extends i {
    private int flags;
    private List<Integer> values = Collections.emptyList();

    ExtraInfoBuilder() {
        Class<Hack> cls = Hack.class;
    }

    static ExtraInfoBuilder create() {
        return new ExtraInfoBuilder();
    }

    // Reads tagged fields until the end of input or an unhandled tag.
    private ExtraInfoBuilder parseFields(d input, g registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0 under the protobuf tag layout of field number
                // times 8 plus wire type.
                case 8:
                    ensureValuesMutable();
                    this.values.add(Integer.valueOf(input.c()));
                    break;
                // Tag 10 is field 1 with wire type 2 (1 times 8 plus 2); its values join the same
                // list as tag 8 entries, so both encodings merge in read order.
                case 10:
                    // Packed repeated values
                    int limit = input.c(input.f());
                    while (input.g() > 0) {
                        int value = input.c();
                        ensureValuesMutable();
                        this.values.add(Integer.valueOf(value));
                    }
                    input.d(limit);
                    break;
                // Any other tag goes to input.b and nothing from it is kept in this builder; a
                // false return ends the parse with what was read so far.
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Goes through build, which freezes this builder's list too, so both builders share it and
     * each copies it before its own next add.
     */
    private ExtraInfoBuilder copy() {
        return new ExtraInfoBuilder().mergeFrom(build());
    }

    private void ensureValuesMutable() {
        if ((this.flags & 1) != 1) {
            this.values = new ArrayList<>(this.values);
            this.flags |= 1;
        }
    }

    public final ExtraInfo build() {
        ExtraInfo extraInfo = new ExtraInfo(this, (byte) 0);
        if ((this.flags & 1) == 1) {
            this.values = Collections.unmodifiableList(this.values);
            this.flags &= -2;
        }
        extraInfo.values = this.values;
        return extraInfo;
    }

    public final ExtraInfoBuilder mergeFrom(ExtraInfo extraInfo) {
        // The default instance or an empty source list leaves the builder unchanged.
        if (extraInfo != ExtraInfo.getDefaultInstance() && !extraInfo.values.isEmpty()) {
            if (this.values.isEmpty()) {
                // Takes the source list without copying and clears bit 1 (-2 is every bit but 1),
                // so the next add copies it first and the source ExtraInfo is never changed.
                this.values = extraInfo.values;
                this.flags &= -2;
            } else {
                ensureValuesMutable();
                this.values.addAll(extraInfo.values);
            }
        }
        return this;
    }

    @Override
    public final b_2 a(d input, g registry) {
        return parseFields(input, registry);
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
