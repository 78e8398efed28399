/*
 * Shows one wallet record, passed as the extra accountDetail, laid out according to the integer
 * extra flag. With flag 0 the sign comes from the amount text, with 1 it comes from type, and with
 * 2 or any other value the profit is shown as income. Only flag 2 shows the order number and
 * content instead of id and description. onCreate must read flag before calling showDetail,
 * because showDetail branches on that field.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.user.AccountSumVo;
import com.syrizo.kkshop.util.DateFormatter;

/**
 * @ClassName: AccountSumDetailActivity
 * @Description: K零明细
 */
public class AccountSumDetailActivity extends BaseSwipeBackActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_sum_detail;
    }

    private ImageView backButton;
    private TextView moneyView;
    private TextView typeView;
    private TextView timeView;
    private TextView numberView;
    private TextView markView;
    private AccountSumVo detail;
    private TextView titleView;
    private TextView orderLabel;
    private TextView moneyLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        detail = (AccountSumVo) getIntent().getSerializableExtra("accountDetail");
        // Defaults to 0 when the extra is absent, which selects the signed-amount layout.
        flag = getIntent().getIntExtra("flag", 0);
        if (detail != null) {
            showDetail(detail);
        }

        // Only flag 2 labels the number as an order number; every other flag labels it a
        // transaction serial.
        if (flag == 2) {
            orderLabel.setText("订单号");
        } else {
            orderLabel.setText("交易流水");
        }

        // Only flag 1 replaces the title; otherwise the layout's title stays.
        if (flag == 1) {
            titleView.setText("K币明细");
        }

    }

    private DateFormatter dateFormatter = new DateFormatter();
    private int flag = 0;

    private void showDetail(AccountSumVo detail) {
        if (flag == 0) {
            // Example: "+20.00" gets the plus color and the income labels; "-5.00", or "20.00"
            // with no plus, is treated as an expense.
            if (detail.getAmount().contains("+")) {
                moneyView.setTextColor(getResources().getColor(R.color.text_plus_color));
                typeView.setText("收入");
                moneyView.setText(detail.getAmount());
                moneyLabel.setText("入账金额");
            } else {
                typeView.setText("支出");
                moneyView.setTextColor(getResources().getColor(R.color.text_minus_color));
                moneyView.setText(detail.getAmount());
                moneyLabel.setText("出账金额");
            }

        } else if (flag == 1) {
            // The amount carries no sign here, so one is prefixed: type "1" with amount "5" shows
            // "+5", and any other type shows "-5".
            if ("1".equals(detail.getType())) {
                moneyView.setTextColor(getResources().getColor(R.color.text_plus_color));
                moneyView.setText("+"+detail.getAmount());
                typeView.setText("收入");
                moneyLabel.setText("入账金额");
            } else {
                moneyView.setTextColor(getResources().getColor(R.color.text_minus_color));
                moneyView.setText("-"+detail.getAmount());
                typeView.setText("支出");
                moneyLabel.setText("出账金额");
            }
        } else {
            // Any flag other than 0 or 1 lands here and always shows profit as income.
            moneyView.setTextColor(getResources().getColor(R.color.text_plus_color));
            moneyView.setText("+"+detail.getProfit());
            typeView.setText("收入");
            moneyLabel.setText("入账金额");
        }

        // Flag 2 pairs the order number with content; the others pair the record id with its
        // description.
        if (flag == 2) {
            numberView.setText(detail.getOrder_no());
            markView.setText(detail.getContent());
        } else {
            numberView.setText(detail.getId());
            markView.setText(detail.getDescription());
        }

        String formatTime = "";
        try{
            // create_time is parsed as epoch-style milliseconds before formatting; a null or
            // non-numeric value is caught and leaves the time label empty.
            formatTime = dateFormatter.formatDateTime(Long.parseLong(detail.getCreate_time()));
        }catch (Exception e){
            e.printStackTrace();
        }
        timeView.setText(formatTime);

    }

    private void initViews() {
        moneyLabel = (TextView) findViewById(R.id.account_money_flag);
        titleView = (TextView) findViewById(R.id.tv_title);
        orderLabel = (TextView) findViewById(R.id.account_order_no);
        moneyView = (TextView) findViewById(R.id.account_sum_detail_money);
        typeView = (TextView) findViewById(R.id.account_sum_detail_type);
        timeView = (TextView) findViewById(R.id.account_sum_detail_time);
        numberView = (TextView) findViewById(R.id.account_sum_detail_number);
        markView = (TextView) findViewById(R.id.account_sum_detail_mark);

        backButton = (ImageView) findViewById(R.id.account_sum_detail_back_imageview);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.account_sum_detail_back_imageview:
                finish();
                break;
            default:
                break;

        }
    }
}
