/*
 * Runs a social screen as a two-page ViewPager: page 0 is a feed from followed users with a
 * recommended-users grid, and page 1 is a public square list with a banner carousel and a tag row.
 * Requests go out through SocialRequests, and replies come back as Messages to MessageHandler,
 * which hands them to handleMessageResult; it switches on msg.what to fill adapters, dots,
 * banners, like counts and follow labels. socialPage and squarePage are reset to 1 by the refresh
 * methods and raised by the load-more methods, which send the last loaded item's id as a cursor.
 * EventBus login, logout and "gotosquare" events switch tabs. onCreateView builds all views before
 * onViewCreated creates the presenter, so no request runs before its target views exist.
 */
package com.syrizo.kkshop.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.adapter2.AdsPagerAdapter;
import com.syrizo.kkshop.adapter4.RecommendAgentAdapter;
import com.syrizo.kkshop.adapter4.StrategyAdapter;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.activity.social.AssociationHomePageActivity;
import com.syrizo.kkshop.activity.social.ChoicePicActivity;
import com.syrizo.kkshop.activity.social.CommentActivity;
import com.syrizo.kkshop.activity.social.CreateAssociationActivity;
import com.syrizo.kkshop.activity.social.MemberRankAcitivity;
import com.syrizo.kkshop.activity.social.SocialActiveRankAcitivity;
import com.syrizo.kkshop.activity.social.SocialFollowerRankAcitivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.LogOutVo;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.user.RecommendAgentsVo;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.LoopViewPager;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.SerializableStore;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.drakeet.materialdialog.MaterialDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Also the listener for the follow buttons, comment and like actions, and avatar clicks raised by
 * the two adapters. Views registered with setOnClickListener(this) reach onSingleClick below.
 */
