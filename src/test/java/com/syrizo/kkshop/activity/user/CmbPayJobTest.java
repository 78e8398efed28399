/*
 * Pays an order by bank card in a web page and checks how the page's answers, sent through the JS
 * bridge, steer the screen. The flow runs from the cart through order confirmation and the pay
 * list to the bank screen, which loads a form URL built from baseUrl and the order number. A
 * pay_status of 1 only shows a failure toast; a 2 opens the full order list and closes the screen,
 * unless a 1 arrives soon after.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.easyder.kkshop.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.ui.PayListView.PayListView;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank card payment opens the bank's page for the order; the page's answer comes through the JS bridge. */
public class CmbPayJobTest extends JobTestBase {

    /** What the bank's page sends through the bridge when it is done. */
    private static void answer(CmbPayActivity bank, int payStatus) {
        // Fetches the object the web view registered under CMBMerchantJSBridge and calls its
        // initCmbSignNetPay handler with JSON such as {"pay_status":2}, as the page's script
        // would.
        Object bridge = shadowOf((BridgeWebView) bank.findViewById(R.id.webView)).getJavascriptInterface("CMBMerchantJSBridge");
        ((BridgeWebView.Bridge) bridge).callHandler("initCmbSignNetPay", "{\"pay_status\":" + payStatus + "}");
    }

    @Test
    public void theBankPageAnswersUnpaid() {
        logIn();
        ShopingCartActivity cart = open(ShopingCartActivity.class);
        ((ExpandableListView) cart.findViewById(R.id.cartlist)).getChildAt(1).findViewById(R.id.btn).performClick();
        ComfirmOrderActivity confirm = follow(ComfirmOrderActivity.class);
        waitFor("the order", () -> confirm.confirmOrder);
        click(confirm, R.id.tv_comfirm);
        PayActivity pay = follow(PayActivity.class);
        PayListView methods = (PayListView) pay.findViewById(R.id.pay_listview);
        // The fourth pay method, position 3, is the bank card one; its name is checked after the
        // click.
        methods.performItemClick(methods.getChildAt(3), 3, 3);
        assertEquals("一网通银行卡", methods.getItem(3).getName());
        click(pay, R.id.tv_comfirm);

        CmbPayActivity bank = follow(CmbPayActivity.class);
        BridgeWebView page = (BridgeWebView) bank.findViewById(R.id.webView);
        assertEquals(AppConfig.baseUrl + "/commerce/payment_cmbbank/apppayform?order_no=KK201703150001",
                shadowOf(page).getLastLoadedUrl());
        answer(bank, 1);
        run(100);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(bank.isFinishing());

        // The page has no history, so back closes the screen instead of stepping back within the
        // page.
        click(bank, R.id.back);
        assertTrue("nothing to go back to in the page", bank.isFinishing());
    }

    @Test
    public void aPaidAnswerOpensTheOrdersUnlessALaterAnswerOverturnsIt() {
        // Opened straight from an intent carrying the order number and type, without logging in.
        CmbPayActivity bank = open(CmbPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), CmbPayActivity.class)
                .putExtra("orderNo", "KK201703150001").putExtra("type", "common"));
        answer(bank, 2);
        run(1000);
        // A 2 followed by a 1 within the first 1000 leaves the screen open even after 2500 more,
        // so the later answer wins; a fresh 2 with no 1 behind it then opens the orders.
        answer(bank, 1);
        run(2500);
        assertFalse(bank.isFinishing());

        answer(bank, 2);
        Intent orders = nextStarted();
        assertEquals(GoodsOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("all", orders.getStringExtra("type"));
        assertTrue(bank.isFinishing());
    }
}
