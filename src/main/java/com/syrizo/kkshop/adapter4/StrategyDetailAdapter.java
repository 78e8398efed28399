/*
 * Turns a strategy article into the flat rows of an expandable list: leading images or segments,
 * text or web content, tags, likes, the article's goods, comments, a title and a grid of
 * recommended goods. The setters compute per-section row counts from the data they receive, and
 * setStrategy must run before setComments because setComments reads the strategy's lists.
 * getGroupCount sums those counts, getGroupType maps each position to a row type from 1 to 10, and
 * getGroupView inflates the layout for that type with a holder. Each holder rebuilds its own start
 * offset from the same counts to index into the strategy, comment or goods lists. All these
 * offsets must change together whenever a section is added or reordered.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.model.user.StrategyDetail;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.gujun.android.taggroup.TagGroup;

public class StrategyDetailAdapter extends BaseExpandableListAdapter {

	/**
	 * Implemented by each row holder, which stores itself as its row view's tag; getGroupView
	 * calls bind with the group position and expanded flag to fill the row.
	 */
	public interface ItemBinder {
		void bind(int position, boolean selected);
	}

	private StrategyDetail strategy;
	private List<GoodVo> goods;
	private List<Comment> comments;

	/**
	 * Stays 0 in this code; getChildView subtracts it when mapping a group position to a comment
	 * index.
	 */
	private int commentOffset = 0;
	/**
	 * Set in setComments to images + strategy goods + 2; getChildView compares against it to hide
	 * the bottom line on the last comment group.
	 */
	private int commentBase = 0;

	/**
	 * True when the strategy content contains a tag-like sequence; the plain text row is then
	 * dropped, and the host can read the flag through isHasHtml.
	 */
	boolean hasHtml = false;

	Context context;

	/**
	 * Two rows per segment: an even row for its image and the following odd row for its
	 * description.
	 */
	private int segmentRows = 0;
	/**
	 * Single fixed rows: the tag row, the like row after it, and the recommendation title row
	 * before the goods pairs.
	 */
	private final int headerRows = 1;
	private final int footerRows = 1;
	private final int titleRows = 1;

	/**
	 * At least 1 once comments are set, so an empty comment list still yields one placeholder
	 * comment row.
	 */
	private int commentRows = 0;
	/**
	 * imageRows and goodRows come from the strategy's own lists; goodPairRows comes from the
	 * separate recommendation list passed to setGoods.
	 */
	private int imageRows = 0;
	private int urlRows = 0;
	private int textRows = 0;
	private int goodRows = 0;
	private int goodPairRows = 0;

	public StrategyDetailAdapter(Context ctx) {
		super();

		context = ctx;
		comments = new ArrayList<Comment>();
		goods = new ArrayList<GoodVo>();
	}

	public boolean isHasHtml() {
		return hasHtml;
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the caller's list don't
	 * reach the rows until setGoods runs again.
	 */
	public void setGoods(List<GoodVo> g) {
		goods.clear();
		goods.addAll(g);

		// One row per two goods, rounded up: 5 goods give 2 + 1 = 3 rows, and the last row holds
		// only a left item.
		goodPairRows = g.size() / 2 + g.size() % 2;
	}

	/**
	 * Listener fields are set by the host through their setters and stay null if a setter is never
	 * called.
	 */
	OnLinkClickListener linkListener;

	public void setLinkListener(OnLinkClickListener l) {
		linkListener = l;
	}

	/**
	 * setStrategy must run first, since commentBase reads the strategy's images and goods.
	 */
	public void setComments(List<Comment> c) {
		comments.clear();
		comments.addAll(c);

		commentBase = strategy.getImages().size() + 1 + strategy.getGoods().size() + 1;
		commentRows = comments.size();
		if (commentRows == 0) {
			commentRows = 1;
		}
	}

	/**
	 * A null argument is ignored, so the earlier strategy and its counts stay in place. The steps
	 * below decide which leading rows exist.
	 */
	public void setStrategy(StrategyDetail s) {
		if (s != null) {
			strategy = s;

			imageRows = s.getImages().size();
			goodRows = s.getGoods().size();
			// Each segment renders as an image row plus a description row.
			segmentRows = s.getSegments().size() * 2;

			textRows = TextUtils.isEmpty(s.getContent()) ? 0 : 1;
			if (textRows == 1) {
				// Any '<' followed later by '>' counts as markup: "<p>hi</p>" sets hasHtml and
				// removes the text row, while "a > b" does not match.
				Pattern pa = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
				Matcher ma = pa.matcher(s.getContent());
				hasHtml = ma.find();
				if (hasHtml) {
					textRows = 0;
				}
			}

			// This runs after the text check so a URL removes the text row; the segment check
			// comes last so segments remove the web row in turn.
			urlRows = TextUtils.isEmpty(s.getContent_url()) ? 0 : 1;
			if (urlRows == 1) {
				textRows = 0;
			}
			if (segmentRows > 0) {
				urlRows = 0;
			}
		}
	}

	OnUrlClickListener urlListener;

	public void setUrlListener(OnUrlClickListener l) {
		urlListener = l;
	}

	public interface OnUrlClickListener {
		void onUrl(String url);
	}

	public interface OnLinkClickListener {
		void onLink(String t, String u);
	}

	OnActionListener actionListener;

	public void setActionListener(OnActionListener l) {
		actionListener = l;
	}

	public interface OnActionListener {
		void onRefresh();

		void onMore();
	}

	OnPositionListener positionListener;

	public void setPositionListener(OnPositionListener l) {
		positionListener = l;
	}

	public interface OnPositionListener {
		void onPosition(int pos);
	}

	@Override
	public int getGroupCount() {
		// Zero until a strategy is set. Example: 2 images, one text row, no URL or segments, 2
		// strategy goods, 3 comments and 4 recommended goods give 2+1+1+1+2+3+1+2 = 13 rows.
		return strategy == null ? 0 : segmentRows + footerRows + headerRows + titleRows + commentRows + imageRows + urlRows + textRows + goodRows
				+ goodPairRows;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups never have children; every row in the list is a group.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	// Rows in order: images, text, web page, segments, tags, like, goods, comments, recommend title, goods pairs
	@Override
	public int getGroupType(int groupPosition) {
		// Resolved in two passes. The first pass classifies the leading content rows, and the
		// second overrides it for everything after them. A position that neither pass matches
		// keeps the base class value.
		int type;

		if (groupPosition <= imageRows - 1) {
			type = 2;
		} else if ((imageRows > 0 || segmentRows < 1) && textRows > 0 && groupPosition == imageRows) {
			type = 3;
		} else if (urlRows > 0 && segmentRows < 1 && groupPosition == imageRows + textRows) {
			type = 4;
		} else if (segmentRows > 0 && groupPosition < segmentRows) {
			if (groupPosition % 2 == 0) {
				type = 1;
			} else {
				type = 3;
			}
		} else {
			type = super.getGroupType(groupPosition);
		}

		// With the example counts (2 images, 1 text row), position 3 is the tag row (5), 4 the
		// like row (6), 5–6 goods (7), 7–9 comments (8), 10 the title (9), and 11 onward goods
		// pairs (10).
		if (groupPosition == imageRows + textRows + urlRows + segmentRows) {
			type = 5;
		} else if (groupPosition == imageRows + textRows + urlRows + headerRows + segmentRows) {
			type = 6;
		} else if (groupPosition >= imageRows + textRows + urlRows + headerRows + 1 + segmentRows
				&& groupPosition < imageRows + textRows + urlRows + headerRows + 1 + goodRows + segmentRows) {
			type = 7;
		} else if (groupPosition >= imageRows + textRows + urlRows + headerRows + goodRows + 1 + segmentRows
				&& groupPosition < imageRows + textRows + urlRows + headerRows + goodRows + 1 + commentRows + segmentRows) {
			type = 8;
		} else if (groupPosition == imageRows + textRows + urlRows + headerRows + goodRows + 1 + commentRows + segmentRows) {
			type = 9;
		} else if (groupPosition >= imageRows + textRows + urlRows + headerRows + goodRows + 1 + commentRows + segmentRows + 1) {
			type = 10;
		}

		return type;
	}

	@Override
	public int getGroupTypeCount() {
		// Reported to the list so it keeps separate recycled views for each row kind.
		return 10;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Stays null for the title row, which has no holder and binds nothing.
		ItemBinder binder = null;

		int type = getGroupType(groupPosition);
		LogUtil.log("chc", "chc--------type:" + type);

		// A fresh row inflates the layout for its type, and each holder constructor tags the view
		// with itself so that recycling can recover the holder.
		if (convertView == null) {
			switch (getGroupType(groupPosition)) {
			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.squareimg, null);
				binder = new SquareHolder(convertView);
				break;
			case 2:
				convertView = LayoutInflater.from(context).inflate(R.layout.contentimg, null);
				binder = new ImageHolder(convertView);
				break;
			case 3:
				convertView = LayoutInflater.from(context).inflate(R.layout.artical_txt_layout, null);
				binder = new TextHolder(convertView);
				break;
			case 4:
				convertView = LayoutInflater.from(context).inflate(R.layout.actical_web_layout, null);
				binder = new WebHolder(convertView);
				break;
			case 5:
				convertView = LayoutInflater.from(context).inflate(R.layout.artical_taggroup_layout, null);
				binder = new TagHolder(convertView);
				break;
			case 6:
				convertView = LayoutInflater.from(context).inflate(R.layout.article_like_layout, null);
				binder = new LikeHolder(convertView);
				break;
			case 7:
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_strategy_good, null);
				binder = new GoodHolder(convertView);
				break;
			case 8:
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_commentgroupitem, null);
				binder = new CommentHolder(convertView);
				break;
			case 9:
				convertView = LayoutInflater.from(context).inflate(R.layout.recommend_layout23, null);
				break;
			case 10:
				convertView = LayoutInflater.from(context).inflate(R.layout.common_goods_adapter_item, null);
				convertView.setBackgroundResource(R.color.white);
				binder = new GoodsRowHolder(convertView);
				break;
			}
		} else {
			// For a recycled row, the holder stored in the view's tag is reused. If the tag isn't
			// a holder, only the goods-pair type gets a fresh layout and holder; other types
			// return unbound.
			type = getGroupType(groupPosition);
			LogUtil.log("chc", "chc--------type:" + type);
			switch (getGroupType(groupPosition)) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				if (convertView.getTag() instanceof ItemBinder) {
					binder = (ItemBinder) convertView.getTag();
				} else {
					if (getGroupType(groupPosition) == 10) {
						convertView = LayoutInflater.from(context).inflate(R.layout.common_goods_adapter_item, null);
						binder = new GoodsRowHolder(convertView);
					}
				}
				break;
			}
		}

		// Binding runs after both creation and reuse, so a recycled view always shows the current
		// position's data.
		if (binder != null) {
			binder.bind(groupPosition, isExpanded);
		}
		if (convertView != null) {

			// A clickable row view takes taps itself, so they do not reach the list's own group
			// click handling.
			convertView.setClickable(true);
		} else {
			// Reached when no case produced a view, such as a type outside 1–10; the type and
			// index are logged and null is returned.
			LogUtil.log("chc", "chc------type:" + type + "::::index:" + groupPosition);

		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The holder is reused only when the recycled view's tag is a child holder, because group
		// holders also live in view tags.
		CommentChildHolder holder;
		if (convertView != null && convertView.getTag() instanceof CommentChildHolder) {
			holder = (CommentChildHolder) convertView.getTag();
		} else {
			holder = new CommentChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_commentchilditem, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.content = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.replyName = (TextView) convertView.findViewById(R.id.tv_repeat_name);
			holder.boomLine = convertView.findViewById(R.id.v_boomeline);
			holder.whiteLine = convertView.findViewById(R.id.v_whilteline);
			convertView.setTag(holder);
		}

		// The parent comment index is the group position minus commentOffset, imageRows and
		// headerRows, minus one more; the reply is the child at childPosition in that comment's
		// list.
		final Comment myComment = comments.get(groupPosition - (commentOffset + imageRows + headerRows) - 1).getComments().get(childPosition);

		AppUtils2.displayImageWithOptions(myComment.getReplyer().getAvatar(), holder.avatar, imageOptions);
		holder.name.setText(myComment.getReplyer().getDisplayName());
		holder.replyName.setText("@" + myComment.getReply_to().getDisplayName());
		holder.content.setText(myComment.getContent());
		holder.avatar.setOnClickListener(new ChildCommentAvatarClickListener(this, myComment));
		holder.name.setOnClickListener(new ChildCommentReplierClickListener(this, myComment));
		holder.replyName.setOnClickListener(new ChildCommentReplyToClickListener(this, myComment));
		// Only a non-last reply shows the white separator. The last reply shows the bottom line
		// unless its group equals commentBase + comments.size() - 1.
		if (!isLastChild) {
			holder.moreText.setVisibility(View.GONE);
			holder.whiteLine.setVisibility(View.VISIBLE);
			holder.boomLine.setVisibility(View.GONE);
		} else {
			holder.whiteLine.setVisibility(View.INVISIBLE);
			if (groupPosition == commentBase + comments.size() - 1) {
				holder.boomLine.setVisibility(View.INVISIBLE);
			} else {
				holder.boomLine.setVisibility(View.VISIBLE);
			}
			holder.moreText.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Binds an even segment row: the segment's image with its tag labels drawn over it.
	 */
	public class SquareHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		ImageView imageView;
		View container;

		public SquareHolder(View v) {
			imageView = (ImageView) v.findViewById(R.id.iv_square);
			v.setTag(this);
			container = v;
		}

		@Override
		public void bind(int p, boolean e) {
			// Segment rows come in pairs, so row 4 and its description row 5 both belong to
			// segment 2.
			int index = p / 2;
			if (strategy.getSegments().get(index).getResource() != null
					&& !TextUtils.isEmpty(strategy.getSegments().get(index).getResource().getImage())) {
				AppUtils2.displayImageWithOptions(strategy.getSegments().get(index).getResource().getImage(), imageView,
						imageOptions);
			}
			final List<TagPicVo> labels = strategy.getSegments().get(index).getThumbtacks();

			// keep the image, drop the previously added tag labels
			((ViewGroup) container).removeViews(1, ((ViewGroup) container).getChildCount() - 1);
			// The labels are placed by a task posted to the image view, so it runs on the UI
			// thread after this bind returns. The stale labels are removed just above, so recycled
			// rows do not stack them.
			imageView.post(new TagLabelUpdater(this, labels));
		}
	}

	/**
	 * Shared by every image in the list. The default drawable covers loading, empty URIs and
	 * failures. RGB_565 uses half the memory per pixel of ARGB_8888. The second imageScaleType
	 * call replaces the first, so IN_SAMPLE_POWER_OF_2 takes effect. Loading starts after a 100 ms
	 * delay.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_default)
			.showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisc(true)
			.resetViewBeforeLoading(false).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.delayBeforeLoading(100).build();

	/**
	 * Binds the leading image rows; since images come first, the group position is also the image
	 * index.
	 */
	public class ImageHolder implements ItemBinder {

		private ImageView imageView;
		private View lineView;
		private boolean loaded = false;

		public ImageHolder(View view) {
			imageView = (ImageView) view.findViewById(R.id.iv_content);
			lineView = view.findViewById(R.id.v_line);
			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {
			// The divider above an image is hidden only on the very first row.
			if (position == 0) {
				lineView.setVisibility(View.GONE);
			} else {
				lineView.setVisibility(View.VISIBLE);
			}

			AppUtils2.displayImageWithOptions(strategy.getImages().get(position).getImage(), imageView, imageOptions);
		}

	}

	/**
	 * While this is 0, each bind posts a height task to the web view; once it is non-zero, it is
	 * applied as the web view's minimum height.
	 */
	int webHeight;
	String pendingUrl;
	// the page is loaded only once
	private boolean webLoaded;

	public class WebHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		WebView webView;

		public WebHolder(View view) {
			webView = (WebView) view.findViewById(R.id.wv_content);

			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {
			if (webHeight == 0) {
				webView.post(new MeasureHeightTask(this));
			} else {
				webView.setMinimumHeight(webHeight);
			}

			// A new client is set on every bind, replacing the one left on a recycled view.
			webView.setWebViewClient(new PageFinishedClient(this));

			// Loads at most once per adapter: webLoaded blocks reloads on rebinding, and a web
			// view that already has back history keeps its current page.
			if (!webView.canGoBack() && !webLoaded) {
				webView.loadUrl(strategy.getContent_url());
				webLoaded = true;
			}
		}

	}

	/**
	 * Serves both the plain content row and the odd segment description rows; whether segments
	 * exist decides which one is shown.
	 */
	public class TextHolder implements ItemBinder {

		private EmojiconTextView textView;

		public TextHolder(View view) {
			textView = (EmojiconTextView) view.findViewById(R.id.tv_content);
			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {
			if (segmentRows > 0) {
				// Row 3 maps to segment 1, whose image is row 2.
				int index = position / 2;
				if (!TextUtils.isEmpty(strategy.getSegments().get(index).getDescription())) {
					textView.setVisibility(View.VISIBLE);
					textView.setText(strategy.getSegments().get(index).getDescription());
				} else {
					// An empty description collapses the row instead of leaving a blank line.
					textView.setVisibility(View.GONE);
				}
			} else if (!TextUtils.isEmpty(strategy.getContent())) {
				textView.setText(strategy.getContent());
				textView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Binds the tag row; the tag group and its icon hide together when the tag list is null or
	 * empty.
	 */
	public class TagHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		private TagGroup tagGroup;
		private ImageView tagIcon;
		private View itemView;

		public TagHolder(View view) {
			tagGroup = (TagGroup) view.findViewById(R.id.tag_group);
			tagIcon = (ImageView) view.findViewById(R.id.iv_tag);
			itemView = view;
			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {

			if (strategy.getTag() != null) {
				tagGroup.setTags(strategy.getTag());
				if (strategy.getTag().size() == 0) {
					tagGroup.setVisibility(View.GONE);
					tagIcon.setVisibility(View.GONE);
				} else {
					tagGroup.setVisibility(View.VISIBLE);
					tagIcon.setVisibility(View.VISIBLE);
				}
			} else {
				tagGroup.setVisibility(View.GONE);
				tagIcon.setVisibility(View.GONE);
			}

			// A new tag click listener is set on each bind, replacing the one from a previous
			// position.
			tagGroup.setOnTagClickListener(new TagSelectListener(this));
		}

	}

	public class LikeHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		private TextView likeView;
		private TextView unlikeView;

		public LikeHolder(View view) {
			likeView = (TextView) view.findViewById(R.id.tv_like);
			unlikeView = (TextView) view.findViewById(R.id.tv_unlike);
			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {
			// There are three states. If liked with like_type 1, the like icon is highlighted. If
			// liked with any other type, the unlike icon is highlighted. If not liked, both icons
			// show plain.
			if (strategy.islike()) {
				if (strategy.getLike_type() == 1) {
					likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_like_pre, 0, 0);
					unlikeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.un_like, 0, 0);
				} else {
					likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_like, 0, 0);
					unlikeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unlike_pre, 0, 0);
				}

			} else {
				likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_like, 0, 0);
				unlikeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.un_like, 0, 0);
			}
			// The count is formatted through the like_count string resource; the unlike view gets
			// no count.
			likeView.setText(context.getString(R.string.like_count, strategy.getLike_count()));

			likeView.setOnClickListener(new ClearClickListener(this));
			unlikeView.setOnClickListener(new RefreshClickListener(this));
		}

	}

	/**
	 * Binds one of the strategy's own goods rows, which follow the tag and like rows.
	 */
	public class GoodHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		private ImageView picView;
		private TextView nameView;
		private TextView moneyView;
		private ImageView goodIcon;
		private View itemView;

		public GoodHolder(View view) {
			picView = (ImageView) view.findViewById(R.id.iv_pic);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			moneyView = (TextView) view.findViewById(R.id.tv_money);
			goodIcon = (ImageView) view.findViewById(R.id.iv_good);
			view.setTag(this);
			itemView = view;
		}

		@Override
		public void bind(int position, boolean selected) {
			// This is the position of the first goods row. With 2 images, 1 text row and no URL or
			// segments, it is 1+2+1+0+1 = 5, so row 6 shows strategy good 1.
			int offset = headerRows + imageRows + textRows + urlRows + footerRows;
			offset += segmentRows;

			final GoodVo good = strategy.getGoods().get(position - offset);

			// The goods icon shows only on the first goods row.
			if (position - offset == 0) {
				goodIcon.setVisibility(View.VISIBLE);
			} else {
				goodIcon.setVisibility(View.GONE);
			}
			AppUtils2.displayImageWithOptions(good.getImage(), picView, imageOptions);
			nameView.setText(good.getName());
			moneyView.setText(context.getString(R.string.money_str, AppUtils2.formatDouble(good.getShop_price())));
			itemView.setOnClickListener(new GoodIdClickListener(this, good));

			// The last goods row gets the larger px18 bottom padding; every row keeps px2 at the
			// top.
			if (position - offset == strategy.getGoods().size() - 1) {
				itemView.setPadding(0, itemView
						.getContext()
						.getResources()
						.getDimensionPixelSize(R.dimen.px2), 0, itemView.getContext()
						.getResources()
						.getDimensionPixelSize(R.dimen.px18));
			} else {
				itemView.setPadding(0, itemView
						.getContext()
						.getResources()
						.getDimensionPixelSize(R.dimen.px2), 0, 0);
			}
		}

	}

	/**
	 * Binds the comment rows. When no comments are loaded, the single placeholder row shows only
	 * the header with the count.
	 */
	public class CommentHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		private ImageView avatar;
		private TextView nameView;
		private TextView timeView;
		private TextView contentView;
		private TextView replyView;
		private View lineView;
		private TextView replyNameView;
		private TextView toNameView;
		private LinearLayout topLayout;
		private TextView commentCountView;
		private RelativeLayout replyLayout;
		private TextView moreButton;

		public CommentHolder(View view) {
			avatar = (ImageView) view.findViewById(R.id.iv_head);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			replyView = (TextView) view.findViewById(R.id.tv_reply);
			lineView = view.findViewById(R.id.v_line);
			replyNameView = (TextView) view.findViewById(R.id.tv_namereply);
			toNameView = (TextView) view.findViewById(R.id.tv_toname);
			topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
			commentCountView = (TextView) view.findViewById(R.id.tv_commentcount);
			replyLayout = (RelativeLayout) view.findViewById(R.id.rl_comment);
			moreButton = (TextView) view.findViewById(R.id.btn_more);
			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {
			// base is the first comment row: 1+2+1+0+1+2 = 7 in the running example, so row 9
			// binds comments.get(2).
			final int offset = headerRows + imageRows + textRows + urlRows + footerRows + goodRows;
			final int base = offset + segmentRows;

			// The header with the comment count shows only on the first comment row.
			if (position - base == 0) {
				topLayout.setVisibility(View.VISIBLE);
			} else {
				topLayout.setVisibility(View.GONE);
			}

			commentCountView.setText(context.getString(R.string.comment_count, strategy.getComment_count()));

			// True for the placeholder row added when the list is empty, so comments.get is never
			// called for it.
			if (position - base >= comments.size()) {
				replyLayout.setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
			} else {
				if (position - base == comments.size() - 1) {
					// The more button shows on the last loaded comment only when the strategy's
					// comment total exceeds the loaded count, for example 25 total with 10 loaded.
					if (strategy.getComment_count() > comments.size()) {
						moreButton.setVisibility(View.VISIBLE);
					} else {
						moreButton.setVisibility(View.GONE);
					}
				} else {
					moreButton.setVisibility(View.GONE);
				}
				replyLayout.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);

				final Comment myComment = comments.get(position - base);
				final boolean isLast = (position - base == comments.size() - 1);

				AppUtils2.displayImageWithOptions(myComment.getReplyer().getAvatar(), avatar, imageOptions);
				nameView.setText(myComment.getReplyer().getDisplayName());
				timeView.setText(DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(myComment.getCreate_time())));
				contentView.setText(myComment.getContent());
				replyView.setOnClickListener(new CommentReplyClickListener(this, myComment));
				replyLayout.setOnClickListener(new CommentReplyTextClickListener(this, myComment));
				contentView.setOnClickListener(new CommentReplyLabelClickListener(this, myComment));

				if (myComment.getComments() != null && myComment.getComments().size() > 0) {
					lineView.setVisibility(View.GONE);
				} else {
					lineView.setVisibility(View.VISIBLE);
				}

				if (isLast) {
					lineView.setVisibility(View.GONE);
				} else {
					lineView.setVisibility(View.VISIBLE);
				}
				avatar.setOnClickListener(new CommentOwnerAvatarClickListener(this, myComment));
				nameView.setOnClickListener(new CommentOwnerReplierClickListener(this, myComment));
				if (myComment.getReply_to() != null) {
					// With a reply target, the name is limited to 6 ems, anchored right of the
					// avatar with its left-of anchor cleared, and the '@' target is shown. Without
					// one, the name width is unlimited and it is anchored left of the time view.
					nameView.setMaxEms(6);
					((RelativeLayout.LayoutParams) nameView.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
					((RelativeLayout.LayoutParams) nameView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
					replyNameView.setVisibility(View.VISIBLE);
					toNameView.setVisibility(View.VISIBLE);
					toNameView.setText("@" + myComment.getReply_to().getDisplayName());
					toNameView.setOnClickListener(new CommentOwnerReplyToClickListener(this, myComment));
				} else {
					nameView.setMaxWidth(Integer.MAX_VALUE);
					((RelativeLayout.LayoutParams) nameView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.tv_time);
					replyNameView.setVisibility(View.GONE);
					toNameView.setVisibility(View.GONE);
				}
				moreButton.setOnClickListener(new CommentClearReplyClickListener(this));
			}

		}

	}

	/**
	 * View holder for child reply rows, kept in the child view's tag by getChildView.
	 */
	public class CommentChildHolder {
		private ImageView avatar;
		private TextView name;
		private TextView content;
		private TextView replyName;
		private TextView moreText;
		private View boomLine;
		private View whiteLine;

	}

	/**
	 * Binds a recommendation row holding up to two goods from the list passed to setGoods.
	 */
	public class GoodsRowHolder implements ItemBinder {
		final StrategyDetailAdapter adapter = StrategyDetailAdapter.this;

		private ImageView imageView1;
		private ImageView overseaView1;
		private ImageView taxView1;
		private ImageView freeShipView1;
		private ImageView actionView1;
		private TextView nameView1;
		private TextView priceView1;
		private ImageView imageView2;
		private ImageView overseaView2;
		private ImageView taxView2;
		private ImageView freeShipView2;
		private ImageView actionView2;
		private TextView nameView2;
		private TextView priceView2;
		private FrameLayout leftFrame;
		private FrameLayout rightFrame;
		private LinearLayout rowLayout;

		public GoodsRowHolder(View view) {
			imageView1 = (ImageView) view.findViewById(R.id.common_goods_item_imageview);
			overseaView1 = (ImageView) view.findViewById(R.id.common_goods_item_type_oversea);
			taxView1 = (ImageView) view.findViewById(R.id.common_goods_item_type_tax);
			freeShipView1 = (ImageView) view.findViewById(R.id.common_goods_item_free_ship);
			actionView1 = (ImageView) view.findViewById(R.id.common_goods_item_action);

			nameView1 = (TextView) view.findViewById(R.id.common_goods_item_name);
			priceView1 = (TextView) view.findViewById(R.id.common_goods_item_price);

			imageView2 = (ImageView) view.findViewById(R.id.common_goods_item_imageview2);
			overseaView2 = (ImageView) view.findViewById(R.id.common_goods_item_type_oversea2);
			taxView2 = (ImageView) view.findViewById(R.id.common_goods_item_type_tax2);
			freeShipView2 = (ImageView) view.findViewById(R.id.common_goods_item_free_ship2);
			actionView2 = (ImageView) view.findViewById(R.id.common_goods_item_action2);
			nameView2 = (TextView) view.findViewById(R.id.common_goods_item_name2);
			priceView2 = (TextView) view.findViewById(R.id.common_goods_item_price2);
			rightFrame = (FrameLayout) view.findViewById(R.id.goods_item_right_framelayout);
			leftFrame = (FrameLayout) view.findViewById(R.id.goods_item_left_framelayout);
			rowLayout = (LinearLayout) view.findViewById(R.id.ll);
			view.setTag(this);
		}

		@Override
		public void bind(int position, boolean selected) {
			// The tax and oversea badges are always hidden here; only the free-shipping and
			// activity badges vary.
			taxView1.setVisibility(View.GONE);
			overseaView1.setVisibility(View.GONE);
			taxView2.setVisibility(View.GONE);
			overseaView2.setVisibility(View.GONE);

			// Subtracts every row before the pairs, plus the title row. In the running example 11
			// - 11 = 0, so row 11 shows goods 0 and 1 and row 12 shows goods 2 and 3.
			int goodPostion = position - (headerRows + imageRows + textRows + urlRows + footerRows + goodRows + commentRows + segmentRows + 1);
			int count = goods.size();
			GoodVo good1 = goods.get(goodPostion * 2);
			nameView1.setText(good1.getName());
			leftFrame.setOnClickListener(new GoodIdClickListener2(this, good1));
			// An active good shows its raw activity price with the activity badge. Otherwise, the
			// group price shows only when a logged-in user is in group "1" and the good lists a
			// price for group "1"; every other case shows the shop price.
			if (good1.getIs_active() == 1) {
				priceView1.setText(String.valueOf(good1.getActivity_price()));
				actionView1.setVisibility(View.VISIBLE);
			} else {
				actionView1.setVisibility(View.GONE);
				boolean showVip = false;
				if (AppUtils2.isLoggedIn()) {
					if ("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())) {
						if (good1.getGroupPriceVos().size() > 0) {
							for (GroupPriceVo groupPriceVo : good1.getGroupPriceVos()) {
								if ("1".equals(groupPriceVo.getGroup_id())) {
									showVip = true;
									break;
								}
							}
						}
					}
				}
				if (showVip) {
					priceView1.setText(String.valueOf(AppUtils2.formatDouble(good1.getGroup_price())));
				} else {
					priceView1.setText(String.valueOf(AppUtils2.formatDouble(good1.getShop_price())));
				}
			}
			AppUtils2.displayImageWithOptions(good1.getImage(), imageView1, imageOptions);
			freeShipView1.setVisibility(good1.getIs_free() == 1 ? View.VISIBLE : View.GONE);

			// The right slot index is goodPostion*2+1. With 3 goods, row 1 gives index 3 > 2, so
			// the right frame is hidden and only the left item shows.
			int mPosition = goodPostion * 2 + 1;
			if (mPosition > count - 1) {
				rightFrame.setVisibility(View.GONE);
			} else {
				final GoodVo good2 = goods.get(mPosition);
				rightFrame.setOnClickListener(new GoodIdClickListener3(this, good2));

				rightFrame.setVisibility(View.VISIBLE);
				nameView2.setText(good2.getName());
				if (good2.getIs_active() == 1) {
					priceView2.setText(String.valueOf(good2.getActivity_price()));
					actionView2.setVisibility(View.VISIBLE);
				} else {
					actionView2.setVisibility(View.GONE);
					boolean showVip = false;
					if (AppUtils2.isLoggedIn()) {
						if ("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())) {
							for (GroupPriceVo groupPriceVo : good2.getGroupPriceVos()) {
								if ("1".equals(groupPriceVo.getGroup_id())) {
									showVip = true;
									break;
								}
							}
						}
					}
					if (showVip) {
						priceView2.setText(String.valueOf(AppUtils2.formatDouble(good2.getGroup_price())));
					} else {
						priceView2.setText(String.valueOf(AppUtils2.formatDouble(good2.getShop_price())));
					}
				}
				AppUtils2.displayImageWithOptions(good2.getImage(), imageView2, imageOptions);
				freeShipView2.setVisibility(good2.getIs_free() == 1 ? View.VISIBLE : View.GONE);
			}

			// Only the very last list row gets 10 dp of bottom padding; other rows reset to 0
			// because views are recycled.
			if (position == getGroupCount() - 1) {
				rowLayout.setPadding(0, 0, 0, AppUtils2.dpToPx(KKshopApplication.getAppInstance(), 10));
			} else {
				rowLayout.setPadding(0, 0, 0, 0);
			}

		}

	}

}
