/*
 * Runs a cart bar that totals the price of the items in the shared AppConfig.cateringList and
 * shows the static cartCount. It also expands a panel listing the cart items and animates a view
 * flying into the cart. updateCartView reads the shared list and quantity map, and toggles this
 * bar, controlView and initView by whether the list is empty. The list adapter is created the
 * first time the panel opens, taking the count listener set at that moment. The select button
 * leads to the order screen or to login, depending on AppConfig.debugMode.
 */
package com.syrizo.kkshop.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.coffee.CoffeeOrderInfoActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.adapter.CartGoodsAdapter;
import com.syrizo.kkshop.coffee.CoffeeGroupAdapter;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

public class CoffeeAddCartPanel extends RelativeLayout implements OnClickListener, Panel.PanelListener {
    TextView goodsCountView;
    BadgeView badgeView;
    CartGoodsAdapter cartAdapter;
    CartGoodsAdapter.CartListener itemListener = new CartItemClickListener(this);
    /**
     * Static, so every panel instance shows the same count; this class only displays it and never
     * changes it.
     */
    public static int cartCount = 0;
    private ViewGroup decorLayout;
    private ImageView cartIcon;
    private ImageView cartUpButton;
    private ImageView cartDownButton;
    private TextView selectedButton;
    private RelativeLayout panelHandle;
    private RelativeLayout panelBody;
    private RelativeLayout panelContent;
    private RelativeLayout relateLayout;
    private Panel bottomPanel;
    private TextView totalPriceView;
    private int cartItemHeight;
    private int buttonHeight;
    private View controlView;
    private View initView;
    private ListView listView;
    private ExpandableListView expandableListView;
    private CoffeeGroupAdapter coffeeAdapter;
    private float totalPrice;
    private View view;
    private CartGoodsAdapter.TotalListener countChangeListener;

    private int position;
    private Context context;

