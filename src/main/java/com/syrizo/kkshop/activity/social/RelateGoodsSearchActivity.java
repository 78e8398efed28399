/*
 * Searches goods for a keyword and lets the user pick one to send back to the calling screen.
 * onCreate takes the keyword from the launching intent and requests page 1. Pull-to-refresh and
 * retry go back to page 1, and load-more asks for the next page. Every request goes through the
 * shared searchPresenter with the one searchParams object. Results arrive in handleMessage2, where
 * the refreshing flag decides whether the grid's goods are replaced or extended. Tapping a good
 * ends the activity with that good in the result intent.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

public class RelateGoodsSearchActivity extends BaseSwipeBackActivity implements GoodsGridAdapter.OnGoodSelectListener,
        XListView.IXListViewListener {

    private XListView listView;
    private GoodsGridAdapter adapter;

    /**
     * Single request object reused by every search; each request overwrites its page and, when a
     * keyword is present, its keywords.
     */
    CateParam searchParams;
    private ImageView backButton7;
    EditText searchEditText;
    private ImageView clearButton;
    private RelativeLayout searchLayout;

    String keyword = "";
    /**
     * Page number of the latest request, starting at 1; only onLoadMore raises it, while refresh
     * and retry set it back to 1.
     */
    int page = 1;
    /**
     * True after a refresh or retry and false after load-more; handleMessage2 reads it to choose
     * between replacing and appending.
     */
    boolean refreshing = false;

    ShopApi2 searchPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.relate_goods_search_goods;
    }

    @Override
    public void handleMessage2(Message msg) {
        // Loading is hidden first, whatever the message code.
        hideLoading();

        List<GoodListVo> goods;
        switch (msg.what) {
            // Codes 0 and 505 both show the error view; only 144 carries the goods list.
            case 0:
                showErrorView();
                break;
            case 505:
                showErrorView();
                break;
            case 144:
                goods = (List<GoodListVo>) msg.obj;
                if (goods != null && goods.size() > 0) {
                    // The first non-empty result builds the adapter and ends the refresh
                    // indicator; later results replace the list after a refresh or append to it
                    // after load-more.
                    if (adapter == null) {
                        adapter = new GoodsGridAdapter(this, goods, 1);
                        adapter.setOnGoodSelectListener(this);
                        listView.setAdapter(adapter);
                        listView.stopRefresh();
                    } else {
                        if (refreshing) {
                            adapter.replaceGoods(goods);
                            adapter.notifyDataSetChanged();
                            listView.stopRefresh();
                        } else {
                            adapter.appendGoods(goods);
                            adapter.notifyDataSetChanged();
                            listView.stopLoadMore();
                        }
                    }
                } else {
                    // A null or empty page ends both the refresh and load-more indicators, shows a
                    // no-more-data toast and leaves the current list as it is.
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    ToastUtil.show(this, getResources().getString(R.string.no_more_data));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPresenter = new ShopApi2(this, handler);

        initViews();
        searchPresenter = new ShopApi2(this, handler);
        searchParams = new CateParam();


        // The extra may be absent; TextUtils.isEmpty treats null and empty alike, so in that case
        // no keyword is set on the request.
        keyword = getIntent().getStringExtra("keyword");

        searchParams = new CateParam();
        if (!TextUtils.isEmpty(keyword)) {
            searchParams.setKeywords(keyword);
            searchEditText.setText(keyword);
        }

        try {
            searchParams.setPage(String.valueOf(page));
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchPresenter.searchGoods(searchParams);
        showLoading();

        setSkipCleanup(true);


    }

    @Override
    protected void onRetry() {
        refreshing = true;
        // Retry starts over from page 1 and marks the request as a refresh, so its result replaces
        // any goods already shown.
        page = 1;

        keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchParams.setKeywords(keyword);
        }

        try {
            searchParams.setPage(String.valueOf(page));
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchPresenter.searchGoods(searchParams);

        showLoading();
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.relate_goods_search_result_listview);
        // Both pull directions are enabled, and their callbacks are onRefresh and onLoadMore
        // below.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        clearButton = (ImageView) findViewById(R.id.relate_goods_search_result_clear_button);
        clearButton.setOnClickListener(this);

        backButton7 = (ImageView) findViewById(R.id.relate_goods_search_result_back_imageview);
        searchEditText = (EditText) findViewById(R.id.relate_goods_search_result_editext);
        searchLayout = (RelativeLayout) findViewById(R.id.search_relativelayout);

        // set button behavior
        backButton7.setOnClickListener(this);

        // Editor actions in the search box are handled by RelateGoodsSearchEditorListener, which
        // is given this activity.
        searchEditText.setOnEditorActionListener(new RelateGoodsSearchEditorListener(this));
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.relate_goods_search_result_back_imageview:
                finish();
                break;
            case R.id.relate_goods_search_result_clear_button:
                // Only empties the search box; no new search is sent.
                searchEditText.setText("");
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;

        // The keyword is read again from the launching intent, not from the search box.
        keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchParams.setKeywords(keyword);
        }

        try {
            searchParams.setPage(String.valueOf(page));
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchPresenter.searchGoods(searchParams);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Advances before the request: after pages 1 and 2 are shown, this asks for page 3, and
        // because refreshing is false the result is appended.
        page += 1;

        if (!TextUtils.isEmpty(keyword)) {
            searchParams.setKeywords(keyword);
        }

        try {
            searchParams.setPage(String.valueOf(page));
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchPresenter.searchGoods(searchParams);
    }

    private GoodListVo selectedGoods;

    @Override
    public void onGoodSelected(GoodListVo item, int position) {
        selectedGoods = item;
        Intent intent1 = new Intent();
        // The chosen good goes back to the caller under the "goods" extra, with RESULT_OK.
        intent1.putExtra("goods", selectedGoods);
        setResult(Activity.RESULT_OK, intent1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
