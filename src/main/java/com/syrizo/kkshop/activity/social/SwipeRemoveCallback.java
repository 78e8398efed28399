/*
 * When a(View) is called with a row of ChoiceTagActivity's horizontal tag list, the tag at that
 * row's position is removed from tags. A new TagAdapter is then built over the shortened list and
 * set, and modified is raised. a(int) returns true for any position.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.adapter4.TagAdapter;

class SwipeRemoveCallback implements io.github.codefalling.recyclerviewswipedismiss.a_2.b_2 {
    final ChoiceTagActivity activity;

    SwipeRemoveCallback(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // io.github.codefalling.recyclerviewswipedismiss.a_2.b_2
    public boolean a(int i) {
        return true;
    }

    // Removes the swiped tag and rebuilds the adapter
    @Override // io.github.codefalling.recyclerviewswipedismiss.a_2.b_2
    public void a(View view) {
        // The position is read before the removal, so it still matches the tag's index in tags.
        // The adapter is then replaced instead of notified.
        int childPosition = this.activity.horizontalList.getChildPosition(view);
        this.activity.tags.remove(childPosition);
        this.activity.adapter = new TagAdapter(this.activity, this.activity.tags);
        this.activity.horizontalList.setAdapter(this.activity.adapter);
        this.activity.modified = true;
    }
}
