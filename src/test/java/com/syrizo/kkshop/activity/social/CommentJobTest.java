/*
 * Tests an article's comment screen, which is opened with articleId and possibly empty id and
 * name. Comments are groups of an ExpandableListView and their replies are its children. The first
 * thread shows 5 replies, and each press of more grows it, to 10 and then to 12. A reply puts
 * "@name " into the shared input; sending with that prefix intact posts a reply, while erasing
 * into the prefix clears the input so the text goes out as a plain comment. Rows are found with
 * helpers from StrategyDetailJobTest, and the activity's result intent carries the new count and
 * the list.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.user.Comment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article's comments with their replies, 10 replies at a time; a reply to someone and a comment with an emoji. */
public class CommentJobTest extends JobTestBase {

    @Test
    public void readRepliesReplyAndComment() {
        logIn();
        // as the article opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("name", "");
        intent.putExtra("articleId", "201");
        CommentActivity comments = open(CommentActivity.class, intent);
        TextView count = (TextView) comments.findViewById(R.id.tv_commentnum);
        // getText returns a CharSequence, so contentEquals compares it without converting it to a
        // String first.
        waitFor("the comments", () -> "评论(2)".contentEquals(count.getText()));
        ExpandableListView list = (ExpandableListView) comments.findViewById(R.id.cartlist);
        ExpandableListAdapter threads = list.getExpandableListAdapter();
        assertEquals(5, threads.getChildrenCount(0));

        // "more" shows all ten replies loaded, then asks for the next ten
        StrategyDetailJobTest.row(list, R.id.tv_more).findViewById(R.id.tv_more).performClick();
        assertEquals(10, threads.getChildrenCount(0));
        run(200);
        StrategyDetailJobTest.row(list, R.id.tv_more).findViewById(R.id.tv_more).performClick();
        // The second more asks for the next ten but only two come back, giving 12; the last one,
        // at child index 11, reads 收到.
        waitFor("the next replies", () -> threads.getChildrenCount(0) == 12);
        assertEquals("收到", ((Comment) threads.getChild(0, 11)).getContent());

        // a reply to 老周's comment
        View second = StrategyDetailJobTest.shown(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)));
        second.findViewById(R.id.tv_reply).performClick();
        EditText input = (EditText) comments.findViewById(R.id.edit_comment);
        assertEquals("@老周 ", input.getText().toString());
        input.append("同感，冬天也能用吗？");
        click(comments, R.id.tv_send);
        waitFor("the reply", () -> "评论(3)".contentEquals(count.getText()));
        // The input is emptied after a successful send, ready for the next comment.
        assertEquals("", input.getText().toString());
        // After a reply, the thread holding it sits first in the list.
        assertEquals("the thread answered to the reply", "902", ((Comment) threads.getGroup(0)).getId());

        // a comment with an emoji from the panel
        input.append("已入手");
        click(comments, R.id.iv_face);
        // find yields only a grid with more than two children, so the emoji at position 2 exists
        // once the wait ends.
        GridView emoji = (GridView) waitFor("the emoji", () -> find(comments.findViewById(R.id.emojicons)));
        emoji.performItemClick(emoji.getChildAt(2), 2, 2);
        // The picked emoji is appended after the text already typed, not put in place of it.
        assertEquals("已入手\uD83D\uDE0A", input.getText().toString());
        run(200);
        click(comments, R.id.tv_send);
        waitFor("the comment", () -> "评论(4)".contentEquals(count.getText()));
        assertEquals("已入手，坐等效果😊", ((Comment) threads.getGroup(0)).getContent());
        Intent result = shadowOf(comments).getResultIntent();
        assertEquals(4, result.getIntExtra("count", 0));
        // Only a lower bound is checked on the list size, not an exact count.
        assertTrue(((List<?>) result.getSerializableExtra("list")).size() >= 2);
    }

    @Test
    public void aReplyWhosePrefixIsErasedGoesOutAsAComment() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("articleId", "201");
        CommentActivity comments = open(CommentActivity.class, intent);
        ExpandableListView list = (ExpandableListView) comments.findViewById(R.id.cartlist);
        waitFor("the comments", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        View second = StrategyDetailJobTest.shown(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)));
        second.findViewById(R.id.tv_reply).performClick();
        EditText input = (EditText) comments.findViewById(R.id.edit_comment);
        // Removing the last character, the trailing space, clears the whole prefix; the input is
        // then empty and no reply target is left.
        input.getText().delete(input.length() - 1, input.length()); // a backspace into "@老周 "
        assertEquals("", input.getText().toString());
        input.append("好用");
        click(comments, R.id.tv_send);
        // A third group means the text went out as a new top-level comment, not as a reply under
        // 老周's thread.
        waitFor("the comment", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("917", ((Comment) list.getExpandableListAdapter().getGroup(0)).getId());
    }

    /**
     * Depth-first search for the first GridView with more than two children; a smaller grid
     * returns null without its children being searched, and the search moves on to its siblings.
     */
    private static GridView find(View view) {
        if (view instanceof GridView) {
            return ((GridView) view).getChildCount() > 2 ? (GridView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = find(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
