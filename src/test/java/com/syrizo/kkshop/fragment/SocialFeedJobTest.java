/*
 * Exercises the main screen's Find tab. Logged in, it covers the followed feed, following a
 * recommended expert, the header shortcuts to rankings and associations, the square's like,
 * author, comments and article taps, and the camera and search icons. Logged out, it checks that
 * the tab opens on the square and that liking or choosing the followed feed asks for login. Rows
 * are found by title through StrategyDetailJobTest.row, and each tap's started intent is read with
 * nextStarted. Clicks on the tab are spaced by run(200).
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.activity.social.AssociationHomePageActivity;
import com.syrizo.kkshop.activity.social.ChoicePicActivity;
import com.syrizo.kkshop.activity.social.CommentActivity;
import com.syrizo.kkshop.activity.social.CreateAssociationActivity;
import com.syrizo.kkshop.activity.social.MemberRankAcitivity;
import com.syrizo.kkshop.activity.social.SocialActiveRankAcitivity;
import com.syrizo.kkshop.activity.social.SocialFollowerRankAcitivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailJobTest;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The Find tab: the followed feed with recommended experts to follow, the square, likes, and the ways on. */
public class SocialFeedJobTest extends JobTestBase {

    /** The row of a feed whose title reads the given text, scrolled to. */
    public static View row(ListView list, String title) {
        // Passes the title view id of feed rows, so any list whose rows use
        // me_fragment_left_picture_name can be searched by title.
        return StrategyDetailJobTest.row(list, R.id.me_fragment_left_picture_name, title);
    }

    /**
     * The id must name a TextView: a missing view throws NullPointerException and another view
     * type throws ClassCastException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void followedFeedSquareLikeAndFollow() {
        logIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_activity_vip_linearyout_outside);

        // following one author: their article, and experts recommended beside it
        row((ListView) main.findViewById(R.id.social_listview), "一周带饭的保温杯测评");
        ViewGroup experts = (ViewGroup) main.findViewById(R.id.recommend_expert_grid);
        assertEquals(2, experts.getChildCount());
        assertEquals("阿兰", text(experts.getChildAt(0), R.id.user_name));
        // Following goes through a request, so the button's text is polled until it shows the
        // followed label; the success toast is checked after that.
        experts.getChildAt(0).findViewById(R.id.add_attention).performClick();
        waitFor("followed", () -> "已关注".equals(text(experts.getChildAt(0), R.id.add_attention)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // the ways on from the followed feed's header: rankings and associations
        int[] entries = {R.id.social_header_follow_rank, R.id.social_header_action_rank, R.id.social_header_association_rank,
                R.id.social_header_my_association, R.id.social_header_create_association};
        Class<?>[] screens = {MemberRankAcitivity.class, SocialActiveRankAcitivity.class, SocialFollowerRankAcitivity.class,
                AssociationHomePageActivity.class, CreateAssociationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            run(200); // the Find tab takes one click in 200 ms
            click(main, entries[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        run(200);
        click(main, R.id.social_top_square_linearlayout);
        ListView square = (ListView) main.findViewById(R.id.square_listview);
        // Scrolls the square to that article and keeps its row view; the like, author, comments
        // and item taps below all reuse this view.
        View article = row(square, "敏感肌的换季护肤清单");
        article.findViewById(R.id.index_daren_comments_imageview).performClick();
        // The like count is shown in the view named for comments; after the like it is polled
        // until it reads 37.
        waitFor("the like", () -> "37".equals(text(article, R.id.index_daren_comments_textview)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        article.findViewById(R.id.index_daren_round_imageview).performClick();
        Intent author = nextStarted();
        assertEquals(TaUserCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("10002", author.getStringExtra("id"));
        article.findViewById(R.id.index_daren_look_imageview).performClick();
        Intent comments = nextStarted();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("201", comments.getStringExtra("articleId"));

        // The item position comes from getPositionForView on the same row, and the article id
        // "201" matches the one the comments screen received.
        square.performItemClick(article, square.getPositionForView(article), 0);
        Intent read = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("201", read.getStringExtra("id"));

        // Spaces the icon taps by 200 ms, as in the loop above.
        run(200);
        click(main, R.id.social_index_carmer_imageview);
        assertEquals(ChoicePicActivity.class.getName(), nextStarted().getComponent().getClassName());
        run(200);
        click(main, R.id.social_index_search_imageview);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheFindTabOpensOnTheSquare() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_activity_vip_linearyout_outside);
        ViewPager pager = (ViewPager) main.findViewById(R.id.find_viewpager);
        View article = row((ListView) main.findViewById(R.id.square_listview), "敏感肌的换季护肤清单");
        // Logged out, the pager starts on page 1, the square, rather than page 0.
        assertEquals(1, pager.getCurrentItem());

        article.findViewById(R.id.index_daren_comments_imageview).performClick();
        // Without a login, the like tap starts the login screen.
        assertEquals("a like asks for login", LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        run(200);
        click(main, R.id.social_top_attention_linearlayout);
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the login screen opens, the pager is still on the square.
        assertEquals(1, pager.getCurrentItem());
    }
}
