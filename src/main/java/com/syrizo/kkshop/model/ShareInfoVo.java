/*
 * Carries the data for one share action: link, text, title, image URL, local image path, type,
 * bitmap and a drawable id. The JSON constructor fills fields directly, while setShareUrl and
 * setImgUrl normalise their input, so values read from JSON skip that processing.
 */
package com.syrizo.kkshop.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.AppConfig;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分享信息类
 */
public class ShareInfoVo implements Serializable{
	
	private boolean isSuccess;
	private String shareUrl;//分享跳转的url
	private String shareContent;//分享的文本描述
	private String title = "KK馆";//分享的标题
	private String imgUrl;//分享的图片路径
	private String localImg;//本地分享图片路径
	private String type;//分享的类型
	private Bitmap mBitmap;
	
	/**
	 * Initialised to a drawable resource id; the JSON constructor leaves it unchanged.
	 */
	private int resourimg=R.drawable.app_icon1;
	public ShareInfoVo()
	{
		
	}
	/**
	 * Each of description, image and url falls back to a second key when empty. title is assigned
	 * unconditionally, so it replaces the field's initial value, with an empty string when the key
	 * is missing.
	 */
	public ShareInfoVo(JSONObject json)
	{
		shareContent=json.optString("description");
		if (TextUtils.isEmpty(shareContent)) {
			shareContent =json.optString("content");
		}
		imgUrl=json.optString("image");
		if (TextUtils.isEmpty(imgUrl)) {
			imgUrl =json.optString("img");
		}
		title=json.optString("title");
		shareUrl=json.optString("url");
		if (TextUtils.isEmpty(shareUrl)) {
			shareUrl =json.optString("link");
		}
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		// Adds share=1 once: "x/y" becomes "x/y?share=1", "x/y?a=1" becomes "x/y?a=1&share=1", and
		// a value already containing share=1 is kept. A null argument is stored as null.
		this.shareUrl = shareUrl;
		if(shareUrl!=null)
		{
			if(!shareUrl.contains("share=1"))
			{
				if(shareUrl.contains("?"))
					this.shareUrl+="&share=1";
				else
					this.shareUrl+="?share=1";
			}
		}
	}


	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		// A null argument leaves the previous value. A value not starting with "http:" or
		// "https:" is prefixed, e.g. "/p.png" becomes AppConfig.baseUrl + "/p.png".
		if(imgUrl!=null)
			this.imgUrl = (imgUrl.startsWith("http:")||imgUrl.startsWith("https:"))?imgUrl:AppConfig.baseUrl+imgUrl;
	}
	public String getLocalImg() {
		
		return localImg;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setLocalImg(String localImg) {
		this.localImg = localImg;
	}
	public int getResourimg() {
		return resourimg;
	}
	public void setResourimg(int resourimg) {
		this.resourimg = resourimg;
	}
	public Bitmap getBitmap() {
		return mBitmap;
	}
	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
	
	
}
