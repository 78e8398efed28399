package com.syrizo.kkshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job tests run the app's own screens under Robolectric against the stand-in shop server on loopback.
 * Time on the main looper follows the wall clock while a test waits, so the app's timers and network
 * answers arrive as they would on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** The stand-in server's demo account (stubs/server/data/Authentication.Authentication_login.json). */
    protected static final String DEMO_PHONE = "13800138000";

    @BeforeClass
    public static void startServer() throws IOException {
        try {
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        } catch (IllegalStateException | BindException alreadyRunning) {
            // one server serves every test class of the run
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** A new start of the app: nobody logged in. */
    @Before
    public void newStart() {
        AppConfig.debugMode = false;
    }

    /** The screens a test opened are closed, as when the app ends, so that none of them hears the next test's events. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished or destroyed by the app itself
            }
        }
        opened.clear();
    }

    /** Lets the main looper run for the given time. */
    protected static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the supplier gives a value other than null or false (10 s at most). */
    protected static <T> T waitFor(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            run(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Opens a screen as the system would, created, started and resumed, and lets it load. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        run(300);
        return controller.get();
    }

    protected static <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen that the app starts, waited for. */
    protected static Intent nextStarted() {
        return waitFor("a started activity",
                () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits for the app to start the given screen and opens it with the intent it was given. */
    protected static <A extends Activity> A follow(Class<A> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A tap, as a user makes it: the screens take one tap per 200 ms. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        run(210);
        view.performClick();
        run(100);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on the first view under the given one that shows the text, such as a dialog's button. */
    protected static void clickText(View view, String text) {
        View found = withText(view, text);
        assertNotNull("nothing shows " + text, found);
        found.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the gallery pick that the screen started, then its crop with a small picture, as a user choosing a photo does. */
    protected static void pickAndCropPhoto(ShadowActivity shadow) throws IOException {
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** Logs the demo user in through the app's login screen, as a user does. */
    protected static void logIn() {
        LoginMainActivity login = open(LoginMainActivity.class);
        type(login, R.id.user_phone, DEMO_PHONE);
        type(login, R.id.pwd, "123456");
        click(login, R.id.loginbt);
        waitFor("the login screen to close", login::isFinishing);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what login opened on its way (profile steps, share) is not this test's screen
        }
    }
}
