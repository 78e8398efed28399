/*
 * Checks the screen shown after a group order is paid, opened by order number through openResult,
 * which waits until the participant avatars are drawn. One order belongs to a group still
 * gathering: the test checks the places left, which reached markers show, the share intent's title
 * and link, and joining another group from the list below. Another order belongs to a completed
 * group, whose screen says so, hides the places left and leads back to the main screen.
 */
package com.syrizo.kkshop.group;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After paying for a group order: who joined, places left, invite friends, or go on. */
public class GroupOrderCompleteJobTest extends JobTestBase {

    /** Opens the result as PayActivity does once a group order is paid. */
    static GroupGoodsOrderCompleteActivity openResult(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupGoodsOrderCompleteActivity.class);
        intent.putExtra("order_no", orderNo);
        GroupGoodsOrderCompleteActivity result = open(GroupGoodsOrderCompleteActivity.class, intent);
        ViewGroup avatars = (ViewGroup) result.findViewById(R.id.ll_group_pic);
        // Avatars appear only once the order has loaded, so callers read the other views without
        // waiting.
        waitFor("the participants", () -> avatars.getChildCount() > 0);
        return result;
    }

    /**
     * Returns the view's visibility constant, for comparison with View.VISIBLE or View.GONE.
     */
    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void progressingGroupInvitesFriends() {
        GroupGoodsOrderCompleteActivity result = openResult("KK2404010001");
        assertEquals("1", GroupGoodsJobTest.text(result.getWindow().getDecorView(), R.id.tv_group_remain_person));
        // Child 0 of the avatar container holds the reached markers checked below.
        View avatars = ((ViewGroup) result.findViewById(R.id.ll_group_pic)).getChildAt(0);
        assertEquals(View.VISIBLE, shown(avatars, R.id.iv_reached_1));
        assertEquals(View.VISIBLE, shown(avatars, R.id.iv_reached_2));
        // With one place left, markers 1 and 2 show and marker 3 is gone.
        assertEquals("one place left", View.GONE, shown(avatars, R.id.iv_reached_3));

        click(result, R.id.ll_call_friend);
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareInfoVo info = (ShareInfoVo) share.getSerializableExtra("share");
        assertEquals("就差 1 人，一起拼澳洲羊奶粉", info.getTitle());
        // Only the start of the link is fixed, so anything after the group page path is allowed;
        // the prefix follows AppConfig.baseUrl.
        assertTrue(info.getShareUrl().startsWith(AppConfig.baseUrl + "/groupbuy/9001.html"));

        // another group of the same kind, from the list under the result
        ListView others = (ListView) result.findViewById(R.id.lv_groupgood_order);
        // getView builds the row at position 1 straight from the adapter, so no layout pass is
        // needed before reading or clicking it.
        View row = others.getAdapter().getView(1, null, others);
        assertEquals("澳洲羊奶粉 800g", ((TextView) row.findViewById(R.id.tv_good_name)).getText().toString());
        row.findViewById(R.id.tv_goto_group).performClick();
        // Joining from the list opens the product screen for stock "510201", the same stock
        // GroupGoodsJobTest uses.
        assertEquals("510201", nextStarted().getStringExtra("stock_id"));
    }

    @Test
    public void succeededGroupOffersToStartAnother() {
        GroupGoodsOrderCompleteActivity result = openResult("KK2404010003");
        View page = result.getWindow().getDecorView();
        assertEquals("该团已拼团成功，再开个团吧！", GroupGoodsJobTest.text(page, R.id.tv_group_statue));
        // For a completed group the places-left count is hidden instead of reading zero.
        assertEquals(View.GONE, page.findViewById(R.id.tv_group_remain_person).getVisibility());
        click(result, R.id.tv_goto_index);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
