/*
 * Lists the users the current user follows, paged ten at a time with a cursor: load-more sends the
 * id of the last item received as "last", and refresh sends no cursor. Replies arrive in
 * handleMessage2. Case 152 carries a page, which replaces the adapter data on refresh or extends
 * it otherwise, and it turns load-more off once the adapter holds total entries. Case 115 removes
 * an unfollowed row, and case 146 moves a pinned user to the top. The isRefreshing flag, set by
 * onRefresh and onLoadMore, decides both which spinner to stop and how a page is merged.
 * Unfollowing first asks for confirmation in a dialog, and each removal updates the activity
 * result with the remaining count.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.MyAttentionAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.MyAttentionVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.user.TopVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class MyAttentionActivity extends BaseSwipeBackActivity implements
        MyAttentionAdapter.AttentionActionListener, XListView.IXListViewListener {
    // 布局资源
    private XListView listView;

    MyAttentionAdapter adapter;
    private CommonParam params;
    private ApiClient presenter;
    /**
     * Last element of the most recent non-empty page. Its id is the cursor for the next load-more.
     * A refresh reassigns it from the fresh first page.
     */
    private MyAttentionVo lastItem;
    /**
     * Parsed from the reply's total string. If parsing fails it keeps its previous value, which
     * starts at 0.
     */
    private int total;
    /**
     * Hold the row and user chosen in onFollowClick while the confirmation dialog is open.
     */
    int position;
    String userId;
    SocialRequests attentionPresenter;
    // 空列表view
    private RelativeLayout emptyView;

    private Intent resultIntent;
    /**
     * Starts false, so the initial load is handled like a load-more: the footer spinner is stopped
     * and, once an adapter exists, pages are appended.
     */
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.myattention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置标题
        setTitle("关注的人");
        // 初始化试图
        initViews();
        presenter = new ApiClient(this, handler);
        params = new CommonParam();
        params.setPerpage("10");
        // No "last" is set, so this asks for the first page.
        presenter.getFollowList(params);
        attentionPresenter = new SocialRequests(this, handler);
        showLoading();
    }

    @Override
    protected void onRetry() {
        // Rebuilds the parameters without a cursor, so a retry starts again from the first page.
        params = new CommonParam();
        params.setPerpage("10");
        presenter.getFollowList(params);
        showLoading();
    }

    private void initViews() {
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        // 布局填充
        listView = (XListView) findViewById(R.id.my_fans);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AttentionItemClickListener(this));
        listView.setPullLoadEnable(true);
    }

    @Override
    public void handleMessage2(Message msg) {
        hideErrorView();
        if (isRefreshing) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        hideLoading();
        switch (msg.what) {
            // 获取关注的人列表
            case 152:
                MyAttentionVo data = (MyAttentionVo) msg.obj;
                try {
                    // A total that cannot be parsed is only logged, and the page is still shown.
                    total = Integer.parseInt(data.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<MyAttentionVo> list = data.getList();
                if (list != null && list.size() > 0) {
                    lastItem = list.get(list.size() - 1);
                    if (adapter == null) {
                        adapter = new MyAttentionAdapter(this, list);
                        adapter.setListener(this);
                        listView.setAdapter(adapter);
                    } else {
                        if (isRefreshing) {
                            adapter.setAttentions(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addAttentions(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // For example, with total 25, pages of 10, 10 and 5 bring getCount to 25 and
                    // load-more is switched off. If total stayed 0, any non-empty page switches it
                    // off.
                    if (adapter.getCount() >= total) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    ToastUtil.show(this,
                            getResources().getString(R.string.no_more_data));
                }
                // The empty view is attached only when nothing has been loaded at all, including
                // when the adapter was never created.
                if (adapter == null || adapter.getCount() < 1) {
                    listView.setEmptyView(emptyView);
                }
                break;

            // Without any rows the full error view replaces the list. Otherwise a toast is shown
            // and the loaded rows stay visible.
            case 0:
                if (adapter == null || adapter.getCount() < 1) {
                    showErrorView();
                } else {
                    ToastUtil.show(this,
                            getResources().getString(R.string.server_data_error));
                }
                break;
            // 取消关注
            case 115:
                int position = msg.arg1;
                // arg1 is the row index. The row is removed from the adapter's own list, and the
                // new count is reported through setResultCount.
                adapter.getAttentions().remove(position);
                adapter.notifyDataSetChanged();
                ToastUtil.show(this, "已取消");
                setResultCount();
                break;
            case 116:
                if (msg.obj != null) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                break;

            case 505:
                if (adapter == null || adapter.getCount() < 1) {
                    showErrorView();
                } else {
                    ToastUtil.show(this,
                            getResources().getString(R.string.no_net_work));
                }
                break;
            case 146:
                // Pinning clears the flag on the current first row and moves the chosen row to
                // index 0. For example, pinning index 3 removes it there and inserts it first,
                // shifting rows 0 to 2 down to 1 to 3. Unpinning only clears the flag, and the row
                // stays where it is.
                TopVo vo = (TopVo) msg.obj;
                int postion = vo.getPosition();
                List<MyAttentionVo> listTemp = adapter.getAttentions();
                MyAttentionVo tempvo = listTemp.get(postion);
                if (vo.isSetTop()) {
                    listTemp.get(0).setIstop(false);
                    tempvo.setIstop(true);
                    listTemp.remove(postion);
                    listTemp.add(0, tempvo);
                } else {
                    tempvo.setIstop(false);
                }
                adapter.notifyDataSetChanged();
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

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        params = new CommonParam();
        params.setPerpage("10");
        presenter.getFollowList(params);

    }

    /**
     * 翻页
     */
    @Override
    public void onLoadMore() {
        isRefreshing = false;
        params = new CommonParam();
        params.setPerpage("10");
        if (lastItem != null) {
            // Without a received item no cursor is sent, which repeats a first-page request.
            params.setLast(lastItem.getId());
        }
        presenter.getFollowList(params);
    }

    @Override
    public void onFollowClick(int position, String userId) {
        this.userId = userId;
        this.position = position;
        SpannableString msp = new SpannableString("是否取消关注此用户");
        // Sets the whole message to 14 dp, since the second constructor argument makes the size
        // density-independent.
        msp.setSpan(new AbsoluteSizeSpan(14, true), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(msp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveButton("确定", new ConfirmUnfollowClickListener(this, dialog)).setNegativeButton("取消", new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onTopClick(int position, String userId, boolean setTop) {
        // The loading indicator shown here is hidden when the 146 reply arrives in handleMessage2.
        attentionPresenter.topFollowUser(userId, position, setTop);
        showLoading();
    }

    private void setResultCount() {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        // The count is taken after the removal, and the same intent is reused so the latest value
        // replaces the earlier one.
        resultIntent.putExtra("size", adapter.getCount());
        setResult(RESULT_OK, resultIntent);
    }

}
