/*
 * The "me" tab: a user-centre screen that fills its header, balance, order counts and article grid
 * from replies the ApiClient posts to MeHandler, which dispatchMessage sorts by msg.what. reload
 * starts a full load, or shows the logged-out state when no UserLoginVo is stored. EventBus events
 * (plain strings, OrderCounterVo, UserLoginVo) and becoming visible again trigger partial or full
 * refreshes. The floating coupon icon is driven by showCoupon and animateCouponIcon through
 * couponResetTask and the couponHidden flag. Every tap goes to the login screen while logged out.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.social.ChoicePicActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.activity.user.GoodsOrderActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.MyCropActivity;
import com.syrizo.kkshop.activity.user.MyWalletActivity;
import com.syrizo.kkshop.activity.user.OrderManagerActivity;
import com.syrizo.kkshop.activity.user.SettingActivity;
import com.syrizo.kkshop.activity.user.VipCardActivity;
import com.syrizo.kkshop.activity.user.VipCardUserDetailActivity;
import com.syrizo.kkshop.adapter5.UserArticleAdapter;
import com.syrizo.kkshop.adapter5.UserCenterGridAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.param.MeFragmentParam;
import com.syrizo.kkshop.model.user.CouponActivity;
import com.syrizo.kkshop.model.user.CouponIcon;
import com.syrizo.kkshop.model.user.OrderCounterVo;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.model.user.UserInfoVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.model.user.UserMyArticleVo;
import com.syrizo.kkshop.model.user.UsercenterHeaderVo;
import com.syrizo.kkshop.model.vip.VipDetailVo;
import com.syrizo.kkshop.ui.ListenerScrollView;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.SerializableStore;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.drakeet.materialdialog.MaterialDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的：个人中心。头部显示背景、头像、昵称、关注/粉丝、黑卡，下面是余额与K币、订单数、
 * 订单/钱包/黑卡/收获入口，以及我的发布（第一格为发布入口）。下拉刷新用户中心，上拉加载下一页文章。
 */
public class MeFragmentV2 extends BaseFragment implements AdapterView.OnItemClickListener {

    private View rootView;
    RelativeLayout toolbar;
    TextView titleView;
    private XRefreshView refreshView;
    ImageView backgroundImage;
    ImageView avatarImage;
    TextView nickNameView;
    private ImageView genderImage;
    private TextView followCountView;
    private TextView vipInfoView;
    private TextView walletView;
    private TextView payCountView;
    private TextView expressCountView;
    private TextView commentCountView;
    /** 优惠活动的浮动图标，平时收起一半，点击后完全拉出，几秒后自动收起 */
    ImageView activityImage;
    private ViewStub errorViewStub;
    private RelativeLayout errorLayout;
    private LoadingDialog loadingDialog;
    private UserArticleAdapter articleAdapter;
    private MeHandler handler;

    ApiClient presenter;
    MeFragmentParam requestParam;
    /** 已加载的文章页码，用户中心首页带回第 1 页 */
    int page = 1;
    MaterialDialog draftDialog;

    /** 优惠图标、背景、头像各自的重试次数 */
    int couponIconRetries;
    int backgroundRetries;
    int avatarRetries;
    /** 标题栏底部的位置，昵称滚到这里以上时标题显示昵称 */
    int toolbarBottom;
    int[] location = new int[2];
    String nickname = "";
    String defaultNickname = "我的KK";

    /**
     * Used for the avatar and also for the coupon icon in showCoupon: full ARGB_8888 colour,
     * cached on disk only, not in memory.
     */
    DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(false).cacheOnDisc(true)
            .resetViewBeforeLoading(false).considerExifParams(true)
            .build();
    /**
     * RGB_565 halves the bitmap memory of the large header background; of the two imageScaleType
     * calls, the builder keeps the later IN_SAMPLE_POWER_OF_2 one.
     */
    DisplayImageOptions backgroundOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(false).cacheOnDisc(true)
            .resetViewBeforeLoading(false).considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .build();

