/*
 * Shows the user's coffee orders on two swipeable pages: not yet consumed (status "0", tab 0) and
 * completed (status "1", tab 1). Each page is an XListView with pull-to-refresh and load-more. Tab
 * 0 requests go through loader and tab 1 requests through paidLoader. Both reply to
 * handleMessage2, which picks the list by arg1 and then replaces or appends rows depending on the
 * refreshUnpaid or refreshPaid flag set before the request. loadState separates a first load,
 * which fails to the error view, from a later one, which fails to a toast. onCreate asks only for
 * tab 0. Row actions open detail or evaluation screens for a result, and a "finished" result
 * reloads the current tab.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.TabReplyHandler;
import com.syrizo.kkshop.adapter5.CoffeeOrderAdapter;
import com.syrizo.kkshop.adapter5.ViewPagerAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.coffee.UserCoffeeOrderVo;
import com.syrizo.kkshop.model.param.CoffeeParam;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CoffeeOrderActivity extends BaseSwipeBackActivity implements
		CoffeeOrderAdapter.CoffeeOrderActionListener, XListView.IXListViewListener {
	private ViewPager viewPager;
	private List<View> pages;
	private ViewPagerAdapter pagerAdapter;
	private TextView tv_unconsumption, tv_consumption;
	/**
	 * Picks which tab onRefresh, onLoadMore, onRetry and onActivityResult act on. It starts at 0.
	 */
	int currentTab = 0;

	/**
	 * When true, the next reply for that tab replaces its rows. When false, the reply is appended.
	 * onRefresh, onRetry and onActivityResult set it; onLoadMore clears it.
	 */
	boolean refreshUnpaid = false;
	boolean refreshPaid =  false;
	/**
	 * 0 means a first load, where a failure shows the error view. onLoadMore sets 3, so a failed
	 * load-more shows a toast instead and resets this to 0.
	 */
	int loadState = 0;
	boolean reloadUnpaid = false;
	boolean reloadPaid = false;
	String pullDown = "down";
	private String pullUp = "up";
	ApiClient loader;
	/** Asks for the completed tab's orders, whose replies carry tab 1 in arg1. */
	ApiClient paidLoader;
	CoffeeOrderAdapter unpaidAdapter, paidAdapter;
	private XListView unpaidList,paidList;
	private RelativeLayout unpaidEmptyView, paidEmptyView;
	private List<UserCoffeeOrderVo> unpaidOrders;
	private List<UserCoffeeOrderVo> consumedOrders;
	private TextView goShopButton;
	CoffeeParam param;
	private ImageView backButton;

	@Override
	protected int getLayoutResource() {
		return R.layout.coffee_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// loader gets the base handler directly, while paidLoader wraps it so replies are tagged
		// as tab 1.
		loader = new ApiClient(this, handler);
		paidLoader = new ApiClient(this, new TabReplyHandler(handler, 1));
		param = new CoffeeParam();
		param.setStatus("0");
		param.setPull(pullDown);
		loader.getCateringOrderList(param);
		// The loading overlay shown here is hidden at the start of handleMessage2, whatever the
		// reply is.
		showLoading();
	}

	/** Stops both lists' pull-to-refresh and load-more spinners. */
	private void stopListSpinners() {
		unpaidList.stopRefresh();
		unpaidList.stopLoadMore();
		paidList.stopRefresh();
		paidList.stopLoadMore();
	}

	@Override
	public void handleMessage2(Message message) {
		// tab is read before the switch because only the order-list case (134) uses it.
		hideLoading();
		int tab = message.arg1;
		switch (message.what) {
			// what 0 and 505 stop the spinners on both lists, since the failed request could have
			// come from either tab.
			case 0:
				stopListSpinners();
				if(loadState == 0){
					showErrorView();
				}else{
					loadState = 0;
					ToastUtil.show(this,getResources().getString(R.string.server_data_error));
				}
				break;
			case 505:
				stopListSpinners();
				if(loadState == 0){
					showErrorView();
				}else{
					loadState = 0;
					ToastUtil.show(this,getResources().getString(R.string.no_net_work));
				}
				break;
			case 134:
				List<UserCoffeeOrderVo> orders = (List<UserCoffeeOrderVo>) message.obj;
				if (orders != null && orders.size() > 0) {
					// Replies go into the tab that asked for them, as paidLoader marks it in arg1, not
					// into whichever tab is selected when they arrive.
					switch (tab) {
						case 0:// 未消费
							// unpaidOrders is set only from a non-empty reply, so it is either
							// null or non-empty. onLoadMore relies on this when it reads the last
							// element.
							unpaidOrders = orders;
							if(loadState == 8)
								reloadUnpaid = false;
							// The first reply for a tab creates its adapter, whatever the refresh
							// flag says. Later replies go through setOrders or addOrders.
							if (unpaidAdapter == null) {
								unpaidAdapter = new CoffeeOrderAdapter(this,	orders,0);
								unpaidAdapter.setListener(this);
								unpaidAdapter.setListener(this);
								unpaidList.setAdapter(unpaidAdapter);
							} else {
								if(refreshUnpaid){
									unpaidAdapter.setOrders(orders);
									unpaidAdapter.notifyDataSetChanged();
									unpaidList.stopRefresh();
								}else{
									unpaidAdapter.addOrders(orders);
									unpaidAdapter.notifyDataSetChanged();
									unpaidList.stopLoadMore();
								}
							}
							if (unpaidAdapter.getCount() < 1) {
								unpaidList.setEmptyView(unpaidEmptyView);
							}
							break;
						case 1://已完成
							// consumedOrders keeps only the latest page, not every row shown, so
							// onLoadMore continues from that page's last id.
							consumedOrders = orders;
							if(loadState == 8)
								reloadPaid = false;
							if (paidAdapter == null) {
								paidAdapter = new CoffeeOrderAdapter(this,orders,1);
								paidAdapter.setListener(this);
								paidList.setAdapter(paidAdapter);
							} else {
								if(refreshPaid){
									paidAdapter.setOrders(orders);
									paidAdapter.notifyDataSetChanged();
									paidList.stopRefresh();
								}else{
									paidAdapter.addOrders(orders);
									paidAdapter.notifyDataSetChanged();
									paidList.stopLoadMore();
								}
							}
							if (paidAdapter.getCount() < 1) {
								paidList.setEmptyView(paidEmptyView);
							}
							break;
						default:
							break;
					}
				} else {
					// An empty reply stops both spinners; an empty refresh clears the rows. With rows
					// still shown it means the end of the list, otherwise the empty view is shown.
					switch (tab) {
						case 0:
							unpaidList.stopRefresh();
							unpaidList.stopLoadMore();
							if(refreshUnpaid && unpaidAdapter != null){
								unpaidAdapter.setOrders(new ArrayList<UserCoffeeOrderVo>());
								unpaidAdapter.notifyDataSetChanged();
							}
							if(unpaidAdapter == null || unpaidAdapter.getCount() < 1){
								unpaidList.setEmptyView(unpaidEmptyView);
							}else{
								ToastUtil.show(this,getResources().getString(R.string.no_more_data));
							}
							break;
						case 1:
							paidList.stopLoadMore();
							paidList.stopRefresh();
							if(refreshPaid && paidAdapter != null){
								paidAdapter.setOrders(new ArrayList<UserCoffeeOrderVo>());
								paidAdapter.notifyDataSetChanged();
							}
							if(paidAdapter == null || paidAdapter.getCount() < 1){
								paidList.setEmptyView(paidEmptyView);
							}else{
								ToastUtil.show(this,getResources().getString(R.string.no_more_data));
							}
							break;
					}
				}
				break;
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tv_unconsumption = (TextView) findViewById(R.id.unconsumption);
		tv_consumption = (TextView) findViewById(R.id.consumption);
		tv_unconsumption.setSelected(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		View unpaidFragment = inflater.inflate(
				R.layout.coffee_order_uncomsumption, null);
		View consumedFragment = inflater.inflate(
				R.layout.coffee_order_comsumption, null);
		unpaidList = (XListView) unpaidFragment
				.findViewById(R.id.coffee_order_unconsumption);
		paidList = (XListView) consumedFragment
				.findViewById(R.id.coffee_order_consumption);

		unpaidEmptyView = (RelativeLayout) unpaidFragment.findViewById(R.id.rl_empty);
		// Both pages contain a tv_go button. The field ends up holding the second one, but both
		// get this activity as their click listener.
		goShopButton = (TextView) unpaidFragment.findViewById(R.id.tv_go);
		goShopButton.setOnClickListener(this);
		paidEmptyView = (RelativeLayout) consumedFragment.findViewById(R.id.rl_empty);
		goShopButton = (TextView) consumedFragment.findViewById(R.id.tv_go);
		goShopButton.setOnClickListener(this);
		unpaidList.setPullLoadEnable(true);
		unpaidList.setPullRefreshEnable(true);
		unpaidList.setXListViewListener(this);

		paidList.setPullLoadEnable(true);
		paidList.setPullRefreshEnable(true);
		paidList.setXListViewListener(this);
		pages = new ArrayList<View>();
		pages.add(unpaidFragment);
		pages.add(consumedFragment);
		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		// OrderPageChangeListener receives this activity, and resetTabs and selectTab are public
		// so it can keep the tab headers in step with swipes.
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
		backButton = (ImageView) findViewById(R.id.imgbcak);
		backButton.setOnClickListener(this);
		tv_unconsumption.setOnClickListener(this);
		tv_consumption.setOnClickListener(this);
	}

	/**
	 * 用来重置header的状态
	 */
	public void resetTabs() {
		tv_consumption.setSelected(false);
		tv_unconsumption.setSelected(false);

	}

	/**
	 * 选中header
	 *
	 * @param p
	 */
	public void selectTab(int p) {
		switch (p) {
			case 0:
				tv_unconsumption.setSelected(true);
				break;
			case 1:
				tv_consumption.setSelected(true);
				break;
		}
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.imgbcak:
				finish();
				break;
			case R.id.tv_go:
				// Posts "BackToHome" and then "gotocoffee_event" on the default EventBus. This
				// screen does not finish itself here.
				EventBus.getDefault().post("BackToHome");
				EventBus.getDefault().post("gotocoffee_event");
				break;
			// tab 切换
			case R.id.unconsumption:
				// Clearing both headers before selecting one keeps exactly one tab highlighted.
				resetTabs();
				tv_unconsumption.setSelected(true);
				viewPager.setCurrentItem(0);
				break;
			case R.id.consumption:
				resetTabs();
				tv_consumption.setSelected(true);
				viewPager.setCurrentItem(1);
				break;
		}
	}
	@Override
	public void onRefresh() {
		// A refresh does not change loadState, so if it fails while loadState is 0, the full error
		// view is shown.
		switch (currentTab) {
			case 0:
				refreshUnpaid = true;
				param = new CoffeeParam();
				param.setStatus("0");
				param.setPull(pullDown);
				loader.getCateringOrderList(param);
				break;
			case 1:
				refreshPaid = true;
				param = new CoffeeParam();
				param.setStatus("1");
				// The tab 1 refresh sends only status "1".
				paidLoader.getCateringOrderList(param);
				break;
		}

	}

	@Override
	public void onLoadMore() {
		// Set before the request so that a failed load-more shows a toast rather than the error
		// view.
		loadState = 3;
		switch (currentTab) {
			case 0:
				refreshUnpaid = false;
				param = new CoffeeParam();
				param.setStatus("0");
				param.setPull(pullUp);
				// If the last page ended with id 57, this asks for status "0", pull "up", last 57.
				// With no order loaded on this tab yet, it asks again without last.
				if (unpaidOrders != null)
					param.setLast(unpaidOrders.get(unpaidOrders.size() - 1).getId());
				loader.getCateringOrderList(param);
				break;
			case 1:
				refreshPaid = false;
				param = new CoffeeParam();
				// The same rule as tab 0 applies: with no earlier page, the request has no last
				// id.
				if (consumedOrders != null)
					param.setLast(consumedOrders.get(consumedOrders.size() - 1).getId());
				param.setPull(pullUp);
				param.setStatus("1");
				paidLoader.getCateringOrderList(param);
				break;
		}
	}

	@Override
	protected void onRetry() {
		switch (currentTab) {
			case 0:
				refreshUnpaid = true;
				param = new CoffeeParam();
				param.setPull(pullDown);
				param.setStatus("0");
				loader.getCateringOrderList(param);
				// Retry asks for the first page of the current tab again and covers the screen
				// with the loading overlay until the reply arrives.
				showLoading();
				break;
			case 1:
				refreshPaid = true;
				param = new CoffeeParam();
				param.setPull(pullDown);
				param.setStatus("1");
				paidLoader.getCateringOrderList(param);
				showLoading();
				break;
		}
	}

	@Override
	public void onPayClick(UserCoffeeOrderVo order) {
		Intent intent = new Intent();
		intent.setClass(this,CoffeeOrderDetailActivity.class);
		intent.putExtra("order_id", order.getId());
		// All three child screens use request code 0. onActivityResult does not check it and only
		// looks for the "finished" extra.
		startActivityForResult(intent, 0);

	}

	@Override
	public void onEvaluateClick(UserCoffeeOrderVo order) {
		Intent intent = new Intent();
		intent.setClass(this,CoffeeOrderEvaluateActivity.class);
		intent.putExtra("order_id",order.getId());
		startActivityForResult(intent, 0);
	}

	@Override
	public void onItemClick(int pos, UserCoffeeOrderVo order) {
		Intent intent = new Intent();
		intent.setClass(this, CoffeeOrderDetailActivity.class);
		// The row position goes to the detail screen as "flag", next to "order_id".
		intent.putExtra("flag", pos);
		intent.putExtra("order_id", order.getId());
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result Intent with "finished" set to true triggers a reload. Cancelling or
		// returning no data leaves the lists as they are.
		if(data != null && data.getBooleanExtra("finished", false)){
			switch (currentTab) {
				case 0:
					refreshUnpaid = true;
					param = new CoffeeParam();
					param.setStatus("0");
					// This reload sets the status but no pull direction, and refreshUnpaid makes
					// the reply replace the rows.
					loader.getCateringOrderList(param);
					break;
				case 1:
					refreshPaid = true;
					param = new CoffeeParam();
					param.setStatus("1");
					paidLoader.getCateringOrderList(param);
					break;
			}
			// Both reload flags are set whichever tab was reloaded. A reply handled while
			// loadState is 8 clears the flag for its own tab.
			reloadUnpaid = true;
			reloadPaid = true;
		}
	}
}
