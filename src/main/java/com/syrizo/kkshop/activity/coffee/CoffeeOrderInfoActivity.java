/*
 * Runs the coffee order confirmation and payment screen. onCreate builds a CoffeeOrderConfirm from
 * the shared cart in AppConfig and asks CoffeeApiClient for confirmation data. handleMessage2
 * dispatches the replies by message code: it binds the server's CoffeeOrderConfirm on 102 and
 * starts payment for a created CoffeeOrderVo on 104. The user picks a seat, from either a grid or
 * a web seat map, which sets seatNo, and a payment method, which sets payCode; the confirm button
 * checks both and then asks for a wallet password or submits the order. The success paths shown
 * clear AppConfig.paramMap, AppConfig.cateringList and CoffeeAddCartPanel.cartCount, then finish.
 */
package com.syrizo.kkshop.activity.coffee;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.ChangePayPwdActivity;
import com.syrizo.kkshop.activity.user.CmbPayActivity;
import com.syrizo.kkshop.adapter.CoffeeOrderAdapter;
import com.syrizo.kkshop.adapter5.SeatNumberAdapter;
import com.syrizo.kkshop.callback.CoffeeApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.coffee.CoffeeItemVo;
import com.syrizo.kkshop.model.coffee.CoffeeOrderConfirm;
import com.syrizo.kkshop.model.coffee.CoffeeOrderVo;
import com.syrizo.kkshop.model.user.PaymentsVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.ui.MyWebView;
import com.syrizo.kkshop.ui.PayListView.PayListView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.WxPayManager;
import com.syrizo.kkshop.util.pay.PaymentHelper;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 外送订单信息
 */
