/*
 * Shows the user's group-buy orders in a four-page ViewPager, with one pull-to-refresh XListView
 * per page, and handles the actions offered on each order row. onCreate builds four ApiClient
 * requesters that share one handler. Three of them are wrapped so their replies carry a tab index,
 * and onCreate then asks for the first page of tab 0. Refresh, load-more, retry and a finished
 * child screen each rebuild the shared OrderParam and send it through the requester of currentTab.
 * handleMessage2 then applies each reply to that tab's page number, count, refreshing flag and
 * adapter. requestState is shared by all tabs and decides whether a failed request shows the full
 * error view or only rolls back a page.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.TabReplyHandler;
import com.syrizo.kkshop.adapter5.GoodOrderAdapter;
import com.syrizo.kkshop.adapter5.OrderGetGoodsAdapter;
import com.syrizo.kkshop.adapter5.OrderToEvaluateAdapter;
import com.syrizo.kkshop.adapter5.OrderToPayAdapter;
import com.syrizo.kkshop.adapter5.ViewListPagerAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.OrderOperationParam;
import com.syrizo.kkshop.model.param.OrderParam;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import me.drakeet.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list screen with four ViewPager pages backed by one XListView each: 0 all, 1 progressing,
 * 2 success, 3 failure. Each page keeps its own page number, total count, refreshing flag and
 * adapter, and every list reply is routed by the tab that asked for it.
 */
