package com.syrizo.kkshop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.fragment.CategoryFragmentl;
import com.syrizo.kkshop.fragment.IndexFragment;
import com.syrizo.kkshop.fragment.MeFragmentV2;
import com.syrizo.kkshop.fragment.ShopingCartFragment;
import com.syrizo.kkshop.fragment.SocialFragment;
import com.syrizo.kkshop.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five tabs, the nearest store worked out from the phone's position, and the login that the Me tab asks for. */
public class MainTabsJobTest extends JobTestBase {

    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /**
     * Opens the main screen as the start does, once the app has fetched the stand-in server's key with one
     * request (requests that a screen sends together under the built-in key can cross the key change and
     * come back as failures). closeMain() destroys it after the test, so that it leaves EventBus.
     */
    public static MainActivity openMain() {
        Message[] answer = new Message[1];
        new ShopApi2(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        }).getStoresList();
        waitFor("the server's key", () -> answer[0]);
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        run(300);
        return opened.get(opened.size() - 1).get();
    }

    public static void closeMain() {
        for (ActivityController<MainActivity> main : opened) {
            main.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void forgetPosition() {
        System.clearProperty("kkshop.location.lat");
        System.clearProperty("kkshop.location.lng");
        closeMain();
    }

    /** Taps a tab; taps closer than 200 ms are one tap to the main screen. */
    private static void tab(MainActivity main, int id) {
        click(main, id);
        run(200);
    }

    private static Class<?> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    /** Standing in Binjiang, nearer store 12 than store 9 (stubs/server/data/Stores.Stores_list.json), with no stores loaded yet. */
    private static void standInBinjiang() {
        System.setProperty("kkshop.location.lat", "30.2100");
        System.setProperty("kkshop.location.lng", "120.2100");
        AppConfig.storeList.clear();
    }

    @Test
    public void tabsSwitchAndTheNearestStoreIsKept() {
        standInBinjiang();
        MainActivity main = openMain();
        waitFor("the first-use tip", () -> main.findViewById(R.id.first_index_tip).isShown());
        click(main, R.id.index_tip_kown);
        SharedPreferences prefs = main.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
        waitFor("the nearest store", () -> "12".equals(prefs.getString("current_store_id", "")));
        assertEquals("滨江体验店", prefs.getString("current_store_name", ""));
        assertTrue(main.getStoreSelected());
        assertEquals(IndexFragment.class, shown(main));

        tab(main, R.id.main_activity_category_linearyout_outside);
        assertEquals(CategoryFragmentl.class, shown(main));
        tab(main, R.id.main_activity_vip_linearyout_outside);
        assertEquals(SocialFragment.class, shown(main));
        waitFor("the find tab's notice", () -> main.findViewById(R.id.social_notice));
        click(main, R.id.iv_know);

        tab(main, R.id.main_activity_my_linearyout_outside);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginMainActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(SocialFragment.class, shown(main));

        logIn();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        run(300);
        assertEquals(MeFragmentV2.class, shown(main));
        tab(main, R.id.main_activity_find_linearyout_outside);
        assertEquals(ShopingCartFragment.class, shown(main));
    }

    @Test
    public void aStoreListWithoutStoresKeepsTheStoreChosen() {
        standInBinjiang();
        MainActivity main = openMain();
        SharedPreferences prefs = main.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
        waitFor("the nearest store", () -> "12".equals(prefs.getString("current_store_id", "")));

        Message none = Message.obtain();
        none.what = 131; // the store list, as StoreDetailCallback sends it, from a server with no stores
        none.obj = new ArrayList<>();
        main.handleMessage2(none);
        assertEquals("12", prefs.getString("current_store_id", ""));
    }
}
