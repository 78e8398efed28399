package com.syrizo.kkshop.receiver;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.user.GoodsLogisticActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.vip.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A push refreshes the unread count at once; tapping a notification opens its screen, through login if needed. */
public class PushJobTest extends JobTestBase {

    /** What the push service broadcasts to the app. */
    private static void push(String action, String extras) {
        // The category is the package that R belongs to; extras may be null, as in the
        // plain-message test.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.easyder.kkshop")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_MESSAGE, "您有新消息"));
        run(100);
    }

    @Test
    public void aPushRefreshesTheUnreadCount() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            TextView badge = (TextView) controller.get().findViewById(R.id.index_message_count);
            waitFor("the unread count", () -> badge.getVisibility() == View.VISIBLE);
            // Hiding the badge makes the next wait pass only once the push makes it visible again;
            // without this, that wait would succeed at once on the first count.
            badge.setVisibility(View.GONE);
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, null);
            waitFor("the unread count again", () -> badge.getVisibility() == View.VISIBLE);
            assertEquals("2", badge.getText().toString());
        } finally {
            controller.pause().stop().destroy(); // its fragments leave the EventBus, which outlives the test
        }
    }

    @Test
    public void aLogisticsNotificationOpensTrackingAfterLogin() {
        // No logIn() here, so the tracking screen is reached only after the login screen that
        // follow() expects.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"logistics\",\"identification\":\"K201804010001\"}");
        LoginMainActivity login = follow(LoginMainActivity.class);
        type(login, R.id.user_phone, DEMO_PHONE);
        type(login, R.id.pwd, "123456");
        click(login, R.id.loginbt);
        // The identification field of the extras comes back as the order_no extra of the tracking
        // screen.
        Intent next = nextStarted();
        assertEquals(GoodsLogisticActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K201804010001", next.getStringExtra("order_no"));
    }

    @Test
    public void aPromotionNotificationOpensItsPage() {
        // Both pushes are of type active and differ only in url: an http page leads to goods
        // detail, a kkapp gotoVip link to the VIP screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"active\",\"title\":\"面膜特卖\",\"url\":\"http://m.mall.example/goods-101.html\"}");
        Intent next = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // A receiver starts activities from a non-Activity context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue("from outside an activity", (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"active\",\"title\":\"会员专区\",\"url\":\"kkapp://kk.app/openwith?name=gotoVip\"}");
        next = nextStarted();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("from outside an activity", (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
