/*
 * Opens the screen that continues a release, chosen by the ReleaseModel's type, and converts
 * bitmaps to and from JPEG byte arrays.
 */
package com.syrizo.kkshop.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrizo.kkshop.activity.social.PhotoProcessActivityV2;
import com.syrizo.kkshop.activity.social.ReleaseStrategyActivity;
import com.syrizo.kkshop.model.ReleaseModel;

import java.io.ByteArrayOutputStream;

public class ReleaseHelper {

    public static void startReleaseActivity(Context context, ReleaseModel releaseModel) {
        // Only types 2 and 3 are handled; any other type starts nothing.
        switch (releaseModel.getType()) {
            case 2:
                // The bitmap goes to the next screen through a file at AppConfig.tempDataPath, not
                // through the intent, and bitmapToBytes recycles the model's bitmap, so it cannot
                // be drawn afterwards.
                FileUtil.writeBytes(bitmapToBytes(releaseModel.getBitmap()), AppConfig.tempDataPath);
                Intent intent = new Intent(context, PhotoProcessActivityV2.class);
                if (releaseModel.getStrategyVo() != null) {
                    intent.putExtra("index", releaseModel.getIndex());
                    if (releaseModel.getSegment() != null) {
                        intent.putExtra("segment", releaseModel.getSegment());
                    }
                } else {
                    // Without a strategy the index is sent as -1 in place of the model's index; in
                    // both branches the segment is added only when it is present.
                    intent.putExtra("index", -1);
                    if (releaseModel.getSegment() != null) {
                        intent.putExtra("segment", releaseModel.getSegment());
                    }
                }
                context.startActivity(intent);
                break;
            case 3:
                Intent intent2 = new Intent(context, ReleaseStrategyActivity.class);
                intent2.putExtra("isFirst", false);
                context.startActivity(intent2);
                break;
        }
    }

    /**
     * bitmap转二进制数组（转换后回收bitmap）
     */
    public static byte[] bitmapToBytes(Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG is written at quality 100, and the bitmap is recycled right after, so callers
        // must not use it again.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bit.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * byte转bitmap
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        Bitmap bmp = null;
        // An empty array gives null without decoding; BitmapFactory also gives null for bytes it
        // cannot decode.
        if (bytes.length != 0) {
            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bmp;
    }

}
