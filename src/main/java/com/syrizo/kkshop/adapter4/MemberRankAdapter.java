/*
 * Binds a ranked list of UserLoginVo rows, each showing its place, avatar, display name,
 * experience and a follow button whose image follows the member's relation string. The adapter
 * owns its list; setData and addData change it, and the caller notifies. Taps on the button reach
 * MemberRankListener by list position, so the screen must look members up in the same order.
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
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The expert ranking: rank, avatar, name, experience and a follow button per user. The button
 * shows the new state as soon as it is tapped; the screen puts it back when the request fails.
 */
public class MemberRankAdapter extends BaseAdapter {

    public interface MemberRankListener {
        /**
         * Positions are indices into this adapter's list, as bound in getView.
         */
        void follow(int position);

        void unfollow(int position);
    }

    /**
     * Package-private and may be null; a tap with no listener changes nothing.
     */
    MemberRankListener listener;
    private LayoutInflater inflater;
    private List<UserLoginVo> members = new ArrayList<UserLoginVo>();

    public MemberRankAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(MemberRankListener listener) {
        this.listener = listener;
    }

    /**
     * setData replaces the content with a copy, addData appends; neither notifies.
     */
    public void setData(List<UserLoginVo> members) {
        this.members.clear();
        this.members.addAll(members);
    }

    public void addData(List<UserLoginVo> members) {
        this.members.addAll(members);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MemberViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.member_rank_item, parent, false);
            holder = new MemberViewHolder();
            holder.rankImage = (ImageView) convertView.findViewById(R.id.member_rank_number_imageview);
            holder.rankText = (TextView) convertView.findViewById(R.id.member_rank_number);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.member_rank_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.member_rank_name);
            holder.expText = (TextView) convertView.findViewById(R.id.member_rank_exp);
            holder.followView = (ImageView) convertView.findViewById(R.id.member_rank_follow);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // The first three get a medal, the others their one-based number.
        if (position < 3) {
            holder.rankText.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(position == 0 ? R.drawable.social_number1
                    : position == 1 ? R.drawable.social_number2 : R.drawable.social_number3);
        } else {
            holder.rankImage.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            // Example: position 3 shows "4", while positions 0 to 2 show the medals for places 1
            // to 3.
            holder.rankText.setText(String.valueOf(position + 1));
        }
        final UserLoginVo member = members.get(position);
        AppUtils2.displayImage2(member.getAvatar(), holder.avatarImage);
        holder.nameText.setText(member.getDisplayName());
        // The experience value is appended after a fixed label and a space.
        holder.expText.setText("经验 " + member.getExperience());
        // A relation starting with "0" is not followed yet.
        holder.followView.setImageResource(member.getRelation().startsWith("0") ? R.drawable.social_add
                : R.drawable.social_quit);
        // A new listener on each bind captures this position, member and holder, so a recycled row
        // acts on the member it now shows.
        holder.followView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener == null) {
                    return;
                }
                // The relation is read at tap time: the screen updates it when a request answers.
                if (!member.getRelation().startsWith("0")) {
                    listener.unfollow(position);
                    // Unfollow switches the image back to add without a login check, unlike follow
                    // below.
                    holder.followView.setImageResource(R.drawable.social_add);
                } else {
                    listener.follow(position);
                    // Logged out, follow only opens the login screen, so the button stays.
                    if (AppUtils2.isLoggedIn()) {
                        holder.followView.setImageResource(R.drawable.social_quit);
                    }
                }
            }
        });
        return convertView;
    }

    public class MemberViewHolder {
        private ImageView rankImage;
        private TextView rankText;
        private ImageView avatarImage;
        private TextView nameText;
        private TextView expText;
        private ImageView followView;

        /**
         * The only way for code outside this class to reach the button, given the row's holder.
         */
        public ImageView getFollowView() {
            return followView;
        }
    }
}
