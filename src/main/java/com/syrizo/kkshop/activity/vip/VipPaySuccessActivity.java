/*
 * Shows the result screen after a card purchase or renewal. The "tag" extra, "pay" or "repay",
 * picks the title and middle text, and the "tips" extra fills the tip line. Separate click
 * listeners handle the check button and the back image.
 */
package com.syrizo.kkshop.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

public class VipPaySuccessActivity extends BaseSwipeBackActivity {
	private TextView checkButton,titleView, tipView,middleView;
	private String tips, tag;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_vip_paysuccess;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tips = getIntent().getStringExtra("tips");
		tag = getIntent().getStringExtra("tag");
		titleView = (TextView)findViewById(R.id.tv_title);
		middleView = (TextView)findViewById(R.id.tv_middle);
		// Any other tag leaves both texts as the layout defines them.
		if (tag.equals("pay")){
			titleView.setText("黑丝卡办理");
			middleView.setText("黑丝卡办理成功");
		}else if (tag.equals("repay")){
			titleView.setText("黑丝卡续费");
			middleView.setText("黑丝卡续费成功");
		}
		tipView = (TextView) findViewById(R.id.tip);
		tipView.setText(tips);
		checkButton = (TextView) findViewById(R.id.tv_check);
		checkButton.setOnClickListener(new VipPaySuccessDetailClickListener(this));
		findViewById(R.id.imgbcak).setOnClickListener(new VipPaySuccessFinishClickListener(this));
	}

	@Override
	public void onViewClick(View v) {

	}
}
