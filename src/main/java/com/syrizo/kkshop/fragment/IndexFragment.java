package com.syrizo.kkshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.store.ExperenceStoreListActivity;
import com.syrizo.kkshop.adapter2.AdsPagerAdapter;
import com.syrizo.kkshop.adapter2.CrazyAdapter;
import com.syrizo.kkshop.adapter2.IndexCarouselAdapter;
import com.syrizo.kkshop.adapter4.StrategyListAdapter;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.model.IndexCrazyItemVo;
import com.syrizo.kkshop.model.IndexVo;
import com.syrizo.kkshop.model.LogOutVo;
import com.syrizo.kkshop.model.Message.UnreadMessageEvent;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.RushBuyCountDownTimerView;
import com.syrizo.kkshop.ui.RushBuyCountDownTimerViewCopy;
import com.syrizo.kkshop.util.AppUpdater;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The Home tab: auto-scrolling banners, the navigation icons, the flash-sale strip, the famous-brand
 * banners and the overseas picks in the list itself, and the experts' articles in its footer, which
 * load page by page. Network replies and the banner timer reach the fragment as Messages through
 * handler2 and are applied in dispatchMessage.
 */
public class IndexFragment extends BaseFragment {

    Context context;
    private View rootView;
    private LayoutInflater inflater;
    Handler handler2;
    IndexPresenter indexPresenter;
    /**
     * Downloads the new version when the update dialog is confirmed.
     */
    AppUpdater helper;

    XRefreshView refreshView;
    ListView listView;
    View groupLayout;
    View topLayout;
    View topLine;
    View searchLayout;
    ImageView scanImage;
    ImageView messageImage;
    TextView searchText;
    View topTipView;
    private TextView messageCountText;
    private ViewStub errorViewStub;
    private RelativeLayout errorLayout;
    PopupWindow popupWindow;
    /**
     * True from the moment the progress popup is asked for until the first reply.
     */
    private boolean progressPending;

