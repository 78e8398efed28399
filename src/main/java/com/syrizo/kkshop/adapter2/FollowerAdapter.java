/*
 * Binds followers to list rows that show an avatar, a name, a like count, an article count and a
 * follow or unfollow icon chosen from each follower's relation string. Rows are recycled through a
 * FollowerViewHolder kept in the row tag. Icon taps go through FollowClickListener or
 * UnfollowClickListener, which read the package-private listener field and report the row position
 * to OnFollowClickListener.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.FollowerVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class FollowerAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private DisplayImageOptions options;
  private Context context;
  /**
   * Package-private so the two click listener classes in this package can read it. It may be null,
   * and then icon taps do nothing.
   */
  OnFollowClickListener listener;
  private List<FollowerVo> followers;
  
  /**
   * The int passed to each method is the adapter position of the tapped follower.
   */
  public interface OnFollowClickListener {
      void onFollow(int position);
      void onUnfollow(int position);
  }
  
  public FollowerAdapter(Context context, List<FollowerVo> followers, OnFollowClickListener listener) {
	  
	  this.context = context;
	  this.followers = followers;
	  this.listener = listener;
	  
	  this.inflater = LayoutInflater.from(this.context);
	  // Options shared by every avatar load. The default drawable shows while loading, for an
	  // empty URI and on failure. Images are cached in memory and on disc, and the later
	  // imageScaleType call replaces the earlier one.
	  this.options = new DisplayImageOptions.Builder()
      .showStubImage(R.drawable.img_default) //设置图片下载期间显示的图片
      .showImageForEmptyUri(R.drawable.img_default)//设置图片Uri为空或是错误的时候显示的图片
      .showImageOnFail(R.drawable.img_default)  //设置图片加载/解码过程中错误时候显示的图片
      .bitmapConfig(Bitmap.Config.RGB_565)
      .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
      .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
      .cacheOnDisc(true)  //设置下载的图片是否缓存在SD卡中
      .resetViewBeforeLoading(false)
      .considerExifParams(true)
      .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
      .delayBeforeLoading(100)
      .build();
	  
  }
  
  
@Override
public int getCount()
{
	return this.followers.size();
}

@Override
public Object getItem(int position)
{
	return this.followers.get(position);
}

@Override
public long getItemId(int position)
{
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
	FollowerViewHolder holder;
	// When there is no recycled row, one is inflated, its views are looked up once, and they are
	// kept in a holder stored as the row tag.
	if (convertView == null) {
		holder = new FollowerViewHolder();
		convertView = this.inflater.inflate(R.layout.fans_listview_item, null);
		holder.attentionIcon = (ImageView) convertView.findViewById(R.id.attention);
        holder.noAttentionIcon = (ImageView) convertView.findViewById(R.id.noattention);
        holder.avatar = (SelectableRoundedImageView) convertView.findViewById(R.id.user_img);
        holder.name = (TextView) convertView.findViewById(R.id.user_name);
        holder.likeCount = (TextView) convertView.findViewById(R.id.love);
        holder.articleCount = (TextView) convertView.findViewById(R.id.msg_essay);
		convertView.setTag(holder);
		
	} else {
		holder = (FollowerViewHolder) convertView.getTag();
	}
	holder.attentionIcon.setTag(holder);
    holder.noAttentionIcon.setTag(holder);
    
    // A relation starting with "1" shows the noattention icon, whose tap unfollows. One starting
    // with "0" shows the attention icon, whose tap follows. relation must not be null, since
    // startsWith is called on it.
    if (followers.get(position).getRelation().startsWith("1") ) // 已关注
    {
    	holder.attentionIcon.setVisibility(View.GONE);
	    holder.noAttentionIcon.setVisibility(View.VISIBLE);

    }
    if (followers.get(position).getRelation().startsWith("0") ) // 未关注
	{
    	holder.attentionIcon.setVisibility(View.VISIBLE);
	    holder.noAttentionIcon.setVisibility(View.GONE);
    }
	
	// New listeners are set on every bind, so a recycled row reports its current position and not
	// the one it was first built for.
	holder.attentionIcon.setOnClickListener(new FollowClickListener(this, position));
    holder.noAttentionIcon.setOnClickListener(new UnfollowClickListener(this, position));

	AppUtils2.displayImageWithOptions(followers.get(position).getAvatar(), holder.avatar, options);
	// Example: article_count 12 and belike_count 5 show as "12攻略" and "被赞了5次".
	holder.articleCount.setText(followers.get(position).getArticle_count()+"攻略");
	holder.likeCount.setText("被赞了" + followers.get(position).getBelike_count() + "次");
	holder.name.setText(followers.get(position).getName());

	return convertView;
}

public static class FollowerViewHolder
{
	//头像
	private SelectableRoundedImageView avatar;
    //关注
 	private ImageView attentionIcon;
    //点击以后的关注
 	private ImageView noAttentionIcon;
	//用户名
	private TextView name;
	//点赞的次数
	private TextView likeCount;
	//发布的文章数
	private TextView articleCount;

	
	
}

}
