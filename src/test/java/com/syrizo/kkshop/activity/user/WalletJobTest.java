/*
 * Checks what the wallet shows against the ShopServer test data: the talent earnings reachable
 * before the user centre loads, the balance and K-coins, a statement entry and its detail, and the
 * K-coin history. The wallet is opened twice, first directly and then from the me tab once the
 * user centre has filled its amount. The main screen is destroyed after the test.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static com.syrizo.kkshop.activity.user.UserSteps.closeMain;
import static com.syrizo.kkshop.activity.user.UserSteps.items;
import static com.syrizo.kkshop.activity.user.UserSteps.openMeTab;
import static com.syrizo.kkshop.activity.user.UserSteps.text;
import static org.junit.Assert.assertEquals;

/** The wallet shows balance and K-coins; the statement, its entries, the K-coin detail and the talent earnings. */
public class WalletJobTest extends JobTestBase {
    private ActivityController<MainActivity> controller;

    @After
    public void closeMainScreen() {
        closeMain(controller);
    }

    @Test
    public void walletStatementsAndEntries() {
        logIn();
        // before the user centre has loaded the talent-benefit entry shows
        MyWalletActivity early = open(MyWalletActivity.class);
        click(early, R.id.daren_benefit);
        DaRenBenefitActivity benefits = follow(DaRenBenefitActivity.class);
        ListView benefitList = (ListView) benefits.findViewById(R.id.daren_benefit_listview);
        // items yields null until the list has its header-wrapped adapter, so the wait hands back
        // the rows once the earnings have arrived.
        ListAdapter earnings = waitFor("the earnings", () -> items(benefitList));
        assertEquals("+12.50", text(earnings.getView(0, null, benefitList).findViewById(R.id.kk_detail_list_item_money)));

        controller = openMeTab();
        MainActivity main = controller.get();
        // Empty text means the user centre has not answered yet, so the wallet is opened only
        // after its figures exist.
        waitFor("the user centre", () -> text(main.findViewById(R.id.me_wallet_amount)).length() > 0);
        click(main, R.id.me_wallet_amount);
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        assertEquals("¥356.50", text(wallet.findViewById(R.id.my_wallet_account_sum_value)));
        assertEquals("1280", text(wallet.findViewById(R.id.my_wallet_k_value)));

        click(wallet, R.id.my_wallet_account_sum);
        AccountSumListActivity statement = follow(AccountSumListActivity.class);
        ListView list = (ListView) statement.findViewById(R.id.account_sum_detail_listview);
        ListAdapter entries = waitFor("the statement", () -> items(list));
        // Three statement entries; row 1, the second, is the payment of 59.00.
        assertEquals(3, entries.getCount());
        View paid = entries.getView(1, null, list);
        assertEquals("-59.00", text(paid.findViewById(R.id.kk_detail_list_item_money)));
        paid.performClick();
        AccountSumDetailActivity detail = follow(AccountSumDetailActivity.class);
        assertEquals("支出", text(detail.findViewById(R.id.account_sum_detail_type)));
        // The detail screen shows the type and number of the tapped entry.
        assertEquals("900027", text(detail.findViewById(R.id.account_sum_detail_number)));

        run(250);
        // The tap goes to the wallet screen, which the test still holds while the detail screen is
        // open.
        click(wallet, R.id.my_wallet_k);
        KKMoneyDetailActivity coins = follow(KKMoneyDetailActivity.class);
        ListView coinList = (ListView) coins.findViewById(R.id.kk_money_detail_listview);
        ListAdapter coinEntries = waitFor("the K-coin detail", () -> items(coinList));
        assertEquals("+1000", text(coinEntries.getView(0, null, coinList).findViewById(R.id.kk_detail_list_item_money)));
        // Amounts carry their sign: income with +, spending with -.
        assertEquals("-120", text(coinEntries.getView(1, null, coinList).findViewById(R.id.kk_detail_list_item_money)));
    }
}
