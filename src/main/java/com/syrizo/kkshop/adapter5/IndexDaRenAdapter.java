/*
 * Lays out a flat list of items two per row. getCount reports the number of rows, rounding up for
 * an odd count. getView maps row n to item 2n in the left frame and item 2n+1 in the right frame,
 * hiding the right frame when no partner exists. Each half shows cover image, title, like and
 * comment counts, and tapping a frame opens StrategyDetailActivity for that item. The item list is
 * private to the adapter and is changed through addItems and replaceItems. deleteMode controls the
 * delete icons on every row.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.IndexDaRenItemVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Shows two items per row.
 */
public class IndexDaRenAdapter extends BaseAdapter {
    Context context;
    /**
     * Initialised here so it is never null; the constructor and replaceItems copy elements into it
     * rather than keeping the caller's list object.
     */
    private List<IndexDaRenItemVo> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read by getView on every bind to show or hide both delete icons.
     */
    private boolean deleteMode;

    public IndexDaRenAdapter(Context c, List<IndexDaRenItemVo> items) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        this.items.clear();
        // addAll needs a collection, so passing a null list to the constructor throws.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        // Each row holds two items: 4 items give 4/2 = 2 rows, 5 items give (5+1)/2 = 3 rows with
        // only a left item in the last, and an empty list gives 0.
        int size;
        if (items != null)
            if ((items.size() % 2) == 0){
                size = items.size() / 2;
            }else  if ((items.size() % 2) == 1){
                size = (items.size() + 1) / 2;
            }else if(items != null){
                size = items.size();
            }else
                size = 0;
        else
            size = 0;
        return size;
    }

    public void addItems(List<IndexDaRenItemVo> movieEntries) {
        // The widget is not notified here; the caller must call notifyDataSetChanged for the extra
        // rows to appear.
        items.addAll(movieEntries);
    }
    public void replaceItems(List<IndexDaRenItemVo> movieEntries) {
        // A null list is ignored, so the current items stay in place.
        if (movieEntries != null) {
            items.clear();
            items.addAll(movieEntries);
        }
    }
    @Override
    public Object getItem(int position) {
        // position is used directly as an index into the flat item list.
        return items.get(position);
    }
    public List<IndexDaRenItemVo> getItems() {
        // Returns the adapter's own list, so changes made through it alter what the adapter shows.
        return items;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IndexDaRenViewHolder holder;
        if (convertView == null) {
            holder = new IndexDaRenViewHolder();
            // One inflated layout carries both halves of a row, each with its own cover, name,
            // comment, like and delete views.
            convertView = LayoutInflater.from(context).inflate(R.layout.me_fragment_listview_right_item, null);
            holder.coverImage = (RatioImageView) convertView
                    .findViewById(R.id.strategy_second_item_imageview);
            
            holder.name = (TextView) convertView
                    .findViewById(R.id.strategy_second_item_name);
            holder.comment = (TextView) convertView
                    .findViewById(R.id.strategy_second_item_comment);
            holder.like = (TextView) convertView
                    .findViewById(R.id.strategy_second_item_like);

            holder.leftFrame = (FrameLayout) convertView
                    .findViewById(R.id.me_fragment_left_framelayout);
            holder.rightFrame = (FrameLayout) convertView
                    .findViewById(R.id.me_fragment_right_framelayout);
            holder.deleteIcon1 = (ImageView) convertView
                    .findViewById(R.id.strategy_second_item__delete_icon1);
            holder.deleteIcon2 = (ImageView) convertView
                    .findViewById(R.id.strategy_second_item__delete_icon2);

            holder.coverImage2 = (RatioImageView) convertView
                    .findViewById(R.id.strategy_second_item_imageview2);
            
            holder.name2 = (TextView) convertView
                    .findViewById(R.id.strategy_second_item_name2);
            holder.comment2 = (TextView) convertView
                    .findViewById(R.id.strategy_second_item_comment2);
            holder.like2 = (TextView) convertView
                    .findViewById(R.id.strategy_second_item_like2);
            convertView.setTag(holder);
        } else {
            holder = (IndexDaRenViewHolder) convertView.getTag();
        }

        // Visibility is reset on every bind because a recycled row may still show the icons from
        // an earlier state.
        if (deleteMode) {
            holder.deleteIcon1.setVisibility(View.VISIBLE);
            holder.deleteIcon2.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon1.setVisibility(View.INVISIBLE);
            holder.deleteIcon2.setVisibility(View.INVISIBLE);
        }

        // The left half shows item 2*position; the bound check keeps the index inside the list.
        if ((position * 2) < items.size()) {
            IndexDaRenItemVo vo = items.get(position * 2);
            AppUtils2.displayImage2(vo.getCover_img(), holder.coverImage);
            holder.like.setText("" + vo.getLike_count());
            holder.comment.setText("" + vo.getComment_count());
            holder.name.setText(vo.getTitle());
            // A new listener is attached on each bind so a recycled row opens the item it now
            // shows, not the one it showed before.
            holder.leftFrame.setOnClickListener(new StrategyLeftClickListener(this, vo));
        }
        // For 5 items, row 2 reads index 4 on the left, and index 5 fails this check, so the right
        // frame is hidden.
        if (((position * 2) + 1) < items.size()) {
            // A recycled row may have had its right frame hidden, so it is made visible again
            // before it is filled.
            holder.rightFrame.setVisibility(View.VISIBLE);
            IndexDaRenItemVo vo = items.get(position * 2 + 1);
            AppUtils2.displayImage2(vo.getCover_img(), holder.coverImage2);
            holder.like2.setText("" + vo.getLike_count());
            holder.comment2.setText("" + vo.getComment_count());
            holder.name2.setText(vo.getTitle());
            holder.rightFrame.setOnClickListener(new StrategyRightClickListener(this, vo));
        } else {
            // INVISIBLE rather than GONE keeps the right frame's space in the layout.
            holder.rightFrame.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the views of both halves so findViewById runs only when a row is first inflated.
     */
    private static class IndexDaRenViewHolder {
        RatioImageView coverImage;
        TextView name;
        TextView comment;
        TextView like;
        FrameLayout leftFrame;
        FrameLayout rightFrame;
        ImageView deleteIcon1;
        ImageView deleteIcon2;

        RatioImageView coverImage2;
        TextView name2;
        TextView comment2;
        TextView like2;
    }
}
