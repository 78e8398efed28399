/*
 * Shows the member area: a list whose header holds an image carousel with dot indicators, a row of
 * tag items and a stack of activity cards, with goods rows below. onCreate configures the
 * pull-to-refresh view, builds the header, then creates ShopApi2 with the activity's handler and
 * asks for page 1 while a loading dialog shows. Each reply arrives in handleMessage2, keyed by
 * msg.what. Code 126 rebuilds the whole header and replaces the goods, and 127 appends another
 * page of goods. Error codes go either to an error view inflated from a ViewStub or to a toast,
 * chosen by loadState.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.adapter.VipGoodsAdapter;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.vip.VipActiveVo;
import com.syrizo.kkshop.model.vip.VipGoodsVo;
import com.syrizo.kkshop.model.vip.VipIndexVo;
import com.syrizo.kkshop.model.vip.VipTagVo;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.ui.LoopViewPager;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 会员专区
 */
public class HomeVipActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	/**
	 * Last index reply; the two header entries read their link and title from it, so before the
	 * first 126 reply they only show a toast.
	 */
	private VipIndexVo indexData;
	private LoopViewPager adPager;
	private LinearLayout dotsLayout;
	private LinearLayout tagLayout;
	private LinearLayout actionLayout;
	private ListView listView;
	private View headerView;
	private BannerAdapter adAdapter;
	private LinearLayout whatIsVipLayout;
	private LinearLayout vipOnlyLayout;
	SelectableRoundedImageView imageView2;

	private SwipeBackActivityHandler messageHandler;
	private VipGoodsAdapter goodsAdapter;
	/**
	 * Gate for dot updates: DotPageListener changes dot backgrounds only while this is 0.
	 */
	private int dotState = 0;
	private LoadingDialog loadingDialog2;
	/**
	 * One dot view per carousel item, in carousel order; rebuilt by initDots on every index reply.
	 */
	private List<View> dots;
	/**
	 * Backing list handed to BannerAdapter; it is cleared and refilled in place on each index
	 * reply rather than replaced.
	 */
	private List<CarouselVo> carouselList = new ArrayList<CarouselVo>();
	private RelativeLayout errorView;
	private ViewStub errorStub2;
	ShopApi2 dataRequest;
	/**
	 * Page number sent with the index request; requestFirstPage resets it to 1 and a load-more
	 * error steps it back by one.
	 */
	int page = 1;
	/**
	 * Created lazily and reused by requestFirstPage; onRetry replaces it with a fresh instance
	 * carrying the current page.
	 */
	AccountSumParam param;
	/**
	 * 0 sends errors to the full error view; any other value sends them to a toast, and the error
	 * branch or a load-more reply resets it to 0.
	 */
	int loadState = 0;
	XRefreshView refreshView;
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_vip_index_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		errorStub2 = (ViewStub) findViewById(R.id.vs_error);
		refreshView = (XRefreshView) findViewById(R.id.me_fragment_refresh_view);
		// Pull-to-refresh and pull-to-load are both enabled, but neither fires on its own; loads
		// start only from user gestures.
		refreshView.setMoveForHorizontal(true);
		refreshView.setPullLoadEnable(true);
		refreshView.setPullRefreshEnable(true);
		refreshView.setAutoLoadMore(false);
		refreshView.setAutoRefresh(false);
		refreshView.a(true);
		refreshView.setOnAbsListViewScrollListener(new HomeVipScrollListener(this));
		refreshView.setXRefreshViewListener(new HomeVipRefreshListener(this));
		// The header must exist before any reply can be bound, and the handler must exist before
		// ShopApi2, which is given it to post replies.
		initHeader();
		messageHandler = new SwipeBackActivityHandler(this);
		dataRequest = new ShopApi2(this, messageHandler);
		requestFirstPage();
		// The dialog is dismissed by handleMessage2 on any reply, success or error.
		showLoading();
	}

	/**
	 * @description：第一页
	 */
	final void requestFirstPage() {
		// Resets paging so a pull-to-refresh restarts from page 1 even after several loads; the
		// existing param object is reused and only its page changes.
		page = 1;
		if (param == null) {
			param = new AccountSumParam();
		}
		param.setPage(String.valueOf(page));
		dataRequest.getVipIndex(param);
	}

	private void initHeader() {
		listView = (ListView) findViewById(R.id.vip_index_listview);
		// Inflated with no parent, so its root layout params are not applied until the ListView
		// adds it as a header.
		headerView = LayoutInflater.from(this).inflate(R.layout.fragment_vip_index_headerview, null);
		whatIsVipLayout = (LinearLayout) headerView.findViewById(R.id.vip_fragment_what_is_vip);
		whatIsVipLayout.setOnClickListener(this);
		vipOnlyLayout = (LinearLayout) headerView.findViewById(R.id.vip_fragment_vip_only);
		vipOnlyLayout.setOnClickListener(this);
		adPager = (LoopViewPager) headerView.findViewById(R.id.vip_fragmetn_index_viewpager);
		dotsLayout = (LinearLayout) headerView.findViewById(R.id.vip_fragmetn_index_dos_linearyout);
		tagLayout = (LinearLayout) headerView.findViewById(R.id.vip_tag_linearlayout);
		actionLayout = (LinearLayout) headerView.findViewById(R.id.vip_fragment_index_action_linearyout);
		// Resized only when AppConfig.pageIndex is set; with 0 the layout's own height stays. For
		// example, 1000 gives (int) 533.33 = 533 pixels.
		if (AppConfig.pageIndex != 0) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adPager.getLayoutParams();
			layoutParams.height = (int) (AppConfig.pageIndex * 0.5333333333333333);
			adPager.setLayoutParams(layoutParams);
		}
		// The header is added before any adapter is set; the adapter is attached only when the
		// first goods reply arrives, which keeps this order valid on older Android versions.
		listView.addHeaderView(headerView);
	}

	@Override
	public void onViewClick(View v) {
		// Both header entries open AdsActivity with the matching link and title extras; if no
		// index data has arrived or the link is empty, a busy toast shows instead.
		switch (v.getId()) {
		case R.id.vip_fragment_what_is_vip:
			if (indexData != null && !TextUtils.isEmpty(indexData.getLink01())){
				Intent intent = new Intent();
				intent.putExtra("ads_url", indexData.getLink01());
				intent.putExtra("title", indexData.getTitle01());
				intent.setClass(this, AdsActivity.class);
				startActivity(intent);
			}else {
				ToastUtil.show(this,"系统繁忙");
			}
			break;
		case R.id.vip_fragment_vip_only:
			if (indexData != null && !TextUtils.isEmpty(indexData.getLink02())){
				Intent intent = new Intent();
				intent.putExtra("ads_url", indexData.getLink02());
				intent.putExtra("title", indexData.getTitle02());
				intent.setClass(this, AdsActivity.class);
				startActivity(intent);
			}else {
				ToastUtil.show(this,"系统繁忙");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @param msg 请求返回的消息
	 * @description：处理首页数据、商品列表及错误的返回
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage2(Message msg) {
		// Every reply, including codes not handled below, first dismisses the loading dialog and
		// calls both refresh-view calls.
		hideLoading();
		refreshView.c();
		refreshView.d();
		switch (msg.what) {
		case 126: // 获取首页数据
			// A successful index load also clears any earlier error screen.
			hideErrorView();
			this.indexData = (VipIndexVo) msg.obj;
			bindIndexData(indexData);
			break;
		case 127: // 获取下页数据
			// A null or empty page means no more goods: a toast shows and the list is left
			// unchanged. If no adapter exists yet, this page becomes the adapter's first contents.
			List<VipGoodsVo> lodebufen = (List<VipGoodsVo>) msg.obj;
			if (lodebufen != null && lodebufen.size() > 0) {
				if (goodsAdapter == null) {
					goodsAdapter = new VipGoodsAdapter(this, lodebufen);
					listView.setAdapter(goodsAdapter);
				} else {
					goodsAdapter.addGoods(lodebufen);
					goodsAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.show(this,getResources().getString(R.string.no_more_data));
			}
			// A load-more reply resets the state, so the next error goes to the full error view
			// again.
			loadState = 0;
			refreshView.d();
			break;
		case 0: // 服务器数据错误
			// With loadState 0 the failure hides content behind the error view; otherwise only a
			// toast shows, and page drops by one so a later retry asks for the same page again.
			if (loadState == 0) {
				showErrorView();
			} else {
				loadState = 0;
				refreshView.d();
				ToastUtil.show(this,getResources().getString(R.string.server_data_error));
				page -= 1;
			}
			break;
		case 505: // 网络不可用
			if (loadState == 0) {
				showErrorView();
			} else {
				loadState = 0;
				refreshView.d();
				ToastUtil.show(this,getResources().getString(R.string.no_net_work));
				page -= 1;
			}
			break;
		}
	}

	/**
	 * @param indexData2 首页数据
	 * @description：为首页绑定数据
	 */
	private void bindIndexData(VipIndexVo indexData2) {
		// 绑定轮播
		carouselList.clear();
		// The carousel list is read from the indexData field, which handleMessage2 has just set to
		// the same object passed in as indexData2.
		List<CarouselVo> list = indexData.getVipImageRecycleVoList();
		this.carouselList.addAll(list);
		// A new adapter and a new DotPageListener are attached on every index reply, so the
		// listener's current dot starts again at 0, matching the first dot that initDots
		// highlights.
		adAdapter = new BannerAdapter(this.carouselList);
		adPager.setAdapter(adAdapter);
		adPager.setOnPageChangeListener(new DotPageListener());
		initDots();
		// 标签
		tagLayout.removeAllViews();
		List<VipTagVo> listvo = indexData2.getVipTagVoList();
		SelectableRoundedImageView imageView;
		TextView textView;
		View view;
		if (listvo != null && listvo.size() > 0) {
			for (int i = 0; i < listvo.size(); i++) {
				view = LayoutInflater.from(this).inflate(R.layout.activity_vip_index_horizonal_item, null);
				imageView = (SelectableRoundedImageView) view.findViewById(R.id.social_horizonal_round_imageview2);
				textView = (TextView) view.findViewById(R.id.vip_horizonal_item_textview);
				AppUtils2.displayImage2(listvo.get(i).getLogo_square(), imageView);
				textView.setText(listvo.get(i).getName());
				TagVo tag = new TagVo();
				VipTagVo vo = listvo.get(i);
				int type = 0;
				int id = 0;
				// The type is parsed before the id. If the type string is not a number, neither is
				// set on the tag; if only the id fails, the tag keeps the type and its default id.
				// Either way the view is still added.
				try {
					type = Integer.parseInt(vo.getType());
					tag.setType(type);
					id = Integer.parseInt(vo.getId());
					tag.setId(id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				tagLayout.addView(view);
				view.setOnClickListener(new HomeVipTagClickListener(this, tag));
			}

		}

		// 活动
		actionLayout.removeAllViews();
		List<VipActiveVo> listVo = indexData2.getVipActiveVoList();
		TextView textView2;// 标题
		TextView textView3;// 名称
		TextView textView4;// 结束时间
		if (listVo != null && listVo.size() > 0) {
			for (int i = 0; i < listVo.size(); i++) {
				View view2 = LayoutInflater.from(this).inflate(R.layout.fragment_vip_index_action_item, null);
				imageView2 = (SelectableRoundedImageView) view2.findViewById(R.id.vip_action_imageview);
				textView2 = (TextView) view2.findViewById(R.id.vip_index_action_name);
				textView3 = (TextView) view2.findViewById(R.id.vip_index_action_name2);
				textView4 = (TextView) view2.findViewById(R.id.vip_fragment_index_text02);
				// Measuring with UNSPECIFIED specs gives the image view's own preferred size. Its
				// measured width drives the height below; for example, a width of 100 gives (int)
				// 43.48 = 43.
				int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				imageView2.measure(w, h);
				int height = imageView2.getMeasuredHeight();
				int width = imageView2.getMeasuredWidth();

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
				params.height = (int) (width * 0.43478260869565216);

				// The whole card and its image get separate listeners; a tap on the image goes to
				// the listener carrying that card's VipActiveVo.
				view2.setOnClickListener(new HomeVipVipClickListener(this));
				VipActiveVo vo = listVo.get(i);
				imageView2.setOnClickListener(new HomeVipAdClickListener(this, vo));
				AppUtils2.displayImage2(listVo.get(i).getImg(), imageView2);
				textView2.setText(vo.getTitle());
				textView3.setText(vo.getName());
				textView4.setText(vo.getEnd_time());
				actionLayout.addView(view2);
			}

		}

		// 商品列表
		List<VipGoodsVo> goodList = indexData2.getVipGoodsVoList();
		// On a later index reply (pull-to-refresh) the existing adapter's goods are replaced, not
		// appended, so the list shows page 1 again.
		if (goodsAdapter == null) {
			goodsAdapter = new VipGoodsAdapter(this, goodList);
			listView.setAdapter(goodsAdapter);
		} else {
			goodsAdapter.setGoods(goodList);
			goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showLoading() {
		// One dialog instance is created lazily and reused for every load.
		if (loadingDialog2 == null) {
			loadingDialog2 = new LoadingDialog(this, "");
		}
		loadingDialog2.show();
	}

	@Override
	public void hideLoading() {
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
		}
	}

	/**
	 * @description： 隐藏网络失败界面
	 */
	@Override
	protected void hideErrorView() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * @description： 显示网络失败界面
	 */
	@Override
	public void showErrorView() {
		// A ViewStub can be inflated only once. The first call inflates it, finds the error layout
		// and attaches a reload listener, and later calls only make it visible again. If the stub
		// is missing and nothing was inflated, nothing shows.
		if (errorView == null && errorStub2 != null) {
			errorStub2.inflate();
			errorView = (RelativeLayout) findViewById(R.id.rl_error);
			errorView.setOnClickListener(new HomeVipReloadClickListener(this));
		} else if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @description： 网络失败重新加载数据
	 */
	@Override
	protected void onRetry() {
		// Retries with the current page value rather than resetting it to 1, and shows the loading
		// dialog again until the reply arrives.
		param = new AccountSumParam();
		param.setPage(String.valueOf(page));
		dataRequest.getVipIndex(param);
		showLoading();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * @description：初始化轮播点
	 */
	private void initDots() {
		// Rebuilt to match carouselList one to one, since DotPageListener indexes this list with
		// the selected page position.
		dots = new ArrayList<View>();
		dotsLayout.removeAllViews();
		for (int i = 0; i < carouselList.size(); i++) {
			View dotView = new View(this);
			// Each dot is 10 by 10 pixels with weight 1 and 5 pixels of margin on each side; only
			// the first dot starts with the pressed background.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10, 1);
			params.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(params);
			dotView.setBackgroundResource(R.drawable.home_ad_dot_normal);
			dotsLayout.addView(dotView);
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.home_ad_dot_pressed);
			}
			dots.add(dotView);
		}
	}

	/**
	 * @description：轮播图Adapter
	 */
	class BannerAdapter extends PagerAdapter {
		/**
		 * Holds the outer activity; the item click listener is built around this adapter.
		 */
		final HomeVipActivity activity = HomeVipActivity.this;
		List<CarouselVo> images;

		public BannerAdapter(List<CarouselVo> imgs) {
			this.images = imgs;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			// A null list is treated as empty, so the pager shows no pages.
			return images == null ? 0 : images.size();
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			View view = LayoutInflater.from(HomeVipActivity.this).inflate(R.layout.home_ads_view, container, false);
			ImageView image = (ImageView) view.findViewById(R.id.ads_view);
			// Each page's click listener is given the page position.
			image.setOnClickListener(new CarouselItemClickListener(this, position));
			AppUtils2.displayImage2(this.images.get(position).getImg(), image);
			((ViewPager) container).addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0.equals(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * @Desc：ViewPager小点事件监听
	 */
	class DotPageListener implements ViewPager.OnPageChangeListener {
		/**
		 * Position of the highlighted dot; it starts at 0 to match the dot initDots marks as
		 * pressed.
		 */
		private int currentDot = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Swaps the highlight from the previous dot to the selected page's dot, then remembers
			// the new position for the next change.
			if (HomeVipActivity.this.dotState == 0) {
				dots.get(currentDot).setBackgroundResource(R.drawable.home_ad_dot_normal);
				dots.get(arg0).setBackgroundResource(R.drawable.home_ad_dot_pressed);
				currentDot = arg0;
			}

		}
	}

}
