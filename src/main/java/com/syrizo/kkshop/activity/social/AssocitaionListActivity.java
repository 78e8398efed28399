/*
 * Shows one association tag: its image, name and description, a row of member avatars, a follow
 * button and a grid of articles. onCreate fills the avatar row with 10 placeholders and calls
 * loadInfo; handleMessage2 then stores the tag on 125, rebuilds the avatars from members on 105,
 * and fills or extends the grid on 126. Tapping the top bar toggles a panel, and the panel's
 * visibility also decides what back and resume do. Following flips the button and tag state at
 * once, and the 130 to 133 replies confirm or reset them.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter4.StrategyListAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

public class AssocitaionListActivity extends BaseSwipeBackActivity implements StrategyListAdapter.StrategyActionListener {
    private LinearLayout avatarContainer;
    LinearLayout panel;
    private TextView descriptionText;
    private TextView attentionText;
    private TextView quitAttentionText;
    private TextView titleText;
    private LinearLayout topLayout;
    private ImageView moreImage;
    private ImageView headerImage;
    private ImageView backImage, arrowImage;
    /**
     * Decides whether a 126 reply replaces the article list or is appended; loadInfo clears it and
     * loadMoreArticles sets it.
     */
    private boolean isLoadingMore;

    GridView gridView;
    XRefreshView refreshView;

    private StrategyListAdapter articleAdapter;
    List<StrategySummary> articles;

    SocialRequests dataManager;
    private RelativeLayout titleLayout;
    private List<UserLoginVo> members;
    /**
     * Stays null until a 125 message; the follow and rank handlers in onViewClick read it, so they
     * rely on that reply having arrived.
     */
    private TagVo tag;
    private String associationId;

    private int page = 1;

    public AssocitaionListActivity() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_association_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // dataManager has to exist before loadInfo runs, since loadInfo sends its request through
        // it.
        dataManager = new SocialRequests(this, handler);
        associationId = getIntent().getStringExtra("id");
        // Ten placeholder avatars fill the row until showMembers replaces them.
        for (int i = 0; i < 10; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_association_round_image, null);
            avatarContainer.addView(view);
        }
        articleAdapter = new StrategyListAdapter(this);

        articleAdapter.setListener(this);

        gridView.setAdapter(articleAdapter);
        gridView.setOnTouchListener(new SearchFocusTouchListener(this));
        gridView.setOnItemClickListener(new StrategyItemClickListener(this));
        panel.setOnClickListener(new EmptyClickListener(this));
        showLoading();
        loadInfo();
    }

    /**
     * Rebuilds the avatar row from members, inflating one round image per member; members must
     * already be set, which handleMessage2 does for 105, and an empty list leaves the row empty.
     */
    public void showMembers() {
        avatarContainer.removeAllViews();
        int count = members.size();
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_association_round_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.socialtion_rank_list_item_round_imageview);
            AppUtils2.displayImage2(members.get(i).getAvatar(), imageView);
            avatarContainer.addView(view);
        }
    }

    public void loadInfo() {
        // Clearing the flag before the request makes the next 126 reply replace the list.
        isLoadingMore = false;
        dataManager.loadTagInfo(associationId);
    }

    public void loadMoreArticles() {
        isLoadingMore = true;
        // Pages by the id of the last article shown rather than by a page number: with 12 articles
        // it sends the id of articles.get(11). With no articles nothing is requested, although
        // isLoadingMore is still set.
        if (articles.size() > 0) {
            dataManager.loadTagArticles(associationId, articles.get(articles.size() - 1).getId() + "");
        }
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.association_list_gridview);
        topLayout = (LinearLayout) findViewById(R.id.association_list_activity_top_linearlayout);
        titleLayout = (RelativeLayout) findViewById(R.id.association_title_relativelayout);
        avatarContainer = (LinearLayout) findViewById(R.id.association_list_add_linearlayout);
        attentionText = (TextView) findViewById(R.id.association_list_add_attention);
        // Same label that updateFollowButton uses for the not-followed state.
        AppUtils2.setRelativeSizeHtmlText("+ 关注", 0, 1, attentionText, 1.2f);
        quitAttentionText = (TextView) findViewById(R.id.association_list_quit_attention);
        backImage = (ImageView) findViewById(R.id.association_list_back_imageview);
        arrowImage = (ImageView) findViewById(R.id.association_list_title_arrow);
        titleText = (TextView) findViewById(R.id.association_list_title_textview);
        moreImage = (ImageView) findViewById(R.id.association_list_more);
        descriptionText = (TextView) findViewById(R.id.tv_describe);
        backImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        topLayout.setOnClickListener(this);

        panel = (LinearLayout) findViewById(R.id.association_list_panel);
        headerImage = (ImageView) findViewById(R.id.member_rank_list_item_round_imageview);
        attentionText.setOnClickListener(this);
        refreshView = (XRefreshView) findViewById(R.id.custom_view);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPullRefreshEnable(true);
        refreshView.setXRefreshViewListener(new RefreshListener(this));
    }

    @Override
    public void onViewClick(View btn) {
        switch (btn.getId()) {
            case R.id.association_list_back_imageview: {
                finish();
                break;
            }
            case R.id.association_list_activity_top_linearlayout: {
                // The panel's visibility is the toggle state; expandPanel and collapsePanel are
                // the only methods here that change it.
                if (panel.getVisibility() == View.GONE) {
                    expandPanel();
                } else {
                    collapsePanel();
                }
                break;
            }
            case R.id.association_list_add_attention: {
                // Logged-out users are sent to the login screen and the follow state is left
                // untouched.
                if (!AppUtils2.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(AssocitaionListActivity.this, LoginMainActivity.class);
                    AssocitaionListActivity.this.startActivity(intent);
                    return;
                }
                // The button and tag.isfollow change at once, before any reply; the 131 and 133
                // failure messages set them back.
                if (tag.isfollow()) {
                    dataManager.unfollowTags(new String[]{tag.getName()});
                    updateFollowButton(false);
                    tag.setIsfollow(false);
                } else {
                    dataManager.followTags(new String[]{tag.getName()});
                    updateFollowButton(true);
                    tag.setIsfollow(true);
                }
                break;
            }
            case R.id.association_list_more:{
                Intent intent = new Intent();
                // Passes the "id" and "name" extras that AssociationRankActivity reads in its
                // onCreate.
                intent.putExtra("id",tag.getId()+"");
                intent.putExtra("name", tag.getName());
                intent.setClass(AssocitaionListActivity.this, AssociationRankActivity.class);
                AssocitaionListActivity.this.startActivity(intent);
            }
        }
    }

    private void expandPanel() {
        // Expanding gives the title bar a white background with black text and an up arrow.
        panel.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));

        backImage.setImageResource(R.drawable.back);
        arrowImage.setImageResource(R.drawable.arrow_up);
        titleText.setTextColor(getResources().getColor(R.color.black));

        if (tag != null) {
        }
    }

    final void collapsePanel() {
        // Collapsing makes the title bar transparent again and points the arrow down, but leaves
        // the back icon and title colour as expandPanel set them.
        panel.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        arrowImage.setImageResource(R.drawable.arrow_down);

        if (tag != null) {
            if (tag.isfollow()) {

            } else {
            }
        }
    }

    @Override
    protected void onResume() {
        // A panel left open is collapsed when the screen resumes, with focus moved to the grid
        // first.
        if (panel.getVisibility() == View.VISIBLE) {
            gridView.requestFocus();
            gridView.setFocusable(true);
            collapsePanel();
        }
        super.onResume();
    }

    @Override
    public void handleMessage2(Message msg) {
        // hideLoading runs for every reply, whichever code it carries.
        hideLoading();
        switch (msg.what) {
            case 105: {
                members = (List<UserLoginVo>) msg.obj;
                showMembers();
                break;
            }
            // Codes 106, 127 and 505 all show the error view; only 505 also shows msg.obj as a
            // toast.
            case 106:
            case 127:
            case 505: {
                showErrorView();
                if (msg.what == 505) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                break;
            }
            case 119: {
                // msg.arg1 is the grid position given to likeArticle in onReply; the article is
                // marked liked and its count goes up by one, so 4 becomes 5.
                ToastUtil.show(this, "点赞成功");
                ((StrategySummary) articleAdapter.getItem(msg.arg1)).setIslike(true);
                ((StrategySummary) articleAdapter.getItem(msg.arg1)).setIsLikeType(true);
                ((StrategySummary) articleAdapter.getItem(msg.arg1)).setLike_count(((StrategySummary) articleAdapter.getItem(msg.arg1)).getLike_count() + 1);
                articleAdapter.notifyDataSetChanged();
                break;
            }
            case 120: {
                ToastUtil.show(this, msg.obj.toString());
                break;
            }
            case 125: {
                // Only the header fields and the follow button come from the tag; members and
                // articles arrive in their own messages.
                tag = (TagVo) msg.obj;
                AppUtils2.displayImage2(tag.getImg(), headerImage);
                titleText.setText(tag.getName());
                descriptionText.setText(tag.getDescription());
                updateFollowButton(tag.isfollow());
                break;
            }
            case 126: {
                // The top layout becomes visible only once articles arrive.
                topLayout.setVisibility(View.VISIBLE);
                // A fresh load always turns pull-to-load on, whatever its size. A loaded-more page
                // of 10 keeps it on, while a page of 3, an empty list or null turns it off.
                if (!isLoadingMore) {
                    articles = (List<StrategySummary>) msg.obj;
                    articleAdapter.setStrategies(articles);
                    refreshView.setPullLoadEnable(true);
                } else {
                    List<StrategySummary> articles1 = (List<StrategySummary>) msg.obj;
                    if (articles1 != null && articles1.size() > 0) {
                        articles.addAll(articles1);
                        articleAdapter.addStrategies(articles1);
                        if (articles1.size() >= 10) {
                            refreshView.setPullLoadEnable(true);
                        } else {
                            refreshView.setPullLoadEnable(false);
                        }
                    } else {
                        refreshView.setPullLoadEnable(false);
                    }
                }
                articleAdapter.notifyDataSetChanged();
                // Clears an error view left by an earlier 106, 127 or 505.
                hideErrorView();
                break;
            }
            case 130: {
                ToastUtil.show(this, "已关注");
                updateFollowButton(true);
                tag.setIsfollow(true);
                break;
            }
            case 131: {
                ToastUtil.show(this, "关注失败");
                updateFollowButton(false);
                tag.setIsfollow(false);
                break;
            }
            case 132: {
                ToastUtil.show(this, "已取消");
                updateFollowButton(false);
                tag.setIsfollow(false);
                break;
            }
            case 133: {
                ToastUtil.show(this, "取消失败");
                updateFollowButton(true);
                tag.setIsfollow(true);
                break;
            }
        }
    }

    private void updateFollowButton(boolean follow) {
        // Only the label changes; callers also set tag.isfollow, which the follow tap reads.
        if (follow) {
            attentionText.setText("已关注");
        } else {
            AppUtils2.setRelativeSizeHtmlText("+ 关注", 0, 1, attentionText, 1.2f);
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadInfo();
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an open panel; a second one leaves the screen.
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            collapsePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onProfileClick(String profileId) {
        // Both the profile and like actions run only when AppConfig.debugMode is set; otherwise
        // the login screen opens.
        if (AppConfig.debugMode) {
            Intent intent = new Intent();
            intent.setClass(this, CommentActivity.class);
            // The profile id travels to CommentActivity under the key "articleId".
            intent.putExtra("articleId", profileId);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginMainActivity.class));
        }
    }

    @Override
    public void onReply(String articleId, int position) {
        if (AppConfig.debugMode) {
            // position comes back as msg.arg1 in the 119 reply.
            dataManager.likeArticle(articleId, position);
        } else {
            startActivity(new Intent(this, LoginMainActivity.class));
        }
    }
}
