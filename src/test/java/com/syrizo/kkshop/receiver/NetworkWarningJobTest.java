/*
 * Opens the main screen, then fakes connectivity changes by setting the shadow
 * ConnectivityManager's active network and broadcasting CONNECTIVITY_ACTION. After each change it
 * checks the toast that change produced. Toasts are reset before every broadcast, so each check
 * sees only its own change's toast. Going offline shows no toast at first, and the notice only
 * later.
 */
package com.syrizo.kkshop.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainTabsJobTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Once the main screen runs, switching networks toasts a warning and going offline toasts a delayed notice. */
public class NetworkWarningJobTest extends JobTestBase {

    @After
    public void closeMain() {
        MainTabsJobTest.closeMain();
    }

    /**
     * A negative type means no active network, otherwise a connected network of that type. Each
     * call resets toasts, broadcasts, and runs 100 ms so the receiver's toast can appear.
     */
    private static void connect(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        ShadowToast.reset();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(100);
    }

    @Test
    public void switchesAndTheLossOfTheNetworkAreToasted() {
        MainTabsJobTest.openMain();
        // The first switch only sets a known starting network; its toast is not checked.
        connect(ConnectivityManager.TYPE_WIFI);

        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals("当前已经切换到移动网络，请注意您的流量哦", ShadowToast.getTextOfLatestToast());
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals("当前已经切换到WiFi网络", ShadowToast.getTextOfLatestToast());

        connect(-1);
        // 100 ms after the network is lost there is still no toast, and waitFor then waits for the
        // delayed notice.
        assertNull("not at once", ShadowToast.getTextOfLatestToast());
        waitFor("the offline notice", () -> "当前网络已经断开，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
