/*
 * Reacts to ChoiceTagActivity's TagGroup. a(String) adds a tag only when tags does not already
 * hold it. a(int) records a tag index in selectedIndexes and pendingIndex, and keeps belowLimit
 * true only while the adapter holds fewer than 10 tags.
 */
package com.syrizo.kkshop.activity.social;

import me.gujun.android.taggroup.TagGroup;

class TagChangeListener implements TagGroup.c_2 {
    final ChoiceTagActivity activity;

    TagChangeListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // me.gujun.android.taggroup.TagGroup.c_2
    public void a(String str) {
        if (this.activity.tags.contains(str)) {
            return;
        }
        this.activity.addTag(str);
    }

    @Override // me.gujun.android.taggroup.TagGroup.c_2
    public void a(int i) {
        int i2;
        // At 10 or more adapter items, the tag at i is updated with the previous belowLimit value
        // and redrawn, then belowLimit is cleared; below 10, belowLimit is set to true.
        if (this.activity.adapter.getItemCount() >= 10) {
            this.activity.tagGroup.a(i).a(this.activity.belowLimit, 1);
            this.activity.tagGroup.a(i).c();
            this.activity.tagGroup.a(i).invalidate();
            this.activity.belowLimit = false;
        } else {
            this.activity.belowLimit = true;
        }
        if (this.activity.selectedIndexes.size() != 0) {
            i2 = -1;
            // The loop walks backward so that remove(size) does not shift entries still to be
            // checked. Every copy of i is deselected and removed, and i2 ends holding the lowest
            // matching list position.
            for (int size = this.activity.selectedIndexes.size() - 1; size >= 0; size--) {
                if (i == this.activity.selectedIndexes.get(size).intValue()) {
                    this.activity.deselectTag(i, 1);
                    this.activity.selectedIndexes.remove(size);
                    i2 = size;
                }
            }
        } else {
            i2 = -1;
        }
        // i is always appended and then removed again if it was found, so tapping a selected index
        // drops it: with [2, 5], tapping 5 leaves [2], while tapping 7 gives [2, 5, 7].
        this.activity.selectedIndexes.add(Integer.valueOf(i));
        if (i2 != -1) {
            this.activity.selectedIndexes.remove(this.activity.selectedIndexes.size() - 1);
        }
        // pendingIndex is set to i whether or not an index was already pending.
        if (this.activity.pendingIndex == -1) {
            this.activity.pendingIndex = i;
        } else {
            this.activity.pendingIndex = i;
        }
    }
}
