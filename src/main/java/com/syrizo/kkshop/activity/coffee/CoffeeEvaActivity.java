/*
 * Screen that lists the comments for one catering outlet, whose id comes from the intent extra
 * "id". Requests go through CoffeeApiClient with queryParams, and replies reach handleMessage2:
 * 103 carries a CommentsVo page, 0 reports a server data error and 505 no network. Pull-to-refresh
 * clears the last marker so the list is replaced, while load-more keeps it so the page is
 * appended. isRefreshing and loadMode tell the handler which spinner to stop and how to report a
 * failure.
 */
package com.syrizo.kkshop.activity.coffee;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter.CommentAdapter;
import com.syrizo.kkshop.callback.CoffeeApiClient;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CoffeeEvaActivity extends BaseSwipeBackActivity implements XListView.IXListViewListener {
    private int loadMode = 0; // 加载模式，0表示默认，1表示上拉加载更多
    /**
     * Serves as both the request and the last response: each successful reply replaces it, so the
     * next request carries that reply's fields, including its last marker.
     */
    private CommentsVo queryParams;
    private CommentsVo lastResponse;
    private CoffeeApiClient presenter;
    private XListView evaListView;
    private CommentAdapter evaAdapter;
    private List<CommentsVo> comments;
    private boolean isRefreshing;
    private ImageView backButton;
    private List<String> selectedTags;
    private TextView evaCountView;
    private RelativeLayout emptyView;
    private int cateringId;


    @Override
    protected int getLayoutResource() {
        return R.layout.coffee_eva_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CoffeeApiClient(this, this.handler);
        queryParams = new CommentsVo();
        // A missing extra gives -1, which is still sent as the catering id "-1".
        cateringId = getIntent().getIntExtra("id", -1);
        queryParams.setCatering_id(cateringId + "");
        initViews();
        presenter.queryCateringComments(queryParams);
    }

    /**
     * initialise view elements.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgbcak);
        evaListView = (XListView) findViewById(R.id.coffee_detail_eva_listview_all);
        evaListView.setPullLoadEnable(true);
        evaListView.setPullRefreshEnable(true);
        evaListView.setXListViewListener(this);
        selectedTags = new ArrayList<String>();
        evaCountView = (TextView) findViewById(R.id.eva_count);

        backButton.setOnClickListener(this);
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
    }

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 0:
                // isRefreshing picks which XListView spinner to stop; it starts false, so a failed
                // first load stops load-more.
                if (isRefreshing) {
                    evaListView.stopRefresh();
                } else {
                    evaListView.stopLoadMore();
                }
                // On the first load or a refresh (loadMode 0), the full error view replaces the
                // list; during load-more only a toast appears, and loadMode goes back to 0.
                if (loadMode == 0) {
                    showErrorView();
                } else {
                    loadMode = 0;
                    ToastUtil.showToast(this, getResources().getString(R.string.server_data_error));
                }

                break;
            case 103:
                lastResponse = (CommentsVo) msg.obj;
                // getLast() is null on the first request and after onRefresh, so this branch
                // replaces the list; otherwise the reply's comments are appended to the ones
                // already shown.
                if(queryParams.getLast() == null) {

                    queryParams = (CommentsVo) msg.obj;
                    if (comments == null) {
                        comments = new ArrayList<CommentsVo>();
                    }
                    comments.clear();
                    comments.addAll(queryParams.getCommentsVoList());
                } else {

                    queryParams = (CommentsVo) msg.obj;
                    comments.addAll(queryParams.getCommentsVoList());
                }
                // The count is of loaded comments, not a server total: two pages of 10 show 20.
                evaCountView.setText(comments.size() + "条评论");
                // An empty page only sets the empty view; the adapter is not notified, and the
                // list is unchanged on a load-more anyway.
                if (queryParams.getCommentsVoList().size() == 0) {
                    evaListView.setEmptyView(emptyView);
                } else {
                    // The adapter wraps the same comments list that later pages are added to, so
                    // from then on only notifyDataSetChanged is needed.
                    if (evaAdapter == null) {
                        evaAdapter = new CommentAdapter(this, comments);
                        evaListView.setAdapter(evaAdapter);
                    } else {
                        evaAdapter.notifyDataSetChanged();
                    }
                }
                if (isRefreshing) {
                    evaListView.stopRefresh();
                } else {
                    evaListView.stopLoadMore();
                }
                break;

            case 505:
                if (isRefreshing) {
                    evaListView.stopRefresh();
                } else {
                    evaListView.stopLoadMore();
                }
                if (loadMode == 0) {
                    showErrorView();
                } else {
                    loadMode = 0;
                    ToastUtil.showToast(this, getResources().getString(R.string.no_net_work));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Clearing last makes the 103 handler replace the list rather than append to it.
        queryParams.setLast(null);
        queryParams.setCatering_id(cateringId + "");
        // The pull value is sent to the server as given; onLoadMore sends "up".
        queryParams.setPull("dowm");
        presenter.queryCateringComments(queryParams);
    }

    @Override
    public void onLoadMore() {
        // loadMode 1 makes a failure show a toast instead of the error view.
        this.loadMode = 1;
        isRefreshing = false;
        queryParams.setPull("up");
        queryParams.setCatering_id(cateringId + "");
        presenter.queryCateringComments(queryParams);

    }
}
