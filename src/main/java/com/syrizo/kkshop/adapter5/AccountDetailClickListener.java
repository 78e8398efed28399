/*
 * Click handler for each row of the account-sum list. When the adapter's list type is 0, it opens
 * the account detail screen and passes the row's AccountSumVo and the type as extras. Rows of any
 * other list type ignore the click.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.AccountSumDetailActivity;
import com.syrizo.kkshop.model.user.AccountSumVo;

class AccountDetailClickListener extends ThrottledClickListener {
    final AccountSumAdapter adapter;
    final AccountSumVo account;

    AccountDetailClickListener(AccountSumAdapter adapter, AccountSumVo account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClicked(View view) {
        if (adapter.listType == 0) {
            Intent intent = new Intent();
            intent.putExtra("accountDetail", account);
            // flag is always 0 here, because this branch only runs for that list type.
            intent.putExtra("flag", adapter.listType);
            intent.setClass(adapter.context, AccountSumDetailActivity.class);
            adapter.context.startActivity(intent);
        }
    }

}
