/*
 * Shows a paged ranking of members in a list, with follow and unfollow actions on each row.
 * refreshData and loadMore set the page number and ask the presenter for that page; results come
 * back through handleMessage2, where the message code selects the case. Page 1 replaces the member
 * list and adapter data, later pages append to both, so a row position indexes the same user in
 * members and in the adapter. Follow and unfollow replies carry the row position in arg1 and
 * update that user's relation, and on failure they also redraw the visible row's icon.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter4.MemberRankAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

public class MemberRankAcitivity extends BaseSwipeBackActivity implements MemberRankAdapter.MemberRankListener {

    private ListView listView;
    private ImageView backImageView,shareImageView;
    private MemberRankAdapter adapter;
    /**
     * Page last requested; handleMessage2 reads it to decide between replacing and appending.
     */
    private int page=1;
    SocialRequests presenter;
    /**
     * Same users as the adapter, in the same order; follow and unfollow read user ids from it by
     * row position, so it must be loaded by a page 1 reply first.
     */
    List<UserLoginVo> members;
    XRefreshView refreshView;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_member_rank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        adapter=new MemberRankAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        presenter=new SocialRequests(this,handler);
        // The loading view is hidden in handleMessage2 on any incoming message.
        showLoading();
        refreshData();
    }

    public void refreshData() {
        page=1;
        presenter.loadExpRank(page);
    }
    public void loadMore() {
        // The page is advanced before the request, so the reply is handled as an append.
        page++;
        presenter.loadExpRank(page);
    }

    private void initViews() {
        listView= (ListView) findViewById(R.id.member_rank_listview);
        backImageView= (ImageView) findViewById(R.id.member_rank_back_imageview);
        shareImageView= (ImageView) findViewById(R.id.member_rank_share_imageview);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        backImageView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setPullRefreshEnable(false);
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.member_rank_back_imageview:
                this.finish();
                break;
        }
    }

    @Override
    public void follow(int position) {
        // Following needs a signed-in user; otherwise the login screen opens and no request is
        // sent. Unfollow has no such check.
        if (!AppUtils2.isLoggedIn()){
            startActivity(new Intent(this, LoginMainActivity.class));
        }else{
            presenter.followUser(members.get(position).getId(), position);
        }

    }

    @Override
    public void unfollow(int position) {
        presenter.unfollowUser(members.get(position).getId(), position);
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        refreshData();
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply hides the loading view first, whatever its code.
        super.handleMessage2(msg);
        hideLoading();
        int position = 0;
        switch (msg.what) {
        //排行列表
            case 105:{
                // Codes: 105 ranking page, 113 follow done, 115 unfollow done, 114 follow failed,
                // 116 unfollow failed.
                if (page==1) {
                    members = (List<UserLoginVo>) msg.obj;
                    adapter.setData(members);
                    position = msg.arg1;
                } else {
                    List<UserLoginVo> tmp = (List<UserLoginVo>) msg.obj;
                    members.addAll(tmp);
                    adapter.addData(tmp);
                    position = msg.arg1;
                }
                adapter.notifyDataSetChanged();
                break;
            }

            //关注
            case 113:{
                ToastUtil.show(MemberRankAcitivity.this, "已关注");
                // Success only updates the model ("10" after follow, "00" after unfollow) and does
                // not redraw the row.
                position = msg.arg1;
                ((UserLoginVo)adapter.getItem(position)).setRelation("10");
                break;
            }
            //取关
            case 115:{
                ToastUtil.show(this, "已取消");
                position = msg.arg1;
                ((UserLoginVo)adapter.getItem(position)).setRelation("00");
                break;
            }
            //关注失败
            case 114:{
                ToastUtil.show(MemberRankAcitivity.this, "关注失败");
                // The relation goes back to not followed ("00"), and the icon is redrawn only if
                // the row is on screen. Example: position 12 with first visible position 10 uses
                // child 2.
                position = msg.arg1;
                ((UserLoginVo)adapter.getItem(position)).setRelation("00");
                if (position >= listView.getFirstVisiblePosition() && position <=listView.getLastVisiblePosition()) {
                    View view = listView.getChildAt(position - listView.getFirstVisiblePosition());//获取点击的Item视图
                    ((MemberRankAdapter.MemberViewHolder) view.getTag()).getFollowView().setImageResource(R.drawable.social_add);
                }
                break;
            }
            //取消关注失败
            case 116:{
                ToastUtil.show(this, "取消失败");
                // The relation goes back to followed ("10"), with the same on-screen row check and
                // child offset as the follow failure case.
                position = msg.arg1;
                ((UserLoginVo)adapter.getItem(position)).setRelation("10");
                if (position >= listView.getFirstVisiblePosition() && position <=listView.getLastVisiblePosition()) {
                    View view = listView.getChildAt(position - listView.getFirstVisiblePosition());//获取点击的Item视图
                    ((MemberRankAdapter.MemberViewHolder) view.getTag()).getFollowView().setImageResource(R.drawable.social_quit);
                }
                break;
            }
        }
    }
}
