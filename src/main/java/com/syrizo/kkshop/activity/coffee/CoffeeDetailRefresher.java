/*
 * Reloads the coffee detail data. It shows loading, then queries by the intent's "id" extra (-1
 * when absent) or, when forceRefresh is true, by the static goodsId; forceRefresh must be non-null
 * because it is unboxed.
 */
package com.syrizo.kkshop.activity.coffee;

class CoffeeDetailRefresher implements Runnable {
  final CoffeeDeatilActivity activity;
  final Boolean forceRefresh;

  CoffeeDetailRefresher(CoffeeDeatilActivity activity, Boolean forceRefresh) {
    this.activity = activity;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void run() {
    activity.showLoading();
    if (!forceRefresh) {
      int id = activity.getIntent().getIntExtra("id", -1);
      activity.presenter.queryCateringInfo(id, forceRefresh);
    } else {
      activity.presenter.queryCateringInfoById(CoffeeDeatilActivity.goodsId);
    }
  }
}
