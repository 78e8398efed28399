/*
 * Logs in through LoginMainActivity against the test server. The first test opens it with a
 * goto_type extra and checks the stored user, the next screen and the saved phone. The second test
 * checks that the keyboard's done action on the password field also logs in. The third test sends
 * a malformed phone, which is refused locally, and a phone the server refuses, which leaves the
 * screen open, AppConfig.debugMode false and nothing started.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.social.ChoicePicActivity;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password, then go on where goto_type says (here: publishing a post). */
public class LoginJobTest extends JobTestBase {

    @Test
    public void logsInAndContinuesToPublishing() {
        // as the Find tab's camera button asks for a login
        Intent asked = new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class)
                .putExtra("goto_type", "goto_ReleaseStrategy");
        // goto_type tells the screen where to go after login; goto_ReleaseStrategy leads to
        // ChoicePicActivity, as asserted below.
        LoginMainActivity login = open(LoginMainActivity.class, asked);
        type(login, R.id.user_phone, DEMO_PHONE);
        type(login, R.id.pwd, "123456");
        click(login, R.id.loginbt);

        waitFor("the login screen to close", login::isFinishing);
        // A successful login with this account leaves AppConfig.debugMode true; the refusal test
        // expects it false.
        assertTrue(AppConfig.debugMode);
        assertEquals("10001", KKshopApplication.getInstance().getUserLoginVo().getId());
        assertEquals(ChoicePicActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The logged-in phone is kept in the CurrentStoreId preferences under user_phone.
        assertEquals(DEMO_PHONE, login.getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE)
                .getString("user_phone", null));
    }

    @Test
    public void theKeyboardsDoneLogsIn() {
        LoginMainActivity login = open(LoginMainActivity.class);
        type(login, R.id.user_phone, DEMO_PHONE);
        type(login, R.id.pwd, "123456");
        ((EditText) login.findViewById(R.id.pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The screen closing shows that the done action on the password field logged in just as
        // the button does.
        waitFor("the login screen to close", login::isFinishing);
    }

    @Test
    public void aRefusedOrMistypedLoginStaysOnTheScreen() {
        LoginMainActivity login = open(LoginMainActivity.class);
        // Ten digits fail the phone format check before any request, so the toast is there at
        // once.
        type(login, R.id.user_phone, "1380013800");
        type(login, R.id.pwd, "123456");
        click(login, R.id.loginbt);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // An eleven-digit phone passes the format check, but the server refuses it.
        type(login, R.id.user_phone, "13900139999");
        run(200); // the screen takes one click in 200 ms
        click(login, R.id.loginbt);
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.debugMode);
        // No screen was started, so the goto flow runs only after a successful login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
