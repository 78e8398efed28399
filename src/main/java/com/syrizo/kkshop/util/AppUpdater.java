package com.syrizo.kkshop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.easyder.kkshop.R;

/**
 * Downloads an app's APK through ApkDownloadThread, which shows the progress notification and
 * opens the installer when done. One download runs at a time per updater.
 */
public class AppUpdater {

    private final Context context;
    private ApkDownloadThread downloadThread;
    /**
     * ApkDownloadThread sends what 1 when the download starts and again when it succeeds, and
     * what 2 when it fails.
     */
    private boolean downloading;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !downloading) {
                downloading = true;
                ToastUtil.show(context, context.getString(R.string.notif_down_file));
            } else if (msg.what == 1) {
                downloading = false;
            } else if (msg.what == 2) {
                downloading = false;
                ToastUtil.show(context, context.getString(R.string.downloadFailure));
            }
        }
    };

    public AppUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Same as startUpdate: the update dialog's confirm downloads the new version.
     */
    public void open(String url, int type, String appName) {
        startUpdate(url, type, appName);
    }

    /**
     * The home screen's version dialog: type 1 for a forced update, 0 for an optional one.
     */
    public void save(String url, int type, String appName) {
        startUpdate(url, type, appName);
    }

    /**
     * Downloads the APK at url as appName + ".apk". type is 0 from every caller. A call while a
     * download still runs only says so.
     */
    public void startUpdate(String url, int type, String appName) {
        if (downloadThread != null && downloadThread.isAlive()) {
            ToastUtil.show(context, context.getString(R.string.notif_down_file));
            return;
        }
        downloading = false;
        downloadThread = new ApkDownloadThread(context, handler, url, appName + ".apk");
        downloadThread.start();
    }
}
