/*
 * Opens the About page, clicks its share button and follows to ShareActivity, whose sheet is the
 * latest shown dialog; each test taps one item of the sheet and checks the toast, what
 * ShareActivity recorded and that it finishes.
 */
package com.syrizo.kkshop;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.user.AboutUsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Share on the About page opens the share sheet; the platform's answer is shown as a toast and the sheet closes. */
public class ShareJobTest extends JobTestBase {

    private ShareActivity openSheet() {
        click(open(AboutUsActivity.class), R.id.share);
        return follow(ShareActivity.class);
    }

    @Test
    public void sharingToWeChatShowsTheResult() {
        ShareActivity share = openSheet();
        // The sheet is taken as the most recent dialog, so no other dialog may open between the
        // click and this line.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.wx_hy).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // shareInfo is read directly so the recorded success is checked, not only the toast.
        assertTrue(share.shareInfo.isSuccess());
        assertTrue(share.isFinishing());
    }

    @Test
    public void copyingTheLinkClosesTheSheet() {
        ShareActivity share = openSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // The copied link is read back from the system clipboard of the share activity's context.
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.shop.example/app/download?share=1", clipboard.getText().toString());
        // Finishing is polled with waitFor rather than asserted at once, so the close may come
        // after the copy's toast.
        waitFor("the sheet to close", share::isFinishing);
    }
}
