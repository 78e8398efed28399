/*
 * Throttled click handler that dismisses activity.dialog. The field is read at click time, so it
 * must point to the open dialog by then.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ReturnDismissClickListener extends ThrottledClickListener {

    final ReturnStatusDetailActivity activity;

    ReturnDismissClickListener(ReturnStatusDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClicked(View v) {
        activity.dialog.dismiss();
    }
}
