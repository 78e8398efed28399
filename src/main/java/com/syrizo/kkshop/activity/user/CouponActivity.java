/*
 * Shows the user's coupons in two swipeable tabs, each a pull-to-refresh XListView inside a
 * ViewPager, and lets the user add a coupon code from a dialog. Requests for tab 0 go through
 * couponPresenter with status "1", and requests for tab 1 go through unavailablePresenter with
 * status "0". Both clients reply into handleMessage2, which routes each reply by msg.arg1. Each
 * tab keeps its own page number, refresh flag, adapter and empty view, so the two lists page
 * independently. onRefresh, onLoadMore, onRetry and onPageSelected set that page and flag before
 * sending a request, and handleMessage2 reads them to decide whether to replace rows, append them
 * or roll the page back.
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
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.adapter5.CouponAdapter;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.TabReplyHandler;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.model.user.UserCouponParam;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷的展示页面
 */
public class CouponActivity extends BaseSwipeBackActivity implements
		XListView.IXListViewListener {
	private ImageView backImage;
	private TextView leftTab, rightTab;
	private ViewPager viewPager;
	/**
	 * The two inflated list pages in tab order, handed to ViewPagerAdapter; index 0 holds the
	 * available list.
	 */
	private List<View> views;
	/**
	 * 0 is the available tab and 1 the unavailable one. The value matches the ViewPager index and
	 * decides which list a pull or retry asks for.
	 */
	private int currentTab = 0;
	/**
	 * Both lists come from the same activity_common_listview layout, so each is found inside its
	 * own inflated page.
	 */
	private XListView availableListView, unavailableListView;
	/**
	 * Shared request object. Every request path replaces it with a new one before setting page,
	 * status and type, so no request carries values left over from another.
	 */
	private UserCouponParam couponParam;

	/**
	 * Each adapter stays null until its tab receives a non-empty list. A null adapter makes
	 * onPageSelected load that tab when it is shown.
	 */
	private CouponAdapter availableAdapter, unavailableAdapter;

	/**
	 * True when the tab's last request was a refresh of page 1, false after a load more.
	 * handleMessage2 uses it to replace or append rows, and to decide whether a failure lowers the
	 * page.
	 */
	private boolean refreshAvailable = true;
	private boolean refreshUnavailable = true;

	/**
	 * The page last requested for each tab, starting at 1. It is raised before a load more and
	 * lowered again when that page fails or comes back empty.
	 */
	private int availablePage = 1;
	private int unavailablePage = 1;

	/**
	 * Asks for the available tab's pages. It is built on the plain handler, and its replies are
	 * handled as tab 0 when arg1 is 0.
	 */
	ApiClient couponPresenter;
	/** Asks for the unavailable tab's pages, whose replies carry tab 1 in arg1. */
	ApiClient unavailablePresenter;
	private RelativeLayout availableEmptyView, unavailableEmptyView;//空视图
	private TextView addButton;

	/**
	 * Every reply is applied to the tab that sent the request, as unavailablePresenter marks it in
	 * arg1, not to the tab held in currentTab when it arrives.
	 */
	@Override
	public void handleMessage2(Message msg) {
		// Loading and error views are cleared first; the branches below show the error view again
		// where a refresh failed.
		hideLoading();
		hideErrorView();
		int tab = msg.arg1;
		switch (msg.what) {
		// Server error. While an add is pending, only a toast is shown. A failed refresh shows the
		// error view. A failed load more rolls the page back: if page 3 fails, availablePage
		// returns to 2 and the next pull asks for 3 again.
		case 0://服务器数据错误
			if(tab==0){
				if(isAddingCoupon){
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
				}else if(refreshAvailable){//刷新失败
					showErrorView();
					availableListView.stopRefresh();
				}else{	
					//加载更多失败
					availableListView.stopLoadMore();
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
					availablePage--;
				}
			}
			if(tab==1){
				if(isAddingCoupon){
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
				}else if(refreshUnavailable){//刷新失败
					showErrorView();
					unavailableListView.stopRefresh();
				}else{	
					unavailableListView.stopLoadMore();
					ToastUtil.show(this, getResources().getString(R.string.server_data_error));
					unavailablePage--;
				}
			}
			
			break;

		// A page of coupons. Fewer than 10 rows marks the last page, so the footer and
		// pull-to-load are turned off: 7 rows disables them, exactly 10 keeps them on. A null list
		// falls to the else branch and keeps loading enabled.
		case 123://优惠券列表
			List couponList = (List) msg.obj;
			switch (tab) {
			case 0:
				if (couponList != null && couponList.size() < 10) {
					availableListView.hideFooter();
					availableListView.setPullLoadEnable(false);
				} else {
					availableListView.setPullLoadEnable(true);
					availableListView.showFooter();
				}
				break;
			case 1:
				if (couponList != null && couponList.size() < 10) {
					unavailableListView.hideFooter();
					unavailableListView.setPullLoadEnable(false);
				} else {
					unavailableListView.setPullLoadEnable(true);
					unavailableListView.showFooter();
				}
				break;
			}
			// For an empty load-more reply the page is lowered so a later load more retries it. No
			// adapter is ever created from an empty reply.
			if (couponList == null || couponList.size() == 0) {
				if(tab==0){
					// The empty view is shown after an empty refresh or if this tab has never
					// received coupons. An empty load-more page keeps the list already shown.
					if (refreshAvailable && availableAdapter != null) {
						availableAdapter.setCoupons(new ArrayList());
						availableAdapter.notifyDataSetChanged();
					}
					if (availableAdapter == null || refreshAvailable) {
						availableEmptyView.setVisibility(View.VISIBLE);
					}
					availableListView.stopLoadMore();
					availableListView.stopRefresh();
					if (!refreshAvailable) {
						availablePage--;
					}
				}
				if(tab==1){
					if (refreshUnavailable && unavailableAdapter != null) {
						unavailableAdapter.setCoupons(new ArrayList());
						unavailableAdapter.notifyDataSetChanged();
					}
					if (unavailableAdapter == null || refreshUnavailable) {
						unavailableEmptyView.setVisibility(View.VISIBLE);
					}
					unavailableListView.stopLoadMore();
					unavailableListView.stopRefresh();
					if (!refreshUnavailable) {
						unavailablePage--;
					}
				}
				return;
			}
			hideErrorView();
			switch (tab) {
			case 0://显示可用优惠券
				availableEmptyView.setVisibility(View.GONE);
				// The first non-empty reply builds the adapter whatever the flag says. Later
				// replies replace the rows on refresh or append them on load more, and then stop
				// the matching indicator.
				if (availableAdapter == null) {
					availableAdapter = new CouponAdapter(this, couponList, 0);
					availableListView.setAdapter(availableAdapter);
					availableListView.stopRefresh();
				} else {
					if (refreshAvailable) {
						availableAdapter.setCoupons(couponList);
						availableAdapter.notifyDataSetChanged();
						availableListView.stopRefresh();
					} else {
						availableAdapter.addCoupons(couponList);
						availableAdapter.notifyDataSetChanged();
						availableListView.stopLoadMore();
					}
				}
				break;
			case 1:
				unavailableEmptyView.setVisibility(View.GONE);
				// Same steps as tab 0, with the adapter built in mode 1.
				if (unavailableAdapter == null) {
					unavailableAdapter = new CouponAdapter(this, couponList, 1);
					unavailableListView.setAdapter(unavailableAdapter);
					unavailableListView.stopRefresh();
				} else {
					if (refreshUnavailable) {
						unavailableAdapter.setCoupons(couponList);
						unavailableAdapter.notifyDataSetChanged();
						unavailableListView.stopRefresh();
					} else {
						unavailableAdapter.addCoupons(couponList);
						unavailableAdapter.notifyDataSetChanged();
						unavailableListView.stopLoadMore();
					}
				}
				break;
			}
			break;
			//添加优惠券回调
		case 128:
			// Reply to adding a coupon code. Status 1 counts as success and reloads page 1 of the
			// available tab, switching the pager to that tab. Otherwise the server message is
			// shown, or a fixed failure toast when the message is empty.
			isAddingCoupon=false;
			CommonVo addCoupon=(CommonVo) msg.obj;
			if(addCoupon.getStatus()==1){//添加成功,刷新数据
				ToastUtil.show(this, "添加成功");
				couponParam = new UserCouponParam();
				couponParam.setStatus("1");
				couponParam.setType("0");
				viewPager.setCurrentItem(0);
				currentTab=0;
				availablePage=1;
				refreshAvailable=true;
				couponParam.setPage(String.valueOf(availablePage));
				couponPresenter.getCouponList(couponParam);
			}else if(!TextUtils.isEmpty(addCoupon.getMessage())){
				ToastUtil.show(this, addCoupon.getMessage());
			}else{
				ToastUtil.show(this, "添加失败");
			}
			break;
		// Network unavailable: each tab is handled exactly like the server-error case, using the
		// no-network text.
		case 505://网络不可用
			if(tab==0){
				if(isAddingCoupon){
					ToastUtil.show(this,
							getResources().getString(R.string.no_net_work));
				}else if(refreshAvailable){
					showErrorView();
					availableListView.stopRefresh();
				}else{	
					availableListView.stopLoadMore();
					ToastUtil.show(this,
							getResources().getString(R.string.no_net_work));
					availablePage--;
				}
			}
			if(tab==1){
				if(isAddingCoupon){
					ToastUtil.show(this,
							getResources().getString(R.string.no_net_work));
				}else if(refreshUnavailable){
					showErrorView();
					unavailableListView.stopRefresh();
				}else{	
					unavailableListView.stopLoadMore();
					ToastUtil.show(this,
							getResources().getString(R.string.no_net_work));
					unavailablePage--;
				}
			}
			break;
		}
	}

	/**
	 * Reloads page 1 of the tab currently shown, through that tab's own client. The loading view
	 * stays up until handleMessage2 hides it.
	 */
	@Override
	protected void onRetry() {
		switch (currentTab) {
		case 0://显示可用优惠券
			availablePage = 1;
			refreshAvailable = true;
			couponParam = new UserCouponParam();
			couponParam.setPage(String.valueOf(availablePage));
			couponParam.setStatus("1");
			couponParam.setType("0");
			couponPresenter.getCouponList(couponParam);
			showLoading();
			break;
		case 1:
			unavailablePage = 1;
			refreshUnavailable = true;
			couponParam = new UserCouponParam();
			couponParam.setPage(String.valueOf(unavailablePage));
			couponParam.setStatus("0");
			couponParam.setType("0");
			unavailablePresenter.getCouponList(couponParam);
			showLoading();
			break;
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_coupon_list;
	}

	/**
	 * Only the available tab is loaded at start; the unavailable tab waits until onPageSelected
	 * first shows it. Both clients are built before any request is sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		showLoading();
		couponPresenter = new ApiClient(this, handler);
		// Wrapping the handler tags this client's replies with tab 1 in arg1.
		unavailablePresenter = new ApiClient(this, new TabReplyHandler(handler, 1));
		couponParam = new UserCouponParam();
		couponParam.setStatus("1");
		couponParam.setType("0");
		couponParam.setPage(String.valueOf(availablePage));
		couponPresenter.getCouponList(couponParam);
	}

	/**
	 * Inflates two copies of the same list layout, one per tab, wires pull-to-refresh on both to
	 * this activity, and installs them as ViewPager pages in tab order.
	 */
	private void initViews() {
		addButton=(TextView) findViewById(R.id.coupon_list_add);
		addButton.setOnClickListener(this);
		leftTab = (TextView) findViewById(R.id.coupon_use_tab_left);
		rightTab = (TextView) findViewById(R.id.coupon_use_tab_right);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
		View availableView = LayoutInflater.from(this).inflate(
				R.layout.activity_common_listview, null);
		View unavailableView = LayoutInflater.from(this).inflate(
				R.layout.activity_common_listview, null);
		availableListView = (XListView) availableView
				.findViewById(R.id.common_listview);
		unavailableListView = (XListView) unavailableView
				.findViewById(R.id.common_listview);
		availableEmptyView=(RelativeLayout) availableView.findViewById(R.id.rl_empty);
		unavailableEmptyView=(RelativeLayout) unavailableView.findViewById(R.id.rl_empty);
		availableListView.setPullLoadEnable(true);
		availableListView.setPullRefreshEnable(true);
		// Both lists share this listener, so onRefresh and onLoadMore act on currentTab, the tab
		// that is visible.
		availableListView.setXListViewListener(this);
		unavailableListView.setPullLoadEnable(true);
		unavailableListView.setPullRefreshEnable(true);
		unavailableListView.setXListViewListener(this);
		
		
		views = new ArrayList<View>();
		views.add(availableView);
		views.add(unavailableView);
		ViewPagerAdapter adapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(adapter);
		// The page listener is installed before setCurrentItem. Tab styling and first loads happen
		// only in PageChangeListener.
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(currentTab);
		backImage = (ImageView) findViewById(R.id.coupon_back_imageview);
		backImage.setOnClickListener(this);
	}

	/**
	 * The tab buttons move the pager; onPageSelected then restyles the tabs and loads any tab
	 * whose adapter is still null.
	 */
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_use_tab_left:
			viewPager.setCurrentItem(0);
			currentTab = 0;
			break;
		case R.id.coupon_use_tab_right:
			viewPager.setCurrentItem(1);
			currentTab = 1;
			break;
		case R.id.coupon_back_imageview:
			finish();
			break;
		case R.id.coupon_list_add://添加优惠券
			// Marks an add as pending before the code-entry dialog opens.
			isAddingCoupon = true; 
			addCouponDialog=new AppDialog(0, this, "添加优惠券", "请输入优惠码", new CouponAddDialogListener(this), "取消", "确定");
			addCouponDialog.show();
			break;
		}
	}

	
	/**
	 * view pager切换监听器
	 *
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Keeps currentTab equal to the shown page, highlights the matching tab button, and loads
		 * page 1 of the tab if it has no adapter yet. A tab whose replies were all empty keeps a
		 * null adapter, so it is reloaded each time it is shown.
		 */
		@Override
		public void onPageSelected(int arg0) {
			currentTab = arg0;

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

			if (currentTab == 1 && unavailableAdapter == null) {
				unavailablePage = 1;
				refreshUnavailable = true;
				couponParam = new UserCouponParam();
				couponParam.setPage(String.valueOf(unavailablePage));
				couponParam.setStatus("0");
				couponParam.setType("0");
				unavailablePresenter.getCouponList(couponParam);
				showLoading();
			}

			if (currentTab == 0 && availableAdapter == null) {
				availablePage = 1;
				refreshAvailable = true;
				couponParam = new UserCouponParam();
				couponParam.setPage(String.valueOf(availablePage));
				couponParam.setStatus("1");
				couponParam.setType("0");
				couponPresenter.getCouponList(couponParam);
				showLoading();
			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * Restarts the visible tab at page 1 with its flag set to refresh, so the reply replaces the
	 * rows instead of appending them.
	 */
	@Override
	public void onRefresh() {
		isAddingCoupon = false;
		switch (currentTab) {
		case 0:
			availablePage = 1;
			refreshAvailable = true;
			couponParam = new UserCouponParam();
			couponParam.setPage(String.valueOf(availablePage));
			couponParam.setStatus("1");
			couponParam.setType("0");
			couponPresenter.getCouponList(couponParam);

			break;

		case 1:
			unavailablePage = 1;
			refreshUnavailable = true;
			couponParam = new UserCouponParam();
			couponParam.setPage(String.valueOf(unavailablePage));
			couponParam.setStatus("0");
			couponParam.setType("0");
			unavailablePresenter.getCouponList(couponParam);
			break;
		}

	}

	/**
	 * Asks for the next page of the visible tab. The page is raised before sending, and
	 * handleMessage2 lowers it again if that page fails or comes back empty.
	 */
	@Override
	public void onLoadMore() {
		isAddingCoupon = false;
		switch (currentTab) {
		case 0:
			availablePage++;
			refreshAvailable = false;
			couponParam = new UserCouponParam();
			couponParam.setPage(String.valueOf(availablePage));
			couponParam.setStatus("1");
			couponParam.setType("0");
			couponPresenter.getCouponList(couponParam);
			break;
		case 1:
			unavailablePage++;
			refreshUnavailable = false;
			couponParam = new UserCouponParam();
			couponParam.setPage(String.valueOf(unavailablePage));
			couponParam.setStatus("0");
			couponParam.setType("0");
			unavailablePresenter.getCouponList(couponParam);
			break;
		}
	}
	
	
	/**
	 * Dialog that asks for a coupon code; its buttons report to a CouponAddDialogListener.
	 */
	AppDialog addCouponDialog;//添加优惠码
	AddCouponParam addCouponParam;

	
	/**
	 * True from the add click until the add reply, a refresh or a load more. While it is true,
	 * error replies for either tab only show a toast and leave list state and page numbers alone.
	 */
	private boolean isAddingCoupon=false;
	
}
