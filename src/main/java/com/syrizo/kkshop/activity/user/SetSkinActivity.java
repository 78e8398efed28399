/*
 * Loads the list of skin types from the server and shows up to five of them as items of a circular
 * menu around a gender-specific figure, then sends the chosen skin and moves on to the
 * interest-tag step. Menu taps are handled by a SkinMenuClickListener built with this activity,
 * and the Next button sends whatever selectSkin holds at that moment. Server replies arrive in
 * handleMessage2, keyed by msg.what.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.ModifySkinParam;
import com.syrizo.kkshop.model.user.SkinVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.ToastUtil;
import com.zhy.view.CircleMenuLayout;

import java.util.List;

/**
 * 类名称：SetSkinActivity<br>
 * 类描述:设置肤质Ativity<br>
 */
public class SetSkinActivity extends BaseSwipeBackActivity {
    private Button next;
    private TextView pass;
    CircleMenuLayout mCircleMenuLayout;
    List<SkinVo> skinVoList;
    private ImageView gui;
    /**
     * Default labels shown until the server list arrives; updateMenu then replaces this array with
     * the server values.
     */
    private String[] skinNameArray = {"干性 ",
            "油性", "中性", "混合", "敏感"};
    /**
     * Always five entries, all the same selector, and passed whole to the menu even when fewer
     * names are set.
     */
    private int[] skinIconArray = {R.drawable.set_skin_selector,
            R.drawable.set_skin_selector, R.drawable.set_skin_selector,
            R.drawable.set_skin_selector, R.drawable.set_skin_selector};
    ApiClient userRequest;
    String selectSkin;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setskin_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        userRequest = new ApiClient(this, handler);
        // The loading view stays visible until handleMessage2 receives the list or an error.
        userRequest.getSkinList(1);
        showLoading();
    }

    private void initViews() {

        gui = (ImageView) findViewById(R.id.id_circle_menu_item_center);
        mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
        mCircleMenuLayout.setOnMenuItemClickListener(new SkinMenuClickListener(this));
        UserLoginVo userVo = KKshopApplication.getAppInstance().getUserLoginVo();
        // Gender 1 shows the male figure; any other value, including 2 or an unset gender, shows
        // the female one.
        if (userVo.getGender() == 1) {
            gui.setImageResource(R.drawable.gui_male);
        } else {
            gui.setImageResource(R.drawable.gui_female);
        }

        next = (Button) findViewById(R.id.btn_next);
        pass = (TextView) findViewById(R.id.tv_pass);
        pass.setOnClickListener(this);
        next.setOnClickListener(this);

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                ModifySkinParam param = new ModifySkinParam();
                // No check is made on selectSkin, so the request is sent with whatever value it
                // holds, null included.
                param.setSkin(selectSkin);
                userRequest.modifySkin(param);
                showLoading();
                break;

            case R.id.tv_pass:
                finish();
                break;

        }
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        hideLoading();
        switch (msg.what) {

            case 505:
                ToastUtil.show(this, getString(R.string.no_net_work));
                break;
            case 0:
                // Code 0 shows the text carried in msg.obj, falling back to the server-data-error
                // string when there is none.
                ToastUtil.show(this, msg.obj == null ? getString(R.string.server_data_error) : msg.obj.toString());
                break;
            case 100:
                // Code 100 carries the skin list; the cast assumes a List of SkinVo.
                skinVoList = ((List<SkinVo>) msg.obj);
                updateMenu();
                break;
            case 121:
                // As in the nickname step, finishing before starting the next screen keeps this
                // one off the back stack.
                finish();
                startActivity(new Intent(this, SetInterestedTagActivity.class));
                break;
        }
    }

    private void updateMenu() {
        // A null list leaves the default labels in place.
        if (null != skinVoList) {
            // 最多显示5项
            int count = 5;
            // Example: 3 server items give count 3 and a three-name array; 8 items keep count at
            // 5, so only the first five are shown.
            if (skinVoList.size() < count)
                count = skinVoList.size();
            skinNameArray = new String[count];
            for (int i = 0; i < count; i++) {
                skinNameArray[i] = skinVoList.get(i).getValue();
            }
            mCircleMenuLayout.setMenuItemIconsAndTexts(skinIconArray, skinNameArray);
        }

    }


}
