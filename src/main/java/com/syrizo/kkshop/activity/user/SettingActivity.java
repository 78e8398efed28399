/*
 * Builds the settings screen and routes each row's tap to another screen, a cache clear, a support
 * call or a logout. Optional coupon activities arrive as Serializable intent extras: the "items"
 * list becomes extra rows in a container, and a single "coupon" fills a dedicated row. Taps on the
 * fixed rows reach onViewClick, which switches on the view id. Logout resets state held in
 * AppConfig, the application object, SharedPreferences and the push alias, and notifies other
 * screens through EventBus before closing.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.LogOutVo;
import com.syrizo.kkshop.model.Message.UnreadMessageEvent;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.CacheCleaner;
import com.syrizo.kkshop.util.DiskCacheUtils;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * 设置Activity
 */
public class SettingActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * 控件资源申请.
     */
    private RelativeLayout modifyLayout;//个人资料
    private RelativeLayout accountSecurityLayout;//账户安全
    private RelativeLayout addressLayout;//地址管理
    private RelativeLayout accountBindLayout;//第三方账号绑定
    private RelativeLayout messageSetLayout;//消息设置
    private RelativeLayout feedbackLayout;//反馈
    private RelativeLayout clearLayout;//清除缓存
    private RelativeLayout helpLayout;//帮助中心
    private RelativeLayout telephoneLayout;//电话客服
    private RelativeLayout aboutUsLayout;//关于我们
    private RelativeLayout pushMessageLayout;//接收消息提醒
    private RelativeLayout quitLayout;//退出
    private ImageView backImage;
    private TextView cacheText;
    /**
     * Created in onCreate with the inherited handler; in this screen it is used only by the logout
     * branch.
     */
    private ApiClient userRequest;

    private RelativeLayout activityLayout;//活动
    private TextView activityText;//活动显示
    /**
     * Taken from the "coupon" extra; when it is null, the activity row is hidden and gets no
     * listener.
     */
    private com.syrizo.kkshop.model.user.CouponActivity coupon;
    /**
     * Taken from the "items" extra; only entries whose isEnable returns true get a row.
     */
    private List<com.syrizo.kkshop.model.user.CouponActivity> coupons;
    /**
     * Container that receives one inflated setting_items view per enabled coupon activity.
     */
    private LinearLayout itemContainer;

    @Override
    protected int getLayoutResource() {
        return R.layout.setting_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews, so the client exists before any row can be tapped.
        userRequest = new ApiClient(this, handler);
        initViews();//初始化界面。

    }

    private void initViews() {

        itemContainer = (LinearLayout) findViewById(R.id.add_linear);
        // Without the extra, no dynamic rows are added and the container stays as laid out.
        if (getIntent().getSerializableExtra("items") != null) {
            coupons = (List<com.syrizo.kkshop.model.user.CouponActivity>) getIntent().getSerializableExtra("items");
            for (int i = 0; i < coupons.size(); i++) {
                final com.syrizo.kkshop.model.user.CouponActivity couponActivity = coupons.get(i);
                // Each enabled entry is inflated as its own row, titled from getTitle and given a
                // ShareCouponClickListener bound to that entry.
                if (couponActivity.isEnable()) {
                    View couponView = LayoutInflater.from(this).inflate(R.layout.setting_items, null);
                    RelativeLayout couponLayout = (RelativeLayout) couponView.findViewById(R.id.relate_item);
                    TextView textView = (TextView) couponView.findViewById(R.id.tv_activity1);
                    textView.setText(couponActivity.getTitle());
                    couponLayout.setOnClickListener(new ShareCouponClickListener(this, couponActivity));
                    itemContainer.addView(couponView);
                }

            }

        }

        backImage = (ImageView) findViewById(R.id.setting_back_imageview);
        backImage.setOnClickListener(this);
        quitLayout = (RelativeLayout) findViewById(R.id.setting_quit);//退出键
        quitLayout.setOnClickListener(this);
        // Stores 100 under "tagint" in the "is_remain" preferences each time the screen opens;
        // apply writes to disk in the background.
        getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", 100).apply();

        modifyLayout = (RelativeLayout) findViewById(R.id.setting_modify);//个人资料
        accountSecurityLayout = (RelativeLayout) findViewById(R.id.setting_account_security);//账号安全
        addressLayout = (RelativeLayout) findViewById(R.id.setting_address);//地址管理
        accountBindLayout = (RelativeLayout) findViewById(R.id.setting_account_bind);//第三方账号绑定
        pushMessageLayout = (RelativeLayout) findViewById(R.id.push_message_set);//推送消息设置
        pushMessageLayout.setOnClickListener(this);
        messageSetLayout = (RelativeLayout) findViewById(R.id.setting_message_set);//消息开关
        feedbackLayout = (RelativeLayout) findViewById(R.id.setting_fedback);//意见反馈
        clearLayout = (RelativeLayout) findViewById(R.id.setting_clear);//清空缓存
        helpLayout = (RelativeLayout) findViewById(R.id.setting_help);//帮助中心
        telephoneLayout = (RelativeLayout) findViewById(R.id.setting_telephone);//客服电话
        aboutUsLayout = (RelativeLayout) findViewById(R.id.setting_about_us);//关于我们
        cacheText = (TextView) findViewById(R.id.tv_cach);//缓存大小
        modifyLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        accountBindLayout.setOnClickListener(this);
        this.messageSetLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        telephoneLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        quitLayout.setOnClickListener(this);
        // The cache size is read once, at creation; the clear branch blanks this text instead of
        // recomputing it.
        cacheText.setText(CacheCleaner.getTotalCacheSize(KKshopApplication.getAppInstance()));
        coupon = getIntent().getSerializableExtra("coupon") != null ? (com.syrizo.kkshop.model.user.CouponActivity) getIntent().getSerializableExtra("coupon") : null;
        this.activityLayout = (RelativeLayout) findViewById(R.id.setting_activity);//点击分享获得优惠券
        activityText = (TextView) findViewById(R.id.tv_activity);
        // The listener is attached only in this branch, so the setting_activity case can fire only
        // when a coupon exists.
        if (coupon != null) {
            activityLayout.setVisibility(View.VISIBLE);
            activityText.setText(coupon.getTitle());
            activityLayout.setOnClickListener(this);
        } else {
            activityLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Taps on the rows registered with this activity are handled here by view id; the dynamic
     * coupon rows use their own listener, and ids with no case do nothing.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.push_message_set:
                startActivity(new Intent().setClass(this, MessagePushSetActivity.class));
                break;

            case R.id.setting_about_us:
                startActivity(new Intent().setClass(this, AboutUsActivity.class));
                break;
            case R.id.setting_help:
                Intent intent1 = new Intent();
                intent1.setClass(this, AdsActivity.class);
                // The help page opens in AdsActivity, given the help URL and a title through the
                // same extras the coupon row uses.
                intent1.putExtra("ads_url", AppConfig.helpUrl);
                intent1.putExtra("title", "帮助中心");
                startActivity(intent1);

                break;

            case R.id.setting_clear: //清除缓存
                try {
                    // Deletes the disk cache opened under the app name; an IOException is only
                    // logged, and the remaining steps still run.
                    DiskCacheUtils.openCache(this, AppConfig.appName).delete();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Stops the image loader's running tasks before ClearCacheTask is posted to run
                // later on the handler's thread.
                ImageLoader.getInstance().stop();
                handler.post(new ClearCacheTask(this));
                // Flags "is_clear" in the "start_ads_index" preferences; commit writes
                // synchronously, unlike the apply call in initViews.
                getSharedPreferences("start_ads_index", Context.MODE_PRIVATE).edit().putBoolean("is_clear", true).commit();
                cacheText.setText("");
                break;
            case R.id.setting_back_imageview:
                finish();
                break;
            case R.id.setting_activity://分享好友获得优惠券
                // Guards again, even though the listener is set only when a coupon exists.
                if (coupon != null) {
                    Intent couponIntent = new Intent(this, AdsActivity.class);
                    CarouselVo carouselVo = new CarouselVo();
                    // Every share field comes from coupon.getShare(); its title fills both the
                    // carousel title and the share title.
                    carouselVo.setShare_res_id(coupon.getShare().getIcon());
                    carouselVo.setTitle(coupon.getShare().getTitle());
                    carouselVo.setShare_content(coupon.getShare().getContent());
                    carouselVo.setShare_title(coupon.getShare().getTitle());
                    carouselVo.setLink(coupon.getShare().getUrl());
                    couponIntent.putExtra("carousel", carouselVo);
                    // AdsActivity receives the coupon's page URL and title alongside the carousel
                    // holding the share data.
                    couponIntent.putExtra("ads_url", coupon.getActivity_url());
                    couponIntent.putExtra("title", coupon.getTitle());
                    startActivity(couponIntent);
                }

                break;
            case R.id.setting_modify:

                Intent modify = new Intent();
                modify.setClass(this, ModifyUserInfoActivity.class);
                this.startActivity(modify);
                break;
            case R.id.setting_account_security:
                Intent account = new Intent();
                account.setClass(this, AccountManagerActivity.class);
                this.startActivity(account);

                break;
            case R.id.setting_address:
                Intent addressaw = new Intent(this, AddressManagerActivity.class);
                addressaw.putExtra("tag", 2);
                this.startActivity(addressaw);
                break;
            case R.id.setting_account_bind:
                this.startActivity(new Intent().setClass(this, BindAccountActivity.class));
                break;
            case R.id.setting_message_set:
                this.startActivity(new Intent().setClass(this, NotificationSetActivity.class));
                break;
            case R.id.setting_fedback:
                FeedbackAgent agent = new FeedbackAgent(this);
                // The welcome text has to be set before startFeedbackActivity opens the feedback
                // library's screen.
                agent.setWelcomeInfo("欢迎反馈使用产品的感受和建议");// 在这里可以设置自定义的信息
                agent.startFeedbackActivity();
                break;
            case R.id.setting_telephone:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still places the call.
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000-000-000"));
                    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                } catch (Exception e) {
                    // Reached when no app can handle the dial intent; the toast uses the
                    // application context.
                    ToastUtil.show(KKshopApplication.getInstance(), "无法调用拨号界面");
                }

                break;
            case R.id.setting_quit:
                // Logout first resets global config values and drops the cart, logged-in user and
                // message list held by the application object.
                AppConfig.debugMode = false;
                AppConfig.cityName = "";
                userRequest.removeSwitch();
                KKshopApplication.getInstance().setCart(null);
                KKshopApplication.getAppInstance().setUserLoginVo(null);
                KKshopApplication.getInstance().setMessageListVo(null);
                SharedPreferences s = getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                // Blanks the stored password and turns off the "mymap" flag in the
                // "CurrentStoreId" preferences, committing synchronously.
                e.putString("user_pwd", "");
                e.putBoolean("mymap", false);
                e.commit();
                // Three events follow: a LogOutVo, the plain string "loginStyle", and an
                // unread-message event carrying 0, for whichever EventBus subscribers listen for
                // them.
                EventBus.getDefault().post(new LogOutVo());
                EventBus.getDefault().post("loginStyle");
                EventBus.getDefault().post(new UnreadMessageEvent(0));
                // Setting an empty alias clears the device's push alias; the outcome is reported
                // to PushAliasCallback.
                JPushInterface.setAlias(this, "", new PushAliasCallback(this));
                finish();
                break;
        }
    }
}
