/*
 * Reaches the pay screen the way a user does, through the cart and order confirmation, then tries
 * each payment method against the test server. openPay places the order, choose taps a method's
 * row by its name, enterPassword confirms and types into the pay password dialog, and
 * noAnswerShown checks that nothing was started and the pay screen stayed. The WeChat case changes
 * the pay API's error code and sets it back to a cancel in finally, so later runs again see an
 * unpaid answer.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.PayListView.PayListView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXPayApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order is paid from the wallet with the pay password; WeChat Pay and Alipay answer unpaid here. */
public class PayJobTest extends JobTestBase {

    /** The pay screen of an order placed from the cart. */
    private static PayActivity openPay() {
        logIn();
        ShopingCartActivity cart = open(ShopingCartActivity.class);
        ((ExpandableListView) cart.findViewById(R.id.cartlist)).getChildAt(1).findViewById(R.id.btn).performClick();
        ComfirmOrderActivity confirm = follow(ComfirmOrderActivity.class);
        // The confirm button is tapped only once confirmOrder is set.
        waitFor("the order", () -> confirm.confirmOrder);
        click(confirm, R.id.tv_comfirm);
        return follow(PayActivity.class);
    }

    /**
     * Each row whose name matches is clicked. The row view is taken as child i, which holds only
     * while item positions and child indexes line up.
     */
    private static void choose(PayActivity pay, String method) {
        PayListView list = (PayListView) pay.findViewById(R.id.pay_listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i).getName().equals(method)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    private static void enterPassword(PayActivity pay, String password) {
        run(250); // the screen takes no second tap within 200 ms
        click(pay, R.id.tv_comfirm);
        // The dialog is read from the activity's passwordDialog field, and the wait ends only when
        // it is both created and showing.
        AppDialog dialog = waitFor("the pay password", () -> pay.passwordDialog != null && pay.passwordDialog.isShowing() ? pay.passwordDialog : null);
        ((EditText) dialog.findViewById(R.id.common_input_dialog_edittext)).setText(password);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private static void noAnswerShown(PayActivity pay) {
        // Half a second is allowed for an answer before checking that no screen opened and the pay
        // screen is not closing.
        run(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void walletPayWithThePayPassword() {
        PayActivity pay = openPay();
        assertEquals("KK201703150001", ((TextView) pay.findViewById(R.id.tv_orderno)).getText().toString());
        assertEquals("¥61.00", ((TextView) pay.findViewById(R.id.tv_orderallmoney)).getText().toString());
        choose(pay, "余额支付");

        enterPassword(pay, "111111");
        // A wrong password is refused with a toast, and the pay screen stays open for another try.
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        enterPassword(pay, "123456");
        // The right password opens the success screen, finishes the pay screen with RESULT_OK and
        // updates the cached wallet balance.
        PaySuccessActivity done = follow(PaySuccessActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("295.50", KKshopApplication.getInstance().getUserLoginVo().getWallet());
        waitFor("the tips", () -> "订单支付成功".equals(((TextView) done.findViewById(R.id.tv_1)).getText().toString()));
        assertEquals("我们会尽快为您发货", ((TextView) done.findViewById(R.id.tv_2)).getText().toString());
        click(done, R.id.tv_order);
        assertEquals(GoodsOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weChatPayAndAlipayAnswerUnpaid() {
        PayActivity pay = openPay();
        click(pay, R.id.tv_comfirm); // WeChat Pay is chosen first
        noAnswerShown(pay);
        choose(pay, "支付宝");
        click(pay, R.id.tv_comfirm);
        noAnswerShown(pay);

        // With ERR_OK, WeChat Pay answers paid, so the same button now leads to the success
        // screen.
        WXPayApi.setErrCode(PayResp.ERR_OK);
        try {
            choose(pay, "微信支付");
            click(pay, R.id.tv_comfirm);
            follow(PaySuccessActivity.class);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            WXPayApi.setErrCode(PayResp.ERR_USER_CANCEL);
        }
    }

    @Test
    public void anOrderWithoutAnAddressShowsItsNumberAndAmount() throws Exception {
        logIn();
        // an order that ships nowhere, as the order's reply gives it
        CreatOrderRsultVo order = new CreatOrderRsultVo(new JSONObject(
                "{\"data\":{\"order_info\":{\"order_no\":\"KK201703150002\",\"create_time\":1489536000,\"amount\":30}}}"));
        // The order is passed straight to PayActivity under "vo"; the amount 30 is shown with two
        // decimals as ¥30.00.
        PayActivity pay = open(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("vo", order));
        assertEquals("KK201703150002", ((TextView) pay.findViewById(R.id.tv_orderno)).getText().toString());
        assertEquals("¥30.00", ((TextView) pay.findViewById(R.id.tv_orderallmoney)).getText().toString());
    }
}
