/*
 * List adapter that places two strategy summaries side by side in each row, so row r shows flat
 * items 2r and 2r+1. The row count is stored in rowCount, recomputed by setData and appendData,
 * and returned by getCount. Each bind creates new throttled handlers for the comment area, the
 * like area and the whole cell on both sides. These handlers call back through actionListener and
 * itemListener at click time. Neither data setter notifies the view, so redrawing is left to the
 * caller.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行显示两条攻略
 */
public class StrategySecondAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StrategySummary> items;

    /**
     * Number of rows needed for the items, half the count rounded up. Only setData and appendData
     * update it.
     */
    private int rowCount;


    public StrategySecondAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<StrategySummary>();
    }

    /**
     * The like and comment handlers read this field when tapped. While it is null, those taps do
     * nothing.
     */
    ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The whole-cell handlers read this field when tapped. While it is null, taps on a cell do
     * nothing.
     */
    ItemClickListener itemListener;

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<StrategySummary> items) {
        this.items.clear();
        this.items.addAll(items);
        // Half the count rounded up: 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows, and 4 items give 2
        // rows.
        rowCount = (items.size() / 2 + items.size() % 2);
    }

    public void appendData(List<StrategySummary> items) {
        // Existing items stay and rowCount covers the whole list, so 5 items plus 2 more become 7
        // items in 4 rows.
        this.items.addAll(items);
        rowCount = (this.items.size() / 2 + this.items.size() % 2);
    }

    private int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.strategy_common_adapter_second_item, null);
            holder.leftFrame = (FrameLayout) convertView.findViewById(R.id.fl_left);
            holder.image = (ImageView) convertView.findViewById(R.id.strategy_second_item_imageview);
            holder.name = (TextView) convertView.findViewById(R.id.strategy_second_item_name);
            holder.comment = (TextView) convertView.findViewById(R.id.strategy_second_item_comment);
            holder.like = (TextView) convertView.findViewById(R.id.strategy_second_item_like);

            holder.rightFrame = (FrameLayout) convertView.findViewById(R.id.fl_right);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.strategy_second_item_imageview2);
            holder.rightName = (TextView) convertView.findViewById(R.id.strategy_second_item_name2);
            holder.rightComment = (TextView) convertView.findViewById(R.id.strategy_second_item_comment2);
            holder.rightLike = (TextView) convertView.findViewById(R.id.strategy_second_item_like2);

            holder.leftCommentLayout = (LinearLayout) convertView.findViewById(R.id.strategy_second_item_linearlayout_comment);
            holder.leftLikeLayout = (LinearLayout) convertView.findViewById(R.id.strategy_second_item_linearlayout_like);
            holder.rightCommentLayout = (LinearLayout) convertView.findViewById(R.id.strategy_second_item_linearlayout_comment2);
            holder.rightLikeLayout = (LinearLayout) convertView.findViewById(R.id.strategy_second_item_linearlayout_like2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A left item always exists: for any row r below rowCount, 2r is less than the item count.
        StrategySummary leftItem = items.get(position * 2);

        holder.name.setText(leftItem.getTitle());
        holder.comment.setText(leftItem.getComment_count() + "");
        holder.like.setText(String.valueOf(leftItem.getLike_count()));
        AppUtils2.displayImage2(leftItem.getCover_img(), holder.image);


        holder.leftCommentLayout.setOnClickListener(new LeftCommentClickListener(this, leftItem));

        // The highlighted icon shows only when both flags are true. The icon is set on every bind
        // because the row view may be reused.
        if (leftItem.islike() && leftItem.isLikeType()) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.country_like_highlight, 0, 0, 0);
        } else {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.country_like_normal, 0, 0, 0);
        }

        holder.leftLikeLayout.setOnClickListener(new LeftLikeClickListener(this, position, leftItem));

        holder.leftFrame.setOnClickListener(new LeftItemClickListener(this, leftItem));

        // When the item count is odd, the last row has no right item and its frame becomes
        // INVISIBLE, which keeps its layout space. For example, with 5 items, row 2 checks whether
        // 5 > 4, so the right cell is hidden.
        if (position * 2 + 1 > items.size() - 1) {
            holder.rightFrame.setVisibility(View.INVISIBLE);
        } else {
            holder.rightFrame.setVisibility(View.VISIBLE);
            final StrategySummary rightItem = items.get(position * 2 + 1);

            holder.rightName.setText(rightItem.getTitle());
            holder.rightComment.setText(rightItem.getComment_count() + "");
            holder.rightLike.setText(String.valueOf(rightItem.getLike_count()));
            AppUtils2.displayImage2(rightItem.getCover_img(), holder.rightImage);

            if (rightItem.islike() && rightItem.isLikeType()) {
                holder.rightLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.country_like_highlight, 0, 0, 0);
            } else {
                holder.rightLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.country_like_normal, 0, 0, 0);
            }

            holder.rightFrame.setOnClickListener(new RightItemClickListener(this, rightItem));

            holder.rightCommentLayout.setOnClickListener(new RightCommentClickListener(this, rightItem));

            holder.rightLikeLayout.setOnClickListener(new RightLikeClickListener(this, position, rightItem));
        }
        return convertView;
    }

    /**
     * Holds the child views of both cells, looked up once for each inflated row.
     */
    static class ViewHolder {

        private ImageView image;
        private ImageView rightImage;

        private FrameLayout leftFrame;
        private FrameLayout rightFrame;

        private LinearLayout leftCommentLayout;
        private LinearLayout leftLikeLayout;
        private LinearLayout rightCommentLayout;
        private LinearLayout rightLikeLayout;

        private TextView name;
        private TextView comment;
        private TextView like;

        private TextView rightName;
        private TextView rightComment;
        private TextView rightLike;
    }

    /**
     * onLikeClick receives the flat item index (2r for a left cell, 2r+1 for a right cell), not
     * the row position.
     */
    public static interface ActionListener {

        void onLikeClick(int position, String id);

        void onCommentClick(String id);

    }

    public static interface ItemClickListener {
        void onItemClick(String id);
    }
}
