/*
 * Shows the logged-in user's shopping cart as an expandable list of groups of goods, and keeps it
 * in step with the server through ShopApi, whose replies arrive on the handler in handleMessage2.
 * Quantity changes are debounced: onCount queues a DelayedRefresh for 800 ms and cancels the
 * previous one for the same item. pendingTimes holds the timestamp of the latest request per
 * index, so older replies do not redraw the list. The fetched Cart is shared through
 * KKshopApplication, and updateCartView pushes the count to other screens over EventBus. Checkout
 * through onDelete waits while its group still has a request in flight, and handleMessage2 reruns
 * it once the matching reply arrives.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.adapter5.CartExpandableAdapter;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.ShopingCartNum;
import com.syrizo.kkshop.model.user.Cart;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Iterator;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 购物车界面
 */
public class ShopingCartActivity extends BaseSwipeBackActivity
        implements CartExpandableAdapter.OnCheckListener, CartExpandableAdapter.OnDeleteListener,
        CartExpandableAdapter.OnCountListener, CartExpandableAdapter.OnMessageListener,
        CartExpandableAdapter.OnGoodClickListener {

    private ExpandableListView listView;

    CartExpandableAdapter adapter;
    Cart cart;

    ShopApi presenter;

    TextView titleEdit;

    /**
     * Group last passed to onCount; it is -1 before any quantity change.
     */
    private int currentGroup = -1;

    /**
     * Group whose checkout button onCount has already switched to the calculating state.
     * handleMessage2 resets it to -1 on every reply, so the next change disables the button again.
     */
    private int calcGroup = -1;
    private int selectedChild = 0;
    MaterialDialog deleteDialog;

    /**
     * Set by onGoodClick; the 107 branch of handleMessage2 subtracts its quantity from the cart's
     * goods count, so it must be set before that reply arrives.
     */
    GoodVo selectedGood;
    /**
     * True while a checkout started by onDelete is waiting for a reply; onCount, onCheck and
     * onGoodClick clear it.
     */
    private boolean checkoutPending;
    boolean orderPending;

    /**
     * Maps the index sent with the latest request (echoed back in msg.arg1) to that request's
     * timestamp. An entry exists only while a reply is outstanding, and a reply only counts as
     * current when its "time" extra equals the stored value.
     */
    HashMap<Integer, Long> pendingTimes;
    /**
     * Queued DelayedRefresh tasks keyed by their click timestamp, so that a later click can remove
     * the earlier task from the handler.
     */
    private HashMap<Long, Runnable> pendingTasks;

    /**
     * Group whose checkout onDelete must rerun once the pending reply for that group arrives.
     */
    private int pendingGroup;

    /**
     * Last click per group and then per child position; onCount uses it to measure the gap between
     * edits of the same item.
     */
    private HashMap<Integer, HashMap<Integer, ClickRecord>> pendingRecords;

    /**
     * Stays true until the first successful cart reply; while it is true, a failure reply shows
     * the error view instead of a toast.
     */
    private boolean loaded = true;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_baseexpandlv;
    }

    @Override
    protected int getLayoutOverride() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingTimes = new HashMap<>();
        pendingTasks = new HashMap<>();
        pendingRecords = new HashMap<>();
        // finish() does not end onCreate, so the presenter, the dialog and the fetch below are
        // still set up before the activity closes.
        if (!AppUtils2.isLoggedIn()) {
            ToastUtil.show(this, "请先登录");
            Intent intent = new Intent(this, LoginMainActivity.class);
            startActivity(intent);
            finish();
        }
        presenter = new ShopApi(this, handler);
        deleteDialog = new MaterialDialog(this)
                .setMessage("是否删除此商品")
                .setCanceledOnTouchOutside(true)
                .setPositiveButton("确定", new CartSubmitClickListener(this))
                .setNegativeButton("取消", new CartDismissClickListener(this));
        setTitle(getString(R.string.shoppingcart));
        cart = KKshopApplication.getInstance().getCart();
        // A cart already cached in the application is drawn at once; otherwise the loading view
        // stays up until the first reply. In both cases onRetry below fetches a fresh copy.
        if (cart == null) {
            showLoading();
        } else {
            inflateContentView();
            updateCartView();
        }
        onRetry();
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // Only the first call builds the list. handleMessage2 calls this on every reply, so later
        // calls do nothing.
        if (listView == null) {
            findViewById(R.id.ll_boom).setVisibility(View.GONE);
            listView = (ExpandableListView) findViewById(R.id.cartlist);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_car, null);
            ((ViewGroup) listView.getParent()).addView(emptyView, new RelativeLayout.LayoutParams(
                                             ViewGroup.LayoutParams.MATCH_PARENT,
                                             ViewGroup.LayoutParams.MATCH_PARENT));

            // These are the params passed to addView, so adding the BELOW rule afterwards still
            // places the empty view under the title bar.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW,R.id.rl_title);
            emptyView.findViewById(R.id.btn_shop).setOnClickListener(new CartContinueShoppingClickListener(this));
            emptyView.findViewById(R.id.btn_collect).setOnClickListener(new CartToCollectionClickListener(this));

            listView.setEmptyView(emptyView);
            titleEdit = (TextView) findViewById(R.id.tv_titleedit);
            titleEdit.setVisibility(View.VISIBLE);
            adapter = new CartExpandableAdapter(this, this);
            adapter.setCountListener(this);
            adapter.setMessageListener(this);
            adapter.setCheckListener(this);
            adapter.setDeleteListener(this);
            listView.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            listView.setOnGroupClickListener(new NoGroupExpandListener(this));
            titleEdit.setOnClickListener(new CartEditToggleClickListener(this));
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.getCart();
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply clears calcGroup and the loading and error views before branching on
        // msg.what. msg.arg1 carries the index the request was made for, and the "time" extra
        // carries its timestamp.
        calcGroup = -1;
        hideLoading();
        hideErrorView();
        inflateContentView();
        if (!checkoutPending && !orderPending)
            hideLoading();
        long time = 0;
        switch (msg.what) {
            case 105:
                loaded = false;
                // The reply's cart goes to the application, while its fields are copied into the
                // Cart this screen already holds.
                if (cart == null) {
                    cart = (Cart) msg.obj;
                    KKshopApplication.getInstance().setCart(cart);
                } else {

                    Cart cart1 = (Cart) msg.obj;
                    if (cart1 != null) {
                        KKshopApplication.getInstance().setCart(cart1);
                        cart.setBeyond_import_price_message(cart1.getBeyond_import_price_message());
                        cart.setCart_goods(cart1.getCart_goods());
                        cart.setFree_import_price_upper_limit(cart1.getFree_import_price_upper_limit());
                        cart.setGoods_count(cart1.getGoods_count());

                    }
                }
                if (msg.getData() != null) {
                    time = msg.getData().getLong("time");
                }
                // There are three outcomes. No pending entry for arg1 means nothing is tracked, so
                // the view is redrawn. A pending time unequal to this reply's time means a newer
                // request is still out, so the view is left alone. An equal time falls through as
                // the latest reply. Example: edits at t=1000 and t=1900 are 900 ms apart, so both
                // are sent; the reply carrying 1000 is skipped and the one carrying 1900 redraws.
                if (pendingTimes.get(msg.arg1) == null || time != pendingTimes.get(msg.arg1)) {
                    if (pendingTimes.get(msg.arg1) == null) {
                        updateCartView();
                    } else {
                        LogUtil.d("chc", "mes------" + time + "::" + pendingTimes.get(msg.arg1) + ":::" + (time == pendingTimes.get(msg.arg1)));

                    }
                    break;
                }
                LogUtil.d("chc", "mesee------" + time + "::" + pendingTimes.get(msg.arg1) + ":::" + (time == pendingTimes.get(msg.arg1)));

                pendingTimes.remove(msg.arg1);
                updateCartView();
                // The checkout that onDelete deferred for this group is rerun now that the group's
                // figures match the server.
                if (checkoutPending && msg.arg1 == pendingGroup) {
                    hideLoading();
                    onDelete(pendingGroup);

                }
                if (orderPending) {
                    if (pendingTimes.size() < 1) {
                        hideLoading();
                    }
                }
                break;
            case 106:
            case 505:
                // Before the first successful load, or with no groups on screen, a failure is
                // shown as the error view rather than a toast.
                if (adapter.getGroupCount() < 1 || loaded) {
                    showErrorView();
                    break;
                }
                if (msg.obj != null) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                if (msg.getData() != null) {
                    time = msg.getData().getLong("time");
                }

                // Only a failure for the latest request clears its pending entry; a failure for an
                // older request leaves the newer one outstanding.
                if (pendingTimes.get(msg.arg1) != null && time == pendingTimes.get(msg.arg1)) {
                    LogUtil.d("chc", "mesee------" + time + "::" + pendingTimes.get(msg.arg1) + ":::" + (time == pendingTimes.get(msg.arg1)));
                    pendingTimes.remove(msg.arg1);
                }
                if (msg.getData() != null) {
                    // A failure reply can still carry the server's cart, which is merged the same
                    // way as in the success branch.
                    if (msg.getData().getSerializable("shoppingCart") != null) {
                        Cart cart = (Cart) msg.getData().getSerializable("shoppingCart");
                        if (this.cart == null) {
                            this.cart = cart;
                            KKshopApplication.getInstance().setCart(this.cart);
                        } else {
                            if (cart != null) {
                                KKshopApplication.getInstance().setCart(cart);
                                this.cart.setBeyond_import_price_message(cart.getBeyond_import_price_message());
                                this.cart.setCart_goods(cart.getCart_goods());
                                this.cart.setFree_import_price_upper_limit(cart.getFree_import_price_upper_limit());
                                this.cart.setGoods_count(cart.getGoods_count());
                            }
                        }

                    }
                }

                // The list is redrawn only when no request is outstanding, so a newer change in
                // flight is not overwritten by this reply.
                if (pendingTimes.size() < 1) {
                    updateCartView();
                    hideLoading();

                }
                break;
            case 107:
                // The count is lowered by the quantity of the good chosen in onGoodClick, and the
                // merge below keeps this lowered count rather than taking the reply's.
                cart.setGoods_count(cart.getGoods_count() - selectedGood.getQty());
                if (cart == null) {
                    cart = (Cart) msg.obj;
                    KKshopApplication.getInstance().setCart(cart);
                } else {
                    Cart cart1 = (Cart) msg.obj;
                    if (cart1 != null) {
                        KKshopApplication.getInstance().setCart(cart1);
                        cart.setBeyond_import_price_message(cart1.getBeyond_import_price_message());
                        cart.setCart_goods(cart1.getCart_goods());
                        cart.setFree_import_price_upper_limit(cart1.getFree_import_price_upper_limit());
                        cart.setGoods_count(cart.getGoods_count());

                    }
                }
                if (msg.getData() != null) {
                    time = msg.getData().getLong("time");
                }

                // Same latest-reply check as the first branch, but without the checkout follow-up.
                if (pendingTimes.get(msg.arg1) == null || time != pendingTimes.get(msg.arg1)) {
                    if (pendingTimes.get(msg.arg1) == null) {
                        updateCartView();
                    }
                    break;
                }
                else {
                    pendingTimes.remove(msg.arg1);
                    updateCartView();
                }

                break;
            case 108:
                if (msg.obj != null) {
                    ToastUtil.show(this, msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    private void updateCartView() {
        setTitle(getString(R.string.shoppingcartandnum, cart.getGoods_count()));
        if (cart.getAnnouncement() != null) {
            if (cart.getAnnouncement().isEnable() && cart.getGoods_count() > 0) {
                findViewById(R.id.message_txt).setVisibility(View.VISIBLE);
                // The server's colours come without '#', so one is prefixed: ff6600 becomes
                // #ff6600. Color.parseColor throws IllegalArgumentException for any value that is
                // not a valid colour string.
                findViewById(R.id.message_txt).setBackgroundColor(Color.parseColor("#" + cart.getAnnouncement().getBgcolor()));
                ((TextView) findViewById(R.id.message_txt)).setTextColor(Color.parseColor("#" + cart.getAnnouncement().getFont_color()));
                ((TextView) findViewById(R.id.message_txt)).setText(cart.getAnnouncement().getText());
                findViewById(R.id.message_txt).setOnClickListener(new CartAnnouncementClickListener(this));
            } else {
                findViewById(R.id.message_txt).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.message_txt).setVisibility(View.GONE);
        }
        adapter.setCartGroups(cart.getCart_goods());
        adapter.setGoods(cart.getRecommendation());
        adapter.notifyDataSetChanged();
        // Groups added by the refresh start collapsed, so every group is expanded again after each
        // update.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        ShopingCartNum num = new ShopingCartNum();
        num.setState(3);
        num.setNum(cart.getGoods_count());
        // The login record also keeps the cart count, stored as a string.
        if (KKshopApplication.getInstance().getUserLoginVo() != null) {

            KKshopApplication.getInstance().getUserLoginVo().setCart_count(cart.getGoods_count() + "");
        }
        EventBus.getDefault().post(num);

        // The flag marks this GoodVo as posted from here, so this screen's own
        // onEventMainThread(GoodVo) ignores it instead of refetching the cart in a loop.
        GoodVo goodVo = new GoodVo();
        goodVo.setMyEventBus(true);
        EventBus.getDefault().post(goodVo);
    }


    /**
     * Clears any waiting checkout and keeps the tapped good, which the 107 reply later reads,
     * before showing the delete dialog.
     */
    @Override
    public void onGoodClick(GoodVo good) {
        checkoutPending = false;
        this.selectedGood = good;

        if (deleteDialog != null) {
            deleteDialog.show();
        }

    }

    /**
     * Time of the most recent quantity change for one child; instances are stored in
     * pendingRecords.
     */
    private class ClickRecord {
        private int index;
        private long timestamp;
    }

    /**
     * 改变数量
     */
    @Override
    public void onCount(int quantity, final int group, final int position) {
        // The group's checkout button is found through an Integer view tag equal to the group
        // index. It is disabled only once per reply cycle, which calcGroup tracks.
        if ((Button) listView.findViewWithTag(group) != null && calcGroup != group) {
            calcGroup = group;
            Button button = ((Button) listView.findViewWithTag(group).findViewById(R.id.btn));
            button.setText("计算中...");
            button.setClickable(false);
            button.setTag(false);
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.unclickbtnshape);
        }
        checkoutPending = false;
        currentGroup = group;
        selectedChild = position;
        long timestamp = System.currentTimeMillis();
        long old = 0;
        // Reads the previous click time for this item and stores the new one. A first click leaves
        // old at 0, so its gap is never under 800 ms.
        HashMap<Integer, ClickRecord> hashMap = pendingRecords.get(currentGroup);
        if (hashMap != null) {
            ClickRecord record = hashMap.get(position);
            if (record != null) {
                old = record.timestamp;
                record.timestamp = timestamp;
            } else {
                old = 0;
                record = new ClickRecord();
                record.index = position;
                record.timestamp = timestamp;
                hashMap.put(position, record);
            }
        } else {
            old = 0;
            hashMap = new HashMap<>();
            ClickRecord record = new ClickRecord();
            record.index = currentGroup;
            record.timestamp = timestamp;
            hashMap.put(position, record);
            pendingRecords.put(currentGroup, hashMap);
        }

        // 800ms内再次修改同一商品时，取消上一次尚未执行的修改请求
        if (timestamp - old < 800) {
            // Example: clicks at t=10000 and t=10500 are 500 ms apart, so the task queued for
            // 10000 is removed and only the one for 10500 runs, at 11300.
            LogUtil.d("chc", "chc--------time:" + group + ":::position:" + position + ":::" + old);
            handler.removeCallbacks(pendingTasks.get(old));
            pendingTasks.remove(old);
        }
        // Overwriting the group's pending time makes every reply to an earlier request for this
        // group count as stale in handleMessage2.
        pendingTimes.put(group, timestamp);

        long key = timestamp;
        Runnable runnable = new DelayedRefresh(quantity, group, timestamp, position);
        pendingTasks.put(key, runnable);
        handler.postDelayed(runnable, 800);
    }

    /**
     * Sends one quantity change when its delay runs out. The timestamp it passes to modifyQty
     * comes back in the reply's "time" extra and is compared with pendingTimes.
     */
    public class DelayedRefresh implements Runnable {

        private int quantity;
        private int groupIndex;
        private long timestamp;
        private int childIndex;
        private GoodVo good;

        public DelayedRefresh(int quantity, int groupIndex, long timestamp, int childIndex) {
            LogUtil.d("chc", "chc--------time:___edit" + groupIndex + ":::num:" + quantity + ":::" + timestamp);
            this.quantity = quantity;
            this.groupIndex = groupIndex;
            this.timestamp = timestamp;
            this.childIndex = childIndex;
            // The constructor runs inside onCount, so the group and child indices must be valid in
            // the adapter at the moment of the click.
            this.good = ((CartGood) adapter.getGroup(groupIndex)).getGoods().get(childIndex);
        }

        @Override
        public void run() {
            LogUtil.d("chc", "chc--------time:___edit tt" + groupIndex + ":::num:" + quantity + ":::" + timestamp);
            // The good was looked up when the task was queued, at the time of the click, not
            // when it runs.
            presenter.modifyQty(quantity, good, groupIndex, timestamp, childIndex);

        }

    }

    /**
     * Opens the goods detail screen for the given id, with request code 777.
     */
    @Override
    public void onMessage(String c_id) {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailActivity.class);
        intent.putExtra("good_id", c_id);
        startActivityForResult(intent, 777);
    }

    /**
     * Looks up the checkout button under both an Integer tag and a String tag of the same index
     * and disables whichever exists. It then records the request time so that handleMessage2 can
     * match the reply.
     */
    @Override
    public void onCheck(String id, boolean checked, int position) {
        if ((Button) listView.findViewWithTag(position) != null) {
            Button button = ((Button) listView.findViewWithTag(position).findViewById(R.id.btn));
            button.setText("计算中...");
            button.setClickable(false);
            button.setTag(false);
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.unclickbtnshape);
        }
        if ((Button) listView.findViewWithTag(position + "") != null) {
            Button button = ((Button) listView.findViewWithTag(position + "").findViewById(R.id.btn));
            button.setText("计算中...");
            button.setClickable(false);
            button.setTag(false);
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.unclickbtnshape);
        }
        long timestamp = System.currentTimeMillis();
        pendingTimes.put(position, timestamp);
        checkoutPending = false;
        presenter.checkGood(id, checked, position, timestamp);
    }

    /**
     * Starts checkout for one group. With no request in flight for it, the first good whose
     * is_check equals 1 opens ComfirmOrderActivity with the whole group; if none is checked,
     * nothing opens and checkoutPending stays true. If a request is still pending, the loading
     * view is shown and handleMessage2 calls this again when the matching reply arrives.
     */
    @Override
    public void onDelete(int group) {
        CartGood cartGood = (CartGood) adapter.getGroup(group);
        cart.getFree_import_price_upper_limit();
        checkoutPending = true;
        pendingGroup = group;
        if (pendingTimes.get(group) == null) {
            CartGood group0 = (CartGood) adapter.getGroup(group);

            Iterator<GoodVo> goodVo = group0.getGoods().iterator();

            while (goodVo.hasNext()) {
                if (goodVo.next().getIs_check() == 1) {

                    Intent intent = new Intent();
                    intent.setClass(ShopingCartActivity.this, ComfirmOrderActivity.class);
                    intent.putExtra("good", group0);
                    AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay");
                    startActivity(intent);
                    return;
                }
            }
        } else {
            showLoading();
        }


    }

    /**
     * Closes the cart when an order-creation result with status 1 is posted.
     */
    @Subscribe
    public void onEventMainThread(CreatOrderRsultVo creatOrderRsultVo) {
        if (creatOrderRsultVo.getStatus() == 1)
            finish();
    }

    /**
     * A GoodVo posted elsewhere triggers a refetch; the one posted by updateCartView is flagged
     * and ignored.
     */
    @Subscribe
    public void onEventMainThread(GoodVo vo) {
        if (!vo.isMyEventBus()) onRetry();
    }

    /**
     * Unregisters from EventBus after clearing the handler's reference, so posted events stop
     * reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        handler.clearRef();
        EventBus.getDefault().unregister(this);
    }
}
