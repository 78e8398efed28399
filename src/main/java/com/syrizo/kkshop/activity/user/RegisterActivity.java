/*
 * Registers a user by phone number, SMS code and password, then logs them in. onViewClick
 * dispatches the clicks, requests go through ApiClient, and handleMessage2 handles the replies by
 * msg.what. A code request starts a Timer that runs CountdownTask every second; messages 1100 and
 * 1101 show the remaining seconds and then reset the code button. A registration reply (100)
 * triggers a login. A successful login reply (158) stores the user on the application, saves the
 * phone number and an encrypted password to preferences, posts events and finishes.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.ui.MessageToast;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.crypto.CryptoUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class RegisterActivity extends BaseSwipeBackActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private Button registerButton;
    private LoadingDialog loadingDialog;
    private ApiClient presenter;
    private TextView getCodeView;
    /**
     * A new Timer is created on every code request. Cases 104 and 1101 cancel it without a null
     * check, so they rely on a code request having been made first.
     */
    private Timer countdownTimer;
    /**
     * Seconds left in the code countdown; message 1100 shows it on the button, and 1101 sets it
     * back to 90.
     */
    int countdownSeconds = 90;
    private SharedPreferences prefs;
    private MessageToast tipHelper;
    private ImageView backButton;
    private ImageView showEyeView;
    private int status = 0;
    private TextView agreementView;

    @Override
    protected int getLayoutResource() {
        return R.layout.user_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(this, handler);
        // Opened here, but the login branch writes its data to the separate "CurrentStoreId"
        // preferences file.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        initViews();
    }

    private void initViews() {
        agreementView = (TextView) findViewById(R.id.register_agreement);
        agreementView.setOnClickListener(this);

        tipHelper = new MessageToast(this);
        backButton = (ImageView) findViewById(R.id.imgbcak);
        phoneEdit = (EditText) findViewById(R.id.userphone);
        codeEdit = (EditText) findViewById(R.id.user_code);
        pwdEdit = (EditText) findViewById(R.id.user_pwd);
        getCodeView = (TextView) findViewById(R.id.getcode);
        registerButton = (Button) findViewById(R.id.register);
        showEyeView = (ImageView) findViewById(R.id.show_eye);
        showEyeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.getcode:
                String phone = phoneEdit.getText().toString();
                UserParam param = new UserParam();
                param.setUser_phone(phone);
                // An empty phone only shows a tip. Otherwise a code is requested only when the
                // code button's text equals the literal checked here, and the timer then starts
                // with no delay and a 1000 ms period.
                if ("".equals(phone)) {
                    showTip("请输入手机号");
                } else if (getCodeView.getText().equals("")) {
                    presenter.sendRegisterCode(param);
                    Log.e("", "");
                    countdownTimer = new Timer();
                    countdownTimer.schedule(new CountdownTask(this), 0, 1000);
                }
                break;
            case R.id.show_eye:
                // The view's tag stores the visibility state. A null tag counts as hidden, so the
                // first tap reveals the password.
                if (v.getTag() != null && Boolean.parseBoolean(v.getTag().toString())) {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    v.setTag(false);
                    showEyeView.setImageResource(R.drawable.hide_eye);
                } else {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    v.setTag(true);
                    showEyeView.setImageResource(R.drawable.show_eye);
                }
                //切换后将EditText光标置于末尾
                CharSequence charSequence = pwdEdit.getText();
                // The cast works because an EditText's text is an Editable, which is a Spannable.
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
                break;
            case R.id.register:
                submitRegister();
                break;
            case R.id.register_agreement:
                Intent intent = new Intent();
                intent.setClass(this, AdsActivity.class);
                if (AppConfig.baseUrl.contains("")) {
                    intent.putExtra("", "http://test.shop.example/wxshop/reg/agreement?layout=0");
                } else {
                    intent.putExtra("", "http://m.shop.example/reg/agreement?layout=0");
                }
                intent.putExtra("title", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in order: empty phone, empty code, empty password, a length other than 11, then
     * the AppUtils2 password-length rule. The first failure shows its tip and nothing is sent. For
     * example, a 10-digit number with code and password filled stops at the length check. The
     * password is sent both as user_pwd and as apassword.
     */
    private void submitRegister() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        UserParam param = new UserParam();
        param.setUser_phone(phone);
        param.setPhone_code(code);
        param.setUser_pwd(pwd);
        param.setApassword(pwd);
        if ("".equals(phone)) {
            showTip("请输入手机号");
        } else if ("".equals(code)) {
            showTip("");
        } else if ("".equals(pwd)) {
            showTip("");
        } else if (phone.length() != 11) {
            showTip("请输入正确的手机号码");
        } else if (!AppUtils2.isValidPasswordLength(pwd)) {
            showTip("");
        } else {
            // A dialog is created and shown only when none exists, so a second tap while one is
            // open sends register again without a new dialog.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, "");
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
            presenter.register(param);
        }
    }

    private void showTip(String msg) {
        tipHelper.show(msg);
    }

    /**
     * Keeps the text of the last 1001 message after it has been shown.
     */
    String pendingMessage;

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 1001:
                showTip((String) msg.obj);
                pendingMessage = (String) msg.obj;
                break;
            case 1002:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                break;
            case 10011:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                break;
            // Reply to the send-code request: any status other than 1 re-enables the code button,
            // stops the countdown and toasts the server message when there is one.
            case 104: {
                CommonVo vo = (CommonVo) msg.obj;
                if (vo.getStatus() != 1) {
                    getCodeView.setText("");
                    getCodeView.setEnabled(true);
                    countdownTimer.cancel();
                    ToastUtil.show(this, TextUtils.isEmpty(vo.getMessage()) ? "" : vo.getMessage());
                }
                break;
            }

            // Shows the current countdownSeconds on the code button and keeps the button disabled.
            case 1100:
                getCodeView.setText(countdownSeconds + "");
                getCodeView.setEnabled(false);
                break;
            // Ends the countdown: restores 90 seconds, re-enables the button and cancels the
            // timer.
            case 1101:
                countdownSeconds = 90;
                getCodeView.setText("");
                getCodeView.setEnabled(true);
                countdownTimer.cancel();
                break;
            case 100:
                // Registered: log in with the entered phone and password
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    CommonVo vo = (CommonVo) msg.obj;
                    Toast.makeText(this, vo.getMessage(), Toast.LENGTH_SHORT).show();
                    String phone = phoneEdit.getText().toString();
                    String pwd = pwdEdit.getText().toString();
                    UserParam param = new UserParam();
                    param.setUser_pwd(pwd);
                    param.setUser_phone(phone);
                    presenter.login(param);
                }
                break;
            // Closes any open dialog, toasts the message object and makes the code button visible
            // and usable again.
            case 100012:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                getCodeView.setVisibility(View.VISIBLE);
                getCodeView.setEnabled(true);
                break;
            case 100013:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Returns RESULT_OK with an empty intent to the caller before finishing.
                Toast.makeText(this, "注册并登录成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case 158: {
                UserLoginVo userLoginVo = (UserLoginVo) msg.obj;
                Toast.makeText(this, userLoginVo.getMessage(), Toast.LENGTH_SHORT).show();
                // The status is compared as the string "1". On success, the user is stored and the
                // encrypted password and phone are saved before the activity finishes and posts
                // its three events.
                if (userLoginVo.getStatus().equals("1")) {
                    KKshopApplication.getAppInstance().setUserLoginVo(userLoginVo);
                    presenter.addSwitch();
                    String pwd = CryptoUtil.encrypt("", pwdEdit.getText().toString(), 256);
                    SharedPreferences sp = getSharedPreferences("CurrentStoreId", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("user_phone", phoneEdit.getText().toString());
                    editor.putString("", pwd);
                    // commit writes synchronously, so the saved phone and password are on disk
                    // before finish and the events below.
                    editor.commit();

                    AppConfig.debugMode = true;
                    finish();
                    EventBus.getDefault().post("BackToHome");
                    EventBus.getDefault().post("gotoindex");
                    EventBus.getDefault().post(userLoginVo);
                }
                break;
            }
            // Finishes with RESULT_OK like 100013, but without dismissing any loading dialog.
            case 100014:
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