    /**
     * The last user centre shown, or null while logged out or before the first reply; showFailure
     * and the settings click both branch on it.
     */
    private UserCenterVo userCenter;
    private CouponActivity coupon;
    private boolean couponHidden;
    /**
     * A single instance, so each removeCallbacks call cancels exactly the run that postDelayed
     * queued earlier.
     */
    private final MeTagResetTask couponResetTask = new MeTagResetTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me_v2, null);
        initViews();
        // The handler must exist before ApiClient is given it, and the client before reload.
        handler = new MeHandler(this);
        presenter = new ApiClient(getActivity(), handler);
        EventBus.getDefault().register(this);
        reload();
        return rootView;
    }

    private void initViews() {
        toolbar = (RelativeLayout) rootView.findViewById(R.id.me_toolbar);
        // The toolbar's height is only known after layout, hence the global-layout listener.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new MeLayoutListener(this));
        titleView = (TextView) rootView.findViewById(R.id.me_title);
        titleView.setText(defaultNickname);
        // Clicks from this and the other views below reach onSingleClick through the fragment
        // itself.
        rootView.findViewById(R.id.me_setting).setOnClickListener(this);

        refreshView = (XRefreshView) rootView.findViewById(R.id.me_refresh_view);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        // Loading more happens only on an explicit pull-up, never automatically at the bottom of
        // the scroll.
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new MeRefreshListener(this));
        ListenerScrollView scrollView = (ListenerScrollView) rootView.findViewById(R.id.me_scroll);
        scrollView.setOnScrollListener(new MeScrollTitleListener(this));

        backgroundImage = (ImageView) rootView.findViewById(R.id.me_background);
        avatarImage = (ImageView) rootView.findViewById(R.id.me_avatar);
        nickNameView = (TextView) rootView.findViewById(R.id.me_nickname);
        genderImage = (ImageView) rootView.findViewById(R.id.me_gender);
        followCountView = (TextView) rootView.findViewById(R.id.me_follow_count);
        vipInfoView = (TextView) rootView.findViewById(R.id.me_vip_info);
        walletView = (TextView) rootView.findViewById(R.id.me_wallet_amount);
        payCountView = (TextView) rootView.findViewById(R.id.me_order_pay);
        expressCountView = (TextView) rootView.findViewById(R.id.me_order_express);
        commentCountView = (TextView) rootView.findViewById(R.id.me_order_comment);
        avatarImage.setOnClickListener(this);
        nickNameView.setOnClickListener(this);
        walletView.setOnClickListener(this);
        rootView.findViewById(R.id.me_orders).setOnClickListener(this);
        payCountView.setOnClickListener(this);
        expressCountView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);

        // 入口：位置 0 订单，1 钱包，2 黑卡，3 我的收获（见 onItemClick）
        List<UsercenterHeaderVo> entries = new ArrayList<UsercenterHeaderVo>();
        entries.add(new UsercenterHeaderVo(R.drawable.icon_dingdan, "我的订单"));
        entries.add(new UsercenterHeaderVo(R.drawable.charge_icon_left, "我的钱包"));
        entries.add(new UsercenterHeaderVo(R.drawable.mycrop_vip, "黑卡会员"));
        entries.add(new UsercenterHeaderVo(R.drawable.mycrop_honor, "我的收获"));
        UserCenterGridAdapter entryAdapter = new UserCenterGridAdapter(getActivity());
        entryAdapter.setItems(entries);
        MyGridView entryGrid = (MyGridView) rootView.findViewById(R.id.me_entry_grid);
        entryGrid.setAdapter(entryAdapter);
        entryGrid.setOnItemClickListener(this);

        articleAdapter = new UserArticleAdapter(getActivity());
        MyGridView articleGrid = (MyGridView) rootView.findViewById(R.id.me_article_grid);
        articleGrid.setAdapter(articleAdapter);
        articleGrid.setOnItemClickListener(this);
        // Shows the publish tile at once, before any data has arrived.
        showArticles(null);

        activityImage = (ImageView) rootView.findViewById(R.id.me_coupon_icon);
        // Only a stub is kept here; showErrorView inflates it on first use.
        errorViewStub = (ViewStub) rootView.findViewById(R.id.vs_error);
    }

    /**
     * Requests the whole user centre again (and the VIP card of a member). Logged out, it only
     * shows the logged-out header.
     */
    void reload() {
        // A retry starts from here, so any error view left from an earlier failure is hidden
        // first.
        hideErrorView();
        UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
        if (user == null) {
            showLoggedOut();
            return;
        }
        showLoading();
        presenter.getUserIndex();
        // A group id of "1" marks a card member; their card reply (case 103) comes separately from
        // the user index.
        if ("1".equals(user.getGroup_id())) {
            presenter.getGroupCardUser();
        }
    }

    /**
     * Runs on the main thread for every reply. Whatever its kind, the loading dialog is closed and
     * the refresh view's c and d are called first, so a failure also ends a pull in progress.
     */
    final void dispatchMessage(Message msg) {
        hideLoading();
        refreshView.c();
        refreshView.d();
        switch (msg.what) {
            // A full user-centre reply, which also resets the article list to its first page.
            case 1125:
                showUserCenter((UserCenterVo) msg.obj);
                break;
            case 126:
                // 上拉加载的下一页：有数据才前进页码
                List<UserMyArticleVo> articles = (List<UserMyArticleVo>) msg.obj;
                // Example: page is 1 after the user centre; a reply holding 10 articles appends
                // them and makes page 2, while an empty or null reply leaves page at 1 and shows a
                // toast instead.
                if (articles != null && articles.size() > 0) {
                    page++;
                    articleAdapter.addItems(articles);
                } else {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.no_more_data));
                }
                break;
            case 103:
                VipDetailVo card = (VipDetailVo) msg.obj;
                // A member with no card number gets no card line at all, rather than an empty "黑卡"
                // label.
                if (!TextUtils.isEmpty(card.getNumber())) {
                    // For number N and savings S the line reads "黑卡 N  已省¥S".
                    vipInfoView.setText("黑卡 " + card.getNumber() + "  已省¥" + card.getSaveMoney());
                    vipInfoView.setVisibility(View.VISIBLE);
                } else {
                    vipInfoView.setVisibility(View.GONE);
                }
                break;
            // Both failure codes share showFailure and differ only in the message text.
            case 0:
                showFailure(R.string.server_data_error);
                break;
            case 505:
                showFailure(R.string.no_net_work);
                break;
        }
    }

    private void showFailure(int textId) {
        // Before any user centre has loaded there is nothing to show but the retry view.
        if (userCenter == null) {
            // When nothing has loaded yet, a toast would leave a blank page; the retry view covers
            // it instead.
            showErrorView();
        } else {
            ToastUtil.show(getActivity(), getResources().getString(textId));
        }
    }

    private void showUserCenter(UserCenterVo vo) {
        userCenter = vo;
        // 钱包、修改昵称等页面从全局读取用户中心
        KKshopApplication.getAppInstance().setUserCenterVo(vo);
        UserInfoVo info = vo.getUserInfoVo();
        if (info != null) {
            // A null nickname becomes "", so the title logic always has a non-null string to
            // compare.
            nickname = info.getNickname() == null ? "" : info.getNickname();
            nickNameView.setText(nickname);
            followCountView.setText("关注 " + info.getFollow_count() + "   粉丝 " + info.getFollower_count());
            // Any gender value other than "2", including null, shows the male icon.
            genderImage.setImageResource("2".equals(info.getGender()) ? R.drawable.female : R.drawable.male);
            // Retry counts start from 0 for each new image URL; the load listeners presumably
            // count against them.
            avatarRetries = 0;
            AppUtils2.displayImageWithOptionsAndListener(info.getAvatar(), avatarImage, avatarOptions,
                    new MeAvatarLoadListener(this, info.getAvatar()));
            // With no custom background, the bundled default is set directly and no network load
            // or retry counter is used.
            if (TextUtils.isEmpty(info.getBg())) {
                backgroundImage.setImageResource(R.drawable.usercenter_bg);
            } else {
                backgroundRetries = 0;
                AppUtils2.displayImageWithOptionsAndListener(info.getBg(), backgroundImage, backgroundOptions,
                        new MeBackgroundLoadListener(this, info.getBg()));
            }
        }
        // Empty amounts fall back to zero. Example: empty wallet and integral give "余额 ¥0.00    K币
        // 0"; "12.50" and "300" give "余额 ¥12.50    K币 300".
        walletView.setText("余额 ¥" + (TextUtils.isEmpty(vo.getWallet_amount()) ? "0.00" : vo.getWallet_amount())
                + "    K币 " + (TextUtils.isEmpty(vo.getIntegral()) ? "0" : vo.getIntegral()));
        showOrderCounts(vo.getPendingNum(), vo.getExpressNum(), vo.getCommentNum());
        // The user centre carries the first page of articles, so the page counter must match it
        // before any pull-up loads page 2.
        page = 1;
        showArticles(vo.getArticleVoList());
        showCoupon(vo.getCouponActivity());

        // 底部“我的”标签上的购物车件数
        TextView goodsCount = (TextView) getActivity().findViewById(R.id.me_fragment_goods_count);
        if (goodsCount != null) {
            String count = vo.getShooping_cart_items_count();
            // Empty or "0" hides the badge; INVISIBLE keeps its space in the tab layout.
            boolean hasGoods = !TextUtils.isEmpty(count) && !"0".equals(count);
            goodsCount.setText(count);
            goodsCount.setVisibility(hasGoods ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showLoggedOut() {
        // Clearing userCenter makes later failures show the full error view and drops the coupon
        // extras from the settings intent.
        userCenter = null;
        nickname = "登录/注册";
        nickNameView.setText(nickname);
        followCountView.setText("");
        walletView.setText("");
        vipInfoView.setVisibility(View.GONE);
        genderImage.setImageDrawable(null);
        avatarImage.setImageDrawable(null);
        backgroundImage.setImageResource(R.drawable.usercenter_bg);
        // Zero counts show the bare labels without brackets.
        showOrderCounts(0, 0, 0);
        page = 1;
        showArticles(null);
        showCoupon(null);
    }

    /**
     * A count above 0 is added in brackets. Example: 3, 0, 0 gives "待付款(3)", "待收货" and "待评价";
     * negative counts also show bare labels.
     */
    private void showOrderCounts(int pending, int express, int comment) {
        payCountView.setText(pending > 0 ? "待付款(" + pending + ")" : "待付款");
        expressCountView.setText(express > 0 ? "待收货(" + express + ")" : "待收货");
        commentCountView.setText(comment > 0 ? "待评价(" + comment + ")" : "待评价");
    }

    /**
     * The first tile is an entry with no id: the adapter shows it as the publish button.
     */
    private void showArticles(List<UserMyArticleVo> articles) {
        // A fresh list each time, so the adapter never shares the caller's list; the result always
        // has at least one entry, the placeholder tile.
        List<UserMyArticleVo> items = new ArrayList<UserMyArticleVo>();
        items.add(new UserMyArticleVo());
        if (articles != null) {
            items.addAll(articles);
        }
        articleAdapter.setItems(items);
    }

    private void showCoupon(CouponActivity activity) {
        // Cancels the previous coupon's pending reset and clears its slide offset, so the new icon
        // starts fully shown; couponHidden=false matches that unshifted position.
        activityImage.removeCallbacks(couponResetTask);
        activityImage.clearAnimation();
        coupon = activity;
        couponHidden = false;
        // The icon appears only when an activity exists, is enabled and has an icon; otherwise it
        // is removed from layout and nothing is scheduled.
        if (activity == null || !activity.isEnable() || activity.getIcon() == null) {
            activityImage.setVisibility(View.GONE);
            return;
        }
        activityImage.setVisibility(View.VISIBLE);
        activityImage.setTag(null);
        couponIconRetries = 0;
        // Loaded with avatarOptions, so the icon gets full colour depth and disk caching.
        AppUtils2.displayImageWithOptionsAndListener(activity.getIcon().getPath(), activityImage, avatarOptions,
                new MeCouponIconLoadListener(this, activity));
        // 先完整显示，点击或几秒后收起
        activityImage.setOnClickListener(new MeLoginClickListener(this));
        // After 3000 ms couponResetTask runs, the step that tucks the fully shown icon away.
        activityImage.postDelayed(couponResetTask, 3000);
    }

    /**
     * Slides the coupon icon in or out by the part the server marks as hidden. When it is out it
     * takes no taps and tucks itself in again after three seconds; when it is in, a tap brings it
     * out.
     */
    void animateCouponIcon() {
        // Nothing to slide without an icon, so a stray reset task after the coupon is cleared does
        // nothing.
        if (coupon == null || coupon.getIcon() == null) {
            return;
        }
        // Drops any reset still queued, so one slide never overlaps a second queued one.
        activityImage.removeCallbacks(couponResetTask);
        CouponIcon icon = coupon.getIcon();
        int width = activityImage.getWidth();
        // The slide distance scales the server's visible part to the view's real width, computed
        // in ints with the multiply first. Example: view 120 px, icon width 200, semi-hidden 80
        // gives 120*(200-80)/200 = 72 px; an icon width of 0 or less falls back to half the view,
        // 60 px.
        int offset = icon.getWidth() > 0
                ? width * (icon.getWidth() - icon.getWidth_semi_hidden()) / icon.getWidth() : width / 2;
        TranslateAnimation animation;
        if (couponHidden) {
            // From the tucked offset back to 0 brings the icon fully out again, and another reset
            // is queued for three seconds later.
            animation = new TranslateAnimation(offset, 0, 0, 0);
            animation.setAnimationListener(new MeAnimationClearListener(this));
            activityImage.postDelayed(couponResetTask, 3000);
        } else {
            // From 0 to the offset moves the icon right by the hidden part, tucking it in.
            animation = new TranslateAnimation(0, offset, 0, 0);
            animation.setAnimationListener(new MeAnimationSetListener(this));
        }
        // Flipped when the slide starts, not when it ends, so a second call during the 300 ms
        // slide reverses from the new state.
        couponHidden = !couponHidden;
        animation.setDuration(300);
        // fillAfter keeps the icon at the end position, since a TranslateAnimation does not move
        // the view itself.
        animation.setFillAfter(true);
        activityImage.startAnimation(animation);
    }

    @Override
    public void onSingleClick(View v) {
        // The login check runs before the id switch, so every clickable view here, settings
        // included, leads to login while logged out.
        if (!AppUtils2.isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginMainActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.me_setting:
                Intent setting = new Intent(getActivity(), SettingActivity.class);
                if (userCenter != null) {
                    setting.putExtra("coupon", userCenter.getCouponActivity());
                    if (userCenter.getItems() != null) {
                        // The items go in as an ArrayList copy so the intent gets a concrete
                        // serializable list type.
                        setting.putExtra("items", new ArrayList<CouponActivity>(userCenter.getItems()));
                    }
                }
                startActivity(setting);
                break;
            case R.id.me_orders:
                startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                break;
            case R.id.me_order_pay:
                // The three order counters open the same order screen, each with its own tab key.
                GoodsOrderActivity.start(getActivity(), "pay");
                break;
            case R.id.me_order_express:
                GoodsOrderActivity.start(getActivity(), "express");
                break;
            case R.id.me_order_comment:
                GoodsOrderActivity.start(getActivity(), "comment");
                break;
            case R.id.me_wallet_amount:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtils2.isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginMainActivity.class));
            return;
        }
        // Both grids share this listener; the article grid is told apart by its view id, and every
        // other grid click falls to the entry positions below.
        if (parent.getId() == R.id.me_article_grid) {
            UserMyArticleVo article = articleAdapter.getItem(position);
            // Only the placeholder tile added by showArticles has an empty id, so it opens
            // publishing instead of an article.
            if (TextUtils.isEmpty(article.getId())) {
                showReleaseDialog();
            } else {
                Intent detail = new Intent(getActivity(), StrategyDetailActivity.class);
                detail.putExtra("id", article.getId());
                startActivity(detail);
            }
            return;
        }
        // Positions follow the order of the entries built in initViews; moving an entry there
        // means changing these cases too.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case 2:
                // 会员看自己的卡，非会员去开通
                UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
                startActivity(new Intent(getActivity(), "1".equals(user.getGroup_id())
                        ? VipCardUserDetailActivity.class : VipCardActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), MyCropActivity.class));
                break;
        }
    }

    /**
     * 有草稿时询问是否继续编辑，否则直接去选图发布
     */
    private void showReleaseDialog() {
        UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
        // Drafts are stored per user under "temp.DAT" followed by the user id; a type above 0
        // counts as a real draft.
        ReleaseModel draft = (ReleaseModel) SerializableStore.loadObject(KKshopApplication.getInstance(),
                "temp.DAT" + user.getId());
        if (draft != null && draft.getType() > 0) {
            // The dialog is built on first need and the same instance is shown on later taps.
            if (draftDialog == null) {
                String time = DateUtils.formatDateTimeSeconds(draft.getTimestamp());
                SpannableString title = new SpannableString("提示");
                title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // An empty formatted time leaves the sentence without a date rather than printing
                // "null".
                SpannableString text = new SpannableString("你有一条" + (TextUtils.isEmpty(time) ? "" : time)
                        + "未发布的内容存在临时草稿箱，是否恢复继续编辑？");
                text.setSpan(new AbsoluteSizeSpan(14, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                draftDialog = new MaterialDialog(getActivity()).setCanceledOnTouchOutside(true).setTitle(title).setMessage(text)
                        .setPositiveButton("确定", new MeReleaseConfirmClickListener(this, draft))
                        .setNegativeButton("取消", new MeReleaseClickListener(this));
            }
            draftDialog.show();
        } else {
            // With no draft, the release event is tracked before the picture picker opens.
            AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "release");
            startActivity(new Intent(getActivity(), ChoicePicActivity.class));
        }
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "");
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            // The dialog is dropped after closing, so the next showLoading builds a new one;
            // hideLoading on no dialog does nothing.
            loadingDialog.dismiss();
            loadingDialog.stopAnimation();
            loadingDialog = null;
        }
    }

    protected void showErrorView() {
        if (errorLayout == null) {
            // A ViewStub can inflate only once and then leaves the view tree, so later calls only
            // toggle the inflated layout.
            errorViewStub.inflate();
            errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
            // Tapping the error view is the retry path back into loading.
            errorLayout.setOnClickListener(new MeActionClickListener(this));
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // While logged out, only "logout_refresh" has an effect, clearing the page; all other
        // strings are ignored.
        if (!AppUtils2.isLoggedIn()) {
            if ("logout_refresh".equals(event)) {
                showLoggedOut();
            }
            return;
        }
        switch (event) {
            case "order_refresh":
                // An order change refreshes just the counters instead of the whole user centre.
                presenter.getOrderCounter();
                break;
            case "refresh_article":
            case "refresh_user_icon":
                presenter.getUserIndex();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(OrderCounterVo counter) {
        // Counters may also arrive as an event, bypassing the handler, and update only the three
        // order labels.
        showOrderCounts(counter.getPendingNum(), counter.getExpressNum(), counter.getCommentNum());
    }

    /**
     * 登录成功后重新加载
     */
    @Subscribe
    public void onEventMainThread(UserLoginVo user) {
        // A login event means a stored user now exists, so reload takes the full-load path.
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回本页时刷新余额、订单数等
        if (!hidden && AppUtils2.isLoggedIn()) {
            presenter.getUserIndex();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is created in onCreateView right next to the EventBus registration, so a
        // non-null handler means there is a registration to undo.
        if (handler != null) {
            handler.release();
            EventBus.getDefault().unregister(this);
        }
        if (activityImage != null) {
            // Stops a pending coupon reset from running against a destroyed fragment.
            activityImage.removeCallbacks(couponResetTask);
        }
    }

    /**
     * Holds the fragment weakly, so a queued reply does not keep it alive; after release replies
     * are dropped.
     */
    static class MeHandler extends Handler {
        WeakReference<MeFragmentV2> fragmentRef;

        MeHandler(MeFragmentV2 fragment) {
            fragmentRef = new WeakReference<MeFragmentV2>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // After release fragmentRef is null, so this check drops late replies instead of
            // throwing.
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().dispatchMessage(msg);
            }
        }

        void release() {
            // Clearing and nulling both the reference and the field ends delivery for any messages
            // still queued.
            fragmentRef.clear();
            fragmentRef = null;
        }
    }
}
