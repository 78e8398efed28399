/*
 * Opens a country pavilion the way the category row does, with a country id and an image URL, and
 * waits for the goods grid's adapter before acting. The tests reach into the activity's fields:
 * the category strip filters the goods grid, tab rows switch to articles and followers, and list
 * items are taken straight from each adapter. Taps go through tap(), which waits out the screen's
 * double-tap guard; the second test drags the article list past its end to load another page.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.model.user.StrategySummary;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A country pavilion: its goods by category, following the country, liking articles, following its followers. */
public class CountryPavilionJobTest extends JobTestBase {

    /** What the Category tab's country row sends (ActivityLauncher.startOverSeaDetail). */
    private static OverSeaDetailActivity openKorea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverSeaDetailActivity.class);
        intent.putExtra("id", "2");
        intent.putExtra("url", "http://127.0.0.1/img/country_kr.png");
        OverSeaDetailActivity korea = open(OverSeaDetailActivity.class, intent);
        // A non-null adapter on the goods grid is used as the sign that the pavilion has loaded.
        waitFor("the pavilion", () -> korea.goodsGrid.getAdapter() != null);
        return korea;
    }

    private static void tap(View view) {
        view.performClick();
        // Without the wait, the next tap would fall inside the 200 ms window and be dropped.
        run(250); // past the 200 ms guard against double taps
    }

    @Test
    public void goodsFollowLikeAndFollowers() {
        logIn();
        OverSeaDetailActivity korea = openKorea();
        assertEquals("韩国馆", ((TextView) korea.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("3", ((TextView) korea.findViewById(R.id.goodstotal)).getText().toString());
        assertEquals(3, korea.goodsGrid.getAdapter().getCount());

        // the category strip: 全部产品, 面膜, 身体护理
        assertEquals(3, korea.cateContainer.getChildCount());
        // Category 1 narrows the grid from 3 goods to 2; category 0 shows all 3 again.
        tap(korea.cateContainer.getChildAt(1).findViewById(R.id.allcate));
        waitFor("the masks", () -> korea.goodsGrid.getAdapter().getCount() == 2);
        tap(korea.cateContainer.getChildAt(0).findViewById(R.id.allcate));
        assertEquals(3, korea.goodsGrid.getAdapter().getCount());

        tap(korea.findViewById(R.id.add_attention));
        waitFor("the country followed", () -> korea.findViewById(R.id.cancel_attention).getVisibility() == View.VISIBLE);

        tap(korea.findViewById(R.id.essaylinear));
        ListAdapter articles = korea.essayGrid.getAdapter();
        assertEquals(2, articles.getCount());
        // The row is built from the adapter with no recycled view and its like button tapped; the
        // item's like_count is then polled until it reaches 37.
        tap(articles.getView(0, null, korea.essayGrid).findViewById(R.id.ll_like));
        waitFor("the like", () -> ((StrategySummary) articles.getItem(0)).getLike_count() == 37);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        tap(korea.findViewById(R.id.attentonlinear));
        ListAdapter fans = korea.fansListView.getAdapter();
        // The adapter's position 1 is the first follower because position 0 is the header, so it
        // matches fansList index 0.
        View first = fans.getView(1, null, korea.fansListView); // after the list's header
        tap(first.findViewById(R.id.attention));
        // The test takes a relation string starting with "1" as followed.
        waitFor("阿兰 followed", () -> korea.fansList.get(0).getRelation().startsWith("1"));

        // Clicking item 1 opens that follower's profile, started with id 10002.
        korea.fansListView.performItemClick(first, 1, 1);
        Intent profile = nextStarted();
        assertEquals(TaUserCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("id"));
    }

    @Test
    public void pullingUpTheArticlesLoadsTheNextPage() {
        OverSeaDetailActivity korea = openKorea();
        tap(korea.findViewById(R.id.essaylinear));
        // Scrolls one grid height at a time until it cannot scroll further down, so the drag below
        // starts at the list's end.
        while (korea.essayGrid.canScrollVertically(1)) {
            korea.essayGrid.scrollListBy(korea.essayGrid.getHeight());
            run(20);
        }
        long t = SystemClock.uptimeMillis();
        // A down at y 400, moves to 300 and then 0, and an up, over 150 ms, make an upward drag on
        // the refresh layout.
        korea.essayRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        korea.essayRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        korea.essayRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
        korea.essayRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 0, 0));
        // The next page adds one article, taking the count from 2 to 3, while the goods grid stays
        // at 3.
        waitFor("the next article", () -> korea.essayGrid.getAdapter().getCount() == 3);
        assertEquals("首尔药妆店清单", ((StrategySummary) korea.essayGrid.getAdapter().getItem(2)).getTitle());
        assertEquals("the goods are not loaded again", 3, korea.goodsGrid.getAdapter().getCount());
    }
}
