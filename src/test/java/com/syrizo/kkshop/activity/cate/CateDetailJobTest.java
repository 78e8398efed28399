/*
 * Drives the category detail screen, which keeps one goods page per sub-category in a ViewPager
 * and filters them through a drawer. The screen is opened in three ways: with the sub-category
 * list the Category tab sends, from the main screen's expandable category tree, or from a banner's
 * list link. Each page's ListView holds a GoodsGridAdapter that shows two goods per row. Helpers
 * reach into the pager adapter's views, simulate a pull-up gesture to load the next page, and
 * space taps past the screen's tap guard. The last case checks that a page answered after a tab
 * switch lands in the tab that asked for it.
 */
package com.syrizo.kkshop.activity.cate;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.category.CategoryVo;
import com.syrizo.kkshop.util.AppUtils2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** A category's goods grid, its sub-category tabs, load more, the drawer's filters and a goods' detail. */
public class CateDetailJobTest extends JobTestBase {

    /**
     * Builds a sub-category under parent 11, the same id the intent's parent_id carries.
     */
    private static CategoryVo cate(String id, String name) {
        CategoryVo vo = new CategoryVo();
        vo.setId(id);
        vo.setParent_id("11");
        vo.setName(name);
        return vo;
    }

    /** What the Category tab's CategoryItemClickListener sends for 面部护理. */
    private static Intent fromCategoryTab() {
        // The list's order fixes the tab order, so masks are tab 0 and hand creams are tab 1.
        ArrayList<CategoryVo> tabs = new ArrayList<>();
        tabs.add(cate("111", "面膜"));
        tabs.add(cate("112", "护手霜"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CateDetailActivityl.class);
        intent.putExtra("catedatil_title", "面部护理");
        intent.putExtra("cate_list", tabs);
        intent.putExtra("title", "面部护理");
        intent.putExtra("parent_id", "11");
        return intent;
    }

    private static View page(CateDetailActivityl activity, int page) {
        // The pager adapter's views list holds one inflated page per tab, indexed like the tabs.
        return ((ViewPagerAdapter) activity.cateViewPager.getAdapter()).views.get(page);
    }

    private static GoodsGridAdapter goodsOfPage(CateDetailActivityl activity, int page) {
        ListView list = (ListView) page(activity, page).findViewById(R.id.cate_detail_listview);
        // Here the list's adapter is the grid adapter itself, with no header wrapper, so it is
        // cast directly.
        return (GoodsGridAdapter) list.getAdapter();
    }

    /**
     * Sends down, two moves and up at the same x, from y=400 to y=0 over 150 ms, so the refresh
     * view sees an upward drag.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /** A tap as a user makes it, past the screen's 200 ms guard against double taps. */
    private static void tap(CateDetailActivityl activity, int id) {
        click(activity, id);
        run(150);
    }

    private static void pick(CateDetailActivityl activity, int gridId, int position) {
        // The item view is built from the adapter, so the grid need not be laid out.
        GridView grid = (GridView) activity.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void goodsLoadMoreFilterAndOpen() {
        CateDetailActivityl activity = open(CateDetailActivityl.class, fromCategoryTab());
        // The first page holds ten goods, and the wait hands back the adapter only once all ten
        // are in.
        GoodsGridAdapter masks = waitFor("the first page", () -> goodsOfPage(activity, 0).getGoodsList().size() == 10 ? goodsOfPage(activity, 0) : null);
        // Ten goods at two per row give five rows.
        assertEquals(5, masks.getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.cate_detail_add)).getChildCount());

        // scrolled to the end, then pulled up
        ListView first = (ListView) page(activity, 0).findViewById(R.id.cate_detail_listview);
        // The list is scrolled one height at a time until it can go no further down, so the
        // pull-up starts from the list's end.
        while (first.canScrollVertically(1)) {
            first.scrollListBy(first.getHeight());
            run(20);
        }
        pullUp(page(activity, 0).findViewById(R.id.me_fragment_refresh_view));
        // The second page adds two goods: 10 + 2 = 12.
        waitFor("the second page", () -> masks.getGoodsList().size() == 12);

        // the drawer: Korean goods only
        tap(activity, R.id.screening);
        waitFor("the origins", () -> ((GridView) activity.findViewById(R.id.cateplace)).getAdapter());
        pick(activity, R.id.cateplace, 0);
        tap(activity, R.id.confirm);
        waitFor("the Korean goods", () -> masks.getGoodsList().size() == 3);
        assertEquals("韩国蜗牛修护面膜", masks.getGoodsList().get(1).getName());

        // the drawer's sub-category moves to its tab
        tap(activity, R.id.screening);
        pick(activity, R.id.cate, 1);
        tap(activity, R.id.confirm);
        waitFor("the hand creams", () -> activity.cateViewPager.getCurrentItem() == 1 && goodsOfPage(activity, 1).getGoodsList().size() == 2);

        ListView list = (ListView) page(activity, 1).findViewById(R.id.cate_detail_listview);
        // Clicking the right-hand frame of the first row opens that goods, whose id 116 arrives as
        // good_id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.goods_item_right_framelayout).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("116", detail.getStringExtra("good_id"));
    }

