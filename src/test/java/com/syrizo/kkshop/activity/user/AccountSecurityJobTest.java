/*
 * Opens account security from Settings, changes the login password, then sets the pay password
 * with an SMS code and checks the result it hands back. A second test shows that a wrong old
 * password keeps the login screen open. Clicks on one screen are spaced by 200 ms because the
 * screens take one click in that time.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From Settings, account security: change the login password, and set the pay password with an SMS code. */
public class AccountSecurityJobTest extends JobTestBase {

    /**
     * Logs in first, since Settings leads to account security only for a user.
     */
    private AccountManagerActivity openAccountSecurity() {
        logIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.setting_account_security);
        return follow(AccountManagerActivity.class);
    }

    @Test
    public void changesTheLoginAndThePayPassword() {
        AccountManagerActivity account = openAccountSecurity();
        click(account, R.id.change_login_pwd);
        ChangeLoginPwdActivity login = follow(ChangeLoginPwdActivity.class);
        // "123456" is accepted as the old password here; "111111" is refused in the other test.
        type(login, R.id.change_login_password_oldpwd, "123456");
        type(login, R.id.change_login_password_newpwd, "654321a");
        click(login, R.id.change_login_password_button);
        waitFor("the login password screen to close", login::isFinishing);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());

        run(200); // the screen takes one click in 200 ms
        click(account, R.id.change_pay_pwd);
        ChangePayPwdActivity pay = follow(ChangePayPwdActivity.class);
        click(pay, R.id.change_pay_password_send_code);
        TextView sendCode = (TextView) pay.findViewById(R.id.change_pay_password_send_code);
        // Sending the code disables the send button.
        assertFalse(sendCode.isEnabled());
        type(pay, R.id.change_pay_password_code, "112233");
        type(pay, R.id.change_pay_new_password, "246810");
        // Wait 200 ms before tapping confirm, so the tap is not taken as a repeat.
        run(200);
        click(pay, R.id.change_pay_password_button);
        waitFor("the pay password screen to close", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The pay screen finishes with RESULT_OK and a "state" extra of true.
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("state", false));
    }

    @Test
    public void aWrongOldPasswordIsShown() {
        logIn();
        ChangeLoginPwdActivity login = open(ChangeLoginPwdActivity.class);
        type(login, R.id.change_login_password_oldpwd, "111111");
        type(login, R.id.change_login_password_newpwd, "654321a");
        click(login, R.id.change_login_password_button);
        // Waits for the refusal toast. The screen must still be open afterwards.
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
