/*
 * Loads the logged-in user's card in onCreate and again on retry, and shows the reply in labelled
 * text fields plus a barcode image. handleMessage2 takes reply 103, fills the labels with null
 * shown as empty, and keeps the card number in a field that the barcode tap reads later. Server or
 * network failures show the error view with a toast. The barcode tap passes that number and a view
 * pair to the QR screen.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.model.vip.VipDetailVo;
import com.syrizo.kkshop.util.ActivityLauncher;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;

/**
 * 会员卡详情: the bound VIP card of the logged-in user (GroupCard_getUserInfo): holder, phone,
 * card number with its barcode, money saved, activation and expiry time. A tap on the barcode
 * shows the card number as a QR code full-screen, for the store to scan.
 */
public class VipCardUserDetailActivity extends BaseSwipeBackActivity {

	private ApiClient presenter;
	private TextView nameText;
	private TextView phoneText;
	private TextView numberText;
	private ImageView barcodeImage;
	private TextView saveMoneyText;
	private TextView handlerTimeText;
	private TextView deadlineTimeText;
	/**
	 * Card number from the last reply; null until one arrives, so taps before that open nothing.
	 */
	private String number;

	@Override
	protected int getLayoutResource() {
		return R.layout.vip_card_user_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("会员卡详情");
		nameText = (TextView) findViewById(R.id.vip_detail_name);
		phoneText = (TextView) findViewById(R.id.vip_detail_phone);
		numberText = (TextView) findViewById(R.id.vip_detail_number);
		barcodeImage = (ImageView) findViewById(R.id.vip_detail_barcode);
		saveMoneyText = (TextView) findViewById(R.id.vip_detail_save_money);
		handlerTimeText = (TextView) findViewById(R.id.vip_detail_handler_time);
		deadlineTimeText = (TextView) findViewById(R.id.vip_detail_deadline_time);
		barcodeImage.setOnClickListener(this);
		presenter = new ApiClient(this, handler);
		showLoading();
		presenter.getGroupCardUser();
	}

	@Override
	protected void onRetry() {
		hideErrorView();
		showLoading();
		presenter.getGroupCardUser();
	}

	@Override
	public void handleMessage2(Message msg) {
		// Every reply, failures included, ends the loading view.
		hideLoading();
		switch (msg.what) {
			case 103:
				VipDetailVo vo = (VipDetailVo) msg.obj;
				// The reply carries no holder name; it is the logged-in user's.
				UserLoginVo user = KKshopApplication.getInstance().getUserLoginVo();
				// With no logged-in user, the reply's own username field is kept.
				if (user != null) {
					vo.setUsername(user.getDisplayName());
				}
				nameText.setText("持卡人：" + text(vo.getUsername()));
				phoneText.setText("手机号：" + text(vo.getPhone()));
				numberText.setText("卡号：" + text(vo.getNumber()));
				saveMoneyText.setText("已节省：¥" + text(vo.getSaveMoney()));
				handlerTimeText.setText("开卡时间：" + text(vo.getHandlerTime()));
				deadlineTimeText.setText("到期时间：" + text(vo.getDeadlineTime()));
				AppUtils2.displayImage2(vo.getCode_url(), barcodeImage);
				number = vo.getNumber();
				break;
			case 0:
				showErrorView();
				ToastUtil.show(this, getResources().getString(R.string.server_data_error));
				break;
			case 505:
				showErrorView();
				ToastUtil.show(this, getResources().getString(R.string.no_net_work));
				break;
			default:
				break;
		}
	}

	/**
	 * Shows null fields as blank rather than the text "null" that concatenation would give.
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void onViewClick(View v) {
		// A tap before the card loads, or with an empty number, does nothing.
		if (v.getId() == R.id.vip_detail_barcode && number != null && !number.isEmpty()) {
			ArrayList<Pair> pairs = new ArrayList<Pair>();
			// The pair ties the barcode view to the name "qrcode", passed to the launcher along
			// with the number.
			pairs.add(Pair.create((View) barcodeImage, "qrcode"));
			ActivityLauncher.startQrCode(this, number, pairs);
		}
	}
}
