/*
 * Logs in with an account whose profile is incomplete and walks the four setup screens, each next
 * button leading to the following step. After the birthday step it checks the gender and birthday
 * kept on the cached login user, after the skin step the chosen skin id, and after the tags step
 * that the last screen closes without opening another.
 */
package com.syrizo.kkshop.activity.user;

import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.RadioButton;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.zhy.view.CircleMenuLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A new account's incomplete profile: nickname and gender, birthday, skin type, then interest tags. */
public class ProfileWizardJobTest extends JobTestBase {

    @Test
    public void aNewAccountGoesThroughTheFourSteps() {
        LoginMainActivity login = open(LoginMainActivity.class);
        type(login, R.id.user_phone, "15800158000");
        type(login, R.id.pwd, "abc12345");
        click(login, R.id.loginbt);
        waitFor("the login screen to close", login::isFinishing);
        // Draining the started-activity queue leaves only what checkUserProfileCompleted starts
        // for follow to pick up.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what login opened on its way is not this test's screen
        }
        AppUtils2.checkUserProfileCompleted(login); // as the main screen does on a login

        SetNickeActivity nick = follow(SetNickeActivity.class);
        type(nick, R.id.edit_nicke, "小新");
        ((RadioButton) nick.findViewById(R.id.rd_female)).setChecked(true);
        click(nick, R.id.btn_next);

        SetBirthActivity birth = follow(SetBirthActivity.class);
        ((DatePicker) birth.findViewById(R.id.day)).updateDate(1995, Calendar.JUNE, 15);
        click(birth, R.id.btn_next);
        UserLoginVo user = KKshopApplication.getInstance().getUserLoginVo();
        Calendar born = Calendar.getInstance();
        // The birthday is held in seconds and is scaled to milliseconds for the Calendar; only the
        // year and the day of the month are checked.
        born.setTimeInMillis(user.getBirthday() * 1000);
        assertEquals(1995, born.get(Calendar.YEAR));
        assertEquals(15, born.get(Calendar.DAY_OF_MONTH));
        // Checking the female radio button is expected to store gender 2.
        assertEquals(2, user.getGender());

        SetSkinActivity skin = follow(SetSkinActivity.class);
        CircleMenuLayout menu = (CircleMenuLayout) skin.findViewById(R.id.id_menulayout);
        waitFor("the skin types", () -> skin.skinVoList != null);
        // The menu is tapped only after skinVoList has loaded, and the test expects its last child
        // to select skin "5".
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertEquals("5", skin.selectSkin);
        click(skin, R.id.btn_next);

        SetInterestedTagActivity tags = follow(SetInterestedTagActivity.class);
        GridView grid = (GridView) tags.findViewById(R.id.gridview);
        // The tag cells are tapped only once the grid has laid out three of them.
        waitFor("the tags", () -> grid.getChildCount() == 3);
        grid.getChildAt(1).findViewById(R.id.cb).performClick();
        run(200); // the screen takes one click in 200 ms
        click(tags, R.id.btn_next);
        waitFor("the last step to close", tags::isFinishing);
        // Finishing the last step opens no further screen.
        assertNull(shadowOf(tags).getNextStartedActivity());
    }
}
