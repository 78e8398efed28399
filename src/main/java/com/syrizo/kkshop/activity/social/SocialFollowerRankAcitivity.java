/*
 * Shows a paged ranking of users that the viewer can follow or unfollow. SocialRequests loads
 * pages starting at page 1, and its results arrive as coded messages in handleMessage2. That
 * handler either replaces or extends both userList and the adapter, and pageIndex decides which. A
 * follow or unfollow tap changes the row at once and sends the request; a later failure message
 * restores the previous relation. Positions index userList and the adapter alike, so both must
 * hold the same users in the same order.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.google.gson.Gson;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter4.FollowerRankAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * 关注排行
 */
public class SocialFollowerRankAcitivity extends BaseSwipeBackActivity
		implements FollowerRankAdapter.FollowerActionListener {

	private FollowerRankAdapter adapter;
	private ListView listView; 
	private ImageView backImageView, shareImageView;
	/**
	 * Page number of the latest request. When it is 1, the next result replaces the list instead
	 * of extending it.
	 */
	private int pageIndex = 1;
	private SocialRequests presenter;
	XRefreshView refreshView;
	/**
	 * Null until the first page arrives. Item clicks and follow actions read users from it by list
	 * position.
	 */
	List<UserLoginVo> userList;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_social_follower_rank_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		adapter = new FollowerRankAdapter(this);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		presenter = new SocialRequests(this, handler);
		// Any message reaching handleMessage2, success or failure, hides this loading view again.
		showLoading();
		onRetry();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.social_follower_rank_listview);
		backImageView = (ImageView) findViewById(R.id.social_follower_rank_back_imageview);
		shareImageView = (ImageView) findViewById(R.id.social_follower_rank_share_imageview);
		refreshView = (XRefreshView) findViewById(R.id.custom_view);
		backImageView.setOnClickListener(this);
		shareImageView.setOnClickListener(this);
		refreshView.setMoveForHorizontal(true);
		refreshView.setPullLoadEnable(false);
		refreshView.setAutoLoadMore(false);
		refreshView.setPullRefreshEnable(false);
		refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onLoadMore(boolean isSilence) {
				// Each load-more event requests the page after the one last requested.
				loadNextPage();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SocialFollowerRankAcitivity.this, SocialFollowerDetailActivity.class);
				// The tapped user goes to the detail screen as a Gson JSON string under the key
				// "user".
				intent.putExtra("user", new Gson().toJson(userList.get(position)));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.social_follower_rank_back_imageview:
			finish();
			break;
		}
	}

	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		hideLoading();
		switch (msg.what) {
		case 105:
			refreshView.d();
			// Page 1 replaces userList and the adapter data, and any later page is appended to
			// both. This keeps their indexes in step.
			if(pageIndex == 1){
				userList = (List) msg.obj;
				adapter.setUsers(userList);
				adapter.notifyDataSetChanged();
			}else{
				List<UserLoginVo> users = (List<UserLoginVo>) msg.obj;
				userList.addAll(users);
				adapter.addUsers(users);
				adapter.notifyDataSetChanged();
				int firstVisiblePosition = msg.arg1;
			}
			break;
		case 505:
			// 数据加载失败
			if(userList == null || userList.size() == 0){
				showErrorView();
			}
			break;
		case 113:
			// 关注成功
			ToastUtil.show(SocialFollowerRankAcitivity.this, "已关注");
			break;
		case 114: {
			// 关注失败
			int position = msg.arg1;
			((UserLoginVo) adapter.getItem(position)).setRelation("00");
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			// ListView children exist only for rows on screen and are counted from the first
			// visible row. For example, with first visible 3 and position 5, the row is child 2.
			if (position >= firstVisiblePosition && position <= listView.getLastVisiblePosition()) {
				FollowerRankAdapter.FollowerHolder holder = (FollowerRankAdapter.FollowerHolder) listView
						.getChildAt(position - firstVisiblePosition).getTag();
				holder.getAddText().setVisibility(View.VISIBLE);
				holder.getQuitText().setVisibility(View.GONE);
			}
			break;
		}
		case 115:
			// 取消关注成功
			ToastUtil.show(SocialFollowerRankAcitivity.this, "已取消");
			break;
		case 116: {
			// 取消关注失败
			ToastUtil.show(SocialFollowerRankAcitivity.this, "取消失败");
			int position = msg.arg1;
			((UserLoginVo) adapter.getItem(position)).setRelation("10");
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			if (position >= firstVisiblePosition && position <= listView.getLastVisiblePosition()) {
				FollowerRankAdapter.FollowerHolder holder = (FollowerRankAdapter.FollowerHolder) listView
						.getChildAt(position - firstVisiblePosition).getTag();
				holder.getAddText().setVisibility(View.GONE);
				holder.getQuitText().setVisibility(View.VISIBLE);
			}
			break;
		}
		}
	}

	final void loadNextPage() {
		// pageIndex moves forward before the request, so handleMessage2 appends the result instead
		// of replacing the list.
		pageIndex++;
		presenter.loadFollowerRank(pageIndex);
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		// Going back to page 1 makes the next result replace the whole list.
		pageIndex = 1;
		presenter.loadFollowerRank(pageIndex);
	}

	@Override
	public void onFollow(int position) {
		// Without a login the tap only opens the login screen. No request is sent and the row
		// stays unchanged.
		if (!AppUtils2.isLoggedIn()) {
			Intent intent = new Intent(SocialFollowerRankAcitivity.this, LoginMainActivity.class);
			startActivity(intent);
		} else {
			// 关注用户
			presenter.followUser(userList.get(position).getId(), position);
			((UserLoginVo) adapter.getItem(position)).setRelation("10");
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
				View child = listView.getChildAt(position - firstVisiblePosition);
				FollowerRankAdapter.FollowerHolder holder = (FollowerRankAdapter.FollowerHolder) child.getTag();
				holder.getAddText().setVisibility(View.GONE);
				holder.getQuitText().setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Works like onFollow but has no login check. The row switches to relation 00 at once, and
	 * message 116 restores it if the unfollow fails.
	 */
	@Override
	public void onUnfollow(int position) {
		// 取消关注用户
		presenter.unfollowUser(userList.get(position).getId(), position);
		((UserLoginVo) adapter.getItem(position)).setRelation("00");
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
			View child = listView.getChildAt(position - firstVisiblePosition);
			FollowerRankAdapter.FollowerHolder holder = (FollowerRankAdapter.FollowerHolder) child.getTag();
			holder.getAddText().setVisibility(View.VISIBLE);
			holder.getQuitText().setVisibility(View.GONE);
		}
	}
}
