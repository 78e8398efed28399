/*
 * Opens the main screen through MainTabsJobTest.openMain, takes the first fragment's view as the
 * home page, and checks the feed's sections and where its taps lead. The first test waits for the
 * expert grid and the shortcut row to fill, reads the other sections, then taps search, scan,
 * messages, the flash sale and an expert article, reading each started intent. The second test
 * scrolls the outer list to its end repeatedly to page the expert grid until a no-more-data toast
 * appears. Each test's main screen is closed by the @After method.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.MainTabsJobTest;
import com.syrizo.kkshop.adapter2.CrazyAdapter;
import com.syrizo.kkshop.activity.CaptureActivity;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.activity.crzay.CrazyIndexActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The home feed shows banners, shortcuts, the flash sale, famous brands, overseas picks and experts; its taps open their screens. */
public class HomeFeedJobTest extends JobTestBase {

    @After
    public void closeMain() {
        // Pairs with openMain in each test; @After runs even when an assertion fails.
        MainTabsJobTest.closeMain();
    }

    private static View home(MainActivity main) {
        // Relies on the home page being fragment 0 of the support fragment manager.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void theFeedLoadsAndItsTapsOpenTheirScreens() {
        MainActivity main = MainTabsJobTest.openMain();
        View home = home(main);
        GridView experts = (GridView) home.findViewById(R.id.index_daren_gridview);
        LinearLayout nav = (LinearLayout) home.findViewById(R.id.index_nav_layout);
        // Both sections load asynchronously, and the sections read afterwards are not waited on,
        // so these two waits stand for the feed having arrived.
        waitFor("the expert articles", () -> experts.getAdapter().getCount() == 2);
        waitFor("the shortcuts", () -> nav.getChildCount() == 4);

        assertEquals(4, ((ViewPager) home.findViewById(R.id.index_banner_viewpager)).getAdapter().getCount());
        assertEquals("全球馆", ((TextView) nav.getChildAt(2).findViewById(R.id.index_nav_textview)).getText().toString());
        RecyclerView crazy = (RecyclerView) home.findViewById(R.id.index_crazy_recyclerview);
        // findViewHolderForAdapterPosition returns null until the recycler has laid out position
        // 0, so waitFor retries until a holder exists. The cast gives access to the holder's price
        // and frame views.
        CrazyAdapter.CrazyViewHolder sale = (CrazyAdapter.CrazyViewHolder) waitFor("the flash sale",
                () -> crazy.findViewHolderForAdapterPosition(0));
        assertEquals("¥59.00", sale.price.getText().toString());
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.index_famous_container)).getChildCount());
        assertEquals("海外精选", ((TextView) home.findViewById(R.id.index_oversea_name)).getText().toString());
        ListView list = (ListView) home.findViewById(R.id.index_listview);
        assertEquals("two pavilions between header and footer", 4, list.getAdapter().getCount());

        home.findViewById(R.id.index_search_layout).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // -1 is only the fallback for a missing extra, so reading 0 proves the search screen was
        // given flag 0.
        assertEquals(0, search.getIntExtra("flag", -1));
        run(300);
        home.findViewById(R.id.index_scan_imageview).performClick();
        assertEquals(CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
        run(300);
        home.findViewById(R.id.index_message_layout).performClick();
        // This test never calls logIn, so the message tap is routed to login.
        assertEquals("logged out, the bell asks to log in", LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        sale.frame.performClick();
        assertEquals(CrazyIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Position 1 and id 1 stand for the grid's second article, whose id extra is "202".
        experts.performItemClick(experts.getChildAt(1), 1, 1);
        Intent article = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("202", article.getStringExtra("id"));
    }

    @Test
    public void expertArticlesLoadPageByPageUntilThereAreNoMore() {
        MainActivity main = MainTabsJobTest.openMain();
        View home = home(main);
        GridView experts = (GridView) home.findViewById(R.id.index_daren_gridview);
        ListView list = (ListView) home.findViewById(R.id.index_listview);
        waitFor("the first page", () -> experts.getAdapter().getCount() == 2);

        // Selecting the last row of the outer list reaches its end, which loads the next expert
        // page and grows the grid from 2 to 3.
        list.setSelection(list.getCount() - 1);
        waitFor("the second page", () -> experts.getAdapter().getCount() == 3);
        // Returning to the top and letting 100 ms pass makes the next selection a fresh move to
        // the end.
        list.setSelection(0);
        run(100);
        list.setSelection(list.getCount() - 1);
        // The end is recognised by the latest toast equalling the app's no_more_data string; the
        // grid then stays at 3.
        waitFor("the end", () -> main.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, experts.getAdapter().getCount());
        list.setSelection(0);
        // Returns to the top and lets 500 ms of queued work run before the test ends.
        run(500);
    }
}
