/*
 * Opens the detail of a received order with OrderDetailJobTest.detailOf(2), goes to its review
 * screen and fills in one comment for each item row. A full set is submitted: the review screen
 * finishes with evaluate_status 1, and handing that result back to the detail hides its review
 * button and makes leaving the detail tell the order list to reload. A missing comment blocks the
 * submit, and a stopped server leaves the page open with its loading dialog dismissed.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.syrizo.kkshop.activity.user.OrderDetailJobTest.detailOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user comments on each item of a received order and submits. */
public class ReviewJobTest extends JobTestBase {

    private static GoodsOrderEvaluateActivity reviewOf(GoodsConfirmActivity detail) {
        // The review button must be shown, so a hidden one fails here rather than as an unanswered
        // click.
        assertTrue(detail.findViewById(R.id.goods_confirm_to_evaluate_goto).isShown());
        click(detail, R.id.goods_confirm_to_evaluate_goto);
        return follow(GoodsOrderEvaluateActivity.class);
    }

    private static void comment(GoodsOrderEvaluateActivity review, int item, String text) {
        LinearLayout items = (LinearLayout) review.findViewById(R.id.addlinearlayout);
        ((EditText) items.getChildAt(item).findViewById(R.id.evaluate_item_edittext)).setText(text);
    }

    @Test
    public void commentsOnEachItemAreSubmitted() {
        logIn();
        GoodsConfirmActivity detail = detailOf(2);
        GoodsOrderEvaluateActivity review = reviewOf(detail);
        LinearLayout items = (LinearLayout) review.findViewById(R.id.addlinearlayout);
        assertEquals(3, items.getChildCount());
        assertEquals("日本保温杯 480ml", ((TextView) items.getChildAt(0).findViewById(R.id.evaluate_item_goods_name)).getText().toString());
        comment(review, 0, "保温效果很好");
        comment(review, 1, "味道清淡，不油腻");
        comment(review, 2, "补水效果不错");
        click(review, R.id.commit_evaluate);
        waitFor("the review to be sent", review::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Intent result = shadowOf(review).getResultIntent();
        assertEquals(1, result.getIntExtra("evaluate_status", 0));
        // Robolectric does not pass results between activities by itself, so the review's result
        // intent is handed to the detail with the intent the detail started for a result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertFalse(detail.findViewById(R.id.goods_confirm_to_evaluate_goto).isShown());
        detail.onBackPressed();
        assertTrue("the order list is told to reload", shadowOf(detail).getResultIntent().getBooleanExtra("finished", false));
    }

    @Test
    public void anItemWithoutCommentStopsTheSubmit() {
        logIn();
        GoodsOrderEvaluateActivity review = reviewOf(detailOf(2));
        // Item 1 is left without a comment.
        comment(review, 0, "保温效果很好");
        comment(review, 2, "补水效果不错");
        click(review, R.id.commit_evaluate);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        // Half a second with the screen still open shows that the submit was stopped, not just
        // delayed.
        run(500);
        assertFalse(review.isFinishing());
    }

    @Test
    public void aReviewThatCouldNotBeSentLeavesThePageUsable() throws Exception {
        logIn();
        GoodsOrderEvaluateActivity review = reviewOf(detailOf(2));
        comment(review, 0, "保温效果很好");
        comment(review, 1, "味道清淡，不油腻");
        comment(review, 2, "补水效果不错");
        ShopServer.stop();
        try {
            click(review, R.id.commit_evaluate);
            // Any toast ends the wait; the failure's wording is not checked.
            waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        }
        // The dialog shown last, the loading view, must have been dismissed after the failure.
        assertFalse("the loading view is gone", ShadowDialog.getLatestDialog().isShowing());
    }
}
