package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class SaveClickListener extends ThrottledClickListener {
    final ChoiceTagActivity activity;

    SaveClickListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        // Set before dismiss() and finish(), so anything they trigger already sees allowExit as
        // true.
        this.activity.allowExit = true;
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
