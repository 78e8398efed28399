/*
 * Opens a product's detail with a good_id extra and waits until goodsDetail is set, then clicks
 * its buttons and checks shown texts, toasts, started Intents and what ShopServer received.
 * toastAfter waits 200 ms before each action and clears old toasts, so the screen's 200 ms click
 * guard does not drop the click and an earlier toast is not read as the answer. logIn is called
 * where an action needs a user; one test stops the server to make the like fail and starts it
 * again in finally so later tests still have it.
 */
package com.syrizo.kkshop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.GoodsEvaluateActivity;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.ShopingCartActivity;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product's detail: quantity drawer, add to cart, like, favourite, share, and the arrival notice when sold out. */
public class GoodsDetailJobTest extends JobTestBase {

    /** Opens the detail as the goods grids do (adapter2.GoodsClickListener) and waits for it to load. */
    static GoodsDetailActivity openGoods(String id) {
        // Set here because the activity is opened directly, without going through MainActivity.
        AppConfig.pageIndex = AppUtils.getScreenWidth(RuntimeEnvironment.getApplication()); // as MainActivity sets it at the start
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("good_id", id);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        // goodsDetail is the waitFor value, so the wait ends as soon as it is non-null.
        waitFor("the detail", () -> detail.goodsDetail);
        return detail;
    }

    static String text(GoodsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The toast that an action shows; the screen takes one click in 200 ms, so it waits that long first. */
    static String toastAfter(Runnable action) {
        run(200);
        // Reset before the action so the wait can only return a toast this action showed.
        ShadowToast.reset();
        action.run();
        return waitFor("a toast", ShadowToast::getTextOfLatestToast);
    }

    /**
     * java.util.Timer names its thread "Timer-" plus a number, so this counts live Timer threads.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void buyLikeCollectAndShare() {
        // Taken before opening, so Timer threads left by earlier tests are already in the count
        // and only new ones change it.
        long timers = timerThreads();
        GoodsDetailActivity detail = openGoods("101");
        assertEquals("the page's scroll container starts no thread until it scrolls", timers, timerThreads());
        assertEquals("韩国保湿面膜 10 片装", text(detail, R.id.goods_detail_name));
        assertEquals("99.00", text(detail, R.id.goods_detail_kk_price_value));
        assertEquals("5 评论", text(detail, R.id.goods_detail_comments_count));

        // not logged in: the cart asks for the login first
        assertEquals("请先登录", toastAfter(() -> click(detail, R.id.goods_detail_add_cart)));
        // The logged-out click starts the login screen; logIn then sets the user for the clicks
        // that follow.
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn();

        // Opens the drawer; one tap on plus shows 2, so the quantity starts at 1.
        click(detail, R.id.goods_detail_selected_spec);
        run(200);
        click(detail, R.id.goods_detail_right_draw_btnAdd);
        assertEquals("2", text(detail, R.id.goods_detail_right_draw_edtNmu));

        // the drawer's own buttons
        assertEquals("添加购物车成功", toastAfter(() -> click(detail, R.id.goods_detail_right_draw_add_cart)));
        // lastParams reads what the server last received for that API, so the quantity actually
        // sent is checked, not only the one shown.
        assertEquals("the chosen quantity", "2", String.valueOf(ShopServer.lastParams("ShoppingCart.ShoppingCart_add").get("qty")));
        assertEquals("3 购物车", text(detail, R.id.goods_detail_shopcart_count));
        assertEquals("点赞成功", toastAfter(() -> click(detail, R.id.goods_detail_right_draw_like)));
        assertEquals("13 赞", text(detail, R.id.goods_detail_like_count));
        click(detail, R.id.goods_detail_right_draw_comment);
        assertEquals(GoodsEvaluateActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A plain click not wrapped by toastAfter needs its own 200 ms to clear the previous
        // click's guard.
        run(200);
        click(detail, R.id.goods_detail_right_draw_look_cart);
        assertEquals(ShopingCartActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Two collect taps in a row toggle: the first adds the favourite, the second removes it.
        assertEquals("收藏成功", toastAfter(() -> click(detail, R.id.goods_detail_collect)));
        assertEquals("取消收藏成功", toastAfter(() -> click(detail, R.id.goods_detail_collect)));

        run(200);
        click(detail, R.id.goods_detail_share);
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("韩国保湿面膜 10 片装", ((ShareInfoVo) share.getSerializableExtra("share")).getTitle());
    }

    @Test
    public void addingThreeTakesThreeFromTheStock() {
        // Three taps' worth, 1 plus two adds, taken from 36 leaves 33 in the goods' stock field
        // after the add succeeds.
        GoodsDetailActivity detail = openGoods("101"); // 36 in stock
        logIn();
        click(detail, R.id.goods_detail_selected_spec);
        click(detail, R.id.goods_detail_right_draw_btnAdd);
        click(detail, R.id.goods_detail_right_draw_btnAdd);
        assertEquals("3", text(detail, R.id.goods_detail_right_draw_edtNmu));
        assertEquals("添加购物车成功", toastAfter(() -> click(detail, R.id.goods_detail_right_draw_add_cart)));
        assertEquals("the stock left after adding 3 of 36", "33", detail.goodsDetail.getGoods_store_num());
    }

    @Test
    public void aFailedLikeAfterAnAddLeavesTheCartCount() throws Exception {
        GoodsDetailActivity detail = openGoods("101");
        logIn();
        assertEquals("添加购物车成功", toastAfter(() -> click(detail, R.id.goods_detail_add_cart)));
        assertEquals("3", KKshopApplication.getAppInstance().getUserLoginVo().getCart_count());
        // With the server stopped the like gets no answer, which shows the server-error toast; the
        // cart count set by the earlier add must stay 3.
        ShopServer.stop(); // the like request gets no answer
        try {
            click(detail, R.id.goods_detail_selected_spec);
            assertEquals("服务器数据异常，请稍后再试", toastAfter(() -> click(detail, R.id.goods_detail_right_draw_like)));
        } finally {
            // Restarted in finally on the same port, so later tests have a server even when the
            // assertion above fails.
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        }
        assertEquals("the add was not undone", "3", KKshopApplication.getAppInstance().getUserLoginVo().getCart_count());
    }

    @Test
    public void soldOutGoodsTakeAnArrivalNotice() {
        logIn();
        GoodsDetailActivity detail = openGoods("104");
        View notice = detail.findViewById(R.id.tv_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // Sold-out goods show the notice link and an add-to-cart that cannot be clicked.
        assertTrue("sold out: no add to cart", !detail.findViewById(R.id.goods_detail_add_cart).isClickable());

        notice.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_notice)).setText("13900139000");
        // The confirm button is found by its label with button(), searching the dialog's whole
        // view tree.
        assertEquals("到货后将短信通知您", toastAfter(() -> button(dialog.getWindow().getDecorView(), "确定").performClick()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_subscribe_notice).getVisibility());
        assertEquals(View.GONE, notice.getVisibility());
    }

    /**
     * Depth-first: returns root if it is a Button with that label, else the first match among its
     * children in order, or null when none matches.
     */
    static Button button(View root, String label) {
        if (root instanceof Button && label.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
