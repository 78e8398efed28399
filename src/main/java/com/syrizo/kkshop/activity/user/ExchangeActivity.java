/*
 * Shows the user's exchange coupons in two swipeable tabs and lets the user add a coupon by code
 * or open one to redeem it. Each tab is an XListView with its own page number, refresh flag, list
 * and adapter. Page 1 of the left tab is requested in onCreate, and the right tab is requested the
 * first time its page is selected. Replies from both ApiClients reach handleMessage2, which picks
 * a tab by arg1 and, by that tab's refresh flag, either replaces its list or appends a page. A
 * successful redemption in ExchangeDetailActivity moves the coupon out of the left list and holds
 * it in pendingCoupon until the right tab is next shown.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.TabReplyHandler;
import com.syrizo.kkshop.adapter5.ExchangeAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.model.user.UserCouponParam;
import com.syrizo.kkshop.model.user.UserCouponVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换券
 *
 */
public class ExchangeActivity extends BaseSwipeBackActivity implements ExchangeAdapter.OnExchangeClickListener, XListView.IXListViewListener {

	/**
	 * Index in the left list of the coupon last opened; onActivityResult removes that index once
	 * the redemption succeeds.
	 */
	private int selectedPosition;
	
	private TextView leftTab;
	private TextView rightTab;
	private ViewPager viewPager;
	private ImageView backImage;
	
	// 当前Tab，0 left  1 right
	private int currentTab = 0;
	/**
	 * True while the tab's next reply answers a page-1 request, so the reply replaces the list and
	 * a failure shows the error view. False after a load more, so the reply is appended and a
	 * failure rolls the page number back.
	 */
	private boolean leftRefresh = true;
	private boolean rightRefresh = true;
	
	/**
	 * Page last requested for each tab, sent as a string. A refresh, a retry or a first load
	 * resets it to 1, and each load more raises it by one.
	 */
	private int leftPage = 1;
	private int rightPage = 1;
	
	private List<View> pageViews;
	
	private List<UserCouponVo> leftCoupons;
	private ExchangeAdapter leftAdapter;
	private RelativeLayout leftEmptyView;
	private XListView leftListView;
	
	private List<UserCouponVo> rightCoupons;
	private ExchangeAdapter rightAdapter;
	private RelativeLayout rightEmptyView;
	private XListView rightListView;
	
	private TextView addText;
	/**
	 * Coupon taken out of the left list after a successful redemption, waiting to be appended to
	 * the right list the next time that tab is selected; null when nothing waits.
	 */
	private UserCouponVo pendingCoupon;
	
	/**
	 * While true, request failures only show a toast and leave list state and page numbers alone.
	 * The add-result reply, a cancel of the dialog, a refresh or a load more clears it.
	 */
	boolean addingCoupon = false;
	AppDialog inputDialog;
	AddCouponParam addCouponParam;
	
