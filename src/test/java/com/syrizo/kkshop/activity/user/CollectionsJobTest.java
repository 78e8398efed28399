/*
 * Checks the collection screens. Favourite goods and saved articles each enter edit mode, mark the
 * first row, delete through a confirm dialog, and set a result that carries the remaining count
 * under size. My articles opens an article's detail for a result. Rows are built straight from the
 * adapter that waitFor hands back.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static com.syrizo.kkshop.activity.user.UserSteps.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Favourite goods (edit mode removes the chosen ones), my articles, saved articles (unsave). */
public class CollectionsJobTest extends JobTestBase {

    @Test
    public void removesAFavouriteGood() {
        logIn();
        GoodsCollectionActivity favourites = open(GoodsCollectionActivity.class);
        ListView list = (ListView) favourites.findViewById(R.id.goods_collect_listview);
        GoodsGridAdapter goods = (GoodsGridAdapter) waitFor("the goods", () -> items(list));
        assertEquals(2, goods.getGoodsList().size());

        click(favourites, R.id.edit);
        // In edit mode, tapping the row's right frame marks it; the 250 pause comes before the
        // delete-all button.
        goods.getView(0, null, list).findViewById(R.id.goods_item_right_framelayout).performClick();
        run(250);
        click(favourites, R.id.tv_del_all);
        tapDialogButton("确定");
        waitFor("the removal", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, goods.getGoodsList().size());
        // Of the two goods, only the one with id 101 remains.
        assertEquals("101", goods.getGoodsList().get(0).getGoods_id());
        assertEquals(1, shadowOf(favourites).getResultIntent().getIntExtra("size", -1));
    }

    @Test
    public void unsavesAnArticleAndOpensMyOwn() {
        logIn();
        ArticleCollectionActivity saved = open(ArticleCollectionActivity.class);
        ListView list = (ListView) saved.findViewById(R.id.article_collect_listview);
        ListAdapter rows = waitFor("the saved articles", () -> items(list));
        click(saved, R.id.edit);
        // Saved articles are marked through the left frame, not the right one used for goods.
        rows.getView(0, null, list).findViewById(R.id.me_fragment_left_framelayout).performClick();
        run(250);
        click(saved, R.id.tv_del_all);
        tapDialogButton("确定");
        waitFor("the unsave", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(saved).getResultIntent().getIntExtra("size", -1));

        MyArticleActivity mine = open(MyArticleActivity.class);
        ListView myList = (ListView) mine.findViewById(R.id.myarticle_listview);
        ListAdapter myRows = waitFor("my articles", () -> items(myList));
        View row = myRows.getView(0, null, myList);
        // On my own articles, the right frame opens the detail of the article with id 204, under
        // request code 10001.
        row.findViewById(R.id.me_fragment_right_framelayout).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(StrategyDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("204", detail.intent.getStringExtra("id"));
        assertEquals(10001, detail.requestCode);
    }
}
