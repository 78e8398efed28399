/*
 * Lets the user pick or type a top-up amount and choose a payment channel, then creates a recharge
 * order and hands it to a payment helper. The charge button is gated by validationState and sends
 * the text of moneyInput through ApiClient.rechargeWallet. The reply arrives in handleMessage2 as
 * what 153 with a ChargeAccountVo, which is kept in chargeAccount. payType, set by the two channel
 * rows, decides whether WxPayManager or PaymentHelper gets the order. A later CommonVo event with
 * status 1 opens the success screen with that same chargeAccount, so the order reply must come
 * before that event.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.user.ChargeAccountVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.WxPayManager;
import com.syrizo.kkshop.util.pay.PaymentHelper;

import de.greenrobot.event.Subscribe;

/**
 * @ClassName: AccountSumChargeActivity
 * @Description: 充值
 */
public class AccountSumChargeActivity extends BaseSwipeBackActivity {

    /**
     * The five preset tabs and their check marks act as one single-choice group: resetAmountTabs
     * clears all of them before one is marked.
     */
    private TextView amount50Tab, amount100Tab, amount200Tab, amount300Tab, amount500Tab;
    private ImageView amount50Mark, amount100Mark, amount200Mark, amount300Mark, amount500Mark;

    private ImageView backButton;
    private CheckBox alipayCheckBox;
    private CheckBox wechatCheckBox;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;

    private Button chargeButton;

    private int payType = 1; //1为微信支付 2为支付宝支付 默认为微信支付

