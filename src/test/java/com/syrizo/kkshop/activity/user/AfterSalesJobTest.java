/*
 * Drives after-sales from an order's detail screen into its customer-service list of goods. One
 * test applies for an exchange: choose the kind, keep the quantity, describe the fault, upload a
 * proof photo, then confirm the return address and commit; the committing screen's result is
 * handed back so the form closes. The other follows existing requests: a return that waits for the
 * goods gets a tracking number, and an exchange already resent is confirmed. Proof photo ids live
 * in the static AppConfig.proofPictureIds, shared across screens and tests.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.syrizo.kkshop.activity.user.OrderDetailJobTest.detailOf;
import static com.syrizo.kkshop.activity.user.OrderDetailJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales: apply for a return or exchange with a photo, then follow the request, send the goods back and confirm. */
public class AfterSalesJobTest extends JobTestBase {

    /**
     * Builds a fresh row from the adapter rather than reading the one on screen; the header count
     * is added so index counts data rows only, and taps on the row reach whatever listeners
     * getView set on it.
     */
    private static View row(Activity activity, int listId, int index) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    /**
     * Opens the detail of the order that detailOf(2) gives, checks that its return button is
     * shown, and waits until the service screen shows that order's number, so callers get a loaded
     * list.
     */
    private static CustomerServiceActivity customerService() {
        GoodsConfirmActivity detail = detailOf(2);
        assertTrue(detail.findViewById(R.id.return_change_goods).isShown());
        click(detail, R.id.return_change_goods);
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        waitFor("the order's goods", () -> text(service, R.id.ordertickets).equals("KK20240220003"));
        return service;
    }

    @Test
    public void exchangeIsAppliedForWithAPhoto() throws IOException {
        // The field is static and keeps its value from earlier tests, so it is cleared first;
        // otherwise the wait for a non-empty value after the upload would pass at once.
        AppConfig.proofPictureIds = ""; // a new start of the app
        logIn();
        CustomerServiceActivity service = customerService();
        View first = row(service, R.id.goods_list, 0);
        assertEquals("日本保温杯 480ml", ((TextView) first.findViewById(R.id.return_goods_item_goods_name)).getText().toString());
        first.findViewById(R.id.return_goods_item__apply_custom).performClick();
        ApplayCustomServiceActivity apply = follow(ApplayCustomServiceActivity.class);
        waitFor("the goods", () -> text(apply, R.id.apply_customservice_goods_name).equals("日本保温杯 480ml"));

        click(apply, R.id.apply_customservice_checkbox02);
        click(apply, R.id.apply_customservice_plux);
        assertEquals("no more than was bought", "1", text(apply, R.id.edit_query));
        type(apply, R.id.apply_customservice_edittext, "杯盖漏水");
        run(200);
        click(apply, R.id.apply_customservice_imageview01);
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)).performClick();
        ShadowActivity shadow = shadowOf(apply);
        pickAndCropPhoto(shadow);
        waitFor("the photo uploaded", () -> !AppConfig.proofPictureIds.isEmpty());
        assertTrue(apply.findViewById(R.id.apply_customservice_imageview02).isShown());
        // getNextStartedActivity removes each intent it returns, so the loop ends with the queue
        // empty and later checks see only screens started from here on.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the gallery and the cropper were the screens started on the way
        }

        run(250); // the screen takes one tap per 200 ms
        click(apply, R.id.apply_customservice_next_button);
        ReturnGoodsStyleActivity style = follow(ReturnGoodsStyleActivity.class);
        assertEquals("上海市 浦东新区", text(style, R.id.return_goods_style_select));
        assertEquals("小柯", text(style, R.id.return_goods_style_username));
        click(style, R.id.return_goods_Style_commit_button);
        waitFor("the application sent", style::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(style).getResultCode());
        // The form started the style screen for a result; passing that screen's result back with
        // the same intent is what makes the form finish.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(style).getResultIntent());
        assertTrue("back to the list of the order's goods", apply.isFinishing());
    }

    @Test
    public void requestIsFollowedSentBackAndConfirmed() {
        logIn();
        CustomerServiceActivity service = customerService();
        row(service, R.id.goods_list, 1).findViewById(R.id.return_goods_item__apply_custom_check).performClick();
        ReturnStatusDetailActivity status = follow(ReturnStatusDetailActivity.class);
        waitFor("the request's status", () -> text(status, R.id.verify).equals("同意退货，请寄回商品并填写物流单号"));
        // The second step of the status list holds the send-back button for this return.
        View step = row(status, R.id.verify_status, 1);
        assertEquals("寄回商品", ((Button) step.findViewById(R.id.sendback)).getText().toString());
        step.findViewById(R.id.sendback).performClick();
        run(100);
        // The dialog's userphone field is where the tracking number goes.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.userphone)).setText("SF2233445566");
        dialog.findViewById(R.id.commit).performClick();
        waitFor("the shipment sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful commit the dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(service, R.id.goods_list, 2).findViewById(R.id.return_goods_item__apply_custom_check).performClick();
        ReturnStatusDetailActivity exchange = follow(ReturnStatusDetailActivity.class);
        waitFor("the exchange's status", () -> text(exchange, R.id.verify).equals("已为您补发新品"));
        // For the resent exchange, the third step's button is the confirm-receipt one, under the
        // same sendback id.
        Button confirm = (Button) row(exchange, R.id.verify_status, 2).findViewById(R.id.sendback);
        assertEquals("确认收货", confirm.getText().toString());
        confirm.performClick();
        waitFor("the exchange confirmed", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
