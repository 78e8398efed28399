/*
 * Paged list of promotion notices with pull-to-refresh and pull-up paging. The first load, refresh
 * and retry call loadPromotionNotices(null), while load-more passes adapter.getLastId() as the
 * cursor. The flags firstPage and loadingMore decide whether a reply replaces or appends items.
 * They also decide whether an error shows the full error view or a toast. totalCount from a
 * replacing reply turns paging off once the adapter holds that many items. Clearing calls
 * clearNotices("promotions") and closes the screen on success.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.PromotionsAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.Message.PromotionsListVo;
import com.syrizo.kkshop.model.Message.PromotionsVo;
import com.syrizo.kkshop.model.Message.UnreadChangeEvent;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 优惠活动
 */
public class PromotionsActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

	SocialRequests presenter;

	private ImageView backImage;

	private TextView clearText;

	private XRefreshView refreshView;

	private ListView listView;

	PromotionsAdapter adapter;

	/**
	 * Stays true until a 1001 reply arrives. While true, errors hide the list behind the error
	 * view.
	 */
	private boolean firstPage = true;// 判读是否为第一页标志

	/**
	 * Set only by replacing replies and compared with the adapter count after each reply.
	 */
	private int totalCount;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_message_custom_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new SocialRequests(this, handler);
		initViews();
		// The null cursor asks for the first page, the same request that refresh and retry send.
		presenter.loadPromotionNotices(null);
		showLoading();
	}

	private void initViews() {
		((TextView) findViewById(com.imagezoom.R.id.title)).setText("优惠促销");
		backImage = (ImageView) findViewById(R.id.imgbcak);
		clearText = (TextView) findViewById(R.id.clear_tv);
		refreshView = (XRefreshView) findViewById(R.id.refreshview);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		backImage.setOnClickListener(this);
		clearText.setOnClickListener(this);
		adapter = new PromotionsAdapter(this);
		listView.setAdapter(adapter);
		// Paging happens only on an explicit pull-up, not when scrolling reaches the end.
		refreshView.setAutoLoadMore(false);
		refreshView.setPullLoadEnable(true);
		refreshView.setPullRefreshEnable(true);
		refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
			@Override
			public void onRefresh() {
				// 拉刷新
				firstPage = true;
				// Cleared so the next reply replaces the list instead of appending to it.
				loadingMore = false;
				presenter.loadPromotionNotices(null);
			}

			@Override
			public void onLoadMore() {
				// 上拉加载
				loadingMore = true;
				firstPage = false;
				// The last loaded id serves as the cursor for the next page.
				presenter.loadPromotionNotices(adapter.getLastId());

			}

			@Override
			public void onRelease(float direction) {

			}

			@Override
			public void onHeaderMove(double headerMovePercent, int offsetY) {

			}
		});
		refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}
	
	/**
	 * Stays true after a pull-up until the next pull-down refresh, so later 1001 replies keep
	 * appending.
	 */
	boolean loadingMore = false;

	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		refreshView.d();
		refreshView.c();
		// Every reply first clears the error view and loader, then shows whatever its code calls
		// for.
		hideErrorView();
		hideLoading();
		switch (msg.what) {
		case 0:
			if (firstPage) {
				showErrorView();
			} else {
				ToastUtil.showToast(this, getResources().getString(R.string.server_data_error));
			}
			break;
		case 505:
			if (firstPage) {
				showErrorView();
			} else {
				Toast toast = Toast.makeText(this, getResources().getString(R.string.no_net_work),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 1001:
			// Cleared on success, so later failures only toast and keep the list visible.
			firstPage = false;

			PromotionsListVo vo = (PromotionsListVo) msg.obj;

			List<PromotionsVo> list = vo.getList();
			if (!loadingMore) {// 如果是刷新页面
				totalCount = vo.getTotal();
				if (list != null && list.size() > 0) {
					adapter.setItems(list);

					// 判断是否可以上拉加载
					if (adapter.getCount() >= totalCount) {
						refreshView.setPullLoadEnable(false);
					} else {
						refreshView.setPullLoadEnable(true);
					}
				} else {
					// An empty replacing reply keeps the old items and only shows the no-data
					// toast.
					ToastUtil.showToast(this, "暂无数据");
				}
			} else {
				if (list != null && list.size() > 0) {
					adapter.addItems(list);

					// 判断是否可以上拉加载
					if (adapter.getCount() >= totalCount) {
						refreshView.setPullLoadEnable(false);
					} else {
						refreshView.setPullLoadEnable(true);
					}
				} 
			}
			
			//EventBus消息更改值
			EventBus.getDefault().post(new UnreadChangeEvent(vo.getUnread(),"promotions"));
			
			break;
		case 1002:
			// The clear result is a Boolean; on success, listeners are told to refresh the message
			// list and this screen closes.
			boolean result = (Boolean)msg.obj;
			if(result){
				ToastUtil.showToast(this, "清空成功");
				EventBus.getDefault().post("refresh_message");
				finish();
			}else{
				ToastUtil.showToast(this, "清空失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PromotionsVo vo = adapter.getItem(position);
		// Only items with status 1 open their destination, wrapped as a CarouselVo with title and
		// content for sharing.
		if(vo.getStatus() == 1){
			CarouselVo tVo = new CarouselVo();
			tVo.setLink(vo.getDestination());
			tVo.setTitle(vo.getTitle());
			tVo.setShare_content(vo.getContent());
			AppUtils2.openCarouselLink(this, tVo);
		}
		
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imgbcak:
			finish();
			break;
		case R.id.clear_tv:
			presenter.clearNotices("promotions");
			break;
		default:
			break;
		}
	}

	@Override
	public void showErrorView() {
		// The error stub is inflated on first use; tapping it hides the error view and retries,
		// and the list is hidden while it shows.
		if (errorLayout == null && errorStub != null) {
			errorStub.inflate();
			errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
			errorLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideErrorView();
					onRetry();
				}
			});
		} else if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		refreshView.setVisibility(View.GONE);
	}

	@Override
	protected void hideErrorView() {
		// The list is shown again only when the error layout exists.
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		}
	}

	/** 重新加载数据 */
	@Override
	protected void onRetry() {
		// Reloads the first page without touching firstPage or loadingMore, so a failed retry
		// still shows the error view.
		presenter.loadPromotionNotices(null);
	}

	/**
	 * 页面跳转
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, PromotionsActivity.class);
		context.startActivity(intent);
	}
}
