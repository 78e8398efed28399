/*
 * Opens push settings through Settings and waits until the server's switch states replace the
 * cached ones. Each switch is kept under "<id>_checked" in the preferences file named after
 * DEMO_PHONE, and each change is expected to answer 设置成功 and update that file. The second test
 * stops the test server so a change fails and the switch should flip back; the server is started
 * again in finally on the kkshop.server.port port, 18080 by default.
 */
package com.syrizo.kkshop.activity.user;

import android.content.SharedPreferences;
import android.view.View;

import com.easyder.kkshop.R;
import com.rey.material.widget.Switch;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push preferences from Settings: the server's switches replace the cached ones, and each change is sent. */
public class PushSetJobTest extends JobTestBase {

    private static MessagePushSetActivity openPushSettings() {
        logIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.push_message_set);
        return follow(MessagePushSetActivity.class);
    }

    @Test
    public void showsTheServersSwitchesAndSendsChanges() {
        MessagePushSetActivity push = openPushSettings();
        Switch fans = (Switch) push.findViewById(R.id.fans_sw);
        // The fans switch going off is the sign that the server's states have been applied.
        waitFor("the server's switches", () -> !fans.isChecked());
        SharedPreferences cached = push.getSharedPreferences(DEMO_PHONE, 0);
        assertFalse(cached.getBoolean("fans_sw_checked", true));

        fans.setChecked(true);
        waitFor("the change sent", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cached.getBoolean("fans_sw_checked", false));

        // Clearing the last toast stops the next wait from passing on the previous 设置成功.
        ShadowToast.reset();
        ((Switch) push.findViewById(R.id.promotion_sw)).setChecked(false);
        waitFor("the change sent", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("kept off for the next visit", cached.getBoolean("promotion_sw_checked", true));

        ((Switch) push.findViewById(R.id.all_sw)).setChecked(false);
        assertEquals(View.GONE, push.findViewById(R.id.discuss).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.promotion).getVisibility());
        assertFalse(cached.getBoolean("all_sw_checked", true));
    }

    @Test
    public void aChangeThatFailsIsTurnedBack() throws Exception {
        MessagePushSetActivity push = openPushSettings();
        Switch likes = (Switch) push.findViewById(R.id.zan_sw);
        // The server is stopped only after the syncing flag is set.
        waitFor("the server's switches", () -> push.syncing);
        ShopServer.stop();
        try {
            likes.setChecked(false);
            waitFor("the failure", () -> "关闭点赞通知失败".equals(ShadowToast.getTextOfLatestToast()));
            waitFor("the switch turned back", likes::isChecked);
        } finally {
            // The restart runs even when a wait fails, so the tests after this one still have a
            // server.
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        }
    }
}
