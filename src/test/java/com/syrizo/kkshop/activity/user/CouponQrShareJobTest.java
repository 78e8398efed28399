package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "invite friends, get a coupon" page from the Me tab's settings, its QR image sent to WeChat. */
public class CouponQrShareJobTest extends JobTestBase {

    @Test
    public void opensTheInvitationAndSendsItsQrToWeChat() {
        // WeChat is installed
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/*"), weChat);

        // the user centre's activities, which the Me tab hands to the settings
        logIn();
        ActivityController<MainActivity> main = UserSteps.openMeTab();
        try {
            waitFor("the user centre", () -> KKshopApplication.getInstance().getUserCenterVo());
            click(main.get(), R.id.me_setting);
        } finally {
            UserSteps.closeMain(main);
        }
        SettingActivity settings = follow(SettingActivity.class);
        LinearLayout rows = (LinearLayout) settings.findViewById(R.id.add_linear);
        assertEquals("邀请好友得优惠券", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_activity1)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.relate_item).performClick();

        QrCodeShareActivity page = follow(QrCodeShareActivity.class);
        assertEquals("邀请好友得优惠券", ((TextView) page.findViewById(R.id.title)).getText().toString());
        BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webView);
        assertEquals(AppConfig.baseUrl + "/wap/invite/qrcode.html", shadowOf(web).getLastLoadedUrl());

        // the page's "send to WeChat" button calls the bridge with the QR image
        ((BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge")).callHandler("qrCodeSubmit",
                "{\"title\":\"送你一张优惠券\",\"content\":\"扫码领券\",\"type\":\"wechat\",\"\":\"" + AppConfig.baseUrl + "/img/qr_invite.png\"}");
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals("image/jpeg", sent.getType());
        assertTrue("the QR image saved to the gallery", String.valueOf(sent.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("content://media/"));
    }
}
