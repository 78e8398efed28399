/*
 * Drives three follow screens against the server the base test class sets up, each after logIn. In
 * the follows list, pinning moves a person to the top, and unfollowing goes through a confirmation
 * dialog and shrinks the list and the result's size extra. In the fans list, following back
 * changes the relation code of the same model object. In the tag screen, a confirm click comes
 * before the edits and a second confirm saves them and closes the screen.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.GridView;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.adapter5.MyAttentionAdapter;
import com.syrizo.kkshop.model.MyAttentionVo;
import com.syrizo.kkshop.model.user.UserLoginVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static com.syrizo.kkshop.activity.user.UserSteps.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The people I follow (pin to the top, unfollow), my followers (follow back), the tags I follow. */
public class FollowsJobTest extends JobTestBase {

    @Test
    public void pinsAndUnfollows() {
        logIn();
        MyAttentionActivity follows = open(MyAttentionActivity.class);
        ListView list = (ListView) follows.findViewById(R.id.my_fans);
        // The adapter is cast to MyAttentionAdapter so its items can be read as MyAttentionVo.
        MyAttentionAdapter people = (MyAttentionAdapter) waitFor("the people I follow", () -> items(list));
        assertEquals(2, people.getCount());

        // Pinning the person in row 1 moves them to position 0 and sets istop, so the wait checks
        // the name at position 0 rather than a count.
        people.getView(1, null, list).findViewById(R.id.iv_top).performClick();
        waitFor("木木 pinned", () -> "木木".equals(((MyAttentionVo) people.getItem(0)).getFollow_name()));
        assertTrue(((MyAttentionVo) people.getItem(0)).istop());

        // After the pin, row 1 holds the other person; their unfollow is confirmed by tapping the
        // dialog button found by its text.
        people.getView(1, null, list).findViewById(R.id.iv_like).performClick();
        tapDialogButton("确定");
        waitFor("阿兰 unfollowed", () -> people.getCount() == 1);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // The result intent reports the remaining number of followed people as size, here 1.
        assertEquals(1, shadowOf(follows).getResultIntent().getIntExtra("size", -1));
    }

    @Test
    public void followsAFanBack() {
        logIn();
        MyFansActivity fans = open(MyFansActivity.class);
        ListView list = (ListView) fans.findViewById(R.id.my_fans);
        // Both the adapter count and the laid-out children are awaited, because the click below
        // goes through a child view rather than through the adapter.
        waitFor("the fans", () -> list.getAdapter().getCount() > 2 && list.getChildCount() > 2);
        UserLoginVo jie = (UserLoginVo) items(list).getItem(1);
        assertEquals("01", jie.getRelation());
        // The tapped child is index 2 while the checked item is index 1; its relation goes from 01
        // to 11 on the same object, so the reply updates the model in place.
        list.getChildAt(2).findViewById(R.id.iv_like).performClick();
        waitFor("followed", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", jie.getRelation());
    }

    @Test
    public void editsFollowedTags() {
        logIn();
        MyAttentionTagActivity tags = open(MyAttentionTagActivity.class);
        GridView mine = (GridView) tags.findViewById(R.id.my_attention_tag);
        GridView hot = (GridView) tags.findViewById(R.id.add_attention_tag);
        // The hot-tag grid fills from the server; the user's grid already has one tag plus the add
        // cell, so its count is 2.
        waitFor("the tags", () -> hot.getAdapter().getCount() == 2);
        assertEquals("美妆 and the add cell", 2, mine.getAdapter().getCount());

        // The first confirm click comes before the edits; the tag taps remove one tag and add
        // another, and the second confirm, 250 ms later, saves and closes.
        click(tags, R.id.tv_confirm);
        mine.performItemClick(null, 0, 0);
        hot.performItemClick(null, 0, 0);
        run(250);
        click(tags, R.id.tv_confirm);
        waitFor("saved", tags::isFinishing);
        // The tags extra counts the saved tags; it stays 1 because one tag was swapped for
        // another.
        assertEquals("家居 instead of 美妆", 1, shadowOf(tags).getResultIntent().getIntExtra("tags", -1));
    }
}
