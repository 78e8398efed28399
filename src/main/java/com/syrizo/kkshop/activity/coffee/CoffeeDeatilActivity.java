/*
 * Shows the detail page for one coffee item and keeps a shared cart tally up to date for its hot
 * and cool variants. onCreate reads the intent extras, finds the item's position in
 * CoffeeIndexActivity1.coffeeGroups, inflates the views and posts a CoffeeDetailRefresher.
 * CoffeeApiClient later reports through handleMessage3, and a code-100 message fills the page via
 * showDetail. The add and sub clicks change three things together: the per-variant counts in
 * AppConfig.paramMap, whose keys are goodsId plus an attrs string and whose values are numbers
 * stored as strings; the entries in AppConfig.cateringList; and the selected flag on the matching
 * item in CoffeeIndexActivity1.coffeeGroups. onScroll fades the title bar in step with the scroll
 * position.
 */
package com.syrizo.kkshop.activity.coffee;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseActivity;
import com.syrizo.kkshop.adapter.CartGoodsAdapter;
import com.syrizo.kkshop.adapter.EvaluationAdapter;
import com.syrizo.kkshop.callback.CoffeeApiClient;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.ui.GoodsDetailInnerListView;
import com.syrizo.kkshop.ui.GoodsDetailScrollView;
import com.syrizo.kkshop.ui.ScrollViewContainer;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * The activity is also the scroll listener for the top scroll view; showDetail registers it, so
 * onScroll only runs after the data has been shown.
 */
public class CoffeeDeatilActivity extends BaseActivity implements GoodsDetailScrollView.OnScrollListener {

    /**
     * Static, so the last opened item's id outlives this instance and is shared by every instance;
     * -1 when the intent carries no "id" extra.
     */
    public static int goodsId;
    /**
     * The variant key that is appended to goodsId to form paramMap keys. The cool and hot buttons
     * set it to "冷冷" or "热热"; a one-character value is handled as a single-variant item.
     */
    public static String attrs;

    CoffeeAddCartPanel cartPanel;

    private WebView desWebView;
    private RelativeLayout linearLayout;
    private RelativeLayout cartLayout;

    //bottom
    private TextView addButton;
    private TextView subButton;
    /**
     * Shows the combined count of both variants for this item, not only the count of the selected
     * variant.
     */
    public TextView countText;

    //title
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private TextView nameTitle;
    RatioImageView goodsImage;
    private GoodsDetailInnerListView evaListView;
    /**
     * RGB for the title bar background; only the alpha changes as the page scrolls.
     */
    private int bgRed = 255;
    private int bgGreen = 255;
    private int bgBlue = 255;
    /**
     * The scroll thresholds used by onScroll; nothing shown in this class assigns them.
     */
    float scrollStart;
    float scrollRange;
    GoodsDetailScrollView scrollView;
    private ViewStub errorStub3;


    //namelayout
    private TextView nameText;
    private TextView kkPriceLabel;
    private TextView kkPriceText;
    private TextView vipPriceText;
    private TextView vipIcon;
    private TextView kkPriceIcon;

    //classification
    private LinearLayout cateLayout;
    private TextView hotButton;
    private TextView coolButton;

    //evatext
    private TextView commentsText;
    private TextView commentCountText;
    private TextView evaButton;

    private ImageView upArrow1;
    private ImageView downArrow1;
    private ImageView upArrow2;
    private ImageView downArrow2;

    ImageView topIcon;

    //数据
    private CateringsVo coffee;

    private List<CommentsVo> comments;
    private EvaluationAdapter commentAdapter;

    private List<String> attrList = new ArrayList<String>();
    /**
     * Position of this item in CoffeeIndexActivity1.coffeeGroups, set by locateItem; both stay -1
     * when the item is not found.
     */
    private int categoryIndex = -1;
    private int itemIndex = -1;

    /**
     * Built in onCreate with this activity's handler, so its results come back through
     * handleMessage3.
     */
    CoffeeApiClient presenter;

    /**
     * Given to the cart panel in inflateContentView so that cart count changes reach this screen.
     */
    CartGoodsAdapter.TotalListener countListener = new TextSetterCallback(this);

