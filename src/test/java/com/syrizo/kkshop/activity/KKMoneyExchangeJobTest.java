/*
 * Walks a logged-in user through exchanging K-coins for a product. The path runs through the
 * K-coin shop's grid, the goods detail in its coin mode, the order confirmation with its address
 * and shipping choice, and the submit. Each screen is opened from the intent the previous one
 * started, so extras such as the goods id and the enough-coins flag carry the flow forward. The
 * final check is that the balance drops from 1280 to 780 after a 500-coin price.
 */
package com.syrizo.kkshop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.kshop.KShopIndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the K-coin shop a product is exchanged for K-coins: address, shipping, submit. */
public class KKMoneyExchangeJobTest extends JobTestBase {

    /**
     * Reads a TextView's current text as a String; the cast fails if the id names another view
     * type.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the grid cell of the K-coin shop that shows the given goods name. */
    static void tapGoods(ListView list, String name) {
        // A ListView only has children after a layout pass, so each poll first measures and lays
        // the list out at a fixed 480 by 2000 pixels and then scans the rows. The poll ends true
        // only once a matching row's cell has accepted the click.
        waitFor("the goods " + name, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView left = (TextView) list.getChildAt(i).findViewById(R.id.kshop_item_name);
                // Only the kshop_item_name view is compared, and the click goes to the row's left
                // layout, so the name must be the one shown in that cell.
                if (left != null && name.contentEquals(left.getText())) {
                    return list.getChildAt(i).findViewById(R.id.kshop_item_left_linearlayout).performClick();
                }
            }
            return false;
        });
    }

    @Test
    public void exchangeCoinsForAProduct() {
        logIn();
        KShopIndexActivity shop = open(KShopIndexActivity.class);
        assertEquals("我的K币：1280", text(shop, R.id.kshop_index_balance));
        tapGoods((ListView) shop.findViewById(R.id.kshop_index_listview), "KK定制帆布袋");
        Intent goods = nextStarted();
        assertEquals("401", goods.getStringExtra("good_id"));
        // The flag reads 1 because the 1280 balance covers the 500-coin price; 0 is only the
        // default for an absent extra.
        assertEquals(1, goods.getIntExtra("is_kk_money_enough", 0));

        GoodsDetailActivity detail = open(GoodsDetailActivity.class, goods);
        waitFor("the K-coin price", () -> "500".equals(text(detail, R.id.goods_detail_kk_money_value)));
        // In coin mode the exchange panel is shown and the ordinary bottom buy bar is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.goods_detail_kk_money_more_relativelayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.goods_detail_bottom_linearlayout).getVisibility());
        click(detail, R.id.goods_detail_kk_money_exchange);
        KKMoneyOrderConfirmActivity confirm = follow(KKMoneyOrderConfirmActivity.class);

        waitFor("the order", () -> "实付款: 500 K币".equals(text(confirm, R.id.kk_goods_detail_value)));
        assertEquals("小柯", text(confirm, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文三路 90 号", text(confirm, R.id.tv_add));
        assertEquals("KK定制帆布袋", text(confirm, R.id.goodscoments));
        assertEquals("顺丰速运", text(confirm, R.id.tv_ship));

        click(confirm, R.id.rl_ship);
        // The shipping picker is a list AlertDialog: item 1 is chosen, then the positive button
        // confirms it. run(100) lets the screen update before the shipping name and the shippingId
        // field, now 2, are checked.
        AlertDialog shipping = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(shipping).clickOnItem(1);
        shipping.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals("中通快递", text(confirm, R.id.tv_ship));
        assertEquals("2", confirm.shippingId);

        run(200);
        click(confirm, R.id.kk_goods_detail_commit);
        waitFor("the order submitted", confirm::isFinishing);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        // 1280 minus the 500-coin price leaves 780 on the logged-in user held by the application.
        assertEquals("the coins are spent", "780", KKshopApplication.getInstance().getLoginUser().getIntegral());
    }
}
