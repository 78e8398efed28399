/*
 * Opens product 101's detail through GoodsDetailJobTest, then its articles tab and its full
 * article list, and taps rows by the title they show; each tap is checked by the Intent it starts
 * and that Intent's id extra. clickRow forces a layout so the list creates its rows, then polls
 * until a row with the title is found and clicked.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.social.ReleaseStrategyActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The articles about a product: read one from the product's articles tab or from their list, or write one. */
public class GoodsArticleListJobTest extends JobTestBase {

    /** The first row of a list that shows the given title, clicked. */
    public static void clickRow(ListView list, String title) {
        waitFor("a row " + title, () -> {
            // A ListView only creates child views during layout, so each poll measures and lays it
            // out at 480 by 2000 pixels, letting rows from newly arrived data appear.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.goods_detail_item02_comments);
                // Rows without that TextView are skipped; contentEquals compares the shown
                // CharSequence without turning it into a String.
                if (name != null && title.contentEquals(name.getText())) {
                    // performClick's result is returned, so waitFor stops once a row has a click
                    // handler; false keeps it polling.
                    return list.getChildAt(i).performClick();
                }
            }
            return false;
        });
    }

    @Test
    public void readAndWriteArticlesAboutAProduct() {
        GoodsDetailActivity detail = GoodsDetailJobTest.openGoods("101");
        assertEquals("相关攻略(2)", GoodsDetailJobTest.text(detail, R.id.goods_detail_article_tab));
        click(detail, R.id.goods_detail_article_tab);
        // Both the tab's embedded list and the list screen are searched by the same row text view.
        clickRow((ListView) detail.findViewById(R.id.goods_detail_comments_listview), "敏感肌的换季护肤清单");
        Intent article = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("201", article.getStringExtra("id"));

        // the list of them all, from the articles tab's "watch more"
        assertEquals("查看更多攻略", GoodsDetailJobTest.text(detail, R.id.goods_detail_watch_more));
        click(detail, R.id.goods_detail_watch_more);
        // The watch-more link starts the list screen, which follow then opens.
        GoodsArticleListActivity list = follow(GoodsArticleListActivity.class);
        assertEquals("2条攻略", ((TextView) list.findViewById(R.id.goods_list_article_count)).getText().toString());
        clickRow((ListView) list.findViewById(R.id.article_list_listview), "面膜一周打卡");
        assertEquals("203", nextStarted().getStringExtra("id"));

        // The release link on the list screen starts the article editor.
        click(list, R.id.article_list_release_textview);
        assertEquals(ReleaseStrategyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
