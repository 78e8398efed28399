/*
 * Shows the user's orders in four swipeable tabs (all, "pending", "shiped", and "finished" with
 * is_comment "0"), each an XListView with pull-to-refresh and load-more in pages of 10. Each tab
 * keeps its own page counter, refresh flag, total and adapter, and tabs 1–3 send through
 * requesters that tag replies with the tab number in arg1. handleMessage2 uses that tag to route
 * each reply to the right list. currentTab picks which tab onRefresh, onLoadMore, onRetry and
 * onActivityResult reload, and loadState tells handleMessage2 how to report a failure. Row actions
 * open payment, review, logistics or detail screens, or a confirm-receipt dialog; a "finished"
 * result from those screens reloads the current tab and posts "order_refresh" on EventBus.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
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

import cn.jiajixin.nuwa.Hack;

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
 * 我的订单
 *
 * @see GoodsLogisticActivity
 */
public class GoodsOrderActivity extends BaseSwipeBackActivity implements
        GoodOrderAdapter.OrderActionListener, OrderToEvaluateAdapter.OrderToEvaluateListener,
        OrderGetGoodsAdapter.OrderGetGoodsListener, OrderToPayAdapter.OrderToPayListener,
        XListView.IXListViewListener {

    /**
     * Rebuilt with new OrderParam() for every request, so a status or is_comment filter from one
     * tab never carries into the next; it only ever holds the latest request's parameters.
     */
    OrderParam orderParam;
    /**
     * One per tab: true when the next reply should replace the list (page 1), false when it should
     * be appended (load-more). Each is set just before its tab's request goes out.
     */
    boolean refreshAll, refreshPending, refreshShipped, refreshFinished;
    /**
     * Total order count per tab, parsed from the first order's count when that tab's adapter is
     * first built. It is 0 until then, and onLoadMore stops paging once page*10 is no longer below
     * it.
     */
    private int totalAll, totalPending, totalShipped, totalFinished;
    /**
     * Empty-state layouts, one inside each tab page, attached with setEmptyView when a tab ends up
     * with no rows.
     */
    private RelativeLayout emptyViewAll, emptyViewPending, emptyViewFinished, emptyViewShipped;
    /**
     * Reused while wiring the four "go" buttons in initViews; afterwards it refers to the one in
     * the finished page.
     */
    private TextView btnGo;
    OrderOperationParam operationParam;
    /**
     * Holds the latest confirm-receipt dialog; a new one is built on every tap.
     */
    MaterialDialog confirmDialog;
    private ImageView backImage;
    private ViewPager viewPager;// 页卡内容
    /**
     * Tab pages in pager order, so the index matches the tab numbers 0–3 used by currentTab and
     * arg1.
     */
    private List<View> pageViews;
    /**
     * Adapters stay null until a tab's first non-empty reply; handleMessage2 creates each on
     * demand, so a null adapter means that tab has never shown rows.
     */
    GoodOrderAdapter allAdapter;
    OrderToPayAdapter pendingAdapter;
    OrderToEvaluateAdapter finishedAdapter;
    OrderGetGoodsAdapter shippedAdapter;
    private List<String> allItems;
    private List<String> pendingItems;
    private List<String> shippedItems;
    private List<String> finishedItems;
    /**
     * One list per tab, each looked up by the same id inside its own inflated page.
     */
    private XListView allList, pendingList, finishedList, shippedList;
    /**
     * Header labels whose selected state marks the visible page, kept in step by clearTabSelection
     * and updateTabSelection.
     */
    private TextView allTab, payTab, receiveTab, evaluateTab;
    /**
     * Sends straight to handler with no TabReplyHandler; it serves the all tab, which
     * handleMessage2 reads as tab 0 when arg1 is 0.
     */
    ApiClient orderPresenter;
    /**
     * Ask for the pages of tabs 1, 2 and 3, whose replies carry that tab in arg1.
     */
    ApiClient pendingRequester, shippedRequester, finishedRequester;
    /**
     * Last requested page per tab, starting at 1. Load-more increments the counter before sending
     * and the failure branches of handleMessage2 decrement it again. Example: allPage 2 becomes 3
     * on load-more; if that reply fails it drops back to 2, so the next pull asks for page 3
     * again.
     */
    int allPage = 1, pendingPage = 1, shippedPage = 1, finishedPage = 1;
    /**
     * Tells handleMessage2 how to report a failed reply: 0 shows the full error view; 3, set by
     * onLoadMore, rolls back the page counter; 1, set before opening another screen, and 8 only
     * toast. Only the failure branches set it back to 0, and a success leaves it unchanged.
     */
    int loadState = 0;
    /**
     * Read by onRefresh, onLoadMore, onRetry and onActivityResult to pick the tab to reload; none
     * of these methods assign it.
     */
    int currentTab;// 0for all ,1 for pending,2 for shipped,3 for finished;

    /**
     * All four are set together by onActivityResult. onCreate reads resetAll, and each tab's flag
     * is cleared when its reply arrives while loadState is 8.
     */
    boolean resetAll = false, resetPending = false, resetShipped = false, resetFinished = false;//页面点击订单某种状态返回时需要刷新

    public GoodsOrderActivity() {
        // Keeps a reference to the Nuwa Hack class
        Class<Hack> c = Hack.class;
    }

    /**
     * Supplies the layout holding the back button, the four tab labels and the ViewPager that
     * initViews looks up.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.goods_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderPresenter = new ApiClient(this, handler);
        // Each TabReplyHandler forwards to the same handler as orderPresenter, adding 1, 2 or 3 as
        // the tab.
        pendingRequester = new ApiClient(this, new TabReplyHandler(handler, 1));
        shippedRequester = new ApiClient(this, new TabReplyHandler(handler, 2));
        finishedRequester = new ApiClient(this, new TabReplyHandler(handler, 3));
        initViews();
        // "type" is set by start(); a missing or empty value means the all tab.
        String tab = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(tab)) {
            tab = "all";
        }
        switch (tab) {
            case "all":
                // On a new instance allAdapter is null and resetAll is false, so this branch
                // always requests page 1 of all orders. If resetAll were set, loadState 8 would
                // make a failure only toast.
                if (allAdapter == null || resetAll) {
                    if (resetAll) {
                        loadState = 8;
                    }
                    allPage = 1;
                    refreshAll = true;
                    orderParam = new OrderParam();
                    orderParam.setPage(String.valueOf(allPage));
                    orderPresenter.getOrderList(orderParam);
                    resetAll = false;
                }
                break;
            // The other tabs only switch the pager and send no request here. A value outside these
            // four cases leaves the first page showing with nothing requested.
            case "pay":
                viewPager.setCurrentItem(1);
                break;
            case "express":
                viewPager.setCurrentItem(2);
                break;
            case "comment":
                viewPager.setCurrentItem(3);
                break;
        }
        // The spinner is hidden by the first reply of any kind in handleMessage2.
        showLoading();
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply clears the spinner and error view first, so a later success removes an error
        // left by an earlier failure.
        hideLoading();
        hideErrorView();
        // The failure branches read the tab too, so the right page counter is rolled back.
        int tab = msg.arg1;
        switch (msg.what) {
            case 0:
                // A failed first load or refresh, with loadState still 0, replaces the page with
                // the error view instead of showing a toast.
                if (loadState == 0) {
                    showErrorView();
                    return;
                }

                // A failed load-more undoes the increment made in onLoadMore and stops the footer
                // and header animations of the tab in arg1.
                if (loadState == 3) {
                    switch (tab) {
                        case 0:
                            allPage--;
                            allList.stopLoadMore();
                            allList.stopRefresh();
                            break;
                        case 1:
                            pendingPage--;
                            pendingList.stopLoadMore();
                            pendingList.stopRefresh();
                            break;
                        case 2:
                            shippedPage--;
                            shippedList.stopLoadMore();
                            shippedList.stopRefresh();
                            break;
                        case 3:
                            finishedList.stopLoadMore();
                            finishedList.stopRefresh();
                            finishedPage--;
                            break;
                    }
                }
                // Reset so the next failure shows the error view, unless another action sets
                // loadState first.
                loadState = 0;
                ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                return;
            // Same handling as what 0, but with the no-network toast.
            case 505:
                if (loadState == 0) {
                    showErrorView();
                    return;
                }

                if (loadState == 3) {
                    switch (tab) {
                        case 0:
                            allPage--;
                            allList.stopLoadMore();
                            allList.stopRefresh();
                            break;
                        case 1:
                            pendingPage--;
                            pendingList.stopLoadMore();
                            pendingList.stopRefresh();
                            break;
                        case 2:
                            shippedPage--;
                            shippedList.stopLoadMore();
                            shippedList.stopRefresh();
                            break;
                        case 3:
                            finishedPage--;
                            finishedList.stopLoadMore();
                            finishedList.stopRefresh();
                            break;
                    }
                }
                loadState = 0;
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                return;
            // Counts, reset flags and the footer below all key off the tab that asked, as its
            // requester marks it in arg1, so a tab switch before the reply lands changes nothing.
            case 122:// 获取订单列表成功
                // Unchecked cast: the reply's obj must be a List of GoodOrderVo or null.
                List<GoodOrderVo> orders = (List<GoodOrderVo>) msg.obj;

                // Pages hold 10 orders, so a full page keeps load-more on. For example, 7 orders
                // hide the footer and disable pulling up. A null list keeps load-more enabled but
                // is then handled as empty below.
                switch (tab) {//根据返回状态判断是否显示底部
                    case 0:
                        if (orders == null || orders.size() >= 10) {
                            allList.setPullLoadEnable(true);
                            allList.showFooter();
                        } else {
                            allList.hideFooter();
                            allList.setPullLoadEnable(false);
                        }
                        break;
                    case 1:
                        if (orders == null || orders.size() >= 10) {
                            pendingList.setPullLoadEnable(true);
                            pendingList.showFooter();
                        } else {
                            pendingList.hideFooter();
                            pendingList.setPullLoadEnable(false);
                        }
                        break;
                    case 2:
                        if (orders == null || orders.size() >= 10) {
                            shippedList.setPullLoadEnable(true);
                            shippedList.showFooter();
                        } else {
                            shippedList.hideFooter();
                            shippedList.setPullLoadEnable(false);
                        }
                        break;
                    case 3:
                        if (orders == null || orders.size() >= 10) {
                            finishedList.setPullLoadEnable(true);
                            finishedList.showFooter();
                        } else {
                            finishedList.hideFooter();
                            finishedList.setPullLoadEnable(false);
                        }
                        break;
                    default:
                        break;

                }
                // An empty page clears the tab's list, whether it came from a refresh or a
                // load-more, and attaches the empty view. The return skips the adapter code below,
                // which would otherwise build an adapter from no data.
                if (orders == null || orders.size() == 0) {

                    switch (tab) {
                        case 0:
                            // A tab that never had rows has no adapter to clear, so only the empty
                            // view is attached.
                            if (allAdapter != null) {
                                allAdapter.clearOrders();
                                allAdapter.notifyDataSetChanged();
                                allList.stopLoadMore();
                                allList.stopRefresh();
                                if (allAdapter.getCount() < 1) {
                                    allList.setEmptyView(emptyViewAll);
                                }
                            } else {
                                allList.setEmptyView(emptyViewAll);
                            }
                            break;
                        case 1:
                            if (pendingAdapter != null) {
                                pendingAdapter.clearOrders();
                                pendingAdapter.notifyDataSetChanged();
                                pendingList.stopLoadMore();
                                pendingList.stopRefresh();
                                if (pendingList.getCount() < 1) {
                                    pendingList.setEmptyView(emptyViewPending);
                                }
                            } else {
                                pendingList.setEmptyView(emptyViewPending);
                            }
                            break;
                        case 2:
                            if (shippedAdapter != null) {
                                shippedAdapter.clearOrders();
                                shippedAdapter.notifyDataSetChanged();
                                shippedList.stopLoadMore();
                                shippedList.stopRefresh();
                                if (shippedAdapter.getCount() < 1) {
                                    shippedList.setEmptyView(emptyViewShipped);
                                }
                            } else {
                                shippedList.setEmptyView(emptyViewShipped);
                            }
                            break;
                        case 3:
                            if (finishedAdapter != null) {
                                finishedAdapter.clearOrders();
                                finishedAdapter.notifyDataSetChanged();
                                finishedList.stopLoadMore();
                                finishedList.stopRefresh();
                                if (finishedAdapter.getCount() < 1) {
                                    finishedList.setEmptyView(emptyViewFinished);
                                }
                            } else {
                                finishedList.setEmptyView(emptyViewFinished);
                            }
                            break;
                    }
                    return;
                }

                // Non-empty page: the first reply builds the tab's adapter and sets this activity
                // as its row listener; later replies replace the rows when the refresh flag is
                // true and append them when it is false.
                switch (tab) {
                    case 0:
                        // loadState 8 marks a reload caused by resetAll, so the flag is cleared
                        // once data arrives.
                        if (loadState == 8) {
                            resetAll = false;
                        }
                        if (allAdapter == null) {
                            allAdapter = new GoodOrderAdapter(this, orders);
                            allAdapter.setListener(this);
                            allList.setAdapter(allAdapter);
                            // The total is read only when the adapter is first built, so later
                            // refreshes keep the first total. A count that fails to parse leaves
                            // the total at its previous value, 0 on a first load, and then
                            // onLoadMore never requests page 2.
                            try {
                                totalAll = Integer.parseInt(orders.get(0).getCount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // refreshAll was set by whichever call sent this request: true from
                            // onRefresh, onRetry or onActivityResult, false from onLoadMore.
                            if (refreshAll) {
                                allAdapter.setOrders(orders);
                                allAdapter.notifyDataSetChanged();
                                allList.stopRefresh();
                            } else {
                                allAdapter.addOrders(orders);
                                allAdapter.notifyDataSetChanged();
                                allList.stopLoadMore();
                            }
                        }

                        // The list can still be empty after a replace or append, so the empty view
                        // is attached as a fallback.
                        if (allAdapter.getCount() < 1) {
                            allList.setEmptyView(emptyViewAll);
                        }
                        break;
                    case 1:

                        if (loadState == 8) {
                            resetPending = false;
                        }

                        if (pendingAdapter == null) {
                            pendingAdapter = new OrderToPayAdapter(this, orders);
                            pendingList.setAdapter(pendingAdapter);
                            pendingAdapter.setListener(this);
                            try {
                                totalPending = Integer.parseInt(orders.get(0).getCount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (refreshPending) {
                                pendingAdapter.setOrders(orders);
                                pendingAdapter.notifyDataSetChanged();
                                pendingList.stopRefresh();
                            } else {
                                pendingAdapter.addOrders(orders);
                                pendingAdapter.notifyDataSetChanged();
                                pendingList.stopLoadMore();
                            }
                        }


                        if (pendingList.getCount() < 1) {
                            pendingList.setEmptyView(emptyViewPending);
                        }
                        break;
                    case 2:

                        if (loadState == 8) {
                            resetShipped = false;
                        }

                        if (shippedAdapter == null) {
                            shippedAdapter = new OrderGetGoodsAdapter(this, orders);
                            shippedList.setAdapter(shippedAdapter);
                            shippedAdapter.setListener(this);
                            try {
                                totalShipped = Integer.parseInt(orders.get(0).getCount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (refreshShipped) {
                                shippedAdapter.setOrders(orders);
                                shippedAdapter.notifyDataSetChanged();
                                shippedList.stopRefresh();
                            } else {
                                shippedAdapter.addOrders(orders);
                                shippedAdapter.notifyDataSetChanged();
                                shippedList.stopLoadMore();
                            }
                        }


                        if (shippedAdapter.getCount() < 1) {
                            shippedList.setEmptyView(emptyViewShipped);
                        }
                        break;
                    case 3:
                        if (loadState == 8) {
                            resetFinished = false;
                        }

                        if (finishedAdapter == null) {
                            finishedAdapter = new OrderToEvaluateAdapter(this, orders);
                            finishedList.setAdapter(finishedAdapter);
                            finishedAdapter.setListener(this);
                            try {
                                totalFinished = Integer.parseInt(orders.get(0).getCount());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (refreshFinished) {
                                finishedAdapter.setOrders(orders);
                                finishedAdapter.notifyDataSetChanged();
                                finishedList.stopRefresh();
                            } else {
                                finishedAdapter.addOrders(orders);
                                finishedAdapter.notifyDataSetChanged();
                                finishedList.stopLoadMore();
                            }
                        }


                        if (finishedAdapter.getCount() < 1) {
                            finishedList.setEmptyView(emptyViewFinished);
                        }
                        break;
                }


                break;
            // Confirm-receipt result: status 1 posts "order_refresh" on EventBus and toasts
            // success. Otherwise the server's message is shown, or a fixed failure text when that
            // message is empty.
            case 1122:
                CommonVo commonVo = (CommonVo) msg.obj;
                if (commonVo.getStatus() == 1) {
                    EventBus.getDefault().post("order_refresh");
                    ToastUtil.show(this, "确认收货成功");
                } else {
                    if (!TextUtils.isEmpty(commonVo.getMessage()))
                        ToastUtil.show(this, commonVo.getMessage());
                    else
                        ToastUtil.show(this, "确认收货失败");
                }
                break;
        }
    }

    /**
     * Inflates four copies of one page layout, one per tab, wires each list and empty-view button
     * to this activity, then hands the pages to the pager.
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.imgbcak);
        allTab = (TextView) findViewById(R.id.alltv);
        allTab.setSelected(true);
        payTab = (TextView) findViewById(R.id.topaytv);
        receiveTab = (TextView) findViewById(R.id.togettv);
        evaluateTab = (TextView) findViewById(R.id.toevatv);

        View allView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        View pendingView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        View shippedView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);
        View finishedView = LayoutInflater.from(this).inflate(R.layout.goods_order_all, null);

        // Each empty view and "go" button is looked up in its own page. btnGo is reassigned four
        // times, so every button gets this activity as its click listener.
        emptyViewAll = (RelativeLayout) allView.findViewById(R.id.rl_empty);
        btnGo = (TextView) allView.findViewById(R.id.tv_go);
        btnGo.setOnClickListener(this);
        emptyViewPending = (RelativeLayout) pendingView.findViewById(R.id.rl_empty);
        btnGo = (TextView) pendingView.findViewById(R.id.tv_go);
        btnGo.setOnClickListener(this);
        emptyViewFinished = (RelativeLayout) finishedView.findViewById(R.id.rl_empty);
        btnGo = (TextView) shippedView.findViewById(R.id.tv_go);
        btnGo.setOnClickListener(this);
        emptyViewShipped = (RelativeLayout) shippedView.findViewById(R.id.rl_empty);
        btnGo = (TextView) finishedView.findViewById(R.id.tv_go);
        btnGo.setOnClickListener(this);

        // Lists start with load-more and refresh both on; handleMessage2 turns load-more off once
        // a page comes back short.
        allList = (XListView) allView.findViewById(R.id.goods_order_all);
        allList.setPullLoadEnable(true);
        allList.setPullRefreshEnable(true);
        allList.setXListViewListener(this);
        pendingList = (XListView) pendingView.findViewById(R.id.goods_order_all);
        pendingList.setPullLoadEnable(true);
        pendingList.setPullRefreshEnable(true);
        pendingList.setXListViewListener(this);
        shippedList = (XListView) shippedView.findViewById(R.id.goods_order_all);
        shippedList.setPullLoadEnable(true);
        shippedList.setPullRefreshEnable(true);
        shippedList.setXListViewListener(this);
        finishedList = (XListView) finishedView.findViewById(R.id.goods_order_all);
        finishedList.setPullLoadEnable(true);
        finishedList.setPullRefreshEnable(true);
        finishedList.setXListViewListener(this);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        allItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        shippedItems = new ArrayList<>();
        finishedItems = new ArrayList<>();
        pageViews = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            allItems.add(i + "");
            pendingItems.add(i + "");
            shippedItems.add(i + "");
            finishedItems.add(i + "");
        }


        // Added in tab order, so pager positions 0–3 match currentTab and the arg1 values of the
        // requesters.
        pageViews.add(allView);
        pageViews.add(pendingView);
        pageViews.add(shippedView);
        pageViews.add(finishedView);


        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // Page changes go to a separate listener object that is given this activity.
        viewPager.setOnPageChangeListener(new GoodsOrderPageChangeListener(this));


        backImage.setOnClickListener(this);
        allTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        receiveTab.setOnClickListener(this);
        evaluateTab.setOnClickListener(this);
    }

    /**
     * Only clears the labels. It must run before updateTabSelection, which only sets one label, or
     * two labels stay selected.
     */
    public void clearTabSelection() {
        allTab.setSelected(false);
        payTab.setSelected(false);
        receiveTab.setSelected(false);
        evaluateTab.setSelected(false);
    }

    /**
     * Selects the label for the pager's current page; a position outside 0–3 selects nothing.
     */
    public void updateTabSelection() {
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
                finish();
                EventBus.getDefault().post("gotoindex");
                EventBus.getDefault().post("BackToHome");
                break;
            case R.id.alltv:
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
        switch (currentTab) {
            case 0:
                allPage = 1;
                refreshAll = true;
                orderParam = new OrderParam();
                orderParam.setPage(String.valueOf(allPage));
                orderPresenter.getOrderList(orderParam);
                break;
            case 1:
                pendingPage = 1;
                refreshPending = true;
                orderParam = new OrderParam();
                orderParam.setOdstatus("pending");
                orderParam.setPage(String.valueOf(pendingPage));
                pendingRequester.getOrderList(orderParam);
                break;
            case 2:
                shippedPage = 1;
                refreshShipped = true;
                orderParam = new OrderParam();
                orderParam.setOdstatus("shiped");
                orderParam.setPage(String.valueOf(shippedPage));
                shippedRequester.getOrderList(orderParam);
                break;
            case 3:
                finishedPage = 1;
                refreshFinished = true;
                orderParam = new OrderParam();
                orderParam.setIs_comment("0");
                orderParam.setOdstatus("finished");
                orderParam.setPage(String.valueOf(finishedPage));
                finishedRequester.getOrderList(orderParam);
                break;
        }

    }

    @Override
    public void onLoadMore() {
        // Set before any request so that a failed reply rolls back the counter incremented below.
        loadState = 3;
        switch (currentTab) {
            case 0:
                if (allPage * 10 < totalAll) {
                    allPage++;
                    refreshAll = false;
                    orderParam = new OrderParam();
                    orderParam.setPage(String.valueOf(allPage));
                    orderPresenter.getOrderList(orderParam);
                } else {
                    allList.stopLoadMore();
                }
                break;
            case 1:
                if (pendingPage * 10 < totalPending) {
                    pendingPage++;
                    refreshPending = false;
                    orderParam = new OrderParam();
                    orderParam.setOdstatus("pending");
                    orderParam.setPage(String.valueOf(pendingPage));
                    pendingRequester.getOrderList(orderParam);
                } else {
                    pendingList.stopLoadMore();
                }
                break;
            case 2:
                if (shippedPage * 10 < totalShipped) {
                    shippedPage++;
                    refreshShipped = false;
                    orderParam = new OrderParam();
                    orderParam.setOdstatus("shiped");
                    orderParam.setPage(String.valueOf(shippedPage));
                    shippedRequester.getOrderList(orderParam);
                } else {
                    shippedList.stopLoadMore();
                }
                break;
            case 3:
                if (finishedPage * 10 < totalFinished) {
                    finishedPage++;
                    refreshFinished = false;
                    orderParam = new OrderParam();
                    orderParam.setOdstatus("finished");
                    orderParam.setIs_comment("0");
                    orderParam.setPage(String.valueOf(finishedPage));
                    finishedRequester.getOrderList(orderParam);
                } else {
                    finishedList.stopLoadMore();
                }
                break;
        }
    }

    @Override
    protected void onRetry() {
        switch (currentTab) {
            case 0:
                allPage = 1;
                refreshAll = true;
                orderParam = new OrderParam();
                orderParam.setPage(String.valueOf(allPage));
                orderPresenter.getOrderList(orderParam);
                showLoading();
                break;
            case 1:
                pendingPage = 1;
                refreshPending = true;
                orderParam = new OrderParam();
                orderParam.setOdstatus("pending");
                orderParam.setPage(String.valueOf(pendingPage));
                pendingRequester.getOrderList(orderParam);
                showLoading();
                break;
            case 2:
                shippedPage = 1;
                refreshShipped = true;
                orderParam = new OrderParam();
                orderParam.setOdstatus("shiped");
                orderParam.setPage(String.valueOf(shippedPage));
                shippedRequester.getOrderList(orderParam);
                showLoading();
                break;
            case 3:
                finishedPage = 1;
                refreshFinished = true;
                orderParam = new OrderParam();
                orderParam.setOdstatus("finished");
                orderParam.setIs_comment("0");
                orderParam.setPage(String.valueOf(finishedPage));
                finishedRequester.getOrderList(orderParam);
                showLoading();
                break;
        }
    }

    @Override
    public void onPayClick(GoodOrderVo order) {
        loadState = 1;
        Intent intent = new Intent(this, PayActivity.class);
        CreatOrderRsultVo resultVo = new CreatOrderRsultVo();
        // The amount stays unset when the order has no amount text.
        if (!TextUtils.isEmpty(order.getAmount_info_amount()))
            resultVo.setAmount(Double.parseDouble(order.getAmount_info_amount()));
        resultVo.setPaymentsVoList(order.getPaymentsVoList());
        // create_time must be a numeric string, since Long.parseLong throws on anything else.
        resultVo.setCreate_time(Long.parseLong(order.getCreate_time()));
        resultVo.setOrder_no(order.getOrder_no());
        UserLoginVo userLoginVo = KKshopApplication.getInstance()
                .getUserLoginVo();
        // The wallet balance is added only for a logged-in user with a non-empty wallet value.
        if (userLoginVo != null && !TextUtils.isEmpty(userLoginVo.getWallet()))
            resultVo.setWallet_amount(Double.parseDouble(KKshopApplication
                    .getInstance().getUserLoginVo().getWallet()));
        // Shipping details are copied field by field from the order into a new address object.
        UserAddressVo addressVo = new UserAddressVo();
        addressVo.setShipping_address_long(order.getShiping_info_ship_address());
        addressVo.setShip_idcard(order.getShipping_info_ship_id_card());
        addressVo.setShip_mobile(order.getShipping_info_ship_mobile());
        addressVo.setShip_name(order.getShipping_info_ship_name());
        addressVo.setShip_idcard_positive(order.getShipping_info_ship_idcard_positive());
        addressVo.setShip_idcard_reverse(order.getShipping_info_ship_idcard_reverse());
        resultVo.setShipping_info(addressVo);

        // Requires a logged-in user. An empty getIs_pay_passwrod value maps to 0; any other value
        // must parse as an int.
        UserLoginVo login = KKshopApplication.getInstance().getUserLoginVo();
        resultVo.setIs_password(TextUtils.isEmpty(login.getIs_pay_passwrod()) ? 0 : Integer.parseInt(login.getIs_pay_passwrod()));

        // The order type goes in as an int extra named "type" only when present.
        if (!TextUtils.isEmpty(order.getOrder_type())) {
            intent.putExtra("type", Integer.parseInt(order.getOrder_type()));
        }
        intent.putExtra("vo", resultVo);
        startActivityForResult(intent, 110);
    }

    @Override
    public void onCommentClick(GoodOrderVo order) {
        loadState = 1;
        Intent intent = new Intent();
        intent.putExtra("goods_list", order);
        intent.setClass(this, GoodsOrderEvaluateActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onConfirmGoodsClick(GoodOrderVo order, final int position) {
        // The title is 16dp and the body 14dp. The dialog is built on each tap so that it holds
        // the tapped order and position.
        SpannableString msg = new SpannableString("提示");
        msg.setSpan(new AbsoluteSizeSpan(16, true), 0, msg.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString msg2 = new SpannableString("商品收到后才确认收货哦~");
        msg2.setSpan(new AbsoluteSizeSpan(14, true), 0, msg2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        confirmDialog = new MaterialDialog(this)
                .setCanceledOnTouchOutside(true)
                .setTitle(msg)
                .setMessage(msg2)
                .setPositiveButton("确认收货", new GoodsOrderFinishListener(this, order, position))
                .setNegativeButton("取消", new GoodsOrderDismissListener(this));
        confirmDialog.show();

    }

    @Override
    public void onCheckLogisticClick(GoodOrderVo order) {
        loadState = 1;
        Intent intent = new Intent();
        intent.setClass(this, GoodsLogisticActivity.class);
        intent.putExtra("order_no", order.getOrder_no());
        startActivity(intent);
    }

    @Override
    public void onItemClick(GoodOrderVo order) {
        loadState = 1;
        Intent intent = new Intent();
        intent.putExtra("goods_order", order);
        intent.setClass(this, GoodsConfirmActivity.class);
        startActivityForResult(intent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getBooleanExtra("finished", false)) {
                switch (currentTab) {
                    case 0:
                        allPage = 1;
                        refreshAll = true;
                        orderParam = new OrderParam();
                        orderParam.setPage(String.valueOf(allPage));
                        orderPresenter.getOrderList(orderParam);
                        // The reload runs without a spinner; hideLoading clears any spinner still
                        // showing.
                        hideLoading();
                        break;
                    case 1:
                        pendingPage = 1;
                        refreshPending = true;
                        orderParam = new OrderParam();
                        orderParam.setOdstatus("pending");
                        orderParam.setPage(String.valueOf(pendingPage));
                        pendingRequester.getOrderList(orderParam);
                        hideLoading();
                        break;
                    case 2:
                        shippedPage = 1;
                        refreshShipped = true;
                        orderParam = new OrderParam();
                        orderParam.setOdstatus("shiped");
                        orderParam.setPage(String.valueOf(shippedPage));
                        shippedRequester.getOrderList(orderParam);
                        hideLoading();
                        break;
                    case 3:
                        finishedPage = 1;
                        refreshFinished = true;
                        orderParam = new OrderParam();
                        orderParam.setOdstatus("finished");
                        orderParam.setIs_comment("0");
                        orderParam.setPage(String.valueOf(finishedPage));
                        finishedRequester.getOrderList(orderParam);
                        hideLoading();
                        break;
                }
                // Listeners on EventBus get the same "order_refresh" signal as after a successful
                // confirm receipt.
                EventBus.getDefault().post("order_refresh");
                resetAll = true;
                resetFinished = true;
                resetShipped = true;
                resetPending = true;
            }
        }
    }

    /**
     * Opens this screen on a chosen tab: "all", "pay", "express" or "comment" map to tabs 0–3, and
     * null or empty means all.
     */
    public static void start(Context c, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(c, GoodsOrderActivity.class);
        c.startActivity(intent);
    }
}
