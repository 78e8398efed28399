/*
 * Buys the VIP card as the account without a card, through four attempts on one pay screen. The
 * default choice, WeChat Pay, is left unpaid; the wallet with a wrong pay password is refused;
 * WeChat again is checked to send no password; and the wallet with the right password reaches the
 * success screen and then the card detail.
 */
package com.syrizo.kkshop.activity.vip;

import android.content.Intent;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.user.VipCardActivity;
import com.syrizo.kkshop.activity.user.VipCardUserDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

import static com.syrizo.kkshop.activity.user.UserSteps.MEMBERLESS_PHONE;
import static com.syrizo.kkshop.activity.user.UserSteps.logInAs;
import static com.syrizo.kkshop.activity.user.UserSteps.submitInputDialog;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buying the VIP card; WeChat Pay answers unpaid, also after a refused wallet password; the wallet pays with the pay password. */
public class VipPayJobTest extends JobTestBase {

    @Test
    public void buysTheCardFromTheWallet() {
        logInAs(MEMBERLESS_PHONE);
        VipCardActivity card = open(VipCardActivity.class);
        click(card, R.id.checkin);
        VipPayActivity pay = follow(VipPayActivity.class);
        // The expiry text appears only once the prices have loaded, so it serves as the load
        // signal.
        waitFor("the prices", () -> "2025年04月03日".equals(text(pay.findViewById(R.id.tv_expire_time))));

        click(pay, R.id.tv_confirm);
        // run(1000) gives the WeChat attempt time to answer; no started activity means it stayed
        // unpaid.
        run(1000);
        assertNull("WeChat Pay answered unpaid", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((ListView) pay.findViewById(R.id.pay_listview)).performItemClick(null, 0, 0);
        click(pay, R.id.tv_confirm);
        submitInputDialog("111111");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat after the refused password: the order goes by WeChat, with no password
        ((ListView) pay.findViewById(R.id.pay_listview)).performItemClick(null, 1, 1);
        click(pay, R.id.tv_confirm);
        run(1000);
        // lastParams gives the latest doBuy request, so this is the WeChat order; a null password
        // shows the refused one was not carried over.
        Map<String, Object> sent = ShopServer.lastParams("GroupCard.GroupCard.doBuy");
        assertEquals("wxpay", sent.get("pay_code"));
        assertNull(sent.get("pay_password"));

        ((ListView) pay.findViewById(R.id.pay_listview)).performItemClick(null, 0, 0);
        click(pay, R.id.tv_confirm);
        submitInputDialog("888888");
        Intent done = nextStarted();
        assertEquals(VipPaySuccessActivity.class.getName(), done.getComponent().getClassName());
        VipPaySuccessActivity success = open(VipPaySuccessActivity.class, done);
        assertEquals("黑丝卡办理成功", text(success.findViewById(R.id.tv_middle)));
        assertEquals("黑丝卡已绑定到当前账号，可在“我的”查看会员卡详情", text(success.findViewById(R.id.tip)));
        // The success screen links on to the member's card detail.
        click(success, R.id.tv_check);
        assertEquals(VipCardUserDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
