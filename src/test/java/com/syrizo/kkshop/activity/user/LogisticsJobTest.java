/*
 * Checks an order's shipment screen. In the first test it is reached from the detail of the
 * shipped order and shows the carrier, the tracking number and three timeline steps. In the second
 * test it is opened directly for an order with no shipment, where only the server's message
 * appears as a toast.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.OrderDetailJobTest.detailOf;
import static com.syrizo.kkshop.activity.user.OrderDetailJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The carrier and the timeline of an order's shipment. */
public class LogisticsJobTest extends JobTestBase {

    @Test
    public void shipmentTimelineOfAnOrder() {
        logIn();
        // detailOf(1) opens the detail of the shipped order, whose check button starts
        // GoodsLogisticActivity.
        click(detailOf(1), R.id.goods_confirm_to_get_check);
        GoodsLogisticActivity logistics = follow(GoodsLogisticActivity.class);
        waitFor("the carrier", () -> text(logistics, R.id.goods_logistic_company).equals("顺丰速运"));
        assertEquals("SF1029384756", text(logistics, R.id.goods_logistic_number));
        ListView steps = (ListView) logistics.findViewById(R.id.goods_logistic);
        // The timeline has three steps, and each row is built fresh from the adapter.
        assertEquals(3, steps.getAdapter().getCount());
        TextView latest = (TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.logistic_content);
        assertEquals("上海市浦东新区世纪大道营业点派件中，派件员：王师傅 13900139000", latest.getText().toString());
        TextView time = (TextView) steps.getAdapter().getView(2, null, steps).findViewById(R.id.logistic_time);
        // Row 2's time field shows the date and the time on two lines, split by a line break.
        assertEquals("2024-02-29\n18:30:02", time.getText().toString());
    }

    @Test
    public void noShipmentYetShowsTheServersMessage() {
        // Opened directly with only an order_no extra, for an order the server has no shipment
        // for.
        GoodsLogisticActivity logistics = open(GoodsLogisticActivity.class, new Intent().putExtra("order_no", "KK20240305011"));
        waitFor("the message", () -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        // When there is no shipment, only the toast appears and the list never gets an adapter.
        assertNull(((ListView) logistics.findViewById(R.id.goods_logistic)).getAdapter());
    }
}
