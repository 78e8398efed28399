/*
 * Drives the main screen's category tab in Robolectric and checks that taps on each of its lists
 * start the expected activity with the expected extras. One test walks three pages in order: the
 * category tree, then the brand page reached through rl_brand, then the country list. Each step
 * waits for its adapter with waitFor before reading rows, and reads the started intent with
 * nextStarted. The activity controller is built inside the test and torn down at its end.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.cate.BrandIndexActivity;
import com.syrizo.kkshop.activity.cate.BrandsDetailActivity;
import com.syrizo.kkshop.activity.cate.CateDetailActivityl;
import com.syrizo.kkshop.activity.OverSeaDetailActivity;
import com.syrizo.kkshop.model.category.CategoryVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The Category tab shows the category tree, the brands (and their A–Z index) and the countries, and each opens its screen. */
public class CategoryJobTest extends JobTestBase {

    @Test
    public void categoriesBrandsAndCountriesOpenTheirScreens() {
        // setup() runs create, start and resume, so the tab fragments exist before the tab is
        // clicked.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.main_activity_category_linearyout_outside);

        ExpandableListView cates = (ExpandableListView) main.findViewById(R.id.cate_expandableListView);
        // The adapter is set only once the categories have loaded, so waitFor polls the getter
        // until it is non-null and returns that adapter.
        ExpandableListAdapter tree = waitFor("the categories", cates::getExpandableListAdapter);
        assertEquals(2, tree.getGroupCount());
        assertEquals("美妆个护", ((TextView) tree.getGroupView(0, true, null, cates).findViewById(R.id.cate_group_name)).getText());
        assertEquals(2, tree.getChildrenCount(0));
        // Building the child view through the adapter and clicking it runs the row's own listener,
        // without needing the list to lay out or expand group 0.
        tree.getChildView(0, 0, false, null, cates).performClick();
        Intent cate = nextStarted();
        assertEquals(CateDetailActivityl.class.getName(), cate.getComponent().getClassName());
        assertEquals("11", cate.getStringExtra("parent_id"));
        // The extra is serialized, so the cast is unchecked; its two entries match the two
        // children counted for group 0 above.
        List<CategoryVo> tabs = (List<CategoryVo>) cate.getSerializableExtra("cate_list");
        assertEquals("面膜", tabs.get(0).getName());
        assertEquals(2, tabs.size());

        ViewPager pages = (ViewPager) main.findViewById(R.id.cate_viewpager);
        click(main, R.id.rl_brand);
        // The brand entry moves the shared pager to page index 2.
        assertEquals(2, pages.getCurrentItem());
        ExpandableListView brands = (ExpandableListView) main.findViewById(R.id.brand_expandableListView);
        ExpandableListAdapter brandTree = waitFor("the brands", brands::getExpandableListAdapter);
        assertEquals(2, brandTree.getGroupCount());
        // Child 1 of group 0 is the second brand in that group, and its id comes back in the
        // "brands" extra.
        brandTree.getChildView(0, 1, false, null, brands).performClick();
        Intent brand = nextStarted();
        assertEquals(BrandsDetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("32", brand.getStringExtra("brands"));
        // The group header's "all" view opens the brand index rather than a single brand.
        brandTree.getGroupView(0, true, null, brands).findViewById(R.id.cate_group_all).performClick();
        assertEquals(BrandIndexActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(main, R.id.rl_country);
        ListView countries = (ListView) main.findViewById(R.id.country_listview);
        ListAdapter countryRows = waitFor("the countries", countries::getAdapter);
        // The count is three countries plus one header row, so the header is counted alongside the
        // rows.
        assertEquals(3 + 1, countryRows.getCount()); // and the search header
        countryRows.getView(2, null, countries).performClick();
        Intent country = nextStarted();
        assertEquals(OverSeaDetailActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("3", country.getStringExtra("id"));
        screen.pause().stop().destroy(); // its home page leaves the app-wide event bus
    }
}
