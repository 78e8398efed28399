/*
 * Shows another user's profile: a header with avatar, background, gender, name, follow counts and
 * a follow toggle, above a ListView of that user's articles with pull-to-refresh and
 * pull-to-load-more. onCreate reads the user id from the "id" extra, wires the adapter and a
 * SocialRequests presenter bound to the shared handler, and asks for the first page. Every reply
 * comes back through handleMessage2, which switches on msg.what. The page counter, shared by
 * loadData, loadMore and handleMessage2, decides whether a list reply replaces the cached
 * strategies or extends them. Follow and unfollow update the button text and its Boolean tag at
 * once, and later success or failure messages set them again.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.social.CommentActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.adapter5.StrategySecondAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.model.user.UserInfoVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Acts as the adapter's item and action listener, so row taps open the detail or comment screens
 * and like taps go straight to the presenter.
 */
public class TaUserCenterActivity extends BaseSwipeBackActivity implements
		StrategySecondAdapter.ActionListener,StrategySecondAdapter.ItemClickListener {

	private ListView listView;
	private StrategySecondAdapter adapter;
	private View headerView;
	private TextView dynamicTab;
	private TextView associationTab;
    ImageView bgImage;
	private TextView followButton;

	private ImageView avatarImage;
	private ImageView genderImage;
	private TextView nameText;
	private TextView followingText;
	private TextView followersText;

	private SocialRequests presenter;
	private String userId;
	private UserInfoVo userInfo;

	/**
	 * Mirrors the adapter's rows. A page-1 reply replaces it and later pages are appended to it,
	 * and a successful like indexes into it by position, so it must stay in step with the
	 * adapter's data.
	 */
	private List<StrategySummary> strategies;
	XRefreshView refreshView;
	/**
	 * A 1-based page counter. handleMessage2 treats any list reply that arrives while this is 1 as
	 * a full reload.
	 */
	private int page=1;

	/**
	 * Caches on disk but not in memory, and is applied only to the header background image.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(false).cacheOnDisc(true)
			.resetViewBeforeLoading(false).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.delayBeforeLoading(100).build();

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_ta_usercenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// May be null if the launcher sent no "id". loadMore checks for that, but loadData does
		// not.
		userId = getIntent().getStringExtra("id");
		adapter = new StrategySecondAdapter(this);
		// This must come before setAdapter, because older Android versions reject a header added
		// after an adapter is set.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		adapter.setItemListener(this);
		adapter.setActionListener(this);
		// The presenter gets the base handler, so every reply lands in handleMessage2. It has to
		// exist before loadData runs.
		presenter = new SocialRequests(this, handler);
		loadData();
		// The loading view is hidden again at the top of handleMessage2, whatever message arrives.
		showLoading();
	}

	/**
	 * Resets page to 1 so the next list reply replaces the list instead of appending to it.
	 */
	final void loadData() {
		page=1;
		presenter.loadUserArticles(userId,page);
	}
	/**
	 * Moves to the next page and passes the last loaded item's id with it. For example, with 10
	 * items on page 1 it requests page 2 along with the id at index 9.
	 */
	final void loadMore() {
		page++;
		//下一页,上次最后一条数据id 当前页码
		if(userId!=null && strategies!=null && strategies.size()>1){
			presenter.loadUserArticles(userId,page,strategies.get(strategies.size()-1).getId()+"");
		}
	}
	
	/**
	 * Most widgets live in the header, which is inflated with no parent, so they are found through
	 * headerView. Only the list and the refresh view come from the activity layout.
	 */
	private void initViews(){
		listView=(ListView)findViewById(R.id.ta_usercenter_listview);
		headerView=LayoutInflater.from(this).inflate(R.layout.activity_ta_usercenter_headerview, null);

		headerView.findViewById(R.id.me_fragment_set_iamgeview)
				.setOnClickListener(new UserCenterBackClickListener(this));
		bgImage=(ImageView)headerView.findViewById(R.id.imageView);

		followButton=(TextView)headerView.findViewById(R.id.association_list_add_attention);
		followButton.setOnClickListener(this);
		
		avatarImage=(ImageView)headerView.findViewById(R.id.index_daren_round_imageview);
		genderImage=(ImageView)headerView.findViewById(R.id.iv_sex);
		nameText=(TextView)headerView.findViewById(R.id.me_fragment_name_textview);
		followingText=(TextView)headerView.findViewById(R.id.me_fragment_name_textview02);
		followersText=(TextView)headerView.findViewById(R.id.me_fragment_name_textview04);

		dynamicTab=(TextView)headerView.findViewById(R.id.ta_usercenter_left_dynamic);
		associationTab=(TextView)headerView.findViewById(R.id.ta_usercenter_right_association);


		dynamicTab.setOnClickListener(this);
		associationTab.setOnClickListener(this);

		refreshView = (XRefreshView) findViewById(R.id.custom_view);
		refreshView.setMoveForHorizontal(true);
		// Load-more starts off. handleMessage2 turns it on only when a list reply holds at least
		// 10 items.
		refreshView.setPullLoadEnable(false);
		refreshView.setAutoLoadMore(false);
		refreshView.setPullRefreshEnable(true);
		refreshView.setXRefreshViewListener(new UserCenterRefreshListener(this));
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.association_list_add_attention://关注action

			// Following needs a login, so a logged-out user gets a toast and the login screen
			// instead.
			if(KKshopApplication.getAppInstance().getUserLoginVo() == null){
				ToastUtil.showToast(this,"请先登录");
				Intent i = new Intent(this,
						LoginMainActivity.class);
				startActivity(i);
			}else{
				// A tag of true means the user is already followed, and a missing tag counts as
				// not followed. The button flips before the server answers, and cases 113 to 116
				// set it again once the reply comes.
				if(followButton.getTag()!=null && (Boolean)followButton.getTag()){//取消关注
					presenter.unfollowUser(""+userId);
					followButton.setText("+ 关注");
					followButton.setTag(false);
				}else{
					presenter.followUser(""+userId);
					followButton.setText("已关注");
					followButton.setTag(true);
				}
			}
			break;
		case R.id.ta_usercenter_left_dynamic://动态按钮
			// Switching tabs only changes the adapter's mode and redraws the rows; no new data is
			// fetched.
			adapter.setMode(0);
			adapter.notifyDataSetChanged();
			dynamicTab.setBackgroundResource(R.drawable.me_fragment_tab_left_selected);
			associationTab.setBackgroundResource(R.drawable.me_fragment_tab_right);
			dynamicTab.setTextColor(getResources().getColor(R.color.white));
			associationTab.setTextColor(getResources().getColor(R.color.me_fragment_common_color));
			break;
		case R.id.ta_usercenter_right_association:
			dynamicTab.setBackgroundResource(R.drawable.me_fragment_tab_left);
			associationTab.setBackgroundResource(R.drawable.me_fragment_tab_right_selected);
			adapter.setMode(1);
			adapter.notifyDataSetChanged();
			associationTab.setTextColor(getResources().getColor(R.color.white));
			dynamicTab.setTextColor(getResources().getColor(R.color.me_fragment_common_color));
			break;
			default:break;
		}
	}

	/**
	 * For every message it hides loading and calls the refresh view's two methods before looking
	 * at msg.what.
	 */
	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		hideLoading();
		refreshView.c();
		refreshView.d();
		switch (msg.what) {
		// Here msg.obj is a UserInfoVo. The header is filled only while page is 1.
		case 105:
			followButton.setEnabled(true);
			if(page==1) {
				userInfo = (UserInfoVo) msg.obj;
				nameText.setText(userInfo.getNickname());
				followersText.setText(userInfo.getFollower_count());
				followingText.setText(userInfo.getFollow_count());
				AppUtils2.displayImage2(userInfo.getAvatar(),avatarImage);
				AppUtils2.displayImageWithOptionsAndListener(userInfo.getBg(),bgImage,imageOptions,new BackgroundImageLoadListener(this));
				// Only gender "2" shows the female icon; any other value, null included, shows the
				// male one.
				if("2".equals(userInfo.getGender())){
					genderImage.setImageResource(R.drawable.female);
				}else{
					genderImage.setImageResource(R.drawable.male);
				}
				// The follow button is hidden only when the logged-in user is looking at their own
				// profile. A logged-out viewer always sees it.
				if(KKshopApplication.getAppInstance().getUserLoginVo() != null){
					if(userInfo.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getId()))
						followButton.setVisibility(View.GONE);
					else followButton.setVisibility(View.VISIBLE);
				}else{
					followButton.setVisibility(View.VISIBLE);
				}
				// A relation starting with "1" is shown as followed and tagged true, so the next
				// click unfollows.
				if(userInfo.getRelation().startsWith("1")){
					followButton.setText("已关注");
					followButton.setTag(true);
				}else{
					followButton.setText("+ 关注");
					followButton.setTag(false);
				}
			}
			break;
		// Case 106, like 505, disables the follow button. Cases 105 and 142 enable it again.
		case 106:
			followButton.setEnabled(false);
			break;
		case 142:
			followButton.setEnabled(true);
			if(page==1) {
				// On page 1 the reply replaces the list. A full page of 10 or more items enables
				// pull-load, while 9 or fewer disables it, on the assumption that no more pages
				// exist.
				strategies = (List<StrategySummary>) msg.obj;
				adapter.setData(strategies);
				adapter.notifyDataSetChanged();
				if(strategies.size()>=10)
					refreshView.setPullLoadEnable(true);
				else refreshView.setPullLoadEnable(false);
			}else{
				List<StrategySummary> list=(List<StrategySummary>) msg.obj;
				if(list.size()>=10)
					refreshView.setPullLoadEnable(true);
				else refreshView.setPullLoadEnable(false);
				// Later pages are added both to strategies and to the adapter, which keeps like
				// positions aligned.
				strategies.addAll(list);
				adapter.appendData(list);
				adapter.notifyDataSetChanged();
			}
			break;
			
		case 120:
			ToastUtil.showToast(TaUserCenterActivity.this,msg.obj.toString());
			break;
		case 505:
			ToastUtil.showToast(TaUserCenterActivity.this,
					getString(R.string.no_net_work));
			followButton.setEnabled(false);
			break;
		case 113:
			followButton.setText("已关注");
			followButton.setTag(true);
			ToastUtil.showToast(TaUserCenterActivity.this, "已关注");
			break;
		case 114:
			ToastUtil.showToast(TaUserCenterActivity.this,"关注失败");
			followButton.setText("+ 关注");
			followButton.setTag(false);
			break;
		case 115:
			ToastUtil.showToast(TaUserCenterActivity.this, "已取消");
			followButton.setText("+ 关注");
			followButton.setTag(false);
			break;
		case 116:
			ToastUtil.showToast(TaUserCenterActivity.this,"取消失败");
			followButton.setText("已关注");
			followButton.setTag(true);
			break;
		// msg.arg1 is the row position. The item is marked liked and its count is raised by one
		// locally; nothing is reloaded.
		case 119:
			ToastUtil.showToast(TaUserCenterActivity.this,"点赞成功");
			int pos=msg.arg1;
			strategies.get(pos).setIslike(true);
			strategies.get(pos).setLikeType(true);
			strategies.get(pos).setLike_count(strategies.get(pos).getLike_count()+1);
			adapter.setData(strategies);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Opens the article's detail screen, passing its id as the "id" extra.
	 */
	@Override
	public void onItemClick(String id){
		Intent i = new Intent();
		i.setClass(this, StrategyDetailActivity.class);
		i.putExtra("id", id);
		startActivity(i);
	}

	@Override
	public void onCommentClick(String articleId) {
		Intent i = new Intent(this, CommentActivity.class);
		i.putExtra("articleId", articleId);
		startActivity(i);
	}

	/**
	 * The position goes along with the request, and case 119 reads the item position back from
	 * msg.arg1.
	 */
	@Override
	public void onLikeClick(int position, String articleId) {
		presenter.likeArticle(articleId,position);
	}
}
