/*
 * Binds article summaries to list rows that show a cover image, an author name, a title, a like
 * count and a day-of-month date. Tapping a row opens that article's detail screen. The adapter
 * keeps its own copy of the articles, filled by the constructor and replaced through setArticles.
 * The display mode set in the constructor decides whether getCount caps the rows at three.
 */
package com.syrizo.kkshop.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.category.ArticleVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;
import com.syrizo.kkshop.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

	/**
	 * These are the values getCount checks. Any other mode makes getCount return 0.
	 */
	public static final int DISPLAY_MODE_PARTIAL = 1; //最多显示3条
	public static final int DISPLAY_MODE_ALL = 2;
	
	Context context;
	private LayoutInflater inflater;
	private List<ArticleVo> articles = new ArrayList<>();
	private DateFormatter helper = new DateFormatter();
	private int displayMode = DISPLAY_MODE_PARTIAL;
	
	/**
	 * The list is copied into this adapter's own list, so it must not be null, and later changes
	 * to the caller's list are not seen.
	 */
	public ArticleAdapter(Context context, List<ArticleVo> articles, int displayMode) {

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.articles.addAll(articles);
		this.displayMode = displayMode;

	}
	
	/**
	 * A null list is ignored and keeps the current articles. Otherwise the copy is emptied and
	 * refilled.
	 */
	public void setArticles(List<ArticleVo> articles) {
		
		if (articles != null) {
			this.articles.clear();
			this.articles.addAll(articles);
		}
    	
    }
	
	@Override
	public int getCount() {
		
		int count = 0;
		
		// Example: with 5 articles, partial mode gives 3 rows and all mode gives 5. With 2
		// articles, both modes give 2.
		if (displayMode == DISPLAY_MODE_PARTIAL) {
			
			if (this.articles.size() >= 3) {
				count = 3;
			} else {
				count = this.articles.size();
			}
			
		} else if (displayMode == DISPLAY_MODE_ALL) {
			
			count = this.articles.size();
			
		}
				
		return count;
	}

	@Override
	public Object getItem(int position) {
		return this.articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ArticleViewHolder holder;
		
		if (convertView==null) {
			
			holder = new ArticleViewHolder();
			
			convertView = this.inflater.inflate(R.layout.activity_goods_detail_item02, null);
			
			holder.image = (SelectableRoundedImageView) convertView.findViewById(R.id.goods_detail_item02_imageview);
			holder.name = (TextView) convertView.findViewById(R.id.goods_detail_item02_name);
			holder.comments = (TextView) convertView.findViewById(R.id.goods_detail_item02_comments);
			holder.like = (TextView) convertView.findViewById(R.id.goods_detail_item02_like);
			holder.time = (TextView) convertView.findViewById(R.id.goods_detail_item02_time);
			holder.bottomLine = convertView.findViewById(R.id.goods_detail_item02_bottom_line);

			convertView.setTag(holder);
			
		} else {
			
			holder = (ArticleViewHolder) convertView.getTag();
			
		}
		
		// The texts are cleared first because a recycled row still shows the previous article. A
		// field that is empty on this article then stays blank.
		ArticleVo article = this.articles.get(position);
		holder.name.setText("");
		holder.comments.setText("");
		holder.like.setText("");
		holder.time.setText("");
		if (!TextUtils.isEmpty(article.getUser_info_name())) {
			holder.name.setText(article.getUser_info_name());
		}
		
		if (!TextUtils.isEmpty(article.getTitle())) {
			holder.comments.setText(article.getTitle());
		}
		
		if (!TextUtils.isEmpty(article.getLike_count())) {
			// For example, a like_count of "12" shows as "赞12".
			holder.like.setText("赞"+article.getLike_count());
		}
		
		if (!TextUtils.isEmpty(article.getCreate_time())) {
			
			try {
				// create_time must parse as a long. A non-numeric value is logged and the time
				// text stays empty.
				long time = Long.parseLong(article.getCreate_time());
                holder.time.setText(DateUtils.formatDayOfMonth(time));
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
		}
		
		// An empty cover URL sets the default drawable directly, replacing any image the recycled
		// row still holds.
		if (!TextUtils.isEmpty(article.getCoverImageView())) {
			AppUtils2.displayImage2(article.getCoverImageView(), holder.image);
		} else {
			holder.image.setImageResource(R.drawable.img_default);
		}
		
		// The listener captures the article itself, so the tap opens that article even if the list
		// is replaced later.
		convertView.setOnClickListener(new ArticleClickListener(this, article));
		
		return convertView;
	}
	
	private static class ArticleViewHolder {
	    SelectableRoundedImageView image;
	    TextView name;
	    TextView comments;
	    TextView like;
	    View bottomLine;
	    TextView time;
	}
	
}
