package com.syrizo.kkshop.group;

/**
 * Refreshes the views first, then reloads the goods data.
 */
class RefreshGoodsDataTask implements Runnable {

    final GroupGoodsDetailActivity activity;

    RefreshGoodsDataTask(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshViews();
        activity.loadGoodsData();
    }

}
