/*
 * Lets a signed-in user change the login password. On submit, the old and new passwords are
 * checked, copied into a reused ChangeLoginPasswordParam and sent through ApiClient. The reply
 * comes back on the handler as a Message to handleMessage2. Between the request and the reply the
 * new password is kept in a field, because a status-1 reply encrypts it and saves it to the
 * CurrentStoreId preferences before the screen closes. A loading indicator is shown just before
 * the request and hidden first thing for every reply, and the eye icon toggles whether the new
 * password is readable.
 */
package com.syrizo.kkshop.activity.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.ChangeLoginPasswordParam;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.crypto.CryptoUtil;

/**
 * Description：修改登录密码
 */
public class ChangeLoginPwdActivity extends BaseSwipeBackActivity {

    private ImageView backButton;
    private Button submitButton;
    private ImageView showEyeButton;
    private EditText oldPasswordEdit, newPasswordEdit;

    private ApiClient presenter;

    private ChangeLoginPasswordParam passwordParam;
    /**
     * Trimmed new password of the last submitted request. It is set just before the request, so
     * the success branch encrypts exactly what was sent, not whatever the input holds when the
     * reply arrives.
     */
    private String newPassword = "";

    public ChangeLoginPwdActivity() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.person_login_pwd_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Created after initViews and before any submit can be handled; replies made through it
        // land in handleMessage2 via the base class's handler.
        presenter = new ApiClient(this, handler);

        // One parameter object serves every submit; each submit overwrites all three fields it
        // sets.
        passwordParam = new ChangeLoginPasswordParam();

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgbcak);
        backButton.setOnClickListener(this);
        oldPasswordEdit = (EditText) findViewById(R.id.change_login_password_oldpwd);
        newPasswordEdit = (EditText) findViewById(R.id.change_login_password_newpwd);
        submitButton = (Button) findViewById(R.id.change_login_password_button);
        submitButton.setOnClickListener(this);
        showEyeButton = (ImageView) findViewById(R.id.change_login_password_show_eye);
        showEyeButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                this.finish();
                break;
            case R.id.change_login_password_show_eye:
                // 显示或隐藏密码
                if (v.getTag() != null && Boolean.parseBoolean(v.getTag().toString())) {
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    v.setTag(false);
                    showEyeButton.setImageResource(R.drawable.hide_eye);
                } else {
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    v.setTag(true);
                    showEyeButton.setImageResource(R.drawable.show_eye);
                }
                // Puts the cursor after the last character, e.g. at position 8 for an 8-character
                // password, once the transformation has changed.
                Editable text = newPasswordEdit.getText();
                Selection.setSelection(text, text.length());
                break;
            case R.id.change_login_password_button:
                // Checks run in order and stop at the first failure: empty old password, empty new
                // password, then AppUtils2's length rule. Values are trimmed, so input made only
                // of spaces counts as empty.
                if (oldPasswordEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(ChangeLoginPwdActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newPasswordEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(ChangeLoginPwdActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppUtils2.isValidPasswordLength(newPasswordEdit.getText().toString().trim())) {
                    ToastUtil.show(this, getResources().getString(R.string.password_remainder));
                    return;
                }
                // Shown only once every check has passed; hideLoading in handleMessage2 ends it
                // for any reply code.
                showLoading();
                newPassword = newPasswordEdit.getText().toString().trim();
                passwordParam.setPassword(oldPasswordEdit.getText().toString().trim());
                // Both new-password fields get the same value because this screen has a single
                // new-password input and no confirmation box.
                passwordParam.setNew_password(newPassword);
                passwordParam.setAnew_password(newPassword);
                presenter.changeLoginPassword(passwordParam);
                break;
        }

    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs before the switch so the indicator is cleared for every code, including ones the
        // switch ignores.
        hideLoading();
        switch (msg.what) {
            case 0:
                //后台请求数据回来解析错误
                Toast.makeText(ChangeLoginPwdActivity.this, getResources().getString(R.string.server_data_error), Toast.LENGTH_SHORT).show();
                break;
            case 113:
                CommonVo commonVo = (CommonVo) msg.obj;
                // Only status 1 counts as success. A non-null reply with a message shows the
                // server text, and a null reply or an empty message falls back to the generic
                // data-error string.
                if (commonVo != null && commonVo.getStatus() == 1) {
                    Toast.makeText(ChangeLoginPwdActivity.this, "登录密码修改成功", Toast.LENGTH_SHORT).show();
                    // Uses the newPassword field saved at submit time; 256 is passed through to
                    // CryptoUtil as its last argument.
                    String password = CryptoUtil.encrypt("",
                            newPassword, 256);
                    SharedPreferences.Editor editor = getSharedPreferences("CurrentStoreId", MODE_PRIVATE).edit();
                    editor.putString("", password);
                    // apply writes the preference asynchronously, so finishing right after does
                    // not wait for the disk write.
                    editor.apply();
                    this.finish();
                } else if (commonVo != null && !TextUtils.isEmpty(commonVo.getMessage())) {
                    Toast.makeText(ChangeLoginPwdActivity.this, commonVo.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangeLoginPwdActivity.this, getResources().getString(R.string.server_data_error), Toast.LENGTH_SHORT).show();
                }
                break;
            // Code 505 is reported to the user as the no-network message.
            case 505:
                Toast.makeText(ChangeLoginPwdActivity.this, getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

}
