/*
 * Renders text as a QR code into a new RGB_565 bitmap of the requested size, using ZXing with
 * UTF-8 encoding, a 2-module margin and error-correction level H.
 */
package com.syrizo.kkshop.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtils {

    /**
     * 获取二维码图片
     *
     * @param url 链接地址
     * @param qrW 图片宽度
     * @param qrH 图片高度
     * @return 二维码图片
     * @throws WriterException
     */
    public static Bitmap createQrCodeBitmap(String url, int qrW, int qrH) throws WriterException {
        Bitmap qrCodeBitmap = Bitmap.createBitmap(qrW, qrH, Bitmap.Config.RGB_565);
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 2);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // ZXing scales the code up to the requested size, so each bitmap pixel reads one matrix
        // cell; set cells become opaque black and the others opaque white.
        BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrW, qrH, hints);
        // Row-major buffer: pixel (x, y) sits at y * qrW + x, e.g. x 3 and y 2 in a 100-wide image
        // is index 203.
        int[] pixels = new int[qrW * qrH];
        for (int y = 0; y < qrH; y++) {
            for (int x = 0; x < qrW; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * qrW + x] = 0xff000000;
                } else {
                    pixels[y * qrW + x] = 0xffffffff;
                }
            }
        }
        qrCodeBitmap.setPixels(pixels, 0, qrW, 0, 0, qrW, qrH);
        return qrCodeBitmap;
    }

}
