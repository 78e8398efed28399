/*
 * Runs one product's detail page. onCreate reads the entry extras and asks ShopApi2 for the goods.
 * It looks the goods up by goods id, or by stock id when no goods id came in. Each server reply
 * comes back through handleMessage2, keyed by msg.what. A detail reply goes to bindGoodsDetail,
 * which picks the price area from detailFlag and the goods data, then fills in delivery, tips,
 * likes, tabs, constellation wheels, photos and the countdown. onViewClick routes taps to the
 * cart, collect, like, share, chat and login flows. Each flow sets requestType first so that the
 * shared error replies can tell them apart.
 */
package com.syrizo.kkshop.activity;

import android.content.ClipboardManager;
import android.content.Context;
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
import android.text.SpannableString;
import android.text.Spanned;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.GoodsEvaluateActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.ShopingCartActivity;
import com.syrizo.kkshop.detail.ArticleAdapter;
import com.syrizo.kkshop.detail.CommentAdapter;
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
import com.syrizo.kkshop.model.category.StoreVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.param.GoodParam;
import com.syrizo.kkshop.model.param.ModifyGoodParam;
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
import com.syrizo.kkshop.ui.ZDYHistogram;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ChatUtil;
import com.syrizo.kkshop.util.EncryptUtils;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Acts as the scroll listener of GoodsDetailScrollView, but is only registered in the detail-reply
 * branch of handleMessage2. So onScroll never runs before goods data has been bound to the page.
 */
public class GoodsDetailActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, GoodsDetailScrollView.OnScrollListener {
	private DrawerLayout drawerLayout;// 规格选择抽屉
	private MyGridView colorGrid, sizeGrid;// 颜色和尺寸的GridView
	private RelativeLayout selectSpecLayout;// 选择规格
	private RelativeLayout rightDrawerLayout;// 右侧规格选择抽屉
	LinearLayout bottomLayout;
	ScrollViewContainer scrollContainer;// 上下滚动控件
	private ImageButton minusButton, addButton;// 右侧规格减号按钮和加号按钮
	private EditText quantityEdit;// 购买数目
	private ZDYHistogram histogram;
	private PopupWindow popupWindow;
	private TextView popCollectText;
	private LinearLayout popCollectLayout;
	/**
	 * Read by onKeyDown: when true, the back key closes the drawers instead of dismissing the
	 * popup or finishing the activity.
	 */
	boolean drawerOpened;// 抽屉打开状态
	private LinearLayout likeAvatarLayout;// 喜欢过这件商品的人的头像
	private LinearLayout crazyPriceLayout;// 疯狂购优惠价区域
	private RelativeLayout kkMoneyMoreLayout;// 可以用K币的区域
	private LinearLayout kkMoneyLessLayout;// 不可以用K币的区域
	private LinearLayout priceLayout;// 普通价格区域
	TextView discountText;
	GoodsDetailVo goodsDetail;
	private LinearLayout contentLayout;
	/**
	 * bindGoodsDetail treats any value other than 0 and 1 like 2 and shows the crazy-price area.
	 * onCreate defaults it to 0 when the extra is missing.
	 */
	private int detailFlag;// 标识入口类型 0：普通入口,1:K币入口,2:疯狂购入口
	private Button kkMoneyExchangeButton;// 立即兑换
	private Button kkMoneyBuyButton;// 到普通专门页面购买
	private TextView kkMoneyValueText;
	/**
	 * 价格部分
	 */
	private TextView kkPriceText;// k币商品右上角价格
	private TextView kkPriceTitleText;// k币商品右上角价格title
	private TextView kkMoneyValueText2;
	private TextView kkPrice2Text;// k币不足部分的右上角价格
	private TextView kkPrice2TitleText;// K币商品右上角价格title
	private TextView kkIntroText;// k币介绍链接
	private ImageView cartImage;
	private ImageView gotoDetailImage;

	private TextView noticeText, subscribeNoticeText;
	private LinearLayout rightAddCartLayout;// 右侧规格选择界面中加入购物车
	private LinearLayout rightCommentLayout;// 右侧规格选择界面中点评
	private LinearLayout rightLikeLayout;// 右侧规格选择界面中点赞
	private LinearLayout rightLookCartLayout;// 右侧规格选择界面中查看购物车
	private ImageView rightCartIcon;// 右侧规格选择界面中查看购物车图标
	private MixtureTextView goodsNameText;// 商品名称
	private ImageView countryIcon;// 商品原产地区图片
	private TextView sourceText;// 原产地
	private TextView deliveryText;
	private TextView kkPriceValueText;// KK价格值
	private TextView vipImageText;// VIP价格类型
	private TextView vipPriceText;// VIP价格
	TextView vipPriceTitleText;
	private ImageView actionImage;// 活动类型
	private ImageView actionImage2;
	private TextView actionText;// 活动描述
	private TextView likeNumberText;// 点赞数目
	private ImageView likeImage;
	private ImageView goodsTypeIcon;// 商品类型图标

	/**
	 * Rebuilt by onCreate and onRetry. It carries either the goods id or, when that is empty, the
	 * stock id, never both.
	 */
	CommonParam commonParam;
	/**
	 * Created with the activity handler, so every request it sends answers through handleMessage2.
	 * When neither id is present, onCreate returns before assigning it.
	 */
	ShopApi2 presenter;

	private TextView commentsCountText;
	private TextView likeCountText;
	private TextView cartCountText;
	/**
	 * 以下控件都是底部的五个控件
	 */
	private LinearLayout addCartLayout;
	private LinearLayout commentLayout;
	private LinearLayout likeLayout;
	private LinearLayout shopcartLayout;
	private LinearLayout serviceLayout;// 在线客服

	WebView detailWebView;
	/**
	 * Starts as the good_id extra and is then replaced by the id in the loaded detail. A lookup
	 * that began with a stock id therefore uses the real goods id for later cart, collect, like
	 * and comment requests.
	 */
	String goodsId;
	private GoodParam goodParam;
	private ModifyGoodParam modifyParam;
	private CommonParam likeParam;
	private View bottomView;
	RushBuyCountDownTimerView countDownView;
	TextView dynamicPriceText;
	TextView crazyKkPriceText;
	private LinearLayout goodsStatusLayout;
	private ImageView goodsStatusImage;// 商品状态:售罄、下架
	private String stockId;
	private LinearLayout storeNameLayout;
	private TextView taxTipText;
	private TextView storeDeliveryText;
	private TextView thirdDeliveryText;
	private RelativeLayout taxTipLayout;
	private View taxLine1, taxLine2;
	private RelativeLayout centerLikeLayout;
	private String kkRule;
	private TextView crazyCountText;
	private TextView crazyTitleText, crazyUnitText;
	/**
	 * The crazy_flag extra. With detailFlag 0 a value of 1 forces the normal price area, even for
	 * goods of type "5".
	 */
	private int crazyFlag = 0;
	private RelativeLayout actionShipLayout;
	private LinearLayout constellationAddLayout;
	/**
	 * Denominator for every constellation share. A count of 30 out of a total of 120 gives 25
	 * percent in the label and a 90 degree wheel.
	 */
	private int constellationTotal;
    private HorizontalScrollView constellationScroll;
	/**
	 * One wheel per constellation item, added in list order by bindGoodsDetail.
	 * updateConstellationProgress indexes it in parallel with the same list.
	 */
	private List<ProgressWheel> progressWheels = new ArrayList<ProgressWheel>();
	private int skinTotal;
	private int ageTotal;
	private LinearLayout skinAgeLayout;
	private LinearLayout constellationLayout;
	private WebView skinAgeWebView;

	private View constellationEmptyView;
	private TextView commentsTab;
	private TextView articleTab;
	private TextView watchMoreText;
	/**
	 * 0 while the comments tab is shown, 1 while the articles tab is shown. The watch-more link
	 * reads it to pick the comments screen or the article list.
	 */
	private int commentTabIndex = 0;// 用来标识当前选中的Tab
	private LinearLayout tabLayout;
	private TextView commentsTabOnly;
	private View webviewBelowLine;
	private LinearLayout watchMoreLayout;
	private View titleBottomLine;
	private ImageView promiseImage;// 售后保障图片
	private LinearLayout promiseLayout;
	private View commentArticleLine, commentArticleTopLine;
	/**
	 * Parsed from comment_count during binding. The comments tab shows the watch-more link only
	 * when this exceeds 3.
	 */
	private int commentTotal;
	private TextView kkPriceIcon;
	/**
	 * Set to true when the discount text is exactly "1" and false otherwise, each time the
	 * crazy-price section is bound.
	 */
	boolean discountEnded = false;

	/**
	 * Posted with a delay equal to the remaining discount time and removed again in onDestroy, so
	 * it cannot fire after the page is gone.
	 */
	private Runnable countDownRunnable = new GoodsDetailSkuRunnable(this);

    private RelativeLayout kingLayout;
    private ImageView kingImage;
    private TextView kingText,kingWxText;

