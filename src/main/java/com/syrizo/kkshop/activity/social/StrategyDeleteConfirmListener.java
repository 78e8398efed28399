package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/**
 * Deletes the article. On success message 140 returns the result to the caller and closes the
 * screen.
 */
class StrategyDeleteConfirmListener extends ThrottledClickListener {
    final StrategyDetailActivity activity;

    StrategyDeleteConfirmListener(StrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.deleteDialog.dismiss();
        // The id of the loaded article is sent, since the "id" extra may be missing.
        activity.presenter.deleteArticle(activity.position, activity.detail.getId() + "");
        activity.showLoading();
    }
}
