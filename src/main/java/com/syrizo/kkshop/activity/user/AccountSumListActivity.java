/*
 * Shows the wallet balance detail list, page by page, with pull-to-refresh and pull-to-load-more.
 * onCreate, onRefresh, onLoadMore and onRetry each set the page on the shared AccountSumParam and
 * call getWalletIndex. The answer comes back through handleMessage2. There, isRefreshing decides
 * whether the rows replace the adapter's items or are appended, and whether a failure rolls the
 * page counter back.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.AccountSumAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * 钱包界面
 * 用于显示钱包账号内的数值
 */
public class AccountSumListActivity extends BaseSwipeBackActivity implements XListView.IXListViewListener {

	private ImageView backImage;

	private ApiClient presenter;
	private AccountSumParam param;

	private XListView listView;
	/**
	 * True after a refresh or retry and false after load-more. handleMessage2 reads it to choose
	 * between replacing and appending rows, and to decide on a page rollback.
	 */
	private boolean isRefreshing=false;
	/**
	 * One-based page number, sent to the server as a string.
	 */
	private int page=1;
	private AccountSumAdapter adapter;

	public AccountSumListActivity() {
		//引用Nuwa的Hack类
		Class<Hack> c = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_account_sum_detail_list;
	}

	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		hideErrorView();
		switch (msg.what) {
			case 124://明细列表加载完成
				List list = (List) msg.obj;
				// A page with fewer than 10 rows turns off load-more and hides the footer, e.g. 7
				// rows means no further pull. A null list fails this test and falls to the else
				// branch, which leaves load-more on.
				if(list!=null&&list.size()<10){
					listView.hideFooter();
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
					listView.showFooter();
				}
				// An empty or null page stops both indicators and returns early, so the adapter
				// keeps the rows it already has.
				if(list==null|| list.size()==0){
					ToastUtil.show(this, "没有更多数据");
					listView.stopLoadMore();
					listView.stopRefresh();
					return;
				}
				// The first non-empty response builds the adapter whether it came from onCreate, a
				// refresh or a retry.
				if (adapter == null) {
					adapter = new AccountSumAdapter(this, list,0);//0是代表账户余额
					listView.setAdapter(adapter);
					listView.stopRefresh();
					listView.stopLoadMore();
				} else {
					if (isRefreshing) {
						adapter.setItems(list);
						adapter.notifyDataSetChanged();
						listView.stopRefresh();
					} else {
						adapter.addItems(list);
						adapter.notifyDataSetChanged();
						listView.stopLoadMore();
					}
				}
				break;
			case 505://请求失败
				showErrorView();
				listView.stopRefresh();
				listView.stopLoadMore();
				// A failed load-more steps the page back so the next pull asks for the same page
				// again. For example, if page 3 fails the counter returns to 2, and the next
				// onLoadMore requests 3.
				if(!isRefreshing){
					page--;
				}
				break;
			case 0://请求失败
				showErrorView();
				listView.stopRefresh();
				listView.stopLoadMore();
				if(!isRefreshing){
					page--;
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();//初始化View
		param = new AccountSumParam();
		presenter = new ApiClient(this,handler);
		try {
			// The catch only logs, so the request below is still sent if setPage throws.
			param.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		presenter.getWalletIndex(param);
		showLoading();
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.account_sum_detail_back_imageview:
				finish();
				break;
		}
	}

	private void initViews() {
		listView= (XListView) findViewById(R.id.account_sum_detail_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		backImage= (ImageView) findViewById(R.id.account_sum_detail_back_imageview);
		backImage.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		page=1;
		isRefreshing = true;
		try {
			param.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		presenter.getWalletIndex(param);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request. handleMessage2 undoes this if the request
		// fails.
		page++;
		isRefreshing=false;
		try {
			param.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		presenter.getWalletIndex(param);
	}

	@Override
	protected void onRetry() {
		// Works like onRefresh but also shows the loading overlay, which handleMessage2 hides.
		page=1;
		isRefreshing = true;
		try {
			param.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		presenter.getWalletIndex(param);
		showLoading();
	}
}
