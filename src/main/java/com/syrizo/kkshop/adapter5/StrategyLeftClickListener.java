/*
 * Opens StrategyDetailActivity for the left item of an IndexDaRenAdapter row. The item's id is
 * passed as a string extra named "id".
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.IndexDaRenItemVo;

class StrategyLeftClickListener extends ThrottledClickListener {

  final IndexDaRenAdapter outer;
  final IndexDaRenItemVo item;

  StrategyLeftClickListener(IndexDaRenAdapter aThis, IndexDaRenItemVo vo) {

    outer = aThis;
    item = vo;
  }

  @Override
  public void onClicked(View v) {
    Intent intent = new Intent();
    // The adapter's context both resolves the target class and starts it; no
    // FLAG_ACTIVITY_NEW_TASK is added, so that context has to be an Activity.
    intent.setClass(outer.context, StrategyDetailActivity.class);
    intent.putExtra("id", "" + item.getId());
    outer.context.startActivity(intent);
  }
}
