package com.syrizo.kkshop.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** About from Settings: the version, an update check with its dialog and download, rating in the market. */
public class AboutUsJobTest extends JobTestBase {

    @Test
    public void checksForAnUpdateAndOpensTheMarket() {
        logIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_about_us);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("Ver 1.0", ((TextView) about.findViewById(R.id.about_us_version_code)).getText().toString());

        click(about, R.id.about_us_check_update);
        Dialog version = waitFor("the version dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.findViewById(R.id.dialog_new_version_value) != null ? latest : null;
        });
        assertEquals("1.1.0", ((TextView) version.findViewById(R.id.dialog_new_version_value)).getText().toString());
        assertEquals("12.6M", ((TextView) version.findViewById(R.id.dialog_new_version_size_value)).getText().toString());
        assertEquals("an optional update", View.VISIBLE, version.findViewById(R.id.dialog_cancel_button).getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        version.findViewById(R.id.dialog_confirm_button).performClick();
        assertFalse(version.isShowing());
        waitFor("the download", () -> ShadowToast.showedToast(about.getString(R.string.notif_down_file)));

        run(200); // the screen takes one click in 200 ms
        click(about, R.id.about_us_goto_comment);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), market.getDataString());
    }
}
