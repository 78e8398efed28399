/*
 * Shows a mixed list of messages with a row style for each message type. getItemViewType maps a
 * message's type to a view type. getLayoutResId and createViewHolder turn that view type into a
 * layout and a matching holder, and the holder's bindView fills the row from the item at its
 * position. Types 1 to 4 share a system row, while types 5, 6 and 7 each get their own row showing
 * the sender, an unread marker and a relative time.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.base.BaseViewHolder;
import com.syrizo.kkshop.adapter.base.ViewTypeBaseAdapter;
import com.syrizo.kkshop.model.Message.MessageVoV2;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;

public class MessageAdapter extends ViewTypeBaseAdapter<MessageVoV2> {

    public MessageAdapter(Context context) {
        super(context);
    }


    /**
     * Returns the id of the last loaded message: with 5 items it reads index 4, and with 1 item it
     * reads index 0. The list must hold at least one item.
     */
    public String getLastId() {
        int count = getCount();
        if (count > 1) {
            return items.get(getCount() - 1).getId();
        } else {
            return items.get(0).getId();
        }
    }

    // message types 1-4 share the system message layout
    @Override
    public int getItemViewType(int position) {
        // Type 5 maps to the follow row (2), 6 to the ZanViewHolder row (3), and 7 to the comment
        // row (4). Any type outside 1 to 7 stays 0.
        int type = 0;
        switch (getItem(position).getMessageType()) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 1;
                break;
            case 5:
                type = 2;
                break;
            case 6:
                type = 3;
                break;
            case 7:
                type = 4;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Reports 7 types, while getItemViewType returns only 0 to 4. Every returned value stays
        // below this count, as ListView requires.
        return 7;
    }

    @Override
    public int getLayoutResId(int viewType) {
        // Returns 0 for a view type that has no layout, which only type 0 reaches.
        int res = 0;
        switch (viewType) {
            case 1:
                res = R.layout.message_fixed_listview_item;
                break;
            case 2:
                res = R.layout.message_fans_listview_item;
                break;
            case 3:
                res = R.layout.message_zan_listview_item;
                break;
            case 4:
                res = R.layout.message_discuss_listview_item;
                break;
        }
        return res;
    }

    @Override
    public BaseViewHolder createViewHolder(View v, int viewType) {
        // Each case must match getLayoutResId, because each bindView looks up ids from its own
        // layout. Type 0 gets a null holder.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 1:
                baseViewHolder = new SystemMessageViewHolder(v);
                break;
            case 2:
                baseViewHolder = new FollowViewHolder(v);
                break;
            case 3:
                baseViewHolder = new ZanViewHolder(v);
                break;
            case 4:
                baseViewHolder = new AttentionViewHolder(v);
                break;

        }
        return baseViewHolder;
    }

    /**
     * Row for message types 1 to 4: a category icon per type, an unread-count badge, a title and
     * the content.
     */
    class SystemMessageViewHolder extends BaseViewHolder {

        private ImageView categoryIcon;
        private TextView tagView;
        private TextView contentView;
        private TextView titleView;

        public SystemMessageViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindView(int position, View view) {
            // Views are looked up on every bind, so these fields only point at the most recently
            // bound row's views.
            categoryIcon = (ImageView) view.findViewById(R.id.message_cate);
            tagView = (TextView) view.findViewById(R.id.message_tag);
            titleView = (TextView) view.findViewById(R.id.notify_name);
            contentView = (TextView) view.findViewById(R.id.content);
            MessageVoV2 messageVo = getItem(position);
            // There is no default case. Only types 1 to 4 reach this holder, so every row bound
            // here sets an icon.
            switch (messageVo.getMessageType()) {
                case 3:
                    categoryIcon.setImageResource(R.drawable.icon_dingdan);
                    break;
                case 4:
                    categoryIcon.setImageResource(R.drawable.icon_youhui);
                    break;
                case 1:
                    categoryIcon.setImageResource(R.drawable.icon_kefu);
                    break;
                case 2:
                    categoryIcon.setImageResource(R.drawable.icon_huodong);
                    break;
            }

            // A count of 0 or below hides the badge with INVISIBLE, which keeps its space in the
            // layout. A count of 3 shows "3".
            if (messageVo.getUnreadNum() <= 0) {
                tagView.setVisibility(View.INVISIBLE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(messageVo.getUnreadNum() + "");
            }
            titleView.setText(messageVo.getTitle());
            contentView.setText(messageVo.getContent());

        }
    }

    /**
     * Row for message type 5: the sender's avatar and name, an unread marker, and the follow time
     * followed by a fixed suffix.
     */
    class FollowViewHolder extends BaseViewHolder {

        private TextView timeView;
        private TextView userName;
        private ImageView newTag;
        private ImageView userAvatar;

        public FollowViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindView(int position, View view) {
            userAvatar = (ImageView) view.findViewById(R.id.user_img);
            userName = (TextView) view.findViewById(R.id.user_name);
            timeView = (TextView) view.findViewById(R.id.love_time);
            newTag = (ImageView) view.findViewById(R.id.zan_notifytag);
            MessageVoV2 messageVo = getItem(position);
            // The marker is set in both branches so that a recycled row does not keep the previous
            // row's state.
            if (!messageVo.isReaded()) {
                newTag.setVisibility(View.VISIBLE);
            } else {
                newTag.setVisibility(View.INVISIBLE);
            }
            // getSenderVo must be non-null for this row type.
            userName.setText(messageVo.getSenderVo().getName());
            // The creation time goes through formatDateTimeSeconds, and formatRelativeTime turns
            // that result into the text shown.
            String followTime = DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(messageVo.getCreatTime()));
            timeView.setText(followTime + "关注了你");


            AppUtils2.displayImage2(messageVo.getSenderVo().getAvatar(), userAvatar);
        }
    }

    /**
     * Row for message type 6: the same fields as the follow row, with a different fixed suffix
     * after the time.
     */
    class ZanViewHolder extends BaseViewHolder {
        private ImageView userAvatar;
        private TextView userName;
        private TextView zanTextView;
        private ImageView zanTag;

        public ZanViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindView(int position, View view) {
            zanTextView = (TextView) view.findViewById(R.id.love_time);
            userAvatar = (ImageView) view.findViewById(R.id.user_img);
            userName = (TextView) view.findViewById(R.id.user_name);
            zanTag = (ImageView) view.findViewById(R.id.zan_notifytag);
            MessageVoV2 messageVo = getItem(position);
            if (!messageVo.isReaded()) {
                zanTag.setVisibility(View.VISIBLE);
            } else {
                zanTag.setVisibility(View.INVISIBLE);
            }
            AppUtils2.displayImage2(messageVo.getSenderVo().getAvatar(), userAvatar);

            userName.setText(items.get(position).getSenderVo().getName());
            zanTextView.setText(DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(messageVo.getCreatTime())) + "赞了你");

        }
    }

    /**
     * Row for message type 7: adds the comment text and the cover image to the fields of the
     * follow row.
     */
    class AttentionViewHolder extends BaseViewHolder {
        private ImageView attentionImage;
        private ImageView zanTag;
        private TextView contentView;
        private TextView userName;
        private TextView timeView;
        private ImageView userAvatar;

        public AttentionViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindView(int position, View view) {
            attentionImage = (ImageView) view.findViewById(R.id.attenton_img);
            contentView = (TextView) view.findViewById(R.id.content);
            userAvatar = (ImageView) view.findViewById(R.id.user_img);
            userName = (TextView) view.findViewById(R.id.user_name);
            zanTag = (ImageView) view.findViewById(R.id.zan_notifytag);
            timeView = (TextView) view.findViewById(R.id.love_time);
            MessageVoV2 messageVo = getItem(position);
            if (!messageVo.isReaded()) {
                zanTag.setVisibility(View.VISIBLE);
            } else {
                zanTag.setVisibility(View.INVISIBLE);
            }
            userName.setText(items.get(position).getSenderVo().getName());
            timeView.setText(DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(messageVo.getCreatTime())));
            contentView.setText(messageVo.getCommentContent());
            AppUtils2.displayImage2(messageVo.getSenderVo().getAvatar(), userAvatar);
            AppUtils2.displayImage2(items.get(position).getCoverImage(), attentionImage);
        }
    }

}
