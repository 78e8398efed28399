/*
 * Passes refresh callbacks from the ranking screen's XRefreshView to AssociationRankActivity: the
 * no-argument a() does nothing, while a(boolean) loads the next page and posts a stop task two
 * seconds later.
 */
package com.syrizo.kkshop.activity.social;

import android.os.Handler;

import com.andview.refreshview.XRefreshView;

class AssociationRankRefreshCallback extends XRefreshView.a_2 {
    final AssociationRankActivity activity;

    AssociationRankRefreshCallback(AssociationRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(boolean isSilence) {
    	activity.loadNextPage();
        new Handler().postDelayed(new AssociationRankStopLoadMoreTask(this), 2000);
    }
}