public class GroupOrderActivity extends BaseSwipeBackActivity implements GoodOrderAdapter.OrderActionListener, OrderToEvaluateAdapter.OrderToEvaluateListener,
        OrderGetGoodsAdapter.OrderGetGoodsListener, OrderToPayAdapter.OrderToPayListener ,XListView.IXListViewListener {

    /**
     * Each page has its own empty view, taken from its own inflated copy of the same layout. A
     * list falls back to it only after a reply leaves that list with no rows.
     */
    private RelativeLayout failureEmptyView;
    private RelativeLayout progressEmptyView;
    private RelativeLayout successEmptyView;
    private RelativeLayout allEmptyView;
    /**
     * Reassigned once per page in initViews, so it ends up holding the failure page's button. The
     * click listeners set on the other three buttons stay in place.
     */
    private TextView goButton;
    /**
     * Wraps the activity handler directly and serves tab 0, the unfiltered list. Its replies are
     * handled as tab 0 when their arg1 is 0.
     */
    ApiClient orderPresenter;
    /** Ask for the pages of tabs 1, 2 and 3, whose replies carry that tab in arg1. */
    ApiClient progressRequester;
    ApiClient successRequester;
    ApiClient failureRequester;
    /**
     * Set to true for all four tabs when a child screen reports it finished, not only for the tab
     * that was reloaded.
     */
    boolean allNeedReload = false;
    boolean failureNeedReload = false;
    boolean successNeedReload = false;
    boolean progressNeedReload = false;
    /**
     * Order matters: index i in this list is tab i, and that index matches the arg1 tags, the tab
     * TextViews and the pages of currentTab.
     */
    private List<View> pageViews;
    private ViewPager viewPager;
    private TextView allTab;
    private List<String> allOrderTitles;
    GoodOrderAdapter allAdapter;
    private XListView allListView;
    /**
     * One-based page number of the last page requested for the all tab. The page size is 10
     * throughout this class, so page 3 covers rows 21 to 30.
     */
    int allPage = 1;
    /**
     * Total order count, read from the first order of the first non-empty reply. Later replies
     * never update it, so load-more keeps comparing against this first value.
     */
    private int allCount;
    private int progressCount;
    private int successCount;
    private int failureCount;
    private List<String> failureOrderTitles;
    private List<String> progressOrderTitles;
    private List<String> successOrderTitles;
    private TextView evaluateTab;
    private TextView payTab;
    private TextView receiveTab;
    private XListView failureListView;
    private XListView progressListView;
    private XListView successListView;
    /**
     * Replaced with a new instance before each request, so a group_status or is_comment set for
     * one tab is never carried into another tab's request.
     */
    OrderParam orderParam;
    OrderOperationParam orderOperationParam;
    /**
     * True after a refresh or retry, so the next non-empty reply replaces the rows instead of
     * appending them. It stays true until a load-more request for the same tab is actually sent.
     */
    boolean allRefreshing;
    int progressPage = 1;
    boolean progressRefreshing;
    OrderToPayAdapter progressAdapter;
    int failurePage = 1;
    OrderToEvaluateAdapter failureAdapter;
    boolean failureRefreshing;
    int successPage = 1;
    OrderGetGoodsAdapter successAdapter;
    boolean successRefreshing;
    /**
     * Decides which tab's state and requester refresh, load-more, retry and child-screen results
     * use. It has no effect on where replies land.
     */
    int currentTab;
    /**
     * Kept between clicks together with dialogOrder, so a second click on the same order reopens
     * the existing dialog.
     */
    MaterialDialog materialDialog;
    private GoodOrderVo dialogOrder;
    private ImageView backImage;
    int requestState = 0;// 0：默认，1：跳转其他页面，3：加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs first, so the views that initViews looks up must come from the
        // layout it inflates via getLayoutResource.
        super.onCreate(savedInstanceState);
        orderPresenter = new ApiClient(this, handler);
        // The tab number passed here comes back in msg.arg1 and selects the case in
        // handleMessage2. It must stay equal to the page index of the list it fills.
        progressRequester = new ApiClient(this, new TabReplyHandler(handler, 1));
        successRequester = new ApiClient(this, new TabReplyHandler(handler, 2));
        failureRequester = new ApiClient(this, new TabReplyHandler(handler, 3));
        // Views must exist before the first request, because its reply immediately touches
        // allListView and the empty views.
        initViews();
        orderParam = new OrderParam();
        orderParam.setPage(String.valueOf(allPage));
        // An empty group_status asks for orders of every status. Later requests for tab 0 leave
        // the field unset instead.
        orderParam.setGroup_status("");
        orderPresenter.getGroupBuyOrderList(orderParam);
        // handleMessage2 hides this again on every reply, including failures.
        showLoading();

    }

    /**
     * Every reply first hides the loading and error views. A reply is applied to the tab that sent
     * the request, as its requester marks it in arg1, not to the tab current when it arrives.
     */
    @Override
    public void handleMessage2(Message msg) {
        // Runs for every reply code, so a confirm-receipt reply also clears a loading view left
        // over from a list request.
        hideLoading();
        hideErrorView();
        int tab = msg.arg1;
        // The cases are: 122 for an order-list page, 1122 for a confirm-receipt result, 0 for
        // server data errors and 505 for no network.
        switch (msg.what) {
            case 122:
                // May be null. The checks below count null the same as a full page for the footer,
                // but the same as an empty page for the rows.
                List<GoodOrderVo> orders = (List<GoodOrderVo>) msg.obj;
                switch (tab) {
                    case 0:
                        // A page of fewer than 10 orders is taken as the last one. For example, 7
                        // rows hide the footer and turn off pull-to-load, while 10 rows or a null
                        // list keep both on.
                        if (orders == null || orders.size() >= 10) {
                            allListView.setPullLoadEnable(true);
                            allListView.showFooter();
                        } else {
                            allListView.hideFooter();
                            allListView.setPullLoadEnable(false);
                        }
                        break;
                    case 1:
                        if (orders == null || orders.size() >= 10) {
                            progressListView.setPullLoadEnable(true);
                            progressListView.showFooter();
                        } else {
                            progressListView.hideFooter();
                            progressListView.setPullLoadEnable(false);
                        }
                        break;
                    case 2:
                        if (orders == null || orders.size() >= 10) {
                            successListView.setPullLoadEnable(true);
                            successListView.showFooter();
                        } else {
                            successListView.hideFooter();
                            successListView.setPullLoadEnable(false);
                        }
                        break;
                    case 3:
                        if (orders == null || orders.size() >= 10) {
                            failureListView.setPullLoadEnable(true);
                            failureListView.showFooter();
                        } else {
                            failureListView.hideFooter();
                            failureListView.setPullLoadEnable(false);
                        }
                        break;
                }
                // Only a non-empty page reaches the adapters. Null and empty replies go to the
                // else branch below.
                if (orders != null && orders.size() != 0) {
                    switch (tab) {
                        case 0:
                            if (requestState == 8) {
                                allNeedReload = false;
                            }
                            // On the first non-empty reply the adapter is created with these rows,
                            // and the total count is read. On later replies, the tab's refreshing
                            // flag picks replace or append.
                            if (allAdapter == null) {
                                allAdapter = new GoodOrderAdapter(this, orders, true);
                                allAdapter.setListener(this);
                                allListView.setAdapter(allAdapter);
                                try {
                                    // If the count is missing or not numeric, allCount keeps its
                                    // old value, starting at 0. Then allPage * 10 < 0 is false and
                                    // load-more always stops at page 1.
                                    allCount = Integer.parseInt(orders.get(0).getCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A refresh replaces the rows and ends the pull-down indicator.
                                // Any other reply is a load-more page, so it appends rows and ends
                                // the footer indicator.
                                if (allRefreshing) {
                                    allAdapter.setOrders(orders);
                                    allAdapter.notifyDataSetChanged();
                                    allListView.stopRefresh();
                                } else {
                                    allAdapter.addOrders(orders);
                                    allAdapter.notifyDataSetChanged();
                                    allListView.stopLoadMore();
                                }
                            }
                            // Reached only after rows were set or added, so this branch is a guard
                            // for an adapter that reports no rows.
                            if (allAdapter.getCount() < 1) {
                                allListView.setEmptyView(allEmptyView);
                            }

                            break;
                        case 1:
                            if (requestState == 8) {
                                progressNeedReload = false;
                            }
                            if (progressAdapter == null) {
                                progressAdapter = new OrderToPayAdapter(this, orders, true);
                                progressListView.setAdapter(progressAdapter);
                                progressAdapter.setListener(this);
                                try {
                                    progressCount = Integer.parseInt(orders.get(0).getCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (progressRefreshing) {
                                    progressAdapter.setOrders(orders);
                                    progressAdapter.notifyDataSetChanged();
                                    progressListView.stopRefresh();
                                } else {
                                    progressAdapter.addOrders(orders);
                                    progressAdapter.notifyDataSetChanged();
                                    progressListView.stopLoadMore();
                                }
                            }
                            // Progressing-tab counterpart of the branch above, with the same
                            // create, replace or append rule, using the pay adapter.
                            if (progressListView.getCount() < 1) {
                                progressListView.setEmptyView(progressEmptyView);
                            }

                            break;
                        case 2:
                            if (requestState == 8) {
                                successNeedReload = false;
                            }
                            // Success tab, handled by OrderGetGoodsAdapter with the same create,
                            // replace or append rule.
                            if (successAdapter == null) {
                                successAdapter = new OrderGetGoodsAdapter(this, orders, true);
                                successListView.setAdapter(successAdapter);
                                successAdapter.setListener(this);
                                try {
                                    successCount = Integer.parseInt(orders.get(0).getCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (successRefreshing) {
                                    successAdapter.setOrders(orders);
                                    successAdapter.notifyDataSetChanged();
                                    successListView.stopRefresh();
                                } else {
                                    successAdapter.addOrders(orders);
                                    successAdapter.notifyDataSetChanged();
                                    successListView.stopLoadMore();
                                }
                            }
                            if (successAdapter.getCount() < 1) {
                                successListView.setEmptyView(successEmptyView);
                            }

                            break;
                        case 3:
                            if (requestState == 8) {
                                failureNeedReload = false;
                            }
                            // Failure tab, handled by OrderToEvaluateAdapter with the same create,
                            // replace or append rule.
                            if (failureAdapter == null) {
                                failureAdapter = new OrderToEvaluateAdapter(this, orders, true);
                                failureListView.setAdapter(failureAdapter);
                                failureAdapter.setListener(this);
                                try {
                                    failureCount = Integer.parseInt(orders.get(0).getCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (failureRefreshing) {
                                    failureAdapter.setOrders(orders);
                                    failureAdapter.notifyDataSetChanged();
                                    failureListView.stopRefresh();
                                } else {
                                    failureAdapter.addOrders(orders);
                                    failureAdapter.notifyDataSetChanged();
                                    failureListView.stopLoadMore();
                                }
                            }
                            if (failureAdapter.getCount() < 1) {
                                failureListView.setEmptyView(failureEmptyView);
                            }
                            break;
                    }
                } else {
                    // An empty or null reply to a refresh clears every row the tab already shows,
                    // while an empty load-more page keeps them, and the tab's empty view is shown
                    // when no rows remain. Both the refresh and load-more indicators are stopped
                    // because either could be running.
                    switch (tab) {
                        case 0:
                            // With no adapter yet, the tab has never shown rows, so the empty view
                            // is all there is to do.
                            if (allAdapter != null) {
                                if (allRefreshing) {
                                    allAdapter.clearOrders();
                                    allAdapter.notifyDataSetChanged();
                                }
                                allListView.stopLoadMore();
                                allListView.stopRefresh();
                                if (allAdapter.getCount() < 1) {
                                    allListView.setEmptyView(allEmptyView);
                                }
                            } else {
                                allListView.setEmptyView(allEmptyView);
                            }
                            break;
                        case 1:
                            if (progressAdapter != null) {
                                if (progressRefreshing) {
                                    progressAdapter.clearOrders();
                                    progressAdapter.notifyDataSetChanged();
                                }
                                progressListView.stopLoadMore();
                                progressListView.stopRefresh();
                                if (progressListView.getCount() < 1) {
                                    progressListView.setEmptyView(progressEmptyView);
                                }
                            } else {
                                progressListView.setEmptyView(progressEmptyView);
                            }
                            break;
                        case 2:
                            if (successAdapter != null) {
                                if (successRefreshing) {
                                    successAdapter.clearOrders();
                                    successAdapter.notifyDataSetChanged();
                                }
                                successListView.stopLoadMore();
                                successListView.stopRefresh();
                                if (successAdapter.getCount() < 1) {
                                    successListView.setEmptyView(successEmptyView);
                                }
                            } else {
                                successListView.setEmptyView(successEmptyView);
                            }
                            break;
                        case 3:
                            if (failureAdapter != null) {
                                if (failureRefreshing) {
                                    failureAdapter.clearOrders();
                                    failureAdapter.notifyDataSetChanged();
                                }
                                failureListView.stopLoadMore();
                                failureListView.stopRefresh();
                                if (failureAdapter.getCount() < 1) {
                                    failureListView.setEmptyView(failureEmptyView);
                                }
                            } else {
                                failureListView.setEmptyView(failureEmptyView);
                            }
                            break;
                    }
                }
                break;
            case 1122:
                // Result of a confirm-receipt request. Status 1 means success. Otherwise the
                // server's message is shown, or a default failure text when it is empty.
                CommonVo quickVo = (CommonVo) msg.obj;
                if (quickVo.getStatus() == 1) {
                    ToastUtil.show(this, "确认收货成功");
                } else {
                    if (!TextUtils.isEmpty(quickVo.getMessage())) {
                        ToastUtil.show(this, quickVo.getMessage());
                    } else {
                        ToastUtil.show(this, "确认收货失败");
                    }
                }
                break;
            // A server data error. Handling depends on requestState, not on the tab alone.
            case 0:
                // In the default state the whole screen switches to the error view, and the early
                // break skips both the state reset and the toast. onRetry then reloads the current
                // tab.
                if (requestState == 0) {
                    showErrorView();
                    break;
                } else if (requestState == 3) {
                    switch (tab) {
                        case 0:
                            if (!allRefreshing) {
                                allPage--;
                            }
                            allListView.stopLoadMore();
                            allListView.stopRefresh();
                            break;
                        case 1:
                            if (!progressRefreshing) {
                                progressPage--;
                            }
                            progressListView.stopLoadMore();
                            progressListView.stopRefresh();
                            break;
                        case 2:
                            if (!successRefreshing) {
                                successPage--;
                            }
                            successListView.stopLoadMore();
                            successListView.stopRefresh();
                            break;
                        case 3:
                            failureListView.stopLoadMore();
                            failureListView.stopRefresh();
                            if (!failureRefreshing) {
                                failurePage--;
                            }
                            break;
                    }
                }
                // Reached for states 1 and 3. Both return to the default state, so the next
                // failure shows the error view again.
                requestState = 0;
                ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                break;
            // No network. This follows the same rules as code 0, with a different toast.
            case 505:
                if (requestState == 0) {
                    showErrorView();
                    break;
                } else if (requestState == 3) {
                    switch (tab) {
                        case 0:
                            if (!allRefreshing) {
                                allPage--;
                            }
                            allListView.stopLoadMore();
                            allListView.stopRefresh();
                            break;
                        case 1:
                            if (!progressRefreshing) {
                                progressPage--;
                            }
                            progressListView.stopLoadMore();
                            progressListView.stopRefresh();
                            break;
                        case 2:
                            if (!successRefreshing) {
                                successPage--;
                            }
                            successListView.stopLoadMore();
                            successListView.stopRefresh();
                            break;
                        case 3:
                            if (!failureRefreshing) {
                                failurePage--;
                            }
                            failureListView.stopLoadMore();
                            failureListView.stopRefresh();
                            break;
                    }
                }
                requestState = 0;
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.group_order;
    }

    private void initViews() {
        // The tab TextViews map to pages in order: all to 0, pay to 1, receive to 2 and evaluate
        // to 3. The same mapping is used in onViewClick and updateTabSelection.
        backImage = (ImageView) findViewById(R.id.imgbcak);
        allTab = (TextView) findViewById(R.id.alltv);
        // Page 0 is shown first, so its tab starts out selected.
        allTab.setSelected(true);
        payTab = (TextView) findViewById(R.id.topaytv);
        receiveTab = (TextView) findViewById(R.id.togettv);
        evaluateTab = (TextView) findViewById(R.id.toevatv);

        // The same layout is inflated four times. Each copy brings its own list, empty view and
        // tv_go button, found through that copy rather than the activity.
        View allView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        View progressView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        View successView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        View failureView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        allEmptyView = (RelativeLayout) allView.findViewById(R.id.rl_empty);
        goButton = (TextView) allView.findViewById(R.id.tv_go);
        // All four tv_go buttons share the activity as listener and are told apart by id only, so
        // any of them runs the same go-home branch.
        goButton.setOnClickListener(this);
        progressEmptyView = (RelativeLayout) progressView.findViewById(R.id.rl_empty);
        goButton = (TextView) progressView.findViewById(R.id.tv_go);
        goButton.setOnClickListener(this);
        failureEmptyView = (RelativeLayout) failureView.findViewById(R.id.rl_empty);
        goButton = (TextView) successView.findViewById(R.id.tv_go);
        goButton.setOnClickListener(this);
        successEmptyView = (RelativeLayout) successView.findViewById(R.id.rl_empty);
        goButton = (TextView) failureView.findViewById(R.id.tv_go);
        goButton.setOnClickListener(this);
        allListView = (XListView) allView.findViewById(R.id.goods_order_all);
        // Pull-load starts enabled and is turned off per page once a reply has fewer than 10 rows.
        allListView.setPullLoadEnable(true);
        allListView.setPullRefreshEnable(true);
        // All four lists report to this activity, so onRefresh and onLoadMore work out the page
        // from currentTab, not from the list that fired.
        allListView.setXListViewListener(this);
        progressListView = (XListView) progressView.findViewById(R.id.goods_order_all);
        progressListView.setPullLoadEnable(true);
        progressListView.setPullRefreshEnable(true);
        progressListView.setXListViewListener(this);
        successListView = (XListView) successView.findViewById(R.id.goods_order_all);
        successListView.setPullLoadEnable(true);
        successListView.setPullRefreshEnable(true);
        successListView.setXListViewListener(this);
        failureListView = (XListView) failureView.findViewById(R.id.goods_order_all);
        failureListView.setPullLoadEnable(true);
        failureListView.setPullRefreshEnable(true);
        failureListView.setXListViewListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        allOrderTitles = new ArrayList<>();
        progressOrderTitles = new ArrayList<>();
        successOrderTitles = new ArrayList<>();
        failureOrderTitles = new ArrayList<>();
        pageViews = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            allOrderTitles.add(i + "");
            progressOrderTitles.add(i + "");
            successOrderTitles.add(i+"");
            failureOrderTitles.add(i+"");
        }
        pageViews.add(allView);
        pageViews.add(progressView);
        pageViews.add(successView);
        pageViews.add(failureView);
        // The adapter gets the four page views in tab order.
        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new GroupOrderPageChangeListener(this));
        backImage.setOnClickListener(this);
        allTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        receiveTab.setOnClickListener(this);
        evaluateTab.setOnClickListener(this);
    }

    /**
     * Clears every tab. updateTabSelection only ever sets one, so it must be called after this to
     * leave exactly one tab selected.
     */
    public void resetTabSelection() {
        allTab.setSelected(false);
        payTab.setSelected(false);
        receiveTab.setSelected(false);
        evaluateTab.setSelected(false);
    }

    public void updateTabSelection() {
        // Follows the pager's current page, not currentTab.
        switch (viewPager.getCurrentItem()) {
            case 0:
                allTab.setSelected(true);
                break;
            case 1:
                payTab.setSelected(true);
                break;
            case 2:
                receiveTab.setSelected(true);
                break;
            case 3:
                evaluateTab.setSelected(true);
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.tv_go:
                // Closes this screen and posts two string events on the default EventBus, which
                // its subscribers use to go to the home screen.
                finish();
                EventBus.getDefault().post("gotoindex");
                EventBus.getDefault().post("BackToHome");
                break;
            case R.id.alltv:
                // Only moves the pager. Any tab state changes happen through the page change
                // listener set in initViews.
                viewPager.setCurrentItem(0);
                break;
            case R.id.topaytv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.togettv:
                viewPager.setCurrentItem(2);
                break;
            case R.id.toevatv:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Each case resets the page to 1 and marks the tab as refreshing, so the reply replaces
        // its rows. requestState is not touched, so a failure shows the full error view when it is
        // 0.
        switch (currentTab) {
            case 0:
                allPage = 1;
                allRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setPage(String.valueOf(allPage));
                // Tab 0 sends no group_status, so all orders are listed.
                orderPresenter.getGroupBuyOrderList(orderParam);
                break;
            case 1:
                progressPage = 1;
                progressRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setGroup_status("progressing");
                orderParam.setPage(String.valueOf(progressPage));
                progressRequester.getGroupBuyOrderList(orderParam);
                break;
            case 2:
                successPage = 1;
                successRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setGroup_status("success");
                orderParam.setPage(String.valueOf(successPage));
                successRequester.getGroupBuyOrderList(orderParam);
                break;
            case 3:
                failurePage = 1;
                failureRefreshing = true;
                orderParam = new OrderParam();
                // Only the failure tab adds is_comment "0". onLoadMore, onRetry and
                // onActivityResult repeat it, so every page of this tab uses the same filter.
                orderParam.setIs_comment("0");
                orderParam.setGroup_status("failure");
                orderParam.setPage(String.valueOf(failurePage));
                failureRequester.getGroupBuyOrderList(orderParam);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Set before the page check, so it is 3 even when no request is sent and stays so until a
        // failure resets it.
        requestState = 3;
        switch (currentTab) {
            case 0:
                // More pages exist while the rows already requested are fewer than the total. With
                // a count of 25: page 1 gives 10 < 25 and asks for page 2, page 2 gives 20 < 25
                // and asks for page 3, page 3 gives 30 < 25, which is false, so only the footer
                // indicator stops.
                if (allPage * 10 < allCount) {
                    allPage++;
                    // Clearing this makes the reply append to the rows instead of replacing them.
                    allRefreshing = false;
                    orderParam = new OrderParam();
                    orderParam.setPage(String.valueOf(allPage));
                    orderPresenter.getGroupBuyOrderList(orderParam);
                } else {
                    allListView.stopLoadMore();
                }
                break;
            case 1:
                if (progressPage * 10 < progressCount) {
                    progressPage++;
                    progressRefreshing = false;
                    orderParam = new OrderParam();
                    orderParam.setGroup_status("progressing");
                    orderParam.setPage(String.valueOf(progressPage));
                    progressRequester.getGroupBuyOrderList(orderParam);
                } else {
                    progressListView.stopLoadMore();
                }
                break;
            case 2:
                if (successPage * 10 < successCount) {
                    successPage++;
                    successRefreshing = false;
                    orderParam = new OrderParam();
                    orderParam.setGroup_status("success");
                    orderParam.setPage(String.valueOf(successPage));
                    successRequester.getGroupBuyOrderList(orderParam);
                } else {
                    successListView.stopLoadMore();
                }
                break;
            case 3:
                if (failurePage * 10 < failureCount) {
                    failurePage++;
                    failureRefreshing = false;
                    orderParam = new OrderParam();
                    orderParam.setGroup_status("failure");
                    orderParam.setIs_comment("0");
                    orderParam.setPage(String.valueOf(failurePage));
                    failureRequester.getGroupBuyOrderList(orderParam);
                } else {
                    failureListView.stopLoadMore();
                }
                break;
        }
    }

    @Override
    protected void onRetry() {
        switch (currentTab) {
            case 0:
                allPage = 1;
                allRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setPage(String.valueOf(allPage));
                orderPresenter.getGroupBuyOrderList(orderParam);
                showLoading();
                break;
            case 1:
                progressPage = 1;
                progressRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setGroup_status("progressing");
                orderParam.setPage(String.valueOf(progressPage));
                progressRequester.getGroupBuyOrderList(orderParam);
                showLoading();

                break;
            case 2:
                successPage = 1;
                successRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setGroup_status("success");
                orderParam.setPage(String.valueOf(successPage));
                successRequester.getGroupBuyOrderList(orderParam);
                showLoading();

                break;
            case 3:
                failurePage = 1;
                failureRefreshing = true;
                orderParam = new OrderParam();
                orderParam.setGroup_status("failure");
                orderParam.setIs_comment("0");
                orderParam.setPage(String.valueOf(failurePage));
                failureRequester.getGroupBuyOrderList(orderParam);
                showLoading();

                break;
        }
    }

    @Override
    public void onPayClick(GoodOrderVo goodOrderVo) {
        // Marks that the user is leaving for another screen, so a late failure reply only shows a
        // toast instead of the full error view.
        requestState = 1;
        Intent intent = new Intent(this, PayActivity.class);
        CreatOrderRsultVo vo = new CreatOrderRsultVo();
        // An empty amount leaves the payment amount at its default. create_time has no such check,
        // so it must hold a number or parseLong throws.
        if (!TextUtils.isEmpty(goodOrderVo.getAmount_info_amount())) {
            vo.setAmount(Double.parseDouble(goodOrderVo.getAmount_info_amount()));
        }
        vo.setCreate_time(Long.parseLong(goodOrderVo.getCreate_time()));
        vo.setOrder_no(goodOrderVo.getOrder_no());
        // The wallet balance is passed only when a user is logged in and the balance is not empty.
        if (!(KKshopApplication.getInstance().getLoginUser() == null) && !TextUtils.isEmpty(KKshopApplication.getInstance().getLoginUser().getWallet())) {
            vo.setWallet_amount(Double.parseDouble(KKshopApplication.getInstance().getLoginUser().getWallet()));
        }
        UserAddressVo addressVo = new UserAddressVo();
        addressVo.setShipping_address_long(goodOrderVo.getShiping_info_ship_address());
        addressVo.setShip_idcard(goodOrderVo.getShipping_info_ship_id_card());
        addressVo.setShip_mobile(goodOrderVo.getShipping_info_ship_mobile());
        addressVo.setShip_name(goodOrderVo.getShipping_info_ship_name());
        addressVo.setShip_idcard_positive(goodOrderVo.getShipping_info_ship_idcard_positive());
        addressVo.setShip_idcard_reverse(goodOrderVo.getShipping_info_ship_idcard_reverse());
        vo.setShipping_info(addressVo);
        UserLoginVo userLoginVo = KKshopApplication.getInstance().getLoginUser();
        // An empty pay-password flag counts as 0. Otherwise the flag must parse as an integer.
        vo.setIs_password(TextUtils.isEmpty(userLoginVo.getIs_pay_passwrod()) ? 0 : Integer.parseInt(userLoginVo.getIs_pay_passwrod()));
        if (!TextUtils.isEmpty(goodOrderVo.getOrder_type())) {
            intent.putExtra("type", Integer.parseInt(goodOrderVo.getOrder_type()));
        }
        intent.putExtra("vo", vo);
        intent.putExtra("is_group",true);
        // The "is_group" extra marks this as a group-buy payment. When the pay screen returns with
        // "finished" true, onActivityResult reloads the current tab.
        startActivityForResult(intent, 110);

    }

    @Override
    public void onCommentClick(GoodOrderVo goodOrderVo) {
        requestState = 1;
        Intent intent = new Intent();
        intent.putExtra("goods_list",goodOrderVo);
        intent.setClass(this, GoodsOrderEvaluateActivity.class);
        // Started for a result, so a "finished" flag from the evaluation screen reloads the
        // current tab.
        startActivityForResult(intent,0);
    }

    @Override
    public void onConfirmGoodsClick(final GoodOrderVo goodOrderVo, int position) {
        // The dialog is rebuilt whenever a different order is clicked and reused for repeated
        // clicks on the same order, so the confirm handler always gets the clicked order.
        if (materialDialog == null || dialogOrder != goodOrderVo) {
            dialogOrder = goodOrderVo;
            SpannableString title = new SpannableString("提示");
            // The true argument makes 16 a size in dp rather than pixels. The span covers the
            // whole title.
            title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString msg = new SpannableString("商品收到后才确认收货哦~");
            msg.setSpan(new AbsoluteSizeSpan(14, true), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            materialDialog = new MaterialDialog(this)
                    .setCanceledOnTouchOutside(true)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("确认收货", new GroupOrderFinishListener(this,goodOrderVo,position))
                    .setNegativeButton("取消", new GroupOrderDismissListener(this));
        }
        materialDialog.show();
    }

    /**
     * Opens with startActivity, not for a result, so returning from the logistics screen never
     * reloads the list.
     */
    @Override
    public void onCheckLogisticClick(GoodOrderVo goodOrderVo) {
        requestState = 1;
        Intent intent = new Intent();
        intent.setClass(this, GoodsLogisticActivity.class);
        intent.putExtra("order_no", goodOrderVo.getOrder_no());
        startActivity(intent);
    }

    @Override
    public void onItemClick(GoodOrderVo goodOrderVo) {
        requestState = 1;
        Intent intent = new Intent();
        // Opens the order screen in group-order mode. This activity passes nothing but the order
        // number.
        intent.putExtra("is_group_order", true);
        intent.putExtra("order_no", goodOrderVo.getOrder_no());
        intent.setClass(this, GoodsConfirmActivity.class);
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child screen sets "finished" to true. The request code is not
        // checked, so any child started for a result can trigger it.
        if (data != null && data.getBooleanExtra("finished", false)) {
            switch (currentTab) {
                case 0:
                    allPage = 1;
                    allRefreshing = true;
                    orderParam = new OrderParam();
                    orderParam.setPage(String.valueOf(allPage));
                    orderPresenter.getGroupBuyOrderList(orderParam);
                    // Unlike onRetry, the reload runs without the loading view. The refreshing
                    // flag makes the reply replace the tab's rows.
                    hideLoading();
                    break;
                case 1:
                    progressPage = 1;
                    progressRefreshing = true;
                    orderParam = new OrderParam();
                    orderParam.setGroup_status("progressing");
                    orderParam.setPage(String.valueOf(progressPage));
                    progressRequester.getGroupBuyOrderList(orderParam);
                    hideLoading();
                    break;
                case 2:
                    successPage = 1;
                    successRefreshing = true;
                    orderParam = new OrderParam();
                    orderParam.setGroup_status("success");
                    orderParam.setPage(String.valueOf(successPage));
                    successRequester.getGroupBuyOrderList(orderParam);
                    hideLoading();
                    break;
                case 3:
                    failurePage = 1;
                    failureRefreshing = true;
                    orderParam = new OrderParam();
                    orderParam.setGroup_status("failure");
                    orderParam.setIs_comment("0");
                    orderParam.setPage(String.valueOf(failurePage));
                    failureRequester.getGroupBuyOrderList(orderParam);
                    hideLoading();
                    break;
            }
            // Every tab is flagged, but only the current tab was requested above.
            allNeedReload = true;
            failureNeedReload = true;
            successNeedReload = true;
            progressNeedReload = true;
        }
    }
}