    public CoffeeAddCartPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CoffeeAddCartPanel(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setControlView(View v) {
        this.controlView = v;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setInitView(View v) {
        this.initView = v;
    }

    public void setMyGridView(ExpandableListView listView) {
        this.expandableListView = listView;
    }

    public CoffeeGroupAdapter getmCoffeeAdapter() {
        return coffeeAdapter;
    }

    public void setmCoffeeAdapter(CoffeeGroupAdapter mCoffeeAdapter) {
        this.coffeeAdapter = mCoffeeAdapter;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate adds the layout under this panel and returns the panel
        // itself, so hiding view hides the whole bar.
        view = inflater.inflate(R.layout.view_coffee_add_cart, this, true);
        panelContent = (RelativeLayout) findViewById((R.id.panelContent));
        cartUpButton = (ImageView) findViewById(R.id.cart_up);
        cartDownButton = (ImageView) findViewById(R.id.cart_down);
        listView = (ListView) findViewById(R.id.lvShop);
        selectedButton = (TextView) findViewById(R.id.selected);
        panelHandle = (RelativeLayout) findViewById(R.id.panelHandle);
        panelBody = (RelativeLayout) findViewById(R.id.panelContent);
         relateLayout = (RelativeLayout) findViewById(R.id.relate1);
        totalPriceView = (TextView) findViewById(R.id.total);
        bottomPanel = (Panel) findViewById(R.id.bottom_panel);
        bottomPanel.setOnPanelListener(this);
        goodsCountView = (TextView) findViewById(R.id.goodscount);
        cartIcon = (ImageView) findViewById(R.id.shop_cart);
        cartIcon.setOnClickListener(this);
        badgeView = new BadgeView(context, goodsCountView);

        cartUpButton.setOnClickListener(this);
        cartDownButton.setOnClickListener(this);
        selectedButton.setOnClickListener(this);
        relateLayout.setOnClickListener(this);

        cartItemHeight = (int) getContext().getResources().getDimension(R.dimen.cart_item_height);
        buttonHeight = (int) getContext().getResources().getDimension(R.dimen.common_button_height);

    }

    public void refresh() {
        updateCartView();
    }

    public CartGoodsAdapter.TotalListener getCoffeeDetailCountChangeListener() {
        return countChangeListener;
    }

    /**
     * Set this before the panel is first opened, because the adapter receives the listener only
     * when onClick creates it.
     */
    public void setCoffeeDetailCountChangeListener(CartGoodsAdapter.TotalListener listener) {
        this.countChangeListener = listener;
    }

    /**
     * 更新购物车数量
     */
    public void updateCartView() {
        if (coffeeAdapter != null) {
        }
        // With an empty list the bar, controlView, handle and panel are hidden, initView is shown
        // instead and the total reads ¥0.00.
        if (AppConfig.cateringList.size() == 0) {
            view.setVisibility(View.GONE);
            if (controlView != null) {
                controlView.setVisibility(View.GONE);
            }
            panelHandle.setVisibility(View.GONE);
            panelContent.setVisibility(View.GONE);
            this.cartUpButton.setVisibility(View.VISIBLE);
            if (initView != null) {
                initView.setVisibility(View.VISIBLE);
            }
            totalPriceView.setText("¥0.00");
        } else {
            view.setVisibility(View.VISIBLE);
            if (initView != null) {
                initView.setVisibility(View.GONE);
            }

            if (controlView != null) {
                controlView.setVisibility(View.VISIBLE);
            }
            // For each item the total adds AppUtils2.multiplyToFloat of the quantity in
            // AppConfig.paramMap, keyed by id + attrs, and a group price, so the same id with
            // different attrs has its own quantity.
            totalPrice = 0;
            for (int i = 0; i < AppConfig.cateringList.size(); i++) {
                // In debug mode, each price entry whose group id equals the logged-in user's group
                // id is added, and the item adds nothing with no logged-in user or no group
                // prices. Otherwise, entries with group id "0" are used.
                if (AppConfig.debugMode) {
                    if (AppConfig.cateringList.get(i).getGroup_price() != null) {
                        KKshopApplication.getApp();
                        if (KKshopApplication.getInstance().getUserLoginVo() != null) {
                            for (int j = 0; j < AppConfig.cateringList.get(i).getGroup_price().size(); j++) {
                                KKshopApplication.getApp();
                                if (KKshopApplication.getInstance().getUserLoginVo().getGroup_id().
                                        equals(AppConfig.cateringList.get(i).getGroup_price().get(j).getGroup_id())) {
                                    totalPrice = AppUtils2.addFloat(totalPrice,
                                            AppUtils2.multiplyToFloat(AppConfig.paramMap.get(AppConfig.cateringList.get(i).getId()
                                                    + AppConfig.cateringList.get(i).getAttrs()), AppConfig.cateringList.get(i).getGroup_price().get(j).getPrice()));
                                }
                            }
                        }
                    }
                } else {
                    // The null check sits in the loop condition, so an item without group prices
                    // is skipped.
                    for (int j = 0; AppConfig.cateringList.get(i).getGroup_price() != null && j < AppConfig.cateringList.get(i).getGroup_price().size(); j++) {
                        if (AppConfig.cateringList.get(i).getGroup_price().get(j).getGroup_id().equals("0")) {
                            totalPrice = AppUtils2.addFloat(totalPrice,
                                    AppUtils2.multiplyToFloat(AppConfig.paramMap.get(AppConfig.cateringList.get(i).getId()
                                            + AppConfig.cateringList.get(i).getAttrs()), AppConfig.cateringList.get(i).getGroup_price().get(j).getPrice()));
                        }
                    }
                }

            }
            totalPriceView.setText("¥" + (AppUtils2.formatFloat(totalPrice)));
        }

        // Before the panel's first opening there is no adapter, so its height and list are left
        // untouched.
        if (cartAdapter != null) {
            setPanelHeight(AppConfig.cateringList.size());
            cartAdapter.notifyDataSetChanged();
        }

        // 100 shows as "99+", while 99 shows as "99".
        if (cartCount > 99) {
            goodsCountView.setText("99+");
        } else {
            goodsCountView.setText("" + cartCount);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relate1:
            case R.id.shop_cart:
                // Tapping the bar or icon toggles the panel: a visible one is closed and the break
                // ends the case, while a hidden one falls through into the cart_up case and opens.
                if (panelContent.getVisibility() == View.VISIBLE) {
                    panelContent.setVisibility(View.GONE); // 隐藏面板
                    onPanelClosed(bottomPanel);
                    cartUpButton.setVisibility(View.VISIBLE); // 显示上箭头
                    break;
                }
                // Panel hidden: open it like the up arrow does
            case R.id.cart_up:
                cartUpButton.setVisibility(View.GONE);
                panelHandle.setVisibility(View.VISIBLE);
                panelContent.setVisibility(View.VISIBLE);
                // The adapter is built only on the first opening and is given its current item
                // count through setLastCount.
                if (cartAdapter == null) {
                    cartAdapter = new CartGoodsAdapter(context, itemListener);
                    cartAdapter.setTotalListener(countChangeListener);
                    setPanelHeight(AppConfig.cateringList.size());
                    listView.setAdapter(cartAdapter);
                    cartAdapter.setLastCount(cartAdapter.getCount());
                }
                break;
            case R.id.cart_down:
                // The down arrow only hides the list, leaving the handle and up arrow as they are.
                panelContent.setVisibility(View.GONE);
                break;
            case R.id.selected:
                // With AppConfig.debugMode set, the order screen opens with totalPrice as the
                // "count" extra; otherwise a login toast is shown and the login screen is started.
                if (AppConfig.debugMode) {
                    Intent orderIntent = new Intent();
                    orderIntent.putExtra("count", totalPrice);
                    orderIntent.setClass(context, CoffeeOrderInfoActivity.class);
                    context.startActivity(orderIntent);
                } else {
                    ToastUtil.show(context, "请先登录");
                    context.startActivity(new Intent(context, LoginMainActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows at most three rows: 5 items give 3 × cartItemHeight, 2 items give 2 × cartItemHeight,
     * and 0 items give height 0, with buttonHeight of margin below.
     */
    private void setPanelHeight(int size) {
        LinearLayout.LayoutParams params;
        if (size > 3) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3 * cartItemHeight);
        } else {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size * cartItemHeight);
        }

        params.setMargins(0, 0, 0, buttonHeight);
        panelContent.setLayoutParams(params);
    }

    /**
     * The cast requires an Activity context. Each call adds a new full-window transparent
     * LinearLayout, with id Integer.MAX_VALUE, to the decor view, so the flying view can move
     * outside this panel's bounds.
     */
    private ViewGroup createOverlayLayer() {
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view by setting the given coordinates as its left and top margins inside the
     * overlay, which fills the decor view.
     */
    private View positionOverlayView(ViewGroup layer, View view, int[] location) {
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams leftTopPadding = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTopPadding.leftMargin = x;
        leftTopPadding.topMargin = y;
        view.setLayoutParams(leftTopPadding);
        return view;
    }

    /**
     * startLocation must be in window coordinates, as from getLocationInWindow, because it is
     * compared with the count view's window position.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void animateToCart(View view, int[] startLocation) {

        decorLayout = null;
        decorLayout = createOverlayLayer();

        decorLayout.addView(view);
        View seeCartAnim = positionOverlayView(decorLayout, view, startLocation);

        int[] cartGoodsCountLocation = new int[2];
        goodsCountView.getLocationInWindow(cartGoodsCountLocation);

        // startX + toX equals the icon's measured width, so the view ends at that x and at the
        // count view's top. For example, start (400, 900), icon width 100 and count y 1700 give
        // toX −300 and toY 800.
        int toX = 0 - startLocation[0] + cartIcon.getMeasuredWidth();
        int toY = cartGoodsCountLocation[1] - startLocation[1];

        TranslateAnimation transAnimX = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toX, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        transAnimX.setInterpolator(new LinearInterpolator());
        transAnimX.setRepeatCount(0);//动画重复执行的次数
        transAnimX.setFillAfter(true);

        // X moves linearly while Y accelerates, so the path curves downward.
        TranslateAnimation transAnimY = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toY);
        transAnimY.setInterpolator(new AccelerateInterpolator());
        transAnimY.setRepeatCount(0);//动画重复执行的次数
        transAnimX.setFillAfter(true);

        // AnimationSet(false) lets each translation keep its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        animSet.setFillAfter(false);
        animSet.addAnimation(transAnimY);
        animSet.addAnimation(transAnimX);
        // Lasts 0.6 ms per pixel of straight-line distance: toX −300 and toY 800 give about 854
        // pixels, hence 512 ms.
        int duration = (int) (0.6 * Math.sqrt((Math.pow(toX, 2) + Math.pow(toY, 2))));
        animSet.setDuration(duration);
        seeCartAnim.startAnimation(animSet);
        animSet.setAnimationListener(new AnimationEndListener(this, view));

    }

    @Override
    public void onPanelClosed(Panel panel) {
        // The handle is hidden and the up arrow restored only when the Panel widget reports itself
        // closed.
        if (!bottomPanel.isOpen()) {
            panelHandle.setVisibility(View.GONE);
            cartUpButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelOpened(Panel panel) {
        panelHandle.setVisibility(View.VISIBLE);
    }

}
