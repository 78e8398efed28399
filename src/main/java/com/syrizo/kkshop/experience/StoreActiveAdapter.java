/*
 * Lays out carousel items as one large header row followed by rows of two small images, using two
 * view types on top of ViewTypeBaseAdapter. getCount turns the item count into a row count,
 * getItemViewType and getLayoutResId pick the header or row layout, and createViewHolder makes the
 * matching holder, whose bindView maps the row position back to item indices. Every image load
 * shares one CarouselImageRetryListener, and the "load" tag set before each load lets it retry a
 * failed image once. Clicks go through the three click-listener classes, which open the item's
 * link.
 */
package com.syrizo.kkshop.experience;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.base.BaseViewHolder;
import com.syrizo.kkshop.adapter.base.ViewTypeBaseAdapter;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class StoreActiveAdapter extends ViewTypeBaseAdapter<CarouselVo> {

	/**
	 * One instance serves every image; the retry state lives in each view's tag, not in the
	 * listener.
	 */
	private CarouselImageRetryListener imageRetryListener = new CarouselImageRetryListener();
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {// ListView Item 显示首个item为特殊Item，后面为普通Item
		return 0 == position ? 0 : 1;
	}

	public StoreActiveAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutResId(int viewType) {
		switch (viewType) {
		case 0:
			return R.layout.experence_store_big_item;
		default:
			return R.layout.experence_store_simple_item;
		}
	}

	@Override
	public int getCount() {
		int count = 0;

		// list的容量为轮播个数加上2个单列文章个数的和的一半,向上取整
		if (items != null) {
			// The header takes item 0 and each later row takes two items. With n=5 this branch
			// gives 4/2+1=3 rows; n=4 falls to the next branch with 5/2+1=3 rows. With n=0 the
			// remainder is -1 in Java, so the last branch returns 0.
			if ((this.items.size() - 1) % 2 == 0)
				count = (this.items.size() - 1) / 2 + 1;// 一张大图2张小图
			else if ((this.items.size() - 1) % 2 == 1)
				count = (this.items.size() + 1) / 2 + 1;

			else if (items != null)
				count = items.size();

		}

		return count;
	}

	/**
	 * Empties the items and notifies at once, so the list immediately shows no rows.
	 */
	public void clearCarousel() {
		this.items.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public BaseViewHolder createViewHolder(View convertView, int viewType) {
		BaseViewHolder holder = null;

		switch (viewType) {
		case 0:
			holder = new HeaderViewHolder(convertView);
			break;
		case 1:
			holder = new RowViewHolder(convertView);
			break;
		}
		// getItemViewType only produces 0 and 1, so the null result is not reached.
		return holder;
	}

	class HeaderViewHolder extends BaseViewHolder {
		public HeaderViewHolder(View view) {
			super(view);
		}

		StoreActiveAdapter outer() {
			return StoreActiveAdapter.this;
		}

		RatioImageView headerImage;
		TextView titleView;

		@Override
		public void bindView(int position, final View view) {
			headerImage = (RatioImageView) view.findViewById(R.id.store_index_headerview_imageview);
			titleView = (TextView) view.findViewById(R.id.store_index_headerview_title);
			CarouselVo carousel = getItem(position);// 位置为0时候

			// Marks the view so that the retry listener may reload it once if this load fails.
			headerImage.setTag("load");
			AppUtils2.displayImageWithListener(carousel.getImg(), headerImage, imageRetryListener);
			titleView.setText(carousel.getTitle());
			headerImage.setOnClickListener(new HeaderClickListener(this, carousel));

		}
	}

	class RowViewHolder extends BaseViewHolder {

		public RowViewHolder(View view) {
			super(view);
		}

		StoreActiveAdapter outer() {
			return StoreActiveAdapter.this;
		}

		RatioImageView leftImage;
		RatioImageView rightImage;

		@Override
		public void bindView(int position, final View view) {
			//左边imageview的position为 2*p-1
			//右边imageview的position为 2*p
			leftImage = (RatioImageView) view.findViewById(R.id.store_item_imageview01);
			rightImage = (RatioImageView) view.findViewById(R.id.store_item_imageview02);

			// For example, with 4 items, row 2 shows item 3 on the left; index 4 is out of range,
			// so the right image is hidden.
			final CarouselVo leftCarousel = items.get(2*position-1);

			leftImage.setTag("load");
			AppUtils2.displayImageWithListener(leftCarousel.getImg(), leftImage, imageRetryListener);
			leftImage.setOnClickListener(new LeftImageClickListener(this, leftCarousel));

			if (2 * position < items.size()) {// 右边还有图片时显示

				CarouselVo rightCarousel = items.get(2*position);

				rightImage.setVisibility(View.VISIBLE);
				rightImage.setTag("load");
				AppUtils2.displayImageWithListener(rightCarousel.getImg(), rightImage, imageRetryListener);
				rightImage.setOnClickListener(new RightImageClickListener(this, rightCarousel));

			}else {
				// INVISIBLE rather than GONE keeps the right image's space in the layout.
				rightImage.setVisibility(View.INVISIBLE);
			}


		}
	
	}

	static class CarouselImageRetryListener implements ImageLoadingListener {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			try {
				String flag = (String) view.getTag();
				// Only a view still tagged "load" retries. The tag becomes "failed" first, and the
				// retry goes through ImageLoader without this listener, so each bind leads to at
				// most one retry.
				if (!TextUtils.isEmpty(flag) && flag.contains("load")) {// 加载失败时重试一次
					view.setTag("failed");
					ImageLoader.getInstance().displayImage(imageUri, (ImageView) view);
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
