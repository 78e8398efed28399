/*
 * On a throttled tap, swaps the edit/delete dialog for the delete confirmation, closing the first
 * before showing the second so only the confirmation stays up.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/**
 * Closes the edit/delete dialog and asks for confirmation before deleting.
 */
class StrategyDeleteClickListener extends ThrottledClickListener {
    final StrategyDetailActivity activity;

    StrategyDeleteClickListener(StrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.editDialog.dismiss();
        activity.deleteDialog.show();
    }
}