    public CoffeeDeatilActivity() {
        // Keeps a reference to the hot-fix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.coffee_detail;
    }

    @Override
    protected int getLayoutOverride() {
        return R.layout.activity_empty1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is read before locateItem and inflateContentView run, because both depend on
        // goodsId, and the initial count text also depends on attrs.
        goodsId = getIntent().getIntExtra("id", -1);
        String url = getIntent().getStringExtra("url");
        String tempNameTitle = getIntent().getStringExtra("name");
        attrs = getIntent().getStringExtra("attrs");
        // When the intent has no "isUnify" extra, true is used; the value is only handed to the
        // delayed refresher.
        Boolean isUnify = getIntent().getBooleanExtra("isUnify", true);
        // Must run before any add or sub click, because those clicks index coffeeGroups with the
        // positions this finds.
        locateItem();
        inflateContentView();
        // The image and name passed in the intent are shown at once, so the page has content
        // before the server data arrives.
        AppUtils2.displayImage2(url, goodsImage);
        nameText.setText(!TextUtils.isEmpty(tempNameTitle) ? tempNameTitle : "");
        nameTitle.setText(TextUtils.isEmpty(tempNameTitle) ? "" : tempNameTitle);
        presenter = new CoffeeApiClient(this, handler);
        errorStub3 = (ViewStub) findViewById(R.id.vs_error);
        // The refresh is delayed by 300 ms on the activity handler instead of running inside
        // onCreate.
        handler.postDelayed(new CoffeeDetailRefresher(this, isUnify), 300L);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void inflateContentView() {
        super.inflateContentView();
        kkPriceLabel = (TextView) findViewById(R.id.goods_detail_kk_price_text);
        linearLayout = (RelativeLayout) findViewById(R.id.linear1);
        cartLayout = (RelativeLayout) findViewById(R.id.relate01);

        // The main content stays hidden until showDetail makes it visible with the loaded data.
        linearLayout.setVisibility(View.GONE);

        backImage = (ImageView) findViewById(R.id.coffee_detail_imgback);
        downArrow1 = (ImageView) findViewById(R.id.coffee_down);
        upArrow1 = (ImageView) findViewById(R.id.coffee_up);
        downArrow2 = (ImageView) findViewById(R.id.coffee_down1);
        upArrow2 = (ImageView) findViewById(R.id.coffee_up1);
        commentsText = (TextView) findViewById(R.id.goodscoments);
        evaButton = (TextView) findViewById(R.id.coffee_eva);

        //nameLayout
        nameText = (TextView) findViewById(R.id.goods_detail_name);
        kkPriceText = (TextView) findViewById(R.id.goods_detail_kk_price_value);
        vipPriceText = (TextView) findViewById(R.id.goods_detail_vip_price_value);

        ScrollViewContainer container = (ScrollViewContainer) findViewById(R.id.scrollViewContainer);
        vipPriceText.setOnClickListener(new ScrollToBottomClickListener(this, container));
        vipIcon = (TextView) findViewById(R.id.goods_detail_vip_imageview);
        kkPriceIcon = (TextView) findViewById(R.id.goods_detail_kk_price_icon);

        //classification
        cateLayout = (LinearLayout) findViewById(R.id.coffee_cate);
        commentCountText = (TextView) findViewById(R.id.text4);

        addButton = (TextView) findViewById(R.id.add);
        subButton = (TextView) findViewById(R.id.sub);
        countText = (TextView) findViewById(R.id.goodscount2);


        nameTitle = (TextView) findViewById(R.id.goodsname);
        // The title name starts fully transparent; onScroll fades it in as the user scrolls down.
        nameTitle.setAlpha(0);
        hotButton = (TextView) findViewById(R.id.hot_coffee);
        coolButton = (TextView) findViewById(R.id.cool_coffee);
        desWebView = (WebView) findViewById(R.id.goods_des_web);

        desWebView.getSettings().setUserAgentString(AppConfig.userAgent);

        // The hot variant looks selected by default. This runs again every time showDetail
        // re-inflates, which brings back the hot look without changing attrs.
        hotButton.setSelected(true);
        hotButton.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.coffee_hot), null, null, null);
        coolButton.setBackground(null);

