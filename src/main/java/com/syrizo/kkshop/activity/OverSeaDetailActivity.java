/*
 * Shows one country pavilion: a header with a background image, name, flag, counts, follow buttons
 * and category tabs, over a three-page ViewPager of goods grid, article grid and follower list.
 * The country request object and the follow request object are both built with the activity's
 * handler, and handleMessage3 reacts to results by msg.what. A successful result is stored in
 * country and passed to bindCountryData, which builds the header once and then merges each new
 * page into goodsByCate. listType records which list the last load was for, so errors roll back
 * the right page counter. The StickyLayout callbacks decide when the header may collapse and fade
 * its controls as it moves.
 */
package com.syrizo.kkshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.social.CommentActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter2.BannerPagerAdapter;
import com.syrizo.kkshop.adapter2.BannerPagerAdapter2;
import com.syrizo.kkshop.adapter2.FollowerAdapter;
import com.syrizo.kkshop.adapter2.GoodsAdapter;
import com.syrizo.kkshop.adapter4.StrategyListAdapter;
import com.syrizo.kkshop.callback.CountryPavilionApi;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.FollowerVo;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.overseas.CountryVo;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.StickyLayout;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverSeaDetailActivity extends BaseActivity implements View.OnClickListener,
        FollowerAdapter.OnFollowClickListener, StrategyListAdapter.StrategyActionListener,
        XListView.IXListViewListener, StickyLayout.GiveUpTouchEventListener, StickyLayout.HeaderChangeListener, StickyLayout.TouchEventListener {

    private LinearLayout goodsTab;
    private LinearLayout essayTab;
    private LinearLayout attentionTab;
    TextView goodsTitle;
    TextView essayTitle;
    TextView attentionTitle;
    private TextView addAttentionButton;
    private TextView cancelAttentionButton;
    private LinearLayout nameLayout;
    private TextView nameText;
    private ImageView flagImage;
    private ImageView exitButton;
    private ImageView shareButton;
    private ImageView topExitButton;
    private ImageView topShareButton;
    TextView goodsFlag;
    TextView essayFlag;
    TextView attentionFlag;
    private StickyLayout stickyLayout;
    private List<View> pagerHeaderViews;
    private BannerPagerAdapter2 bannerAdapter;
    /**
     * Which list the most recent load targets: 1 is articles, 2 is followers, and any other value
     * is goods.
     */
    int listType;

    CountryPavilionApi countryPresenter;
    CountryVo country;
    TextView goodsCountText;
    TextView articleCountText;
    TextView followerCountText;
    LinearLayout cateContainer;
    TextView selectedCateView;
    HorizontalScrollView cateScrollView;
    /**
     * Per-list cache of everything loaded so far, keyed by category name, "all" for goods without
     * a category, "article" and "fans"; each new page is appended to the cached list.
     */
    Map<String, List<GoodVo>> goodsByCate;
    /**
     * Next page per goods category, read and rolled back on failed loads when the goods request
     * had a category.
     */
    Map<String, Integer> pageByCate;
    String tags;
    private List<CarouselVo> carousels;
    private SocialRequests followPresenter;
    String lastArticleId;
    String currentCate;
    XRefreshView goodsRefresh;
    private String url;
    /**
     * False until the first successful load; until then a failed load hides the pager instead of
     * leaving an empty page on screen.
     */
    private boolean pageLoaded;
    int pendingOffset;
    int headerOffset;
    XRefreshView essayRefresh;

    int[] location = new int[2];
    int scrollY = 0;
    int lastScrollY = 0;
    int touchSlop = 0;

    ImageView countryImage;
    ImageView countryBlurImage;

    BannerPagerAdapter tabPagerAdapter;
    GoodsAdapter goodsAdapter;
    StrategyListAdapter essayAdapter;
    FollowerAdapter fansAdapter;
    List<GoodVo> goodsList;
    List<StrategySummary> essayList;
    List<FollowerVo> fansList;
    private ViewPager viewPager;
    GridView essayGrid;
    XListView fansListView;
    GridView goodsGrid;
    private List<View> pageViews;

    /**
     * Page counters start at 1 and are rolled back by one, never below zero, when a load fails.
     */
    int goodsPage = 1;
    int essayPage = 1;
    private int fansPage = 1;

    int pageNumber = 1;

    /**
     * Lets bindCountryData build the header, category tabs and carousel only on the first result;
     * later results only merge list pages.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.oversea_detail_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These maps and the request objects must exist before initViews and before any result
        // reaches the handler.
        goodsByCate = new HashMap<>();
        pageByCate = new HashMap<>();
        countryPresenter = new CountryPavilionApi(this, handler);
        followPresenter = new SocialRequests(this, handler);
        pagerHeaderViews = new ArrayList<>();

        initViews();

        // The raw url is shown at once, and only then turned into an absolute one for ImageLoader;
        // a relative value such as "img/a.jpg" becomes AppConfig.baseUrl + "img/a.jpg", while
        // "https:..." or "file:..." values stay as they are.
        url = getIntent().getStringExtra("url");

        if (!TextUtils.isEmpty(url)) {
            AppUtils2.displayImage2(url, countryImage);
            if (!TextUtils.isEmpty(url) && !url.startsWith("file:") && !url.startsWith("drawable:") && !url.startsWith("http:") && !url.startsWith("https:")) {
                url = AppConfig.baseUrl + url;
            }
            ImageLoader.getInstance().loadImage(url, new OverSeaDetailImageLoadListener(this));
        }

        // Defers the rest of the start-up work by 300 ms on the shared handler.
        handler.postDelayed(new OverSeaDetailInitTask(this), 300L);
    }

    /**
     * Needs country to hold a loaded result. Header parts run only while firstLoad is true; the
     * list part runs on every result and appends the new page to the cached list for its key, then
     * copies that into the list the adapter shows.
     */
    private void bindCountryData() {
        if (firstLoad) {
            final CountryVo vo = country;
            carousels = new ArrayList<>();

            // With no url from the intent, the country's background becomes the header image,
            // using the same relative-to-absolute rule as onCreate.
            if (TextUtils.isEmpty(url)) {
                url = country.getBackground();
            }
            AppUtils2.displayImage2(url, countryImage);

            if (!TextUtils.isEmpty(url) && !url.startsWith("file:") && !url.startsWith("drawable:") && !url.startsWith("http:") && !url.startsWith("https:")) {
                url = AppConfig.baseUrl + url;
            }
            ImageLoader.getInstance().loadImage(url, new OverSeaDetailBackgroundLoadListener(this));
            nameText.setText(vo.getName());
            AppUtils2.displayImage2(vo.getCountry_thumb(), flagImage);
            carousels.addAll(vo.getCarousellist());
            goodsCountText.setText(vo.getGoods_list_count());
            articleCountText.setText(vo.getArticle_list_count());
            followerCountText.setText(vo.getFollower_list_count());
            // A missing follow state only shows a notice, and the rest of the first load still
            // runs.
            if (vo.getIs_followed() == null) {
                ToastUtil.show(OverSeaDetailActivity.this, "系统繁忙");
            } else if (vo.getIs_followed().equals("true")) {
                addAttentionButton.setVisibility(View.GONE);
                cancelAttentionButton.setVisibility(View.VISIBLE);
            }
            // One tab view per category; the first is preselected and remembered so a later tap
            // can deselect it.
            for (int i = 0; i < vo.getCatesVoList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.overseas_goodscate, null);
                TextView tv = (TextView) view.findViewById(R.id.allcate);
                tv.setText(vo.getCatesVoList().get(i).getName());
                if (i == 0) {
                    tv.setSelected(true);
                    selectedCateView = tv;
                }
                tv.setOnClickListener(new OverSeaDetailCategoryTabClickListener(this, tv, i, vo));
                cateContainer.addView(view);
            }

            // Posted so the tab position is set after cateContainer has laid out the tabs just
            // added.
            cateContainer.post(new OverSeaDetailTabPositionTask(this, vo));

            // Each carousel entry gets a page view with its image and a fixed overlay drawable;
            // views and items are given to the adapter in the same order.
            for (int i = 0, n = vo.getCarousellist().size(); i < n; i++) {
                View tempView = LayoutInflater.from(this).inflate(R.layout.oversea_pager1_item, null);
                ImageView iv = (ImageView) tempView.findViewById(R.id.img);
                ImageView ov = (ImageView) tempView.findViewById(R.id.img1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(params);
                AppUtils2.displayImage2(vo.getCarousellist().get(i).getImg(), iv);
                ov.setImageResource(R.drawable.hot);
                pagerHeaderViews.add(tempView);
            }

            bannerAdapter = new BannerPagerAdapter2(this);
            bannerAdapter.setViews(pagerHeaderViews);
            bannerAdapter.setItems(carousels);
        }

        // Goods merge, for example with no category: 10 cached under "all" plus a new page of 10
        // gives 20 shown. A category not cached yet starts a fresh list, and a cached one gets the
        // page appended. goodsList is cleared and refilled in place, so the list object passed to
        // GoodsAdapter stays the same one.
        if (country.getGoods_list().size() > 0) {
            if (country.getCates() == null) {
                List<GoodVo> tempGoodsList = new ArrayList<>();
                if (goodsByCate.get("all") != null) {
                    tempGoodsList.addAll(goodsByCate.get("all"));
                }
                tempGoodsList.addAll(country.getGoods_list());
                goodsList.clear();
                goodsList.addAll(tempGoodsList);
                goodsByCate.put("all", tempGoodsList);
            } else if (goodsByCate.get(country.getCates()) == null) {
                List<GoodVo> tempGoodsList = new ArrayList<>();
                tempGoodsList.addAll(country.getGoods_list());
                goodsList.clear();
                goodsList.addAll(tempGoodsList);
                goodsByCate.put(country.getCates(), tempGoodsList);
            } else {
                List<GoodVo> tempGoodsList = new ArrayList<>();
                goodsList.clear();
                tempGoodsList.addAll(goodsByCate.get(country.getCates()));
                tempGoodsList.addAll(country.getGoods_list());
                goodsList.addAll(tempGoodsList);
                goodsByCate.put(country.getCates(), tempGoodsList);
            }
        } else if (listType != 1 && listType != 2) {
            ToastUtil.show(OverSeaDetailActivity.this, "没有更多数据");
        }
        if (country.getArticlelist() != null) {
            if (country.getArticlelist().size() > 0) {
                // The last article's id is kept as a string for the next article page request.
                lastArticleId = country.getArticlelist().get(country.getArticlelist().size() - 1).getId() + "";
                // articles and followers are cached in the same map as goods, hence the raw lists
                List tempEssayList = new ArrayList<>();
                if (goodsByCate.get("article") != null) {
                    tempEssayList.addAll(goodsByCate.get("article"));
                }
                tempEssayList.addAll(country.getArticlelist());
                essayList.clear();
                essayList.addAll(tempEssayList);
                if (essayAdapter != null) essayAdapter.setStrategies(essayList);
                goodsByCate.put("article", tempEssayList);
            } else {
                // An empty article page during an article load also stops further pull-to-load on
                // the article list.
                if (listType == 1) {
                    ToastUtil.show(OverSeaDetailActivity.this, "没有更多数据");
                    essayRefresh.setPullLoadEnable(false);
                }
            }
        }
        if (country.getFollowerlist() != null) {
            if (country.getFollowerlist().size() > 0) {
                List tmpList = new ArrayList<>();
                if (goodsByCate.get("fans") != null) {
                    tmpList.addAll(goodsByCate.get("fans"));
                }
                tmpList.addAll(country.getFollowerlist());
                fansList.clear();
                fansList.addAll(tmpList);
                goodsByCate.put("fans", tmpList);
            } else {
                if (listType == 2) {
                    ToastUtil.show(OverSeaDetailActivity.this, "没有更多数据");
                }
            }
        }
        // Adapters are created on the first result and only notified afterwards, since they were
        // given the activity's own list objects.
        if (essayAdapter == null) {
            essayAdapter = new StrategyListAdapter(this);
            essayAdapter.setStrategies(essayList);
            essayAdapter.setListener(this);
            essayGrid.setAdapter(essayAdapter);
        } else {
            essayAdapter.notifyDataSetChanged();
        }

        if (fansAdapter == null) {
            fansAdapter = new FollowerAdapter(this, fansList, this);
            fansListView.setAdapter(fansAdapter);
        } else {
            fansAdapter.notifyDataSetChanged();
        }

        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(this, goodsList);
            goodsGrid.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }

        // Item click listeners are set again on every result; each set replaces the previous one.
        fansListView.setOnItemClickListener(new OverSeaDetailFollowerItemClickListener(this));

        essayGrid.setOnItemClickListener(new OverSeaDetailStrategyItemClickListener(this));

        goodsGrid.setOnItemClickListener(new OverSeaDetailGoodsItemClickListener(this));

        firstLoad = false;

    }

    @Override
    public void handleMessage3(Message msg) {

        essayRefresh.postDelayed(new OverSeaDetailRefreshTask(this), 500L);
        fansListView.stopLoadMore();
        goodsRefresh.postDelayed(new OverSeaDetailDelayedTask(this), 500L);

        switch (msg.what) {
            // Shows the no_net_work string and rolls back the counter of the list that was loading
            // so the next load-more asks for the same page, for example essayPage 3 becomes 2. For
            // a goods load with a category, the stored page for currentCate minus one, such as 4
            // to 3, is stored back.
            case 505:
                if (!pageLoaded)
                    viewPager.setVisibility(View.GONE);
                showErrorView();
                if (listType == 1) {
                    if (essayPage > 0) {
                        essayPage--;
                    }
                } else if (listType == 2) {
                    if (fansPage > 0) {
                        fansPage--;
                    }
                } else {
                    if (country.getCates() == null) {
                        if (goodsPage > 0) {
                            goodsPage--;
                        }
                    } else {
                        if (pageByCate.get(currentCate) != null && pageByCate.get(currentCate) > 0) {
                            pageNumber = pageByCate.get(currentCate) - 1;
                            pageByCate.put(country.getCates(), pageNumber);
                        }
                    }
                }
                ToastUtil.show(OverSeaDetailActivity.this, getResources().getString(R.string.no_net_work));
                break;
            // Same rollback as the previous case, but with the server_data_error string.
            case 0:
                if (!pageLoaded)
                    viewPager.setVisibility(View.GONE);
                if (listType == 1) {
                    if (essayPage > 0) {
                        essayPage--;
                    }
                } else if (listType == 2) {
                    if (fansPage > 0) {
                        fansPage--;
                    }
                } else {
                    if (country.getCates() == null) {
                        if (goodsPage > 0) {
                            goodsPage--;
                        }
                    } else {
                        if (pageByCate.get(currentCate) != null && pageByCate.get(currentCate) > 0) {
                            pageNumber = pageByCate.get(currentCate) - 1;
                            pageByCate.put(country.getCates(), pageNumber);
                        }
                    }
                }
                showErrorView();
                ToastUtil.show(OverSeaDetailActivity.this, getResources().getString(R.string.server_data_error));
                break;
            // The first success makes the pager visible once; msg.obj must be a CountryVo.
            case 100:
                if (!pageLoaded) {
                    viewPager.setVisibility(View.VISIBLE);
                    pageLoaded = true;
                }
                hideErrorView();
                country = (CountryVo) msg.obj;
                bindCountryData();
                break;
            // msg.arg1 is a follower position; the first character of its relation string is
            // replaced by "1", so "01" becomes "11". The case below sets it to "0" the same way.
            case 113:
                fansList.get(msg.arg1).setRelation(fansList.get(msg.arg1).getRelation().replaceFirst(fansList.get(msg.arg1).getRelation().charAt(0) + "", "1"));
                fansAdapter.notifyDataSetChanged();
                ToastUtil.show(OverSeaDetailActivity.this, "已关注");
                break;
            case 114:
                ToastUtil.show(OverSeaDetailActivity.this, "关注失败");
                break;
            case 115:
                fansList.get(msg.arg1).setRelation(fansList.get(msg.arg1).getRelation().replaceFirst(fansList.get(msg.arg1).getRelation().charAt(0) + "", "0"));
                fansAdapter.notifyDataSetChanged();
                ToastUtil.show(OverSeaDetailActivity.this, "已取消");
                break;
            case 116:
                ToastUtil.show(OverSeaDetailActivity.this, "取消关注失败");
                break;
            // msg.arg1 is an article adapter position; the like count goes up by one, for example
            // 5 to 6, and the item is marked liked.
            case 119:
                int position = msg.arg1;
                StrategySummary summary = (StrategySummary) essayAdapter.getItem(position);
                summary.setIslike(true);
                summary.setLike_count(summary.getLike_count() + 1);
                summary.setIsLikeType(true);
                essayAdapter.notifyDataSetChanged();
                ToastUtil.show(OverSeaDetailActivity.this, "点赞成功");
                break;
            case 120:
                // msg.obj must be non-null, since its text becomes the notice.
                ToastUtil.show(OverSeaDetailActivity.this, msg.obj.toString());
                break;
            // These four cases handle the header follow buttons: success swaps which of the two
            // buttons is visible, failure only shows a notice.
            case 130:
                ToastUtil.show(OverSeaDetailActivity.this, "已关注");
                addAttentionButton.setVisibility(View.GONE);
                cancelAttentionButton.setVisibility(View.VISIBLE);
                break;
            case 131:
                ToastUtil.show(OverSeaDetailActivity.this, "关注失败");
                break;
            case 132:
                ToastUtil.show(OverSeaDetailActivity.this, "已取消");
                addAttentionButton.setVisibility(View.VISIBLE);
                cancelAttentionButton.setVisibility(View.GONE);
                break;
            case 133:
                ToastUtil.show(OverSeaDetailActivity.this, "取消关注失败");
                break;
            default:
                break;
        }
        hideLoading();
    }


    @SuppressLint("NewApi")
    protected void initViews() {
        stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
        stickyLayout.setOnGiveUpTouchEventListener(this);
        stickyLayout.setOnZDYTouchEventListener(this);
        stickyLayout.setOnHeaderChangeListener(this);
        topExitButton = (ImageView) findViewById(R.id.exit_oversea1);
        topShareButton = (ImageView) findViewById(R.id.share_oversea1);
        exitButton = (ImageView) findViewById(R.id.exit_oversea);
        shareButton = (ImageView) findViewById(R.id.share_oversea);
        nameLayout = (LinearLayout) findViewById(R.id.name_oversea);
        nameText = (TextView) findViewById(R.id.name_tv);
        flagImage = (ImageView) findViewById(R.id.flag);

        cateScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview);

        View essayView = LayoutInflater.from(this).inflate(R.layout.essay_listview, null);
        View followerView = LayoutInflater.from(this).inflate(R.layout.fans_listview, null);
        View goodsView = LayoutInflater.from(this).inflate(R.layout.goods_gridview, null);

        // Goods and article lists load more only by pulling up, through their XRefreshView
        // listeners; pull refresh is off.
        goodsRefresh = (XRefreshView) goodsView.findViewById(R.id.oversea_xrefreshview);
        goodsRefresh.setMoveForHorizontal(true);
        goodsRefresh.setPullLoadEnable(true);
        goodsRefresh.setPullRefreshEnable(false);
        goodsRefresh.setAutoLoadMore(false);
        goodsRefresh.a(true);
        goodsRefresh.setOnAbsListViewScrollListener(new OverSeaDetailScrollListener(this));
        goodsRefresh.setXRefreshViewListener(new OverSeaDetailLoadMoreListener(this));

        goodsTab = (LinearLayout) findViewById(R.id.goodslinear);
        essayTab = (LinearLayout) findViewById(R.id.essaylinear);
        attentionTab = (LinearLayout) findViewById(R.id.attentonlinear);
        goodsTitle = (TextView) findViewById(R.id.goodstotal);
        goodsTitle = (TextView) findViewById(R.id.goodstitle);
        essayTitle = (TextView) findViewById(R.id.essaytitle);
        attentionTitle = (TextView) findViewById(R.id.attentontitle);
        addAttentionButton = (TextView) findViewById(R.id.add_attention);
        cancelAttentionButton = (TextView) findViewById(R.id.cancel_attention);

        goodsFlag = (TextView) findViewById(R.id.goodsflag);
        essayFlag = (TextView) findViewById(R.id.essayflag);
        attentionFlag = (TextView) findViewById(R.id.attentionflag);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        essayGrid = (GridView) essayView.findViewById(R.id.essay_gridview);

        essayRefresh = (XRefreshView) essayView.findViewById(R.id.custom_view);
        essayRefresh.setMoveForHorizontal(true);
        essayRefresh.setPullLoadEnable(true);
        essayRefresh.setAutoLoadMore(false);
        essayRefresh.setPullRefreshEnable(false);
        essayRefresh.setXRefreshViewListener(new OverSeaDetailRefreshListener(this));


        // The follower list uses this activity as its XListView listener, so its pulls reach
        // onLoadMore.
        fansListView = (XListView) followerView.findViewById(R.id.fans_listview);
        goodsGrid = (GridView) goodsView.findViewById(R.id.goodsgrid);

        fansListView.setPullLoadEnable(true);
        fansListView.setPullRefreshEnable(false);
        fansListView.setXListViewListener(this);

        // These count views must be found before resetTabStyle, which recolours them.
        goodsCountText = (TextView) findViewById(R.id.goodstotal);
        articleCountText = (TextView) findViewById(R.id.essaytotal);
        followerCountText = (TextView) findViewById(R.id.attentontotal);
        cateContainer = (LinearLayout) findViewById(R.id.add_cate);

        goodsList = new ArrayList<>();
        essayList = new ArrayList<>();
        fansList = new ArrayList<>();
        // After every tab is reset to its plain style, the goods tab is styled as selected to
        // match page 0.
        resetTabStyle();
        goodsTab.setOnClickListener(this);
        essayTab.setOnClickListener(this);
        attentionTab.setOnClickListener(this);
        topExitButton.setOnClickListener(this);
        topShareButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addAttentionButton.setOnClickListener(this);
        cancelAttentionButton.setOnClickListener(this);

        pageViews = new ArrayList<>();
        pageViews.add(goodsView);
        pageViews.add(essayView);
        pageViews.add(followerView);
        tabPagerAdapter = new BannerPagerAdapter(this, pageViews);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setCurrentItem(0);
        goodsFlag.setVisibility(View.VISIBLE);
        goodsTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.good_selected), null, null, null);
        goodsTitle.setTextColor(getResources().getColor(R.color.country_txt));
        goodsCountText.setTextColor(getResources().getColor(R.color.country_txt));
        viewPager.setOnPageChangeListener(new OverSeaDetailPageChangeListener(this));
        countryImage = (ImageView) findViewById(R.id.country);

        countryBlurImage = (ImageView) findViewById(R.id.country_blur);

        essayGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fansListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        goodsGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @Override
    public void onHeaderChanged(int offset) {
        float alpha = (100 - offset * 2) / 100f;
        exitButton.setAlpha(alpha < 0 ? -alpha : alpha);
        addAttentionButton.setAlpha(alpha < 0 ? -alpha : alpha);
        cancelAttentionButton.setAlpha(alpha < 0 ? -alpha : alpha);
        countryBlurImage.setAlpha(alpha < 0 ? -alpha : 0);
        nameLayout.setAlpha(alpha < 0 ? -alpha : 0);
        if (alpha <= 0) {
            exitButton.setImageResource(R.drawable.back_white);
            addAttentionButton.setTextColor(getResources().getColor(R.color.white));
            cancelAttentionButton.setTextColor(getResources().getColor(R.color.white));
            addAttentionButton.setBackgroundResource(R.drawable.shape_oversea_white);
            cancelAttentionButton.setBackgroundResource(R.drawable.shape_oversea_white);
        } else {
            exitButton.setImageResource(R.drawable.back);
            addAttentionButton.setTextColor(getResources().getColor(R.color.common_01));
            cancelAttentionButton.setTextColor(getResources().getColor(R.color.common_01));
            addAttentionButton.setBackgroundResource(R.drawable.shape);
            cancelAttentionButton.setBackgroundResource(R.drawable.shape);
        }
    }


    /**
     * Resets every tab to its plain look; the caller then styles the selected tab.
     */
    public void resetTabStyle() {
        goodsFlag.setVisibility(View.INVISIBLE);
        essayFlag.setVisibility(View.INVISIBLE);
        attentionFlag.setVisibility(View.INVISIBLE);
        goodsTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.good), null, null, null);
        essayTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.essay1), null, null, null);
        attentionTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fllower1), null, null, null);

        goodsTitle.setTextColor(getResources().getColor(R.color.common_02));
        goodsCountText.setTextColor(getResources().getColor(R.color.common_01));
        essayTitle.setTextColor(getResources().getColor(R.color.common_02));
        articleCountText.setTextColor(getResources().getColor(R.color.common_01));
        followerCountText.setTextColor(getResources().getColor(R.color.common_01));
        attentionTitle.setTextColor(getResources().getColor(R.color.common_02));
    }


    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        if (StickyLayout.headerState == 2) {
            Log.i("TEST", "giveupTouchEvent2");
        } else {
            Log.i("TEST", "giveupTouchEvent1");
            topShareButton.setVisibility(View.GONE);
            topExitButton.setVisibility(View.GONE);
        }
        return false;
    }


    @Override
    public boolean shouldGiveUp(MotionEvent event) {
        // give up only when the list of the current page is scrolled to its top
        if (goodsGrid.getFirstVisiblePosition() == 0) {
            View firstRowView = goodsGrid.getChildAt(0);
            if (firstRowView != null && firstRowView.getTop() >= 0 && viewPager.getCurrentItem() == 0) {
                return true;
            }
        }
        if (essayGrid.getFirstVisiblePosition() == 0) {
            View firstRowView = essayGrid.getChildAt(0);
            if (firstRowView != null && firstRowView.getTop() >= 0 && viewPager.getCurrentItem() == 1) {
                return true;
            }
        }
        if (fansListView.getFirstVisiblePosition() == 0) {
            View firstRowView = fansListView.getChildAt(0);
            if (firstRowView != null && firstRowView.getTop() >= 0 && viewPager.getCurrentItem() == 2) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.goodslinear:
                viewPager.setCurrentItem(0);
                break;

            case R.id.essaylinear:
                viewPager.setCurrentItem(1);
                break;

            case R.id.attentonlinear:
                viewPager.setCurrentItem(2);
                break;

            case R.id.exit_oversea1:
            case R.id.exit_oversea:
                onBackPressed();
                break;

            case R.id.share_oversea1:
            case R.id.share_oversea:
                ShareInfoVo shareInfo = new ShareInfoVo();
                shareInfo.setShareUrl("http://shop.example");
                shareInfo.setTitle("KK馆");
                shareInfo.setShareContent("kk的东西还是不错的哦，亲 ！快进来看看吧");
                shareInfo.setImgUrl("http://imgcache.mysodao.com/img1/M01/B7/7A/CgAPC09U0tT5lgbxAAE9-CD9LwI196_200x0x1.JPG");
                break;

            // The follow and unfollow requests use the country name as the tag and run only when
            // AppConfig.debugMode is true; otherwise the login screen opens. country must already
            // be loaded.
            case R.id.add_attention:
                if (AppConfig.debugMode) {
                    followPresenter.followTags(new String[]{country.getCountry_name()});
                } else {
                    ToastUtil.show(OverSeaDetailActivity.this, "需要登录哦亲");
                    startActivity(new Intent(OverSeaDetailActivity.this, LoginMainActivity.class));
                }
                break;

            case R.id.cancel_attention:
                if (AppConfig.debugMode) {
                    followPresenter.unfollowTags(new String[]{country.getCountry_name()});
                } else {
                    ToastUtil.show(OverSeaDetailActivity.this, "需要登录哦亲");
                    startActivity(new Intent(OverSeaDetailActivity.this, LoginMainActivity.class));
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRefresh() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }


    @Override
    public void onLoadMore() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                listType = 2;
                country = new CountryVo();
                country.setCates2("fans");
                fansPage++;
                country.setPage(fansPage + "");
                country.setTags(tags);
                countryPresenter.loadCountry(country);
                break;
        }
    }


    @Override
    public void onProfileClick(String articleId) {
        Intent intent = new Intent();
        intent.setClass(OverSeaDetailActivity.this, CommentActivity.class);
        intent.putExtra("articleId", articleId);
        startActivity(intent);
    }


    @Override
    public void onReply(String articleId, int position) {
        if (AppUtils2.isLoggedIn()) {
            followPresenter.likeArticle(articleId, position);
        } else {
            ToastUtil.show(OverSeaDetailActivity.this, "请先登录");
            startActivity(new Intent(OverSeaDetailActivity.this, LoginMainActivity.class));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFollow(int position) {

        if (AppConfig.debugMode) {

            if (!(fansList.get(position).getId() + "").equals(KKshopApplication.getInstance().getUserLoginVo().getId())) {
                followPresenter.followUser(fansList.get(position).getId() + "", position);
            } else {
                ToastUtil.show(getApplicationContext(), "不能关注自己哦");
            }
        } else {
            startActivity(new Intent(OverSeaDetailActivity.this, LoginMainActivity.class));
        }
    }


    @Override
    public void onUnfollow(int position) {
        if (AppConfig.debugMode) {
            followPresenter.unfollowUser(fansList.get(position).getId() + "", position);
        } else {
            startActivity(new Intent(OverSeaDetailActivity.this, LoginMainActivity.class));
        }
    }
}
