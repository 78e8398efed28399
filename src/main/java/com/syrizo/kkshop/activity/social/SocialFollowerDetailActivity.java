/*
 * Shows a user passed in as JSON and lets the viewer follow or unfollow them. onCreate decodes the
 * user, fills the fixed fields, and sets the follower count and the follow buttons from that user.
 * Follow and unfollow taps go to the SocialRequests presenter, whose replies reach handleMessage2.
 * Success replies change the local copy of the user's relation and count, then redraw the same two
 * views, so the screen shows the change without reloading.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.google.gson.Gson;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * One user of the follower ranking, passed as Gson JSON under "user": avatar, name, followers and
 * articles, with follow / unfollow.
 */
public class SocialFollowerDetailActivity extends BaseSwipeBackActivity {

	/**
	 * Decoded from the "user" extra; the only copy, changed in place by follow and unfollow
	 * replies.
	 */
	private UserLoginVo user;
	private TextView followText;
	private TextView unfollowText;
	private TextView followerCountText;
	private SocialRequests presenter;

	@Override
	protected int getLayoutResource() {
		return R.layout.social_follower_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = new Gson().fromJson(getIntent().getStringExtra("user"), UserLoginVo.class);
		setTitle(user.getDisplayName());
		ImageView avatarImage = (ImageView) findViewById(R.id.social_follower_detail_avatar);
		TextView nameText = (TextView) findViewById(R.id.social_follower_detail_name);
		followerCountText = (TextView) findViewById(R.id.social_follower_detail_follower_count);
		TextView articleCountText = (TextView) findViewById(R.id.social_follower_detail_article_count);
		followText = (TextView) findViewById(R.id.social_follower_detail_add_attention);
		unfollowText = (TextView) findViewById(R.id.social_follower_detail_quit_attention);
		followText.setOnClickListener(this);
		unfollowText.setOnClickListener(this);
		AppUtils2.displayImage2(user.getAvatar(), avatarImage);
		nameText.setText(user.getDisplayName());
		articleCountText.setText("攻略 " + user.getArticle_count());
		showFollowerCount();
		showRelation();
		presenter = new SocialRequests(this, handler);
	}

	private void showFollowerCount() {
		followerCountText.setText("粉丝 " + user.getFollowerCount());
	}

	/**
	 * As in the ranking: a relation starting with "0" offers follow, any other unfollow.
	 */
	private void showRelation() {
		// Example: "10" reads as following; "00", null or empty offers follow.
		boolean following = !TextUtils.isEmpty(user.getRelation()) && !user.getRelation().startsWith("0");
		followText.setVisibility(following ? View.GONE : View.VISIBLE);
		unfollowText.setVisibility(following ? View.VISIBLE : View.GONE);
	}

	@Override
	public void handleMessage2(Message msg) {
		switch (msg.what) {
			case 113:
				ToastUtil.show(this, "已关注");
				// "10" and "00" are values that showRelation reads as following and not following.
				user.setRelation("10");
				user.setFollowerCount(user.getFollowerCount() + 1);
				showFollowerCount();
				showRelation();
				break;
			case 115:
				ToastUtil.show(this, "已取消");
				user.setRelation("00");
				// The count never drops below zero; for example, 0 stays 0.
				user.setFollowerCount(Math.max(user.getFollowerCount() - 1, 0));
				showFollowerCount();
				showRelation();
				break;
			case 114:
				ToastUtil.show(this, "关注失败");
				break;
			case 116:
				ToastUtil.show(this, "取消失败");
				break;
			case 505:
				ToastUtil.show(this, getResources().getString(R.string.no_net_work));
				break;
			default:
				break;
		}
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.social_follower_detail_add_attention:
				UserLoginVo me = KKshopApplication.getAppInstance().getUserLoginVo();
				// Without a login the tap opens login instead; following oneself is refused by
				// comparing ids.
				if (me == null) {
					startActivity(new Intent(this, LoginMainActivity.class));
				} else if (user.getId().equals(me.getId())) {
					ToastUtil.show(this, "不能关注自己");
				} else {
					presenter.followUser(user.getId());
				}
				break;
			case R.id.social_follower_detail_quit_attention:
				// Unfollow has no login or self check; it is reachable only while the relation
				// reads as following.
				presenter.unfollowUser(user.getId());
				break;
			default:
				break;
		}
	}
}
