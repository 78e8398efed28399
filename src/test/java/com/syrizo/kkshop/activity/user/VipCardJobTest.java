/*
 * Walks a user without a card from the me tab's entry grid to the VIP card introduction and the
 * activation form, where a wrong password is refused and the right one makes the account a member.
 * It logs in as the second account because the demo user is already a member. The main screen is
 * destroyed after the test.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.GridView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.UserSteps.MEMBERLESS_PHONE;
import static com.syrizo.kkshop.activity.user.UserSteps.closeMain;
import static com.syrizo.kkshop.activity.user.UserSteps.logInAs;
import static com.syrizo.kkshop.activity.user.UserSteps.openMeTab;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;

/** A user without a card reads the VIP card introduction and activates a physical card. */
public class VipCardJobTest extends JobTestBase {
    private ActivityController<MainActivity> controller;

    @After
    public void closeMainScreen() {
        closeMain(controller);
    }

    @Test
    public void activatesACard() {
        logInAs(MEMBERLESS_PHONE);
        controller = openMeTab();
        GridView entries = (GridView) controller.get().findViewById(R.id.me_entry_grid);
        // Grid position 2, passed also as the id, is the card entry; performItemClick with a null
        // view runs the grid's item listener as a tap would.
        entries.performItemClick(null, 2, 2);
        VipCardActivity card = follow(VipCardActivity.class);
        // The introduction's title is filled from the server, so matching it shows the screen has
        // loaded.
        waitFor("the introduction", () -> "什么是黑丝卡".equals(text(card.findViewById(R.id.vip_card_index_part_one_title))));

        click(card, R.id.active);
        VipCardActiveActivity active = follow(VipCardActiveActivity.class);
        type(active, R.id.vip_active_num, "KK88000999");
        type(active, R.id.vip_active_pwd, "000000");
        click(active, R.id.vip_active);
        // After the refusal the form stays open, so the next attempt reuses the typed card number
        // and changes only the password.
        waitFor("the refusal", () -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(active, R.id.vip_active_pwd, "246810");
        run(250);
        click(active, R.id.vip_active);
        Intent done = nextStarted();
        assertEquals(VipCardActiveSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Group 1 in the stored login data marks a member, the same group the demo user has.
        assertEquals("1", KKshopApplication.getInstance().getUserLoginVo().getGroup_id());
        VipCardActiveSuccessActivity success = open(VipCardActiveSuccessActivity.class, done);
        assertEquals("恭喜你成为黑丝会员", text(success.findViewById(R.id.vip_active_success_textview)));
        click(success, R.id.goto_vipdetail);
        // The success screen links on to the member's card detail.
        assertEquals(VipCardUserDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
