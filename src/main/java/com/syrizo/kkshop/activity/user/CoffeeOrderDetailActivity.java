/*
 * Shows one catering order, fetched by id, and lets the user pay for it or open its evaluation
 * screen. onCreate requests the order detail, and the reply fills the views and the payment list.
 * The chosen payment code is kept in payMethod. Pressing confirm asks the server whether the order
 * can be paid, and that reply sends the user to wallet password entry, a bank page, WeChat Pay or
 * PaymentHelper. Each success branch handled here marks the launching intent with finished=true,
 * returns it as RESULT_OK and closes the screen. Bus events and the evaluation screen's result can
 * end it the same way.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.coffee.CoffeeOrderAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.coffee.CoffeeDetailVo;
import com.syrizo.kkshop.model.coffee.CoffeeItemVo;
import com.syrizo.kkshop.model.coffee.CoffeeOrderConfirm;
import com.syrizo.kkshop.model.coffee.CoffeeOrderVo;
import com.syrizo.kkshop.model.param.CoffeeParam;
import com.syrizo.kkshop.model.user.CheckPayVo;
import com.syrizo.kkshop.model.user.PaymentsVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.PayListView.PayListView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.WxPayManager;
import com.syrizo.kkshop.util.pay.HMError;
import com.syrizo.kkshop.util.pay.PaymentHelper;
import com.syrizo.kkshop.util.pay.ResultType;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CoffeeOrderDetailActivity extends BaseSwipeBackActivity implements PayListView.PayItemListener{
    private CoffeeOrderVo orderVo;
    private CoffeeParam param;
    private String orderId = "";
    private PayListView payListView;
    private TextView orderNumberView,orderTimeView,storeNameView,seatNumberView,payStatusView,coffeePriceView,
                payPriceView,confirmButton,evaluateView,confirmView;
    private ImageView backImageView;
    private LinearLayout payLayout;
    /**
     * Stays 0 while the first detail load is pending. Confirm, evaluate and password submit set it
     * to 1, 2 or 3, so a later failure in handleMessage2 shows a toast instead of the full-page
     * error view.
     */
    private int state = 0;
    private DateFormatter dateFormatter = new DateFormatter();
    ApiClient requester;
    CoffeeDetailVo detailVo;
    AppDialog payPasswordDialog;
    /**
     * Code of the selected payment entry, such as wallet, wxpay or cmbbank. fillData and
     * onItemClick set it, and it is read when the pay-check reply arrives.
     */
    private String payMethod = "";
    private ListView listView;
    private CoffeeOrderAdapter itemAdapter ;
    private ScrollView scrollView;
    private CoffeeOrderConfirm orderConfirm;
    /**
     * Launch flag from the intent extra; 0 keeps the evaluate button hidden whatever the comment
     * status is.
     */
    private int flag;
    /**
     * Becomes true after the evaluation screen reports finished, so leaving with back still tells
     * the caller the order changed.
     */
    private boolean finished = false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a payment row only updates payMethod, and nothing is sent until confirm is
        // pressed. A null entry leaves the previous choice in place.
        PaymentsVo vo = payListView.getPayment(position);
        if (vo != null) {
            payMethod = vo.getCode();
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.coffee_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        scrollView.requestFocus();
        scrollView.smoothScrollTo(0, 0);
        orderId = getIntent().getStringExtra("order_id");
        flag = getIntent().getIntExtra("flag", 0);
        requester = new ApiClient(this, handler);
        param = new CoffeeParam();
        param.setOrder_id(orderId);
        // The loading indicator started here is cleared at the top of handleMessage2, whichever
        // reply arrives.
        requester.getCateringOrderInfo(param);
        showLoading();
    }

    private void initViews() {
        payListView = (PayListView)findViewById(R.id.pay_listview);
        payListView.init(this, 0);
        payListView.setmOnItemClickListener(this);

        orderNumberView = (TextView)findViewById(R.id.coffee_order_number);
        orderTimeView = (TextView)findViewById(R.id.coffee_order_time);
        storeNameView = (TextView)findViewById(R.id.coffee_order_store_name);
        seatNumberView = (TextView)findViewById(R.id.coffee_order_seat_number);
        payStatusView = (TextView)findViewById(R.id.coffee_order_pay_status);
        coffeePriceView = (TextView)findViewById(R.id.coffee_order_coffee_price);
        payPriceView = (TextView)findViewById(R.id.coffee_order_pay_price);
        confirmButton = (TextView)findViewById(R.id.tv_comfirm);
        confirmButton.setOnClickListener(this);
        confirmView = (TextView)findViewById(R.id.tv_comfirm);
        payLayout = (LinearLayout)findViewById(R.id.coffee_order_detail_pay_linearlayout);
        evaluateView = (TextView)findViewById(R.id.coffee_order_to_to_evaluate);
        evaluateView.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.coffee_order_listview);
        scrollView = (ScrollView)findViewById(R.id.lvScroll);
        backImageView = (ImageView)findViewById(R.id.coffee_order_detail_back);
        backImageView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void handleMessage2(Message msg) {
        // This is hidden first so that every reply, errors included, clears the spinner.
        hideLoading();
        switch (msg.what) {
            // Order detail reply. It is stored in detailVo, which the confirm and pay-check paths
            // read later, and is then drawn by fillData.
            case 135:
            {
               detailVo = (CoffeeDetailVo)msg.obj;
               fillData();
            }
             break;
            case 154:
            {
              hideErrorView();
              // Wallet payment reply. Only the wallet method ends the screen here; other methods
              // finish through their own callbacks or events.
              orderVo = (CoffeeOrderVo)msg.obj;
              if (payMethod.equals("wallet")) {
                  ToastUtil.show(this,"支付成功");
                  setFinishedResult();
                  finish();
              }
            }
            break;
            case 156:
            {
                // Reply to a rejected wallet password; nothing is shown for other methods.
                if (payMethod.equals("wallet")) {
                    ToastUtil.show(this,"支付密码错误");
                }
            }
            break;
            case 165:
            {
         	   // Reply to checkCateringOrderPay sent from confirm. If isOrder_no is false, the
         	   // server message is shown and nothing more happens. If it is true, the payment
         	   // route is picked from payMethod.
         	   CheckPayVo vo = (CheckPayVo)msg.obj;
                if (vo.isOrder_no()) {
                    // Worked example: a balance of 20.00 against 18.50 due leaves 1.50, so payment
                    // goes on. Against 25.00 due it leaves -5.00, and the low-balance toast is
                    // shown.
                    if (payMethod.equals("wallet")) {
                        // The balance minus the amount due must not be negative, so a balance
                        // exactly equal to the amount due is enough to pay.
                        if (Float.parseFloat(AppUtils2.subtractDecimalStrings(detailVo.getWallet_ammount(), detailVo.getNeedPayAmmount())) >= 0)
                        {
                            // Only is_password "1" opens the password dialog. Any other value
                            // sends the user to ChangePayPwdActivity under request 777, and no
                            // payment starts.
                            if (detailVo.getIs_password().equals("1"))
                            {
                                showPasswordDialog(detailVo.getNeedPayAmmount());
                            }
                            else
                            {
                                ToastUtil.show(this,"请先设置支付密码");
                                Intent intentpaypassword = new Intent(this, ChangePayPwdActivity.class);
                                startActivityForResult(intentpaypassword, 777);
                            }
                        } else {

                            ToastUtil.show(this,"钱包余额不足");
                        }

                    }
                    else if (payMethod.equals("cmbbank")) {
                        // Bank payment goes to CmbPayActivity with the order number and the coffee
                        // tag; this branch does not finish the screen itself.
                        CmbPayActivity.start(this, detailVo.getOrder_order_no(), "coffee");
                    }
                    else if (payMethod.equals("wxpay")) {
                        WxPayManager manager = new WxPayManager(this);
                        // The amount due is multiplied by 100 and cast to long, so 12.50 is sent
                        // as 1250. The order number, a title string and the store name go with it.
                        manager.payWithAttach((long) AppUtils2.multiplyToFloat(""+detailVo.getNeedPayAmmount(),"100"), detailVo.getOrder_order_no(), getResources().getString(R.string.app_pay_coffee), detailVo.getOrder_store_name());
                    }
                    else
                    {
                        // Any other method code goes through PaymentHelper with the order number,
                        // the amount due and the Alipay notify URL. Only onPayResult reacts:
                        // SUCCESS closes the screen, and FAIL or PROCESS toasts the message.
                        new PaymentHelper(this, new PaymentHelper.Callback() {
                            @Override
                            public void onPrePayFailed(Throwable error) {
                            }

                            @Override
                            public void onError(HMError error) {
                            }

                            @Override
                            public void onPayResult(ResultType type, String message) {

                                switch (type) {
                                    case SUCCESS:
                                        ToastUtil.show(KKshopApplication.getAppInstance(),"支付成功");
                                        AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay_success");
                                        setFinishedResult();
                                        finish(); // 支付成功不再停留,finish掉本页
                                        break;
                                    case FAIL:
                                        ToastUtil.show(KKshopApplication.getAppInstance(),message);
                                        break;
                                    case PROCESS:
                                        ToastUtil.show(KKshopApplication.getAppInstance(),message);
                                        break;
                                }
                            }
                        }, detailVo.getOrder_order_no(), detailVo.getNeedPayAmmount(), AppConfig.alipayNotifyUrl, getResources().getString(R.string.app_pay_coffee));
                    }
                }else {
                    ToastUtil.show(this, vo.getMess());
                }


            }
             break;
            case 0:
                // Server-data failure. During the first load (state 0) the whole page shows the
                // error view; after a user action, state is reset and toasts are shown instead.
                if (state == 0) {
                    showErrorView();
                } else {
                    state = 0;
                    if (msg.obj != null && msg.obj instanceof String) {
                        ToastUtil.show(this, msg.obj.toString());
                    } else {
                        ToastUtil.show(this, "支付失败");
                    }
                    ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                }
                break;
            // Payment success ends the screen like the other success paths. The failure case shows
            // the message object when it is a String, or a default failure text otherwise.
            case 105:
                ToastUtil.show(this, "支付成功");
                AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay_success");
                setFinishedResult();
                finish();
                break;
            case 106:
                if (msg.obj != null && msg.obj instanceof String) {
                    ToastUtil.show(this, msg.obj.toString());
                } else {
                    ToastUtil.show(this, "支付失败");
                }
                break;
            // Network failure, split by state in the same way as the server-data case.
            case 505:
                if (state == 0) {
                    showErrorView();
                } else {
                    state = 0;
                    ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                }
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(String event)
    {
        // A posted string equal to coffee_pay_success ends the screen as a paid order; any other
        // string is ignored.
        if(event.equals("coffee_pay_success"))
        {
            onPaySuccess();
        }
    }

    final void onPaySuccess() {
        ToastUtil.show(CoffeeOrderDetailActivity.this, "支付成功");
        AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay_success");
        setFinishedResult();
        finish(); // 支付成功不再停留,finish掉本页
    }

    @Subscribe
    public void onEventMainThread(CommonVo vo)
    {
        // A CommonVo with status 1 closes the screen with the finished result; other statuses are
        // ignored.
        if(vo.getStatus() == 1)
        {
          setFinishedResult();
          finish();
        }
    }
    private void showPasswordDialog(String amount) {
        // The dialog is built on first use and then reused on later calls.
        if (payPasswordDialog == null) {
            payPasswordDialog = new AppDialog(0, this, "请输入余额支付密码", "请输入支付密码", amount, new AppDialog.InputListener() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onSubmit(String obj) {
                    // State 3 makes a failure of this request show a toast rather than replace the
                    // page. The wallet reply lands in the payment and wrong-password cases of
                    // handleMessage2.
                    state = 3;
                    requester.doCateringWalletPay(detailVo.getOrder_order_no(), obj.toString().trim());
                    showLoading();
                }

            }, "取消", "确定");
            payPasswordDialog.show();
        } else {
            payPasswordDialog.show();
        }
    }
    private void fillData() {
        // The payment list is rebuilt only when the detail carries entries; otherwise payMethod
        // keeps its current value.
        if (detailVo.getPaymentsVoList() != null && detailVo.getPaymentsVoList().size() > 0) {
            List<PaymentsVo> vos = detailVo.getPaymentsVoList();
            int selectIndex = 0;
            int count = vos.size();
            // The wallet entry shows the wallet balance as its content. The last wxpay entry
            // becomes the default selection, otherwise index 0 does. Example: codes wallet,
            // alipay, wxpay give selectIndex 2 and payMethod wxpay.
            for (int i = 0; i < count; i++) {
                PaymentsVo vo = vos.get(i);
                if (vo.getCode().equals("wallet")) {
                    vo.setContent(String.valueOf(detailVo.getWallet_ammount()));
                    continue;
                } else if (vo.getCode().equals("wxpay")) {
                    selectIndex = i;
                }
            }
            payMethod = selectIndex < count ? vos.get(selectIndex).getCode() : "";
            payListView.setPayments(vos);
            payListView.setSelectPosition(selectIndex);
        }
        orderNumberView.setText(detailVo.getOrder_order_no());
        String dateTime = "";
        try {
            // The create time is parsed as a long. If parsing fails, the time view shows an empty
            // string.
            dateTime = dateFormatter.formatDateTime(Long.parseLong(detailVo.getOrder_create_time()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderTimeView.setText(dateTime);
        storeNameView.setText(detailVo.getOrder_store_name());
        seatNumberView.setText("送至"+detailVo.getOrder_seat()+"号");
        // Only is_pay "0" counts as unpaid and shows the payment panel. Any other value, null
        // included, shows the paid text and hides the panel.
        if ("0".equals(detailVo.getOrder_is_pay())) {
            payStatusView.setText("未支付");
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payStatusView.setText("已支付");
            payLayout.setVisibility(View.GONE);
        }
        // The evaluate button appears only when flag is non-zero and is_comment is "0".
        if(flag==0){
            evaluateView.setVisibility(View.GONE);
        }else{
            if("0".equals(detailVo.getOrder_is_comment())){
                evaluateView.setVisibility(View.VISIBLE);
            }else{
                evaluateView.setVisibility(View.GONE);
            }
        }
        coffeePriceView.setText("¥" + detailVo.getOrder_total_price());
        payPriceView.setText("¥" + detailVo.getOrder_total_price());
        // The adapter is rebuilt from the detail's item list each time a detail reply arrives.
        itemAdapter = new CoffeeOrderAdapter(this, detailVo.getItemVoList());
        listView.setAdapter(itemAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        AppUtils.setListViewHeight(listView);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Confirm copies the order into a CoffeeOrderConfirm: the balance, the seat, the
            // store, the amount due, and one item per line built from the first attrs character,
            // the quantity and the spec id. A payment method must be chosen before the server is
            // asked whether the order can be paid.
            case R.id.tv_comfirm:
            {
                state = 1;
                List<CoffeeItemVo> itemVos = new ArrayList<CoffeeItemVo>();
                orderConfirm = new CoffeeOrderConfirm();
                orderConfirm.setAmount(detailVo.getWallet_ammount());
                orderConfirm.setSeat(detailVo.getOrder_seat());
                for (int i = 0; i < detailVo.getItemVoList().size(); i++) {
                    CoffeeItemVo vo = new CoffeeItemVo();
                    vo.setAttr("" + detailVo.getItemVoList().get(i).getAttrs().charAt(0));
                    vo.setQty(detailVo.getItemVoList().get(i).getQuantity());
                    vo.setSpec(detailVo.getItemVoList().get(i).getSpec_id());
                    itemVos.add(vo);
                }
                orderConfirm.setItems(itemVos);
                orderConfirm.setStore_id(detailVo.getOrder_store_id());
                orderConfirm.setTotal_price(detailVo.getNeedPayAmmount());
                if (TextUtils.isEmpty(payMethod)) {
                    ToastUtil.show(this, "请选择支付方式");
                    return;
                }

                // Only the pay check is sent here. The actual payment starts when its CheckPayVo
                // reply reaches handleMessage2.
                requester.checkCateringOrderPay(detailVo.getOrder_order_no());
            }
            break;
            case R.id.coffee_order_detail_back:
                onBackPressed();
                break;
            // The evaluation screen opens under request 666 with the same order id, and its result
            // is read in onActivityResult.
            case R.id.coffee_order_to_to_evaluate: {
                state = 2;
                Intent intent2 = new Intent();
                intent2.setClass(this, CoffeeOrderEvaluateActivity.class);
                intent2.putExtra("order_id", orderId);
                startActivityForResult(intent2, 666);
            }
        }
    }
    /**
     * Reuses the launching intent and adds finished=true to it, so the caller gets its own extras
     * back plus the flag. CoffeeOrderEvaluateActivity sets the same flag, which onActivityResult
     * reads.
     */
    private void setFinishedResult() {
        Intent data = getIntent();
        data.putExtra("finished", true);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onBackPressed() {
        // If an evaluation finished earlier, the result is set again just before leaving so the
        // caller still sees it.
        if (finished) {
            setFinishedResult();
        }
        super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data change nothing.
        if (data == null) {
            return;
        }
        // Only request 666 with finished=true is acted on: the evaluate button is hidden and
        // finished is set for onBackPressed. Other request codes, 777 included, are ignored here.
        if (data.getBooleanExtra("finished", false)) {
            switch (requestCode) {
                case 666:
                    finished = true;
                    evaluateView.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
