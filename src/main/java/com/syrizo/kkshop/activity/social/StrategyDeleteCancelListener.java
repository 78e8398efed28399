/*
 * A throttled tap on cancel only dismisses the activity's delete dialog; nothing is sent to the
 * server.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/**
 * Closes the delete confirmation; the article stays.
 */
class StrategyDeleteCancelListener extends ThrottledClickListener {
    final StrategyDetailActivity activity;

    StrategyDeleteCancelListener(StrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.deleteDialog.dismiss();
    }
}
