/*
 * Drives the coupon screen end to end. Each test logs in, opens CouponActivity and gets a list
 * with listOnPage, which looks it up on a given page of the coupon ViewPager. It waits until that
 * list's adapter is set before reading any rows. The first test checks both tabs and then submits
 * two codes through the input dialog, reading each outcome from the latest toast. The second test
 * checks that a page asked for on the left list, but answered after a swipe, still lands in the
 * left list.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static com.syrizo.kkshop.activity.user.UserSteps.listOnPage;
import static com.syrizo.kkshop.activity.user.UserSteps.pullUpThenSwipe;
import static com.syrizo.kkshop.activity.user.UserSteps.submitInputDialog;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;

/** Available and unavailable coupons in two tabs; a coupon added by its code. */
public class CouponJobTest extends JobTestBase {

    @Test
    public void listsBothTabsAndAddsByCode() {
        logIn();
        CouponActivity coupons = open(CouponActivity.class);
        // Page 0 of the pager holds the available coupons, and page 1 holds the unavailable ones.
        ListView available = listOnPage(coupons, R.id.coupon_viewpager, 0);
        waitFor("the available coupons", () -> items(available));
        assertEquals(2, items(available).getCount());
        View first = items(available).getView(0, null, available);
        assertEquals("满199减30", text(first.findViewById(R.id.coupon_list_item_name)));

        // The right tab header is clicked first, so the unavailable list on page 1 is looked up
        // and awaited only after the switch.
        click(coupons, R.id.coupon_use_tab_right);
        ListView expired = listOnPage(coupons, R.id.coupon_viewpager, 1);
        waitFor("the unavailable coupons", () -> items(expired));
        assertEquals("新人礼 20 元", text(items(expired).getView(0, null, expired).findViewById(R.id.coupon_list_item_name)));

        // Lets 250 ms of scheduler time pass between the tab click and the first add click.
        run(250);
        click(coupons, R.id.coupon_list_add);
        submitInputDialog("KK2024NEW");
        // Both outcomes are read from the latest toast, so the second wait passes only once the
        // refusal toast has replaced the success toast.
        waitFor("the coupon added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        click(coupons, R.id.coupon_list_add);
        submitInputDialog("NOSUCHCODE");
        waitFor("the refusal", () -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPageAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        logIn();
        CouponActivity coupons = open(CouponActivity.class);
        // a pull-up on the left list, then a swipe before its page is back
        ListView[] lists = pullUpThenSwipe(coupons, R.id.coupon_viewpager, 4);
        // The left list has 4 rows because the pulled-up page was added to it; the right list
        // keeps only its own single row.
        assertEquals(4, items(lists[0]).getCount());
        assertEquals(1, items(lists[1]).getCount());
    }
}
