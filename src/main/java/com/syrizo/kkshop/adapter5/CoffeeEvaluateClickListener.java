/*
 * Forwards a click on a coffee order row's evaluate view to the adapter's listener. It passes the
 * order captured when the row was bound, so setListener must have been called first.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.UserCoffeeOrderVo;

class CoffeeEvaluateClickListener extends ThrottledClickListener {

	final UserCoffeeOrderVo order;
	final CoffeeOrderAdapter adapter;
	
	CoffeeEvaluateClickListener(CoffeeOrderAdapter adapter, UserCoffeeOrderVo order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClicked(View v) {
		adapter.listener.onEvaluateClick(order);
		
	}
}
