/*
 * Shows a web page inside the app for a carousel item or a given URL, and turns links clicked in
 * that page into native screens, app-wide events or app downloads. onCreate reads the intent
 * extras, chooses the starting URL and title, configures the WebView and loads the page.
 * AdsWebViewClient then intercepts every navigation and, for each link, opens an activity, posts a
 * string on the default EventBus, starts a download, or loads the URL itself. The needReload and
 * goBackOnStop flags carry state from a link handler to onResume and onStop. Back handling walks
 * the WebView history first and reveals the close button the first time it does so.
 */
package com.syrizo.kkshop;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.OverSeaDetailActivity;
import com.syrizo.kkshop.activity.SearchResultActivity;
import com.syrizo.kkshop.activity.cate.BrandsDetailActivity;
import com.syrizo.kkshop.activity.cate.CateDetailActivityl;
import com.syrizo.kkshop.activity.coffee.CoffeeDeatilActivity;
import com.syrizo.kkshop.activity.crzay.CrazyIndexActivity;
import com.syrizo.kkshop.activity.kshop.KShopIndexActivity;
import com.syrizo.kkshop.activity.social.ReleaseStrategyActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.activity.user.CouponActivity;
import com.syrizo.kkshop.activity.user.GoodsCollectionActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.RegisterActivity;
import com.syrizo.kkshop.activity.user.ShopingCartActivity;
import com.syrizo.kkshop.activity.vip.VipActivity;
import com.syrizo.kkshop.activity.vip.VipPayActivity;
import com.syrizo.kkshop.group.GroupGoodsDetailActivity;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.MyTextViewWebTitle;
import com.syrizo.kkshop.ui.MyWebView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUpdater;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.HttpClientUtil;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ShareHelper;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdsActivity extends BaseSwipeBackActivity {

	private MyWebView webView;
	private ImageView backButton2;
	private ImageView closeButton;
	MyTextViewWebTitle titleView2;
	TextView shareButton;
	CarouselVo carousel;
	/**
	 * Set from the "canshare" extra in onCreate; it only decides whether the share button is
	 * shown.
	 */
	private Boolean canShare = false;
	String pageTitle;
	/**
	 * Raised when a link opens a native detail or list screen; the next onStop clears it and steps
	 * the WebView back one page.
	 */
	private boolean goBackOnStop = false;
	/**
	 * Starting URL: the "ads_url" extra, or the carousel link when that extra is empty; onRetry
	 * reloads this URL, not the one that failed.
	 */
	private String adsUrl = "";
	ProgressBar progressBar;
	/**
	 * Created lazily on the first download link and reused for later ones.
	 */
	private AppUpdater downloader;
	/**
	 * Raised when a link opens the login or register screen, so that onResume can sync cookies and
	 * reload the page once on return.
	 */
	private boolean needReload;
	private List<String> urlList = new ArrayList<String>();
	/**
	 * False until the first back step inside the WebView; after that the close button stays
	 * visible for the life of the activity.
	 */
	private boolean closeShown = false;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_home_ads;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBackOrFinish();
			break;
		case R.id.close:
			if (webView != null)
				webView.removeAllViews();
			finish();
			break;
		case R.id.share1:
			ShareInfoVo info = new ShareInfoVo();
			// An empty share title falls back to the carousel's plain title.
			info.setTitle(TextUtils.isEmpty(carousel.getShare_title()) ? carousel
					.getTitle() : carousel.getShare_title());
			info.setShareUrl(carousel.getLink());
			info.setShareContent(carousel.getShare_content());
			info.setImgUrl(carousel.getShare_res_id());
			Intent it = new Intent();
			it.putExtra("share", info);
			it.setClass(this, ShareActivity.class);
			startActivityForResult(it, 110);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressBar = (ProgressBar) this.findViewById(R.id.myProgressBar);
		backButton2 = (ImageView) findViewById(R.id.back);
		backButton2.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		// closeShown is still false on a fresh create, so the close button starts hidden until
		// goBackOrFinish reveals it.
		if (!closeShown)
			closeButton.setVisibility(View.GONE);
		else
			closeButton.setVisibility(View.VISIBLE);
		titleView2 = (MyTextViewWebTitle) this.findViewById(R.id.home_ads_title);
		titleView2.addTextChangedListener(new TitleTextWatcher(this));
		shareButton = (TextView) findViewById(R.id.share1);

		// The carousel extra may be absent; every later use in onCreate checks it for null first.
		carousel = (CarouselVo) this.getIntent().getSerializableExtra(
				"carousel");
		canShare = getIntent().getBooleanExtra("canshare", false);

		// Explicit extras take priority: the carousel link and title are used only when "ads_url"
		// or "title" is empty.
		adsUrl = getIntent().getStringExtra("ads_url");
		if (!TextUtils.isEmpty(adsUrl)) {
			urlList.add(adsUrl);
		}

		pageTitle = getIntent().getStringExtra("title");

		if (!TextUtils.isEmpty(pageTitle)) {
			titleView2.setText(pageTitle);
		}

		if (canShare) {
			shareButton.setVisibility(View.VISIBLE);
		}
		shareButton.setOnClickListener(this);
		if (carousel != null) {
			// A carousel flagged can_back turns off the swipe-back gesture, so the page can be
			// left only through the back key or the buttons.
			if (carousel.isCan_back())
				getSwipeBackLayout().setEnableGesture(false);
			if (TextUtils.isEmpty(adsUrl)) {
				adsUrl = carousel.getLink();
				urlList.add(adsUrl);
			}
			if (TextUtils.isEmpty(pageTitle)) {
				pageTitle = carousel.getTitle();
				if (!TextUtils.isEmpty(carousel.getTitle())) {
					titleView2.setText(carousel.getTitle());
				}
			}
		}

		webView = (MyWebView) findViewById(R.id.home_ads_activity);
		// Wide viewport with overview mode fits the page to the screen width; zoom is allowed by
		// gesture, but the on-screen zoom buttons are hidden.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
		webView.getSettings().setUserAgentString(AppConfig.userAgent);
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		// The session cookie is pushed into the WebView before the first load, and only when the
		// starting URL is on the shop domain.
		if (!TextUtils.isEmpty(adsUrl) && isShopHost(adsUrl))
			AppUtils.syncCookies(this, adsUrl, HttpClientUtil.getSessionCookie());//同步js与java之间的cookie
		// "?noStat=1" is nine characters long, so a link ending in it, such as a link ending in
		// /a?noStat=1, is cut back to end in /a before the click is recorded with the saleBank
		// tag.
		if (carousel != null && carousel.isIndexItem()
				&& carousel.getLink().contains("?noStat=1")) {
			int index2 = carousel.getLink().length();
			carousel.setLink(carousel.getLink().substring(0, index2 - 9));
			carousel.setClickStr("saleBank");
			AppUtils2.recordCarouselClick(carousel);
		}
		// The WebView and Chrome clients are attached right after this call, on the same
		// main-thread pass.
		webView.loadUrl(adsUrl);
		webView.setWebViewClient(new AdsWebViewClient());
		AdsChromeClient chormeClient = new AdsChromeClient(AdsActivity.this);
		webView.setWebChromeClient(chormeClient);
	}

	/**
	 * Lowercases the host with a fixed locale and accepts the shop domain itself or any subdomain;
	 * a host that ends in the same letters without the leading dot does not match. A URL with no
	 * host, such as a custom scheme, returns false.
	 */
	private static boolean isShopHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null)
			return false;
		host = host.toLowerCase(Locale.US);
		return host.equals("shop.example") || host.endsWith(".shop.example");
	}

	/**
	 * A full-width title drops all padding; otherwise, while the close button shows, right padding
	 * of one title height keeps the text clear of it.
	 */
	public void adjustTitlePadding() {
		if (titleView2.isFullWidth()) {
			titleView2.setPadding(0, 0, 0, 0);
		} else {
			if (closeButton.getVisibility() == View.VISIBLE) {
				titleView2.setPadding(
						0,
						0,
						(int) getResources().getDimension(R.dimen.title_height),
						0);
			}
		}
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		hideErrorView();
		webView.loadUrl(adsUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needReload is cleared before reloading, so returning to this screen again does not
		// reload a second time.
		if (!TextUtils.isEmpty(adsUrl) && isShopHost(adsUrl) && needReload) {
			AppUtils.syncCookies(this, adsUrl, HttpClientUtil.getSessionCookie());
			// reload after returning from the login or register screen
			needReload = false;
			webView.reload();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Steps back one page when a link handler set goBackOnStop before opening a native screen;
		// the flag is cleared first so this happens once per flag.
		if (goBackOnStop) {
			goBackOnStop = false;
			webView.goBack();
		}
	}

	/**
	 * Routes every navigation in the page: downloads, shop-site links and in-app kkapp links
	 * become native actions, and anything else loads in the same WebView.
	 */
	class AdsWebViewClient extends WebViewClient {
		final AdsActivity activity = AdsActivity.this;

		@Override
		public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
			super.onPageStarted(arg0, arg1, arg2);
			LogUtil.log("ads_url", arg1);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.evaluateJavascript("window.WeixinApi",
						new CarouselCallback(this));
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tmast://")) {
				// app market links are not opened
			} else if ((url.contains("com.kkguan.earnings.earnings") || url.contains("kkranking"))
					&& url.contains(".apk")) {
				// 处理点击下载icon,完成下载功能.
				if (AppUtils.isAppInstalled(getApplicationContext(),
						"com.kkguan.earnings.earnings")) {
					// 启动已安装应用
					AppUtils.launchApp(getApplicationContext(),
							"com.kkguan.earnings.earnings");
				} else if (isShopHost(url)) {
					if (downloader == null)
						downloader = new AppUpdater(AdsActivity.this);
					downloader
							.startUpdate(
									url,
									0, "kkbang");
				}
			} else if (url.contains("com.tencent.android.qqdownloader")
					&& url.contains(".apk")) {
				// 处理点击下载icon,完成下载功能.
				if (AppUtils.isAppInstalled(getApplicationContext(),
						"com.kkguan.earnings.earnings")) {
					// 启动已安装应用
					AppUtils.launchApp(getApplicationContext(),
							"com.kkguan.earnings.earnings");
				} else {
					// Unlike the branch above, the clicked URL is ignored here: the fixed package
					// URL is downloaded without a host check.
					if (downloader == null)
						downloader = new AppUpdater(AdsActivity.this);
					downloader
							.startUpdate(
									"https://www.shop.example/res/upload/app/kkranking.apk",
									0, "kkbang");
				}
			} else {
				// the site this build talks to; the known hosts below name theirs
				String siteHost = Uri.parse(AppConfig.webBaseUrl).getHost();
				// Every shop-domain link gets the session cookie before it is handled, even when
				// it ends up opening a native screen.
				if (isShopHost(url))
					AppUtils.syncCookies(AdsActivity.this, url, HttpClientUtil.getSessionCookie());
				// Each recognised baseUrl value replaces the host derived from webBaseUrl, and a
				// later match would win over an earlier one.
				if (AppConfig.baseUrl.equals("http://test.shop.example")) {
					siteHost = "test.shop.example";
				}
				if (AppConfig.baseUrl.equals("http://app.shop.example")) {
					siteHost = "m.shop.example";
				}
				if (AppConfig.baseUrl.equals("http://www.shop.example")) {
					siteHost = "m.shop.example";
				}
				if (url.contains(siteHost) || url.contains("app.shop.example")) {
					// The dash-split parts are used only by the two-part group-goods case further
					// down.
					String[] mWebSite = url.split("-");
					if (url.contains("goods-")) {
						goBackOnStop = true;
						// Keeps the text after goods- minus its last five characters, so a
						// 12-character tail leaves a 7-character id.
						String kkGuanGoodsId = url.split("goods-")[1]
								.toString();
						kkGuanGoodsId = kkGuanGoodsId.substring(0,
								kkGuanGoodsId.length() - 5);
						Intent intent = new Intent(AdsActivity.this,
								GoodsDetailActivity.class);
						intent.putExtra("good_id", kkGuanGoodsId);
						startActivity(intent);
						AppUtils2.trackEvent(KKshopApplication.getInstance(),
								"goods_detailWeb");
						// 处理海淘详情
					} else if (url.contains("country-")) {
						goBackOnStop = true;
						// Same trimming as the goods case, but the id goes to the overseas detail
						// screen under the "id" key.
						String kkGuanGoodsId = url.split("country-")[1]
								.toString();
						kkGuanGoodsId = kkGuanGoodsId.substring(0,
								kkGuanGoodsId.length() - 5);
						Intent intent = new Intent(AdsActivity.this,
								OverSeaDetailActivity.class);
						intent.putExtra("id", kkGuanGoodsId);
						startActivity(intent);
					} else if (url.contains("catering-")) {
						goBackOnStop = true;
						// The trimmed id is parsed as an int, so a non-numeric tail makes
						// Integer.parseInt throw NumberFormatException.
						String detailsId = url.split("catering-")[1].toString();
						detailsId = detailsId.substring(0,
										detailsId.length() - 5);
						Intent intent = new Intent(AdsActivity.this,
								CoffeeDeatilActivity.class);
						intent.putExtra("id", Integer.parseInt(detailsId));
						startActivity(intent);
					} else if (url.contains("list-")) {
						goBackOnStop = true;
						// The last dash segment, minus five characters, is a search keyword; when
						// it is "0", the segments at positions 1 to 5 and 8 fill a CateParam, with
						// "0" meaning leave that field unset.
						String[] catesearch = url.split("-");
						String mysearch = catesearch[catesearch.length - 1];
						mysearch = mysearch.substring(0, mysearch.length() - 5);
						if (!mysearch.equals("0")) {
							Intent intent = new Intent();
							intent.putExtra("keyword", mysearch);
							intent.setClass(AdsActivity.this,
									SearchResultActivity.class);
							startActivity(intent);
						} else {
							CateParam param = new CateParam();
							if (!catesearch[1].equals("0"))
								param.setCates(catesearch[1]);
							if (!catesearch[2].equals("0"))
								param.setPage(catesearch[2]);
							if (!catesearch[3].equals("0"))
								param.setOrder(catesearch[3]);
							if (!catesearch[4].equals("0"))
								param.setSort(catesearch[4]);
							// A non-zero brand segment opens the brand screen, and the price
							// segment is then not read; otherwise the category screen opens with
							// the price, if one is set.
							if (!catesearch[5].equals("0")) {
								param.setBrands(catesearch[5]);
								Intent intent = new Intent();
								intent.putExtra("cateparam", param);
								intent.setClass(AdsActivity.this,
										BrandsDetailActivity.class);
								startActivity(intent);
							} else {
								if (!catesearch[8].equals("0"))
									param.setPrice(catesearch[8]);
								Intent intent = new Intent();
								intent.putExtra("cateparam", param);
								intent.setClass(AdsActivity.this,
										CateDetailActivityl.class);
								startActivity(intent);
							}
						}
					} else if (url.contains("article-")) {
						String[] articleStrings = url.split("article-");
						if (articleStrings != null && articleStrings.length > 1) {
							// The id is the text after the last article- up to the first dot, so a
							// tail of 57.x gives id 57; a tail with no dot opens nothing.
							String[] strings = articleStrings[articleStrings.length - 1].split("\\.");
							if (strings != null && strings.length > 1) {
								Intent intent = new Intent(AdsActivity.this, StrategyDetailActivity.class);
								intent.putExtra("id", strings[0]);
								startActivity(intent);

								AppUtils2.trackEvent(KKshopApplication.getInstance(), "read_articleWeb");
							}
						}


					} else if (!AppConfig.debugMode
							&& url.startsWith("http://test.shop.example/wxshop/reg/index")
							|| url.startsWith("http://m.shop.example/reg/index")) {
						// needReload makes onResume sync cookies and reload once the user comes
						// back from registration.
						needReload = true;
						startActivity(new Intent(AdsActivity.this, RegisterActivity.class));
					} else if (!AppConfig.debugMode
							&& url.startsWith("http://test.shop.example/wxshop/login/index")
							|| url.startsWith("http://m.shop.example/login/index")) {
						needReload = true;
						startActivity(new Intent(AdsActivity.this, LoginMainActivity.class));
					} else if (url.contains("http://m.shop.example/catering/index")
							|| url.contains("http://test.shop.example/wxshop/catering/index")
							|| url.contains("http://app.shop.example/wxshop/catering/index")) {
						// This screen finishes after posting, so the event's receivers take over
						// the navigation.
						EventBus.getDefault().post(
								"gotocoffee2");
						AppUtils2.trackEvent(KKshopApplication.getInstance(),
								"cofeeWeb");
						finish();
					} else if (url.contains("http://m.shop.example/category/index")
							|| url.contains("http://test.shop.example/wxshop/category/index")
							|| url.contains("http://app.shop.example/wxshop/category/index")) {
						EventBus.getDefault().post(
								"BackToHome");
						EventBus.getDefault().post(
								"gotocate0");
						finish();
					} else if (mWebSite.length == 2) {
						String skuId = mWebSite[0].substring(mWebSite[0]
								.length() - 6);
						String activeId = mWebSite[1].substring(0,
								mWebSite[1].length() - 5);
						Intent intent = new Intent(AdsActivity.this,
								GroupGoodsDetailActivity.class);
						intent.putExtra("stock_id", skuId);
						intent.putExtra("active_id", activeId);
						startActivity(intent);
					} else {
						// Other pages of the site stay inside this WebView.
						view.loadUrl(url);
					}
				} else if (url.startsWith("kkapp://kk.app/openwith?name=")) {
					// Most names are accepted in both lower-case and camel-case spellings; the
					// names listed later accept only one spelling.
					if (url
							.equals("kkapp://kk.app/openwith?name=gotofind") || "kkapp://kk.app/openwith?name=gotoFind".equals(url)) {
						EventBus.getDefault().post(
								"BackToHome");
						EventBus.getDefault().post(
								"gotofind");
						// The release screen needs a login; without one, a toast is shown and the
						// login screen opens instead, and this screen finishes in both cases.
						if (AppUtils2.isLoggedIn()) {
							startActivity(new Intent(AdsActivity.this, ReleaseStrategyActivity.class));
						} else {
							ToastUtil.show(AdsActivity.this, "请先登录");
							startActivity(new Intent(AdsActivity.this, LoginMainActivity.class));
						}

						finish();
					} else if (url.equals("kkapp://kk.app/openwith?name=gotovip") || "kkapp://kk.app/openwith?name=gotoVip".equals(url)) {
						Intent intent = new Intent();
						intent.setClass(AdsActivity.this, VipActivity.class);
						startActivity(intent);
						AppUtils2.trackEvent(KKshopApplication.getInstance(),
								"vipWeb");
						finish();
					} else if (url
							.equals("kkapp://kk.app/openwith?name=gotostores") || "kkapp://kk.app/openwith?name=gotoStores".equals(url)) {
						EventBus.getDefault().post(
								"gotostore");
						AppUtils2
								.trackEvent(KKshopApplication.getInstance(),
										"storeWeb");
						finish();
					} else if (url
							.equals("kkapp://kk.app/openwith?name=gotocrazyactivity") || "kkapp://kk.app/openwith?name=gotoCrazyActivity".equals(url)) {
						startActivity(new Intent(AdsActivity.this, CrazyIndexActivity.class));
						AppUtils2
								.trackEvent(KKshopApplication.getInstance(),
										"crazyWeb");
						finish();
					} else if ("kkapp://kk.app/openwith?name=gotoSquare".equals(url)) {
						EventBus.getDefault().post(
								"BackToHome");
						EventBus.getDefault().post(
								"gotofind");
						EventBus.getDefault().post(
								"gotosquare");
						finish();
					} else if ("kkapp://kk.app/openwith?name=gotoShoppingCart".equals(url)) {
						if (AppUtils2.isLoggedIn()) {
							Intent intent = new Intent(AdsActivity.this, ShopingCartActivity.class);
							startActivity(intent);
						} else {
							ToastUtil.show(AdsActivity.this, "请先登录");
							startActivity(new Intent(AdsActivity.this, LoginMainActivity.class));
						}
						// Branches with their own return stop here; the earlier branches, and any
						// name not matched, reach the view.loadUrl call below.
						return true;
					} else if ("kkapp://kk.app/openwith?name=gotoCoupon".equals(url)) {
						if (AppUtils2.isLoggedIn()) {
							Intent intent = new Intent(AdsActivity.this, CouponActivity.class);
							startActivity(intent);
						} else {
							ToastUtil.show(AdsActivity.this, "请先登录");
							startActivity(new Intent(AdsActivity.this, LoginMainActivity.class));
						}
						return true;
					} else if ("kkapp://kk.app/openwith?name=gotoCountryPavilion".equals(url)) {
						EventBus.getDefault().post(
								"BackToHome");
						EventBus.getDefault().post(
								"gotocate1");
						finish();
						return true;
					} else if ("kkapp://kk.app/openwith?name=gotoHome".equals(url)) {
						// finish runs before the post, so this screen is already closing when the
						// home event is delivered.
						finish();
						EventBus.getDefault().post("gotoindex");
						return true;
					} else if ("kkapp://kk.app/openwith?name=gotoCollection".equals(url)) {
						if (AppUtils2.isLoggedIn()) {
							Intent intent = new Intent(AdsActivity.this, GoodsCollectionActivity.class);
							startActivity(intent);
							finish();
						} else {
							ToastUtil.show(AdsActivity.this, "请先登录");
							startActivity(new Intent(AdsActivity.this, LoginMainActivity.class));
						}
						return true;
					} else if (url.equals("kkapp://kk.app/openwith?name=gotoWXShare")
							|| url.equals("kkapp://kk.app/openwith?name=gotoWXMomentsShare")) {
						// Sharing uses the carousel's fields, so with no carousel the link is
						// swallowed and nothing happens.
						if (carousel == null)
							return true;
						ShareInfoVo vo = new ShareInfoVo();
						vo.setShareUrl(carousel.getLink());
						vo.setImgUrl(carousel.getShare_res_id());
						vo.setShareContent(carousel.getShare_content());
						vo.setTitle(carousel.getTitle());
						// The first name uses share mode 1 and the other uses mode 2; otherwise
						// the same share data is passed.
						if (url.equals("kkapp://kk.app/openwith?name=gotoWXShare"))
							new ShareHelper(AdsActivity.this, vo, 1).share();
						else
							new ShareHelper(AdsActivity.this, vo, 2).share();
						return true;
					} else if (url.contains("kkapp://kk.app/openwith?name=gotoCountryPavilionDetail")) {
						// Takes the text after the first "id=", so a link ending in &id=42 opens
						// the overseas detail for 42.
						String[] params = url.split("id=");
						Intent intent = new Intent();
						intent.setClass(AdsActivity.this, OverSeaDetailActivity.class);
						intent.putExtra("id", params[1]);
						startActivity(intent);
						return true;
					} else if (url.contains("kkapp://kk.app/openwith?name=gotoGroupCard")) {
						if (AppUtils2.isLoggedIn()) {
							UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
							Intent i = new Intent(AdsActivity.this, VipPayActivity.class);
							// A logged-in user whose group id is "1" opens the pay screen in renew
							// mode.
							if (vo != null && !TextUtils.isEmpty(vo.getGroup_id()) && vo.getGroup_id().equals("1")) {
								i.putExtra("isRenew", true);
							}
							startActivity(i);
						} else {
							ToastUtil.show(AdsActivity.this, "请先登录");
							startActivity(new Intent(AdsActivity.this, LoginMainActivity.class));
							finish();
						}
						return true;
					} else if (url.contains("kkapp://kk.app/openwith?name=gotoIntegralShop")) {
						Intent intent = new Intent();
						intent.setClass(AdsActivity.this, KShopIndexActivity.class);
						startActivity(intent);
						AppUtils2
								.trackEvent(KKshopApplication.getInstance(),
										"integralshopWeb");
						return true;
					}

					view.loadUrl(url);
				} else {
					// Links on any other host load in this same WebView.
					view.loadUrl(url);
				}
			}
			// true in every path, so the WebView never navigates on its own; pages load only
			// through the explicit loadUrl calls above.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Shows the activity's error view, and onRetry later reloads the starting URL.
			super.onReceivedError(view, errorCode, description, failingUrl);
			showErrorView();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and routed through goBackOrFinish; any other key goes to
		// the default handling.
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	public void goBackOrFinish() {
		// With history, the WebView steps back, and the first such step shows the close button and
		// refits the title. The activity then finishes when the WebView's current URL differs from
		// its original URL; with no history, it finishes at once.
		if (webView.canGoBack()) {
			webView.goBack();
			if (!closeShown) {
				closeShown = true;
				closeButton.setVisibility(View.VISIBLE);
				adjustTitlePadding();
			}
			if (!webView.getUrl().equals(webView.getOriginalUrl())) {
				finish();
			}
		} else
			finish();
	}
}
