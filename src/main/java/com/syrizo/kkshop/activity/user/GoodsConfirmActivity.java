/*
 * Shows one shop order in detail and offers the actions its status allows: cancel, pay, confirm
 * receipt, track shipping, evaluate, return or exchange, and inviting others to a group buy. The
 * order either arrives serialized in the launching intent or, given only an order number, comes
 * from an ApiClient search whose reply arrives in handleMessage2. Once goodOrder is set,
 * updateStatusViews picks which bottom action bar and group-buy badges are visible, and
 * bindOrderData fills the list header, footer and item adapter. Screens started for a result
 * report back through onActivityResult, and setFinishedResult tells the caller the order changed.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.GoodsConfirmAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.OrderOperationParam;
import com.syrizo.kkshop.model.param.OrderParam;
import com.syrizo.kkshop.model.user.ChildGoodOrderVo;
import com.syrizo.kkshop.model.user.ChildGoodVo;
import com.syrizo.kkshop.model.user.CreatOrderRsultVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Views live in three places: the activity layout holds the action bars and divider lines, while a
 * header and a footer are inflated in initViews and attached to goodsListView, so fields on those
 * two are looked up on the inflated views rather than on the activity.
 */
public class GoodsConfirmActivity extends BaseSwipeBackActivity {
	
	private ImageView backImage;
	private ListView goodsListView;
	TextView quitButton,payButton,confirmReceiptButton,checkLogisticsButton,evaluateButton,evaluateCheckButton;
	private TextView returnChangeButton;
	private TextView groupPayButton;
	private TextView orderNumberText,orderTimeText,userNameText,userPhoneText,idCardText,addressText,payTypeText,goodsPriceText,shippingFeeText,couponText,importPrice,importPriceStrike;
	private TextView promotionView,payMoney,supplierText,expenseTip;
	private ImageView groupFlag;
	/**
	 * The order being shown; null until it is taken from the intent or from the first result of
	 * the search. Nearly every click handler reads it, so the buttons expect it to be set.
	 */
	GoodOrderVo goodOrder;
	private RelativeLayout moneyLayout;
	private LinearLayout toBeShippedLayout,toPayLayout,toPayLineLayout,toGetLayout,toGetLineLayout,toEvaluateLayout,toEvaluateLineLayout;
	/**
	 * Sends network requests and posts the replies to this activity's handler, which are processed
	 * in handleMessage2.
	 */
	ApiClient presenter;
	private OrderParam orderParam;
	OrderOperationParam operationParam;
	private View blueLine,linePay,evaluateLine1,evaluateLine2;
	private GoodsConfirmAdapter goodsAdapter;
    private TextView groupOrderTime,groupOrderDescript;
    /**
     * True when the intent says so or when the loaded order carries group-buy data; it drives the
     * group badges, the participant row and the adapter's group mode.
     */
    private boolean isGroupOrder;
    private RelativeLayout groupOrderLayout;
    private LinearLayout participantsLayout;
    /**
     * confirmReceiveDialog is built once and reused; cancelDialog is rebuilt on every cancel tap.
     */
    MaterialDialog confirmReceiveDialog,cancelDialog;
   
    private DateFormatter dateFormatter = new DateFormatter();



	@Override
	protected int getLayoutResource() {
		return R.layout.goods_confirm;
	}

	/**
	 * Order number from the intent; it is used only when no serialized order was passed.
	 */
	private String orderNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before any request, since onCreate may send one right away.
		presenter = new ApiClient(this, handler);
		initViews();
		// A serialized order takes priority; the order number is only used when this extra is
		// absent.
		goodOrder = (GoodOrderVo) getIntent().getSerializableExtra("goods_order");
		orderNo = getIntent().getStringExtra("order_no");
		isGroupOrder = getIntent().getBooleanExtra("is_group_order", false);
		
