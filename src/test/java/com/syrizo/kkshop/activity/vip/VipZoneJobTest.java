/*
 * Exercises the VIP zone as the home screen's carousel link opens it. A member sees member prices,
 * pulls up for a second page, opens a goods' detail and is sent to renew. A guest is sent to log
 * in. With the server stopped, the zone shows an error view whose tap reloads the list once the
 * server is back. openZone returns only after the list has its header-wrapped adapter, and goods
 * reads the loaded list behind it.
 */
package com.syrizo.kkshop.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter.VipGoodsAdapter;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

import shopserver.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP zone: member prices, more goods, a goods' detail, and renewing the card (or logging in first). */
public class VipZoneJobTest extends JobTestBase {

    /** Opened as the home screen's VIP link opens it. */
    private static VipActivity openZone() {
        // An entry built from an empty JSON object, given only the zone link, goes through the
        // same link handling as the home screen, with a bare Activity hosting the call.
        CarouselVo entry = new CarouselVo(new JSONObject());
        entry.setLink("kkapp://kk.app/openwith?name=gotovip");
        AppUtils2.openCarouselLink(Robolectric.buildActivity(Activity.class).setup().get(), entry);
        VipActivity zone = follow(VipActivity.class);
        ListView list = (ListView) zone.findViewById(R.id.vip_index_listview);
        // The list gets a header-wrapped adapter when the goods arrive, so this wait marks the
        // first page.
        waitFor("the VIP goods", () -> list.getAdapter() instanceof HeaderViewListAdapter);
        return zone;
    }

    private static VipGoodsAdapter goods(VipActivity zone) {
        ListView list = (ListView) zone.findViewById(R.id.vip_index_listview);
        // Unwraps the header adapter to reach the VipGoodsAdapter that holds the loaded goods.
        return (VipGoodsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aMemberSeesMemberPricesMoreGoodsAndRenews() {
        logIn(); // the demo user is a member (group 1)
        VipActivity zone = openZone();
        ListView list = (ListView) zone.findViewById(R.id.vip_index_listview);
        assertEquals("会员专区", ((TextView) zone.findViewById(R.id.tv_vip_name)).getText().toString());
        assertEquals(View.VISIBLE, zone.findViewById(R.id.ll_vip_give).getVisibility());
        View firstRow = list.getAdapter().getView(1, null, list);
        assertEquals("79.00", ((TextView) firstRow.findViewById(R.id.common_goods_item_price)).getText().toString());

        // pulled up at the end of the list: the next page
        while (list.canScrollVertically(1)) {
            // Scrolls one list height at a time until nothing is left below, each run(20) letting
            // layout catch up, so the pull-up starts at the end.
            list.scrollListBy(list.getHeight());
            run(20);
        }
        View pull = zone.findViewById(R.id.me_fragment_refresh_view);
        // A hand-built gesture on the refresh view: down at y=400, moves to 300 and then 0 over
        // 100 ms, then up, an upward drag of 400 pixels.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 0, 0));
        // Five goods in the adapter after the second page means the new page was appended, not
        // swapped in.
        waitFor("the second page", () -> goods(zone).getGoodsList().size() == 5);

        // firstRow was built before the pull-up and still opens the first goods.
        firstRow.findViewById(R.id.goods_item_right_framelayout).performClick();
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("good_id"));

        click(zone, R.id.ll_vip_privilege);
        Intent pay = nextStarted();
        assertEquals(VipPayActivity.class.getName(), pay.getComponent().getClassName());
        // A member is sent to renew; the guest test shows the other branch.
        assertTrue("a member renews", pay.getBooleanExtra("isRenew", false));
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        VipActivity zone = openZone();
        assertEquals(View.VISIBLE, zone.findViewById(R.id.ll_vip_handle).getVisibility());
        click(zone, R.id.ll_vip_privilege);
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aZoneThatCouldNotLoadOffersARetry() throws Exception {
        // With the server stopped the zone's request fails; the finally block restarts it on the
        // port from the system property, 18080 by default, even if the wait throws, so later tests
        // still have a server.
        ShopServer.stop();
        VipActivity zone;
        try {
            CarouselVo entry = new CarouselVo(new JSONObject());
            entry.setLink("kkapp://kk.app/openwith?name=gotovip");
            AppUtils2.openCarouselLink(Robolectric.buildActivity(Activity.class).setup().get(), entry);
            zone = follow(VipActivity.class);
            // The wait ends once the error view is found.
            waitFor("the error view", () -> zone.findViewById(R.id.rl_error));
        } finally {
            ShopServer.start(Integer.getInteger("kkshop.server.port", 18080));
        }
        run(250);
        // Tapping the error view retries; the header-wrapped adapter appearing shows the retry
        // loaded the goods.
        click(zone, R.id.rl_error);
        ListView list = (ListView) zone.findViewById(R.id.vip_index_listview);
        waitFor("the VIP goods", () -> list.getAdapter() instanceof HeaderViewListAdapter);
    }
}
