/*
 * Edits the profile from the Me tab's settings. The main activity is built directly, and the Me
 * tab is opened by clicking its layout. The test then follows into settings and the profile
 * screen. The nickname screen is started for a result, so the test opens its intent and hands the
 * result back with receiveResult. Gender uses a list dialog, the birthday a DatePickerDialog, and
 * the avatar a chooser followed by pickAndCropPhoto. Every change is awaited on the label or the
 * stored user data, with 200 ms between clicks on the profile screen.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From Settings, edit the profile: nickname, gender, birthday, and an avatar picked, cropped and uploaded. */
public class ModifyUserInfoJobTest extends JobTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editsNicknameGenderBirthdayAndAvatar() throws IOException {
        logIn();
        // setup takes the activity through its start, and 300 ms pass before its tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(300);
        click(main, R.id.main_activity_my_linearyout_outside);
        waitFor("the user centre", () -> KKshopApplication.getInstance().getUserCenterVo());
        click(main, R.id.me_setting);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.setting_modify);
        ModifyUserInfoActivity modify = follow(ModifyUserInfoActivity.class);
        assertEquals("小柯", text(modify, R.id.modify_name_value));
        assertEquals("女", text(modify, R.id.modify_sex_value));
        ShadowActivity shadow = shadowOf(modify);

        click(modify, R.id.modify_activity_name);
        // The name screen is only started for a result; the test opens it by hand and delivers its
        // result code and intent to the profile screen.
        Intent askName = shadow.getNextStartedActivityForResult().intent;
        ChooseNameActivity name = open(ChooseNameActivity.class, askName);
        type(name, R.id.choose_input_name_edittext, "柯柯");
        click(name, R.id.choose_name_save);
        waitFor("the nickname saved", name::isFinishing);
        shadow.receiveResult(askName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("柯柯", text(modify, R.id.modify_name_value));

        run(200); // the screen takes one click in 200 ms
        click(modify, R.id.modify_activity_sex);
        // Item 1 is the gender already set, so the label does not change; item 0 is then chosen,
        // which saves gender code 1, shown with the male label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // the gender already set
        assertEquals("女", text(modify, R.id.modify_sex_value));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the gender saved", () -> "1".equals(KKshopApplication.getInstance().getUserCenterVo().getUserInfoVo().getGender()));
        assertEquals("男", text(modify, R.id.modify_sex_value));

        run(200);
        click(modify, R.id.modify_activity_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is the third month and the label shows month 3
        // and day 8.
        date.updateDate(1992, 2, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the birthday saved", () -> text(modify, R.id.modify_birthday_value).equals("1992年3月8日"));

        run(200);
        click(modify, R.id.modify_activity_icon);
        // The gallery option is tapped by its text in the chooser dialog; pickAndCropPhoto is
        // given the profile's shadow to deal with the started picker and crop.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        pickAndCropPhoto(shadow);
        waitFor("the avatar uploaded and saved", () -> KKshopApplication.getInstance().getUserLoginVo().getAvatar().contains("/upload/avatar_"));
    }
}
