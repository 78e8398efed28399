/*
 * Shows the VIP page: a list whose header holds privilege and data links, activity images and a
 * handle-or-give area, with goods rows below that load page by page. onCreateView sets up
 * XRefreshView, builds the header, creates VipHandler and the ShopApi2 presenter, then requests
 * page 1 and shows a loading dialog. Replies arrive as Messages on VipHandler, which passes them
 * to dispatchMessage. A 126 binds the header and the first goods, a 127 appends goods, and a 0 or
 * 505 becomes an error view or a toast. pageNumber and retryCount are shared by the load-more
 * listener and dispatchMessage.
 */
package com.syrizo.kkshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.adapter.VipGoodsAdapter;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.model.vip.VipGoodsVo;
import com.syrizo.kkshop.model.vip.VipIndexVo;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VipFragmentl extends BaseFragment {

    private RelativeLayout errorLayout;
    private View rootView;
    private LayoutInflater inflater;
    private ViewStub errorViewStub;
    private int pendingState = 0;
    private VipHandler handler;
    private LoadingDialog loadingDialog;
    XRefreshView refreshView;
    private List<CarouselVo> carouselList = new ArrayList<CarouselVo>();
    /**
     * The page last requested. It rises before a load-more and falls back if that load fails, so
     * the next load-more asks for the same page. For example, if page 2 fails, the value returns
     * to 1 and the next load-more requests 2 again.
     */
    int  pageNumber = 1;
    /**
     * Set to 1 while a load-more is the latest request and to 0 otherwise. dispatchMessage uses it
     * to choose between the error view and a toast, then resets it.
     */
    int retryCount = 0;
    private LinearLayout privilegeLayout;
    private VipIndexVo vipIndexVo;
    private LinearLayout vipDataLayout;
    private VipGoodsAdapter goodsAdapter;
    private LinearLayout backgroundLayout;
    private ListView listView;
    /**
     * Request parameters shared by index and goods requests. loadFirstPage creates it on demand
     * and reloadData replaces it; only the page field is set in this class.
     */
    AccountSumParam accountSumParam;
    private View headerView;
    private LinearLayout actionContainer;
    private LinearLayout activityLayout;

    private TextView activityNameView;
    private TextView activityTitleView;
    private LinearLayout handleLayout;
    private LinearLayout giveLayout;
    private TextView vipNameView;
    private TextView vipTitleView;
    /**
     * Sends the network requests and replies through handler. It must exist before loadFirstPage
     * or any load-more runs.
     */
    ShopApi2 accountSumPresenter;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // The inflater field comes from the activity and is set before initViews, which uses it
        // for the header. The parameter inflates only the root layout.
        this.inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent; the framework attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_vip_index_list, null);
        errorViewStub = (ViewStub) rootView.findViewById(R.id.vs_error);
        refreshView  = (XRefreshView) rootView.findViewById(R.id.me_fragment_refresh_view);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPullRefreshEnable(true);
        refreshView.setAutoLoadMore(false);
        // Needed for onEventMainThread to receive strings; it pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        refreshView.setAutoRefresh(false);
        refreshView.a(true);
        // Image loading pauses while the list is dragged or flinging and resumes once scrolling
        // stops.
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // 手指触摸滚动
                    ImageLoader.getInstance().pause();
                } else if (i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    // 惯性滚动
                    ImageLoader.getInstance().pause();

                } else {
                    // 停止滚动
                    ImageLoader.getInstance().resume();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                //重置分页参数
                pageNumber = 1;
                // A pull-down refresh reloads the index. The goods are then replaced through
                // showVipIndex.
                loadFirstPage();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page rises before the request and retryCount is set to 1. A failure reply
                // can then undo the step and show a toast instead of the error view.
                pageNumber++;
                retryCount = 1;
                accountSumParam.setPage(String.valueOf(pageNumber));
                accountSumPresenter.getVipGoodsList(accountSumParam);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
        // Order matters here. initViews needs rootView and the inflater field, the handler must
        // exist before ShopApi2 takes it, and loadFirstPage calls accountSumPresenter, which is
        // null until the line above.
        initViews();
        handler = new VipHandler(this);
        accountSumPresenter = new ShopApi2(getActivity(), handler);
        loadFirstPage();
        // Shown after the request is sent; every reply through dispatchMessage hides it.
        showLoading();
        return rootView;
    }

    /**
     * Starts an index load from page 1; the reply is message 126 or a failure code. retryCount is
     * not changed here.
     */
    final void loadFirstPage() {
        pageNumber = 1;
        if (accountSumParam == null) {
            accountSumParam = new AccountSumParam();
        }
        accountSumParam.setPage(String.valueOf(pageNumber));
        accountSumPresenter.getVipIndex(accountSumParam);
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "");
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists, so dispatchMessage can call it for every reply. Because
     * the reference is dropped, the next showLoading builds a new dialog.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.stopAnimation();
            loadingDialog = null;
        }
    }

    /**
     * hide error view layout
     */
    protected void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * showErrorView
     */
    protected void showErrorView() {
        // A ViewStub inflates only once. The first call inflates it, which makes the layout
        // visible, and wires the retry click; later calls only make the stored layout visible
        // again.
        if (errorLayout == null && errorViewStub != null) {
            errorViewStub.inflate();
            errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
            errorLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    pendingState = 0;
                    reloadData();
                }
            });
        } else {
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Retry from the error view. It builds a new parameter object with the current pageNumber,
     * sends a new index request and shows the loading dialog again.
     */
    protected void reloadData() {
        accountSumParam = new AccountSumParam();
        accountSumParam.setPage(String.valueOf(pageNumber));
        accountSumPresenter.getVipIndex(accountSumParam);
        showLoading();
    }

    @Override
    public void onSingleClick(View view) {
        // Back finishes the host activity. Each of the two panels wraps a link and title from
        // vipIndexVo in a CarouselVo and opens it; vipIndexVo is set only when message 126
        // arrives.
        switch (view.getId()) {
            case R.id.imgbcak:
                getActivity().finish();
                break;
            case R.id.ll_vip_privilege:
                CarouselVo linkVo = new CarouselVo();
                linkVo.setLink(vipIndexVo.getSviplink());
                linkVo.setTitle(vipIndexVo.getSviptitle());
                AppUtils2.openCarouselLink(getActivity(), linkVo);
                break;
            case R.id.ll_vip_data:
                CarouselVo viplink = new CarouselVo();
                viplink.setLink(vipIndexVo.getVipdatalink());
                viplink.setTitle(vipIndexVo.getVipdatatitle());
                AppUtils2.openCarouselLink(getActivity(), viplink);
                break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment. The weak reference lets the
     * fragment be collected while messages are still queued.
     */
    public static class VipHandler extends Handler {
        WeakReference<VipFragmentl> handlerRef;

        public VipHandler(VipFragmentl activity) {
            handlerRef = new WeakReference<VipFragmentl>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped after release, or once the fragment has been collected.
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().dispatchMessage(msg);
            }
        }

        /**
         * Called from onDestroy. Afterwards handlerRef is null and every later reply is ignored.
         */
        public void release() {
            handlerRef.clear();
            handlerRef = null;
        }
    }

    /**
     * Builds the list header; rootView and the inflater field must already be set.
     */
    public void initViews(){
        listView =  (ListView) rootView.findViewById(R.id.vip_index_listview);
        headerView = inflater.inflate(R.layout.vip_index_headerview,null);
        privilegeLayout = (LinearLayout) headerView.findViewById(R.id.ll_vip_privilege);
        vipDataLayout = (LinearLayout) headerView.findViewById(R.id.ll_vip_data);
        privilegeLayout.setOnClickListener(this);
        vipDataLayout.setOnClickListener(this);

        backgroundLayout = (LinearLayout) headerView.findViewById(R.id.ll_background);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backgroundLayout.getLayoutParams();
        // The background height scales with AppConfig.pageIndex and is truncated to an int. For
        // example, a value of 100 gives 47.78, so 47.
        params.height = (int)(0.4777777777777778 * AppConfig.pageIndex);
        backgroundLayout.setLayoutParams(params);

        //活动面板
        activityLayout = (LinearLayout)headerView.findViewById(R.id.ll_vip_action);
        activityNameView = (TextView) headerView.findViewById(R.id.tv_activity_name);
        activityTitleView = (TextView) headerView.findViewById(R.id.tv_activity_title);

        handleLayout = (LinearLayout) headerView.findViewById(R.id.ll_vip_handle);
        giveLayout = (LinearLayout) headerView.findViewById(R.id.ll_vip_give);
        vipNameView = (TextView) headerView.findViewById(R.id.tv_vip_name);
        vipTitleView = (TextView) headerView.findViewById(R.id.tv_vip_title);

        headerView.findViewById(R.id.imgbcak).setOnClickListener(this);
        actionContainer = (LinearLayout)headerView.findViewById(R.id.vip_fragment_index_action_linearyout);
        // The header is added here, before showVipIndex or message 127 sets any adapter.
        listView.addHeaderView(headerView);
    }

    /**
     * Runs on the looper of the thread that created the handler in onCreateView. Every reply first
     * hides the loading dialog, whatever its code.
     */
    public void dispatchMessage(Message msg) {
        hideLoading();
        refreshView.c();
        refreshView.d();
        switch (msg.what) {
            // 126 carries a VipIndexVo. The error view is hidden, and the object is kept for
            // header clicks and bound.
            case 126:
                hideErrorView();
                vipIndexVo = (VipIndexVo) msg.obj;
                showVipIndex(vipIndexVo);
                break;
            case 0:
                // retryCount 0 means an index load failed, so the error view is shown. Otherwise a
                // load-more failed: the page step is undone and a toast is shown. For example,
                // pageNumber 3 drops back to 2.
                if (retryCount == 0) {
                    showErrorView();
                }else {
                    retryCount = 0;
                    refreshView.d();
                    ToastUtil.show(getActivity(),getResources().getString(R.string.server_data_error));
                    pageNumber -- ;
                }
                break;
            case 505:
                // Same split as case 0; only the toast text differs.
                if (retryCount == 0) {
                    showErrorView();
                } else {
                    retryCount = 0;
                    refreshView.d();
                    ToastUtil.show(getActivity(),getResources().getString(R.string.no_net_work));
                    pageNumber -- ;
                }
                break;
            // 127 carries one page of goods. A non-empty page is appended, or it starts the
            // adapter if none exists yet; a null or empty page shows the no-more-data toast.
            case 127:
                //update listview
                List<VipGoodsVo> vipGoodsVoList =(List<VipGoodsVo>) msg.obj;
                if(vipGoodsVoList != null && vipGoodsVoList.size()>0 ){
                    if (goodsAdapter == null) {
                        goodsAdapter = new VipGoodsAdapter(getActivity(),vipGoodsVoList);
                        listView.setAdapter(goodsAdapter);
                    } else {
                        goodsAdapter.addGoods(vipGoodsVoList);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(getActivity(),getResources().getString(R.string.no_more_data));
                }
                // Reset after every goods reply, empty or not. The next failure counts as an index
                // failure unless another load-more starts first.
                retryCount = 0;
                refreshView.d();
                break;
        }
    }

    /**
     * Rebinds the whole header each time an index load succeeds.
     */
    private void showVipIndex(VipIndexVo vipIndexVo){
        List<CarouselVo> vipImageRecycleVoList =  vipIndexVo.getVipImageRecycleVoList();
        // Cleared first, so repeated loads do not stack the activity images.
        actionContainer.removeAllViews();
        if( vipImageRecycleVoList != null && vipImageRecycleVoList.size()>0){
            activityLayout.setVisibility(View.VISIBLE);
            activityNameView.setText(vipIndexVo.getActivename());
            activityTitleView.setText(vipIndexVo.getActivetitle());
            for (int i = 0 ;i<vipImageRecycleVoList.size();i++){
                final View actionView = inflater.inflate(R.layout.vip_index_action_item,null);
                ImageView actionIcon = (ImageView) actionView.findViewById(R.id.iv_action);
                // Kept final inside each iteration, so each click listener opens its own entry.
                final CarouselVo carouselVo = vipImageRecycleVoList.get(i);
                actionIcon.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onClicked(View v) {
                        AppUtils2.openCarouselLink(getActivity(), carouselVo);
                    }
                });
                AppUtils2.displayImage2(vipImageRecycleVoList.get(i).getImg(), actionIcon);
                actionContainer.addView(actionView);
            }
        }
        //控制处理和赠送区域
        UserLoginVo loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
        // Group id "1" shows the give area. Any other value, or no login, shows the handle area.
        // The give click reads the first goods entry and does nothing while the adapter is empty.
        if (loginVo != null && !TextUtils.isEmpty(loginVo.getGroup_id()) && loginVo.getGroup_id().equals("1")){
            handleLayout.setVisibility(View.INVISIBLE);
            giveLayout.setVisibility(View.VISIBLE);
            giveLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    if (goodsAdapter == null || goodsAdapter.getGoodsList() == null || goodsAdapter.getGoodsList().isEmpty()) {
                        return;
                    }
                    AppUtils2.initShareData(false,KKshopApplication.getAppInstance(),VipFragmentl.this, rootView, goodsAdapter.getGoodsList().get(0).getGoods_name(),"",goodsAdapter.getGoodsList().get(0).getImage(),goodsAdapter.getGoodsList().get(0).getId(),"giveVIP");
                }
            });
        }else {
            handleLayout.setVisibility(View.VISIBLE);
            giveLayout.setVisibility(View.INVISIBLE);
            handleLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    getActivity().finish();
                }
            });
        }
        vipNameView.setText(vipIndexVo.getName());
        vipTitleView.setText(vipIndexVo.getTitle());

        List<VipGoodsVo> vipGoodsVoList = vipIndexVo.getVipGoodsVoList();
        // An index reload passes its goods through setGoods, while load-more replies in
        // dispatchMessage use addGoods.
        if (goodsAdapter == null){
            goodsAdapter = new VipGoodsAdapter(getActivity(),vipGoodsVoList);
            listView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.setGoods( vipGoodsVoList);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(String key){
        // Only "refresh_vip" is handled; any other String event is ignored.
        switch (key){
            case "refresh_vip":
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the handler means replies that arrive after destruction are dropped.
        if(handler != null){
            handler.release();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    	LogUtil.log("chc", "chc----indexframOnpause");
    	// Each pause clears ImageLoader's memory cache and requests a collection; System.gc is
    	// only a hint to the runtime.
    	ImageLoader.getInstance().clearMemoryCache();
    	
		System.gc();
    }
    @Override
    public void  onResume(){
        super.onResume();
        // Repeats the group check from showVipIndex, so a login or group change made elsewhere
        // shows when the page comes back.
        UserLoginVo loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
        if (loginVo != null && !TextUtils.isEmpty(loginVo.getGroup_id())  && loginVo.getGroup_id().equals("1")){
            handleLayout.setVisibility(View.INVISIBLE);
            giveLayout.setVisibility(View.VISIBLE);
            giveLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    if (goodsAdapter == null || goodsAdapter.getGoodsList() == null || goodsAdapter.getGoodsList().isEmpty()) {
                        return;
                    }
                    AppUtils2.initShareData(false,KKshopApplication.getAppInstance(),VipFragmentl.this, rootView, goodsAdapter.getGoodsList().get(0).getGoods_name(),"",goodsAdapter.getGoodsList().get(0).getImage(),goodsAdapter.getGoodsList().get(0).getId(),"giveVIP");
                }
            });
        }else {
            handleLayout.setVisibility(View.VISIBLE);
            giveLayout.setVisibility(View.INVISIBLE);
            handleLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    	LogUtil.log("chc", "chc----onHiddenChanged"+hidden);
    	// Only hiding clears the cache and requests a collection, as in onPause; becoming visible
    	// again does nothing here.
    	if(hidden){
    		ImageLoader.getInstance().clearMemoryCache();
    		 System.gc();
    	}
    }
}
