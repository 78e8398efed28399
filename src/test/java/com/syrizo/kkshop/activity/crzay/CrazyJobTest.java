/*
 * Tests the flash-sale screen reached from a home carousel link: openCarouselLink on a bare
 * activity starts CrazyIndexActivity. The goods list has a countdown header at adapter position 0,
 * so row shifts every position by one and goods counts are written as goods + 1. Tapping an event
 * in the horizontal strip reloads the same adapter with that event's goods and resets the
 * countdown. Tapping a row starts the goods detail, with extras that differ between an ended event
 * and a running one.
 */
package com.syrizo.kkshop.activity.crzay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The flash sale shows the running event's goods with its countdown; another event's goods; the goods at the sale price. */
public class CrazyJobTest extends JobTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // getView is called with no recycled view, so each call builds a fresh row from the
        // adapter's current data, even for rows that are not on screen.
        return list.getAdapter().getView(position + 1, null, list); // after the countdown header
    }

    @Test
    public void eventsGoodsAndCountdown() {
        // The entry is built from empty JSON and given only the link, which is all
        // openCarouselLink needs to route here.
        CarouselVo entry = new CarouselVo(new JSONObject());
        entry.setLink("kkapp://kk.app/openwith?name=gotocrazyactivity");
        AppUtils2.openCarouselLink(Robolectric.buildActivity(Activity.class).setup().get(), entry); // the home entry
        CrazyIndexActivity crazy = follow(CrazyIndexActivity.class);

        ListView list = (ListView) crazy.findViewById(R.id.crazy_index_listview);
        // list::getAdapter yields null until the list has an adapter, so the wait ends once the
        // first load has set it.
        ListAdapter goods = waitFor("the running event's goods", list::getAdapter);
        assertEquals(2 + 1, goods.getCount());
        assertEquals("韩国保湿面膜 10 片装", text(row(list, 0), R.id.crazy_item_name));
        assertEquals("¥59.00", text(row(list, 0), R.id.crazy_item_price_2));
        // The second item of the running event is shown as sold out.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.crazy_item_imageview_sold_out).getVisibility());
        assertEquals("1", text(crazy.countDownView, R.id.tv_hour_unit)); // 3725 s: 1:02:0x
        assertEquals("2", text(crazy.countDownView, R.id.tv_min_unit));

        // the strip: the ended event
        RecyclerView strip = (RecyclerView) crazy.findViewById(R.id.crazy_recyclerview_horizontal);
        assertEquals(3, strip.getAdapter().getItemCount());
        // Strip position 0 is the ended event; clicking its inner layout, not the item view
        // itself, is what switches events.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crazy_top_item_linearlayout).performClick();
        // The wait reuses goods, the adapter captured earlier, so the same adapter object is
        // expected to hold the new event's data.
        waitFor("the ended event's goods", () -> goods.getCount() == 1 + 1);
        assertEquals("已结束", text(row(list, 0), R.id.crazy_item_imageview_flag));
        assertEquals("0", text(crazy.countDownView, R.id.tv_min_unit));
        row(list, 0).performClick();
        Intent ended = nextStarted();
        assertEquals("104", ended.getStringExtra("good_id"));
        assertEquals("normal price once the sale is over", 1, ended.getIntExtra("crazy_flag", 0));

        // back to the running event: its goods at the sale price
        run(250);
        // Strip position 1 is the running event again; run(250) before it lets the previous switch
        // settle.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.crazy_top_item_linearlayout).performClick();
        waitFor("the running event's goods again", () -> goods.getCount() == 2 + 1);
        row(list, 0).performClick();
        Intent running = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), running.getComponent().getClassName());
        assertEquals("101", running.getStringExtra("good_id"));
        assertEquals(2, running.getIntExtra("detail_flag", 0));
    }
}
