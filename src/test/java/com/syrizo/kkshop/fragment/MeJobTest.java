/*
 * Logs in, opens the main screen on its Me tab through UserSteps, and checks the user centre's
 * texts and grids. It then follows the fourth entry tile to the harvest screen, and checks that
 * quitting from settings removes the Me fragment. The controller each test opens is stored in a
 * field so that @After can close it through UserSteps.closeMain. Each test waits on the nickname
 * first, because the centre's data arrives after the screen opens.
 */
package com.syrizo.kkshop.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.user.MyCropActivity;
import com.syrizo.kkshop.activity.user.MyFansActivity;
import com.syrizo.kkshop.activity.user.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.syrizo.kkshop.activity.user.UserSteps.closeMain;
import static com.syrizo.kkshop.activity.user.UserSteps.openMeTab;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the user centre; "my harvest" shows the nine tiles, which open their screens. */
public class MeJobTest extends JobTestBase {
    /**
     * JUnit builds a new instance for each test, so this is still null if a test fails before
     * openMeTab returns.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMainScreen() {
        closeMain(controller);
    }

    @Test
    public void meTabShowsTheUserCentreAndHarvest() {
        logIn();
        controller = openMeTab();
        MainActivity main = controller.get();
        // Once the nickname is shown, the wallet and order counts are read without waiting.
        waitFor("the user centre", () -> "小柯".equals(text(main.findViewById(R.id.me_nickname))));
        assertEquals("余额 ¥356.50    K币 1280", text(main.findViewById(R.id.me_wallet_amount)));
        assertEquals("待付款(1)", text(main.findViewById(R.id.me_order_pay)));
        assertEquals("待收货(2)", text(main.findViewById(R.id.me_order_express)));
        // The VIP line fills separately from the nickname, so it gets its own wait.
        waitFor("the VIP card", () -> text(main.findViewById(R.id.me_vip_info)).equals("黑卡 KK88000123  已省¥128.00"));
        GridView articles = (GridView) main.findViewById(R.id.me_article_grid);
        assertEquals("the publish tile and two articles", 3, articles.getAdapter().getCount());

        GridView entries = (GridView) main.findViewById(R.id.me_entry_grid);
        // A null view is passed, so this relies on the grid's listener reading only the position;
        // position 3 is the fourth tile, which opens the harvest screen.
        entries.performItemClick(null, 3, 3);
        MyCropActivity harvest = follow(MyCropActivity.class);
        LinearLayout rows = (LinearLayout) harvest.findViewById(R.id.mysucesslinear);
        // The harvest screen fills its rows after loading, so the row count is polled until it
        // reaches 5.
        waitFor("the tiles", () -> rows.getChildCount() == 5);
        assertTrue(text(harvest.findViewById(R.id.firstshop)).endsWith("2023.01.01"));
        View honourRow = rows.getChildAt(1);
        assertEquals("黑丝会员", text(honourRow.findViewById(R.id.honor)));
        View fansRow = rows.getChildAt(3);
        assertEquals("我的粉丝", text(fansRow.findViewById(R.id.detailsuccess)));
        assertEquals("18", text(fansRow.findViewById(R.id.count)));
        assertEquals("2", text(fansRow.findViewById(R.id.count2)));
        fansRow.findViewById(R.id.count).performClick();
        // The fans screen is started for a result, and the request code is checked along with its
        // class.
        ShadowActivity.IntentForResult fans = shadowOf(harvest).getNextStartedActivityForResult();
        assertEquals(MyFansActivity.class.getName(), fans.intent.getComponent().getClassName());
        assertEquals(600, fans.requestCode);
    }

    @Test
    public void logoutTakesTheMeTabAway() {
        logIn();
        controller = openMeTab();
        MainActivity main = controller.get();
        waitFor("the user centre", () -> "小柯".equals(text(main.findViewById(R.id.me_nickname))));
        click(main, R.id.me_setting);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.setting_quit);
        // The fragment goes away only after quitting has been processed, so the fragment list is
        // polled until none is a MeFragmentV2; the lambda returns true once the loop finds none.
        waitFor("the me tab to go", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MeFragmentV2) {
                    return false;
                }
            }
            return true;
        });
    }
}
