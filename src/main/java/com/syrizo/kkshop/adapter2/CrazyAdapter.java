/*
 * A RecyclerView adapter that lists IndexCrazyItemVo products as cards, each sized to a third of
 * the screen width less 10dp. The static context and screenWidth must be set before any holder is
 * created, because the holder constructor reads both. The entry listener also starts its activity
 * through that static context. setItems copies the data into the adapter's own list. Each bind
 * fills in the image, name, price and discount and either reserves or collapses a spacer after the
 * card.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.IndexCrazyItemVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class CrazyAdapter extends RecyclerView.Adapter {
	/**
	 * Static so that the static holder class and CrazyEntryClickListener can reach it without an
	 * adapter reference. It holds whichever context was assigned last.
	 */
	public static Context context;
	private List<IndexCrazyItemVo> items = new ArrayList<IndexCrazyItemVo>();
	private int bindCount;
	/**
	 * Must be set before the first holder is created, since the CrazyViewHolder constructor
	 * computes card widths from it.
	 */
	public static int screenWidth;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((CrazyViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public static class CrazyViewHolder extends RecyclerView.ViewHolder {

		public View emptyView;
		public TextView discount;
		public SelectableRoundedImageView image;
		public TextView name;
		public TextView price;
		public LinearLayout frame;

		public CrazyViewHolder(View itemView) {
			super(itemView);
			emptyView = itemView.findViewById(R.id.index_recycleview_item_emptyview2);
			image = (SelectableRoundedImageView) itemView.findViewById(R.id.index_crzay_imageview);
			discount = (TextView) itemView.findViewById(R.id.index_crazy_discount);
			name = (TextView) itemView.findViewById(R.id.index_crazy_textview_name);
			price = (TextView) itemView.findViewById(R.id.index_crazy_textview_price);
			frame = (LinearLayout) itemView.findViewById(R.id.index_crzay_framelayout);

			// three items per screen width
			LinearLayout.LayoutParams layoutParamstmp =
					(LinearLayout.LayoutParams) frame.getLayoutParams();
			// Integer division drops any remainder. For example, with screenWidth 1080 and 10dp
			// converting to 30 px, each card is (1080 - 30) / 3 = 350 px wide. The cast requires
			// the frame to sit inside a LinearLayout.
			layoutParamstmp.width = (screenWidth - AppUtils2.dpToPx(context, 10.0F)) / 3;
			frame.setLayoutParams(layoutParamstmp);
		}
	}

	public void setItems(List<IndexCrazyItemVo> data) {
		// Clearing and copying means later changes to the caller's list do not reach the adapter.
		// A null argument throws at addAll.
		items.clear();
		items.addAll(data);
	}

	public CrazyViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View v = View.inflate(parent.getContext(), R.layout.index_recycle_view_item, null);
		return new CrazyViewHolder(v);
	}

	public void bindItem(CrazyViewHolder holder, int position) {
		bindCount++;
		if (bindCount == 0) {

		}

		// Only the last card keeps the spacer's space (INVISIBLE), and every other card collapses
		// it (GONE), so extra room appears once, after the final card.
		if (position == items.size() - 1) {
			Log.i("position", "position:" + position);
			holder.emptyView.setVisibility(View.INVISIBLE);
		} else {
			Log.i("position", "position:" + position);
			holder.emptyView.setVisibility(View.GONE);
		}

		// Every card opens the same CrazyIndexActivity, whatever its position.
		holder.frame.setOnClickListener(new CrazyEntryClickListener(this));

		IndexCrazyItemVo vo = items.get(position);

		AppUtils2.displayImage2(vo.getImage(), holder.image);

		holder.name.setText(vo.getGoods_name());
		// An empty or null sale price hides the price view instead of showing a bare currency
		// sign.
		if (!TextUtils.isEmpty(vo.getSales_price())) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText("¥" + vo.getSales_price());
		} else {
			holder.price.setVisibility(View.GONE);
		}
		holder.discount.setText(vo.getDiscount() + "折");
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

}
