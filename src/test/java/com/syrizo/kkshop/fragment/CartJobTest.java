/*
 * Drives the main screen's cart tab through one long scenario against ShopServer's cart: two
 * warehouse groups, tax rounding, ticking a good, raising a quantity in edit mode, deleting
 * through the confirm dialog, settling to the order confirmation, and the empty cart's link to the
 * favourites. openCartTab logs in, switches tabs and waits for a non-empty cart adapter. row
 * scrolls the expandable list to a good so its view exists, and each step asks row again instead
 * of keeping old views.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.user.ComfirmOrderActivity;
import com.syrizo.kkshop.activity.user.GoodsCollectionActivity;
import com.syrizo.kkshop.model.user.CartGood;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab shows the cart by warehouse; ticking, quantities, deleting and settling go through the server; an empty cart leads to the favourites. */
public class CartJobTest extends JobTestBase {

    /**
     * Found among the main screen's fragments after the tab switch; the test reaches into its
     * cartAdapter and editView.
     */
    private ShopingCartFragment cart;
    private ActivityController<MainActivity> mainScreen;

    /** The home page that comes with the main screen would go on answering login events of later tests. */
    @After
    public void closeMainScreen() {
        // Null if openCartTab failed before building the main screen.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
    }

    private void openCartTab() {
        logIn();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        click(main, R.id.main_activity_find_linearyout_outside);
        // The fragment may not exist right after the click, so waitFor repeats the search until it
        // finds one.
        cart = (ShopingCartFragment) waitFor("the cart tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopingCartFragment).findFirst().orElse(null));
        // A non-null adapter with at least one group shows the cart answer has arrived.
        waitFor("the cart", () -> cart.cartAdapter != null && cart.cartAdapter.getGroupCount() > 0);
    }

    private String title() {
        return ((TextView) cart.getView().findViewById(R.id.tv_title)).getText().toString();
    }

    /** The row of a good, as the list shows it now. */
    private View row(int group, int child) {
        ExpandableListView list = (ExpandableListView) cart.getView().findViewById(R.id.cartlist);
        // Converts a group and child into a flat position, which counts group headers and the
        // children of expanded groups in one sequence.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.setSelection(flat);
        run(100);
        // getChildAt takes an index among visible children, so the first visible position is
        // subtracted; flat 5 with first visible 3 gives child 2.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static Button settle(View row) {
        return (Button) row.findViewById(R.id.btn);
    }

    @Test
    public void tickChangeDeleteAndSettle() {
        openCartTab();
        assertEquals("购物车(2)", title());
        TextView notice = (TextView) cart.getView().findViewById(R.id.message_txt);
        assertEquals("全场满 88 元包邮", notice.getText().toString());
        notice.performClick();
        assertEquals("http://m.mall.example/notice/88.html", nextStarted().getStringExtra("ads_url"));
        assertEquals(2, cart.cartAdapter.getGroupCount());
        assertTrue(settle(row(0, 0)).isEnabled());
        assertEquals("tax 1.005 rounds half up", "¥1.01", ((TextView) row(0, 0).findViewById(R.id.tv_taxaccount)).getText().toString());
        assertFalse("nothing ticked in the second warehouse", settle(row(1, 0)).isEnabled());

        row(1, 0).findViewById(R.id.checkbox).performClick();
        // The second group's settle button turns enabled once the tick has been counted.
        waitFor("the tick to be counted", () -> settle(row(1, 0)).isEnabled());
        assertEquals("¥45.00", ((TextView) row(1, 0).findViewById(R.id.tv_trueallcrount)).getText().toString());

        cart.editView.performClick();
        row(0, 0).findViewById(R.id.btn_add).performClick();
        // The title counts quantities, not goods: two goods of one each show 2, and one more of
        // the first shows 3.
        waitFor("the new quantity", () -> "购物车(3)".equals(title()));
        assertEquals("2", ((TextView) row(0, 0).findViewById(R.id.edit_query)).getText().toString());
        // 118.00 is two of the first good at 59.00 each.
        assertEquals("¥118.00", ((TextView) row(0, 0).findViewById(R.id.tv_trueallcrount)).getText().toString());

        row(1, 0).findViewById(R.id.ll_del).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the good to go", () -> cart.cartAdapter.getGroupCount() == 1);
        // Deleting the second warehouse's only good removes its group, and the title falls from 3
        // to 2, the quantity left in the first group.
        assertEquals("购物车(2)", title());

        settle(row(0, 0)).performClick();
        Intent settled = nextStarted();
        assertEquals(ComfirmOrderActivity.class.getName(), settled.getComponent().getClassName());
        // The confirmation screen gets the settled good, whose supplier 1 is the remaining
        // warehouse.
        assertEquals(1, ((CartGood) settled.getSerializableExtra("good")).getSupplier_id());

        row(0, 0).findViewById(R.id.ll_del).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("an empty cart", () -> cart.cartAdapter.getGroupCount() == 0);
        assertEquals("购物车(0)", title());
        View favourites = cart.getView().findViewById(R.id.btn_collect);
        // With nothing left, the cart shows the favourites button instead of the list.
        assertTrue(favourites.isShown());
        favourites.performClick();
        assertEquals(GoodsCollectionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
