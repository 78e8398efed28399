/*
 * Feeds a list or grid with tags, one view per TagVo showing its image and name. getView inflates
 * a row once, keeps its two views in a TagViewHolder stored as the row's tag, then loads the tag
 * image through AppUtils2 with the shared options and sets the name. Tags live in an internal list
 * filled by setTags, and the caller notifies the view afterwards.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TagVo> tags;

    /**
     * Image options shared by every row: img_default while loading, for an empty URI and on
     * failure, RGB_565 bitmaps, memory and disk caching, and a 100 ms delay before each load
     * starts.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.img_default)
            .showImageForEmptyUri(R.drawable.img_default)
            .showImageOnFail(R.drawable.img_default)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(true).cacheOnDisc(true)
            .resetViewBeforeLoading(false)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .delayBeforeLoading(100).build();

    public TagAdapter(Context context) {
        super();
        this.context = context;
        this.tags = new ArrayList<TagVo>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the internal list's contents with the given tags; a null argument throws from
     * addAll, and the view is not notified here.
     */
    public void setTags(List<TagVo> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }

    @Override
    public int getCount() {
        // The list is never null, since it is created in the constructor and is only cleared or
        // refilled.
        return tags.size();
    }

    @Override
    public Object getItem(int arg0) {
        return tags.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so it keeps no reference to the adapter; it only caches the image and name views of
     * one row.
     */
    static class TagViewHolder{
        private ImageView imageView;
        private TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder viewHolder =null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.person_addattentiontag_item, null);
            viewHolder = new  TagViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.goods_image);
            viewHolder.nameView =(TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TagViewHolder) convertView.getTag();
        }

        TagVo tag = tags.get(position);
        AppUtils2.displayImageWithOptions(tag.getImg(), viewHolder.imageView, options);
        viewHolder.nameView.setText(tag.getName());

        return convertView;
    }

}
