/*
 * Asks the user for a birth date, saves it, and then moves on to SetSkinActivity. The DatePicker
 * starts at today and snaps back to today whenever a later date is picked, and hideDividers
 * restyles its number pickers through reflection. Tapping next turns the picked date into Unix
 * seconds, stores it on the logged-in user and sends modifyInfo. handleMessage3 opens
 * SetSkinActivity on what 119 and shows a toast on failure. Tapping skip just closes the screen.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.ModifyInfoParam;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetBirthActivity extends BaseActivity {

    private ImageView genderImage;

    private Button nextButton;

    private TextView passButton;

    ApiClient requester;

    /**
     * Captured once when the activity is created. The later-date check compares against this exact
     * instant, not against midnight.
     */
    Calendar today = Calendar.getInstance();

    /**
     * Calendar reused by isAfterToday and created on its first call.
     */
    Calendar selectedDate;

    private DatePicker datePicker;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set_birth_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        hideDividers(datePicker);
        requester = new ApiClient(this, handler);
    }

    private void initViews() {
        genderImage = (ImageView) findViewById(R.id.rd_female);
        datePicker = (DatePicker) findViewById(R.id.day);

        // Gender 1 shows the male icon; any other value shows the female one.
        if (KKshopApplication.getAppInstance().getUserLoginVo().getGender() == 1) {
            genderImage.setImageResource(R.drawable.gui_male);
        } else {
            genderImage.setImageResource(R.drawable.gui_female);
        }
        nextButton = (Button) findViewById(R.id.btn_next);
        passButton = (TextView) findViewById(R.id.tv_pass);
        passButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 不允许选择今天之后的日期
                        if (isAfterToday(view)) {
                            // Example: picking a day after today moves the picker back to today's
                            // year, month and day.
                            view.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                                    today.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                });
    }

    /**
     * Copies the picker's year, month and day into selectedDate, which keeps the time of day it
     * had when created, and compares that whole instant with today.
     */
    boolean isAfterToday(DatePicker view) {
        if (selectedDate == null)
            selectedDate = Calendar.getInstance();
        selectedDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
        return selectedDate.after(today);
    }

    /**
     * 通过反射替换DatePicker中各NumberPicker的分割线
     */
    private void hideDividers(DatePicker picker) {
        // Expects the picker's first child to hold a layout whose children are all NumberPickers;
        // a different layout makes these casts throw.
        LinearLayout llFirst = (LinearLayout) picker.getChildAt(0);

        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        NumberPicker mYearSpinner;
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            mYearSpinner = (NumberPicker) mSpinners.getChildAt(i);
            Field pf = null;
            try {
                // Looks up the private divider field by name. If NumberPicker has no such field,
                // pf stays null and that spinner is left unchanged.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field f : pickerFields) {
                    if (f.getName().equals("mSelectionDivider")) {
                        pf = f;
                        break;
                    }
                }
                if (pf != null) {
                    pf.setAccessible(true); // 此处修改了picker的访问权限！十分危险！
                    pf.set(mYearSpinner, getResources().getDrawable(R.drawable.numpicline));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                ModifyInfoParam param = new ModifyInfoParam();
                SimpleDateFormat myFomatter = null;
                myFomatter = new SimpleDateFormat("yyyy-MM-dd");
                int year = datePicker.getYear();
                // DatePicker months are 0-based, so 1 is added. Example: 5 March 1990 gives month
                // 2+1, so date_user is "1990-3-5", which the yyyy-MM-dd pattern still parses with
                // single digits.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                LogUtil.log("dev", "dev---" + year + "-" + month + "-" + day);
                String date_user = "" + year + "-" + month + "-" + day;
                Date date;
                try {
                    date = myFomatter.parse(date_user);
                    // The date is parsed as midnight in the default time zone. Dividing by 1000
                    // gives Unix seconds for both the request and the cached user.
                    long timestamp = date.getTime();
                    param.setBirthday(String.valueOf(timestamp / 1000));
                    // The cached user record is updated before the server reply arrives.
                    KKshopApplication.getInstance().getUserLoginVo().setBirthday(timestamp / 1000);
                    requester.modifyInfo(param);
                    showLoading();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_pass:
                finish();
                break;
        }
    }

    /**
     * Codes 505 and 0 show a toast and keep the screen open. Code 119, the modifyInfo success,
     * opens SetSkinActivity and closes this screen.
     */
    @Override
    public void handleMessage3(Message msg) {
        super.handleMessage3(msg);
        hideLoading();
        switch (msg.what) {
            case 505:
             ToastUtil.show(this, getString(R.string.no_net_work));
            break;
            case 0:
                ToastUtil.show(this,"修改失败");
            break;
            case 119:
                startActivity(new Intent(this, SetSkinActivity.class));
                finish();
            break;
        }
    }

}
