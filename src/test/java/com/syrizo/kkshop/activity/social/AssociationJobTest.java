/*
 * Tests a tag's page and its member ranking, with the tag opened by id through an intent built the
 * way the app's tag link builds it. The first test logs in, follows the tag and likes an article,
 * then opens the ranking, follows a member and opens that member's profile. Success is read from
 * the latest toast through StrategyDetailJobTest.toastText. The second test opens a tag that has
 * members but no articles. The third opens two association screens and closes one of them.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.model.user.UserLoginVo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tag's page (members, articles), follow it and like an article; its member ranking, follow a member. */
public class AssociationJobTest extends JobTestBase {

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void tagPageAndItsRanking() {
        logIn();
        // as AppUtils2.openTag opens a tag of type 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssocitaionListActivity.class);
        // The id goes in as a String; tag 3 has three members in its strip.
        intent.putExtra("id", "3");
        AssocitaionListActivity tag = open(AssocitaionListActivity.class, intent);
        waitFor("the tag", () -> "美妆".equals(text(tag.findViewById(R.id.association_list_title_textview))));
        assertEquals(3, ((ViewGroup) tag.findViewById(R.id.association_list_add_linearlayout)).getChildCount());

        click(tag, R.id.association_list_activity_top_linearlayout);
        assertEquals("护肤和彩妆的真实体验", text(tag.findViewById(R.id.tv_describe)));
        run(200);
        // run(200) separates this click from the previous one on the same screen.
        click(tag, R.id.association_list_add_attention);
        waitFor("followed", () -> "已关注".equals(StrategyDetailJobTest.toastText()));
        assertEquals("已关注", text(tag.findViewById(R.id.association_list_add_attention)));

        GridView articles = (GridView) tag.findViewById(R.id.association_list_gridview);
        View first = waitFor("the articles", () -> articles.getChildAt(0));
        assertEquals("敏感肌的换季护肤清单", text(first.findViewById(R.id.attention_item_name)));
        first.findViewById(R.id.ll_like).performClick();
        // The supplier reads the first grid child afresh on every check, so a row view rebuilt
        // after the like is still seen.
        waitFor("the like", () -> "37".equals(text(articles.getChildAt(0).findViewById(R.id.tv_like))));

        run(200);
        click(tag, R.id.association_list_more);
        AssociationRankActivity rank = follow(AssociationRankActivity.class);
        assertEquals("美妆", text(rank.findViewById(R.id.social_rank_title_textview)));
        ListView members = (ListView) rank.findViewById(R.id.social_rank_listview);
        // Position 2 is the third row; the supplier returns null until at least three rows are
        // laid out.
        View second = waitFor("the members", () -> members.getChildCount() > 2 ? members.getChildAt(2) : null);
        assertEquals("老周", text(second.findViewById(R.id.socialtion_rank_list_item_name)));
        assertEquals("攻略 7", text(second.findViewById(R.id.socialtion_rank_list_item_strategy)));
        second.findViewById(R.id.iv_add).performClick();
        waitFor("the member followed", () -> "已关注".equals(StrategyDetailJobTest.toastText()));
        // The follow is also checked on the adapter's item itself, whose relation field has
        // changed.
        assertEquals("10", ((UserLoginVo) members.getAdapter().getItem(2)).getRelation());

        // Item click at position 2 with id 2 opens the profile of the same member that was
        // followed.
        members.performItemClick(second, 2, 2);
        Intent profile = nextStarted();
        assertEquals(TaUserCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10004", profile.getStringExtra("id"));
    }

    @Test
    public void aTagWithoutArticlesStillShowsItsMembers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssocitaionListActivity.class);
        intent.putExtra("id", "4");
        AssocitaionListActivity tag = open(AssocitaionListActivity.class, intent);
        ViewGroup members = (ViewGroup) tag.findViewById(R.id.association_list_add_linearlayout);
        // The wait is on the member strip because members still load when the tag has no articles.
        waitFor("the members", () -> members.getChildCount() == 1);
        assertEquals("露营", text(tag.findViewById(R.id.association_list_title_textview)));
        // A null rl_error means the empty article list did not swap an error layout into the page.
        assertNull("no error view", tag.findViewById(R.id.rl_error));
    }

    /** "My associations" and "create association" are plain screens that send nothing. */
    @Test
    public void associationStubScreensOpen() {
        assertNotNull(open(AssociationHomePageActivity.class).findViewById(R.id.association_index_list_view));
        CreateAssociationActivity create = open(CreateAssociationActivity.class);
        type(create, R.id.create_association_name_editext, "咖啡同好");
        click(create, R.id.create_associaton_back_imageview);
        // The back button finishes the activity even after a name has been typed.
        assertTrue(create.isFinishing());
    }
}
