/*
 * Walks a drink voucher from the voucher list to redemption. The list screen starts the detail
 * screen for a result. The test opens that same intent itself, then feeds the detail's result code
 * back to the list with receiveResult, since no real activity stack runs here. The second test
 * checks that a page asked for on the left list, but answered after a swipe, lands in the left
 * list.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static com.syrizo.kkshop.activity.user.UserSteps.listOnPage;
import static com.syrizo.kkshop.activity.user.UserSteps.pullUpThenSwipe;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A drink voucher is opened, a seat chosen and the voucher redeemed at the store. */
public class ExchangeJobTest extends JobTestBase {

    @Test
    public void redeemsADrinkVoucher() {
        logIn();
        ExchangeActivity vouchers = open(ExchangeActivity.class);
        ListView list = listOnPage(vouchers, R.id.exchange_viewpager, 0);
        // waitFor returns the adapter once the supplier gives a non-null value, and this same
        // adapter object is checked again after the result comes back.
        ListAdapter rows = waitFor("the vouchers", () -> items(list));
        assertEquals(2, rows.getCount());
        rows.getView(0, null, list).findViewById(R.id.exchange_button).performClick();
        // The row button starts the detail for a result; the one intent carries exchange_number
        // and is used both to open the detail and to address the result.
        Intent opened = shadowOf(vouchers).getNextStartedActivityForResult().intent;
        assertEquals("E88001", opened.getStringExtra("exchange_number"));

        ExchangeDetailActivity detail = open(ExchangeDetailActivity.class, opened);
        waitFor("the drink", () -> "美式咖啡".equals(text(detail.findViewById(R.id.exchange_detail_coffee_name))));
        assertEquals("(热)", text(detail.findViewById(R.id.exchange_detail_coffee_spec)));
        click(detail, R.id.exchange_detail_button_commit);
        // Committing with no seat chosen is refused at once with a toast, so no wait is needed
        // before the check.
        assertEquals("请选择座位号", ShadowToast.getTextOfLatestToast());

        GridView seats = (GridView) detail.findViewById(R.id.exchange_detail_gridview);
        // Position 2 is the third seat, which the number field shows as 3.
        seats.performItemClick(null, 2, 2);
        assertEquals("3", text(detail.findViewById(R.id.exchange_detail_number)));
        // Lets 250 ms pass so that the second commit click is not too close to the first.
        run(250);
        click(detail, R.id.exchange_detail_button_commit);
        waitFor("the redemption", detail::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The detail finishes with result code 1 and the success toast once the server accepts.
        assertEquals(1, shadowOf(detail).getResultCode());

        // Handing result code 1 to the list screen removes the redeemed voucher, so the same
        // adapter drops from 2 rows to 1.
        shadowOf(vouchers).receiveResult(opened, 1, null);
        assertEquals(1, rows.getCount());
        assertTrue(rows.getView(0, null, list) != null);
    }

    @Test
    public void aPageAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        logIn();
        ExchangeActivity vouchers = open(ExchangeActivity.class);
        // a pull-up on the left list, then a swipe before its page is back
        ListView[] lists = pullUpThenSwipe(vouchers, R.id.exchange_viewpager, 4);
        // 4 rows means the pulled-up page went into the left list; the right list keeps its single
        // row.
        assertEquals(4, items(lists[0]).getCount());
        assertEquals(1, items(lists[1]).getCount());
    }
}