		if (null != goodOrder) {
			// Group-buy data on the order marks it as a group order even when the intent flag was
			// false.
			if(goodOrder.getGroupBuyVo()!=null){
				isGroupOrder =true;
			}
			// Status views run before binding; both need goodOrder and isGroupOrder settled first.
			updateStatusViews();
			bindOrderData();
		} else if (!TextUtils.isEmpty(orderNo)) {
			//请求API来获取单个订单
			orderParam = new OrderParam();
			// The order number is sent as a search keyword rather than as a direct lookup.
			orderParam.setKeyword(orderNo);
			// The order list searched by order number; group orders use the group-buy list. Both reply
			// with message 122.
			if(isGroupOrder){
				presenter.getGroupBuyOrderList(orderParam);
			}else{
				presenter.getOrderList(orderParam);
			}
			// The spinner stays until handleMessage2 hides it on any reply. When neither extra is
			// present, nothing is loaded or bound.
			showLoading();
		}
	}

	/**
	 * Set once an evaluation succeeds; a back press then reports the order as finished to the
	 * caller.
	 */
	private boolean needRefresh = false;

	/**
	 * Each status is a separate if on status_key that hides the other action bars and shows its
	 * own, so at most one block matches a given key, and an unknown key leaves the layout's
	 * defaults. It expects a non-null status key and, for group orders, non-null group-buy data.
	 * For example, a payed group order whose group status is not success shows the in-progress
	 * badge, the remaining-people text and the invite button, and hides the pay and to-be-shipped
	 * bars.
	 */
	private void updateStatusViews() {
	    //待付款
        if (goodOrder.getStatus_key().equals("pending")){
            toBeShippedLayout.setVisibility(View.GONE);
			toPayLayout.setVisibility(View.VISIBLE);
			toPayLineLayout.setVisibility(View.VISIBLE);
			
			toGetLayout.setVisibility(View.GONE);
			toGetLineLayout.setVisibility(View.GONE);
			
			toEvaluateLayout.setVisibility(View.GONE);
			toEvaluateLineLayout.setVisibility(View.GONE);

			if(isGroupOrder){
			    groupFlag.setImageResource(R.drawable.group_in);
			    // The text reads "N more people needed to form the group", with N taken from
			    // remain_participants; for example, 2 gives 还需2人成团.
			    groupOrderDescript.setText("还需"+goodOrder.getGroupBuyVo().getRemain_participants()+"人成团");
			}
		}
		//交易正在进行中
		if (goodOrder.getStatus_key().equals("shiped")) {
		    toBeShippedLayout.setVisibility(View.GONE);
			toPayLayout.setVisibility(View.GONE);
			toPayLineLayout.setVisibility(View.GONE);
			
			toGetLayout.setVisibility(View.VISIBLE);
			toGetLineLayout.setVisibility(View.VISIBLE);
			
			toEvaluateLayout.setVisibility(View.GONE);
			toEvaluateLineLayout.setVisibility(View.GONE);
			
			if(isGroupOrder){
			    groupOrderDescript.setText("拼团已完成");
                groupOrderTime.setVisibility(View.GONE);
                groupFlag.setImageResource(R.drawable.group_success);
                // For a shipped group order, is_pullback "0" keeps the receipt bar and hides the
                // return button; any other value replaces the receipt bar with the evaluate bar.
                if(goodOrder.getIs_pullback().equals("0")){
                    returnChangeButton.setVisibility(View.GONE);
                    evaluateLine2.setVisibility(View.GONE);
                }else {
                    toGetLayout.setVisibility(View.GONE);
                    toGetLineLayout.setVisibility(View.GONE);

                    if (goodOrder.getIs_comment().equals("0")){
                        evaluateButton.setVisibility(View.VISIBLE);
                        toEvaluateLayout.setVisibility(View.VISIBLE);
                        toEvaluateLineLayout.setVisibility(View.VISIBLE);
                    }else {
                        blueLine.setVisibility(View.GONE);
                        evaluateLine2.setVisibility(View.GONE);

                        toEvaluateLayout.setVisibility(View.VISIBLE);
                        toEvaluateLineLayout.setVisibility(View.VISIBLE);
                    }
                }
			}
		}
		
		//交易已完成
		if (goodOrder.getStatus_key().equals("finished")) {
		    // A finished order shows only the evaluate bar; the two checks below decide which
		    // buttons appear inside it.
		    toBeShippedLayout.setVisibility(View.GONE);
			toPayLayout.setVisibility(View.GONE);
			toPayLineLayout.setVisibility(View.GONE);
			
			toGetLayout.setVisibility(View.GONE);
			toGetLineLayout.setVisibility(View.GONE);
			
			toEvaluateLayout.setVisibility(View.VISIBLE);
			toEvaluateLineLayout.setVisibility(View.VISIBLE);

            // Group orders hide the evaluate bar even when finished; the comment and return checks
            // below still set the button states inside it.
            if(isGroupOrder){
                toEvaluateLayout.setVisibility(View.GONE);
                toEvaluateLineLayout.setVisibility(View.GONE);
			    groupOrderDescript.setText("拼团已完成");
                groupOrderTime.setVisibility(View.GONE);
                groupFlag.setImageResource(R.drawable.group_success);
            }
			//是否已评论
			if (goodOrder.getIs_comment().equals("0")) {
				evaluateButton.setText("去评论");
				evaluateButton.setEnabled(true);
				evaluateButton.setVisibility(View.VISIBLE);
				blueLine.setVisibility(View.VISIBLE);
				evaluateButton.setVisibility(View.VISIBLE);
			}else {
				evaluateButton.setText("已评论");
				evaluateButton.setVisibility(View.GONE);
				blueLine.setVisibility(View.GONE);
				evaluateButton.setVisibility(View.GONE);
				evaluateButton.setEnabled(false);
			}
			//是否能换货
			if (goodOrder.getIs_pullback().equals("0")) {
				returnChangeButton.setVisibility(View.GONE);
				evaluateLine2.setVisibility(View.GONE);
			}else {
				returnChangeButton.setVisibility(View.VISIBLE);
				evaluateLine2.setVisibility(View.VISIBLE);
			}
		}

		// Paid but not yet shipped: normal orders show the to-be-shipped bar, while group orders
		// replace it with the group badge.
		if (goodOrder.getStatus_key().equals("payed")){
			toPayLayout.setVisibility(View.GONE);
			toPayLineLayout.setVisibility(View.GONE);
			toGetLayout.setVisibility(View.GONE);
			toGetLineLayout.setVisibility(View.GONE);
			toEvaluateLayout.setVisibility(View.GONE);
			toEvaluateLineLayout.setVisibility(View.GONE);
			toBeShippedLayout.setVisibility(View.VISIBLE);
			if (isGroupOrder) {
				// Group status "success" means the group is complete. Otherwise the invite-friends
				// button (喊小伙伴参团省钱, call friends to join and save) is shown, and it leads to the
				// share screen.
				if (goodOrder.getGroupBuyVo().getStatus_key().equals("success")) {
					groupOrderDescript.setText("拼团已完成");
					groupOrderTime.setVisibility(View.GONE);
					groupFlag.setImageResource(R.drawable.group_success);
                    groupPayButton.setVisibility(View.GONE);
                }else{
					groupFlag.setImageResource(R.drawable.group_in);
                    groupOrderDescript.setText("还需"+goodOrder.getGroupBuyVo().getRemain_participants()+"人成团");
                    groupPayButton.setText("喊小伙伴参团省钱");
                    groupPayButton.setVisibility(View.VISIBLE);
                }
				quitButton.setVisibility(View.GONE);
                linePay.setVisibility(View.GONE);
                toPayLayout.setVisibility(View.GONE);
				toPayLineLayout.setVisibility(View.GONE);
				toBeShippedLayout.setVisibility(View.GONE);
			}
		}
		
		//交易关闭
		if (goodOrder.getStatus_key().equals("canceled")) {
			toBeShippedLayout.setVisibility(View.GONE);
            toPayLayout.setVisibility(View.GONE);
            toPayLineLayout.setVisibility(View.GONE);

            toGetLayout.setVisibility(View.GONE);
            toGetLineLayout.setVisibility(View.GONE);

            toEvaluateLayout.setVisibility(View.GONE);
            toEvaluateLineLayout.setVisibility(View.GONE);
			if(isGroupOrder){
			    groupOrderDescript.setText("组团失败");
                groupOrderTime.setText("已取消或超时未成团");
                groupOrderDescript.setTextColor(getResources().getColor(R.color.group_order_txt02));
                groupFlag.setImageResource(R.drawable.group_failed);
            }
		}else{
            if (isGroupOrder){
                // The server-supplied now and end times, both numeric strings, bound the countdown
                // written into groupOrderTime; a non-numeric value makes parseLong throw.
                long now = Long.parseLong(goodOrder.getGroupBuyVo().getNow_timestamp());
                long end = Long.parseLong(goodOrder.getGroupBuyVo().getEnd_time());
                DateUtils.startCountdownBetween(now,end,groupOrderTime);
            }
        }
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what) {
		case 0:
			ToastUtil.show(this, getResources().getString(R.string.server_data_error));
			break;
		case 122:
			//数据获取成功
			List<GoodOrderVo> list0 = (List<GoodOrderVo>) msg.obj;
			if (null != list0 && list0.size() > 0) {
				goodOrder = list0.get(0);
 			}
			if (null != goodOrder) {
				updateStatusViews();
			}
			// This runs even with no order, because bindOrderData itself returns when goodOrder is
			// null.
			bindOrderData();
			
			break;
		case 131: //取消订单
			CommonVo vo = (CommonVo) msg.obj;
			// Status 1 means success. On failure the server message is shown, or a fixed text when
			// that message is empty; the screen stays open either way.
			if (vo.getStatus() == 1) {
				ToastUtil.show(GoodsConfirmActivity.this, "取消订单成功");
			} else {
				if (!TextUtils.isEmpty(vo.getMessage())) {
					ToastUtil.show(GoodsConfirmActivity.this, vo.getMessage());
				} else {
					ToastUtil.show(GoodsConfirmActivity.this, "取消订单失败");
				}
			}
			break;
			
		case 1122: //确认收货
			CommonVo vo2 = (CommonVo) msg.obj;
			if (vo2.getStatus() == 1) {
				ToastUtil.show(GoodsConfirmActivity.this, "确认收货成功");
				// Once receipt is confirmed, the caller is told the order changed and then the
				// screen closes.
				setFinishedResult();
				finish();
			} else {
				if (!TextUtils.isEmpty(vo2.getMessage())) {
					ToastUtil.show(GoodsConfirmActivity.this, vo2.getMessage());
				} else {
					ToastUtil.show(GoodsConfirmActivity.this, "确认收货失败");
				}
			}
			break;
			
		case 505: //无网络
			ToastUtil.show(GoodsConfirmActivity.this, getResources().getString(R.string.no_net_work));
			break;

		default:
			break;
		}

	}

	/**
	 * Fills the header, footer and goods list from goodOrder, and does nothing when it is null.
	 * For orders not of type "3" it reads the first child order's pay name, so at least one child
	 * order is needed there, and create_time must be a numeric string.
	 */
	private void bindOrderData() {
		if (null != goodOrder) {
			if(isGroupOrder){
			    groupOrderLayout.setVisibility(View.VISIBLE);
			    // Exactly five participant slots are inflated, and each call appends them to
			    // participantsLayout without removing earlier ones.
			    for (int i = 0; i < 5; i++) {
					View tuijian = this.getLayoutInflater().inflate(R.layout.group_order_participants, null);
					ImageView userImage = (ImageView) tuijian.findViewById(R.id.user_img);
					ImageView groupFlag = (ImageView) tuijian.findViewById(R.id.group_reached);
					final ImageView groupSpot = (ImageView) tuijian.findViewById(R.id.group_spot);
					// Only slots that have a participant get an avatar; the rest keep the layout's
					// default image.
					if(i<goodOrder.getGroupBuyVo().getParticipantsList().size()){
						 	AppUtils2.displayImage2(goodOrder.getGroupBuyVo().getParticipantsList().get(i).getAvatar(),userImage);
					    // Because && binds before |, the reached flag is hidden on every slot of a
					    // pending order but only on slot 0 of a canceled one.
					    if(goodOrder.getStatus_key().equals("pending")|goodOrder.getStatus_key().equals("canceled")&&i==0){
							groupFlag.setVisibility(View.GONE);
						}else{
							groupFlag.setVisibility(View.VISIBLE);
						}
					}
					// When more than three participants are required, all five slots are used and
					// the last has no connector spot. Otherwise three slots show: for a required
					// count of 3, the spot on slot 2 is hidden and slots 3 and 4 become invisible
					// but still take up space.
					if (goodOrder.getGroupBuyVo().getIdrequired_number_of_participants()>3) {
						if (i == 4) {
							groupSpot.setVisibility(View.GONE);
						} else {
							groupSpot.setVisibility(View.VISIBLE);
						}
					}else {
						if (i == 2) {
							groupSpot.setVisibility(View.GONE);
						} else {
							groupSpot.setVisibility(View.VISIBLE);
						}
						if (i > 2) {
							tuijian.setVisibility(View.INVISIBLE);
						}
					}
					participantsLayout.addView(tuijian);
				}
            }else {
				groupOrderLayout.setVisibility(View.GONE);
			}

			// The expense tip is set only for enabled orders whose type is not "0"; the order's
			// own message wins over the free-import-price message.
			if (goodOrder.isEnable() && !goodOrder.getOrder_type().equals("0")) {
				if (TextUtils.isEmpty(goodOrder.getMessage())) {
					expenseTip.setText(goodOrder.getFree_import_price_message());
				} else {
					expenseTip.setText(goodOrder.getMessage());
				}
			}
			if (goodOrder.getChildGoodOrderVoList() != null && goodOrder.getChildGoodOrderVoList().size() > 0) {
				supplierText.setText(goodOrder.getChildGoodOrderVoList().get(0).getSupplier_name());
			}
			orderNumberText.setText(goodOrder.getOrder_no());
			long createTime = Long.parseLong(goodOrder.getCreate_time());
			String time = dateFormatter.formatDateTime(createTime);
			orderTimeText.setText(time);
			// 收货用户的信息
			this.userNameText.setText(goodOrder.getShipping_info_ship_name());
			userPhoneText.setText(goodOrder.getShipping_info_ship_mobile());
			if(!TextUtils.isEmpty(goodOrder.getShipping_info_ship_id_card())){
			idCardText.setText(goodOrder.getShipping_info_ship_id_card());
			}else {
				idCardText.setVisibility(View.GONE);
			}
			addressText.setText("收货地址: " + goodOrder.getShiping_info_ship_address());
			// Type "3" is shown as K-coin exchange (K币兑换) and hides the money breakdown; other
			// types show the first child order's payment name.
			if (goodOrder.getOrder_type().equals("3")) {
				payTypeText.setText("K币兑换");
				moneyLayout.setVisibility(View.GONE);
			}else {
				moneyLayout.setVisibility(View.VISIBLE);
				payTypeText.setText(goodOrder.getChildGoodOrderVoList().get(0).getPay_name());
			}
			shippingFeeText.setText("¥" + goodOrder.getAmount_info_shipping_fee());
			// When the import price isn't needed, the price and its label are struck through;
			// setPaintFlags replaces those views' other paint flags with the strike flag alone.
			if(!goodOrder.isNeed_import_price()){
				importPriceStrike.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				importPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// A missing import price shows ¥0.00; otherwise the raw string follows the ¥ sign.
			if (goodOrder.getAmount_info_import_price() == null) {
                importPrice.setText("¥0.00");
            } else if (Float.parseFloat(goodOrder.getAmount_info_import_price()) < 50f | Float.parseFloat(goodOrder.getAmount_info_import_price()) == 50f) {
                importPrice.setText("¥"+ goodOrder.getAmount_info_import_price());
            } else {
                importPrice.setText("¥"+goodOrder.getAmount_info_import_price());
            }
			goodsPriceText.setText("¥" + goodOrder.getAmount_info_itemamt());
			couponText.setText("-¥" + goodOrder.getAmount_info_discamt());
			promotionView.setText("-¥" + goodOrder.getAmount_info_promotion());
			payMoney.setText("¥" + goodOrder.getAmount_info_amount());

			// The items of all child orders are flattened into one list for the adapter, keeping
			// the child orders' sequence.
			List<ChildGoodOrderVo> childGoodOrderVoList = goodOrder.getChildGoodOrderVoList();
			List<ChildGoodVo> list = new ArrayList<ChildGoodVo>();
			for (int i = 0; i < childGoodOrderVoList.size(); i++) {
				list.addAll(childGoodOrderVoList.get(i).getList());
			}
			// Type "3" orders use adapter mode 1 and the others use 0; group orders also pass the
			// group-buy data to the adapter.
			if (goodOrder.getOrder_type().equals("3")) {
				goodsAdapter = new GoodsConfirmAdapter(GoodsConfirmActivity.this, list, 1);
				if(isGroupOrder) {
					goodsAdapter.setGroupBuyMode(isGroupOrder);
					goodsAdapter.setGroupBuy(goodOrder.getGroupBuyVo());
				}
				goodsListView.setAdapter(goodsAdapter);
			} else {
				goodsAdapter = new GoodsConfirmAdapter(GoodsConfirmActivity.this, list, 0);
				if(isGroupOrder) {
					goodsAdapter.setGroupBuyMode(isGroupOrder);
					goodsAdapter.setGroupBuy(goodOrder.getGroupBuyVo());
				}
				goodsListView.setAdapter(goodsAdapter);
			}
		}
	}

	/**
	 * The header and footer are inflated without a parent, so their children are found on the
	 * inflated views, not the activity; both are added to goodsListView only at the end. Each
	 * clickable view registers this activity as its click listener.
	 */
	private void initViews() {

		linePay = findViewById(R.id.line_pay);
		
		View headerView = LayoutInflater.from(this).inflate(R.layout.goods_confirm_listview_header, null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.goods_confirm_listview_footer, null);

        groupOrderTime = (TextView) headerView.findViewById(R.id.group_order_time);
        groupOrderDescript = (TextView) headerView.findViewById(R.id.group_order_discript);
        participantsLayout = (LinearLayout) headerView.findViewById(R.id.lineadd_user_img);
        groupFlag = (ImageView) headerView.findViewById(R.id.group_flag);
        groupOrderLayout = (RelativeLayout) headerView.findViewById(R.id.group_order_only);

		 supplierText = (TextView) headerView.findViewById(R.id.supplier);
		 orderNumberText = (TextView) headerView.findViewById(R.id.goods_confirm_order_number);
		 orderTimeText = (TextView) headerView.findViewById(R.id.goods_confirm_order_order_time);
        userNameText = (TextView) headerView.findViewById(R.id.goods_confirm_order_username);
        userPhoneText = (TextView) headerView.findViewById(R.id.goods_confirm_order_userphone);
		idCardText = (TextView) headerView.findViewById(R.id.goods_confirm_order_user_idCard);
        addressText = (TextView) headerView.findViewById(R.id.goods_confirm_order_user_address);

		blueLine = findViewById(R.id.blue_line);
		evaluateLine1 = findViewById(R.id.evaluate_line_01);
		evaluateLine2 = findViewById(R.id.evaluate_line_02);
		
		toBeShippedLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_be_shipped_linearlayout);
		backImage = (ImageView) findViewById(R.id.imgbcak);
		goodsListView = (ListView) findViewById(R.id.shop_goodslist);

		returnChangeButton = (TextView) findViewById(R.id.return_change_goods);
		returnChangeButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		returnChangeButton.setOnClickListener(this);
        groupPayButton = (TextView) findViewById(R.id.goods_confirm_to_pay_goto_pay_group);
        groupPayButton.setOnClickListener(this);

		importPrice = (TextView) footerView.findViewById(R.id.goods_confirm_order_user_expense);
		importPriceStrike = (TextView) footerView.findViewById(R.id.text04);
		payTypeText = (TextView) footerView.findViewById(R.id.goods_confirm_order_pay_type);
		goodsPriceText = (TextView) footerView.findViewById(R.id.goods_confirm_order_user_goodprice);
		shippingFeeText = (TextView) footerView.findViewById(R.id.goods_confirm_order_shipp);
		couponText = (TextView) footerView.findViewById(R.id.goods_confirm_order_user_coupon);
		promotionView = (TextView) footerView.findViewById(R.id.goods_confirm_order_user_action);

		payMoney = (TextView) footerView.findViewById(R.id.goods_confirm_order_pay_money);
		moneyLayout = (RelativeLayout) footerView.findViewById(R.id.money_relativelayout);
		expenseTip = (TextView) footerView.findViewById(R.id.expense_tip);
		// 待收货
		toGetLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_get);
		toGetLineLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_get_line);
		// 待付款
		toPayLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_pay);
		toPayLineLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_pay_line);
		// 待评价
		toEvaluateLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_evaluate);
		toEvaluateLineLayout = (LinearLayout) findViewById(R.id.goods_confirm_to_evaluate_line);

		quitButton = (TextView) findViewById(R.id.goods_confirm_to_pay_quit);
		payButton = (TextView) findViewById(R.id.goods_confirm_to_pay_goto_pay);
		confirmReceiptButton = (TextView) findViewById(R.id.goods_confirm_to_get_confirm);
		checkLogisticsButton = (TextView) findViewById(R.id.goods_confirm_to_get_check);
		evaluateButton = (TextView) findViewById(R.id.goods_confirm_to_evaluate_goto);
		evaluateCheckButton = (TextView) findViewById(R.id.goods_confirm_to_evaluate_check);

		quitButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		confirmReceiptButton.setOnClickListener(this);
		checkLogisticsButton.setOnClickListener(this);
		evaluateCheckButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);

		goodsListView.addFooterView(footerView);
		goodsListView.addHeaderView(headerView);

	}

	@Override
	public void onViewClick(View v) {
		// Dispatches on view id; every branch except back reads goodOrder, so it must be loaded
		// before the buttons are tapped.
		switch (v.getId()) {
		
		case R.id.imgbcak:
			onBackPressed();
			break;
		case R.id.goods_confirm_to_evaluate://去评价  
			Intent intent = new Intent();
			intent.setClass(this, GoodsOrderEvaluateActivity.class);
			intent.putExtra("goods_list", goodOrder);
			// Request code 0 has no case in onActivityResult, so its result is not acted on.
			startActivityForResult(intent, 0);
			break;
		case R.id.goods_confirm_to_pay_quit:  //取消订单

			// A new dialog is built on each tap, and its buttons get listener objects that hold
			// this activity.
			cancelDialog = new MaterialDialog(this)
					.setMessage("是否取消订单")
					.setCanceledOnTouchOutside(true)
					.setPositiveButton("确定", new GoodsConfirmSubmitListener(this))
					.setNegativeButton("取消", new GoodsConfirmDismissListener(this));
			cancelDialog.show();
			break;
		case R.id.goods_confirm_to_pay_goto_pay:{  //跳转到去付款  
            Intent intent2 =new Intent(this,PayActivity.class);
			// Builds the payment input from the loaded order: the amount only when present, the
			// create time and order number, plus the wallet balance and pay-password flag of the
			// logged-in user.
			CreatOrderRsultVo creatOrderResult = new CreatOrderRsultVo();
			if(!TextUtils.isEmpty(goodOrder.getAmount_info_amount()))
            creatOrderResult.setAmount(Double.parseDouble(goodOrder.getAmount_info_amount()));
			creatOrderResult.setPaymentsVoList(goodOrder.getPaymentsVoList());
			creatOrderResult.setCreate_time(Long.parseLong(goodOrder.getCreate_time()));
			creatOrderResult.setOrder_no(goodOrder.getOrder_no());
			// The wallet balance is a string on the login data and is parsed as a double, so it
			// must be numeric.
			creatOrderResult.setWallet_amount(Double.parseDouble(KKshopApplication.getAppInstance().getUserLoginVo().getWallet()));
			UserAddressVo userAddressVo =new UserAddressVo();
			userAddressVo.setShipping_address_long(goodOrder.getShiping_info_ship_address());
			userAddressVo.setShip_idcard(goodOrder.getShipping_info_ship_id_card());
			userAddressVo.setShip_mobile(goodOrder.getShipping_info_ship_mobile());
			userAddressVo.setShip_name(goodOrder.getShipping_info_ship_name());
			userAddressVo.setShip_idcard_positive(goodOrder.getShipping_info_ship_idcard_positive());
			userAddressVo.setShip_idcard_reverse(goodOrder.getShipping_info_ship_idcard_reverse());
			creatOrderResult.setShipping_info(userAddressVo);
			UserLoginVo loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
			// An empty pay-password flag counts as 0; otherwise it is parsed as an int.
			creatOrderResult.setIs_password(TextUtils.isEmpty(loginVo.getIs_pay_passwrod())?0:Integer.parseInt(loginVo.getIs_pay_passwrod()));
      if(!TextUtils.isEmpty(goodOrder.getOrder_type()))
			intent2.putExtra("type",Integer.parseInt(goodOrder.getOrder_type()));
			if(isGroupOrder)
				intent2.putExtra("is_group",true);
			intent2.putExtra("vo",creatOrderResult);
			// Request code 999: any result returned with data marks the order finished and closes
			// this screen.
			startActivityForResult(intent2,999);
			break;
		}
		case R.id.goods_confirm_to_pay_goto_pay_group:
            Intent intent2 =new Intent();
            intent2.setClass(this,ShareActivity.class);
            // Passes the group's share info to the share screen; no result is expected.
            intent2.putExtra("share", goodOrder.getGroupBuyVo().getShareInfoVo());
            startActivity(intent2);
			break;
		case R.id.goods_confirm_to_get_check: //跳转到查看物流
			Intent intent3 = new Intent();
			intent3.setClass(this, GoodsLogisticActivity.class);
			// The logistics screen gets only the order number, the same as the second logistics
			// button below.
			intent3.putExtra("order_no", goodOrder.getOrder_no());
			startActivity(intent3);

			break;
		case R.id.goods_confirm_to_get_confirm: //确认收货
            showConfirmReceiptDialog();
			break;
		case R.id.goods_confirm_to_evaluate_check:  //跳转到查看物流
			Intent intent5 = new Intent();
			intent5.setClass(GoodsConfirmActivity.this, GoodsLogisticActivity.class);
			intent5.putExtra("order_no", goodOrder.getOrder_no());
			startActivity(intent5);
			break;
		case R.id.return_change_goods: //退换货
			Intent intent6 = new Intent();
			// The return or exchange screen is also keyed only by the order number.
			intent6.putExtra("order_no", goodOrder.getOrder_no());
			intent6.setClass(GoodsConfirmActivity.this, CustomerServiceActivity.class);
			startActivity(intent6);
			break;
		case R.id.goods_confirm_to_evaluate_goto:{
			Intent intent7 = new Intent();
			// Request code 888 lets onActivityResult hide the evaluate button once the evaluation
			// succeeds.
			intent7.putExtra("goods_list", goodOrder);
			intent7.setClass(GoodsConfirmActivity.this, GoodsOrderEvaluateActivity.class);
			startActivityForResult(intent7, 888);
		}
			break;
		}
	}

    /**
     * Built lazily on first use and reused afterwards. Sizes are in dp because the span's second
     * argument is true: 16 for the title and 14 for the message, each span covering the whole
     * string.
     */
    private  void  showConfirmReceiptDialog(){
        if(confirmReceiveDialog==null){
            SpannableString title =new SpannableString("提示");
            title.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString content =new SpannableString("商品收到后才确认收货哦~");
            content.setSpan(new AbsoluteSizeSpan(14, true), 0, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         confirmReceiveDialog = new MaterialDialog(this)
                    .setCanceledOnTouchOutside(true)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("确认收货", new GoodsConfirmOkListener(this))
                    .setNegativeButton("取消", new GoodsConfirmCancelListener(this));
        }
        confirmReceiveDialog.show();
    }

	/**
	 * Writes finished=true into the launching intent itself and returns it with RESULT_OK, so the
	 * caller sees that the order changed.
	 */
	final void setFinishedResult() {
		Intent result = getIntent();
		result.putExtra("finished", true);
		setResult(RESULT_OK, result);
	}

	@Override
	public void onBackPressed() {
		// This happens only after a successful evaluation; otherwise the back press leaves the
		// result unset.
		if (needRefresh) {
			setFinishedResult();
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that come back without a data intent are ignored for every request code.
		if (null != data) {
			switch (requestCode) {
			case 888:
				int success = data.getIntExtra("evaluate_status", 0);
				// Evaluation status 1 hides the evaluate button and its line right away, while
				// needRefresh defers reporting the change until back is pressed.
				if (success == 1) {
					evaluateButton.setVisibility(View.GONE);
					blueLine.setVisibility(View.GONE);
					needRefresh = true;
				}
				break;
				
			case 999:
				// Any data-carrying return from the payment screen, whatever its result code,
				// closes this screen as finished.
				setFinishedResult();
				finish();
				break;
			}

		}
	}

}
