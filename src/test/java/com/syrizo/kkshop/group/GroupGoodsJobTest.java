/*
 * Opens the group-buy product screen with a stock id and an activity id in its intent, waits for
 * the detail to load, and checks the price, group size, saving and the open group's details. It
 * then visits the articles tab and tries to join while logged out, which opens login. After
 * logging in it joins through the popup offer, and checks that checkout receives a group order for
 * that stock and group while the product screen finishes.
 */
package com.syrizo.kkshop.group;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.GoodsArticleListActivity;
import com.syrizo.kkshop.activity.GoodsArticleListJobTest;
import com.syrizo.kkshop.activity.user.ComfirmOrderActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.user.CartGood;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group-buy product shows its price, open groups and articles; the user joins a group and goes to checkout. */
public class GroupGoodsJobTest extends JobTestBase {

    /**
     * Reads a TextView's text under the given root; GroupOrderCompleteJobTest reuses it too.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void joinAnOpenGroup() {
        // as AdsActivity opens a group link (…-510201_61.html)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupGoodsDetailActivity.class);
        intent.putExtra("stock_id", "510201");
        intent.putExtra("active_id", "61");
        GroupGoodsDetailActivity detail = open(GroupGoodsDetailActivity.class, intent);
        // waitFor polls the screen's goodsDetail field until it is non-null, and the page is read
        // only after that.
        waitFor("the group goods", () -> detail.goodsDetail);
        // The decor view is the window's root, so text lookups search the whole page.
        View page = detail.getWindow().getDecorView();
        assertEquals("¥199.00", text(page, R.id.tv_groupprice));
        assertEquals("三人团", text(page, R.id.tv_partcount));
        assertEquals("节省了¥39.00", text(page, R.id.tv_saveprice));
        assertEquals("阿兰", text(page, R.id.tv_group_name));
        assertEquals("还差2人", text(page, R.id.tv_person_num));

        // its articles tab lists the articles, and "watch more" opens them all
        click(detail, R.id.goods_detail_article_tab);
        // GoodsArticleListJobTest.clickRow finds the row by title in the article list and clicks
        // it; the started intent carries that article's id.
        GoodsArticleListJobTest.clickRow((ListView) detail.findViewById(R.id.goods_detail_comments_listview), "一周带饭的保温杯测评");
        assertEquals("202", nextStarted().getStringExtra("id"));
        assertEquals("查看更多攻略", text(page, R.id.goods_detail_watch_more));
        click(detail, R.id.goods_detail_watch_more);
        assertEquals(GoodsArticleListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The first join tap is made logged out and must lead to login; logIn follows before
        // tapping again.
        click(detail, R.id.ll_immediate_startgroup);
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn();

        run(200);
        click(detail, R.id.ll_immediate_startgroup);
        // The join tap opens a popup, found through the application shadow as the most recent
        // popup window.
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("还差2人成团", text(offer.getContentView(), R.id.tv_recommend_count));
        offer.getContentView().findViewById(R.id.tv_goto_group).performClick();

        Intent checkout = nextStarted();
        assertEquals(ComfirmOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getBooleanExtra("is_group", false));
        // Checkout gets a CartGood whose first GoodVo is the joined item: the same stock id as the
        // intent and group id 9001.
        GoodVo joined = ((CartGood) checkout.getSerializableExtra("good")).getGoods().get(0);
        assertEquals(510201, joined.getStock_id());
        assertEquals("9001", joined.getGroupbuy_group_id());
        // The product screen finishes itself once it hands off to checkout.
        assertTrue(detail.isFinishing());
    }
}
