/*
 * Binds the goods of the first cart in its list to the rows of an order-confirmation list, one row
 * per good, showing the image, name, formatted sale price and quantity. The supplier's title bar
 * appears only above the first row, so the list reads as one shop's order. Rows reuse inflated
 * views through a holder kept in the view's tag.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderGoodAdapter extends BaseAdapter {
	public ConfirmOrderGoodAdapter(Context context) {
		this.context = context;
		carts = new ArrayList<CartGood>();
	}

	private Context context;
	private List<CartGood> carts;

	/**
	 * Copies the given carts into the adapter's own list, so later changes to the caller's list do
	 * not show here. It does not notify, so the caller must call notifyDataSetChanged to refresh.
	 */
	public void setCarts(List<CartGood> carts) {
		this.carts.clear();
		this.carts.addAll(carts);
	}

	@Override
	public int getCount() {
		// Only the first cart counts: a first cart with 3 goods gives 3 rows whatever carts follow
		// it, and no carts gives 0.
		return carts.size() >  0 ? carts.get(0).getGoods().size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return carts.size() > 0 ? carts.get(0).getGoods().get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		GoodViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.comfirm_order_good_item, null);
			viewHolder = new GoodViewHolder();
			viewHolder.image = (ImageView) view.findViewById(R.id.iv_pic);
			viewHolder.shopTitleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
			viewHolder.price = (TextView) view.findViewById(R.id.tv_money);
			viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.count = (TextView) view.findViewById(R.id.tv_count);
			viewHolder.shopName = (TextView) view.findViewById(R.id.tv_shopname);
			view.setTag(viewHolder);
		} else {
			viewHolder = (GoodViewHolder) view.getTag();
		}
		GoodVo good = carts.get(0).getGoods().get(i);
		AppUtils2.displayImage2(good.getImage(), viewHolder.image);
		viewHolder.name.setText(good.getName());
		viewHolder.price.setText(context.getString(R.string.money_str,
				AppUtils2.formatDouble(good.getSale_price())));
		viewHolder.count.setText(context.getString(R.string.total_num,
				good.getQty()));
		// The else branch is needed because views are recycled: a reused row-0 view would
		// otherwise keep its title bar visible on later rows.
		if (i == 0) {
			viewHolder.shopTitleLayout.setVisibility(View.VISIBLE);
			viewHolder.shopName.setText(carts.get(0).getSupplier_name());
		}else{
			viewHolder.shopTitleLayout.setVisibility(View.GONE);
		}
		return view;
	}

	static class GoodViewHolder {
		private ImageView image;
		private TextView name;
		private TextView price;
		private TextView count;
		private TextView shopName;
		private LinearLayout shopTitleLayout;
	}
}
