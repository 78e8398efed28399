/*
 * Feeds synthetic camera frames to the QR scanner and checks what it does with each decoded link.
 * The scan helper renders text as a QR code into a white NV21 preview buffer and posts it to the
 * scanner's handler as a preview-frame message, the way camera frames arrive. A goods link starts
 * the goods detail with its stock id. A link carrying an encrypted store parameter leads to a
 * logged status:1 answer, and the screen closes. A link on another host is refused with a toast.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.util.Log;
import android.view.SurfaceView;

import com.easyder.kkshop.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.ui.zxing.decoding.CaptureActivityHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scanner reads a QR code from the camera's frames; a goods code opens the goods, a store code is reported. */
public class QrScanJobTest extends JobTestBase {

    /** Opens the scanner as the home tab's scan button does and shows it a code, as the camera hands frames in. */
    private static CaptureActivity scan(String text) throws Exception {
        CaptureActivity scanner = open(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        // surfaceCreated is invoked directly because the test has no real surface to report it.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.surfaceview)).getHolder());
        int width = 640, height = 480;
        // NV21 is a full-size luminance plane followed by a half-size interleaved chroma plane, so
        // 640×480 needs 640·480·3/2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Filling with 255 makes the luminance plane white, the background the dark modules are
        // drawn onto.
        Arrays.fill(nv21, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module is written into the luminance plane shifted 140 columns and
                    // 60 rows. This centres the 360-pixel code in the frame: (640−360)/2 = 140 and
                    // (480−360)/2 = 60.
                    nv21[(y + 60) * width + x + 140] = 0;
                }
            }
        }
        // The frame's width and height travel as arg1 and arg2, and the buffer travels as the
        // message object.
        scanner.getHandler().obtainMessage(CaptureActivityHandler.PREVIEW_FRAME, width, height, nv21).sendToTarget();
        return scanner;
    }

    @Test
    public void aGoodsCodeOpensTheGoods() throws Exception {
        scan("http://m.shop.example/goods/5101.html");
        Intent goods = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The number in the link's path, 5101, arrives as the stock_id extra.
        assertEquals("5101", goods.getStringExtra("stock_id"));
    }

    @Test
    public void aStoreCodeIsReportedAndAForeignCodeRefused() throws Exception {
        // The store parameter is DES-encrypted in ECB mode with PKCS5 padding, Base64-encoded and
        // appended as the link's query. The scanner must undo both steps with the same key to read
        // stores_id=12.
        DESKeySpec key = new DESKeySpec("YOUR_DES_KEY".getBytes("UTF-8"));
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(key));
        String storeId = Base64.getEncoder().encodeToString(des.doFinal("stores_id=12".getBytes("UTF-8")));

        CaptureActivity store = scan("http://m.shop.example/?" + storeId);
        // The store path ends with an info log under the decodeString tag, and the poll waits for
        // its status:1 message before checking that the scanner closed.
        waitFor("the check-in's answer", () -> ShadowLog.getLogsForTag("decodeString").stream()
                .anyMatch(log -> log.type == Log.INFO && log.msg.equals("status:1")));
        assertTrue(store.isFinishing());

        // A fresh scanner is opened for the second code, and a link on another host must close it
        // with the refusal toast.
        CaptureActivity foreign = scan("http://example.org/item/7.html");
        waitFor("the refusal", foreign::isFinishing);
        assertEquals("扫描失败,请使用优选商城商品二维码进行扫描", ShadowToast.getTextOfLatestToast());
    }
}
