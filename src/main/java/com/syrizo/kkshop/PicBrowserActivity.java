/*
 * Full-screen pager over a list of PicVo images passed in the intent, starting at the given
 * position and showing a current/total title. Each page inflates an image layout, loads the
 * picture with a zoomable PhotoViewAttacher and keeps the attacher in the layout's tag so
 * destroyItem can release it. The delete button opens a confirmation dialog, and the confirm
 * button posts a PicVo on the EventBus carrying the current index with the cover flag set. A
 * non-empty "type" extra hides both buttons for view-only browsing, and onPageSelected keeps
 * position in step with the pager so both actions use the page on screen.
 */
package com.syrizo.kkshop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.HackyViewPager;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PicBrowserActivity extends BaseSwipeBackActivity implements
		ViewPager.OnPageChangeListener {
	HackyViewPager viewPager;
	ArrayList<PicVo> picList;
	TextView titleView3;
	Dialog deleteDialog;
	PicPagerAdapter adapter;
	/**
	 * Page layouts get view id ITEM_ID_BASE + position, so destroyItem can find a page by its
	 * index; for example page 2 gets id 109.
	 */
	private final int ITEM_ID_BASE = 107;
	/**
	 * Keys into the HashMap stored as each page layout's tag: TAG_PHOTO_KEY holds the
	 * PhotoViewAttacher, TAG_IMAGE_KEY the ImageView.
	 */
	private final int TAG_PHOTO_KEY = 101;
	private final int TAG_IMAGE_KEY = 102;
	/**
	 * Index of the page on screen; read from the intent at start and updated on every page change,
	 * it is the index the cover action posts.
	 */
	int position;
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_bigpicbrows_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView3 = (TextView) findViewById(R.id.tv_title);
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		initViewPager();
		// The confirmation dialog is built once and reused for every delete tap.
		deleteDialog = new AppDialog(PicBrowserActivity.this, "是否删除此图片",
				new PicDeleteHandler(PicBrowserActivity.this), "", "");
		findViewById(R.id.iv_del).setOnClickListener(this);
		findViewById(R.id.tv_comfirm).setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_del:
			deleteDialog.show();
			break;
		case R.id.tv_comfirm:
			PicVo pic = new PicVo();
			pic.setIndex(position);
			pic.setIscover(true);
			EventBus.getDefault().post(pic);
			ToastUtil.show(PicBrowserActivity.this, "设置封面成功");
			break;
		}
	}

	void initViewPager() {
		// Defaults to the first picture when the caller passes no position.
		position = getIntent().getIntExtra("position", 0);
		String bigPic = getIntent().getStringExtra("type");
		if(!TextUtils.isEmpty(bigPic)){
			findViewById(R.id.iv_del).setVisibility(View.GONE);
			findViewById(R.id.tv_comfirm).setVisibility(View.GONE);
		}else{
			findViewById(R.id.iv_del).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_comfirm).setVisibility(View.VISIBLE);
		}
		picList = (ArrayList<PicVo>) getIntent().getSerializableExtra("");
		if (picList.size() > 0) {
		}
		adapter = new PicPagerAdapter(picList);
		viewPager.setAdapter(adapter);
		// Jumping without animation makes the first page shown the requested one instead of
		// scrolling there from page 0.
		viewPager.setCurrentItem(position, false);
		viewPager.setOnPageChangeListener(this);
		// The title is 1-based: the third of five pictures shows 3/5.
		titleView3.setText((viewPager.getCurrentItem() + 1) + "/"
				+ picList.size());
	}

	class PicPagerAdapter extends PagerAdapter {
		final PicBrowserActivity activity = PicBrowserActivity.this;
		ArrayList<PicVo> picList;
		/**
		 * Holds only the most recently instantiated page's image view, since the pager also
		 * creates neighbouring pages ahead of time.
		 */
		private ImageView imageView;
		private DisplayImageOptions displayOptions;

		public PicPagerAdapter(ArrayList<PicVo> picList) {
			super();
			this.picList = picList;
			// Images are cached in memory and on disc and decoded as RGB_565, which uses two bytes
			// per pixel instead of four.
			this.displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return picList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are identified by their root layout, which instantiateItem returns as the key
			// object.
			return view.equals(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Finds the page by the id assigned in instantiateItem and releases its attacher
			// before the view is removed.
			View v = container.findViewById(ITEM_ID_BASE + position);
			if (v != null) {
				Object tag = v.getTag();
				// A view without the HashMap tag is still removed, only without the attacher
				// cleanup.
				if (tag != null && tag instanceof HashMap) {
					Object photoView = ((HashMap) tag).get(TAG_PHOTO_KEY);
					if (photoView != null && photoView instanceof PhotoViewAttacher) {
						((PhotoViewAttacher) photoView).cleanup();
					}
				}
			}
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String pic = TextUtils.isEmpty(picList.get(position).getImage()) ? "file://"
					+ picList.get(position).getFile().getPath()
					: picList.get(position).getImage();
			final View imgLayout = LayoutInflater.from(PicBrowserActivity.this)
					.inflate(R.layout.news_pic_item_layout, null, false);
			final ProgressBar progressBar = (ProgressBar) imgLayout
					.findViewById(R.id.pb_image_load);
			imageView = (ImageView) imgLayout.findViewById(R.id.img_pic);
			progressBar.setVisibility(View.VISIBLE);
			// The progress bar is tagged with the page index and then set as the image view's tag,
			// linking each image to its own bar.
			progressBar.setTag(position);
			imageView.setTag(progressBar);
			final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
			AppUtils2.displayImageWithOptionsAndListener(pic, imageView,
					displayOptions, new ProgressHidingImageListener(this, attacher));
			attacher.setOnViewTapListener(new PhotoTapExitListener(this));
			container.addView(imgLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The id and the tag set here are exactly what destroyItem reads to find and release
			// this page.
			imgLayout.setId(ITEM_ID_BASE + position);
			HashMap<Integer, Object> storeMap = new HashMap<Integer, Object>();
			storeMap.put(TAG_PHOTO_KEY, attacher);
			storeMap.put(TAG_IMAGE_KEY, imageView);
			imgLayout.setTag(storeMap);
			return imgLayout;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int page) {
		this.position = page;
		titleView3.setText((viewPager.getCurrentItem() + 1) + "/"
				+ picList.size());
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
