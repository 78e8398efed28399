/*
 * Shows the order passed in the launching Intent ("vo", "type", "is_group"), lists the order's
 * payment methods and runs the chosen one. Confirm first asks the server through
 * ApiClient.checkOrderPay whether the order can be paid, except for "cmbbank", which opens
 * CmbPayActivity directly. The 164 reply then branches into the wallet password dialog, WeChat pay
 * or Alipay. Success arrives either as handler message 105 or as a CommonVo event with status 1.
 * Both open a completion screen and finish with RESULT_OK and "finished" set. selectedPayCode is
 * the state shared by the default choice, list taps and the confirm handler.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.group.GroupGoodsOrderCompleteActivity;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.user.CheckPayVo;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.model.user.PaymentsVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.PayListView.PayListView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.WxPayManager;
import com.syrizo.kkshop.util.pay.PaymentHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * 完成支付操作
 */
public class PayActivity extends BaseSwipeBackActivity implements PayListView.PayItemListener {

	ApiClient presenter;

	private PayListView payListView;

	private TextView orderNoText;

	private TextView orderTimeText;

	private TextView orderMoneyText;

	private TextView orderAllMoneyText;

	private RelativeLayout emptyAddressLayout;

	private LinearLayout addContainer;

	private LinearLayout idCardLayout;

	private TextView nameText;

	private TextView phoneText;

	private TextView noText;

	private TextView addText;

	private TextView pleaseInputCarText;

	private ImageView idCardFrontImage;

	private ImageView idCardBackImage;

	private View dashLine;

	private TextView confirmButton;

	/**
	 * Empty means no method is chosen, and confirm refuses to proceed. The codes compared later
	 * are "wallet", "wxpay", "alipay" and "cmbbank".
	 */
	private String selectedPayCode = "";

	/**
	 * Read from the "type" extra, with -1 when absent; fillOrderData shows the ID number text only
	 * when it is 1 or more.
	 */
	private int orderType;

	/**
	 * Set only when the "vo" extra is present; every payment branch reads the order number and
	 * amount from it.
	 */
	CreatOrderRsultVo orderVo;

	/**
	 * Chooses the completion screen: GroupGoodsOrderCompleteActivity when true, PaySuccessActivity
	 * otherwise.
	 */
	boolean isGroupOrder;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_pay_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("订单支付");
		orderNoText = (TextView) findViewById(R.id.tv_orderno);
		orderTimeText = (TextView) findViewById(R.id.tv_ordertime);
		orderMoneyText = (TextView) findViewById(R.id.tv_ordermoney);
		orderAllMoneyText = (TextView) findViewById(R.id.tv_orderallmoney);
		payListView = (PayListView) findViewById(R.id.pay_listview);
		payListView.init(this, 0);
		payListView.setmOnItemClickListener(this);

		confirmButton = (TextView) findViewById(R.id.tv_comfirm);
		confirmButton.setOnClickListener(this);

		// Must run before fillOrderData, which writes into the views looked up here.
		initViews();
		
		// 获取订单数据
        if(getIntent().getSerializableExtra("vo") !=null){
			orderVo = (CreatOrderRsultVo) getIntent().getSerializableExtra("vo");
	        orderType = getIntent().getIntExtra("type", -1);
	        isGroupOrder = getIntent().getBooleanExtra("is_group", false);
	        fillOrderData();
		}
        
