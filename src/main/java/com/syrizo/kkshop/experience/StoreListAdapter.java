/*
 * Feeds a list view with stores to choose from, one row per StoreDetailVo, showing name, phone,
 * business time, address and up to three pictures. getView inflates a row once, keeps its views in
 * a StoreViewHolder stored as the row's tag, and refills them on each call. It also wires the
 * current-store icon to a StoreClickListener that passes the store on to the
 * OnStoreSelectListener. The store list is the one passed to the constructor, held by reference.
 */
package com.syrizo.kkshop.experience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.store.StoreDetailVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class StoreListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StoreDetailVo> stores = new ArrayList<StoreDetailVo>();
    OnStoreSelectListener listener;

    /**
     * Clears and refills the list held since construction, which is the caller's own list; the
     * caller notifies the view afterwards.
     */
    public void setStores(List<StoreDetailVo> stores) {
        this.stores.clear();
        this.stores.addAll(stores);
    }

    public StoreListAdapter(Context context, List<StoreDetailVo> stores) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.stores = stores;
    }

    @Override
    public int getCount() {
        // A null list from the constructor yields zero rows.
        return stores == null ? 0 : stores.size();
    }

    @Override
    public Object getItem(int arg0) {
        return stores.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class StoreViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView timeView;
        TextView addressView;
        RatioImageView image1;
        RatioImageView image2;
        RatioImageView image3;
        ImageView currentStoreIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder = null;
        if (convertView == null) {
            holder = new StoreViewHolder();
            convertView = inflater.inflate(R.layout.activity_experence_choose_store_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.choose_store_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.choose_store_phone);
            holder.timeView = (TextView) convertView.findViewById(R.id.choose_store_time);
            holder.addressView = (TextView) convertView.findViewById(R.id.choose_store_address);
            holder.image1 = (RatioImageView) convertView.findViewById(R.id.store_item_imageview01);
            holder.image2 = (RatioImageView) convertView.findViewById(R.id.store_item_imageview02);
            holder.image3 = (RatioImageView) convertView.findViewById(R.id.store_item_imageview03);
            holder.currentStoreIcon = (ImageView) convertView.findViewById(R.id.store_list_item_set_current_store);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        StoreDetailVo store = stores.get(position);
        holder.nameView.setText(store.getName());
        holder.phoneView.setText(store.getPhone());
        holder.timeView.setText(store.getBusiness_time());
        holder.addressView.setText(store.getAddress());

        // A null image list is handled the same as an empty one.
        List<String> imgs = store.getImage() != null ? store.getImage() : new ArrayList<String>();
        // Slots without a picture are made INVISIBLE and reset to img_default, so a recycled row
        // never shows an earlier store's pictures and keeps the same layout space.
        if (imgs.size() == 0) {
            holder.image1.setVisibility(View.INVISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);

            holder.image1.setImageResource(R.drawable.img_default);
            holder.image2.setImageResource(R.drawable.img_default);
            holder.image3.setImageResource(R.drawable.img_default);

        } else if (imgs.size() == 1) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);

            holder.image2.setImageResource(R.drawable.img_default);
            holder.image3.setImageResource(R.drawable.img_default);

            AppUtils2.displayImage2(imgs.get(0), holder.image1);
        } else if (imgs.size() == 2) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);

            holder.image3.setImageResource(R.drawable.img_default);

            AppUtils2.displayImage2(imgs.get(0), holder.image1);
            AppUtils2.displayImage2(imgs.get(1), holder.image2);
        } else {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);

            AppUtils2.displayImage2(imgs.get(0), holder.image1);
            AppUtils2.displayImage2(imgs.get(1), holder.image2);
            AppUtils2.displayImage2(imgs.get(2), holder.image3);
        }
        // A new listener on each bind ties the icon to the store now at this position, not to the
        // one the recycled row showed before.
        holder.currentStoreIcon.setOnClickListener(new StoreClickListener(this, store));
        return convertView;
    }

    /**
     * Must be set before an icon is clicked, because StoreClickListener calls this field directly.
     */
    public void setOnStoreSelectedListener(OnStoreSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the store whose current-store icon was clicked.
     */
    public interface OnStoreSelectListener {
        void onStoreSelected(StoreDetailVo store);
    }

}
