/*
 * Resets the login password from the login screen by asking for an SMS code, then submitting the
 * code and a new password. The first test follows the link from the login screen and expects a
 * countdown and then the success toast as the screen closes. The second test uses a phone the
 * server refuses and a wrong code, and expects both refusals with the button ready again and the
 * screen left open.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the login screen, get an SMS code for the phone and set a new login password. */
public class ForgotPwdJobTest extends JobTestBase {

    @Test
    public void resetsThePassword() {
        LoginMainActivity login = open(LoginMainActivity.class);
        click(login, R.id.forgetpwd);
        ForgotPwdActivity forgot = follow(ForgotPwdActivity.class);

        type(forgot, R.id.userphone, DEMO_PHONE);
        // Once a code is asked for, the button is disabled and its label becomes a countdown
        // ending in the seconds character.
        click(forgot, R.id.getcode);
        TextView getCode = (TextView) forgot.findViewById(R.id.getcode);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒"));

        type(forgot, R.id.msg, "135790");
        type(forgot, R.id.pwd, "newpass1");
        run(200); // the screen takes one click in 200 ms
        click(forgot, R.id.changepwd);
        waitFor("the screen to close", forgot::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalsAreShownAndTheCodeCanBeAskedAgain() {
        ForgotPwdActivity forgot = open(ForgotPwdActivity.class);
        type(forgot, R.id.userphone, "13700137000");
        click(forgot, R.id.getcode);
        // For a refused phone, the button stays enabled with its original label, so the user can
        // ask for a code again.
        waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = (TextView) forgot.findViewById(R.id.getcode);
        assertTrue(getCode.isEnabled());
        assertEquals("发送验证码", getCode.getText().toString());

        type(forgot, R.id.msg, "000000");
        type(forgot, R.id.pwd, "newpass1");
        run(200);
        click(forgot, R.id.changepwd);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows its toast and leaves the screen open.
        assertFalse(forgot.isFinishing());
    }
}
