/*
 * Checks the goods order detail screen. detailOf opens the all-orders list and follows a row into
 * GoodsConfirmActivity, using helpers from OrdersJobTest; index 0 is a pending order and 1 is a
 * shipped one. The shipped order is confirmed as received, the pending one is cancelled only on
 * the second confirmation, and a group order loads by its number and opens the share screen. A
 * closed detail must carry finished=true in its result.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.model.ShareInfoVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.OrdersJobTest.clickInDialog;
import static com.syrizo.kkshop.activity.user.OrdersJobTest.page;
import static com.syrizo.kkshop.activity.user.OrdersJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail: goods, address and amounts; confirm receipt, cancel with a confirmation, share a group order. */
public class OrderDetailJobTest extends JobTestBase {

    /**
     * Shared with LogisticsJobTest, which reads the carrier and number fields through it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the detail of the goods order in the given row of the "all" tab. */
    static GoodsConfirmActivity detailOf(int index) {
        // page(orders, 3) picks a page of the order pager; clicking the row starts the detail,
        // which follow then opens.
        GoodsOrderActivity orders = open(GoodsOrderActivity.class, new Intent().putExtra("type", "all"));
        row(page(orders, 3), index).performClick();
        return follow(GoodsConfirmActivity.class);
    }

    @Test
    public void shippedOrderIsReceived() {
        logIn();
        GoodsConfirmActivity detail = detailOf(1);
        assertEquals("KK20240228002", text(detail, R.id.goods_confirm_order_number));
        assertEquals("收货地址: 上海市 浦东新区 世纪大道 100 号", text(detail, R.id.goods_confirm_order_user_address));
        // The shipping fee, the coupon deduction and the amount paid are each read as the
        // formatted text the screen shows.
        assertEquals("¥10.00", text(detail, R.id.goods_confirm_order_shipp));
        assertEquals("-¥20.00", text(detail, R.id.goods_confirm_order_user_coupon));
        assertEquals("¥318.00", text(detail, R.id.goods_confirm_order_pay_money));
        ListView goods = (ListView) detail.findViewById(R.id.shop_goodslist);
        // Header and footer views are subtracted from the list's count, so only the two goods rows
        // are counted.
        assertEquals(2, goods.getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount());
        // A shipped order hides the pay bar.
        assertFalse(detail.findViewById(R.id.goods_confirm_to_pay).isShown());

        click(detail, R.id.goods_confirm_to_get_confirm);
        clickInDialog("确认收货");
        waitFor("the detail to close", detail::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // finished=true in the result tells the list screen that the order changed.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("finished", false));
    }

    @Test
    public void pendingOrderIsCancelledAfterConfirmation() {
        logIn();
        GoodsConfirmActivity detail = detailOf(0);
        assertTrue(detail.findViewById(R.id.goods_confirm_to_pay_goto_pay).isShown());
        click(detail, R.id.goods_confirm_to_pay_quit);
        // Choosing the cancel button in the dialog leaves the order and the screen as they were.
        clickInDialog("取消");
        assertFalse(detail.isFinishing());

        // The quit button is pressed a second time, through OrdersJobTest.tab this time.
        OrdersJobTest.tab(detail, R.id.goods_confirm_to_pay_quit);
        clickInDialog("确定");
        // The screen finishes right after the confirmation, before the server replies; the reply's
        // toast is awaited afterwards.
        assertTrue(detail.isFinishing());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("finished", false));
        waitFor("the cancel reply", () -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupOrderIsLoadedByNumberAndShared() {
        logIn();
        GroupOrderActivity orders = open(GroupOrderActivity.class);
        row(page(orders, 3), 0).performClick();
        GoodsConfirmActivity detail = follow(GoodsConfirmActivity.class);
        // The group detail fills in only after the order is fetched by its number, so the number
        // field is awaited before anything else is read.
        waitFor("the order loaded by its number", () -> text(detail, R.id.goods_confirm_order_number).equals("KK20240305011"));
        assertEquals("还需1人成团", text(detail, R.id.group_order_discript));
        assertEquals("¥49.00", text(detail, R.id.goods_confirm_order_pay_money));

        assertTrue(detail.findViewById(R.id.goods_confirm_to_pay_goto_pay_group).isShown());
        // For a group order still short of members, the group pay button starts ShareActivity with
        // a ShareInfoVo in the share extra.
        click(detail, R.id.goods_confirm_to_pay_goto_pay_group);
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("一起拼面膜", ((ShareInfoVo) share.getSerializableExtra("share")).getTitle());
    }
}
