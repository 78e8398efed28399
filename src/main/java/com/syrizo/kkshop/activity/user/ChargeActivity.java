/*
 * Lists the user's charge coupons on two ViewPager pages: tab 0 is fetched with status "1" through
 * presenter, and tab 1 with status "0" through usedPresenter. Both use type "3" and are paged
 * through the XListView pull-to-refresh and load-more callbacks. Every request rebuilds
 * couponParam, and every reply lands in handleMessage2. There the tab read from arg1, plus that
 * tab's page and refreshing flags, decide whether a page replaces or extends the adapter's rows.
 * Tab 1 is fetched only once it is first selected. Tapping a coupon sends a recharge by its
 * instance number, and requestState marks that action as pending so a failure is toasted instead
 * of replacing the page with the error view.
 */
package com.syrizo.kkshop.activity.user;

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
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.adapter5.CouponAdapter2;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.TabReplyHandler;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.model.user.ChargeAccountVo;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.model.user.UserCouponParam;
import com.syrizo.kkshop.model.user.UserCouponVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值券
 */
public class ChargeActivity extends BaseSwipeBackActivity implements
		CouponAdapter2.CouponActionListener, XListView.IXListViewListener {

	/**
	 * Sends tab 0's list requests and the recharge request. Its replies reach handleMessage2
	 * without the tab wrapper, so they are read as tab 0 as long as their arg1 is 0.
	 */
	ApiClient presenter;
	/** Asks for the used tab's pages, whose replies carry tab 1 in arg1. */
	ApiClient usedPresenter;
	private TextView leftTab, rightTab, addCouponButton;
	private ImageView backImageView;
	private ViewPager viewPager;
	private List<View> pageViews;
	AppDialog addCouponDialog;// 添加充值卷dialog
	private XListView unusedListView, usedListView;
	/**
	 * Rebuilt before each list request, so it only holds the type, status and page of the last
	 * request sent.
	 */
	private UserCouponParam couponParam;
	AddCouponParam addCouponParam;
	private CouponAdapter2 unusedAdapter, usedAdapter;// 未使用和已使用两种adapter
	/**
	 * 0 代表 可用卷
	 * 
	 * 1 代表 已失效卷
	 */
	private int currentTab = 0;
	private RelativeLayout unusedEmptyLayout, usedEmptyLayout;
	/**
	 * True makes that tab's next list reply replace its rows; false, set by load-more, makes the
	 * reply append them instead.
	 */
	private boolean unusedRefreshing = true, usedRefreshing = true;
	/**
	 * Page each tab asks for next; refresh and retry reset it to 1, and load-more adds 1.
	 */
	private int unusedPage = 1, usedPage = 1;

	/**
	 * Set both by onCouponSelected and by every non-empty list reply of either tab; the recharge
	 * reply removes selectedCoupon from whichever list it holds then.
	 */
	private List<UserCouponVo> couponList;// 优惠卷列表
	private UserCouponVo selectedCoupon;// 记录用户当前使用的优惠卷，在添加充值用到

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_charge_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are found first, because the lists and empty layouts are touched by every reply.
		initViews();
		showLoading();
		presenter = new ApiClient(this, handler);
		// Wraps the same handler, so replies from both tabs end up in handleMessage2.
		usedPresenter = new ApiClient(this, new TabReplyHandler(handler, 1));
		couponParam = new UserCouponParam();
		couponParam.setType("3");
		couponParam.setStatus("1");
		try {
			couponParam.setPage(unusedPage + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The first tab is fetched here because setCurrentItem(0) on the new pager selects the
		// page it is already on, and that does not call onPageSelected.
		presenter.getCouponList(couponParam);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.charge_list_back_imageview:// 返回
			this.finish();
			break;
		case R.id.charge_list_add_coupon:// 添加充值券
			// 等待输入电子券
			addCouponDialog = new AppDialog(
					0,
					ChargeActivity.this,//
					"添加充值券",//
					"请输入充值码",//
					new CouponDialogListener(this),//
					"取消",//
					"确定");
			// A new dialog is built on every tap, and the field is pointed at the latest one.
			addCouponDialog.show();
			break;
		case R.id.charge_use_tab_left:
			// Changing pages goes through onPageSelected, which restyles the tabs and loads a
			// tab's first page if it has no adapter yet.
			viewPager.setCurrentItem(0);
			break;
		case R.id.charge_use_tab_right:// 已使用
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Both pages inflate the same list layout, so each tab gets its own XListView and empty
	 * placeholder under the same ids. The activity listens to both lists, and onRefresh and
	 * onLoadMore tell them apart only by currentTab.
	 */
	private void initViews() {
		addCouponButton = (TextView) findViewById(R.id.charge_list_add_coupon);
		addCouponButton.setOnClickListener(this);
		backImageView = (ImageView) findViewById(R.id.charge_list_back_imageview);
		leftTab = (TextView) findViewById(R.id.charge_use_tab_left);
		rightTab = (TextView) findViewById(R.id.charge_use_tab_right);
		backImageView.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.charge_viewpager);
		View view1 = LayoutInflater.from(this).inflate(
				R.layout.activity_common_listview, null);
		View view2 = LayoutInflater.from(this).inflate(
				R.layout.activity_common_listview, null);
		// unused
		this.unusedEmptyLayout = (RelativeLayout) view1
				.findViewById(R.id.rl_empty);
		this.usedEmptyLayout = (RelativeLayout) view2
				.findViewById(R.id.rl_empty);
		unusedListView = (XListView) view1.findViewById(R.id.common_listview);
		unusedListView.setPullLoadEnable(true);
		unusedListView.setPullRefreshEnable(true);
		unusedListView.setXListViewListener(this);
		// used
		usedListView = (XListView) view2.findViewById(R.id.common_listview);
		usedListView.setPullLoadEnable(true);
		usedListView.setPullRefreshEnable(true);
		usedListView.setXListViewListener(this);
		pageViews = new ArrayList<View>();
		pageViews.add(view1);
		pageViews.add(view2);
		// Page order fixes the tab numbers: view1 is tab 0 and view2 is tab 1, matching currentTab
		// and the arg1 of replies.
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(currentTab);
	}

	/**
	 * viewPager的滑动监听
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Stored first because onRefresh, onLoadMore and onRetry choose which tab to load from
			// currentTab.
			currentTab = position;
			if (currentTab == 1) {
				rightTab.setBackgroundResource(R.drawable.me_fragment_tab_right_selected);
				leftTab.setBackgroundResource(R.drawable.me_fragment_tab_left);
				rightTab.setTextColor(getResources().getColor(R.color.white));
				leftTab.setTextColor(getResources().getColor(
						R.color.me_fragment_common_color));
			}
			if (currentTab == 0) {
				leftTab.setBackgroundResource(R.drawable.me_fragment_tab_left_selected);
				rightTab.setBackgroundResource(R.drawable.me_fragment_tab_right);
				leftTab.setTextColor(getResources().getColor(R.color.white));
				rightTab.setTextColor(getResources().getColor(
						R.color.me_fragment_common_color));
			}

			// 第一次进入已使用页卡
			if (currentTab == 1 && usedAdapter == null && usedAdapter == null) {
				couponParam = new UserCouponParam();
				usedPage = 1;
				couponParam.setType("3");
				couponParam.setStatus("0");
				try {
					couponParam.setPage(usedPage + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				usedPresenter.getCouponList(couponParam);
				showLoading();
			}
			// 第一次进入可用页卡
			if (currentTab == 0 && unusedAdapter == null
					&& unusedAdapter == null) {
				couponParam = new UserCouponParam();
				unusedPage = 1;
				couponParam.setType("3");
				couponParam.setStatus("1");
				try {
					couponParam.setPage(unusedPage + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				presenter.getCouponList(couponParam);
				showLoading();
			}
		}

	}

	/**
	 * Pull-to-refresh asks for page 1 of the showing tab and sets its refreshing flag, so the
	 * reply replaces the rows instead of adding to them.
	 */
	@Override
	public void onRefresh() {
		switch (currentTab) {
		case 0:
			unusedPage = 1;
			unusedRefreshing = true;

			couponParam = new UserCouponParam();
			couponParam.setType("3");
			couponParam.setStatus("1");
			try {
				couponParam.setPage(unusedPage + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			presenter.getCouponList(couponParam);
			break;

		case 1:
			usedPage = 1;
			usedRefreshing = true;

			couponParam = new UserCouponParam();
			couponParam.setType("3");
			couponParam.setStatus("0");
			try {
				couponParam.setPage(usedPage + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			usedPresenter.getCouponList(couponParam);
			break;
		}
	}

	/**
	 * Asks for the next page of the showing tab: after pages 1 and 2 the counter becomes 3.
	 * Clearing the refreshing flag makes the reply go through addCoupons.
	 */
	@Override
	public void onLoadMore() {
		switch (currentTab) {
		case 0:
			unusedPage++;
			unusedRefreshing = false;

			couponParam = new UserCouponParam();
			couponParam.setType("3");
			couponParam.setStatus("1");
			try {
				couponParam.setPage(unusedPage + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			presenter.getCouponList(couponParam);
			break;

		case 1:
			usedPage++;
			usedRefreshing = false;

			couponParam = new UserCouponParam();
			couponParam.setType("3");
			couponParam.setStatus("0");
			try {
				couponParam.setPage(usedPage + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			usedPresenter.getCouponList(couponParam);
			break;
		}

	}

	/**
	 * Called by an adapter when a coupon is chosen. It records the coupon and its list for the
	 * recharge reply and sets requestState so that failures are toasted, then sends the coupon's
	 * instance number to rechargeByCode.
	 */
	@Override
	public void onCouponSelected(UserCouponVo coupon,
			List<UserCouponVo> couponList) {
		this.selectedCoupon = coupon;
		this.couponList = couponList;
		requestState = 2;
		addCouponParam = new AddCouponParam();
		addCouponParam.setCoupon(coupon.getInstance_num());
		presenter.rechargeByCode(addCouponParam);
	}

	/**
	 * 0 while no action is pending, and onCouponSelected sets it to 2. Any positive value makes an
	 * error reply show a toast and reset it, leaving the lists and the error view alone. Replies
	 * 128 and 129 also reset it to 0.
	 */
	int requestState = 0;

	/** Stops both lists' pull-to-refresh and load-more spinners. */
	private void stopListSpinners() {
		unusedListView.stopRefresh();
		unusedListView.stopLoadMore();
		usedListView.stopRefresh();
		usedListView.stopLoadMore();
	}

	@Override
	public void handleMessage2(Message msg) {
		// The error view is hidden on every reply, so it stays up only when this reply is itself a
		// list failure.
		hideLoading();
		hideErrorView();
		// A list reply is applied to the tab that asked for it, as usedPresenter marks it in arg1,
		// not to the tab showing when it arrives.
		int tab = msg.arg1;
		switch (msg.what) {
		case 0:// 服务器数据错误
			if (requestState > 0) {
				requestState = 0;
				ToastUtil.show(this,
						getResources().getString(R.string.server_data_error));
				return;
			}
			// With no action pending, the failure is taken as a list load: the spinners of both
			// lists are stopped whatever the tab, and the error view is shown.
			stopListSpinners();
			showErrorView();
			break;
		case 505:// 没有网路
			if (requestState > 0) {
				requestState = 0;
				ToastUtil.show(this,
						getResources().getString(R.string.no_net_work));
				return;
			}
			stopListSpinners();
			showErrorView();
			break;

		case 123:
			List<UserCouponVo> coupons = (List<UserCouponVo>) msg.obj;
			// 当读取到的数据小于10时隐藏footer
			switch (tab) {
			case 0:
				// Fewer than 10 rows is taken as the last page: 7 rows hide the footer and turn
				// load-more off, while 10 rows keep it on. A null list falls to the else branch
				// and leaves load-more on.
				if (coupons != null && coupons.size() < 10) {
					unusedListView.hideFooter();
					unusedListView.setPullLoadEnable(false);
				} else {
					unusedListView.setPullLoadEnable(true);
					unusedListView.showFooter();
				}
				break;

			case 1:
				if (coupons != null && coupons.size() < 10) {
					usedListView.hideFooter();
					usedListView.setPullLoadEnable(false);
				} else {
					usedListView.setPullLoadEnable(true);
					usedListView.showFooter();
				}
				break;
			default:
				break;
			}

			// A null or empty page stops that tab's spinners and returns before couponList or the
			// adapters' rows beyond a refresh are changed.
			if (coupons == null || coupons.size() == 0) {
				if (tab == 0) {// 可用优惠券页卡
					// The empty placeholder is shown before a tab has any rows, or when a refresh
					// of page 1 comes back empty and clears the rows. An empty
					// later page leaves the existing rows in place and just stops the pull
					// indicators.
					if (unusedAdapter == null) {
						unusedEmptyLayout.setVisibility(View.VISIBLE);
					} else if (unusedRefreshing) {
						unusedAdapter.setCoupons(new ArrayList<UserCouponVo>());
						unusedAdapter.notifyDataSetChanged();
						unusedEmptyLayout.setVisibility(View.VISIBLE);
					}
					unusedListView.stopLoadMore();
					unusedListView.stopRefresh();
				}
				if (tab == 1) {
					if (usedAdapter == null) {
						usedEmptyLayout.setVisibility(View.VISIBLE);
					} else if (usedRefreshing) {
						usedAdapter.setCoupons(new ArrayList<UserCouponVo>());
						usedAdapter.notifyDataSetChanged();
						usedEmptyLayout.setVisibility(View.VISIBLE);
					}
					usedListView.stopLoadMore();
					usedListView.stopRefresh();
				}
				return;
			}

			hideErrorView();
			// couponList now holds only this page, not all rows the adapter shows.
			couponList = coupons;
			switch (tab) {
			case 0:
				unusedEmptyLayout.setVisibility(View.GONE);
				// 未使用
				if (unusedAdapter == null) {
					// The first non-empty reply creates the tab's adapter, with mode 0 for this
					// tab and 1 for the other, and registers this activity as its listener; later
					// replies reuse it.
					unusedAdapter = new CouponAdapter2(this, coupons, 0);
					unusedAdapter.setListener(this);
					unusedListView.setAdapter(unusedAdapter);
					unusedListView.stopRefresh();
				} else {
					// The flag set by the request decides the update: a refresh replaces the rows
					// and stops the refresh spinner, while load-more appends and stops the
					// load-more spinner.
					if (unusedRefreshing) {
						unusedAdapter.setCoupons(coupons);
						unusedAdapter.notifyDataSetChanged();
						unusedListView.stopRefresh();
					} else {
						unusedAdapter.addCoupons(coupons);
						unusedAdapter.notifyDataSetChanged();
						unusedListView.stopLoadMore();
					}
				}
				break;
			case 1:
				// 已使用
				usedEmptyLayout.setVisibility(View.GONE);
				if (usedAdapter == null) {
					usedAdapter = new CouponAdapter2(this, coupons, 1);
					usedAdapter.setListener(this);
					usedListView.setAdapter(usedAdapter);
					usedListView.stopRefresh();
				} else {

					if (usedRefreshing) {
						usedAdapter.setCoupons(coupons);
						usedAdapter.notifyDataSetChanged();
						usedListView.stopRefresh();
					} else {
						usedAdapter.addCoupons(coupons);
						usedAdapter.notifyDataSetChanged();
						usedListView.stopLoadMore();
					}
				}
				break;
			}
			break;
		case 128:// 添加优惠卷
			// Cleared first, so later errors count as list failures again.
			requestState = 0;
			// 返回结果为添加成功时，重新刷新网络获取数据
			CommonVo commonVo = (CommonVo) msg.obj;
			// On success the pager moves to tab 0, and page 1 of it is reloaded with refreshing
			// set, so the new coupon replaces the old rows rather than being appended.
			if (commonVo.getStatus() == 1) {
				ToastUtil.show(this, "添加成功");
				viewPager.setCurrentItem(0);
				currentTab = 0;
				unusedPage = 1;
				unusedRefreshing = true;
				couponParam = new UserCouponParam();
				couponParam.setType("3");
				couponParam.setStatus("1");
				try {
					couponParam.setPage(unusedPage + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				presenter.getCouponList(couponParam);
			} else {
				// The server's message is shown when present, otherwise a fixed failure text.
				if (!TextUtils.isEmpty(commonVo.getMessage())) {
					ToastUtil.show(this, commonVo.getMessage());
				} else {
					ToastUtil.show(this, "添加失败");
				}
			}
			break;

		case 129://充值(优惠券)
			requestState = 0;
			ChargeAccountVo accountVo = (ChargeAccountVo) msg.obj;
			UserCenterVo userCenterVo = KKshopApplication.getInstance()
					.getUserCenterVo();
			UserLoginVo userLoginVo = KKshopApplication.getInstance().getUserLoginVo();
			// Without a cached user center or a returned amount, nothing is credited and the
			// coupon stays in the list.
			if (userCenterVo == null || TextUtils.isEmpty(accountVo.getAccount())) {
				ToastUtil.show(this,"充值失败" );
				return;
			}

			try {
				// The returned amount is added to both cached wallet values as decimal strings. An
				// exception in either call is only logged, and the success toast still follows.
				userCenterVo.setWallet_amount(AppUtils2.addDecimalStrings(accountVo.getAccount(),
						userCenterVo.getWallet_amount()));
				userLoginVo.setWallet(AppUtils2.addDecimalStrings(accountVo.getAccount(), userLoginVo.getWallet()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			ToastUtil.show(this,"充值成功" );
			
			// The removed row leaves the screen only through unusedAdapter.notifyDataSetChanged,
			// so it disappears only when that adapter's rows are backed by couponList.
			if (selectedCoupon != null) {
				couponList.remove(selectedCoupon);
			}
			unusedAdapter.notifyDataSetChanged();

			break;
		}
	}

	/**
	 * Reloads page 1 of whichever tab is showing as a refresh, with the loading view up until
	 * handleMessage2 hides it.
	 */
	@Override
	protected void onRetry() {
		switch (currentTab) {
		case 0:
			unusedPage = 1;
			unusedRefreshing = true;

			couponParam = new UserCouponParam();
			couponParam.setType("3");
			couponParam.setStatus("1");
			try {
				couponParam.setPage(unusedPage + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			presenter.getCouponList(couponParam);
			showLoading();
			break;

		case 1:
			usedPage = 1;
			usedRefreshing = true;

			couponParam = new UserCouponParam();
			couponParam.setType("3");
			couponParam.setStatus("0");
			try {
				couponParam.setPage(usedPage + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			usedPresenter.getCouponList(couponParam);
			showLoading();
			break;
		default:
			break;
		}
	}

}
