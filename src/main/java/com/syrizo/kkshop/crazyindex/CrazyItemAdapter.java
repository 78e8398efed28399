/*
 * Feeds a list view with one row per flash-sale item, drawn three ways by the adapter-wide mode:
 * ended, in progress, or not yet started. getView inflates a row once, caches its child views in
 * an ItemHolder stored as the view's tag, and on every bind resets which price, discount, flag and
 * sold-out views are visible before filling in the item's text and image. Each bound row gets a
 * fresh CrazyItemClickListener, which hands the row's item and the adapter's mode to the listener
 * set through setItemListener.
 */
package com.syrizo.kkshop.crazyindex;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.IndexCrazyItemVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class CrazyItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IndexCrazyItemVo> items = new ArrayList<>();
    /**
     * Package-private so that CrazyItemClickListener reads the value current at click time, not
     * the value at bind time.
     */
    int mode;   // 0 finished, 1 ongoing, otherwise not yet started

    /**
     * Refills the list in place and does not notify observers itself.
     */
    public void setItems(List<IndexCrazyItemVo> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later setItems calls clear and refill
     * that same list.
     */
    public CrazyItemAdapter(Context context, List<IndexCrazyItemVo> items, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.mode= mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot, not a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Recycled rows already carry their ItemHolder as the tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            // Inflated with no parent, so the row layout's root layout params are not resolved
            // against the list here.
            convertView = inflater.inflate(R.layout.activity_crazy_index_list_item, null);
            holder = new ItemHolder();
            holder.soldOutImage = (ImageView) convertView.findViewById(R.id.crazy_item_imageview_sold_out);

            holder.nameView = (TextView) convertView.findViewById(R.id.crazy_item_name);
            holder.priceKkView = (TextView) convertView.findViewById(R.id.crazy_item_price_kk_value);
            holder.priceView = (TextView) convertView.findViewById(R.id.crazy_item_price_2);
            holder.discountView = (TextView) convertView.findViewById(R.id.crazy_item_current_discount_value);
            holder.discountTextView = (TextView) convertView.findViewById(R.id.crazy_item_current_discount_text_2);
            holder.priceKkTextView = (TextView) convertView.findViewById(R.id.crazy_item_price_kk_text);
            holder.image = (SelectableRoundedImageView) convertView.findViewById(R.id.crazy_item_imageview);
            holder.flagView = (TextView) convertView.findViewById(R.id.crazy_item_imageview_flag);
            holder.finishPriceView = (TextView) convertView.findViewById(R.id.crazy_item_price_finish);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        IndexCrazyItemVo item = items.get(position);

        // Every branch sets the visibility of each view it relies on, because a recycled row may
        // come from another mode or stock state and would otherwise keep those settings.
        if (mode==0) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setText("已结束");
            holder.discountTextView.setText("折，已结束");
            holder.discountView.setVisibility(View.GONE);
            holder.discountTextView.setVisibility(View.GONE);
            holder.priceKkTextView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.priceKkView.setVisibility(View.GONE);
            holder.priceView.setTextColor(context.getResources().getColor(R.color.cart_red));
            holder.finishPriceView.setVisibility(View.VISIBLE);
            holder.finishPriceView.setText("¥" + item.getShop_price());
            holder.soldOutImage.setVisibility(View.GONE);
        } else if (mode==1) {
            holder.flagView.setVisibility(View.GONE);
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountTextView.setVisibility(View.VISIBLE);
            holder.priceKkTextView.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceKkView.setVisibility(View.VISIBLE);
            holder.finishPriceView.setVisibility(View.GONE);

            // Stock is compared with the string "0". Any other value, such as "3", counts as in
            // stock and shows the grab-now text with the price in the cart red color.
            if (item.getStore_num().equals("0")) {
                holder.soldOutImage.setVisibility(View.VISIBLE);
                holder.discountTextView.setText("折，已抢光");
                holder.priceView.setTextColor(context.getResources().getColor(R.color.common_02));
            } else {
                holder.soldOutImage.setVisibility(View.GONE);
                holder.discountTextView.setText("折，马上抢");
                holder.priceView.setTextColor(context.getResources().getColor(R.color.cart_red));
            }
        } else {
            // Any mode other than 0 or 1, for example 2 or -1, lands here and shows the upcoming
            // flag with only the shop price.
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setText("即将开始");
            holder.discountView.setVisibility(View.GONE);
            holder.discountTextView.setVisibility(View.GONE);
            holder.priceKkTextView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.priceKkView.setVisibility(View.GONE);
            holder.finishPriceView.setVisibility(View.VISIBLE);
            holder.finishPriceView.setText("¥" + item.getShop_price());
            holder.soldOutImage.setVisibility(View.GONE);
        }

        AppUtils2.displayImage2(item.getImage(), holder.image);
        holder.nameView.setText(item.getGoods_name());
        holder.discountView.setText(item.getDiscount());
        // An empty or null shop price shows as ¥0. Any other value is prefixed as it is, so a
        // price of 59.9 shows as ¥59.9 with no reformatting.
        if (TextUtils.isEmpty(item.getShop_price())) {
            holder.priceKkView.setText("¥" + "0");
        } else {
            holder.priceKkView.setText("¥" + item.getShop_price());
        }
        if (!TextUtils.isEmpty(item.getSales_price())) {
            holder.priceView.setText("¥" + item.getSales_price());
        } else {
            holder.priceView.setText("¥" + "0");
        }
        // OR-ing in the strike-through bit keeps the paint's other flags and does no harm when
        // repeated on a recycled row, so the shop price always appears struck out.
        holder.priceKkView.getPaint().setFlags(holder.priceKkView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is made on each bind so that a click reports the item now shown, not the
        // one a recycled row held before.
        convertView.setOnClickListener(new CrazyItemClickListener(this, item));

        return convertView;
    }

    /**
     * Must be set before any row is clicked, since CrazyItemClickListener calls it directly.
     */
    OnCrazyItemClickListener itemListener;

    public void setItemListener(OnCrazyItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    private class ItemHolder {
        SelectableRoundedImageView image;
        TextView nameView;
        TextView priceKkView;
        TextView priceKkTextView;
        TextView priceView;
        TextView discountView;
        TextView discountTextView;
        TextView finishPriceView;
        TextView flagView;
        ImageView soldOutImage;
    }

    /**
     * Receives the adapter's mode along with the item, so the handler can tell an ended, running
     * or upcoming row apart.
     */
    public static interface OnCrazyItemClickListener {
        public void onItemClick(int mode, IndexCrazyItemVo item);
    }
}
