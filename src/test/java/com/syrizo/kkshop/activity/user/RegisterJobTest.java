/*
 * Registers a new phone from the login screen and checks that an already registered phone is
 * refused a code. After a code is requested, the button is disabled and shows the countdown's
 * digits. Registering closes the screen and leaves the new user's id on the application with
 * AppConfig.debugMode set, while a refused request leaves debugMode false.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.TextView;

import com.syrizo.kkshop.AdsActivity;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the login screen, get an SMS code, set a password, read the terms; the app registers and logs in. */
public class RegisterJobTest extends JobTestBase {

    @Test
    public void registersAndLogsIn() {
        LoginMainActivity login = open(LoginMainActivity.class);
        click(login, R.id.register);
        RegisterActivity register = follow(RegisterActivity.class);

        click(register, R.id.register_agreement);
        // The terms link starts AdsActivity.
        assertEquals(AdsActivity.class.getName(), nextStarted().getComponent().getClassName());

        type(register, R.id.userphone, "15800158000");
        // This wait lets the click guard from the terms tap pass before the code button is tapped.
        run(200);
        click(register, R.id.getcode);
        TextView getCode = (TextView) register.findViewById(R.id.getcode);
        // The countdown is shown as a number only, with the button disabled meanwhile.
        waitFor("the countdown", () -> !getCode.isEnabled() && getCode.getText().toString().matches("\\d+"));

        type(register, R.id.user_code, "246810");
        type(register, R.id.user_pwd, "abc12345");
        run(200); // the screen takes one click in 200 ms
        click(register, R.id.register);
        waitFor("the register screen to close", register::isFinishing);
        assertTrue(AppConfig.debugMode);
        assertEquals("10009", KKshopApplication.getInstance().getUserLoginVo().getId());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.userphone, DEMO_PHONE);
        click(register, R.id.getcode);
        TextView getCode = (TextView) register.findViewById(R.id.getcode);
        waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the code button is enabled again.
        assertTrue("the button can be pressed again", getCode.isEnabled());
        assertFalse(AppConfig.debugMode);
    }
}
