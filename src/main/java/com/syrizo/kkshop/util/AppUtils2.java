/*
 * Static helpers for a shopping app's screens: exact decimal arithmetic and two-place money text
 * through BigDecimal, comparison of dotted version strings, dp conversion, image loading through
 * the Universal Image Loader singleton, and routing of carousel, push and tag links to activities
 * or EventBus messages. The image methods share one rule: a url that is not a file:, drawable:,
 * http: or https: url gets AppConfig.baseUrl in front before the loader sees it. openCarouselLink
 * checks the item's numeric type first and then matches its link text in a fixed order. On several
 * routes it calls recordCarouselClick, which sends the click name to MobclickAgent through
 * trackEvent. Notice flags live in the "is_notice" preferences, one key per notice, each holding
 * the app version code at the time it was read.
 */
package com.syrizo.kkshop.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.OverSeaDetailActivity;
import com.syrizo.kkshop.activity.SearchResultActivity;
import com.syrizo.kkshop.activity.cate.BrandsDetailActivity;
import com.syrizo.kkshop.activity.cate.CateDetailActivityl;
import com.syrizo.kkshop.activity.crzay.CrazyIndexActivity;
import com.syrizo.kkshop.activity.kshop.KShopIndexActivity;
import com.syrizo.kkshop.activity.social.AssocitaionListActivity;
import com.syrizo.kkshop.activity.social.ReleaseStrategyActivity;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.activity.user.CouponActivity;
import com.syrizo.kkshop.activity.user.GoodsCollectionActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.user.SetBirthActivity;
import com.syrizo.kkshop.activity.user.SetInterestedTagActivity;
import com.syrizo.kkshop.activity.user.SetNickeActivity;
import com.syrizo.kkshop.activity.user.SetSkinActivity;
import com.syrizo.kkshop.activity.user.ShopingCartActivity;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.activity.vip.VipActivity;
import com.syrizo.kkshop.activity.vip.VipPayActivity;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class AppUtils2 {
	public static double PI = 3.1415926535897931;

	/**
	 * 比较两个字符内容大小
	 * 
	 * @param str1
	 * @param str2
	 * @return str1 大于 str2 时返回true
	 */
	public static boolean isGreater(String str1, String str2) {
		// Dots are dropped so each version becomes one integer of its digits, e.g. "1.2.3" becomes
		// 123; a digit string past the int range makes parseInt throw NumberFormatException.
		String noDownStr1 = str1.replace(".", "");
		String noDownStr2 = str2.replace(".", "");

		// Either side equal to "test" after dot removal counts as greater, so the check passes
		// without parsing.
		if (noDownStr1.equals("test") || noDownStr2.equals("test")) {
			return true;
		}

		// The shorter digit string is scaled by a power of ten so both have the same digit count,
		// as if padded with trailing zeros: "1.10" against "1.2" compares 110 with 12×10=120 and
		// returns false.
		if (noDownStr1.length() > noDownStr2.length()) {
			int i1 = Integer.parseInt(noDownStr1);
			int i2 = Integer.parseInt(noDownStr2);
			int times = (int) Math.pow(10,
					noDownStr1.length() - noDownStr2.length());
			i2 *= times;
			if (i1 > i2) {
				return true;
			} else {
				return false;
			}
		} else if (noDownStr1.length() < noDownStr2.length()) {
			// Mirror case with str1 shorter: "1.3" against "1.25" compares 13×10=130 with 125 and
			// returns true.
			int i1 = Integer.parseInt(noDownStr1);
			int i2 = Integer.parseInt(noDownStr2);
			int times = (int) Math.pow(10,
					noDownStr2.length() - noDownStr1.length());
			i1 *= times;
			if (i1 > i2) {
				return true;
			} else {
				return false;
			}
		} else {
			// Equal digit counts compare directly, and equal values return false, so the
			// comparison is strict.
			int i1 = Integer.parseInt(noDownStr1);
			int i2 = Integer.parseInt(noDownStr2);
			if (i1 > i2) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * 两数相乘
	 */
	public static float multiplyToFloat(String price, String growth) {
		// BigDecimal(String) multiplies exactly from the decimal text and narrows to float only at
		// the end, e.g. "19.9"×"3" = 59.7; non-numeric text throws NumberFormatException.
		return new BigDecimal(price).multiply(new BigDecimal(growth)).floatValue();
	}
	
	/**
	 * 两数相乘，并返回String
	 */
	public static String multiplyToString(String price, String downNum) {
		// toString keeps the combined scale of both inputs, so "19.90"×"2" gives "39.80".
		return new BigDecimal(price).multiply(new BigDecimal(downNum)).toString();
	}

	/**
	 * 两数相加
	 * 
	 * @param d1
	 * @param d2
	 */
	public static float addFloat(float d1, float d2) {
		// Going through Float.toString turns each float into its short decimal text, so 0.1f+0.2f
		// adds 0.1 and 0.2 to 0.3 rather than their binary expansions.
		return new BigDecimal(Float.toString(d1)).add(
				new BigDecimal(Float.toString(d2))).floatValue();
	}

	/**
	 * float 数保留两位数字
	 * 
	 * @param f
	 */
	public static String formatFloat(float f) {
		// "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 5f gives "5.00"
		// and 0.456f gives "0.46"; the symbols follow the default locale.
		return new DecimalFormat("#0.00").format(f);
	}

	/**
	 * double 保留两位小数
	 * 
	 * @param d
	 */
	public static String formatDouble(double d) {
		// Same pattern and rounding as formatFloat, applied to the double without narrowing.
		return new DecimalFormat("#0.00").format(d);
	}

	/**
	 * 把dp根据不同设备像素密度转换为具体的px值
	 * 
	 * @param context
	 * @param dpValue
	 */
	public static int dpToPx(Context context, float dpValue) {
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// densityDpi over the 160 dpi baseline gives the scale: 10 dp on a 480 dpi screen is
		// 10×3.0 = 30 px, and the int cast truncates, so 1.5 px becomes 1.
		float di = (float) dm.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		return (int)(dpValue * di);
	}

	/**
	 * list是否为空
	 * 
	 * @param list
	 *            待检验list
	 * @return 若为null或者长度小于1则返回true
	 */
	public static boolean isListEmpty(List<?> list) {
		if (list == null || list.size() < 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 转为静态图片绝对路径
	 * 
	 * @param url
	 */
	public static String toFullUrl(String url) {
		// 非本地图片且不是http地址时补全服务器地址
		if (!TextUtils.isEmpty(url)
        		&& !url.startsWith("file:") && !url.startsWith("drawable:")) {
        	if (url == null) {
        		url = "";
        	} else {
        		// Only relative paths get AppConfig.baseUrl, e.g. "img/a.jpg" becomes baseUrl +
        		// "img/a.jpg"; absolute http/https urls and file:/drawable: urls come back as
        		// given, and so do null and empty input.
        		if(!url.startsWith("http:") && !url.startsWith("https:")) {
        			url = AppConfig.baseUrl + url;
        		}
        	}
        }
		return url;
	}

	/**
	 * 显示本地或网络图片
	 * 
	 * @param url
	 * @param img
	 */
	public static void displayImage2(String url, final ImageView img) {
		// A null url or view makes the call a no-op.
		if(url == null || img == null)
			return;
        
        // Same prefix rule as toFullUrl, so an empty url stays empty and goes to the loader as an
        // empty uri.
        if (!TextUtils.isEmpty(url)
        		&& !url.startsWith("file:") && !url.startsWith("drawable:")
        		&& !url.startsWith("http:") && !url.startsWith("https:")) {
			url = AppConfig.baseUrl + url;
        }
		
        try {
        	// When the view's tag already equals this full url and it shows a drawable, the image
        	// is loaded again with that drawable as its loading placeholder and without resetting
        	// the view, so the current picture stays visible until the new one arrives; if the tag
        	// matches but no drawable is shown, nothing is loaded.
        	if(img.getTag() != null && url.equals(img.getTag().toString())) { 
                
        		if(img.getDrawable() != null) {
        			// Disc cache is on and memory cache off for this reload; IN_SAMPLE_POWER_OF_2,
        			// set last, is the scale type the built options hold.
        			DisplayImageOptions option = new DisplayImageOptions.Builder()
					    .showImageOnLoading(img.getDrawable())
					    .showImageForEmptyUri(R.drawable.img_default)
					    .showImageOnFail(R.drawable.img_default)
					    .bitmapConfig(Bitmap.Config.RGB_565)
					    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					    .cacheInMemory(false)
					    .cacheOnDisc(true)
					    .resetViewBeforeLoading(false)
					    .considerExifParams(true)
					    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					    .delayBeforeLoading(100)
					    .build();
					    
					    ImageLoader.getInstance().displayImage(url, img,
					    option, new ForcedImageTagListener(url));
            	}
            	
            } else {
            	// Any other case uses the loader's default options, with an ImageTagListener built
            	// from the url.
            	ImageLoader.getInstance().displayImage(url, img, new ImageTagListener(url));
            }
		} catch (Exception e) {
			// Failures are only printed; the view keeps whatever it was showing.
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示本地或网络图片
	 * 
	 * @param url
	 * @param img
	 * @param listener
	 */
	public static void displayImageWithListener(String url, final ImageView img, ImageLoadingListener listener) {
		if(url == null || img == null)
			return;
		
		if (!TextUtils.isEmpty(url)
				&& !url.startsWith("file:") && !url.startsWith("drawable:")
				&& !url.startsWith("http:") && !url.startsWith("https:")) {
			url = AppConfig.baseUrl + url;
		}
		
		// The caller's listener receives the loader callbacks; the loader's default display
		// options apply.
		ImageLoader.getInstance().displayImage(url, img, listener);
	}
	
	/**
	 * 加载图片
	 * @param url
	 * @param options
	 * @param listener
	 */
	public static void preloadImage(String url, DisplayImageOptions options, ImageLoadingListener listener) {
		if(url == null)
			return;
		
		if (!TextUtils.isEmpty(url)
				&& !url.startsWith("file:") && !url.startsWith("drawable:")
				&& !url.startsWith("http:") && !url.startsWith("https:")) {
			url = AppConfig.baseUrl + url;
		}
		
		// loadImage fetches without a target view, so the decoded result reaches only the
		// listener.
		ImageLoader.getInstance().loadImage(url, options, listener);
	}
	
	/**
	 * 按指定设置显示图片
	 * @param url
	 * @param img
	 * @param options
	 */
	public static void displayImageWithOptions(String url, final ImageView img, DisplayImageOptions options){
		if(url == null || img == null)
			return;
        
        // Unlike displayImage2 there is no empty check here, so "" becomes AppConfig.baseUrl
        // itself.
        if ((url.startsWith("file:") || url.startsWith("drawable:")) || url.startsWith("http:") || url.startsWith("https:")) {
        } else {
        	url = AppConfig.baseUrl + url;
        }
		
        // The load is skipped when the tag already names this full url, so binding the same image
        // again does not restart loading.
        if(img.getTag() == null || !url.equals(img.getTag().toString())){ 
        	ImageLoader.getInstance().displayImage(url, img, options);
        }
	}
	
	/**
	 * 显示图片
	 * @param url
	 * @param img
	 * @param options
	 * @param loadingListener
	 */
	public static void displayImageWithOptionsAndListener(String url, ImageView img, DisplayImageOptions options, ImageLoadingListener loadingListener){
		if(url == null || img == null)
			return;
        
        if ((url.startsWith("file:") || url.startsWith("drawable:")) || url.startsWith("http:") || url.startsWith("https:")) {
        } else {
        	url = AppConfig.baseUrl + url;
        }
		
    	// No tag check here: every call starts a load with the given options and listener.
    	ImageLoader.getInstance().displayImage(url, img, options, loadingListener);
	}
	
	/**
	 * 显示图片
	 * @param url
	 * @param img
	 * @param options
	 * @param loadingListener
	 * @param progressListener
	 */
	public static void displayImageWithProgress(String url, ImageView img, DisplayImageOptions options
			, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener){
		if(url == null || img == null)
			return;
        
        if ((url.startsWith("file:") || url.startsWith("drawable:")) || url.startsWith("http:") || url.startsWith("https:")) {
        } else {
        	url = AppConfig.baseUrl + url;
        }
		
    	// progressListener receives download progress as current and total bytes, alongside the
    	// loading callbacks.
    	ImageLoader.getInstance().displayImage(url, img, options, loadingListener, progressListener);
	}
	
	/** 
	 * 两个double数字进行加法运算  
	 */ 
	public static String addDecimalStrings(String double1, String double2) {
		BigDecimal c = new BigDecimal(double1);
		BigDecimal tt = new BigDecimal(double2);
		// The result keeps the larger scale of the two: "1.1"+"2.25" gives "3.35".
		return c.add(tt).toString();
	}
	
	/** 
	 * 两个double数字进行减法运算 
	 */ 
	public static String subtractDecimalStrings(String double1, String double2) {
		BigDecimal c = new BigDecimal(double1);
		BigDecimal tt = new BigDecimal(double2);
		// "5"−"0.30" gives "4.70", keeping the two-place scale.
		return c.subtract(tt).toString();
	}
	
	/**
	 * 四舍五入保留两位小数
	 * @param value
	 */
	public static double roundTwoScalesHalfUp(double value) {
		// BigDecimal.valueOf rounds the double's shortest decimal text, so 1.005 gives 1.01.
		BigDecimal temp = BigDecimal.valueOf(value);
		// ROUND_HALF_UP rounds ties away from zero: 2.345 becomes 2.35 and −2.345 becomes −2.35.
		return temp.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 传入一个数字，返回字符串型金额
	 * @param value
	 */
	public static String formatMoney(double value) {
		// Rounding first fixes the two places to roundTwoScalesHalfUp's result, e.g. 3.0 gives
		// "3.00"; the decimal separator follows the default locale.
		return String.format("%.2f", roundTwoScalesHalfUp(value));
	}
	
	/**
	 * 是否已经登录
	 */
	public static boolean isLoggedIn() {
		// Logged-in means only that the application object holds a non-null UserLoginVo.
		return KKshopApplication.getAppInstance().getUserLoginVo()!= null;
	}
	
	/**
	 * 点击广告时响应
	 * 
	 * @param vo
	 */
	public static boolean openCarouselLink(Context context, CarouselVo vo) {
		// it collects extras for types 3, 4 and 6 and is launched only by the final http/https
		// branch; every other route builds its own intent.
		Intent it = new Intent();
		// A null link ends the call at once; every exit returns true, so the result does not tell
		// whether a screen opened.
		if (vo.getLink() == null) {
			return true;
		}
		
		// Types 1, 7 and 9 carry a bare id in the link and open their detail screen directly;
		// other types only set share extras on it and fall through to the link matching below.
		if(vo.getType() == 6) {
		} else if (vo.getType() == 1) {
			// 商品（直接存了ID）
			Intent appIntent = new Intent();
			appIntent.setClass(context, GoodsDetailActivity.class);
			appIntent.putExtra("good_id", vo.getLink());
			context.startActivity(pushFlags(vo, appIntent));
			return true;
		} else if (vo.getType() == 3) {
			it.putExtra("canshare", true);
		} else if (vo.getType() == 4) {
			// 链接外显
			it.putExtra("canshare", false);
			it.putExtra("ads_url", vo.getLink());
			it.putExtra("title", vo.getTitle());
		} else if (vo.getType() == 5) {
		} else if (vo.getType() == 6) {
			it.putExtra("canshare", true);
		} else if (vo.getType() == 7) {
			Intent appIntent = new Intent();
			appIntent.setClass(context, StrategyDetailActivity.class);
			appIntent.putExtra("id", vo.getLink());
			context.startActivity(pushFlags(vo, appIntent));
			return true;
		} else if (vo.getType() == 8) {
		}else if (vo.getType() == 9) {
			// 跳转到全球馆
			Intent appIntent = new Intent();
			appIntent.setClass(context, OverSeaDetailActivity.class);
			appIntent.putExtra("id", vo.getLink());
			context.startActivity(pushFlags(vo, appIntent));
			return true;
		}
		
		// 去掉末尾的统计标记
		if (vo.isIndexItem() && (vo.getLink().contains("?noStat=1") || vo.getLink().contains("&noStat=1"))) {
			int linkLength = vo.getLink().length();
			vo.setLink(vo.getLink().substring(0, linkLength - 9));
		}
		// Branch order matters: each test runs only when all earlier ones failed, and this
		// case-insensitive match comes before the later exact checks for the same name.
		if (vo.getLink().equalsIgnoreCase("kkapp://kk.app/openwith?name=gotocrazyactivity&noStat=1")
				|| vo.getLink().equalsIgnoreCase("kkapp://kk.app/openwith?name=gotocrazyactivity")) {
			Intent appIntent = new Intent();
			// For a push item, NEW_TASK lets the activity start from a context that is not an
			// activity, and CLEAR_TOP brings an existing copy of the screen forward by closing
			// those above it.
			if(vo.isJpushType()){
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			appIntent.setClass(context, CrazyIndexActivity.class);
			context.startActivity(appIntent);
			// The click name set here is what recordCarouselClick reports.
			vo.setClickStr("crazy");
			recordCarouselClick(vo);
		} else if (vo.getLink().contains("kapp://kk.app/openwith?name=gotoIntegralShop")) {
			Intent appIntent = new Intent();
			if(vo.isJpushType()){
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			appIntent.setClass(context, KShopIndexActivity.class);
			context.startActivity(appIntent);
			vo.setClickStr("integralshop");
			recordCarouselClick(vo);
		} else if (vo.getLink().equalsIgnoreCase("kkapp://kk.app/openwith?name=gotostores&noStat=1")
				|| vo.getLink().equalsIgnoreCase("kkapp://kk.app/openwith?name=gotostores")) {
			//跳转到门店
			EventBus.getDefault().post("gotostore");
			vo.setClickStr("store");
			recordCarouselClick(vo);
		} else if (vo.getLink().equalsIgnoreCase("kkapp://kk.app/openwith?name=gotoCountryPavilion&noStat=1")
				|| vo.getLink().equalsIgnoreCase("kkapp://kk.app/openwith?name=gotoCountryPavilion")) {
			//跳转到全球馆
			EventBus.getDefault().post("gotocate1");
		}else if (vo.getLink().contains("http://m.mall.example/article-")
				|| vo.getLink().contains("http://test.mall.example/wap/article-")
				|| vo.getLink().contains("http://app.mall.example/wap/article-")) {
			// The article id is the text after the last "article-" up to the first dot: "57.html"
			// gives "57"; a link missing either part returns without opening anything.
			String[] urlStr = vo.getLink().split("article-");
			if (urlStr == null || urlStr.length <= 1) return true;
			String articleIdstr = urlStr[urlStr.length - 1];
			String[] articleIdArr = articleIdstr.split("\\.");
			if(articleIdArr == null ||articleIdArr.length <= 1) return true;
			Intent appIntent = new Intent(context, StrategyDetailActivity.class);
			String articleid = articleIdArr[0];
			appIntent.putExtra("id", articleid);
			if(vo.isJpushType()){
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			context.startActivity(appIntent);
			vo.setClickStr("read_article");
			recordCarouselClick(vo);
		}else if (vo.getLink().contains("http://m.mall.example/country-")
				|| vo.getLink().contains("http://test.mall.example/wap/country-")
				|| vo.getLink().contains("http://app.mall.example/wap/country-")) {
			// The country id is the text after "country-" with its last five characters dropped,
			// e.g. "12.html" gives "12"; no click is recorded on this route.
			String[] urlStr = vo.getLink().split("country-");
			String CountryIdStr = urlStr[1].toString();
			String CountryIdStr1 = CountryIdStr.substring(0, CountryIdStr.length() - 5);
			Intent appIntent = new Intent(context,
					OverSeaDetailActivity.class);
			appIntent.putExtra("id", CountryIdStr1);
			if(vo.isJpushType()){
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			context.startActivity(appIntent);
		}else if (vo.getLink().contains("kkapp://kk.app/openwith?name=gotoCountryPavilionDetail?id=")
				||vo.getLink().contains("kkapp://kk.app/openwith?name=gotoCountryPavilionDetail&id=")) {
			// The id is everything after the first "id="; this route records no click either.
			String[] urlStr = vo.getLink().split("id=");
			String CountryIdStr = urlStr[1].toString();
			Intent appIntent = new Intent(context,
					OverSeaDetailActivity.class);
			appIntent.putExtra("id", CountryIdStr);
			if(vo.isJpushType()){
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			context.startActivity(appIntent);
		} else if (vo.getLink().contains("http://m.mall.example/goods-")
				|| vo.getLink().contains("http://test.mall.example/wap/goods-")
				|| vo.getLink().contains("http://app.mall.example/wap/goods-")) {
			// Same slicing as the country route: "88.html" gives the goods id "88".
			String[] urlStr = vo.getLink().split("goods-");
			String goodsIdStr = urlStr[1].toString();
			String goodsIdStr1 = goodsIdStr.substring(0, goodsIdStr.length() - 5);
			Intent appIntent = new Intent(context, GoodsDetailActivity.class);
			appIntent.putExtra("good_id", goodsIdStr1);
			if(vo.isJpushType()){
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			context.startActivity(appIntent);
			vo.setClickStr("goods_detail");
			recordCarouselClick(vo);
		} else if (vo.getLink().contains("http://m.mall.example/list-")
				|| vo.getLink().contains("http://test.mall.example/wap/list-")
				|| vo.getLink().contains("http://app.mall.example/wap/list-")) {
			// 搜索，分类及品牌：list-分类ID-页码-排序类型-排序方式-品牌-...，最后一段为关键字
			String[] urlStr = vo.getLink().split("-");
			// The last segment without its five-character suffix is the keyword: "0.html" gives
			// "0", meaning no keyword, so the category fields are read; "abc.html" opens search
			// for "abc".
			String search_keywordStr = urlStr[urlStr.length - 1];
			String searchKeywordStrFinal = search_keywordStr.substring(0, search_keywordStr.length() - 5);// 关键字
			if (!searchKeywordStrFinal.equals("0")) {

				Intent appIntent = new Intent();
				appIntent.putExtra("keyword", searchKeywordStrFinal);
				if(vo.isJpushType()){
					appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				appIntent.setClass(context, SearchResultActivity.class);
				context.startActivity(appIntent);
			} else {
				// Fields equal to "0" stay unset on CateParam; a non-zero brand at index 5 opens
				// the brand screen without reading the price, otherwise the price at index 8 is
				// applied and the category screen opens.
				CateParam cateParam = new CateParam();
				String goods_categoryStr = urlStr[1];// 选择的分类ID
				if (!goods_categoryStr.equals("0")) {
					cateParam.setCates(goods_categoryStr);
				}
				String current_pageStr = urlStr[2];// 当前页码
				if (!current_pageStr.equals("0")) {
					cateParam.setPage(current_pageStr);
				}
				String sort_typeStr = urlStr[3];// 排序类型
				if (!sort_typeStr.equals("0")) {
					cateParam.setOrder(sort_typeStr);
				}
				String asc_sortStr = urlStr[4];// 排序方式
				if (!asc_sortStr.equals("0")) {
					cateParam.setSort(asc_sortStr);
				}
				String brand_idStr = urlStr[5];// 品牌
				if (!brand_idStr.equals("0")) {
					cateParam.setBrands(brand_idStr);

					Intent appIntent = new Intent();
					appIntent.putExtra("cateparam", cateParam);
					appIntent.putExtra("brands", brand_idStr);
					if(vo.isJpushType()){
						appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					appIntent.setClass(context, BrandsDetailActivity.class);
					context.startActivity(appIntent);
				} else {

					String price_min_valueStr = urlStr[8];// 价格
					if (!price_min_valueStr.equals("0")) {
						cateParam.setPrice(price_min_valueStr);
					}

					Intent appIntent = new Intent();
					appIntent.putExtra("cateparam", cateParam);
					if(vo.isJpushType()){
						appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					appIntent.setClass(context, CateDetailActivityl.class);
					context.startActivity(appIntent);
				}
			}
		} else if(vo.getLink().contains("http://m.mall.example/catering/index")
				|| vo.getLink().contains("http://test.mall.example/wap/catering/index")
				|| vo.getLink().contains("http://app.mall.example/wap/catering/index")) {
			// Posted as a string event for the home screen; the click is then tracked under
			// "cofee".
			EventBus.getDefault().post("gotocoffee2");
			
			vo.setClickStr("cofee");
			recordCarouselClick(vo);
		}  else if (vo.getLink().contains("http://m.mall.example/category/index")
				|| vo.getLink().contains("http://test.mall.example/wap/category/index")
				|| vo.getLink().contains("http://app.mall.example/wap/category/index")) {//分类页
			// BackToHome is posted before gotocate0, and subscribers receive them in that order.
			EventBus.getDefault().post("BackToHome");
			EventBus.getDefault().post("gotocate0");
		}  else if (vo.getLink().contains("kkapp://kk.app/openwith?name=gotoGroupCard")) {//充值
			if (AppUtils2.isLoggedIn()) {
				UserLoginVo vo2 = KKshopApplication.getAppInstance().getUserLoginVo();
				Intent it2 = new Intent(context, VipPayActivity.class);
				// isRenew is set only when the user's group id is exactly "1".
				if (vo2 != null && !TextUtils.isEmpty(vo2.getGroup_id()) && vo2.getGroup_id().equals("1")) {
					it2.putExtra("isRenew", true);
				}
				context.startActivity(pushFlags(vo, it2));
			} else {
				// Logged-out users get a toast and the login screen instead; the collection,
				// coupon, cart and release routes below do the same.
				ToastUtil.show(context, "请先登录");
				context.startActivity(pushFlags(vo, new Intent(context,
						LoginMainActivity.class)));
			}
		}  else if ("kkapp://kk.app/openwith?name=gotoCollection".equals(vo.getLink())) {//收藏
			if (AppUtils2.isLoggedIn()) {
				context.startActivity(pushFlags(vo, new Intent(context,
						GoodsCollectionActivity.class)));
			} else {
				ToastUtil.show(context, "请先登录");
				context.startActivity(pushFlags(vo, new Intent(context,
						LoginMainActivity.class)));
			}
		}  else if ("kkapp://kk.app/openwith?name=gotoHome".equals(vo.getLink())) {//首页
			EventBus.getDefault().post("gotoindex");
		} else if ("kkapp://kk.app/openwith?name=gotoCoupon".equals(vo.getLink())) {//优惠券
			if (AppUtils2.isLoggedIn()) {
				context.startActivity(pushFlags(vo, new Intent(context,
						CouponActivity.class)));
			} else {
				ToastUtil.show(context, "请先登录");
				context.startActivity(pushFlags(vo, new Intent(context,
						LoginMainActivity.class)));
			}
		} else if ("kkapp://kk.app/openwith?name=gotoShoppingCart".equals(vo.getLink())) {//购物车
			if (AppUtils2.isLoggedIn()) {
				context.startActivity(pushFlags(vo, new Intent(context,
						ShopingCartActivity.class)));
			} else {
				ToastUtil.show(context, "请先登录");
				context.startActivity(pushFlags(vo, new Intent(context,
						LoginMainActivity.class)));
			}
		} else if ("kkapp://kk.app/openwith?name=gotoSquare".equals(vo.getLink())) {//广场
			// Three events in order: back to home, the find tab, then its square section.
			EventBus.getDefault().post("BackToHome");
			EventBus.getDefault().post("gotofind");
			EventBus.getDefault().post("gotosquare");
		} else if (vo.getLink().equals("kkapp://kk.app/openwith?name=gotovip") ||
				"kkapp://kk.app/openwith?name=gotoVip".equals(vo.getLink())) {
			Intent it2 = new Intent();
			it2.setClass(context, VipActivity.class);
			context.startActivity(pushFlags(vo, it2));
			vo.setClickStr("vip");
			recordCarouselClick(vo);
		} else if (vo.getLink().equals("kkapp://kk.app/openwith?name=gotocrazyactivity") ||
				"kkapp://kk.app/openwith?name=gotoCrazyActivity".equals(vo.getLink())) {
			context.startActivity(pushFlags(vo, new Intent(context,
					CrazyIndexActivity.class)));
			vo.setClickStr("crazy");
			recordCarouselClick(vo);
		} else if (vo.getLink().startsWith("kkapp://kk.app/openwith?name=") && (vo.getLink().equals("kkapp://kk.app/openwith?name=gotofind")
				|| "kkapp://kk.app/openwith?name=gotoFind".equals(vo.getLink()))) {
			// The home and find tab events go out first; then the release screen, or login, opens
			// above.
			EventBus.getDefault().post("BackToHome");
			EventBus.getDefault().post("gotofind");
			if (AppUtils2.isLoggedIn()) {
				context.startActivity(pushFlags(vo, new Intent(context,
						ReleaseStrategyActivity.class)));
			} else {
				ToastUtil.show(context, "请先登录");
				context.startActivity(pushFlags(vo, new Intent(context,
						LoginMainActivity.class)));
			}
		}  else if (vo.getLink().startsWith("http://")
				|| vo.getLink().startsWith("https://")) {
			// Any other http/https link opens AdsActivity with the whole item as "carousel"; for
			// type 4 it already carries "ads_url", "title" and canshare false, for types 3 and 6
			// canshare true. A link that matches no branch opens nothing.
			it.setClass(context, AdsActivity.class);
			if(vo.isJpushType()){
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			it.putExtra("carousel", vo);
			
			context.startActivity(it);
		}

		return true;
	}
	
	/** A push opens its screen from outside an activity: in a new task, as the link branches set it. */
	private static Intent pushFlags(CarouselVo vo, Intent intent) {
		if (vo.isJpushType()) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		return intent;
	}

	/**
	 * Opens the share sheet for a goods item (the VIP zone's gift): the given title, text and
	 * image, with the goods page as the link; the sheet answers the fragment when forResult.
	 */
	public static void initShareData(boolean forResult, Context context, android.support.v4.app.Fragment fragment, View anchor,
			String title, String content, String img, String goodsId, String type) {
		ShareInfoVo shareInfo = new ShareInfoVo();
		shareInfo.setTitle(title);
		shareInfo.setShareContent(content);
		shareInfo.setImgUrl(toFullUrl(img));
		// The share link is webBaseUrl + "goods-" + id + ".html", e.g. id 42 gives webBaseUrl +
		// "goods-42.html"; the image path goes through toFullUrl.
		shareInfo.setShareUrl(AppConfig.webBaseUrl + "goods-" + goodsId + ".html");
		shareInfo.setType(type);
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("share", shareInfo);
		if (forResult) {
			// Request code 110 comes back to the fragment's onActivityResult; both launches go
			// through the fragment, and context is used only to build the intent.
			fragment.startActivityForResult(intent, 110);
		} else {
			fragment.startActivity(intent);
		}
	}

	/**统计*/
	public static void recordCarouselClick(CarouselVo vo) {
		// Items without a click name are not tracked; for non-index items "Web" is appended, e.g.
		// "crazy" becomes "crazyWeb", and the new name is written back to vo, so a second call on
		// the same item appends again.
		if (vo.getClickStr() != null) {
			if (!vo.isIndexItem()) {
				vo.setClickStr(vo.getClickStr() + "Web");
			}
			// Events are recorded against the application instance, not the caller's context.
			trackEvent(KKshopApplication.getAppInstance(), vo.getClickStr());
		}
	}

	/**
	 * 打开标签
	 * @param context
	 * @param vo
	 */
	public static void openTag(Context context, TagVo vo) {
		// A null tag is ignored; type 1 opens the association list and any other type the pavilion
		// detail, both with the id passed as a string.
		if (vo != null) {
			if (vo.getType() == 1) {
				Intent appIntent = new Intent();
				appIntent.putExtra("id", String.valueOf(vo.getId()));
				appIntent.setClass(context, AssocitaionListActivity.class);
				context.startActivity(appIntent);
			} else {//全球馆
				Intent appIntent = new Intent();
				appIntent.putExtra("id", String.valueOf(vo.getId()));
				appIntent.setClass(context, OverSeaDetailActivity.class);
				context.startActivity(appIntent);
			}
		}
	}

	/**
	 * 打开其他用户主页
	 * @param context
	 * @param id 用户ID
	 */
	public static void openUserCenter(Context context, String id) {
		Intent it = new Intent(context, TaUserCenterActivity.class);
		it.putExtra("id", id);
		context.startActivity(it);
	}

	/**
	 * 提取需要转换的字符串
	 * @param uriStr
	 */
	public static String extractLastSegment(String uriStr) {
		// Returns the text after the last space minus its last three characters: "go abc123" has
		// its space at 2, count 9−2−4 = 3, giving "abc"; with no space lastIndexOf is −1, so
		// copying starts at index 0, and a count below zero makes copyValueOf throw.
		int startPosition = uriStr.lastIndexOf(" ");
		char[] c = uriStr.toCharArray();
		return String.copyValueOf(c, startPosition + 1, c.length - startPosition - 4);
	}

	/**
	 * 检查用户是否已完善资料
	 * @param context
	 */
	public static void checkUserProfileCompleted(Context context) {
		UserLoginVo userLoginVo = KKshopApplication.getAppInstance().getUserLoginVo();
		// Runs only when a user is logged in and isImproved_information() is true; at most one
		// screen opens, the first missing step in the order nickname or gender, birthday, skin,
		// tags.
		if (userLoginVo == null || !userLoginVo.isImproved_information()) return;
		// 判断是否填写基本信息
		if(TextUtils.isEmpty(userLoginVo.getNickname()) || userLoginVo.getGender() < 1) {
			context.startActivity(new Intent(context, SetNickeActivity.class));
		} else if(userLoginVo.getBirthday() < 1) {
			// 判断是否填写生日
			context.startActivity(new Intent(context, SetBirthActivity.class));
		} else if(TextUtils.isEmpty(userLoginVo.getSkin())) {
			// 判断是否填写皮肤信息
			context.startActivity(new Intent(context, SetSkinActivity.class));
		} else if(!userLoginVo.isHasTags()) {
			// 判断是否选择过标签
			context.startActivity(new Intent(context, SetInterestedTagActivity.class));
		}
	}

	/**
	 * 判断密码长度是否符合要求
	 * @param password
	 */
	public static boolean isValidPasswordLength(String password) {
		// Accepts 6 to 16 characters inclusive; a null password throws NullPointerException.
		return !(password.length() < 6 || password.length() > 16);
	}

	/**
	 * 计算两点之间的距离，参数顺序为lat1,lng1,lat2,lng2
	 * @param startLat
	 * @param startLong
	 * @param endLat
	 * @param endLong
	 */
	public static double distanceMeters(double startLat, double startLong, double endLat, double endLong) {
		float[] distance = new float[1];
		// distanceBetween writes the distance in meters on the WGS84 ellipsoid into results[0];
		// the float is widened to double on return.
		Location.distanceBetween(startLat, startLong, endLat, endLong, distance);
		return distance[0];
	}

	/**
	 * 判断手机上是否存在某个APP
	 * @param context
	 * @param uri
	 */
	public static final boolean isPackageInstalled(Context context, String uri) {
		boolean installed = false;
		try {
			// The argument is a package name; GET_UNINSTALLED_PACKAGES also finds apps removed
			// with their data kept, and only NameNotFoundException is caught.
			context.getPackageManager().getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException ignored) {}
		return installed;
	}

	/**
	 * 调用友盟接口进行数据统计
	 * @param context
	 * @param event
	 */
	public static void trackEvent(Context context, String event) {
		// MobclickAgent records the string as an event id with no extra attributes.
		MobclickAgent.onEvent(context, event);
	}

	/**
	 * 获取手机的IMEI串号
	 * @param context
	 * @param deviceId
	 */
	public static String getDeviceId2(Context context, String deviceId) {
		// If the lookup throws, such as SecurityException without phone permission, the deviceId
		// passed in is returned unchanged as the fallback.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.e(AppUtils2.class.getSimpleName(), e.getMessage());
		}
		return deviceId;
	}

	/**
	 * 判断用户是否未读公告信息
	 * @param key
	 * @param context
	 */
	public static boolean isNoticeUnread(String key, Context context) {
		SharedPreferences sp = KKshopApplication.getInstance().getSharedPreferences("is_notice", Context.MODE_PRIVATE);
		// A missing key reads as 0, so a notice counts as unread until markNoticeRead stores the
		// current version code, and it reads unread again after an update changes that code.
		int versionCode = sp.getInt(key, 0);
		return versionCode != KKshopApplication.getInstance().getVersionCode();
	}

	/**
	 * 用户已读公告信息，记录到本地
	 * @param key
	 * @param context
	 */
	public static void markNoticeRead(String key, Context context) {
		SharedPreferences sp = KKshopApplication.getInstance().getSharedPreferences("is_notice", Context.MODE_PRIVATE);
		// apply writes to disk in the background; the in-memory value is visible to isNoticeUnread
		// at once.
		sp.edit().putInt(key, KKshopApplication.getInstance().getVersionCode()).apply();
	}

	/**
	 * 设置HTML文字，并按比例改变指定区间的字号
	 * @param text
	 */
	public static void setRelativeSizeHtmlText(String text, int start, int end, TextView textView, float relative) {
		// start and end index the text after Html.fromHtml has removed the tags: "<b>12</b>.50"
		// becomes "12.50", so 0 to 2 scales "12"; indices beyond that text make setSpan throw
		// IndexOutOfBoundsException.
		Spannable sb = new SpannableString(Html.fromHtml(text));
		sb.setSpan(new RelativeSizeSpan(relative), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sb);
	}

	/**
	 * 从偏移位置滑入
	 * @param v
	 */
	public static void animateSlideIn(View v, Context context, float targetHeight) {
		// Moves from the targetHeight offset back to 0 over 400 ms; visibility is not changed, so
		// the view must already be visible to be seen, and the listener only calls super.
		ObjectAnimator translateIn = ObjectAnimator.ofFloat(v, "translationY", targetHeight, 0);
		translateIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		translateIn.setDuration(400).start();
	}

	/**
	 * 滑出到偏移位置
	 * @param v
	 */
	public static void animateSlideOut(View v, Context context, float targetHeight) {
		final View slidableView = v;
		// Moves from rest to the targetHeight offset over 400 ms, then sets the view GONE at the
		// end so it leaves layout and stops taking touches; slidableView is the final copy the
		// listener needs.
		ObjectAnimator translateOut = ObjectAnimator.ofFloat(v, "translationY", 0, targetHeight);
		translateOut.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				slidableView.setVisibility(View.GONE);
			}
		});
		translateOut.setDuration(400).start();
	}
}
