package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: read an article; favourite it, follow its author, like, share, open its goods, tags and comments; edit or delete one's own. */
public class StrategyDetailJobTest extends JobTestBase {

    /** Opens an article as the feeds do, and waits for it to show. */
    static StrategyDetailActivity openArticle(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", 2);
        StrategyDetailActivity article = open(StrategyDetailActivity.class, intent);
        waitFor("the article", () -> article.detail);
        return article;
    }

    /** The row at a list position, scrolled to as a reader does. */
    static View shown(AbsListView list, int position) {
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first row of a list that shows a view with the given id. */
    static View row(AbsListView list, int id) {
        return waitFor("a row with " + id, () -> {
            for (int position = 0; position < list.getCount(); position++) {
                View row = shown(list, position);
                View view = row == null ? null : row.findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    return row;
                }
            }
            return null;
        });
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String toastText() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void toast(String text) {
        waitFor(text, () -> text.equals(toastText()));
    }

    @Test
    public void readAndActOnAnotherUsersArticle() {
        logIn();
        StrategyDetailActivity article = openArticle("201");
        AbsListView list = (AbsListView) article.findViewById(R.id.cartlist);
        assertEquals("敏感肌的换季护肤清单", text(row(list, R.id.tv_articl_title).findViewById(R.id.tv_articl_title)));
        assertEquals("阿兰", text(article.findViewById(R.id.tv_authname)));

        click(article, R.id.iv_collect);
        toast("收藏成功");
        run(200);
        click(article, R.id.tv_attention);
        toast("已关注");
        assertEquals("已关注", text(article.findViewById(R.id.tv_attention)));

        row(list, R.id.tv_like).findViewById(R.id.tv_like).performClick();
        toast("点赞成功");
        assertEquals(37, article.detail.getLike_count());

        row(list, R.id.iv_pic).performClick();
        Intent goods = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("good_id"));
        ((ViewGroup) row(list, R.id.tag_group).findViewById(R.id.tag_group)).getChildAt(0).performClick();
        Intent tag = nextStarted();
        assertEquals(AssocitaionListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("3", tag.getStringExtra("id"));

        click(article, R.id.txt_comment);
        Intent comments = nextStarted();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("201", comments.getStringExtra("articleId"));

        run(200);
        click(article, R.id.iv_share);
        ShareActivity share = follow(ShareActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_hy).performClick();
        toast("分享成功");
        assertTrue(share.isFinishing());
    }

    @Test
    public void ownArticleIsEditedOrDeleted() {
        logIn();
        StrategyDetailActivity article = openArticle("203");
        assertEquals(View.GONE, article.findViewById(R.id.tv_attention).getVisibility());

        click(article, R.id.iv_more);
        article.editDialog.findViewById(R.id.rl_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(ReleaseStrategyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("action"));

        run(200);
        click(article, R.id.iv_more);
        article.editDialog.findViewById(R.id.rl_del).performClick();
        View confirm = waitFor("the delete question", () -> find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        confirm.performClick();
        waitFor("the article closes", article::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());
        assertEquals(2, shadowOf(article).getResultIntent().getIntExtra("position", -1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The view showing the given text under a parent. */
    static View find(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            View inner = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
