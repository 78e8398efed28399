/*
 * A ViewPager adapter that shows one image page for each CarouselVo in the list given at
 * construction. instantiateItem inflates the home_ads_view layout and loads the item's image
 * through AppUtils2, with one placeholder for loading, empty and failed URIs. It then adds the
 * page to the pager and attaches an AdsClickListener bound to that item. destroyItem removes the
 * page, and the inflated layout is the key that isViewFromObject compares. The save and restore
 * hooks are empty, so no page state is kept.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {

	/**
	 * Package-visible so AdsClickListener can read it when opening a link.
	 */
	Context context;
	private List<CarouselVo> carousels;
	private LayoutInflater inflater;

	public AdsPagerAdapter(Context context, List<CarouselVo> carousels) {
		this.context = context;
		this.carousels = carousels;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View arg0) {

	}
	@Override
	public int getCount() {
		// A null list gives zero pages instead of failing.
		return carousels == null ? 0 : carousels.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the page is added to the container explicitly further
		// down.
		View imageLayout = inflater.inflate(R.layout.home_ads_view, container, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ads_view);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		CarouselVo carousel = carousels.get(position);
		DisplayImageOptions options =
				new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_default)
						.showImageForEmptyUri(R.drawable.img_default)
						.showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
						.cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(true)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.build();
		ImageSize imageSize=new ImageSize(512, 294);
		AppUtils2.displayImageWithOptions(carousels.get(position).getImg(), imageView, options);

		((ViewPager) container).addView(imageLayout, 0);

		// Each page gets its own listener holding its CarouselVo, so a click opens that page's
		// item and not one looked up by position later.
		imageView.setOnClickListener(new AdsClickListener(this,carousel));

		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

}