public class SocialFragment extends BaseFragment implements RecommendAgentAdapter.AgentFollowListener,
        StrategyAdapter.ItemActionListener, StrategyAdapter.ImageClickListener {
    private TextView tagTextView;
    private ListView socialListView;
    private List<TagVo> tagList;
    private ListView squareListView;
    StrategyAdapter squareAdapter;
    private StrategyAdapter socialAdapter;
    XRefreshView socialRefreshView;
    XRefreshView squareRefreshView;

    ImageView cursorImage;
    int screenWidth;
    boolean pendingFlag;
    /**
     * Tab index: 0 is the social page and 1 is the square page, matching the order of pageViews.
     * It is written in onPageSelected and read by the banner listener and by the like reply to
     * pick which list to update.
     */
    int currentTab = 0;
    /**
     * Shared by both banner pagers, so it holds whichever banner reported a selection last.
     */
    int selectedPage = 0; // 当前banner item的索引值
    int pendingCount = 0;
    /**
     * Created lazily by startAutoScroll, at most once.
     */
    Handler scrollHandler;
    /**
     * Tab index before the current selection; onPageSelected uses it as the start x of the cursor
     * slide.
     */
    private int lastPage;
    ViewPager mainPager;
    TabPageListener pageChangeListener;

    private View squareView; // 广场页面对应的子页面View
    private View socialView; // 社交页面对应的子页面View
    private GridView expertGrid; // 达人的Grid
    List<CarouselVo> carouselList; // 广告轮播列表

    RelativeLayout headerLayout; // 达人header的布局
    TextView timeView; // 时间View
    RoundImageView darenAvatar; // 达人头像
    TextView darenNameView; // 达人姓名
    TextView darenCommentsView; // 评论数Ｔｅｘｔ
    TextView darenLooksView; // 查看数Ｔｅｘｔ
    ImageView darenCommentsIcon; // 达人评论图标
    ImageView darenLookIcon; // 达人查看　图标


    private LinearLayout socialDotsLayout;
    private FrameLayout followRankLayout;
    private FrameLayout actionRankLayout;
    private LoopViewPager socialBannerPager;
    private AdsPagerAdapter socialBannerAdapter;
    private List<View> socialDots;
    LinearLayout topLayout; // 顶部的Layout
    TextView attentionTextView; // 顶部已关注
    TextView topSquareTextView; // 顶部广场
    private ImageView searchImage; // 搜索ImageView
    private ImageView cameraImage; // 相机ImageView
    private RecommendAgentAdapter recommendAdapter;
    private List<View> pageViews; // ViewPager 页面
    private FrameLayout associationRankLayout; // 申头排行区域View
    private FrameLayout myAssociationLayout;  // 我的申头区域View
    private FrameLayout createAssociationLayout; // 申头区域View

    private List<RecommendAgentsVo> recommendAgents;
    private TextView gotoSeeView;
    private ViewStub errorViewStub; // 错误页面的ViewSub
    private RelativeLayout errorLayout; // 错误页面
    private TextView emptyTipView; // 空内容View
    private LinearLayout emptyTipLayout; // 空提示区域View
    private boolean squareLoaded = false;


    // 广场广告轮播
    LoopViewPager squareBannerPager;
    private AdsPagerAdapter squareBannerAdapter;
    private List<View> squareDots;
    private LinearLayout squareDotsLayout;
    private LinearLayout squareTagContainer;
    TextView squareTextView; // 广场Textview
    private LinearLayout attentionLayout;
    private LinearLayout squareLayout;
    private Context context;
    private View rootView;
    private SocialRequests socialPresenter; // 请求类
    MaterialDialog releaseDialog; // 发送帖子Dialog

    List<CarouselVo> socialBannerList; // 顶部轮播列表
    List<StrategySummary> squareStrategyList;
    List<StrategySummary> socialStrategyList;

    /**
     * Created with the fragment, so replies are delivered on the thread that built it. It holds
     * the fragment only weakly.
     */
    private MessageHandler messageHandler = new MessageHandler(this);

    /**
     * Page counters start at 1; a reply that arrives while a counter is 1 replaces a list, and any
     * later page appends to it.
     */
    private int socialPage = 1;
    private int squarePage = 1;
    private int recommendPage = 1;

    /**
     * Drives banner auto-scroll; it is created once in startAutoScroll and cancelled in onDestroy.
     */
    private Timer scrollTimer; // 广告轮播定时器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_social_index, null);
        // Order matters: initTopViews inflates squareView and socialView and creates pageViews,
        // which the two list initialisers and the adds below depend on, and initCursor needs
        // topLayout.
        initTopViews(); // 初始化顶部View
        initSquareList(); // 初始化广场列表
        initSocialList(); // 初始化社交列表
        initCursor(); // 初始化游标
        // 将对应的views放入viewpager
        pageViews.add(socialView);
        pageViews.add(squareView);
        mainPager.setAdapter(new ViewPagerAdapter(pageViews));
        pageChangeListener = new TabPageListener();
        // Kept in a field so that the event handlers and the login redirect can run the tab logic
        // directly by calling onPageSelected.
        mainPager.setOnPageChangeListener(pageChangeListener);
        return rootView;
    }

    /**
     * Attached anew to a banner pager each time banner data arrives. It only recolours squareDots,
     * and only while the square tab is showing.
     */
    class BannerPageListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0 to match buildSquareDots, which highlights dot 0; because each banner reply
         * makes a new listener, the two stay in step after a reload.
         */
        private int lastPosition = 0;

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int positon) {

            selectedPage = positon;
            if (currentTab == 1) { // 广场处于显示状态便刷新顶部的轮播图
                // Example: moving from page 2 to page 3 resets dot 2 to normal, marks dot 3
                // pressed, and stores 3 for the next swap.
                squareDots.get(lastPosition).setBackgroundResource(R.drawable.home_ad_dot_normal);
                squareDots.get(positon).setBackgroundResource(R.drawable.home_ad_dot_pressed);
                lastPosition = positon;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * 页面切换监听器
     */
    class TabPageListener implements ViewPager.OnPageChangeListener {
        final SocialFragment fragment = SocialFragment.this;
        private int lastPosition = 0;

        /**
         * 当页面滚动的时设置
         * 达人区域为不可点击状态
         */
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Runs on every scroll callback, so the header's avatar, comment and look views stop
            // taking clicks during a swipe.
            setDarenClickable(false);
        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;

            // With two tabs each takes half the screen. Example: screenWidth 1080 gives one = 540,
            // so going from tab 0 to tab 1 slides the cursor from x 0 to x 540, and going back
            // slides it from 540 to 0.
            int one = screenWidth / 2;
            Log.i("width:", "w:" + one);
            currentTab = position;
            switch (position) {
                case 1:
                    // Both branches build the same animation; any position other than 1 falls into
                    // the case 0 branch.
                    animation = new TranslateAnimation(lastPage * one, Math.abs(one * position), 0, 0);
                    currentTab = position;
                    lastPage = position;
                    break;
                default:
                case 0:
                    animation = new TranslateAnimation(lastPage * one, Math.abs(one * position), 0, 0);
                    currentTab = position;
                    lastPage = position;
                    break;
            }

            // A TranslateAnimation does not move the view's layout, so fill-after is what keeps
            // the cursor under the new tab when the 300 ms slide ends.
            animation.setFillAfter(true);
            animation.setDuration(300);


            // The listener receives this page listener and the selected position.
            animation.setAnimationListener(new SocialTabAnimationListener(this, position));
            cursorImage.startAnimation(animation);


            // 如果出现在广场重新切换到社交页在重新加载数据
            if (socialStrategyList == null && position == 0 && recommendAgents == null) {
                // Social data is requested only when neither the posts nor the recommended users
                // have loaded yet. The loading overlay shown next is hidden again by
                // handleMessageResult when a reply arrives.
                refreshSocialPage(); // 刷新社交页面数据
                ((MainActivity) getActivity()).showLoading();
            }

            // The square reloads only while squareStrategyList is still null. A successful
            // first-page reply sets it, so later visits reuse the loaded list.
            if (squareStrategyList == null && position == 1) {
                refreshSquarePage(); // 刷新广场数据
                ((MainActivity) getActivity()).showLoading();
            }

            // 未登录时切换到社交页就进入登录界面
            if (position == 0 && !AppUtils2.isLoggedIn()) {
                ((MainActivity) getActivity()).hideLoading();
                // Hides the overlay that the social reload above may just have shown, then opens
                // login instead of staying on the social tab.
                Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                startActivity(intent);
                // The direct call updates currentTab, lastPage and the cursor straight away;
                // setCurrentItem then moves the pager itself to the square.
                onPageSelected(1);
                mainPager.setCurrentItem(1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * 初始化游标图片
     */
    private void initCursor() {
        cursorImage = (ImageView) rootView.findViewById(R.id.cursor);
        // View.post queues the task on the UI thread's message queue, so it runs after the current
        // layout pass rather than during onCreateView.
        topLayout.post(new SocialBannerLayoutTask(this));
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Paired with unregister in onDestroy. It lets the login, logout and "gotosquare" handlers
        // below receive events.
        EventBus.getDefault().register(this);
        // The presenter posts its results to messageHandler, so every reply ends up in
        // handleMessageResult on the handler's thread.
        socialPresenter = new SocialRequests(getActivity(), messageHandler);
        // Only the square loads at start; the social tab loads when it is selected or when a login
        // event arrives.
        refreshSquarePage();
    }


    private void initTopViews() {
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.relate01);
        timeView = (TextView) rootView.findViewById(com.imagezoom.R.id.time);
        darenAvatar = (RoundImageView) rootView.findViewById(R.id.index_daren_round_imageview);
        darenNameView = (TextView) rootView.findViewById(R.id.index_daren_name);
        darenCommentsView = (TextView) rootView.findViewById(R.id.index_daren_comments_textview);
        darenLooksView = (TextView) rootView.findViewById(R.id.index_daren_looks_textview);
        darenCommentsIcon = (ImageView) rootView.findViewById(R.id.index_daren_comments_imageview);
        darenLookIcon = (ImageView) rootView.findViewById(R.id.index_daren_look_imageview);

        mainPager = (ViewPager) rootView.findViewById(R.id.find_viewpager);

        topLayout = (LinearLayout) rootView.findViewById(R.id.social_index_top_linearlayout);
        squareTextView = (TextView) rootView.findViewById(R.id.social_top_square_textview);
        searchImage = (ImageView) rootView.findViewById(R.id.social_index_search_imageview);
        cameraImage = (ImageView) rootView.findViewById(R.id.social_index_carmer_imageview);
        errorViewStub = (ViewStub) rootView.findViewById(R.id.vs_error);

        attentionTextView = (TextView) rootView.findViewById(R.id.social_top_attention_textview);
        topSquareTextView = (TextView) rootView.findViewById(R.id.social_top_square_textview);

        // Both clicks reach onSingleClick, which branches on the view id.
        searchImage.setOnClickListener(this); // 设置搜索按钮事件
        cameraImage.setOnClickListener(this); // 设置相机按钮事件

        attentionLayout = (LinearLayout) rootView.findViewById(R.id.social_top_attention_linearlayout);
        squareLayout = (LinearLayout) rootView.findViewById(R.id.social_top_square_linearlayout);

        attentionLayout.setOnClickListener(this); // 设置关注的事件
        squareLayout.setOnClickListener(this); // 设置广场的事件

        // Must exist before onCreateView adds the two page views to it.
        pageViews = new ArrayList<View>();
        LayoutInflater factory = LayoutInflater.from(getActivity());
        squareView = factory.inflate(R.layout.activity_social_index_square, null);
        socialView = factory.inflate(R.layout.activity_social_index_social, null);

        // Both page layouts use the same id, but each lookup runs inside its own page view, so the
        // two fields get two separate refresh views.
        socialRefreshView = (XRefreshView) socialView.findViewById(R.id.custom_view);
        squareRefreshView = (XRefreshView) squareView.findViewById(R.id.custom_view);

        // Each refresh view allows pull-to-refresh and manual pull-to-load; setPullLoadEnable is
        // switched later by handleMessageResult based on how many items a reply holds.
        socialRefreshView.setMoveForHorizontal(true);
        socialRefreshView.setPullLoadEnable(true);
        socialRefreshView.setAutoLoadMore(false);
        socialRefreshView.setPullRefreshEnable(true);
        socialRefreshView.setXRefreshViewListener(new SocialRefreshListener(this));

        squareRefreshView.setMoveForHorizontal(true);
        squareRefreshView.setPullLoadEnable(true); // 设置允许上拉加载
        squareRefreshView.setAutoLoadMore(false);
        squareRefreshView.setPullRefreshEnable(true);
        squareRefreshView.setXRefreshViewListener(new SocialLoadMoreListener(this)); // 设定刷新监听器

        LogUtil.log("chc", "chc----head:squareRefresh" + squareRefreshView.hashCode());
    }


    /**
     * 初始化广场列表
     */
    private void initSquareList() {

        squareListView=(ListView)squareView.findViewById(R.id.square_listview);
        // A transparent cache colour hint stops the list from painting a solid colour behind rows
        // while it scrolls.
        squareListView.setCacheColorHint(0);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.activity_social_index_square_headerview,
                null);

        squareBannerPager = (LoopViewPager) headerView.findViewById(R.id.square_viewpager);
        squareTagContainer = (LinearLayout) headerView.findViewById(R.id.square_linearlayout);
        squareDotsLayout = (LinearLayout) headerView.findViewById(R.id.square_dos_linearyout);
        tagTextView = (TextView) headerView.findViewById(R.id.tag_txt);
        fansLayout = (LinearLayout) headerView.findViewById(R.id.ll_fans);
        memberLayout = (LinearLayout) headerView.findViewById(R.id.ll_member);
        memberLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        // A nonzero pageIndex sets the banner height to pageIndex * 330 / 750. Example: 1080 gives
        // 356400 / 750 = 475.2, which is cut to 475. A pageIndex of 0 leaves the layout's own
        // height.
        if (AppConfig.pageIndex != 0) {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) squareBannerPager.getLayoutParams();
            layoutParams1.height = (int) (AppConfig.pageIndex * 330D / 750);
            squareBannerPager.setLayoutParams(layoutParams1);
        }
        // Added before setAdapter, because older ListView versions reject headers added later. The
        // header takes list position 0, so adapter item i sits at list position i + 1, and the
        // like reply depends on this.
        squareListView.addHeaderView(headerView);

        squareAdapter = new StrategyAdapter(getActivity());

        // Avatar taps go to onImageClick, and comment and like actions go to onAction and
        // onActionAt.
        squareAdapter.setImageListener(this);
        squareAdapter.setActionListener(this);
        squareAdapter.setShowDivider(true);
        squareListView.setAdapter(squareAdapter);

        squareListView.setOnItemClickListener(new SocialStrategyItemClickListener(this));
    }

    private LinearLayout memberLayout;
    private LinearLayout fansLayout;

    /**
     * 显示标签列表
     */
    public void showTagList() {

        // The header title takes the first tag's title, and only when that title is non-empty;
        // otherwise the previous text stays.
        if (tagList != null && tagList.size() > 0 && !TextUtils.isEmpty(tagList.get(0).getTitle())) {
            tagTextView.setText(tagList.get(0).getTitle());
        }


        // The row is rebuilt from scratch on each call, so repeated tag replies do not add
        // duplicates. Unlike the title check, the loop needs tagList to be non-null.
        squareTagContainer.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.activity_social_index_square_horizonal_item, null);
            squareTagContainer.addView(view);

            ImageView imageView = (ImageView) view
                    .findViewById(R.id.social_horizonal_round_imageview2);
            AppUtils2.displayImage2(tagList.get(i).getImg(), imageView);
            TextView textView2 = (TextView) view.findViewById(R.id.tv);

            textView2.setText(tagList.get(i).getName());
            // The TagVo travels on the view itself, so one listener class serves every tag view.
            view.setTag(tagList.get(i));

            view.setOnClickListener(new TagClickListener());
        }
    }

    /**
     * Reads the TagVo stored on the clicked view by showTagList and opens it. The throttled base
     * class sits between the raw click and onClicked.
     */
    private class TagClickListener extends ThrottledClickListener {
        @Override
        public void onClicked(View v) {
            TagVo tag = (TagVo) v.getTag();

            AppUtils2.openTag(getActivity(), tag);
        }
    }

    /**
     * 点击图片的响应事件
     */
    @Override
    public void onImageClick(String id) {

        // When no user is logged in, any avatar opens that user's page. When a user is logged in,
        // tapping their own avatar does nothing.
        if (KKshopApplication.getInstance().getUserLoginVo() == null
                || !id.equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TaUserCenterActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * 点击评论
     */
    @Override
    public void onAction(String id) {
        // The branch depends only on AppConfig.debugMode: when it is true the comment screen opens
        // with the article id; otherwise the login screen opens.
        if (AppConfig.debugMode) {
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            intent.putExtra("articleId", id);
            startActivity(intent);

        } else {
            startActivity(new Intent(getActivity(), LoginMainActivity.class));
        }
    }

    /**
     * 点赞
     */
    @Override
    public void onActionAt(int position, String id) {
        // The position goes to the presenter and comes back as msg.arg1 in the like-success reply,
        // where it locates the row to repaint.
        if (AppConfig.debugMode) { // 点赞的逻辑
            socialPresenter.likeArticle(id, position); // 点赞的关键代码
        } else {
            startActivity(new Intent(getActivity(), LoginMainActivity.class));
        }
    }

    @Override
    public void onFollow(String id, int position) {
        // The grid position is sent with the request and comes back as msg.arg1 in the follow and
        // unfollow replies, where it picks the grid cell whose label changes.
        socialPresenter.followUser(id, position);
    }

    @Override
    public void onUnfollow(String id, int position) {
        socialPresenter.unfollowUser(id, position);
    }

    /**
     * 广场轮播的原点提示
     */
    private void buildSquareDots(List<CarouselVo> carousels) {
        // A fresh list and an emptied container each time, so the dot count always equals the
        // carousel size. Sizes are raw pixels: 20 x 20 with 5 px side margins and an equal weight.
        squareDots = new ArrayList<View>();
        squareDotsLayout.removeAllViews();
        for (int i = 0; i < carousels.size(); i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20, 1);
            layoutParams.setMargins(5, 0, 5, 0);
            dot.setLayoutParams(layoutParams);
            dot.setBackgroundResource(R.drawable.home_ad_dot_normal);
            // 将新建的点点添加进容器中
            squareDotsLayout.addView(dot);
            // 设置默认显示的图片
            if (i == 0) {
                // The first dot starts pressed because the pager shows page 0 first, and
                // BannerPageListener's lastPosition also starts at 0.
                dot.setBackgroundResource(R.drawable.home_ad_dot_pressed);
            }
            squareDots.add(dot);
        }
    }

    /**
     * 初始化社交页面
     */
    private void initSocialList() {

        // Builds the social page list. Unlike the square list, socialAdapter is not attached here;
        // the first-page posts reply attaches it.
        socialListView = (ListView) socialView.findViewById(R.id.social_listview);
        socialListView.setCacheColorHint(0);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.activity_social_index_social_headerview,
                null);
        socialBannerPager = (LoopViewPager) headerView.findViewById(R.id.social_viewpager);
        socialDotsLayout = (LinearLayout) headerView.findViewById(R.id.social_dos_linearyout);

        expertGrid = (MyGridView) headerView.findViewById(R.id.recommend_expert_grid);
        gotoSeeView = (TextView) headerView.findViewById(R.id.gotosee);

        followRankLayout = (FrameLayout) headerView.findViewById(R.id.social_header_follow_rank);
        actionRankLayout = (FrameLayout) headerView.findViewById(R.id.social_header_action_rank);
        associationRankLayout = (FrameLayout) headerView.findViewById(R.id.social_header_association_rank);
        myAssociationLayout = (FrameLayout) headerView.findViewById(R.id.social_header_my_association);
        createAssociationLayout = (FrameLayout) headerView.findViewById(R.id.social_header_create_association);

        emptyTipView = (TextView) headerView.findViewById(R.id.empty_tip);
        emptyTipLayout = (LinearLayout) headerView.findViewById(R.id.empty_tip_line);

        followRankLayout.setOnClickListener(this);
        actionRankLayout.setOnClickListener(this);
        associationRankLayout.setOnClickListener(this);
        myAssociationLayout.setOnClickListener(this);
        createAssociationLayout.setOnClickListener(this);
        gotoSeeView.setOnClickListener(this);

        // Same shape as the square banner: 0.44 equals 330 / 750. Example: pageIndex 1000 gives a
        // height of 440.
        if (AppConfig.pageIndex != 0) {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) socialBannerPager.getLayoutParams();
            layoutParams1.height = (int) (AppConfig.pageIndex * 0.44);
            socialBannerPager.setLayoutParams(layoutParams1);
        }
        socialListView.addHeaderView(headerView);

        // The recommended-users grid lives in the list header; its adapter is filled by the
        // recommended-users reply.
        recommendAdapter = new RecommendAgentAdapter(getActivity());
        recommendAdapter.setListener(this);
        expertGrid.setAdapter(recommendAdapter); // 达人列表
        // Social rows show their time and no divider, unlike the square rows.
        socialAdapter = new StrategyAdapter(getActivity());
        socialAdapter.setShowTime(true);
        socialAdapter.setShowDivider(false);
        socialAdapter.setImageListener(this);
        socialAdapter.setActionListener(this);
        socialListView.setOnItemClickListener(new SocialFeedItemClickListener(this));
    }



    /**
     * Hands the refresh view a scroll listener that holds this exact list object. Later pages are
     * appended with addAll, so the listener sees the list grow without being rebound.
     */
    public void bindRefreshListener(XRefreshView refreshView, List<StrategySummary> strategySummaries) {
        refreshView.setOnAbsListViewScrollListener(new SocialScrollListener(this, strategySummaries, refreshView));
    }

    /**
     * Turns clickability of the header's avatar, comment and look views on or off together.
     */
    public void setDarenClickable(boolean clickable) {
        darenCommentsView.setClickable(clickable);
        darenCommentsIcon.setClickable(clickable);
        darenLooksView.setClickable(clickable);
        darenLookIcon.setClickable(clickable);
        darenAvatar.setClickable(clickable);
    }

    /**
     * 透明度渐现动画
     *
     * @param view
     */
    public void fadeIn(View view) {
        // Fades from fully transparent to opaque over 1000 ms, with a SocialAnimatorListener
        // attached that holds this fragment.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addListener(new SocialAnimatorListener(this));
        alphaAnimator.start();
    }

    /**
     * 透明度o渐隐动画
     *
     * @param view
     */
    public void fadeOut(View view) {
        ObjectAnimator alphaAnimator = new ObjectAnimator();
        alphaAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(1000).start();
    }

    /**
     * 刷新社交页面
     */
    final void refreshSocialPage() {
        // Resets paging and sends an empty cursor, so the reply counts as page 1 and replaces the
        // feed.
        socialPage = 1;
        socialPresenter.loadMyFollow(socialPage, "");
    }

    /**
     * 刷新广场页面
     */
    public void refreshSquarePage() {
        // Resets paging before loadSquare, so the posts reply arrives with squarePage 1 and
        // replaces the square list instead of appending to it.
        squarePage = 1;
        socialPresenter.loadSquare();
    }

    /**
     * 社交页面轮播的原点提示
     */
    private void buildSocialDots(List<CarouselVo> carousels) {
        // Same as buildSquareDots but with 10 x 10 px dots.
        socialDots = new ArrayList<View>();
        socialDotsLayout.removeAllViews();
        for (int i = 0; i < carousels.size(); i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10, 1);
            layoutParams.setMargins(5, 0, 5, 0);
            dot.setLayoutParams(layoutParams);
            dot.setBackgroundResource(R.drawable.home_ad_dot_normal);
            // 将新建的点点添加进容器中
            socialDotsLayout.addView(dot);
            // 设置默认显示的图片
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.home_ad_dot_pressed);
            }
            socialDots.add(dot);
        }
    }

    @Override
    public void onSingleClick(View v) {
        // Clicks are routed by view id. Two ids share each rank screen: the social header item and
        // the square header item open the same activity.
        switch (v.getId()) {
            case R.id.social_index_search_imageview: // 搜索框
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.social_index_carmer_imageview: // 照相和发帖子动作
                // Posting requires a login. Without one, login opens with a goto_type extra naming
                // the post-release step.
                if (AppUtils2.isLoggedIn()) {
                    showReleaseDialog();
                } else {
                    ((MainActivity) getActivity()).hideLoading();
                    Intent i = new Intent();
                    i.putExtra("goto_type", "goto_ReleaseStrategy");
                    i.setClass(getActivity(), LoginMainActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.social_top_attention_linearlayout: // 关注按钮
                // The social tab needs a login; without one, the login screen opens and the pager
                // stays where it is.
                if (AppUtils2.isLoggedIn()) {

                    mainPager.setCurrentItem(0); // 选择社交部分
                } else {
                    ((MainActivity) getActivity()).hideLoading();
                    startActivity(new Intent(getActivity(), LoginMainActivity.class));
                }
                break;
            case R.id.social_top_square_linearlayout: // 广场按钮
                mainPager.setCurrentItem(1); // 选择广场部分
                break;
            case R.id.gotosee:
                mainPager.setCurrentItem(1); // 选择广场部分
                break;
            case R.id.social_header_follow_rank:    //达人排行榜
            case R.id.ll_member:
                Intent i1 = new Intent();
                i1.setClass(getActivity(), MemberRankAcitivity.class);
                startActivity(i1);
                break;
            case R.id.social_header_action_rank:    //活跃排行
                Intent i2 = new Intent();
                i2.setClass(getActivity(), SocialActiveRankAcitivity.class);
                startActivity(i2);
                break;
            case R.id.social_header_association_rank:   //粉丝排行榜
            case R.id.ll_fans:
                Intent i3 = new Intent();
                i3.setClass(getActivity(), SocialFollowerRankAcitivity.class);
                startActivity(i3);
                break;
            case R.id.social_header_my_association:
                Intent McAcitivity = new Intent();
                McAcitivity.setClass(getActivity(), AssociationHomePageActivity.class);
                startActivity(McAcitivity);
                break;
            case R.id.social_header_create_association:
                Intent IterraAcitivity = new Intent();
                IterraAcitivity.setClass(getActivity(), CreateAssociationActivity.class);
                startActivity(IterraAcitivity);
                break;
            default:
                break;
        }

    }

    /**
     * 显示发送帖子Dialog
     */
    private void showReleaseDialog() {

        // Nothing happens when no user is logged in or the user id is empty.
        final UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            // Drafts are stored per user under "temp.DAT" followed by the user id, so each account
            // sees only its own draft.
            final ReleaseModel rel = (ReleaseModel) SerializableStore
                    .loadObject(KKshopApplication.getInstance(), "temp.DAT"
                            + user.getId());

            // A draft is offered only when one was stored and its type is above 0; otherwise a new
            // post starts at the picture chooser.
            if (rel != null && rel.getType() > 0) {
                // The stored timestamp is divided by 1000 before formatting, so the formatter
                // receives seconds. Example: 90000 becomes 90.
                String time = DateUtils.formatDateTimeSeconds(rel.getTimestamp() / 1000);

                // The dialog is rebuilt on each call, so it reflects the current user's latest
                // draft and time.
                // title title的样子
                SpannableString title = new SpannableString("提示");
                title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //content 内容的样式
                SpannableString msg = new SpannableString("你有一条"
                        + (TextUtils.isEmpty(time) ? "" : time) + "未发布的内容存在临时草稿箱，是否恢复继续编辑？");
                msg.setSpan(new AbsoluteSizeSpan(14, true), 0, msg.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The confirm listener receives the loaded draft; the cancel listener receives
                // only this fragment.
                releaseDialog = new MaterialDialog(getActivity()).setCanceledOnTouchOutside(true).setTitle(title).setMessage(msg)
                        .setPositiveButton("确定", new SocialSendClickListener(this, rel)).setNegativeButton("取消", new SocialReleaseClickListener(this));
                releaseDialog.show();
            } else {// 发布新帖子
                AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "release");
                Intent i = new Intent();
                i.setClass(getActivity(), ChoicePicActivity.class);
                startActivity(i);
            }
        }
    }


    /**
     * Static, and it holds the fragment through a WeakReference, so queued replies do not keep a
     * destroyed fragment in memory; messages that arrive after the fragment is collected are
     * dropped.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<SocialFragment> fragmentRef;

        public MessageHandler(SocialFragment fragment) {
            fragmentRef = new WeakReference<SocialFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleMessageResult(msg);
            }
        }
    }


    /**
     * 页面数据返回的处理逻辑
     *
     * @param msg
     */
    public void handleMessageResult(Message msg) {
        // Every reply passes through here: first the loading overlay, the refresh views and the
        // error view, then the per-type handling.
        int type = msg.what;

        // On the social tab, replies 125, 126 and 128 (tags, square posts and square banner) leave
        // the overlay up, so a square reply cannot hide the overlay that a pending social load
        // showed. On the square tab, every reply hides it.
        if (mainPager.getCurrentItem() == 0) {
            if (type != 126 && type != 128 && type != 125) {
                ((MainActivity) getActivity()).hideLoading();
            }
        } else {
            ((MainActivity) getActivity()).hideLoading();
        }
        squareRefreshView.d();
        socialRefreshView.d();
        socialRefreshView.c();
        squareRefreshView.c();
        // The error page is hidden on every reply; only replies 122 and 505 show it again, and
        // only before the first square success.
        hideErrorView();
        switch (type) {
            case 1003: // 达人列表的内容

                // Recommended users: on page 1 the grid is cleared first, and later pages append
                // to it.
                recommendAgents = (List<RecommendAgentsVo>) msg.obj;
                if (socialPage == 1) {
                    recommendAdapter.clearItems();
                }
                recommendAdapter.addItems(recommendAgents);
                // Ten or more results mean more may exist. Example: 10 keeps pull-to-load on, and
                // 7 turns it off.
                if (recommendAgents.size() >= 10) {
                    socialRefreshView.setPullLoadEnable(true);
                } else {
                    socialRefreshView.setPullLoadEnable(false);
                }

                // Chains a second request. Trace: socialPage is 1, and recommendAgents is now
                // non-null, so loadMoreSocial raises socialPage to 2 and asks for recommended
                // users page 2. That reply has socialPage 2, so the chain stops.
                if (socialPage == 1) { // 如果是第1页的话，继续加载更多
                    loadMoreSocial();
                }


                break;
            case 128: // 广场轮播banner成功
                // Reply 128 fills the square banner. A null list skips the dots but is still given
                // to a new adapter.
                socialBannerList = (List<CarouselVo>) msg.obj;
                if (socialBannerList != null) {
                    buildSquareDots(socialBannerList); // 创建布点
                }
                squareBannerAdapter = new AdsPagerAdapter(getActivity(), socialBannerList);
                squareBannerPager.setAdapter(squareBannerAdapter);
                squareBannerPager.setOnPageChangeListener(new BannerPageListener());
                // Starts the timer only on the first banner reply; later replies reuse the running
                // timer.
                startAutoScroll(); // 开始滚动
                break;
            case 123: // 社交轮播banner成功
                // Reply 123 fills the social banner and dots the same way, but it does not start
                // auto-scroll.
                carouselList = (List<CarouselVo>) msg.obj;
                if (carouselList != null) {
                    buildSocialDots(carouselList); // 创建布点
                }
                socialBannerAdapter = new AdsPagerAdapter(getActivity(), carouselList);
                socialBannerPager.setAdapter(socialBannerAdapter);
                socialBannerPager.setOnPageChangeListener(new BannerPageListener());
                break;


            case 125:
                // Tag row: the header label is made visible and the row is rebuilt from msg.obj.
                tagTextView.setVisibility(View.VISIBLE);
                tagList = (List<TagVo>) msg.obj;
                showTagList(); // 显示标签内容
                break;
            case 126: // 广场数据加载成功的处理段
                // squareLoaded must be true before showNoticeGuide runs. Clearing firstLoad means
                // later failures show only a toast, not the error page.
                squareLoaded = true;
                showNoticeGuide();
                firstLoad = false;
                // Page 1 replaces the list and binds the scroll listener to the new list object.
                if (squarePage == 1) { // 如果是广场的第一页的内容
                    squareStrategyList = (List<StrategySummary>) msg.obj;
                    bindRefreshListener(squareRefreshView, squareStrategyList);
                    squareAdapter.setItems(squareStrategyList);
                    if (squareStrategyList.size() >= 10) {
                        squareRefreshView.setPullLoadEnable(true); // 设置允许上拉加载
                    } else {
                        squareRefreshView.setPullLoadEnable(false);
                    }

                } else {
                    // Later pages are appended to both the adapter and squareStrategyList, because
                    // refreshSquareAdapter and onActivityResult push squareStrategyList back into
                    // the adapter and would otherwise lose them.
                    List<StrategySummary> copies = (List<StrategySummary>) msg.obj;
                    squareAdapter.addItems(copies);
                    squareStrategyList.addAll(copies);
                    if (copies.size() >= 10) {
                        squareRefreshView.setPullLoadEnable(true);
                    } else {
                        squareRefreshView.setPullLoadEnable(false);
                    }

                }
                squareAdapter.notifyDataSetChanged();
                break;
            case 121: // 社交数据加载成功,为自己关注的达人所发的文章
                // Page 1 attaches the adapter to the list here. An empty result shows the empty
                // tip, and pull-to-load is left in whatever state it already had.
                if (socialPage == 1) {
                    socialStrategyList = (List<StrategySummary>) msg.obj;
                    if (socialStrategyList.size() == 0) {
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        socialListView.setAdapter(socialAdapter);

                    } else {
                        emptyTipLayout.setVisibility(View.GONE);
                        socialListView.setAdapter(socialAdapter);
                        if (socialStrategyList.size() >= 10) {
                            socialRefreshView.setPullLoadEnable(true); // 设置允许上拉加载
                        } else {
                            socialRefreshView.setPullLoadEnable(false);
                        }
                    }
                    socialAdapter.setItems(socialStrategyList);
                    bindRefreshListener(socialRefreshView, socialStrategyList);
                    socialAdapter.notifyDataSetChanged();
                } else {
                    // Later pages are appended to both the list and the adapter so they stay in
                    // step with each other; the same 10-item rule decides whether pull-to-load
                    // stays on.
                    List<StrategySummary> copies = (List<StrategySummary>) msg.obj;
                    socialStrategyList.addAll(copies); // 社交的数据进行累加
                    socialAdapter.addItems(copies);
                    socialAdapter.notifyDataSetChanged();
                    if (copies.size() >= 10) { // 如果返回的数大于等于10条那么就允许加载
                        socialRefreshView.setPullLoadEnable(true); // 设置允许上拉加载
                        socialRefreshView.setPullLoadEnable(true); // 设置允许上拉加载
                    } else { // 如果返回的数填写不足１０条那么就不允许上拉加载
                        socialRefreshView.setPullLoadEnable(false);
                    }
                }
                break;
            case 122: // 社交数据加载失败
                // Replies 122 and 505 show the error page only before the first square success.
                // isAdded guards getString, which needs an attached fragment.
                if (firstLoad) {
                    showErrorView();
                }
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.server_data_error));
                }

                break;
            case 119: // 点赞成功后的事件响应
                ToastUtil.showToast(context, "点赞成功"); // 提示点赞成功
                // msg.arg1 is the adapter index sent by onActionAt, and the header takes list
                // position 0. Example: arg1 4 gives list position 5; with the first visible
                // position at 3, the row is child 2, and its data is getItem(4).
                int likePosition = msg.arg1 + 1; // 列表带有header，需要加1
                StrategySummary summary;
                if (currentTab == 0) { // 当前在社交频道
                    summary = (StrategySummary) socialAdapter.getItem(likePosition - 1);
                    // Only a row that is on screen is repainted directly; off-screen rows pick up
                    // the model changes below when they are bound again.
                    if (likePosition >= socialListView.getFirstVisiblePosition()
                            && likePosition <= socialListView.getLastVisiblePosition()
                            && socialListView.getChildAt(
                                    likePosition - socialListView.getFirstVisiblePosition()).getTag() != null) {
                        StrategyAdapter.ViewHolder holder =
                                (StrategyAdapter.ViewHolder) socialListView
                                        .getChildAt(likePosition
                                                - socialListView.getFirstVisiblePosition())
                                        .getTag();
                        holder.getLikeImage().setImageResource(R.drawable.find_like_ed);
                        holder.getLikeCountText().setText(
                                String.valueOf(summary.getLike_count() + 1));
                    }
                } else { // 当前在广场频道进行点赞
                    summary = (StrategySummary) squareAdapter.getItem(likePosition - 1);
                    if (likePosition >= squareListView.getFirstVisiblePosition()
                            && likePosition <= squareListView.getLastVisiblePosition()
                            && squareListView.getChildAt(
                                    likePosition - squareListView.getFirstVisiblePosition()).getTag() != null) {
                        StrategyAdapter.ViewHolder holder =
                                (StrategyAdapter.ViewHolder) squareListView
                                        .getChildAt(likePosition
                                                - squareListView.getFirstVisiblePosition())
                                        .getTag();
                        holder.getLikeImage().setImageResource(R.drawable.find_like_ed);
                        holder.getLikeCountText().setText(
                                String.valueOf(summary.getLike_count() + 1));
                    }
                }
                // The model is updated after the repaint, so the count shown (old + 1) and the
                // stored count agree.
                summary.setIslike(true);
                summary.setLikeType(true);
                summary.setLike_count(summary.getLike_count() + 1);
                break;
            case 120:
                // 点赞失败
                String errorMsg = msg.obj.toString();
                ToastUtil.showToast(context, errorMsg);
                break;
            case 113: // 关注成功
                // msg.arg1 from onFollow is used directly as the child index; if no child exists
                // there, only the toast is shown.
                if (expertGrid.getChildAt(msg.arg1) != null) { // 如果达人页面还存在
                    HolderBaseAdapter.SparseViewHolder holder = (HolderBaseAdapter.SparseViewHolder) expertGrid.getChildAt(msg.arg1).getTag();
                    TextView followView = (TextView) holder.findView(R.id.add_attention);
                    followView.setText("已关注");
                }

                ToastUtil.showToast(getActivity(), msg.obj.toString());
                break;
            case 114:
                ToastUtil.showToast(getActivity(), msg.obj.toString());
                break;
            case 115: // 取消关注成功
                // Unfollow reverses the label to "+ 关注" on the same cell, found the same way as in
                // the follow reply.
                if (expertGrid.getChildAt(msg.arg1) != null) { // 如果达人页面还存在
                    HolderBaseAdapter.SparseViewHolder holder = (HolderBaseAdapter.SparseViewHolder) expertGrid.getChildAt(msg.arg1)
                            .getTag();
                    TextView followView = (TextView) holder.findView(R.id.add_attention);
                    AppUtils2.setRelativeSizeHtmlText("+ 关注", 0, 1, followView, 1.2f);
                }
                ToastUtil.showToast(getActivity(), msg.obj.toString());
                break;
            case 116:
                ToastUtil.showToast(getActivity(), msg.obj.toString());
                break;
            case 505: // 请求错误
                // Same first-load rule as reply 122, but the toast is centred and uses the
                // no-network text.
                if (firstLoad) {
                    showErrorView();
                }
                if (isAdded()) {
                    Toast toast = Toast
                            .makeText(getActivity(), getResources()
                                    .getString(R.string.no_net_work), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    private void startAutoScroll() {
        // Handler and timer are each created only once, so repeated banner replies do not stack
        // schedules.
        if (scrollHandler == null) {
            scrollHandler = new SocialBannerHandler(this);
        }
        if (scrollTimer == null) {
            scrollTimer = new Timer();
            // The first tick fires immediately and then every 3000 ms on the Timer's own
            // background thread, until onDestroy cancels it.
            scrollTimer.schedule(new SocialBannerTimerTask(this), 0, 3000);
        }
    }

    /**
     * Stays true until the first square posts reply; while true, failures show the full error
     * page.
     */
    private boolean firstLoad = true;

    /**
     * 显示通知消息面板
     */
    private void showNoticeGuide() {

        // Reached from the square posts reply and from becoming visible again. squareLoaded keeps
        // the guide from appearing before square data exists; the 100 ms delay lets the current
        // pass finish first.
        if (AppUtils2.isNoticeUnread("social_notice", getActivity()) && squareLoaded) {
            messageHandler.postDelayed(new SocialNoticeTask(this), 100);
        }
    }

    protected void hideErrorView() {
        // errorLayout stays null until the stub has been inflated, and then there is nothing to
        // hide.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    protected void showErrorView() {

        // A ViewStub can be inflated only once, so the first call inflates it and wires the reload
        // button, and later calls only toggle visibility.
        if (errorLayout == null && errorViewStub != null) {
            errorViewStub.inflate();
            errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
            rootView.findViewById(R.id.view).setVisibility(View.GONE);
            errorLayout.findViewById(R.id.reload).setOnClickListener(new SocialRetryClickListener(this));
        } else if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A refresh reloads the square only, from page 1.
     */
    protected void onRefresh() {
        refreshSquarePage();
    }

    private void refreshSquareAdapter() {
        // Pushes the retained square list back into the adapter when the fragment is shown again;
        // it does nothing before the first square load.
        if (squareStrategyList != null) {
            squareAdapter.setItems(squareStrategyList);
            squareAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载更多社交数据
     */
    final void loadMoreSocial() { // 加载社交列表

        // && binds tighter than ||, so this runs when there are posts or when recommended users
        // have loaded. The recommended-users path takes priority over the posts cursor.
        if (socialStrategyList != null && socialStrategyList.size() != 0 || recommendAgents != null) { // 当社交列表不为空或者达人数据不为空
            socialPage += 1;
            if (recommendAgents == null) { // 已有跟随达人
                // The cursor is the last loaded post's id. Example: socialPage 1 with the last id
                // 57 requests page 2 with "57".
                socialPresenter.loadMyFollow(socialPage, socialStrategyList.get(socialStrategyList.size() - 1).getId() + "");
            } else {
                socialPresenter.loadRecommendAgents(socialPage);
            }
        }
    }

    /**
     * 加载更多广场上的
     */
    final void loadMoreSquare() {
        // Needs at least one loaded square post to supply the cursor, and otherwise does nothing.
        if (squareStrategyList != null && squareStrategyList.size() > 0) {
            squarePage = squarePage + 1;
            socialPresenter.loadSquare(squarePage, squareStrategyList.get(squareStrategyList.size() - 1).getId() + "");
        }
    }

    /**
     * 接收文章详情页面返回的删除结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 159 refers to the square list and 200 to the social list. A result with
        // state true removes the returned position from that list and pushes the list back into
        // the adapter.
        if (requestCode == 159) {
            if (resultCode == Activity.RESULT_OK
                    && data.getBooleanExtra("state", false)) {
                // A missing position gives -1, and then nothing is removed.
                int position = data.getIntExtra("position", -1);
                if (position >= 0) {
                    squareStrategyList.remove(position);
                    squareAdapter.setItems(squareStrategyList);
                    squareAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK
                    && data.getBooleanExtra("state", false)) {
                int position = data.getIntExtra("position", -1);
                if (position >= 0) {
                    socialStrategyList.remove(position);
                    socialAdapter.setItems(socialStrategyList);
                    socialAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The stored context is what the like replies use for their toasts.
        if (activity != null) {
            context = activity; // 绑定上下文
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further banner ticks after the fragment is gone.
        EventBus.getDefault().unregister(this);

        if (scrollTimer != null) { // 销毁的时候取消定时器
            scrollTimer.cancel();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(LogOutVo outVo) {
        // Logout moves to the square and empties the feed in place. Because socialStrategyList
        // stays non-null, the tab listener will not reload it; the login handler below does.
        pageChangeListener.onPageSelected(1);
        mainPager.setCurrentItem(1);
        if (socialStrategyList != null) {
            socialStrategyList.clear();
            socialAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(UserLoginVo outVo) {
        // Login reloads the feed from page 1 and switches to the social tab, whose listener now
        // sees a logged-in user.
        refreshSocialPage();
        ((MainActivity) getActivity()).showLoading();
        pageChangeListener.onPageSelected(0);
        mainPager.setCurrentItem(0);

    }

    @Subscribe
    public void onEventMainThread(String event) { // 切换到广场页面
        // Only the exact string "gotosquare" switches tabs; other String events are ignored.
        if ("gotosquare".equals(event)) {
            pageChangeListener.onPageSelected(1);
            mainPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("chc", "chc----indexframOnpause");
        // Leaving the screen frees the image loader's memory cache and asks for a garbage
        // collection; hiding the fragment does the same.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 状态上隐藏和显示状态的回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log("chc", "chc----onHiddenChanged" + hidden);
        // Becoming visible re-checks the notice guide and re-pushes the square list into its
        // adapter.
        if (!hidden) { // 显示的状态
            showNoticeGuide();
            refreshSquareAdapter();
        } else { // 隐藏状态
            ImageLoader.getInstance().clearMemoryCache();
            System.gc();
        }
    }
}
