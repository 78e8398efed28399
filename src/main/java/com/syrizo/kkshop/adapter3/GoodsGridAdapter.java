/*
 * Shows goods two to a row in a list, with a group heading above a row when the left item's name
 * field differs from the previous item's. Row p covers the goods at indexes 2p and 2p+1. getCount
 * derives the row count, and getView binds both cells and hides the right one when it belongs to
 * another group. Cell taps go through small listener classes to the OnGoodsClickListener set on
 * this adapter.
 */
package com.syrizo.kkshop.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.kshop.KKShopGoodsVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class GoodsGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<KKShopGoodsVo> goods;

	public GoodsGridAdapter(Context context, List<KKShopGoodsVo> data) {
		this.goods = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Empties and refills the list object handed to the constructor, so the caller's list changes
	 * too. Neither this method nor addData calls notifyDataSetChanged, so the caller must.
	 */
	public void setData(List<KKShopGoodsVo> data){
		goods.clear();
		goods.addAll(data);
	}
	public void addData(List<KKShopGoodsVo> data){
		goods.addAll(data);
	}
	
	@Override
	public int getCount() {
		// each row shows two goods
		if (goods == null) {
			return 0;
		} else if (goods.size() % 2 == 0) {
			return goods.size() / 2;
		} else if (goods.size() % 2 == 1) {
			// Rounds up: 4 goods give 2 rows, and 5 goods give (5+1)/2 = 3 rows, with the last
			// right cell empty.
			return (goods.size() + 1) / 2;
		} else if (goods != null) {
			return goods.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_kk_shop_list_item,
					null);
			holder = new GoodsViewHolder();
			holder.titleEmptyText = (TextView) convertView.findViewById(R.id.kk_shop_empty_textview);
			holder.leftImage = (RatioImageView) convertView.findViewById(R.id.kshop_item_imageview);
			holder.leftName = (TextView) convertView.findViewById(R.id.kshop_item_name);
			holder.leftMoney = (TextView) convertView.findViewById(R.id.kshop_item_kk_money);
			holder.rightImage = (RatioImageView) convertView.findViewById(R.id.kshop_item_imageview2);
			holder.rightName = (TextView) convertView.findViewById(R.id.kshop_item_name2);
			holder.rightMoney = (TextView) convertView.findViewById(R.id.kshop_item_kk_money2);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.kshop_item_left_linearlayout);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.kshop_item_right_linearlayout);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_linear);
			holder.titleName = (TextView) convertView.findViewById(R.id.title_name);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// Row 0 always shows a heading, using the first item's name.
		if (position == 0) {
			holder.titleEmptyText.setVisibility(View.INVISIBLE);
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.titleName.setText(goods.get(position).getName());
		} else {
			// Later rows show a heading only when the left item's name is non-empty and differs
			// from the last item of the previous row. With names A,A,A,B, row 1 gets no heading
			// because items 2 and 1 are both A.
			if(!TextUtils.isEmpty(goods.get(position*2).getName()) &&
					!goods.get(position*2).getName().equals(goods.get(position*2-1).getName())){
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.titleName.setText(goods.get(position * 2).getName());
			}else{
				holder.titleLayout.setVisibility(View.GONE);
			}
			holder.titleEmptyText.setVisibility(View.GONE);
		}

		if (position * 2 < goods.size()) {
			final KKShopGoodsVo vo = goods.get(position * 2);
			AppUtils2.displayImage2(vo.getImages(), holder.leftImage);
			holder.leftName.setText(vo.getGoods_name());
			holder.leftMoney.setText(vo.getPay_integreal());
			holder.leftLayout.setOnClickListener(new GoodsLeftClickListener(this, vo));
		}
		
		if (position * 2 + 1 < goods.size()) {
			holder.rightLayout.setVisibility(View.VISIBLE);
			// A right item whose group differs from the left item's is made invisible, though its
			// data is still bound below. With names A,A,A,B, row 1 hides item 3 (B).
			if(!goods.get(position*2+1).getName().equals(goods.get(position*2).getName())){
				holder.rightLayout.setVisibility(View.INVISIBLE);
			}else{
				holder.rightLayout.setVisibility(View.VISIBLE);
			}
			final KKShopGoodsVo vo = goods.get(position * 2 + 1);
			AppUtils2.displayImage2(vo.getImages(), holder.rightImage);
			holder.rightName.setText(vo.getGoods_name());
			holder.rightMoney.setText(vo.getPay_integreal());
			holder.rightLayout.setOnClickListener(new GoodsRightClickListener(this, vo));
		} else {
			// An odd-sized list leaves the last row's right cell empty. INVISIBLE rather than GONE
			// keeps its space in the row.
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private class GoodsViewHolder {
		private RatioImageView leftImage;
		private RatioImageView rightImage;
		private TextView leftName;
		private TextView rightName;
		private TextView leftMoney;
		private TextView rightMoney;
		private TextView titleEmptyText;
		private LinearLayout leftLayout;
		private LinearLayout rightLayout;
		private LinearLayout titleLayout;
		private TextView titleName;
	}

	/**
	 * Read by GoodsLeftClickListener and GoodsRightClickListener without a null check, so it must
	 * be set before any cell is tapped.
	 */
	OnGoodsClickListener listener;

	public interface OnGoodsClickListener {

		public void onGoodsClick(KKShopGoodsVo vo);
	}

	public void setOnGoodsClickListener(OnGoodsClickListener listener) {
		this.listener = listener;
	}

}
