/*
 * Shows the member ranking of one association, identified by the "id" and "name" intent extras.
 * onCreate sets up the list, a header row and an XRefreshView with pull-to-refresh and auto-load
 * turned off, then requests page 1 through SocialRequests, which is given this activity's handler.
 * Replies are handled in handleMessage2 by msg.what: message 105 replaces or appends the user list
 * depending on pageIndex, and the follow messages update one user's relation. Follow and unfollow
 * taps from the adapter send requests tagged with the row position, which comes back as msg.arg1.
 */
package com.syrizo.kkshop.activity.social;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter4.FollowRankAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * 协会排行榜
 */
public class AssociationRankActivity extends BaseSwipeBackActivity implements FollowRankAdapter.OnFollowListener {
    private ListView listView;
    private ImageView backImageView;
    private TextView titleTextView;

    private String socialId;

    private String associationName;
    private FollowRankAdapter adapter;

    XRefreshView refreshView;
    List<UserLoginVo> userList;
    private SocialRequests dataManager;

    /**
     * Pages are counted from 1; while pageIndex is 1 the next 105 reply replaces userList instead
     * of appending to it.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_association_rank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initViews, which puts associationName into the title.
        socialId = getIntent().getStringExtra("id");
        associationName = getIntent().getStringExtra("name");
        initViews();
        adapter = new FollowRankAdapter(this);
        listView.setAdapter(adapter);
        dataManager = new SocialRequests(this, handler);
        adapter.setFollowListener(this);
        showLoading();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Pull-to-load stays off until the first reply shows whether another page may exist.
        refreshView.setPullLoadEnable(false);
        pageIndex = 1;
        dataManager.loadTagRank(pageIndex, socialId);
    }

    final void loadNextPage() {
        // pageIndex is raised before the request, so handleMessage2 treats the reply as a later
        // page and appends it.
        pageIndex++;
        dataManager.loadTagRank(pageIndex, socialId);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.social_rank_listview);
        backImageView = (ImageView) findViewById(R.id.social_rank_back_imageview);
        titleTextView = (TextView) findViewById(R.id.social_rank_title_textview);
        backImageView.setOnClickListener(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_association_rank_list_headerview, null);
        // The header view shifts list positions by one, which the 114 and 116 handlers add back
        // through getHeaderViewsCount.
        listView.addHeaderView(view);
        titleTextView.setText(associationName);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setPullRefreshEnable(false);
        refreshView.setXRefreshViewListener(new AssociationRankRefreshCallback(this));
        listView.setOnItemClickListener(new RankItemClickListener(this));
    }

    @Override
    public void onViewClick(View btn) {
        switch (btn.getId()) {
            case R.id.social_rank_back_imageview: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadFirstPage();
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // hideLoading runs for every message, including the follow results.
        hideLoading();
        switch (msg.what) {
            case 105: {
                // Example: a first page of 10 users turns pull-to-load on; a later page of 7 turns
                // it off again, since fewer than 10 are taken as the last page.
                if (pageIndex == 1) {
                    userList = (List<UserLoginVo>) msg.obj;
                    adapter.setUsers(userList);
                    if (userList.size() >= 10) {
                        refreshView.setPullLoadEnable(true);
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                } else {
                    List<UserLoginVo> users = (List<UserLoginVo>) msg.obj;
                    if (users.size() >= 10) {
                        refreshView.setPullLoadEnable(true);
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                    // userList and the adapter are extended together, because onFollow and
                    // onUnfollow look up ids in userList with the adapter's position.
                    userList.addAll(users);
                    adapter.addUsers(users);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 113: {
                ToastUtil.show(this, "已关注");
                // msg.arg1 is the position passed to followUser in onFollow; the relation becomes
                // "10" after a follow succeeds and "00" after an unfollow succeeds.
                int position = msg.arg1;
                ((UserLoginVo) adapter.getItem(position)).setRelation("10");
                break;
            }
            // A failure reverts the stored relation. If the row is on screen, its label is redrawn
            // directly, because no notifyDataSetChanged follows. The list position counts the
            // header views: position 7 with one header and first visible 5 is child 3.
            case 114: {
                ToastUtil.show(this, "关注失败");
                int position = msg.arg1;
                ((UserLoginVo) adapter.getItem(position)).setRelation("00");
                int row = position + listView.getHeaderViewsCount();
                if (row >= listView.getFirstVisiblePosition() && row <= listView.getLastVisiblePosition()) {
                    FollowRankAdapter.RankViewHolder viewHolder = (FollowRankAdapter.RankViewHolder) listView.getChildAt(row - listView.getFirstVisiblePosition()).getTag();
                    AppUtils2.setRelativeSizeHtmlText("+ 关注", 0, 1, viewHolder.getFollowText(), 1.2f);
                }
                break;
            }
            case 115: {
                ToastUtil.show(this, "已取消");
                int position = msg.arg1;
                ((UserLoginVo) adapter.getItem(position)).setRelation("00");
                break;
            }
            case 116: {
                ToastUtil.show(this, "取消失败");
                int position = msg.arg1;
                ((UserLoginVo) adapter.getItem(position)).setRelation("10");
                int row = position + listView.getHeaderViewsCount();
                if (row >= listView.getFirstVisiblePosition() && row <= listView.getLastVisiblePosition()) {
                    // Here the whole list is redrawn rather than one row, and only when the
                    // affected row is on screen.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onFollow(int position) {
        // position indexes both the adapter and userList, so the two lists must stay in step.
        dataManager.followUser(userList.get(position).getId(), position);
    }

    @Override
    public void onUnfollow(int position) {
        dataManager.unfollowUser(userList.get(position).getId(), position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate skips this, since userList is still null until page 1
        // arrives; later resumes reload from page 1.
        if (userList!=null){
            loadFirstPage();
        }
    }
}
