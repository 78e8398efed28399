/*
 * Builds home-page rows, each a carousel image sized by its own width-to-height ratio above a
 * horizontal RecyclerView of goods. Rows are recycled through an IndexViewHolder tag. Every bind
 * gives the RecyclerView a new horizontal LinearLayoutManager and a new GoodsAdapter2, built from
 * the row's goods list, its carousel data and the screen width. Image taps go to
 * IndexCarouselClickListener, which reads items and context from this adapter.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class IndexCarouselAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-private, like context, so IndexCarouselClickListener can read it. The constructor
     * replaces this initial empty list with the caller's own list.
     */
    List<IndexActionItemVo> items = new ArrayList<>();
    Context context;
    /**
     * Holds only the GoodsAdapter2 built by the latest getView call.
     */
    GoodsAdapter2 carouselAdapter;

    public IndexCarouselAdapter(Context context, List<IndexActionItemVo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /**
     * Empties and refills the held list in place. That list is the one passed to the constructor,
     * so the caller's list changes too.
     */
    public void setItems(List<IndexActionItemVo> items) {

        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IndexViewHolder holder;

        if (convertView == null) {
            holder = new IndexViewHolder();

            convertView = this.inflater.inflate(R.layout.index_listview_item_new_copy, null);

            holder.container = (LinearLayout) convertView.findViewById(R.id.index_listview_item_linearlayout);
            holder.image = (RatioImageView) convertView.findViewById(R.id.index_listview_item_image01);

            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.index_recyclerview_horizontal002);

            convertView.setTag(holder);
        } else {
            holder = (IndexViewHolder) convertView.getTag();
        }

        // img_width and img_height must be integer strings, or Integer.parseInt throws
        // NumberFormatException.
        holder.image.setRatio(RatioDatumMode.DATUM_WIDTH,
                Integer.parseInt(items.get(position).getCarouselVo().getImg_width()),
                Integer.parseInt(items.get(position).getCarouselVo().getImg_height()));

        AppUtils2.displayImage2(this.items.get(position).getCarouselVo().getImg(), holder.image);

        holder.image.setOnClickListener(new IndexCarouselClickListener(this, position));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        Log.i("width","width:"+AppUtils.getScreenWidth(context));
        carouselAdapter = new GoodsAdapter2(context, AppUtils.getScreenWidth(context), items.get(position).getList(), items.get(position).getCarouselVo());
        holder.recyclerView.setAdapter(carouselAdapter);

        IndexActionItemVo data = items.get(position);

        return convertView;
    }


    private class IndexViewHolder {
        LinearLayout container;
        RatioImageView image;
        RecyclerView recyclerView;
    }
}
