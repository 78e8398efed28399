/*
 * Runs the order-confirmation screen for the cart goods passed in the intent: it requests
 * confirmation data on creation, then shows the delivery address and ID card images in a list
 * header, the goods in the list, and the amounts, shipping and coupon rows in a footer. Server
 * replies come back through handleMessage2, keyed by msg.what: 105 carries the confirmation data
 * and builds the views, 144 carries recalculated amounts, and 150 carries the create-order result.
 * Changing the shipping method, coupon or address calls preCalculateOrder, and its 144 reply
 * refreshes the footer. The fields confirmOrder, addressId, shippingId and couponId are shared by
 * every step and make up the submitted order. The submit button checks address, shipping and ID
 * card data before calling createOrder; success opens the payment screen, and some failures open
 * the add-address screen.
 */
package com.syrizo.kkshop.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.ConfirmOrderGoodAdapter;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.param.CreateOrderParam;
import com.syrizo.kkshop.model.ShopingCartNum;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.model.user.ComfirmOrderVo;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.model.user.OrderAmountVo;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 确认订单页
 */
public class ComfirmOrderActivity extends BaseSwipeBackActivity {
    private ListView listView;

    /**
     * List header inflated in inflateContentView; holds the address block and the two ID card
     * images.
     */
    View headView;
    /**
     * List footer inflated in inflateContentView; holds the coupon and shipping rows and every
     * amount line.
     */
    View footView;

    private RelativeLayout emptyAddressLayout;
    private LinearLayout addAddressLayout;
    private TextView nameView;
    private TextView phoneView;
    private TextView idNoView;
    private TextView addressView;
    private TextView pleaseInputCarView;
    private LinearLayout idCardLayout;
    ImageView idCardFrontView;
    ImageView idCardBackView;
    private View dashView;

    TextView shipView;
    private TextView totalAmountView;
    private TextView taxView;
    private TextView freightView;
    private TextView couponAmountView;
    private TextView privilegeView;
    private TextView payAmountView;
    private TextView describeView;
    private TextView toPayView;
    private TextView taxLabelView;
    private View taxLineView;
    private View taxMoneyLineView;

    //选项
    int selectedShippingIndex = 0;
    int couponIndex = 0;
    /**
     * Index into couponNames, where 0 is the no-coupon label, so the coupon it picks is
     * coupons[couponSelection - 1]; case 105 sets it to 1.
     */
    int couponSelection = 0;
    int pendingIndex = 0;
    /**
     * Index into address_list for the next finished front-image load; updateAddressViews resets it
     * to 0 and each load callback writes its bitmap there and then increments it.
     */
    int addressIndexA;
    /**
     * Same counter as addressIndexA, used for the back-image loads.
     */
    int addressIndexB;

    //选中的地址
    UserAddressVo selectedAddress;
    /**
     * List position returned by the address manager (request 480); onViewClick lowers it by one
     * before sending it back.
     */
    int addressPosition = 0;
    /**
     * Decides what a tap on rl_empty opens: true opens the add-address screen (request 475), false
     * opens the address manager (request 480).
     */
    private boolean noAddressFlag = false;
    /**
     * Id of the address at the front of address_list, or "" when there is none; sent with every
     * recalculation and with createOrder.
     */
    String addressId = "";
    /**
     * instance_num of the chosen coupon; set only in case 105, when the first coupon is picked
     * automatically.
     */
    String couponId = "";
    /**
     * Id of the chosen shipping method, taken from shipping_list at selectedShippingIndex.
     */
    String shippingId = "";
    /**
     * Read from the "is_group" extra and passed on to the payment and add-address screens.
     */
    private boolean isGroup;
    /**
     * Sends confirmOrder and preCalculateOrder; its replies reach handleMessage2 through the
     * shared handler.
     */
    ShopApi orderPresenter;
    /**
     * Sends createOrder; its reply arrives as message 150.
     */
    ShopApi2 shippingPresenter;
    /**
     * Null until the first 105 reply arrives; case 144 overwrites its amount fields in place.
     */
    ComfirmOrderVo confirmOrder;
    /**
     * Rebuilt by updateAmounts: index 0 is the no-coupon label and index i+1 is coupons[i].
     */
    String[] couponNames;
    /**
     * Rebuilt by updateAmounts in the same order as shipping_list, so a dialog index is also a
     * shipping_list index.
     */
    String[] shippingNames;
    ConfirmOrderGoodAdapter cartAdapter;
    TextView couponView;
    private RelativeLayout couponLayout;
    /**
     * Goods from the "good" extra; its first goods entry supplies activeId and groupBuyGroupId,
     * and its checked count is subtracted from the cart badge.
     */
    private CartGood cartGood;
    private RelativeLayout shipLayout;
    /**
     * Id of the front address at the moment the ID card editor was opened (request 100); on return
     * that address is moved back to the front.
     */
    private String lastAddressId;
    /**
     * Rebuilt on each create-order failure that carries dialog data.
     */
    MaterialDialog addressDialog;
    /**
     * Taken from the first goods entry in onCreate and sent with createOrder and with the
     * add-address retry data.
     */
    int activeId;
    String groupBuyGroupId;

