/*
 * Shows at most three comments on a detail screen, each row with the commenter's avatar, name,
 * content and day-of-month date. Tapping the avatar or the name goes through
 * CommentAvatarClickListener or CommentNameClickListener to openUserCenter, which starts
 * TaUserCenterActivity for the commenter's user id. The list comes by reference from the
 * constructor, and setComments refills it in place.
 */
package com.syrizo.kkshop.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;
import com.syrizo.kkshop.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CommentsVo> comments;
    private DateFormatter helper = new DateFormatter();

    public CommentAdapter(Context context, List<CommentsVo> comments) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.comments = comments;

    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, and more than three are capped. For example, 5 comments give 3
        // rows and 2 give 2.
        int count = 0;
        if (this.comments == null) {
            count = 0;
        } else if (this.comments != null && this.comments.size() > 3) {
            count = 3;
        } else {
            count = this.comments.size();
        }
        return count;
    }

    /**
     * A null argument is ignored. Otherwise the held list (created if absent) is emptied and
     * refilled in place.
     */
    public void setComments(List<CommentsVo> comments) {

        if (comments != null) {
            if (this.comments == null) {
                this.comments = new ArrayList<CommentsVo>();
            }
            this.comments.clear();
            this.comments.addAll(comments);
        }

    }

    @Override
    public Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so a field left unset keeps the
        // layout default and never an earlier comment's text.
        convertView = this.inflater.inflate(R.layout.activity_goods_detail_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.goods_detail_item_name);
        TextView comments = (TextView) convertView.findViewById(R.id.goods_detail_item_comments);
        RoundImageView image = (RoundImageView) convertView.findViewById(R.id.goods_detail_item_round_imageview);
        TextView time = (TextView) convertView.findViewById(R.id.goods_detail_item_time);
        CommentsVo acount = this.comments.get(position);
        if (!TextUtils.isEmpty(acount.getUserinfo_name())) {
            name.setText(acount.getUserinfo_name());
        }
        if (!TextUtils.isEmpty(acount.getContent())) {
            // Each &nbsp; in the content is turned into a plain space before display.
            String content = acount.getContent().replace("&nbsp;", " ");
            comments.setText(content);
        }
        // create_time must parse as a long. A non-numeric value prints a stack trace, and the time
        // stays unset.
        if (!TextUtils.isEmpty(acount.getCreate_time())) {
            try {
                long createtime = Long.parseLong(acount.getCreate_time());
                time.setText(DateUtils.formatDayOfMonth(createtime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty avatar URL falls back to the default drawable instead of loading an image.
        if (!TextUtils.isEmpty(acount.getAvatar())) {
            AppUtils2.displayImage2(acount.getAvatar(), image);
        } else {
            image.setImageResource(R.drawable.img_default);
        }
        // Both listeners capture this comment, so the tap opens the user center for its
        // getUserinfo_id.
        image.setOnClickListener(new com.syrizo.kkshop.detail.CommentAvatarClickListener(this, acount));
        name.setOnClickListener(new com.syrizo.kkshop.detail.CommentNameClickListener(this, acount));
        return convertView;
    }

    //打开该用户的个人中心(ta的个人中心)
    public void openUserCenter(String id) {
        // The user id goes in the "id" extra, and the activity starts from the adapter's context.
        Intent intent = new Intent();
        intent.setClass(context, TaUserCenterActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

}
