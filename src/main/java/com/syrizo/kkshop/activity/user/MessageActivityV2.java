/*
 * Shows the message list with pull-to-refresh and pull-to-load. onCreate first shows any
 * MessageListVo cached in the application, then calls onRetry. For a logged-in user, onRetry asks
 * ChatUtil for the unread chat rows and lets the callbacks a(List) or a(int, String) load notices
 * through SocialRequests; without a login the notices load directly. Reply code 1001 goes to
 * applyMessageList, which replaces or appends the adapter rows, prepends the chat row when
 * enabled, recaches the data and sets pull-to-load from listTotal. EventBus events adjust unread
 * counts, and needsRefresh, set by item clicks, switches the chat callback to updating only the
 * first row.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.adapter5.MessageAdapter;
import com.syrizo.kkshop.model.Message.MessageListVo;
import com.syrizo.kkshop.model.Message.MessageVoV2;
import com.syrizo.kkshop.model.Message.UnreadChangeEvent;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ChatUtil;
import com.syrizo.kkshop.util.EncryptUtils;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class MessageActivityV2 extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener, com.meiqia.core.d.f {
    XRefreshView refreshView;
    private ListView listView;
    MessageAdapter adapter;
    SocialRequests socialRequests;
    /**
     * Unread chat count from the last chat callback; it goes into the chat row built in
     * applyMessageList.
     */
    int unreadCount = 0;
    /**
     * Expected total number of rows; pull-to-load is switched off once the adapter holds at least
     * this many.
     */
    private int listTotal = 0;
    /**
     * True until the first 1001 reply; while it is true, errors show the full error view instead
     * of a toast.
     */
    private boolean isFirstLoad = true;
    boolean isLoadingMore = false;
    /**
     * True only when cached data was shown in onCreate; the first applyMessageList call then
     * neither prepends the chat row nor recaches the data.
     */
    private boolean isInitialLoad = true;
    private boolean meiqiaEnabled = false;
    private ImageView backImageView;
    private TextView settingTextView;
    /**
     * Set by any item click; the next chat unread callback then only updates the first row's count
     * instead of reloading the notices.
     */
    boolean needsRefresh = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        socialRequests = new SocialRequests(this, handler);
        initViews();
        // Cached data fills the list without a loading view; onRetry below still makes a fresh
        // request.
        if (KKshopApplication.getInstance().getMessageListVo() != null) {
            isInitialLoad = true;
            MessageListVo messageListVo = KKshopApplication.getInstance().getMessageListVo();
            applyMessageList(messageListVo);
        } else {
            isInitialLoad = false;
            showLoading();
        }
        onRetry();
    }

    private void initViews() {
        backImageView = (ImageView) findViewById(R.id.imgbcak);
        settingTextView = (TextView) findViewById(R.id.setting_tv);
        refreshView = (XRefreshView) findViewById(R.id.refreshview);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);

        backImageView.setOnClickListener(this);
        settingTextView.setOnClickListener(this);

        refreshView.setAutoLoadMore(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPullRefreshEnable(true);
        refreshView.a(true);
        refreshView.setXRefreshViewListener(new MessageRefreshListener(this));
        refreshView.setOnAbsListViewScrollListener(new ScrollListener(MessageActivityV2.this));
    }

    @Override
    public void a(List<com.meiqia.core.c.e> list) {
        // The unread count is the size of the returned list; a null list keeps the previous count.
        if (list != null && list.size() >= 0) {
            unreadCount = list.size();
        }
        // Normally the notices are reloaded once the count arrives. After an item click, only row
        // 0 is updated, which needs the adapter to be non-empty, and the flag is cleared so the
        // next callback reloads in full.
        if (!needsRefresh) {
            socialRequests.loadNotices(isLoadingMore, null);
        } else {
            needsRefresh = false;
            adapter.getItem(0).setUnreadNum(unreadCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(int i, String s) {
        // On a chat error the count is reset to 0, and the notices still load.
        unreadCount = 0;
        socialRequests.loadNotices(isLoadingMore, null);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.setting_tv:
                startActivity(new Intent(this, MessagePushSetActivity.class));
                break;
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply code passes through the base handler first and clears the error and loading
        // views before the switch.
        super.handleMessage2(msg);
        refreshView.c();
        hideErrorView();
        hideLoading();
        if (refreshView.c) {
            refreshView.d();
        }
        switch (msg.what) {
            case 1001: {
                isFirstLoad = false;
                MessageListVo data = (MessageListVo) msg.obj;
                applyMessageList(data);
            }
            break;
            case 0:
                // After a successful first load, failures only show a toast, so the list already
                // shown stays visible.
                if (isFirstLoad) {
                    showErrorView();
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                }
                break;
            case 505: {
                if (isFirstLoad) {
                    showErrorView();
                } else {
                    Toast toast = Toast.makeText(this, getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            }
            default:
                break;
        }
    }

    private void applyMessageList(MessageListVo data) {
        // isLoadingMore decides whether the reply replaces the list or appends a further page to
        // it.
        if (!isLoadingMore) {
            meiqiaEnabled = data.isMeiqiaEnable();
            List<MessageVoV2> voList = data.getMessageList();
            if (isInitialLoad) {
                isInitialLoad = false;
            } else {
                if (meiqiaEnabled) {
                    // The chat row goes in at index 0 with the current unreadCount, so it sits
                    // above the fetched messages.
                    MessageVoV2 meiqiaMessage = new MessageVoV2(1, "", "点击查看您与客服的会话记录", unreadCount, false);
                    voList.add(0, meiqiaMessage);
                }
                // The stored data is what onCreate shows at once the next time this screen opens.
                KKshopApplication.getInstance().setMessageListVo(data);
            }
            adapter.setItems(voList);
            // Worked example: 8 notices and 5 fixed rows with chat enabled give a listTotal of 14;
            // once the adapter holds 14 rows, pull-to-load is turned off.
            if (meiqiaEnabled)
                listTotal = data.getNoticeListTotal() + data.getFixedListTotak() + 1;
            else
                listTotal = data.getNoticeListTotal() + data.getFixedListTotak();

            if (adapter.getCount() >= listTotal) {
                refreshView.setPullLoadEnable(false);
            } else {
                refreshView.setPullLoadEnable(true);
            }


        } else {
            // Appended pages are compared against the listTotal computed on the last full load.
            List<MessageVoV2> voList = data.getMessageList();
            adapter.addItems(voList);
            if (adapter.getCount() >= listTotal) {
                refreshView.setPullLoadEnable(false);
            } else {
                refreshView.setPullLoadEnable(true);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UnreadChangeEvent event) {
        // "promotions" updates rows of message type 2 and "order" updates rows of type 3, the same
        // types that onItemClick opens as PromotionsActivity and OrderActivity.
        if (event.getType().equals("promotions")) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                MessageVoV2 messageVo = adapter.getItem(i);
                if (messageVo.getMessageType() == 2) {
                    messageVo.setUnreadNum(event.getUnread());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (event.getType().equals("order")) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                MessageVoV2 messageVo = adapter.getItem(i);
                if (messageVo.getMessageType() == 3) {
                    messageVo.setUnreadNum(event.getUnread());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(String event) {
        if (event.equals("refresh_message")) {
            // Clearing needsRefresh makes the chat callback that onRetry triggers reload the
            // notices in full.
            needsRefresh = false;
            onRetry();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before any navigation, so that onResume schedules an update when the screen comes
        // back.
        needsRefresh = true;
        MessageVoV2 messageVo = adapter.getItem(position);
        Intent intent = new Intent();
        switch (messageVo.getMessageType()) {
            case 1: {
                // ChatUtil is initialised the first time the chat row is tapped.
                if (!ChatUtil.initialized)
                    ChatUtil.init(this);
                if (AppUtils2.isLoggedIn()) {
                    if (!TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
                        String avatar = KKshopApplication.getAppInstance().getUserLoginVo().getAvatar();
                        String nick = KKshopApplication.getAppInstance().getUserLoginVo().getNickname();
                        String phone = KKshopApplication.getAppInstance().getUserLoginVo().getPhone();
                        int sex = KKshopApplication.getAppInstance().getUserLoginVo().getGender();
                        // The chat user id is the encoded login id with a fixed suffix, the same
                        // value that onRetry sends to loadUnread.
                        String user_id = EncryptUtils.encode("" + KKshopApplication.getAppInstance().getUserLoginVo().getId() + "2016", "utf-8");
                        // Relative avatar paths are made absolute: a path such as /img/a.png
                        // becomes AppConfig.baseUrl followed by that path.
                        if (!avatar.startsWith("http:") && !avatar.startsWith("https:")) {
                            avatar = AppConfig.baseUrl + avatar;
                        }
                        ChatUtil.startChat(MessageActivityV2.this, user_id, nick, sex, avatar, phone);
                    }
                } else {
                    // Without a login, the chat row opens the login screen instead.
                    startActivity(new Intent(this, LoginMainActivity.class));
                }
                break;
            }
            case 2: {
                PromotionsActivity.start(this);
            }
            break;
            case 3: {
                OrderActivity.start(this);
            }
            break;
            case 4: {
                intent.setClass(this, CouponActivity.class);
                startActivity(intent);
            }
            break;
            case 5: {
                // Types 5 to 7 mark the row as read in the adapter before opening their target
                // screen.
                if (!messageVo.isReaded()) {
                    messageVo.setReaded(true);
                    adapter.notifyDataSetChanged();
                }
                intent.setClass(this, MyFansActivity.class);
                startActivity(intent);
            }
            break;
            case 6: {
                if (!messageVo.isReaded()) {
                    messageVo.setReaded(true);
                    adapter.notifyDataSetChanged();
                }
                intent.putExtra("", messageVo.getArticleId());
                // Like rows pass the like id and comment rows pass the comment id under
                // "position", together with the article id.
                intent.putExtra("position", messageVo.getLikeId());
                intent.setClass(this, StrategyDetailActivity.class);
                startActivity(intent);
            }
            break;
            case 7: {
                if (!messageVo.isReaded()) {
                    messageVo.setReaded(true);
                    adapter.notifyDataSetChanged();
                }
                intent.putExtra("", messageVo.getArticleId());
                intent.putExtra("position", messageVo.getCommentId());
                intent.setClass(this, StrategyDetailActivity.class);
                startActivity(intent);

            }
            break;
        }
    }

    @Override
    public void showErrorView() {
        // The error layout is inflated from its stub on first use and given a retry listener;
        // later calls only make it visible. The refresh view is hidden in both cases.
        if (errorLayout == null && errorStub != null) {
            errorStub.inflate();
            errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
            errorLayout.setOnClickListener(new MessageRetryListener(MessageActivityV2.this));
        } else if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        refreshView.setVisibility(View.GONE);
    }

    @Override
    protected void hideErrorView() {
        // The list comes back only when an error layout exists, so before the first error this
        // does nothing.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRetry() {
        // when logged in, the chat unread callback loads the notices afterwards
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null)
            ChatUtil.loadUnread(this, EncryptUtils.encode("" + KKshopApplication.getAppInstance().getUserLoginVo().getId() + "2016", "utf-8"), this);
        else
            socialRequests.loadNotices(isLoadingMore, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an item click, a MessageUpdateRunnable is posted to the activity handler to run
        // one second after the screen resumes.
        if (needsRefresh)
            handler.postDelayed(new MessageUpdateRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscribers to "reload_unread" receive the event when this screen is destroyed.
        EventBus.getDefault().post("reload_unread");
    }


}
