package com.syrizo.kkshop.activity.user;

import com.andview.refreshview.XRefreshView;

class OrderRefreshListener extends XRefreshView.a_2 {

    final OrderActivity activity;

    OrderRefreshListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        activity.loadMore = false;
        // Passes null and clears loadMore; a(boolean) instead passes the adapter's last id and sets
        // loadMore.
        activity.presenter.loadOrderNotices(null);
    }


    @Override
    public void a(boolean isSilence) {
        super.a(isSilence);
        activity.loadMore = true;
        activity.presenter.loadOrderNotices(activity.adapter.getLastId());
    }
}
