/*
 * Covers the search flow from the keyword screen to the results screen and back. A typed keyword
 * starts the results screen, whose note, goods and user adapters are filled from the server.
 * Tapping a user's follow icon updates that user's relation. The keyword stays in the history list
 * until a long-press delete removes it, and a later search screen still shows it gone. Two further
 * cases check that a new search restarts goods paging from page one and that a follow answered
 * after a new search leaves the user list empty.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.category.SearchResultUserVo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;

/** A keyword typed on the search screen shows notes, goods and users; a user can be followed; history can be deleted. */
public class SearchJobTest extends JobTestBase {

    /** The search screen as the home tab's search bar opens it. */
    private static SearchActivity openSearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("flag", 0);
        SearchActivity search = open(SearchActivity.class, intent);
        // The screen counts as ready once both hot keywords from the server have been added to
        // their container.
        waitFor("the hot keywords", () -> ((LinearLayout) search.findViewById(R.id.search_hot_container)).getChildCount() == 2);
        return search;
    }

    @Test
    public void searchShowsThreePagesFollowsAUserAndForgetsTheKeyword() {
        logIn();
        SearchActivity search = openSearch();
        type(search, R.id.search_editext, "面膜");
        click(search, R.id.search_textview);
        Intent results = nextStarted();
        assertEquals("面膜", results.getStringExtra("keyword"));

        SearchResultActivity result = open(SearchResultActivity.class, results);
        waitFor("the results", () -> result.userAdapter != null);
        // The pager starts on item 1, the goods page.
        assertEquals("goods first", 1, ((ViewPager) result.findViewById(R.id.search_viewpager)).getCurrentItem());
        assertEquals(1, result.noteAdapter.getCount());
        // Goods adapters count rows of two goods each, so two goods give a count of 1.
        assertEquals("two goods in one row", 1, result.goodsAdapter.getCount());
        assertEquals(2, result.userAdapter.getCount());

        click(result, R.id.search_result_user);
        // The row is built straight from the adapter, so its follow icon can be clicked without
        // laying out the list.
        View row = result.userAdapter.getView(0, null, null);
        row.findViewById(R.id.search_right_attention_imageview).performClick();
        waitFor("the follow", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // After the follow, the first user's relation is 10.
        assertEquals("10", ((SearchResultUserVo) result.userAdapter.getItem(0)).getRelation());

        SearchActivity again = openSearch();
        ListView history = (ListView) again.findViewById(R.id.search_history_listview);
        assertEquals(1, history.getAdapter().getCount());
        // The long-click listener is invoked directly on the first history row; it opens a dialog
        // whose confirm button performs the delete.
        history.getOnItemLongClickListener().onItemLongClick(history, history.getChildAt(0), 0, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_empty_layout).getVisibility());
        // A fresh search screen reloads its history, so zero here shows the delete was stored and
        // not just dropped from the adapter.
        assertEquals(0, openSearch().historyList.size());
    }

    private static SearchResultActivity openResults(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", keyword);
        SearchResultActivity result = open(SearchResultActivity.class, intent);
        waitFor("the results", () -> result.userAdapter != null);
        return result;
    }

    @Test
    public void aNewSearchPagesFromItsFirstPage() {
        SearchResultActivity result = openResults("面膜");
        // onLoadMore fetches the next goods page, which adds a second row.
        result.onLoadMore();
        waitFor("the goods' second page", () -> result.goodsAdapter.getCount() == 2);

        // Searching again must reset paging: the goods drop back to one row, and the next
        // load-more must ask the server for page 2 again rather than page 3.
        click(result, R.id.search_result_activity_search_textview);
        waitFor("the new search", () -> result.goodsAdapter.getCount() == 1);
        result.onLoadMore();
        waitFor("the goods' second page again", () -> result.goodsAdapter.getCount() == 2);
        assertEquals("2", String.valueOf(ShopServer.lastParams("Search.Search_getGoodsList").get("page")));
    }

    @Test
    public void aFollowAnsweredAfterANewSearchLeavesItsList() {
        logIn();
        SearchResultActivity result = openResults("面膜");
        // The row view is taken while it still belongs to the old keyword's users.
        View row = result.userAdapter.getView(0, null, null);
        type(result, R.id.search_result_editext, "口红");
        run(210);
        result.findViewById(R.id.search_result_activity_search_textview).performClick();
        row.findViewById(R.id.search_right_attention_imageview).performClick(); // before the results are back
        waitFor("the follow", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // The follow answer arrives after the new search has cleared the users, and the list must
        // stay empty.
        assertEquals("no users for the new keyword", 0, result.userAdapter.getCount());
    }
}
