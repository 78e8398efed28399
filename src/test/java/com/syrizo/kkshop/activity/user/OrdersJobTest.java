/*
 * Drives the goods and group order screens through their tabs against the orders the test server
 * returns, checking which rows each tab shows and where their buttons lead. The helpers work on
 * the screen's ViewPager. page polls until the current page's list holds the wanted number of
 * orders, row binds a fresh row through the adapter, and texts collects one text view from every
 * order row. tab lets the click guard pass before clicking, and clickInDialog searches the newest
 * dialog for a visible label. changes counts the adapters' change notices, so a test can wait for
 * a refresh to land.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.adapter5.ViewListPagerAdapter;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My Orders opens the goods orders in tabs (all, to pay, to receive, to review) and the group orders in tabs. */
public class OrdersJobTest extends JobTestBase {

    /** The list on the page the order screen shows now, once it holds the given number of orders. */
    static ListView page(Activity activity, int orders) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The page number in the message is read once, but the lambda reads the current item on
        // every poll, so a page change during the wait is followed. It yields the list only when
        // the count matches and null otherwise.
        return waitFor(orders + " orders on page " + pager.getCurrentItem(), () -> {
            View page = ((ViewListPagerAdapter) pager.getAdapter()).views.get(pager.getCurrentItem());
            ListView list = (ListView) page.findViewById(R.id.goods_order_all);
            // Only order rows are counted: a list with no adapter counts as 0, and headers and
            // footers are taken off, so a count of 5 with one header and one footer gives 3.
            int rows = list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
            return rows == orders ? list : null;
        });
    }

    /** The row the list shows for the given order, as its adapter binds it. */
    static View row(ListView list, int index) {
        // The position is shifted past the headers. A null convertView asks the adapter for a new
        // view, so each call binds the current data rather than returning the view on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    /**
     * Rows come back in list order, one per order row; the view with the given id must be a
     * TextView in every row or the cast fails.
     */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks after the 200 ms in which a screen takes no second click (a tab, or a button again). */
    static void tab(Activity activity, int id) {
        run(200);
        click(activity, id);
    }

    /** Clicks the view showing the given text in the dialog shown last. */
    static void clickInDialog(String text) {
        // Only the most recently shown dialog is searched.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // A missing label fails here with its text rather than as a null pointer on the click.
        assertTrue("no " + text + " in the dialog", view != null);
        view.performClick();
        run(100);
    }

    /**
     * Depth-first search returning the first match in child order. It matches a TextView only when
     * its whole text is equal and it is shown, so a hidden view with the same label is skipped;
     * buttons are TextViews, so their labels match too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        // The instanceof test in the loop condition lets a leaf view skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Counts the changes that the lists' adapters announce from now on. */
    static int[] changes(ListView... lists) {
        // A one-element array lets the anonymous observers increment a count the caller keeps
        // reading. All lists share this one counter, so a change in any of them counts, and the
        // observers stay registered.
        int[] changes = {0};
        for (ListView list : lists) {
            list.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
        }
        return changes;
    }

    @Test
    public void goodsOrdersByTab() {
        logIn();
        OrderManagerActivity manager = open(OrderManagerActivity.class);
        click(manager, R.id.goods_order);
        GoodsOrderActivity orders = follow(GoodsOrderActivity.class);
        // The 全部 tab is expected to hold three orders, one in each status, each row offering the
        // button for its status.
        ListView all = page(orders, 3);
        assertEquals(Arrays.asList("待付款", "待收货", "已完成"), texts(all, R.id.order_status));
        assertEquals(Arrays.asList("¥118.00", "¥318.00", "¥263.00"), texts(all, R.id.goodsprice));
        assertTrue(row(all, 1).findViewById(R.id.check_logistic).getVisibility() == View.VISIBLE);
        assertTrue(row(all, 2).findViewById(R.id.goto_evaluate).getVisibility() == View.VISIBLE);
        View pay = row(all, 0).findViewById(R.id.gotopay);
        assertTrue(pay.getVisibility() == View.VISIBLE);
        // The pay button starts PayActivity, passing the row's order as a CreatOrderRsultVo under
        // "vo".
        pay.performClick();
        Intent payment = nextStarted();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        CreatOrderRsultVo toPay = (CreatOrderRsultVo) payment.getSerializableExtra("vo");
        assertEquals("KK20240301001", toPay.getOrder_no());
        // The amount is a double, so it is compared within 0.001.
        assertEquals(118.0, toPay.getAmount(), 0.001);

        tab(orders, R.id.topaytv);
        // Rows on the to-pay tab keep their status in order_to_pay_item_status rather than
        // order_status.
        assertEquals(Arrays.asList("待付款"), texts(page(orders, 1), R.id.order_to_pay_item_status));

        tab(orders, R.id.togettv);
        ListView toReceive = page(orders, 1);
        assertEquals(Arrays.asList("待收货"), texts(toReceive, R.id.order_status));
        row(toReceive, 0).findViewById(R.id.confirm_getgoods).performClick();
        // Confirming receipt takes two taps: the row's button, then the 确认收货 label in the dialog
        // it opens.
        clickInDialog("确认收货");
        waitFor("the receipt confirmed", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));

        tab(orders, R.id.toevatv);
        // A tap on the row itself opens GoodsConfirmActivity with the order as a GoodOrderVo under
        // "goods_order".
        row(page(orders, 1), 0).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsConfirmActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("KK20240220003", ((GoodOrderVo) detail.getSerializableExtra("goods_order")).getOrder_no());
    }

    @Test
    public void confirmsReceiptOfTheRowTappedAfterADialogLeftByBack() {
        logIn();
        // The "express" type opens the screen on the to-receive tab, where one order is listed.
        GoodsOrderActivity orders = open(GoodsOrderActivity.class, new Intent().putExtra("type", "express"));
        row(page(orders, 1), 0).findViewById(R.id.confirm_getgoods).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        tab(orders, R.id.alltv);
        ListView all = page(orders, 3);
        row(all, 1).findViewById(R.id.confirm_getgoods).performClick();
        clickInDialog("确认收货");
        waitFor("the receipt confirmed", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // The receipt request must carry the order of the row tapped on 全部, not the order whose
        // dialog was backed out of.
        assertEquals("KK20240228002", ShopServer.lastParams("UserCenter.MyOrder.MyOrder_receipt").get("order_no"));
        // row binds again from the adapter's current data, so this reads the order as updated
        // after the receipt.
        assertEquals("the received order no longer offers 确认收货", View.GONE, row(all, 1).findViewById(R.id.confirm_getgoods).getVisibility());
        assertEquals("the unpaid order still offers payment", View.VISIBLE, row(all, 0).findViewById(R.id.gotopay).getVisibility());
    }

    @Test
    public void meTabShortcutOpensItsTab() {
        logIn();
        GoodsOrderActivity orders = open(GoodsOrderActivity.class, new Intent().putExtra("type", "express"));
        assertEquals(Arrays.asList("待收货"), texts(page(orders, 1), R.id.order_status));
        // With the "express" type, the 待收货 tab label is the one selected.
        assertTrue(orders.findViewById(R.id.togettv).isSelected());
        assertFalse(orders.findViewById(R.id.alltv).isSelected());
    }

    @Test
    public void groupOrdersByTab() {
        logIn();
        OrderManagerActivity manager = open(OrderManagerActivity.class);
        click(manager, R.id.group_order);
        GroupOrderActivity orders = follow(GroupOrderActivity.class);
        assertEquals(Arrays.asList("拼团中", "拼团成功", "拼团失败"), texts(page(orders, 3), R.id.order_status));
        tab(orders, R.id.togettv);
        assertEquals(Arrays.asList("拼团成功"), texts(page(orders, 1), R.id.order_status));
        tab(orders, R.id.toevatv);
        assertEquals(Arrays.asList("拼团失败"), texts(page(orders, 1), R.id.order_status));

        tab(orders, R.id.topaytv);
        // On the group to-pay tab, the row's pay button is labelled as an invite, and tapping it
        // starts ShareActivity with the order's ShareInfoVo under "share".
        View invite = row(page(orders, 1), 0).findViewById(R.id.order_to_pay_item_go_to_pay);
        assertEquals("邀请好友参团", ((TextView) invite).getText().toString());
        invite.performClick();
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("一起拼面膜", ((ShareInfoVo) share.getSerializableExtra("share")).getTitle());
    }

    @Test
    public void aGoodsRefreshAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        logIn();
        GoodsOrderActivity orders = open(GoodsOrderActivity.class);
        ListView all = page(orders, 3);
        tab(orders, R.id.topaytv);
        ListView toPay = page(orders, 1);
        int[] changed = changes(all, toPay);
        orders.onRefresh(); // a pull-down on 待付款, then a swipe back to 全部 before its page is back
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Any change on either list ends the wait.
        waitFor("the refreshed page", () -> changed[0] > 0);
        assertEquals(Arrays.asList("待付款", "待收货", "已完成"), texts(all, R.id.order_status));
        assertEquals(Arrays.asList("待付款"), texts(toPay, R.id.order_to_pay_item_status));
    }

    @Test
    public void aGroupRefreshAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        logIn();
        GroupOrderActivity orders = open(GroupOrderActivity.class);
        ListView all = page(orders, 3);
        tab(orders, R.id.togettv);
        ListView success = page(orders, 1);
        int[] changed = changes(all, success);
        orders.onRefresh(); // a pull-down on 拼团成功, then a swipe back to 全部 before its page is back
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(0);
        waitFor("the refreshed page", () -> changed[0] > 0);
        assertEquals(Arrays.asList("拼团中", "拼团成功", "拼团失败"), texts(all, R.id.order_status));
        assertEquals(Arrays.asList("拼团成功"), texts(success, R.id.order_status));
    }
}
