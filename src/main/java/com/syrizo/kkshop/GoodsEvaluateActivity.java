/*
 * Shows every review of one goods page by page and lets the user add one. onRefresh asks for page
 * 1 and onLoadMore for the next page, both through loadPage; the add comes from submitEvaluate.
 * Both presenters post to the same handler, so handleMessage2 tells the replies apart by msg.what:
 * 148 is a page, 130 a stored review, 0 or 505 a failure. refreshing chooses between replacing and
 * appending rows, pageLoading marks a page request still out, and each change to the lists is
 * copied into the result Intent.
 */
package com.syrizo.kkshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.easyder.kkshop.R;
import com.google.gson.Gson;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter.CommentAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.model.category.GoodsDetailEvaluateVo;
import com.syrizo.kkshop.model.param.AddEvaluateParam;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.user.GoodsEvaluateVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品全部评价: every review of one goods, page by page, with a field to add a review. The list
 * and the total go back to the goods detail screen as its result ("new_comment_list", "size").
 */
public class GoodsEvaluateActivity extends BaseSwipeBackActivity implements XListView.IXListViewListener {

    /**
     * Package-private, like showAuthenticateDialog and submitEvaluate, so EvaluateEditorListener
     * can reach it.
     */
    EditText commentEdit;
    private XListView listView;
    private CommentAdapter adapter;
    /** Rows shown, in the adapter's form. */
    private List<CommentsVo> comments = new ArrayList<CommentsVo>();
    /** The same reviews as received; handed back to the caller. */
    private ArrayList<GoodsDetailEvaluateVo> evaluations = new ArrayList<GoodsDetailEvaluateVo>();
    private String goodsId;
    /**
     * Number of the last page asked for; it is stepped back when a load-more returns no rows or
     * fails.
     */
    private int page = 1;
    /**
     * Count reported by the server, raised by one for each review added here.
     */
    private int total;
    /**
     * True when the page request still out is a refresh, so case 148 clears the lists instead of
     * appending.
     */
    private boolean refreshing = true;
    /**
     * True from loadPage until its reply or failure, so a failure can tell a failed page load from
     * a failed review submission.
     */
    private boolean pageLoading;
    private ShopApi2 listPresenter;
    private ApiClient commentPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全部评价");
        goodsId = getIntent().getStringExtra("goods_id");
        listView = (XListView) findViewById(R.id.goods_evaluate_listview);
        commentEdit = (EditText) findViewById(R.id.goods_evaluate_edittext);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a page reply shows there are more reviews than are shown.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new CommentAdapter(this, comments);
        listView.setAdapter(adapter);
        commentEdit.setOnEditorActionListener(new EvaluateEditorListener(this));
        listPresenter = new ShopApi2(this, handler);
        commentPresenter = new ApiClient(this, handler);
        showLoading();
        onRefresh();
    }

    private void loadPage() {
        CommonParam param = new CommonParam();
        param.setId(goodsId);
        param.setPage(String.valueOf(page));
        pageLoading = true;
        listPresenter.getCommentList(param);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // The page number goes up before the request; example: after page 2, load-more asks for
        // page 3, and if that fails or comes back empty page returns to 2, so the next pull asks
        // for page 3 again.
        page++;
        loadPage();
    }

    @Override
    protected void onRetry() {
        showLoading();
        onRefresh();
    }

    /**
     * Not logged in: the login screen opens, and a successful return sends the review.
     */
    void showAuthenticateDialog(int requestCode) {
        ToastUtil.show(this, "请先登录");
        startActivityForResult(new Intent(this, LoginMainActivity.class), requestCode);
    }

    /**
     * Sends the typed review of this goods; the reply carries the stored review (code 130).
     */
    void submitEvaluate() {
        GoodsEvaluateVo evaluate = new GoodsEvaluateVo();
        evaluate.setGoods_id(goodsId);
        evaluate.setContent(commentEdit.getText().toString());
        List<GoodsEvaluateVo> list = new ArrayList<GoodsEvaluateVo>();
        list.add(evaluate);
        AddEvaluateParam param = new AddEvaluateParam();
        // The single review is sent as a JSON array holding one element.
        param.setComments(new Gson().toJson(list));
        commentPresenter.addGoodsComment(param, 0);
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resends only for request code 99, when AppConfig.debugMode is on and the field still
        // holds text.
        if (requestCode == 99 && AppConfig.debugMode && commentEdit.getText().length() > 0) {
            submitEvaluate();
        }
    }

    /**
     * Copies the fields the adapter shows; the name goes to userinfo_name and the time to
     * create_time.
     */
    private static CommentsVo toComment(GoodsDetailEvaluateVo vo) {
        CommentsVo comment = new CommentsVo();
        comment.setId(vo.getId());
        comment.setAvatar(vo.getAvatar());
        comment.setUserinfo_id(vo.getUserinfo_id());
        comment.setUserinfo_name(vo.getName());
        comment.setCreate_time(vo.getTime());
        comment.setContent(vo.getContent());
        return comment;
    }

    /** The goods detail screen redraws its reviews from this whenever it comes back. */
    private void updateResult() {
        Intent intent = new Intent();
        intent.putExtra("size", total);
        intent.putExtra("new_comment_list", evaluations);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs for every message, including the codes the switch ignores.
        hideLoading();
        switch (msg.what) {
            case 148:
                GoodsDetailEvaluateVo result = (GoodsDetailEvaluateVo) msg.obj;
                pageLoading = false;
                try {
                    // A missing or non-numeric count gives 0, which keeps load-more off, since no
                    // list size is below 0.
                    total = Integer.parseInt(result.getCount());
                } catch (Exception e) {
                    total = 0;
                }
                if (refreshing) {
                    listView.stopRefresh();
                    evaluations.clear();
                    comments.clear();
                } else {
                    listView.stopLoadMore();
                    if (result.getList().size() == 0) {
                        // An empty load-more page steps page back, so page stays at the last page
                        // that had rows.
                        page--;
                    }
                }
                for (GoodsDetailEvaluateVo vo : result.getList()) {
                    evaluations.add(vo);
                    comments.add(toComment(vo));
                }
                adapter.notifyDataSetChanged();
                // Example: total 25 and 20 rows shown after a page of 10 leaves load-more on; a
                // next page of 5 makes 25, which is not below 25, so it turns off.
                listView.setPullLoadEnable(result.getList().size() > 0 && evaluations.size() < total);
                updateResult();
                break;
            case 130:
                GoodsDetailEvaluateVo added = (GoodsDetailEvaluateVo) msg.obj;
                // The new review goes first in both lists, and total is raised so the count agrees
                // with them without a reload.
                evaluations.add(0, added);
                comments.add(0, toComment(added));
                total++;
                adapter.notifyDataSetChanged();
                commentEdit.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                ToastUtil.show(this, "评价成功");
                updateResult();
                break;
            case 0:
            case 505:
                listView.stopRefresh();
                listView.stopLoadMore();
                // Only a failed load-more steps the page back; a refresh is already at page 1, and
                // a failed submission leaves pageLoading false.
                if (pageLoading && !refreshing) {
                    page--;
                }
                pageLoading = false;
                // The error view replaces the screen only when no reviews are shown; otherwise the
                // rows stay and a toast shows.
                if (evaluations.size() == 0) {
                    showErrorView();
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
    }
}
