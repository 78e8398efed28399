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
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Grid adapter for one group's coffee items. Each cell has an add button, an "added" button, and a
 * detail panel that slides up by itemHeight to reveal two attribute choices. Cart counts live in
 * AppConfig.paramMap and AppConfig.cateringList, not here.
 */
public class CateringsAdapter extends BaseAdapter
{
    private Animation animation;
    private List<CateringsVo> items;
    private LayoutInflater inflater;
    Activity activity;
    CoffeeAddCartPanel cartPanel;
    int itemHeight;
    ImageView flyImage;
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
        this.imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int n) {
        return this.items.get(n);
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public View getView(final int n, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.coffee_indext_list_item, null);
            viewHolder.leftLayout = (RelativeLayout)view.findViewById(R.id.coffee_index_relate);
            viewHolder.rightLayout = (RelativeLayout)view.findViewById(R.id.coffee_index_relate1);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.leftLayout.getLayoutParams();
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)viewHolder.rightLayout.getLayoutParams();
            // Each half gets half of AppConfig.pageIndex minus the maginright dimension; e.g. 1080
            // and 16px give 524px. This runs only on first inflate, because recycled views keep
            // their params.
            layoutParams.width = (int)(AppConfig.pageIndex / 2 - this.activity.getResources().getDimension(R.dimen.maginright));
            layoutParams2.width = (int)(AppConfig.pageIndex / 2 - this.activity.getResources().getDimension(R.dimen.maginright));
            viewHolder.leftLayout.setLayoutParams(layoutParams);
            viewHolder.rightLayout.setLayoutParams(layoutParams2);
            viewHolder.image = (ImageView)view.findViewById(R.id.goodsimg);
            viewHolder.name = (TextView)view.findViewById(R.id.coffee_name);
            viewHolder.price = (TextView)view.findViewById(R.id.coffee_price);
            viewHolder.attrs01 = (TextView)view.findViewById(R.id.attrs_01);
            viewHolder.attrs02 = (TextView)view.findViewById(R.id.attrs_02);
            viewHolder.categoryLayout = (RelativeLayout)view.findViewById(R.id.goods_cate);
            viewHolder.addButton = (ImageView)view.findViewById(R.id.add_coffee);
            viewHolder.addedButton = (ImageView)view.findViewById(R.id.added_coffee);
            // detailPanel and categoryLayout refer to the same view.
            viewHolder.detailPanel = (RelativeLayout)view.findViewById(R.id.goods_cate);
            viewHolder.expandPanel = (RelativeLayout)view.findViewById(R.id.goods_cate1);
            viewHolder.orderDetailLayout = (RelativeLayout)view.findViewById(R.id.goto_order_detail);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)view.getTag();
        }
        final CateringsVo tempItem = this.items.get(n);
        AppUtils2.displayImageWithOptions(tempItem.getCaterings_img(), viewHolder.image, this.imageOptions);
        viewHolder.name.setText(tempItem.getName());
        // Group prices apply only in debug mode and only for a logged-in user. The last entry
        // whose group_id matches the user's sets the text.
        if (AppConfig.debugMode) {
            viewHolder.price.setText("¥" + tempItem.getPrice());
            if (tempItem.getGroup_price() != null) {
                KKshopApplication.getAppInstance();
                if (KKshopApplication.getInstance().getUserLoginVo() != null) {
                    for (int n2 = 0; n2 < tempItem.getGroup_price().size(); ++n2) {
                        KKshopApplication.getAppInstance();
                        if (KKshopApplication.getInstance().getUserLoginVo().getGroup_id().equals(((GroupPriceVo)tempItem.getGroup_price().get(n2)).getGroup_id())) {
                            viewHolder.price.setText("¥" + ((GroupPriceVo)tempItem.getGroup_price().get(n2)).getPrice());
                        }
                    }
                }
            }
        }
        else {
            viewHolder.price.setText("¥" + tempItem.getPrice());
        }
        // The buttons are tagged with the holder because click handlers get the button itself and
        // cast its tag to ViewHolder in updateSelection, expandItem and collapseItem.
        viewHolder.addButton.setTag(viewHolder);
        viewHolder.addedButton.setTag(viewHolder);
        viewHolder.attrs01.setTag(viewHolder);
        viewHolder.attrs02.setTag(viewHolder);
        // Posted so it runs after layout, when detailPanel has a measured height. Before that the
        // height would read 0.
        viewHolder.addButton.post(new MeasureHeightRunnable(this, view));
        viewHolder.image.setOnClickListener(new CateringImageClickListener(this, viewHolder, tempItem));
        viewHolder.orderDetailLayout.setOnClickListener(new CateringDetailClickListener(this, viewHolder, tempItem));
        // Any nonzero selection state shows the "added" button instead of the add button.
        if (tempItem.getSelected() > 0) {
            viewHolder.addButton.setVisibility(8);
            viewHolder.addedButton.setVisibility(0);
        }
        else {
            viewHolder.addButton.setVisibility(0);
            viewHolder.addedButton.setVisibility(8);
        }
        // Listeners are rebuilt on every bind so they capture this row's item and position, not
        // those of the recycled view's previous row.
        viewHolder.addButton.setOnClickListener(new AddToCartClickListener(this, tempItem, n));
        viewHolder.addedButton.setOnClickListener(new ToggleAttrsClickListener(this, tempItem, n));
        viewHolder.attrs01.setOnClickListener(new SelectAttr01ClickListener(this, tempItem, n));
        viewHolder.attrs02.setOnClickListener(new SelectColdAttrClickListener(this, tempItem, n));
        return view;
    }

    /**
     * Swaps the add and added buttons. The view must carry a ViewHolder tag. 0 and 8 are
     * View.VISIBLE and View.GONE.
     */
    public void updateSelection(final boolean b, final View view) {
        if (b) {
            ((ViewHolder)view.getTag()).addButton.setVisibility(8);
            ((ViewHolder)view.getTag()).addedButton.setVisibility(0);
        }
        else {
            ((ViewHolder)view.getTag()).addButton.setVisibility(0);
            ((ViewHolder)view.getTag()).addedButton.setVisibility(8);
        }
    }

    /**
     * Puts expandPanel in the layout but fully transparent, then slides detailPanel up by
     * itemHeight over 500 ms. ExpandAnimationListener reveals the panel at the end.
     */
    public void expandItem(final View view) {
        ((ViewHolder)view.getTag()).expandPanel.setVisibility(0);
        ((ViewHolder)view.getTag()).expandPanel.setAlpha(0.0f);
        this.animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -this.itemHeight);
        this.animation.setDuration(500L);
        // fillAfter keeps detailPanel at its shifted position once the animation finishes.
        this.animation.setFillAfter(true);
        ((ViewHolder)view.getTag()).detailPanel.startAnimation(this.animation);
        this.animation.setAnimationListener(new ExpandAnimationListener(this, view));
    }

    /**
     * Slides detailPanel back from -itemHeight to its place and hides expandPanel at once, without
     * waiting for the animation.
     */
    public void collapseItem(final View view) {
        this.animation = new TranslateAnimation(0.0f, 0.0f, -this.itemHeight, 0.0f);
        this.animation.setDuration(500L);
        this.animation.setFillAfter(true);
        ((ViewHolder)view.getTag()).detailPanel.startAnimation(this.animation);
        ((ViewHolder)view.getTag()).expandPanel.setVisibility(8);
    }

    /**
     * Shows the cart panel and, when b is true, adds one unit of item n keyed by id plus attrs.
     * With b false only the panel and the fly animation run, for callers that already updated the
     * cart.
     */
    public void addToCart(final View view, final int n, final boolean b) {
        this.cartPanel.setVisibility(0);
        if (b) {
            // Counts are stored as decimal strings; e.g. key "12ab" goes from "1" to "2". An item
            // enters cateringList only the first time its key appears, so repeats just raise the
            // count.
            if (AppConfig.paramMap.get(this.items.get(n).getId() + this.items.get(n).getAttrs()) != null) {
                AppConfig.paramMap.put(this.items.get(n).getId() + this.items.get(n).getAttrs(), "" + (Integer.parseInt(AppConfig.paramMap.get(this.items.get(n).getId() + this.items.get(n).getAttrs())) + 1));
            }
            else {
                AppConfig.paramMap.put(this.items.get(n).getId() + this.items.get(n).getAttrs(), "1");
                AppConfig.cateringList.add(this.items.get(n));
            }
        }
        // Posted to cartPanel so it runs after the panel has been made visible and laid out.
        this.cartPanel.post(new FlyImageRunnable(this, view));
    }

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
