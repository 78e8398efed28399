/*
 * Loads the details of one exchange code for a store, lets the user pick a seat from a grid or a
 * web map, and sends the exchange. The store comes from the intent when a shop name is passed, and
 * otherwise from the CurrentStoreId preferences. Those preferences are read again whenever a
 * started activity returns, and the details are then reloaded. Every reply goes through
 * handleMessage2: a detail reply fills the views through bindDetail, and a successful commit
 * returns result code 1 and closes the screen.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.store.ExperenceStoreListActivity;
import com.syrizo.kkshop.adapter5.SeatNumberAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.CouponCafeCommitParam;
import com.syrizo.kkshop.model.param.CouponCafeParam;
import com.syrizo.kkshop.model.user.ExchangeDetailVo;
import com.syrizo.kkshop.ui.CustomGridView;
import com.syrizo.kkshop.ui.MyWebView;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailActivity extends BaseSwipeBackActivity {

	private TextView storeNameText;
	private TextView chooseShopText;
	private EditText messageInput;
	private ImageView backImageView;
	CustomGridView seatGrid;
	private Button commitButton;
	private RoundImageView iconImage;
	private TextView nameText;
	private TextView specText;
	private String shopName;
	String selectedSeat = "-1";
	
	SeatNumberAdapter seatAdapter;
	
	MyWebView mapWebView;
	private TextView mapToggleText;
	
	TextView numberText;
	float scale;
	int widthPx;
	int heightPx;
	
	List<String> seatList = new ArrayList<String>();
	
	private ApiClient requester;
	private String storeId = "9"; // 展示在哪个商店的ID
	private String storeName = ""; // 展示在哪个商店
	private CouponCafeParam cafeParam;
	WebViewClient webViewClient = new ExchangeDetailWebViewClient(this);
	private ExchangeDetailVo detail;
	private String exchangeCode = "";
	private String storesId;
	private String seatUrl;
	
	private CouponCafeCommitParam commitParam;
	
	/**
	 * 0 while details load, 1 once a commit is sent. It decides whether a failure replaces the
	 * screen with the error view or only shows a toast, and a failed commit resets it to 0.
	 */
	private int commitState = 0;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_exchange_detail;
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requester = new ApiClient(this, handler);
		exchangeCode = getIntent().getStringExtra("exchange_number");
		initViews();
		shopName = getIntent().getStringExtra("shop_name");
		// With no shop name, the coupon is not tied to one store. The saved current store is used,
		// falling back to the id already held in the field, and the choose-shop button stays
		// active.
		if(shopName==null){
			SharedPreferences sp = getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
			storeId = sp.getString("current_store_id", storeId);
			storeName = sp.getString("current_store_name", "");
		}else{
			storeId = getIntent().getStringExtra("id");
			storeName = getIntent().getStringExtra("shop_name");
		}
		cafeParam = new CouponCafeParam();
		cafeParam.setCode(exchangeCode);
		cafeParam.setStores_id(storeId);
		// First detail request; while commitState is 0, a failure reply replaces the screen with
		// the error view.
		requester.useCoffeeCoupon(cafeParam);
		showLoading();
	}
	
	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what) {
		case 0:
			if(commitState==0){
				showErrorView();
			}
			else{
				commitState = 0;
				ToastUtil.show(this, getResources().getString(R.string.server_data_error));
			}
			break;
		case 132:
			detail = (ExchangeDetailVo)msg.obj;
			bindDetail(detail);
			break;
		case 505:
			if(commitState==0){
				showErrorView();
			}
			else{
				commitState = 0;
				ToastUtil.show(this, getResources().getString(R.string.no_net_work));
			}
			break;
		case 133:
			CommonVo result = (CommonVo)msg.obj;
			// A status of 1 counts as success, and setResult(1) tells ExchangeActivity to take the
			// coupon out of its left list.
			if (result!=null&&result.getStatus()==1) {
				ToastUtil.show(ExchangeDetailActivity.this, "兑换成功");
				setResult(1);
				finish();
			}
			else{
				// Reset so that a failure during a later reload shows the error view again. A
				// server message is preferred over the default toast.
				commitState = 0;
				if (result!=null&&!TextUtils.isEmpty(result.getMessage())) {
					ToastUtil.show(ExchangeDetailActivity.this, result.getMessage());
				}
				else{
					ToastUtil.show(ExchangeDetailActivity.this, "兑换失败");
				}
			}
			break;
		}
	}
	
	private void bindDetail(ExchangeDetailVo detail){
		storesId = detail.getStores_id();
		// Cleared first so that a reload for another store does not keep seats from the earlier
		// detail.
		seatList.clear();
		if(detail.getSeatList()!=null&&detail.getSeatList().size()>0){
			seatList.addAll(detail.getSeatList());
		}
		AppUtils2.displayImage2(detail.getImageUrl(), iconImage);
		
		nameText.setText(detail.getName());
		
	    // Attributes are shown in parentheses, so attrs of large become (large).
	    specText.setText("("+detail.getAttrs()+")");
	    
	    storeNameText.setText(storeName);
	    
	    seatUrl = detail.getSeatUrl();
	    
	    mapWebView.loadUrl(AppUtils2.toFullUrl(seatUrl));
	    
	    // A new adapter is built on every bind over the shared seatList.
	    seatAdapter = new SeatNumberAdapter(this, seatList);
	    seatGrid.setAdapter(seatAdapter);
	    
		// Each bind adds one more layout listener, holding the detail just loaded.
		seatGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ExchangeDetailLayoutListener(this,detail));
	}
	
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_detail_back_imageview:
			finish();
			break;
		case R.id.exchange_detail_choose_shop:
			// Picking another store is allowed only when the intent named no shop.
			if(shopName==null){
				Intent intent = new Intent();
				intent.setClass(this, ExperenceStoreListActivity.class);
				startActivityForResult(intent, 0);
			}
			else {
				ToastUtil.show(this, "该商品只能在该店购买");
			}
			break;
		case R.id.exchange_detail_choose_map:
			// The map and the grid are toggled as a pair, so only one of them is visible at a
			// time.
			if(mapWebView.getVisibility()!=View.VISIBLE){
				mapWebView.setVisibility(View.VISIBLE);
				seatGrid.setVisibility(View.GONE);
			}else{
				mapWebView.setVisibility(View.GONE);
				seatGrid.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.exchange_detail_button_commit:
			// The text in numberText is what gets sent as the seat, so nothing is committed while
			// it is empty.
			if(TextUtils.isEmpty(numberText.getText().toString())){
				ToastUtil.show(this, "请选择座位号");
				return;
			}
			// Set before sending so that a failure reply shows a toast instead of replacing the
			// screen.
			commitState = 1;
			commitParam = new CouponCafeCommitParam();
			commitParam.setCode(exchangeCode);
			commitParam.setSeats(numberText.getText().toString());
			// Needs a bound detail: spec id and attributes come from the last detail reply, while
			// the store id is the one last requested.
			commitParam.setSpec_id(detail.getSpec_id());
			commitParam.setStores_id(storeId);
			commitParam.setAttrs(detail.getAttrs());
			commitParam.setMessage(messageInput.getText().toString());
			
			requester.commitCoffeeCoupon(commitParam);
			break;
		}
	}

	private void initViews() {
		storeNameText = (TextView)findViewById(R.id.exchange_detail_store_name);
		chooseShopText = (TextView)findViewById(R.id.exchange_detail_choose_shop);
		chooseShopText.setOnClickListener(this);
		messageInput = (EditText)findViewById(R.id.exchange_item_edittext);
		
		backImageView = (ImageView) findViewById(R.id.exchange_detail_back_imageview);
		backImageView.setOnClickListener(this);
		seatGrid = (CustomGridView) findViewById(R.id.exchange_detail_gridview);
		
		
		
		commitButton = (Button)findViewById(R.id.exchange_detail_button_commit);
		commitButton.setOnClickListener(this);
		iconImage = (RoundImageView)findViewById(R.id.exchange_detail_icon);
		nameText = (TextView)findViewById(R.id.exchange_detail_coffee_name);
		specText = (TextView)findViewById(R.id.exchange_detail_coffee_spec);
		
		mapWebView = (MyWebView)findViewById(R.id.exchange_detail_webview);
		mapWebView.setWebViewClient(webViewClient);
		// A wide viewport with overview mode fits the page to the view's width, and zoom lets the
		// user enlarge it.
		mapWebView.getSettings().setUseWideViewPort(true);
		mapWebView.getSettings().setLoadWithOverviewMode(true);
		mapWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mapWebView.getSettings().setUserAgentString(AppConfig.userAgent);
		mapWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mapWebView.getSettings().setJavaScriptEnabled(true);
		mapWebView.getSettings().setSupportZoom(true);
		mapWebView.setOnTouchListener(new ExchangeDetailTouchListener(this));
		mapWebView.getSettings().setBuiltInZoomControls(true);
		mapToggleText = (TextView)findViewById(R.id.exchange_detail_choose_map);
		mapToggleText.setOnClickListener(this);
		
		numberText = (TextView)findViewById(R.id.exchange_detail_number);
		
		seatGrid.setOnItemClickListener(new SeatItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SharedPreferences sp = getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
		// Runs for any return, whatever the result code, and falls back to the current store id
		// when none is saved.
		String id = sp.getString("current_store_id", storeId);
		storeName = sp.getString("current_store_name", "示例门店");
		storeId = id;
		
		cafeParam = new CouponCafeParam();
		cafeParam.setCode(exchangeCode);
		cafeParam.setStores_id(id);
		// The seat is cleared so that a seat chosen for the previous store cannot be committed
		// with the new one.
		numberText.setText(null);
		// commitState is left as is, so a failure of this reload shows the error view only while
		// no commit has set it to 1.
		requester.useCoffeeCoupon(cafeParam);
		showLoading();
	}
	
	
}
