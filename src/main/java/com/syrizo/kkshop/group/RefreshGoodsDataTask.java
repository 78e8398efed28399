/*
 * Switches the detail screen to its error view, then removes the loading indicator.
 */
package com.syrizo.kkshop.group;

class RefreshGoodsDataTask implements Runnable {

    final GroupGoodsDetailActivity activity;

    RefreshGoodsDataTask(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showErrorView();
        activity.hideLoading();
    }

}
