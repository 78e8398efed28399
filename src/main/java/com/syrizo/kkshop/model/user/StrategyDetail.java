/*
 * Extends a guide summary with the full detail view parsed from one JSON object: share info, cover
 * and inline images, the organization, linked goods, users who liked it, body content, segments,
 * and like and unlike counts. The constructor lets the parent parse first, then fills the
 * inherited cover_img and islike fields along with its own. Each list field is created even when
 * its array is absent, while organization, content and content_url stay null when their objects
 * are missing.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.ShareInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 攻略详情
 * 
 */
public class StrategyDetail extends StrategySummary {
	private ShareInfoVo share_url;
	private PicVo cover_images;
	private List<PicVo> images;
	private Organization organization;// 机构或者达人
	private List<GoodVo> goods;
	/**
	 * Users who liked the guide, as built from like.list; empty when that list is absent.
	 */
	private List<UserLoginVo> like;
	private String content;
	private boolean is_collected;
	private String content_url;
	private int like_type;
	private int like_count;
	private List<Segment> segments;// 段落
	private int unlike_count;// 不喜欢数量
	/**
	 * <默认构造函数>
	 */
	public StrategyDetail() {

	}

	/**
	 * 输入json算出攻略详情对象
	 * 
	 * @param data
	 */
	public StrategyDetail(JSONObject data) {
		super(data);
		// super(data) has already run. Returning here on null leaves every field of this class at
		// its default, so the lists stay null.
		if (data == null) {
			return;
		}
		share_url = new ShareInfoVo(data.optJSONObject("share"));
		cover_images = new PicVo(data.optJSONObject("cover_images"));
		// cover_img is taken before the images loop so that matching images can be flagged below.
		cover_img = cover_images.getImage();
		images = new ArrayList<PicVo>();
		JSONArray array = data.optJSONArray("images");
		if (null != array) {
			int len = array.length();
			for (int i = 0; i < len; i++) {
				PicVo vo = new PicVo(array.optJSONObject(i));
				// An image whose URL equals the cover's is marked as cover. With cover "a.jpg" and
				// images "a.jpg" and "b.jpg", only the first is flagged; duplicates of the cover
				// would all be flagged.
				if (null != vo.getImage() && vo.getImage().equals(cover_img)) {
					vo.setIscover(true);
				}
				images.add(vo);
			}
		}
		if (data.optJSONObject("organization") != null) {
			organization = new Organization(data.optJSONObject("organization"));
		}
		goods = new ArrayList<GoodVo>();
		JSONArray array3 = data.optJSONArray("goods");
		if (null != array3) {
			int len3 = array3.length();
			for (int k = 0; k < len3; k++) {
				GoodVo vo = new GoodVo(array3.optJSONObject(k));
				goods.add(vo);
			}
		}
		like = new ArrayList<UserLoginVo>();
		JSONObject obj2 = data.optJSONObject("like");
		if (obj2 != null) {
			// "is_like" may be an object holding is_like and type, or a plain boolean. Only the
			// object form sets like_type, and if neither form is present islike keeps the value
			// the parent set.
			JSONObject jb2 = obj2.optJSONObject("is_like");
			if (jb2 != null) {
				islike = jb2.optBoolean("is_like");
				like_type = jb2.optInt("type");
			} else if (obj2.has("is_like")) {
				islike = obj2.optBoolean("is_like");
			}
			like_count = obj2.optInt("count");
			if (obj2.optJSONArray("list") != null) {
				JSONArray array2 = obj2.optJSONArray("list");
				int len2 = array2.length();
				for (int j = 0; j < len2; j++) {
					// Non-object entries are skipped, and each liker's profile comes from the
					// nested "userinfo" object.
					if (null == array2.optJSONObject(j)) {
						continue;
					}
					UserLoginVo vo2 = new UserLoginVo(array2.optJSONObject(j)
							.optJSONObject("userinfo"), 0);
					like.add(vo2);
				}
			}
		}
		// A missing is_collected reads as false.
		is_collected = data.optBoolean("is_collected");
		JSONObject obj = data.optJSONObject("content");
		// content and content_url stay null when "content" is not an object.
		if (obj != null) {
			content_url = obj.optString("content_url");
			content = obj.optString("content");
		}
		JSONArray array4 = data.optJSONArray("segments");
		segments = new ArrayList<Segment>();
		// segments is non-null even when the array is missing or empty.
		if (null != array4 && array4.length() > 0) {
			int len4 = array4.length();
			for (int k = 0; k < len4; k++) {
				Segment vo = new Segment(array4.optJSONObject(k));
				segments.add(vo);
			}
		}
		// A top-level like_count overrides the like.count read above. For example,
		// like.count 5 with no top-level like_count stays 5.
		like_count = data.optInt("like_count", like_count);// 喜欢数量
		// Defaults to 0 when absent.
		unlike_count = data.optInt("unlike_count", 0);// 不喜欢数量
	}

