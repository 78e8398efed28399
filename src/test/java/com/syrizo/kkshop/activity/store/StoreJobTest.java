/*
 * Opens the store list with a current store saved in preferences, then switches to the other store
 * and checks the store page, its call and map intents, and the map's image and navigation links. A
 * second test sets a location through system properties and checks that locating again picks the
 * nearest store. run(200) spaces taps on one screen because a second tap within 200 ms counts as
 * the same. The system properties are cleared in a finally block so they cannot leak into other
 * tests.
 */
package com.syrizo.kkshop.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.PicBrowserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The store list from the home screen's store link, a store's page with its events, call and map. */
public class StoreJobTest extends JobTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesAStoreAndSeesItsPageAndMap() {
        // the main screen found store 12 nearest (MainActivity.saveNearestStore)
        RuntimeEnvironment.getApplication().getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE).edit()
                .putString("current_store_id", "12").putString("current_store_name", "滨江体验店").commit();
        // what IndexFragment.openStoreList starts for the "gotostores" link
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperenceStoreListActivity.class)
                .putExtra("is_goto_experence", true).putExtra("is_location_failed", false);
        // The list reads the current store from the preferences written above.
        ExperenceStoreListActivity list = open(ExperenceStoreListActivity.class, intent);
        ListView stores = (ListView) list.findViewById(R.id.choose_store_listview);
        // Wait until the header's name is filled, which shows the list has loaded.
        waitFor("the stores", () -> text(list, R.id.choose_store_name).length() > 0);
        assertEquals("滨江体验店", text(list, R.id.choose_store_name));
        assertEquals(2, stores.getAdapter().getCount()); // the header and the other store
        // getView builds a fresh view for position 1, the other store, rather than reading a
        // laid-out child. Its button sets that store as current.
        stores.getAdapter().getView(1, null, stores).findViewById(R.id.store_list_item_set_current_store).performClick();

        ExperenceIndexActivity store = follow(ExperenceIndexActivity.class);
        // The store name shows at once. The phone number arrives with the page data, so that is
        // what the wait polls.
        assertEquals("西湖体验店", text(store, R.id.shop_name));
        waitFor("the store's page", () -> text(store, R.id.store_index_headerview_phone).equals("0571-87000009"));
        assertEquals("a dot per banner", 2, ((ViewGroup) store.findViewById(R.id.store_index_dos_linearyout)).getChildCount());
        ListView events = (ListView) store.findViewById(R.id.experence_index_listview);
        assertEquals(1 + 2, events.getAdapter().getCount()); // the header, one big event, two small side by side

        click(store, R.id.store_index_headerview_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the phone starts a dial intent for that number and places no call.
        assertEquals("tel:0571-87000009", dial.getDataString());

        run(200); // a second tap within 200 ms counts as the same
        click(store, R.id.store_index_headerview_map);
        ExperienceStoreMapActivity map = follow(ExperienceStoreMapActivity.class);
        assertEquals("KK馆西湖体验店", text(map, R.id.experence_store_name));
        MapStatus located = ((MapView) map.findViewById(R.id.bmapview)).getMap().getMapStatus();
        // A non-null bound means the map was framed around an area rather than a single point.
        assertNotNull("the user and the store framed together", located.bound);
        click(map, R.id.experence_store_imageview);
        // The store image opens the picture browser.
        assertEquals(PicBrowserActivity.class.getName(), nextStarted().getComponent().getClassName());

        run(200);
        click(map, R.id.user_map);
        Intent maps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The geo URI carries latitude, longitude, then the store's name as the label.
        assertEquals("latitude, then longitude", "geo:30.2790,120.1420,西湖体验店", maps.getDataString());
    }

    @Test
    public void locatingAgainChoosesTheNearestStore() {
        System.setProperty("kkshop.location.lat", "30.2085"); // in Binjiang, by store 12
        System.setProperty("kkshop.location.lng", "120.2100");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperenceStoreListActivity.class)
                    .putExtra("is_goto_experence", true).putExtra("is_location_failed", true);
            ExperenceStoreListActivity list = open(ExperenceStoreListActivity.class, intent);
            ListView stores = (ListView) list.findViewById(R.id.choose_store_listview);
            // With location marked failed, the list settles at three rows, one more than in the
            // other test.
            waitFor("the stores", () -> stores.getAdapter().getCount() == 3);
            click(list, R.id.retry_to_location);
            follow(ExperenceIndexActivity.class);
            // Locating again saves store 12 as current and opens its page.
            assertEquals("12", RuntimeEnvironment.getApplication().getSharedPreferences("CurrentStoreId",
                    Context.MODE_PRIVATE).getString("current_store_id", ""));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the 10-second timeout
            // Once the timeout has passed, the latest toast must not be the failure message, so
            // the earlier success stands.
            assertNotEquals("定位失败，请重试", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("kkshop.location.lat");
            System.clearProperty("kkshop.location.lng");
        }
    }
}
