/*
 * Opens the main screen through MainTabsJobTest.openMain, keeps the first fragment's view in the
 * static home field, and taps its shortcuts, banners and popup ad, checking each Intent that
 * nextStarted returns. The second test opens the in-app browser with the Intent a banner produced,
 * checks its loaded page, title and share data, then feeds an app-scheme link to its
 * WebViewClient. tapBanner and tapShortcut read home, so openHome must run first; after each test
 * the main screens are torn down through MainTabsJobTest's shared list.
 */
package com.syrizo.kkshop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.SearchResultActivity;
import com.syrizo.kkshop.activity.crzay.CrazyIndexActivity;
import com.syrizo.kkshop.activity.store.ExperenceStoreListActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.fragment.CategoryFragmentl;
import com.syrizo.kkshop.model.ShareInfoVo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banners, shortcuts and the popup ad open native screens by their links, or the page in the in-app browser. */
public class PromotionLinkJobTest extends JobTestBase {

    @After
    public void closeMain() {
        MainTabsJobTest.closeMain();
    }

    /**
     * Set by openHome and read by the tap helpers; being static it always points at the home view
     * opened last.
     */
    private static View home;

    private static MainActivity openHome() {
        MainActivity main = MainTabsJobTest.openMain();
        // The first fragment in the manager is taken to be the home page.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        // Waiting for four shortcut children means the home data has arrived and been laid out
        // before anything is tapped.
        waitFor("the shortcuts", () -> ((LinearLayout) home.findViewById(R.id.index_nav_layout)).getChildCount() == 4);
        return main;
    }

    /** Taps the banner at this position, as the pager shows it. */
    private static Intent tapBanner(int position) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.index_banner_viewpager);
        // instantiateItem builds the page for that position through the pager's adapter, so any
        // banner can be tapped without scrolling the pager to it.
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        page.findViewById(R.id.ads_view).performClick();
        return nextStarted();
    }

    private static void tapShortcut(int position) {
        ((LinearLayout) home.findViewById(R.id.index_nav_layout)).getChildAt(position).performClick();
        // The 300 ms run lets the click's handlers and any request answer on the main looper
        // before the result is checked.
        run(300);
    }

    @Test
    public void linksOpenTheirNativeScreens() {
        MainActivity main = openHome();
        tapShortcut(0);
        assertTrue("the category tab", main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CategoryFragmentl && f.isVisible()));
        // The popup ad is the first shown dialog that holds an ads_img view; waitFor keeps polling
        // while the stream yields null.
        View ad = waitFor("the popup ad", () -> ShadowDialog.getShownDialogs().stream()
                .<View>map(dialog -> dialog.findViewById(R.id.ads_img)).filter(image -> image != null).findFirst().orElse(null));
        // Tapping the ad while logged out gives the login toast and starts the login screen
        // instead of the coupons.
        ad.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("the coupons need a login", LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Banner 0 links to goods 101, carried as the good_id extra; banner 2 links to a search,
        // carried as keyword.
        Intent goods = tapBanner(0);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("good_id"));
        Intent search = tapBanner(2);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("零食", search.getStringExtra("keyword"));

        tapShortcut(1);
        assertEquals(CrazyIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Shortcut 3 opens the store list with is_goto_experence set true; shortcut 2 is not
        // tapped.
        tapShortcut(3);
        Intent stores = nextStarted();
        assertEquals(ExperenceStoreListActivity.class.getName(), stores.getComponent().getClassName());
        assertTrue(stores.getBooleanExtra("is_goto_experence", false));
    }

    @Test
    public void aWebPageOpensInTheBrowserWhichHandsAppLinksBack() {
        openHome();
        Intent page = tapBanner(3);
        assertEquals(AdsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("canshare", false));

        // The browser is opened with the very Intent the banner started, so its extras, canshare
        // among them, reach it unchanged.
        AdsActivity browser = open(AdsActivity.class, page);
        WebView web = (WebView) browser.findViewById(R.id.home_ads_activity);
        assertEquals("http://m.mall.example/topic/spring.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("春季专题", ((TextView) browser.findViewById(R.id.home_ads_title)).getText().toString());
        click(browser, R.id.share1);
        ShareInfoVo share = (ShareInfoVo) nextStarted().getSerializableExtra("share");
        assertEquals("春季专题：护肤好物", share.getTitle());
        assertEquals("http://m.mall.example/topic/spring.html?share=1", share.getShareUrl());

        // Calling shouldOverrideUrlLoading directly with a kkapp-scheme link checks that the
        // client starts the named native screen and finishes the browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kkapp://kk.app/openwith?name=gotoCrazyActivity");
        assertEquals(CrazyIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }
}
