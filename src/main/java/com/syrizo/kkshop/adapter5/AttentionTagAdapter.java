/*
 * List adapter that shows tags, each with an image and a name, plus one trailing cell that
 * inflates a separate edit layout. setTags replaces the adapter's own copy of the list but does
 * not notify the view, so the list redraws only when notified separately. The mode field controls
 * the delete icon on every tag cell: 0 hides it and any other value shows it. Two view types keep
 * recycled tag cells and the edit cell apart.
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

public class AttentionTagAdapter extends BaseAdapter {
    private Context context;
    private List<TagVo> tags;

    private LayoutInflater inflater;

    /**
     * Shows the default drawable while loading, for an empty URI and on failure, and caches in
     * memory and on disk. The second imageScaleType call replaces the first, so images decode with
     * IN_SAMPLE_POWER_OF_2, and each load starts after 100 ms.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_default)
            .showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
            .considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).delayBeforeLoading(100).build();

    public AttentionTagAdapter(Context context) {
        this.context = context;
        this.tags = new ArrayList<TagVo>();
        inflater = LayoutInflater.from(this.context);
    }

    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTags(List<TagVo> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }

    // 最后一项为编辑入口
    @Override
    public int getCount() {
        // The extra cell is counted on top of the tags: three tags give a count of four, and no
        // tags give one, so the edit cell is always present.
        return tags.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from count-1 upward get type 1, the edit cell. With 3 tags, position 3 is type
        // 1 and positions 0 to 2 are type 0.
        return position >= getCount() - 1 ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        TagViewHolder holder;
        if (viewType == 0) {
            // Because the view types differ, a recycled view reaching this branch is a tag cell
            // that already carries a TagViewHolder in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.person_attentiontag_item, null);
                holder = new TagViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (TagViewHolder) convertView.getTag();
            }
            // mode is read on every bind, so a change of mode shows once the rows are redrawn.
            if (mode == 0) {
                holder.deleteIcon.setVisibility(View.GONE);
            } else {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            }
            TagVo tag = tags.get(position);
            AppUtils2.displayImageWithOptions(tag.getImg(), holder.image, imageOptions);
            holder.name.setText(tag.getName());
        } else {
            // The edit cell binds no data, so it needs no holder and is inflated fresh on each
            // call.
            convertView = inflater.inflate(R.layout.person_attentiontage_ediitem, null);
        }
        return convertView;
    }

    static class TagViewHolder {
        private ImageView image;
        private ImageView deleteIcon;
        private TextView name;
    }

    public int getMode() {
        return mode;
    }
}
