package com.syrizo.kkshop.activity.user;

import com.andview.refreshview.XRefreshView;

class PromotionsRefreshListener extends XRefreshView.a_2 {

    final PromotionsActivity activity;

    PromotionsRefreshListener(PromotionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        activity.loadingMore = false;
        // Passes null and clears loadingMore; a(boolean) instead passes the adapter's last id and
        // sets loadingMore.
        activity.presenter.loadPromotionNotices(null);
    }


    @Override
    public void a(boolean isSilence) {
        super.a(isSilence);
        activity.loadingMore = true;
        activity.presenter.loadPromotionNotices(activity.adapter.getLastId());
    }
}
