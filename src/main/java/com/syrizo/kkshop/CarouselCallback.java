/*
 * Receives the string result of a WebView script evaluation, parses it as JSON into a CarouselVo
 * stored on the ads activity, and shows the share button only when that carousel carries share
 * content.
 */
package com.syrizo.kkshop;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 检测广告回调接口 */
class CarouselCallback implements ValueCallback {
	/** 固定持有 */
	final AdsActivity.AdsWebViewClient holder;

	/**
	 * 构造
	 * 
	 * @param holder
	 *            固定持有
	 */
	CarouselCallback(final AdsActivity.AdsWebViewClient holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onReceiveValue(final Object value) {
		// The value is cast to String; if the text is not a JSON object, the exception is printed
		// and the activity's carousel and share button keep their earlier state.
		parseCarousel((String) value);

	}

	public void parseCarousel(String content) {

		LogUtil.log("urltest", content);
		try {
			JSONObject json = new JSONObject(content);
			holder.activity.carousel = new CarouselVo(json);
			LogUtil.log("urltest", holder.activity.carousel.getLink());
			if (holder.activity.carousel != null && !TextUtils.isEmpty(holder.activity.carousel.getShare_content())) {
				holder.activity.shareButton.setVisibility(View.VISIBLE);
			} else {
				LogUtil.log("urltest","xxxxxxx");
				holder.activity.shareButton.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
