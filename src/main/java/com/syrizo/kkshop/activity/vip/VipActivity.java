/*
 * Hosts a single VipFragmentl in the fl_content container of a swipe-back screen.
 */
package com.syrizo.kkshop.activity.vip;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.fragment.VipFragmentl;

public class VipActivity extends BaseSwipeBackActivity{
	private VipFragmentl vipFragment = null;
	private FragmentTransaction transaction;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_vip;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		transaction = getSupportFragmentManager().beginTransaction();
		// Reuses a fragment already in the container, such as one restored after recreation,
		// instead of adding a second copy.
		vipFragment = (VipFragmentl) getSupportFragmentManager().findFragmentById(R.id.fl_content);
		if(vipFragment == null) {
			vipFragment = new VipFragmentl();
			transaction.add(R.id.fl_content,vipFragment);
		}else {
			transaction.show(vipFragment) ;
		}
		// Allows state loss so the commit does not throw if state was already saved.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onViewClick(View v) {

	}
}
