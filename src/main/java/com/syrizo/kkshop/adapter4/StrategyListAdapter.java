/*
 * Binds a list of strategy summaries to rows showing cover image, title, comment and like counts,
 * and a like icon. Rows are recycled through StrategyHolder tags; each bind attaches a
 * StrategyClickListener to the comment area and a StrategyItemClickListener to the like area, both
 * given the adapter and the row position. The package-private listener field holds the
 * StrategyActionListener set through setListener, reachable by classes in this package that hold
 * the adapter.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class StrategyListAdapter extends BaseAdapter {
    public interface StrategyActionListener {
        void onReply(String strategyId, int position);
        void onProfileClick(String userId);
    }
    private LayoutInflater inflater;
    /**
     * Package-private, so same-package classes given the adapter can reach the rows directly.
     */
    List<StrategySummary> strategies;
    private Context context;
    StrategyActionListener listener;
    public void setListener(StrategyActionListener listener) {
        this.listener = listener;
    }

    public StrategyListAdapter(Context context) {
        this.context = context;
        strategies = new ArrayList<StrategySummary>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the given summaries into the adapter's own list after clearing it; the list view is
     * not notified, so notifyDataSetChanged must follow.
     */
    public void setStrategies(List<StrategySummary> strategies) {
        this.strategies.clear();
        this.strategies.addAll(strategies);
    }
    /**
     * Appends to the end, so existing positions keep their rows.
     */
    public void addStrategies(List<StrategySummary> strategies) {
        this.strategies.addAll(strategies);
    }
    @Override
    public int getCount() {
        return strategies.size();
    }

    @Override
    public Object getItem(int position) {
        return strategies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrategyHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_association_list_activity_item, null);
            holder = new StrategyHolder();
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.attention_item_imageview);
            holder.nameText = (TextView) convertView.findViewById(R.id.attention_item_name);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.likeText = (TextView) convertView.findViewById(R.id.tv_like);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_like);
            holder.commentImage = (ImageView) convertView.findViewById(R.id.comments_img);
            holder.likeImage = (ImageView) convertView.findViewById(R.id.like_img);
            convertView.setTag(holder);
        }else {
            holder = (StrategyHolder) convertView.getTag();
        }
        StrategySummary summary = strategies.get(position);
        AppUtils2.displayImage2(summary.getCover_img(), holder.avatarImage);
        holder.nameText.setText(summary.getTitle());
        // Counts are turned into text by string concatenation; passing an int to setText would be
        // read as a resource id.
        holder.commentText.setText(summary.getComment_count() + "");
        holder.likeText.setText(summary.getLike_count() + "");
        // Fresh listeners each bind carry this row's position, since the recycled view may have
        // shown another row before.
        holder.commentLayout.setOnClickListener(new StrategyClickListener(this, position));
        holder.likeLayout.setOnClickListener(new StrategyItemClickListener(this, position));
        // Highlighted only when both islike() and isLikeType() are true; either false gives the
        // normal icon, which also resets a recycled row.
        if (summary.islike() && summary.isLikeType()) {
            holder.likeImage.setImageResource(R.drawable.country_like_highlight);
        }else {
            holder.likeImage.setImageResource(R.drawable.country_like_normal);
        }
        return convertView;
    }


    /**
     * Row view cache kept in the row's tag.
     */
    private class StrategyHolder {
        private ImageView avatarImage;
        private TextView nameText;
        private TextView commentText;
        private TextView likeText;
        private LinearLayout commentLayout;
        private LinearLayout likeLayout;
        private ImageView likeImage;
        private ImageView commentImage;
    }
}
