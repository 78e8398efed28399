/*
 * Walks the address screens end to end: each test logs in, opens a screen, waits for its data,
 * then taps real views and checks labels, toasts and the activities' fields. A screen started for
 * a result is opened from the very intent its caller fired. When it finishes, its result code and
 * intent are handed back with answer, so every hop (address list to add form, form to area picker,
 * gallery and cropper, then back again) runs in the order the app would see it. Private state is
 * read by reflection only where no view shows it.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.user.UserAddressVo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses are listed, added with the area picked level by level, the ID number checked and its photo uploaded. */
public class AddressJobTest extends JobTestBase {

    /**
     * Reads a label as a string; the cast fails the test with a ClassCastException if the id names
     * a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands a result back to the screen that started the given intent for it. */
    private static void answer(Activity caller, Intent started, int resultCode, Intent data) {
        // started must be the intent the caller fired so the shadow can match it to the caller's
        // request; the run that follows gives the caller's result handling time to finish before
        // the test reads its views.
        shadowOf(caller).receiveResult(started, resultCode, data);
        run(200);
    }

    @Test
    public void addAnAddressWithAreaIdNumberAndPhoto() throws IOException {
        logIn();
        click(open(SettingActivity.class), R.id.setting_address);
        AddressManagerActivity manager = follow(AddressManagerActivity.class);
        // waitFor hands back what its supplier returns, as its other uses show, and here the
        // supplier is the list itself, so the wait ends once addressList is set.
        waitFor("the addresses", () -> manager.addressList);
        assertEquals("柯小", text(manager, R.id.default_username));
        // One address exists before the add; the count rises to two once the new one is handed
        // back.
        assertEquals(1, manager.addressList.size());

        click(manager, R.id.add_address);
        // The intent is kept so the add screen's result can be handed back to the manager at the
        // end.
        Intent adding = nextStarted();
        AddAddressActivity add = open(AddAddressActivity.class, adding);
        type(add, R.id.add_address_username, "柯三");
        type(add, R.id.add_address_telephone, "13700137000");
        type(add, R.id.add_address_address, "文一西路 998 号");

        click(add, R.id.select_area_relativelayout);
        Intent picking = nextStarted();
        SelectAreaActivity area = open(SelectAreaActivity.class, picking);
        ListView areas = (ListView) area.findViewById(R.id.choose_area_listview);
        // The picker shows one level at a time and reloads its list after each tap; waiting for
        // the expected name in the first row keeps a tap from landing on the previous level's row.
        for (String name : new String[] {"浙江省", "杭州市", "西湖区"}) {
            waitFor(name, () -> areas.getChildCount() > 0 && name.equals(
                    ((TextView) areas.getChildAt(0).findViewById(R.id.choose_area_item_textview)).getText().toString()));
            areas.performItemClick(areas.getChildAt(0), 0, 0);
        }
        // After the third level the picker finishes itself; its result code and intent are then
        // passed back to the form by hand.
        waitFor("the last level", area::isFinishing);
        answer(add, picking, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // Each picked name is followed by a space, which is why the label ends with one.
        assertEquals("浙江省 杭州市 西湖区 ", text(add, R.id.select_area_value));

        // The two numbers differ only in their last character: this one is refused by the form
        // itself, so its toast is checked right away with no wait.
        type(add, R.id.add_address_id_card_number, "330106198805120024");
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_address_id_card_number, "330106198805120023");
        // The accepted number goes on to the server's check, so this toast arrives later and is
        // waited for.
        waitFor("the server's check", () -> "身份证信息已验证".equals(ShadowToast.getTextOfLatestToast()));

        click(add, R.id.add_address_picture01);
        // Tapping the first photo slot opens a chooser dialog; the option whose text is
        // R.string.pic starts the pick intent checked next.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.pic));
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The file is never written; only its Uri goes back as the gallery's data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.jpg");
        answer(add, gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextStarted();
        // The crop intent names in EXTRA_OUTPUT where the image should land; the test writes a 64
        // by 40 JPEG at that path before answering, so the form has an image to upload.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data comes back with the crop result; the form goes by the output path it chose.
        answer(add, crop, Activity.RESULT_OK, null);
        // The form's private address field holds what was entered; the upload sets its front-photo
        // id, and the wait ends once that getter returns a value.
        UserAddressVo entered = ReflectionHelpers.getField(add, "address");
        waitFor("the photo's upload", entered::getShip_idcard_positive_id);

        click(add, R.id.add_address_button);
        waitFor("the address to be saved", add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The add screen's result is handed to the manager with the intent kept earlier; the
        // manager then lists the new entry and puts it in its own result under userAddressVo.
        answer(manager, adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(2, manager.addressList.size());
        assertEquals("柯三", ((UserAddressVo) shadowOf(manager).getResultIntent().getSerializableExtra("userAddressVo")).getShip_name());
    }

    @Test
    public void aTappedAddressBecomesTheDefaultAndADeletedOneGoes() {
        logIn();
        // With the extra tag set to 2, tapping a row's address area makes it the default; in the
        // order flow below the same tap instead returns the address and closes the list.
        AddressManagerActivity manager = open(AddressManagerActivity.class, new Intent().putExtra("tag", 2)
                .setClass(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        waitFor("the addresses", () -> manager.addressList);
        ListView list = (ListView) manager.findViewById(R.id.address_listview);
        list.getChildAt(1).findViewById(R.id.rl_adds).performClick();
        waitFor("the new default", () -> "柯大".equals(text(manager, R.id.default_username)));
        assertEquals("设置默认地址成功", ShadowToast.getTextOfLatestToast());

        // After the default changes, the former default moves into the second row, so the test
        // checks it there before deleting it.
        run(100);
        assertEquals("柯小", ((TextView) list.getChildAt(1).findViewById(R.id.address_item_name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.address_item_delete_address).performClick();
        // Deletion is asked for in a dialog; only after its confirm button is tapped does the
        // address go and addressList become empty.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the deletion", () -> manager.addressList.isEmpty());
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderTakesTheAddressPickedInSelectionMode() {
        logIn();
        ShopingCartActivity cart = open(ShopingCartActivity.class);
        ((ExpandableListView) cart.findViewById(R.id.cartlist)).getChildAt(1).findViewById(R.id.btn).performClick();
        ComfirmOrderActivity confirm = follow(ComfirmOrderActivity.class);
        waitFor("the order", () -> confirm.confirmOrder);
        confirm.headView.findViewById(R.id.ll_add).performClick();
        Intent choosing = nextStarted();
        // Opened from the confirm screen's intent, the manager is in selection mode: the tap
        // finishes it at once, without a wait, and its result fills the order's address header.
        AddressManagerActivity manager = open(AddressManagerActivity.class, choosing);
        waitFor("the addresses", () -> manager.addressList);
        ((ListView) manager.findViewById(R.id.address_listview)).getChildAt(1).findViewById(R.id.rl_adds).performClick();
        assertTrue(manager.isFinishing());
        answer(confirm, choosing, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("柯大", ((TextView) confirm.headView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海市 浦东新区 世纪大道 100 号", ((TextView) confirm.headView.findViewById(R.id.tv_add)).getText().toString());
    }
}
