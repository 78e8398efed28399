/*
 * Drives the splash screen through JobTestBase against the local server, with preferences written
 * beforehand as an earlier run would leave them. One test starts from saved login details and no
 * first-run flag, and expects an automatic login and the guide. The other starts with the flag set
 * and the current version code, and expects a tap on the timer to go straight to the main screen.
 */
package com.syrizo.kkshop;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.GuiActivity;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.crypto.CryptoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash counts down, logs in with the saved credentials, shows the guide on a first run, then the main screen. */
public class LaunchTest extends JobTestBase {

    /**
     * The preferences file from which the app takes the saved phone, password, first-run flag and
     * version.
     */
    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunLogsInAndGoesThroughTheGuide() {
        // what the login screen saved last time
        store().edit().putString("user_phone", DEMO_PHONE).putString("", CryptoUtil.encrypt("", "123456", 256)).commit();

        StartActivity splash = open(StartActivity.class);
        GuiActivity guide = follow(GuiActivity.class);
        assertTrue(splash.isFinishing());
        // JobTestBase resets debugMode to false before each test, so true here comes from this
        // launch.
        assertTrue("auto-login", AppConfig.debugMode);
        assertEquals(DEMO_PHONE, KKshopApplication.getInstance().getUserLoginVo().getPhone());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        pager.setCurrentItem(3);
        run(300);
        // The pager holds more than one page as children, so only the visible iv_start is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.iv_start);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("the guide is not shown again", store().getBoolean("isfirst", false));
    }

    @Test
    public void skipGoesStraightToTheMainScreen() {
        store().edit().putBoolean("isfirst", true)
                .putInt("version", KKshopApplication.getInstance().getVersionCode()).commit();

        StartActivity splash = open(StartActivity.class);
        long started = System.currentTimeMillis();
        click(splash, R.id.timer);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // nextStarted alone may wait up to 10 s, so the elapsed time is what shows that the tap
        // cut the countdown short.
        assertTrue("before the countdown ends", System.currentTimeMillis() - started < 2000);
        assertTrue("no saved password, no login", !AppConfig.debugMode);
    }
}
