/*
 * Click handler that ReturnGoodsAdapter puts on each row's check button. A tap passes that row's
 * return item to the adapter's ReturnGoodsListener through onCheckClick, and the listener is read
 * at click time.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.ReturnGoodVo;

class CheckClickListener extends ThrottledClickListener {
    final ReturnGoodsAdapter adapter;
    final ReturnGoodVo returnGood;

    CheckClickListener(ReturnGoodsAdapter adapter, ReturnGoodVo returnGood) {
        this.adapter = adapter;
        this.returnGood = returnGood;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onCheckClick(returnGood);
    }
}