    /**
     * Records the preset last tapped; the order amount itself is read from moneyInput, which each
     * tab also overwrites.
     */
    int amount = 200;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_sum_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Clears every tab before marking 200, and fills the input field to match.
        resetAmountTabs();
        amount200Mark.setVisibility(View.VISIBLE);
        amount200Tab.setSelected(true);
        moneyInput.setText("200");
        // Built with the base class handler so that rechargeWallet replies reach handleMessage2.
        chargePresenter = new ApiClient(this, handler);
    }

    private ApiClient chargePresenter;
    private CommonParam chargeParam;
    private ChargeAccountVo chargeAccount;

    private void initViews() {
        amount50Tab = (TextView) findViewById(R.id.account_sum_textview01);
        amount100Tab = (TextView) findViewById(R.id.account_sum_textview02);
        amount200Tab = (TextView) findViewById(R.id.account_sum_textview03);
        amount300Tab = (TextView) findViewById(R.id.account_sum_textview04);
        amount500Tab = (TextView) findViewById(R.id.account_sum_textview05);

        amount50Mark = (ImageView) findViewById(R.id.account_sum_charge_right_imageview01);
        amount100Mark = (ImageView) findViewById(R.id.account_sum_charge_right_imageview02);
        amount200Mark = (ImageView) findViewById(R.id.account_sum_charge_right_imageview03);
        amount300Mark = (ImageView) findViewById(R.id.account_sum_charge_right_imageview04);
        amount500Mark = (ImageView) findViewById(R.id.account_sum_charge_right_imageview05);

        alipayCheckBox = (CheckBox) findViewById(R.id.account_sum_alipay_checkbox);
        wechatCheckBox = (CheckBox) findViewById(R.id.account_sum_we_chat_checkbox);
        alipayLayout = (RelativeLayout) findViewById(R.id.account_sum_alipay_relativelayout);
        wechatLayout = (RelativeLayout) findViewById(R.id.account_sum_we_chat_relativelayout);

        chargeButton = (Button) findViewById(R.id.account_sum_charge_button);

        chargeButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);

        amount50Tab.setOnClickListener(this);
        amount100Tab.setOnClickListener(this);
        amount200Tab.setOnClickListener(this);
        amount300Tab.setOnClickListener(this);
        amount500Tab.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.account_sum_charge_back_imageview);
        backButton.setOnClickListener(this);

        moneyInput = (EditText) findViewById(R.id.input_money_edittext);
        // AmountTextWatcher is given this activity; validationState and moneyInput are
        // package-private fields, so classes in this package can reach them.
        moneyInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 153:
                Object obj = msg.obj;
                chargeAccount = (ChargeAccountVo) obj;
                // An empty order number counts as failure, and no payment is started.
                if (!TextUtils.isEmpty(chargeAccount.getOrder_no())) {
                    ToastUtil.show(this, "提交充值订单成功");
                    //金额转换为分
                    String amountStr = AppUtils2.multiplyToString(chargeAccount.getAccount(), "100");

                    // Only a string with a decimal point is trimmed, so an integer result such as
                    // "1000" keeps its zeros. For "1250.00", the first pattern strips the trailing
                    // zeros to give "1250.", and the second drops the dot, leaving "1250" for
                    // parseLong.
                    if (amountStr.indexOf(".") > 0) {
                        amountStr = amountStr.replaceAll("0+?$", "");//去掉后面无用的零
                        amountStr = amountStr.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
                    }

                    // This local, not the field of the same name, is the cents value that
                    // WxPayManager receives.
                    long amount = Long.parseLong(amountStr);//转换成long类型


                    if (payType == 1) {
                        //微信支付
                        final WxPayManager wx = new WxPayManager(AccountSumChargeActivity.this);
                        wx.pay(amount, chargeAccount.getOrder_no(), getResources().getString(R.string.app_pay_charge));
                    } else {
                        //支付宝支付
                        PaymentHelper helper = new PaymentHelper(AccountSumChargeActivity.this, new ChargeResultCallback(AccountSumChargeActivity.this, chargeAccount),
                                chargeAccount.getOrder_no(), chargeAccount.getAccount(), AppConfig.alipayNotifyUrl, getResources().getString(R.string.app_pay_charge));
                    }
                } else {
                    ToastUtil.show(this, "提交充值订单失败");
                }
                break;
            case 0:
                ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                break;
            case 505:
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                break;

            default:
                break;
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onViewClick(View v) {
        // Each preset tab sets amount, clears the group, marks itself and writes the same value
        // into moneyInput, so the typed field always matches the last tab tapped.
        switch (v.getId()) {
            case R.id.account_sum_charge_back_imageview:
                //点击返回
                finish();
                break;
            case R.id.account_sum_textview01:
                //点击充值50按钮

                amount = 50;
                resetAmountTabs();
                amount50Tab.setSelected(true);
                amount50Mark.setVisibility(View.VISIBLE);

                moneyInput.setText(50 + "");

                break;
            case R.id.account_sum_textview02:
                //点击充值100按钮

                amount = 100;
                resetAmountTabs();
                amount100Mark.setVisibility(View.VISIBLE);
                amount100Tab.setSelected(true);
                moneyInput.setText("100");


                break;
            case R.id.account_sum_textview03:
                //点击充值200按钮

                amount = 200;
                resetAmountTabs();
                amount200Mark.setVisibility(View.VISIBLE);
                amount200Tab.setSelected(true);

                moneyInput.setText("200");

                break;
            case R.id.account_sum_textview04:
                //点击充值300按钮

                amount = 300;
                resetAmountTabs();
                amount300Mark.setVisibility(View.VISIBLE);
                amount300Tab.setSelected(true);

                moneyInput.setText("300");

                break;
            case R.id.account_sum_textview05:
                //点击充值500按钮

                amount = 500;
                resetAmountTabs();
                amount500Mark.setVisibility(View.VISIBLE);
                amount500Tab.setSelected(true);

                moneyInput.setText("500");

                break;
            case R.id.account_sum_we_chat_relativelayout:
                //点击微信支付
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(true);

                payType = 1;

                break;
            case R.id.account_sum_alipay_relativelayout:
                //点击支付宝支付
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);

                payType = 2;

                break;
            case R.id.account_sum_charge_button:


                // A validationState of 0 lets the order through; 1 shows the 10000 single-charge
                // limit toast, 2 the invalid-amount toast, and any other value the enter-amount
                // toast, each returning without a request.
                if (validationState != 0) {
                    if (validationState == 1) {
                        ToastUtil.show(AccountSumChargeActivity.this, "单笔充值限额10000，请重新输入金额");
                    } else if (validationState == 2) {
                        ToastUtil.show(AccountSumChargeActivity.this, "请输入正确的金额");
                    } else {
                        ToastUtil.show(AccountSumChargeActivity.this, "请输入金额");
                    }

                    return;
                }


                //creat charge  order
                chargeParam = new CommonParam();

                //transmit creat order

                chargeParam.setAmount(String.valueOf(moneyInput.getText().toString()));
                chargePresenter.rechargeWallet(chargeParam);


                break;

            default:
                break;
        }
    }


    /**
     * Gate read by the charge button; it starts at 0, which allows submission.
     */
    int validationState = 0;


    /**
     * Deselects every tab and hides each mark with INVISIBLE, which keeps the marks' layout space
     * so the tabs don't shift.
     */
    final void resetAmountTabs() {
        amount50Tab.setSelected(false);
        amount100Tab.setSelected(false);
        amount200Tab.setSelected(false);
        amount300Tab.setSelected(false);
        amount500Tab.setSelected(false);

        amount50Mark.setVisibility(View.INVISIBLE);
        amount100Mark.setVisibility(View.INVISIBLE);
        amount200Mark.setVisibility(View.INVISIBLE);
        amount300Mark.setVisibility(View.INVISIBLE);
        amount500Mark.setVisibility(View.INVISIBLE);
    }

    EditText moneyInput;

    @Subscribe
    public void onEventMainThread(CommonVo vo) {
        if (vo.getStatus() == 0) {
            //支付失败
        }
        if (vo.getStatus() == 1) {
            Intent intent = new Intent();
            intent.setClass(this, AccountSumChargeSuccessActivity.class);
            intent.putExtra("chargeAccountVo", chargeAccount);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