    /**
     * Content layout passed to the base activity.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_comfirm_order;
    }

    /**
     * Empty-state layout passed to the base activity alongside getLayoutResource.
     */
    @Override
    protected int getLayoutOverride() {
        return R.layout.activity_empty;
    }

    /**
     * Order matters here: the presenter needs the handler before the request is sent, and
     * showLoading stays up until the first message, because handleMessage2 calls hideLoading on
     * every message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认订单");
        orderPresenter = new ShopApi(this, handler);
        cartGood = (CartGood) getIntent().getSerializableExtra("good");
        isGroup = getIntent().getBooleanExtra("is_group", false);
        // Assumes cartGood and its goods list are non-empty; a missing "good" extra or an empty
        // list throws here.
        activeId = cartGood.getGoods().get(0).getActive_id();
        groupBuyGroupId = cartGood.getGoods().get(0).getGroupbuy_group_id();
        orderPresenter.confirmOrder(cartGood);
        shippingPresenter = new ShopApi2(this, handler);
        // Stores tagint = 100 under the "is_remain" preferences; commit writes it synchronously
        // before onCreate continues.
        SharedPreferences.Editor editor = getSharedPreferences("is_remain", MODE_PRIVATE).edit();
        editor.putInt("tagint", 100);
        editor.commit();
        showLoading();
    }

    /**
     * Resends the same confirmation request for the same goods; the reply goes through case 105
     * again.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        orderPresenter.confirmOrder(cartGood);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        listView = (ListView) findViewById(R.id.cartlist);
        headView = LayoutInflater.from(this).inflate(R.layout.confirm_order_head, null);
        initHeaderViews();
        // The header and footer are added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headView);
        footView = LayoutInflater.from(this).inflate(R.layout.comfirm_order_foot, null);
        initFooterViews();
        // The bottom pay total is looked up in the activity layout, not in the footer.
        toPayView = (TextView) findViewById(R.id.tv_topay);
        listView.addFooterView(footView);
        cartAdapter = new ConfirmOrderGoodAdapter(this);
        listView.setAdapter(cartAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first 105 reply do nothing, because nothing is loaded yet.
                if (confirmOrder == null) return;
                if (confirmOrder.getAddress_list() == null || confirmOrder.getAddress_list().size() == 0) {
                    ToastUtil.show(ComfirmOrderActivity.this, "请添加收货地址");
                    return;
                }
                // A missing shipping method blocks submission only when order_amount is above 0;
                // with an empty shipping_list and order_amount 0, the order goes through with an
                // empty shippingId.
                if ((confirmOrder.getShipping_list() == null || confirmOrder.getShipping_list().size() == 0)
                        && confirmOrder.getOrder_amount() > 0) {
                    ToastUtil.show(ComfirmOrderActivity.this, "该地址，没有相应的配送方式");
                    return;
                }
                // goods_type 2 requires the ID number and both ID card image URLs on the front
                // address, the one whose id is sent as addressId.
                if (confirmOrder.getGoods_type() == 2) {
                    if (confirmOrder.getAddress_list() == null || confirmOrder.getAddress_list().size() <= 0) {
                        ToastUtil.show(ComfirmOrderActivity.this, "收货人地址不能为空!");
                        return;
                    }
                    selectedAddress = confirmOrder.getAddress_list().get(0);

                    if (TextUtils.isEmpty(selectedAddress.getShip_idcard())) {
                        ToastUtil.show(ComfirmOrderActivity.this, "收货人身份证信息不能为空!");
                        return;
                    }
                    if (TextUtils.isEmpty(selectedAddress.getShip_idcard_positive())) {
                        ToastUtil.show(ComfirmOrderActivity.this, "收货人身份证正面不能为空!");
                        return;
                    }
                    if (TextUtils.isEmpty(selectedAddress.getShip_idcard_reverse())) {
                        ToastUtil.show(ComfirmOrderActivity.this, "收货人身份证背面不能为空!");
                        return;
                    }
                }
                if ((confirmOrder.getShipping_list() == null || confirmOrder.getShipping_list().size() == 0)
                        && confirmOrder.getOrder_amount() > 0) {
                    ToastUtil.show(ComfirmOrderActivity.this, "该地址，没有相应的配送方式");
                    return;
                }
                // The goods are those of the Order_confirm request sent on entry.
                CreateOrderParam createParam = new CreateOrderParam();
                createParam.setAddress_id(addressId);
                createParam.setShipping_id(shippingId);
                createParam.setCoupon_no(couponId);
                createParam.setActive_id(activeId);
                createParam.setGroupbuy_group_id(groupBuyGroupId);
                shippingPresenter.createOrder(createParam);
            }
        });
    }

    private void initHeaderViews() {
        // The ids registered with this activity as listener here (rl_empty, tv_pleaseinputcar,
        // ll_idcard, ll_add) are the cases handled in onViewClick.
        emptyAddressLayout = (RelativeLayout) headView.findViewById(R.id.rl_empty);
        emptyAddressLayout.setOnClickListener(this);
        addAddressLayout = (LinearLayout) headView.findViewById(R.id.ll_add);
        headView.findViewById(R.id.tv_pleaseinputcar).setOnClickListener(this);
        headView.findViewById(R.id.ll_idcard).setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        nameView = (TextView) headView.findViewById(R.id.tv_name);
        phoneView = (TextView) headView.findViewById(R.id.tv_phone);
        idNoView = (TextView) headView.findViewById(R.id.tv_no);
        addressView = (TextView) headView.findViewById(R.id.tv_add);
        pleaseInputCarView = (TextView) headView.findViewById(R.id.tv_pleaseinputcar);
        idCardLayout = (LinearLayout) headView.findViewById(R.id.ll_idcard);
        idCardFrontView = (ImageView) headView.findViewById(R.id.iv_card1);
        idCardBackView = (ImageView) headView.findViewById(R.id.iv_card2);
        dashView = headView.findViewById(R.id.v_dash);
    }

    private void initFooterViews() {
        couponLayout = (RelativeLayout) footView.findViewById(R.id.rl_coupon);
        couponView = (TextView) footView.findViewById(R.id.tv_coupon);
        shipLayout = (RelativeLayout) footView.findViewById(R.id.rl_ship);
        shipView = (TextView) footView.findViewById(R.id.tv_ship);
        totalAmountView = (TextView) footView.findViewById(R.id.tv_acount_num);
        taxView = (TextView) footView.findViewById(R.id.tv_tax);
        freightView = (TextView) footView.findViewById(R.id.tv_freight_num);
        couponAmountView = (TextView) footView.findViewById(R.id.tv_couponstr_num);
        privilegeView = (TextView) footView.findViewById(R.id.privilege_num);
        payAmountView = (TextView) footView.findViewById(R.id.tv_paycount_num);
        describeView = (TextView) footView.findViewById(R.id.tv_describe);
        taxLabelView = (TextView) footView.findViewById(R.id.tv_taxstr);
        taxLineView = footView.findViewById(R.id.v_linetax);
        taxMoneyLineView = footView.findViewById(R.id.v_line_taxmoney);
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        // Shows shippingNames as a pick list; a choice updates the row text and shippingId, then
        // requests new amounts with the current address and coupon.
        shipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ComfirmOrderActivity.this).setTitle("请选择配送方式").setItems(shippingNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedShippingIndex = which;
                        shipView.setText(shippingNames[selectedShippingIndex]);
                        // which indexes shipping_list directly, because shippingNames is built
                        // from that list in the same order.
                        shippingId = confirmOrder.getShipping_list().get(selectedShippingIndex).getId();
                        orderPresenter.preCalculateOrder(addressId, couponId, shippingId, 0);
                    }
                }).show();
            }
        });
    }

    /**
     * 显示税费相关的
     */
    private void showTaxViews() {
        // Shows the tax label, both tax separators, the import-tax description and the tax amount.
        taxLabelView.setVisibility(View.VISIBLE);
        taxLineView.setVisibility(View.VISIBLE);
        taxMoneyLineView.setVisibility(View.VISIBLE);
        describeView.setVisibility(View.VISIBLE);
        taxView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏税费相关的
     */
    private void hideTaxViews() {
        // Hides the same five tax views that showTaxViews shows.
        taxLabelView.setVisibility(View.GONE);
        taxLineView.setVisibility(View.GONE);
        taxMoneyLineView.setVisibility(View.GONE);
        describeView.setVisibility(View.GONE);
        taxView.setVisibility(View.GONE);
    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs for every message, so the loading view goes away whether the reply succeeded or
        // failed.
        hideLoading();
        switch (msg.what) {
            case 0://请求失败
                ToastUtil.show(ComfirmOrderActivity.this, getString(R.string.server_data_error));
                break;
            case 505://无网络
                ToastUtil.show(ComfirmOrderActivity.this, getString(R.string.no_net_work));
                break;
            case 105:
                // The data is stored before inflateContentView and refreshViews run, because both
                // read confirmOrder.
                confirmOrder = (ComfirmOrderVo) msg.obj;
                inflateContentView();
                refreshViews();
                // couponNames must be built by refreshViews first; with two coupons,
                // couponNames[1] is coupons[0]'s name and couponId becomes coupons[0]'s
                // instance_num, followed by a recalculation.
                if (confirmOrder.getCoupons() != null && confirmOrder.getCoupons().size() >= 1) {
                    couponSelection = 1;
                    couponView.setText(couponNames[couponSelection]);
                    couponId = confirmOrder.getCoupons().get(couponSelection - 1).getInstance_num();
                    orderPresenter.preCalculateOrder(addressId, couponId, shippingId, 0);
                }
                break;
            case 106:
                ToastUtil.show(ComfirmOrderActivity.this, "生成订单失败");
                break;
            case 144:
                // Copies the recalculated tax, freight, item amount, both promotions, total and
                // tax flag into confirmOrder, so later refreshes and checks use the new values.
                OrderAmountVo vo = (OrderAmountVo) msg.obj;
                confirmOrder.setImport_price(vo.getImport_price_amount());
                confirmOrder.setShipping_fee(vo.getShipping_fee());
                confirmOrder.setAmount(vo.getItem_amount());
                confirmOrder.setAct_promotion(vo.getAct_promotion());
                confirmOrder.setPromotion(vo.getPromotion());
                confirmOrder.setOrder_amount(vo.getOrder_amount());
                confirmOrder.setNeed_import_price(vo.isNeed_import_price());
                updateAmounts();
                break;
            case 145:
                // Shows the server's text when there is one, and the generic error string
                // otherwise.
                ToastUtil.show(ComfirmOrderActivity.this, msg.obj != null ? msg.obj.toString() : getString(R.string.server_data_error));
                break;

            case 150:
                CreatOrderRsultVo cVo = (CreatOrderRsultVo) msg.obj;
                // Status 1 means the order was created: the cart count is updated, events are
                // posted, and the payment screen replaces this one.
                if (cVo.getStatus() == 1) {//成功生成订单，转向支付页面
                    final ShopingCartNum shopingCartNum = new ShopingCartNum();
                    shopingCartNum.setState(1);
                    shopingCartNum.setNum(cartGood.getCheckGoodCount());
                    try {
                        // The stored cart count is a string: with "5" and 2 checked goods it
                        // becomes "3"; any parse or null failure is printed and the count is left
                        // as it was.
                        KKshopApplication.getAppInstance().getUserLoginVo().setCart_count((Integer.parseInt(KKshopApplication.getInstance().getUserLoginVo().getCart_count()) - cartGood.getCheckGoodCount()) + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Posts the new cart count, the result object and the "order_refresh" string
                    // to EventBus subscribers.
                    EventBus.getDefault().post(shopingCartNum);
                    EventBus.getDefault().post(cVo);
                    EventBus.getDefault().post("order_refresh");
                    AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "confirm_order");
                    Intent intent = new Intent(ComfirmOrderActivity.this, PayActivity.class);
                    // When shipping applies, the front address's ID card URLs are copied into the
                    // result's shipping info for the payment screen.
                    if (confirmOrder.getShipping_list() != null && confirmOrder.getShipping_list().size() > 0) {
                        cVo.getShipping_info().setShip_idcard_positive(confirmOrder.getAddress_list().get(0).getShip_idcard_positive());
                        cVo.getShipping_info().setShip_idcard_reverse(confirmOrder.getAddress_list().get(0).getShip_idcard_reverse());
                    }
                    intent.putExtra("vo", cVo);
                    intent.putExtra("type", confirmOrder.getGoods_type());
                    intent.putExtra("is_group", isGroup);
                    startActivity(intent);
                    finish();

                } else {//失败，提示不同错误信息，特殊的弹出Dialog进行处理
                    // Without dialog data, the server message is toasted, or the generic error if
                    // the message is empty.
                    if (cVo.getDialogVo() == null) {//不需要弹窗
                        ToastUtil.show(ComfirmOrderActivity.this, TextUtils.isEmpty(cVo.getMessage()) ? getString(R.string.server_data_error) : cVo.getMessage());
                    } else {//需要弹窗
                        // Dismisses any dialog left from an earlier failure before a new one is
                        // built.
                        if (addressDialog != null) {
                            addressDialog.dismiss();
                        }
                        addressDialog = new MaterialDialog(ComfirmOrderActivity.this).setCanceledOnTouchOutside(true).setMessage(cVo.getMessage())
                                    .setPositiveButton("去添加", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent( ComfirmOrderActivity.this , AddAddressActivity.class);

                                            // Loads the failed result with the address list,
                                            // address, product, quantity, group flag (1 or 0) and
                                            // group ids, so the add-address screen can carry the
                                            // order forward.
                                            cVo.setAddress_list(confirmOrder.getAddress_list());
                                            cVo.setAddress_id(addressId);
                                            cVo.setProduct_common_id(cartGood.getProduct_common_id());
                                            cVo.setBuy_num(cartGood.getGoods().get(0).getBuy_num());
                                            cVo.setGfrom(isGroup?1:0);
                                            cVo.setActive_id(activeId);
                                            cVo.setGroupbuy_group_id(groupBuyGroupId);
                                            intent.putExtra("vo", cVo);
                                            intent.putExtra("type", confirmOrder.getGoods_type());
                                            intent.putExtra("is_group", isGroup);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel only closes the dialog and leaves the screen
                                            // as it is.
                                            addressDialog.dismiss();
                                        }

                                    });
                        addressDialog.show();

                    }
                }
                break;

        }
    }

