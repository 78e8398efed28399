/*
 * Shows the order summary from the same static AppConfig.cateringList and AppConfig.paramMap that
 * the cart edits. Each row reads its quantity under the key made of item id plus attrs. The
 * adapter keeps no list of its own, so whoever changes the cart must call notifyDataSetChanged on
 * it to refresh.
 */
package com.syrizo.kkshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;

/**
 * 订单
 */
public class CoffeeOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	/**
	 * The inflater is created once here and reused by every getView call.
	 */
	public CoffeeOrderAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return AppConfig.cateringList.size();
	}

	@Override
	public Object getItem(int position) {
		return AppConfig.cateringList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CoffeeOrderViewHolder holder = null;

		// A fresh row is inflated and tagged with its holder only when there is no view to reuse;
		// otherwise the tagged holder is read back.
		if (convertView == null) {
			holder = new CoffeeOrderViewHolder();
			convertView = inflater.inflate(R.layout.activity_coffee_order_item1,
					null);
			holder.attrsView = (TextView) convertView.findViewById(R.id.attrs_text);
			holder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
			holder.amountView = (TextView) convertView.findViewById(R.id.goods_amount);
			holder.countView = (TextView) convertView.findViewById(R.id.txtNum);
			holder.imageView = (ImageView) convertView.findViewById(R.id.goods_image);
			convertView.setTag(holder);
		} else {
			holder = (CoffeeOrderViewHolder) convertView.getTag();
		}

		// Shows only the first character of attrs in parentheses, so "冷冷" displays as "(冷)"; an
		// empty attrs makes charAt throw.
		holder.attrsView.setText("("+ AppConfig.cateringList.get(position).getAttrs().charAt(0) + ")");
		// The amount is only set for a logged-in user whose group id matches an entry, and the
		// last match wins. Otherwise amountView is left empty.
		holder.amountView.setText("");
		// Unlike the cart rows, there is no group "0" price to fall back on here when no user is
		// logged in.
		if (AppConfig.cateringList.get(position).getGroup_price() != null) {
			KKshopApplication.getApp();
			if (KKshopApplication.getInstance().getUserLoginVo() != null) {
				for (int j = 0; j < AppConfig.cateringList.get(position)
						.getGroup_price().size(); j++) {
					KKshopApplication.getApp();
					if (KKshopApplication.getInstance().getUserLoginVo()
							.getGroup_id()
							.equals(AppConfig.cateringList.get(position)
									.getGroup_price().get(j).getGroup_id())) {
						holder.amountView.setText(AppConfig.cateringList
								.get(position).getGroup_price().get(j)
								.getPrice());
					}
				}
			}
		}
		// Loaded with AppUtils2.displayImage2, without the cart's custom display options.
		AppUtils2.displayImage2(AppConfig.cateringList.get(position)
				.getCaterings_img(), holder.imageView);
		holder.nameView.setText(AppConfig.cateringList.get(position).getName());
		// The quantity is read from paramMap under id plus attrs and shown as "X" followed by the
		// value; a missing key prints "Xnull" through Java string concatenation.
		holder.countView.setText("X"
				+ AppConfig.paramMap.get(AppConfig.cateringList.get(position)
						.getId()
						+ AppConfig.cateringList.get(position).getAttrs()));

		return convertView;

	}

	public static class CoffeeOrderViewHolder {
		private TextView nameView; // 名字
		private TextView amountView; // acount
		private TextView countView; // 数量
		private ImageView imageView; // 商品图片
		private TextView attrsView;	// 冷热
	}

}
