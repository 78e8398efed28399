/*
 * Presents a flat list of goods as a two-column grid, where adapter row r shows goods at indices
 * 2r and 2r+1. getView binds both cells from a cached ViewHolder, choosing the image, badges,
 * sold-out overlay and price. It then attaches a LeftItemClickListener or RightItemClickListener,
 * which either opens the detail screen or toggles selection, depending on mode. Selection lives in
 * selectedPositions (flat goods indices, not row numbers), selectedPosition and allSelected, and
 * the click listeners write these directly before asking for a redraw. Check marks only show while
 * editMode is on, and leaving edit mode clears the selection on the next bind.
 */
package com.syrizo.kkshop.goods.grid;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {
	/**
	 * Flat goods list. The constructors that take a list keep the caller's list object, so
	 * appendGoods, addGoods and replaceGoods change that same list.
	 */
	private List<GoodListVo> goods = new ArrayList<GoodListVo>();
	Context context;
	/**
	 * With 0, taps open the goods detail screen. LeftItemClickListener toggles selection only for
	 * 1, while RightItemClickListener toggles for any value other than 0.
	 */
	int mode = 0;
	/**
	 * With 0, the click listeners send getGoods_id as the "good_id" extra; any other value,
	 * including the default -1, sends getId.
	 */
	int goodsIdMode = -1;
	private boolean editMode;
	/**
	 * When non-null, images load through displayImageWithOptions with these options; otherwise
	 * displayImage2 is used.
	 */
	private DisplayImageOptions imageOptions;
	private List<String> labels = new ArrayList<String>();
	private LayoutInflater inflater;
	/**
	 * Set by setAllSelected and reset to false by every selection click. While true, every checked
	 * icon animates each time it is bound.
	 */
	boolean allSelected;
	/**
	 * Flat index of the most recently tapped goods. When allSelected is false, only this item's
	 * check icon animates.
	 */
	int selectedPosition = -1;
	/**
	 * Flat indices of checked goods: row*2 for a left cell, row*2+1 for a right cell.
	 */
	List<Integer> selectedPositions = new ArrayList<Integer>();
	/**
	 * Holds the views of one row layout, one left cell and one right cell, so a recycled row skips
	 * the findViewById lookups.
	 */
	private static class ViewHolder {
		ImageView leftImage;// 左边的图片
		ImageView leftSoldOutImage;// 左边图片售罄的黑字
		ImageView leftEditIcon;
		ImageView leftCheckIcon;
		TextView leftName;
		TextView leftPrice;
		ImageView leftTaxIcon;
		ImageView leftOverseaIcon;
		ImageView leftActionIcon;
		ImageView leftFreeShipIcon;
		RelativeLayout leftSoldOutLayout;
		RelativeLayout rightSoldOutLayout;

		ImageView rightImage;// 右边的图片
		ImageView rightSoldOutImage;// 右边图片售罄的黑字
		ImageView rightEditIcon;
		ImageView rightCheckIcon;
		TextView rightName;
		TextView rightPrice;
		FrameLayout leftFrame;
		FrameLayout rightFrame;
		ImageView rightTaxIcon;
		ImageView rightOverseaIcon;
		ImageView rightActionIcon;
		ImageView rightFreeShipIcon;
	}

	/**
	 * Keeps goods as the initial empty list, so items must come later through addGoods,
	 * appendGoods or replaceGoods.
	 */
	public GoodsGridAdapter(Context context, int mode) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.mode = mode;

	}
	
	public GoodsGridAdapter(Context context, List<GoodListVo> goodsList,
			int mode) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.goods = goodsList;
		this.mode = mode;

	}
	
	public GoodsGridAdapter(Context context, List<GoodListVo> goodsList,
			int mode,int goodsIdMode) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.goods = goodsList;
		this.mode = mode;
		this.goodsIdMode = goodsIdMode;

	}

	/**
	 * Adopts the given list when goods is null, otherwise appends to the existing one. No redraw
	 * is requested, so the caller must call notifyDataSetChanged.
	 */
	public void addGoods(List<GoodListVo> goodsList) {
		if (this.goods == null) {
			this.goods = goodsList;
		} else {
			this.goods.addAll(goodsList);
		}
	}

	public List getGoods() {
		return this.goods;
	}

	public List<GoodListVo> getGoodsList() {
		return goods;
	}

	@Override
	public int getCount() {
		// Row count is ceil(size/2). For example, 5 goods give (5+1)/2 = 3 rows, the last with an
		// empty right cell, and 4 goods give 2 rows. A null list gives 0.
		int count = 0;
		if (goods != null) {
			// 传进来的goods是偶数，count直接是goods/2
			if (goods.size() % 2 == 0) {
				count = goods.size() / 2;
			} else if (goods.size() % 2 == 1) {
				// 否则加1
				count = (goods.size() + 1) / 2;
			} else if (goods != null)
				count = goods.size();
		}
		return count;
	}

	/**
	 * Unlike addGoods, null data is ignored, and goods must already be non-null.
	 */
	public void appendGoods(List<GoodListVo> data) {
		if (data != null) {
			goods.addAll(data);
		}
	}

	/**
	 * Clears before copying. When the adapter was built with a caller's list, that list is emptied
	 * as well.
	 */
	public void replaceGoods(List<GoodListVo> data) {
		goods.clear();
		if (data != null) {
			goods.addAll(data);
		}
	}

	@Override
	public Object getItem(int position) {
		// Treats position as a flat goods index, whereas getView treats it as a row. Row 1's left
		// item is goods.get(2), not getItem(1).
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates and looks up every cell view only when nothing is recycled, storing the holder
		// in the tag; reused views read it back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_goods_adapter_item,
					null);
			viewHolder.leftImage = (ImageView) convertView
					.findViewById(R.id.common_goods_item_imageview);
			viewHolder.leftSoldOutImage = (ImageView) convertView
					.findViewById(R.id.common_black_goods_item_imageview);
			viewHolder.leftName = (TextView) convertView
					.findViewById(R.id.common_goods_item_name);
			viewHolder.leftPrice = (TextView) convertView
					.findViewById(R.id.common_goods_item_price);
			viewHolder.leftEditIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_delete_icon1);
			viewHolder.leftTaxIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_type_tax);
			viewHolder.leftOverseaIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_type_oversea);
			viewHolder.leftFrame = (FrameLayout) convertView
					.findViewById(R.id.goods_item_left_framelayout);
			viewHolder.leftActionIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_action);
			viewHolder.leftFreeShipIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_free_ship);
			viewHolder.rightSoldOutLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_right_img);
			viewHolder.leftSoldOutLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_left_img);
			viewHolder.rightImage = (ImageView) convertView
					.findViewById(R.id.common_goods_item_imageview2);
			viewHolder.rightSoldOutImage = (ImageView) convertView
					.findViewById(R.id.common_black_goods_item_imageview2);
			viewHolder.rightName = (TextView) convertView
					.findViewById(R.id.common_goods_item_name2);
			viewHolder.rightPrice = (TextView) convertView
					.findViewById(R.id.common_goods_item_price2);
			viewHolder.rightEditIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_delete_icon2);
			viewHolder.rightFrame = (FrameLayout) convertView
					.findViewById(R.id.goods_item_right_framelayout);
			viewHolder.rightTaxIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_type_tax2);
			viewHolder.rightOverseaIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_type_oversea2);
			viewHolder.rightActionIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_action2);
			viewHolder.rightFreeShipIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_free_ship2);
			viewHolder.leftCheckIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_delete_icon3);
			viewHolder.rightCheckIcon = (ImageView) convertView
					.findViewById(R.id.common_goods_item_delete_icon4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// INVISIBLE rather than GONE keeps the delete icons' layout space when edit mode is off.
		if (editMode) {
			viewHolder.leftEditIcon.setVisibility(View.VISIBLE);
			viewHolder.rightEditIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.leftEditIcon.setVisibility(View.INVISIBLE);
			viewHolder.rightEditIcon.setVisibility(View.INVISIBLE);
		}

		// For any row below getCount, 2*row is below size, so the left cell is always filled.
		if (position * 2 < goods.size()) {
			GoodListVo goodsLeft = goods.get(position * 2);
			if (imageOptions != null) {// 带占位图的
				AppUtils2.displayImageWithOptions(goodsLeft.getImage(),
						viewHolder.leftImage, imageOptions);
			} else {
				AppUtils2.displayImage2(goodsLeft.getImage(),
						viewHolder.leftImage);
			}
			/**
			 * 标记为促销商品的，显示促销标志，否则隐藏
			 */
			if (TextUtils.isEmpty(goodsLeft.getIs_action())
					|| goodsLeft.getIs_action().equals("0")) {
				viewHolder.leftActionIcon.setVisibility(View.GONE);
			} else {
				viewHolder.leftActionIcon.setVisibility(View.VISIBLE);
			}
			/**
			 * 标记为包邮的，显示包邮标志，否则隐藏
			 */
			if (TextUtils.isEmpty(goodsLeft.getIs_free())
					|| goodsLeft.getIs_free().equals("0")) {
				viewHolder.leftFreeShipIcon.setVisibility(View.GONE);
			} else {
				viewHolder.leftFreeShipIcon.setVisibility(View.VISIBLE);
			}
			
			// Shows the sold-out overlay only when store_num parses to exactly 0. A non-numeric
			// value makes Integer.parseInt throw NumberFormatException.
			if(goodsLeft.getStore_num()!=null &&
					!TextUtils.isEmpty(goodsLeft.getStore_num())&&
					Integer.parseInt(goodsLeft.getStore_num()) == 0){
				viewHolder.leftSoldOutLayout.setVisibility(View.VISIBLE);
			}else{
				viewHolder.leftSoldOutLayout.setVisibility(View.INVISIBLE);
			}

			viewHolder.leftName.setText(goodsLeft.getName());
			// Price priority: a non-empty activity price first, then the group price list for a
			// logged-in user whose group id is "1", otherwise the shop price.
			if (!TextUtils.isEmpty(goodsLeft.getActiviprice())) {
				viewHolder.leftPrice.setText(goodsLeft.getActiviprice());
			} else if(TextUtils.isEmpty(goodsLeft.getActiviprice())&&KKshopApplication.getAppInstance().getUserLoginVo()!=null && 
                    !TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())
					&& KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id().equals("1") ) {
				List<GroupPriceVo> grouprice = goodsLeft.getPriceList();
				if(grouprice!=null&&grouprice.size()>0){
					// Shop price unless an entry has id "1". If several do, the last one wins.
					viewHolder.leftPrice.setText(goodsLeft.getShop_price());
					for (int k = 0; k < grouprice.size(); k++) {
						GroupPriceVo groupPriceVo = grouprice.get(k);
						if (groupPriceVo.getId().equals("1")) {
							viewHolder.leftPrice.setText(groupPriceVo.getPrice());
						}
					}
				}else {
					viewHolder.leftPrice.setText(goodsLeft.getShop_price());
				}
			}else {
				viewHolder.leftPrice.setText(goodsLeft.getShop_price());
			}
			// Type "1" shows the tax badge, "2" the overseas badge, and "0" neither. Any other
			// value leaves the badges as the recycled view had them.
			if (goodsLeft.getType().equals("0")) {
				viewHolder.leftTaxIcon.setVisibility(View.GONE);
				viewHolder.leftOverseaIcon.setVisibility(View.GONE);
			}
			if (goodsLeft.getType().equals("1")) {
				viewHolder.leftTaxIcon.setVisibility(View.VISIBLE);
				viewHolder.leftOverseaIcon.setVisibility(View.GONE);
			}
			if (goodsLeft.getType().equals("2")) {
				viewHolder.leftTaxIcon.setVisibility(View.GONE);
				viewHolder.leftOverseaIcon.setVisibility(View.VISIBLE);
			}
			// Passes the row position; the listener derives the flat index itself as position*2.
			viewHolder.leftFrame
					.setOnClickListener(new LeftItemClickListener(this,goodsLeft, position));
		}
		// The right cell exists only when 2*row+1 < size. With 5 goods, row 2 would need index 5,
		// so its right frame is hidden instead.
		if (position * 2 + 1 < goods.size()) {
			viewHolder.rightFrame.setVisibility(View.VISIBLE);
			GoodListVo goodsRight = goods.get(position * 2 + 1);
			if (imageOptions != null) {// 带占位图的
				AppUtils2.displayImageWithOptions(goodsRight.getImage(),
						viewHolder.rightImage, imageOptions);
			} else {
				AppUtils2.displayImage2(goodsRight.getImage(),
						viewHolder.rightImage);
			}
			if (TextUtils.isEmpty(goodsRight.getIs_action())
					|| goodsRight.getIs_action().equals("0")) {
				viewHolder.rightActionIcon.setVisibility(View.GONE);
			} else {
				viewHolder.rightActionIcon.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(goodsRight.getIs_free())
					|| goodsRight.getIs_free().equals("0")) {
				viewHolder.rightFreeShipIcon.setVisibility(View.GONE);
			} else {
				viewHolder.rightFreeShipIcon.setVisibility(View.VISIBLE);
			}
			if(goodsRight.getStore_num()!=null &&
					!TextUtils.isEmpty(goodsRight.getStore_num())&&
					Integer.parseInt(goodsRight.getStore_num()) == 0){
				viewHolder.rightSoldOutLayout.setVisibility(View.VISIBLE);
			}else{
				viewHolder.rightSoldOutLayout.setVisibility(View.INVISIBLE);
			}
			viewHolder.rightName.setText(goodsRight.getName());
			// Uses the same price priority as the left cell.
			if (!TextUtils.isEmpty(goodsRight.getActiviprice())) {
				viewHolder.rightPrice.setText(goodsRight.getActiviprice());
			} else if (KKshopApplication.getAppInstance().getUserLoginVo()!=null&&
                    !TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())
					&&KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id().equals("1")) {
				if(TextUtils.isEmpty(goodsRight.getActiviprice())){
					List<GroupPriceVo> grouprice = goodsRight.getPriceList();
					if(grouprice!=null&&grouprice.size()>0){
						viewHolder.rightPrice.setText(goodsRight.getShop_price());
						for (int k = 0; k < grouprice.size(); k++) {
							GroupPriceVo groupPriceVo = grouprice.get(k);
							if (groupPriceVo.getId().equals("1")) {
								viewHolder.rightPrice.setText(groupPriceVo.getPrice());
							}
						}
					}else {
						viewHolder.rightPrice.setText(goodsRight.getShop_price());
					}

				}
			}else {
				viewHolder.rightPrice.setText(goodsRight.getShop_price());
			}
			// Same type-to-badge mapping as the left cell.
			if (goodsRight.getType().equals("0")) {
				viewHolder.rightTaxIcon.setVisibility(View.GONE);
				viewHolder.rightOverseaIcon.setVisibility(View.GONE);
			}
			if (goodsRight.getType().equals("1")) {
				viewHolder.rightTaxIcon.setVisibility(View.VISIBLE);
				viewHolder.rightOverseaIcon.setVisibility(View.GONE);
			}
			if (goodsRight.getType().equals("2")) {
				viewHolder.rightTaxIcon.setVisibility(View.GONE);
				viewHolder.rightOverseaIcon.setVisibility(View.VISIBLE);
			}
			viewHolder.rightFrame
					.setOnClickListener(new RightItemClickListener(this, goodsRight, position));
		} else {
			viewHolder.rightFrame.setVisibility(View.INVISIBLE);
		}
		// The icon appears when this flat index is selected. It pulses for every checked item
		// while allSelected is true, otherwise only for the item just tapped.
		if (selectedPositions != null && selectedPositions.contains(position * 2)) {
			viewHolder.leftCheckIcon.setVisibility(View.VISIBLE);
			if (allSelected) {
				//加动画效果
				animateView(viewHolder.leftCheckIcon);
			}else{
				if(selectedPosition == position * 2){
					//加动画效果
					animateView(viewHolder.leftCheckIcon);
				}
			}
		} else {
			viewHolder.leftCheckIcon.setVisibility(View.GONE);
		}
		if (selectedPositions != null && selectedPositions.contains(position * 2 + 1)) {
			viewHolder.rightCheckIcon.setVisibility(View.VISIBLE);
			if (allSelected) {
				//加动画效果
				animateView(viewHolder.rightCheckIcon);
			}else{
				if(selectedPosition == position * 2 + 1){
					//加动画效果
					animateView(viewHolder.rightCheckIcon);
				}
			}
		} else {
			viewHolder.rightCheckIcon.setVisibility(View.GONE);
		}
		// Outside edit mode, the selection is emptied and the icons hidden, overriding the
		// branches above. The redraw is only requested while the list is non-empty, so it does not
		// repeat once cleared.
		if(!editMode){
			if (selectedPositions != null && !selectedPositions.isEmpty()){
				selectedPositions.removeAll(selectedPositions);
				notifyDataSetChanged();
			}
			viewHolder.leftCheckIcon.setVisibility(View.INVISIBLE);
			viewHolder.rightCheckIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 *设置当前页选中内容
	 * 
	 */
	public void setSelectedPositions(List<Integer> selectedPositions) {
		if(selectedPositions==null){
			this.selectedPositions = new ArrayList<Integer>();
		}else{
			this.selectedPositions = selectedPositions;
		}
	}
	/**
	 * Runs a float animation from 1 to 1.2 over 250 ms. ScaleUpdateListener copies each value into
	 * scaleX and scaleY, so the icon grows by 20%, and ScaleResetListener sets the scale back to
	 * 1.0 when it ends.
	 */
	private void animateView(View view ) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "alpha", 1f, 1.2f).setDuration(250);
        scaleX.start();
        scaleX.addUpdateListener(new ScaleUpdateListener(this, view));
        scaleX.addListener(new ScaleResetListener(this, view));
    }

	/**
	 * The redraw applies the icon visibility. Turning edit mode off also clears selectedPositions
	 * during the next getView.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	/**
	 * True adds each flat index from 0 to size-1 to the existing list; false empties it. Both
	 * request a redraw.
	 */
	public void setAllSelected(boolean selected){
		allSelected = selected;
		if(allSelected){
			for (int i = 0; i < goods.size(); i++) {
				selectedPositions.add(i);
			}
		}else {
			selectedPositions.removeAll(selectedPositions);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only affects later clicks. getView never reads mode, so no redraw is needed.
	 */
	public void setMode(int mode){
		this.mode = mode;
	}

	/**
	 * Called by the click listeners in selection mode with the flat index. It is invoked without a
	 * null check, so it must be set before any selection tap.
	 */
	public OnGoodSelectListener listener;

	public void setOnGoodSelectListener(OnGoodSelectListener listener) {
		this.listener = listener;
	}

	public interface OnGoodSelectListener {
		void onGoodSelected(GoodListVo goods, int position);
	}
}
