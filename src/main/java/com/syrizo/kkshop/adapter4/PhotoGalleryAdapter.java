/*
 * Shows a grid of local photos with a fixed first cell in front of them. setPhotos and clearPhotos
 * both keep a placeholder PhotoItem at index 0, so getCount is one more than the number of photos
 * and position 0 never maps to a real photo. Every cell is a square whose side is
 * GalleryUtils.getItemWidth().
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtevo.GalleryUtils;
import com.obtevo.model.PhotoItem;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoItem> photos;

    public PhotoGalleryAdapter(Context context) {
        this.context = context;
        this.photos = new ArrayList<>();
    }

    public void setPhotos(List<PhotoItem> list) {
        this.photos.clear();
        this.photos.addAll(list);
        // Inserted after the copy so the photos move to positions 1 and up; unlike clearPhotos,
        // this does not notify the view.
        this.photos.add(0, new PhotoItem("", 0));
    }

    public void clearPhotos() {
        this.photos.clear();
        // The placeholder survives clearing, so an empty gallery still has getCount 1 and redraws
        // at once.
        this.photos.add(0, new PhotoItem("", 0));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        int columnWidth = GalleryUtils.getItemWidth();

        // The square size is applied only when a cell is inflated; recycled cells keep the size
        // they were given then.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_gallery, null);
            holder = new PhotoViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
            // set ImageView params
            holder.image.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // Both branches set the scale type and background, because a recycled cell may come from
        // the other kind of cell.
        if (position == 0) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setBackgroundResource(R.color.common_04);
            AppUtils2.displayImage2("drawable://2130838754", holder.image);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setBackgroundResource(R.color.transparent);
            AppUtils2.displayImage2("file://" + ((PhotoItem) getItem(position)).getPath(), holder.image);
        }
        return convertView;
    }

    class PhotoViewHolder {
        ImageView image;
    }
}
