/*
 * Changes the pay password using an SMS code. The screen shows the user's phone number rewritten
 * by replaceCharAt, and a send-code tap starts a countdown and asks ApiClient to send the code.
 * Submit sends the code and the new password in a reused GetPayPasswordParam. Replies arrive as
 * Messages in handleMessage2; on status 1, the logged-in user's pay-password flag is updated and a
 * result intent carrying state true goes back to the caller before the screen closes. The
 * countdown timer holds this activity and is cancelled in onDestroy.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.GetPayPasswordParam;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * Description：修改支付密码
 */
public class ChangePayPwdActivity extends BaseSwipeBackActivity {

    private ImageView backButton;
    private Button submitButton;
    private TextView phoneNumberText;
    private ImageView showEyeButton;
    private EditText codeEdit, newPasswordEdit;
    TextView sendCodeText;

    /**
     * Counts down 60000 ms in 1000 ms steps. It is built with this activity when the field is
     * initialised, before onCreate runs, and is started on each send-code tap.
     */
    private CountDownTimer timer = new SendCodeTimer(this, 60000L, 1000L);
    private ApiClient presenter;
    private GetPayPasswordParam passwordParam;
    /**
     * Becomes true only on a status-1 reply and is then returned in the result intent under
     * "state".
     */
    private boolean paySuccess = false;

    public ChangePayPwdActivity() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.person_pay_pwd_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        // The resource is used as a format string. If there is no logged-in user or the phone is
        // empty, the text view keeps the text from the layout.
        String moblie = getResources().getString(R.string.change_pay_password);
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null && !TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getPhone())) {
            String userPhone = KKshopApplication.getAppInstance().getUserLoginVo().getPhone();
            // Each pass works on the string the previous pass returned, so the four calls touch
            // index pos - 1 of a string that changes as the loop goes.
            for (int i = 4; i < 8; i++) {
                userPhone = replaceCharAt(userPhone, i, "");
            }
            moblie = String.format(moblie, userPhone);
            phoneNumberText.setText(moblie);
        }
        presenter = new ApiClient(this, handler);
        passwordParam = new GetPayPasswordParam();
    }

    /**
     * Returns s with the character at index pos - 1 replaced by c: s "abcde", pos 2, c "X" gives
     * head "a", tail "cde" and "aXcde". If substring throws, the parts not yet set stay empty.
     * With pos 0 the result is c alone, and with pos one past the length it is head plus c.
     */
    public String replaceCharAt(String s, int pos, String c) {
        String tail = "";
        int oldPos = pos - 1;
        String head = "";
        try {
            head = s.substring(0, oldPos);
            tail = s.substring(pos, s.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head + c + tail;
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgbcak);
        backButton.setOnClickListener(this);
        phoneNumberText = (TextView) findViewById(R.id.change_pay_password_phone_number);
        sendCodeText = (TextView) findViewById(R.id.change_pay_password_send_code);
        codeEdit = (EditText) findViewById(R.id.change_pay_password_code);
        newPasswordEdit = (EditText) findViewById(R.id.change_pay_new_password);
        submitButton = (Button) findViewById(R.id.change_pay_password_button);
        showEyeButton = (ImageView) findViewById(R.id.change_pay_password_show_eye);
        showEyeButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs before the switch so every reply code clears the loading indicator.
        hideLoading();
        switch (msg.what) {
            case 0:
                //后台请求数据回来解析错误
                Toast.makeText(ChangePayPwdActivity.this, getResources().getString(R.string.server_data_error), Toast.LENGTH_SHORT).show();
                break;
            case 114:
                CommonVo commonVo = (CommonVo) msg.obj;
                // Status 1 is success, and status 0 shows the server message or a fallback text.
                // Any other status, or a null reply, changes nothing beyond the hidden indicator.
                if (commonVo != null && commonVo.getStatus() == 1) {
                    //设置修改支付密码是否成功标识
                    KKshopApplication.getInstance().getUserLoginVo().setIs_pay_passwrod("");
                    paySuccess = true;
                    Toast.makeText(ChangePayPwdActivity.this, "支付密码修改成功", Toast.LENGTH_SHORT).show();
                    // The caller receives RESULT_OK with the boolean extra "state", which is true
                    // on this path.
                    Intent intent = new Intent();
                    intent.putExtra("state", paySuccess);
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else if (commonVo != null && commonVo.getStatus() == 0) {
                    if (!TextUtils.isEmpty(commonVo.getMessage())) {
                        ToastUtil.show(this, commonVo.getMessage());
                    } else {
                        ToastUtil.show(this, "");
                    }
                }
                break;
            case 505:
                Toast.makeText(ChangePayPwdActivity.this, getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                this.finish();
                break;
            case R.id.change_pay_password_send_code:
                // The countdown starts and the text is disabled before the request is sent, so
                // further taps on it are ignored until something enables it again.
                timer.start();
                sendCodeText.setEnabled(false);
                presenter.sendPayPasswordSms();
                break;
            case R.id.change_pay_password_show_eye:
                //显示或隐藏密码
                if (v.getTag() != null && Boolean.parseBoolean(v.getTag().toString())) {
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    v.setTag(false);
                    showEyeButton.setImageResource(R.drawable.hide_eye);
                } else {
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    v.setTag(true);
                    showEyeButton.setImageResource(R.drawable.show_eye);
                }
                // Keeps the cursor after the last character once the transformation has changed.
                Editable text = newPasswordEdit.getText();
                Selection.setSelection(text, text.length());
                break;
            case R.id.change_pay_password_button:
                // Checks stop at the first failure: empty code, empty new password, then
                // AppUtils2's length rule. All values are trimmed before they are checked and
                // sent.
                if (codeEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(ChangePayPwdActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newPasswordEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(ChangePayPwdActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppUtils2.isValidPasswordLength(newPasswordEdit.getText().toString().trim())) {
                    ToastUtil.show(this, getResources().getString(R.string.password_remainder));
                    return;
                }
                passwordParam.setCode(codeEdit.getText().toString().trim());
                passwordParam.setNew_password(newPasswordEdit.getText().toString().trim());
                // Both new-password fields get the same trimmed text, since the screen has a
                // single password input.
                passwordParam.setAnew_password(newPasswordEdit.getText().toString().trim());
                presenter.retrievePayPassword(passwordParam);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so the timer, which holds this activity, does not keep
        // calling into it after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
