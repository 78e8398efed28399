/*
 * Builds and sends the shop's catalogue, search, collection, cart and order requests, all to the
 * one AppConfig.baseUrl + "/client/app" endpoint. Each method puts an operation code, plus its
 * argument serialised to JSON when it takes one, into a BaseVo and serialises that. It then
 * encrypts the text with the public key from the wrapped ShopApi and posts it as the "data" field.
 * Replies go to a per-operation callback built with this instance; six requests go through
 * requestWithCache with a key derived from the code, and the rest through requestData. Every
 * method returns void, and a failure while encrypting or sending is only printed.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrizo.kkshop.http.HttpManager;
import com.syrizo.kkshop.dao.KeyDao;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.category.NoticeParam;
import com.syrizo.kkshop.model.param.AccountSumParam;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.param.CreateOrderParam;
import com.syrizo.kkshop.model.param.DelGoodsParams;
import com.syrizo.kkshop.model.param.GoodParam;
import com.syrizo.kkshop.model.param.GroupCompleteParam;
import com.syrizo.kkshop.model.param.KKOrderConfirmParam;
import com.syrizo.kkshop.model.param.ModifyGoodParam;
import com.syrizo.kkshop.model.param.SearchParam;
import com.syrizo.kkshop.model.param.StoreIndexParam;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ShopApi2 {
    /**
     * Supplies the public key for every request; the constructor builds it with the same Context
     * and Handler given to this class.
     */
    private ShopApi presenter;
    /**
     * Taken from HttpManager.getInstance() when this object is created and used for every request.
     */
    private HttpManager httpClient = HttpManager.getInstance();
    /**
     * Created during field initialisation, before the constructor body runs, so it receives this
     * while handler and context are still null.
     */
    MessageSink listener = new MessageSender(this);
    /**
     * Built in the constructor on the application context.
     */
    KeyDao localStore;
    Handler handler;

    /**
     * Stores the application context rather than the one passed in, keeps handler, and creates the
     * ShopApi whose key every request method uses.
     */
    public ShopApi2(Context app, Handler handler) {
        context = app.getApplicationContext();
        this.handler = handler;
        localStore = new KeyDao(app.getApplicationContext());
        presenter = new ShopApi(app, handler);
    }

    /**
     * Declared after the constructor but with no initialiser, so the constructor's assignment is
     * the only value it ever gets.
     */
    private Context context;

    /**
     * 获取全部品牌列表
     */

    public void getBrandList() {
        // No params are set, so the BaseVo carries only the code. The cache key is the bare code,
        // so every call shares one entry. The second argument is true here, as in getCategories,
        // getBrands and getVipIndex.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Goods\\Brand_getBrandsList";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        // Every request in this class posts to this same URL; the code field, not the path,
        // selects the server operation.
        String url = AppConfig.baseUrl + "/client/app";
        try {
            // If the key lookup or encryption throws, control jumps to the catch below, so nothing
            // is sent and AllBrandCallback is never called.
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestWithCache(url, true, context, requestParams, new AllBrandCallback(this),
                    baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取商品分类
     */
    public void getCategories() {
        // Same shape as getBrandList: no params, cached under the fixed key Goods\Category_index,
        // and the reply is handled by CategoryCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Goods\\Category_index";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestWithCache(url, true, context, requestParams, new CategoryCallback(this),
                    baseVo.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情
     * 
     * @param param
     */
    public void getGoodsInfo(CommonParam param) {
        // Sent through requestData, which takes no cache key. The param is first turned into its
        // own JSON string for setParams, and then the whole BaseVo is serialised again for
        // encryption.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        // Gson turns a null param into the text "null" rather than throwing, so a null argument
        // still produces a request.
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Goods_info";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new GoodsDetailCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 商品团购详情信息
     * 
     * @param param
     */
    public void getGroupbuyInfo(CommonParam param) {
        // Built the same way as getGoodsInfo but with code Goods\GoodsGroupbuy_info;
        // GoodsDetailInfoCallback parses the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\GoodsGroupbuy_info";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new GoodsDetailInfoCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 有团购订单完成
     * 
     * @param param
     */
    public void getGroupbuySuccess(GroupCompleteParam param) {
        // Sends a GroupCompleteParam under Order\Order_groupbuySuccess through requestData;
        // GroupOrderCompleteCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Order\\Order_groupbuySuccess";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new GroupOrderCompleteCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 获取品牌首页
     */
    public void getBrands() {
        // Parameterless and cached under the bare code like getBrandList, but the reply goes to
        // BrandListCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Goods\\Brand_index";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestWithCache(url, true, context, requestParams, new BrandListCallback(this),
                    baseVo.code);

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * The cache key appends param.getCates() to the code; for example, cates "12" gives
     * Goods\Goods_getGroups12, and a null param appends nothing. Other CateParam fields do not
     * enter the key, so calls that differ only in those fields share one entry. The second
     * argument is false here, unlike the parameterless cached calls.
     */
    public void getGoodsGroups(CateParam param) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Goods_getGroups";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestWithCache(url, false, context, requestParams, new GoodsListCallback(this),
                    baseVo.code + (param != null ? param.getCates() : ""));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 获取商品列表
     * 
     * @param param
     */
    public void getGoodsList(CateParam param) {
        // Built exactly like getGoodsGroups, including the cates-based cache key, but with code
        // Goods\Goods_list and GoodListCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Goods_list";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestWithCache(url, false, context, requestParams, new GoodListCallback(this),
                    baseVo.code + (param != null ? param.getCates() : ""));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 会员商品首页
     * 
     * @param param
     */
    public void getVipIndex(AccountSumParam param) {
        // With a null param, gson.toJson yields "null", so the cache key becomes
        // Vip\Vip_indexnull.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Vip\\Vip_index";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            // Cached under the code plus the serialised param, so calls with different params get
            // their own entry.
            httpClient.requestWithCache(url, true, context, requestParams, new VipIndexCallback(this),
                    baseVo.code + gson.toJson(param));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 会员商品列表
     * 
     * @param param
     */
    public void getVipGoodsList(AccountSumParam param) {
        // Takes the same AccountSumParam as getVipIndex but goes through requestData with no cache
        // key; VipGoodsCallback handles the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Vip\\Vip_goodsList";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new VipGoodsCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 获取积分商品首页列表
     * 
     * @param param
     */
    public void getIntegralIndex(AccountSumParam param) {
        // Sends Integral\Integral_index through requestData; KKShopIndexCallback handles the
        // reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Integral\\Integral_index";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new KKShopIndexCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 积分商品列表
     * 
     * @param param
     */
    public void getIntegralGoodsList(AccountSumParam param) {
        // Sends Integral\Integral_getGoodsList through requestData; KKShopGoodsCallback handles
        // the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Integral\\Integral_getGoodsList";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new KKShopGoodsCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 店铺首页
     * 
     * @param param
     */
    public void getStoresIndex(StoreIndexParam param) {
        // The StoreIndexParam is serialised as the params under Stores\Stores_index, and
        // StoreIndexCallback handles the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Stores\\Stores_index";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new StoreIndexCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 店铺列表
     */
    public void getStoresList() {
        // Parameterless like getBrandList, but sent through requestData, so no cache key is
        // involved; StoreDetailCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Stores\\Stores_list";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new StoreDetailCallback(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 添加收藏（商品or品牌）
     * 
     * @param param
     */
    public void addCollection(GoodParam param) {
        // The whole GoodParam is sent as params under Goods\Collection_add; the reply goes to
        // ShopInfoCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Collection_add";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new ShopInfoCallback(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 订阅到货通知信息
     * 
     * @param param
     */
    public void subscribeArrivalNotice(NoticeParam param) {
        // A NoticeParam is sent under Goods\Goods_subscribeArrivalNotice, and OrderInfoCallback
        // gets the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Goods_subscribeArrivalNotice";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new OrderInfoCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 删除收藏（商品or品牌）
     * 
     * @param param
     */
    public void deleteCollection(GoodParam param) {
        // Unlike addCollection, only param.getId() is sent, wrapped in DelGoodsParams as a
        // one-element id list; for example, id "7" becomes a list holding "7". getId runs before
        // the try block, so a null param throws a NullPointerException to the caller instead of
        // being printed.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        List<String> list = new ArrayList<String>();
        list.add(param.getId());
        DelGoodsParams params = new DelGoodsParams();
        params.setId(list);
        baseVo.setParams(gson.toJson(params));
        baseVo.code = "Goods\\Collection_del";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new AddressInfoCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 获取热门搜索
     */
    public void getHotSearch() {
        // No params; the code Search\Search_getHotSearch alone selects the operation, and
        // HotSearchCallback parses the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.code = "Search\\Search_getHotSearch";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new HotSearchCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 获取/搜索联想关键词
     * 
     * @param param
     */
    public void getSearchKeywords(SearchParam param) {
        // The SearchParam is serialised as params under Search\Search_keywords, and
        // SearchResultCallback gets the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Search\\Search_keywords";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new SearchResultCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 获取文章列表
     * 
     * @param param
     */
    public void getArticleList(SearchParam param) {
        // Takes the same SearchParam type as the other search calls; the code
        // Search\Search_getArticleList picks the operation, and IndexDaRenCallback handles the
        // reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Search\\Search_getArticleList";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new IndexDaRenCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 搜索商品
     * 
     * @param param
     */
    public void searchGoods(SearchParam param) {
        // Sends the SearchParam under Search\Search_getGoodsList; GoodListCallback3 handles the
        // result.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Search\\Search_getGoodsList";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new GoodListCallback3(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 搜索用户
     * 
     * @param param
     */
    public void searchUsers(SearchParam param) {
        // Sends the same SearchParam type under Search\Search_getUserList, and the reply goes to
        // SearchResultUserCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Search\\Search_getUserList";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new SearchResultUserCallback(this));

        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 添加购物车
     * 
     * @param param
     */
    public void addToCart(ModifyGoodParam param) {
        // The ModifyGoodParam is sent under ShoppingCart\ShoppingCart_add through requestData;
        // FavoriteCallback receives the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "ShoppingCart\\ShoppingCart_add";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new FavoriteCallback(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 赞/顶
     * 
     * @param param
     */
    public void likeGoods(CommonParam param) {
        // A CommonParam is sent under Goods\Like_like, and LikeCallback handles the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Like_like";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new LikeCallback(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 评价列表
     * 
     * @param param
     */
    public void getCommentList(CommonParam param) {
        // A CommonParam is sent under Goods\Comment_list through requestData, and
        // GoodsEvaluateCallback2 parses the reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Goods\\Comment_list";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new GoodsEvaluateCallback2(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * Sends a KKOrderConfirmParam under Order\Order_confirm through requestData;
     * ConfirmOrderCallback2 receives the reply.
     */
    public void confirmOrder(KKOrderConfirmParam param) {
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Order\\Order_confirm";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new ConfirmOrderCallback2(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 创建订单
     * 
     * @param param
     */
    public void createOrder(CreateOrderParam param) {
        // A CreateOrderParam is sent under Order\Order_create, and CreateOrderCallback handles the
        // reply.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Order\\Order_create";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new CreateOrderCallback(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * 扫码操作
     * 
     * @param param
     */
    public void runScan(StoreIndexParam param) {
        // Uses a StoreIndexParam as the payload for Scan\Scan_run; the reply goes to
        // StatusCallback.
        BaseVo baseVo = new BaseVo();
        Gson gson = new Gson();
        baseVo.setParams(gson.toJson(param));
        baseVo.code = "Scan\\Scan_run";
        String getParam = gson.toJson(baseVo);
        RequestParams requestParams = new BaseRequestParams();
        String url = AppConfig.baseUrl + "/client/app";
        try {
            requestParams.add("data", RsaCrypto.encrypt(getParam, presenter.getRsaPublicKey()));
            httpClient.requestData(url, context, requestParams, new StatusCallback(this));
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }
}
