/*
 * Checks the message centre and the screens its rows open. openCentre logs in and waits for the
 * four category rows. A drag on the list's parent loads the notices below them. tap clicks a row
 * and pops the next intent the application started, and tests reopen that intent to reach the
 * promotion and order lists. Unread badges, an upward drag that appends a page, the rows that open
 * nothing and the clear action are each checked on these screens.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message centre's categories with their unread counts and, pulled up, the notices; each opens its list. */
public class MessageCentreJobTest extends JobTestBase {

    /**
     * Builds a fresh view for the position from the adapter, so any row can be checked without
     * scrolling or layout.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row and gives the screen it starts, or null. */
    private static Intent tap(ListView list, int position) {
        // The row view is passed with position and id both equal to the index; after 100 ms, the
        // application's next started intent is popped, so each tap uses up one start.
        list.performItemClick(row(list, position), position, position);
        run(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Every test here begins by logging in, opening the centre and waiting for its category rows.
     */
    private static ListView openCentre() {
        logIn();
        MessageActivityV2 centre = open(MessageActivityV2.class);
        ListView list = (ListView) centre.findViewById(R.id.listview);
        waitFor("the categories", () -> list.getAdapter().getCount() == 4); // the service chat, promotions, orders, coupons
        return list;
    }

    @Test
    public void categoriesAndNoticesOpenTheirScreens() {
        ListView list = openCentre();
        // Row 1's badge shows one unread message; row 2 has none, so its badge is invisible.
        assertEquals("1", text(row(list, 1), R.id.message_tag));
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.message_tag).getVisibility());

        // The list's parent takes the drag: down at y 400, move to 300, up at 100, all at x 100
        // and one timestamp, an upward pull that loads the notices.
        View pull = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // The three notices come after the four categories, so the first notice is row 4.
        waitFor("the notices", () -> list.getAdapter().getCount() == 7);
        assertEquals("木木", text(row(list, 4), R.id.user_name));
        assertEquals("抹茶味的哪里买？", text(row(list, 4), R.id.content));

        // Rows 1 to 6 open these screens in order, and each tap pops its own intent; row 0 is not
        // tapped.
        Class<?>[] opens = {PromotionsActivity.class, OrderActivity.class, CouponActivity.class,
                StrategyDetailActivity.class, StrategyDetailActivity.class, MyFansActivity.class};
        for (int i = 0; i < opens.length; i++) {
            assertEquals(opens[i].getName(), tap(list, i + 1).getComponent().getClassName());
        }
        // The list's context is the centre activity, so the settings link is clicked on the same
        // screen.
        click((MessageActivityV2) list.getContext(), R.id.setting_tv);
        assertEquals(MessagePushSetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void promotionsOpenTheirLinkAndAreCleared() {
        ListView list = openCentre();
        // The promotions screen is opened from the intent row 1 started; the later badge check
        // shows that opening it marks them read.
        PromotionsActivity promotions = open(PromotionsActivity.class, tap(list, 1));
        ListView offers = (ListView) promotions.findViewById(R.id.listview);
        waitFor("the promotions", () -> offers.getAdapter().getCount() == 2);
        assertEquals("春季美妆节", text(row(offers, 0), R.id.title));
        assertEquals("read, so the badge goes", View.INVISIBLE, row(list, 1).findViewById(R.id.message_tag).getVisibility());
        // An ended promotion starts no screen, so tap returns null.
        assertNull("an ended promotion opens nothing", tap(offers, 1));
        Intent goods = tap(offers, 0);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("good_id"));

        click(promotions, R.id.clear_tv);
        waitFor("the list to be cleared", promotions::isFinishing);
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pulledUpPromotionsGoOnAfterTheLastShown() {
        PromotionsActivity promotions = open(PromotionsActivity.class, tap(openCentre(), 1));
        ListView offers = (ListView) promotions.findViewById(R.id.listview);
        waitFor("the promotions", () -> offers.getAdapter().getCount() == 2);
        // Scrolls by one list height at a time, with 20 ms between steps, until the list can go no
        // further down, so the pull starts from the last row.
        while (offers.canScrollVertically(1)) {
            offers.scrollListBy(offers.getHeight());
            run(20);
        }
        View pull = (View) offers.getParent();
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // After the list grows, 300 ms more pass and the count must be exactly 3: one page is
        // added after the last shown, and it is not added twice.
        waitFor("the next page", () -> offers.getAdapter().getCount() > 2);
        run(300);
        assertEquals(3, offers.getAdapter().getCount());
        assertEquals("元旦特惠", text(row(offers, 2), R.id.title));
    }

    @Test
    public void aShippingNoticeOpensTheTracking() {
        ListView list = openCentre();
        OrderActivity orders = open(OrderActivity.class, tap(list, 2));
        ListView notices = (ListView) orders.findViewById(R.id.listview);
        waitFor("the order notices", () -> notices.getAdapter().getCount() == 2);
        assertEquals("订单号：KK20240228002", text(row(notices, 0), R.id.goods_ordernum));
        // A payment notice starts no screen; a shipping notice opens tracking with its order
        // number in order_no.
        assertNull("a payment notice opens nothing", tap(notices, 1));
        Intent tracking = tap(notices, 0);
        assertEquals(GoodsLogisticActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("KK20240228002", tracking.getStringExtra("order_no"));
    }
}