	/**
	 * 攻略封面
	 */
	public PicVo getCover_images() {
		return cover_images;
	}

	/**
	 * 攻略封面
	 */
	public void setCover_images(PicVo cover_images) {
		this.cover_images = cover_images;
	}

	/**
	 * 攻略文章插图
	 */
	public List<PicVo> getImages() {
		return images;
	}

	/**
	 * 攻略文章插图
	 */
	public void setImages(List<PicVo> images) {
		this.images = images;
	}

	/**
	 * 达人或者机构
	 */
	public Organization getOrganization() {
		return organization;
	}

	/**
	 * 达人或者机构
	 */
	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	/**
	 * 找产品
	 */
	public List<GoodVo> getGoods() {
		return goods;
	}

	/**
	 * 找产品
	 */
	public void setGoods(List<GoodVo> goods) {
		this.goods = goods;
	}

	/**
	 * 喜欢用户
	 */
	public List<UserLoginVo> getLike() {
		return like;
	}

	/**
	 * 喜欢用户
	 */
	public void setLike(List<UserLoginVo> like) {
		this.like = like;
	}

	/**
	 * 内容
	 */
	@Override
	public String getContent() {
		// Overrides the parent accessor to return the body read from the "content" object.
		return content;
	}

	/**
	 * 内容
	 */
	@Override
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 是否喜欢
	 */
	@Override
	public boolean islike() {
		// Reads the inherited islike field, which the constructor may overwrite from the like
		// block.
		return islike;
	}

	/**
	 * 是否喜欢
	 */
	@Override
	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	/**
	 * 是否收藏
	 */
	public boolean is_collected() {
		return is_collected;
	}

	/**
	 * 是否收藏
	 */
	public void setIs_collected(boolean is_collected) {
		this.is_collected = is_collected;
	}

	/**
	 * 谁喜欢
	 * */
	public int getLike_type() {
		return like_type;
	}

	/**
	 * 谁喜欢
	 * */
	public void setLike_type(int like_type) {
		this.like_type = like_type;
	}

	/**
	 * 喜欢 返回 喜欢数量
	 */
	@Override
	public int getLike_count() {
		// Returns the count after the top-level like_count override, which is not necessarily
		// like.count.
		return like_count;
	}

	/**
	 * 喜欢 返回 喜欢数量
	 */
	@Override
	public void setLike_count(int like_count) {
		this.like_count = like_count;
	}

	/**
	 * 在线链接
	 */
	public String getContent_url() {
		return content_url;
	}

	/**
	 * 在线链接
	 */
	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	/**
	 * 分享内容
	 */
	public ShareInfoVo getShare_url() {
		return share_url;
	}

	/**
	 * 分享内容
	 */
	public void setShare_url(ShareInfoVo share_url) {
		this.share_url = share_url;
	}

	/**
	 * 段落
	 */
	public List<Segment> getSegments() {
		return segments;
	}

	/**
	 * 段落
	 */
	public void setSegments(List<Segment> segments) {
		this.segments = segments;
	}

	/**
	 * 不喜欢数量
	 */
	public int getUnlike_count() {
		return unlike_count;
	}

	/**
	 * 不喜欢数量
	 */
	public void setUnlike_count(int unlike_count) {
		this.unlike_count = unlike_count;
	}

}