		presenter = new ApiClient(this, handler);
	}

	private void initViews() {
		emptyAddressLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		addContainer = (LinearLayout) findViewById(R.id.ll_add);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		noText = (TextView) findViewById(R.id.tv_no);
		addText = (TextView) findViewById(R.id.tv_add);
		pleaseInputCarText = (TextView) findViewById(R.id.tv_pleaseinputcar);
		idCardLayout = (LinearLayout) findViewById(R.id.ll_idcard);
		idCardFrontImage = (ImageView) findViewById(R.id.iv_card1);
		idCardBackImage = (ImageView) findViewById(R.id.iv_card2);
		dashLine = findViewById(R.id.v_dash);
		addText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
	}

	private void fillOrderData() {
		// 先将所有地址，包括电子地址的所有内容图标都先隐藏
		emptyAddressLayout.setVisibility(View.GONE);
		idCardLayout.setVisibility(View.GONE);
		noText.setVisibility(View.GONE);
		pleaseInputCarText.setVisibility(View.GONE);
		dashLine.setVisibility(View.GONE);
		// 再根据具体情况进行一次判断显示
		if (orderType >= 1) {
			noText.setVisibility(View.VISIBLE);
		} else {
			noText.setVisibility(View.GONE);
		}
		// 支付方式可能不只一种，还包括钱包支付
		if (orderVo.getPaymentsVoList() != null
				&& orderVo.getPaymentsVoList().size() > 0) {
			List<PaymentsVo> paymentsList = orderVo.getPaymentsVoList();
			int count = paymentsList.size();
			// Stays 0 when no "wxpay" entry exists, so the first method is preselected. For
			// example, [wallet, alipay] selects "wallet", while [wallet, wxpay] selects position
			// 1, "wxpay".
			int wxpayPosition = 0;
			for (int i = 0; i < count; i++) {
				PaymentsVo vo = paymentsList.get(i);
				// The wallet row shows the wallet balance as its content text.
				if (vo.getCode().equals("wallet")) {
					vo.setContent(AppUtils2.formatDouble(orderVo
							.getWallet_amount()));
				} else if (vo.getCode().equals("wxpay")) {
					wxpayPosition = i;
					selectedPayCode = vo.getCode();
				}
			}
			// The code is re-read from the list at wxpayPosition, so the default code and the
			// highlighted row agree.
			if(wxpayPosition < count){
				selectedPayCode = paymentsList.get(wxpayPosition).getCode();
			}else{
				selectedPayCode = "";
			}
			
			payListView.setPayments(paymentsList);
			payListView.setSelectPosition(wxpayPosition);
		}
		// 判断是否有收货地址
		if (orderVo.getShipping_info() != null) {
			noText.setText(orderVo.getShipping_info().getShip_idcard());
			AppUtils2.displayImage2(orderVo.getShipping_info()
					.getShip_idcard_positive(), idCardFrontImage);
			AppUtils2.displayImage2(orderVo.getShipping_info()
					.getShip_idcard_reverse(), idCardBackImage);
	
			nameText.setText(orderVo.getShipping_info().getShip_name());
			addText.setText(orderVo.getShipping_info()
					.getShipping_address_long());
			phoneText.setText(orderVo.getShipping_info().getShip_mobile());
		}
		orderTimeText.setText(DateUtils.formatDateTimeSeconds(orderVo
				.getCreate_time()));
		orderNoText.setText(orderVo.getOrder_no());
		// The order amount and the total show the same formatted amount.
		orderMoneyText.setText(getString(R.string.money_str,
				AppUtils2.formatDouble(orderVo.getAmount())));
		orderAllMoneyText.setText(getString(R.string.money_str,
				AppUtils2.formatDouble(orderVo.getAmount())));
	}
	
	/**
	 * Created on first use in showPasswordDialog and reused afterwards.
	 */
	AppDialog passwordDialog;

	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what) {
		case 505:
			ToastUtil.showToast(this, getString(R.string.no_net_work));
			break;
		case 106:
			if (msg.obj != null && msg.obj instanceof String) {
				ToastUtil.showToast(this, msg.obj.toString());
			} else {
				ToastUtil.showToast(this, "支付失败");
			}
			break;
		case 105: {
			AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay_success");
			// The later setResult(RESULT_OK, data) replaces this value before finish, so the
			// caller receives RESULT_OK.
			setResult(RESULT_CANCELED);
			//支付成功
			Intent intent;
			if(isGroupOrder){// 团购订单完成
				intent = new Intent(this, GroupGoodsOrderCompleteActivity.class);
				intent.putExtra("order_no", orderVo.getOrder_no());
			}else{ // 商品订单完成
				intent = new Intent(this, PaySuccessActivity.class);
			}
			// The launching Intent is reused as result data, with "finished" set to true.
			Intent data = this.getIntent();
			data.putExtra("finished", true);
			setResult(RESULT_OK, data);
			startActivity(intent);
			finish();
			break;
		}
		case 164://订单是否可以支付的返回信息
			CheckPayVo vo=(CheckPayVo) msg.obj;
			if(vo.isOrder_no()){
				if(selectedPayCode.equals("wallet")){
					// The wallet needs balance minus amount to be 0 or more. With a balance of
					// 50.00, an amount of 49.90 proceeds, while 50.01 gives the
					// insufficient-balance toast.
					if(orderVo.getWallet_amount() - orderVo.getAmount() >=0){
						// A value below 1 means no pay password is set. Request code 777 comes
						// back to onActivityResult, which sets it to 1, so the next confirm
						// reaches the dialog.
						if(orderVo.getIs_password()<1){
							ToastUtil.showToast(this, "请先设置支付密码");
							startActivityForResult(new Intent(this, ChangePayPwdActivity.class), 777);
						}else{
							showPasswordDialog(String.valueOf(orderVo.getAmount()));
						}
					}else{
						ToastUtil.showToast(this, "钱包余额不足");
					}
					
				}else if(selectedPayCode.equals("wxpay")){//微信支付
					WxPayManager wxPayManager = new WxPayManager(this);
					// The amount is scaled by 100 to the smallest currency unit, and the cast to
					// long drops any fraction.
					wxPayManager.pay((long) AppUtils2.multiplyToFloat(""+orderVo.getAmount(), "100"), orderVo.getOrder_no(),getResources().getString(R.string.app_pay_goods));
					
				}else if (selectedPayCode.equals("alipay")){
					// Alipay gets the order number, the amount as a string and the notify URL; its
					// outcome is reported through PayResultListener.
					new PaymentHelper(this,new PayResultListener(this), orderVo.getOrder_no(), 
							String.valueOf(orderVo.getAmount()), AppConfig.alipayNotifyUrl, getResources().getString(R.string.app_pay_goods));
				}
			}else{
				// The server refused payment, so its message is shown.
				ToastUtil.showToast(this,vo.getMess());
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comfirm:
			if(TextUtils.isEmpty(selectedPayCode)){
				ToastUtil.showToast(this, "请选择支付方式");
				return;
			}
			// Only "cmbbank" skips the server check and goes straight to CmbPayActivity with the
			// "common" type.
			if(!selectedPayCode.equals("cmbbank")){
				presenter.checkOrderPay(orderVo.getOrder_no());
			}else{
				CmbPayActivity.start(this, orderVo.getOrder_no(),"common");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null item leaves the previous selection in place.
		PaymentsVo vo = payListView.getItem(position);
		if (vo != null) {
			selectedPayCode = vo.getCode();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches request 777 from the password prompt; only RESULT_OK with "state" true marks the
		// password as set.
		if(requestCode == 777 && resultCode == RESULT_OK){
			if(data != null){
				boolean result = data.getBooleanExtra("state", false);
				if(result){
					//支付密码设置成功
					if(orderVo != null){
						orderVo.setIs_password(1);//设置状态
					}
				}
			}
		}
	}
	
	/**
	 * The amount string is passed for display in the dialog; the dialog is built once and shown
	 * again on later calls.
	 */
	private void showPasswordDialog(String money){
		if (passwordDialog == null) {
			passwordDialog = new AppDialog(0, this, "请输入余额支付密码", "请输入余额支付密码", money, new PayPasswordListener(this), "取消","确定");
			passwordDialog.show();
		}else{
			passwordDialog.show();
		}
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void onEventMainThread(CommonVo commonVo){
		if(commonVo.getStatus()==1){
			AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay_success");
			ToastUtil.showToast(this,"支付成功");
			Intent intent;
			if(isGroupOrder){// 团购订单完成
				intent = new Intent(this, GroupGoodsOrderCompleteActivity.class);
				intent.putExtra("order_no", orderVo.getOrder_no());
			}else{ // 商品订单完成
				intent = new Intent(this, PaySuccessActivity.class);
			}
			Intent data = this.getIntent();
			data.putExtra("finished", true);
			setResult(RESULT_OK, data);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