        //setCountText
        if (AppConfig.paramMap.get(goodsId + attrs) != null) {
            // When both variant counts exist, their sum is shown. For example, goodsId 12 with
            // "12热热" = 2 and "12冷冷" = 1 shows 3. Otherwise the count for the current attrs is
            // shown.
            if (AppConfig.paramMap.get(goodsId + "冷冷") != null && AppConfig.paramMap.get(goodsId + "热热") != null) {
                countText.setText((Integer.parseInt(AppConfig.paramMap.get(goodsId + "热热")) + Integer.parseInt(AppConfig.paramMap.get(goodsId + "冷冷"))) + "");
            } else {
                countText.setText(AppConfig.paramMap.get(goodsId + attrs));
            }
        } else {
            // With no entry under the current attrs key, the cool count is shown if there is one,
            // and 0 if not.
            if (AppConfig.paramMap.get(goodsId + "冷冷") != null) {
                countText.setText(AppConfig.paramMap.get(goodsId + "冷冷"));
            } else {
                countText.setText("0");
            }
        }

        evaListView = (GoodsDetailInnerListView) findViewById(R.id.coffee_detail_eva_listview);
        scrollView = (GoodsDetailScrollView) findViewById(R.id.good_detail_top_scrollview);
        comments = new ArrayList<>();

        //title
        goodsImage = (RatioImageView) findViewById(R.id.goodsimg);
        titleLayout = (RelativeLayout) findViewById(com.imagezoom.R.id.title);


        // Queued on the image view, so it runs after this method returns rather than in the middle
        // of finding views.
        goodsImage.post(new HalfHeightRunnable(this));
        cartPanel = (CoffeeAddCartPanel) findViewById(R.id.panelCart);
        // The listener, the cart layout and a first view update are all applied to the panel
        // before any click can change the cart.
        cartPanel.setCoffeeDetailCountChangeListener(countListener);
        cartPanel.setInitView(cartLayout);
        cartPanel.updateCartView();

