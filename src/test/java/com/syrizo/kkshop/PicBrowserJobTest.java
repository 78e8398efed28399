/*
 * Drives the photo browser two ways: from a store page whose current store is set in AppConfig,
 * where moving the pager updates the "n/total" title and a single tap on a loaded photo finishes
 * the activity, and directly with a list of PicVo extras, where the delete button and its confirm
 * dialog post the removed picture on EventBus. The test subscribes to those posts itself and
 * collects them in a list. AppConfig.currentStore is static and shared by every test, so it is
 * reset after each one.
 */
package com.syrizo.kkshop;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.store.ExperienceStoreMapActivity;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.store.StoreDetailVo;
import com.syrizo.kkshop.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Store photos full-screen: swipe through them, a tap exits; in an edit context a photo can be deleted. */
public class PicBrowserJobTest extends JobTestBase {

    /**
     * Photos come from the local server's /img/ path on the port in the kkshop.server.port
     * property, default 18080, so this must match the port the server was started on.
     */
    private static final String IMAGES = "http://127.0.0.1:" + Integer.getInteger("kkshop.server.port", 18080) + "/img/";

    private static String title(PicBrowserActivity browser) {
        return ((TextView) browser.findViewById(R.id.tv_title)).getText().toString();
    }

    @After
    public void leaveTheStore() {
        AppConfig.currentStore = null;
    }

    @Test
    public void swipeThroughStorePhotosAndTapToExit() throws JSONException {
        // The store lists three images, so the title's total is 3; tapping the second thumbnail
        // opens the browser at index 1, shown as 2/3.
        AppConfig.currentStore = new StoreDetailVo(new JSONObject("{\"id\": \"12\", \"name\": \"滨江体验店\", \"map_x\": \"120.2110\", \"map_y\": \"30.2080\", \"image\": [\""
                + IMAGES + "store_12.png\", \"" + IMAGES + "store_12b.png\", \"" + IMAGES + "store_12c.png\"]}"), 0);
        ExperienceStoreMapActivity store = open(ExperienceStoreMapActivity.class);
        click(store, R.id.store_imageview02);
        PicBrowserActivity browser = follow(PicBrowserActivity.class);
        assertEquals("2/3", title(browser));
        assertFalse(browser.findViewById(R.id.iv_del).isShown());
        ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        run(300);
        assertEquals("3/3", title(browser));

        // The page for position 2 is looked up by view id 109 (107 plus the position), after
        // setCurrentItem(2) made it current.
        View page = pager.findViewById(107 + 2);
        // The tap is sent only after the progress bar is gone, so the photo view holds its loaded
        // image when the touch arrives.
        waitFor("the photo loaded", () -> page.findViewById(R.id.pb_image_load).getVisibility() == View.GONE);
        View photo = page.findViewById(R.id.img_pic);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 40 ms apart make one short tap, not a drag or a long
        // press.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 50, 50, 0));
        waitFor("the browser to close", browser::isFinishing);
    }

    /**
     * Filled by onEvent on the main thread; each test instance gets its own list.
     */
    private final List<PicVo> deleted = new ArrayList<PicVo>();

    @Subscribe
    public void onEvent(PicVo picture) {
        deleted.add(picture);
    }

    @Test
    public void deleteInAnEditContext() {
        // Registering lets onEvent receive the PicVo that deleting posts; the finally block
        // unregisters even when an assertion fails, so the default bus keeps no hold on this test.
        EventBus.getDefault().register(this);
        try {
            ArrayList<PicVo> pictures = new ArrayList<PicVo>();
            for (String name : new String[]{"photo_1", "photo_2", "photo_3"}) {
                PicVo picture = new PicVo();
                picture.setImage(IMAGES + name + ".png");
                pictures.add(picture);
            }
            // Opens at position 2 of three pictures, the last one; after the delete two remain, so
            // the title reads 2/2 and the posted picture carries index 2.
            PicBrowserActivity browser = open(PicBrowserActivity.class, new Intent().putExtra("", pictures).putExtra("position", 2));
            click(browser, R.id.iv_del);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            // A short run lets the dialog's click, the EventBus post and the pager update finish
            // before the checks.
            run(100);
            assertEquals(1, deleted.size());
            assertEquals(2, deleted.get(0).getIndex());
            assertEquals("the last one left shows", "2/2", title(browser));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
