/*
 * Runs one logged-in pass over three ranking screens. It follows the second person on the expert
 * ranking, then opens the same person from the follower ranking, follows them from their detail
 * screen and watches the follower count rise. Last, it counts the rows of the active ranking. The
 * two helpers read a TextView's text by id and wait for a ListView row to be laid out, because the
 * rows exist only after the list has been filled.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.user.UserLoginVo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The expert ranking and the follower ranking, following people from them; the active ranking's fixed rows. */
public class RankJobTest extends JobTestBase {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View rowAt(ListView list, int position) {
        // The supplier gives null until the list has more than position children, so waitFor keeps
        // asking until that row exists. getChildAt takes a child index, which matches the adapter
        // position only while the list's first row is at the top.
        return waitFor("row " + position, () -> list.getChildCount() > position ? list.getChildAt(position) : null);
    }

    @Test
    public void followFromTheRankings() {
        logIn();
        MemberRankAcitivity experts = open(MemberRankAcitivity.class);
        ListView expertList = (ListView) experts.findViewById(R.id.member_rank_listview);
        View second = rowAt(expertList, 1);
        assertEquals("老周", text(second, R.id.member_rank_name));
        assertEquals("经验 3100", text(second, R.id.member_rank_exp));
        second.findViewById(R.id.member_rank_follow).performClick();
        StrategyDetailJobTest.toast("已关注");
        // The follow is checked on the row's data as well as the toast: after the click, the
        // adapter's item at position 1 reports relation "10".
        assertEquals("10", ((UserLoginVo) expertList.getAdapter().getItem(1)).getRelation());

        SocialFollowerRankAcitivity followers = open(SocialFollowerRankAcitivity.class);
        ListView followerList = (ListView) followers.findViewById(R.id.social_follower_rank_listview);
        View zhou = rowAt(followerList, 1);
        assertEquals("粉丝 96", text(zhou, R.id.social_follower_list_item_strategy));
        // Position and id are both passed as 1 for the second row.
        followerList.performItemClick(zhou, 1, 1);
        SocialFollowerDetailActivity detail = follow(SocialFollowerDetailActivity.class);
        assertEquals("老周", text(detail.getWindow().getDecorView(), R.id.social_follower_detail_name));
        click(detail, R.id.social_follower_detail_add_attention);
        // The follow should take the count from 96 to 97, so the wait polls the detail screen's
        // count text rather than checking it once.
        waitFor("followed", () -> "粉丝 97".equals(text(detail.getWindow().getDecorView(), R.id.social_follower_detail_follower_count)));
        // After following, the detail screen shows its unfollow control.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.social_follower_detail_quit_attention).getVisibility());

        SocialActiveRankAcitivity active = open(SocialActiveRankAcitivity.class);
        // The active ranking is expected to hold 11 rows through its adapter.
        assertEquals(11, ((ListView) active.findViewById(R.id.social_active_rank_listview)).getAdapter().getCount());
    }
}
