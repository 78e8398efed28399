/*
 * Binds catering items into grid cells that have left and right halves, and runs a per-row
 * add-to-cart flow. getView fills each recycled cell from its CateringsVo, stores the ViewHolder
 * on the clickable views and attaches fresh listeners; those listeners call back into
 * updateSelection, expandItem, collapseItem and addToCart. Cart contents live in the shared
 * AppConfig.paramMap, which maps id plus attrs to a count held as a string, and in
 * AppConfig.cateringList. itemHeight is measured after layout by a posted runnable and sets the
 * slide distance, so an expand before any measurement slides by zero.
 */
package com.syrizo.kkshop.coffee;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CateringsAdapter extends BaseAdapter
{
    /**
     * Holds the latest expand or collapse animation; every row shares this field, and each call
     * replaces it.
     */
    private Animation animation;
    private List<CateringsVo> items;
    private LayoutInflater inflater;
    Activity activity;
    CoffeeAddCartPanel cartPanel;
    /**
     * Height of detailPanel from the last MeasureHeightRunnable that ran. All rows share this one
     * value, and it stays zero until a measurement runs.
     */
    int itemHeight;
    /**
     * FlyImageRunnable replaces this with a new image before each fly-to-cart animation.
     */
    ImageView flyImage;
    /**
     * SelectColdAttrClickListener stores here the copy it adds to the cart on a first tap.
     */
    CateringsVo tempItem;
    private MyGridView gridView;
    private DisplayImageOptions imageOptions;

    public CateringsAdapter(final Activity activity, final List<CateringsVo> items, final CoffeeAddCartPanel cartPanel, final MyGridView gridView) {
        this.tempItem = null;
        this.activity = activity;
        this.items = items;
        this.cartPanel = cartPanel;
        this.gridView = gridView;
        this.inflater = LayoutInflater.from(activity);
        // Loads images with the default drawable as stub, empty-URI and failure image, uses
        // RGB_565 bitmaps, and caches in memory and on disc.
        this.imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are plain positions, so they shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell inflates the layout and looks up its views once; a recycled cell reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.coffee_indext_list_item, null);
            viewHolder.leftLayout = (RelativeLayout)convertView.findViewById(R.id.coffee_index_relate);
            viewHolder.rightLayout = (RelativeLayout)convertView.findViewById(R.id.coffee_index_relate1);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.leftLayout.getLayoutParams();
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)viewHolder.rightLayout.getLayoutParams();
            // Each half gets half of AppConfig.pageIndex minus the maginright dimension. For
            // example, 1080 and 20 px give 540 - 20 = 520 px per half.
            layoutParams.width = (int)(AppConfig.pageIndex / 2 - this.activity.getResources().getDimension(R.dimen.maginright));
            layoutParams2.width = (int)(AppConfig.pageIndex / 2 - this.activity.getResources().getDimension(R.dimen.maginright));
            viewHolder.leftLayout.setLayoutParams(layoutParams);
            viewHolder.rightLayout.setLayoutParams(layoutParams2);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.goodsimg);
            viewHolder.name = (TextView)convertView.findViewById(R.id.coffee_name);
            viewHolder.price = (TextView)convertView.findViewById(R.id.coffee_price);
            viewHolder.attrs01 = (TextView)convertView.findViewById(R.id.attrs_01);
            viewHolder.attrs02 = (TextView)convertView.findViewById(R.id.attrs_02);
            viewHolder.categoryLayout = (RelativeLayout)convertView.findViewById(R.id.goods_cate);
            viewHolder.addButton = (ImageView)convertView.findViewById(R.id.add_coffee);
            viewHolder.addedButton = (ImageView)convertView.findViewById(R.id.added_coffee);
            // detailPanel uses the same id as categoryLayout, so both fields refer to the one view
            // that slides during expand and collapse.
            viewHolder.detailPanel = (RelativeLayout)convertView.findViewById(R.id.goods_cate);
            viewHolder.expandPanel = (RelativeLayout)convertView.findViewById(R.id.goods_cate1);
            viewHolder.orderDetailLayout = (RelativeLayout)convertView.findViewById(R.id.goto_order_detail);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final CateringsVo tempItem = this.items.get(position);
        AppUtils2.displayImageWithOptions(tempItem.getCaterings_img(), viewHolder.image, this.imageOptions);
        viewHolder.name.setText(tempItem.getName());
        // In debug mode with a logged-in user, a group price replaces the base price. Each entry
        // whose group_id equals the user's is applied in turn, so the last match wins. Outside
        // debug mode only the base price is shown.
        if (AppConfig.debugMode) {
            viewHolder.price.setText("¥" + tempItem.getPrice());
            if (tempItem.getGroup_price() != null) {
                KKshopApplication.getAppInstance();
                if (KKshopApplication.getInstance().getUserLoginVo() != null) {
                    for (int i = 0; i < tempItem.getGroup_price().size(); ++i) {
                        KKshopApplication.getAppInstance();
                        if (KKshopApplication.getInstance().getUserLoginVo().getGroup_id().equals(tempItem.getGroup_price().get(i).getGroup_id())) {
                            viewHolder.price.setText("¥" + tempItem.getGroup_price().get(i).getPrice());
                        }
                    }
                }
            }
        }
        else {
            viewHolder.price.setText("¥" + tempItem.getPrice());
        }
        // The click listeners receive the tapped button as their view and call getTag on it to
        // reach the row's panels. That only works if these tags hold the ViewHolder.
        viewHolder.addButton.setTag(viewHolder);
        viewHolder.addedButton.setTag(viewHolder);
        viewHolder.attrs01.setTag(viewHolder);
        viewHolder.attrs02.setTag(viewHolder);
        // Posted so the measurement runs after layout, when detailPanel has a measured height.
        viewHolder.addButton.post(new MeasureHeightRunnable(this, convertView));
        // Listeners are rebuilt on every bind so they capture this position's item, because a
        // recycled cell may have shown another item before.
        viewHolder.image.setOnClickListener(new CateringImageClickListener(this, viewHolder, tempItem));
        viewHolder.orderDetailLayout.setOnClickListener(new CateringDetailClickListener(this, viewHolder, tempItem));
        // Any selected value above zero shows the added button, whichever attribute set it.
        if (tempItem.getSelected() > 0) {
            viewHolder.addButton.setVisibility(View.GONE);
            viewHolder.addedButton.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.addedButton.setVisibility(View.GONE);
        }
        viewHolder.addButton.setOnClickListener(new AddToCartClickListener(this, tempItem, position));
        viewHolder.addedButton.setOnClickListener(new ToggleAttrsClickListener(this, tempItem, position));
        viewHolder.attrs01.setOnClickListener(new SelectAttr01ClickListener(this, tempItem, position));
        viewHolder.attrs02.setOnClickListener(new SelectColdAttrClickListener(this, tempItem, position));
        return convertView;
    }

    /**
     * Swaps the add and added buttons of the row whose ViewHolder is the view's tag; true shows
     * the added button.
     */
    public void updateSelection(final boolean selected, final View view) {
        if (selected) {
            ((ViewHolder)view.getTag()).addButton.setVisibility(View.GONE);
            ((ViewHolder)view.getTag()).addedButton.setVisibility(View.VISIBLE);
        }
        else {
            ((ViewHolder)view.getTag()).addButton.setVisibility(View.VISIBLE);
            ((ViewHolder)view.getTag()).addedButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes expandPanel visible but transparent, then slides detailPanel up by itemHeight over 500
     * ms. ExpandAnimationListener restores full opacity when the slide ends, and fillAfter keeps
     * the panel at its shifted position.
     */
    public void expandItem(final View view) {
        ((ViewHolder)view.getTag()).expandPanel.setVisibility(View.VISIBLE);
        ((ViewHolder)view.getTag()).expandPanel.setAlpha(0.0f);
        this.animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -this.itemHeight);
        this.animation.setDuration(500L);
        this.animation.setFillAfter(true);
        ((ViewHolder)view.getTag()).detailPanel.startAnimation(this.animation);
        this.animation.setAnimationListener(new ExpandAnimationListener(this, view));
    }

    public void collapseItem(final View view) {
        // Slides detailPanel from -itemHeight back to its origin over 500 ms. expandPanel is
        // hidden at once rather than when the animation ends.
        this.animation = new TranslateAnimation(0.0f, 0.0f, -this.itemHeight, 0.0f);
        this.animation.setDuration(500L);
        this.animation.setFillAfter(true);
        ((ViewHolder)view.getTag()).detailPanel.startAnimation(this.animation);
        ((ViewHolder)view.getTag()).expandPanel.setVisibility(View.GONE);
    }

    /**
     * Shows the cart panel and, when addUnit is true, adds one unit of the item at position keyed
     * by id plus attrs. With addUnit false only the panel and the fly animation run, for callers
     * that already updated the cart.
     */
    public void addToCart(final View view, final int position, final boolean addUnit) {
        this.cartPanel.setVisibility(View.VISIBLE);
        if (addUnit) {
            // The key joins id and attrs, so id 12 with attrs A gives 12A. The first add stores
            // "1" and appends the item to cateringList; later adds parse the count and store it
            // plus one, so "1" becomes "2". The item is appended only once per key.
            if (AppConfig.paramMap.get(this.items.get(position).getId() + this.items.get(position).getAttrs()) != null) {
                AppConfig.paramMap.put(this.items.get(position).getId() + this.items.get(position).getAttrs(), "" + (Integer.parseInt(AppConfig.paramMap.get(this.items.get(position).getId() + this.items.get(position).getAttrs())) + 1));
            }
            else {
                AppConfig.paramMap.put(this.items.get(position).getId() + this.items.get(position).getAttrs(), "1");
                AppConfig.cateringList.add(this.items.get(position));
            }
        }
        // Posted to the panel so the fly animation runs after the visibility change above has been
        // processed.
        this.cartPanel.post(new FlyImageRunnable(this, view));
    }

    /**
     * Caches row views so recycled cells skip the lookups. image, detailPanel and expandPanel are
     * package-visible because listeners and runnables in this package read them.
     */
    public static class ViewHolder
    {
        private RelativeLayout leftLayout;
        private RelativeLayout rightLayout;
        private TextView name;
        private TextView price;
        private TextView attrs01;
        private TextView attrs02;
        private RelativeLayout categoryLayout;
        private ImageView addButton;
        private ImageView addedButton;
        private RelativeLayout orderDetailLayout;
        ImageView image;
        RelativeLayout detailPanel;
        RelativeLayout expandPanel;
    }
}
