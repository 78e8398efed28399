/*
 * Shows the user's collected strategy articles in a paged list, with liking, commenting and an
 * edit mode for deleting several at once. onCreate requests the first page with last id 0. Each
 * page reply (message 143) appends to summaries, and onLoadMore asks for the next page after the
 * last loaded id until summaries reaches total. In edit mode, onSelect and select-all keep two
 * lists in step, selected ids and their sorted positions. When the delete-success reply (147)
 * arrives, the selected positions are removed from summaries and setResultSize reports the
 * remaining count to the caller.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.social.CommentActivity;
import com.syrizo.kkshop.adapter5.StrategyAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.param.ArticleCollectionParams;
import com.syrizo.kkshop.model.user.CollectArticleVo;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import me.drakeet.materialdialog.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏的攻略
 */
public class ArticleCollectionActivity extends BaseSwipeBackActivity implements StrategyAdapter.OnActionListener, StrategyAdapter.OnItemSelectListener, XListView.IXListViewListener {

    private ImageView backButton;
    private StrategyAdapter adapter;
    private XListView listView;
    /**
     * All loaded items in display order; the adapter is built on this same list, so appending to
     * it and notifying refreshes the rows.
     */
    private List<StrategySummary> summaries;
    ApiClient presenter;
    private SocialRequests likePresenter;
    private TextView editButton;
    private TextView doneButton;
    /**
     * False while in edit mode, so newly loaded pages don't bring back the edit button.
     */
    private boolean normalMode = true;
    private Intent resultIntent;
    /**
     * Total count from the latest page reply; onLoadMore stops paging once summaries reaches it.
     * Deletions don't lower it.
     */
    private int total;
    private RelativeLayout emptyLayout;
    private RelativeLayout delAllLayout;
    private LinearLayout selectAllLayout;
    MaterialDialog deleteDialog;
    /**
     * While set, items from newly loaded pages are selected as well.
     */
    private boolean allSelected;
    private ImageView selectAllIcon;
    private TextView delAllText;
    /**
     * Paging request; its "last" is the id of the last loaded item, or 0 for the first page.
     */
    private ArticleCollectionParams params;

    public ArticleCollectionActivity() {
        Class<Hack> c = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.article_collect;
    }

    /**
     * Selected article ids as strings, kept in step with selectedPositions below. Positions are
     * kept sorted so deletion can go from the end.
     */
    List<String> selectedIds = new ArrayList<String>();
    private List<Integer> selectedPositions = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = new ArticleCollectionParams();
        summaries = new ArrayList<>();
        presenter = new ApiClient(this, handler);
        // Last id 0 asks for the first page.
        params.setLast(0);
        presenter.getArticleCollection(params);