	/**
	 * Rebuilt before every list request and then overwritten by the next one, so it cannot tell
	 * which tab a reply belongs to.
	 */
	private UserCouponParam couponParam;
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			// arg0 is the page index: 0 for the left page and 1 for the right, in the order
			// pageViews is filled in initViews.
			currentTab = arg0;
			if(currentTab==1){
				rightTab.setBackgroundResource(R.drawable.me_fragment_tab_right_selected);
				leftTab.setBackgroundResource(R.drawable.me_fragment_tab_left);
				rightTab.setTextColor(getResources().getColor(R.color.white));
				leftTab.setTextColor(getResources().getColor(R.color.me_fragment_common_color));
				// A null adapter means the right tab has never received data, so its first visit
				// loads page 1. Any pending coupon is dropped here instead of being appended.
				if (rightAdapter == null) {
					rightPage = 1;
					rightRefresh = true;
					couponParam = new UserCouponParam();
					couponParam.setType("2");
					couponParam.setStatus("0");
					try {
						couponParam.setPage(String.valueOf(rightPage));
					} catch (Exception e) {
						e.printStackTrace();
					}
					rightRequester.getCouponList(couponParam);
					pendingCoupon = null;
					showLoading();
				} else if(pendingCoupon!=null) {
					// the coupon used on the left tab is shown among the used ones
					rightCoupons.add(pendingCoupon);
					rightAdapter.setCoupons(rightCoupons);
					rightAdapter.notifyDataSetChanged();
					pendingCoupon = null;
				}
			}
			if (currentTab == 0 ){
				leftTab.setBackgroundResource(R.drawable.me_fragment_tab_left_selected);
				rightTab.setBackgroundResource(R.drawable.me_fragment_tab_right);
				leftTab.setTextColor(getResources().getColor(R.color.white));
				rightTab.setTextColor(getResources().getColor(R.color.me_fragment_common_color));
				// Reloads the left tab only while it still has no adapter, for example after its
				// first request failed.
				if (leftAdapter == null) {
					leftPage = 1;
					leftRefresh = true;
					couponParam = new UserCouponParam();
					couponParam.setType("2");
					couponParam.setStatus("1");
					try {
						couponParam.setPage(String.valueOf(leftPage));
					} catch (Exception e) {
						e.printStackTrace();
					}
					couponRequester.getCouponList(couponParam);
					showLoading();
				}
			}
		}
	}
	
	ApiClient couponRequester;
	/** Asks for the right tab's pages, whose replies carry tab 1 in arg1. */
	ApiClient rightRequester;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_exchange_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		showLoading();
		// Both clients end at the same handler. Only the right one is wrapped, and that wrapping
		// is how handleMessage2 tells the tabs apart.
		couponRequester = new ApiClient(this, handler);
		rightRequester = new ApiClient(this, new TabReplyHandler(handler, 1));
		couponParam = new UserCouponParam();
		couponParam.setType("2");
		couponParam.setStatus("1");
		try {
			couponParam.setPage(String.valueOf(leftPage));
		} catch (Exception e) {
			e.printStackTrace();
		}
		couponRequester.getCouponList(couponParam);
	}

	private void initViews() {
		leftTab = (TextView) findViewById(R.id.exchange_use_tab_left);
		rightTab = (TextView) findViewById(R.id.exchange_use_tab_right);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.exchange_viewpager);
		
		// Both pages inflate the same layout, so the ids repeat. Each lookup below must therefore
		// go through that page's own root view.
		View leftView = LayoutInflater.from(this).inflate(R.layout.activity_common_listview, null);
		View rightView = LayoutInflater.from(this).inflate(R.layout.activity_common_listview, null);
		leftEmptyView = (RelativeLayout) leftView.findViewById(R.id.rl_empty);
		rightEmptyView = (RelativeLayout) rightView.findViewById(R.id.rl_empty);
		leftListView = (XListView) leftView.findViewById(R.id.common_listview);
		rightListView = (XListView) rightView.findViewById(R.id.common_listview);
		leftListView.setPullLoadEnable(true);
		leftListView.setPullRefreshEnable(true);
		// One listener serves both lists; onRefresh and onLoadMore use currentTab to choose which
		// list to act on.
		leftListView.setXListViewListener(this);
		rightListView.setPullLoadEnable(true);
		rightListView.setPullRefreshEnable(true);
		rightListView.setXListViewListener(this);
		pageViews = new ArrayList<View>();
		pageViews.add(leftView);
		pageViews.add(rightView);
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(currentTab);
		backImage = (ImageView) findViewById(R.id.exchange_back_imageview);
		backImage.setOnClickListener(this);
		addText = (TextView) findViewById(R.id.activity_exchange_list_add);
		addText.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_back_imageview:
			finish();
			break;
		case R.id.activity_exchange_list_add:
			addingCoupon = true;
			inputDialog = new AppDialog(0, this, "添加兑换券", "请输入兑换码", new CouponAddListener(this), "取消", "确定");
			inputDialog.show();
			break;
		case R.id.exchange_use_tab_left:
			viewPager.setCurrentItem(0);
			break;
		case R.id.exchange_use_tab_right:
			viewPager.setCurrentItem(1);
			break;
		}
	}
	
	@Override
	public void handleMessage2(Message msg) {
		// Loading and error views are cleared for every reply, and the failure branches below show
		// them again where needed.
		hideLoading();
		hideErrorView();
		// Every reply is applied to the tab that sent the request, as rightRequester marks it in
		// arg1, not to the tab showing when it arrives.
		int tab = msg.arg1;
		switch (msg.what) {
		// Cases 0 and 505 are handled alike and differ only in the toast text.
		case 0:
			if(tab==0){
				if(addingCoupon){
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
				}else if (leftRefresh) {
					showErrorView();
					leftListView.stopRefresh();
				} else {
					leftListView.stopLoadMore();
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
					// Undoes the increment from onLoadMore. For example, page 3 became 4 for the
					// request; it fails and goes back to 3, so the next load more asks for 4
					// again.
					leftPage--;
				}
			}
			if(tab==1){
				if(addingCoupon){
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
				}else{
					if (rightRefresh) {
						showErrorView();
						rightListView.stopRefresh();
					} else {
						rightListView.stopLoadMore();
						ToastUtil.show(this, getResources().getString(R.string.server_data_error));
						rightPage--;
					}
				}
			}
		break;
		case 123:
			switch (tab) {
			case 0:
				// Fewer than 10 items marks the last page. A reply of 7 items hides the footer and
				// turns load more off, while 10 items, or a null list, keep it on.
				if ((List<UserCouponVo>) msg.obj != null && ((List<UserCouponVo>) msg.obj).size() < 10) {
					leftListView.hideFooter();
					leftListView.setPullLoadEnable(false);
				}
				else{
					leftListView.setPullLoadEnable(true);
					leftListView.showFooter();
				}
				break;
			case 1:
				if ((List<UserCouponVo>) msg.obj != null && ((List<UserCouponVo>) msg.obj).size() < 10) {
					rightListView.hideFooter();
					rightListView.setPullLoadEnable(false);
				}
				else{
					rightListView.setPullLoadEnable(true);
					rightListView.showFooter();
				}
				break;
			}
			// For an empty or null reply, the empty view appears if nothing was ever loaded for this
			// tab, or after a refresh, which clears the items shown. An empty load more keeps them.
			if ((List<UserCouponVo>) msg.obj == null || ((List<UserCouponVo>) msg.obj).size() == 0) {
				if (tab == 0) {
					if (leftAdapter == null) {
						leftEmptyView.setVisibility(View.VISIBLE);
					} else if (leftRefresh) {
						leftCoupons.clear();
						leftAdapter.setCoupons(leftCoupons);
						leftAdapter.notifyDataSetChanged();
						leftEmptyView.setVisibility(View.VISIBLE);
					}
					leftListView.stopLoadMore();
					leftListView.stopRefresh();
				}
				if(tab ==1){
					if (rightAdapter == null) {
						rightEmptyView.setVisibility(View.VISIBLE);
					} else if (rightRefresh) {
						rightCoupons.clear();
						rightAdapter.setCoupons(rightCoupons);
						rightAdapter.notifyDataSetChanged();
						rightEmptyView.setVisibility(View.VISIBLE);
					}
					rightListView.stopLoadMore();
					rightListView.stopRefresh();
				}
				// Leaves before the code below, which assumes the reply holds at least one item.
				return;
			}
			
			hideErrorView();
			switch (tab) {
			case 0:
				leftEmptyView.setVisibility(View.GONE);
				// The first data for a tab creates its list and adapter and attaches them; later
				// replies reuse both.
				if (leftAdapter == null) {
					leftCoupons = new ArrayList<UserCouponVo>();
					leftCoupons.addAll((List<UserCouponVo>) msg.obj);
					leftAdapter = new ExchangeAdapter(this, leftCoupons, 0);
					leftAdapter.setOnExchangeClickListener(this);
					leftListView.setAdapter(leftAdapter);
					leftListView.stopRefresh();
				} else {
					// A refresh swaps in the new page through setCoupons. A load more instead
					// appends to the same list and hands it over with resetCoupons.
					if (leftRefresh) {
						leftCoupons.clear();
						leftCoupons.addAll((List<UserCouponVo>) msg.obj);
						leftAdapter.setCoupons(leftCoupons);
						leftAdapter.notifyDataSetChanged();
						leftListView.stopRefresh();
					} else {
						leftCoupons.addAll((List<UserCouponVo>) msg.obj);
						leftAdapter.resetCoupons(leftCoupons);
						leftAdapter.notifyDataSetChanged();
						leftListView.stopLoadMore();
					}
				}
				break;
			case 1:
				rightEmptyView.setVisibility(View.GONE);
				if (rightAdapter == null) {
					rightCoupons = new ArrayList<UserCouponVo>();
					rightCoupons.addAll((List<UserCouponVo>) msg.obj);
					rightAdapter = new ExchangeAdapter(this, rightCoupons, 1);
					rightAdapter.setOnExchangeClickListener(this);
					rightListView.setAdapter(rightAdapter);
					rightListView.stopRefresh();
				} else {
					if (rightRefresh) {
						rightCoupons.clear();
						rightCoupons.addAll((List<UserCouponVo>) msg.obj);
						rightAdapter.setCoupons(rightCoupons);
						rightAdapter.notifyDataSetChanged();
						rightListView.stopRefresh();
					} else {
						rightCoupons.addAll((List<UserCouponVo>) msg.obj);
						rightAdapter.resetCoupons(rightCoupons);
						rightAdapter.notifyDataSetChanged();
						rightListView.stopLoadMore();
					}
				}
				break;
			}
			break;
		case 505:
			if(tab==0){
				if(addingCoupon){
					ToastUtil.show(this, getResources().getString(R.string.no_net_work));
				}else if (leftRefresh) {
					showErrorView();
					leftListView.stopRefresh();
				} else {
					leftListView.stopLoadMore();
					ToastUtil.show(this, getResources().getString(R.string.no_net_work));
					leftPage--;
				}
			}
			if(tab==1){
				if(addingCoupon){
					ToastUtil.show(this, getResources().getString(R.string.no_net_work));
				}else {
					if (rightRefresh) {
						showErrorView();
						rightListView.stopRefresh();
					} else {
						rightListView.stopLoadMore();
						ToastUtil.show(this, getResources().getString(R.string.no_net_work));
						rightPage--;
					}
				}
			}
		break;
		case 128:
			// Any add reply ends the add flow, so later list failures update the lists again.
			addingCoupon = false;
			CommonVo result = (CommonVo)msg.obj;
			if (result.getStatus()==1) {
				ToastUtil.show(ExchangeActivity.this, "添加成功");
				// After a successful add, the left tab is shown and reloaded from page 1 as a
				// refresh. currentTab is also set directly, because the pager fires no
				// page-selected callback when it is already on page 0.
				viewPager.setCurrentItem(0);
				currentTab = 0;
				couponParam = new UserCouponParam();
				couponParam.setStatus("1");
				couponParam.setType("2");
				leftPage = 1;
				leftRefresh = true;
				couponParam.setPage(String.valueOf(leftPage));
				couponRequester.getCouponList(couponParam);
			} else {
				if (!TextUtils.isEmpty(result.getMessage())) {
					ToastUtil.show(ExchangeActivity.this, result.getMessage());
				} else {
					ToastUtil.show(ExchangeActivity.this, "添加失败");
				}
			}
			break;
		}
	}
	
	@Override
	protected void onRetry() {
		// Reloads page 1 of whichever tab is showing and shows the loading view; the request is
		// the same one a refresh sends.
		switch (currentTab) {
		case 0:
			leftPage = 1;
			leftRefresh = true;
			couponParam = new UserCouponParam();
			couponParam.setType("2");
			couponParam.setStatus("1");
			try {
				couponParam.setPage(String.valueOf(leftPage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			couponRequester.getCouponList(couponParam);
			showLoading();
			break;
		case 1:
			rightPage = 1;
			rightRefresh = true;
			couponParam = new UserCouponParam();
			couponParam.setType("2");
			couponParam.setStatus("0");
			try {
				couponParam.setPage(String.valueOf(rightPage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			rightRequester.getCouponList(couponParam);
			showLoading();
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		addingCoupon = false;
		// Pull to refresh acts on the visible tab and, unlike onRetry, shows no loading view.
		switch (currentTab) {
		case 0:
			leftPage = 1;
			leftRefresh = true;
			couponParam = new UserCouponParam();
			couponParam.setType("2");
			couponParam.setStatus("1");
			try {
				couponParam.setPage(String.valueOf(leftPage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			couponRequester.getCouponList(couponParam);
			break;
		case 1:
			rightPage = 1;
			rightRefresh = true;
			couponParam = new UserCouponParam();
			couponParam.setType("2");
			couponParam.setStatus("0");
			try {
				couponParam.setPage(String.valueOf(rightPage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			rightRequester.getCouponList(couponParam);
			break;
		}
	}

	@Override
	public void onLoadMore() {
		addingCoupon = false;
		switch (currentTab) {
		case 0:
			// The page is raised before the reply arrives, and a failure reply lowers it again.
			leftPage++;
			leftRefresh = false;
			couponParam = new UserCouponParam();
			couponParam.setType("2");
			couponParam.setStatus("1");
			try {
				couponParam.setPage(String.valueOf(leftPage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			couponRequester.getCouponList(couponParam);
			break;
		case 1:
			rightPage++;
			rightRefresh = false;
			couponParam = new UserCouponParam();
			couponParam.setType("2");
			couponParam.setStatus("0");
			try {
				couponParam.setPage(String.valueOf(rightPage));
			} catch (Exception e) {
				e.printStackTrace();
			}
			rightRequester.getCouponList(couponParam);
			break;
		}
	}
	
	@Override
	public void onExchangeClick(UserCouponVo coupon, int position) {
		// Remembered so that onActivityResult can remove this coupon once it is redeemed.
		selectedPosition = position;
		Intent intent = new Intent();
		intent.putExtra("exchange_number", coupon.getInstance_num());
		// Store name and id are passed only when the coupon has a name. Without them,
		// ExchangeDetailActivity takes the store from saved preferences and lets the user pick
		// another.
		if(coupon.getName()!=null){
			intent.putExtra("shop_name", coupon.getName());
			intent.putExtra("id", coupon.getStore_id());
		}
		intent.setClass(this, ExchangeDetailActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ExchangeDetailActivity sets result code 1 after a successful exchange. The currentTab
		// check keeps selectedPosition an index into the left list, since a click on the right tab
		// opens the same screen.
		if(currentTab==0&&resultCode==1){
			pendingCoupon = leftCoupons.get(selectedPosition);
			leftCoupons.remove(selectedPosition);
			leftAdapter.setCoupons(leftCoupons);
			leftAdapter.notifyDataSetChanged();
		}
	}
}
