/*
 * A ListView adapter for strategy summaries. getView fills a recycled ViewHolder with the cover,
 * author, counts, optional time and content, tags, and one of several image layouts chosen by how
 * many segments or images the item has. For one or two segments it posts a LabelPlacementTask,
 * which later draws labels over the cover, so that task shares the holder's coverImage and
 * addLayout with this adapter. Clicks go to small listener classes that receive this adapter.
 * Items change only through setItems and addItems.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class StrategyAdapter extends BaseAdapter {
    /**
     * Package-visible because LabelPlacementTask reads it to create label views.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Owned list: setItems copies the entries into it rather than keeping the caller's list.
     */
    private List<StrategySummary> items;
    /**
     * When false, the divider is hidden on row 0 only; when true, every row shows it.
     */
    private boolean showDivider;

    /**
     * When true, each row shows its formatted creation time; otherwise the time view is gone.
     */
    private boolean showTime;

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    ItemActionListener actionListener;

    public void setImageListener(ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

    ImageClickListener imageListener;

    public StrategyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<StrategySummary>();
    }

    /**
     * Replaces all rows; callers must call notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setItems(List<StrategySummary> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Appends after the existing rows, with the same notify requirement as setItems.
     */
    public void addItems(List<StrategySummary> items) {
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item across setItems.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        StrategySummary item = null;
        // Subviews are looked up once per inflated row and cached in the tag; recycled rows skip
        // the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_social_index_attention_item, null);
            holder = new ViewHolder();
            holder.divider = convertView.findViewById(R.id.boomline);
            holder.coverImage = (RatioImageView) convertView.findViewById(R.id.index_daren_large_imageview);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.index_daren_round_imageview);
            holder.tagGroup = (TagGroup) convertView.findViewById(R.id.tag_group);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.index_daren_looks_textview);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.index_daren_comments_textview);
            holder.nameText = (TextView) convertView.findViewById(R.id.index_daren_name);
            holder.titleText = (TextView) convertView.findViewById(R.id.me_fragment_left_picture_name);
            holder.goodsImage1 = (RatioImageView) convertView.findViewById(R.id.goodsimg1);
            holder.goodsImage2 = (RatioImageView) convertView.findViewById(R.id.goodsimg2);
            holder.goodsImage3 = (RatioImageView) convertView.findViewById(R.id.goodsimg3);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.imageRow = (LinearLayout) convertView.findViewById(R.id.line1_img3);
            holder.likeImageLook = (ImageView) convertView.findViewById(R.id.index_daren_look_imageview);
            holder.likeImage = (ImageView) convertView.findViewById(R.id.index_daren_comments_imageview);
            holder.addLayout = (RelativeLayout) convertView.findViewById(R.id.add_relat);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            holder.timeText = (TextView) convertView.findViewById(com.imagezoom.R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view below is set on each bind, since a recycled holder still shows the previous
        // item.
        item = items.get(position);
        AppUtils2.displayImage2(item.getCover_img(), holder.coverImage);
        AppUtils2.displayImage2(item.getAuthor().getAvatar(), holder.avatarImage);

        holder.titleText.setText(item.getTitle());
        holder.nameText.setText(item.getAuthor().getName());
        // Appending "" turns the count into text; passing an int to setText would be taken as a
        // string resource id.
        holder.likeCountText.setText(item.getLike_count() + "");
        holder.commentCountText.setText(item.getComment_count() + "");
        holder.contentText.setText(item.getContent());


        if (!showDivider) {
            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (showTime) {
            holder.timeText.setVisibility(View.VISIBLE);
            long time = DateUtils.parseDateTimeSeconds(item.getCreate_time());
            holder.timeText.setText(DateUtils.formatTime(time));
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }

        holder.tagGroup.setIsOtherline(true);
        // keep only the first child of the label container
        holder.addLayout.removeViews(1, holder.addLayout.getChildCount() - 1);
        // Branch choice, e.g. 2 segments give the cover with labels; 5 segments give three
        // thumbnails from segments 0 to 2; a null or empty segment list with 3 image strings gives
        // the cover plus images 0 and 1; otherwise the cover shows alone.
        if (item.getSegmentList() != null && item.getSegmentList().size() > 0 && item.getSegmentList().size() < 3) {
            holder.imageRow.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
            // Deferred through the cover's post, so it runs later on the UI thread, where
            // LabelPlacementTask reads the cover's measured size.
            holder.coverImage.post(new LabelPlacementTask(this, item, position, holder));
        } else if (item.getSegmentList() != null && item.getSegmentList().size() > 2) {
            holder.imageRow.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            AppUtils2.displayImage2(item.getSegmentList().get(0).getResource().getImage(), holder.goodsImage1);
            AppUtils2.displayImage2(item.getSegmentList().get(1).getResource().getImage(), holder.goodsImage2);
            AppUtils2.displayImage2(item.getSegmentList().get(2).getResource().getImage(), holder.goodsImage3);
        } else if (item.getImagesStr().size() > 1) {
            holder.imageRow.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            AppUtils2.displayImage2(item.getCover_img(), holder.goodsImage1);
            AppUtils2.displayImage2(item.getImagesStr().get(0), holder.goodsImage2);
            AppUtils2.displayImage2(item.getImagesStr().get(1), holder.goodsImage3);
        } else {
            holder.imageRow.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
            // In the plain cover case addLayout stays visible but gets no new labels; the clearing
            // above has already removed old ones.
            AppUtils2.displayImage2(item.getCover_img(), holder.coverImage);
        }
        if (item.getTag() != null && item.getTag().size() > 0) {
            holder.tagGroup.setTags(item.getTag());
            holder.tagLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty list resets tags left on a recycled row by an earlier item.
            holder.tagGroup.setTags(new ArrayList<>());
            holder.tagLayout.setVisibility(View.GONE);
        }
        // New listener objects on each bind tie clicks to the current item and position rather
        // than to the row's earlier ones.
        holder.tagGroup.setOnTagClickListener(new StrategyTagClick(this, holder, item));
        holder.nameText.setOnClickListener(new AuthorNameClick(this, item));
        holder.avatarImage.setOnClickListener(new AuthorAvatarClick(this, item));
        // The filled icon needs both islike() and isLikeType() to be true; if either is false, the
        // plain icon shows.
        if (item.islike() && item.isLikeType()) {
            holder.likeImage.setImageResource(R.drawable.find_like_ed);
        } else {
            holder.likeImage.setImageResource(R.drawable.find_like);
        }
        holder.likeImage.setOnClickListener(new LikeIconClick(this, position, item));
        holder.likeCountText.setOnClickListener(new LikeCountClick(this, position, item));
        holder.likeImageLook.setOnClickListener(new CommentIconClick(this, item));
        holder.commentCountText.setOnClickListener(new CommentCountClick(this, item));
        return convertView;
    }

    /**
     * Caches a row's subviews. coverImage and addLayout are package-visible because
     * LabelPlacementTask reads them, and the getters expose the like icon and like count text to
     * callers outside this package.
     */
    public static class ViewHolder {
        ImageView coverImage;
        private View divider;
        private ImageView avatarImage;
        TagGroup tagGroup;
        private TextView titleText;

        private TextView commentCountText;
        private TextView likeCountText;
        private TextView nameText;

        private LinearLayout imageRow;
        private RatioImageView goodsImage1;
        private RatioImageView goodsImage2;
        private RatioImageView goodsImage3;

        private TextView contentText;

        private TextView timeText;

        ImageView likeImageLook;
        ImageView likeImage;

        private LinearLayout tagLayout;

        public ImageView getLikeImage() {
            return likeImage;
        }

        public TextView getLikeCountText() {
            return likeCountText;
        }

        RelativeLayout addLayout;
    }

    /**
     * Callback carrying an image URL; setImageListener stores it, and this class itself never
     * invokes it.
     */
    public interface ImageClickListener {
        void onImageClick(String imgUrl);
    }

    /**
     * Callback for a position with an id, or for a tag name; setActionListener stores it, and like
     * imageListener it is not called within this class.
     */
    public interface ItemActionListener {
        void onActionAt(int pos, String id);

        void onAction(String tagName);
    }
}