        likePresenter = new SocialRequests(this, handler);
        showLoading();
        initViews();
    }

    private void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        backButton = (ImageView) findViewById(R.id.imgbcak);
        listView = (XListView) findViewById(R.id.article_collect_listview);
        delAllLayout = (RelativeLayout) findViewById(R.id.rl_del_all);
        delAllLayout.setOnClickListener(this);
        editButton = (TextView) findViewById(R.id.edit);
        doneButton = (TextView) findViewById(R.id.done);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_select_all);
        selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);
        delAllText = (TextView) findViewById(R.id.tv_del_all);
        delAllText.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.edit:
                // Entering edit mode clears any earlier selection, slides in the delete bar and
                // switches to the larger bottom padding.
                adapter.setEditMode(true);
                normalMode = false;
                adapter.setMode(1);
                editButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
                delAllLayout.setVisibility(View.VISIBLE);
                selectedIds.clear();
                selectedPositions.clear();
                AppUtils2.animateSlideIn(delAllLayout, this, getResources().getDimension(R.dimen.goods_detail_price_height));
                listView.setPadding(0, (int) getResources().getDimension(R.dimen.index_margin), 0, (int) getResources().getDimension(R.dimen.goods_collect_chart_textview_width));
                break;
            case R.id.done:
                // Leaving edit mode resets the select-all flag and icon; the id and position lists
                // are cleared the next time edit mode starts.
                adapter.setMode(0);
                normalMode = true;
                adapter.setEditMode(false);
                editButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
                AppUtils2.animateSlideOut(delAllLayout, this, getResources().getDimension(R.dimen.goods_detail_price_height));
                allSelected = false;
                selectAllIcon.setImageResource(R.drawable.collect_select_all);
                adapter.setAllSelected(false);
                listView.setPadding(0, (int) getResources().getDimension(R.dimen.index_margin), 0, (int) getResources().getDimension(R.dimen.cates_text_margin_top));
                break;
            case R.id.ll_select_all:
                // Select-all fills positions 0 to n-1 in order, so the list stays sorted for the
                // reverse delete loop.
                if (allSelected) {
                    allSelected = false;
                    selectedPositions.clear();
                    selectedIds.clear();
                    selectAllIcon.setImageResource(R.drawable.collect_select_all);
                    adapter.setAllSelected(false);
                } else {
                    allSelected = true;
                    selectedIds.clear();
                    selectedPositions.clear();
                    for (int i = 0; i < summaries.size(); i++) {
                        selectedIds.add("" + summaries.get(i).getId());
                        selectedPositions.add(i);
                    }

                    selectAllIcon.setImageResource(R.drawable.collect_selected);
                    adapter.setAllSelected(true);
                }
                break;
            case R.id.tv_del_all:
                // The confirmation opens only when something is selected. It is built once, with a
                // 16dip title and 14dip message, and reused.
                if (selectedIds.size() == 0) {
                    ToastUtil.show(this, "您还没选择要删除的收藏攻略哦");
                } else {
                    if (deleteDialog == null) {
                        SpannableString spannableString = new SpannableString("提示");
                        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(16, true);
                        spannableString.setSpan(ass3, 0, spannableString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString spannableString1 = new SpannableString(
                                "确定删除该收藏攻略吗？");
                        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(14,
                                true);
                        spannableString1.setSpan(ass2, 0, spannableString1.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        deleteDialog = new MaterialDialog(this)
                                .setCanceledOnTouchOutside(true)
                                .setTitle(spannableString)
                                .setMessage(spannableString1)
                                .setPositiveButton("确定", new ArticleCollectionDeleteClickListener(this))
                                .setNegativeButton("取消", new ArticleCollectionCloseClickListener(this));
                    }
                    deleteDialog.show();
                }
                break;
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // Every reply hides the loading and error views and ends any load-more footer before the
        // code is handled.
        hideLoading();
        hideErrorView();
        listView.stopLoadMore();
        switch (msg.what) {
            case 0:
                showErrorView();
                break;
            case 119://点赞成功
                ToastUtil.show(this, "点赞成功");
                // arg1 carries the position passed to likeArticle in onLike; that item is marked
                // liked and its count raised by one locally, with no reload.
                int p = msg.arg1;
                summaries.get(p).setIslike(true);
                summaries.get(p).setLikeType(true);
                summaries.get(p).setLike_count(summaries.get(p).getLike_count() + 1);
                adapter.setSummaries(summaries);
                adapter.notifyDataSetChanged();
                break;
            case 120://点赞失败
                ToastUtil.show(this, msg.obj.toString());
                break;
            case 143://收藏的攻略列表
                hideErrorView();
                CollectArticleVo vo = (CollectArticleVo) msg.obj;
                total = Integer.parseInt(vo.getTotal());
                // An empty page stops further paging; if nothing is loaded at all, the empty view
                // is shown and the edit controls are hidden.
                if (vo.getStrategySummaryList() == null || vo.getStrategySummaryList().size() <= 0) {
                    listView.setPullLoadEnable(false);
                    if (summaries == null || summaries.size() <= 0) {
                        listView.setEmptyView(emptyLayout);
                        delAllLayout.setVisibility(View.GONE);
                        editButton.setVisibility(View.GONE);
                        doneButton.setVisibility(View.GONE);
                    }
                } else {
                    summaries.addAll(vo.getStrategySummaryList());
                    if (normalMode) {
                        editButton.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created on the first non-empty page and shares summaries;
                    // later pages only need a notify.
                    if (adapter == null) {
                        adapter = new StrategyAdapter(this, summaries, 0, 0);
                        adapter.setActionListener(this);
                        adapter.setSelectListener(this);
                        listView.setAdapter(adapter);
                    } else if (vo.getStrategySummaryList() != null && vo.getStrategySummaryList().size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (allSelected) {//全选状态下，新加载的条目也一并选中
                    selectedIds.clear();
                    selectedPositions.clear();
                    for (int i = 0; i < summaries.size(); i++) {
                        selectedIds.add("" + summaries.get(i).getId());
                        selectedPositions.add(i);
                    }
                    adapter.setAllSelected(true);
                }
                break;
            case 147://收藏的攻略删除成功
                EventBus.getDefault().post("refresh_article");//通知其他界面刷新
                for (int i = selectedPositions.size() - 1; i >= 0; i--) {//从后往前删除，避免下标错位
                    summaries.remove((int) selectedPositions.get(i));
                }
                // If every shown item was deleted, onLoadMore runs. For example, with total 10 and
                // all 10 deleted, 0 < 10, so it asks for the first page again.
                if (summaries.size() == 0) {
                    onLoadMore();
                }
                // The empty view is set when total was 0 or the number deleted equals total, e.g.
                // total 3 with 3 selected.
                if (total == 0 || total == selectedPositions.size()) {
                    listView.setEmptyView(emptyLayout);
                }
                selectedPositions.clear();
                selectedIds.clear();
                allSelected = false;
                selectAllIcon.setImageResource(R.drawable.collect_select_all);
                adapter.setSummaries(summaries);
                // Clears the adapter's own selection to match the emptied lists.
                adapter.setSelectedPositions(null);
                adapter.notifyDataSetChanged();
                ToastUtil.show(this, msg.obj.toString());
                setResultSize();
                break;
            case 149://收藏的攻略删除失败
                ToastUtil.show(this, "取消收藏失败");
                break;
            case 505:
                showErrorView();
                break;
        }
    }


    @Override
    public void onComment(String articleId) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("articleId", articleId);
        startActivity(intent);
    }

    @Override
    public void onLike(int position, String ariticleId) {
        likePresenter.likeArticle(ariticleId, position);
    }


    @Override
    public void onSelect(StrategySummary summary, int position) {
        if(selectedPositions != null && selectedPositions.contains(position)) {
            for(int i=selectedPositions.size()-1; i>=0; i--) {
                if(selectedPositions.get(i)==position) {
                    selectedPositions.remove(i);
                }
            }
        } else {
            selectedPositions.add(position);
        }
        if(selectedIds != null && selectedIds.contains("" + summary.getId())) {
            for(int i=selectedIds.size()-1; i>=0; i--) {
                if(Integer.parseInt(selectedIds.get(i))== summary.getId()) {
                    selectedIds.remove(i);
                }
            }
        } else {
            selectedIds.add("" + summary.getId());
        }
        Collections.sort(selectedPositions);
        if(selectedIds.size()==summaries.size()) {
            allSelected = true;
            selectAllIcon.setImageResource(R.drawable.collect_selected);
        } else {
            allSelected = false;
            selectAllIcon.setImageResource(R.drawable.collect_select_all);
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新已关闭
    }

    @Override
    public void onLoadMore() {
        if (summaries.size() >= total) {
            listView.stopLoadMore();
            ToastUtil.show(this, "无更多收藏商品");
            listView.setPullLoadEnable(false);

            if (summaries.size() == 0) {
                listView.setEmptyView(emptyLayout);
                delAllLayout.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
            }
        } else {
            if (summaries.size() != 0) {
                params.setLast(summaries.get(summaries.size() - 1).getId());
                presenter.getArticleCollection(params);
            } else {
                params.setLast(0);
                presenter.getArticleCollection(params);
            }
        }
    }

    @Override
    protected void onRetry() {
        // Retry continues after the last loaded item, or from the first page if none is loaded.
        params.setLast(summaries.size() != 0 ? summaries.get(summaries.size() - 1).getId() : 0);
        presenter.getArticleCollection(params);
        showLoading();
    }

    private void setResultSize() {
        // The "size" extra is the number of items still loaded, or 0 when the list is empty.
        if(resultIntent==null) {
            resultIntent = new Intent();
        }
        if((summaries != null && summaries.size() > 0)) {
            resultIntent.putExtra("size", summaries.size());
        } else {
            resultIntent.putExtra("size", 0);
        }
        setResult(RESULT_OK, resultIntent);
    }
}
