/*
 * Backs the user tab of search results. Each row shows a user's avatar, name, article and like
 * counts, and a follow icon. getView sets the icon's image and a boolean tag from the user's
 * relation string, and attaches an AttentionClickListener that reports follow changes through the
 * OnAttentionChangeListener set here. Tapping the row itself opens that user's centre page.
 * replaceUsers and appendUsers change the list in place; they do not notify the view themselves.
 */
package com.syrizo.kkshop.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.category.SearchResultUserVo;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this initial list with the one it is given, so later clear and
     * addAll calls change the caller's list.
     */
    private List<SearchResultUserVo> users = new ArrayList<SearchResultUserVo>();
    private LayoutInflater inflater;
    Context context;

    public SearchResultAdapter(Context context, List<SearchResultUserVo> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.users = users;
    }

    public void replaceUsers(List<SearchResultUserVo> users) {
        // Clearing first means that passing the adapter's own list empties it. Neither method
        // calls notifyDataSetChanged, so callers must call it to redraw.
        this.users.clear();
        this.users.addAll(users);
    }

    public void appendUsers(List<SearchResultUserVo> users) {
        this.users.addAll(users);
    }


    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;

        if (convertView == null) {
            holder = new SearchResultViewHolder();
            convertView = this.inflater.inflate(R.layout.activity_search_result_right_item, null);
            holder.topItem = convertView.findViewById(R.id.search_right_top_item);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.search_user_round_imageview);
            holder.articleCountView = (TextView) convertView.findViewById(R.id.search_user_essay_count);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.search_user_like_count);
            holder.nameView = (TextView) convertView.findViewById(R.id.search_user_name);
            holder.attentionIcon = (ImageView) convertView.findViewById(R.id.search_right_attention_imageview);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();

        }

        // The header area shows on the first row only. It is reset to GONE on other rows because
        // recycled views keep their last visibility.
        if (position == 0) {
            holder.topItem.setVisibility(View.VISIBLE);
        } else {
            holder.topItem.setVisibility(View.GONE);
        }

        SearchResultUserVo user = this.users.get(position);

        // A relation starting with "0" gets the search_attention icon with tag true; anything else
        // gets search_quit_attention with tag false. AttentionClickListener branches on this tag.
        if (user.getRelation().startsWith("0")) {
            holder.attentionIcon.setImageResource(R.drawable.search_attention);
            holder.attentionIcon.setTag(true);
        } else {
            holder.attentionIcon.setImageResource(R.drawable.search_quit_attention);
            holder.attentionIcon.setTag(false);
        }
        // The holder goes to the listener so a tap can swap this row's icon and tag at once. A new
        // listener per bind keeps the user and position current on recycled rows.
        holder.attentionIcon.setOnClickListener(new AttentionClickListener(this, user, position, holder));

        AppUtils2.displayImage2(user.getAvatar(), holder.avatar);
        holder.nameView.setText(user.getName());
        holder.articleCountView.setText(user.getArticle_count());
        holder.likeCountView.setText(user.getBelike_count());

        // The whole row opens the user page, while taps on the icon go to its own listener
        // instead.
        convertView.setOnClickListener(new UserCenterClickListener(this, user));

        return convertView;
    }

    /**
     * May stay null; AttentionClickListener then leaves the icon and tag unchanged after login
     * checks.
     */
    OnAttentionChangeListener listener;

    public void setListener(OnAttentionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Public and static so AttentionClickListener can hold a holder and change its attentionIcon.
     */
    public static class SearchResultViewHolder {
        RoundImageView avatar;
        TextView nameView;
        TextView articleCountView;
        TextView likeCountView;
        ImageView attentionIcon;
        View topItem;
    }

    /**
     * Called by AttentionClickListener with the tapped user and row position.
     */
    public interface OnAttentionChangeListener {

        public void onUnfollow(SearchResultUserVo user, int position);

        public void onFollow(SearchResultUserVo user, int position);
    }
}
