package com.syrizo.kkshop.ui.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The decoding worker: runs on its own thread and looks for a QR code in each preview frame it is
 * given, then tells the CaptureActivityHandler what it found.
 */
final class DecodeHandler extends Handler {
    static final int DECODE = 1;

    private final CaptureActivityHandler resultHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(Looper looper, CaptureActivityHandler resultHandler, String characterSet) {
        super(looper);
        this.resultHandler = resultHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null)
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE)
            decode((byte[]) message.obj, message.arg1, message.arg2);
    }

    /**
     * Reads the luminance (Y) plane of an NV21 frame. A QR code is found at any rotation, so the
     * landscape frame is read as it comes.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } catch (IllegalArgumentException e) {
            // a frame smaller than its stated size
        } finally {
            reader.reset();
        }
        if (result == null) {
            resultHandler.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
            return;
        }
        Message message = resultHandler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, result);
        int[] pixels = source.renderThumbnail();
        int thumbWidth = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        Bundle bundle = new Bundle();
        bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, bitmap);
        message.setData(bundle);
        message.sendToTarget();
    }
}
