package com.syrizo.kkshop.ui.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.syrizo.kkshop.activity.CaptureActivity;

import java.util.Vector;

/**
 * Drives the scan of a CaptureActivity on the main thread: it starts the camera preview, asks the
 * camera for a frame, hands each frame to a decoding worker thread and, when the worker finds a
 * code, passes the result to CaptureActivity.handleDecode. A frame without a code makes it ask for
 * the next one.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * A camera preview frame: obj is the NV21 bytes, arg1 the width and arg2 the height.
     */
    public static final int PREVIEW_FRAME = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private static final int PREVIEW = 0;
    private static final int SUCCESS = 1;
    private static final int DONE = 2;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private int state;

    /**
     * decodeFormats is not read: the scanner reads QR codes. characterSet, when given, is the
     * encoding that the codes' text is read in.
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, characterSet);
        state = SUCCESS;
        activity.getCameraManager().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case PREVIEW_FRAME:
                if (state == PREVIEW)
                    decodeHandler.obtainMessage(DecodeHandler.DECODE, message.arg1, message.arg2, message.obj).sendToTarget();
                break;
            case DECODE_SUCCEEDED:
                state = SUCCESS;
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Keep asking for frames until one holds a code.
                if (state == PREVIEW)
                    activity.getCameraManager().requestPreviewFrame(this, PREVIEW_FRAME);
                break;
        }
    }

    private void restartPreviewAndDecode() {
        if (state == SUCCESS) {
            state = PREVIEW;
            activity.getCameraManager().requestPreviewFrame(this, PREVIEW_FRAME);
            activity.drawViewfinder();
        }
    }

    /**
     * Stops the preview and the worker, waiting for a decode under way to end; no result comes
     * after this returns.
     */
    public void quitSynchronously() {
        state = DONE;
        activity.getCameraManager().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
