/*
 * Adapter for a list of users with follow buttons. Each row shows the avatar, name, level icon,
 * article count and follower count, and a follow button whose image reflects the relation string.
 * The button's AttentionClickListener reports follow or unfollow, with the row position, through
 * the AttentionListener. replaceData and appendData change the adapter's own list in place.
 */
package com.syrizo.kkshop.adapter5;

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

public class UserAttentionAdapter extends BaseAdapter {

    private Context context;
    private List<UserLoginVo> users;
    private LayoutInflater inflater;
    /**
     * Indexed by getLevel(), so levels 0 to 6 pick icons v0 to v6.
     */
    private int[] levelIcons ={
            R.drawable.v0,
            R.drawable.v1,
            R.drawable.v2,
            R.drawable.v3,
            R.drawable.v4,
            R.drawable.v5,
            R.drawable.v6
    };

    public interface AttentionListener{
        public void onFollow(int position,String userId);
        public void onUnfollow(int position,String userId);
    }

    /**
     * Package-private so AttentionClickListener can read it. When it is null, taps on the follow
     * button do nothing.
     */
    AttentionListener listener;

    public void setListener(AttentionListener listener){
        this.listener=listener;
    }

    /**
     * Clears the list and copies data in, so data must be non-null.
     */
    public  void replaceData(List<UserLoginVo> data){
        users.clear();
        users.addAll(data);
    }
    /**
     * Adds to the end without clearing the existing rows.
     */
    public  void appendData(List<UserLoginVo> data){
        users.addAll(data);
    }
    public UserAttentionAdapter(Context context){
        this.context=context;
        users=new ArrayList<>();
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myattention_itemchc, null);

            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.my_attention_round_imageview);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.levelView = (ImageView) convertView.findViewById(R.id.iv_leve);
            holder.socialView = (TextView) convertView.findViewById(R.id.tv_social);
            holder.fansView = (TextView) convertView.findViewById(R.id.tv_fans);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.topView = (ImageView) convertView.findViewById(R.id.iv_top);
            holder.lineView = convertView.findViewById(R.id.my_attention_line);
            holder.emptyView = convertView.findViewById(R.id.myattention_empty_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The top icon and the divider line are hidden on every bind, so recycled rows never show
        // them.
        holder.topView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        holder.likeIcon.setImageResource(R.drawable.attention_add_like);
        final UserLoginVo user=users.get(position);
        AppUtils2.displayImage2(user.getAvatar(), holder.avatarView);
        holder.nameView.setText(user.getDisplayName());
        // The counts arrive as strings and are parsed to int for the format strings. A non-numeric
        // count throws NumberFormatException.
        holder.socialView.setText(context.getString(R.string.numstategy, Integer.parseInt(user.getMyFans_article_count())));
        holder.fansView.setText(context.getString(R.string.fansnum, Integer.parseInt(user.getMyFans_follower_count())));
        holder.levelView.setImageResource(levelIcons[user.getLevel()]);
        // A relation starting with "0" shows the add icon, and any other value shows the followed
        // icon, matching the choice AttentionClickListener makes.
        if (user.getRelation().startsWith("0")){
            holder.likeIcon.setImageResource(R.drawable.attention_add_like);
        }else {
            holder.likeIcon.setImageResource(R.drawable.fans_attention_success);
        }
        // Only the last row shows the spacer view; with 4 users that is position 3.
        if(position == users.size()-1)holder.emptyView.setVisibility(View.VISIBLE);
        else holder.emptyView.setVisibility(View.GONE);
        // The listener captures this bind's user and position, so a recycled row reports its
        // current user.
        holder.likeIcon.setOnClickListener(new AttentionClickListener(this,user,position));

        return convertView;
    }

    public static class ViewHolder{
        private ImageView avatarView;
        private TextView nameView;
        private ImageView levelView;
        private TextView socialView;
        private TextView fansView;
        private ImageView likeIcon;
        private ImageView topView;
        private View lineView;
        private View emptyView;

        /**
         * Public accessor, so code outside the adapter can reach a row's follow button.
         */
        public ImageView getLikeIcon() {
            return likeIcon;
        }
    }

}
