/*
 * Opens the member card detail, taps its barcode to start the QR screen with the card number, and
 * checks that the screen draws a bitmap as wide as the display. It also checks that the system
 * brightness is 255 while the code shows and goes back to the earlier value when a tap closes it.
 * The test writes a starting brightness of 100 so the restored value differs from the raised one.
 */
package com.syrizo.kkshop.activity.vip;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.user.VipCardUserDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's card number shown as a QR code full-screen, brightness raised while it shows. */
public class QrCodeJobTest extends JobTestBase {

    private static int brightness() {
        // Reads the system setting, or -1 if none was stored.
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void showsTheCardNumberAsAQrCode() {
        logIn();
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        VipCardUserDetailActivity card = open(VipCardUserDetailActivity.class);
        waitFor("the card", () -> "卡号：KK88000123".equals(text(card.findViewById(R.id.vip_detail_number))));
        click(card, R.id.vip_detail_barcode);
        Intent shown = nextStarted();
        assertEquals(QRCodeActivity.class.getName(), shown.getComponent().getClassName());
        // The intent carries the bare number, without the label shown on the card screen.
        assertEquals("KK88000123", shown.getStringExtra("qrString"));

        QRCodeActivity qr = open(QRCodeActivity.class, shown);
        ImageView image = (ImageView) qr.findViewById(R.id.iv_qrcord);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // A bitmap as wide as the display means the code fills the screen across.
        assertEquals(qr.getWindowManager().getDefaultDisplay().getWidth(), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(255, brightness());
        click(qr, R.id.ll_qrcord);
        assertTrue(qr.isFinishing());
        assertEquals(100, brightness());
    }
}
