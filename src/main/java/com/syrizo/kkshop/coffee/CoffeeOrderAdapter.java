/*
 * Shows the lines of a coffee order, one row per CoffeeDetailItemVo, with image, name, attrs in
 * parentheses, price and quantity. Rows are recycled through a ViewHolder stored as the view's
 * tag.
 */
package com.syrizo.kkshop.coffee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.coffee.CoffeeDetailItemVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class CoffeeOrderAdapter extends BaseAdapter
{
    private List<CoffeeDetailItemVo> items;
    private Context context;
    private LayoutInflater inflater;

    public CoffeeOrderAdapter(final Context context, final List<CoffeeDetailItemVo> items) {
        this.items = new ArrayList<CoffeeDetailItemVo>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The adapter keeps the caller's list itself, so later changes to that list appear on the
        // next refresh.
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout and looks up its views once; a recycled row reads the
        // ViewHolder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.activity_coffee_order_item, null);
            viewHolder.attrs = (TextView)convertView.findViewById(R.id.attrs_text);
            viewHolder.name = (TextView)convertView.findViewById(R.id.goods_name);
            viewHolder.price = (TextView)convertView.findViewById(R.id.goods_amount);
            viewHolder.quantity = (TextView)convertView.findViewById(R.id.txtNum);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.coffee_order_item_imageview);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final CoffeeDetailItemVo coffeeDetailItemVo = this.items.get(position);
        AppUtils2.displayImage2(coffeeDetailItemVo.getImg(), viewHolder.image);
        viewHolder.name.setText(coffeeDetailItemVo.getCatering_name());
        // For example, attrs A shows "(A)", price 15 shows "¥15" and quantity 2 shows "X2".
        viewHolder.attrs.setText("(" + coffeeDetailItemVo.getAttrs() + ")");
        viewHolder.price.setText("¥" + coffeeDetailItemVo.getPrice());
        viewHolder.quantity.setText("X" + coffeeDetailItemVo.getQuantity());
        return convertView;
    }

    /**
     * Holds one order row's text and image views for reuse.
     */
    public static class ViewHolder
    {
        private TextView attrs;
        private TextView name;
        private TextView price;
        private TextView quantity;
        private ImageView image;
    }
}
