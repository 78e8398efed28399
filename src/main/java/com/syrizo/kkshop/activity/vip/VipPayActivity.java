/*
 * Runs the purchase or renewal of a VIP card. onCreate reads isRenew, builds payParam and an
 * ApiClient, and requests the buy info. handleMessage2 then routes replies by code: 166 fills the
 * screen, and 167 carries the order for the payment channel held in payCode. Taps on the grid and
 * the pay list keep selectedTime, price and payCode current, and confirm checks them before it
 * either opens the wallet password dialog or sends the order. Every success route ends at
 * VipPaySuccessActivity.
 */
package com.syrizo.kkshop.activity.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.VipTimeAdapter;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.ChangePayPwdActivity;
import com.syrizo.kkshop.activity.user.CmbPayActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.BuyAndRenewParam;
import com.syrizo.kkshop.model.user.PaymentsVo;
import com.syrizo.kkshop.model.vip.VipBuyCardVo;
import com.syrizo.kkshop.model.vip.VipBuyVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.ui.PayListView.PayListView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.WxPayManager;
import com.syrizo.kkshop.util.pay.PaymentHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;
import java.util.List;

public class VipPayActivity extends BaseSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PayListView.PayItemListener {
	private TextView expireTimeView;
	private TextView confirmView;

	private PayListView payListView;
	private MyGridView timeGrid;
	private VipTimeAdapter adapter;
	
	/**
	 * Decimal string of the chosen option's price; it stays empty until buy info arrives, and
	 * confirm refuses while it is empty.
	 */
	private String price = "";
	/**
	 * Added straight to the base year for the shown expiry, so options are treated as whole years.
	 */
	private int selectedTime = 1;
	
	/**
	 * Base expiry from buy info; month keeps Calendar's zero-based value and gets 1 added for
	 * display.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Chosen channel code; "wallet", "cmbbank" and "wxpay" get their own branches at confirm and
	 * on reply 167.
	 */
	private String payCode = "";
	
	/**
	 * Package-private, like payParam and passwordDialog, so PayPasswordDialogListener can use it.
	 */
	ApiClient presenter;
	BuyAndRenewParam payParam;
	
	Dialog passwordDialog;
	private VipBuyVo buyInfo;
	/**
	 * Set by reply 167; showPaySuccess reads its tips, so that reply must come first.
	 */
	private VipBuyCardVo cardInfo;
	
