/*
 * Shows a paged list of account records fetched through ApiClient.getIntegralIndex, ten records
 * per page. onCreate asks for page 1 as a first load, onRefresh and onRetry ask for page 1 again
 * with isRefreshing true, and onLoadMore asks for the next page. Every reply comes back in
 * handleMessage2, which stops the matching pull indicator, switches load-more by page size and
 * either replaces or appends the adapter items. page, totalCount and isRefreshing are shared state
 * between the request methods and the reply handler.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.AccountSumAdapter;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.user.AccountSumVo;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.ui.XListView.IXListViewListener;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

public class KKMoneyDetailActivity extends BaseSwipeBackActivity
        implements IXListViewListener {

    private XListView listView;
    private ImageView backImageView;

    private ApiClient presenter;

    private AccountSumParam param;
    private AccountSumAdapter adapter;

    /**
     * 1-based number of the last requested page; onLoadMore increments it only after checking it
     * against totalCount.
     */
    private int page;
    /**
     * Record count reported by the server in the last reply; it stays 0 until a reply arrives, and
     * an empty count also gives 0.
     */
    private int totalCount;

    /**
     * Set before each request so the reply knows whether to replace the items (refresh) or append
     * them (load-more or first load).
     */
    private boolean isRefreshing;

    //---------------------------------------------------------------------------------------------

    public KKMoneyDetailActivity() {

        page = 1;
        totalCount = 0;

        isRefreshing = false;

    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_kk_detail_list;
    }

    @Override
    public void handleMessage2(Message msg) {

        hideLoading();

        // Only the indicator that was started is stopped; the first load from onCreate has
        // isRefreshing false, so it stops load-more.
        if (isRefreshing) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }

        hideErrorView();

        switch (msg.what) {
            case 1124:
                AccountSumVo accountVo = (AccountSumVo) msg.obj;
                List<AccountSumVo> items = accountVo.getList();
                // An empty or missing count is read as 0; any other value must be a decimal
                // integer string for parseInt to accept it.
                totalCount = Integer.parseInt(!TextUtils.isEmpty(accountVo.getTotalCount()) ? accountVo.getTotalCount() : "0");
                // A page shorter than ten marks the last page: for example 7 items hide the footer
                // and disable pull-to-load. A null list falls into the else branch and leaves
                // loading enabled.
                if (items != null && items.size() < 10) {
                    listView.hideFooter();
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                    listView.showFooter();
                }
                // An empty page returns before the adapter is touched, so the rows already shown
                // stay as they are.
                if (items == null || items.size() == 0) {
                    ToastUtil.show(this, "");
                    return;
                }
                hideErrorView();
                // The adapter is built once from the first non-empty page; later replies reuse it.
                if (adapter == null) {
                    adapter = new AccountSumAdapter(this, items, 1);
                    listView.setAdapter(adapter);
                } else {
                    if (isRefreshing) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        listView.stopRefresh();
                    } else {
                        adapter.addItems(items);
                        adapter.notifyDataSetChanged();
                        listView.stopLoadMore();
                    }
                }
                break;

            // Both 505 and 0 replace the list with the base class error view, and onRetry reloads
            // from there.
            case 505:
                showErrorView();
                break;

            case 0:
                showErrorView();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        param = new AccountSumParam();
        page = 1;

        initViews();

        presenter = new ApiClient(this, handler);
        param.setPage(String.valueOf(page));
        presenter.getIntegralIndex(param);
        showLoading();
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.kk_money_detail_listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        backImageView = (ImageView) findViewById(R.id.kk_money_detail_back_imageview);
        backImageView.setOnClickListener(this);
    }


    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.kk_money_detail_back_imageview:
                finish();
                break;
        }
    }

    @Override
    protected void onRetry() {
        // Sends the same request as onRefresh and also shows the loading indicator; the reply
        // handler hides both.
        page = 1;
        isRefreshing = true;
        param = new AccountSumParam();
        param.setPage(String.valueOf(page));
        presenter.getIntegralIndex(param);
        showLoading();
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefreshing = true;
        // A new parameter object is built for each request, so the page is the only value this
        // class sets.
        param = new AccountSumParam();
        param.setPage(String.valueOf(page));
        presenter.getIntegralIndex(param);
    }

    @Override
    public void onLoadMore() {
        // Worked example: with totalCount 25, page 2 gives 20 < 25, so page 3 is requested; at
        // page 3, 30 < 25 fails and only the no-more-data toast shows.
        isRefreshing = false;
        // pages hold 10 items each
        if ((page * 10) < totalCount) {
            page++;
            param = new AccountSumParam();
            param.setPage(String.valueOf(page));
            presenter.getIntegralIndex(param);
        } else {
            // The load-more indicator is stopped here because no request was sent, so no reply
            // will arrive to stop it.
            ToastUtil.show(this, getResources().getString(R.string.no_more_data));
            listView.stopLoadMore();
        }
    }
}
