/*
 * When run, copies the web holder's current measured WebView height into the adapter's shared
 * webHeight, overwriting any earlier value, smaller or larger.
 */
package com.syrizo.kkshop.adapter4;

class MeasureHeightTask implements Runnable {
    final StrategyDetailAdapter.WebHolder owner;

    MeasureHeightTask(StrategyDetailAdapter.WebHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.webHeight = owner.webView.getMeasuredHeight();
    }
}
