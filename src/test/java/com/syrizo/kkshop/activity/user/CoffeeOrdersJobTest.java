/*
 * Covers the drinks orders list, its detail screen and its evaluation form. openUnpaidOrder logs
 * in, reaches the list through the order manager, checks the first two rows of the
 * not-yet-consumed tab and opens the unpaid order's detail. payWithPassword then picks the first
 * pay method and types the password into the dialog. Other tests check the empty list's button,
 * paging after a failed first page with the shop server stopped and restarted, and that a page
 * asked for before a tab swipe lands in the tab that asked for it.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.store.ExperenceStoreListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My drinks orders, paying an unpaid one from its detail, reviewing a completed one. */
public class CoffeeOrdersJobTest extends JobTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the given position in an order list, as the list would show it. */
    private static View row(ListView list, int position) {
        // The header count is added so position counts data rows; the row is built fresh by the
        // adapter, not taken from the screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static void payWithPassword(CoffeeOrderDetailActivity detail, String password) {
        AdapterView<?> payments = (AdapterView<?>) detail.findViewById(R.id.pay_listview);
        payments.performItemClick(payments.getChildAt(0), 0, 0); // 钱包支付
        run(200);
        click(detail, R.id.tv_comfirm);
        // waitFor hands back the dialog once getLatestDialog returns one.
        Dialog dialog = waitFor("the password", ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(R.id.common_input_dialog_edittext)).setText(password);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private static CoffeeOrderDetailActivity openUnpaidOrder() {
        logIn();
        OrderManagerActivity manager = open(OrderManagerActivity.class);
        click(manager, R.id.coffee_order);
        CoffeeOrderActivity orders = follow(CoffeeOrderActivity.class);
        ListView unconsumed = (ListView) orders.findViewById(R.id.coffee_order_unconsumption);
        // The wait ends only when the adapter exists and has more than two rows; the first row is
        // the unpaid order, the second a paid one.
        waitFor("the orders", () -> unconsumed.getAdapter() != null && unconsumed.getAdapter().getCount() > 2);
        View unpaid = row(unconsumed, 0);
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.coffee_order_item_coffee_status)).getText().toString());
        assertEquals("已付款", ((TextView) row(unconsumed, 1).findViewById(R.id.coffee_order_item_coffee_status)).getText().toString());
        unpaid.findViewById(R.id.goto_pay).performClick();
        CoffeeOrderDetailActivity detail = follow(CoffeeOrderDetailActivity.class);
        waitFor("the order", () -> text(detail, R.id.coffee_order_number).equals("C201804010002"));
        assertEquals("未支付", text(detail, R.id.coffee_order_pay_status));
        return detail;
    }

    @Test
    public void paysAnOrderAndReviewsAnother() {
        CoffeeOrderDetailActivity detail = openUnpaidOrder();
        payWithPassword(detail, "123456");
        waitFor("the payment", detail::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A paid order finishes the detail with a result whose finished flag is true.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("finished", false));

        CoffeeOrderActivity orders = open(CoffeeOrderActivity.class);
        run(200);
        click(orders, R.id.consumption);
        ListView completed = (ListView) orders.findViewById(R.id.coffee_order_consumption);
        waitFor("the completed orders", () -> completed.getAdapter() != null && completed.getAdapter().getCount() > 2);
        row(completed, 0).performClick();
        CoffeeOrderDetailActivity done = follow(CoffeeOrderDetailActivity.class);
        waitFor("the order", () -> text(done, R.id.coffee_order_pay_status).equals("已支付"));
        assertEquals(View.VISIBLE, done.findViewById(R.id.coffee_order_to_to_evaluate).getVisibility());
        click(done, R.id.coffee_order_to_to_evaluate);
        CoffeeOrderEvaluateActivity review = follow(CoffeeOrderEvaluateActivity.class);
        LinearLayout items = (LinearLayout) review.findViewById(R.id.addlinearlayout);
        waitFor("the drinks to review", () -> items.getChildCount() == 1);
        click(review, R.id.commit_evaluate);          // an empty review is refused
        assertTrue(!review.isFinishing());
        ((EditText) items.getChildAt(0).findViewById(R.id.evaluate_item_edittext)).setText("很香，下次还来");
        run(200);
        click(review, R.id.commit_evaluate);
        waitFor("the review", review::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEmptyListsButtonOpensTheDrinks() {
        logIn();
        open(MainActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its way
        }
        CoffeeOrderActivity orders = open(CoffeeOrderActivity.class);
        click(orders, R.id.tv_go); // the empty list's button
        Intent shop = nextStarted();
        assertEquals(ExperenceStoreListActivity.class.getName(), shop.getComponent().getClassName());
        // The empty list's button leads to the store list with coffeeindex set, not back into the
        // orders.
        assertTrue(shop.getBooleanExtra("coffeeindex", false));
    }

    @Test
    public void aPullUpAfterAFailedFirstPageAsksForItAgain() throws Exception {
        logIn();
        // The restart sits in finally so a failed wait cannot leave later tests without a server;
        // the port comes from the kkshop.server.port property, or 18080 when that is unset.
        ShopServer.stop(); // the first page gets no answer
        CoffeeOrderActivity orders;
        try {
            orders = open(CoffeeOrderActivity.class);
            waitFor("the failure", () -> orders.findViewById(R.id.rl_error));
        } finally {
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        }
        // A pull-up after the failure must ask for the first page again, shown by the last request
        // to the orders endpoint carrying no last parameter.
        orders.onLoadMore();
        ListView unconsumed = (ListView) orders.findViewById(R.id.coffee_order_unconsumption);
        waitFor("the orders", () -> unconsumed.getAdapter() != null && unconsumed.getAdapter().getCount() > 2);
        assertNull(ShopServer.lastParams("Stores.Catering.MyOrder_list").get("last"));
    }

    @Test
    public void aPageAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        logIn();
        CoffeeOrderActivity orders = open(CoffeeOrderActivity.class);
        ListView unconsumed = (ListView) orders.findViewById(R.id.coffee_order_unconsumption);
        waitFor("the orders", () -> items(unconsumed));
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager);
        pager.setCurrentItem(1); // a swipe to the completed orders and back before they are here
        pager.setCurrentItem(0);
        ListView completed = (ListView) orders.findViewById(R.id.coffee_order_consumption);
        // The wait ends when the not-consumed tab's count is no longer 2 or the completed tab has
        // an adapter; the extra 300 lets any late page land, after which each tab holds exactly
        // its own 2 rows.
        waitFor("the completed orders", () -> items(unconsumed).getCount() != 2 || items(completed) != null);
        run(300);
        assertEquals(2, items(unconsumed).getCount());
        assertEquals(2, items(completed).getCount());
    }

    @Test
    public void aWrongPasswordLeavesTheOrderUnpaid() {
        CoffeeOrderDetailActivity detail = openUnpaidOrder();
        // A wrong password gets an error toast and the detail stays open.
        payWithPassword(detail, "000000");
        waitFor("the answer", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!detail.isFinishing());
    }
}
