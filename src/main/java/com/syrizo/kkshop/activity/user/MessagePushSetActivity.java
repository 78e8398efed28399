/*
 * Shows and edits a user's push-notification preferences through five switches: a master switch
 * and switches for likes, followers, comments and promotions. On creation it restores the switches
 * from a SharedPreferences file named by the logged-in user's phone, then asks the server for the
 * current settings through ApiClient. Replies arrive as handler messages in handleMessage2. The
 * server settings overwrite both the switches and the stored flags, and only after that does the
 * syncing flag let toggles through. Each accepted toggle stores its new value and sends it with a
 * numeric switch id; a failure reply carrying that id goes to applyPushSetResult, which restores
 * the previous stored value and schedules a delayed switch refresh.
 */
package com.syrizo.kkshop.activity.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.user.JpushSetVo;
import com.syrizo.kkshop.util.ToastUtil;
import com.rey.material.widget.Switch;

public class MessagePushSetActivity extends BaseSwipeBackActivity implements Switch.OnCheckedChangeListener {
    /**
     * Built with this activity's handler, so the replies to its requests are delivered to
     * handleMessage2.
     */
    private ApiClient pushSetRequest;
    private Switch allSwitch, likesSwitch,fansSwitch,discussSwitch, promotionSwitch;
    private RelativeLayout pushSetLayout, likesLayout,discussLayout,fansLayout,promotionLayout;
    private ImageView backImage;
    /**
     * Local copy of the switch states under the keys all_sw_checked, zan_sw_checked,
     * fans_sw_checked, discuss_sw_checked and promotion_sw_checked.
     */
    private SharedPreferences prefs;
    /**
     * Starts false and becomes true only on reply 171 with a non-null result, or on reply 172.
     * While it is false, onCheckedChanged ignores every change, so the setChecked calls made while
     * loading send no requests.
     */
    boolean syncing;

    public MessagePushSetActivity() {
        // references the patch loader's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.message_push_set;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        pushSetRequest = new ApiClient(this, handler);
        // The preference file name is the user's phone number, so each account keeps its own
        // flags; this needs a logged-in user object to exist.
        prefs =getSharedPreferences(KKshopApplication.getInstance().getUserLoginVo().getPhone(), MODE_PRIVATE);
        initViews();
        // Views must be found before states are applied, and cached states are applied before the
        // request, so the screen shows stored values until the server answers.
        loadSwitchStates();
        pushSetRequest.getSwitchesSetting();
    }