	LoopViewPager imageViewPager;
	private LinearLayout dotsLayout;
	private LayoutInflater inflater;
	GoodsDetailInnerListView commentsListView;
	private CommentAdapter commentAdapter;
	private ArticleAdapter articleAdapter;
	GoodsDetailScrollView scrollView;
	private RelativeLayout titleLayout;
	/**
	 * Pixel distance over which onScroll fades the title bar in and the icons out, and the base
	 * subtracted when icon alpha climbs again past titleSwitchOffset.
	 */
	int scrollThreshold;
	/**
	 * Scroll position where the title bar switches from black icons over a fading background to
	 * white icons over an opaque background.
	 */
	int titleSwitchOffset;
	private ImageView backButton4;
	private ImageView collectButton;
	ImageView moreButton;
	private ImageView shareButton;
	int detailMode = 0;
	/**
	 * Quantity sent with add-to-cart, subtracted from local stock on success and shown in the "+N"
	 * fly label. The minus button keeps it at 1 or more; the plus button has no upper limit here.
	 */
	private int buyQuantity = 1;
	private int selectedSpecIndex = -1;
	/**
	 * Red, green and blue of the title bar background. Only the alpha passed next to them in
	 * onScroll changes.
	 */
	private int colorRed = 255;
	private int colorGreen = 255;
	private int colorBlue = 255;
	/**
	 * Mirrors whether the goods is collected. It decides whether the collect tap sends a delete or
	 * an add, and which icon every redraw chooses.
	 */
	private boolean isCollected = false;
	/**
	 * 0 = detail load, 1 = add to cart, 2 = collect, 3 = like. The error cases in handleMessage2 branch on
	 * this.
	 */
	private int requestType = 0;
	/**
	 * Together with collectStateLight, records which colour variant of the collect icon was last
	 * drawn: 1 for the black icon, 2 for the white one, -1 before any. Dark tracks the collected
	 * icon and light the uncollected one. The collect and uncollect replies read the other field
	 * so that the colour stays the same when the state flips.
	 */
	private int collectStateDark = -1;
	private int collectStateLight = -1;
	/**
	 * The is_kk_money_enough extra, defaulting to 1. It is only used when the goods is neither
	 * sold out nor off the shelf; otherwise the not-enough layout is shown regardless.
	 */
	private int kkMoneyEnough = 1;// K币是否足够,1为足够
	/**
	 * Shown as text in both K-money layouts, and parsed as a double in onActivityResult to compare
	 * against the user's integral.
	 */
	private String kkMoney = "";

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_goods_detail;
	}

	/**
	 * One-shot guard, so the constellation wheels animate only the first time their row scrolls
	 * into view.
	 */
	private boolean progressAnimated = false;

	/**
	 * Replaced by a fresh overlay on the decor view on each add-to-cart animation.
	 */
	ViewGroup overlayLayout;
	/**
	 * Shared by the arrival-notice dialog and the copy dialog. Whichever was shown last is the one
	 * held here.
	 */
	MaterialDialog dialog = null;

    @Override
    public void handleMessage2(Message msg) {
        // Runs for every reply, so the spinner and the error view are cleared before any branch
        // decides what to show.
        hideLoading();
        hideErrorView();
        switch (msg.what) {
            case 125:
                hideErrorView();
                // The scroll listener is attached only here, so onScroll runs only after a detail
                // reply has arrived and the title fade has data behind it.
                scrollView.requestFocus();
                scrollView.smoothScrollTo(0, 0);
                scrollView.setOnScrollListener(this);
                GoodsDetailVo vo = (GoodsDetailVo) msg.obj;
                // A reply without a goods id means there is no such goods. The page shows a toast
                // and closes instead of binding empty data.
                if (TextUtils.isEmpty(vo.getGoods_id())) {
                    ToastUtil.show(GoodsDetailActivity.this, "暂无该商品");
                    finish();
                    break;
                }
                // Assigned before binding because bindGoodsDetail reads the goodsDetail field, for
                // example the skin and age totals, as well as its argument.
                goodsDetail = vo;
                goodsId = goodsDetail.getGoods_id();
                bindGoodsDetail(vo);
                break;
            case 146:
                CommonVo addCartVo = (CommonVo) msg.obj;
                if (addCartVo.getStatus() == 1) {
                    ToastUtil.show(this, "添加购物车成功");
                    AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "add_cart");
                    try {
                        // After a successful add, the local stock drops by buyQuantity and the
                        // new quantity is posted on EventBus as a GoodVo. For example, "12" with
                        // a quantity of 2 becomes 10. If the stock text is not a number, the
                        // exception is caught and nothing is posted.
                        int remainingStock = Integer.parseInt(goodsDetail.getGoods_store_num()) - buyQuantity;//添加操作完以后需要动态调整剩余库存的数量
                        goodsDetail.setGoods_store_num(String.valueOf(remainingStock));
                        GoodVo message=new GoodVo();
                        message.setQty(remainingStock);
                        EventBus.getDefault().post(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    UserLoginVo vo2 = KKshopApplication.getAppInstance()
                            .getUserLoginVo();
                    if (vo2 != null) {
                        int count = Integer.parseInt(vo2.getCart_count()) - 1;
                        cartCountText.setText(count + " 购物车");
                        vo2.setCart_count(String.valueOf(count));
                    }
                    if (!TextUtils.isEmpty(addCartVo.getMessage())) {
                        ToastUtil.show(GoodsDetailActivity.this, addCartVo.getMessage());
                    } else {
                        ToastUtil.show(this, "添加购物车失败");
                    }

                }
                break;
            // Successful collect. The highlighted icon keeps the colour that collectStateLight
            // says the uncollected icon had: black while the title is transparent, white once it
            // is opaque.
            case 139:
                CommonVo commonVo = (CommonVo) msg.obj;
                if (1 == commonVo.getStatus()) {
                    // Updating is_collect matters beyond the icon: onDestroy posts this value on
                    // EventBus for other screens.
                    goodsDetail.setIs_collect("1");
                    ToastUtil.show(this, "收藏成功");
                    isCollected = true;
                    if (collectStateLight == 1) {
                        collectStateDark = 1;
                        collectButton
                                .setImageResource(R.drawable.product_details_highlight_black);
                    } else {
                        collectStateDark = 2;
                        collectButton
                                .setImageResource(R.drawable.product_details_highlight_white);
                    }
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.product_details_collect_highlight);
                    popCollectText.setCompoundDrawablesWithIntrinsicBounds(
                            drawable, null, null, null);

                } else {
                    // A failed collect leaves the state uncollected and prefers the server's
                    // message in the toast.
                    isCollected = false;
                    if (!TextUtils.isEmpty(commonVo.getMessage())) {
                        ToastUtil.show(GoodsDetailActivity.this,
                                commonVo.getMessage());
                    } else {
                        ToastUtil.show(this, "收藏失败");
                    }
                }
                break;
            // Successful uncollect, the mirror of the collect branch. It keeps the colour recorded
            // in collectStateDark for the highlighted icon.
            case 140:
                CommonVo commonVo2 = (CommonVo) msg.obj;
                if (1 == commonVo2.getStatus()) {
                    goodsDetail.setIs_collect("0");
                    ToastUtil.show(this, "取消收藏成功");
                    isCollected = false;
                    if (collectStateDark == 1) {
                        collectStateLight = 1;
                        collectButton
                                .setImageResource(R.drawable.product_details_collect_normal_black);
                    } else {
                        collectStateLight = 2;
                        collectButton
                                .setImageResource(R.drawable.product_details_collect_normal_white);

                    }
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.product_details_collect_normal);
                    popCollectText.setCompoundDrawablesWithIntrinsicBounds(
                            drawable, null, null, null);

                } else {
                    isCollected = true;
                    if (!TextUtils.isEmpty(commonVo2.getMessage())) {
                        ToastUtil.show(GoodsDetailActivity.this,
                                commonVo2.getMessage());
                    } else {
                        ToastUtil.show(GoodsDetailActivity.this, "取消收藏失败");
                    }
                }
                break;
            // A failed detail load (requestType 0) swaps the page for the error view, whose retry
            // path is onRetry. Failures of later requests only show a server_data_error toast and
            // leave the page as it is.
            case 0:
                if (requestType == 0) {
                    showErrorView();
                } else {
                    ToastUtil.show(GoodsDetailActivity.this, getResources()
                            .getString(R.string.server_data_error));
                }
                // Same rollback as the failed add-to-cart reply, but without redrawing the label.
                if (requestType == 1) {// 加入购物车失败时恢复本地购物车数量
                    UserLoginVo vo3 = KKshopApplication.getAppInstance()
                            .getUserLoginVo();
                    if (vo3 != null) {
                        int count = Integer.parseInt(vo3.getCart_count()) - 1;
                        vo3.setCart_count(String.valueOf(count));
                    }
                }
                break;
            // Handled like the branch above, with the no_net_work string as the toast.
            case 505:
                if (requestType == 0) {
                    showErrorView();
                } else {
                    ToastUtil.show(GoodsDetailActivity.this, getResources()
                            .getString(R.string.no_net_work));
                }

                if (requestType == 1) {// 加入购物车失败时恢复本地购物车数量
                    UserLoginVo vo3 = KKshopApplication.getAppInstance()
                            .getUserLoginVo();
                    if (vo3 != null) {
                        int count = Integer.parseInt(vo3.getCart_count()) - 1;
                        vo3.setCart_count(String.valueOf(count));
                    }
                }
                break;
            // Successful like. is_like becomes "1" so that likeGoods refuses a second like. The
            // bottom counter shows the stored like_count plus one, e.g. "7" becomes "8 赞". A
            // non-numeric count is caught and leaves the label alone.
            case 147:

                CommonVo likeVo = (CommonVo) msg.obj;
                if (likeVo.getStatus() == 1) {
                    ToastUtil.show(this, "点赞成功");
                    likeImage.setImageResource(R.drawable.goods_detail_like);
                    likeNumberText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    getResources().getDrawable(
                                            R.drawable.goods_detail_like),
                                    null, null);
                    goodsDetail.setIs_like("1");
                    try {
                        int count = Integer.parseInt(goodsDetail.getLike_count());
                        likeCountText.setText(++count + " 赞");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (goodsDetail != null) {
                        updateLikeState(true);
                    }

                } else {
                    ToastUtil.show(this, "点赞失败");
                }
                break;
            // Arrival-notice subscription reply. On success the offer text is swapped for the
            // subscribed text; either way the server's message is preferred over the built-in
            // toast.
            case 156:
                CommonVo vo4 = (CommonVo) msg.obj;
                if (vo4.getStatus() == 1) {
                    if (TextUtils.isEmpty(vo4.getMessage())) {
                        ToastUtil.show(GoodsDetailActivity.this, "订阅成功");
                    } else {
                        ToastUtil.show(GoodsDetailActivity.this, vo4.getMessage());
                    }
                    subscribeNoticeText.setVisibility(View.VISIBLE);
                    noticeText.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(vo4.getMessage())) {
                        ToastUtil.show(GoodsDetailActivity.this, "订阅失败");
                    } else {
                        ToastUtil.show(GoodsDetailActivity.this, vo4.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the arrival-notice dialog. Its input is prefilled with the user_phone value saved in
     * the CurrentStoreId preferences, or left empty. The confirm listener receives the EditText to
     * read the entered number; the cancel listener receives the activity.
     */
    private void showNoticeDialog() {
		SharedPreferences prefs = getSharedPreferences("CurrentStoreId",
				MODE_PRIVATE);
		String noticeString = prefs.getString("user_phone", "");
		View contentView = inflater.inflate(R.layout.dialog_for_notice, null);
		final EditText editText = (EditText) contentView.findViewById(R.id.et_notice);
		editText.setText(noticeString);
		SpannableString spanTitle = new SpannableString("设置到货通知");
		// AbsoluteSizeSpan with dip set to true makes the whole title 14 density-independent
		// pixels.
		spanTitle.setSpan(new AbsoluteSizeSpan(14, true), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog =
				new MaterialDialog(this)
						.setContentView(contentView);
		dialog.setTitle(spanTitle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setPositiveButton("确定",
				new StockNoticeSubmitClickListener(this, editText))
				.setNegativeButton("取消", new GoodsDetailDismissClickListener(this));
		dialog.show();
	}

	/**
	 * Retries the detail load with the same lookup order as onCreate: goods id first, then stock
	 * id. With neither, it schedules GoodsDetailRefreshRunnable after 2 seconds and sends no
	 * request. A new ShopApi2 is made on each retry.
	 */
	@Override
	protected void onRetry() {
		showLoading();
		commonParam = new CommonParam();
		if (!TextUtils.isEmpty(goodsId)) {
			commonParam.setId(goodsId);
		} else {// 没有商品id时按库存id查询
			if (!TextUtils.isEmpty(stockId)) {
				commonParam.setStock_id(stockId);
			} else {
				handler.postDelayed(new GoodsDetailRefreshRunnable(this), 2 * 1000);
				return;
			}
		}
		presenter = new ShopApi2(this, handler);
		presenter.getGoodsInfo(commonParam);
		showLoading();
	}

	/**
	 * Updates the like number and avatar row locally after a like (true) or an unlike (false). The
	 * number comes from the stored like_count, not from the label: "7" shows 8 on like and 6 on
	 * unlike, and an unlike from "0" stays "0". A non-numeric count is caught, and the avatar row
	 * is still rebuilt.
	 */
	private void updateLikeState(boolean status) {
		try {
			int like_count = Integer.parseInt(goodsDetail.getLike_count());
			if (status) {
				like_count = like_count + 1;
				likeNumberText.setText(like_count + "");
			} else {
				if (like_count > 0) {
					like_count = like_count - 1;
					likeNumberText.setText(like_count + "");
				} else {
					likeNumberText.setText("0");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<LikeVo> likeList = goodsDetail.getLikeList();
		UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
		if (status) {
			// Only a logged-in user is added. When the detail has no like list yet, a local list
			// holds just this user for the redraw below.
			LikeVo likeVo = new LikeVo();
			if (null != vo) {
				if (likeList == null) {
					likeList = new ArrayList<LikeVo>();
				}
				likeVo.setId(vo.getId());
				likeVo.setAvatar(vo.getAvatar());
				likeList.add(likeVo);
			}
		} else {
			if (null != likeList && likeList.size() > 0) {
				for (int i = 0; i < likeList.size(); i++) {
					LikeVo temp = likeList.get(i);
					if (temp.getId().equals(vo.getId())) {
						likeList.remove(temp);
					}
				}
			}
		}

		// The avatar row is cleared and redrawn from the list, so avatars added earlier by
		// bindGoodsDetail are replaced rather than duplicated.
		likeAvatarLayout.removeAllViews();
		if (null != likeList && likeList.size() > 0) {
			for (int i = 0; i < likeList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.goods_detail_horizonal_item, null);
				RoundImageView avatarImage = (RoundImageView) view
						.findViewById(R.id.social_horizonal_round_imageview2);
				AppUtils2.displayImage2(likeList.get(i)
						.getAvatar(), avatarImage);
				likeAvatarLayout.addView(view);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoading();
		inflater = LayoutInflater.from(this);
		// The popup is built before initViews. popCollectText and popCollectLayout must exist
		// before any binding or scroll code changes their icons or visibility.
		initPopWindow();
		initViews();
		// Alpha 0 starts the title bar fully transparent over the photo pager; onScroll raises it
		// as the page moves.
		titleLayout.setBackgroundColor(Color.argb(0, colorRed, colorGreen,
				colorBlue));
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("good_id");
		stockId = intent.getStringExtra("stock_id");
		detailFlag = intent.getIntExtra("detail_flag", 0);
		crazyFlag = intent.getIntExtra("crazy_flag", 0);
		kkMoneyEnough = intent.getIntExtra("is_kk_money_enough", 1);
		kkMoney = intent.getStringExtra("kk_money");
		kkRule = intent.getStringExtra("kk_rule");
		commonParam = new CommonParam();
		if (!TextUtils.isEmpty(goodsId)) {
			commonParam.setId(goodsId);
		} else {// 没有商品id时按库存id查询
			if (!TextUtils.isEmpty(stockId)) {
				commonParam.setStock_id(stockId);
			} else {
				// With neither id, GoodsDetailRetryRunnable runs after 2 seconds. Returning here
				// also skips the drawer setup below.
				handler.postDelayed(new GoodsDetailRetryRunnable(this), 2 * 1000);
				return;
			}
		}
		presenter = new ShopApi2(this, handler);
		presenter.getGoodsInfo(commonParam);
		// LOCKED_CLOSED stops the user from swiping the spec drawer open; the spec row opens it
		// through openDrawer instead.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new GoodsDetailDrawerListener(this));
	}

	/**
	 * Rebuilt by initPhotoIndicator with one dot per photo, so page positions and dot indices line
	 * up.
	 */
	private List<View> dotViews;
	private PhotoPagerAdapter photoAdapter;

	/**
	 * Keeps the indicator in step with the pager by remembering the last selected page and
	 * swapping the two dots' backgrounds.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		private int currentPage = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Moving from page 0 to page 2 turns dot 0 back to the unselected shape and gives dot
			// 2 the selected shape.
			dotViews.get(currentPage).setBackgroundResource(
					R.drawable.shape_over_goodsdetail_un);
			dotViews.get(position).setBackgroundResource(
					R.drawable.shape_over_goodsdetail);
			currentPage = position;
		}
	}

	/**
	 * Serves one page per photo URL. Each page is inflated when the pager asks for it and removed
	 * again in destroyItem.
	 */
	private class PhotoPagerAdapter extends PagerAdapter {
		private List<String> photoUrls;

		public PhotoPagerAdapter(List<String> list) {
			this.photoUrls = list;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);// 删除页卡
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			// A null list yields zero pages.
			return null == photoUrls ? 0 : photoUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view is inflated against the container for layout params but not attached,
			// then added by hand at index 0.
			View view = LayoutInflater.from(GoodsDetailActivity.this).inflate(
					R.layout.home_ads_view, container, false);
			ImageView adsView = (ImageView) view.findViewById(R.id.ads_view);
			// 显示图片
			AppUtils2.displayImage2(photoUrls.get(position),
					adsView);
			((ViewPager) container).addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so plain equality
			// identifies which view belongs to which key.
			return arg0.equals(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// Returns no state, so nothing about the pages is saved or restored.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}
	}

	/**
	 * Sets each wheel to its share of a full circle, count / constellationTotal * 360, then
	 * animates to it. For example 30 of 120 gives 0.25 * 360 = 90 degrees. It relies on
	 * bindGoodsDetail having filled progressWheels in the same order as this list, and it is
	 * called once, from onScroll.
	 */
	private void updateConstellationProgress() {
		List<ConstellationVo> lists = goodsDetail.getmConstellationVoList();
		if (null != lists) {
			for (int i = 0; i < lists.size(); i++) {
				ConstellationVo vo = lists.get(i);
				ProgressWheel progressWheel = progressWheels.get(i);
				progressWheel.setProgress((int) ((Integer.parseInt(vo
						.getCount()) * 1.0 / (constellationTotal * 1.0)) * 360.0));
				progressWheel.animateTo(progressWheel.getProgress());
			}
		}
	}

	/**
	 * Fills the page from one detail reply. Visibility is decided in layers: first by detailFlag,
	 * then overridden for goods type "5", then by crazyFlag, then by sold-out or off-shelf status.
	 * The order of these blocks therefore decides which price area ends up shown. Later sections
	 * set prices, delivery, tips, likes, the comment and article tabs, photos and the countdown.
	 */
	private void bindGoodsDetail(GoodsDetailVo vo2) {
		watchMoreLayout.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
		constellationLayout.setVisibility(View.VISIBLE);
		// Flag 0 shows the normal price area and bottom bar. Flag 1 (K money) hides sharing,
		// collecting, the bottom bar and the normal prices. Any other value shows the crazy-price
		// area.
		if (detailFlag == 0) {
			kkMoneyMoreLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.VISIBLE);
			crazyPriceLayout.setVisibility(View.GONE);
			kkMoneyLessLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		} else if (detailFlag == 1) {
			shareButton.setVisibility(View.GONE);
			popCollectLayout.setVisibility(View.GONE);
			collectButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
			crazyPriceLayout.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);

			kkPriceValueText.setVisibility(View.GONE);
			vipPriceTitleText.setVisibility(View.GONE);
			vipPriceText.setVisibility(View.GONE);

			kkPriceIcon.setVisibility(View.GONE);
			noticeText.setVisibility(View.GONE);
			// 如果没有对应可以购买的商品,则不显示到普通专题页面购买的按钮
			if (vo2.getGoods_relate_goods_id() == null
					|| Integer.parseInt(vo2.getGoods_relate_goods_id()) == 0) {
				kkMoneyBuyButton.setVisibility(View.GONE);
			}
			// Goods that are off the shelf (status "0") or out of stock (stock "0") always show
			// the not-enough layout, whatever kkMoneyEnough says.
			if ((!TextUtils.isEmpty(vo2.getGoods_status()) && vo2.getGoods_status().equals(
					"0"))
					|| (!TextUtils.isEmpty(vo2.getGoods_store_num()) && vo2
							.getGoods_store_num().equals("0"))) {
				kkMoneyMoreLayout.setVisibility(View.GONE);
				kkMoneyLessLayout.setVisibility(View.VISIBLE);
			} else {
				if (kkMoneyEnough == 1) {// 如果K币够
					kkMoneyMoreLayout.setVisibility(View.VISIBLE);
					kkMoneyLessLayout.setVisibility(View.GONE);
				} else {// 如果k币不够
					kkMoneyMoreLayout.setVisibility(View.GONE);
					kkMoneyLessLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			bottomView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			kkMoneyMoreLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
			crazyPriceLayout.setVisibility(View.VISIBLE);
			kkMoneyLessLayout.setVisibility(View.GONE);
		}
		// The chat entry is shown only when the detail enables it, and ChatUtil is initialised
		// before the button becomes tappable.
		if (goodsDetail.isMeiqia_enable()) {
			ChatUtil.init(GoodsDetailActivity.this);
			serviceLayout.setVisibility(View.VISIBLE);
		} else {
			serviceLayout.setVisibility(View.GONE);
		}
        // The king section appears only when there is content. Its image falls back to the
        // built-in drawable while loading, for an empty URI and on failure.
        if(!TextUtils.isEmpty(vo2.getGoodsKingContent())){
            kingLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(vo2.getGoodsKingImg())){
               // imageScaleType is set twice on the builder, and the later IN_SAMPLE_POWER_OF_2
               // call is the value that takes effect.
               DisplayImageOptions options=new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_detail_king)	// 设置图片下载期间显示的图片
                       .showImageForEmptyUri(R.drawable.goods_detail_king)	// 设置图片Uri为空或是错误的时候显示的图片
                       .showImageOnFail(R.drawable.goods_detail_king)	// 设置图片加载/解码过程中错误时候显示的图片
                       .bitmapConfig(Bitmap.Config.RGB_565)
                       .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                       .cacheInMemory(true)
                       .cacheOnDisc(true)
                       .resetViewBeforeLoading(false)
                       .considerExifParams(true)
                       .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                       .delayBeforeLoading(100).build();
                AppUtils2.displayImageWithOptions(vo2.getGoodsKingImg(),kingImage,options);
            }else{
                kingImage.setImageResource(R.drawable.goods_detail_king);
            }
            // The title is written in front of the content and only the title part is coloured and
            // bold. With title "Tip:" and content "hello", characters 0 to 4 are styled and
            // "hello" keeps the default look.
            String title=vo2.getGoodsKingTitle()+vo2.getGoodsKingContent();
            int c=getResources().getColor(R.color.comm04_press);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(c), 0, vo2.getGoodsKingTitle().length(),	0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, vo2.getGoodsKingTitle().length(),	Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
            kingText.setText(spannableString);
            kingWxText.setText(vo2.getDescription());
        }else{
            // view2 is the divider beside the king section and is hidden together with it.
            findViewById(R.id.view2).setVisibility(View.GONE);
            kingLayout.setVisibility(View.GONE);
        }
		AppUtils2.displayImage2(vo2.getPromise_image_url(),
				promiseImage);
		// The total is stored before the wheels and labels are built, because every percentage
		// below divides by it.
		constellationTotal = vo2.getConstellationVoTotal();
		List<ConstellationVo> lists = vo2.getmConstellationVoList();
		if (detailFlag == 1) {
			constellationLayout.setVisibility(View.GONE);
		} else {
			constellationLayout.setVisibility(View.VISIBLE);
		}
		// Each item inflates its own wheel cell. The first cell shows the leading spacer and the
		// last shows the trailing spacer, so the row is padded at both ends.
		if (null != lists && lists.size() > 0) {
			constellationLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < lists.size(); i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.rc_item, null);
				final ImageView iconImageView = (ImageView) view
						.findViewById(R.id.iv_center);
				ProgressWheel progressWheel = (ProgressWheel) view
						.findViewById(R.id.progressBar);
                View emptyView01=view.findViewById(R.id.rc_item_empty_view);
                View emptyView02=view.findViewById(R.id.rc_item_empty_view2);
                if(i==0){
                   emptyView01.setVisibility(View.VISIBLE);
                }else{
                    emptyView01.setVisibility(View.GONE);
                }
                if(i==lists.size()-1){
                    emptyView02.setVisibility(View.VISIBLE);
                }else{
                    emptyView02.setVisibility(View.GONE);
                }

				// The wheel is added before the key is matched, so an unknown key still keeps
				// progressWheels aligned with the list by index.
				progressWheels.add(progressWheel);
				TextView desText = (TextView) view.findViewById(R.id.tv);
				ConstellationVo itemVo = lists.get(i);
				// The key picks the icon, the label prefix and the bar colour. The label is the
				// share as a percentage, e.g. count 30 of 120 gives formatDouble(25.0) followed by
				// "%". An unknown key leaves the cell's defaults.
				switch (itemVo.getKey()) {
				case "Aries":// 白羊
					iconImageView.setImageResource(R.drawable.aries);
					desText.setText("白羊座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFFFF7C6B);
					break;
				case "Taurus":// 金牛
					iconImageView.setImageResource(R.drawable.taurus);
					desText.setText("金牛座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFF6B9CFF);
					break;
				case "Gemini":// 双子
					iconImageView.setImageResource(R.drawable.gemini);
					desText.setText("双子座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFFFFD21D);
					break;
				case "Cancer":// 巨蟹
					iconImageView.setImageResource(R.drawable.cancer);
					desText.setText("巨蟹座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFF81E8E4);
					break;
				case "Leo":// 狮子
					iconImageView.setImageResource(R.drawable.leo);
					desText.setText("狮子座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFFF9DF02);
					break;
				case "Virgo":// 处女
					iconImageView.setImageResource(R.drawable.virgo);
					desText.setText("处女座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFF7BB005);
					break;
				case "Libra":// 天秤
					iconImageView.setImageResource(R.drawable.libra);
					desText.setText("天秤座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFFDF81DE);
					break;
				case "Scorpio":// 天蝎
					iconImageView.setImageResource(R.drawable.scorpio);
					desText.setText("天蝎座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFF9D449C);
					break;
				case "Sagittarius":// 射手
					iconImageView.setImageResource(R.drawable.sagittarius);
					desText.setText("射手座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFFA2DE1B);
					break;
				case "Capricorn":// 摩羯
					iconImageView.setImageResource(R.drawable.capricorn);
					desText.setText("摩羯座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFF6B84B5);
					break;
				case "Aquarius":// 水瓶
					iconImageView.setImageResource(R.drawable.aquarius);
					desText.setText("水瓶座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFF78C8E6);
					break;
				case "Pisces":// 双鱼
					iconImageView.setImageResource(R.drawable.pisces);
					desText.setText("双鱼座"
							+ AppUtils2
									.formatDouble(((Integer.parseInt(itemVo
											.getCount())
											* 1.0 / (constellationTotal * 1.0)) * 100.0)) + "%");
					progressWheel.setBarColor(0xFFDE9A18);
					break;
				default:
					break;
				}
				constellationAddLayout.addView(view);
			}

		} else {
			// Without constellation data the whole block is hidden, even when detailFlag made it
			// visible above.
			constellationLayout.setVisibility(View.GONE);
		}

		// The skin and age totals are stored, and the histogram gets a fresh empty LeftPrecent.
		// The skin-age layout is hidden on every bind.
		skinTotal = goodsDetail.getmSkinVoTotal();
		ageTotal = goodsDetail.getmAgeVoTotal();
		LeftPrecent precent = new LeftPrecent();
		histogram.setPrecent(precent);
		skinAgeLayout.setVisibility(View.GONE);
		goodsDetail = vo2;
		if (vo2 == null) {
			return;
		}
        // Highlighted text is wrapped in a white font tag and newlines become <br>, then the
        // result is rendered with Html.fromHtml. For "Tax 10%\nok" with highlight "10%", the
        // result is "Tax <font color='#ffffff'>10%</font><br>ok". With no highlight the tips are
        // used as they are.
        String goods_tips = vo2.getGoods_tips();
        String goods_tips_hightlight = vo2.getGoods_tips_hightlight();
        String goods_tips_hightlight_html="<font color='#ffffff'>"+goods_tips_hightlight+"</font>";
        if(!TextUtils.isEmpty(goods_tips)) {
            String result=(TextUtils.isEmpty(goods_tips_hightlight)?goods_tips:goods_tips.replace(goods_tips_hightlight,goods_tips_hightlight_html)).replace("\n","<br>");
            taxTipText.setText(Html.fromHtml(result));
        }
		// The page starts at the top with a transparent title, so the black icon variants are
		// chosen and collectStateDark or collectStateLight is set to 1 to match.
		if ("1".equals(vo2.getIs_collect())) {
			// 已经收藏
			isCollected = true;
			Drawable drawable = getResources().getDrawable(
					R.drawable.product_details_collect_highlight);
			popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
					null, null, null);
			collectButton
					.setImageResource(R.drawable.product_details_highlight_black);
			collectStateDark = 1;
		} else {
			// 尚未收藏
			Drawable drawable = getResources().getDrawable(
					R.drawable.product_details_collect_normal);
			popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
					null, null, null);
			isCollected = false;
			collectButton
					.setImageResource(R.drawable
							.product_details_collect_normal_black);
			collectStateLight = 1;
		}

		// 疯狂购活动价格商品
		if (vo2.getType().equals("5") && detailFlag == 0) {
			bottomView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			kkMoneyMoreLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
			crazyPriceLayout.setVisibility(View.VISIBLE);
			kkMoneyLessLayout.setVisibility(View.GONE);
		}

		// Runs after the type "5" check, so a crazy-entry open (crazyFlag 1) ends on the normal
		// price area even for type "5" goods.
		if (detailFlag == 0 && crazyFlag == 1) {// 如果是疯狂购入口进入
			kkMoneyMoreLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.VISIBLE);
			crazyPriceLayout.setVisibility(View.GONE);
			kkMoneyLessLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		}
		// Goods type "0" shows only the store availability message. Other types with stores name
		// one pickup point. Without any stores, the store row is hidden.
		if (vo2.getGoods_type().equals("0")) {
			storeDeliveryText.setText(vo2.getStores_available_message());
			deliveryText.setVisibility(View.GONE);
			thirdDeliveryText.setVisibility(View.GONE);
		} else if (vo2.getStoreList() != null
				&& vo2.getStoreList().size() > 0) {
			if (vo2.getStoreList().size() == 1) {// 如果只有一个自提点
				deliveryText.setText(vo2.getStoreList().get(0).getName());
			} else {// 如果有多个自提点
				// The saved x and y are used only to tell whether a location exists, with both 0
				// meaning none. Distances below are measured from AppConfig.defaultLongitude and
				// defaultLatitude.
				SharedPreferences prefs = getSharedPreferences("CurrentStoreId",
						MODE_PRIVATE);
				double x = Double.parseDouble(prefs.getString("x", "0"));
				double y = Double.parseDouble(prefs.getString("y", "0"));
				if (x == 0 && y == 0) {// 无法定位
					// Each non-matching store writes the first store's name, and a match writes
					// its own name and stops. The result is the current store when it is listed,
					// otherwise the first store.
					for (int i = 0; i < vo2.getStoreList().size(); i++) {
						if (null != AppConfig.currentStore
								&& AppConfig.currentStore.getId().equals(vo2.getStoreList().get(i).getId())) {
							deliveryText.setText(vo2.getStoreList().get(i).getName());
							break;
						} else {
							deliveryText.setText(vo2
									.getStoreList().get(0).getName());
						}
					}
				} else {// 可以定位,显示最近的自提点
					// -1 marks that no distance has been taken yet, so the first store always wins
					// it. After that only a strictly smaller distance replaces it: distances 500,
					// 200, 200 pick the second store. The call passes the default longitude and
					// latitude, then the store's map_y and map_x, in that order.
					double distance2 = -1;
					for (int i = 0; i < vo2.getStoreList().size(); i++) {
						double distance3 = AppUtils2.distanceMeters(
								AppConfig.defaultLongitude.doubleValue(),
								AppConfig.defaultLatitude.doubleValue(),
								Double.parseDouble(vo2.getStoreList().get(i)
										.getMap_y()),
								Double.parseDouble(vo2.getStoreList().get(i)
										.getMap_x()));
						if (distance2 == -1) {
							deliveryText.setText(vo2.getStoreList().get(i)
									.getName());
							distance2 = distance3;
						} else if (distance3 < distance2) {
							distance2 = distance3;
							deliveryText
									.setText(vo2.getStoreList().get(i).getName());
						}
					}

				}
			}
		} else {
			storeNameLayout.setVisibility(View.GONE);
		}
		// 2 means already subscribed, 1 offers the notice (hidden again under K-money entry along
		// with the VIP price texts), and 0 hides both. Any other value leaves both views as they
		// are.
		if(vo2.is_arrival_notice()==2){//已经订阅过
			noticeText.setVisibility(View.GONE);
			subscribeNoticeText.setVisibility(View.VISIBLE);
		}else if (vo2.is_arrival_notice()==1){
			subscribeNoticeText.setVisibility(View.GONE);
			noticeText.setVisibility(View.VISIBLE);
			if(detailFlag==1){
				noticeText.setVisibility(View.GONE);
				vipPriceTitleText.setVisibility(View.GONE);
				vipPriceText.setVisibility(View.GONE);
				vipImageText.setVisibility(View.GONE);
			}
		}else if(vo2.is_arrival_notice()==0){
			noticeText.setVisibility(View.GONE);
			subscribeNoticeText.setVisibility(View.GONE);

		}
		// Off-shelf or sold-out goods always show the normal price area in place of the crazy one.
		if ((!TextUtils.isEmpty(vo2.getGoods_status()) && vo2.getGoods_status().equals("0"))
				|| (!TextUtils.isEmpty(vo2.getGoods_store_num()) && vo2.getGoods_store_num()
						.equals("0"))) {// 售罄或者下架时显示普通价格区域
			crazyPriceLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(vo2.getGoods_name())) {
			goodsNameText.setVisibility(View.VISIBLE);
			goodsNameText.setText("" + vo2.getGoods_name());
		} else {
			goodsNameText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(vo2.getGoods_country_thumb())) {

			AppUtils2.displayImage2(vo2.getGoods_country_thumb(),
					countryIcon);
		}
		if (!TextUtils.isEmpty(vo2.getGoods_country_name())) {
			sourceText.setText(vo2.getGoods_country_name());
		}

		// Three price cases. A logged-in user of group "1" with a price list gets that group's
		// price or the activity price. Other users get the activity price when an activity is
		// active. Everyone else gets the shop price. A line-through price is shown struck through
		// in each case, and K-money entry hides those texts.
		UserLoginVo userLoginVo = KKshopApplication.getAppInstance()
				.getUserLoginVo();
		List<GroupPriceVo> vos = vo2.getPriceList();
		if (userLoginVo != null && !TextUtils.isEmpty(userLoginVo.getGroup_id()) // 如果是登陆用户,且有用户组,且是黑丝VIP
				&& userLoginVo.getGroup_id().equals("1") && vos != null
				&& vos.size() > 0) {

			// Only entries whose id is "1" set the text; if several match, the last one is what
			// stays. An active activity with a non-empty active price takes precedence over the
			// group price.
			for (int i = 0; i < vos.size(); i++) {
				GroupPriceVo vo = vos.get(i);
				if (vo.getId().equals("1")) {
					if (!TextUtils.isEmpty(vo2.getActive_is_active()) &&
							vo2.getActive_is_active().equals("1")){//如果黑丝vip有活动价格
						if(!TextUtils.isEmpty(vo2.getActive_price())){
							vipImageText.setText("活动价");
							kkPriceValueText.setText(vo2.getActive_price());
						}else{//没有活动价格
							vipImageText.setText("黑丝尊享");
							kkPriceValueText.setText(vo.getPrice());
						}

					}else{//如果普通价格
						vipImageText.setText("黑丝尊享");
						kkPriceValueText.setText(vo.getPrice());
					}

				}
			}
            if (!TextUtils.isEmpty(vo2.getLine_through_price())) {

				vipPriceText.setText("¥" + vo2.getLine_through_price());
				vipPriceText.setVisibility(View.VISIBLE);
				// OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags adds the line-through
				// and keeps whatever flags the text already had.
				vipPriceText.getPaint().setFlags(vipPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                vipPriceTitleText.setVisibility(View.VISIBLE);
                vipPriceTitleText.setText(vo2.getLine_through_title());
                vipPriceTitleText.getPaint().setFlags(vipPriceTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				if(detailFlag==1 ){
                    vipPriceTitleText.setVisibility(View.GONE);
					vipPriceText.setVisibility(View.GONE);
					vipImageText.setVisibility(View.GONE);
				}
			}
		}else if(!TextUtils.isEmpty(vo2.getActive_is_active()) &&
				vo2.getActive_is_active().equals("1")){//只是普通用户的有活动的价格
                vipPriceTitleText.setVisibility(View.VISIBLE);
                vipPriceTitleText.setText(vo2.getLine_through_title());
            vipPriceTitleText.getPaint().setFlags(vipPriceTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				vipImageText.setVisibility(View.VISIBLE);
				vipImageText.setText("活动价");
				if(!TextUtils.isEmpty(vo2.getActive_price())){
					kkPriceValueText.setText(vo2.getActive_price());
				}else if (!TextUtils.isEmpty(vo2.getGoods_shop_price())) {
					kkPriceValueText.setText(vo2.getGoods_shop_price());
				}
			if (!TextUtils.isEmpty(vo2.getLine_through_price())) {
				vipPriceText.setVisibility(View.VISIBLE);
				vipPriceText.setText("¥" + vo2.getLine_through_price());
				vipPriceText.getPaint().setFlags(vipPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			if(detailFlag==1){ //优惠活动的价格
                vipPriceTitleText.setVisibility(View.GONE);
				vipPriceText.setVisibility(View.GONE);
				vipImageText.setVisibility(View.GONE);
			}
		} else {
			if (!TextUtils.isEmpty(vo2
					.getGoods_shop_price())) {
				kkPriceValueText.setText(vo2
						.getGoods_shop_price());
			}
			vipImageText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(vo2
					.getLine_through_price())) {
                vipPriceTitleText.setVisibility(View.VISIBLE);
                vipPriceTitleText.setText(vo2.getLine_through_title());
				vipPriceText.setVisibility(View.VISIBLE);
				vipPriceText.setText("¥"
						+ vo2.getLine_through_price());
                vipPriceTitleText.getPaint().setFlags(vipPriceTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				vipPriceText.getPaint().setFlags(vipPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if(detailFlag==1){
                    vipPriceTitleText.setVisibility(View.GONE);
                    vipPriceText.setVisibility(View.GONE);
                    vipImageText.setVisibility(View.GONE);
                }
            }
		}
		if ( (!TextUtils.isEmpty(vo2.getActive_is_active()) && vo2.getActive_is_active().equals(
				"1"))) {
			if (!TextUtils.isEmpty(vo2.getActive_name())) {
				actionImage.setVisibility(View.GONE);
			} else {
				actionImage.setVisibility(View.GONE);
			}
		} else {
			actionImage.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(vo2.getGoods_is_free())
				&& vo2.getGoods_is_free().equals("1")) {
			if (!TextUtils.isEmpty(vo2.getGoods_is_free_message())) {
				actionImage2.setVisibility(View.GONE);
			} else {
				actionImage2.setVisibility(View.GONE);
			}
		} else {
			actionImage2.setVisibility(View.GONE);
		}
		// The badge words come first, then the descriptions, each followed by "，", and the last
		// character is cut off. With "Sale" and "Free ship" the text is "活动 包邮  Sale，Free ship"
		// with images over characters 0 to 2 and 3 to 5. With neither description only " " is
		// built, so the shown text is empty and no spans are set.
		String actionDesc = vo2.getActive_name();
		String actionDesc2 = vo2.getGoods_is_free_message();
		String tips = "";
		// 如果有优惠活动,则显示文字,同时在相应位置添加活动和包邮标志
		String actionString = (TextUtils.isEmpty(actionDesc) ? "" : "活动 ");
		String freeString = (TextUtils.isEmpty(actionDesc2) ? "" : "包邮 ");
		String splitStr = " ";
		String actionStr = (TextUtils.isEmpty(actionDesc) ? "" : (actionDesc + "，"));
		String freeStr = (TextUtils.isEmpty(actionDesc2) ? "" : (actionDesc2 + "，"));
		tips = actionString + freeString + splitStr + actionStr + freeStr;
		int actionStart = tips.indexOf("活动");
		int actionEnd = actionStart + 2;
		int freeStart = tips.indexOf("包邮");
		int freeEnd = freeStart + 2;
		SpannableString spannableString = new SpannableString(
				tips.substring(0, tips.length() - 1));
		if (actionStart >= 0) {
			Drawable d = getResources().getDrawable(R.drawable.goods_detail_action);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			CenteredImageSpan span = new CenteredImageSpan(d);
			spannableString.setSpan(span, actionStart, actionEnd,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (freeStart >= 0) {
			Drawable d2 = getResources().getDrawable(R.drawable.goods_detail_free);
			d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
			CenteredImageSpan span2 = new CenteredImageSpan(d2);
			spannableString.setSpan(span2, freeStart, freeEnd,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		actionText.setText(spannableString);
		// 当没有活动或者免邮和相应文字时需要隐藏
		if (actionImage.getVisibility() == View.GONE
				&& (actionImage2.getVisibility() == View.GONE)
				&& ((actionDesc == null || TextUtils.isEmpty(actionDesc.trim())) && (actionDesc2 == null || TextUtils
						.isEmpty(actionDesc2.trim())))) {
			// Both action images are set GONE on every path above, so this hides exactly when both
			// descriptions are null or trim to empty.
			actionShipLayout.setVisibility(View.GONE);
		}
		// Zero or empty counts show the bare label; any other count is placed in front, e.g. "12
		// 评论".
		if (!TextUtils.isEmpty(vo2.getComment_count())) {
			if (Integer.parseInt(vo2.getComment_count()) == 0) {
				commentsCountText.setText("评论");
			} else {
				commentsCountText.setText(vo2.getComment_count() + " 评论");
			}
		} else {
			commentsCountText.setText("评论");
		}

		// A liked goods uses the filled icons for both the bottom button and the centre like
		// counter.
		if (vo2.getIs_like().equals("1")) {
			likeImage
					.setImageResource(R.drawable.goods_bottom_has_like);
			likeNumberText.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.goods_detail_like),
					null, null);
		} else {
			likeImage.setImageResource(R.drawable.goods_bottom_like);
			likeNumberText
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							getResources().getDrawable(
									R.drawable.unfavour_icon), null, null);
		}
		if (!TextUtils.isEmpty(vo2.getLike_count())) {
			if (Integer.parseInt(vo2.getLike_count()) == 0) {
				likeCountText.setText("赞");
			} else {
				likeCountText.setText(vo2.getLike_count() + " 赞");
			}
		} else {
			likeCountText.setText("赞");
		}
		// The cart label comes from the logged-in user's cart_count. Without a user or count it
		// shows the bare label.
		if (userLoginVo != null
				&& !TextUtils.isEmpty(userLoginVo.getCart_count())) {
			if (Integer.parseInt(userLoginVo.getCart_count()) == 0) {
				cartCountText.setText("购物车");
			} else {
				cartCountText
						.setText(userLoginVo.getCart_count() + " 购物车");
			}
		} else {
			cartCountText.setText("购物车");
		}

		// New adapters are made on each bind. The tab clicks later swap between these two
		// instances on the same list view.
		commentAdapter = new CommentAdapter(this, goodsDetail.getCommentList());
		articleAdapter = new ArticleAdapter(this, goodsDetail.getArticleList(), 1);
		int commentCount = 0;
		int articleCount = 0;
		// Any parse failure leaves the counts at 0. Comments are parsed first, so a bad article
		// count still keeps commentCount but skips commentTotal.
		try {
			commentCount = Integer.parseInt(goodsDetail.getComment_count());
			articleCount = Integer.parseInt(goodsDetail.getArticleCount());
			commentTotal=Integer.parseInt(goodsDetail.getComment_count());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The four count checks are mutually exclusive. Both zero hides the section; articles only
		// shows one heading with the article adapter; comments only shows one heading with the
		// comment adapter; both show the two tabs starting on comments. Watch-more appears only
		// for more than 3 comments.
		if (commentCount == 0 && articleCount == 0) {
			commentsTabOnly.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
			watchMoreLayout.setVisibility(View.GONE);
			commentArticleLine.setVisibility(View.GONE);
		}

		if (commentCount == 0 && articleCount > 0) {
			// 只显示攻略
			commentsTabOnly.setVisibility(View.VISIBLE);
			commentsTabOnly.setText("相关攻略(" + articleCount + ")");
			tabLayout.setVisibility(View.GONE);
			commentsListView.setAdapter(articleAdapter);
			watchMoreLayout.setVisibility(View.GONE);
			commentArticleLine.setVisibility(View.VISIBLE);
		}

		if (commentCount > 0 && articleCount == 0) {
			// 只显示用户评论
			commentsTabOnly.setVisibility(View.VISIBLE);
			commentsTabOnly.setText("用户评论(" + commentCount + ")");
			tabLayout.setVisibility(View.GONE);
			commentArticleLine.setVisibility(View.VISIBLE);
			commentsListView.setAdapter(commentAdapter);

			if (commentCount > 3) {
				watchMoreLayout.setVisibility(View.VISIBLE);
				watchMoreText.setText("查看更多评论");
			} else {
				watchMoreLayout.setVisibility(View.GONE);
			}
		}

		if (commentCount > 0 && articleCount > 0) {
			commentsTabOnly.setVisibility(View.GONE);
			tabLayout.setVisibility(View.VISIBLE);
			articleTab.setText("相关攻略(" + articleCount + ")");
			commentsTab.setText("用户评论(" + commentCount + ")");
			commentsListView.setAdapter(commentAdapter);

			if (commentCount > 3) {
				watchMoreLayout.setVisibility(View.VISIBLE);
				watchMoreText.setText("查看更多评论");
			} else {
				watchMoreLayout.setVisibility(View.GONE);
			}
		}
		// Run after the adapter is set, so the inner list is sized to its rows inside the outer
		// scroll view.
		AppUtils.fitListViewHeight(commentsListView);
        // K-money entry hides the whole comment and article section, whatever the counts chose
        // above.
        if(detailFlag==1){
            commentsTabOnly.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            watchMoreLayout.setVisibility(View.GONE);
            commentsListView.setVisibility(View.GONE);
            commentArticleLine.setVisibility(View.GONE);
            commentArticleTopLine.setVisibility(View.GONE);

        }else if(commentCount<=0&&articleCount<=0){
			commentArticleTopLine.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(vo2.getLike_count())) {

			likeNumberText.setText(vo2.getLike_count());
		}
		// Avatars are appended to the row here. updateLikeState later clears and redraws it.
		List<LikeVo> likeList = vo2.getLikeList();
		if (null != likeList && likeList.size() > 0) {
			for (int i = 0; i < likeList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.goods_detail_horizonal_item, null);
				RoundImageView avatarImage = (RoundImageView) view
						.findViewById(R.id.social_horizonal_round_imageview2);
				AppUtils2.displayImage2(likeList.get(i).getAvatar(), avatarImage);
				likeAvatarLayout.addView(view);
			}
		}
		// view1 divides the constellation and skin-age blocks from what follows. The skin-age
		// layout is hidden on every bind, so in practice this follows the constellation block.
		if (constellationLayout.getVisibility() == View.GONE
				&& skinAgeLayout.getVisibility() == View.GONE) {
			findViewById(R.id.view1).setVisibility(View.GONE);
		} else {
			findViewById(R.id.view1).setVisibility(View.VISIBLE);
		}
		// AppConfig.pageIndex is used as a pixel height for both the photo pager and the status
		// overlay on top of it. The off-shelf and sold-out overlay and the disabling of
		// add-to-cart only happen when it is non-zero.
		if (AppConfig.pageIndex != 0) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageViewPager
					.getLayoutParams();
			layoutParams.height = (int) (AppConfig.pageIndex * 1.0);
			imageViewPager.setLayoutParams(layoutParams);

			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) goodsStatusLayout
					.getLayoutParams();
			layoutParams2.height = (int) (AppConfig.pageIndex * 1.0);
			goodsStatusLayout.setLayoutParams(layoutParams2);
			// Off-shelf status is checked before stock, so goods that are both show the off icon.
			// Either case greys out add-to-cart and makes it unclickable.
			if (goodsDetail.getGoods_status() != null
					&& goodsDetail.getGoods_status().equals("0")) {
				goodsStatusLayout.setVisibility(View.VISIBLE);
				goodsStatusImage.setImageResource(R.drawable.off_icon);
				addCartLayout
						.setBackgroundResource(R.color.button_disable1);
				addCartLayout.setClickable(false);
			} else if (goodsDetail.getGoods_store_num().equals("0")) {
				goodsStatusLayout.setVisibility(View.VISIBLE);
				goodsStatusImage
						.setImageResource(R.drawable.good_sould_out_icon);
				addCartLayout
						.setBackgroundResource(R.color.button_disable1);
				addCartLayout.setClickable(false);

			} else {
				goodsStatusLayout.setVisibility(View.GONE);
				addCartLayout.setClickable(true);
			}

		}
		// 图片
		if (null != vo2.getImageVo()
				&& !AppUtils2.isListEmpty(vo2.getImageVo().getPhotos())) {
			photoAdapter = new PhotoPagerAdapter(vo2.getImageVo().getPhotos());
			imageViewPager.setAdapter(photoAdapter);
			imageViewPager.setOnPageChangeListener(new PageChangeListener());
			initPhotoIndicator(vo2.getImageVo().getPhotos());
		}
		// GoodsDetailUrlRunnable receives this detail and runs half a second later.
		handler.postDelayed(new GoodsDetailUrlRunnable(this, vo2), 500);

		// The skin-age page loads whenever a URL exists. Under K-money entry it still loads but
		// stays hidden, along with its divider.
		if (!TextUtils.isEmpty(vo2.getSkin_age_url())) {
			constellationEmptyView.setVisibility(View.GONE);
			if (detailFlag == 1) {
				skinAgeWebView.setVisibility(View.GONE);
				webviewBelowLine.setVisibility(View.GONE);
			} else {
				skinAgeWebView.setVisibility(View.VISIBLE);
				webviewBelowLine.setVisibility(View.VISIBLE);
			}
			skinAgeWebView.loadUrl(vo2.getSkin_age_url());

		} else {
			constellationEmptyView.setVisibility(View.VISIBLE);
			skinAgeWebView.setVisibility(View.GONE);
			webviewBelowLine.setVisibility(View.GONE);
		}
		// Same off-shelf or sold-out test as the earlier K-money layout choice, so the texts
		// filled here belong to the layout that is visible. Otherwise kkMoneyEnough picks between
		// the enough and not-enough price texts.
		if (((!TextUtils.isEmpty(vo2.getGoods_status()) && vo2
				.getGoods_status().equals("0")))
				|| (!TextUtils.isEmpty(vo2.getGoods_store_num()) && vo2
						.getGoods_store_num().equals("0"))) {
            if(!TextUtils.isEmpty(vo2.getLine_through_price())) {
                kkPrice2Text.setVisibility(View.VISIBLE);
                kkPrice2Text.setText("¥" + vo2.getLine_through_price());
                kkPrice2Text.getPaint().setFlags(kkPrice2Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                kkPrice2TitleText.setVisibility(View.VISIBLE);
                kkPrice2TitleText.setText(goodsDetail.getLine_through_title());
                kkPrice2TitleText.getPaint().setFlags(kkPrice2TitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
			kkMoneyValueText2.setText(kkMoney);
		} else {
			if (kkMoneyEnough == 1) {
                if(!TextUtils.isEmpty(vo2.getLine_through_price())) {
                    kkPriceText.setVisibility(View.VISIBLE);
                    kkPriceText.setText("¥" + vo2.getLine_through_price());
                    kkPriceText.getPaint().setFlags(kkPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    kkPriceTitleText.setVisibility(View.VISIBLE);
                    kkPriceTitleText.setText(goodsDetail.getLine_through_title());
					kkPriceTitleText.getPaint().setFlags(kkPriceTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
				kkMoneyValueText.setText(kkMoney);

			} else {
                if(!TextUtils.isEmpty(vo2.getLine_through_price())) {
                    kkPrice2Text.setVisibility(View.VISIBLE);
                    kkPrice2Text.setText("¥" + vo2.getLine_through_price());
                    kkPrice2Text.getPaint().setFlags(kkPrice2Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    kkPrice2TitleText.setVisibility(View.VISIBLE);
                    kkPrice2TitleText.setText(goodsDetail.getLine_through_title());
                    kkPrice2TitleText.getPaint().setFlags(kkPrice2TitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
				kkMoneyValueText2.setText(kkMoney);
			}
		}

		// The crazy-price section fills for crazy entry or type "5" goods. The struck-through
		// title is looked up by id here instead of through a field.
		if (detailFlag == 2 || vo2.getType().equals("5")) {
			dynamicPriceText.setText(goodsDetail.getActive_price());
			// 右上角价格
			if (!TextUtils.isEmpty(goodsDetail.getLine_through_price())) {
				crazyKkPriceText.setVisibility(View.VISIBLE);
				crazyKkPriceText
						.setText("¥" + goodsDetail.getLine_through_price());
                TextView priceTitleText=(TextView)findViewById(R.id.goods_detail_crazy_kk_price_text);
                priceTitleText.setVisibility(View.VISIBLE);
                priceTitleText.setText(goodsDetail.getLine_through_title());
                priceTitleText.getPaint().setFlags(priceTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线

                crazyKkPriceText.getPaint().setFlags(crazyKkPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// A discount of exactly "1" shows only the ends-in title. Otherwise the count shown is
			// the discount minus one, never below 0: "3" shows 2 and "0" shows 0. A non-numeric
			// discount is caught and leaves the count text as it was.
			if (null != goodsDetail.getDiscount()
					&& goodsDetail.getDiscount().equals("1")) {
				crazyCountText.setVisibility(View.GONE);
				crazyTitleText.setText("距离结束还有");
				crazyUnitText.setVisibility(View.GONE);
				discountEnded = true;
			} else {
				discountEnded = false;
				crazyTitleText.setText("距离");
				crazyCountText.setVisibility(View.VISIBLE);
				crazyUnitText.setVisibility(View.VISIBLE);
				try {
					int count = Integer.parseInt(goodsDetail.getDiscount()) - 1;
					count = count < 0 ? 0 : count;
					crazyCountText.setText(count + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			discountText.setText(goodsDetail.getDiscount());
			int remainingTime = 0;
			try {
				remainingTime = Integer.parseInt(goodsDetail.getRemaining_time());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Seconds are split into hours, minutes and seconds: 3725 gives 1 hour, (3725 - 3600)
			// / 60 = 2 minutes and 125 % 60 = 5 seconds. countDownRunnable is posted to fire when
			// the full time has passed. A time of 0, or an unparsable one, shows 00:00:00 without
			// starting.
			if (remainingTime > 0) {
				int hours = remainingTime / 3600;
				int minutes = (remainingTime - hours * 3600) / 60;
				int seconds = (remainingTime - hours * 3600) % 60;
				countDownView.setTime(hours, minutes, seconds);
				countDownView.start();
				handler.postDelayed(countDownRunnable, remainingTime * 1000);
			} else {
				countDownView.setTime(0, 0, 0);
			}
		}
		// Type "0" shows the normal-goods icon and type "3" hides it; other types keep the
		// layout's default icon.
		if ("0".equals(goodsDetail.getGoods_type())) {
			goodsTypeIcon.setImageResource(R.drawable.nomal_good_tips);
		} else if ("3".equals(goodsDetail.getGoods_type())) {
			goodsTypeIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * The popup keeps its collect row in fields because binding and scrolling change that row's
	 * icon and visibility later. The BitmapDrawable background together with outside-touchable
	 * lets a tap outside the popup dismiss it.
	 */
	private void initPopWindow() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.goods_detail_popwindow, null);
		popupWindow = new PopupWindow(popView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popCollectText = (TextView) popView.findViewById(R.id.pop_collect);
		popCollectLayout = (LinearLayout) popView
				.findViewById(R.id.pop_collect_linearyout);
		popView.findViewById(R.id.pop_home_linearyout).setOnClickListener(this);
		popView.findViewById(R.id.pop_search_linearyout)
				.setOnClickListener(this);
		popView.findViewById(R.id.pop_share_linearyout).setOnClickListener(
				this);
		popView.findViewById(R.id.pop_collect_linearyout).setOnClickListener(
				this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
	}

	private void showPopWindow() {
		// Anchored under the more button, 10 pixels lower. The touch interceptor and update are
		// applied after it is shown.
		popupWindow.showAsDropDown(moreButton, 0, 10);

		popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
		popupWindow.update();
	}

	private void dismissPopWindow() {
		// Does nothing when the popup is not showing, so onScroll can call it on every scroll
		// event.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss(); // 关闭
		}
	}

	/**
	 * Looks up every view once and registers this activity as click listener for each tappable
	 * one. It must run before binding or scrolling, which assume these fields are set.
	 */
	private void initViews() {
		commentArticleTopLine = findViewById(R.id.comment_article_top_line);
		scrollContainer = (ScrollViewContainer) findViewById(R.id.scrollview_contaniner);
		gotoDetailImage = (ImageView) findViewById(R.id.goto_detail);
		gotoDetailImage.setOnClickListener(this);

		commentArticleLine = findViewById(R.id.comment_article_line);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		noticeText.setOnClickListener(this);
		subscribeNoticeText=(TextView)findViewById(R.id.tv_subscribe_notice);
		subscribeNoticeText.setOnClickListener(this);

        kingLayout=(RelativeLayout)findViewById(R.id.goods_detail_king_layout);
        kingImage=(ImageView)findViewById(R.id.goods_detail_king_img);
        kingText=(TextView)findViewById(R.id.goods_detail_king_text);
        kingWxText=(TextView)findViewById(R.id.goods_detail_king_wx);
        kingWxText.setOnClickListener(this);
		kkPriceIcon = (TextView) findViewById(R.id.goods_detail_kk_price_icon);
		promiseImage = (ImageView) findViewById(R.id.goods_detail_promise_image);
		promiseLayout = (LinearLayout) findViewById(R.id.goods_detail_promise_linearlayout);
		titleBottomLine = findViewById(R.id.goods_detail_title_bottom_line);
		watchMoreLayout = (LinearLayout) findViewById(R.id.goods_detail_watch_more_linearlayout);
		webviewBelowLine = findViewById(R.id.webview_below_line);
		tabLayout = (LinearLayout) findViewById(R.id.goods_detail_tab_linearlayout);
		commentsTabOnly = (TextView) findViewById(R.id.goods_detail_comments_tab_only);
		watchMoreText = (TextView) findViewById(R.id.goods_detail_watch_more);
		watchMoreText.setOnClickListener(this);
		commentsTab = (TextView) findViewById(R.id.goods_detail_comments_tab);
		articleTab = (TextView) findViewById(R.id.goods_detail_article_tab);
		commentsTab.setOnClickListener(this);
		articleTab.setOnClickListener(this);
		// The comments tab starts selected, so tapping it does nothing until the article tab has
		// been chosen.
		commentsTab.setSelected(true);
		articleTab.setSelected(false);
		AppUtils2.trackEvent(KKshopApplication.getAppInstance(),
				"goods_detail");

		constellationEmptyView = findViewById(R.id.constellation_emptyview);
		skinAgeWebView = (WebView) findViewById(R.id.skin_age_webview);
		skinAgeWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// The skin-age page runs JavaScript and is sent the app's own user agent.
		skinAgeWebView.getSettings().setJavaScriptEnabled(true);
		skinAgeWebView.getSettings().setUserAgentString(AppConfig.userAgent);
		
		skinAgeLayout = (LinearLayout) findViewById(R.id.age_skin_linearlayout_01);
		constellationLayout = (LinearLayout) findViewById(R.id.constellation_linearlayout_02);
		constellationAddLayout = (LinearLayout) findViewById(R.id.constellation_linearlayout_add);
        constellationScroll=(HorizontalScrollView)findViewById(R.id.constellation_horscrollview);
		vipPriceTitleText = (TextView) findViewById(R.id.goods_detail_vip_price_text_text);
		actionShipLayout = (RelativeLayout) findViewById(R.id.action_ship_relativelayout);
		crazyCountText = (TextView) findViewById(R.id.crazy_text_02);
		crazyTitleText = (TextView) findViewById(R.id.goods_detail_crazy_text03);
		crazyUnitText = (TextView) findViewById(R.id.goods_detail_crazy_text04);
		centerLikeLayout = (RelativeLayout) findViewById(R.id.goods_detail_center_like_relativelayout);
		centerLikeLayout.setOnClickListener(this);
		taxTipLayout = (RelativeLayout) findViewById(R.id.tax_tip_relativelayout);
		taxLine1 = findViewById(R.id.tax_tip_line01);
		taxLine2 = findViewById(R.id.tax_tip_line02);
		thirdDeliveryText = (TextView) findViewById(R.id.goods_detail_delevery3);
		storeDeliveryText = (TextView) findViewById(R.id.goods_detail_delevery);
		taxTipText = (TextView) findViewById(R.id.goods_detail_tax_tip_textview);
		contentLayout = (LinearLayout) findViewById(R.id.goods_detial_content_linearlayout);
		contentLayout.setOnClickListener(this);
		storeNameLayout = (LinearLayout) findViewById(R.id.goods_detail_store_name);
		crazyPriceLayout = (LinearLayout) findViewById(R.id.goods_detail_crazy_price_linearlayout);
		priceLayout = (LinearLayout) findViewById(R.id.goods_detail_price_linearlayout);
		kkMoneyMoreLayout = (RelativeLayout) findViewById(R.id.goods_detail_kk_money_more_relativelayout);
		kkMoneyLessLayout = (LinearLayout) findViewById(R.id.goods_detail_kk_money_less_relativelayout);
		likeAvatarLayout = (LinearLayout) findViewById(R.id.goods_detail_linearlayout);
		imageViewPager = (LoopViewPager) findViewById(R.id.goods_detail_viewpager);
		dotsLayout = (LinearLayout) findViewById(R.id.goods_detail_dos_linearyout);
		commentsListView = (GoodsDetailInnerListView) findViewById(R.id.goods_detail_comments_listview);
		scrollView = (GoodsDetailScrollView) findViewById(R.id.good_detail_top_scrollview);
		scrollView.setOnClickListener(this);
		backButton4 = (ImageView) findViewById(R.id.goods_detail_back);
		collectButton = (ImageView) findViewById(R.id.goods_detail_collect);
		moreButton = (ImageView) findViewById(R.id.goods_detail_more);
		shareButton = (ImageView) findViewById(R.id.goods_detail_share);

		moreButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		backButton4.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		titleLayout = (RelativeLayout) findViewById(R.id.goods_detail_title);

		drawerLayout = (DrawerLayout) findViewById(R.id.goods_detail_drawerlayout);
		drawerLayout.setOnClickListener(this);
		colorGrid = (MyGridView) findViewById(R.id.goods_detail_right_draw_gridview_color);
		sizeGrid = (MyGridView) findViewById(R.id.goods_detail_right_draw_gridview_size);
		selectSpecLayout = (RelativeLayout) findViewById(R.id.goods_detail_selected_spec);
		selectSpecLayout.setOnClickListener(this);
		minusButton = (ImageButton) findViewById(R.id.goods_detail_right_draw_btnMinus);
		addButton = (ImageButton) findViewById(R.id.goods_detail_right_draw_btnAdd);
		quantityEdit = (EditText) findViewById(R.id.goods_detail_right_draw_edtNmu);
		minusButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		rightDrawerLayout = (RelativeLayout) findViewById(R.id.goods_detail_right_drawer);
		bottomLayout = (LinearLayout) findViewById(R.id.goods_detail_bottom_linearlayout);
		goodsTypeIcon = (ImageView) findViewById(R.id.iv_goodtye);
		// Posted to the pager, so ViewPagerSizeRunnable runs after the pager has been laid out.
		imageViewPager.post(new ViewPagerSizeRunnable(this));
		histogram = (ZDYHistogram) findViewById(R.id.horioznViw1);
		// A placeholder LeftPrecent is given to the histogram here, and bindGoodsDetail gives it a
		// fresh one again.
		LeftPrecent testPrecent = new LeftPrecent();
		histogram.setPrecent(testPrecent);
		goodsNameText = (MixtureTextView) findViewById(R.id.goods_detail_name);
		countryIcon = (ImageView) findViewById(R.id.goods_Detail_country_icon);
		sourceText = (TextView) findViewById(R.id.goods_detail_source_value);
		deliveryText = (TextView) findViewById(R.id.goods_detail_delevery2);
		kkPriceValueText = (TextView) findViewById(R.id.goods_detail_kk_price_value);
		vipImageText = (TextView) findViewById(R.id.goods_detail_vip_imageview);
		vipPriceText = (TextView) findViewById(R.id.goods_detail_vip_price_text);
		actionImage = (ImageView) findViewById(R.id.goods_detail_action_name);
		actionImage2 = (ImageView) findViewById(R.id.goods_detail_action_name2);
		actionText = (TextView) findViewById(R.id.goods_detail_action_text);
		likeNumberText = (TextView) findViewById(R.id.goods_detail_like_number);
		commentsCountText = (TextView) findViewById(R.id.goods_detail_comments_count);
		likeCountText = (TextView) findViewById(R.id.goods_detail_like_count);
		cartCountText = (TextView) findViewById(R.id.goods_detail_shopcart_count);
		addCartLayout = (LinearLayout) findViewById(R.id.goods_detail_add_cart);
		addCartLayout.setOnClickListener(this);
		commentLayout = (LinearLayout) findViewById(R.id.goods_detail_comment_linearlayout);
		commentLayout.setOnClickListener(this);
		serviceLayout = (LinearLayout) findViewById(R.id.goods_detail_service_linearlayout);
		serviceLayout.setOnClickListener(this);
		likeLayout = (LinearLayout) findViewById(R.id.goods_detail_like_linearlayout);
		likeLayout.setOnClickListener(this);
		shopcartLayout = (LinearLayout) findViewById(R.id.goods_detail_shopcart_linearlayout);
		shopcartLayout.setOnClickListener(this);
		detailWebView = (WebView) findViewById(R.id.detail_web);
		detailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		detailWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		detailWebView.getSettings().setDefaultTextEncodingName("utf-8");
		kkMoneyExchangeButton = (Button) findViewById(R.id.goods_detail_kk_money_exchange);
		kkMoneyExchangeButton.setOnClickListener(this);
		kkMoneyValueText = (TextView) findViewById(R.id.goods_detail_kk_money_value);
		kkPriceText = (TextView) findViewById(R.id.goods_detail_kk_price);
		kkPriceTitleText=(TextView)findViewById(R.id.goods_detail_kk_price_text_text);
		kkMoneyBuyButton = (Button) findViewById(R.id.kk_money_go_to_buy);
		kkMoneyBuyButton.setOnClickListener(this);
		kkPrice2Text = (TextView) findViewById(R.id.goods_detail_kk_price2);
		kkPrice2TitleText = (TextView) findViewById(R.id.goods_detail_kk_price2_text);
		kkMoneyValueText2 = (TextView) findViewById(R.id.goods_detail_kk_money_value2);
		kkIntroText = (TextView) findViewById(R.id.kk_shop_detail_introduction_02);
		kkIntroText.setOnClickListener(this);
		cartImage = (ImageView) findViewById(R.id.goods_detail_cart_imagview);

		rightAddCartLayout = (LinearLayout) findViewById(R.id.goods_detail_right_draw_add_cart);
		rightCommentLayout = (LinearLayout) findViewById(R.id.goods_detail_right_draw_comment);
		rightLikeLayout = (LinearLayout) findViewById(R.id.goods_detail_right_draw_like);
		rightLookCartLayout = (LinearLayout) findViewById(R.id.goods_detail_right_draw_look_cart);

		rightAddCartLayout.setOnClickListener(this);
		rightCommentLayout.setOnClickListener(this);
		rightLikeLayout.setOnClickListener(this);
		rightLookCartLayout.setOnClickListener(this);

		rightCartIcon = (ImageView) findViewById(R.id.goods_detail_right_draw_cart_icon);
		likeImage = (ImageView) findViewById(R.id.goods_detail_like_imageview);
		bottomView = findViewById(R.id.goods_detail_bottom_view);

		dynamicPriceText = (TextView) findViewById(R.id.goods_detail_crazy_dynamic_price);
		discountText = (TextView) findViewById(R.id.goods_detail_crazy_discount_value);
		crazyKkPriceText = (TextView) findViewById(R.id.goods_detail_crazy_kk_price);
		countDownView = (RushBuyCountDownTimerView) findViewById(R.id.goods_detail_count_down);

		goodsStatusImage = (ImageView) findViewById(R.id.goods_status);
		goodsStatusLayout = (LinearLayout) findViewById(R.id.goods_status_linearlayout);
	}

	/**
	 * Draws one 20 by 20 pixel dot per photo with equal weight and 5-pixel side margins, the first
	 * one selected. Both the layout and the list are reset first, so a rebind does not leave extra
	 * dots behind.
	 */
	private void initPhotoIndicator(List<String> list) {
		dotViews = new ArrayList<View>();
		dotsLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View view = new View(inflater.getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					20, 20, 1.0f);
			layoutParams.setMargins(5, 0, 5, 0);
			view.setLayoutParams(layoutParams);
			view.setBackgroundResource(R.drawable.shape_over_goodsdetail_un);
			dotsLayout.addView(view);
			if (i == 0) {
				view.setBackgroundResource(R.drawable.shape_over_goodsdetail);
			}
			dotViews.add(view);
		}
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
	}

	@Override
	public void onScroll(int scrollY) {

		int[] location = new int[2] ;
		// The wheels animate once when the constellation row's top is at least 300 pixels above
		// the bottom of the screen. On a 1920-pixel screen, a row top at 1600 gives 320 and starts
		// the animation.
		constellationAddLayout.getLocationInWindow(location);
		if(AppUtils.getScreenHeight(this)-location[1]>=300 && !progressAnimated){
			progressAnimated = true;
			updateConstellationProgress();
		}

		// Any scroll closes the more popup.
		dismissPopWindow();
		// 顶部标题栏
		if (scrollY > titleSwitchOffset) {
			titleBottomLine.setVisibility(View.VISIBLE);
			titleLayout.setBackgroundColor(Color.argb(255, colorRed, colorGreen,
					colorBlue));
			backButton4
					.setImageResource(R.drawable.product_details_return_white);
			if (isCollected) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_highlight);
				popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectButton
						.setImageResource(R.drawable.product_details_highlight_white);
				collectStateDark = 2;
			} else {
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_normal);
				popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectButton
						.setImageResource(R.drawable.product_details_collect_normal_white);
				collectStateLight = 2;
			}
			moreButton.setImageResource(R.drawable.product_details_more_white);
			shareButton
					.setImageResource(R.drawable.product_details_share_white);

			if ((scrollY - scrollThreshold) > 255) {
				backButton4.setAlpha(255);
				collectButton.setAlpha(255);
				moreButton.setAlpha(255);
				shareButton.setAlpha(255);
				return;
			} else {
				backButton4.setAlpha(scrollY - scrollThreshold);
				collectButton.setAlpha(scrollY - scrollThreshold);
				moreButton.setAlpha(scrollY - scrollThreshold);
				shareButton.setAlpha(scrollY - scrollThreshold);
			}

		} else {
			// Above the switch point the icons are black. The background alpha is scrollY /
			// scrollThreshold * 255 and icon alpha is the inverse: threshold 400 and scrollY 200
			// give a background of 127 and icons of 128. Up to 5 pixels the background stays fully
			// transparent.
			titleBottomLine.setVisibility(View.GONE);
			backButton4
					.setImageResource(R.drawable.product_details_return_black);
			if (isCollected) { // 已经收藏
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_highlight);
				popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectButton
						.setImageResource(R.drawable.product_details_highlight_black);
				collectStateDark = 1;
			} else {// 尚未收藏
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_normal);
				popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectButton
						.setImageResource(R.drawable.product_details_collect_normal_black);
				collectStateLight = 1;
			}
			moreButton.setImageResource(R.drawable.product_details_more_black);
			shareButton
					.setImageResource(R.drawable.product_details_share_black);
			if (scrollY > 5) {
				titleLayout.setBackgroundColor(Color.argb(
						(int) ((float) scrollY / (float) scrollThreshold * 255),
						colorRed, colorGreen, colorBlue));
				backButton4.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
				collectButton.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
				moreButton.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
				shareButton.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
			} else {
				titleLayout.setBackgroundColor(Color.argb(0, colorRed,
						colorGreen, colorBlue));
				backButton4.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
				collectButton.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
				moreButton.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
				shareButton.setAlpha(255
						- (int) (scrollY / (float) scrollThreshold * 255));
			}
		}
		// Within 10 pixels of the content's end, the title is forced opaque with white, fully
		// visible icons, whatever the branches above chose.
		if ((scrollView.getHeight() + scrollY) > (scrollView.getChildAt(0)
				.getMeasuredHeight() - 10)) {
			titleLayout.setBackgroundColor(Color.argb(255, colorRed, colorGreen,
					colorBlue));
			backButton4
					.setImageResource(R.drawable.product_details_return_white);
			moreButton.setImageResource(R.drawable.product_details_more_white);
			shareButton
					.setImageResource(R.drawable.product_details_share_white);

			if (isCollected) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_highlight);
				popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectButton
						.setImageResource(R.drawable.product_details_highlight_white);
				collectStateDark = 2;
			} else {
				Drawable drawable = getResources().getDrawable(
						R.drawable.product_details_collect_normal);
				popCollectText.setCompoundDrawablesWithIntrinsicBounds(drawable,
						null, null, null);
				collectButton
						.setImageResource(R.drawable.product_details_collect_normal_white);
				collectStateLight = 2;
			}

			backButton4.setAlpha(255);
			moreButton.setAlpha(255);
			shareButton.setAlpha(255);
			collectButton.setAlpha(255);

		}

	}

	@Override
	public void onViewClick(final View view) {
		switch (view.getId()) {
		case R.id.goto_detail:// 商品快捷前往详情页按钮
			// GoodsDetailScrollRunnable is posted to the scroll view so it runs on the next UI
			// pass.
			scrollView.post(new GoodsDetailScrollRunnable(this));

			break;
		case R.id.tv_notice://发送到货通知
			// Signing up for the arrival notice needs a login. Without one the login screen opens
			// without waiting for a result.
			boolean isLoggedIn = AppUtils2.isLoggedIn();
			if (isLoggedIn){
				showNoticeDialog();
			}else {
				startActivity(new Intent(GoodsDetailActivity.this,LoginMainActivity.class));
			}
			break;
		case R.id.goods_detail_kk_money_exchange: // K币兑换的单独页面
			// When AppConfig.debugMode is false, login is requested with code 100, and
			// onActivityResult then re-checks whether the integral covers kkMoney. When it is
			// true, the order confirmation opens with the whole detail.
			if (!AppConfig.debugMode) {
				loginForResult(100);
			} else {
				Intent intent = new Intent();
				intent.setClass(GoodsDetailActivity.this,
						KKMoneyOrderConfirmActivity.class);
				intent.putExtra("goodsDetail", goodsDetail);
				startActivity(intent);
			}

			break;
		case R.id.kk_money_go_to_buy: // 到普通专题页面去购买
			// Opens another instance of this page for the related normal goods, with detail_flag 0
			// so it shows normal prices.
			Intent intent = new Intent();
			intent.setClass(GoodsDetailActivity.this, GoodsDetailActivity.class);
			intent.putExtra("good_id", goodsDetail.getGoods_relate_goods_id());
			intent.putExtra("detail_flag", 0);
			startActivity(intent);
			break;
		case R.id.kk_shop_detail_introduction_02:// K币规则
			// The user's integral, or "0" without one, is appended to the rule address before
			// AdsActivity opens it. A missing rule shows the busy toast instead.
			if(!TextUtils.isEmpty(kkRule)){
				Intent intent1 = new Intent();
				intent1.setClass(GoodsDetailActivity.this, AdsActivity.class);
				UserLoginVo vo = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				if (vo != null && !TextUtils.isEmpty(vo.getIntegral())) {

					intent1.putExtra("ads_url", kkRule
							+ vo.getIntegral());
				} else {
					intent1.putExtra("ads_url", kkRule + "0");
				}
				intent1.putExtra("title", "K币规则");
				startActivity(intent1);
			}else{
				ToastUtil.show(GoodsDetailActivity.this, "系统繁忙");
			}

			break;
		case R.id.goods_detail_back:
			finish();
			break;
		case R.id.goods_detail_king_wx:// 复制微信号
            // The kjiesheng text is copied to the clipboard, then a dialog offers
            // WeChatLaunchClickListener or a cancel that dismisses the dialog.
            String kjiesheng = goodsDetail.getGoodsKingJiesheng();
            ClipboardManager clipboard = (ClipboardManager) GoodsDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(kjiesheng);
            dialog = new MaterialDialog(this)
                    .setTitle("已帮您复制微信号")
                    .setCanceledOnTouchOutside(true)
                    .setMessage("请打开 微信->右上角->添加朋友->粘贴->搜索")
                    .setPositiveButton("打开微信",new WeChatLaunchClickListener(this))
                    .setNegativeButton("取消",new GoodsDetailDismissAndClearClickListener(this));
            dialog.show();
            break;
		case R.id.goods_detail_selected_spec:// 规格选择
			drawerLayout.openDrawer(rightDrawerLayout);
			break;
		case R.id.goods_detail_center_like_relativelayout:// 中间区域点赞
			likeGoods();
			break;
		case R.id.goods_detail_comments_tab:
			// Switching happens only when the tab was not already selected, and pull-up on the
			// container is turned off. Watch-more follows commentTotal > 3 for comments; for
			// articles it shows whenever the list is non-empty.
			if(!commentsTab.isSelected()){
				scrollContainer.setCanPullUp(false);
				commentTabIndex=0;
                commentsTab.setSelected(true);
                articleTab.setSelected(false);
				if(commentTabIndex==0&&commentTotal>3){
					watchMoreLayout.setVisibility(View.VISIBLE);
					watchMoreText.setText("查看更多评论");
				}else{
					watchMoreLayout.setVisibility(View.GONE);
				}
				
				commentsListView.setAdapter(commentAdapter);
				AppUtils.fitListViewHeight(commentsListView);
			}
			break;
		case R.id.goods_detail_article_tab:
			if(!articleTab.isSelected()){
				scrollContainer.setCanPullUp(false);
				commentTabIndex=1;
                commentsTab.setSelected(false);
                articleTab.setSelected(true);
				if(goodsDetail!=null&&goodsDetail.getArticleList()!=null&&goodsDetail.getArticleList().size()>0){
					watchMoreLayout.setVisibility(View.VISIBLE);
					watchMoreText.setText("查看更多攻略");
				}else{
					watchMoreLayout.setVisibility(View.GONE);
				}
				commentsListView.setAdapter(articleAdapter);
				AppUtils.fitListViewHeight(commentsListView);
			}
			break;

		case R.id.goods_detail_watch_more:// 查看更多评论
			// Comments open GoodsEvaluateActivity with request 200, whose result refreshes the
			// list in onActivityResult. Articles open GoodsArticleListActivity with the list size
			// as a string.
			if(commentTabIndex==0){
				Intent intent2 = new Intent();
				intent2.setClass(GoodsDetailActivity.this,
						GoodsEvaluateActivity.class);
				intent2.putExtra("goods_id", goodsId);
				startActivityForResult(intent2, 200);
			}else{
				Intent intent2 = new Intent();
				intent2.setClass(GoodsDetailActivity.this,
						GoodsArticleListActivity.class);
				if(goodsDetail!=null&&goodsDetail.getArticleList()!=null){
					intent2.putExtra("article_count", ""+goodsDetail.getArticleList().size());
				}
				intent2.putExtra("goods_id", goodsId);
				startActivity(intent2);
			}
			
			break;
		case R.id.goods_detail_right_draw_comment:
		case R.id.goods_detail_comment_linearlayout:
			// Both comment buttons open the same evaluation screen with request 200, so new
			// comments flow back the same way.
			Intent intent2 = new Intent();
			intent2.setClass(GoodsDetailActivity.this,
					GoodsEvaluateActivity.class);
			intent2.putExtra("goods_id", goodsId);
			startActivityForResult(intent2, 200);
			break;
			
		case R.id.goods_detail_right_draw_like:
		case R.id.goods_detail_like_linearlayout:// 喜欢
			likeGoods();
			break;
		case R.id.goods_detail_service_linearlayout:// 在线客服
			// Chat opens only for a logged-in user with a non-empty id. EncryptUtils.encrypt turns
			// a string made of a fixed prefix, the user id and a fixed suffix into the chat id. An
			// avatar path not starting with http: or https: is prefixed with AppConfig.baseUrl.
			if (AppUtils2.isLoggedIn()) {
				if ((!TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getId()))){
					String gHead = KKshopApplication.getAppInstance().getUserLoginVo().getAvatar();
					String gNick = KKshopApplication.getAppInstance().getUserLoginVo().getNickname();
					String gTel = KKshopApplication.getAppInstance().getUserLoginVo().getPhone();
					int gGender = KKshopApplication.getAppInstance().getUserLoginVo().getGender();
					ChatUtil.openChat(GoodsDetailActivity.this, EncryptUtils.encrypt("MQ#" + KKshopApplication.getAppInstance().getUserLoginVo().getId()+"2016","utf-8"),gNick, gGender,(gHead.startsWith("http:")||gHead.startsWith("https:"))?gHead:AppConfig.baseUrl+gHead, gTel);
				}
			}else {
				startActivity(new Intent(GoodsDetailActivity.this, LoginMainActivity.class));
			}
			break;
		case R.id.goods_detail_right_draw_look_cart:
		case R.id.goods_detail_shopcart_linearlayout: 
			// When AppConfig.debugMode is true, the tap is tracked and the cart opens; otherwise
			// login is requested with code 99.
			if (AppConfig.debugMode) {
				AppUtils2.trackEvent(GoodsDetailActivity.this, "shopcart");
				AppUtils2.trackEvent(GoodsDetailActivity.this, "goto_cart");
				Intent intent3 = new Intent();
				intent3.setClass(GoodsDetailActivity.this, ShopingCartActivity.class);
				startActivity(intent3);
			} else {
				loginForResult(99);
			}
			break;
		case R.id.goods_detail_right_draw_add_cart:
		case R.id.goods_detail_add_cart: // 添加到购物车
			// Add-to-cart sets requestType 1 so failures roll back. It plays the fly animation and
			// raises cart_count by one before the reply: "2" becomes "3 购物车". The request carries
			// goodsId, the detail's stock id, buyQuantity and the activity id.
			if (AppConfig.debugMode) {
				requestType = 1;
				showAddCartAnimation(cartImage);
				UserLoginVo vo2 = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				if (vo2 != null) {
					int count = Integer.parseInt(vo2.getCart_count()) + 1;
					vo2.setCart_count(String.valueOf(count));
				}
				if (Integer.parseInt(vo2.getCart_count()) == 0) {
					cartCountText.setText("购物车");
				} else {
					cartCountText.setText(vo2.getCart_count()
							+ " 购物车");
				}
				modifyParam = new ModifyGoodParam();
				modifyParam.setId(goodsId);
				modifyParam.setStock_id(goodsDetail.getGoods_stock_id());
				modifyParam.setQty(buyQuantity);
				modifyParam.setActivity_id(goodsDetail.getActive_id());
				presenter.addToCart(modifyParam);
			} else {
				loginForResult(99);
			}
			break;
		case R.id.goods_detail_collect:
		case R.id.pop_collect_linearyout:
			// Sets requestType 2 and, once a detail is loaded, deletes or adds the collection
			// depending on isCollected. The popup is dismissed on every path.
			if (!AppConfig.debugMode) {
				loginForResult(99);
			} else {
				requestType = 2;
				if (null != goodsDetail) {

					if (isCollected) {// 已经收藏,需要取消收藏
						goodParam = new GoodParam();
						goodParam.setId(goodsId);
						presenter.deleteCollection(goodParam);
					} else {// 尚未收藏,需要收藏
						goodParam = new GoodParam();
						goodParam.setId(goodsId);
						presenter.addCollection(goodParam);
					}
				}
			}
			dismissPopWindow();
			break;
		case R.id.goods_detail_share:
		case R.id.pop_share_linearyout:
			// 分享
			if (null != goodsDetail) {
				ShareInfoVo shareInfo = new ShareInfoVo();
				shareInfo.setTitle(goodsDetail.getGoods_name());
				shareInfo.setShareUrl(AppUtils2.toFullUrl(goodsDetail.getUrl()));
				if (null != goodsDetail.getImageVo()
						&& !AppUtils2.isListEmpty(goodsDetail.getImageVo().getPhotos())) {
					shareInfo.setImgUrl(AppUtils2.toFullUrl(goodsDetail.getImageVo()
							.getPhotos().get(0)));
				}
				shareInfo.setShareContent("我在KK馆发现了一个不错的商品哦，赶紧来看看吧。");
				Intent intent4 = new Intent();
				intent4.putExtra("share", shareInfo);
				intent4.setClass(GoodsDetailActivity.this, ShareActivity.class);
				startActivityForResult(intent4, 110);

				dismissPopWindow();
			}
			break;
		case R.id.goods_detail_more:
			// 更多
			if (null != popupWindow && popupWindow.isShowing()) {
				dismissPopWindow();
			} else {
				showPopWindow();
			}
			break;
		case R.id.goods_detail_right_draw_btnMinus:
			// 减号
			buyQuantity--;
			if (buyQuantity <= 1) {
				buyQuantity = 1;
				minusButton.setBackgroundResource(R.drawable.btn_num_minus_nor);
				minusButton.setImageResource(R.drawable.minus_cart);
			} else {
				minusButton.setBackgroundResource(R.drawable.btn_minus_selector);
				minusButton.setImageResource(R.drawable.minus_cart_2);
			}

			quantityEdit.setText(String.valueOf(buyQuantity));

			break;
		case R.id.goods_detail_right_draw_btnAdd:
			// 加号
			buyQuantity++;
			minusButton.setBackgroundResource(R.drawable.btn_minus_selector);
			minusButton.setImageResource(R.drawable.minus_cart_2);
			quantityEdit.setText(String.valueOf(buyQuantity));
			break;
		case R.id.pop_home_linearyout:
			// The plain string "BackToHome" is posted on EventBus for whoever subscribes to
			// strings.
			EventBus.getDefault().post("BackToHome");
			dismissPopWindow();
			break;
		case R.id.pop_search_linearyout:
			Intent intent5 = new Intent();
			intent5.setClass(GoodsDetailActivity.this, SearchActivity.class);
			startActivity(intent5);
			dismissPopWindow();
			break;
		default:
			break;
		}
	}

	/**
	 * Likes the goods once. When AppConfig.debugMode is false it requests login with code 99. A
	 * goods already marked is_like "1" only gets a toast. Otherwise requestType 3 is set and the
	 * like request goes out.
	 */
	private void likeGoods() {
		if (!AppConfig.debugMode) {
			loginForResult(99);
		} else {
			if (goodsDetail.getIs_like().equals("1")) {// 如果已经点过赞了
				ToastUtil.show(this, "您已经赞过了哦");
			} else {
				likeParam = new CommonParam();
				likeParam.setGoods_id(goodsId);
				requestType = 3;
				presenter.likeGoods(likeParam);
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in order of priority: an open drawer closes first, then a showing popup,
		// and only then does the page finish. The first press is consumed; repeats fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawerOpened) {
				drawerLayout.closeDrawers();
			} else {
				if (null != popupWindow && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	// 用户登陆
	public void loginForResult(int code) {
		// The request code comes back to onActivityResult, which has branches for 100 and 200
		// only; code 99 leads to no extra work there.
		ToastUtil.show(GoodsDetailActivity.this, "请先登录");
		Intent intent = new Intent();
		intent.setClass(GoodsDetailActivity.this, LoginMainActivity.class);
		startActivityForResult(intent, code);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 compares the user's integral with kkMoney, both parsed as doubles. Integral
		// 80 against 100 shows the not-enough layout, and 150 shows the enough layout, each with
		// its struck-through price. A parse failure is caught and leaves the layouts as they were.
		if (requestCode == 100) {
			if (AppConfig.debugMode) {
				UserLoginVo vo = KKshopApplication.getAppInstance()
						.getUserLoginVo();
				if (vo != null) {
					try {
						double k1 = Double.parseDouble(vo.getIntegral());
						double k2 = Double.parseDouble(kkMoney);
						if (k1 < k2) {
							kkMoneyMoreLayout.setVisibility(View.GONE);
							kkMoneyLessLayout.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(goodsDetail.getLine_through_price())) {
                                kkPrice2TitleText.setVisibility(View.VISIBLE);
                                kkPrice2TitleText.setText(goodsDetail.getLine_through_title());
                                kkPrice2TitleText.getPaint().setFlags(kkPrice2TitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                kkPrice2Text.setVisibility(View.VISIBLE);
                                kkPrice2Text
                                        .setText("¥"
                                                + goodsDetail
                                                .getLine_through_price());
                                kkPrice2Text.getPaint().setFlags(
                                        kkPrice2Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
							kkMoneyValueText2.setText(kkMoney);
						} else {
							kkMoneyMoreLayout.setVisibility(View.VISIBLE);
							kkMoneyLessLayout.setVisibility(View.GONE);
                            if(!TextUtils.isEmpty(goodsDetail.getLine_through_price())) {
                                kkPriceTitleText.setVisibility(View.VISIBLE);
                                kkPriceTitleText.setText(goodsDetail.getLine_through_title());
                                kkPriceTitleText.getPaint().setFlags(kkPriceTitleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                kkPriceText.setVisibility(View.VISIBLE);
                                kkPriceText
                                        .setText("¥"
                                                + goodsDetail
                                                .getLine_through_price());
                                kkPriceText.getPaint().setFlags(
                                        kkPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
							kkMoneyValueText.setText(kkMoney);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == 200) {
			// 发表点评返回之后界面需要更新

			if (null != data) {
				// Request 200: the returned "size" replaces the comment count label, with 0
				// showing the bare label. A null result intent changes nothing.
				int sizeCount = data.getIntExtra("size", 0);
				if (sizeCount == 0) {
					commentsCountText.setText("评论");
				} else {
					commentsCountText.setText(sizeCount + " 评论");
				}
				@SuppressWarnings("unchecked")
				List<GoodsDetailEvaluateVo> comments = (List<GoodsDetailEvaluateVo>) data
						.getSerializableExtra("new_comment_list");
				// Each returned evaluation is copied into a CommentsVo. The adapter's list is
				// replaced, not appended to, and the list height is refitted.
				if (null != comments && comments.size() > 0) {
					List<CommentsVo> newComments = new ArrayList<CommentsVo>();
					for (int i = 0; i < comments.size(); i++) {
						CommentsVo vo = new CommentsVo();
						GoodsDetailEvaluateVo evaluateVo = comments.get(i);
						vo.setId(evaluateVo.getId());
						vo.setAvatar(evaluateVo.getAvatar());
						vo.setUserinfo_id(evaluateVo.getUserinfo_id());
						vo.setUserinfo_name(evaluateVo.getName());
						vo.setCreate_time(evaluateVo.getTime());
						vo.setContent(evaluateVo.getContent());
						newComments.add(vo);
					}
					commentAdapter.setComments(newComments);
					commentAdapter.notifyDataSetChanged();
					AppUtils.fitListViewHeight(commentsListView);
				}
			}
		}

	}

	/** 加入购物车时显示的数量飞入动画 */
	private void showAddCartAnimation(View moveView) {
		// The floating label reads "+" and the quantity, e.g. "+2", in red at 18 sp.
		TextView moveTextView = new TextView(this);

		moveTextView.setText("+" + buyQuantity);
		moveTextView.setTextSize(18.0f);
		moveTextView.setPadding(5, 5, 5, 5);
		moveTextView.setTextColor(getResources().getColor(R.color.red));
		moveTextView.setGravity(Gravity.CENTER);

		moveTextView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		startFlyAnimation(moveTextView, moveView);

	}

	// 创建层
	private ViewGroup createOverlayLayout() {
		// Adds a full-screen transparent LinearLayout to the decor view, so the label can float
		// above all content. A new layer is added on every call.
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		LinearLayout overlayLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		overlayLayout.setLayoutParams(layoutParams);
		overlayLayout.setBackgroundResource(android.R.color.transparent);
		decorView.addView(overlayLayout);

		return overlayLayout;
	}

	/**
	 * The label fades from 1 to 0 and moves down 60 pixels, both over 1000 ms, as one set. With
	 * fillAfter false it does not keep the end state. FlyAnimationListener receives the label and
	 * listens on the translation.
	 */
	private void startFlyAnimation(final View moveView, View endView) {
		overlayLayout = null;
		overlayLayout = createOverlayLayout();
		overlayLayout.removeAllViews();
		overlayLayout.addView(moveView);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0); // 透明度动画
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(false);

		// 1.计算view的位置
		final View view = positionFlyView(overlayLayout, moveView, endView);

		// 终点位置
		int[] loc_end = new int[2];
		endView.getLocationInWindow(loc_end);
		int newLeft = loc_end[0];

		// 2.动画
		Animation translateAnimation = new TranslateAnimation(0, 0, 0, 60);// 向下位移动画
		translateAnimation.setDuration(1000);
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(alphaAnimation);
		set.addAnimation(translateAnimation);

		view.startAnimation(set);
		translateAnimation.setAnimationListener(new FlyAnimationListener(this, moveView));

	}

	@Override
	protected void onDestroy() {
		// The countdown runnable and timer are stopped, so neither touches the page after it is
		// destroyed.
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(countDownRunnable);
		}
		if (countDownView != null) {
			countDownView.stop();
		}
		EventBus.getDefault().unregister(this);
		// A GoodsDetailVo with the goods id and the latest is_collect is posted, so subscribers
		// can sync the collect state this page may have changed.
		GoodsDetailVo vo = new GoodsDetailVo();
		vo.setGoods_id(goodsId);
		if (goodsDetail != null) {
			vo.setIs_collect(goodsDetail.getIs_collect());
		}
		EventBus.getDefault().post(vo);
	}

	// 根据endView的位置计算moveView的位置
	private View positionFlyView(ViewGroup viewGroup, View moveView,
			View endView) {
		// The label starts 10 pixels left of and 60 pixels above the end view's window position. A
		// cart icon at (900, 1700) puts it at (890, 1640), and the 60-pixel downward move brings
		// it back to the icon's height.
		int[] loc_end = new int[2];

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		endView.getLocationInWindow(loc_end);

		layoutParams.leftMargin = loc_end[0] - 10;

		layoutParams.topMargin = loc_end[1] - 60;
		moveView.setLayoutParams(layoutParams);

		return moveView;

	}
	@Subscribe
	public void onEventMainThread(ShopingCartNum cartNum) {
		// On a cart-count event the label is redrawn from the logged-in user's cart_count. A
		// missing user or a non-numeric count is caught and leaves num at 0, which shows the bare
		// label.
		UserLoginVo userLoginVo= KKshopApplication.getAppInstance().getUserLoginVo();
		int num=0;
		try {
			num= Integer.parseInt(userLoginVo.getCart_count());
			LogUtil.d("dev","dev------"+num);
		}catch (Exception e){
			e.printStackTrace();
		}
		if(num==0){
			cartCountText.setText("购物车");
		}else{
			cartCountText.setText(num+" 购物车");
		}
	}
}