    @Test
    public void theDrawersCategoriesAreThePagesTabs() {
        // The main screen's category tab shows the category tree, and child 0 of group 1 is
        // clicked to open its detail screen.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_activity_category_linearyout_outside);
        ExpandableListView cates = (ExpandableListView) main.findViewById(R.id.cate_expandableListView);
        ExpandableListAdapter tree = waitFor("the categories", cates::getExpandableListAdapter);
        tree.getChildView(1, 0, false, null, cates).performClick(); // 奶粉
        CateDetailActivityl activity = follow(CateDetailActivityl.class);
        tap(activity, R.id.screening);
        GridView drawer = waitFor("the drawer's categories", () -> (GridView) activity.findViewById(R.id.cate));
        waitFor("its categories", drawer::getAdapter);
        // The drawer's category grid has one entry per pager tab.
        assertEquals(activity.cateViewPager.getAdapter().getCount(), drawer.getAdapter().getCount());
        // Choosing the drawer's last entry must not move the pager off tab 0.
        pick(activity, R.id.cate, drawer.getAdapter().getCount() - 1);
        tap(activity, R.id.confirm);
        assertEquals(0, activity.cateViewPager.getCurrentItem());
    }

    @Test
    public void aCategoryLinkBuildsTheTabsFromTheGroups() {
        CarouselVo banner = new CarouselVo(new JSONObject());
        // A list link opened as a banner builds two tabs from the category's groups, under the
        // parent category's title.
        banner.setLink("http://m.mall.example/list-1-0-0-0-0-0-0-0-0-0.html");
        AppUtils2.openCarouselLink(Robolectric.buildActivity(Activity.class).setup().get(), banner); // a home banner
        CateDetailActivityl activity = follow(CateDetailActivityl.class);
        waitFor("the first tab's goods", () -> activity.cateViewPager.getAdapter() != null && goodsOfPage(activity, 0).getGoodsList().size() == 2);
        assertEquals("美妆个护", ((TextView) activity.findViewById(com.imagezoom.R.id.title)).getText().toString());
        assertEquals(2, activity.cateViewPager.getAdapter().getCount());

        // filtered by origin alone, on the tab shown
        tap(activity, R.id.screening);
        pick(activity, R.id.cateplace, 0);
        tap(activity, R.id.confirm);
        waitFor("the Korean goods", () -> goodsOfPage(activity, 0).getGoodsList().size() == 1);
    }

    @Test
    public void aPageAskedForBeforeTheTabChangedGoesToItsOwnTab() {
        CateDetailActivityl activity = open(CateDetailActivityl.class, fromCategoryTab());
        GoodsGridAdapter masks = waitFor("the first page", () -> goodsOfPage(activity, 0).getGoodsList().size() == 10 ? goodsOfPage(activity, 0) : null);
        ListView first = (ListView) page(activity, 0).findViewById(R.id.cate_detail_listview);
        while (first.canScrollVertically(1)) {
            first.scrollListBy(first.getHeight());
            run(20);
        }
        pullUp(page(activity, 0).findViewById(R.id.me_fragment_refresh_view));
        // The tab changes while the second masks page is still in flight, and the hand-cream tab
        // starts its own load.
        activity.cateViewPager.setCurrentItem(1); // a swipe to the hand creams before the second page is in
        GoodsGridAdapter creams = goodsOfPage(activity, 1);
        // Each answer must land in the adapter of the tab that asked for it: masks end at 12, and
        // creams end at 2.
        waitFor("both pages", () -> masks.getGoodsList().size() == 12 && creams.getGoodsList().size() == 2);
        // Extra time lets any late answer arrive, so the checks below would see goods added twice
        // or to the wrong tab.
        run(300);
        assertEquals(12, masks.getGoodsList().size());
        assertEquals("澳洲绵羊油面膜", masks.getGoodsList().get(10).getName());
        assertEquals(2, creams.getGoodsList().size());
        assertEquals("德国护手霜 75ml", creams.getGoodsList().get(0).getName());
    }
}
