/*
 * Follows the invitation coupon page from the Me tab's settings to the share of its QR image.
 * installWeChat registers a fake share target in Robolectric's package manager. sendToWeChat plays
 * the page script's part by calling the bridge's qrCodeSubmit handler directly. The first test
 * walks the app's own navigation and checks the sent share intent. The second test swaps the media
 * provider for FullGallery, which stores nothing, and checks that a toast is shown and no screen
 * is started.
 */
package com.syrizo.kkshop.activity.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "invite friends, get a coupon" page from the Me tab's settings, its QR image sent to WeChat. */
public class CouponQrShareJobTest extends JobTestBase {

    private static void installWeChat() {
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/*"), weChat);
    }

    /** The page's "send to WeChat" button calls the bridge with the QR image. */
    private static void sendToWeChat(QrCodeShareActivity page) {
        // The handler is called through the object the web view registered as its JavaScript
        // interface; the JSON carries the title, content, type and the QR image URL under
        // AppConfig.baseUrl.
        BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webView);
        ((BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge")).callHandler("qrCodeSubmit",
                "{\"title\":\"送你一张优惠券\",\"content\":\"扫码领券\",\"type\":\"wechat\",\"\":\"" + AppConfig.baseUrl + "/img/qr_invite.png\"}");
    }

    @Test
    public void opensTheInvitationAndSendsItsQrToWeChat() {
        installWeChat();

        // the user centre's activities, which the Me tab hands to the settings
        logIn();
        ActivityController<MainActivity> main = UserSteps.openMeTab();
        // The main activity is closed in finally even if the wait or click fails; the settings
        // screen it started is then opened by follow.
        try {
            waitFor("the user centre", () -> KKshopApplication.getInstance().getUserCenterVo());
            click(main.get(), R.id.me_setting);
        } finally {
            UserSteps.closeMain(main);
        }
        SettingActivity settings = follow(SettingActivity.class);
        // Each child of add_linear is one entry row, and child 0 must be the invitation entry
        // whose relate_item is tapped.
        LinearLayout rows = (LinearLayout) settings.findViewById(R.id.add_linear);
        assertEquals("邀请好友得优惠券", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_activity1)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.relate_item).performClick();

        QrCodeShareActivity page = follow(QrCodeShareActivity.class);
        assertEquals("邀请好友得优惠券", ((TextView) page.findViewById(R.id.title)).getText().toString());
        BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webView);
        // The web view must have loaded the invite QR page under AppConfig.baseUrl, which is the
        // url the settings row passed on.
        assertEquals(AppConfig.baseUrl + "/wap/invite/qrcode.html", shadowOf(web).getLastLoadedUrl());

        sendToWeChat(page);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals("image/jpeg", sent.getType());
        // The stream extra must be a media store content URI, which shows the image was inserted
        // into the gallery before it was shared.
        assertTrue("the QR image saved to the gallery", String.valueOf(sent.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("content://media/"));
    }

    /** A gallery that takes no image, as without the storage permission. */
    public static class FullGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * insert returning null is what makes saving the QR fail; the other methods only fill in
         * the abstract ContentProvider with empty answers.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aQrThatCannotBeSavedIsNotSent() {
        installWeChat();
        // Installs FullGallery under the media authority for this test only, so every image insert
        // returns null.
        Robolectric.setupContentProvider(FullGallery.class, "media");
        // Opens the page directly with the url and title extras that the settings row passes in
        // the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeShareActivity.class)
                .putExtra("url", AppConfig.baseUrl + "/wap/invite/qrcode.html").putExtra("title", "邀请好友得优惠券");
        QrCodeShareActivity page = open(QrCodeShareActivity.class, intent);
        sendToWeChat(page);
        waitFor("the failure", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // The application started nothing, so a failed save ends the share with the toast and
        // sends no intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
