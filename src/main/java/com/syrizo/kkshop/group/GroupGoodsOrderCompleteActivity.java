/*
 * Shows the result of a group-buy order. onCreate reads the order number from the launching
 * intent, sends it through ShopApi2, and reads the results in handleMessage2 by msg.what. Code 158
 * stores the GroupOrderCompleteVo in orderVo and calls showParticipants, which draws participant
 * avatars in snake-ordered rows inside a list header and fills the recommendation list, progress
 * bar, remaining count and countdown. Codes 505 and 0 show the error view with a toast. Clicks
 * close the page, open ShareActivity with the group's share data while the group is in progress,
 * or open MainActivity and post a "gotoindex" event; the share click reads orderVo, so it depends
 * on a 158 reply having arrived.
 */
package com.syrizo.kkshop.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.home.RecommendVo;
import com.syrizo.kkshop.model.param.GroupCompleteParam;
import com.syrizo.kkshop.model.user.GroupOrderCompleteVo;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 拼团结果页面
 */
public class GroupGoodsOrderCompleteActivity extends BaseSwipeBackActivity {
    /**
     * Shows headView as its header, with the recommended goods from adapter below it.
     */
    private ListView listView;
    /**
     * Inflated in initViews without a parent; each header widget below is looked up inside it
     * rather than in the activity layout.
     */
    private View headView;
    /**
     * Created again on each 158 reply in showParticipants, over that reply's recommendation list.
     */
    private GroupGoodsAdapter adapter;
    /**
     * Shows the remaining participant count; hidden once the status is success.
     */
    private TextView remainPersonView;
    /**
     * Set to joined participants as a percentage of required participants, computed in
     * showParticipants.
     */
    private ProgressBar progressBar;
    /**
     * Receives only the first participant's avatar.
     */
    private RoundImageView headPicView;
    private TextView successTipView;
    private LinearLayout callFriendLayout;
    private TextView remainTimeView;
    private TextView gotoIndexView;
    private RelativeLayout processLayout;
    /**
     * Holds the avatar rows; showParticipants clears it first, so a repeated reply does not stack
     * rows.
     */
    private LinearLayout groupPicLayout;
    /**
     * orderTipsLayout, needView1 and needView2 are only touched to hide them when the status is
     * success.
     */
    private LinearLayout orderTipsLayout;
    private TextView needView1;
    private TextView needView2;
    /**
     * statusView and yellowContentView get new texts only on success; otherwise they keep the
     * layout's texts.
     */
    private TextView statusView;
    private TextView yellowContentView;
    /**
     * Set only in handleMessage2 on code 158; showParticipants and the call-friend click both read
     * it, so they rely on that reply having come first.
     */
    private GroupOrderCompleteVo orderVo;
    /**
     * Kept only to be copied into param; it is null if the launching intent has no "order_no"
     * extra.
     */
    private String orderNo;
    /**
     * Built with this activity and the handler inherited from the base activity, through which its
     * results are delivered.
     */
    private ShopApi2 presenter;
    /**
     * Request parameters for getGroupbuySuccess; only the order number is set on them.
     */
    private GroupCompleteParam param;

    public GroupGoodsOrderCompleteActivity() {
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Supplies the layout for this page to BaseSwipeBackActivity; initViews finds listView and the
     * back button in it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_groupgoodsorder_complete;
    }

