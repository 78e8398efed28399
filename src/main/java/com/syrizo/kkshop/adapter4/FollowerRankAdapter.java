/*
 * Feeds a ranked list of users to an AdapterView, one row each with rank badge, number, avatar,
 * name, follower count and a follow or unfollow button. getView recycles row views through
 * FollowerHolder tags, rebinds every field and attaches fresh FollowClickListener and
 * UnfollowClickListener objects carrying the row position. Those listeners read the
 * package-private listener and context fields, so button clicks reach whatever
 * FollowerActionListener the host set with setListener.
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
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class FollowerRankAdapter extends BaseAdapter {
    /**
     * Receives only row positions; getItem(position) returns the matching user.
     */
    public interface FollowerActionListener {
        void onFollow(int position);

        void onUnfollow(int position);
    }

    FollowerActionListener listener;

    public void setListener(FollowerActionListener listener) {
        this.listener = listener;
    }

    private LayoutInflater inflater;
    Context context;
    private List<UserLoginVo> users;

    public FollowerRankAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        users = new ArrayList<UserLoginVo>();
    }

    /**
     * Replaces the contents of the adapter's own list with the given users; the view is not
     * notified, so callers must call notifyDataSetChanged afterwards.
     */
    public void setUsers(List<UserLoginVo> users) {
        this.users.clear();
        this.users.addAll(users);
    }
    /**
     * Appends after existing rows, so ranks continue: with 10 users held, the first added user
     * gets position 10 and shows number 11.
     */
    public void addUsers(List<UserLoginVo> users) {
        this.users.addAll(users);
    }
    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowerHolder holder;
        if (convertView == null) {
            holder = new FollowerHolder();
            convertView = inflater.inflate(R.layout.activity_social_follower_rank_list_item, null);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.social_follower_rank_number_imageview);
            holder.numberText = (TextView) convertView.findViewById(R.id.social_follower_rank_list_item_number);
            holder.addText = (TextView) convertView.findViewById(R.id.social_follower_item_add_attention);
            holder.quitText = (TextView) convertView.findViewById(R.id.social_follower_item_quit_attention);
            holder.nameText = (TextView) convertView.findViewById(R.id.social_follower_list_item_name);
            holder.strategyText = (TextView) convertView.findViewById(R.id.social_follower_list_item_strategy);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.social_follower_list_item_round_imageview);
            convertView.setTag(holder);
        }else {
            holder = (FollowerHolder) convertView.getTag();
        }
        // Only the first three positions get a badge; INVISIBLE rather than GONE keeps the badge's
        // layout space, and it also hides a badge left on a recycled view.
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
            holder.rankImage.setVisibility(View.INVISIBLE);
        }

        final UserLoginVo vo = users.get(position);
        // New listeners on every bind because a recycled view may now show a different position;
        // the old ones would act on the wrong row.
        holder.addText.setOnClickListener(new FollowClickListener(this, vo, position));
        holder.quitText.setOnClickListener(new UnfollowClickListener(this, position));
        // Displayed rank is one-based: position 0 shows 1.
        holder.numberText.setText((position + 1) + "");
        // A relation string beginning with "0" shows the follow button; any other value, such as
        // "1", shows the unfollow button.
        if (vo.getRelation().startsWith("0")) {
            holder.addText.setVisibility(View.VISIBLE);
            holder.quitText.setVisibility(View.GONE);
        }else {
            holder.addText.setVisibility(View.GONE);
            holder.quitText.setVisibility(View.VISIBLE);
        }
        AppUtils2.displayImage2(vo.getAvatar(), holder.avatarImage);
        holder.nameText.setText(vo.getDisplayName());
        holder.strategyText.setText(context.getString(R.string.fansnum, vo.getFollowerCount()));
        return convertView;
    }

    /**
     * Caches the row's views as the view tag; the two getters expose the follow and unfollow
     * buttons to code holding a holder.
     */
    public class FollowerHolder {
        private ImageView rankImage;
        private TextView numberText;
        private TextView addText;
        private TextView quitText;
        private TextView nameText;
        private TextView strategyText;
        private ImageView avatarImage;

        public TextView getQuitText() {
            return quitText;
        }

        public TextView getAddText() {
            return addText;
        }
    }
}
