/*
 * Feeds an ExpandableListView with a two-level comment thread: each top-level Comment is a group
 * row and its getComments() replies are child rows. The adapter owns the group list and replaces
 * or extends it through setComments and addComments. The expand flag and the reply cap live on the
 * Comment objects, so getChildrenCount and getChildView read the same state. Row views are
 * recycled through holders stored as view tags. Every bind attaches fresh click listeners from
 * this package that capture the adapter, the comment and, for some, the group position.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private so listener classes such as ReplierClickListener can use it to open screens.
     */
    Context context;
    /**
     * Owned list, created in the constructor and so never null; setComments copies entries into it
     * and does not keep the caller's list.
     */
    List<Comment> comments;

    private int defaultChildCount = 3;

    /**
     * Package-private so the click classes built during binding can reach these callbacks; each
     * stays null until its setter runs.
     */
    OnReplyListener replyListener;
    OnMoreListener moreListener;

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setMoreListener(OnMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public CommentExpandAdapter(Context context) {
        this.context = context;
        this.comments = new ArrayList<>();
    }

    /**
     * 通过集合刷新数据
     * @param newData
     */
    public void setComments(List<Comment> newData) {
        // Replaces the contents without calling notifyDataSetChanged, so the caller must do that
        // before the list redraws.
        this.comments.clear();
        this.comments.addAll(newData);
    }

    /**
     * 通过集合添加
     * @param newData
     */
    public void addComments(List<Comment> newData) {
        // Appends to the end of the owned list; as with setComments, the view is not notified
        // here.
        this.comments.addAll(newData);
    }

    @Override
    public int getGroupCount() {
        return comments.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when a comment's reply list is null. A collapsed group shows at most
        // getDefautChileCount replies and an expanded group shows all of them. With 5 replies and
        // a cap of 3, collapsed gives 3 and expanded gives 5; with 2 replies, both give 2.
        int count = 0;
        if (comments.get(groupPosition).getComments() != null) {
            count = comments.get(groupPosition).getComments().size();
            if (!comments.get(groupPosition).isExpand())
                count = count >= comments.get(groupPosition).getDefautChileCount() ? comments.get(groupPosition).getDefautChileCount() : count;
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return comments.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition stays below getChildrenCount, which never exceeds the reply list size, so
        // this index is in range.
        return comments.get(groupPosition).getComments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id: group 0, child 2 gives 102, and group 1, child 0 gives
        // 200. Ids are distinct only while a group shows fewer than 100 children.
        return (groupPosition + 1) * 100 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positional, so the list is told they do not survive data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Inflates a view and builds its holder only when there is no view to reuse; a recycled
        // view returns its holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_commentgroupitem, null);
            holder = new GroupViewHolder();
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.lineView = convertView.findViewById(R.id.v_line);
            holder.replyNameText=(TextView) convertView.findViewById(R.id.tv_name_re);
            holder.replyContentText=(TextView) convertView.findViewById(R.id.tv_replytxt);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        Comment comment=comments.get(groupPosition);

        // The separator line shows only under a comment that has no replies.
        if(comment.getComments()!=null&&comment.getComments().size()>0){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Expects a non-null getReplyer(); its avatar and display name fill the row header.
        AppUtils2.displayImage2(comment.getReplyer().getAvatar(),holder.avatarImage);
        holder.nameText.setText(comment.getReplyer().getDisplayName());
        holder.contentText.setText(comment.getContent());
        // create_time goes through formatDateTimeSeconds and then formatRelativeTime before it is
        // displayed.
        holder.timeText.setText(DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(comment.getCreate_time())));
        // With a reply target, the name is limited to 6 ems, anchored right of the avatar, and its
        // LEFT_OF anchor is set to 0, and the @name and reply views are shown. Otherwise the name
        // is placed left of the time and the reply views are hidden. Both branches set these
        // properties because a recycled row may still carry the other layout.
        if(comment.getReply_to() != null){
            holder.nameText.setMaxEms(6);
            ((RelativeLayout.LayoutParams)holder.nameText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
            ((RelativeLayout.LayoutParams)holder.nameText.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
            holder.replyNameText.setVisibility(View.VISIBLE);
            holder.replyContentText.setVisibility(View.VISIBLE);
            holder.replyNameText.setText("@" + comment.getReply_to().getDisplayName());
        } else {
            holder.nameText.setMaxWidth(Integer.MAX_VALUE);
            ((RelativeLayout.LayoutParams)holder.nameText.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.tv_time);
            holder.replyNameText.setVisibility(View.GONE);
            holder.replyContentText.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so that a recycled row never acts on the comment it
        // showed before.
        holder.nameText.setOnClickListener(new ReplierClickListener(this, comment));
        holder.avatarImage.setOnClickListener(new ReplyerUserClick(this, comment));
        holder.replyNameText.setOnClickListener(new ReplyToAvatarClick(this, comment));
        holder.replyText.setOnClickListener(new ReplyCallClick(this, groupPosition, comment));

        //监听点击事件
        convertView.setOnClickListener(new ReplyAvatarClick(this, groupPosition, comment));
        holder.contentText.setOnClickListener(new ReplyNameClick(this, groupPosition, comment));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder=null;
        // Same reuse pattern as the group rows, using ChildViewHolder as the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_commentchilditem, null);
            holder.avatarImage= (ImageView) convertView.findViewById(R.id.iv_head);
            holder.contentText= (TextView) convertView.findViewById(R.id.tv_comment);
            holder.moreText= (TextView) convertView.findViewById(R.id.tv_more);
            holder.nameText= (TextView) convertView.findViewById(R.id.tv_name);
            holder.whiteLine=convertView.findViewById(R.id.v_whilteline);
            holder.boomLine=convertView.findViewById(R.id.v_boomeline);
            holder.repeatNameText= (TextView) convertView.findViewById(R.id.tv_repeat_name);
            holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final Comment comment=comments.get(groupPosition).getComments().get(childPosition);

        // Only the last visible child of a group shows the bottom line and may show the more text;
        // every other child shows the white divider and hides the more text.
        if(isLastChild){
            holder.whiteLine.setVisibility(View.INVISIBLE);
            holder.boomLine.setVisibility(View.VISIBLE);
            holder.moreText.setVisibility(View.VISIBLE);
            if(!comments.get(groupPosition).isExpand()){
                // Collapsed group: the more text is hidden when the group has no more replies than
                // this reply's getDefautChileCount. For example, 3 replies with a cap of 3 hide
                // it, and 4 replies show it.
                if(comments.get(groupPosition).getComments().size()<=comment.getDefautChileCount()){
                    holder.moreText.setVisibility(View.GONE);
                    LogUtil.debug("chc","chc-----------tvMore Go");
                }else {
                    holder.moreText.setVisibility(View.VISIBLE);
                    LogUtil.debug("chc","chc-----------tvMore visible");
                }
            }else {
                // Expanded group: the more text shows only when the visible count is a multiple of
                // 10 and the group is not marked isLast. For example, 20 children on a group that
                // is not last show it, and 13 children hide it.
                if (getChildrenCount(groupPosition)%10==0&&!comments.get(groupPosition).isLast()){
                    holder.moreText.setVisibility(View.VISIBLE);
                }else {
                    holder.moreText.setVisibility(View.GONE);
                }
            }
        }else{

            holder.whiteLine.setVisibility(View.VISIBLE);
            holder.boomLine.setVisibility(View.GONE);
            holder.moreText.setVisibility(View.GONE);
        }

        // The more listener is set on every child with the group position and this reply, although
        // only the last child can make the text visible.
        holder.moreText.setOnClickListener(new ExpandCommentClick(this, groupPosition, comment));
        AppUtils2.displayImage2(comment.getReplyer().getAvatar(),holder.avatarImage);
        holder.nameText.setText(comment.getReplyer().getDisplayName());
        // Clears the @name when there is no reply target, so a recycled row does not keep the
        // previous name.
        if(comment.getReply_to()!=null&&comment.getReply_to().getDisplayName()!=null)
            holder.repeatNameText.setText("@"+comment.getReply_to().getDisplayName());
        else
            holder.repeatNameText.setText("");
        holder.avatarImage.setOnClickListener(new ReplyerProfileClick(this, comment));
        holder.nameText.setOnClickListener(new ReplyerAvatarClick(this, comment));
        holder.repeatNameText.setOnClickListener(new ReplyToUserClick(this, comment));
        // A long press anywhere on the reply layout goes to CommentLongClickListener with the
        // group position and this reply.
        holder.commentLayout.setOnLongClickListener(new CommentLongClickListener(this, groupPosition, comment));
        holder.contentText.setText(comment.getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so interaction with a reply goes through the
        // listeners set on its views in getChildView.
        return false;
    }

    /**
     * Views of one group row, kept as that row's tag.
     */
    private static class GroupViewHolder {
        private ImageView avatarImage;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private TextView replyText;
        private View lineView;
        private TextView replyNameText;
        private TextView replyContentText;
    }

    /**
     * Views of one reply row, kept as that row's tag.
     */
    private static class ChildViewHolder {
        private ImageView avatarImage;
        private TextView nameText;
        private TextView contentText;
        private TextView repeatNameText;
        private TextView moreText;
        private View whiteLine;
        private View boomLine;
        private RelativeLayout commentLayout;
    }

    /**
     * Host callback, registered through setReplyListener.
     */
    public interface OnReplyListener {
        void onReply(int groupPosition, String userId, String username);
    }

    /**
     * Host callback, registered through setMoreListener.
     */
    public interface OnMoreListener {
        void onMore(int groupPosition, String commentId, String goodType);
    }
}
