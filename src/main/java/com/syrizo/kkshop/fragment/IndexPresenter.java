package com.syrizo.kkshop.fragment;

import android.content.Context;
import android.os.Handler;

import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.util.AppUtils2;

/**
 * The home page's requests. Answers reach the given handler: 137 the home index, 138 a page of
 * expert (达人) articles, 139 the flash-sale goods and 259 the popup ad; 0 and 505 are failures.
 * The unread message count goes out on EventBus as an UnreadMessageEvent.
 */
class IndexPresenter {

    private final ApiClient homeApi;
    private final ShopApi adsApi;

    IndexPresenter(Context context, Handler handler) {
        homeApi = new ApiClient(context, handler);
        adsApi = new ShopApi(context, handler);
    }

    /**
     * Everything the page shows, from page 1.
     */
    void loadAll() {
        AccountSumParam param = new AccountSumParam();
        param.setPage("1");
        loadFirstPage(param);
    }

    /**
     * The home index for the given page, the flash-sale goods and, for a logged-in user, the
     * unread message count.
     */
    void loadFirstPage(AccountSumParam param) {
        homeApi.getHomeIndex(param);
        homeApi.getCrazyList();
        loadUnread();
    }

    /**
     * The unread message count, for a logged-in user.
     */
    void loadUnread() {
        if (AppUtils2.isLoggedIn()) {
            homeApi.getUnreadMessages();
        }
    }

    /**
     * One page of expert articles. Page 1 replaces the list, later pages are added to it.
     */
    void requestPage(AccountSumParam param) {
        homeApi.getAgentBrands(param);
    }

    void loadNextPage(AccountSumParam param) {
        requestPage(param);
    }

    void loadPopupAds() {
        adsApi.loadPopupAds();
    }
}
