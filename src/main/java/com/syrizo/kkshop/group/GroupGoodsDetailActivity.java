/*
 * Shows one group-buy product and lets the user join or open a group, buy it outright, collect,
 * like or share it, while the title bar follows the scroll position. onCreate looks up the views,
 * reads the intent extras and asks ShopApi2 for the group-buy data by stock id. Replies from
 * ShopApi2 and ApiClient come back through the shared handler to handleMessage2, which switches on
 * msg.what; for the detail reply it calls bindGoodsDetail. Clicks arrive in onViewClick and either
 * open another screen or send a request whose reply again lands in handleMessage2. goodsDetail,
 * actionType and the collect fields are the state these paths share, so click handlers that read
 * goodsDetail depend on a detail reply having been bound first.
 */
package com.syrizo.kkshop.group;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.GoodsEvaluateActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsArticleListActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.KKMoneyOrderConfirmActivity;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.activity.user.ComfirmOrderActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.PayActivity;
import com.syrizo.kkshop.activity.user.ShopingCartActivity;
import com.syrizo.kkshop.detail.ArticleAdapter;
import com.syrizo.kkshop.detail.CommentAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.ConstellationVo;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.LeftPrecent;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.ShopingCartNum;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.model.category.GoodsDetailEvaluateVo;
import com.syrizo.kkshop.model.category.GoodsDetailVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.category.LikeVo;
import com.syrizo.kkshop.model.category.NoticeParam;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.param.GoodParam;
import com.syrizo.kkshop.model.param.ModifyGoodParam;
import com.syrizo.kkshop.model.param.OrderParam;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.CenteredImageSpan;
import com.syrizo.kkshop.ui.GoodsDetailInnerListView;
import com.syrizo.kkshop.ui.GoodsDetailScrollView;
import com.syrizo.kkshop.ui.LoopViewPager;
import com.syrizo.kkshop.ui.MixtureTextView;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.ui.ProgressWheel;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.ui.RushBuyCountDownTimerView;
import com.syrizo.kkshop.ui.ScrollViewContainer;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.EncryptUtils;
import com.syrizo.kkshop.util.Logger;
import com.syrizo.kkshop.util.ToastUtil;
import com.meiqia.meiqiasdk.e.t;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * The activity is the OnScrollListener of detailScrollView, set each time the detail reply
 * arrives, so onScroll receives every scroll and fades the title bar. Several helper objects are
 * built with this activity as an argument and are handed to the handler, click listeners and
 * animations; these include the posted tasks and the click and animation listeners.
 */
