/*
 * Drives the goods detail screen's more-reviews button through to the review list and back, and
 * checks what each screen passes on. The detail screen's start intent carries the goods id into
 * the review screen. Once that screen's list has loaded, the last review row is checked. Finishing
 * the screen yields a result intent whose size extra and serialized comment list both report the
 * five loaded reviews.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.GoodsEvaluateActivity;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.category.CommentsVo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "more reviews" on a product opens all of its reviews, and hands them back to the product. */
public class GoodsEvaluateJobTest extends JobTestBase {

    @Test
    public void moreReviewsListsThemAll() {
        GoodsDetailActivity detail = GoodsDetailJobTest.openGoods("101");
        assertEquals("查看更多评论", GoodsDetailJobTest.text(detail, R.id.goods_detail_watch_more));
        click(detail, R.id.goods_detail_watch_more);
        Intent intent = nextStarted();
        assertEquals("101", intent.getStringExtra("goods_id"));
        GoodsEvaluateActivity reviews = open(GoodsEvaluateActivity.class, intent);

        ListAdapter rows = ((ListView) reviews.findViewById(R.id.goods_evaluate_listview)).getAdapter();
        // The adapter fills asynchronously, so its count is polled until at least five rows are
        // in.
        waitFor("the reviews", () -> rows.getCount() >= 5);
        CommentsVo last = null;
        // Only CommentsVo items are kept, so after the loop last holds the final review row in the
        // adapter.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof CommentsVo) {
                last = (CommentsVo) rows.getItem(i);
            }
        }
        assertEquals("大伟", last.getUserinfo_name());
        assertEquals("一般般，保湿还行。", last.getContent());

        reviews.finish();
        // The result intent is read only after finish has run.
        Intent result = shadowOf(reviews).getResultIntent();
        assertEquals(5, result.getIntExtra("size", 0));
        assertEquals(5, ((List<?>) result.getSerializableExtra("new_comment_list")).size());
    }
}
