/*
 * VIP card landing page. On create it requests the card description for group "1" and fills three
 * title and content sections from the VipDiscriptonVo in message 101, rendering the content as
 * HTML. From here the user goes to activation, carrying the server's success text, or to
 * VipPayActivity. onResume closes the page once the cached login has group id "1", which removes
 * it after a successful activation. An EventBus "refresh_vip" string also closes it.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.vip.VipPayActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.VipIndexParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.model.vip.VipDiscriptonVo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class VipCardActivity extends BaseSwipeBackActivity implements View.OnClickListener{


	private ApiClient presenter;
	private ImageView backButton;

	private RelativeLayout activeLayout;
	private RelativeLayout checkinLayout;
	private TextView introTitle;
	private TextView introContent;

	private TextView onlyTitle;
	private TextView onlyContent;

	private TextView payTitle;
	private TextView payContent;

	private VipIndexParam indexParam;
	private VipDiscriptonVo cardInfo;
	@Override
	protected int getLayoutResource() {
		return R.layout.vip_card_index;
	}

	/**
	 * A server error, a network error and a 101 reply with a null object all show the error view.
	 * onRetry reloads from there.
	 */
	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what){
			case 0:
				showErrorView();
				Toast.makeText(this, getResources().getString(R.string.server_data_error),Toast.LENGTH_SHORT).show();
				break;
			case 505:
				Toast.makeText(this, getResources().getString(R.string.no_net_work),Toast.LENGTH_SHORT).show();
				showErrorView();
				break;
			case 101:
				if(msg.obj == null){
					showErrorView();
					break;
				}
				cardInfo = (VipDiscriptonVo) msg.obj;
				showCardInfo(cardInfo);
				break;
		}
	}

	/**
	 * Each field is set only when it is non-empty, so blank server values keep the layout's
	 * default text.
	 */
	private void showCardInfo(VipDiscriptonVo cardInfo) {
		if(!TextUtils.isEmpty(cardInfo.getCardIntroductionTitle()))
		introTitle.setText(cardInfo.getCardIntroductionTitle());
		if(!TextUtils.isEmpty(cardInfo.getCardIntroductionContent()))
		introContent.setText(Html.fromHtml(cardInfo.getCardIntroductionContent()));
		if(!TextUtils.isEmpty(cardInfo.getCardOnlyTitle()))
		onlyTitle.setText(cardInfo.getCardOnlyTitle());
		if(!TextUtils.isEmpty(cardInfo.getCardOnlyContent()))
		onlyContent.setText(Html.fromHtml(cardInfo.getCardOnlyContent()));
		if(!TextUtils.isEmpty(cardInfo.getCardPayTitle()))
		payTitle.setText(cardInfo.getCardPayTitle());
		if(!TextUtils.isEmpty(cardInfo.getCardPayContent()))
		payContent.setText(Html.fromHtml(cardInfo.getCardPayContent()));
	}

	/**
	 * Repeats onCreate's request with a new param for group "1".
	 */
	@Override
	protected void onRetry() {
		indexParam = new VipIndexParam();
		indexParam.setGroup_id("1");
		presenter.getVipCardInfo(indexParam);
		showLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ApiClient(this, handler);
		initViews();
		indexParam = new VipIndexParam();
		indexParam.setGroup_id("1");
		presenter.getVipCardInfo(indexParam);
		showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This assumes a logged-in user, since uservo is used without a null check. Group "1"
		// means the card is already active, so the page closes.
		UserLoginVo uservo = KKshopApplication.getAppInstance().getUserLoginVo();
		if (!TextUtils.isEmpty(uservo.getGroup_id()) && uservo.getGroup_id().equals("1")) {
			finish();
		}

	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbcak);
		activeLayout = (RelativeLayout) findViewById(R.id.active);
		checkinLayout = (RelativeLayout) findViewById(R.id.checkin);
		checkinLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		activeLayout.setOnClickListener(this);
		introTitle = (TextView) findViewById(R.id.vip_card_index_part_one_title);
		introContent = (TextView) findViewById(R.id.vip_card_index_part_one_content);

		onlyTitle = (TextView) findViewById(R.id.vip_card_index_part_two_title);
		onlyContent = (TextView) findViewById(R.id.vip_card_index_part_two_content);

		payTitle = (TextView) findViewById(R.id.vip_card_index_part_three_title);
		payContent = (TextView) findViewById(R.id.vip_card_index_part_three_content);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imgbcak:
			finish();
			break;
		case R.id.active:
			Intent i = new Intent();
			// The extra is added only when the description has loaded and carries a success
			// message. Otherwise VipCardActiveActivity gets null.
			if(cardInfo != null && !TextUtils.isEmpty(cardInfo.getActiveSuccessMsg())){
				i.putExtra("active_success",cardInfo.getActiveSuccessMsg());
			}
			i.setClass(this,VipCardActiveActivity.class);
			startActivity(i);
			break;
		case R.id.checkin:
			Intent j = new Intent();
			j.setClass(this,VipPayActivity.class);
			startActivity(j);
			break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	/**
	 * Only the "refresh_vip" string closes the page; every other string is ignored.
	 */
	@Override
	@Subscribe
	public void onEventMainThread(String code){
		switch (code){
			case "refresh_vip":
				finish();
				break;
			default:break;
		}
	}
}