    private void refreshViews() {
        // Fills the address block and the amounts, then hands the goods to the adapter and redraws
        // the list.
        updateAddressViews();
        updateAmounts();
        cartAdapter.setCarts(confirmOrder.getCartGoods());
        cartAdapter.notifyDataSetChanged();
    }

    private void updateAmounts() {
        // Every amount comes from confirmOrder, formatted through AppUtils2 into the money_str
        // template, so case 144 must update confirmOrder before calling this.
        totalAmountView.setText(getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getAmount())));
        taxView.setText(getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getImport_price())));
        freightView.setText(getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getShipping_fee())));
        couponAmountView.setText(getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getPromotion())));
        // Both discount lines show a minus sign; a promotion of 0 or less is shown as "-¥0.00".
        if (confirmOrder.getPromotion() > 0) {
            couponAmountView.setText("-" + getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getPromotion())));
        } else {
            couponAmountView.setText("-¥0.00");
        }
        if (confirmOrder.getAct_promotion() > 0) {
            privilegeView.setText("-" + getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getAct_promotion())));
        } else {
            privilegeView.setText("-¥0.00");
        }

        payAmountView.setText(getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getOrder_amount())));
        describeView.setText(confirmOrder.getBeyond_import_price_message());
        // The shipping row shows the entry at selectedShippingIndex, which starts at 0 and changes
        // only through the shipping dialog.
        if (confirmOrder.getShipping_list() != null && confirmOrder.getShipping_list().size() > 0) {
            shipView.setText(confirmOrder.getShipping_list().get(selectedShippingIndex).getName());
        }


        // Both arrays are rebuilt on every amount refresh. coupons must be non-null, and a missing
        // shipping_list gives an empty shippingNames. The shipping dialog reads shippingNames by the same index as shipping_list.
        shippingNames = new String[confirmOrder.getShipping_list() == null ? 0 : confirmOrder.getShipping_list().size()];
        for (int i = 0; i < shippingNames.length; i++) {
            shippingNames[i] = confirmOrder.getShipping_list().get(i).getName();
        }

        // With 2 coupons the array has length 3: index 0 is "不使用优惠券", and indexes 1 and 2 are the
        // two coupon names.
        couponNames = new String[confirmOrder.getCoupons().size() + 1];
        couponNames[0] = "不使用优惠券";
        for (int i = 0; i < confirmOrder.getCoupons().size(); i++) {
            couponNames[i + 1] = confirmOrder.getCoupons().get(i).getCoupon_name();
        }
        // The bottom bar repeats the payable total shown in the footer.
        toPayView.setText("实付款：" + getString(R.string.money_str, AppUtils2.formatDouble(confirmOrder.getOrder_amount())));

        // Type 0 hides all tax rows; types 1 and 2 show them, and need_import_price hides only the
        // two tax separator lines.
        if (confirmOrder.getGoods_type() == 0) {
            hideTaxViews();
        } else if (confirmOrder.getGoods_type() == 1) {
            showTaxViews();
            if (confirmOrder.isNeed_import_price()) {
                taxLineView.setVisibility(View.GONE);
                taxMoneyLineView.setVisibility(View.GONE);
            }
        } else if (confirmOrder.getGoods_type() == 2) {
            showTaxViews();
            if (confirmOrder.isNeed_import_price()) {
                taxLineView.setVisibility(View.GONE);
                taxMoneyLineView.setVisibility(View.GONE);
            }
        }
        // Each of the three branches sets the same arrow icon and makes the coupon row clickable.
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null) {
            if ("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())) {
                couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.goods_detail_comment_arrow, 0);
                couponLayout.setClickable(true);
            } else {
                couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.goods_detail_comment_arrow, 0);
                couponLayout.setClickable(true);
            }
        } else {
            couponView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.goods_detail_comment_arrow, 0);
            couponLayout.setClickable(true);
        }
    }

    /**
     * Shows img_default as the placeholder, for empty URIs and on failure, and caches on disk but
     * not in memory; the second imageScaleType call replaces the first.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.img_default)
            .showImageForEmptyUri(R.drawable.img_default)
            .showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(false)
            .cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

    private void updateAddressViews() {
        // The first entry of address_list is always the address shown and submitted; it also
        // refreshes shippingId from selectedShippingIndex.
        if (confirmOrder.getAddress_list() != null && confirmOrder.getAddress_list().size() != 0) {
            noAddressFlag = false;
            emptyAddressLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);
            UserAddressVo vo = confirmOrder.getAddress_list().get(0);
            selectedAddress = vo;
            addressId = vo.getId();
            if (confirmOrder.getShipping_list() != null && confirmOrder.getShipping_list().size() > 0) {
                shippingId = confirmOrder.getShipping_list().get(selectedShippingIndex).getId();
            }

            nameView.setText(vo.getShip_name());
            phoneView.setText(vo.getShip_mobile());
            idNoView.setText(vo.getShip_idcard());
            addressView.setText(vo.getRegion_name() + vo.getShip_address());
            addressIndexA = 0;
            addressIndexB = 0;
            // Loads the front ID card image, passing "" when the URL is empty so the empty-URI
            // placeholder appears; the loaded bitmap is also stored on the address at
            // addressIndexA.
            AppUtils2.displayImageWithOptionsAndListener(TextUtils.isEmpty(vo.getShip_idcard_positive()) ? "" : vo.getShip_idcard_positive(), idCardFrontView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    idCardFrontView.setImageBitmap(loadedImage);
                    confirmOrder.getAddress_list().get(addressIndexA).setShip_idcard_positive_bitmap(loadedImage);
                    addressIndexA++;
                }
            });
            // Same as the front image, for the back of the ID card, using addressIndexB.
            AppUtils2.displayImageWithOptionsAndListener(TextUtils.isEmpty(vo.getShip_idcard_reverse()) ? "" : vo.getShip_idcard_reverse(), idCardBackView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    idCardBackView.setImageBitmap(loadedImage);
                    confirmOrder.getAddress_list().get(addressIndexB).setShip_idcard_reverse_bitmap(loadedImage);
                    addressIndexB++;
                }
            });
            // Type 0 hides the ID number, ID card prompt and images; type 1 shows only the ID
            // number; type 2 shows the ID number, prompt, images and separator.
            if (confirmOrder.getGoods_type() == 0) {
                idNoView.setVisibility(View.GONE);
                pleaseInputCarView.setVisibility(View.GONE);
                idCardLayout.setVisibility(View.GONE);
                dashView.setVisibility(View.GONE);
                hideTaxViews();
            } else if (confirmOrder.getGoods_type() == 1) {
                idNoView.setVisibility(View.VISIBLE);
                pleaseInputCarView.setVisibility(View.GONE);
                idCardLayout.setVisibility(View.GONE);
                dashView.setVisibility(View.GONE);
                showTaxViews();
                if (confirmOrder.isNeed_import_price()) {
                    taxLineView.setVisibility(View.GONE);
                    taxMoneyLineView.setVisibility(View.GONE);
                }
            } else if (confirmOrder.getGoods_type() == 2) {
                idNoView.setVisibility(View.VISIBLE);
                pleaseInputCarView.setVisibility(View.VISIBLE);
                idCardLayout.setVisibility(View.VISIBLE);
                dashView.setVisibility(View.VISIBLE);
                showTaxViews();
                if (confirmOrder.isNeed_import_price()) {
                    taxLineView.setVisibility(View.GONE);
                    taxMoneyLineView.setVisibility(View.GONE);
                }
            }
        } else {//无收货地址
            // With no address, the empty block is shown and addressId is cleared, so the next tap
            // on it opens the add-address screen.
            emptyAddressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            noAddressFlag = true;
            addressId = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 475) {
            if (resultCode == RESULT_OK) {
                noAddressFlag = false;
                // The add-address screen returns the whole list plus the index of the chosen
                // address, and that address is moved to the front.
                if (data != null && data.hasExtra("list")) {
                    List<UserAddressVo> list = (List<UserAddressVo>) data.getSerializableExtra("list");
                    if (list != null && list.size() > 0) {
                        confirmOrder.setAddress_list(list);
                        int position = data.getIntExtra("position", 0);
                        UserAddressVo vo = confirmOrder.getAddress_list().get(position);
                        // Example: list [A, B, C] with position 2 becomes [C, A, B], so
                        // updateAddressViews shows C.
                        confirmOrder.getAddress_list().remove(position);
                        confirmOrder.getAddress_list().add(0, vo);
                        updateAddressViews();
                        selectedAddress = confirmOrder.getAddress_list().get(0);
                        addressId = selectedAddress.getId();
                        // Recalculates with the new address, keeping the current coupon and
                        // shipping ids.
                        orderPresenter.preCalculateOrder(addressId, couponId, shippingId, 0);
                    }
                }
            }
        } else if (requestCode == 480) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    addressPosition = data.getIntExtra("position", 0);
                    int no = data.getIntExtra("no_address", 0);
                    selectedAddress = (UserAddressVo) data.getSerializableExtra("userAddressVo");
                    // Any entry with the selected id is removed, then the selected address is put
                    // at the front; the loop walks backward so a removal does not shift entries it
                    // has not checked yet.
                    if (selectedAddress != null) {
                        for (int i = confirmOrder.getAddress_list().size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(selectedAddress.getId(), confirmOrder.getAddress_list().get(i).getId())) {
                                confirmOrder.getAddress_list().remove(i);
                            }
                        }
                        confirmOrder.getAddress_list().add(0, selectedAddress);
                        updateAddressViews();
                        selectedAddress = confirmOrder.getAddress_list().get(0);
                        addressId = selectedAddress.getId();
                        orderPresenter.preCalculateOrder(addressId, couponId, shippingId, 0);
                    } else {
                        // A null address means none is left; no_address == 1 sets the flag so a
                        // tap on the empty block opens add-address, and any other value opens the
                        // manager.
                        if (no == 1) {
                            noAddressFlag = true;
                        } else {
                            noAddressFlag = false;
                        }
                        // Clears the list in place and shows the empty block; no recalculation is
                        // sent on this path.
                        confirmOrder.getAddress_list().clear();
                        addressId = "";
                        emptyAddressLayout.setVisibility(View.VISIBLE);
                        addAddressLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 100) {
            List<UserAddressVo> list;
            // The ID card editor returns a fresh list; the entry whose id matches lastAddressId is
            // moved to the front and the amounts are recalculated.
            if (data != null && data.getSerializableExtra("list") != null) {
                list = (List<UserAddressVo>) data.getSerializableExtra("list");
                confirmOrder.setAddress_list(list);
                for (int i = 0; i < confirmOrder.getAddress_list().size(); i++) {
                    UserAddressVo vo = confirmOrder.getAddress_list().get(i);
                    // Calls equals on each address id, so every returned address needs a non-null
                    // id.
                    if (vo.getId().equals(lastAddressId)) {
                        confirmOrder.getAddress_list().remove(i);
                        confirmOrder.getAddress_list().add(0, vo);
                        updateAddressViews();
                        selectedAddress = confirmOrder.getAddress_list().get(0);
                        addressId = selectedAddress.getId();
                        orderPresenter.preCalculateOrder(addressId, couponId, shippingId, 0);
                    }
                }

            }
        }
    }

    @Override
    public void onViewClick(View v) {
        // Handles the click ids registered in initHeaderViews.
        switch (v.getId()) {
            case R.id.rl_empty:
                if (noAddressFlag) {//添加地址
                    Intent intent = new Intent(ComfirmOrderActivity.this, AddAddressActivity.class);

                    intent.putExtra("goodstype", confirmOrder.getGoods_type());
                    intent.putExtra("type", confirmOrder.getGoods_type());
                    intent.putExtra("flag", 0);
                    startActivityForResult(intent, 475);
                } else {//选择地址
                    Intent intent = new Intent(ComfirmOrderActivity.this, AddressManagerActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("goodstype", confirmOrder.getGoods_type());
                    // The stored position is lowered before sending: a returned position of 3 is
                    // sent as 2 and stays 2, so a second tap with no result in between sends 1.
                    if (addressPosition > 0) {
                        addressPosition--;
                    }
                    intent.putExtra("position", Math.max(addressPosition, 0));
                    startActivityForResult(intent, 480);
                }
                break;
            case R.id.ll_add://选择收货地址

                // Opens the address manager, passing the front address id, or "-1" when there is
                // none, so it can mark the current choice.
                Intent intent = new Intent(ComfirmOrderActivity.this, AddressManagerActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 1);
                String tempId = "";
                if (confirmOrder != null && confirmOrder.getAddress_list() != null && confirmOrder.getAddress_list().size() > 0) {
                    tempId = confirmOrder.getAddress_list().get(0).getId();
                }
                intent.putExtra("id", TextUtils.isEmpty(tempId) ? "-1" : tempId);
                if (addressPosition > 0) {
                    addressPosition--;
                }
                intent.putExtra("position", Math.max(addressPosition, 0));

                intent.putExtra("goodstype", confirmOrder.getGoods_type());
                startActivityForResult(intent, 480);
                break;
            case R.id.tv_pleaseinputcar:
            case R.id.ll_idcard:
                // Opens the editor for the front address, which must exist; these views are
                // visible only while an address is shown.
                intent = new Intent(ComfirmOrderActivity.this, AddAddressActivity.class);
                UserAddressVo vo = confirmOrder.getAddress_list().get(0);
                lastAddressId = vo.getId();
                SharedPreferences.Editor editor = getSharedPreferences("is_remain", MODE_PRIVATE).edit();
                // Stores tagadds = 107 under the "is_remain" preferences before the editor opens.
                editor.putInt("tagadds", 107);
                editor.commit();
                intent.putExtra("clickaddress", vo);

                intent.putExtra("flag", 1);
                intent.putExtra("goodstype", confirmOrder.getGoods_type());
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }
}
