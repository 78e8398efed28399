/*
 * Shows one brand's goods in a paged list, with a side drawer for filtering them by category,
 * origin, price range and price sort. onCreate builds a CateParam from the intent and fires two
 * requests through ShopApi2: one for the goods and one for the filter groups. Both answers come
 * back as handler messages to handleMessage2, which fills the goods adapter or the category and
 * origin grids. Clicks in the drawer only record choices in fields until confirm builds a fresh
 * filterParam. From then on onLoadMore pages filterParam instead of cateParam, sharing currentPage
 * with the message handler.
 */
package com.syrizo.kkshop.activity.cate;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.category.BrandAdapter;
import com.syrizo.kkshop.category.CateAdapter;
import com.syrizo.kkshop.category.OriginAdapter;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.category.CatesVo;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.category.OrginVo;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商城详情页
 */
public class BrandsDetailActivity extends BaseSwipeBackActivity implements
        XListView.IXListViewListener {
    // 初始化相关
    private String brandsId;
    /**
     * Built in onCreate with this activity's handler, so every result it requests comes back
     * through handleMessage2.
     */
    private ShopApi2 presenter;
    private XListView listView;
    private GoodsGridAdapter goodAdapter;
    GoodListVo goodList;
    /**
     * Request used before any filter is confirmed; it comes whole from the "cateparam" extra when
     * present, otherwise it holds only the brand id.
     */
    private CateParam cateParam;

    // 筛选相关
    private TextView filterButton;
    private View topDivider;
    private RelativeLayout cateLayout;
    private RelativeLayout placeLayout;
    private View placeDivider;
    private MyGridView brandGrid;
    private MyGridView cateGrid;
    private MyGridView placeGrid;
    List<CatesVo> cateList;
    List<OrginVo> originList = new ArrayList<>();
    CateAdapter cateAdapter;
    OriginAdapter placeAdapter;
    BrandAdapter brandAdapter;
    private DrawerLayout drawerLayout;
    private RelativeLayout screeningPanel;
    private TextView confirmView;
    private TextView allView;
    private TextView customsView;
    private TextView bondedView;
    private List<String> brandItems;
    private List<String> cateItems;
    private List<String> placeItems;
    private ImageView brandDownArrow;
    private ImageView brandUpArrow;
    private ImageView cateDownArrow;
    private ImageView cateUpArrow;
    private ImageView placeDownArrow;
    private ImageView placeUpArrow;
    private TextView resetView;
    /**
     * Chosen grid position per filter section, where -1 means nothing is chosen; the package-level
     * selections here can be set from outside this class.
     */
    int brandSelected = -1;
    int cateSelected = -1;
    int placeSelected = -1;
    /**
     * Index of the highlighted tab, 0 for all, 1 for customs and 2 for bonded, or -1 when none is
     * highlighted.
     */
    private int selectedTab = -1;
    /**
     * Page of the last goods request; onLoadMore raises it before asking, and a failure message
     * lowers it back.
     */
    private int currentPage = 1;
    /**
     * Filter values kept as strings; an empty string means the condition is left out of the
     * confirmed request.
     */
    String cateIds = "";
    private String sortOrder = "";
    String countryId = "";
    /**
     * Stays null until the first confirm; once set, onLoadMore pages this object rather than
     * cateParam.
     */
    private CateParam filterParam;
    private TextView priceAscView;
    private TextView priceDescView;
    private EditText priceFromEdit;
    private EditText priceToEdit;
    ScrollView screenScroll;
    private TextView goodsCountView;

    public BrandsDetailActivity() {
        // 引用 Hack 类（Nuwa 热修复）
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.brand_detail_item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The brand name extra may be null here, and the filter-groups response can then supply a
        // title.
        setTitle(getIntent().getStringExtra("brands_name"));
        brandsId = getIntent().getStringExtra("brands");
        presenter = new ShopApi2(this, handler);
        // A passed-in CateParam is used as is, and brandsId is not applied to it; only the
        // fallback param gets the brand set.
        if (getIntent().getSerializableExtra("cateparam") != null) {
            cateParam = (CateParam) getIntent().getSerializableExtra(
                    "cateparam");
        } else {
            cateParam = new CateParam();
            cateParam.setBrands(brandsId);
        }
        // Both requests share cateParam. onLoadMore keeps paging this same object until drawer
        // filters are confirmed.
        presenter.getGoodsList(cateParam);
        // 筛选
        presenter.getGoodsGroups(cateParam);
        showLoading();
        // Bold is faked on the paint, so the title's font and typeface stay unchanged.
        titleView.getPaint().setFakeBoldText(true);
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // Runs for every message before the switch, so the error view and the load-more footer are
        // cleared whatever the outcome.
        hideErrorView();
        listView.stopLoadMore();
        switch (msg.what) {
            case 0:
                hideLoading();
                // Undoes the increment from onLoadMore, so a retry asks for the same page again;
                // for example page 3 fails, the counter drops to 2, and the next scroll asks for 3
                // again. Page 1 is never lowered.
                if (currentPage > 1)
                    currentPage--;
                showErrorView();
                break;
            // 商品列表
            case 125:
                hideLoading();
                goodList = (GoodListVo) msg.obj;
                // An empty page only shows a toast and returns, so the rows already shown stay in
                // place and the adapter is not touched.
                if (goodList.getGoodlist().size() < 1) {
                    ToastUtil.show(this, getResources().getString(
                            R.string.no_more_data));
                    return;
                }
                // The first non-empty result creates the adapter, whatever the page number.
                if (goodAdapter == null) {
                    goodAdapter = new GoodsGridAdapter(this, goodList.getGoodlist(),0);
                    listView.setAdapter(goodAdapter);
                } else {
                    // Pages after the first are appended; page 1, which is what confirm asks for,
                    // replaces the whole list with the filtered result.
                    if (currentPage > 1)
                        goodAdapter.addGoods(goodList.getGoodlist());
                    else
                        goodAdapter.replaceGoods(goodList.getGoodlist());
                    goodAdapter.notifyDataSetChanged();
                }
                break;
            case 505:
                hideLoading();
                // Same page rollback as the failure case above.
                if (currentPage > 1)
                    currentPage--;
                showErrorView();
                showErrorView();
                break;
            case 154:
                GoodListVo groups = (GoodListVo) msg.obj;
                // The title comes from the groups response only when the intent gave no brand name
                // and the current title is not empty.
                if (!TextUtils.isEmpty(getTitle())
                        && getIntent().getStringExtra("brands_name") == null) {
                    setTitle(groups.getTitle());
                }
                cateList = groups.getCateList();
                // A null or empty category list hides the divider, header and grid together;
                // otherwise all three are shown again, in case an earlier response had hidden
                // them.
                if (cateList == null || cateList.size() == 0) {
                    topDivider.setVisibility(View.GONE);
                    cateLayout.setVisibility(View.GONE);
                    cateGrid.setVisibility(View.GONE);
                } else {
                    topDivider.setVisibility(View.VISIBLE);
                    cateLayout.setVisibility(View.VISIBLE);
                    cateGrid.setVisibility(View.VISIBLE);
                    // The grid adapter is made once and later fed new data in place.
                    if (cateAdapter == null) {
                        cateAdapter = new CateAdapter(this, cateList);
                        cateGrid.setAdapter(cateAdapter);
                    } else {
                        cateAdapter.setData(cateList);
                        cateAdapter.notifyDataSetChanged();
                    }
                }

                // The origin section follows the same hide, show and reuse rules as the category
                // section.
                originList = groups.getOrginList();
                if (originList == null || originList.size() == 0) {
                    placeDivider.setVisibility(View.GONE);
                    placeGrid.setVisibility(View.GONE);
                    placeLayout.setVisibility(View.GONE);
                } else {
                    placeLayout.setVisibility(View.VISIBLE);
                    placeDivider.setVisibility(View.VISIBLE);
                    placeGrid.setVisibility(View.VISIBLE);
                    if (placeAdapter == null) {
                        placeAdapter = new OriginAdapter(this, originList);
                        placeGrid.setAdapter(placeAdapter);
                    } else {
                        placeAdapter.setData(originList);
                        placeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (XListView) findViewById(R.id.brand_detail_listview);
        // Only paging up from the bottom is on; pull-to-refresh is off, which leaves onRefresh
        // empty.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        filterButton = (TextView) findViewById(R.id.tv_titleedit);
        filterButton.setText("筛选");
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(this);

        topDivider = findViewById(com.imagezoom.R.id.line3);
        cateLayout = (RelativeLayout) findViewById(R.id.leibierelate);
        placeDivider = findViewById(R.id.line5);
        placeLayout = (RelativeLayout) findViewById(R.id.placerelate);

        // 筛选
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        // Drawer events go to a separate listener class that gets this activity.
        drawerLayout.setDrawerListener(new BrandsDrawerListener(this));
        screeningPanel = (RelativeLayout) findViewById(R.id.screening);
        goodsCountView = (TextView) findViewById(R.id.goodscount);
        priceAscView = (TextView) findViewById(R.id.downtoup);
        priceDescView = (TextView) findViewById(R.id.uptodown);
        priceFromEdit = (EditText) findViewById(R.id.from);
        priceToEdit = (EditText) findViewById(R.id.to);
        brandGrid = (MyGridView) findViewById(R.id.catebrand);
        cateGrid = (MyGridView) findViewById(R.id.cate);
        placeGrid = (MyGridView) findViewById(R.id.cateplace);
        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);
        brandItems = new ArrayList<String>();
        cateItems = new ArrayList<String>();
        placeItems = new ArrayList<String>();

        // 占位数据
        for (int i = 0; i < 8; i++) {
            brandItems.add(i + "");
            cateItems.add(i + "");
            placeItems.add(i + "");
        }

        brandDownArrow = (ImageView) findViewById(R.id.imgdown);
        brandUpArrow = (ImageView) findViewById(R.id.imgup);
        cateDownArrow = (ImageView) findViewById(R.id.imgdown1);
        cateUpArrow = (ImageView) findViewById(R.id.imgup1);
        placeDownArrow = (ImageView) findViewById(R.id.imgdown2);
        placeUpArrow = (ImageView) findViewById(R.id.imgup2);

        screenScroll = (ScrollView) findViewById(R.id.screenscroll);

        String origin = getResources().getString(
                R.string.cate_screen_goodscount);
        String text = String.format(origin, 23564);
        goodsCountView.setText(Html.fromHtml(text));

        allView = (TextView) findViewById(R.id.all);
        customsView = (TextView) findViewById(R.id.customs);
        bondedView = (TextView) findViewById(R.id.bonded);
        resetView = (TextView) findViewById(R.id.reset);

        allView.setOnClickListener(this);
        customsView.setOnClickListener(this);
        bondedView.setOnClickListener(this);
        brandDownArrow.setOnClickListener(this);
        brandUpArrow.setOnClickListener(this);
        cateDownArrow.setOnClickListener(this);
        cateUpArrow.setOnClickListener(this);
        placeDownArrow.setOnClickListener(this);
        placeUpArrow.setOnClickListener(this);
        resetView.setOnClickListener(this);
        priceDescView.setOnClickListener(this);
        priceAscView.setOnClickListener(this);
        // 品牌
        brandGrid.setOnItemClickListener(new BrandsItemClickListener(this));
        // 类目
        cateGrid.setOnItemClickListener(new CatesItemClickListener(this));
        // 产地
        placeGrid.setOnItemClickListener(new BrandsItemClickListener2(this));
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_titleedit:
                drawerLayout.openDrawer(screeningPanel);
                break;
            // The up arrow shows while a section is unfolded; clicking it folds the grid and swaps
            // in the down arrow, and each down arrow does the reverse.
            case R.id.imgup1:
                cateUpArrow.setVisibility(View.GONE);
                cateDownArrow.setVisibility(View.VISIBLE);
                // Adapters exist only after their data arrives, so a click before then changes
                // only the arrows.
                if (cateAdapter != null) {
                    cateAdapter.setFolded(true);
                    cateAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.imgdown1:
                cateUpArrow.setVisibility(View.VISIBLE);
                cateDownArrow.setVisibility(View.GONE);
                if (cateAdapter != null) {
                    cateAdapter.setFolded(false);
                    cateAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.imgup:
                brandUpArrow.setVisibility(View.GONE);
                brandDownArrow.setVisibility(View.VISIBLE);
                if (brandAdapter != null) {
                    brandAdapter.setFolded(true);
                    brandAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.imgdown:
                brandUpArrow.setVisibility(View.VISIBLE);
                brandDownArrow.setVisibility(View.GONE);
                if (brandAdapter != null) {
                    brandAdapter.setFolded(false);
                    brandAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.imgdown2:
                placeUpArrow.setVisibility(View.VISIBLE);
                placeDownArrow.setVisibility(View.GONE);
                if (placeAdapter != null) {
                    placeAdapter.setFolded(false);
                    placeAdapter.notifyDataSetChanged();
                }
                // Posted so it runs after the layout pass queued by notifyDataSetChanged, when the
                // scroll height already includes the unfolded origin rows.
                screenScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        // 滚到底部
                        screenScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.imgup2:
                placeUpArrow.setVisibility(View.GONE);
                placeDownArrow.setVisibility(View.VISIBLE);
                if (placeAdapter != null) {
                    placeAdapter.setFolded(true);
                    placeAdapter.notifyDataSetChanged();
                }
                break;
            // The tabs act as a single choice: all highlights are cleared before one is set.
            case R.id.all:
                clearTabSelection();
                allView.setSelected(true);
                selectedTab = 0;
                break;
            case R.id.customs:
                clearTabSelection();
                customsView.setSelected(true);
                selectedTab = 1;
                break;
            case R.id.bonded:
                clearTabSelection();
                bondedView.setSelected(true);
                selectedTab = 2;
                break;
            // Ascending and descending are exclusive; choosing one records "asc" or "desc", which
            // confirm sends with the order field "price".
            case R.id.downtoup:
                priceAscView.setSelected(true);
                priceDescView.setSelected(false);
                sortOrder = "asc";
                break;
            case R.id.uptodown:
                priceAscView.setSelected(false);
                priceDescView.setSelected(true);
                sortOrder = "desc";
                break;
            case R.id.confirm:
                drawerLayout.closeDrawers();
                filterParam = new CateParam();
                // Filtering starts again at page 1, so the result replaces the list and later
                // scrolling goes on from page 2 of filterParam.
                currentPage = 1;
                try {
                    filterParam.setPage(String.valueOf(currentPage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 只有选中的筛选条件才加入参数；价格需起止两端都有输入才设置价格条件
                 */
                if (!TextUtils.isEmpty(cateIds))
                    filterParam.setCates(cateIds);
                if (!TextUtils.isEmpty(sortOrder)) {
                    filterParam.setOrder("price");
                    filterParam.setSort(sortOrder);
                }
                if (!TextUtils.isEmpty(countryId))
                    filterParam.setCountry(countryId);
                // Both ends must be filled; for example 10 and 50 give the price value "10_50",
                // while 10 with an empty upper box sends no price at all.
                String from = priceFromEdit.getText().toString().trim();
                String to = priceToEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to))
                    filterParam.setPrice(from + "_" + to);
                // The brand is always added, so filtered results stay within this brand even when
                // no other condition is chosen.
                filterParam.setBrands(brandsId);
                presenter.getGoodsList(filterParam);
                showLoading();
                break;
            case R.id.reset:
                resetFilters();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the tab and sort highlights, deselects (-1) and folds every grid that has an adapter,
     * empties both price boxes, and drops the chosen sort, category and country.
     */
    public void resetFilters() {
        // Resetting only clears the drawer; filterParam and the shown list keep the old filter
        // until confirm is pressed again.
        clearTabSelection();
        priceAscView.setSelected(false);
        priceDescView.setSelected(false);
        if (brandAdapter != null) {
            // Only grids whose adapters already exist are cleared; a null adapter is skipped.
            brandAdapter.setSelectedPosition(-1);
            brandAdapter.setFolded(true);
            brandAdapter.notifyDataSetChanged();
        }
        if (cateAdapter != null) {
            cateAdapter.setSelectedPosition(-1);
            cateAdapter.setFolded(true);
            cateAdapter.notifyDataSetChanged();
        }
        if (placeAdapter != null) {
            placeAdapter.setSelectedPosition(-1);
            placeAdapter.setFolded(true);
            placeAdapter.notifyDataSetChanged();
        }
        priceFromEdit.setText("");
        priceToEdit.setText("");
        sortOrder = "";
        cateIds = "";
        countryId = "";
    }

    public void clearTabSelection() {
        allView.setSelected(false);
        customsView.setSelected(false);
        bondedView.setSelected(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: with page 2 shown, the counter moves to 3 and page "3" is asked for; a failure
        // message later lowers it back to 2.
        currentPage++;
        // Before any confirm this pages the original cateParam; the chosen object is changed in
        // place, so its page field keeps the latest value.
        CateParam param = filterParam != null ? filterParam : cateParam;
        param.setPage(currentPage + "");
        presenter.getGoodsList(param);
    }
}
