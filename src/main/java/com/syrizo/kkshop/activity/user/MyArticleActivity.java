/*
 * Shows the user's own articles in a paged list, ten per page, by appending each page the server
 * returns to one shared list that the StrategyAdapter reads. ApiClient and SocialRequests both
 * reply through the same handler, and handleMessage2 branches on msg.what: 144 carries a page, 0
 * and 505 roll the page counter back, 119 confirms a like, and 120 carries a message to show.
 * Scrolling to the bottom calls onLoadMore, which moves to the next page and requests it again. A
 * result for request code 10001 removes the entry at the stored position.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.social.CommentActivity;
import com.syrizo.kkshop.adapter5.StrategyAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.CollectArticleVo;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyArticleActivity extends BaseSwipeBackActivity implements StrategyAdapter.OnActionListener, XListView.IXListViewListener {

    private ImageView backButton14;
    private XListView listView;
    /**
     * The same list instance is handed to the adapter, so pages appended here appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<StrategySummary> articles;
    /**
     * Compared in onActivityResult with the returned artPosition extra to choose which entry to
     * remove.
     */
    int position;
    StrategyAdapter.OnItemSelectListener itemListener = new ArticleItemClickListener(this);
    private CollectArticleVo articleData;
    private StrategyAdapter adapter;
    private ApiClient presenter;
    private SocialRequests likePresenter;
    private RelativeLayout emptyView;
    private TextView editButton;
    private TextView doneButton;
    /**
     * The page number is 1-based. It is raised before each load-more request and lowered again
     * when that request fails.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.my_article_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articles = new ArrayList<>();
        presenter = new ApiClient(this, handler);
        presenter.getMyArticlePage(page, pageSize);
        likePresenter = new SocialRequests(this, handler);
        showLoading();
        initViews();
    }

    private void initViews() {
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        backButton14 = (ImageView) findViewById(R.id.imgbcak);
        listView = (XListView) findViewById(R.id.myarticle_listview);
        editButton = (TextView) findViewById(R.id.edit);
        doneButton = (TextView) findViewById(R.id.done);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        backButton14.setOnClickListener(this);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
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
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        hideLoading();
        // Runs for every reply, including like results, so the footer spinner always stops.
        listView.stopLoadMore();
        switch (msg.what) {
            case 0:
                // Undoes the increment from onLoadMore so the next scroll asks for the same page
                // again. For example, page 2 fails, page drops back to 1, and the next load-more
                // requests 2. If the very first request fails, page becomes 0 and the next
                // load-more asks for page 1.
                page--;
                showErrorView();
                break;
            case 505:
                page--;
                showErrorView();
                break;
            case 144:
                hideErrorView();
                articleData = (CollectArticleVo) msg.obj;
                // The page is appended before the empty check, so an empty page adds nothing to
                // the list.
                articles.addAll(articleData.getStrategySummaryList());
                // Breaks before touching the adapter, so when the first page is empty no adapter
                // is ever created.
                if (articleData.getStrategySummaryList().size() < 1) {
                    listView.setEmptyView(emptyView);
                    break;
                }
                // The adapter is created once, on the first non-empty page, around the shared
                // list. Later pages only need a notify because that list has already grown.
                if (adapter == null) {
                    adapter = new StrategyAdapter(this, articles, 1, 0);
                    adapter.setActionListener(this);
                    adapter.setSelectListener(itemListener);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 119:
                ToastUtil.show(this, "点赞成功");
                // arg1 is the list index that onLike passed to likeArticle. The like count is
                // bumped locally instead of reloading the page.
                int position = msg.arg1;
                articles.get(position).setIslike(true);
                articles.get(position).setLikeType(true);
                articles.get(position).setLike_count(articles.get(position).getLike_count() + 1);
                adapter.setSummaries(articles);
                adapter.notifyDataSetChanged();
                break;
            case 120:
                String rslt = msg.obj.toString();
                ToastUtil.show(this, rslt);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.getMyArticlePage(page, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request only counts when the returned artPosition equals the stored position. In
        // that case it removes that entry and sets result code 0 with a size extra of 1.
        if (requestCode == 10001 && data != null) {
            int position = data.getIntExtra("artPosition", -1);
            if (position == this.position) {
                if (articles.size() > 0) {
                    articles.remove(this.position);
                    Intent intent = new Intent();
                    intent.putExtra("size", 1);
                    setResult(0, intent);
                    adapter.setSummaries(articles);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onComment(String articleId) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("articleId", articleId);
        startActivity(intent);
    }

    @Override
    public void onLike(int position, String articleId) {
        // The row position travels with the request so the 119 reply can find the entry through
        // msg.arg1.
        likePresenter.likeArticle(articleId, position);
    }
}
