/*
 * Checks the recharge amount in activity.moneyInput after each edit and records the result in
 * activity.validationState: 0 for a valid amount, 1 for over 10000, 2 for malformed or zero, and 3
 * for empty. Each bad case also shows a toast. Typing a value that differs from activity.amount
 * clears the preset amount tabs. Only afterTextChanged does any work.
 */
package com.syrizo.kkshop.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrizo.kkshop.util.ToastUtil;

class AmountTextWatcher implements TextWatcher {

    final AccountSumChargeActivity activity;

    AmountTextWatcher(AccountSumChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().trim().equals("")) {// 不为空
            String ss = activity.moneyInput.getText().toString().trim();
            // The comparison is on text, so the typed value must match
            // String.valueOf(activity.amount) character for character to keep the selected tab.
            if (!ss.equals(String.valueOf(activity.amount))) {// 如果与选中金额不相等
                // 重置之前被选中的TextView
                activity.resetAmountTabs();
            }
            int index = ss.indexOf('.');
            // 说明有小数点
            if (ss.contains(".")) {
                // 小数点开头的话,提示金额错误
                if (ss.startsWith(".")) {
                    ToastUtil.show(activity, "请输入正确的金额");
                    activity.validationState = 2;
                    return;
                }
                // sss is everything after the first dot, so "12.345" gives "345", which fails the
                // two-decimal rule below.
                String sss = ss.substring(index + 1, ss.length());
                // Rejects more than two decimals, a fraction of exactly "0" or "00", or a second
                // dot such as "1.2.3". A trailing dot such as "12." leaves sss empty, passes this
                // check and parses as 12.
                if (!"".equals(sss) && sss.length() > 2 || sss.equals("0") || sss.equals("00") || sss == null
                        || sss.contains(".")) {
                    // A lone "0" after the dot sets state 2 with no toast, so typing "1.0" on the
                    // way to "1.05" is marked invalid without a message.
                    if (!sss.equals("0")) {
                        ToastUtil.show(activity, "请输入正确的金额");
                    }
                    activity.validationState = 2;
                    return;
                }
            }
            double sum = Double.valueOf(ss);
            if (sum == 0) {// 判断金额为0
                activity.validationState = 2;
                ToastUtil.show(activity, "请输入正确的金额");
            } else if (sum > 10000) {// 判断金额大于1万
                ToastUtil.show(activity, "单笔充值限额10000，请重新输入金额");
                activity.validationState = 1;
            } else {
                activity.validationState = 0;
            }
        } else {// 如果为空
            ToastUtil.show(activity, "请输入或选择金额");
            activity.validationState = 3;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
