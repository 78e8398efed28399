/*
 * Takes a logged-in user from the drinks menu through order confirmation to payment. checkout adds
 * lattes to the shared cart, opens the order screen from the cart panel and picks seat 2. pay
 * chooses a payment row and confirms, and enterPassword fills the wallet password dialog. The cart
 * lives in static state (AppConfig.cateringList and CoffeeAddCartPanel.cartCount), so it is
 * emptied before each test and checked afterwards. A paid order empties it, while a wrong password
 * or an unpaid Alipay result keeps it.
 */
package com.syrizo.kkshop.activity.coffee;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shopserver.ShopServer;

import static com.syrizo.kkshop.activity.coffee.CoffeeMenuJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Confirming a drinks order (seat, payment) and paying it from the wallet with the pay password. */
public class CoffeeCheckoutJobTest extends JobTestBase {

    @Before
    public void emptyCart() {
        // The cart is static and outlives a test, so it is emptied before each one.
        CoffeeMenuJobTest.resetCart();
    }

    /** A latte in the cart, then the cart's checkout button, as a logged-in user. */
    private static CoffeeOrderInfoActivity checkout() {
        // One latte costs 23.40.
        return checkout(1, "23.40");
    }

    /** The given number of lattes in the cart, costing the given total, then the cart's checkout button. */
    private static CoffeeOrderInfoActivity checkout(int lattes, String total) {
        logIn();
        CoffeeIndexActivity1 menu = open(CoffeeIndexActivity1.class);
        // The latte's menu cell is found by its name once the menu has loaded.
        View latte = waitFor("the menu", () -> CoffeeMenuJobTest.cell(menu.getWindow().getDecorView(), "拿铁"));
        for (int i = 0; i < lattes; i++) {
            CoffeeMenuJobTest.tap(latte, R.id.add_coffee);
        }
        // The cart total is the latte price times the count, e.g. 2 × 23.40 = 46.80.
        waitFor("the cart", () -> text(menu, R.id.total).equals("¥" + total));
        CoffeeMenuJobTest.tap(menu.findViewById(R.id.panelCart), R.id.selected);
        CoffeeOrderInfoActivity order = follow(CoffeeOrderInfoActivity.class);
        waitFor("the order's confirmation", () -> text(order, R.id.shopname).equals("西湖体验店"));
        assertEquals(total, text(order, R.id.txtTotalPrice));
        AdapterView<?> seats = (AdapterView<?>) order.findViewById(R.id.svSeatNo);
        // Position 1 is the second seat, which shows as seat number 2.
        seats.performItemClick(seats.getChildAt(1), 1, 1);
        assertEquals("送至2号", text(order, R.id.seatnum));
        return order;
    }

    private static void pay(CoffeeOrderInfoActivity order, int method) {
        AdapterView<?> payments = (AdapterView<?>) order.findViewById(R.id.pay_listview);
        // Payment rows are picked by position, with 0 for the wallet and 2 for Alipay. 200 ms pass
        // between the pick and the confirm tap.
        payments.performItemClick(payments.getChildAt(method), method, method);
        run(200);
        click(order, R.id.tv_comfirm);
    }

    private static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText(password);
        find(root, Button.class, "确定").performClick();
        run(100);
    }

    private static View find(View root, Class<?> type, String text) {
        // Searches depth-first from root and returns the first view of the given type. When text
        // is given, the match is also compared by its text as a Button, so text may only be passed
        // together with a Button type.
        if (type.isInstance(root) && (text == null || text.equals(((Button) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void paysFromTheWallet() {
        CoffeeOrderInfoActivity order = checkout();
        pay(order, 0); // 钱包支付
        enterPassword("123456");
        waitFor("the payment", order::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A paid order empties both the item list and the cart count.
        assertEquals("the cart is emptied", 0, AppConfig.cateringList.size());
        assertEquals(0, CoffeeAddCartPanel.cartCount);
    }

    @Test
    public void aBalanceOfJustTheTotalPaysFromTheWallet() {
        // Two lattes cost 46.80, equal to the wallet balance in this test; a balance equal to the
        // total must count as enough.
        CoffeeOrderInfoActivity order = checkout(2, "46.80"); // the stand-in's wallet holds just 46.80 then
        pay(order, 0);
        assertNotEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        enterPassword("123456");
        waitFor("the payment", order::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordPaysNothing() {
        CoffeeOrderInfoActivity order = checkout();
        pay(order, 0);
        enterPassword("111111");
        // The wrong-password answer comes as a toast; the order stays open and the one latte stays
        // in the cart.
        waitFor("the answer", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals(1, AppConfig.cateringList.size());

        // then Alipay: the order goes by Alipay, with no password
        pay(order, 2);
        run(1000);
        Map<String, Object> sent = ShopServer.lastParams("Stores.Catering.Order_create");
        assertEquals("alipay", sent.get("payment_code"));
        assertNull(sent.get("pay_password"));
    }

    @Test
    public void anUnpaidAlipayOrderKeepsTheCart() {
        CoffeeOrderInfoActivity order = checkout();
        // The Alipay result here is not paid, so the screen stays open and the cart keeps its
        // latte.
        pay(order, 2); // 支付宝: the stand-in answers unpaid (cancelled)
        run(1000);
        assertFalse(order.isFinishing());
        assertEquals(1, AppConfig.cateringList.size());
        // setResultStatus sets the status the pay call returns, and 9000 is Alipay's success code,
        // after which the order completes and the cart empties. It is reset in finally so later
        // tests get the default result again.
        PayTask.setResultStatus("9000"); // paid: the order is done
        try {
            run(200);
            click(order, R.id.tv_comfirm);
            waitFor("the payment", order::isFinishing);
            assertTrue(AppConfig.cateringList.isEmpty());
        } finally {
            PayTask.setResultStatus(null);
        }
    }
}