    private ViewPager bannerPager;
    List<CarouselVo> bannerList;
    ScheduledExecutorService bannerScheduler;
    DisplayImageOptions bannerDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_default)
            .showImageForEmptyUri(R.drawable.img_default)
            .showImageOnFail(R.drawable.img_default)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

    private LinearLayout navLayout;
    /**
     * Navigation icons by slot; the navigation is shown once every slot holds its bitmap.
     */
    SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
    /**
     * Retry counters of the navigation image slots 0 to 4; a pull-down zeroes them.
     */
    int headCount, firstCount, secondCount, thirdCount, fourthCount;

    View crazyLayout;
    RecyclerView crazyScrollView;
    private CrazyAdapter crazyAdapter;
    /**
     * Horizontal offset of the flash-sale strip when it was last touched.
     */
    int itemCount;
    RushBuyCountDownTimerView rushBuyTimer;
    RushBuyCountDownTimerViewCopy rushBuyTimerCopy;

    private TextView famousNameText;
    private LinearLayout famousContainer;
    private TextView overseaNameText;
    private IndexCarouselAdapter overseaAdapter;

    private TextView darenNameText;
    GridView footerListView;
    StrategyListAdapter darenAdapter;
    /**
     * The footer's position on screen, sampled while scrolling until it has come into view once.
     */
    int[] footerLocation = new int[2];
    boolean firstVisible = true;

    AccountSumParam pageParam;
    /**
     * Page of the expert articles last asked for; 1 is the page that comes with the home index.
     */
    int page = 1;
    /**
     * Number of expert articles after the first page, and after the last page loaded.
     */
    int initialCount, lastCount;
    /**
     * True during a pull-down, until the home index or a failure arrives; the list ignores
     * touches meanwhile.
     */
    boolean refreshing;

    private IndexVo indexVo;
    private boolean updateChecked;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_index_main, null);
        handler2 = new IndexHandler(this);
        indexPresenter = new IndexPresenter(getActivity(), handler2);
        helper = new AppUpdater(getActivity());
        initViews();
        EventBus.getDefault().register(this);

        showProgress();
        indexPresenter.loadAll();
        indexPresenter.loadPopupAds();
        return rootView;
    }

    private void initViews() {
        groupLayout = rootView.findViewById(R.id.index_group_layout);
        refreshView = (XRefreshView) rootView.findViewById(R.id.index_refresh_view);
        listView = (ListView) rootView.findViewById(R.id.index_listview);
        topLayout = rootView.findViewById(R.id.index_top_layout);
        topLine = rootView.findViewById(R.id.index_top_line);
        searchLayout = rootView.findViewById(R.id.index_search_layout);
        searchText = (TextView) rootView.findViewById(R.id.index_search_textview);
        scanImage = (ImageView) rootView.findViewById(R.id.index_scan_imageview);
        messageImage = (ImageView) rootView.findViewById(R.id.index_message_imageview);
        messageCountText = (TextView) rootView.findViewById(R.id.index_message_count);
        topTipView = rootView.findViewById(R.id.index_top_tip);
        errorViewStub = (ViewStub) rootView.findViewById(R.id.vs_error);

        searchLayout.setOnClickListener(new SearchClickListener(this));
        scanImage.setOnClickListener(new QrCodeClickListener(this));
        rootView.findViewById(R.id.index_message_layout).setOnClickListener(new MessageClickListener(this));
        topTipView.setOnClickListener(new IndexScrollToTopListener(this));
        topLayout.setOnTouchListener(new IndexNoopTouchListener(this));

        View headerView = inflater.inflate(R.layout.fragment_index_main_header, null);
        bannerPager = (ViewPager) headerView.findViewById(R.id.index_banner_viewpager);
        bannerPager.setOnTouchListener(new IndexBannerTouchListener(this));
        navLayout = (LinearLayout) headerView.findViewById(R.id.index_nav_layout);
        crazyLayout = headerView.findViewById(R.id.index_crazy_layout);
        rushBuyTimer = (RushBuyCountDownTimerView) headerView.findViewById(R.id.index_rush_buy_timer);
        rushBuyTimerCopy = (RushBuyCountDownTimerViewCopy) headerView.findViewById(R.id.index_rush_buy_timer_copy);
        crazyScrollView = (RecyclerView) headerView.findViewById(R.id.index_crazy_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        crazyScrollView.setLayoutManager(layoutManager);
        // CrazyAdapter's holders read the static context and width, so both are set before it is
        // given to the list.
        CrazyAdapter.context = getActivity();
        CrazyAdapter.screenWidth = AppUtils.getScreenWidth(getActivity());
        crazyAdapter = new CrazyAdapter();
        crazyScrollView.setAdapter(crazyAdapter);
        crazyScrollView.setOnTouchListener(new IndexScrollXTouchListener(this));
        famousNameText = (TextView) headerView.findViewById(R.id.index_famous_name);
        famousContainer = (LinearLayout) headerView.findViewById(R.id.index_famous_container);
        overseaNameText = (TextView) headerView.findViewById(R.id.index_oversea_name);

        View footerView = inflater.inflate(R.layout.fragment_index_main_footer, null);
        darenNameText = (TextView) footerView.findViewById(R.id.index_daren_name);
        footerListView = (GridView) footerView.findViewById(R.id.index_daren_gridview);
        darenAdapter = new StrategyListAdapter(getActivity());
        footerListView.setAdapter(darenAdapter);
        footerListView.setOnItemClickListener(new StrategyItemClickListener(this));
        footerListView.setOnTouchListener(new IndexFooterTouchListener(this));

        // Header and footer go in before the adapter, as older list views require.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        overseaAdapter = new IndexCarouselAdapter(getActivity(), new ArrayList<IndexActionItemVo>());
        listView.setAdapter(overseaAdapter);
        listView.setOnTouchListener(new IndexFragmentTouchListener(this));

        refreshView.setMoveForHorizontal(true);
        refreshView.setPullRefreshEnable(true);
        // Loading more waits for the first index; RefreshCompleteTask turns it on.
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new IndexRefreshListener(this));
        refreshView.setOnAbsListViewScrollListener(new IndexScrollListener(this));
    }

    /**
     * Retry after a failure: logs in again if needed (LoginClickListener) and reloads everything.
     */
    void reloadData() {
        hideErrorView();
        showProgress();
        indexPresenter.loadAll();
    }

    /**
     * After the user agreed to download the new version, the cached home answer that carried the
     * update notice is dropped.
     */
    void clearUpdateCache() {
        context.getSharedPreferences("AppIndex", Context.MODE_PRIVATE).edit().remove("app_index").apply();
    }

    /**
     * Posted by the banner scheduler every 3 seconds; turns the page on the main thread.
     */
    class BannerScrollTask implements Runnable {
        @Override
        public void run() {
            handler2.sendEmptyMessage(101);
        }
    }

    /**
     * Holds the fragment weakly, so a queued reply does not keep it alive.
     */
    static class IndexHandler extends Handler {
        WeakReference<IndexFragment> fragmentRef;

        IndexHandler(IndexFragment fragment) {
            fragmentRef = new WeakReference<IndexFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            IndexFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.dispatchMessage(msg);
            }
        }
    }

    void dispatchMessage(Message msg) {
        switch (msg.what) {
            // banner timer
            case 101:
                if (bannerList != null && bannerList.size() > 1) {
                    bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % bannerList.size());
                }
                break;
            case 137:
                refreshing = false;
                hideErrorView();
                hideProgress(true);
                showIndex((IndexVo) msg.obj);
                break;
            case 138:
                showDaren((List<StrategySummary>) msg.obj);
                break;
            case 139:
                showCrazy((IndexCrazyItemVo) msg.obj);
                break;
            case 259:
                showPopupAds((CarouselVo) msg.obj);
                break;
            case 0:
            case 505:
                refreshing = false;
                hideProgress(false);
                // A failed load-more asks for the same page next time.
                if (refreshView.c) {
                    page--;
                    refreshView.d();
                }
                if (indexVo == null) {
                    showErrorView();
                } else {
                    ToastUtil.show(getActivity(), getResources().getString(
                            msg.what == 505 ? R.string.no_net_work : R.string.server_data_error));
                }
                break;
        }
    }

    private void showIndex(IndexVo vo) {
        boolean firstShow = indexVo == null;
        indexVo = vo;
        // The expert articles start again from page 1 (RefreshCompleteTask asks for pageParam).
        page = 1;
        pageParam = new AccountSumParam();
        pageParam.setPage("1");
        firstVisible = true;
        saveStartAds(vo.getStart_page_imgCarouselVo());

        bannerList = vo.getBannerList();
        bannerPager.setAdapter(new AdsPagerAdapter(getActivity(), bannerList));
        startBannerScroll();

        loadNavigation(vo);

        IndexCrazyItemVo crazyAds = vo.getIndexCrazyItemVo();
        if (crazyAds != null) {
            crazyLayout.setVisibility(View.VISIBLE);
            AppUtils2.preloadImage(crazyAds.getImage(), bannerDisplayOptions, new IndexBackgroundLoadListener(this));
        }

        famousNameText.setText(vo.getFamous_name());
        addActionItems(vo.getFamousList());

        overseaNameText.setText(vo.getOverSeaSelected_name());
        List<IndexActionItemVo> overseaList = vo.getOverSeaSelectedList();
        overseaAdapter.setItems(overseaList != null ? overseaList : new ArrayList<IndexActionItemVo>());
        overseaAdapter.notifyDataSetChanged();

        darenNameText.setText(vo.getDaRen_name());
        List<StrategySummary> darenList = vo.getDaRenList();
        darenAdapter.setStrategies(darenList != null ? darenList : new ArrayList<StrategySummary>());
        initialCount = darenAdapter.getCount();
        lastCount = initialCount;
        listView.post(new IndexAdapterRefreshRunnable(this));

        showUnread(vo.getUnreadMessageNum());

        if (firstShow) {
            if (AppUtils2.isNoticeUnread("first_index_tip", getActivity())) {
                rootView.postDelayed(new FirstIndexTipRunnable(this), 500);
            } else {
                askForRating();
            }
        }
        checkVersion(vo);
        // Chat start-up, the first page of expert articles, and pulling turned on.
        refreshView.post(new RefreshCompleteTask(this));
    }

    /**
     * The splash screen shows this ad at the next start (StartActivity, SkipClickListener); without
     * one it shows none.
     */
    private void saveStartAds(CarouselVo ad) {
        SharedPreferences.Editor editor = context.getSharedPreferences("start_ads_index", Context.MODE_PRIVATE).edit();
        if (ad == null || TextUtils.isEmpty(ad.getImg())) {
            editor.putBoolean("is_clear", true);
        } else {
            editor.putBoolean("is_clear", false);
            editor.putString("img", ad.getImg());
            editor.putString("title", ad.getTitle());
            editor.putString("type", String.valueOf(ad.getType()));
            editor.putString("link", ad.getLink());
            editor.putString("share_title", ad.getShare_title());
            editor.putString("share_res_id", ad.getShare_res_id());
            editor.putString("share_content", ad.getShare_content());
            editor.putString("img_width", ad.getImg_width());
            editor.putString("img_height", ad.getImg_height());
        }
        editor.commit();
    }

    private void startBannerScroll() {
        if (bannerScheduler != null) {
            bannerScheduler.shutdown();
            bannerScheduler = null;
        }
        if (bannerList != null && bannerList.size() > 1) {
            bannerScheduler = Executors.newSingleThreadScheduledExecutor();
            bannerScheduler.scheduleAtFixedRate(new BannerScrollTask(), 3, 3, TimeUnit.SECONDS);
        }
    }

    /**
     * Loads the icons of up to five navigation entries, one listener per slot; the last one to
     * arrive shows the navigation. With more than five entries the slots can never fill the cache,
     * so the navigation is shown at once and each icon loads into its own view.
     */
    private void loadNavigation(IndexVo vo) {
        bitmapCache.clear();
        List<CarouselVo> navigation = vo.getNavigationVoList();
        if (navigation == null || navigation.isEmpty()) {
            navLayout.setVisibility(View.GONE);
            return;
        }
        if (navigation.size() > 5) {
            showNavigation(vo);
            return;
        }
        for (int i = 0; i < navigation.size(); i++) {
            CarouselVo item = navigation.get(i);
            ImageLoadingListener listener;
            switch (i) {
                case 0:
                    listener = new NavImageLoadListener0(this, item, bannerDisplayOptions, vo);
                    break;
                case 1:
                    listener = new NavImageLoadListener1(this, item, bannerDisplayOptions, vo);
                    break;
                case 2:
                    listener = new NavImageLoadListener2(this, item, bannerDisplayOptions, vo);
                    break;
                case 3:
                    listener = new IndexCarouselLoad3Listener(this, item, bannerDisplayOptions, vo);
                    break;
                default:
                    listener = new IndexCarouselLoad4Listener(this, item, bannerDisplayOptions, vo);
                    break;
            }
            AppUtils2.preloadImage(item.getImg(), bannerDisplayOptions, listener);
        }
    }

    void bindNavigation(IndexVo vo) {
        showNavigation(vo);
    }

    void showNavigation(IndexVo vo) {
        navLayout.removeAllViews();
        List<CarouselVo> navigation = vo.getNavigationVoList();
        for (int i = 0; i < navigation.size(); i++) {
            final CarouselVo item = navigation.get(i);
            View itemView = inflater.inflate(R.layout.fragment_index_main_nav_item, navLayout, false);
            ImageView navImage = (ImageView) itemView.findViewById(R.id.index_nav_imageview);
            if (bitmapCache.get(i) != null) {
                navImage.setImageBitmap(bitmapCache.get(i));
            } else {
                AppUtils2.displayImageWithOptions(item.getImg(), navImage, bannerDisplayOptions);
            }
            ((TextView) itemView.findViewById(R.id.index_nav_textview)).setText(item.getTitle());
            itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    AppUtils2.openCarouselLink(context, item);
                }
            });
            navLayout.addView(itemView);
        }
        navLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Target "1" is one wide banner, target "3" one banner on the left and two on the right; other
     * targets are not shown.
     */
    private void addActionItems(List<IndexActionItemVo> items) {
        famousContainer.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            IndexActionItemVo item = items.get(i);
            List<CarouselVo> banners = item.getList();
            if ("1".equals(item.getTarget()) && banners.size() > 0) {
                View view = inflater.inflate(R.layout.index_fragment_famous_04, famousContainer, false);
                AppUtils2.displayImageWithOptions(banners.get(0).getImg(),
                        (ImageView) view.findViewById(R.id.index_famous_01_imageview), bannerDisplayOptions);
                view.setOnClickListener(new IndexActionItemClick0(this, item));
                famousContainer.addView(view);
            } else if ("3".equals(item.getTarget()) && banners.size() > 2) {
                View view = inflater.inflate(R.layout.index_fragment_famous_02, famousContainer, false);
                ImageView left = (ImageView) view.findViewById(R.id.index_famous_02_left);
                ImageView rightTop = (ImageView) view.findViewById(R.id.index_famous_02_right01);
                ImageView rightBottom = (ImageView) view.findViewById(R.id.index_famous_02_right02);
                AppUtils2.displayImageWithOptions(banners.get(0).getImg(), left, bannerDisplayOptions);
                AppUtils2.displayImageWithOptions(banners.get(1).getImg(), rightTop, bannerDisplayOptions);
                AppUtils2.displayImageWithOptions(banners.get(2).getImg(), rightBottom, bannerDisplayOptions);
                left.setOnClickListener(new IndexActionItemImage0(this, item));
                rightTop.setOnClickListener(new IndexActionItemImage1(this, item));
                rightBottom.setOnClickListener(new IndexActionItemImage2(this, item));
                famousContainer.addView(view);
            }
        }
    }

    private void showCrazy(IndexCrazyItemVo item) {
        if (item == null || TextUtils.isEmpty(item.getGoods_id())) {
            return;
        }
        crazyLayout.setVisibility(View.VISIBLE);
        crazyAdapter.setItems(Collections.singletonList(item));
        crazyAdapter.notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the expert articles, later pages are added; a page that adds nothing steps
     * the page back and says there is no more.
     */
    private void showDaren(List<StrategySummary> list) {
        refreshView.d();
        if (page <= 1) {
            darenAdapter.setStrategies(list != null ? list : new ArrayList<StrategySummary>());
            initialCount = darenAdapter.getCount();
        } else if (list != null) {
            darenAdapter.addStrategies(list);
        }
        if (page > 1 && darenAdapter.getCount() == lastCount) {
            page--;
            ToastUtil.show(getActivity(), getResources().getString(R.string.no_more_data));
        } else if (page > 1) {
            topTipView.setVisibility(View.VISIBLE);
        }
        lastCount = darenAdapter.getCount();
        listView.post(new IndexAdapterRefreshRunnable(this));
    }

    private void showUnread(int count) {
        if (count > 0) {
            messageCountText.setText(count > 99 ? "99+" : String.valueOf(count));
            messageCountText.setVisibility(View.VISIBLE);
        } else {
            messageCountText.setVisibility(View.GONE);
        }
    }

    private void showPopupAds(CarouselVo ad) {
        if (ad == null || TextUtils.isEmpty(ad.getImg())) {
            return;
        }
        int width, height;
        try {
            width = Integer.parseInt(ad.getImg_width());
            height = Integer.parseInt(ad.getImg_height());
        } catch (NumberFormatException e) {
            return;
        }
        // The dialog's height is computed from the width, so an ad without a size is not shown.
        if (width > 0 && height > 0) {
            AppDialog.showAdsDialog(getActivity(), ad.getImg(), bannerDisplayOptions, width, height,
                    new CarouselClickCallback(this, ad));
        }
    }

    /**
     * Asks once per start until the user has answered (AppFeedbackListener stores "0").
     */
    private void askForRating() {
        SharedPreferences sp = context.getSharedPreferences("is_remain", Context.MODE_PRIVATE);
        if (!"0".equals(sp.getString("boolean", ""))) {
            AppDialog.showEvaluateDialog(getActivity(), new AppFeedbackListener(this));
        }
    }

    /**
     * Offers a newer version than the installed one, once per start; have_to_upgrade "1" makes the
     * dialog impossible to dismiss.
     */
    private void checkVersion(IndexVo vo) {
        if (updateChecked) {
            return;
        }
        updateChecked = true;
        if (!"1".equals(vo.getIs_need_update()) || vo.is_hotfix() || TextUtils.isEmpty(vo.getNew_version_number())) {
            return;
        }
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return;
        }
        if (TextUtils.isEmpty(versionName) || !AppUtils2.isGreater(vo.getNew_version_number(), versionName)) {
            return;
        }
        if ("1".equals(vo.getHave_to_upgrade())) {
            AppDialog.showVersionDialog(1, getActivity(), vo.getNew_version_number(), vo.getNew_version_size(),
                    vo.getNew_version_content(), new KeywordConfirmOn(this, vo.getNew_version_url()));
        } else {
            AppDialog.showVersionDialog(0, getActivity(), vo.getNew_version_number(), vo.getNew_version_size(),
                    vo.getNew_version_content(), new KeywordConfirmOff(this, vo.getNew_version_url()));
        }
    }

    /**
     * Shows the progress popup once the page is attached, hiding the content until a reply comes.
     */
    private void showProgress() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(inflater.inflate(R.layout.loading_dialog_layout, null),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new IndexPopupDismissListener(this));
        }
        progressPending = true;
        groupLayout.setVisibility(View.INVISIBLE);
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (progressPending && isAdded() && !isHidden() && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    private void hideProgress(boolean loaded) {
        progressPending = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            rootView.post(loaded ? new DismissProgressTask(this) : new DismissProgressTaskAlt(this));
        } else {
            groupLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    protected void showErrorView() {
        if (errorLayout == null && errorViewStub != null) {
            errorViewStub.inflate();
            errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
            errorLayout.setOnClickListener(new LoginClickListener(this));
        } else if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the store list; from the coffee link it goes on to the chosen store's drinks, from the
     * store link to the store's page.
     */
    private void openStoreList(boolean coffee) {
        Intent intent = new Intent(getActivity(), ExperenceStoreListActivity.class);
        intent.putExtra(coffee ? "coffeeindex" : "is_goto_experence", true);
        intent.putExtra("is_location_failed", !((MainActivity) getActivity()).getStoreSelected());
        startActivity(intent);
    }

    @Override
    public void onSingleClick(View v) {
        // Every tap on this page has its own listener class.
    }

    /**
     * Links opened anywhere (AppUtils2.openCarouselLink) that lead to the stores or the coffee shop;
     * a push or the closed message list asks for the unread count again.
     */
    @Subscribe
    public void onEventMainThread(String ev) {
        switch (ev) {
            case "gotocoffee2":
            case "gotocoffee_event":
                openStoreList(true);
                break;
            case "gotostore":
                openStoreList(false);
                break;
            case "reload_unread":
                indexPresenter.loadUnread();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(UnreadMessageEvent ev) {
        showUnread(ev.getUnreadNum());
    }

    /**
     * Prices and the unread count depend on the user, so the page reloads on login and logout.
     */
    @Subscribe
    public void onEventMainThread(UserLoginVo ev) {
        listView.post(new RefreshAllRunnable(this));
    }

    @Subscribe
    public void onEventMainThread(LogOutVo ev) {
        listView.post(new RefreshAllRunnable(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressPending = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bannerScheduler != null) {
            bannerScheduler.shutdown();
        }
        handler2.removeCallbacksAndMessages(null);
    }
}
