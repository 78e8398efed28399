/*
 * Shows the logged-in user's followers in a paged pull-to-refresh list and lets the user follow or
 * unfollow each one. requestFirstPage and requestNextPage call ApiClient with a page counter and,
 * for later pages, the last loaded follower id, and handleMessage2 replaces or appends the adapter
 * data depending on page. Follow taps from the adapter go through onFollow and onUnfollow to
 * SocialRequests; replies carry a row position in arg1 and update both the visible icon and the
 * item's relation. After an unfollow succeeds, returnResult sets the adapter count as the "size"
 * result for the caller.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.UserAttentionAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.MyFans;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

public class MyFansActivity extends BaseSwipeBackActivity implements UserAttentionAdapter.AttentionListener, XListView.IXListViewListener {

    private XListView listView;
    private UserAttentionAdapter adapter;


    ApiClient fansPresenter;
    SocialRequests relationPresenter;

    /**
     * On page 1 this is the same list given to replaceData, and it grows with each later page; its
     * last element supplies the cursor for the next request.
     */
    List<UserLoginVo> fans;
    /**
     * A value of 1 makes the next reply replace the list instead of appending to it.
     */
    private int page = 1;


    private RelativeLayout emptyView;

    private Intent resultIntent;

    public MyFansActivity() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.myfans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的粉丝");
        initViews();
        fansPresenter = new ApiClient(this, handler);
        relationPresenter = new SocialRequests(this, handler);
        // The request goes out before showLoading, but its reply arrives later through the
        // handler, so loading is shown first.
        requestFirstPage();

        showLoading();
    }

    @Override
    protected void onRetry() {
        requestFirstPage();
        showLoading();
    }

    private void requestFirstPage() {
        page = 1;
        fansPresenter.getFollowerList("", page);
    }

    private void requestNextPage() {

        // Does nothing until something has loaded, so page only advances when there is a last
        // follower id to send.
        if (fans != null && fans.size() > 0) {
            page++;
            fansPresenter.getFollowerList(fans.get(fans.size() - 1).getFollower_id(), page);
        }
    }

    private void initViews() {

        listView = (XListView) findViewById(R.id.my_fans);

        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);

        adapter = new UserAttentionAdapter(this);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        listView.setOnItemClickListener(new FanItemClickListener(this));
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply first stops the refresh and load-more indicators and hides the loading and
        // error views.
        super.handleMessage2(msg);
        hideErrorView();
        hideLoading();
        listView.stopRefresh();
        listView.stopLoadMore();

        switch (msg.what) {
            case 105:
                MyFans data = (MyFans) msg.obj;

                // Because requestFirstPage resets page to 1, a pull-to-refresh discards all
                // earlier pages.
                if (page == 1) {
                    fans = data.getFans();
                    adapter.replaceData(fans);
                } else {
                    fans.addAll(data.getFans());
                    adapter.appendData(data.getFans());
                }
                adapter.notifyDataSetChanged();

                // Exactly 10 items counts as a full page, so more may exist; a shorter page, such
                // as 7 items, turns load-more off.
                if (data.getFans().size() == 10) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
                // The empty view is attached only when the adapter holds no rows after a reply.
                if (adapter.getCount() < 1) {
                    listView.setEmptyView(emptyView);
                }

                hideErrorView();
                break;
            case 106:
                ToastUtil.showToast(MyFansActivity.this, msg.obj != null ? msg.obj.toString() : getString(R.string.server_data_error));
                break;
            case 113:
                int position = msg.arg1;
                // Adding one to the adapter position gives the list position, which counts one row
                // ahead of the adapter items. Only a visible row's holder is updated; for example,
                // position 4 with first visible position 2 is child 3. The item's relation is set
                // regardless, even when the row is off screen.
                if (position + 1 >= listView.getFirstVisiblePosition() && position + 1 <= listView.getLastVisiblePosition()) {
                    UserAttentionAdapter.ViewHolder holder = (UserAttentionAdapter.ViewHolder) listView.getChildAt(position + 1 - listView.getFirstVisiblePosition()).getTag();
                    holder.getLikeIcon().setImageResource(R.drawable.fans_attention_success);
                }
                UserLoginVo item = (UserLoginVo) adapter.getItem(position);
                item.setRelation("11");
                ToastUtil.showToast(MyFansActivity.this, "已关注");
                break;
            // Restores the followed icon and relation just like 113, but shows a failure toast.
            case 116:

                int position2 = msg.arg1;
                if (position2 + 1 >= listView.getFirstVisiblePosition() && position2 + 1 <= listView.getLastVisiblePosition()) {
                    UserAttentionAdapter.ViewHolder holder = (UserAttentionAdapter.ViewHolder) listView.getChildAt(position2 + 1 - listView.getFirstVisiblePosition()).getTag();
                    holder.getLikeIcon().setImageResource(R.drawable.fans_attention_success);
                }
                UserLoginVo item2 = (UserLoginVo) adapter.getItem(position2);
                item2.setRelation("11");
                ToastUtil.showToast(MyFansActivity.this, "取消失败");
                break;
            // Unfollow succeeded: the icon and relation switch to not-followed, and the caller's
            // result is refreshed.
            case 115:
                int position3 = msg.arg1;
                if (position3 + 1 >= listView.getFirstVisiblePosition() && position3 + 1 <= listView.getLastVisiblePosition()) {
                    UserAttentionAdapter.ViewHolder holder = (UserAttentionAdapter.ViewHolder) listView.getChildAt(position3 + 1 - listView.getFirstVisiblePosition()).getTag();
                    holder.getLikeIcon().setImageResource(R.drawable.attention_add_like);
                }
                UserLoginVo item3 = (UserLoginVo) adapter.getItem(position3);
                item3.setRelation("01");
                ToastUtil.showToast(MyFansActivity.this, "已取消");
                // 返回给前一个页面。
                returnResult();

                break;
            // Follow failed: the row reverts to the not-followed icon and relation.
            case 114:
                int position4 = msg.arg1;

                if (position4 + 1 >= listView.getFirstVisiblePosition() && position4 + 1 <= listView.getLastVisiblePosition()) {
                    UserAttentionAdapter.ViewHolder holder = (UserAttentionAdapter.ViewHolder) listView.getChildAt(position4 + 1 - listView.getFirstVisiblePosition()).getTag();
                    holder.getLikeIcon().setImageResource(R.drawable.attention_add_like);
                }
                UserLoginVo item4 = (UserLoginVo) adapter.getItem(position4);
                item4.setRelation("01");

                ToastUtil.showToast(MyFansActivity.this, "关注失败");
                break;
            // Network failure shows the error view, whose retry path goes through onRetry.
            case 505:
                ToastUtil.showToast(MyFansActivity.this, getString(R.string.no_net_work));
                showErrorView();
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
        }
    }

    @Override
    public void onFollow(int position, String userId) {
        relationPresenter.followUser(userId, position);
    }

    @Override
    public void onUnfollow(int position, String userId) {
        relationPresenter.unfollowUser(userId, position);
    }

    @Override
    public void onRefresh() {
        requestFirstPage();
    }

    @Override
    public void onLoadMore() {
        requestNextPage();
    }


    /**
     * Reuses one intent across calls and sets the result without finishing. "size" is the number
     * of loaded rows, not a server total.
     */
    private void returnResult() {
        if (resultIntent == null)
            resultIntent = new Intent();

        resultIntent.putExtra("size", adapter.getCount());
        setResult(RESULT_OK, resultIntent);
    }
}
