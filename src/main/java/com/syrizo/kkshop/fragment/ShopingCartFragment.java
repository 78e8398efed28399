/*
 * Shows the shopping cart as an expandable list of groups and sends each user action (quantity
 * change, check toggle, checkout, delete confirmation) to ShopApi, whose replies come back through
 * FragmentHandler into handleResponse. Quantity taps are debounced: onCount schedules a
 * CountUpdateTask 800 ms later and cancels the previous task for the same item if that tap was
 * under 800 ms earlier. requestTimes maps a group to the timestamp of its newest request. A reply
 * whose "time" extra matches that timestamp clears the entry and redraws, while a reply for an
 * older request is only logged. The cart object is cached on KKshopApplication, and
 * refreshCartView pushes its count to the title, a badge in the hosting activity, the login info
 * and an EventBus event.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.user.ComfirmOrderActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter5.CartExpandableAdapter;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.ShopingCartNum;
import com.syrizo.kkshop.model.user.Cart;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import me.drakeet.materialdialog.MaterialDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Passes itself to the adapter as all five listeners in initList, so every row action in the list
 * lands in one of the overridden callbacks below.
 */
public class ShopingCartFragment extends BaseFragment implements CartExpandableAdapter.OnCheckListener,
        CartExpandableAdapter.OnDeleteListener, CartExpandableAdapter.OnCountListener,
        CartExpandableAdapter.OnMessageListener, CartExpandableAdapter.OnGoodClickListener {
    /**
     * Shared with KKshopApplication. After the first reply, later replies copy fields into this
     * same instance instead of replacing it.
     */
    Cart cart;
    CartExpandableAdapter cartAdapter;
    ShopApi presenter;
    private LoadingDialog loadingDialog;
    /**
     * Group position to the timestamp of that group's newest outstanding request. A missing key
     * means nothing is in flight for the group, which onDelete and handleResponse both test.
     */
    HashMap<Integer, Long> requestTimes;
    /**
     * Group position, then child position, to the record of the last quantity tap on that item;
     * onCount reads it to find the task to cancel.
     */
    private HashMap<Integer, HashMap<Integer, RequestRecord>> positionRecords;
    private ExpandableListView cartList;
    private ViewStub errorStub;
    private RelativeLayout errorLayout;
    /**
     * Set only by onDelete and cleared by any later count, check or good click, so a reply
     * arriving afterwards does not resume checkout.
     */
    private boolean pendingSettle;
    boolean waitingForResponse;
    private int settleGroup;
    TextView editView;
    /**
     * Keyed by each task's own start timestamp, which is also stored in RequestRecord, so the
     * previous task can be found again and removed.
     */
    private HashMap<Long, Runnable> pendingTasks;
    /**
     * Set by onCount and onCheck when they disable a group's button, and reset to -1 at the start
     * of every handled reply.
     */
    private int activeGroupId = -1;
    MaterialDialog confirmDialog;
    /**
     * Set by onGoodClick; the 107 reply subtracts this good's quantity from the cart count.
     */
    GoodVo selectedGood;
    private FragmentHandler handler;
    private View rootView;
    private int currentGroupId;
    private int currentChildPosition;
    /**
     * Until the first 105 reply arrives, a failure shows the full error view even if the list
     * already has groups.
     */
    private boolean firstLoad = true;

    /**
     * 加减操作的记录，通过记录显示，过滤相邻的两次网络请求
     */
    private class RequestRecord {
        private int position;
        /**
         * Milliseconds of the latest tap on this item; it is also the pendingTasks key of that
         * tap's task.
         */
        private long timestamp;

        private RequestRecord() {
            Class<Hack> hackClass = Hack.class;
        }
    }

    public ShopingCartFragment() {
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Registers with EventBus before the login check, so the unregister in onDestroy has a
     * matching register in both branches. When logged out it only opens the login screen and
     * returns rootView, which that branch does not set.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        requestTimes = new HashMap<Integer, Long>();
        pendingTasks = new HashMap<Long, Runnable>();
        positionRecords = new HashMap<Integer, HashMap<Integer, RequestRecord>>();
        if (!AppUtils2.isLoggedIn()) {
            ToastUtil.show(getActivity(), "请先登录");
            Intent intent = new Intent(getActivity(), LoginMainActivity.class);
            startActivity(intent);
        } else {
            rootView = inflater.inflate(R.layout.activity_baseexpandlv_fragment, null);
            errorStub = (ViewStub) rootView.findViewById(R.id.vs_error);
            handler = new FragmentHandler(this);
            // The presenter posts its replies to this handler, which forwards them to
            // handleResponse on the main thread.
            presenter = new ShopApi(getActivity(), handler);
            // Shown by onGoodClick after selectedGood has been set.
            confirmDialog = new MaterialDialog(getActivity())
                    .setMessage("是否删除此商品")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("确定", new CartSubmitClickListener(this)).setNegativeButton("取消", new CartRefreshClickListener(this));

            ((TextView) (rootView.findViewById(R.id.tv_title)))
                    .setText(getString(R.string.shoppingcart));
            // A cart already cached on the application is drawn at once; otherwise a loading
            // dialog covers the screen until the first reply. In both cases a fresh cart is
            // fetched.
            if ((cart = KKshopApplication.getInstance().getCart()) == null) {
                showLoading();
            } else {
                initList();
                refreshCartView();
            }
            requestCart();
            rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Builds the list only once; the null check on cartList turns the repeated calls from
     * handleResponse into no-ops.
     */
    protected void initList() {
        if (cartList == null) {
            cartList = (ExpandableListView) rootView.findViewById(R.id.cartlist);
            cartList.setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
            // The empty view is added to the list's parent, placed below the title bar and set as
            // the list's empty view, so it appears whenever the adapter has no groups while the
            // title stays visible.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_car, null);
            ((ViewGroup) cartList.getParent()).addView(emptyView,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            ((RelativeLayout.LayoutParams) emptyView.getLayoutParams()).addRule(
                    RelativeLayout.BELOW, R.id.rl_title);
            emptyView.findViewById(R.id.btn_shop).setOnClickListener(new CartGotoIndexClickListener(this));
            emptyView.findViewById(R.id.btn_collect).setOnClickListener(new CartCollectionClickListener(this));
            cartList.setEmptyView(emptyView);
            editView = (TextView) rootView.findViewById(R.id.tv_titleedit);
            editView.setVisibility(View.VISIBLE);
            cartAdapter = new CartExpandableAdapter(getActivity(), this);
            cartAdapter.setCountListener(this);
            cartAdapter.setMessageListener(this);
            cartAdapter.setCheckListener(this);
            cartAdapter.setDeleteListener(this);
            cartList.setAdapter(cartAdapter);
            // Every group starts expanded; refreshCartView repeats this loop after new data,
            // because groups added later start collapsed.
            for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                cartList.expandGroup(i);
            }
            cartList.setOnGroupClickListener(new CartGroupClickListener(this));
            editView.setOnClickListener(new CartEditClickListener(this));
        }

    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "");
        }
        loadingDialog.show();
    }

    /**
     * Drops the dialog after dismissing it, so the next showLoading builds a new one and repeat
     * calls do nothing.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.stopAnimation();
            loadingDialog = null;
        }
    }

    protected void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first call inflates the stub and wires its reload button. A ViewStub can be inflated
     * only once, so later calls only make the inflated layout visible again.
     */
    protected void showErrorView() {
        if (errorLayout == null && errorStub != null) {
            errorStub.inflate();
            errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
            errorLayout.findViewById(R.id.reload)
                    .setOnClickListener(new CartLoadClickListener(this));
        } else if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * presenter is null when onCreateView took the logged-out branch, so reload requests from
     * events or onHiddenChanged then do nothing.
     */
    protected void requestCart() {
        if (presenter != null) {
            presenter.getCart();
        }
    }

    /**
     * Every reply, whatever its code, first resets activeGroupId, closes the loading dialog, hides
     * the error view and makes sure the list exists. msg.arg1 is looked up as a group position in
     * requestTimes, and the "time" extra is compared with the timestamp stored there.
     */
    public void handleResponse(Message msg) {
        activeGroupId = -1;
        dismissLoading();
        hideErrorView();
        initList();
        if (!pendingSettle && !waitingForResponse) {
            dismissLoading();
        }
        switch (msg.what) {

            // 返回了新的购物车数据
            case 105:
                firstLoad = false;
                initList();
                // On the first load the reply becomes the cart. Later replies copy only these four
                // fields into the existing instance while the application receives the new object,
                // so announcement and recommendation keep their first values here.
                if (cart == null) {
                    cart = (Cart) msg.obj;
                    KKshopApplication.getInstance().setCart(cart);
                } else {
                    Cart cartnew = (Cart) msg.obj;
                    if (null != cartnew) {
                        KKshopApplication.getInstance().setCart(cartnew);
                        cart.setBeyond_import_price_message(cartnew
                                .getBeyond_import_price_message());
                        cart.setCart_goods(cartnew.getCart_goods());
                        cart.setFree_import_price_upper_limit(cartnew
                                .getFree_import_price_upper_limit());
                        cart.setGoods_count(cartnew.getGoods_count());
                    }
                }
                // Stays 0 when the reply has no Bundle, which then cannot match any stored
                // timestamp.
                long times = 0;
                if (msg.getData() != null) {
                    times = msg.getData().getLong("time");
                }

                // A matching timestamp means this reply answers the group's newest request.
                // Example: onCheck at 1000 and again at 2000 stores 2000, so the reply tagged 1000
                // is only logged, and the one tagged 2000 removes the entry and redraws.
                if (requestTimes.get(msg.arg1) != null
                        && times == requestTimes.get(msg.arg1)) {
                    LogUtil.log("chc", "mesee------" + times + "::"
                            + requestTimes.get(msg.arg1) + ":::"
                            + (times == requestTimes.get(msg.arg1)));
                    requestTimes.remove(msg.arg1);
                    refreshCartView();
                    // Checkout was waiting on this group. Its entry has just been removed, so
                    // onDelete now takes its navigation branch instead of showing loading again.
                    if (pendingSettle && msg.arg1 == settleGroup) {
                        dismissLoading();
                        onDelete(settleGroup);
                    }
                    if (waitingForResponse && requestTimes.size() < 1) {
                        dismissLoading();
                    }
                } else {
                    // No entry means nothing is pending for the group, as with a plain requestCart
                    // reply, so the view is redrawn.
                    if (requestTimes.get(msg.arg1) == null) {
                        refreshCartView();
                    } else {
                        LogUtil.log("chc", "mes------" + times + "::"
                                + requestTimes.get(msg.arg1) + ":::"
                                + (times == requestTimes.get(msg.arg1)));
                    }

                }

                break;
            // 无网络连接，提示后按请求失败处理
            case 505:
                // getResources needs the fragment to be attached, so the toast is skipped when it
                // is not. After the toast, control falls through into the failure case.
                if (isAdded()) {
                    Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            // 请求失败
            case 106:
                // Once a first load has succeeded and groups are shown, a failure keeps the list
                // and shows the message; otherwise the error view with its reload button replaces
                // it.
                if (cartAdapter.getGroupCount() > 0 && !firstLoad) {
                    if (msg.obj != null) {
                        ToastUtil.show(getActivity(), msg.obj.toString());
                    }
                    long times1 = 0;
                    if (msg.getData() != null) {
                        times1 = msg.getData().getLong("time");
                    }
                    if (requestTimes.get(msg.arg1) != null
                            && times1 == requestTimes.get(msg.arg1)) {
                        LogUtil.log("chc", "mesee------" + times1 + "::"
                                + requestTimes.get(msg.arg1) + ":::"
                                + (times1 == requestTimes.get(msg.arg1)));
                        requestTimes.remove(msg.arg1);
                    }
                    // A failure may still carry the server's current cart under "shoppingCart",
                    // which is merged the same way as a 105 reply.
                    if (msg.getData() != null
                            && msg.getData().getSerializable("shoppingCart") != null) {
                        Cart cartnew = (Cart) msg.getData().getSerializable(
                                "shoppingCart");

                        if (cart == null) {
                            cart = cartnew;
                            KKshopApplication.getInstance().setCart(cart);
                        } else {
                            if (null != cartnew) {
                                KKshopApplication.getInstance().setCart(cartnew);
                                cart.setBeyond_import_price_message(cartnew
                                        .getBeyond_import_price_message());
                                cart.setCart_goods(cartnew.getCart_goods());
                                cart.setFree_import_price_upper_limit(cartnew
                                        .getFree_import_price_upper_limit());
                                cart.setGoods_count(cartnew.getGoods_count());
                            }
                        }
                    }

                    // Redraws only when requestTimes is empty, that is when no group still awaits
                    // a reply.
                    if (requestTimes.size() < 1) {
                        refreshCartView();
                        dismissLoading();
                    }
                } else {
                    showErrorView();
                }

                break;
            // 删除商品成功，先扣除所选商品的数量
            case 107:
                // The count is lowered locally by the deleted good's quantity. The merge below
                // writes cart's own count back, so this lowered value is the one that gets drawn.
                cart.setGoods_count(cart.getGoods_count() - selectedGood.getQty());
                long times3 = 0;
                if (cart == null) {
                    cart = (Cart) msg.obj;
                    KKshopApplication.getInstance().setCart(cart);

                } else {
                    Cart cartnew = (Cart) msg.obj;
                    if (null != cartnew) {
                        KKshopApplication.getInstance().setCart(cartnew);
                        cart.setBeyond_import_price_message(cartnew
                                .getBeyond_import_price_message());
                        cart.setCart_goods(cartnew.getCart_goods());
                        cart.setFree_import_price_upper_limit(cartnew
                                .getFree_import_price_upper_limit());
                        cart.setGoods_count(cart.getGoods_count());
                    }
                }
                if (msg.getData() != null) {
                    times3 = msg.getData().getLong("time");
                }
                // The same timestamp matching as the 105 case, without resuming checkout.
                if (requestTimes.get(msg.arg1) != null
                        && times3 == requestTimes.get(msg.arg1)) {
                    requestTimes.remove(msg.arg1);
                    refreshCartView();
                } else {
                    if (requestTimes.get(msg.arg1) == null) {
                        refreshCartView();
                    }

                }

                break;
            // 只提示返回的消息
            case 108:
                if (msg.obj != null) {
                    ToastUtil.show(getActivity(), msg.obj.toString());
                }

                break;
            default:
                break;
        }

    }

    /**
     * Needs a non-null cart and a built list, because it dereferences cart, cartAdapter and
     * cartList. It also looks up the badge view in the hosting activity, so the fragment must be
     * attached.
     */
    private void refreshCartView() {
        ((TextView) (rootView.findViewById(R.id.tv_title))).setText(getString(
                R.string.shoppingcartandnum, cart.getGoods_count()));
        int count = cart.getGoods_count();

        // Example: 120 goods show "99+", 7 show "7", and 0 writes "0" but the next check hides the
        // badge.
        if (count > 99) {
            ((TextView) getActivity().findViewById(
                    R.id.me_fragment_goods_count))
                    .setText("99+");
        } else {
            ((TextView) getActivity().findViewById(
                    R.id.me_fragment_goods_count)).setText("" + count);
        }
        if (count <= 0) {
            ((TextView) getActivity().findViewById(
                    R.id.me_fragment_goods_count)).setVisibility(View.GONE);
        } else {
            ((TextView) getActivity().findViewById(
                    R.id.me_fragment_goods_count)).setVisibility(View.VISIBLE);
        }

        // The announcement shows only when present, enabled and the cart has goods. Its colours
        // come as hex text without '#', which is added here; Color.parseColor throws on text it
        // cannot parse.
        if (cart.getAnnouncement() != null && cart.getAnnouncement().isEnable() && cart.getGoods_count() > 0) {
            rootView.findViewById(R.id.message_txt).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.message_txt)).setText(cart.getAnnouncement().getText());
            rootView.findViewById(R.id.message_txt).setBackgroundColor(Color.parseColor("#" + cart.getAnnouncement().getBgcolor()));
            ((TextView) rootView.findViewById(R.id.message_txt)).setTextColor(Color.parseColor("#" + cart.getAnnouncement().getFont_color()));
            rootView.findViewById(R.id.message_txt).setOnClickListener(new CartAnnouncementClickListener(this));
        } else {
            rootView.findViewById(R.id.message_txt).setVisibility(View.GONE);
        }

        // Both the cart groups and the recommendation list go to the adapter before a single
        // notifyDataSetChanged.
        cartAdapter.setCartGroups(cart.getCart_goods());
        cartAdapter.setGoods(cart.getRecommendation());
        cartAdapter.notifyDataSetChanged();
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            cartList.expandGroup(i);
        }

        // The new count is also written to the login info as text and posted on EventBus for any
        // subscriber.
        ShopingCartNum tshopingcartnum = new ShopingCartNum();
        tshopingcartnum.setState(3);
        tshopingcartnum.setNum(cart.getGoods_count());
        KKshopApplication.getInstance().getUserLoginVo()
                .setCart_count("" + cart.getGoods_count());
        EventBus.getDefault().post(tshopingcartnum);

    }

    /**
     * Remembers the good for the 107 reply and asks for confirmation. Clearing pendingSettle stops
     * a waiting checkout from resuming.
     */
    @Override
    public void onGoodClick(GoodVo good) {
        pendingSettle = false;
        selectedGood = good;
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * The group's button is found through a view tagged with the group as an Integer. It is
     * disabled and relabelled right away, before the debounced request is even sent.
     */
    @Override
    public void onCount(int num, int group, int childposition) {
        if ((Button) cartList.findViewWithTag(group) != null) {
            activeGroupId = group;
            Button btn = ((Button) cartList.findViewWithTag(group).findViewById(
                    R.id.btn));
            btn.setText("计算中...");
            btn.setClickable(false);
            btn.setTag(false);
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.unclickbtnshape);
        }
        pendingSettle = false;
        currentGroupId = group;
        currentChildPosition = childposition;

        /**
         * 如何控制分组里，两次网络请求之间的先后以及中间的时间间隔和请求次数
         */
        // 将记录存入记录映射
        long beginRequestTime = System.currentTimeMillis();

        // Example: taps on one item at 10000 and 10500 give a preRequestTime of 10000. 500 is
        // below 800, so the task keyed 10000 is removed and only the 10500 task runs, at 11300. A
        // first tap leaves preRequestTime at 0, so nothing is cancelled.
        long preRequestTime = 0;
        HashMap<Integer, RequestRecord> groupRecords = positionRecords.get(group);
        if (groupRecords != null) {
            RequestRecord tRecord = positionRecords.get(group).get(
                    childposition);
            if (tRecord != null) {
                preRequestTime = tRecord.timestamp;
                tRecord.timestamp = beginRequestTime;
            } else {
                tRecord = new RequestRecord();
                tRecord.position = childposition;
                preRequestTime = 0;
                tRecord.timestamp = beginRequestTime;
                positionRecords.get(group).put(childposition, tRecord);
            }

        } else {
            groupRecords = new HashMap<Integer, RequestRecord>();
            RequestRecord tRecord = new RequestRecord();
            // This branch covers the first tap in a group; the record is still stored under
            // childposition, which is what the lookups above use.
            tRecord.position = group;
            tRecord.timestamp = beginRequestTime;
            groupRecords.put(childposition, tRecord);
            positionRecords.put(group, groupRecords);
        }

        if (beginRequestTime - preRequestTime < 800) {
            LogUtil.log("chc", "chc--------time:" + group + ":::" + "position:" + childposition + ":::" + preRequestTime);
            handler.removeCallbacks(pendingTasks.get(preRequestTime));
            pendingTasks.remove(preRequestTime);
        }

        // Each tap overwrites the group's timestamp, so only the reply to the newest request
        // counts as current for the group.
        requestTimes.put(group, beginRequestTime);
        CountUpdateTask task = new CountUpdateTask(num, group,
                beginRequestTime, childposition);

        pendingTasks.put(beginRequestTime, task);
        handler.postDelayed(task, 800);
    }

    @Override
    public void onMessage(String goodId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("good_id", goodId);
        startActivityForResult(intent, 777);
    }

    /**
     * Unlike onCount, a check change is sent at once without debouncing. The button is looked up
     * by both an Integer and a String tag, because findViewWithTag compares with equals and the
     * two never match each other.
     */
    @Override
    public void onCheck(String goodId, boolean checked, int group) {
        if ((Button) cartList.findViewWithTag(group) != null) {
            activeGroupId = group;
            Button btn = ((Button) cartList.findViewWithTag(group).findViewById(
                    R.id.btn));
            btn.setText("计算中...");
            btn.setClickable(false);
            btn.setTag(false);
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.unclickbtnshape);
        }
        if ((Button) cartList.findViewWithTag(group + "") != null) {
            activeGroupId = group;
            Button btn = ((Button) cartList.findViewWithTag(group + "").findViewById(
                    R.id.btn));
            btn.setText("计算中...");
            btn.setClickable(false);
            btn.setTag(false);
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.unclickbtnshape);
        }
        long beginRequestTime = System.currentTimeMillis();
        // Stored before sending, so the reply can be matched in handleResponse.
        requestTimes.put(group, beginRequestTime);
        pendingSettle = false;
        presenter.checkGood(goodId, checked, group, beginRequestTime);
    }

    /**
     * With no request in flight for the group and at least one checked good, it opens order
     * confirmation with the group. With a request in flight it shows loading, and handleResponse
     * calls back here when the matching reply arrives. With nothing checked it only sets
     * pendingSettle and settleGroup.
     */
    @Override
    public void onDelete(int group) {
        // 该组没有进行中的请求时直接结算，否则显示加载，等响应回来后再结算
        CartGood tGroup = (CartGood) cartAdapter.getGroup(group);
        cart.getFree_import_price_upper_limit();
        pendingSettle = true;
        settleGroup = group;
        if (requestTimes.get(group) == null) {
            CartGood tcartGrouproup = (CartGood) cartAdapter.getGroup(group);
            boolean ischeckGood = false;
            // One checked good is enough; the loop stops at the first.
            for (GoodVo tgoodsVo : tcartGrouproup.getGoods()) {
                if (tgoodsVo.getIs_check() == 1) {
                    ischeckGood = true;
                    break;
                }
            }
            if (ischeckGood) {
                Intent intent = new Intent();

                intent.setClass(getActivity(), ComfirmOrderActivity.class);
                intent.putExtra("good", tcartGrouproup);
                AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay");
                startActivity(intent);
            }
        } else {
            showLoading();
        }

    }

    @Subscribe
    public void onEventMainThread(CreatOrderRsultVo creatOrderRsultVo) {
        // Other statuses are ignored and the cart is not reloaded.
        if (creatOrderRsultVo.getStatus() == 1) {
            requestCart();
        }

    }

    /**
     * Any GoodVo event triggers a reload, whatever it contains.
     */
    @Subscribe
    public void onEventMainThread(GoodVo goodvo) {
        requestCart();
    }

    /**
     * Runs on the handler 800 ms after a tap. The good is looked up in the adapter when the tap
     * happened, not when it runs.
     */
    public class CountUpdateTask implements Runnable {
        private int count;
        private int groupPosition;
        private long timestamp;
        private int childPosition;
        private GoodVo good;

        /**
         * id is the group position. The lookup throws if the group or child position is out of
         * range at tap time.
         */
        public CountUpdateTask(int count, int id, long timestamp,
                               int childPosition) {
            LogUtil.log("chc", "chc--------time:___edit" + id + ":::" + "num:"
                    + count + ":::" + timestamp);
            this.count = count;
            this.groupPosition = id;
            this.timestamp = timestamp;
            this.childPosition = childPosition;
            this.good = ((CartGood) cartAdapter.getGroup(id)).getGoods().get(childPosition);
            Class<Hack> hackClass = Hack.class;
        }

        @Override
        public void run() {
            LogUtil.log("chc", "chc--------time:___edit" + " tt" + groupPosition + ":::" + "num:"
                    + count + ":::" + timestamp);
            // Passes the timestamp on, so the reply can be matched against requestTimes in
            // handleResponse.
            presenter.modifyQty(count, good, groupPosition, timestamp, childPosition);
        }
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * Holds the fragment only weakly, so queued messages keep no strong reference to it. Messages
     * arriving after release, or after the fragment is collected, are dropped.
     */
    public static class FragmentHandler extends Handler {
        WeakReference<ShopingCartFragment> fragmentRef;

        public FragmentHandler(ShopingCartFragment instance) {
            fragmentRef = new WeakReference<>(instance);
            Class<Hack> hackClass = Hack.class;
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleResponse(msg);
            }
        }

        /**
         * handleMessage tests fragmentRef for null before dereferencing it, so messages after
         * release are ignored rather than failing.
         */
        public void release() {
            fragmentRef.clear();
            fragmentRef = null;
        }
    }

    /**
     * Releases the handler, closes any loading dialog and balances the EventBus register from
     * onCreateView.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (handler != null) {
            handler.release();
        }
        dismissLoading();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the ImageLoader memory cache when the fragment pauses; System.gc is only a request to
     * the VM.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("chc", "chc----indexframOnpause");
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Becoming visible again refetches the cart, so changes made elsewhere while the fragment was
     * hidden are picked up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log("chc", "chc----onHiddenChanged" + hidden);
        if (hidden) {
            ImageLoader.getInstance().clearMemoryCache();
            System.gc();
        } else {
            requestCart();
        }
    }
}
