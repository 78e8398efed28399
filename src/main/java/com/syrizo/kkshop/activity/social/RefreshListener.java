package com.syrizo.kkshop.activity.social;

import android.os.Handler;

import com.andview.refreshview.XRefreshView;

class RefreshListener extends XRefreshView.a_2 {
    final AssocitaionListActivity activity;

    RefreshListener(AssocitaionListActivity associtaionListActivity) {
        this.activity = associtaionListActivity;
    }

    // Pull to refresh: reload and stop the refresh indicator after a delay
    @Override // com.andview.refreshview.XRefreshView.a_2
    public void a() {
        this.activity.loadInfo();
        // The indicator stops after a fixed 2000 ms, whether or not loadInfo has finished.
        new Handler().postDelayed(new RefreshFinishRunnable(this), 2000L);
    }

    // Load more: fetch further articles and stop the load indicator after a delay
    @Override // com.andview.refreshview.XRefreshView.a_2
    public void a(boolean z) {
        this.activity.loadMoreArticles();
        // Same fixed 2000 ms delay, whether or not loadMoreArticles has finished.
        new Handler().postDelayed(new LoadMoreFinishRunnable(this), 2000L);
    }
}
