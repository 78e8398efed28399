/*
 * Coffee menu screen for the store saved in the CurrentStoreId preferences. It loads grouped
 * coffee items through CoffeeApiClient, shows them in an expandable list and drives a cart panel.
 * onCreate reads the store and a one-shot store-changed flag, builds the query and sends the first
 * request. Replies arrive in handleMessage2, where 101 carries a CoffeeVo and 0 or 505 are
 * failures. Groups live in a static list, and each new reply copies every item's selected count
 * from the old list before replacing it.
 */
package com.syrizo.kkshop.activity.coffee;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.store.ExperenceStoreListActivity;
import com.syrizo.kkshop.coffee.CoffeeGroupAdapter;
import com.syrizo.kkshop.callback.CoffeeApiClient;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.model.coffee.CoffeeVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CoffeeIndexActivity1 extends BaseSwipeBackActivity {
    ExpandableListView coffeeListView;
    CoffeeGroupAdapter coffeeAdapter;
    CoffeeAddCartPanel cartPanel;
    /**
     * Static, so it is shared by all instances and outlives this activity; the merge in
     * handleMessage2 reads whatever an earlier instance left here.
     */
    public static List<CoffeeVo> coffeeGroups;
    private TextView changeShopButton;
    private RelativeLayout errorView;
    private ViewStub errorViewStub;
    private RelativeLayout cartContainer;
    private TextView shopNameView;
    private RelativeLayout headLayout;
    private String storeId;
    private CateringsVo queryParams;
    private Boolean isFirstLoad = true;
    private String indexUrl;
    private String cateringsUrl;
    private CoffeeApiClient presenter;
    private int pageNum = 1;
    private int cartItemHeight;
    private ImageView backButton6;
    private String storeName;
    private boolean storeChanged;

    @Override
    protected int getLayoutResource() {
        return R.layout.coffee_index_main1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CoffeeApiClient(this, this.handler);

        // 设置请求的url
        indexUrl = "Stores/Catering/Catering_index";
        cateringsUrl = "Stores/Catering/Catering_cateringsList";

        // The default id and name apply when no store has been saved; the stored id must be
        // parseable by Integer.parseInt in initQueryParams, or that call throws
        // NumberFormatException.
        SharedPreferences prefs = this.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
        storeId = prefs.getString("current_store_id", "9");
        storeName = prefs.getString("current_store_name", "示例门店");
        storeChanged = prefs.getBoolean("is_shopchanged", false);
        // The flag is cleared right after it is read, so a later launch sees false; commit writes
        // synchronously before the screen continues.
        prefs.edit().putBoolean("is_shopchanged", false).commit();

        // initViews must run after storeName is read, because it writes the name into the header.
        initViews();

        // The stub is found before any request is sent, so showErrorView can inflate it when a
        // failure arrives.
        errorViewStub = (ViewStub) findViewById(R.id.vs_error);
        queryParams = new CateringsVo();
        initQueryParams();

        presenter.queryCateringList(queryParams, indexUrl);
        showLoading();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        cartItemHeight = (int) getResources().getDimension(
                R.dimen.cart_item_height1);
        headLayout = (RelativeLayout) findViewById(R.id.relate_head);
        headLayout.setBackgroundDrawable(null);
        shopNameView = (TextView) findViewById(R.id.shopname);
        shopNameView.setText(storeName + "咖啡馆");
        cartContainer = (RelativeLayout) findViewById(R.id.relate01);
        backButton6 = (ImageView) findViewById(R.id.imgbcak);
        changeShopButton = (TextView) findViewById(R.id.change_shop);
        coffeeListView = (ExpandableListView) findViewById(R.id.coffee_list);
        coffeeListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        cartPanel = (CoffeeAddCartPanel) findViewById(R.id.panelCart);
        cartPanel.setInitView(cartContainer);
        cartPanel.updateCartView();

        backButton6.setOnClickListener(this);
        changeShopButton.setOnClickListener(this);
        cartContainer.setOnClickListener(this);
    }

    @Override
    public void handleMessage2(Message msg) {
        // The loading view shown by onCreate and onRetry is hidden for every reply, success or
        // failure.
        hideLoading();
        switch (msg.what) {
            case 0:
                // pageNum is stepped back on failure, but never below 1.
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                showErrorView();
                ToastUtil.showToast(this, this.getResources().getString(
                        R.string.server_data_error));
                break;
            case 101: // 普通加载
                hideErrorView();
                CoffeeVo data = (CoffeeVo) msg.obj;
                // An arg1 of 1 only adds an early adapter notify; the merge below runs whatever
                // arg1 is.
                int isRefresh = msg.arg1;
                if (coffeeGroups == null) {
                    coffeeGroups = new ArrayList<CoffeeVo>();
                }
                if (isRefresh == 1) {
                    // 刷新数据
                    if (coffeeAdapter != null) {
                        coffeeAdapter.notifyDataSetChanged();
                    }
                }

                List<CoffeeVo> groupList = data.getGroupList();
                if (groupList != null && groupList.size() > 0) {
                    // An empty static list is filled directly. Otherwise, for each new item, the
                    // nested loops find an old item with the same group name and the same id and
                    // copy its selected count across, so quantities already chosen survive the
                    // reload. For example, an old item with id 5 and count 2 passes its 2 to item
                    // 5 in a new group of the same name.
                    if (coffeeGroups.size() == 0) {
                        coffeeGroups.addAll(groupList);
                    } else {
                        // 用新数据替换旧数据前，保留原有的已选数量
                        for (int i = 0; i < groupList.size(); i++) {
                            for (int j = 0; j < coffeeGroups.size(); j++) {
                                if (coffeeGroups.get(j).getName()
                                        .equals(groupList.get(i).getName())) {
                                    for (int k = 0; k < groupList.get(i)
                                            .getCoffeeList().size(); k++) {
                                        for (int l = 0; l < coffeeGroups.get(j)
                                                .getCoffeeList().size(); l++) {
                                            if (groupList.get(i).getCoffeeList()
                                                    .get(k).getId() == coffeeGroups
                                                    .get(j).getCoffeeList()
                                                    .get(l).getId()) {
                                                // 设置已选数量
                                                groupList
                                                        .get(i)
                                                        .getCoffeeList()
                                                        .get(k)
                                                        .setSelected(
                                                                coffeeGroups
                                                                        .get(j)
                                                                        .getCoffeeList()
                                                                        .get(l)
                                                                        .getSelected());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list object is kept and only its contents are replaced, because the
                        // adapter was built on this same list.
                        coffeeGroups.clear();
                        coffeeGroups.addAll(groupList);
                    }

                    // The adapter is created once, wired to the cart panel and the list, and group
                    // 0 is expanded; later replies only notify it.
                    if (coffeeAdapter == null) {
                        coffeeAdapter = new CoffeeGroupAdapter(this,
                                coffeeGroups, cartPanel, coffeeListView);
                        cartPanel.setmCoffeeAdapter(coffeeAdapter);
                        cartPanel.setMyGridView(coffeeListView);
                        coffeeListView.setAdapter(coffeeAdapter);
                        coffeeListView
                                .setOnGroupExpandListener(new GroupExpandListener(
                                        this));
                        coffeeListView
                                .setOnGroupCollapseListener(new GroupCollapseListener(
                                        this));
                        // 默认展开父项0
                        coffeeListView.expandGroup(0);
                    } else {
                        coffeeAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or missing group list leaves the old data in place and only shows a
                    // no-more-data toast.
                    ToastUtil.showToast(this, "没有更多数据");
                }
                // storeChanged is not reset in this activity, so every successful reply shows the
                // switched-store toast again.
                if (storeChanged) {
                    ToastUtil.showToast(this, "当前门店已切换至" + storeName, Toast.LENGTH_SHORT);
                }
                break;

            case 505:
                showErrorView();
                ToastUtil.showToast(this, this.getResources().getString(
                        R.string.no_net_work));
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;

            case R.id.change_shop:
                // 切换门店
                Intent intent = new Intent();
                // The screen finishes right after starting the store list, so it is not left on
                // the back stack.
                intent.putExtra("coffeeindex", true);
                intent.setClass(this, ExperenceStoreListActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart panel is refreshed on every resume, so it reflects changes made while this
        // screen was in the background.
        cartPanel.refresh();
    }

    @Override
    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        // A ViewStub can inflate only once, so the first failure inflates it and keeps the view;
        // later failures just make that view visible again.
        if (errorView == null && errorViewStub != null) {
            errorViewStub.inflate();
            errorView = (RelativeLayout) findViewById(R.id.rl_error);
            errorView.setOnClickListener(new SeatReloadClickListener(this));
        } else if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before each index request; it parses the store id read in onCreate and sets pagenum
     * to 10.
     */
    public void initQueryParams() {
        queryParams.setStores_id(Integer.parseInt(storeId));
        queryParams.setPagenum(10);
    }

    @Override
    protected void onRetry() {
        // Rebuilding the params first makes a retry send the same request as onCreate.
        initQueryParams();
        presenter.queryCateringList(queryParams, indexUrl);
        showLoading();
    }
}
