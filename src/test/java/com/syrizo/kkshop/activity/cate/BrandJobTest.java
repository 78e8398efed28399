/*
 * Exercises the brand index and the brand page it leads to. The index list shows letter headers,
 * with letter A on the first row and no header on the second. Clicking a brand starts the brand
 * page, whose goods list wraps a GoodsGridAdapter in a HeaderViewListAdapter with a load-more
 * footer. The drawer's category grid and its confirm button re-query the brand's goods. A second
 * case reaches the same page from a banner link and checks that the category filter still keeps
 * the brand.
 */
package com.syrizo.kkshop.activity.cate;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The A–Z brand index opens a brand's page, whose goods load more and filter by category. */
public class BrandJobTest extends JobTestBase {

    @Test
    public void indexToBrandPage() {
        BrandIndexActivity index = open(BrandIndexActivity.class); // as the Category tab's brand groups open it
        ListView brands = (ListView) index.findViewById(R.id.brand_index_listview);
        // waitFor yields the adapter itself once the list has one, so the adapter is awaited and
        // captured in one step.
        ListAdapter letters = waitFor("the brands", brands::getAdapter);
        assertEquals(5, letters.getCount());
        View first = letters.getView(0, null, brands);
        assertEquals("A", ((TextView) first.findViewById(R.id.catalog)).getText().toString());
        assertEquals(View.GONE, letters.getView(1, null, brands).findViewById(R.id.catalog).getVisibility());
        // performItemClick takes the row view, the position and the id; the fifth brand is
        // clicked, with id 4.
        brands.performItemClick(letters.getView(4, null, brands), 4, 4);

        BrandsDetailActivity brand = follow(BrandsDetailActivity.class);
        assertEquals("雪肌", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());
        ListView list = (ListView) brand.findViewById(R.id.brand_detail_listview);
        // The list's adapter is a HeaderViewListAdapter once a footer is added, so the grid
        // adapter is unwrapped from it; null keeps the wait going until then.
        GoodsGridAdapter goods = waitFor("the brand's goods", () -> list.getAdapter() instanceof HeaderViewListAdapter
                ? (GoodsGridAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null);
        assertEquals(2, goods.getGoodsList().size());

        // the footer loads the next page: there is none
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor("the end of the list", () -> brand.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, goods.getGoodsList().size());

        // the drawer: the brand's masks
        click(brand, R.id.tv_titleedit);
        GridView cates = (GridView) brand.findViewById(R.id.cate);
        cates.performItemClick(cates.getAdapter().getView(0, null, cates), 0, 0);
        run(150);
        click(brand, R.id.confirm);
        waitFor("the brand's masks", () -> goods.getGoodsList().size() == 1);
        assertEquals("101", goods.getGoodsList().get(0).getId());
    }

    @Test
    public void aBrandLinkKeepsTheBrandInTheFilter() {
        CarouselVo banner = new CarouselVo(new JSONObject());
        banner.setLink("http://m.mall.example/list-0-0-0-0-32-0.html");
        // A list link opened as a home banner leads to the brand page.
        AppUtils2.openCarouselLink(Robolectric.buildActivity(Activity.class).setup().get(), banner); // a home banner
        BrandsDetailActivity brand = follow(BrandsDetailActivity.class);
        ListView list = (ListView) brand.findViewById(R.id.brand_detail_listview);
        waitFor("the brand's goods", () -> list.getAdapter() instanceof HeaderViewListAdapter);
        // Both the goods and the drawer's category grid must have loaded before the drawer is
        // used.
        waitFor("the categories", () -> ((GridView) brand.findViewById(R.id.cate)).getAdapter());

        click(brand, R.id.tv_titleedit);
        GridView cates = (GridView) brand.findViewById(R.id.cate);
        cates.performItemClick(cates.getAdapter().getView(0, null, cates), 0, 0);
        run(150);
        click(brand, R.id.confirm);
        GoodsGridAdapter goods = (GoodsGridAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Exactly one goods must remain, which shows the category filter was applied together with
        // the brand rather than in its place.
        waitFor("the brand's masks alone", () -> goods.getGoodsList().size() == 1);
    }
}
