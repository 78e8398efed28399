/*
 * Opens another user's profile by id, as the feeds do, and waits until the header is filled from
 * the server. It then follows the user, likes an article and opens it, reading every label through
 * text. Each step waits for the server's answer, shown as a toast or as changed text, before its
 * checks.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Another user's profile: their header and articles; follow them, like and open an article. */
public class TaUserCenterJobTest extends JobTestBase {

    /**
     * Reads a TextView's text under the given parent; a view of another kind fails the cast.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void followAndLikeOnAProfile() {
        logIn();
        // as AppUtils2.openUserCenter and the feeds open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaUserCenterActivity.class);
        intent.putExtra("id", "10002");
        TaUserCenterActivity profile = open(TaUserCenterActivity.class, intent);
        waitFor("the profile", () -> "阿兰".equals(text(profile.getWindow().getDecorView(), R.id.me_fragment_name_textview)));
        // The header counts are compared as the strings shown, once the name has loaded.
        assertEquals("230", text(profile.getWindow().getDecorView(), R.id.me_fragment_name_textview04));
        assertEquals("18", text(profile.getWindow().getDecorView(), R.id.me_fragment_name_textview02));
        // Before following, the button shows the follow label.
        assertEquals("+ 关注", text(profile.getWindow().getDecorView(), R.id.association_list_add_attention));

        click(profile, R.id.association_list_add_attention);
        waitFor("followed", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // After the follow, the button's own label changes to 已关注 as well.
        assertEquals("已关注", text(profile.getWindow().getDecorView(), R.id.association_list_add_attention));

        ListView articles = (ListView) profile.findViewById(R.id.ta_usercenter_listview);
        // Only laid-out child views are read, and the row checked is the list's second child.
        View row = waitFor("the articles", () -> articles.getChildCount() > 1 ? articles.getChildAt(1) : null);
        assertEquals("通勤包里的五件小物", text(row, R.id.strategy_second_item_name2));
        row.findViewById(R.id.strategy_second_item_linearlayout_like).performClick();
        // Child 1 is read again on each poll, so a row bound again after the like is still seen;
        // the count is expected to become 37.
        waitFor("the like", () -> "37".equals(text(articles.getChildAt(1), R.id.strategy_second_item_like)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        articles.getChildAt(1).findViewById(R.id.fl_left).performClick();
        Intent read = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), read.getComponent().getClassName());
        // The article's id reaches StrategyDetailActivity as a String extra under "id".
        assertEquals("201", read.getStringExtra("id"));
    }
}