	/** 是否是续费买黑丝会员 */
	private boolean isRenew = false;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_vippay_layout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews, which chooses the title from it.
		isRenew = getIntent() != null && getIntent().getBooleanExtra("isRenew", false);
		initViews();
		payParam = new BuyAndRenewParam();
		presenter = new ApiClient(this,handler);
		presenter.buyGroupCard();
		payParam.setAction(isRenew ? "renew" : "bind");
		showLoading();
	}
	
	private void initViews(){
		((TextView)findViewById(com.imagezoom.R.id.title)).setText(isRenew ? "续费黑丝会员" : "办理黑丝会员");
		timeGrid = (MyGridView)findViewById(R.id.time_grid);
		timeGrid.setFocusable(false);
		adapter = new VipTimeAdapter(this);
		timeGrid.setAdapter(adapter);
		timeGrid.setOnItemClickListener(this);
		
		payListView = (PayListView)findViewById(R.id.pay_listview);
		payListView.init(this, 1);
		payListView.setmOnItemClickListener(this);
		
		expireTimeView = (TextView)findViewById(R.id.tv_expire_time);
		confirmView = (TextView)findViewById(R.id.tv_confirm);
		confirmView.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	private void showBuyInfo(VipBuyVo vipBuyVo){
		Calendar calendar = Calendar.getInstance();
		// getTime is in seconds, hence the scaling to milliseconds.
		calendar.setTimeInMillis(vipBuyVo.getTime() * 1000L);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		expireTimeView.setText(new StringBuilder().append(String.valueOf(year)).append("年")
				.append((month + 1) > 9 ? "" : "0").append(String.valueOf(month + 1)).append("月")
				.append(day > 9 ? "" : "0").append(String.valueOf(day)).append("日").toString());
		if (vipBuyVo .getPaymentsVoList() != null && vipBuyVo .getPaymentsVoList().size() > 0){
			List<PaymentsVo> payments = vipBuyVo .getPaymentsVoList();
			int selectPosition = 0;
			int size = payments.size();
			// The wallet row gets the balance as its content; the last "wxpay" row becomes the
			// default, and row 0 is used when there is none.
			for (int i = 0; i < size; i++) {
				PaymentsVo paymentsVo = payments.get(i);
				if (paymentsVo.getCode().equals("wallet")) {
					paymentsVo.setContent(vipBuyVo.getAmount());
				} else if (paymentsVo.getCode().equals("wxpay")) {
					selectPosition = i;
				}
			}
			// Keeps payCode matched to the preselected row, so confirm works without a tap on the
			// list.
			payCode = selectPosition < size ? payments.get(selectPosition).getCode() : "";
			payListView.setPayments(payments);
			payListView.setSelectPosition(selectPosition);
		}

		List<VipBuyVo.VipTimeVo> timeVoList = vipBuyVo .getTimeVoList();
		if (timeVoList != null && timeVoList.size() > 0){
			// Caps the grid at three columns: two options give 2 columns, and five give 3.
			if (timeVoList.size() >= 3) {
				timeGrid.setNumColumns(3);
			}else {
				timeGrid.setNumColumns(timeVoList.size());
			}
			// Preselects the first option so price and the param's time are set before any tap.
			selectedTime = timeVoList.get(0).getTime();
			price = timeVoList.get(0).getPrice();
			if (isRenew)
				payParam.setRenew_time(selectedTime);
			else
				payParam.setExpire_time(selectedTime);
			// Month and day are zero-padded and follow the base year plus the chosen years; for
			// example, month index 2 and day 5 print as 03 and 05.
			expireTimeView.setText(new StringBuilder().append(String.valueOf(year + selectedTime)).append("年")
					.append((month + 1) > 9 ? "" : "0").append(String.valueOf(month + 1)).append("月")
					.append(day > 9 ? "" : "0").append(String.valueOf(day)).append("日").toString());
			adapter.setItems(timeVoList);
		}
		
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_confirm:
			// Checks run in order: the time first, then the channel, then the handling for that
			// channel.
			if (TextUtils.isEmpty(price)) {
				ToastUtil.show(this, "请选择时间");
			} else if (TextUtils.isEmpty(payCode)) {
				ToastUtil.show(this, "请选择支付方式");
			}else if (payCode.equals("wallet")) {
				// Wallet payment continues only if the balance minus the price parses to zero or
				// more; otherwise nothing is sent.
				if (Float.parseFloat(AppUtils2.subtractDecimalStrings(buyInfo.getAmount(), price)) >= 0) {
					// Without the "1" password flag, the user is sent to set a password under
					// request code 777.
					if (buyInfo.getIspassword().equals("1")) {
						showPasswordDialog(price);
					} else {
						ToastUtil.show(this, "请先设置支付密码");
						startActivityForResult(new Intent(this, ChangePayPwdActivity.class), 777);
					}
				} else {
					ToastUtil.show(this, "钱包余额不足");
				}
			}else{
				// Non-wallet channels send the order at once and clear any password left from a
				// wallet attempt.
				payParam.setPay_code(payCode);
				payParam.setPay_password(null);
				presenter.doBuyGroupCard(payParam);
				showLoading();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The time grid and the pay list share this listener and are told apart by the parent's
		// id.
		switch (parent.getId()) {
		case R.id.time_grid:
			VipBuyVo.VipTimeVo timeVo = adapter.getItem(position);
			selectedTime = timeVo.getTime();
			price = timeVo.getPrice();
			if (isRenew)
				payParam.setRenew_time(selectedTime);
			else
				payParam.setExpire_time(selectedTime);
			expireTimeView.setText(new StringBuilder().append(String.valueOf(year + selectedTime)).append("年")
					.append((month + 1) > 9 ? "" : "0").append(String.valueOf(month + 1)).append("月")
					.append(day > 9 ? "" : "0").append(String.valueOf(day)).append("日").toString());
			adapter.setSelectedPosition(position);
			break;
		case R.id.pay_listview:
			PaymentsVo paymentsVo = payListView.getPayment(position);
			if (paymentsVo != null){
				payCode = paymentsVo.getCode();
			}
			break;
		default:
			break;
		}
	}

	private void showPasswordDialog(String amount){
		passwordDialog =  new AppDialog(0, this, "请输入余额支付密码", "请输入余额支付密码", amount, 
				new PayPasswordDialogListener(this), "取消", "确定");
		passwordDialog.show();
	}
	
	@Override
	public void handleMessage2(Message message) {
		hideLoading();
		switch (message.what) {
		// Codes 0 and 505 both show a toast and the error view; loading is already hidden for
		// every code.
		case 0:
			Toast.makeText(this,getResources().getString(R.string.server_data_error),Toast.LENGTH_SHORT).show();
			showErrorView();
			break;
		case 505:
			Toast.makeText(this,getResources().getString(R.string.no_net_work),Toast.LENGTH_SHORT).show();
			showErrorView();
			break;
		// Kept in buyInfo because confirm reads its balance and its password flag.
		case 166:
			buyInfo = (VipBuyVo) message.obj;
			showBuyInfo(buyInfo);
			break;
		case 167:
			cardInfo = (VipBuyCardVo) message.obj;
			// Branches on the current payCode, the channel chosen before confirm.
			if (payCode.equals("wallet")) {
				if (cardInfo.isStatus()){
					ToastUtil.show(this, cardInfo.getMess());
					if(!isRenew)
						EventBus.getDefault().post("refresh_vip");
					Intent intent = new Intent();
					intent.putExtra("tag", isRenew ? "repay" : "pay");
					intent.putExtra("tips", cardInfo.getTips());
					intent.setClass(this, VipPaySuccessActivity.class);
					startActivity(intent);
					finish();
				}else{
					ToastUtil.show(this, cardInfo.getMess());
				}
				
			}else if(payCode.equals("cmbbank")){
				CmbPayActivity.start(this, cardInfo.getOrderno(), "vip");
			}else if(payCode.equals("wxpay")){
				WxPayManager wxPay =new WxPayManager(this);
				// The amount string is scaled by "100" and cast to long, which drops any fraction
				// left.
				wxPay.pay((long) AppUtils2.multiplyToFloat(cardInfo.getAmount(), "100"), cardInfo.getOrderno(), getResources().getString(R.string.app_pay_vip));
				// refresh_vip is posted as soon as the "wxpay" call starts, before any result.
				if(!isRenew)
					EventBus.getDefault().post("refresh_vip");
			}else{
				// Other codes go to PaymentHelper, whose outcome returns through
				// PaymentCallbackListener.
				new PaymentHelper(this, new PaymentCallbackListener(this), cardInfo.getOrderno(), cardInfo.getAmount(), AppConfig.alipayNotifyUrl,
						getResources().getString(R.string.app_pay_vip));
			}
			break;
		case 168:
			// Shows a String payload as it is; a missing or non-String payload gets a fixed
			// failure toast.
			if(message.obj==null || !(message.obj instanceof String)){
				ToastUtil.show(this, "支付失败");
			}else{
				ToastUtil.show(this, message.obj.toString());
			}
			break;
		default:
			break;
		}
	}

	@Override
	@Subscribe
	public void onEventMainThread(String tag){
		if(tag.equals("vip_pay_success")){
			showPaySuccess();
		}
	}

	/**
	 * Called by PaymentCallbackListener and by the "vip_pay_success" event, it mirrors the wallet
	 * success branch of reply 167 and posts refresh_vip only for new cards.
	 */
	final void showPaySuccess() {
		ToastUtil.show(this, "支付成功");
		if(!isRenew)
			EventBus.getDefault().post("refresh_vip");
		Intent intent = new Intent();
		intent.putExtra("tag", isRenew ? "repay" : "pay");
		intent.putExtra("tips", cardInfo.getTips());
		intent.setClass(this, VipPaySuccessActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A true "state" from ChangePayPwdActivity marks the password as set, so the next wallet
		// confirm opens the dialog.
		if (requestCode == 777) {
			if (resultCode == RESULT_OK) {
				if (data != null && data.getBooleanExtra("state", false) && buyInfo != null) {
					buyInfo.setIspassword("1");
				}
			}
		}
	}
}
