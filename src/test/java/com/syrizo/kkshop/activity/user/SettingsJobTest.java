/*
 * Logs in, builds the main screen fully, goes from its Me tab to Settings, and there clears the
 * cache, taps the hotline and logs out. After the logout, the settings screen finishes, the login
 * user and debugMode are cleared, and the main screen, once resumed, shows the home tab. The push
 * alias is dropped later, so it is waited for.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the Me tab: clear the cache, call the hotline, log out (back on the home tab). */
public class SettingsJobTest extends JobTestBase {

    @Test
    public void clearsTheCacheCallsTheHotlineAndLogsOut() {
        logIn();
        // setup takes the main screen through create, start and resume, as when it is shown.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        run(300);
        // Draining the started-activity queue lets follow find Settings and not a screen the main
        // screen opened on its way.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its way is not this test's screen
        }
        click(main, R.id.main_activity_my_linearyout_outside);
        click(main, R.id.me_setting);
        // The main screen is paused as if Settings covered it, so that resuming it later runs its
        // resume path.
        shown.pause();
        SettingActivity setting = follow(SettingActivity.class);

        click(setting, R.id.setting_clear);
        waitFor("the cache to be cleared", () -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cache size label is left empty after clearing.
        assertEquals("", ((TextView) setting.findViewById(R.id.tv_cach)).getText().toString());

        run(200); // the screen takes one click in 200 ms
        click(setting, R.id.setting_telephone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer with the hotline number; nothing is called.
        assertEquals("tel:4000-000-000", dial.getDataString());

        run(200);
        click(setting, R.id.setting_quit);
        assertEquals(true, setting.isFinishing());
        assertFalse(AppConfig.debugMode);
        assertNull(KKshopApplication.getInstance().getUserLoginVo());
        // The main screen is resumed before its page is read, so it can react to the logout first.
        shown.resume();
        assertEquals("back on the home tab", "home", main.getCurrentPage());
        waitFor("the push alias to be dropped", () -> KKshopApplication.getInstance().getPushAlias() == null);
    }
}
