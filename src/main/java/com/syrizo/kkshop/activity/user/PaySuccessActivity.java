/*
 * Confirmation screen after payment. It reads the order kind from the launching Intent and clears
 * the shared coffee cart state for coffee orders. It then requests getOrderPayed(goodType) and
 * fills two header texts from reply 105 and the goods list from reply 138. The header buttons
 * either post home events and close, or open the matching order list.
 */
package com.syrizo.kkshop.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.adapter5.GoodsGridAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 支付完成显示
 */
@SuppressLint("InflateParams")
public class PaySuccessActivity extends BaseSwipeBackActivity implements
		GoodsGridAdapter.GoodsClickListener {

	private int goodType;

	private ListView goodsListView;

	private TextView favorableText;
	private TextView orderText;

	private LinearLayout goodsContainer;

	private GoodsGridAdapter goodsAdapter;

	private ApiClient presenter;

	private List<GoodVo> goodsList;

	private TextView firstText;

	private TextView secondText;
	
	private Boolean isCoffeeOrder;
	private boolean isGroupOrder;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_baselv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("订单完成");
		// Defaults to 0 and is sent to getOrderPayed. PayActivity starts this screen without
		// extras, so it gets 0 and a non-coffee order.
		goodType = getIntent().getIntExtra("goodtype", 0);
		goodsListView = (ListView) findViewById(R.id.listview);

		isCoffeeOrder = getIntent().getBooleanExtra("coffee_order", false);
		isGroupOrder = getIntent().getBooleanExtra("is_group", false);
		// Resets the static cart state (paramMap, cateringList, cartCount) once a coffee order is
		// paid.
		if(isCoffeeOrder){//是咖啡订单
			AppConfig.paramMap.clear();
			AppConfig.cateringList.clear();
			CoffeeAddCartPanel.cartCount = 0;
		}
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_paysu_head, null);
		// The header is added before setAdapter below, because older ListView versions reject
		// headers added after an adapter is set.
		goodsListView.addHeaderView(headerView);
		View line = headerView.findViewById(R.id.v_line);
		line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		goodsContainer = (LinearLayout) findViewById(R.id.ll_regood);
		goodsContainer.setBackgroundColor(getResources().getColor(
				R.color.transparent));

		firstText = (TextView) findViewById(R.id.tv_1);
		secondText = (TextView) findViewById(R.id.tv_2);

		favorableText = (TextView) findViewById(R.id.tv_favorable);
		orderText = (TextView) findViewById(R.id.tv_order);
		favorableText.setOnClickListener(this);
		orderText.setOnClickListener(this);

		goodsAdapter = new GoodsGridAdapter(this, this);
		goodsListView.setAdapter(goodsAdapter);
		presenter = new ApiClient(this, handler);
		presenter.getOrderPayed(goodType);
		// The loader stays up until handleMessage2 calls hideLoading on any reply.
		showLoading();
	}

	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		hideLoading();
		switch (msg.what) {
		case 106:
			ToastUtil.showToast(this, getString(R.string.server_data_error));
			break;
		case 505:
			ToastUtil.showToast(this, getString(R.string.no_net_work));
			break;
		case 105: {
			// Up to two lines are used. Two or more show both texts; one shows the first and hides
			// the second; an empty list hides the second and leaves the first at its layout text.
			List<String> firstlist = (List<String>) msg.obj;
			// Every successful reply asks EventBus subscribers to refresh their order lists.
			EventBus.getDefault().post("order_refresh");
			if (firstlist.size() > 1) {
				secondText.setVisibility(View.VISIBLE);
				firstText.setText(firstlist.get(0));
				secondText.setText(firstlist.get(1));
			} else {
				if (firstlist.size() == 1) {
					firstText.setText(firstlist.get(0));
				}
				secondText.setVisibility(View.GONE);
			}
			break;
		}
		case 138: {
			// Each 138 reply replaces the recommended goods entirely.
			goodsList = (List<GoodVo>) msg.obj;
			goodsAdapter.replaceData(goodsList);
			goodsAdapter.notifyDataSetChanged();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.tv_favorable:// 返回主页
			// Both events are posted before finishing, so listeners can switch to the home tab.
			EventBus.getDefault().post("BackToHome");
			EventBus.getDefault().post("gotoindex");
			finish();
			break;
		case R.id.tv_order://查看订单
			Intent intent;
			// Coffee orders open the coffee order list; every other order opens the goods order
			// list.
			if(isCoffeeOrder){//是咖啡订单
				intent = new Intent(this, CoffeeOrderActivity.class);
			}else{
				intent = new Intent(this, GoodsOrderActivity.class);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onGoodsClick(String goodId) {
		Intent intent = new Intent();
		intent.setClass(this, GoodsDetailActivity.class);
		intent.putExtra("good_id", goodId);
		startActivity(intent);
	}
}