    /**
     * Builds the request, sends it, then looks up the views. showParticipants writes into the
     * fields that initViews sets, so initViews has to run before a 158 reply is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = new GroupCompleteParam();
        presenter = new ShopApi2(this,handler);
        orderNo = getIntent().getStringExtra("order_no");
        param.setOrder_no(orderNo);
        // The call's result is not read here; the data reaches showParticipants through
        // handleMessage2.
        presenter.getGroupbuySuccess(param);
        initViews();
    }
    /**
     * Finds the list and back button, inflates the header, looks up its widgets, wires clicks and
     * attaches the header. The header is added here, before showParticipants calls setAdapter,
     * which is the order older ListView versions require for addHeaderView.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_groupgood_order);
        // Clicks are registered with this activity; onViewClick handles the imgbcak id by
        // finishing the page.
        findViewById(R.id.imgbcak).setOnClickListener(this);
        // With a null parent the header root's XML layout params are not applied; the ListView
        // gives it its own when the header is added.
        headView = LayoutInflater.from(this).inflate(R.layout.groupgood_headview,null);
        // Each header widget is found through headView because the header is not in the window
        // yet, so the activity's findViewById would not reach these ids.
        remainPersonView = (TextView) headView.findViewById(R.id.tv_group_remain_person);
        progressBar = (ProgressBar) headView.findViewById(R.id.pb_groupperson);
        headPicView = (RoundImageView) headView.findViewById(R.id.rv_gray_headpic_1);
        successTipView = (TextView) headView.findViewById(R.id.tv_success_tip);
        callFriendLayout = (LinearLayout) headView.findViewById(R.id.ll_call_friend);
        remainTimeView = (TextView) headView.findViewById(R.id.tv_order_remaintime);
        gotoIndexView = (TextView) headView.findViewById(R.id.tv_goto_index);
        processLayout = (RelativeLayout) headView.findViewById(R.id.rl_group_process);
        groupPicLayout = (LinearLayout)headView.findViewById(R.id.ll_group_pic);
        orderTipsLayout = (LinearLayout) headView.findViewById(R.id.ll_group_order_tips);
        needView1 = (TextView)headView.findViewById(R.id.tv_need_1);
        needView2 = (TextView)headView.findViewById(R.id.tv_need_2);
        statusView = (TextView) headView.findViewById(R.id.tv_group_statue);
        yellowContentView = (TextView) headView.findViewById(R.id.tv_yellow_content);
        //注册点击事件
        gotoIndexView.setOnClickListener(this);
        callFriendLayout.setOnClickListener(this);
        // Added once here; calling initViews again would add a second header.
        listView.addHeaderView(headView);

    }
    /**
     * Redraws the avatar rows and every order-dependent header view from orderVo. The required
     * count picks the layout: 9 or more gives three rows, 7 to 8 gives three rows with the last
     * one trimmed, 4 to 6 gives two rows, 1 to 3 gives one row. Each row is a group_orderpic_item
     * with three avatar slots. Participants fill the slots in snake order: row 0 left to right,
     * row 1 right to left, row 2 left to right. Only participant lists of size 1 to 9 can fill
     * avatars. An empty, zero or negative required count builds no rows.
     */
    private void showParticipants() {
        // Clearing first keeps repeated 158 replies from adding rows on top of the old ones.
        groupPicLayout.removeAllViews();
        // The emptiness test comes first so parseInt never sees an empty count; an empty count
        // falls through every branch and builds no rows.
        if (!TextUtils.isEmpty(orderVo.getRequired_number_of_participants()) && Integer.parseInt(orderVo.getRequired_number_of_participants()) >=9) {
            // Three rows of three slots give nine places; with more than nine required, still only
            // nine are drawn.
            for (int i = 0; i < 3; i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.group_orderpic_item, null);
                RoundImageView headPic1 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_1);
                RoundImageView headPic2 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_2);
                RoundImageView headPic3 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_3);
                ImageView reached1 = (ImageView) itemView.findViewById(R.id.iv_reached_1);
                ImageView reached2 = (ImageView) itemView.findViewById(R.id.iv_reached_2);
                ImageView reached3 = (ImageView) itemView.findViewById(R.id.iv_reached_3);
                RelativeLayout spotLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_1);
                RelativeLayout spotLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_2);
                ImageView vetSpot1 = (ImageView) itemView.findViewById(R.id.iv_vet_spot1);
                ImageView vetSpot2 = (ImageView) itemView.findViewById(R.id.iv_vet_spot2);
                // Both spot layouts start visible, and this branch never hides them because a
                // nine-place grid is never trimmed.
                spotLayout1.setVisibility(View.VISIBLE);
                spotLayout2.setVisibility(View.VISIBLE);
                // vetSpot2 on row 0 and vetSpot1 on row 1 sit where the snake turns: row 0 ends at
                // slot 3, where row 1 starts, and row 1 ends at slot 1, where row 2 starts.
                if(i == 0) {
                   vetSpot2.setVisibility(View.VISIBLE);
                }
                if(i == 1) {
                    vetSpot1.setVisibility(View.VISIBLE);
                }
                // The fill depends on the size of the participant list, not on
                // participants_number. Size 1 puts participant 0 in slot 1 of row 0 and shows its
                // reached marker; every other slot keeps its default look.
                if (orderVo.getParticipantsVoList().size() == 1) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 2) {
                    // Size 2 puts participants 0 and 1 in slots 1 and 2 of row 0.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);

                    }

                } else if (orderVo.getParticipantsVoList().size() == 3) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 4) {
                    // From size 4 on, row 0 is always full with participants 0 to 2, and the
                    // overflow starts row 1 from the right, so participant 3 goes to slot 3.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        reached3.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 5) {
                    // Size 5 puts participant 3 in slot 3 and participant 4 in slot 2 of row 1,
                    // leaving slot 1 empty.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        reached3.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 6) {
                    // Size 6 fills row 1 in reverse: participant 3 in slot 3, 4 in slot 2, 5 in
                    // slot 1.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 7) {
                    // Size 7 turns again: participant 6 goes to slot 1 of row 2, which reads left
                    // to right.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(6).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 8) {
                    // Size 8 also puts participant 7 in slot 2 of row 2.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(6).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(7).getAvatar(), headPic2);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 9) {
                    // Size 9 fills all nine slots, for example participant 8 in slot 3 of row 2. A
                    // list longer than nine matches no case, so no avatar is shown.
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(6).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(7).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(8).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                }
                // Rows are appended top to bottom in loop order, which the snake order depends on.
                groupPicLayout.addView(itemView);
            }
             // 拼团人数不少于9的逻辑结束

            //拼团人数大于6小于9的逻辑开始
        } else if ((!TextUtils.isEmpty(orderVo.getRequired_number_of_participants()) && Integer.parseInt(orderVo.getRequired_number_of_participants()) < 9 && Integer.parseInt(orderVo.getRequired_number_of_participants()) > 6)) {
            // Same three rows and same fill table as the nine-or-more branch; the difference is
            // that row 2 is trimmed after the fill.
            for (int i = 0; i < 3; i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.group_orderpic_item, null);
                RoundImageView headPic1 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_1);
                RoundImageView headPic2 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_2);
                RoundImageView headPic3 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_3);
                ImageView reached1 = (ImageView) itemView.findViewById(R.id.iv_reached_1);
                ImageView reached2 = (ImageView) itemView.findViewById(R.id.iv_reached_2);
                ImageView reached3 = (ImageView) itemView.findViewById(R.id.iv_reached_3);
                RelativeLayout spotLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_1);
                RelativeLayout spotLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_2);
                ImageView vetSpot1 = (ImageView) itemView.findViewById(R.id.iv_vet_spot1);
                ImageView vetSpot2 = (ImageView) itemView.findViewById(R.id.iv_vet_spot2);
                spotLayout1.setVisibility(View.VISIBLE);
                spotLayout2.setVisibility(View.VISIBLE);
                if(i == 0) {
                    vetSpot2.setVisibility(View.VISIBLE);
                }
                if(i == 1) {
                    vetSpot1.setVisibility(View.VISIBLE);
                }
                // With 7 or 8 required, list sizes 1 to 8 have a case here; size 9 has none.
                if (orderVo.getParticipantsVoList().size() == 1) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 2) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 3) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 4) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        reached3.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 5) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        reached3.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 6) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 7) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached3.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached1.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(6).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 8) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached3.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached1.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(6).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(7).getAvatar(), headPic2);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }
                }
                // Required 7 needs one place in row 2, so slot 1 stays and slots 2 and 3 go with
                // both spot layouts. For example, 7 required and 7 joined puts participant 6 in
                // slot 1 and nothing else shows in that row.
                if (Integer.parseInt(orderVo.getRequired_number_of_participants()) == 7 && i == 2) {
                    headPic2.setVisibility(View.GONE);
                    headPic3.setVisibility(View.GONE);
                    spotLayout1.setVisibility(View.GONE);
                    spotLayout2.setVisibility(View.GONE);
                }
                // Required 8 needs two places in row 2, so slot 3 and spot layout 2 go, keeping
                // slots 1 and 2 for participants 6 and 7.
                if (Integer.parseInt(orderVo.getRequired_number_of_participants()) == 8 && i == 2) {
                    headPic3.setVisibility(View.GONE);
                    spotLayout2.setVisibility(View.GONE);
                }
                groupPicLayout.addView(itemView);
            }
            //拼团人数大于6小于9的逻辑结束

            //拼团人数大于3小于7的逻辑开始
        } else if ((!TextUtils.isEmpty(orderVo.getRequired_number_of_participants()) && Integer.parseInt(orderVo.getRequired_number_of_participants()) < 7 && Integer.parseInt(orderVo.getRequired_number_of_participants()) > 3)) {
            // Two rows give six places for 4 to 6 required.
            for (int i = 0; i < 2; i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.group_orderpic_item, null);
                RoundImageView headPic1 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_1);
                RoundImageView headPic2 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_2);
                RoundImageView headPic3 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_3);
                ImageView reached1 = (ImageView) itemView.findViewById(R.id.iv_reached_1);
                ImageView reached2 = (ImageView) itemView.findViewById(R.id.iv_reached_2);
                ImageView reached3 = (ImageView) itemView.findViewById(R.id.iv_reached_3);
                RelativeLayout spotLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_1);
                RelativeLayout spotLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_2);
                ImageView vetSpot1 = (ImageView) itemView.findViewById(R.id.iv_vet_spot1);
                ImageView vetSpot2 = (ImageView) itemView.findViewById(R.id.iv_vet_spot2);
                spotLayout1.setVisibility(View.VISIBLE);
                spotLayout2.setVisibility(View.VISIBLE);
                // Only vetSpot2 is shown, on row 0, because row 1 is the last row and the snake
                // turns just once.
                if (i == 0) {
                    vetSpot2.setVisibility(View.VISIBLE);
                }

                // Same fill table as above, with cases only for sizes 1 to 6.
                if (orderVo.getParticipantsVoList().size() == 1) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 2) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }

                } else if (orderVo.getParticipantsVoList().size() == 3) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 4) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        reached3.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 5) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        reached3.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 6) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(3).getAvatar(), headPic3);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(4).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(5).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                }
                // Required 4 keeps only slot 3 of row 1, where participant 3 lands in the reversed
                // order, so slots 1 and 2 and both spot layouts are hidden.
                if (Integer.parseInt(orderVo.getRequired_number_of_participants()) == 4 && i == 1) {
                    headPic1.setVisibility(View.GONE);
                    headPic2.setVisibility(View.GONE);
                    spotLayout1.setVisibility(View.GONE);
                    spotLayout2.setVisibility(View.GONE);
                }
                // Required 5 keeps slots 3 and 2 of row 1 for participants 3 and 4; slot 1 and
                // spot layout 1 are hidden.
                if (Integer.parseInt(orderVo.getRequired_number_of_participants()) == 5 && i == 1) {
                    headPic1.setVisibility(View.GONE);
                    spotLayout1.setVisibility(View.GONE);
                }
                groupPicLayout.addView(itemView);
            }
            //拼团人数大于3小于7的逻辑结束
        } else if (!TextUtils.isEmpty(orderVo.getRequired_number_of_participants()) && Integer.parseInt(orderVo.getRequired_number_of_participants()) < 4 && Integer.parseInt(orderVo.getRequired_number_of_participants()) > 0) {
            // One row for 1 to 3 required; the loop runs once, so i is always 0 and no vetSpot is
            // shown.
            for (int i = 0; i < 1; i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.group_orderpic_item, null);
                RoundImageView headPic1 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_1);
                RoundImageView headPic2 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_2);
                RoundImageView headPic3 = (RoundImageView) itemView.findViewById(R.id.rv_gray_headpic_3);
                ImageView reached1 = (ImageView) itemView.findViewById(R.id.iv_reached_1);
                ImageView reached2 = (ImageView) itemView.findViewById(R.id.iv_reached_2);
                ImageView reached3 = (ImageView) itemView.findViewById(R.id.iv_reached_3);
                RelativeLayout spotLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_1);
                RelativeLayout spotLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_spot_2);
                ImageView vetSpot1 = (ImageView) itemView.findViewById(R.id.iv_vet_spot1);
                ImageView vetSpot2 = (ImageView) itemView.findViewById(R.id.iv_vet_spot2);
                spotLayout1.setVisibility(View.VISIBLE);
                spotLayout2.setVisibility(View.VISIBLE);
                // Sizes 1 to 3 fill slots 1 to 3 left to right.
                if (orderVo.getParticipantsVoList().size() == 1) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        reached1.setVisibility(View.VISIBLE);
                    }
                } else if (orderVo.getParticipantsVoList().size() == 2) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);

                    }

                } else if (orderVo.getParticipantsVoList().size() == 3) {
                    if (i == 0) {
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(0).getAvatar(), headPic1);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(1).getAvatar(), headPic2);
                        AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(2).getAvatar(), headPic3);
                        reached1.setVisibility(View.VISIBLE);
                        reached2.setVisibility(View.VISIBLE);
                        reached3.setVisibility(View.VISIBLE);
                    }
                }
                // Required 1 keeps only slot 1 and hides both spot layouts; required 2, checked
                // next, keeps slots 1 and 2; required 3 hides nothing.
                if (Integer.parseInt(orderVo.getRequired_number_of_participants()) == 1 && i == 0) {
                    headPic2.setVisibility(View.GONE);
                    headPic3.setVisibility(View.GONE);
                    spotLayout1.setVisibility(View.GONE);
                    spotLayout2.setVisibility(View.GONE);
                }
                if (Integer.parseInt(orderVo.getRequired_number_of_participants()) == 2 && i == 0) {
                    headPic3.setVisibility(View.GONE);
                    spotLayout2.setVisibility(View.GONE);
                }
                groupPicLayout.addView(itemView);
            }
        }
        //拼团人数大于0小于4的逻辑结束
        //拼团商品推荐
        List<RecommendVo> recommendVoList = orderVo.getRecommendVoList();
        // A non-empty recommendation list hides the go-to-index link and processLayout; a null or
        // empty list leaves both as the layout set them.
        if (recommendVoList != null && recommendVoList.size() > 0) {
            gotoIndexView.setVisibility(View.GONE);
            processLayout.setVisibility(View.GONE);
        }
        // Each reply replaces the adapter; the list is passed on as returned, null included.
        adapter = new GroupGoodsAdapter(this,recommendVoList);
        listView.setAdapter(adapter);
        // Concatenating with an empty string makes the argument a String; setText given a bare int
        // would look it up as a string resource id.
        remainPersonView.setText("" + orderVo.getRemaining_participants_number());

        // Hands the remaining time and remainTimeView to DateUtils, which runs the countdown
        // display.
        if (!TextUtils.isEmpty("" + orderVo.getRemaining_time())) {
            DateUtils.startCountdownSlot(orderVo.getRemaining_time(), remainTimeView, 0);
        }
        // Both counts must be present before the percentage is computed.
        if (!TextUtils.isEmpty(orderVo.getRequired_number_of_participants()) && !TextUtils.isEmpty(orderVo.getParticipants_number())) {
            // Multiplying before dividing keeps integer precision: 3 of 5 gives 300 / 5 = 60, and
            // 2 of 3 gives 200 / 3 = 66, truncated.
            int progress = Integer.parseInt(orderVo.getParticipants_number()) * 100 / Integer.parseInt(orderVo.getRequired_number_of_participants());
            progressBar.setProgress(progress);
        }
        //显示已拼团人头像
        if (orderVo.getParticipantsVoList() != null) {
            // Only index 0 does anything, so this shows the first participant's avatar in
            // headPicView; an empty or null list leaves it as it was.
            for (int i = 0; i < orderVo.getParticipantsVoList().size(); i++) {
                if (i == 0) {
                    AppUtils2.displayImage2(orderVo.getParticipantsVoList().get(i).getAvatar(), headPicView);
                }
            }
        }
        //显示拼团状态,拼团成功的状态
        if (orderVo.getStatus().equals("success")) {
            // Status "success" hides the progress bar, the remaining count and the tips and need
            // views, shows the success tip, and sets texts inviting the user to open another
            // group. Any other status keeps the in-progress layout.
            progressBar.setVisibility(View.GONE);
            orderTipsLayout.setVisibility(View.GONE);
            needView1.setVisibility(View.GONE);
            needView2.setVisibility(View.GONE);
            remainPersonView.setVisibility(View.GONE);
            successTipView.setVisibility(View.VISIBLE);
            yellowContentView.setText("我还要开团");
            statusView.setText("该团已拼团成功，再开个团吧！");
        }
    }
    /**
     * Handles presenter results by msg.what. The error and loading views are cleared first so each
     * reply starts from the same state. Code 505 brings back the error view with a no-network
     * toast, code 0 with a server-data-error toast, and 158 draws the order. Any other code leaves
     * both views hidden.
     */
    @Override
    public void handleMessage2(Message msg) {
        hideErrorView();
        hideLoading();
        switch (msg.what) {
            case 505:
                hideLoading();
                showErrorView();
                ToastUtil.showToast(this,getResources().getString(R.string.no_net_work));
                break;
            case 0:
                hideLoading();
                showErrorView();
                ToastUtil.showToast(this, getResources().getString(R.string.server_data_error));
                break;
            // 拼团结果页面,上面的人头像
            case 158:
                // Assumes a 158 message always carries a GroupOrderCompleteVo; orderVo is replaced
                // on each such reply and showParticipants redraws from it.
                orderVo = (GroupOrderCompleteVo) msg.obj;
                showParticipants();
                break;
        }
    }

    /**
     * Handles the click listeners set in initViews, chosen by view id.
     */
    @Override
    public void onViewClick(View v) {
        // Used only by the go-to-index case; the share case builds its own intent.
        Intent intent;
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.ll_call_friend:
                // 开团中,拼团分享
                if (orderVo.getStatus().equals("progressing")) {
                     // Only status "progressing" opens sharing; for "success" or any other status
                     // the click does nothing.
                     ShareInfoVo shareInfoVo = new ShareInfoVo();
                     shareInfoVo.setTitle(orderVo.getSharetitle());
                     // The link and image go through AppUtils2.toFullUrl before sharing; the title
                     // and content are copied as they are.
                     shareInfoVo.setShareUrl(AppUtils2.toFullUrl(orderVo.getSharelink()));
                     shareInfoVo.setImgUrl(AppUtils2.toFullUrl(orderVo.getShareimg()));
                     shareInfoVo.setShareContent(orderVo.getSharecontent());
                     Intent intent1 = new Intent();
                     // ShareActivity gets the ShareInfoVo under the key "share", so this key has
                     // to match the one it reads.
                     intent1.putExtra("share",shareInfoVo);
                     intent1.setClass(this, ShareActivity.class);
                     startActivity(intent1);
                } else if (orderVo.getStatus().equals("success")) {
                }
                break;
            case R.id.tv_goto_index:
                // Opens MainActivity, then posts the "gotoindex" string on EventBus.
                intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                // startActivity only schedules the launch, and a plain EventBus post reaches only
                // subscribers registered at that moment. So this string reaches String subscribers
                // that already exist, not a MainActivity created by this launch.
                EventBus.getDefault().post("gotoindex");

                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base teardown has run.
        EventBus.getDefault().unregister(this);
    }
}
