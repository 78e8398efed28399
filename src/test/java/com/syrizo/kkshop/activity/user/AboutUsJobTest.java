/*
 * Reaches About from Settings, checks the version shown, and runs an update check. The update
 * dialog's confirm starts a download that must finish by opening the package installer through a
 * content URI. StrictMode is set to fail on exposed file URIs, so a file URI would make the test
 * fail. A second test runs the download thread directly with an address that has no file name. A
 * @Before step clears FileProvider's static cache so each test's storage folder is used.
 * StrictMode is restored in a finally block so later tests are not affected.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.util.ApkDownloadThread;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** About from Settings: the version, an update check with its dialog and download, rating in the market. */
public class AboutUsJobTest extends JobTestBase {

    /** Each test has its own storage folder, while the provider keeps the folders it found first. */
    @Before
    public void forgetStorageFolders() {
        // The cache is a static map inside FileProvider, reached by reflection and emptied before
        // each test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static void installerOpened() {
        // Waits until some activity has been started. It must be a view of an APK type through a
        // content URI, which means FileProvider supplied it.
        Intent install = waitFor("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void checksForAnUpdateAndOpensTheMarket() {
        logIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_about_us);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("Ver 1.0", ((TextView) about.findViewById(R.id.about_us_version_code)).getText().toString());

        click(about, R.id.about_us_check_update);
        // Waits for the latest dialog that holds the version field, so other dialogs are passed
        // over.
        Dialog version = waitFor("the version dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.findViewById(R.id.dialog_new_version_value) != null ? latest : null;
        });
        assertEquals("1.1.0", ((TextView) version.findViewById(R.id.dialog_new_version_value)).getText().toString());
        assertEquals("12.6M", ((TextView) version.findViewById(R.id.dialog_new_version_size_value)).getText().toString());
        // A visible cancel button marks the update as optional.
        assertEquals("an optional update", View.VISIBLE, version.findViewById(R.id.dialog_cancel_button).getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure"); // as on Android 7 or newer
        try {
            version.findViewById(R.id.dialog_confirm_button).performClick();
            // Confirming closes the dialog before the download runs.
            assertFalse(version.isShowing());
            // The download-finished toast comes from a string resource, so it is looked up from
            // the activity.
            waitFor("the download", () -> ShadowToast.showedToast(about.getString(R.string.notif_down_file)));
            installerOpened();
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }

        run(200); // the screen takes one click in 200 ms
        click(about, R.id.about_us_goto_comment);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link is built from the app's own package name.
        assertEquals("market://details?id=" + about.getPackageName(), market.getDataString());
    }

    @Test
    public void anUpdateAtAnAddressWithoutAFileNameInstallsToo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Integer> answers = new ArrayList<>();
        // The handler records each message's what on the main looper, in order.
        Handler updater = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        };
        // run() is called directly, not start(), so the download completes on the test thread
        // before the checks. The file name is given separately because the address has none.
        new ApkDownloadThread(RuntimeEnvironment.getApplication(), updater, AppConfig.baseUrl + "/download/latest", "KK商城.apk").run();
        installerOpened();
        run(100);
        // Two messages, both with what 1: one when the download starts and one when it ends.
        assertEquals("started, then done", Arrays.asList(1, 1), answers);
    }
}