public class GroupGoodsDetailActivity extends BaseSwipeBackActivity implements
		GoodsDetailScrollView.OnScrollListener {

	/**
	 * Keeps the row of page dots in step with the photo pager. bindGoodsDetail attaches it right
	 * after setting the adapter. It relies on initDots having built one dot per photo, so the
	 * index it receives is a valid position in dotViews.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Index of the dot that is currently highlighted; it starts at 0 because initDots
		 * highlights the first dot.
		 */
		private int currentPage = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// The previous dot is reset before the new one is highlighted. If the same page is
			// selected again, both calls touch one view and it ends highlighted.
			dotViews.get(currentPage).setBackgroundResource(
					R.drawable.shape_over_goodsdetail_un);
			dotViews.get(index).setBackgroundResource(
					R.drawable.shape_over_goodsdetail);
			currentPage = index;
		}
	}

	LinearLayout bottomLayout;
	ScrollViewContainer scrollViewContainer;
	private ImageButton minusButton;
	private ImageButton addButton;
	private EditText numberEdit;
	private PopupWindow popupWindow;
	private TextView collectText;
	/**
	 * Set by the drawer listener in onCreate; onKeyDown reads it so that Back closes the right
	 * drawer before anything else.
	 */
	boolean drawerOpen;
	private LinearLayout likeLayout;
	private LinearLayout immediateGroupLayout;
	private MixtureTextView goodsNameView;
	private ImageView countryIcon;
	private TextView sourceText;
	private TextView deliveryText;
	private LinearLayout callFriendLayout;
	private ImageView goodsTypeIcon;
	/**
	 * Request parameters for the group-buy query. onCreate fills in only the stock id, onRetry
	 * replaces the object and prefers the goods id, and the UserLoginVo event handler resends
	 * whichever object is current.
	 */
	CommonParam commonParam;
	/**
	 * Sends the detail, collection, like, add-to-cart and arrival-notice requests. It is built
	 * with the activity's handler, so its replies reach handleMessage2.
	 */
	ShopApi2 goodsPresenter;
	/**
	 * In this class it serves the order-list lookup behind the go-to-pay button; that reply
	 * arrives in handleMessage2 as message 122.
	 */
	private ApiClient payPresenter;
	WebView detailWebView;
	private TextView delivery3Text;
	private RelativeLayout taxTipLayout;
	private View taxTipLine1;
	private View taxTipLine2;
	private RelativeLayout likeRelativeLayout;
	private TextView discountText;
	private TextView commentsTab;
	private TextView articleTab;
	private TextView watchMoreText;
	private LinearLayout tabLayout;
	private TextView commentsOnlyTab;
	private LinearLayout watchMoreLayout;
	private View titleBottomLine;
	private ImageView promiseImage;
	private LinearLayout promiseLayout;
	private View commentArticleLine;
	private View commentArticleTopLine;
	/**
	 * Comment total copied from the bound detail; the comments tab shows the "see more" row only
	 * when this is greater than 3.
	 */
	private int commentCount;
	private TextView rulesText;
	private TextView commonPriceText;
	private TextView groupPriceText;
	private TextView savePriceText;
	private TextView directBuyText;
	private TextView immediateGroupText;
	/**
	 * Starts as the "good_id" extra and is replaced by the id in each detail reply. The collect,
	 * like, add-to-cart and evaluation requests use it, and onDestroy posts it together with the
	 * collect flag.
	 */
	private String goodId;
	private GoodParam goodParam;
	/**
	 * The last detail reply that was bound; it stays null until a reply with a non-empty goods id
	 * arrives. Click handlers such as share, add-to-cart and open-group read it directly.
	 */
	GoodsDetailVo goodsDetail;
	private LinearLayout contentLayout;
	/**
	 * The "detail_flag" extra, 0 by default. Value 1 hides the bottom bar, the collect controls
	 * and the comment area. Value 2, like a goods type of "5", turns on the struck-through price,
	 * the discount label and the countdown.
	 */
	private int detailFlag;
	private ImageView cartImage;
	private ImageView gotoDetailImage;
	private ImageView rightCartIcon;
	private ModifyGoodParam modifyGoodParam;
	private CommonParam likeParam;
	private View bottomView;
	private LinearLayout reachLayout;
	private LinearLayout groupStatusLayout;
	private LinearLayout recommendLayout;
	RushBuyCountDownTimerView countDownView;
	private LinearLayout statusLayout;
	private ImageView goodsStatusIcon;
	/**
	 * The "stock_id" extra. onCreate sends it as the only key of the first request, and onRetry
	 * falls back to it when no goods id is known.
	 */
	String stockId;
	private String activeId;
	private LinearLayout storeNameLayout;
	private TextView taxTipText;
	private TextView storesAvailableText;
	private LinearLayout directBuyLayout;
	private TextView partCountText;
	private TextView remainTimeText;
	private TextView statusDescText;
	private TextView groupStatusText;
	private TextView groupNumText;
	private TextView groupStatusSuffixText;
	private LinearLayout groupFailedLayout;
	private LinearLayout gotoPayLayout;
	private RelativeLayout kingLayout;
	private ImageView kingImage;
	private TextView kingText;
	private TextView kingWxText;
	ViewGroup overlayGroup;
	LoopViewPager viewPager;
	private PhotoPagerAdapter photoAdapter;
	private List<View> dotViews;
	private LinearLayout dotsLayout;
	private LayoutInflater inflater;
	GoodsDetailInnerListView commentsListView;
	private CommentAdapter commentsAdapter;
	GoodsDetailScrollView detailScrollView;
	private RelativeLayout titleLayout;
	/**
	 * onScroll reads scrollRange and scrollTrigger but does not set them. Below scrollTrigger the
	 * title alpha is scrollY / scrollRange * 255, so scrollRange 400 and scrollY 200 give 127.
	 * Above it, the icon alpha is scrollY - scrollRange, capped at 255.
	 */
	int scrollRange;
	int scrollTrigger;
	private ImageView backImage;
	private ImageView collectImage;
	ImageView moreImage;
	private ImageView shareImage;
	private DrawerLayout drawerLayout;
	private MyGridView colorGrid;
	private MyGridView sizeGrid;
	private RelativeLayout selectedSpecLayout;
	private RelativeLayout rightDrawer;
	int pendingOffset = 0;
	/**
	 * Quantity chosen in the right drawer. The minus handler keeps it at 1 or more. The
	 * add-to-cart click adds it to the cached cart count and sends it as qty.
	 */
	private int quantity = 1;
	private int lastSelected = -1;
	/**
	 * Red, green and blue of the title bar colour, which is white; only the alpha passed with them
	 * to Color.argb changes with scrolling.
	 */
	private int colorR = 255;
	private int colorG = 255;
	private int colorB = 255;
	/**
	 * Whether the goods is in the user's collection. bindGoodsDetail sets it from is_collect and
	 * the collect replies update it. onScroll and the collect click read it to pick icons and to
	 * choose between the add and delete requests.
	 */
	private boolean collected = false;
	/**
	 * Records which kind of request is pending, so failure replies can react to it. 0 is the
	 * initial load, and its failure shows the error view. 1 is an add-to-cart, and its failure
	 * also subtracts the quantity from the cached cart count. 2 means neither, so a failure only
	 * shows a toast.
	 */
	private int actionType = 0;
	/**
	 * collectState and collectStateAlt record which icon colour was last drawn: 1 for the black
	 * set used while the title is transparent, 2 for the white set used once it is opaque.
	 * collectState is updated while the goods is collected and collectStateAlt while it is not.
	 * Each collect reply reads the other field, so the new icon matches the title state on screen.
	 */
	private int collectState = -1;
	private int collectStateAlt = -1;
	/**
	 * The "crazy_flag" extra; when it is 1 and detailFlag is 0, bindGoodsDetail keeps the bottom
	 * bar visible.
	 */
	private int crazyFlag = 0;
	/**
	 * 0 while the comments tab is selected and 1 for the articles tab; the "see more" click uses
	 * it to open either the comment list or the article list.
	 */
	private int selectedTab = 0;
	boolean discounted = false;
	/**
	 * Posted on the handler with a delay equal to the countdown's remaining seconds.
	 * bindGoodsDetail removes any earlier posting before adding a new one, and onDestroy removes
	 * it so it does not run after the screen is gone.
	 */
	private Runnable countDownRunnable = new ReloadGoodsStockTask(this);
	private boolean scrolledFar = false;
	/**
	 * The dialog built by the goods_detail_king_wx click; each such click replaces it with a new
	 * one.
	 */
	MaterialDialog weChatDialog = null;

	@Override
	protected int getLayoutResource() {

		return R.layout.activity_groupgoods_detail;
	}

	/**
	 * Builds one dot per photo, each 20 by 20 pixels with 5-pixel side margins and equal weight.
	 * It clears dotsLayout and replaces dotViews first, so a second detail reply does not stack a
	 * second row. An empty photo list leaves the row empty.
	 */
	private void initDots(List<String> photos) {
		dotViews = new ArrayList<View>();

		dotsLayout.removeAllViews();

		for (int i = 0; i < photos.size(); i++) {
			View dotView = new View(inflater.getContext());// 设置属性
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(20, 20, 1);
			layoutParam.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(layoutParam);
			dotView.setBackgroundResource(R.drawable.shape_over_goodsdetail_un);
			dotsLayout.addView(dotView);

			// The first dot is highlighted because the pager starts on page 0 and
			// PageChangeListener.currentPage also starts at 0.
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.shape_over_goodsdetail);
			}
			dotViews.add(dotView);
		}

	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
	}

	/**
	 * Receives the replies of both presenters. The loading indicator and error view are cleared
	 * first, so each reply, whatever its code, ends the spinner shown before its request.
	 */
	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		hideErrorView();
		switch (msg.what) {
		// The detail reply. The page scrolls back to the top and the scroll listener is attached
		// before binding, so title fading starts from the top position.
		case 157: {
			hideErrorView();
			detailScrollView.requestFocus();
			detailScrollView.smoothScrollTo(0, 0);
			detailScrollView.setOnScrollListener(this);
			GoodsDetailVo vo = (GoodsDetailVo) msg.obj;
			// A reply without a goods id leaves nothing to show: the user gets a toast and the
			// screen closes before goodsDetail is replaced.
			if (TextUtils.isEmpty(vo.getGoods_id())) {
				ToastUtil.show(this, "暂无该商品");
				finish();
				return;
			}
			// goodsDetail must be set before bindGoodsDetail runs, because that method reads the
			// field as well as its argument.
			goodsDetail = vo;
			goodId = goodsDetail.getGoods_id();
			bindGoodsDetail(vo);
			break;
		}
		// A failed request. During the initial load (actionType 0) the page is replaced by the
		// error view, from which onRetry reloads. Later failures leave the page in place and show
		// a toast.
		case 0:
			if (actionType == 0) {
				showErrorView();
			} else {
				ToastUtil.show(this,
						getResources().getString(R.string.server_data_error));
			}

			// Rolls back the quantity that the add-cart click added to the cached cart count before
			// the request was sent.
			if (actionType == 1) {
				UserLoginVo uservo = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				if (uservo != null) {
					// For example, a cached cart count of "5" and a pending quantity of 2 become
					// "3". Setting actionType to 2 afterwards keeps a later failure from
					// subtracting the same quantity again.
					int count = Integer.parseInt(uservo.getCart_count()) - modifyGoodParam.getQty();
					uservo.setCart_count(String.valueOf(count));
				}
				actionType = 2;
			}
			break;
		// Handled like a failed request, except that the toast uses the no-network text.
		case 505:
			if (actionType == 0) {
				showErrorView();
			} else {
				ToastUtil.show(this,
						getResources().getString(R.string.no_net_work));
			}
			if (actionType == 1) {
				UserLoginVo uservo = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				if (uservo != null) {
					int count = Integer.parseInt(uservo.getCart_count()) - modifyGoodParam.getQty();
					uservo.setCart_count(String.valueOf(count));
				}
				actionType = 2;
			}
			break;

		// Like reply. On success is_like becomes "1", so requestLike refuses a second like, and
		// updateLikes adds the current user's avatar to the like row.
		case 147: {
			CommonVo cVo = (CommonVo) msg.obj;
			if (cVo.getStatus() == 1) {
				ToastUtil.show(this, "点赞成功");

				goodsDetail.setIs_like("1");
				int likeCount = 0;

				try {
					likeCount = Integer.parseInt(goodsDetail.getLike_count());
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (goodsDetail != null) {
					updateLikes(true);
				}

			} else {
				ToastUtil.show(this, "点赞失败");
			}
			break;
		}
		// Add-to-collection reply. On success the title icon takes the highlighted form in the
		// colour recorded in collectStateAlt while the goods was uncollected. The popup's collect
		// entry also gets the highlighted drawable on its left.
		case 139: {
			CommonVo cVo = (CommonVo) msg.obj;
			if (1 == cVo.getStatus()) {

				goodsDetail.setIs_collect("1");

				ToastUtil.show(this, "收藏成功");
				collected = true;
				if (collectStateAlt == 1) {
					collectState = 1;
					collectImage
							.setImageResource(R.drawable.product_details_highlight_black);
				} else {
					collectState = 2;
					collectImage
							.setImageResource(R.drawable.product_details_highlight_white);
				}
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_highlight);
				collectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null,
						null, null);

			} else {
				// On failure the goods stays uncollected. The server's message is shown when there
				// is one, otherwise a fixed failure text.
				collected = false;
				if (!TextUtils.isEmpty(cVo.getMessage())) {
					ToastUtil.show(this, cVo.getMessage());

				} else {
					ToastUtil.show(this, "收藏失败");
				}
			}
			break;
		}
		// Remove-from-collection reply, the mirror of the add reply. The colour comes from
		// collectState and is recorded in collectStateAlt, and a failure leaves collected true.
		case 140: {
			CommonVo cVo = (CommonVo) msg.obj;
			if (1 == cVo.getStatus()) {

				goodsDetail.setIs_collect("0");

				ToastUtil.show(this, "取消收藏成功");
				collected = false;
				if (collectState == 1) {
					collectStateAlt = 1;
					collectImage
							.setImageResource(R.drawable.product_details_collect_normal_black);
				} else {
					collectStateAlt = 2;
					collectImage
							.setImageResource(R.drawable.product_details_collect_normal_white);
				}

				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_normal);
				collectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
			} else {
				collected = true;
				if (!TextUtils.isEmpty(cVo.getMessage())) {
					ToastUtil.show(this, cVo.getMessage());
				} else {
					ToastUtil.show(this, "取消收藏失败");
				}
			}
			break;
		}
		// Reply to the arrival-notice subscription sent from showNoticeDialog; nothing changes on
		// screen apart from the loading indicator cleared above.
		case 156: {
			CommonVo noticeVo = (CommonVo) msg.obj;
			break;
		}
		// Add-to-cart reply. actionType moves to 2 first, so any later failure reply only shows a
		// toast.
		case 146: {
			CommonVo cVo = (CommonVo) msg.obj;
			actionType = 2;
			if (cVo.getStatus() == 1) {
				ToastUtil.show(this, "添加购物车成功");
				AppUtils2.trackEvent(KKshopApplication.getAppInstance(),
						"add_cart");

				try {
					// The local stock count drops by one whatever the quantity was, so "10"
					// becomes "9", and the new value is posted on EventBus in a GoodVo. A stock
					// value that does not parse skips both steps.
					int currentStoreNum = Integer.parseInt(goodsDetail
							.getGoods_store_num());
					currentStoreNum--;
					goodsDetail.setGoods_store_num(String
							.valueOf(currentStoreNum));

					GoodVo updateGood = new GoodVo();
					updateGood.setQty(currentStoreNum);

					EventBus.getDefault().post(updateGood);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A refused add-to-cart subtracts the quantity that the click had already added to
				// the cached cart count.
				UserLoginVo uservo = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				if (uservo != null) {
					int count = Integer.parseInt(uservo.getCart_count()) - modifyGoodParam.getQty();
					uservo.setCart_count(String.valueOf(count));
				}
				if (!TextUtils.isEmpty(cVo.getMessage())) {
					ToastUtil.show(this, cVo.getMessage());
				} else {
					ToastUtil.show(this, "添加购物车失败");
				}
			}
			break;
		}
		// Order-list reply for the go-to-pay button. Only the first order is used, and a null or
		// empty list leaves the screen as it is.
		case 122: {
			List<GoodOrderVo> dataList = (List<GoodOrderVo>) msg.obj;
			GoodOrderVo goodOrder = null;
			if (dataList != null && dataList.size() > 0) {
				goodOrder = dataList.get(0);
			}

			if (goodOrder != null) {
				Intent intent = new Intent(this, PayActivity.class);
				// The payment screen receives an order object rebuilt from the list entry: amount,
				// payment options, creation time, order number, wallet balance and shipping
				// details.
				CreatOrderRsultVo orderVo = new CreatOrderRsultVo();
				if (!TextUtils.isEmpty(goodOrder.getAmount_info_amount())) {
					orderVo.setAmount(Double.parseDouble(goodOrder
							.getAmount_info_amount()));
				}
				orderVo.setPaymentsVoList(goodOrder.getPaymentsVoList());
				// create_time is parsed with Long.parseLong, so a missing or non-numeric value
				// throws here.
				orderVo.setCreate_time(Long.parseLong(goodOrder
						.getCreate_time()));
				orderVo.setOrder_no(goodOrder.getOrder_no());

				UserLoginVo loginVo = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				// The wallet amount is set only for a logged-in user whose wallet value is
				// non-empty.
				if (loginVo != null && (!TextUtils.isEmpty(loginVo.getWallet()))) {
					orderVo.setWallet_amount(Double.parseDouble(KKshopApplication.getAppInstance().getUserLoginVo().getWallet()));
				}

				UserAddressVo addressVo = new UserAddressVo();
				addressVo.setShipping_address_long(goodOrder.getShiping_info_ship_address());
				addressVo.setShip_idcard(goodOrder.getShipping_info_ship_id_card());
				addressVo.setShip_mobile(goodOrder.getShipping_info_ship_mobile());
				addressVo.setShip_name(goodOrder.getShipping_info_ship_name());
				addressVo.setShip_idcard_positive(goodOrder.getShipping_info_ship_idcard_positive());
				addressVo.setShip_idcard_reverse(goodOrder.getShipping_info_ship_idcard_reverse());
				orderVo.setShipping_info(addressVo);
				
				UserLoginVo userVo=KKshopApplication.getAppInstance().getUserLoginVo();
				// is_password is 0 when the user's pay-password field is empty; otherwise it is
				// that field parsed as an integer.
				orderVo.setIs_password(TextUtils.isEmpty(userVo.getIs_pay_passwrod())?0:Integer.parseInt(userVo.getIs_pay_passwrod()));
				
				// The "type" extra is added only when the order has a non-empty order type.
				if(!TextUtils.isEmpty(goodOrder.getOrder_type())){
					int type=Integer.parseInt(goodOrder.getOrder_type());
					intent.putExtra("type",type);
				}
				intent.putExtra("vo", orderVo);
				
				// This screen closes after starting the payment screen, so Back from payment does
				// not return here.
				intent.putExtra("is_group", true);
				startActivity(intent);
				finish();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Asks for a phone number to notify when the goods is back in stock. The field is prefilled
	 * from the "user_phone" entry of the "CurrentStoreId" preferences, and a valid number is saved
	 * back there, so the next dialog shows the last number used.
	 */
	private void showNoticeDialog() {
		final SharedPreferences sp = GroupGoodsDetailActivity.this
				.getSharedPreferences("CurrentStoreId",
						GroupGoodsDetailActivity.MODE_PRIVATE);
		String phone = sp.getString("user_phone", "");
		View view = inflater.inflate(R.layout.dialog_for_notice, null);
		final EditText editText = (EditText) view.findViewById(R.id.et_notice);
		editText.setText(phone);

		// The title is a span with an absolute size of 14; the true argument makes that size
		// density-independent.
		SpannableString sp1 = new SpannableString("设置到货通知");
		sp1.setSpan(new AbsoluteSizeSpan(14,true), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		final MaterialDialog dialogForNotice = new MaterialDialog(this).setContentView(view);
		dialogForNotice.setTitle(sp1);
		dialogForNotice.setCanceledOnTouchOutside(true);
		dialogForNotice.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = editText.getText().toString().trim();
				// An invalid number only shows a toast and leaves the dialog open for correction.
				if (!AppUtils.isMobileNO(phone)) {
					ToastUtil.show(GroupGoodsDetailActivity.this, "请输入正确手机号");
				} else {
					// handleMessage2 clears this loading indicator when the subscription reply
					// arrives.
					showLoading();
					NoticeParam param2 = new NoticeParam();
					param2.setId(goodsDetail.getGoods_id());
					param2.setPhone(editText.getText().toString());
					AppUtils.hideInputMethod(GroupGoodsDetailActivity.this,
							editText);
					goodsPresenter.subscribeArrivalNotice(param2);
					sp.edit().putString("user_phone",phone).commit();
					dialogForNotice.dismiss();
				}

			}
		});
		dialogForNotice.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogForNotice.dismiss();
			}
		});
		dialogForNotice.show();
	}

	/**
	 * Retry from the error view. It prefers the goods id and falls back to the stock id. With
	 * neither known, it schedules RefreshGoodsDataTask after 2000 ms, sends nothing and leaves the
	 * loading indicator on.
	 */
	@Override
	protected void onRetry() {
		showLoading();
		commonParam = new CommonParam();
		if (!TextUtils.isEmpty(goodId)) {
			commonParam.setId(goodId);
			
		} else {
			if(!TextUtils.isEmpty(stockId)){
				commonParam.setStock_id(stockId);
			}else{
				handler.postDelayed(new RefreshGoodsDataTask(this), 2000);
				return;
			}
		}
		
		
		// A new ShopApi2 replaces the old one on the same handler, so the reply still reaches
		// handleMessage2.
		goodsPresenter = new ShopApi2(this, handler);
		goodsPresenter.getGroupbuyInfo(commonParam);
		showLoading();
	}

	/**
	 * Redraws the like row after a like (plus true) or an unlike. A like appends a LikeVo with the
	 * logged-in user's id and avatar, and adds nothing when no one is logged in. An unlike removes
	 * entries whose id equals that user's id.
	 */
	private void updateLikes(boolean plus) {
		int likeCount = 0;
		try {
			likeCount = Integer.parseInt(goodsDetail.getLike_count());
			if (plus) {
				likeCount++;
			} else {
				if (likeCount > 0) {
					likeCount--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<LikeVo> likeList = goodsDetail.getLikeList();
		UserLoginVo loginVo = KKshopApplication.getAppInstance()
				.getUserLoginVo();

		if (plus) {
			LikeVo vo = new LikeVo();
			if (loginVo != null) {
				if (likeList == null) {
					likeList = new ArrayList<LikeVo>();
				}
				vo.setId(loginVo.getId());
				vo.setAvatar(loginVo.getAvatar());
				likeList.add(vo);
			}
		} else {
			if (likeList != null && likeList.size() > 0) {
				for (int i = 0; i < likeList.size(); i++) {
					LikeVo vo = likeList.get(i);
					if (vo.getId().equals(loginVo.getId())) {
						likeList.remove(vo);
					}
				}
			}
		}

		// The row is rebuilt from scratch with one inflated avatar item per entry, so it matches
		// the list after the change.
		likeLayout.removeAllViews();
		if (likeList != null && likeList.size() > 0) {
			for (int i = 0; i < likeList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.goods_detail_horizonal_item, null);

				RoundImageView imageView = (RoundImageView) view
						.findViewById(R.id.social_horizonal_round_imageview2);
				AppUtils2.displayImage2(
						likeList.get(i).getAvatar(), imageView);
				likeLayout.addView(view);

			}
		}
	}

	/**
	 * initPopupWindow creates collectText and findViews binds the other views before the first
	 * request goes out, because the reply is drawn into them. The title starts fully transparent
	 * to match the top scroll position.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoading();
		// Kept for initDots, showNoticeDialog and the recommended-group popup, which inflate
		// through it.
		inflater = LayoutInflater.from(this);
		initPopupWindow();
		findViews();
		titleLayout.setBackgroundColor(Color.argb(0, colorR, colorG, colorB));
		goodId = getIntent().getStringExtra("good_id");
		stockId = getIntent().getStringExtra("stock_id");
		activeId = getIntent().getStringExtra("active_id");

		// detailFlag and crazyFlag default to 0 when the extras are absent.
		detailFlag = getIntent().getIntExtra("detail_flag", 0);
		crazyFlag = getIntent().getIntExtra("crazy_flag", 0);
		
		// The first request carries only the stock id, even when a "good_id" extra was also
		// passed.
		commonParam = new CommonParam();
		commonParam.setStock_id(stockId);
		// Both presenters share the activity's handler, so their replies are dispatched in
		// handleMessage2.
		payPresenter=new ApiClient(this,handler);
	
		goodsPresenter=new ShopApi2(this,handler);
		goodsPresenter.getGroupbuyInfo(commonParam);
		// Locking the drawer closed stops it from opening by a swipe; the selected-spec click
		// still opens it through openDrawer.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int arg0) {

			}

			@Override
			public void onDrawerSlide(View arg0, float arg1) {

			}

			@Override
			public void onDrawerOpened(View arg0) {
				drawerOpen = true;
			}

			@Override
			public void onDrawerClosed(View arg0) {
				if (drawerOpen) {
					drawerOpen = false;
				}

			}
		});

	}

	/**
	 * Draws a detail reply onto the page: group status and buttons, prices and rules, recommended
	 * groups, participant avatars, store text, comments and articles, photos and, for detailFlag 2
	 * or type "5", the discount and countdown. Fields such as goods_store_num and
	 * required_number_of_participants are parsed with Integer.parseInt, so a non-numeric value
	 * throws out of the method.
	 */
	private void bindGoodsDetail(GoodsDetailVo vo) {
		UserLoginVo	loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
		// A group in progress shows its countdown and how many people are still needed. pay_status
		// 1 replaces both buy buttons with go-to-pay, pay_status 2 replaces them with
		// invite-friends, and other values keep them.
		if (vo.getGroupstatus().equals("progressing")) {
			groupStatusLayout.setVisibility(View.VISIBLE);
			// 19 is passed as the slot argument here, while the recommended-group rows below pass
			// their own row index.
			DateUtils.startCountdownSlot(goodsDetail.getRemainingTime(),
					remainTimeText, 19);
			statusDescText.setText("剩余");
			groupStatusText.setText("| 还需");
			if(!TextUtils.isEmpty(""+goodsDetail.getRemaining_participants())){
				groupNumText.setText(""+goodsDetail.getRemaining_participants());
			}
			groupStatusSuffixText.setText("人成团");
			if(Integer.parseInt(vo.getPay_status())==1){
				gotoPayLayout.setVisibility(View.VISIBLE);
				immediateGroupLayout.setVisibility(View.GONE);
				directBuyLayout.setVisibility(View.GONE);
			}else if(Integer.parseInt(vo.getPay_status())==2){
				callFriendLayout.setVisibility(View.VISIBLE);
				immediateGroupLayout.setVisibility(View.GONE);
				directBuyLayout.setVisibility(View.GONE);
			}
		} else if (vo.getGroupstatus().equals("success")) {
			groupStatusLayout.setVisibility(View.VISIBLE);
			statusDescText.setText("自己开个团吧");
			remainTimeText.setVisibility(View.GONE);
			groupStatusText.setText("| 拼团");
			groupNumText.setText("已完成");
			groupStatusSuffixText.setVisibility(View.GONE);
			groupFailedLayout.setVisibility(View.VISIBLE);
			immediateGroupLayout.setVisibility(View.GONE);
			directBuyLayout.setVisibility(View.GONE);
		} else if (vo.getGroupstatus().equals("failure")) {
			groupStatusLayout.setVisibility(View.VISIBLE);
			statusDescText.setText("自己开个团吧");
			remainTimeText.setVisibility(View.GONE);
			groupStatusText.setText("| 拼团");
			groupNumText.setText("已失败");
			groupStatusSuffixText.setVisibility(View.GONE);
			groupFailedLayout.setVisibility(View.VISIBLE);
			immediateGroupLayout.setVisibility(View.GONE);
			directBuyLayout.setVisibility(View.GONE);
		} else {
			callFriendLayout.setVisibility(View.GONE);
			groupFailedLayout.setVisibility(View.GONE);
			immediateGroupLayout.setVisibility(View.VISIBLE);
			directBuyLayout.setVisibility(View.VISIBLE);
		}
		
		watchMoreLayout.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);

		// With stock above 0 the group button is red and direct buy is grey. At 0 or below, the
		// group button turns grey and non-clickable and direct buy turns red; for example, "3" in
		// stock gives a red group button.
		if (Integer.parseInt(vo.getGoods_store_num()) > 0) {
			immediateGroupLayout.setBackgroundResource(R.color.red);
			directBuyLayout
					.setBackgroundResource(R.color.button_disable);
		} else {
			immediateGroupLayout
					.setBackgroundResource(R.color.button_disable);
			immediateGroupLayout.setClickable(false);
			directBuyLayout.setBackgroundResource(R.color.red);
		}
		// detailFlag 0, or any value other than 1, shows the bottom bar; 1 hides it along with the
		// collect controls.
		if (detailFlag == 0) {
			bottomLayout.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		} else if (detailFlag == 1) {
			collectText.setVisibility(View.GONE);
			collectImage.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
		} else {
			bottomView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
		rulesText.setText(Html.fromHtml(vo.getRules()));
		commonPriceText.setText("¥"+vo.getGoods_shop_price());
		groupPriceText.setText("¥"+vo.getActive_price());
		// The group size is spelled in Chinese numerals, so "3" gives "三人团"; toChineseNumber
		// returns empty text for sizes above 100.
		partCountText.setText(toChineseNumber(vo.getRequired_number_of_participants())+"人团");
		// The saving is the shop price minus the group price, computed by
		// AppUtils2.subtractDecimalStrings on the two strings.
		savePriceText.setText("节省了¥"+ AppUtils2.subtractDecimalStrings(vo.getGoods_shop_price(),vo.getActive_price()));
		// The king section appears only when its content is non-empty. Without an image URL the
		// bundled drawable is shown; with one, that drawable stands in while loading, for an empty
		// URL and on failure.
		if (!TextUtils.isEmpty(vo.getGoodsKingContent())) {
			kingLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(vo.getGoodsKingImg())) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_detail_king)
				.showImageForEmptyUri(R.drawable.goods_detail_king)
				.showImageOnFail(R.drawable.goods_detail_king).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(false).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.delayBeforeLoading(100).build();
				AppUtils2.displayImageWithOptions(vo.getGoodsKingImg(), kingImage,options);
			} else {
				kingImage.setImageResource(R.drawable.goods_detail_king);
			}
			
			String str="";
			
			str = vo.getGoodsKingTitle()
					+ vo.getGoodsKingContent();
			SpannableString sp = new SpannableString(str);
			
			
			// The content is appended to the title, so the spans from 0 to the title's length
			// colour and bolden exactly the title; a 5-character title covers indices 0 to 5.
			sp.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.comm04_press)), 0, vo
							.getGoodsKingTitle().length(),
							0);
			sp.setSpan(new StyleSpan(Typeface.BOLD),0,vo
							.getGoodsKingTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			kingText.setText(sp);
			kingWxText.setText(vo.getDescription());
			 
		} else {
			// view2 is hidden together with the king section.
			findViewById(R.id.view2).setVisibility(View.GONE);
			kingLayout.setVisibility(View.GONE);
		}
		
		AppUtils2.displayImage2(vo.getPromise_image_url(),promiseImage);
	
		List<ConstellationVo> list = vo.getmConstellationVoList();
		if (list != null && list.size() > 0) {

			for (int i = 0; i < list.size(); i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.rc_item,
						null);

				ImageView centerImageView = (ImageView) view
						.findViewById(R.id.iv_center);
				ProgressWheel wheel = (ProgressWheel) view
						.findViewById(R.id.progressBar);

				View emptyView = view.findViewById(R.id.rc_item_empty_view);
				View emptyView2 = view.findViewById(R.id.rc_item_empty_view2);
				if (i == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				if (i == (list.size() - 1)) {
					emptyView2.setVisibility(View.VISIBLE);
				} else {
					emptyView2.setVisibility(View.GONE);
				}

				TextView textView = (TextView) view.findViewById(R.id.tv);

				list.get(i).getKey();

			}
		}

		// Shows one row per recommended open group, rebuilt from an empty layout each time. Each
		// row's join button gets ConfirmOrderIndexClickListener with the row's index. The
		// countdown starts only when both start and end times are present.
		recommendLayout.removeAllViews();
		if (goodsDetail.getmRecommendVoList() != null
				&& goodsDetail.getmRecommendVoList().size() > 0) {
			recommendLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < goodsDetail.getmRecommendVoList().size(); i++) {

				View view = LayoutInflater.from(this).inflate(
						R.layout.person_startgroup_item, null);
				ProgressBar pb_groupperson = (ProgressBar) view
						.findViewById(R.id.pb_groupperson);
				RoundImageView rv_group_headpic = (RoundImageView) view
						.findViewById(R.id.rv_group_headpic);
				TextView tv_group_name = (TextView) view
						.findViewById(R.id.tv_group_name);
				TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				TextView tv_person_num = (TextView) view
						.findViewById(R.id.tv_person_num);
				RelativeLayout rl_group_down= (RelativeLayout) view
						.findViewById(R.id.rl_gotogroup);
				rl_group_down.setOnClickListener(new ConfirmOrderIndexClickListener(this,i));
				
				if (!TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(i)
						.getStart_time())
						&& !TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(i)
								.getEnd_time())) {
					DateUtils.startCountdownSlot(goodsDetail.getmRecommendVoList().get(i)
							.getRemaining_time(),tv_time, i);
				}
				AppUtils2.displayImage2(
						goodsDetail.getmRecommendVoList().get(i)
								.getParticipants_avatar(), rv_group_headpic);
				tv_group_name.setText(goodsDetail.getmRecommendVoList().get(i)
						.getParticipants_name());
				// The remaining count is required minus joined, and the bar shows that share of
				// the group. Required 5 and joined 2 give "还差3人" and progress 3 * 100 / 5 = 60. A
				// required count of 0 skips the progress update, so there is no division by zero.
				if (!TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(i)
						.getRequired_number_of_participants())
						&& !TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(i)
								.getParticipants_number())) {

					int leftPartNum = Integer.parseInt(goodsDetail.getmRecommendVoList().get(i)
							.getRequired_number_of_participants())
							- Integer.parseInt(goodsDetail.getmRecommendVoList().get(i)
									.getParticipants_number());
					tv_person_num.setText("还差" + leftPartNum + "人");
					if (Integer.parseInt(goodsDetail.getmRecommendVoList().get(i)
							.getRequired_number_of_participants()) != 0) {
						pb_groupperson.setProgress(leftPartNum *100 / Integer.parseInt(goodsDetail.getmRecommendVoList().get(i)
								.getRequired_number_of_participants()));
					}

				}
				
				recommendLayout.addView(view);
			}
		}
		// Participant avatars appear only when the participant id list is present. The row has one
		// slot per required participant when there are 5 or fewer, otherwise 5 slots. Filled slots
		// show an avatar and the reached mark, the rest a grey placeholder, and the connector
		// after the last slot is hidden.
		reachLayout.removeAllViews();
		if(goodsDetail.getParticipantsidList()!=null ){
			reachLayout.setVisibility(View.VISIBLE);
			groupStatusLayout.setVisibility(View.VISIBLE);
			if (Integer.parseInt(goodsDetail
					.getRequired_number_of_participants()) <= 5) {
				for (int i = 0; i < Integer.parseInt(goodsDetail
						.getRequired_number_of_participants()); i++) {
					
					View view = LayoutInflater.from(this).inflate(
							R.layout.groupgoods_reach_item, null);
					View view1 = LayoutInflater.from(this).inflate(
							R.layout.groupgood_spot_view, null);
					RoundImageView rv_gray_headpic = (RoundImageView) view
							.findViewById(R.id.rv_gray_headpic);
					RoundImageView rv_headpic = (RoundImageView) view
							.findViewById(R.id.rv_headpic);
					RelativeLayout rl_spot = (RelativeLayout) view
							.findViewById(R.id.rl_spot);
					ImageView iv_reached = (ImageView) view
							.findViewById(R.id.iv_reached);
					// A slot is filled when its index is below the number of participant entries.
					// With 3 required and 2 joined, slots 0 and 1 show avatars and slot 2 is grey.
					if (i < goodsDetail
							.getmParticipantsVoList().size()) {
						rv_headpic.setVisibility(View.VISIBLE);
						iv_reached.setVisibility(View.VISIBLE);
						rv_gray_headpic.setVisibility(View.GONE);
						AppUtils2
								.displayImage2(
										goodsDetail
												.getmParticipantsVoList()
												.get(i).getAvatar(),
										rv_headpic);

						// With pay_status 1, the slot whose index equals the size of the
						// participant id list keeps its avatar but loses the reached mark.
						if (!TextUtils.isEmpty(goodsDetail.getPay_status()) && Integer.parseInt(goodsDetail.getPay_status())==1&& i == goodsDetail
								.getParticipantsidList().size()) {
							iv_reached.setVisibility(View.GONE);
						}
						
						
					} else {
						rv_headpic.setVisibility(View.GONE);
						iv_reached.setVisibility(View.GONE);
						rv_gray_headpic.setVisibility(View.VISIBLE);
					}
					// Only the last slot has its connector hidden, so connectors sit between
					// avatars and none trails the row.
					if (i == Integer.parseInt(goodsDetail.getRequired_number_of_participants()) -1) {
						rl_spot.setVisibility(View.GONE);
					} 

					reachLayout.addView(view);

				}
			} else {
				// Groups larger than 5 draw only the first 5 slots, and the pay_status rule for
				// the reached mark is not applied in this branch.
				for (int i = 0; i < 5; i++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.groupgoods_reach_item, null);
					View view1 = LayoutInflater.from(this).inflate(
							R.layout.groupgood_spot_view, null);
					RoundImageView rv_gray_headpic = (RoundImageView) view
							.findViewById(R.id.rv_gray_headpic);
					RoundImageView rv_headpic = (RoundImageView) view
							.findViewById(R.id.rv_headpic);
					RelativeLayout rl_spot = (RelativeLayout) view
							.findViewById(R.id.rl_spot);
					ImageView iv_reached = (ImageView) view
							.findViewById(R.id.iv_reached);
					if (i < goodsDetail
							.getmParticipantsVoList().size()) {
						rv_headpic.setVisibility(View.VISIBLE);
						iv_reached.setVisibility(View.VISIBLE);
						rv_gray_headpic.setVisibility(View.GONE);
						AppUtils2
								.displayImage2(
										goodsDetail
												.getmParticipantsVoList()
												.get(i).getAvatar(),
										rv_headpic);
					} else {
						rv_headpic.setVisibility(View.GONE);
						iv_reached.setVisibility(View.GONE);
						rv_gray_headpic.setVisibility(View.VISIBLE);
					}
					if (i == 4) {
						rl_spot.setVisibility(View.GONE);
					} 
					reachLayout.addView(view);
				}
			}
		}
		// Each button shows its price; a group price of "59.00" and a shop price of "79.00" give
		// "立即开团 ¥59.00" and "直接购买 ¥79.00".
		immediateGroupText.setText("立即开团 ¥" + vo.getActive_price());
		directBuyText.setText("直接购买 ¥"+vo.getGoods_shop_price());
      
		LeftPrecent leftPercent = new LeftPrecent();
		this.goodsDetail = vo;
		if (goodsDetail != null) {
			// The highlighted part of the tips is wrapped in a white font tag and line breaks
			// become <br> before Html.fromHtml renders the text. Tips "Tax 10%\nincluded" with
			// highlight "10%" become "Tax <font color='#ffffff'>10%</font><br>included". Empty
			// tips leave the text as it was.
			String oriStr = goodsDetail.getGoods_tips();
			String str = goodsDetail.getGoods_tips_hightlight();
			String str1 = "<font color=" + "'#ffffff'" + ">" + str + "</font>";
			if (!TextUtils.isEmpty(oriStr)) {
				oriStr = oriStr.replace(str, str1);

				oriStr = oriStr.replace("\n", "<br>");
				taxTipText.setText(Html.fromHtml(oriStr));
			}

			// The initial collect icons use the black set because the page is bound scrolled to
			// the top, where the title is transparent. The matching state field is set to 1, so
			// later collect replies keep the black set until onScroll changes it.
			if ("1".equals(goodsDetail.getIs_collect())) {
				collected = true;
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_highlight);
				collectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null,
						null, null);
				collectImage
						.setImageResource(R.drawable.product_details_highlight_black);
				collectState = 1;
			} else {
				collected = false;
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_normal);
				collectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectImage
						.setImageResource(R.drawable.product_details_collect_normal_black);
				collectStateAlt = 1;
			}
            
			if(goodsDetail.getType().equals("5")){
				if(detailFlag==0){
					bottomView.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
				}
			}
			
			if(detailFlag==0 && crazyFlag ==1){
				bottomLayout.setVisibility(View.VISIBLE);
				bottomView.setVisibility(View.VISIBLE);
			}
			// Goods type "0" shows the stores-available message and hides both delivery texts.
			// Other types name a single store: the only one, or with several, the current store or
			// the nearest one.
			if (goodsDetail.getGoods_type().equals("0")) {
				storesAvailableText.setText(goodsDetail
						.getStores_available_message());
				deliveryText.setVisibility(View.GONE); 
				delivery3Text.setVisibility(View.GONE);
			} else {
				if (goodsDetail.getStoreList() != null
						&& goodsDetail.getStoreList().size() > 0) {

					if(goodsDetail.getStoreList().size()==1){
						deliveryText.setText(goodsDetail.getStoreList().get(0)
								.getName());
					}else{
						// The coordinates saved under "x" and "y" default to "0". When both are 0,
						// the store matching AppConfig.currentStore is named.
						SharedPreferences	 sharedPreference = getSharedPreferences("CurrentStoreId",
								KKshopApplication.MODE_PRIVATE);

						double currLon = 0;
						double currLat = 0;
						
						currLon = Double.parseDouble(sharedPreference.getString("x",
								"0"));
						currLat = Double.parseDouble(sharedPreference.getString("y",
								"0"));
						if(currLon==0&&currLat==0){
							// Each non-matching store writes the first store's name and a match
							// breaks out, so the result is the current store when it is listed and
							// the first store otherwise.
							for(int i=0;i<goodsDetail.getStoreList().size();i++){
								if(AppConfig.currentStore!=null &&AppConfig.currentStore.getId().equals(goodsDetail.getStoreList().get(i).getId())){
									deliveryText.setText(goodsDetail.getStoreList().get(i)
											.getName());
									break;
								}else{
									deliveryText.setText(goodsDetail.getStoreList().get(0)
											.getName());
								}
							}
						
						
						}else{
							// show the nearest store
							double distance1 = -1;
							// Distances run from AppConfig.defaultLongitude and defaultLatitude to
							// each store's map_y and map_x, passed in that order. distance1 starts
							// at -1, meaning nothing measured yet, and only a strictly smaller
							// distance replaces it. With 800, 300 and 300 metres, the second store
							// is named.
							for(int i=0;i<goodsDetail.getStoreList().size();i++){
								double distance2=AppUtils2.distanceMeters(AppConfig.defaultLongitude, AppConfig.defaultLatitude,Double.parseDouble(goodsDetail.getStoreList().get(i)
										.getMap_y()),Double.parseDouble(goodsDetail.getStoreList().get(i)
												.getMap_x()));
								if (distance1 == -1) {
									distance1 = distance2;
									deliveryText.setText(goodsDetail.getStoreList()
											.get(i).getName());
								} else if (distance2 < distance1) {
									distance1 = distance2;
									deliveryText.setText(goodsDetail.getStoreList()
											.get(i).getName());
								}
							}							
						}
						 
					}
					
				} else {
					// With no stores the store line becomes invisible but keeps its space.
					storeNameLayout.setVisibility(View.INVISIBLE);
					
				}
			}

			if (!TextUtils.isEmpty(goodsDetail.getGoods_name())) {
				goodsNameView.setVisibility(View.VISIBLE);
				goodsNameView.setText("" + goodsDetail.getGoods_name());

			} else {
				goodsNameView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(goodsDetail.getGoods_country_thumb())) {
				AppUtils2.displayImage2(goodsDetail.getGoods_country_thumb(),countryIcon);
			}
			if (!TextUtils.isEmpty(goodsDetail.getGoods_country_name())) {
				sourceText.setText(goodsDetail.getGoods_country_name());
			}

			List<GroupPriceVo> priceList=vo.getPriceList();
			if (loginVo != null && !TextUtils.isEmpty(loginVo.getGroup_id())
					&& loginVo.getGroup_id().equals("1") && priceList!=null && priceList.size()>0) {
				for (int i = 0; i < priceList.size(); i++) {
					if (priceList.get(i).getId()
							.equals("1")) {
						if (!TextUtils.isEmpty(goodsDetail.getActive_is_active())
								&& goodsDetail.getActive_is_active().equals("1")) {
						
							if (!TextUtils.isEmpty(goodsDetail.getActive_price())) {
							}
						} else {

						}
					}
				}

				if (!TextUtils.isEmpty(goodsDetail.getGoods_shop_price())) {
				} else {
				}
			} else {
				if (!TextUtils.isEmpty(goodsDetail.getActive_is_active())
						&& goodsDetail.getActive_is_active().equals("1")) {
					if (!TextUtils.isEmpty(goodsDetail.getActive_price())) {
					} else {
					}

					if (!TextUtils.isEmpty(goodsDetail.getGoods_shop_price())) {
					} else {
					}
				} else {
					if (!TextUtils.isEmpty(goodsDetail.getGoods_shop_price())) {
					} else {
					}
				}
			}
			if (!TextUtils.isEmpty(goodsDetail.getActive_is_active())
					&& goodsDetail.getActive_is_active().equals("1")
					&& !TextUtils.isEmpty(goodsDetail.getActive_name())) {
			}
			// Builds a tag line: "活动 " when there is an active name, "包邮 " when there is an
			// is-free message, then one space, then each text followed by "，", and finally drops
			// the last character. With both present, "Sale" and "Free" give "活动 包邮  Sale，Free".
			// With neither present, the string ends up empty.
			String goodNameStr = "";
			String activeName = goodsDetail.getActive_name();
			String isFreeMsg = goodsDetail.getGoods_is_free_message();
			goodNameStr = (TextUtils.isEmpty(activeName) ? "" : "活动 ");
			goodNameStr += (TextUtils.isEmpty(isFreeMsg) ? "" : "包邮 ");

			goodNameStr += " ";
			goodNameStr += (TextUtils.isEmpty(activeName) ? "" : (activeName + "，"));
			goodNameStr += (TextUtils.isEmpty(isFreeMsg) ? "" : (isFreeMsg + "，"));
			// Both tag words sit at the start of the string, so removing the trailing character
			// afterwards does not move the positions found here.
			int index = goodNameStr.indexOf("活动");
			int index1 = goodNameStr.indexOf("包邮");
			goodNameStr = goodNameStr.substring(0,
					(goodNameStr.length() - 1));
			SpannableString ss = new SpannableString(goodNameStr);

			// Each tag word is covered by a CenteredImageSpan of its icon at intrinsic size,
			// spanning exactly the two characters of the word.
			if (index >= 0) {

				Drawable drawable = getResources().getDrawable(
						R.drawable.goods_detail_action);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				ss.setSpan(
						new CenteredImageSpan(drawable),
						index,
						index + "活动".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (index1 >= 0) {

				Drawable drawable = getResources().getDrawable(
						R.drawable.goods_detail_free);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				ss.setSpan(
						new CenteredImageSpan(drawable),
						index1,
						index1 + "包邮".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Comment and article counts stay 0 when a value does not parse. this.commentCount is
			// updated only when both parse, so a bad article count leaves the field at its earlier
			// value.
			commentsAdapter = new CommentAdapter(this,
					goodsDetail.getCommentList());

			int commentCount = 0;
			int articleCount = 0;
			try {
				commentCount = Integer.parseInt(goodsDetail.getComment_count());
				articleCount = Integer
						.parseInt(goodsDetail.getArticleCount());
				this.commentCount=Integer
						.parseInt(goodsDetail.getComment_count());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Four cases follow. No comments and no articles hide the whole area. Articles only
			// show a single articles label. Comments only show a single comments label with the
			// list. Both show two tabs with comments selected.
			if (commentCount == 0 && articleCount == 0) {
				commentsOnlyTab.setVisibility(View.GONE);
				tabLayout.setVisibility(View.GONE);
				watchMoreLayout.setVisibility(View.GONE);
				commentArticleLine.setVisibility(View.GONE);

			}
			if (commentCount == 0 && articleCount > 0) {
				commentsOnlyTab.setVisibility(View.VISIBLE);
				commentsOnlyTab.setText("相关攻略(" + articleCount + ")");
				tabLayout.setVisibility(View.GONE);
				watchMoreLayout.setVisibility(View.GONE);
				commentArticleLine.setVisibility(View.VISIBLE);

			}

			if (commentCount > 0 && articleCount == 0) {
				commentsOnlyTab.setVisibility(View.VISIBLE);
				commentsOnlyTab.setText("用户评论(" + commentCount + ")");
				tabLayout.setVisibility(View.GONE);
				commentArticleLine.setVisibility(View.VISIBLE);
				commentsListView.setAdapter(commentsAdapter);
				// The "see more" row appears only when there are more than 3 comments.
				if (commentCount > 3) {
					watchMoreLayout.setVisibility(View.VISIBLE);
					watchMoreText.setText("查看更多评论");
				} else {
					watchMoreLayout.setVisibility(View.GONE);
				}

			}

			if (commentCount > 0 && articleCount > 0) {
				commentsOnlyTab.setVisibility(View.GONE);
				tabLayout.setVisibility(View.VISIBLE);
				articleTab.setText("相关攻略(" + articleCount + ")");

				commentsTab.setText("用户评论(" + commentCount + ")");
				commentsListView.setAdapter(commentsAdapter);

				if (commentCount > 3) {
					watchMoreLayout.setVisibility(View.VISIBLE);
					watchMoreText.setText("查看更多评论");
				} else {
					watchMoreLayout.setVisibility(View.GONE);
				}

			}
			// The list sits inside a scroll view, so its height is fitted to its rows after the
			// adapter is set.
			AppUtils.fitListViewHeight(commentsListView);

			// detailFlag 1 hides the whole comment and article area, overriding the cases above.
			if (detailFlag == 1) {
				commentsOnlyTab.setVisibility(View.GONE);
				tabLayout.setVisibility(View.GONE);
				watchMoreLayout.setVisibility(View.GONE);
				commentsListView.setVisibility(View.GONE);
				commentArticleLine.setVisibility(View.GONE);
				commentArticleTopLine.setVisibility(View.GONE);
			} else {

				if (commentCount <= 0 && articleCount <= 0) {
					commentArticleTopLine.setVisibility(View.GONE);
				}
			}


			if (!TextUtils.isEmpty(goodsDetail.getLike_count())) {
			}

			List<LikeVo> likeList = goodsDetail.getLikeList();

			likeLayout.removeAllViews();
			if (likeList != null && likeList.size() > 0) {
				for (int i = 0; i < likeList.size(); i++) {

					View view = LayoutInflater.from(this).inflate(
							R.layout.goods_detail_horizonal_item, null);

					RoundImageView imageView = (RoundImageView) view
							.findViewById(R.id.social_horizonal_round_imageview2);
					AppUtils2.displayImage2(likeList.get(i)
							.getAvatar(), imageView);
					likeLayout.addView(view);

				}
			}

			// A non-zero AppConfig.pageIndex is used as the pixel height of both the photo pager
			// and the status overlay on top of it. Only inside this block does the overlay show
			// off_icon for goods_status "0" or the sold-out icon for a stock of "0".
			if (AppConfig.pageIndex != 0) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager
						.getLayoutParams();
				params.height = (int) (AppConfig.pageIndex * 1.0);
				viewPager.setLayoutParams(params);
				
				FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) statusLayout
				.getLayoutParams();
				params1.height = (int) (AppConfig.pageIndex * 1.0);
				statusLayout.setLayoutParams(params1);
				if (goodsDetail.getGoods_status()!=null && goodsDetail.getGoods_status().equals("0")) {
					statusLayout.setVisibility(View.VISIBLE);
					goodsStatusIcon.setImageResource(R.drawable.off_icon);
				}else{
				if (goodsDetail.getGoods_store_num().equals("0")) {
					statusLayout.setVisibility(View.VISIBLE);
					goodsStatusIcon.setImageResource(R.drawable.good_sould_out_icon);
				} else {
					statusLayout.setVisibility(View.INVISIBLE);
				}
				}
			}
			// The pager, its page listener and the dots are set up only when the detail has at
			// least one photo.
			if (goodsDetail.getImageVo() != null
					&& !AppUtils2.isListEmpty(goodsDetail.getImageVo()
							.getPhotos())) {

				photoAdapter = new PhotoPagerAdapter(goodsDetail.getImageVo()
						.getPhotos());
				viewPager.setAdapter(photoAdapter);
				viewPager
						.setOnPageChangeListener(new GroupGoodsDetailActivity.PageChangeListener());
				initDots(goodsDetail.getImageVo().getPhotos());
			}
			// The detail-page task is posted 500 ms later, after the rest of the page has been
			// bound.
			handler.postDelayed(new LoadGoodsDetailUrlTask(this, vo), 500);
			
			if (detailFlag == 2 || vo.getType().equals("5")) {
				TextView textView = (TextView) findViewById(R.id.goods_detail_crazy_kk_price_text);
				textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				
				// A discount of "1" hides the label. Any other value shows the value minus one,
				// floored at 0, so "8" shows 7 and "0" shows 0. A value that does not parse leaves
				// the label's earlier text.
				if (goodsDetail.getDiscount() != null && goodsDetail.getDiscount().equals("1")) {
					discountText.setVisibility(View.GONE);
					discounted = true;
				} else {
					discounted = false;
					discountText.setVisibility(View.VISIBLE);
					try {
						int discount = (Integer.parseInt(goodsDetail.getDiscount())) -1;
						discount = discount < 0?0 : discount;
						discountText.setText(""+discount );
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				


				// remaining_time is in seconds; 3725 splits into 1 hour, 2 minutes and 5 seconds
				// for the countdown view.
				int timeLeft = 0;
				try {
					timeLeft = Integer.parseInt(goodsDetail.getRemaining_time());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (timeLeft > 0) {

					int hour1 = timeLeft / 3600;
					int minute1 = (timeLeft - 3600 * hour1) / 60;
					int second1 = (timeLeft - 3600 * hour1) % 60;

					countDownView.setTime(hour1, minute1, second1);
					countDownView.start();

					// countDownRunnable is removed before it is posted again, so a second bind
					// does not leave two pending runs. It fires when the countdown reaches zero.
					handler.removeCallbacks(countDownRunnable);
					handler.postDelayed(countDownRunnable, 1000 * timeLeft);

				} else {

					countDownView.setTime(0, 0, 0);
				}
			}
			// Goods type "0" shows the normal-goods icon, "3" hides the icon, and other types
			// leave it as laid out.
			if("0".equals(goodsDetail.getGoods_type())){
				goodsTypeIcon.setImageResource(R.drawable.nomal_good_tips);
			}else if("3".equals(goodsDetail.getGoods_type())){
				goodsTypeIcon.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Builds the drop-down menu once, with home, search, share and collect entries whose clicks go
	 * to this activity. collectText lives in this popup, so this must run before bindGoodsDetail
	 * or a collect reply touches it.
	 */
	private void initPopupWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.goods_detail_popwindow, null);
		// -2 is WRAP_CONTENT for both width and height.
		popupWindow = new PopupWindow(view, -2, -2);
		collectText = (TextView) view.findViewById(R.id.pop_collect);
		view.findViewById(R.id.pop_home_linearyout).setOnClickListener(this);
		view.findViewById(R.id.pop_search_linearyout).setOnClickListener(this);
		view.findViewById(R.id.pop_share_linearyout).setOnClickListener(this);
		view.findViewById(R.id.pop_collect_linearyout).setOnClickListener(this);
		// PopupWindow needs a background drawable to dismiss on outside touches on older platform
		// versions, so an empty BitmapDrawable is set alongside setOutsideTouchable(true).
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
	}

	/**
	 * Shows the menu 10 pixels below the more icon. A new GroupDetailTouchListener is installed as
	 * the touch interceptor each time the menu is shown.
	 */
	private void showPopupWindow() {
		popupWindow.showAsDropDown(moreImage, 0, 10);
		popupWindow.setTouchInterceptor(new GroupDetailTouchListener(this));
		popupWindow.update();
	}

	/**
	 * Does nothing when the popup is missing or already hidden, so scrolling and the menu clicks
	 * can call it freely.
	 */
	private void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Looks up every view and registers the activity for clicks; the ids registered here are the
	 * ones handled in onViewClick.
	 */
	private void findViews() {
		commentArticleTopLine = findViewById(R.id.comment_article_top_line);
		scrollViewContainer = (ScrollViewContainer) findViewById(R.id.scrollview_contaniner);
		gotoDetailImage = (ImageView) findViewById(R.id.goto_detail);
		gotoDetailImage.setOnClickListener(this);
		callFriendLayout = (LinearLayout) findViewById(R.id.ll_call_friend);
		callFriendLayout.setOnClickListener(this);
		commentArticleLine = findViewById(R.id.comment_article_line);
		reachLayout = (LinearLayout) findViewById(R.id.ll_groupreach_headpic);
		groupStatusLayout = (LinearLayout) findViewById(R.id.ll_group_status);
		recommendLayout = (LinearLayout) findViewById(R.id.ll_start_groupgood);
		immediateGroupLayout = (LinearLayout) findViewById(R.id.ll_immediate_startgroup);
		immediateGroupLayout.setOnClickListener(this);
		rulesText = (TextView) findViewById(R.id.tv_grouprules);
		commonPriceText = (TextView) findViewById(R.id.tv_commonprice);
		groupPriceText = (TextView) findViewById(R.id.tv_groupprice);
		savePriceText = (TextView) findViewById(R.id.tv_saveprice);
		immediateGroupText = (TextView) findViewById(R.id.tv_immediategroup);
		directBuyText = (TextView) findViewById(R.id.tv_directbuy);
		directBuyLayout = (LinearLayout) findViewById(R.id.ll_directbuy);
		partCountText = (TextView) findViewById(R.id.tv_partcount);
		directBuyLayout.setOnClickListener(this);
		kingLayout = (RelativeLayout) findViewById(R.id.goods_detail_king_layout);
		kingImage = (ImageView) findViewById(R.id.goods_detail_king_img);
		kingText = (TextView) findViewById(R.id.goods_detail_king_text);
		kingWxText = (TextView) findViewById(R.id.goods_detail_king_wx);
		kingWxText.setOnClickListener(this);
		promiseImage = (ImageView) findViewById(R.id.goods_detail_promise_image);
		promiseLayout = (LinearLayout) findViewById(R.id.goods_detail_promise_linearlayout);
		titleBottomLine = findViewById(R.id.goods_detail_title_bottom_line);
		watchMoreLayout = (LinearLayout) findViewById(R.id.goods_detail_watch_more_linearlayout);
		tabLayout = (LinearLayout) findViewById(R.id.goods_detail_tab_linearlayout);
		commentsOnlyTab = (TextView) findViewById(R.id.goods_detail_comments_tab_only);
		watchMoreText = (TextView) findViewById(R.id.goods_detail_watch_more);
		watchMoreText.setOnClickListener(this);
		commentsTab = (TextView) findViewById(R.id.goods_detail_comments_tab);
		articleTab = (TextView) findViewById(R.id.goods_detail_article_tab);
		commentsTab.setOnClickListener(this);
		articleTab.setOnClickListener(this);
		// The comments tab starts selected, matching selectedTab 0.
		commentsTab.setSelected(true);
		articleTab.setSelected(false);
		// The "goods_detail" event is tracked here, once per onCreate.
		AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "goods_detail");
		discountText = (TextView) findViewById(R.id.crazy_text_02);
		likeRelativeLayout = (RelativeLayout) findViewById(R.id.goods_detail_center_like_relativelayout);
		likeRelativeLayout.setOnClickListener(this);
		taxTipLayout = (RelativeLayout) findViewById(R.id.tax_tip_relativelayout);
		taxTipLine1 = findViewById(R.id.tax_tip_line01);
		taxTipLine2 = findViewById(R.id.tax_tip_line02);
		delivery3Text = (TextView) findViewById(R.id.goods_detail_delevery3);
		storesAvailableText = (TextView) findViewById(R.id.goods_detail_delevery);
		taxTipText = (TextView) findViewById(R.id.goods_detail_tax_tip_textview);
		contentLayout = (LinearLayout) findViewById(R.id.goods_detial_content_linearlayout);
		contentLayout.setOnClickListener(this);
		storeNameLayout = (LinearLayout) findViewById(R.id.goods_detail_store_name);
		likeLayout = (LinearLayout) findViewById(R.id.goods_detail_linearlayout);
		viewPager = (LoopViewPager) findViewById(R.id.goods_detail_viewpager);
		dotsLayout = (LinearLayout) findViewById(R.id.goods_detail_dos_linearyout);
		commentsListView = (GoodsDetailInnerListView) findViewById(R.id.goods_detail_comments_listview);
		detailScrollView = (GoodsDetailScrollView) findViewById(R.id.good_detail_top_scrollview);
		detailScrollView.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.goods_detail_back);
		collectImage = (ImageView) findViewById(R.id.goods_detail_collect);
		moreImage = (ImageView) findViewById(R.id.goods_detail_more);
		shareImage = (ImageView) findViewById(R.id.goods_detail_share);
		moreImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		titleLayout = (RelativeLayout) findViewById(R.id.goods_detail_title);
		drawerLayout = (DrawerLayout) findViewById(R.id.goods_detail_drawerlayout);
		drawerLayout.setOnClickListener(this);
		colorGrid = (MyGridView) findViewById(R.id.goods_detail_right_draw_gridview_color);
		sizeGrid = (MyGridView) findViewById(R.id.goods_detail_right_draw_gridview_size);
		selectedSpecLayout = (RelativeLayout) findViewById(R.id.goods_detail_selected_spec);
		selectedSpecLayout.setOnClickListener(this);
		minusButton = (ImageButton) findViewById(R.id.goods_detail_right_draw_btnMinus);
		addButton = (ImageButton) findViewById(R.id.goods_detail_right_draw_btnAdd);
		numberEdit = (EditText) findViewById(R.id.goods_detail_right_draw_edtNmu);
		remainTimeText = (TextView) findViewById(R.id.tv_group_remain_time);
		minusButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		rightDrawer = (RelativeLayout) findViewById(R.id.goods_detail_right_drawer);
		bottomLayout = (LinearLayout) findViewById(R.id.goods_detail_bottom_linearlayout);
		statusDescText = (TextView) findViewById(R.id.tv_group_status_desc);
		gotoPayLayout = (LinearLayout) findViewById(R.id.ll_goto_pay);
		gotoPayLayout.setOnClickListener(this);
		groupStatusText = (TextView) findViewById(R.id.tv_group_status);
		groupStatusSuffixText = (TextView) findViewById(R.id.tv_group_status1);
		groupNumText = (TextView) findViewById(R.id.tv_group_num);
		groupFailedLayout = (LinearLayout) findViewById(R.id.ll_group_failed);
		groupFailedLayout.setOnClickListener(this);
		goodsTypeIcon = (ImageView) findViewById(R.id.iv_goodtye);
		// MeasureGoodsHeightTask is posted to the pager's queue so it runs once the view is
		// attached and laid out.
		viewPager.post(new MeasureGoodsHeightTask(this));
		new LeftPrecent();
		goodsNameView = (MixtureTextView) findViewById(R.id.goods_detail_name);
		countryIcon = (ImageView) findViewById(R.id.goods_Detail_country_icon);
		sourceText = (TextView) findViewById(R.id.goods_detail_source_value);
		deliveryText = (TextView) findViewById(R.id.goods_detail_delevery2);
		// The detail WebView lays content out in a single column and uses UTF-8 as its default
		// text encoding.
		detailWebView = (WebView) findViewById(R.id.detail_web);
		detailWebView.setScrollBarStyle(0);
		detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		detailWebView.getSettings().setDefaultTextEncodingName("utf-8");
		cartImage = (ImageView) findViewById(R.id.goods_detail_cart_imagview);
		rightCartIcon = (ImageView) findViewById(R.id.goods_detail_right_draw_cart_icon);
		bottomView = findViewById(R.id.goods_detail_bottom_view);
		countDownView = (RushBuyCountDownTimerView) findViewById(R.id.goods_detail_count_down);
		goodsStatusIcon = (ImageView) findViewById(R.id.goods_status);
		statusLayout = (LinearLayout) findViewById(R.id.goods_status_linearlayout);
	}

	/**
	 * Called for each scroll of detailScrollView; it first closes the menu popup, then picks the
	 * title style from scrollY. Near the top the title is transparent with black icons. Past
	 * scrollTrigger it is opaque with white icons. At the bottom of the content it is opaque
	 * whatever scrollY is.
	 */
	@Override
	public void onScroll(int scrollY) {
		int[] location = new int[2];
		if (AppUtils.getScreenHeight(this) - location[1] >= 300 && !scrolledFar) {
			scrolledFar = true;
		}
		dismissPopupWindow();
		// Past the trigger the icons switch to white and fade in by scrollY - scrollRange. With
		// scrollRange 400, scrollY 500 gives alpha 100, and from 655 on the alpha stays at 255.
		if (scrollY > scrollTrigger) {
			titleBottomLine.setVisibility(View.VISIBLE);
			titleLayout.setBackgroundColor(Color.argb(255, colorR, colorG, colorB));
			backImage.setImageResource(R.drawable.product_details_return_white);
			if (collected) {
				collectText.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.product_details_collect_highlight), null, null, null);
				collectImage.setImageResource(R.drawable.product_details_highlight_white);
				collectState = 2;
			} else {
				collectText.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.product_details_collect_normal), null, null, null);
				collectImage.setImageResource(R.drawable.product_details_collect_normal_white);
				collectStateAlt = 2;
			}
			moreImage.setImageResource(R.drawable.product_details_more_white);
			shareImage.setImageResource(R.drawable.product_details_share_white);
			// This early return also skips the bottom-of-content check for the call.
			if (scrollY - scrollRange > 255) {
				backImage.setAlpha(255);
				collectImage.setAlpha(255);
				moreImage.setAlpha(255);
				shareImage.setAlpha(255);
				return;
			}
			backImage.setAlpha(scrollY - scrollRange);
			collectImage.setAlpha(scrollY - scrollRange);
			moreImage.setAlpha(scrollY - scrollRange);
			shareImage.setAlpha(scrollY - scrollRange);
		} else {
			// fade the title bar in while the title icons fade out
			titleBottomLine.setVisibility(View.GONE);
			backImage.setImageResource(R.drawable.product_details_return_black);
			if (collected) {
				collectText.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.product_details_collect_highlight), null, null, null);
				collectImage.setImageResource(R.drawable.product_details_highlight_black);
				collectState = 1;
			} else {
				collectText.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.product_details_collect_normal), null, null, null);
				collectImage.setImageResource(R.drawable.product_details_collect_normal_black);
				collectStateAlt = 1;
			}
			moreImage.setImageResource(R.drawable.product_details_more_black);
			shareImage.setImageResource(R.drawable.product_details_share_black);
			// Between 6 and scrollTrigger, both fades use scrollY / scrollRange * 255; with
			// scrollRange 400 and scrollY 200 the title is at 127 and the icons at 128. At 5 or
			// less the title is fully transparent.
			if (scrollY > 5) {
				int alpha = (int) ((float) scrollY / scrollRange * 255.0F);
				titleLayout.setBackgroundColor(Color.argb(alpha, colorR, colorG, colorB));
				backImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
				collectImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
				moreImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
				shareImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
			} else {
				titleLayout.setBackgroundColor(Color.argb(0, colorR, colorG, colorB));
				backImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
				collectImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
				moreImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
				shareImage.setAlpha(255 - (int) ((float) scrollY / scrollRange * 255.0F));
			}
		}
		// Within 10 pixels of the bottom of the scroll content, the title is forced opaque with
		// white icons at full alpha. A page too short to pass scrollTrigger therefore still ends
		// with a solid title.
		if (detailScrollView.getHeight() + scrollY > detailScrollView.getChildAt(0).getMeasuredHeight() - 10) {
			titleLayout.setBackgroundColor(Color.argb(255, colorR, colorG, colorB));
			backImage.setImageResource(R.drawable.product_details_return_white);
			moreImage.setImageResource(R.drawable.product_details_more_white);
			shareImage.setImageResource(R.drawable.product_details_share_white);
			if (collected) {
				collectText.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.product_details_collect_highlight), null, null, null);
				collectImage.setImageResource(R.drawable.product_details_highlight_white);
				collectState = 2;
			} else {
				collectText.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.product_details_collect_normal), null, null, null);
				collectImage.setImageResource(R.drawable.product_details_collect_normal_white);
				collectStateAlt = 2;
			}
			backImage.setAlpha(255);
			moreImage.setAlpha(255);
			shareImage.setAlpha(255);
			collectImage.setAlpha(255);
		}
	}

	/**
	 * Handles every click registered with the activity by view id, including the popup menu
	 * entries. Several branches treat AppConfig.debugMode false as not logged in: they open the
	 * login screen through gotoLoginForResult and do nothing else.
	 */
	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		// The scroll is posted so it runs after any pending layout.
		case R.id.goto_detail:
			detailScrollView.post(new ScrollToBottomTask(this));
			break;
		case R.id.tv_notice:
			showNoticeDialog();
			break;
		// With debugMode on, opens the exchange order screen with the whole goodsDetail; otherwise
		// opens the login screen with request code 100.
		case R.id.goods_detail_kk_money_exchange: {
			if (!AppConfig.debugMode) {
				gotoLoginForResult(100);
				break;
			}
			Intent intent = new Intent();
			intent.setClass(this, KKMoneyOrderConfirmActivity.class);
			intent.putExtra("goodsDetail", goodsDetail);
			startActivity(intent);
			break;
		}
		// Opens a new instance of this screen for the related goods, with detail_flag 0.
		case R.id.kk_money_go_to_buy: {
			Intent intent = new Intent();
			intent.setClass(this, GroupGoodsDetailActivity.class);
			intent.putExtra("good_id", goodsDetail.getGoods_relate_goods_id());
			intent.putExtra("detail_flag", 0);
			startActivity(intent);
			break;
		}
		// Copies the text from getGoodsKingJiesheng to the clipboard and opens a dialog explaining
		// how to paste it, with an open button and a cancel button.
		case R.id.goods_detail_king_wx: {
			String goodsKingJiesheng = goodsDetail.getGoodsKingJiesheng();
			((ClipboardManager) getSystemService("clipboard")).setText(goodsKingJiesheng);
			weChatDialog = new MaterialDialog(this).setTitle("已帮您复制微信号")
					.setCanceledOnTouchOutside(true)
					.setMessage("请打开 微信->右上角->添加朋友->粘贴->搜索")
					.setPositiveButton("打开微信", new OpenWeChatClickListener(this))
					.setNegativeButton("取消", new DismissDialogClickListener(this));
			weChatDialog.show();
			break;
		}
		// Opens the spec drawer from code, which the closed lock set in onCreate still allows.
		case R.id.goods_detail_selected_spec:
			drawerLayout.openDrawer(rightDrawer);
			break;
		case R.id.goods_detail_center_like_relativelayout:
			requestLike();
			break;
		// Selecting the comments tab shows "see more" only above 3 comments and puts the comments
		// adapter back into the shared list.
		case R.id.goods_detail_comments_tab:
			selectedTab = 0;
			commentsTab.setSelected(true);
			articleTab.setSelected(false);
			if (selectedTab == 0 && commentCount > 3) {
				watchMoreLayout.setVisibility(View.VISIBLE);
				watchMoreText.setText("查看更多评论");
			} else {
				watchMoreLayout.setVisibility(View.GONE);
			}
			commentsListView.setAdapter(commentsAdapter);
			AppUtils.fitListViewHeight(commentsListView);
			break;
		// The articles tab reuses the same list view with an ArticleAdapter; "see more" shows
		// whenever there is at least one article.
		case R.id.goods_detail_article_tab:
			selectedTab = 1;
			commentsTab.setSelected(false);
			articleTab.setSelected(true);
			if (goodsDetail != null && goodsDetail.getArticleList() != null && goodsDetail.getArticleList().size() > 0) {
				watchMoreLayout.setVisibility(View.VISIBLE);
				watchMoreText.setText("查看更多攻略");
			} else {
				watchMoreLayout.setVisibility(View.GONE);
			}
			commentsListView.setAdapter(new ArticleAdapter(this, goodsDetail.getArticleList(), 1));
			AppUtils.fitListViewHeight(commentsListView);
			break;
		// "See more" opens either the full comment list, for result 200 handled in
		// onActivityResult, or the article list with the current article count.
		case R.id.goods_detail_watch_more: {
			if (selectedTab == 0) {
				Intent intent = new Intent();
				intent.setClass(this, GoodsEvaluateActivity.class);
				intent.putExtra("goods_id", goodId);
				startActivityForResult(intent, 200);
				break;
			}
			Intent intent = new Intent();
			intent.setClass(this, GoodsArticleListActivity.class);
			if (goodsDetail != null && goodsDetail.getArticleList() != null) {
				intent.putExtra("article_count", "" + goodsDetail.getArticleList().size());
			}
			intent.putExtra("goods_id", goodId);
			startActivity(intent);
			break;
		}
		case R.id.goods_detail_comment_linearlayout: {
			Intent intent = new Intent();
			intent.setClass(this, GoodsEvaluateActivity.class);
			intent.putExtra("goods_id", goodId);
			startActivityForResult(intent, 200);
			break;
		}
		case R.id.goods_detail_like_linearlayout:
			requestLike();
			break;
		// A user who is not logged in goes to the login screen. A logged-in user with an id gets
		// the chat screen only on goods whose isMeiqia_enable() is true. The id is combined with
		// fixed text and encrypted with EncryptUtils before the screen starts.
		case R.id.goods_detail_service_linearlayout:
			if (AppUtils2.isLoggedIn()) {
				if (KKshopApplication.getAppInstance().getUserLoginVo().getId() != null && goodsDetail.isMeiqia_enable()) {
					startActivity(new t(this).a(EncryptUtils.encrypt("MQ#" + KKshopApplication.getAppInstance().getUserLoginVo().getId() + "2016", "utf-8"))
							.a());
				}
				break;
			}
			startActivity(new Intent(this, LoginMainActivity.class));
			break;
		case R.id.goods_detail_shopcart_linearlayout: {
			if (!AppConfig.debugMode) {
				gotoLoginForResult(99);
				break;
			}
			Intent intent = new Intent();
			intent.setClass(this, ShopingCartActivity.class);
			startActivity(intent);
			break;
		}
		// The cached cart count goes up by the quantity before the request is sent. The failure
		// paths in handleMessage2 take it back down, keyed on actionType 1.
		case R.id.goods_detail_add_cart: {
			if (!AppConfig.debugMode) {
				gotoLoginForResult(99);
				break;
			}
			actionType = 1;
			showAddCartAnimation(cartImage);
			UserLoginVo loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
			if (loginVo != null) {
				// For example, a cached cart count of "4" and quantity 2 become "6" before the
				// request goes out.
				loginVo.setCart_count(String.valueOf(Integer.parseInt(loginVo.getCart_count()) + quantity));
			}
			// The request carries the goods id, stock id, quantity and activity id. It is kept in
			// modifyGoodParam because the failure replies read its quantity.
			modifyGoodParam = new ModifyGoodParam();
			modifyGoodParam.setId(goodId);
			modifyGoodParam.setStock_id(goodsDetail.getGoods_stock_id());
			modifyGoodParam.setQty(quantity);
			modifyGoodParam.setActivity_id(goodsDetail.getActive_id());
			goodsPresenter.addToCart(modifyGoodParam);
			break;
		}
		case R.id.goods_detail_back:
			finish();
			break;
		// The title icon and the popup entry share this branch. actionType 2 makes a failed reply
		// show a toast, and collected decides between delete and add. Nothing is sent before a
		// detail has been bound, and the popup closes either way.
		case R.id.goods_detail_collect:
		case R.id.pop_collect_linearyout:
			if (!AppConfig.debugMode) {
				gotoLoginForResult(99);
			} else {
				actionType = 2;
				if (goodsDetail != null) {
					if (collected) {
						goodParam = new GoodParam();
						goodParam.setId(goodId);
						goodsPresenter.deleteCollection(goodParam);
					} else {
						goodParam = new GoodParam();
						goodParam.setId(goodId);
						goodsPresenter.addCollection(goodParam);
					}
				}
			}
			dismissPopupWindow();
			break;
		// Shares the goods name, its full URL, the first photo and fixed text through
		// ShareActivity, started for result 110.
		case R.id.goods_detail_share:
		case R.id.pop_share_linearyout: {
			ShareInfoVo shareVo = new ShareInfoVo();
			shareVo.setTitle(goodsDetail.getGoods_name());
			shareVo.setShareUrl(AppUtils2.toFullUrl(goodsDetail.getUrl()));
			if (goodsDetail.getImageVo() != null
					&& !AppUtils2.isListEmpty(goodsDetail.getImageVo().getPhotos())) {
				shareVo.setImgUrl(AppUtils2.toFullUrl(goodsDetail.getImageVo().getPhotos().get(0)));
			}
			shareVo.setShareContent("我在优选商城发现了一个不错的商品哦，赶紧来看看吧。");
			Intent intent = new Intent();
			intent.putExtra("share", shareVo);
			intent.setClass(this, ShareActivity.class);
			startActivityForResult(intent, 110);
			dismissPopupWindow();
			break;
		}
		// The more icon toggles the popup.
		case R.id.goods_detail_more:
			if (popupWindow != null && popupWindow.isShowing()) {
				dismissPopupWindow();
				break;
			}
			showPopupWindow();
			break;
		// The quantity stops at 1. Going from 2 down to 1 gives the minus button its plain look.
		case R.id.goods_detail_right_draw_btnMinus:
			quantity--;
			if (quantity <= 1) {
				quantity = 1;
				minusButton.setBackgroundResource(R.drawable.btn_num_minus_nor);
				minusButton.setImageResource(R.drawable.minus_cart);
			} else {
				minusButton.setBackgroundResource(R.drawable.btn_minus_selector);
				minusButton.setImageResource(R.drawable.minus_cart_2);
			}
			numberEdit.setText(String.valueOf(quantity));
			break;
		// Adding has no upper limit here; it gives the minus button its active look.
		case R.id.goods_detail_right_draw_btnAdd:
			quantity++;
			minusButton.setBackgroundResource(R.drawable.btn_minus_selector);
			minusButton.setImageResource(R.drawable.minus_cart_2);
			numberEdit.setText(String.valueOf(quantity));
			break;
		// Direct buy opens the regular product screen for the same goods id and closes this one.
		case R.id.ll_directbuy: {
			Intent intent = new Intent();
			intent.setClass(this, GoodsDetailActivity.class);
			intent.putExtra("good_id", goodsDetail.getGoods_id());
			startActivity(intent);
			finish();
			break;
		}
		// Opening a group requires a login. With no recommended groups, the order confirmation
		// opens straight away with one checked item. Otherwise a popup first offers the
		// recommended group.
		case R.id.ll_immediate_startgroup:
			if (!AppUtils2.isLoggedIn()) {
				startActivity(new Intent(this, LoginMainActivity.class));
				break;
			}
			if (goodsDetail.getmRecommendVoList().size() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, ComfirmOrderActivity.class);
				CartGood good = new CartGood();
				GoodVo goodVo = new GoodVo();
				goodVo.setIs_check(1);
				// Each id is parsed only when present; an empty stock, supplier or active id
				// leaves that field at its default.
				if (!TextUtils.isEmpty(goodsDetail.getGoods_stock_id())) {
					goodVo.setStock_id(Integer.parseInt(goodsDetail.getGoods_stock_id()));
				}
				if (!TextUtils.isEmpty(goodsDetail.getSupplier_id())) {
					good.setSupplier_id(Integer.parseInt(goodsDetail.getSupplier_id()));
				}
				if (!TextUtils.isEmpty(goodsDetail.getActive_id())) {
					goodVo.setActive_id(Integer.parseInt(goodsDetail.getActive_id()));
				}
				List<GoodVo> goodList = new ArrayList<GoodVo>();
				goodList.add(goodVo);
				good.setGoods(goodList);
				// The cart entry's goods type is the group type, and is_group marks the
				// confirmation as a group order.
				good.setGoods_type(goodsDetail.getGrouptype());
				intent.putExtra("good", good);
				intent.putExtra("is_group", true);
				startActivity(intent);
				finish();
				break;
			}
			showRecommendGroupPopup(view);
			break;
		// Invite-friends shares the group's own title, link, image and text.
		case R.id.ll_call_friend: {
			ShareInfoVo shareVo = new ShareInfoVo();
			shareVo.setTitle(goodsDetail.getGroupsharetitle());
			shareVo.setShareUrl(AppUtils2.toFullUrl(goodsDetail.getGroupsharelink()));
			shareVo.setImgUrl(AppUtils2.toFullUrl(goodsDetail.getGroupshareimg()));
			shareVo.setShareContent(goodsDetail.getGroupsharecontent());
			Intent intent = new Intent();
			intent.putExtra("share", shareVo);
			intent.setClass(this, ShareActivity.class);
			startActivity(intent);
			break;
		}
		// Go-to-pay looks up the pending order by its number; the reply, message 122, opens the
		// payment screen.
		case R.id.ll_goto_pay: {
			OrderParam param = new OrderParam();
			param.setKeyword(goodsDetail.getOrder_no());
			payPresenter.getOrderList(param);
			break;
		}
		// The same flow as opening a group, for the button shown on a finished group.
		case R.id.ll_group_failed:
			if (!AppUtils2.isLoggedIn()) {
				startActivity(new Intent(this, LoginMainActivity.class));
				break;
			}
			if (goodsDetail.getmRecommendVoList().size() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, ComfirmOrderActivity.class);
				CartGood good = new CartGood();
				GoodVo goodVo = new GoodVo();
				goodVo.setIs_check(1);
				if (!TextUtils.isEmpty(goodsDetail.getGoods_stock_id())) {
					goodVo.setStock_id(Integer.parseInt(goodsDetail.getGoods_stock_id()));
				}
				if (!TextUtils.isEmpty(goodsDetail.getSupplier_id())) {
					good.setSupplier_id(Integer.parseInt(goodsDetail.getSupplier_id()));
				}
				if (!TextUtils.isEmpty(goodsDetail.getActive_id())) {
					goodVo.setActive_id(Integer.parseInt(goodsDetail.getActive_id()));
				}
				List<GoodVo> goodList = new ArrayList<GoodVo>();
				goodList.add(goodVo);
				good.setGoods(goodList);
				good.setGoods_type(goodsDetail.getGrouptype());
				intent.putExtra("good", good);
				intent.putExtra("is_group", true);
				startActivity(intent);
				finish();
				break;
			}
			showRecommendGroupPopup(view);
			break;
		// The home entry posts the string "BackToHome" on EventBus for a subscriber to handle.
		case R.id.pop_home_linearyout:
			EventBus.getDefault().post("BackToHome");
			dismissPopupWindow();
			break;
		case R.id.pop_search_linearyout: {
			Intent intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			dismissPopupWindow();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Builds a full-screen popup from the first recommended group, showing the organiser's name,
	 * the missing count, the goods name and the image. Each button listener receives the window so
	 * it can dismiss it.
	 */
	private void showRecommendGroupPopup(View view) {
		View popupView = inflater.inflate(R.layout.groupgood_dialog, null);
		TextView recommendNameText = (TextView) popupView.findViewById(R.id.tv_recommend_name);
		TextView recommendCountText = (TextView) popupView.findViewById(R.id.tv_recommend_count);
		SelectableRoundedImageView recommendGoodImage = (SelectableRoundedImageView) popupView.findViewById(R.id.iv_recommend_good);
		TextView myGroupText = (TextView) popupView.findViewById(R.id.my_group);
		RelativeLayout popupLayout = (RelativeLayout) popupView.findViewById(R.id.rl_popwindow);
		TextView recommendGoodNameText = (TextView) popupView.findViewById(R.id.tv_recommend_goodname);
		if (goodsDetail.getmRecommendVoList().size() > 0
				&& !TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(0).getParticipants_name())) {
			recommendNameText.setText(goodsDetail.getmRecommendVoList().get(0).getParticipants_name());
		}
		if (goodsDetail.getmRecommendVoList() != null && goodsDetail.getmRecommendVoList().size() > 0
				&& !TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(0)
						.getRequired_number_of_participants())
				&& !TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(0).getParticipants_number())) {
			// For example, required "5" and joined "3" give "还差2人成团".
			recommendCountText.setText("还差" + (Integer.parseInt(goodsDetail.getmRecommendVoList().get(0)
					.getRequired_number_of_participants())
					- Integer.parseInt(goodsDetail.getmRecommendVoList().get(0).getParticipants_number()))
					+ "人成团");
		}
		if (goodsDetail.getmRecommendVoList().size() > 0
				&& !TextUtils.isEmpty(goodsDetail.getmRecommendVoList().get(0).getGoods_name())) {
			recommendGoodNameText.setText(goodsDetail.getmRecommendVoList().get(0).getGoods_name());
		}
		if (!TextUtils.isEmpty(goodsDetail.getRecommendsgoodimg())) {
			AppUtils2.displayImage2(goodsDetail.getRecommendsgoodimg(), recommendGoodImage);
		}
		ImageView cancelImage = (ImageView) popupView.findViewById(R.id.iv_cancle);
		TextView gotoGroupText = (TextView) popupView.findViewById(R.id.tv_goto_group);
		// -1 is MATCH_PARENT for both sizes; the true argument makes the window focusable, so it
		// takes key events while shown.
		PopupWindow window = new PopupWindow(popupView, -1, -1, true);
		myGroupText.setOnClickListener(new ConfirmOrderClickListener(this, window));
		gotoGroupText.setOnClickListener(new ConfirmOrderRecommendClickListener(this, window));
		cancelImage.setOnClickListener(new PopupCancelClickListener(this, window));
		popupLayout.setOnClickListener(new PopupDismissClickListener(this, window));
		window.showAsDropDown(findViewById(R.id.root));
	}

	/**
	 * Likes the goods once. A user who is not logged in goes to login, and one who already liked
	 * it gets a toast. Otherwise the request is sent, and its reply arrives as message 147.
	 */
	private void requestLike() {
		if (!AppConfig.debugMode) {
			gotoLoginForResult(99);
		} else if (goodsDetail.getIs_like().equals("1")) {
			ToastUtil.show(this, "您已经赞过了哦");
		} else {
			likeParam = new CommonParam();
			likeParam.setGoods_id(goodId);
			goodsPresenter.likeGoods(likeParam);
		}
	}

		/**
		 * On the first press, Back closes the spec drawer if it is open, else the popup menu if it
		 * is showing, else the screen, and reports the key as consumed. Repeats from a held key
		 * and other keys get the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				if (drawerOpen) {
					drawerLayout.closeDrawers();
				} else {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					} else {
						finish();
					}
				}
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

		/**
		 * Shows a login prompt and opens the login screen for a result; this class passes 99 or
		 * 100 as the request code.
		 */
		public void gotoLoginForResult(int requestCode) {
			ToastUtil.show(this, "请先登录");
			Intent intent = new Intent();
			intent.setClass(this, LoginMainActivity.class);
			startActivityForResult(intent, requestCode);
		}

		/**
		 * Only request code 200 changes the page: comments returned by the evaluation screen
		 * replace those in the list.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == 100) {
				if (AppConfig.debugMode) {
					UserLoginVo userBean = KKshopApplication.getAppInstance()
							.getUserLoginVo();
					if (userBean != null) {
						double integralRMB = 0;
						try {
							integralRMB = Double.parseDouble(userBean
									.getIntegral());
						} catch (Exception ex) {
							ex.printStackTrace();
						}

							
					}

				}

			}

			if (requestCode == 200 && data != null) {
				int count = data.getIntExtra("size", 0);
				List<GoodsDetailEvaluateVo> commnetsList=(List<GoodsDetailEvaluateVo>) data.getSerializableExtra("new_comment_list");
				// A non-empty new_comment_list is mapped into CommentsVo items, copying id, avatar
				// and user id, the name into userinfo_name and the time into create_time. A
				// missing or empty list keeps the current comments.
				if(commnetsList!=null && commnetsList.size()>0){
					List<CommentsVo> newCommentsList=new ArrayList<CommentsVo>();
					for(int i=0;i<commnetsList.size();i++){
						CommentsVo vo=new CommentsVo();
						GoodsDetailEvaluateVo evaVo=commnetsList.get(i);
						vo.setId(evaVo.getId());
						vo.setAvatar(evaVo.getAvatar());
						vo.setUserinfo_id(evaVo.getUserinfo_id());
						vo.setUserinfo_name(evaVo.getName());
						vo.setCreate_time(evaVo.getTime());
						vo.setContent(evaVo.getContent());
						newCommentsList.add(vo);
					}
					// The adapter's data is replaced, and the list height is refitted because the
					// list sits inside the scroll view.
					commentsAdapter.setComments(newCommentsList);
					commentsAdapter.notifyDataSetChanged();
					AppUtils.fitListViewHeight(commentsListView);
				}
			}
		}

		/**
		 * Builds a red label showing the quantity, such as "+2", and flies it from the given view.
		 */
		private void showAddCartAnimation(View view) {
			TextView addedText = new TextView(this);
			addedText.setText("+" + quantity);
			addedText.setTextSize(18.0f);
			addedText.setPadding(5, 5, 5, 5);

			addedText.setTextColor(getResources().getColor(R.color.red));
			addedText.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);

			addedText.setLayoutParams(params);
			playFlyAnimation(addedText, view);
		}

		/**
		 * Adds a new transparent, full-size layer to the window's decor view and returns it; each
		 * call adds another layer.
		 */
		private ViewGroup createOverlayLayout() {
			ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			layout.setBackgroundResource(android.R.color.transparent);
			decorView.addView(layout);

			return layout;
		}

		/**
		 * Fades the flyer out while moving it 60 pixels down over 1000 ms. It starts 10 pixels
		 * left of and 60 pixels above the target's window position, so with the cart icon at (300,
		 * 1800) it starts at left 290, top 1740 and ends level with the icon's top.
		 * FlyAnimationEndListener receives the flyer when the move ends.
		 */
		private void playFlyAnimation(View flyerView, View targetView) {
			overlayGroup = null;

			// 1. 创建动画层
			overlayGroup = createOverlayLayout();

			overlayGroup.removeAllViews();
			overlayGroup.addView(flyerView);

			// setFillAfter(false) returns the label to its laid-out state after the animation
			// instead of keeping the faded, moved state.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(1000);
			alphaAnimation.setFillAfter(false);

			AnimationSet animationSet1 = new AnimationSet(
					false);
			animationSet1.setFillAfter(false);
			animationSet1.addAnimation(alphaAnimation);

			// 2. 播放动画
			View fromView = positionView(overlayGroup, flyerView, targetView);

			int[] targetLoc = new int[2];
			targetView.getLocationInWindow(targetLoc);
			int target_x = targetLoc[0];

			TranslateAnimation transAnimation = new TranslateAnimation(0, 0,
					0, 60);

			transAnimation.setDuration(1000);
			animationSet1.addAnimation(transAnimation);
			fromView.startAnimation(animationSet1);
			transAnimation
					.setAnimationListener(new FlyAnimationEndListener(this,
							flyerView));
		}
		
		/**
		 * Removes the pending countdown run, stops the countdown view and unregisters from
		 * EventBus. It then posts a GoodsDetailVo with the goods id and the current collect flag
		 * for subscribers. The post comes after unregistering, so this activity does not receive
		 * it.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			if(handler!=null){
				handler.removeCallbacks(countDownRunnable);
			}
			
			if(countDownView!=null){
				countDownView.stop();
			}
			EventBus.getDefault().unregister(this);
			GoodsDetailVo updateVO=new GoodsDetailVo();
			updateVO.setGoods_id(goodId);
			if(goodsDetail!=null){
				updateVO.setIs_collect(goodsDetail.getIs_collect());
			}
			
			EventBus.getDefault().post(updateVO);	
		}
		
		/**
		 * Places fromView at the target's window position, moved 10 pixels left and 60 pixels up
		 * through margins in new LinearLayout params, and returns the same view.
		 */
		private View positionView(ViewGroup parent, View fromView, View targetView) {
			int[] fromLocation = new int[2];
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			targetView.getLocationInWindow(fromLocation);
			params.leftMargin = fromLocation[0]-10;
			params.topMargin = fromLocation[1]-60;
			fromView.setLayoutParams(params);
			return fromView;
		}

		/**
		 * Logs the cached cart count when a cart-number event arrives; a missing user or a
		 * non-numeric count is caught and printed.
		 */
		@Subscribe
		public void onEventMainThread(ShopingCartNum num) {
			UserLoginVo loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
			try {
				Logger.d("dev", "dev------" + Integer.parseInt(loginVo.getCart_count()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		 /**
		  * A login change reloads the group-buy data with the current commonParam.
		  */
		 @Subscribe
		  public  void onEventMainThread(UserLoginVo vo) {
			 showLoading();
			 goodsPresenter.getGroupbuyInfo(commonParam);
	 	  }
		  
		  /**
		   * Spells a number from 0 to 100 in Chinese numerals, and values above 100 become empty.
		   * Digits map through numChar, unit characters go between them from the right, trailing
		   * zeros are removed, "零十" pairs are removed, and a leading "一十" loses its "一". A
		   * non-digit character, such as the minus of a negative number, indexes outside numChar
		   * and throws.
		   */
		  private String toChineseNumber(String num){
		    if(Integer.parseInt(num)>100){
		    	num = "";
		    }
		    StringBuffer sb = new StringBuffer();
		    String[] numChar = {"零","一","二","三","四","五","六","七","八","九"};
		    String[] numBit = {"","十","百","千","万","十","百","千","亿"};
		    // "25" becomes "二五" here and "二十五" after the unit step. "10" becomes "一零", then "一十零",
		    // then "一十" once the trailing zero goes, and finally "十".
		    for(int i=0;i<num.length();i++){
		      sb.append(numChar[num.charAt(i)-'0']);
		    }
		    int j=1;
		    // For "100" the unit step gives "一百零十零"; removing the trailing zero and then "零十"
		    // leaves "一百".
		    for(int i=num.length()-1;i>0;i--){
		      sb.insert(i, numBit[j++]);
		    }
		    //remove all the 0 at the end.
		    while(sb.length()>1 && sb.lastIndexOf(numChar[0])==sb.length()-1){
		      sb.delete(sb.lastIndexOf(numChar[0]), sb.lastIndexOf(numChar[0])+1);
		    }
		    //remove 0 like '零十'
		    while(sb.indexOf(numChar[0]+numBit[1])!=-1){
		      sb.replace(sb.indexOf(numChar[0]+numBit[1]), sb.indexOf(numChar[0]+numBit[1])+1+1, "");
		    }
		    // "11" reaches this point as "一十一" and ends as "十一".
		    if(String.valueOf(sb).startsWith("一十")){//like 一十一
		      sb.replace(sb.indexOf("一十"), sb.indexOf("一十")+1, "");
		    }
		    return sb.toString();
		  }
		  
		  /**
		   * Pager adapter over the product photo URLs. Each page is an inflated image view loaded
		   * with AppUtils2.displayImage2, and a null list counts as no pages.
		   */
		  private class PhotoPagerAdapter extends PagerAdapter {

			private List<String> photoUrls;

			public PhotoPagerAdapter(List<String> photos) {
				photoUrls = photos;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public void finishUpdate(View container) {
			}

			@Override
			public int getCount() {
				return photoUrls == null ? 0 : photoUrls.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {

				// The page is added to the container at index 0 and also returned as its key
				// object, which isViewFromObject compares with equals.
				View view = LayoutInflater.from(GroupGoodsDetailActivity.this)
						.inflate(R.layout.home_ads_view, container, false);

				final ImageView adsView = (ImageView) view
						.findViewById(R.id.ads_view);

				String url = photoUrls.get(position);

				AppUtils2.displayImage2(url, adsView);			

				((ViewPager) container).addView(view, 0);
				return view;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view.equals(object);
			}

			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			/**
			 * No state is saved, and restoreState ignores what it receives.
			 */
			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View container) {
			}
		}
}
