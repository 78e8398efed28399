/*
 * Shows one strategy article. onCreate creates a SocialRequests presenter with this activity and
 * its handler and asks it to read the article. Results are handled in handleMessage2, which
 * switches on msg.what: the detail result builds the views once and then fills them through
 * showDetail. Collect, follow, like and unlike taps send presenter requests, and their results
 * show toasts and settle the checkbox or follow label. Comments, editing and sharing run in other
 * activities whose results come back through onActivityResult, while EventBus delivers login and
 * share events.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.adapter4.StrategyDetailAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.user.ArticleDelEvent;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.model.user.StrategyDetail;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class StrategyDetailActivity extends BaseSwipeBackActivity implements StrategyDetailAdapter.OnPositionListener, StrategyDetailAdapter.OnUrlClickListener, StrategyDetailAdapter.OnActionListener, StrategyDetailAdapter.OnLinkClickListener {

    /**
     * Article on screen; it stays null until the detail result arrives, and the click, like and
     * share paths dereference it without checking.
     */
    StrategyDetail detail;

    /**
     * 模块中的view
     */
    private ImageView headImage;
    private TextView authorName;
    private TextView titleView6;
    private ImageView moreButton;
    private ImageView shareButton;
    private TextView attentionView;
    private RelativeLayout collectLayout;
    private CheckBox collectCheckBox;
    private ExpandableListView cartList;
    private TextView timeView;
    private LinearLayout llBoom;
    private TextView titleEdit;

    /**
     * Status bar height in pixels, read from the platform dimen resource; it stays 0 when that
     * resource is not found.
     */
    int statusBarHeight;
    /**
     * Delete confirmation dialog whose buttons use StrategyDeleteConfirmListener and
     * StrategyDeleteCancelListener.
     */
    MaterialDialog deleteDialog;
    StrategyDetailAdapter adapter;
    /**
     * Caller's "position" extra, handed back in the result intent after a delete.
     */
    int position;
    /**
     * Id from the launching intent's "id" extra; loadDetail substitutes "49" when it is null.
     */
    String articleId;
    /**
     * -1 when the intent has no "collet_art_position" extra; it is returned as "artPosition" after
     * a delete.
     */
    private int artPosition;
    /**
     * Latest comment list, replaced either by the comment fetch result or by the list
     * CommentActivity returns.
     */
    private List<Comment> comments;
    /**
     * Top-anchored dialog holding the edit and delete rows, opened by the more button.
     */
    Dialog editDialog;
    /**
     * Also serves as the built-once flag: inflateContentView does its wiring only while this is
     * null.
     */
    View titleLine;
    /**
     * Share payload taken from the detail; shareArticle changes it before passing it to
     * ShareActivity, so showDetail must have set it first.
     */
    ShareInfoVo shareInfo;
    private List<GoodVo> goodsList;

    /**
     * Sends every network request made by this screen; created in onCreate with this activity and
     * its handler.
     */
    SocialRequests presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_baseexpandlv;
    }

    @Override
    protected int getLayoutOverride() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // t1 times the whole of onCreate, and the elapsed milliseconds are logged at its end.
        long t1 = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setTitle("\u653b\u7565\u8be6\u60c5");
        presenter = new SocialRequests(this, handler);
        articleId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        // A missing extra leaves artPosition at -1.
        artPosition = getIntent().getIntExtra("collet_art_position", -1);
        // Only the loading view appears here; the content views are built once the detail result
        // arrives.
        loadDetail();
        LogUtil.a(StrategyDetailActivity.class.getSimpleName(), "chc-----time:" + (System.currentTimeMillis() - t1));
    }

    private void loadDetail() {
        // A null id falls back to the fixed id "49".
        presenter.readArticle(articleId == null ? "49" : articleId);
        showLoading();
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        if (titleLine == null) {
            llBoom = ((LinearLayout) findViewById(R.id.ll_boom));
            llBoom.setOnClickListener(this);
            findViewById(R.id.txt_comment).setOnClickListener(this);
            TextView tv = ((TextView) findViewById(R.id.tv));
            TextView commentTxt = ((TextView) findViewById(R.id.txt_comment));
            EditText editTxt = ((EditText) findViewById(R.id.edit_comment));
            // The inline editor is disabled and hidden and the plain comment label is shown
            // instead, so a tap on the bottom bar goes to CommentActivity through onLink rather
            // than typing here.
            editTxt.setEnabled(false);
            editTxt.setClickable(true);
            editTxt.setVisibility(View.GONE);
            commentTxt.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_send).setVisibility(View.GONE);
            AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "read_article");

            titleLine = findViewById(R.id.v_title_line);
            cartList = (ExpandableListView) findViewById(R.id.cartlist);
            cartList.setHorizontalScrollBarEnabled(true);
            collectLayout = (RelativeLayout) findViewById(R.id.collect_layout);
            collectLayout.setVisibility(View.VISIBLE);
            collectCheckBox = (CheckBox) findViewById(R.id.iv_collect);
            collectCheckBox.setOnClickListener(this);

            // The header with title, time, avatar and author name is added before setAdapter,
            // because older ListView versions reject addHeaderView after an adapter is set.
            View headerView = LayoutInflater.from(this).inflate(R.layout.head_layout, null);
            titleView6 = ((TextView) headerView.findViewById(R.id.tv_articl_title));
            timeView = ((TextView) headerView.findViewById(R.id.tv_time));

            headImage = ((ImageView) headerView.findViewById(R.id.iv_head));
            authorName = ((TextView) headerView.findViewById(R.id.tv_authname));
            headImage.setOnClickListener(this);
            authorName.setOnClickListener(this);
            cartList.addHeaderView(headerView);
            adapter = new StrategyDetailAdapter(this);
            cartList.setAdapter(adapter);

            shareButton = ((ImageView) findViewById(R.id.iv_share));
            moreButton = ((ImageView) findViewById(R.id.iv_more));
            shareButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);

            moreButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(R.drawable.article_detail_more);
            titleEdit = ((TextView) findViewById(R.id.tv_titleedit));
            titleEdit.setVisibility(View.GONE);
            attentionView = ((TextView) findViewById(R.id.tv_attention));
            attentionView.setOnClickListener(this);


            // Expands whatever groups the new adapter has; the comment result repeats this loop
            // after new data, since groups added later start collapsed.
            final int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                cartList.expandGroup(i);
            }

            // Universal Image Loader pauses image loading while the list scrolls or flings and
            // resumes it when the list stops.
            cartList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
            deleteDialog = new MaterialDialog(this).setMessage("\u786e\u5b9a\u5220\u9664\u6b64\u653b\u7565\uff1f").setCanceledOnTouchOutside(true).setPositiveButton("\u786e\u5b9a", new StrategyDeleteConfirmListener(this)).setNegativeButton("\u53d6\u6d88", new StrategyDeleteCancelListener(this));
            editDialog = new Dialog(this, R.style.CustomProgressDialog);
            editDialog.setContentView(R.layout.edit_dialog_layout);

            editDialog.findViewById(R.id.rl_edit).setOnClickListener(new StrategyEditClickListener(this));
            editDialog.findViewById(R.id.rl_del).setOnClickListener(new StrategyDeleteClickListener(this));

            // lp and layoutParams are the same attributes object of the window, so the TOP gravity
            // and the full-width, wrap-height size all land on one LayoutParams that is passed to
            // EditDialogLayoutTask.
            Window window = editDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP;
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Looks up the status bar height by name in the platform resources; an id of 0 means
            // it was not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // positions the edit dialog once the title line has been laid out
            titleLine.post(new EditDialogLayoutTask(this, layoutParams, window));

            // The activity itself handles the adapter's URL, action, position and link callbacks.
            adapter.setUrlListener(this);
            adapter.setActionListener(this);
            adapter.setPositionListener(this);
            adapter.setLinkListener(this);
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 105:
                // inflateContentView must run before showDetail, because showDetail writes to
                // views that are created there.
                detail = (StrategyDetail) msg.obj;
                hideErrorView();
                inflateContentView();
                showDetail();
                break;
            case 106:
                // Uses the server_data_error string when the result carries no text.
                String error = (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) ? msg.obj.toString() : getString(R.string.server_data_error);
                ToastUtil.a(this, error);
                showErrorView();
                break;
            case 109:
                // This case and the next three re-enable collectCheckBox, which the click had
                // disabled; 110 and 112 also reset the box to the state it had before the click.
                // Only 109 posts "refresh_article" on EventBus.
                ToastUtil.a(this, "\u6536\u85cf\u6210\u529f");
                collectCheckBox.setClickable(true);
                EventBus.getDefault().post("refresh_article");
                break;
            case 110:
                ToastUtil.a(this, "\u6536\u85cf\u5931\u8d25");
                collectCheckBox.setChecked(false);
                collectCheckBox.setClickable(true);
                break;
            case 111:
                ToastUtil.a(this, "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                collectCheckBox.setClickable(true);
                break;
            case 112:
                ToastUtil.a(this, "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                collectCheckBox.setClickable(true);
                collectCheckBox.setChecked(true);
                break;
            case 113:
                // These four cases settle the follow label and its Boolean tag. The click already
                // switched both, so 113 and 115 repeat the value the click set, while 114 and 116
                // reverse it.
                attentionView.setText("\u5df2\u5173\u6ce8");
                attentionView.setTag(true);

                ToastUtil.a(this, "\u5df2\u5173\u6ce8");
                break;
            case 114:
                ToastUtil.a(this, "\u5173\u6ce8\u5931\u8d25");
                attentionView.setText("+ \u5173\u6ce8");
                attentionView.setTag(false);
                break;
            case 115:
                ToastUtil.a(this, "\u5df2\u53d6\u6d88");
                attentionView.setText("+ \u5173\u6ce8");
                attentionView.setTag(false);
                break;
            case 116:
                ToastUtil.a(this, "\u53d6\u6d88\u5931\u8d25");
                attentionView.setText("\u5df2\u5173\u6ce8");
                attentionView.setTag(true);
                break;
            case 119:
                ToastUtil.a(this, "\u70b9\u8d5e\u6210\u529f");
                // Adds one to like_count in place instead of fetching again, sets like_type to 1
                // and passes the updated detail to the adapter before redrawing.
                detail.setLike_count(detail.getLike_count() + 1);
                detail.setIslike(true);
                detail.setLike_type(1);
                adapter.setStrategy(detail);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                break;
            case 120:
                ToastUtil.a(this, msg.obj == null ? "\u70b9\u8d5e\u5931\u8d25" : msg.obj.toString());
                break;
            case 117:
                ToastUtil.a(this, "\u8e29\u6210\u529f");
                // Adds one to unlike_count, sets like_type to 0 and redraws; unlike case 119, it
                // does not call setStrategy again.
                detail.setUnlike_count(detail.getUnlike_count() + 1);
                detail.setIslike(true);
                detail.setLike_type(0);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                break;
            case 118:
                ToastUtil.a(this, msg.obj == null ? "\u8e29\u5931\u8d25" : msg.obj.toString());
                break;
            case 140:
                // Hands position, a true state and artPosition back to the caller, posts
                // ArticleDelEvent with the article id, and then finishes.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("state", true);
                intent.putExtra("artPosition", artPosition);
                setResult(Activity.RESULT_OK, intent);
                ToastUtil.a(this, "\u5220\u9664\u6210\u529f");
                EventBus.getDefault().post(new ArticleDelEvent(articleId));
                finish();
                break;
            case 138:
                goodsList = (List<GoodVo>) msg.obj;
                adapter.setGoods(goodsList);
                adapter.notifyDataSetChanged();
                break;
            case 134:
                // After the adapter gets the new comments, each group is expanded again, because
                // ExpandableListView leaves new groups collapsed.
                comments = (List<Comment>) msg.obj;
                adapter.setComments(comments);
                adapter.notifyDataSetChanged();
                int groupCount = adapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    cartList.expandGroup(i);
                }
                break;
            case 505:
                // The error view appears only when no detail has loaded yet, so an article already
                // on screen stays visible.
                ToastUtil.a(this, "\u6682\u65e0\u7f51\u7edc");
                if (detail == null) {
                    showErrorView();
                }
                break;
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadDetail();
    }

    /**
     * Requires detail and the inflated views. The author sees more and share but no collect or
     * follow; other logged-in users see share, collect and follow without more; logged-out users
     * get only the more and share settings, with collect and follow visibility left as it was.
     */
    private void showDetail() {
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null) {
            // String.valueOf lets the author id be compared as text with the login id.
            if (String.valueOf(detail.getAuthor().getId()).equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
                moreButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                collectLayout.setVisibility(View.GONE);
                attentionView.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                collectLayout.setVisibility(View.VISIBLE);
                attentionView.setVisibility(View.VISIBLE);
            }
        } else {
            moreButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }

        if (detail.is_collected()) {
            collectCheckBox.setChecked(true);
        } else {
            collectCheckBox.setChecked(false);
        }

        // A relation value beginning with "1" counts as followed; the tag mirrors the label so
        // that the follow click can read the state.
        if (detail.getAuthor().getRelation().startsWith("1")) {
            attentionView.setText("\u5df2\u5173\u6ce8");
            attentionView.setTag(true);
        } else {
            attentionView.setText("+ \u5173\u6ce8");
            attentionView.setTag(false);
        }

        AppUtils2.displayImage2(detail.getAuthor().getAvatar(), headImage);
        authorName.setText(detail.getAuthor().getName());
        titleView6.setText(detail.getTitle());
        adapter.setStrategy(detail);
        adapter.notifyDataSetChanged();

        shareInfo = detail.getShare_url();

        // SharePrepareTask runs through the activity's handler two seconds after the content is
        // filled in.
        handler.postDelayed(new SharePrepareTask(this), 2000);

        // DateUtils.formatDateTimeSeconds turns the detail's create_time into the text shown under
        // the title.
        timeView.setText(DateUtils.formatDateTimeSeconds(detail.getCreate_time()));
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches clicks from the views wired in inflateContentView and from the header.
        switch (v.getId()) {
            case R.id.iv_more:
                editDialog.show();
                break;
            case R.id.iv_head:
            case R.id.tv_authname:
                Intent intent = new Intent();
                intent.setClass(this, TaUserCenterActivity.class);
                // The author id is sent as a string extra under "id".
                intent.putExtra("id", detail.getAuthor().getId() + "");
                startActivity(intent);
                break;
            case R.id.iv_collect:
            case R.id.collect_layout:
                // A logged-out tap unticks the box that the tap just ticked and opens login
                // without sending any request.
                if (KKshopApplication.getAppInstance().getUserLoginVo() == null) {
                    ToastUtil.a(this, "\u8bf7\u5148\u767b\u5f55");
                    collectCheckBox.setChecked(false);
                    startActivity(new Intent(this, LoginMainActivity.class));
                    return;
                }
                // The checkbox has already toggled when this runs, so checked means collect and
                // unchecked means remove; disabling the box blocks another request until a result
                // re-enables it.
                if (collectCheckBox.isChecked()) {
                    presenter.collectArticle(detail.getId() + "");
                } else {
                    presenter.removeCollection(detail.getId() + "");
                }
                collectCheckBox.setClickable(false);
                break;
            case R.id.tv_attention:
                if (KKshopApplication.getAppInstance().getUserLoginVo() == null) {
                    ToastUtil.a(this, "\u8bf7\u5148\u767b\u5f55");
                    collectCheckBox.setChecked(false);
                    startActivity(new Intent(this, LoginMainActivity.class));
                    return;
                }
                // The tag holds the follow state, and a missing tag counts as not followed; the
                // label and tag switch at once, and the result cases in handleMessage2 either keep
                // or reverse the change.
                if (v.getTag() != null && (boolean) v.getTag()) {
                    presenter.unfollowUser(detail.getAuthor().getId() + "");
                    attentionView.setText("+ \u5173\u6ce8");
                    attentionView.setTag(false);
                } else {
                    presenter.followUser(detail.getAuthor().getId() + "");
                    attentionView.setText("\u5df2\u5173\u6ce8");
                    attentionView.setTag(true);
                }
                break;
            case R.id.iv_share:
                shareArticle();
                break;
            case R.id.ll_boom:
            case R.id.txt_comment:
                // The bottom bar and comment label use the adapter's onLink path with an empty id
                // and replyer.
                onLink("", "");
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(UserLoginVo vo) {
        onRetry();
    }

    @Subscribe
    public void onEventMainThread(ShareInfoVo share) {
        // Only a successful share is reported through presenter.shareArticle; this needs detail to
        // be loaded.
        if (share.isSuccess()) {
            presenter.shareArticle(detail.getId() + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUrl(String goodId) {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailActivity.class);
        intent.putExtra("good_id", goodId);
        startActivity(intent);
        AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "article_goods");
    }

    @Override
    public void onMore() {
        if (!AppUtils2.isLoggedIn()) {
            ToastUtil.a(this, "\u8bf7\u5148\u767b\u5f55");
            startActivity(new Intent(this, LoginMainActivity.class));
            return;
        }
        presenter.likeArticle(detail.getId() + "");
    }

    @Override
    public void onRefresh() {
        if (!AppUtils2.isLoggedIn()) {
            ToastUtil.a(this, "\u8bf7\u5148\u767b\u5f55");
            startActivity(new Intent(this, LoginMainActivity.class));
            return;
        }
        presenter.unlikeArticle(detail.getId() + "");
    }

    @Override
    public void onPosition(int position) {
        TagVo tag = detail.getTags().get(position);
        AppUtils2.openTag(this, tag);
    }

    @Override
    public void onLink(String id, String replyer) {
        Intent intent1 = new Intent(this, CommentActivity.class);
        intent1.putExtra("id", id);
        intent1.putExtra("name", replyer);
        intent1.putExtra("articleId", detail.getId() + "");
        startActivityForResult(intent1, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // Result 11 carries an edited StrategyDetail under "vo". Only the content
                    // fields are copied into the existing detail, so counts, author, collect state
                    // and share info stay as they were loaded.
                    StrategyDetail newDetail = (StrategyDetail) data.getSerializableExtra("vo");
                    detail.setImages(newDetail.getImages());
                    detail.setTitle(newDetail.getTitle());
                    detail.setContent(newDetail.getContent());
                    detail.setGoods(newDetail.getGoods());
                    detail.setTag(newDetail.getTag());
                    detail.setTags(newDetail.getTags());
                    detail.setSegments(newDetail.getSegments());
                    adapter.setStrategy(detail);
                    adapter.notifyDataSetChanged();
                    titleView6.setText(detail.getTitle());
                }
                break;
            case 8888:
                // Share results are ignored here; share reporting is handled by the ShareInfoVo
                // event.
                break;
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Takes the comment list CommentActivity returns, and its count, which
                        // becomes 0 when the extra is missing, then updates the adapter.
                        comments = ((List<Comment>) data.getSerializableExtra("list"));
                        int count = data.getIntExtra("count", 0);
                        detail.setComment_count(count);
                        adapter.setComments(comments);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void shareArticle() {
        // With no detail or no images the share has no local image; otherwise it uses
        // AppConfig.strategyTempPath.
        if (detail == null || detail.getImages().size() < 1) {
            shareInfo.setLocalImg(null);
        } else {
            shareInfo.setLocalImg(AppConfig.strategyTempPath);
        }
        shareInfo.setType("strategy");

        Intent intent = new Intent(this, ShareActivity.class);
        // ShareActivity gets type 1 and is started with request code 8888, whose result
        // onActivityResult ignores.
        intent.putExtra("type", 1);
        intent.putExtra("share", shareInfo);
        startActivityForResult(intent, 8888);
    }
}
