/*
 * Shows the K-coin shop home page and lets the user page through its goods. onCreate wires the
 * pull list, adapter and request presenter, then calls onRefresh to ask for page 1, the index.
 * Replies come back on the handler to handleMessage2. Reply 128 fills the carousel, rule URL and
 * goods, and reply 129 appends a further page. The page field is shared by onRefresh, onLoadMore
 * and the reply handling, which steps it back whenever a further page brings nothing or fails.
 * kkRule is set only by the index reply and feeds both the rule page and the detail screen.
 */
package com.syrizo.kkshop.activity.kshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.adapter2.AdsPagerAdapter;
import com.syrizo.kkshop.adapter3.GoodsGridAdapter;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.kshop.KKShopGoodsVo;
import com.syrizo.kkshop.model.kshop.KKShopIndexVo;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * K币商城首页: carousel, the user's K-coin balance, the rule page and the goods by section
 * (Integral_index); load-more appends further goods (Integral_getGoodsList). A goods opens the
 * detail screen in K-coin mode (detail_flag 1).
 */
public class KShopIndexActivity extends BaseSwipeBackActivity implements
        GoodsGridAdapter.OnGoodsClickListener, XListView.IXListViewListener {

    /** Name the index gives the blank cell that closes a section with an odd count. */
    private static final String FILLER_NAME = "填充";

    private ViewPager carouselPager;
    private TextView balanceText;
    private XListView listView;
    private GoodsGridAdapter adapter;
    /**
     * List handed to the adapter at construction; the load-more branch reads and trims its last
     * entry to carry the section name on.
     */
    private List<KKShopGoodsVo> goods = new ArrayList<KKShopGoodsVo>();
    private ShopApi2 presenter;
    /**
     * Rule page URL from the last index reply; null until then, so a rule tap before it only shows
     * a busy toast and the detail screen gets null.
     */
    private String kkRule;
    /**
     * Last page asked for: 1 is the index, each load-more asks for the next one, and an empty or
     * failed page steps it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_kshop_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("K币商城");
        carouselPager = (ViewPager) findViewById(R.id.kshop_index_viewpager);
        balanceText = (TextView) findViewById(R.id.kshop_index_balance);
        findViewById(R.id.kshop_index_rule).setOnClickListener(this);
        listView = (XListView) findViewById(R.id.kshop_index_listview);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until an index reply shows there are goods to page through.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new GoodsGridAdapter(this, goods);
        adapter.setOnGoodsClickListener(this);
        listView.setAdapter(adapter);
        presenter = new ShopApi2(this, handler);
        showLoading();
        // The first load goes through the same path as pull-to-refresh, so page starts at 1.
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance changes after an exchange, so it is shown again on every return.
        UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
        balanceText.setText("我的K币：" + (user == null || TextUtils.isEmpty(user.getIntegral()) ? "0" : user.getIntegral()));
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts paging at the index, whatever pages were loaded before.
        page = 1;
        AccountSumParam param = new AccountSumParam();
        param.setPage(String.valueOf(page));
        presenter.getIntegralIndex(param);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the reply comes; handleMessage2 lowers it again if that page
        // comes back empty or fails. For example, if page 3 fails, page becomes 2 and the next
        // load-more asks for 3 again.
        page++;
        AccountSumParam param = new AccountSumParam();
        param.setPage(String.valueOf(page));
        presenter.getIntegralGoodsList(param);
    }

    @Override
    protected void onRetry() {
        hideErrorView();
        showLoading();
        onRefresh();
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply ends the loading view, including codes not handled below.
        hideLoading();
        switch (msg.what) {
            case 128:
                listView.stopRefresh();
                KKShopIndexVo index = (KKShopIndexVo) msg.obj;
                kkRule = index.getKk_rule();
                carouselPager.setAdapter(new AdsPagerAdapter(this, index.getCarouselVoList()));
                // An empty carousel takes no space.
                carouselPager.setVisibility(index.getCarouselVoList().size() > 0 ? View.VISIBLE : View.GONE);
                adapter.setData(index.getGoodsVoList());
                adapter.notifyDataSetChanged();
                // A refresh with goods turns load-more back on after an earlier end of data had
                // turned it off.
                listView.setPullLoadEnable(index.getGoodsVoList().size() > 0);
                break;
            case 129:
                listView.stopLoadMore();
                List<KKShopGoodsVo> more = (List<KKShopGoodsVo>) msg.obj;
                if (more == null || more.size() == 0) {
                    // No further goods: the page is stepped back and load-more is turned off until
                    // a refresh with goods turns it on again.
                    page--;
                    listView.setPullLoadEnable(false);
                    ToastUtil.show(this, getResources().getString(R.string.no_more_data));
                    break;
                }
                // The list reply carries no section name: the goods continue the last section, so
                // its closing blank cell goes and each new goods takes that section's name.
                if (goods.size() > 0 && FILLER_NAME.equals(goods.get(goods.size() - 1).getName())) {
                    goods.remove(goods.size() - 1);
                }
                // Example: goods end with "Drinks" then the filler; the filler goes, section is
                // "Drinks", and each new goods is renamed "Drinks".
                String section = goods.size() > 0 ? goods.get(goods.size() - 1).getName() : "";
                for (KKShopGoodsVo vo : more) {
                    vo.setName(section);
                }
                adapter.addData(more);
                adapter.notifyDataSetChanged();
                break;
            // 0 stands for a server data error and 505 for no network, going by the strings shown
            // below.
            case 0:
            case 505:
                listView.stopRefresh();
                listView.stopLoadMore();
                // Only a failed load-more has raised the page; a failed refresh leaves it at 1.
                if (page > 1) {
                    page--;
                }
                // With nothing shown, the full error view offers a retry; otherwise a toast keeps
                // the loaded goods visible.
                if (goods.size() == 0) {
                    showErrorView();
                } else {
                    ToastUtil.show(this, getResources().getString(msg.what == 505 ? R.string.no_net_work : R.string.server_data_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGoodsClick(KKShopGoodsVo vo) {
        // Blank filler cells only pad a section and open nothing.
        if (FILLER_NAME.equals(vo.getName())) {
            return;
        }
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("good_id", vo.getGoods_id());
        // Flag 1 opens the detail screen in K-coin mode, with the price, rule and an enough-coins
        // flag.
        intent.putExtra("detail_flag", 1);
        intent.putExtra("kk_money", vo.getPay_integreal());
        intent.putExtra("kk_rule", kkRule);
        // 1 when the balance covers the price, else 0.
        intent.putExtra("is_kk_money_enough", hasEnoughCoins(vo.getPay_integreal()) ? 1 : 0);
        startActivity(intent);
    }

    /**
     * Compares the logged-in user's K-coins with the price; unknown values count as enough, as on
     * the detail screen.
     */
    private boolean hasEnoughCoins(String price) {
        UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
        if (user == null) {
            return true;
        }
        try {
            // Example: "120" against "150.5" compares 120 >= 150.5 and gives false. A missing or
            // non-numeric value makes parseDouble throw, and the catch below counts it as enough.
            return Double.parseDouble(user.getIntegral()) >= Double.parseDouble(price);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.kshop_index_rule:
                // As on the detail screen, the user's K-coins are appended to the rule URL.
                if (TextUtils.isEmpty(kkRule)) {
                    ToastUtil.show(this, "系统繁忙");
                    break;
                }
                UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
                Intent intent = new Intent(this, AdsActivity.class);
                intent.putExtra("ads_url", kkRule
                        + (user == null || TextUtils.isEmpty(user.getIntegral()) ? "0" : user.getIntegral()));
                intent.putExtra("title", "K币规则");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
