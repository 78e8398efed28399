/*
 * Tests StrategyDetailActivity, the article screen, for another user's article, one's own article
 * reached from the square feed, a logged-out favourite and a missing article. openArticle builds
 * the intent the feeds use and waits until the article's data is loaded. The list helpers scroll
 * to each position so rows are laid out before they are searched. The public helpers for list rows
 * and toasts are shared: RankJobTest calls toast. Clicks on one screen are spaced with run(200) so
 * a quick second tap is not taken as the same click.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.fragment.SocialFeedJobTest;
import com.syrizo.kkshop.model.user.StrategySummary;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read an article; favourite it, follow its author, like, share, open its goods, tags and comments; edit or delete one's own. */
public class StrategyDetailJobTest extends JobTestBase {

    /** Opens an article as the feeds do, and waits for it to show. */
    static StrategyDetailActivity openArticle(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailActivity.class);
        intent.putExtra("id", id);
        // The feeds also pass a list position. Here it is fixed at 2.
        intent.putExtra("position", 2);
        StrategyDetailActivity article = open(StrategyDetailActivity.class, intent);
        // The wait ends when the activity's detail field is no longer null, meaning the article
        // has loaded.
        waitFor("the article", () -> article.detail);
        return article;
    }

    /** The row at a list position, scrolled to as a reader does. */
    public static View shown(AbsListView list, int position) {
        // setSelection scrolls so the row is laid out, and run(40) lets the layout happen before
        // the child is read.
        list.setSelection(position);
        run(40);
        // Visible children are indexed from the first visible position, so the offset is
        // subtracted. The result can be null if the row is still not laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first row of a list that shows a view with the given id (and text, if given). */
    public static View row(AbsListView list, int id, String text) {
        return waitFor("a row with " + id + " " + text, () -> {
            // Each poll scrolls through every position from the top and returns the first match.
            // Returning null makes waitFor try again.
            for (int position = 0; position < list.getCount(); position++) {
                View row = shown(list, position);
                View view = row == null ? null : row.findViewById(id);
                // Only a visible view counts, since rows can hold the id while hidden. When text
                // is given, the view is taken to be a TextView and compared as a CharSequence.
                if (view != null && view.getVisibility() == View.VISIBLE
                        && (text == null || text.contentEquals(((TextView) view).getText()))) {
                    return row;
                }
            }
            return null;
        });
    }

    static View row(AbsListView list, int id) {
        return row(list, id, null);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String toastText() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void toast(String text) {
        // Waits until the latest toast has exactly this text.
        waitFor(text, () -> text.equals(toastText()));
    }

    @Test
    public void readAndActOnAnotherUsersArticle() {
        logIn();
        StrategyDetailActivity article = openArticle("201");
        AbsListView list = (AbsListView) article.findViewById(R.id.cartlist);
        // row gives the whole row, so the title view is looked up inside it again.
        assertEquals("敏感肌的换季护肤清单", text(row(list, R.id.tv_articl_title).findViewById(R.id.tv_articl_title)));
        assertEquals("阿兰", text(article.findViewById(R.id.tv_authname)));

        click(article, R.id.iv_collect);
        toast("收藏成功");
        // Wait 200 ms so the next tap is not taken as a repeat of this one.
        run(200);
        click(article, R.id.tv_attention);
        toast("已关注");
        assertEquals("已关注", text(article.findViewById(R.id.tv_attention)));

        row(list, R.id.tv_like).findViewById(R.id.tv_like).performClick();
        toast("点赞成功");
        // The like is checked on the loaded data: the count reads 37 afterwards.
        assertEquals(37, article.detail.getLike_count());

        row(list, R.id.iv_pic).performClick();
        // The picture row leads to goods detail for goods 101.
        Intent goods = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("good_id"));
        ((ViewGroup) row(list, R.id.tag_group).findViewById(R.id.tag_group)).getChildAt(0).performClick();
        // The first chip in the tag row opens the association list with id 3.
        Intent tag = nextStarted();
        assertEquals(AssocitaionListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("3", tag.getStringExtra("id"));

        click(article, R.id.txt_comment);
        Intent comments = nextStarted();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // Comments open for the same article id that was loaded.
        assertEquals("201", comments.getStringExtra("articleId"));

        run(200);
        click(article, R.id.iv_share);
        ShareActivity share = follow(ShareActivity.class);
        // Picking an option in the share dialog finishes the share screen with a success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_hy).performClick();
        toast("分享成功");
        assertTrue(share.isFinishing());
    }

    @Test
    public void ownArticleIsEditedOrDeletedFromTheSquare() {
        logIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_activity_vip_linearyout_outside);
        run(200);
        click(main, R.id.social_top_square_linearlayout);
        ListView square = (ListView) main.findViewById(R.id.square_listview);
        View mine = SocialFeedJobTest.row(square, "面膜一周打卡");
        // The click passes the row's adapter position, which is what the square uses to find the
        // article. The id passed is 0.
        square.performItemClick(mine, square.getPositionForView(mine), 0);
        Intent read = nextStarted();
        // The intent is kept as read so the article's result can be delivered back to the main
        // screen later.
        StrategyDetailActivity article = open(StrategyDetailActivity.class, read);
        waitFor("the article", () -> article.detail);
        // The follow button is hidden on one's own article.
        assertEquals(View.GONE, article.findViewById(R.id.tv_attention).getVisibility());

        click(article, R.id.iv_more);
        // The more menu's dialog is reached through the activity's editDialog field.
        article.editDialog.findViewById(R.id.rl_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(ReleaseStrategyActivity.class.getName(), edit.getComponent().getClassName());
        // Editing reuses the release screen, marked by the action extra "edit" and loaded with the
        // article's title and one photo.
        assertEquals("edit", edit.getStringExtra("action"));
        ReleaseStrategyActivity release = open(ReleaseStrategyActivity.class, edit);
        assertEquals("面膜一周打卡", ((TextView) release.findViewById(R.id.edit_title)).getText().toString());
        assertEquals(1, ((ListView) release.findViewById(R.id.lv_pic)).getAdapter().getCount());
        type(release, R.id.edit_title, "面膜一周打卡，七天的变化"); // a title has eight characters at least
        click(release, R.id.tv_comfirm);
        waitFor("the edit to be saved", release::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edited article goes back to the article screen under the extra "vo".
        assertTrue("handed back", shadowOf(release).getResultIntent().hasExtra("vo"));

        run(200);
        click(article, R.id.iv_more);
        article.editDialog.findViewById(R.id.rl_del).performClick();
        // The confirm button is found by its text in the latest dialog's view tree, waiting until
        // that dialog is showing.
        View confirm = waitFor("the delete question", () -> find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        confirm.performClick();
        waitFor("the article closes", article::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // the newest article, the square's first, leaves it
        shadowOf(main).receiveResult(read, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        // One header plus the two articles left. The item at position 1 should now be id 202.
        assertEquals(1 + 2, square.getAdapter().getCount());
        assertEquals(202, ((StrategySummary) square.getAdapter().getItem(1)).getId());
    }

    @Test
    public void loggedOutFavouriteAsksForLogin() {
        // Not logged in, so favouriting is refused.
        StrategyDetailActivity article = openArticle("201");
        click(article, R.id.iv_collect);
        assertEquals("请先登录", toastText());
        // The checkbox stays unchecked, and the login screen is started.
        assertFalse(((CheckBox) article.findViewById(R.id.iv_collect)).isChecked());
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMissingArticleShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailActivity.class);
        // No position extra here. The server's message for this id is shown as a toast, and the
        // error view appears.
        intent.putExtra("id", "299");
        StrategyDetailActivity article = open(StrategyDetailActivity.class, intent);
        toast("攻略不存在");
        assertEquals(View.VISIBLE, article.findViewById(R.id.rl_error).getVisibility());
    }

    /** The view showing the given text under a parent. */
    static View find(ViewGroup parent, String text) {
        // Depth-first search: each child is checked itself before its descendants, and the first
        // match in child order wins. The result is null when nothing matches.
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
