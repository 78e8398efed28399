/*
 * Shows the strategy articles for one product in a pull-to-refresh list. onCreate reads the goods
 * id and article count from the intent and requests the first page through ApiClient. Results
 * arrive in handleMessage3 by message code. Code 163 carries an ArticleVo whose "last" cursor is
 * kept for the next load-more request. The refreshing flag, set by onRefresh or onLoadMore, tells
 * handleMessage3 which list indicator to stop.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.social.ReleaseStrategyActivity;
import com.syrizo.kkshop.detail.ArticleAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.category.ArticleVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.ui.XListView;

import java.util.List;

public class GoodsArticleListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{

	private TextView articleCountView;
	private TextView releaseButton;
	private XListView listView;
	private ApiClient presenter;
	private String goodsId;
	private ArticleAdapter articleAdapter;
	/**
	 * Starts true because the first request from onCreate is handled like a refresh.
	 */
	private boolean refreshing = true;
	private String articleCount;
	private CommonParam params;
	/**
	 * Cursor from the latest response, sent as "last" by onLoadMore to continue after the rows
	 * already shown.
	 */
	private String lastId;
	private ImageView backButton3;
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_goods_article_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		goodsId = getIntent().getStringExtra("goods_id");
		articleCount = getIntent().getStringExtra("article_count");
		presenter = new ApiClient(this, handler);
		// If the intent lacks the extra, string concatenation shows "null" before the suffix.
		articleCountView.setText(articleCount+"条攻略");
		params = new CommonParam();
		params.setId(goodsId);
		presenter.getArticles(params);
		// The loading view shown here is hidden in handleMessage3 whatever the result code is.
		showLoading();
	}

	private void initViews() {
		backButton3 = (ImageView) this.findViewById(R.id.article_list_back_imageview);
		backButton3.setOnClickListener(this);
		articleCountView = (TextView) this.findViewById(R.id.goods_list_article_count);
		releaseButton = (TextView) this.findViewById(R.id.article_list_release_textview);
		releaseButton.setOnClickListener(this);
		listView = (XListView) this.findViewById(R.id.article_list_listview);
		// Only pull-to-refresh is enabled at start; the footer is hidden and load-more is off.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.hideFooter();
		listView.setXListViewListener(this);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.article_list_release_textview:
			Intent intent = new Intent();
			intent.setClass(this, ReleaseStrategyActivity.class);
			startActivity(intent);
			break;
		case R.id.article_list_back_imageview:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMessage3(Message msg) {
		// Stops the indicator that matches the pending request before looking at the result code.
		if(refreshing)
			listView.stopRefresh();
		else
			listView.stopLoadMore();
		hideLoading();
		switch (msg.what) {
		// 163 carries the article list; 0 and 505 both show the error view; any other code only
		// stops the indicators.
		case 163:
			ArticleVo articleVo = (ArticleVo) msg.obj;
			lastId = articleVo.getLast();
			setArticles(articleVo.getList());
			break;
		case 0:
			showErrorView();
			break;
		case 505:
			showErrorView();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The first result creates the adapter, with a mode argument of 2, and attaches it. Later
	 * results go to the same adapter through setArticles, followed by a redraw.
	 */
	private void setArticles(List<ArticleVo> list) {
		if(articleAdapter==null){
			articleAdapter = new ArticleAdapter(this, list, 2);
			listView.setAdapter(articleAdapter);
		}else{
			articleAdapter.setArticles(list);
			articleAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onRefresh() {
		refreshing = true;
		// A fresh parameter object without "last" makes the request start again from the first
		// page.
		params = new CommonParam();
		params.setId(goodsId);
		presenter.getArticles(params);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		params = new CommonParam();
		params.setId(goodsId);
		// Passing the stored cursor asks for the rows after the last response.
		params.setLast(lastId);
		presenter.getArticles(params);
	}
}