public class CoffeeOrderInfoActivity extends BaseSwipeBackActivity implements
        PayListView.PayItemListener {

    private PayListView payListView;
    MyWebView seatWebView;
    /**
     * Both are filled by SeatLayoutListener once the seat grid has been laid out; webHeight sizes
     * the seat map to the grid's width.
     */
    int webHeight, gridHeight;
    private ListView orderListView;
    MyGridView seatGrid;
    private TextView totalPriceView, numView, coffeePriceView, shopNameView, payView;
    private CoffeeOrderAdapter adapter;
    private ImageView backView;
    private List<String> items;
    private ScrollView scrollView;
    private TextView confirmView,switchView;
    /**
     * Last tapped grid cell, stored by SeatItemClickListener.
     */
    View selectedView = null;
    SeatNumberAdapter seatAdapter;
    TextView seatNumView;
    /**
     * "-1" means no seat chosen yet, and the confirm button refuses to proceed while it holds that
     * value.
     */
    String seatNo = "-1";
    /**
     * Base page scale recorded by SeatWebViewClient when the seat page finishes loading;
     * ZoomTouchListener compares the current scale against it.
     */
    float zoomScale;
    private EditText messageInput;
    private Dialog progressDialog;
    CoffeeApiClient presenter;
    CoffeeOrderConfirm orderConfirm;
    private CoffeeOrderVo orderVo;
    private ViewStub  errorViewStub;
    private RelativeLayout errorLayout2;
    /**
     * The empty string means no payment method; bindOrderData preselects one and onItemClick
     * changes it.
     */
    private String payCode = "";
    private String seatsUrl;
    private String priceText;
    WebViewClient webViewClient = new SeatWebViewClient(this);

    @Override
    protected int getLayoutResource() {
        return R.layout.coffee_order_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display price comes from the "count" extra, with 0 when absent, and is shown unchanged
        // in three text views.
        priceText = AppUtils2.formatFloat(getIntent().getFloatExtra("count", 0));
        presenter = new CoffeeApiClient(this, handler);
        orderConfirm = new CoffeeOrderConfirm();
        // Must run before confirmCoffeeOrder, because it fills the items and store id of the
        // request sent on the next line.
        loadCartItems();
        // The stub is found before any reply can arrive, so showErrorView can inflate it lazily.
        errorViewStub= (ViewStub) findViewById(R.id.vs_error);
        presenter.confirmCoffeeOrder(orderConfirm);
        showLoading();
        initViews();
        scrollView.requestFocus();
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Rebuilds orderConfirm's item list from AppConfig.cateringList on every call, and finishes
     * the activity when the cart is empty. It runs again on each confirm tap, so a server copy of
     * orderConfirm received on message 102 gets fresh items before it is submitted.
     */
    public void loadCartItems() {
        if (AppConfig.cateringList.size() == 0) {
            finish();
        } else {
            List<CoffeeItemVo>  items=new ArrayList<>();
            for (int i = 0; i < AppConfig.cateringList.size(); i++) {
                CoffeeItemVo coffeeItemVo = new CoffeeItemVo();
                // Only the first character of attrs is sent, so an empty attrs string throws here.
                coffeeItemVo.setAttr(AppConfig.cateringList.get(i).getAttrs().charAt(0) + "");
                // Every cart item needs a quantity in paramMap under id + attrs. A missing key
                // fails in parseInt.
                int num = Integer.parseInt(AppConfig.paramMap.get(AppConfig.cateringList.get(i).getId() + AppConfig.cateringList.get(i).getAttrs()));
                coffeeItemVo.setQty(num);
                // Picks the spec whose group_id equals the logged-in user's group. If several
                // match, the last one wins; if none match, spec is left unset.
                for (int j = 0; j < AppConfig.cateringList.get(i).getGroup_price().size(); j++) {
                    KKshopApplication.getAppInstance();
                    if (KKshopApplication.getInstance().getUserLoginVo().getGroup_id().equals(AppConfig.cateringList.get(i).getGroup_price().get(j).getGroup_id())) {
                        coffeeItemVo.setSpec(AppConfig.cateringList.get(i).getGroup_price().get(j).getSpec_id());
                    }
                }
                items.add(coffeeItemVo);
            }
            orderConfirm.setItems(items);
            // The store id is taken from the first cart item only.
            orderConfirm.setStore_id("" + AppConfig.cateringList.get(0).getStores_id());

        }
    }




    private void initViews() {
        payListView= (PayListView) findViewById(R.id.pay_listview);
        payListView.init(this, 0);
        payListView.setmOnItemClickListener(this);
        backView = (ImageView) findViewById(R.id.imgbcak);
        numView = (TextView) findViewById(R.id.txtNum);
        totalPriceView = (TextView) findViewById(R.id.txtTotalPrice);
        scrollView = (ScrollView) findViewById(R.id.lvScroll);
        orderListView = (ListView) findViewById(R.id.lvOrder);
        seatGrid = (MyGridView) findViewById(R.id.svSeatNo);
        switchView=(TextView)findViewById(R.id.switch_view);
        shopNameView = (TextView) findViewById(R.id.shopname);
        seatWebView = (MyWebView) findViewById(R.id.wbSeatNo);
        seatWebView.setOnTouchListener(new ZoomTouchListener(this));
        seatWebView.setWebViewClient(webViewClient);
        //WebView加载web资源
        WebSettings webSettings = seatWebView.getSettings();
        // Wide viewport plus overview mode make the seat page start zoomed out to the WebView's
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        seatWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript is required because SeatItemClickListener drives the page through a
        // javascript: selectAppSeat call.
        seatWebView.getSettings().setJavaScriptEnabled(true);
        seatWebView.getSettings().setSupportZoom(true);
        seatWebView.getSettings().setBuiltInZoomControls(true);
        webSettings.setUserAgentString(AppConfig.userAgent);
        coffeePriceView = (TextView) findViewById(R.id.coffee_price);
        seatNumView = (TextView) findViewById(R.id.seatnum);
        payView = (TextView) findViewById(R.id.pay);
        confirmView = (TextView) findViewById(R.id.tv_comfirm);
        messageInput = (EditText) findViewById(R.id.message);
        items=new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            items.add(i+"");
        }
        adapter = new CoffeeOrderAdapter(this);
        orderListView.setAdapter(adapter);
        seatGrid.setOnItemClickListener(new SeatItemClickListener(this));
        AppUtils.fitListViewHeight(orderListView);
        backView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply first clears the loading dialog and the error layout, whatever its code.
        hideLoading();
        hideErrorView();
        switch (msg.what) {
            case 0:
                // Shows the server's message when it is a String, otherwise a generic
                // payment-failed text, and then the server-data-error string in either case.
                if (msg.obj != null
                        && msg.obj instanceof String) {
                    ToastUtil.show(this, msg.obj.toString());
                } else {
                    ToastUtil.show(this, "支付失败");
                }
                ToastUtil.show(this,
                        getResources().getString(R.string.server_data_error));
                break;
            case 102:
                hideErrorView();
                // The server's confirmation object replaces the locally built one, and later
                // requests are sent with it.
                orderConfirm = (CoffeeOrderConfirm) msg.obj;
                bindOrderData();
                break;
            case 104:
                hideErrorView();
                orderVo = (CoffeeOrderVo) msg.obj;
                // Wallet payment is complete as soon as the order is created. It clears the shared
                // cart like onPaySuccess does, but records no tracking event.
                if(payCode.equals("wallet")){
                    ToastUtil.show(this, "支付成功");
                    AppConfig.paramMap.clear();
                    AppConfig.cateringList.clear();
                    CoffeeAddCartPanel.cartCount=0;
                    finish();
                }else  if(payCode.equals("cmbbank")){
                    CmbPayActivity.start(this,orderVo.getOrder_no(),"coffee");
                }else  if(payCode.equals("wxpay")){
                    WxPayManager wxPayManager=new WxPayManager(this);
                    // The amount is the order price times 100 cast to long, which truncates; for
                    // example 12.5 gives 1250 and 12.345 gives 1234.
                    wxPayManager.payWithAttach((long) AppUtils2.multiplyToFloat(orderVo.getPrice(),"100"),orderVo.getOrder_no(),
                            getResources().getString(R.string.app_pay_coffee),orderConfirm.getName());
                }else{
                    // Any code other than wallet, cmbbank or wxpay goes here; the result comes
                    // back through PayResultCallback.
                    PaymentHelper payment=new PaymentHelper(this,new PayResultCallback(this),orderVo.getOrder_no(),orderVo.getPrice(), AppConfig.alipayNotifyUrl,getResources().getString(R.string.app_pay_coffee));
                }
                break;
            case 105:
                // Only wallet payments report this code as a wrong payment password; for other
                // methods it is ignored.
                if(payCode.equals("wallet")){
                    ToastUtil.show(this, "支付密码错误");
                }
                break;
            case 505:
                // The error layout's click handler calls onRetry, which re-requests the
                // confirmation data.
                showErrorView();
                ToastUtil.show(this,getResources().getString(R.string.no_net_work));
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(String string){
        // Payments that finish outside this screen report back through this event string.
        if(string.equals("coffee_pay_success")){
            onPaySuccess();
        }
    }

    /**
     * Package-private so PayResultCallback can call it; records a "pay_success" event, then clears
     * the shared cart state so the next order starts empty.
     */
    final void onPaySuccess(){
        AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "pay_success");
        ToastUtil.show(this, "支付成功");
        AppConfig.paramMap.clear();
        AppConfig.cateringList.clear();
        CoffeeAddCartPanel.cartCount = 0;
        finish();
    }

    @Subscribe
    public void onEventMainThread(CommonVo vo){
        // Status 1 clears the cart and closes the screen the same way as a payment success, but
        // without a toast.
        if(vo.getStatus()==1){
            AppConfig.paramMap.clear();
            AppConfig.cateringList.clear();
            CoffeeAddCartPanel.cartCount = 0;
            finish();
        }
    }
    private void bindOrderData() {
        // wxPos starts at 0, so the first method is preselected when no "wxpay" entry exists; for
        // [wallet, alipay] payCode becomes "wallet", and with several wxpay entries the last one
        // wins.
        int size, wxPos = 0;
        if (orderConfirm.getPaymentsVoList() != null && orderConfirm.getPaymentsVoList().size() > 0) {
            List<PaymentsVo> paymentsVos = orderConfirm.getPaymentsVoList();
            size = paymentsVos.size();
            for (int i = 0; i < size; i++) {
                PaymentsVo paymentsVo = paymentsVos.get(i);
                if (paymentsVo.getCode().equals("wallet")) {
                    // The wallet row shows the balance amount as its content.
                    paymentsVo.setContent(String.valueOf(orderConfirm.getAmount()));
                } else if (paymentsVo.getCode().equals("wxpay")) {
                    wxPos = i;
                }
            }
            payCode = wxPos < size ? paymentsVos.get(wxPos).getCode() : "";
            payListView.setPayments(paymentsVos);
            payListView.setSelectPosition(wxPos);
        }

        shopNameView.setText(orderConfirm.getName());
        numView.setText(CoffeeAddCartPanel.cartCount + "");
        totalPriceView.setText(priceText);
        coffeePriceView.setText(priceText);
        payView.setText(priceText);
        // The seat map is loaded from the server's URL, made absolute; SeatWebViewClient then
        // records its base scale.
        seatsUrl= AppUtils2.toFullUrl(orderConfirm.getSeats_url());
        seatWebView.loadUrl(seatsUrl);
        seatAdapter = new SeatNumberAdapter(this, orderConfirm.getSeats());
        seatGrid.setAdapter(seatAdapter);
        // Sizing must wait for layout, because the grid has no width or height before then.
        seatGrid.getViewTreeObserver().addOnGlobalLayoutListener(new SeatLayoutListener(this));
    }

   @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.tv_comfirm:
                // A fresh orderVo and item list are made on each tap, so later cart changes are
                // included in the order.
                orderVo = new CoffeeOrderVo();
                loadCartItems();
                orderConfirm.setMessage(messageInput.getText().toString());
                if(seatNo.equals("-1")){
                    ToastUtil.show(this,"请选择座位号");
                    return;
                }
                orderConfirm.setSeat(seatNo);
                if (TextUtils.isEmpty(payCode)) {
                    ToastUtil.show(this, "请选择支付方式");
                } else if (payCode.equals("wallet")) { //钱包支付
                    // Pays from the wallet only when balance minus total is at least 0.
                    if (Float.parseFloat(AppUtils2.subtractDecimalStrings(orderConfirm.getAmount(), orderConfirm.getTotal_price())) >= 0) {
                        // is_password must be "1". Otherwise the user is sent to set a password
                        // with request code 777, and onActivityResult marks it set on return.
                        if (!orderConfirm.getIs_password().equals("1")) {  //判断是否设置了支付密码
                            ToastUtil.show(this, "请先设置支付密码");
                            Intent intent = new Intent(this, ChangePayPwdActivity.class);
                            startActivityForResult(intent, 777);
                        } else {
                            showPasswordDialog();
                        }
                    } else {
                        ToastUtil.show(this, "钱包余额不足");
                    }
                } else {
                    // Other methods submit at once with no password; the created order comes back
                    // as message 104.
                    orderConfirm.setPayment_code(payCode);
                    orderConfirm.setPay_password(null);
                    presenter.createCoffeeOrder(orderConfirm);
                }
                break;
            case R.id.switch_view:
                 // Exactly one of the seat map and the seat grid is visible at a time, and each
                 // tap swaps them.
                 if(seatWebView.getVisibility()!=View.VISIBLE){
                     seatWebView.setVisibility(View.VISIBLE);
                     seatGrid.setVisibility(View.GONE);
                 }else{
                     seatWebView.setVisibility(View.GONE);
                     seatGrid.setVisibility(View.VISIBLE);
                 }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null payment leaves the previous payCode unchanged.
        PaymentsVo payment = payListView.getPayment(position);
        if (payment != null) {
            payCode = payment.getCode();
        }
    }

    private void showPasswordDialog() {
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        SpannableString ss = new SpannableString("请输入支付密码");
        // Title text is 18 dip, since the second argument makes the size density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true); //第二个参数boolean dip
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final MaterialDialog mMaterialDialog = new MaterialDialog(this).setContentView(editText);
        mMaterialDialog.setTitle(ss);
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty password keeps the dialog open and refocuses the input.
                        if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                            editText.requestFocus();
                            ToastUtil.show(CoffeeOrderInfoActivity.this, "密码不能为空");
                        } else {
                            mMaterialDialog.dismiss();
                            showLoading();
                            // The password submit is handed to WalletPayClickListener, together
                            // with the input and the dialog.
                            orderVo = new CoffeeOrderVo();
                            new WalletPayClickListener(CoffeeOrderInfoActivity.this, editText, mMaterialDialog).onClick(v);
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    @Override
    public void showLoading() {
        // One LoadingDialog is created lazily and reused for each later show.
        if (progressDialog == null){
            progressDialog = new LoadingDialog(this, "");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void hideErrorView() {
        if(errorLayout2!=null){
            errorLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        // The first call inflates the stub and attaches the retry listener; later calls only make
        // the layout visible again.
        if (errorLayout2 == null && errorViewStub != null) {
            errorViewStub.inflate();
            errorLayout2 = (RelativeLayout) findViewById(R.id.rl_error);
            errorLayout2.setOnClickListener(new ErrorReloadClickListener(this));
        }else if (errorLayout2 != null){
            errorLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRetry() {
        // Re-sends the current orderConfirm, which may already be the server's copy.
        presenter.confirmCoffeeOrder(orderConfirm);
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 777 with RESULT_OK and a true "state" extra marks the password as set, so
        // the next wallet confirm opens the password dialog.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("state", false)) {
                if (orderConfirm != null) {
                    orderConfirm.setIs_password("1");
                }
            }
        }
    }
}
