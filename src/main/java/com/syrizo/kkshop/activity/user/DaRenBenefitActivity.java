/*
 * Shows a paged, pull-to-refresh list of account earnings, loaded from getBrokerageIndex into an
 * AccountSumAdapter. onRefresh, onRetry and onLoadMore set page and isRefresh and then send the
 * request. handleMessage2 reads those two fields to replace or append rows, and to roll the page
 * back on failure. The totalCount from each reply bounds onLoadMore at 10 rows per page.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.AccountSumAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.user.AccountSumVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * 达人权益界面
 *
 */
public class DaRenBenefitActivity extends BaseSwipeBackActivity implements
		XListView.IXListViewListener {
	private XListView listView;
	private ImageView backImage;
	private AccountSumAdapter benefitAdapter;//适配器
	private ApiClient benefitPresenter;
	private AccountSumParam accountSumParam;
	private boolean isRefresh = true;// 是否是刷新
	private int page = 1;// 当前页码
	private RelativeLayout emptyView;// 空视图,没有数据的时候显示

	/**
	 * 总的实体对象数量
	 */
	private int totalCount = 0;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_daren_benefit_list;
	}

	/**
	 * Loads page 1. The param object is created once, and only its page changes afterwards.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		accountSumParam=new AccountSumParam();
		benefitPresenter=new ApiClient(this, handler);
		try {
			accountSumParam.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		benefitPresenter.getBrokerageIndex(accountSumParam);
		showLoading();
	}

	private void initViews() {
		emptyView = (RelativeLayout) findViewById(R.id.rl_empty);// 空视图
		backImage = (ImageView) findViewById(R.id.daren_benefit_back_imageview);
		backImage.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.daren_benefit_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.daren_benefit_back_imageview:
			finish();
			break;
		}
	}

	/**
	 * Both pull indicators are stopped up front, so every reply, failures included, ends the pull.
	 */
	@Override
	public void handleMessage2(Message msg) {
		// 请求结束,停止刷新
		listView.stopLoadMore();
		listView.stopRefresh();
		hideLoading();
		hideErrorView();
		switch (msg.what) {
		// A failure during a load more moves the page back and sets isRefresh to true again; for
		// example, if page 3 fails, page becomes 2.
		case 505:
		case 0:
			showErrorView();
			if(!isRefresh){
				isRefresh=true;
				page--;
			}
			break;
		case 155://账户收益列表
			AccountSumVo accountSum=(AccountSumVo) msg.obj;
			List<AccountSumVo> mList = accountSum.getList();
			// getTotalCount must be a numeric string, because Integer.parseInt is applied here
			// without a catch.
			this.totalCount = Integer.parseInt(accountSum.getTotalCount());
			// An empty page only shows a toast; rows already shown stay, on refresh as well.
			if(mList==null || mList.size()==0){
				ToastUtil.show(this, "没有更多数据");
				listView.stopLoadMore();
				listView.stopRefresh();
			}else{
				// The first non-empty reply builds the adapter whatever isRefresh says. Later
				// replies replace rows on refresh and append them on load more.
				if (benefitAdapter == null) {
					benefitAdapter = new AccountSumAdapter(this, mList,2);
					listView.setAdapter(benefitAdapter);
				} else {
					if (isRefresh) {
						benefitAdapter.setItems(mList);
						benefitAdapter.notifyDataSetChanged();
						listView.stopRefresh();
					} else {
						benefitAdapter.addItems(mList);
						benefitAdapter.notifyDataSetChanged();
						listView.stopLoadMore();
					}
				}
			}
			// The empty view is attached only while there is no adapter or the adapter holds no
			// rows.
			if(benefitAdapter==null){
				listView.setEmptyView(emptyView);
			}else if(benefitAdapter.getCount()<1){
				listView.setEmptyView(emptyView);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		isRefresh = true;
		try {
			accountSumParam.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		benefitPresenter.getBrokerageIndex(accountSumParam);
	}

	/**
	 * At 10 rows per page, no request is sent once page * 10 exceeds totalCount. With totalCount
	 * 25, page 2 asks for page 3, but at page 3 (30 > 25) it stops. With totalCount 20, page 2
	 * still asks for page 3, which comes back empty.
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		// 每页10条
		if (page * 10 > totalCount) {
			ToastUtil.show(this, getResources().getString(R.string.no_more_data));
			listView.stopLoadMore();
			return;
		}
		page++;
		try {
			accountSumParam.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		benefitPresenter.getBrokerageIndex(accountSumParam);
	}
	/**
	 * Same as onRefresh, plus the loading view.
	 */
	@Override
	protected void onRetry() {
		page = 1;
		isRefresh = true;
		try {
			accountSumParam.setPage(String.valueOf(page));
		} catch (Exception e) {
			e.printStackTrace();
		}
		benefitPresenter.getBrokerageIndex(accountSumParam);
		showLoading();
	}
}
