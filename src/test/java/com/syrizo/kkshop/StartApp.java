/*
 * Walks the app's start as a user would: starts ShopServer on the configured port, opens the
 * launcher activity from the package manager, then keeps building whichever activity the previous
 * one started until a MainActivity appears. On the guide screen it pages through every page and
 * clicks the visible start button. Every screen reached is drawn to a numbered PNG under target,
 * shots counting up across the run. The server is stopped in finally, so a failure does not leave
 * its port held.
 */
package com.syrizo.kkshop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user goes through it: the stand-in server on loopback, then the manifest's launcher
 * activity, each screen reached printed and drawn to target/start-N-Name.png, the guide paged through, into
 * the main screen. Run it with the README's start command; `mvn test` leaves it out (it is not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts drawings so each file name gets the next number, starting at 1.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = open(intent);
            // The loop ends only at a MainActivity; it fails with the last screen's name if none
            // is started within 10 s.
            while (!(activity instanceof MainActivity)) {
                // The guide screen is recognised by its simple class name.
                if (activity.getClass().getSimpleName().equals("GuiActivity")) {
                    ViewPager pager = (ViewPager) activity.findViewById(com.easyder.kkshop.R.id.vp);
                    // Starts at page 1 because page 0 is already shown; each step waits 300 ms for
                    // the pager to settle.
                    for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                        pager.setCurrentItem(page);
                        run(300);
                    }
                    draw(activity);
                    // Each child page is checked and only a start button that is visible is
                    // clicked.
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        View button = pager.getChildAt(i).findViewById(com.easyder.kkshop.R.id.iv_start);
                        if (button.getVisibility() == View.VISIBLE) {
                            button.performClick();
                        }
                    }
                }
                Intent next = waitForNext(10000);
                if (next == null) {
                    throw new AssertionError("stopped at " + activity.getClass().getName());
                }
                activity = open(next);
            }
            // A final 3 s lets the main screen's requests answer before the last drawing.
            run(3000);
            draw(activity);
        } finally {
            ShopServer.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name and must extend Activity, else
        // asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("reached " + type.getName());
        run(500);
        draw(activity);
        return activity;
    }

    /**
     * Polls the application's queue of started activities every 50 ms until the deadline and
     * returns null on timeout.
     */
    private Intent waitForNext(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            run(50);
        }
        return null;
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // Each step moves the main looper's clock on 20 ms and also sleeps 20 ms of real time
            // so background threads can post back; the do-while makes at least one step even for
            // 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void draw(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out has zero size, and createBitmap rejects zero width or
        // height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        // PNG at quality 100; try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn " + file);
    }
}
