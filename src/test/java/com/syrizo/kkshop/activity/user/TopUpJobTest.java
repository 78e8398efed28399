/*
 * Drives the top-up screens end to end against the ShopServer test server: an online charge that
 * WeChat Pay leaves unpaid and Alipay completes once PayTask has a result status, the preset
 * amount sent without typing, a voucher redeemed from the wallet, and a voucher list whose
 * load-more answer comes back after a page swipe. The Alipay status is static and the main screen
 * outlives a test, so the @After method resets both. Tests that never open the main screen leave
 * controller null, and closeMain skips it.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

import static com.syrizo.kkshop.activity.user.UserSteps.closeMain;
import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static com.syrizo.kkshop.activity.user.UserSteps.listOnPage;
import static com.syrizo.kkshop.activity.user.UserSteps.openMeTab;
import static com.syrizo.kkshop.activity.user.UserSteps.pullUpThenSwipe;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Top up by WeChat Pay or Alipay (unpaid unless the payment goes through), or with a recharge voucher. */
public class TopUpJobTest extends JobTestBase {

    /**
     * Set only by the voucher test; JUnit makes a fresh instance per test, so in the others it
     * stays null.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void unpaidAgain() {
        // The result status is static on PayTask, so it goes back to null here; otherwise the next
        // test's Alipay attempt would see this test's status.
        PayTask.setResultStatus(null);
        closeMain(controller);
    }

    @Test
    public void topsUpOnline() {
        logIn();
        AccountSumChargeActivity charge = open(AccountSumChargeActivity.class);
        click(charge, R.id.account_sum_textview02);
        run(250);
        click(charge, R.id.account_sum_charge_button);
        // The order toast shows the recharge order reached the server; run(500) then gives the
        // WeChat step time to answer before the started-activity check.
        waitFor("the order", () -> "提交充值订单成功".equals(ShadowToast.getTextOfLatestToast()));
        run(500);
        // No started activity means the unpaid answer kept the user on the charge screen.
        assertNull("WeChat Pay answered unpaid", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With a status set, the Alipay attempt below reaches the success screen, as the next
        // asserts check.
        PayTask.setResultStatus("9000");
        click(charge, R.id.account_sum_alipay_relativelayout);
        run(250);
        click(charge, R.id.account_sum_charge_button);
        // The intent is taken before opening the screen by hand, so both the target class and the
        // toast shown on the way can be checked.
        Intent done = nextStarted();
        assertEquals(AccountSumChargeSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The success screen is built from the same intent, so the order number it shows comes
        // from what the charge screen passed along.
        AccountSumChargeSuccessActivity success = open(AccountSumChargeSuccessActivity.class, done);
        assertEquals("R202404030100", text(success.findViewById(R.id.account_charge_success_number)));
    }

    @Test
    public void topsUpTheMarked200WithoutTyping() {
        logIn();
        AccountSumChargeActivity charge = open(AccountSumChargeActivity.class);
        // A reference to the last recharge params before the click; the lambda below yields null
        // until ShopServer records a different map, so sent belongs to this click and not to an
        // earlier request.
        Map<String, Object> before = ShopServer.lastParams("UserCenter.Wallet_recharge");
        click(charge, R.id.account_sum_charge_button);
        Map<String, Object> sent = waitFor("the order request", () -> {
            Map<String, Object> last = ShopServer.lastParams("UserCenter.Wallet_recharge");
            return last != before ? last : null;
        });
        // No amount was typed, so the request must carry the preselected tab's 200; String.valueOf
        // accepts the value whether it was sent as a number or a string.
        assertEquals("the amount of the marked 200 tab", "200", String.valueOf(sent.get("amount")));
        waitFor("the order", () -> "提交充值订单成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void topsUpWithAVoucher() {
        logIn();
        controller = openMeTab();
        MainActivity main = controller.get();
        // The wallet entry on the me tab depends on the loaded user centre, so the tap waits for
        // it.
        waitFor("the user centre", () -> KKshopApplication.getInstance().getUserCenterVo() != null);
        click(main, R.id.me_wallet_amount);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        click(wallet, R.id.my_wallet_charge_ticket);
        ChargeActivity vouchers = follow(ChargeActivity.class);
        ListView list = listOnPage(vouchers, R.id.charge_viewpager, 0);
        ListAdapter rows = waitFor("the vouchers", () -> items(list));
        // Redeems the first voucher by clicking the button inside a row view built from the
        // adapter.
        rows.getView(0, null, list).findViewById(R.id.charge_list_item_button).performClick();
        waitFor("the recharge", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // The wallet test reads a balance of 356.50, so 406.50 means the voucher added 50 and the
        // stored user centre was refreshed.
        assertEquals("406.50", KKshopApplication.getInstance().getUserCenterVo().getWallet_amount());
        // The redeemed voucher leaves the list, and with one row on the first page none remain.
        assertEquals(0, rows.getCount());
    }

    @Test
    public void aPageAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        logIn();
        ChargeActivity vouchers = open(ChargeActivity.class);
        // a pull-up on the left list, then a swipe before its page is back
        ListView[] lists = pullUpThenSwipe(vouchers, R.id.charge_viewpager, 2);
        assertEquals(2, items(lists[0]).getCount());
        assertEquals(1, items(lists[1]).getCount());
    }
}
