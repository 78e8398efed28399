/*
 * Checks the order confirmation screen. The cart's second group settles into an order that shows
 * the default address, a coupon and a total, and the total follows the shipping choice. Submitting
 * opens payment with the created order's number. An order from a cross-border warehouse is built
 * directly from JSON and is refused at submit while its ID photos are empty.
 */
package com.syrizo.kkshop.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settling a warehouse shows the order with address, coupon and shipping; totals follow the choices; submitting opens payment. */
public class ConfirmOrderJobTest extends JobTestBase {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void settleChooseShippingAndSubmit() {
        logIn();
        ShopingCartActivity cart = open(ShopingCartActivity.class);
        ((ExpandableListView) cart.findViewById(R.id.cartlist)).getChildAt(1).findViewById(R.id.btn).performClick();
        ComfirmOrderActivity confirm = follow(ComfirmOrderActivity.class);
        TextView toPay = (TextView) confirm.findViewById(R.id.tv_topay);
        // The total is waited for because the coupon is counted after the order loads, giving
        // 49.00 once the 10.00 is taken off.
        waitFor("the coupon to be counted", () -> "实付款：¥49.00".equals(text(toPay)));
        assertEquals("柯小", text((TextView) confirm.headView.findViewById(R.id.tv_name)));
        assertEquals("满50减10", text(confirm.couponView));
        assertEquals("-¥10.00", text((TextView) confirm.footView.findViewById(R.id.tv_couponstr_num)));

        confirm.footView.findViewById(R.id.rl_ship).performClick();
        AlertDialog shipping = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the second shipping option adds ¥12.00 freight: 49.00 + 12.00 = 61.00.
        shadowOf(shipping).clickOnItem(1);
        waitFor("the freight", () -> "实付款：¥61.00".equals(text(toPay)));
        assertEquals("顺丰速运", text(confirm.shipView));
        assertEquals("¥12.00", text((TextView) confirm.footView.findViewById(R.id.tv_freight_num)));

        click(confirm, R.id.tv_comfirm);
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("KK201703150001", ((CreatOrderRsultVo) pay.getSerializableExtra("vo")).getOrder_no());
        assertEquals(1, pay.getIntExtra("type", -1));
    }

    @Test
    public void crossBorderGoodsNeedTheIdCardPhotos() throws Exception {
        logIn();
        // A cart group for supplier 3 with one checked item of goods 104 is built from JSON and
        // passed in as good, so the cart screen is skipped.
        CartGood direct = new CartGood(new JSONObject("{\"supplier_id\":3,\"supplier_name\":\"香港直邮仓\","
                + "\"goods\":[{\"id\":104,\"stock_id\":5104,\"qty\":1,\"is_check\":1}]}"));
        ComfirmOrderActivity confirm = open(ComfirmOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComfirmOrderActivity.class).putExtra("good", direct));
        waitFor("the order", () -> confirm.confirmOrder);
        click(confirm, R.id.tv_comfirm);
        assertEquals("收货人身份证正面不能为空!", ShadowToast.getTextOfLatestToast());
        // The submit stops at the toast: no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