    /**
     * Every key defaults to true, so a first visit shows all switches on. When the master switch
     * is off, only the comments and promotions rows are hidden; the likes and followers rows stay
     * visible.
     */
    private void loadSwitchStates() {
        if (prefs.getBoolean("all_sw_checked", true)){
            allSwitch.setChecked(true);
            discussLayout.setVisibility(View.VISIBLE);
            promotionLayout.setVisibility(View.VISIBLE);
        }else{
            allSwitch.setChecked(false);
            discussLayout.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);
        }
        if (prefs.getBoolean("zan_sw_checked", true))
            likesSwitch.setChecked(true);
        else
            likesSwitch.setChecked(false);
        if (prefs.getBoolean("fans_sw_checked", true))
            fansSwitch.setChecked(true);
        else
            fansSwitch.setChecked(false);
        if (prefs.getBoolean("discuss_sw_checked", true))
            discussSwitch.setChecked(true);
        else
            discussSwitch.setChecked(false);
        if (prefs.getBoolean("promotion_sw_checked", true))
            promotionSwitch.setChecked(true);
        else
            promotionSwitch.setChecked(false);
    }

    private void initViews() {
        allSwitch = (Switch) findViewById(R.id.all_sw);
        likesSwitch = (Switch) findViewById(R.id.zan_sw);
        fansSwitch = (Switch) findViewById(R.id.fans_sw);
        discussSwitch = (Switch) findViewById(R.id.discuss_sw);
        promotionSwitch = (Switch) findViewById(R.id.promotion_sw);
        pushSetLayout = (RelativeLayout) findViewById(R.id.push_message_set);
        likesLayout = (RelativeLayout) findViewById(R.id.zan);
        discussLayout = (RelativeLayout) findViewById(R.id.discuss);
        fansLayout = (RelativeLayout) findViewById(R.id.fans);
        promotionLayout = (RelativeLayout) findViewById(R.id.promotion);

        // Listeners are registered before loadSwitchStates runs; the syncing guard stops those
        // programmatic changes from reaching the server.
        allSwitch.setOnCheckedChangeListener(this);
        likesSwitch.setOnCheckedChangeListener(this);
        fansSwitch.setOnCheckedChangeListener(this);
        discussSwitch.setOnCheckedChangeListener(this);
        promotionSwitch.setOnCheckedChangeListener(this);

        backImage = (ImageView) findViewById(R.id.imgbcak);
        // Clicks on the back image end up in onViewClick, which finishes the activity for the
        // imgbcak id.
        backImage.setOnClickListener(this);
    }
    /**
     * 定时刷新 Switch
     * @param aswitch 点击对象
     */
    private void scheduleSwitchRefresh(Switch aswitch) {
        Switch local = aswitch;
        // Posting through the switch view runs the runnable on the UI thread 600 ms later, after
        // the current handler message has finished.
        aswitch.postDelayed(new MessagePushSwitchRunnable(this, local),
                600);
    }

    @Override
    public void onViewClick(final View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        // The third argument of setMessageSwitches is a switch id: 1 master, 2 likes, 3 followers,
        // 4 comments, 5 promotions. These are the same numbers applyPushSetResult switches on. The
        // second argument is 1 for on and 0 for off.
        switch (view.getId()) {
            case R.id.all_sw:
                if (!syncing) {
                    break;
                }
                if (allSwitch.isChecked()) {
                    // The stored flag and row visibility change at once, before the server
                    // answers; a failure reply rolls them back in applyPushSetResult case 1.
                    prefs.edit().putBoolean("all_sw_checked", true).apply();
                    discussLayout.setVisibility(View.VISIBLE);
                    promotionLayout.setVisibility(View.VISIBLE);
                    pushSetRequest.setMessageSwitches("notification_setting", 1, 1);
                } else {
                    prefs.edit().putBoolean("all_sw_checked", false).apply();
                    discussLayout.setVisibility(View.GONE);
                    promotionLayout.setVisibility(View.GONE);
                    pushSetRequest.setMessageSwitches("notification_setting", 0, 1);
                }
                break;
            case R.id.zan_sw:
                if (!syncing) {
                    break;
                }
                if (likesSwitch.isChecked()==true) {
                    pushSetRequest.setMessageSwitches("likes", 1, 2);
                    prefs.edit().putBoolean("zan_sw_checked", true).apply();
                } else {
                    pushSetRequest.setMessageSwitches("likes", 0, 2);
                    prefs.edit().putBoolean("zan_sw_checked", false).apply();
                }
                break;
            case R.id.discuss_sw:
                if (!syncing) {
                    break;
                }
                if (discussSwitch.isChecked()) {
                    pushSetRequest.setMessageSwitches("comments", 1, 4);
                    prefs.edit().putBoolean("discuss_sw_checked", true).apply();
                } else {
                    pushSetRequest.setMessageSwitches("comments", 0, 4);
                    prefs.edit().putBoolean("discuss_sw_checked", false).apply();
                }
                break;
            case R.id.fans_sw:
                if (!syncing) {
                    break;
                }
                if (fansSwitch.isChecked()) {
                    pushSetRequest.setMessageSwitches("followers", 1, 3);
                    prefs.edit().putBoolean("fans_sw_checked", true).apply();
                } else {
                    pushSetRequest.setMessageSwitches("followers", 0, 3);
                    prefs.edit().putBoolean("fans_sw_checked", false).apply();
                }
                break;
            case R.id.promotion_sw:
                if (!syncing) {
                    break;
                }
                if (promotionSwitch.isChecked()) {
                    pushSetRequest.setMessageSwitches("promotions", 1, 5);
                    prefs.edit().putBoolean("promotion_sw_checked", true).apply();
                } else {
                    pushSetRequest.setMessageSwitches("promotions", 0, 5);
                    prefs.edit().putBoolean("promotion_sw_checked", false).apply();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        switch (msg.what) {
            // When arg1 names a switch (greater than 0), that toggle is rolled back. The
            // no-network toast is shown either way.
            case 505:
                if (msg.arg1 > 0) {
                    applyPushSetResult(msg.arg1, msg.obj.toString());
                }
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                break;
            // The server text is toasted first. applyPushSetResult shows its own failure text only
            // when this text is empty, so the user normally sees one message.
            case 170    ://推送消息设置
                if ((!TextUtils.isEmpty(msg.obj.toString()))) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                applyPushSetResult(msg.arg1, msg.obj.toString());
                break;
            case 0:
                if ((!TextUtils.isEmpty(msg.obj.toString()))) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                break;
            case 169:
                if ((!TextUtils.isEmpty(msg.obj.toString()))) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                break;
            case 171:
                // The loading indicator is hidden whether or not a result arrived.
                hideLoading();
                JpushSetVo result = (JpushSetVo) msg.obj;
                if (result != null) {
                    // A field counts as on only when it equals "1"; null or any other value turns
                    // the switch and its flag off.
                    if ("1".equals(result.getComment())) {
                        discussSwitch.setChecked(true);
                        prefs.edit().putBoolean("discuss_sw_checked", true).apply();
                    }else {
                        discussSwitch.setChecked(false);
                        prefs.edit().putBoolean("discuss_sw_checked", false).apply();
                    }
                    if ("1".equals(result.getFollower())) {
                        prefs.edit().putBoolean("fans_sw_checked", true).apply();
                        fansSwitch.setChecked(true);
                    }else {
                        prefs.edit().putBoolean("fans_sw_checked", false).apply();
                        fansSwitch.setChecked(false);
                    }
                    if ("1".equals(result.getLikes())) {
                        prefs.edit().putBoolean("zan_sw_checked", true).apply();
                        likesSwitch.setChecked(true);
                    }else {
                        prefs.edit().putBoolean("zan_sw_checked", false).apply();
                        likesSwitch.setChecked(false);
                    }
                    if ("1".equals(result.getPromotions())) {
                        promotionSwitch.setChecked(true);
                        prefs.edit().putBoolean("promotion_sw_checked", true).apply();
                    }
                    else {
                        promotionSwitch.setChecked(false);
                        prefs.edit().putBoolean("promotion_sw_checked", false).apply();
                    }
                    // The master switch is applied last, so the row visibility matches its final
                    // state.
                    if ("1".equals(result.getNotification_setting())) {
                        prefs.edit().putBoolean("all_sw_checked", true).apply();
                        allSwitch.setChecked(true);
                        discussLayout.setVisibility(View.VISIBLE);
                        promotionLayout.setVisibility(View.VISIBLE);
                    }else {
                        prefs.edit().putBoolean("all_sw_checked", false).apply();
                        allSwitch.setChecked(false);
                        discussLayout.setVisibility(View.GONE);
                        promotionLayout.setVisibility(View.GONE);
                    }
                    // Set only when the result is non-null; a null result leaves syncing false,
                    // and later toggles are ignored.
                    syncing = true;
                }
                break;
            case 172:
                // Toggles are also enabled on this reply, with the switches still showing the
                // cached values from loadSwitchStates.
                syncing = true;
                hideLoading();
                if ((!TextUtils.isEmpty(msg.obj.toString()))) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                break;
        }
    }
    /**
     * @param actionId
     *            需要处理的按钮
     * @param arg
     *            错误消息
     */
    private void applyPushSetResult(int actionId, String arg) {
        // Reverts one failed toggle, chosen by the id that onCheckedChanged sent. The switch is
        // already in its new position, so the stored flag is set to its inverse, which is the
        // value before the toggle. For example, turning likes on sends ("likes", 1, 2); a failure
        // with arg1 = 2 stores zan_sw_checked = false. If arg is empty, it also toasts the
        // enable-failed text.
        switch (actionId) {
            case 1:
                // An unchecked master switch means the user tried to turn it off. onCheckedChanged
                // hid the comments and promotions rows for that, so they are shown again.
                if (!allSwitch.isChecked()) {
                    discussLayout.setVisibility(View.VISIBLE);
                    promotionLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "推送消息设置关闭失败");
                } else {
                    discussLayout.setVisibility(View.GONE);
                    promotionLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "推送消息设置开启失败");
                }
                // Only the flag and rows are reverted here; the switch widget itself is handed to
                // scheduleSwitchRefresh.
                prefs.edit().putBoolean("all_sw_checked", !allSwitch.isChecked()).apply();
                scheduleSwitchRefresh(allSwitch);
                break;
            case 2:
                // Only the toast text depends on direction. The stored value is reverted the same
                // way in this case and the three after it.
                if (!likesSwitch.isChecked()) {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "关闭点赞通知失败");
                } else {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "开启点赞通知失败");
                }
                prefs.edit().putBoolean("zan_sw_checked", !likesSwitch.isChecked()).apply();
                scheduleSwitchRefresh(likesSwitch);
                break;
            case 3:
                if (!fansSwitch.isChecked()) {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "关闭粉丝消息失败");
                } else {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "开启粉丝消息失败");
                }
                prefs.edit().putBoolean("fans_sw_checked", !fansSwitch.isChecked()).apply();
                scheduleSwitchRefresh(fansSwitch);
                break;
            case 4:
                if (!discussSwitch.isChecked()) {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "关闭攻略评论失败");
                } else {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "开启攻略评论失败");
                }
                prefs.edit().putBoolean("discuss_sw_checked", !discussSwitch.isChecked()).apply();
                scheduleSwitchRefresh(discussSwitch);
                break;
            case 5:
                if (!promotionSwitch.isChecked()) {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "关闭粉丝消息失败");
                } else {
                    if (TextUtils.isEmpty(arg))
                        ToastUtil.show(this, "开启粉丝消息失败");
                }
                // Restores promotion_sw_checked to its value before the toggle, then schedules the
                // same delayed refresh as the other cases.
                prefs.edit().putBoolean("promotion_sw_checked", !promotionSwitch.isChecked()).apply();
                scheduleSwitchRefresh(promotionSwitch);
                break;
        }

    }
}