        // The activity itself listens for clicks on each of these controls.
        backImage.setOnClickListener(this);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);
        coolButton.setOnClickListener(this);
        downArrow1.setOnClickListener(this);
        upArrow1.setOnClickListener(this);
        downArrow2.setOnClickListener(this);
        upArrow2.setOnClickListener(this);
        evaButton.setOnClickListener(this);
    }


    /**
     * Calls inflateContentView again, so views are looked up again and listeners are registered
     * again before the loaded coffee is bound. This requires coffee to be set first, as
     * handleMessage3 does.
     */
    public void showDetail() {
        inflateContentView();
        linearLayout.setVisibility(View.VISIBLE);
        // The hot/cool selector appears only when the item's attrs string is exactly two
        // characters long.
        if (coffee.getAttrs().length() == 2) {
            cateLayout.setVisibility(View.VISIBLE);
        } else {
            cateLayout.setVisibility(View.GONE);
        }

        AppUtils2.displayImage2(coffee.getImg(), goodsImage);
        // The heading shows the total comment count from the server, not the size of the loaded
        // comment list.
        commentCountText.setText("评论（" + coffee.getComments().getTotal_count() + "）");

        nameTitle.setText(coffee.getName());

        nameText.setText(coffee.getName());
        commentsText.setText(coffee.getText_content());

        // The first call creates the adapter with this list. Later calls only notify the existing
        // adapter, which still holds the list it was created with.
        comments = coffee.getComments().getCommentsVoList();
        if (commentAdapter == null) {
            commentAdapter = new EvaluationAdapter(this, comments);
            evaListView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }

        // The inner list view sits inside a scroll view, so its height is set to fit all rows.
        AppUtils.fitListViewHeight(evaListView);
        // Scrolls back to the top before attaching the scroll listener, so the title bar starts
        // from its unscrolled state.
        scrollView.smoothScrollTo(0, 0);
        scrollView.setOnScrollListener(this);
        desWebView.loadUrl(coffee.getIntro_url());

        UserLoginVo userLoginVo = KKshopApplication.getAppInstance().getUserLoginVo();
        // Users who are not in group "1", including anyone not logged in, see only the group "0"
        // price, shown in the VIP price field, and the VIP icon and the regular price row are
        // hidden.
        if (userLoginVo == null || TextUtils.isEmpty(userLoginVo.getGroup_id()) || !userLoginVo.getGroup_id().equals("1")) {
            List<GroupPriceVo> coffeePrice = coffee.getGroup_price();
            for (int i = 0; i < coffeePrice.size(); i++) {
                if (coffeePrice.get(i).getGroup_id().equals("0")) {
                    vipPriceText.setText(coffee.getGroup_price().get(i).getPrice());
                }
            }
            vipIcon.setVisibility(View.INVISIBLE);
            kkPriceText.setVisibility(View.INVISIBLE);
            kkPriceLabel.setVisibility(View.INVISIBLE);
        } else {
            // Group "1" users see both prices: the group "1" price in the VIP field and the group
            // "0" price in the regular field. A null or empty price list leaves both fields
            // unchanged.
            List<GroupPriceVo> coffeePrice = coffee.getGroup_price();
            if (coffeePrice != null && coffeePrice.size() > 0)
                for (int i = 0; i < coffeePrice.size(); i++) {
                    GroupPriceVo groupPriceVo = coffeePrice.get(i);
                    if (groupPriceVo.getGroup_id().equals("1")) {
                        vipPriceText.setText(coffee.getGroup_price().get(i).getPrice());
                    }
                    if (groupPriceVo.getGroup_id().equals("0")) {
                        kkPriceText.setText(coffee.getGroup_price().get(i).getPrice());
                    }
                }
        }
    }

    /**
     * Message codes: 0 shows a server data error toast, 505 shows a no-network toast, and 100
     * carries the loaded CateringsVo in msg.obj. Any other code only hides the loading indicator.
     */
    @Override
    public void handleMessage3(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 0:
                hideLoading();
                ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                break;
            case 505:
                hideLoading();
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                break;
            // Hides the error view before binding, so a successful reload replaces an earlier
            // error page.
            case 100:
                //关闭错误页面
                hideErrorView();
                coffee = (CateringsVo) msg.obj;
                showDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the cart panel when returning to this screen, because other screens can change the
     * shared cart state. The null check covers the case where the panel has not been found yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cartPanel != null) {
            cartPanel.refresh();
        }
    }

    /**
     * Handles every click registered in inflateContentView, switching on the view id.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.coffee_detail_imgback:
                finish();
                break;
            // Switches to the cool variant. Only the button visuals and attrs change; the counts
            // and the cart are left as they are.
            case R.id.cool_coffee:
                coolButton.setSelected(true);
                hotButton.setSelected(false);
                coolButton.setBackground(getResources().getDrawable(R.color.white));
                hotButton.setBackground(null);
                coolButton.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.coffee_cool), null, null, null);
                hotButton.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.coffee_hot2), null, null, null);
                attrs = "冷冷";
                break;
            // Switches to the hot variant; mirrors the cool case.
            case R.id.hot_coffee:
                hotButton.setSelected(true);
                hotButton.setBackground(getResources().getDrawable(R.color.white));
                coolButton.setBackground(null);
                coolButton.setSelected(false);
                hotButton.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.coffee_hot), null, null, null);
                coolButton.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.coffee_cool2), null, null, null);
                attrs = "热热";
                break;
            case R.id.sub:

                // Single-variant items: decrement only when the stored count is above 0 and the
                // cart list is not empty. At zero the key is removed, the matching cart entry is
                // removed, and the list item's selected flag is reset to 0.
                if (attrs.length() == 1) {
                    if (AppConfig.paramMap.get(goodsId + attrs) != null) {
                        if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) > 0) {
                            if (AppConfig.cateringList.size() > 0) {
                                AppConfig.paramMap.put(goodsId + attrs, Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) - 1 + "");
                                // Reaching zero removes the key rather than storing "0", because
                                // every count check in this class tests for a null entry.
                                if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) == 0) {
                                    AppConfig.paramMap.remove(goodsId + attrs);

                                    // A cart entry matches only when both the id and the attrs
                                    // match, so each variant's entry is removed on its own.
                                    for (int i = 0; i < AppConfig.cateringList.size(); i++) {
                                        if (AppConfig.cateringList.get(i).getId() == goodsId && AppConfig.cateringList.get(i).getAttrs().equals(attrs)) {
                                            AppConfig.cateringList.remove(i);
                                        }
                                    }
                                    CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                                    cateringsVo.setSelected(0);
                                    countText.setText("0");
                                } else {
                                    countText.setText(AppConfig.paramMap.get(goodsId + attrs));
                                }
                                // The shared cart total goes down by one for every successful
                                // decrement, whichever branch ran.
                                CoffeeAddCartPanel.cartCount--;
                                cartPanel.updateCartView();
                            }
                        }
                    }
                }

                // Two-variant items: decrement the selected variant. The displayed count and the
                // list item's selected flag then depend on whether the other variant still has a
                // count.
                if (attrs.length() == 2) {
                    if (attrs.equals("热热")) {

                        if (AppConfig.paramMap.get(goodsId + attrs) != null) {
                            if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) > 0) {
                                if (AppConfig.cateringList.size() > 0) {
                                    AppConfig.paramMap.put(goodsId + attrs, Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) - 1 + "");
                                    if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) == 0) {
                                        AppConfig.paramMap.remove(goodsId + attrs);

                                        for (int i = 0; i < AppConfig.cateringList.size(); i++) {
                                            if (AppConfig.cateringList.get(i).getId() == goodsId && AppConfig.cateringList.get(i).getAttrs().equals(attrs)) {
                                                AppConfig.cateringList.remove(i);
                                            }
                                        }

                                        // The selected flag codes follow from these branches: 0
                                        // means nothing in the cart, 1 only hot, 2 only cool, 3
                                        // both. Removing the last hot leaves 2 if cool remains,
                                        // and 0 if not.
                                        if (AppConfig.paramMap.get(goodsId + "冷冷") != null) {
                                            CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                                            cateringsVo.setSelected(2);
                                            countText.setText(AppConfig.paramMap.get(goodsId + "冷冷"));
                                        } else {
                                            CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                                            cateringsVo.setSelected(0);
                                            countText.setText("0");
                                        }
                                    } else {
                                        // When a count remains, the text shows both variants added
                                        // together; for example hot 3 to 2 with cool 1 shows 3.
                                        if (AppConfig.paramMap.get(goodsId + "冷冷") != null) {
                                            countText.setText((Integer.parseInt(AppConfig.paramMap.get(goodsId + "冷冷")) + Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs))) + "");
                                        } else {
                                            countText.setText(AppConfig.paramMap.get(goodsId + attrs));
                                        }
                                    }
                                    CoffeeAddCartPanel.cartCount--;
                                    cartPanel.updateCartView();
                                }
                            }
                        }
                    }
                    // Mirror of the hot branch. Removing the last cool leaves flag 1 if a hot
                    // count remains, and 0 if not.
                    if (attrs.equals("冷冷")) {
                        if (AppConfig.paramMap.get(goodsId + attrs) != null) {
                            if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) > 0) {
                                if (AppConfig.cateringList.size() > 0) {
                                    AppConfig.paramMap.put(goodsId + attrs, Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) - 1 + "");
                                    if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) == 0) {
                                        AppConfig.paramMap.remove(goodsId + attrs);

                                        for (int i = 0; i < AppConfig.cateringList.size(); i++) {
                                            if (AppConfig.cateringList.get(i).getId() == goodsId && AppConfig.cateringList.get(i).getAttrs().equals(attrs)) {
                                                AppConfig.cateringList.remove(i);
                                            }
                                        }

                                        // The remaining hot count becomes the displayed total.
                                        if (AppConfig.paramMap.get(goodsId + "热热") != null) {
                                            CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                                            cateringsVo.setSelected(1);
                                            countText.setText(AppConfig.paramMap.get(goodsId + "热热"));
                                        } else {
                                            CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                                            cateringsVo.setSelected(0);
                                            countText.setText("0");
                                        }
                                    } else {
                                        // Same sum as in the hot branch, with the roles of the two
                                        // keys swapped.
                                        if (AppConfig.paramMap.get(goodsId + "热热") != null) {
                                            countText.setText((Integer.parseInt(AppConfig.paramMap.get(goodsId + "热热")) + Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs))) + "");
                                        } else {
                                            countText.setText(AppConfig.paramMap.get(goodsId + attrs));
                                        }
                                    }
                                    CoffeeAddCartPanel.cartCount--;
                                    cartPanel.updateCartView();
                                }
                            }
                        }
                    }
                }

                break;
            case R.id.add:

                // The list item's selected flag is updated first. A single-character "冷" gives 2
                // and any other single character gives 1. For two variants the flag becomes 3 once
                // the other variant is already present; for example, adding cool while the flag is
                // 1 gives 3.
                if (attrs.length() == 1) {
                    if (attrs.equals("冷")) {
                        CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                        cateringsVo.setSelected(2);
                    } else {
                        CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                        cateringsVo.setSelected(1);
                    }
                } else if (attrs.equals("冷冷")) {
                    CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                    if (cateringsVo.getSelected() == 1 || cateringsVo.getSelected() == 3) {
                        cateringsVo.setSelected(3);
                    } else if (cateringsVo.getSelected() == 2 || cateringsVo.getSelected() == 0) {
                        cateringsVo.setSelected(2);
                    }
                } else {
                    // The hot, or default, two-variant path: 2 or 3 becomes 3, and 0 or 1 becomes
                    // 1.
                    CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                    if (cateringsVo.getSelected() == 2 || cateringsVo.getSelected() == 3) {
                        cateringsVo.setSelected(3);
                    } else if (cateringsVo.getSelected() == 1 || cateringsVo.getSelected() == 0) {
                        cateringsVo.setSelected(1);
                    }
                }

                // Single-variant and hot adds increment the existing count. The first add stores
                // "1" and puts the loaded coffee object itself into the cart list.
                if (attrs.length() == 1 || attrs.equals("热热")) {
                    if (AppConfig.paramMap.get(goodsId + attrs) != null) {

                        AppConfig.paramMap.put(goodsId + attrs, Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) + 1 + "");

                    } else {
                        // The parse check that follows always sees 1, so the first add always
                        // appends to the cart list.
                        AppConfig.paramMap.put(goodsId + attrs, "1");
                        if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) == 1) {
                            AppConfig.cateringList.add(coffee);
                        }
                    }
                }
                // Cool adds repeat the flag update and then increment the "冷冷" count.
                if (attrs.equals("冷冷")) {
                    CateringsVo cateringsVo = CoffeeIndexActivity1.coffeeGroups.get(categoryIndex).getCoffeeList().get(itemIndex);
                    if (cateringsVo.getSelected() == 1 || cateringsVo.getSelected() == 3) {
                        cateringsVo.setSelected(3);
                    } else {
                        cateringsVo.setSelected(2);
                    }

                    if (AppConfig.paramMap.get(goodsId + attrs) != null) {
                        AppConfig.paramMap.put(goodsId + attrs, Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) + 1 + "");

                    } else {
                        AppConfig.paramMap.put(goodsId + attrs, "1");

                        // The first cool add stores a separate CateringsVo whose attrs is "冷冷",
                        // copied from the loaded coffee. Because the sub loops match entries by id
                        // and attrs, this lets the cool line be removed independently of a hot
                        // line for the same id.
                        if (Integer.parseInt(AppConfig.paramMap.get(goodsId + attrs)) == 1) {

                            CateringsVo cateringsVo1 = new CateringsVo();

                            cateringsVo1.setId(coffee.getId());
                            cateringsVo1.setAttrs("冷冷");
                            cateringsVo1.setName(coffee.getName());
                            cateringsVo1.setCaterings_img(coffee.getCaterings_img());
                            cateringsVo1.setGroup_price(coffee.getGroup_price());
                            cateringsVo1.setStores_id(coffee.getStores_id());
                            // The key built from the copy is the same "冷冷" key that was just
                            // stored, so the count stays at 1.
                            AppConfig.paramMap.put(cateringsVo1.getId() + cateringsVo1.getAttrs(), "1");

                            AppConfig.cateringList.add(cateringsVo1);
                        }
                    }

                }

                // The panel is made visible before the add animation runnable is posted with the
                // clicked view.
                cartPanel.setVisibility(View.VISIBLE);
                cartPanel.post(new ImageAddRunnable(this, v));

                // Recomputes the displayed total: hot plus cool when both exist, otherwise
                // whichever one exists, otherwise the count for the current attrs key.
                if (AppConfig.paramMap.get(goodsId + "热热") != null) {
                    if (AppConfig.paramMap.get(goodsId + "冷冷") != null) {
                        countText.setText((Integer.parseInt(AppConfig.paramMap.get(goodsId + "热热")) + Integer.parseInt(AppConfig.paramMap.get(goodsId + "冷冷"))) + "");
                    } else {
                        countText.setText(AppConfig.paramMap.get(goodsId + "热热"));
                    }
                } else {
                    if (AppConfig.paramMap.get(goodsId + "冷冷") != null) {
                        countText.setText(AppConfig.paramMap.get(goodsId + "冷冷"));
                    } else {
                        countText.setText(AppConfig.paramMap.get(goodsId + attrs));
                    }
                }

                break;
            // Opens the comments screen, passing the same goodsId as the "id" extra.
            case R.id.coffee_eva:
                Intent intent = new Intent();
                intent.putExtra("id", goodsId);
                intent.setClass(this, CoffeeEvaActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Linear scan of every group and item. If the id occurs more than once, the last match wins;
     * if it is not found, or coffeeGroups is null, both indices keep their previous values, -1 at
     * first.
     */
    public void locateItem() {
        if (CoffeeIndexActivity1.coffeeGroups == null) {
            return;
        }

        int size = CoffeeIndexActivity1.coffeeGroups.size();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < CoffeeIndexActivity1.coffeeGroups.get(i).getCoffeeList().size(); j++) {
                if (CoffeeIndexActivity1.coffeeGroups.get(i).getCoffeeList().get(j).getId() == goodsId) {
                    categoryIndex = i;
                    itemIndex = j;
                }
            }
        }
    }

    /**
     * Fades the title bar as the content scrolls. Below scrollStart, alpha is the ratio scrollY /
     * scrollRange scaled to 255 (float division because scrollRange is a float). For example, with
     * scrollRange 400 and scrollY 200 the background alpha is 127 and the back arrow alpha is 128.
     */
    @Override
    public void onScroll(int scrollY) {
        // Past scrollStart the bar is fully opaque, and the white back arrow's alpha is scrollY
        // minus scrollRange, capped at 255 by the early return.
        if (scrollY > scrollStart) {
            titleLayout.setBackgroundColor(Color.argb(255, bgRed, bgGreen, bgBlue));
            backImage.setImageResource(R.drawable.product_details_return_white);
            // Beyond 255 pixels past scrollRange, the method returns early with everything fully
            // visible and skips the bottom check below.
            if (scrollY - scrollRange > 255) {
                backImage.setAlpha(255);
                nameTitle.setAlpha(1);
                return;
            } else {
                backImage.setAlpha((int) (scrollY - scrollRange));
                nameTitle.setAlpha(scrollY);
            }
        } else {
            backImage.setImageResource(R.drawable.product_details_return_black);
            if (scrollY > 20) {
                // Between 20 pixels and scrollStart the background tracks the ratio; at 20 or less
                // it stays fully transparent, while the arrow and title still follow the ratio.
                int alpha = (int) ((scrollY / scrollRange) * 255);
                titleLayout.setBackgroundColor(Color.argb(alpha, bgRed, bgGreen, bgBlue));
                backImage.setAlpha(255 - (int) ((scrollY / scrollRange) * 255));
                nameTitle.setAlpha(scrollY / scrollRange);
            } else {
                titleLayout.setBackgroundColor(Color.argb(0, bgRed, bgGreen, bgBlue));
                backImage.setAlpha(255 - (int) ((scrollY / scrollRange) * 255));
                nameTitle.setAlpha(scrollY / scrollRange);
                Log.i("height", "setBackgroundResource--->>111");
            }
        }

        // Within 10 pixels of the end of the scroll content, the bar is forced opaque with a white
        // arrow, so the bar stays solid at the bottom even when the checks above left it faded.
        if (scrollView.getHeight() + scrollY > scrollView.getChildAt(0).getMeasuredHeight() - 10) {
            titleLayout.setBackgroundColor(Color.argb(255, bgRed, bgGreen, bgBlue));
            backImage.setImageResource(R.drawable.product_details_return_white);
            backImage.setAlpha(255);
        }
    }
}
