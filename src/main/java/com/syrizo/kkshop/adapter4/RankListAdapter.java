/*
 * Shows a fixed list of eleven rank rows with no backing data: getItem returns the position
 * itself, and getView fills each recycled row from the position alone. The first three rows get
 * top-rank images, even and odd rows alternate between the follow and unfollow button, and no
 * click listeners are attached.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;

public class RankListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    public RankListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Row count is constant; no method here changes it.
        return 11;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankHolder holder;
        if (convertView == null) {
            holder = new RankHolder();
            convertView = inflater.inflate(R.layout.activity_social_activie_rank_list_item, null);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.social_active_rank_number_imageview);
            holder.numberText = (TextView) convertView.findViewById(R.id.social_active_rank_list_item_number);
            holder.addText = (TextView) convertView.findViewById(R.id.social_active_item_add_attention);
            holder.quitText = (TextView) convertView.findViewById(R.id.social_active_item_quit_attention);
            convertView.setTag(holder);
        }else {
            holder = (RankHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.drawable.social_top1);
        }else if (position == 1) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.drawable.social_top2);
        }else if (position == 2) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.drawable.social_top3);
        }else {
            // GONE collapses the badge's space for rows 3 to 10, unlike FollowerRankAdapter which
            // uses INVISIBLE; it also clears a badge left from a recycled top-three row.
            holder.rankImage.setVisibility(View.GONE);
        }
        // Parity decides the button: position 4 shows the follow text, position 5 the unfollow
        // text.
        if (position % 2 == 0) {
            holder.addText.setVisibility(View.VISIBLE);
            holder.quitText.setVisibility(View.GONE);
        }else {
            holder.addText.setVisibility(View.GONE);
            holder.quitText.setVisibility(View.VISIBLE);
        }
        // Numbering is zero-based here, so the first row shows 0.
        holder.numberText.setText(position + "");
        return convertView;
    }

    /**
     * View cache stored as the row's tag; only four views are looked up.
     */
    private class RankHolder {
        private ImageView rankImage;
        private TextView numberText;
        private TextView addText;
        private TextView quitText;
    }
}
