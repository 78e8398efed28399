/*
 * Confirms a K coin order for one goods item passed in through the goodsDetail extra. onCreate
 * sends a confirm request for quantity 1 with goods type "3". The 149 reply fills in the address,
 * goods row, total and shipping options. The user can add or pick an address in the address
 * screens, whose results update address and noAddress in onActivityResult. Committing sends a
 * create request; a 150 reply with status 1 takes the order's K coin amount off the logged-in
 * user's stored balance and closes the screen.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.user.AddAddressActivity;
import com.syrizo.kkshop.activity.user.AddressManagerActivity;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.category.GoodsDetailVo;
import com.syrizo.kkshop.model.param.CreateOrderParam;
import com.syrizo.kkshop.model.param.KKOrderConfirmParam;
import com.syrizo.kkshop.model.user.ComfirmOrderVo;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * @description KK币订单确认页面
 */
public class KKMoneyOrderConfirmActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	private GoodsDetailVo goodsDetail;
	private RelativeLayout addressLayout;
	private TextView tvName;
	private TextView tvPhone;
	private TextView tvAddress;
	private TextView tvNo;
	private TextView supplierName;
	private ImageView goodsImage;
	private TextView goodsComments;
	private TextView goodsPrice;
	private TextView goodsCount;
	private RelativeLayout emptyView;
	private TextView commitButton;
	private TextView valueText;
	private ImageView backButton;
	private RelativeLayout emptyAddressLayout;
	TextView shipText;
	private RelativeLayout shipLayout;
	private UserAddressVo address;
	private ShopApi2 dataRequest;
	/**
	 * Built once in onCreate. If the goodsDetail extra is missing, it is still sent, with none of
	 * its fields set.
	 */
	private KKOrderConfirmParam confirmParam;
	/**
	 * Last confirm reply; the commit and the address-row click both read its address and shipping
	 * lists.
	 */
	private ComfirmOrderVo orderVo;
	private CreateOrderParam createParam;
	/**
	 * 0 sends error replies to the full error view. Commit sets it to 1 so errors become toasts,
	 * and the error branch resets it to 0.
	 */
	private int submitState = 0;
	/**
	 * Chooses the screen a tap on the empty-address row opens: the add form when true, the address
	 * manager when false.
	 */
	private boolean noAddress = false;
	/**
	 * Shipping id sent with the order; when empty, commit falls back to the first option from the
	 * confirm reply.
	 */
	String shippingId = "";
	String[] shippingNames;
	int shippingIndex = 0;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_kk_goods_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// The extra is read after the views are bound, and the confirm request is sent with the
		// handler from the base activity, so the 149 reply can fill those views.
		goodsDetail = (GoodsDetailVo) getIntent().getSerializableExtra("goodsDetail");
		dataRequest = new ShopApi2(this, handler);
		confirmParam = new KKOrderConfirmParam();
		if (goodsDetail != null) {
			confirmParam.setStock_ids(goodsDetail.getGoods_stock_id());
			confirmParam.setSupplier_id(goodsDetail.getSupplier_id());
			confirmParam.setQty("1");
			confirmParam.setGoods_id(goodsDetail.getGoods_id());
			confirmParam.setGoods_type("3");
		}
		dataRequest.confirmOrder(confirmParam);
		SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stores 100 under "tagint" in the "is_remain" preferences each time this screen opens;
		// commit writes it synchronously.
		editor.putInt("tagint", 100);
		editor.commit();
		showLoading();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.kk_goods_detail_back_imageview);
		backButton.setOnClickListener(this);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvAddress = (TextView) findViewById(R.id.tv_add);
		tvNo = (TextView) findViewById(R.id.tv_no);
		supplierName = (TextView) findViewById(R.id.supplier_name);
		goodsImage = (ImageView) findViewById(R.id.goodsimg);
		goodsComments = (TextView) findViewById(R.id.goodscoments);
		goodsPrice = (TextView) findViewById(R.id.goodsprice);
		goodsCount = (TextView) findViewById(R.id.goodscount);
		// emptyView and emptyAddressLayout both look up R.id.rl_empty, so they refer to the same
		// view and clicks on it reach onViewClick.
		emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
		emptyView.setOnClickListener(this);
		addressLayout = (RelativeLayout) findViewById(R.id.address_linearlayout);
		addressLayout.setOnClickListener(this);
		valueText = (TextView) findViewById(R.id.kk_goods_detail_value);
		commitButton = (TextView) findViewById(R.id.kk_goods_detail_commit);
		commitButton.setOnClickListener(this);
		emptyAddressLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		emptyAddressLayout.setOnClickListener(this);
		shipLayout = (RelativeLayout) findViewById(R.id.rl_ship);
		shipText = (TextView) findViewById(R.id.tv_ship);
	}

	/**
	 * @param msg 请求返回的消息
	 * @description：处理订单确认与订单提交的返回
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage2(Message msg) {
		// Every reply hides the loading dialog first, whatever its code.
		hideLoading();
		switch (msg.what) {
		case 149: // 确认订单数据
			this.orderVo = (ComfirmOrderVo) msg.obj;
			bindOrder(orderVo);
			break;
		case 0: // 服务器数据错误
			if (submitState == 0) {
				showErrorView();
			} else {
				submitState = 0;
				ToastUtil.show(this,getResources().getString(R.string.server_data_error));
			}
			break;
		case 505: // 网络不可用
			if (submitState == 0) {
				showErrorView();
			} else {
				submitState = 0;
				ToastUtil.show(this,getResources().getString(R.string.no_net_work));
			}
			break;
		case 1: // 提示信息
			// A non-empty message is shown as a toast and the screen closes; an empty one shows
			// the error view.
			String successMessage = (String) msg.obj;
			if (!TextUtils.isEmpty(successMessage)) {
				ToastUtil.show(getApplicationContext(), successMessage);
				finish();
			} else {
				showErrorView();
			}
			break;
		case 150: // 提交订单结果
			CommonVo commonVo = (CommonVo) msg.obj;
			// Only status 1 counts as success. Otherwise the server's message is shown, or a
			// generic failure text when that message is empty, and the screen stays open.
			if (commonVo.getStatus() == 1) {
				ToastUtil.show(this,"订单提交成功");
				// 扣除本次订单使用的K币
				UserLoginVo loginVo = KKshopApplication.getInstance().getLoginUser();
				// The new balance is AppUtils2.subtractDecimalStrings applied to the user's
				// current integral and the integral amount of the last confirm reply, written back
				// onto the shared login user.
				loginVo.setIntegral(AppUtils2.subtractDecimalStrings(loginVo.getIntegral(), orderVo.getIntegral_amount()));
				finish();
			} else if (!TextUtils.isEmpty(commonVo.getMessage())) {
				ToastUtil.show(this,commonVo.getMessage());
			} else {
				ToastUtil.show(this,"订单提交失败");
			}
			break;
		}
	}

	private void bindOrder(ComfirmOrderVo order) {
		if (order != null) {
			List<UserAddressVo> addressList = order.getAddress_list();
			if (addressList != null && addressList.size() != 0) {
				// The first address in the reply becomes the default delivery address and the
				// address row replaces the empty prompt.
				this.address = addressList.get(0);
				noAddress = false;
				emptyView.setVisibility(View.GONE);
				addressLayout.setVisibility(View.VISIBLE);
				UserAddressVo addressVo = addressList.get(0);
				tvName.setText(addressVo.getShip_name());
				tvPhone.setText(addressVo.getShip_mobile());
				hideNumber(addressVo.getShip_idcard());
				tvAddress.setText(addressVo.getRegion_name() + addressVo.getShip_address());
			} else {
				emptyView.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
				noAddress = true;
				address = null;
			}

			// Only the first goods item of the first cart group is shown, matching the single item
			// with quantity 1 that was requested.
			GoodVo goo = order.getCartGoods().get(0).getGoods().get(0);
			if (goo != null) {
				AppUtils2.displayImage2(goo.getImage(), goodsImage);
				goodsComments.setText(goo.getName());
				// The integral is cast to int, so a fractional value such as 12.8 shows as 12K币.
				goodsPrice.setText((int) goo.getIntegral() + "K币");
				goodsCount.setText("X" + goo.getQty());
			}
			valueText.setText("实付款: " + order.getIntegral_amount() + " K币");
		// The first shipping option is shown by default, and all option names are copied into
		// shippingNames for the shipping dialog.
		if (order.getShipping_list() != null && order.getShipping_list().size() > 0) {
		 shipText.setText(order.getShipping_list().get(0).getName());
		 this.shippingNames = new
		 String[order.getShipping_list().size()];
		 for (int j = 0; j < order.getShipping_list().size(); j++) {
		 this.shippingNames[j] = order.getShipping_list().get(j).getName();
		 }
		 }
		 // The listener is set even when there are no shipping options, and it receives the whole
		 // confirm reply.
		 shipLayout.setOnClickListener(new ShippingDialogClickListener(this,
		 order));
		}
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.rl_empty:
			// Request code 100 marks the add-address form and 200 the address manager;
			// onActivityResult reads each result differently.
			if (noAddress) {
				Intent intent = new Intent(this, AddAddressActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("goodstype", 0);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(this, AddressManagerActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("goodstype", 0);
				startActivityForResult(intent, 200);
			}
			break;
		case R.id.kk_goods_detail_back_imageview:
			finish();
			break;
		case R.id.address_linearlayout:
			// The manager is opened with tag 1 and the id of the first address from the confirm
			// reply, or "-1" when that reply had none. A later pick made in this screen does not
			// change this id.
			Intent intent = new Intent();
			intent.setClass(this, AddressManagerActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("tag", 1);
			String id = "";
			if (orderVo != null && orderVo.getAddress_list() != null && orderVo.getAddress_list().size() > 0) {
				id = orderVo.getAddress_list().get(0).getId();
			}
			intent.putExtra("goodstype", 0);
			intent.putExtra("id", TextUtils.isEmpty(id) ? "-1" : id);
			startActivityForResult(intent, 200);
			break;
		case R.id.kk_goods_detail_commit:
			// Set before the request so a failing reply is reported as a toast instead of
			// replacing the page with the error view.
			submitState = 1;
			createParam = new CreateOrderParam();
			if (address != null) {
				createParam.setAddress_id(address.getId());
				// A chosen shipping id wins. Otherwise the first option from the confirm reply is
				// used, and with no options the order goes out without one.
				if (!TextUtils.isEmpty(shippingId)) {
					createParam.setShipping_id(shippingId);
				} else {
					if (orderVo.getShipping_list() != null && orderVo.getShipping_list().size() > 0) {
						createParam.setShipping_id(orderVo.getShipping_list().get(0).getId());
					}
				}
				showLoading();
				dataRequest.createOrder(createParam);
			} else {
				ToastUtil.show(this,"请选择收货地址");
			}

			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// Only the first address of the returned list is used.
			if (resultCode == RESULT_OK && data != null) {
				List<UserAddressVo> mList = (List<UserAddressVo>) data.getSerializableExtra("list");
				if (mList != null && mList.size() > 0) {
					UserAddressVo addressVo = mList.get(0);
					if (addressVo != null) {
						noAddress = false;
						address = addressVo;
						emptyView.setVisibility(View.GONE);
						addressLayout.setVisibility(View.VISIBLE);
						tvName.setText(address.getShip_name());
						tvPhone.setText(address.getShip_mobile());
						hideNumber(address.getShip_idcard());
						tvAddress.setText(address.getRegion_name() + address.getShip_address());
					}
				}
			}
			break;
		case 200:
			if (resultCode == RESULT_OK && data != null) {
				// When no address comes back, a "no_address" value of 1 sets noAddress, so the
				// next tap on the empty prompt opens the add form; any other value leads back to
				// the manager.
				int type = data.getIntExtra("no_address", 0);
				UserAddressVo addressVo = (UserAddressVo) data.getSerializableExtra("userAddressVo");
				if (addressVo != null) {
					// A returned address replaces the current one and is the one sent on commit.
					address = addressVo;
					emptyAddressLayout.setVisibility(View.GONE);
					addressLayout.setVisibility(View.VISIBLE);
					tvName.setText(addressVo.getShip_name());
					tvPhone.setText(addressVo.getShip_mobile());
					hideNumber(addressVo.getShip_idcard());
					tvAddress.setText(addressVo.getRegion_name() + addressVo.getShip_address());
				} else {
					if (type == 1) {
						noAddress = true;
					} else {
						noAddress = false;
					}
					address = null;
					emptyAddressLayout.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	private void hideNumber(String number) {
		// Always hides the ID number row; the number passed in is not used.
		tvNo.setVisibility(View.GONE);
	}

}
