/*
 * Holds the app's shared settings and state in static fields: server and page URLs built on a
 * local base address, temp image paths under external storage, the coffee cart, the store list,
 * location, and flags that screens read and write directly. It also keeps a two-way mapping
 * between label styles and the server's numbered style codes. Both maps stay empty until
 * initCategoryCodeMap and initCategoryCodeReverseMap are called.
 */
package com.syrizo.kkshop.util;

import android.os.Environment;
import android.util.SparseIntArray;

import com.syrizo.kkshop.entity.UserInfo;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.model.store.StoreDetailVo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用配置及全局共享数据
 */
public class AppConfig {

	/**
	 * 商城服务器地址。服务器在本机，端口由系统属性 kkshop.server.port 指定（默认 18080）
	 */
	public static final String baseUrl = "http://127.0.0.1:" + Integer.getInteger("kkshop.server.port", 18080);

	/** 静态资源地址前缀，以 "/" 结尾，后接相对路径，如 "a.png" */
	public static final String webBaseUrl = baseUrl + "/";

	/** 网页服务地址，后接以 "/" 开头的路径 */
	public static final String SERVICE_URL = baseUrl;

	/** 帮助中心页面 */
	public static final String helpUrl = baseUrl + "/help";

	/** 支付宝异步通知地址 */
	public static final String alipayNotifyUrl = baseUrl + "/client/alipay/notify";

	/** 网页的 User-Agent */
	public static final String userAgent = "Mozilla/5.0 (Linux; Android) KKshop";

	/** 应用名，也是磁盘缓存目录名 */
	public static final String appName = "kkshop";

	/** 随请求发送的版本号（version 参数），启动时取应用的版本号 */
	public static int baseDensity;

	/** 是否已登录 */
	public static boolean debugMode = false;

	public static boolean isLogin = false;

	/** 屏幕宽度（像素），0 表示未取得 */
	public static int pageIndex;

	/** 屏幕高度（像素），0 表示未取得 */
	public static int pageSize;

	/** 图片段的设计尺寸（像素），不足时放大到该高度 */
	public static int designHeight = 800;

	/** 定位到的位置，未定位时为 0 */
	public static Double defaultLatitude = 0.0;
	public static Double defaultLongitude = 0.0;

	/** 当前网络类型，如 "WIFI"、"MOBILE" */
	public static String networkType = "";

	public static String cityName = "";

	/** 生日的默认年、月、日，0 表示不指定 */
	public static int cityCode;
	public static int screenWidthCode;
	public static int screenHeightCode;

	/** 拍照、裁剪的临时图片 */
	public static final String tempDataPath = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + appName + File.separator + "temp" + File.separator + "temp.jpg";

	/** 攻略分享图片 */
	public static final String strategyTempPath = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + appName + File.separator + "temp" + File.separator + "strategy.jpg";

	/** 售后凭证图片的本地路径 */
	public static String proofImagePath1 = "";
	public static String proofImagePath2 = "";
	public static String proofImagePath3 = "";

	/** 已上传的凭证图片 id，以 "," 分隔 */
	public static String proofPictureIds = "";

	/** 咖啡购物车：商品 id + 属性 → 数量 */
	public static Map<String, String> paramMap = new HashMap<String, String>();

	/** 咖啡购物车中的商品 */
	public static List<CateringsVo> cateringList = new ArrayList<CateringsVo>();

	/** 体验店列表及当前门店 */
	public static List<StoreDetailVo> storeList = new ArrayList<StoreDetailVo>();
	/**
	 * null until a screen assigns it, like storeInfo below.
	 */
	public static StoreDetailVo currentStore;

	public static UserInfo storeInfo;

	/** 标签样式 → 服务器的样式编码 */
	public static Map<Integer, Integer> categoryCodeMap = new HashMap<Integer, Integer>();

	/** 服务器的样式编码 → 标签样式，没有的编码取 0 */
	public static SparseIntArray categoryCodeReverseMap = new SparseIntArray();

	/**
	 * 标签样式：一行文字 1-4，两行 10-13，三行 20-23，依次编码为 1-12
	 */
	private static final int[] LABEL_STYLES = { 1, 2, 3, 4, 10, 11, 12, 13, 20, 21, 22, 23 };

	/**
	 * Gives each label style its 1-based position in LABEL_STYLES as its code, e.g. style 10
	 * (index 4) gets code 5 and style 23 gets code 12. Running it again only overwrites the same
	 * twelve entries.
	 */
	public static void initCategoryCodeMap() {
		for (int i = 0; i < LABEL_STYLES.length; i++) {
			categoryCodeMap.put(LABEL_STYLES[i], i + 1);
		}
	}

	/**
	 * The inverse of initCategoryCodeMap: code 5 gives style 10. A code from 1 to 12 comes back
	 * only after this has run; before that, every lookup falls to the SparseIntArray default of 0.
	 */
	public static void initCategoryCodeReverseMap() {
		for (int i = 0; i < LABEL_STYLES.length; i++) {
			categoryCodeReverseMap.put(i + 1, LABEL_STYLES[i]);
		}
	}
}
