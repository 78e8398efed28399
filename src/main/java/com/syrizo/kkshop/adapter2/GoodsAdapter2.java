/*
 * A RecyclerView adapter for a row of goods cards, each a third of the screen width less 10dp,
 * with a second frame shown only after the last card. The constructor writes the static context
 * and screenWidth that the holder constructor and the click listeners read, so a later constructor
 * call replaces them for every instance. Binding picks the left price in this order: an active
 * promotion price, then the shop or market price for guests, then the logged-in user's group
 * price. The line price on the right is struck through.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter2 extends RecyclerView.Adapter {
	public static Context context;
	public static int screenWidth;
	/**
	 * The constructor keeps the caller's list by reference, not a copy, so GoodsClickListener sees
	 * the caller's current list when clicked.
	 */
	List<CarouselVo> items = new ArrayList<CarouselVo>();
	/**
	 * Opened by FeaturedClickListener, which is attached to the emptyView of every card.
	 */
	CarouselVo featured;
	private int counter = 0;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((GoodsViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public GoodsAdapter2(Context context, int screenWidth,List<CarouselVo> items, CarouselVo featured) {
		this.screenWidth = screenWidth;
		this.context = context;
		this.items = items;
		this.featured = featured;
	}

	public static class GoodsViewHolder extends RecyclerView.ViewHolder {

		public ImageView  emptyView;
		public ImageView image;
		public TextView priceLeft;
		public TextView name;
		public TextView priceRight;
		public RelativeLayout frame;
		public RelativeLayout secondFrame;

		public GoodsViewHolder(View itemView) {
			super(itemView);

			emptyView = (ImageView ) itemView.findViewById(R.id.index_recycleview_item_emptyview2);
			image = (ImageView) itemView.findViewById(R.id.index_crzay_imageview);
			priceLeft = (TextView) itemView.findViewById(R.id.index_crazy_textview_price_left);
			name = (TextView) itemView.findViewById(R.id.index_crazy_textview_name);
			priceRight = (TextView) itemView.findViewById(R.id.index_crazy_textview_price_right);
			frame = (RelativeLayout) itemView.findViewById(R.id.index_crzay_framelayout);
			secondFrame = (RelativeLayout) itemView.findViewById(R.id.index_crzay_framelayout1);
			
			// Both frames get the same width: screenWidth minus 10dp in pixels, divided by 3 with
			// integer division. The casts require both frames to sit inside a LinearLayout.
			LinearLayout.LayoutParams layoutParamstmp =
					(LinearLayout.LayoutParams) frame.getLayoutParams();
			layoutParamstmp.width=(screenWidth - AppUtils2.dpToPx(context, 10.0F))/3;
			frame.setLayoutParams(layoutParamstmp);
			
			LinearLayout.LayoutParams layoutParamstmp1 =
					(LinearLayout.LayoutParams) secondFrame.getLayoutParams();
			layoutParamstmp1.width=(screenWidth - AppUtils2.dpToPx(context, 10.0F))/3;
			secondFrame.setLayoutParams(layoutParamstmp1);
		}
	}

	public GoodsViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View v = View.inflate(parent.getContext(), R.layout.index_recycle_view_item03, null);
		return new GoodsViewHolder(v);
	}

	public void bindItem(GoodsViewHolder holder, int position) {

		// Only the final card shows the second frame, so it appears once, after the last item.
		if (position == items.size() - 1) {
				 holder.secondFrame.setVisibility(View.VISIBLE);
		} else {
			holder.secondFrame.setVisibility(View.GONE);
		}

		holder.emptyView.setOnClickListener(new FeaturedClickListener(this));
		
		holder.frame.setOnClickListener(new GoodsClickListener(this, position));

		CarouselVo vo = items.get(position);

		AppUtils2.displayImage2(vo.getImage(), holder.image);

		holder.name.setText(vo.getGoods_name());
		if (!TextUtils.isEmpty(vo.getLine_price())) {
			holder.priceRight.setText("￥" + vo.getLine_price());
			// ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags intact.
			holder.priceRight.getPaint().setFlags(
					holder.priceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.priceRight.setText("");
		}

		// getActive() and its getIs_active() must both be non-null, or this throws. "1" marks an
		// active promotion, whose price takes precedence over every other price.
		if (vo.getActive().getIs_active().equals("1")) {
			// An empty active price clears priceLeft.
			if (!TextUtils.isEmpty(vo.getActive().getPrice())) {
				holder.priceLeft.setText("￥" + vo.getActive().getPrice());
			} else {
				holder.priceLeft.setText("");
			}
		} else {
			// A guest, or a user without a group id, sees the shop price, and the market price
			// when the shop price is empty. For example, shop "" and market "99" give "￥99".
			if (KKshopApplication.getAppInstance().getUserLoginVo() == null
					|| TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo()
							.getGroup_id())) {
				if (!TextUtils.isEmpty(vo.getShop_price())) {
					holder.priceLeft.setText("￥" + vo.getShop_price());
				} else {
					holder.priceLeft.setText("￥" + vo.getMarket_price());
				}

			} else {
				// price for the logged-in user's group
				List<GroupPriceVo> groupPriceVoList = vo.getGroupPriceVoList();
				// The first entry matching the user's group id wins. With no match, or an empty
				// list, priceLeft is cleared.
				holder.priceLeft.setText("");
				if (groupPriceVoList != null && groupPriceVoList.size() > 0) {
					for (int i = 0; i < groupPriceVoList.size(); i++) {
						GroupPriceVo groupPriceVo = groupPriceVoList.get(i);
						// equals is called on each entry's group id, so no entry may have a null
						// group id.
						if (groupPriceVo.getGroup_id().equals(
								KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())) {
							holder.priceLeft.setText("￥" + groupPriceVo.getPrice());
							break;
						}
					}
				}
			}
		}

	}

	@Override
	public int getItemCount() {
		// A null or empty list both give zero rows.
		return items == null || items.size() == 0 ? 0 : items.size();
	}
}
