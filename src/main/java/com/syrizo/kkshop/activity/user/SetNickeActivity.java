/*
 * Collects a nickname and a gender for the logged-in user, sends them through ApiClient, and on a
 * successful reply moves on to the birthday step. The nickname field is prefilled from the user
 * object held by the application. Server replies come back as Messages to handleMessage2, which
 * hides the loading view and picks the outcome by msg.what.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.ModifyInfoParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * 类名称：SetNickeActivity<br>
 * 类描述：设置昵称Activity<br>
 */
public class SetNickeActivity extends BaseSwipeBackActivity {
    /**
     * 完善界面组件
     */
    private Button nextButton;
    private EditText nicknameEdit;
    private RadioGroup genderGroup;
    private RadioButton femaleRadio;
    private RadioButton maleRadio;
    private TextView skipText;
    ApiClient userRequest;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setnick_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Replies to requests made through this client arrive as Messages on the inherited handler
        // and are handled in handleMessage2.
        userRequest = new ApiClient(this, handler);
    }

    /**
     * 初始化资源组件
     */
    private void initViews() {

        genderGroup = (RadioGroup) findViewById(R.id.rg);
        femaleRadio = (RadioButton) findViewById(R.id.rd_female);
        maleRadio = (RadioButton) findViewById(R.id.rd_male);
        nextButton = (Button) findViewById(R.id.btn_next);
        nicknameEdit = (EditText) findViewById(R.id.edit_nicke);
        skipText = (TextView) findViewById(R.id.tv_pass);
        skipText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        UserLoginVo userVo = KKshopApplication.getAppInstance().getUserLoginVo();
        // Expects a logged-in user object; the prefill is skipped when its nickname is null or
        // empty.
        if (!TextUtils.isEmpty(userVo.getNickname())) {
            nicknameEdit.setText(userVo.getNickname());
        }

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                finish();
                break;
            case R.id.btn_next:
                // Only an empty field is rejected; the text is sent untrimmed, so a nickname of
                // spaces alone passes.
                if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                    ToastUtil.show(this, "请输入昵称");
                    return;
                }
                if (femaleRadio.isChecked() || maleRadio.isChecked()) {
                    ModifyInfoParam param = new ModifyInfoParam();
                    param.setNickname(nicknameEdit.getText().toString());
                    // Female maps to "2" and anything else to "1": with the male button checked,
                    // the server receives "1".
                    param.setGender(femaleRadio.isChecked() ? "2" : "1");
                    // The logged-in user's gender is changed at once, before the server replies;
                    // the skin step reads this value to choose its figure image.
                    KKshopApplication.getInstance().getUserLoginVo().setGender(Integer.parseInt(param.getGender()));
                    userRequest.modifyInfo(param);
                    // The loading view stays up until handleMessage2 receives a reply of any kind.
                    showLoading();
                } else {
                    ToastUtil.show(this, "请选择性别");
                }

                break;

        }

    }

    /**
     * 数据加工
     */
    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // Runs before the switch, so every reply, including codes with no case, hides the loading
        // view.
        hideLoading();
        switch (msg.what) {
            case 505:
                ToastUtil.show(this, getString(R.string.no_net_work));
                break;
            case 0://修改失败
                ToastUtil.show(this,"修改失败");
                break;
            case 119://修改成功
                CommonVo vo = ((CommonVo) msg.obj);
                // Status 1 means success; any other status shows the server's message, or a
                // generic failure text when that message is empty.
                if(vo.getStatus()==1){
                    // Finishing first keeps this step off the back stack, so Back from the
                    // birthday screen does not return here.
                    finish();
                    startActivity(new Intent(this, SetBirthActivity.class));
                }else{
                    ToastUtil.show(this,(TextUtils.isEmpty(vo.getMessage())?"修改失败":vo.getMessage()));
                }
                break;
            default:
                break;
        }
    }
}
