/*
 * Forwards a click on a whole coffee order row to the adapter's listener. It passes the adapter's
 * current mode and the order captured when the row was bound.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.UserCoffeeOrderVo;

class CoffeeItemClickListener extends ThrottledClickListener {

	final UserCoffeeOrderVo order;
	final CoffeeOrderAdapter adapter;
	
	CoffeeItemClickListener(CoffeeOrderAdapter adapter, UserCoffeeOrderVo order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClicked(View v) {
		adapter.listener.onItemClick(adapter.mode, order);
		
	}
}
