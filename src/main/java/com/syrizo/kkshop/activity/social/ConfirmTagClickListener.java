/*
 * Returns the chosen tags to whoever started ChoiceTagActivity. The adapter's tag list is put into
 * the activity's own launching intent under the key "tages", that intent is set as an OK result,
 * and the activity finishes.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

import java.util.ArrayList;

class ConfirmTagClickListener extends ThrottledClickListener {
    final ChoiceTagActivity activity;

    ConfirmTagClickListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        Intent intent = this.activity.getIntent();
        // The cast to ArrayList throws ClassCastException at run time unless getTags() returns an
        // ArrayList instance.
        intent.putStringArrayListExtra("tages", (ArrayList) this.activity.adapter.getTags());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
