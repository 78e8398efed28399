/*
 * Lists a category's goods in a pager with one page and one tab header per category, plus a side
 * drawer of filters for price order, origin, price range and category. The categories come from
 * the intent; without them a groups request goes first, and its reply (what 154) builds them and
 * the pages. Each page has its own ShopApi2, whose replies reach handleMessage2 tagged with the
 * page index, and goods replies (what 125) fill that page's adapter. Confirm in the drawer turns
 * the filter state into a new CateParam and either reloads the shown page or moves the pager.
 */
package com.syrizo.kkshop.activity.cate;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.TabReplyHandler;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.category.BrandAdapter;
import com.syrizo.kkshop.category.CateAdapter;
import com.syrizo.kkshop.category.OriginAdapter;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.model.category.CategoryVo;
import com.syrizo.kkshop.model.category.CatesVo;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.category.OrginVo;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.ui.FastHorizontalScrollView.FastHorizontalScrollView;
import com.syrizo.kkshop.ui.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description:分类下的商品
 */
public class CateDetailActivityl extends BaseSwipeBackActivity {

	private TextView titleView4;
	private ImageView backImage;
	private TextView screeningButton;
	/**
	 * One inflated page per category, handed to the pager adapter in category order.
	 */
	private List<View> pageViews;
	private List<String> brandPlaceholders;
	private List<String> catePlaceholders;
	private List<String> placePlaceholders;
	private TextView allTab;
	private TextView customsTab;
	private TextView bondedTab;
	private EditText priceFromInput;
	private EditText priceToInput;
	private ImageView brandUpArrow;
	private ImageView brandDownArrow;
	private ImageView cateUpArrow;
	private ImageView cateDownArrow;
	private ImageView placeUpArrow;
	private ImageView placeDownArrow;
	private TextView goodsCountView;
	private TextView sortAscView;
	private TextView sortDescView;
	private TextView resetButton;
	private View cateDivider;
	private View placeDivider;
	private RelativeLayout placeLayout;
	private RelativeLayout cateLayout; 
	private TextView confirmButton;
	private MyGridView brandGrid;
	private MyGridView cateGrid;
	private MyGridView placeGrid;
	BrandAdapter brandAdapter;
	CateAdapter cateAdapter;
	OriginAdapter originAdapter;
	List<CategoryVo> categories;
	/**
	 * listAdapters, refreshViews, tabRequesters, pageViews, tabTitleViews and cursorViews are
	 * filled in the same loop of initViewPager, so index i in each belongs to categories.get(i).
	 */
	private List<GoodsGridAdapter> listAdapters = new ArrayList<GoodsGridAdapter>();
	private List<XRefreshView> refreshViews = new ArrayList<XRefreshView>();
	ScrollView screenScroll;
	List<OrginVo> origins = new ArrayList<OrginVo>();
	int pageIndex = 0;
	private String title;
	FastHorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	List<String> selectedIds = new ArrayList<String>();
	int selectedBrand = -1, selectedCate = -1, selectedPlace = -1;
	private int filterType = -1;
	/**
	 * isFirstPage and pageNumber go back to true and 1 whenever confirm or onRetry starts a fresh
	 * query.
	 */
	boolean isFirstPage = true;
	int pageNumber = 1;
	// 商品的总数
	int totalCount;
	private String parentId;
	List<CatesVo> cateList;
	ViewPager cateViewPager;
	/**
	 * currentTab is the tab showing and indexes cursorViews; a goods reply goes to the listAdapters
	 * and refreshViews entry of the tab that asked for it. targetPage is the pager page that
	 * confirm decides to show.
	 */
	int currentTab, targetPage = 0;
	private DrawerLayout drawerLayout;
	private RelativeLayout screeningDrawer;
	ShopApi2 presenter;
	/** Asks for each tab's goods pages, at the tab's index; replies carry that index in arg1. */
	List<ShopApi2> tabRequesters = new ArrayList<ShopApi2>();
	/**
	 * Set by reset or by any filter that confirm applies, and cleared by each goods reply; confirm
	 * reloads the shown page in place only while it is true.
	 */
	boolean filterChanged = false;
	GoodListVo goodList;
	List<ImageView> cursorViews = new ArrayList<ImageView>();
	List<TextView> tabTitleViews = new ArrayList<TextView>();
	CateParam cateParam;
	/**
	 * rootCateId is the first category's id, which onRetry asks for; selectedCateId is the
	 * category that confirm moves the pager to.
	 */
	String rootCateId = "";
	String selectedCateId = "";
	private String sortOrder = "";
	String countryFilter = "";
	private String brandFilter = "";
	private String cateFilter = "";
	/**
	 * Images show img_default while loading, for an empty URI and on failure, and are cached on
	 * disk but not in memory.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.img_default)
			.showImageForEmptyUri(R.drawable.img_default)
			.showImageOnFail(R.drawable.img_default)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(false).cacheOnDisc(true)
			.resetViewBeforeLoading(false).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.delayBeforeLoading(100).build();
	ViewPagerAdapter pageAdapter;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_cate_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ShopApi2(this, handler);
		// The extras are read before initViews, which sets the title from them and, when
		// categories is present, builds the pager from it.
		categories = (List<CategoryVo>) getIntent().getSerializableExtra("cate_list");
		title = getIntent().getStringExtra("catedatil_title");
		parentId = getIntent().getStringExtra("parent_id");
		initViews();
		pageNumber = 1;
		
		// With no categories, cateParam comes from the intent's cateparam, and the groups reply
		// later creates the categories and the pager.
		if (categories == null || categories.size() == 0) {
			cateParam = (CateParam) getIntent().getSerializableExtra("cateparam");
			presenter.getGoodsGroups(cateParam);
			showLoading();
		} else {
			cateParam = new CateParam();
			rootCateId = categories.get(0).getId();
			selectedCateId = rootCateId;
			cateParam.setCates(categories.get(0).getId());
			try {
			    cateParam.setPage(String.valueOf(pageNumber));
			} catch (Exception e) {
			    e.printStackTrace();
			}
			// 查询当前选内商品的数量
			presenter.getGoodsList(cateParam);
			// parentId
			cateParam.setCates(parentId);
			// This groups request goes out while cates holds parentId; cates is then set back to
			// the first category, so later requests built on cateParam name it again.
			presenter.getGoodsGroups(cateParam);
			cateParam.setCates(categories.get(0).getId());
			showLoading();
			selectedIds.add("0");
		}
	}

	@Override
	public void onViewClick(View v) {
        int count;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.screening:
			drawerLayout.openDrawer(screeningDrawer);
			break;
		case R.id.confirm:
			drawerLayout.closeDrawers();
			// A fresh CateParam is built, so any filter not set in the drawer is dropped, and
			// paging starts again at 1, whose reply replaces the list.
			cateParam = new CateParam();
			pageNumber = 1;
			isFirstPage = true;
			try {
			    cateParam.setPage(String.valueOf(pageNumber));
			} catch (Exception e) {
			    e.printStackTrace();
			}
			if (!TextUtils.isEmpty(selectedCateId)) {
				cateParam.setCates(selectedCateId);
			}
			// Sorting is only ever by price; sortOrder is asc or desc, set by the two sort views.
			if (!TextUtils.isEmpty(sortOrder)) {
			    filterChanged = true;
				cateParam.setOrder("price");
				cateParam.setSort(sortOrder);
			}
			if (!TextUtils.isEmpty(countryFilter)) {
			    filterChanged = true;
				cateParam.setCountry(countryFilter);
			}
			String fromPrice = priceFromInput.getText().toString().trim();
            String toPrice = priceToInput.getText().toString().trim();
			// The price range needs both ends: from 10 and to 50 give price 10_50, and a single
			// end is ignored.
			if (!TextUtils.isEmpty(fromPrice)
					&& !TextUtils.isEmpty(toPrice)) {
			    filterChanged = true;
				cateParam.setPrice(fromPrice + "_" + toPrice);
			}
			// targetPage becomes the index of the category whose id equals selectedCateId; ids a,
			// b and c with selectedCateId b give 1. With no match it keeps selectedCate.
			targetPage = selectedCate;
			count = categories == null ? 0 : categories.size();
			for (int i = 0; i < count; i++) {
			    CategoryVo c = categories.get(i);
			    if (selectedCateId.equals(c.getId())) {
			        targetPage = i;
			    }
            }
			// The shown page is reloaded in place, through its own tab requester, only when a
			// filter changed; otherwise selectedCateId takes the target page's id and the pager
			// moves there.
			if (cateViewPager.getCurrentItem() == targetPage && filterChanged) {
			    showLoading();
			    tabRequesters.get(targetPage).getGoodsList(cateParam);
			} else {
			    selectedCateId = categories.get(targetPage).getId();
			    cateViewPager.setCurrentItem(targetPage);
			}
			break;
		// Reset sets filterChanged, so the next confirm reloads the shown page even with every
		// filter cleared.
		case R.id.reset:
		    filterChanged = true;
		    sortOrder = "";
		    countryFilter = "";
            resetFilters();
			break;
		// The two brand views swap: a tap on imgdown shows imgup and collapses the brand grid, and
		// a tap on imgup shows imgdown and expands it.
		case R.id.imgdown:
			brandDownArrow.setVisibility(View.VISIBLE);
			brandUpArrow.setVisibility(View.GONE);
			if (brandAdapter != null) {
			    brandAdapter.setExpanded(false);
			    brandAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.imgup:
			brandDownArrow.setVisibility(View.GONE);
			brandUpArrow.setVisibility(View.VISIBLE);
			if (brandAdapter != null) {
                brandAdapter.setExpanded(true);
                brandAdapter.notifyDataSetChanged();
            }
			break;
		case R.id.imgdown1:
			cateDownArrow.setVisibility(View.VISIBLE);
			cateUpArrow.setVisibility(View.GONE);
			if (cateAdapter != null) {
                cateAdapter.setExpanded(false);
                cateAdapter.notifyDataSetChanged();
            }
			break;
		case R.id.imgup1:
			cateDownArrow.setVisibility(View.GONE);
			cateUpArrow.setVisibility(View.VISIBLE);
			if (cateAdapter != null) {
                cateAdapter.setExpanded(true);
                cateAdapter.notifyDataSetChanged();
            }
			break;
		// Collapsing the origin grid also scrolls the drawer to its top; the scroll is posted so
		// that it runs after the collapsed grid has been laid out.
		case R.id.imgdown2:
			placeUpArrow.setVisibility(View.VISIBLE);
			placeDownArrow.setVisibility(View.GONE);
			if (originAdapter != null) {
                originAdapter.setExpanded(false);
                originAdapter.notifyDataSetChanged();
            }
			screenScroll.post(new Runnable() {
                
                @Override
                public void run() {
                    screenScroll.fullScroll(ScrollView.FOCUS_UP);
                }
            });
			break;
		case R.id.imgup2:
			placeUpArrow.setVisibility(View.GONE);
			placeDownArrow.setVisibility(View.VISIBLE);
			if (originAdapter != null) {
                originAdapter.setExpanded(true);
                originAdapter.notifyDataSetChanged();
            }
			break;
		// uptodown picks descending price order and downtoup ascending; either one takes effect
		// only on confirm.
		case R.id.uptodown:
			sortAscView.setSelected(false);
			sortDescView.setSelected(true);
			sortOrder = "desc";
			break;
		case R.id.downtoup:
			sortAscView.setSelected(true);
			sortDescView.setSelected(false);
			sortOrder = "asc";
			break;
		// One of the three tabs stays selected, and filterType records which one as 0, 1 or 2.
		case R.id.all:
		    clearFilterSelection();
		    allTab.setSelected(true);
		    filterType = 0;
			break;
		case R.id.customs:
		    clearFilterSelection();
		    customsTab.setSelected(true);
		    filterType = 1;
			break;
		case R.id.bonded:
		    clearFilterSelection();
		    bondedTab.setSelected(true);
		    filterType = 2;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears the tabs, sort order, origin, grid picks and price inputs but keeps selectedCateId,
	 * so a confirm after reset still targets the chosen category.
	 */
	public void resetFilters() {
	    clearFilterSelection();
	    sortOrder = "";
	    countryFilter = "";
	    sortAscView.setSelected(false);
	    sortDescView.setSelected(false);
	    if (brandAdapter != null) {
            brandAdapter.setSelectedPosition(-1);
            brandAdapter.notifyDataSetChanged();
        }
        if (cateAdapter != null) {
            cateAdapter.setSelectedPosition(-1);
            cateAdapter.notifyDataSetChanged();
        }
        if (originAdapter != null) {
            originAdapter.setSelectedPosition(-1);
            originAdapter.notifyDataSetChanged();
        }
        priceFromInput.setText("");
        priceToInput.setText("");
	}
	
	public void clearFilterSelection() {
	    allTab.setSelected(false);
        customsTab.setSelected(false);
        bondedTab.setSelected(false);
	}
	

	/**
	 * 控件初始化
	 */
	public void initViews() {
		tabScrollView = (FastHorizontalScrollView) findViewById(R.id.cate_detail_horscrollview);
		tabContainer = (LinearLayout) findViewById(R.id.cate_detail_add);
		tabScrollView.setTabLayout(tabContainer);
		titleView4 = (TextView) findViewById(com.imagezoom.R.id.title);
		titleView4.setText(title);
		pageViews = new ArrayList<View>();
		backImage = (ImageView) findViewById(R.id.back);
		cateViewPager = (ViewPager) findViewById(R.id.cate_viewpager);
		cateDivider = findViewById(com.imagezoom.R.id.line3);
		cateLayout = (RelativeLayout) findViewById(R.id.leibierelate);
        placeDivider = findViewById(R.id.line5);
        placeLayout = (RelativeLayout) findViewById(R.id.placerelate);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		// Swipe-back is off while the filter drawer is open and on again when it closes.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			public void onDrawerSlide(View view, float v) {
			}

			public void onDrawerOpened(View view) {
				getSwipeBackLayout().setEnableGesture(false);
			}

			public void onDrawerClosed(View view) {
				getSwipeBackLayout().setEnableGesture(true);
			}

			public void onDrawerStateChanged(int i) {
			}
		});
		screeningDrawer = (RelativeLayout) findViewById(R.id.screeningdrawer);
		screeningDrawer.setOnClickListener(this);
		goodsCountView = (TextView) findViewById(R.id.goodscount);
		sortAscView = (TextView) findViewById(R.id.downtoup);
		sortDescView = (TextView) findViewById(R.id.uptodown);
		priceFromInput = (EditText) findViewById(R.id.from);
		priceToInput = (EditText) findViewById(R.id.to);
		brandGrid = (MyGridView) findViewById(R.id.catebrand);
		cateGrid = (MyGridView) findViewById(R.id.cate);
		placeGrid = (MyGridView) findViewById(R.id.cateplace);
		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		brandPlaceholders = new ArrayList<String>();
		catePlaceholders = new ArrayList<String>();
		placePlaceholders = new ArrayList<String>();
		for (int i = 0; i < 8; i++) {
			brandPlaceholders.add("" + i);
			catePlaceholders.add("" + i);
			placePlaceholders.add("" + i);
		}
		brandUpArrow = (ImageView) findViewById(R.id.imgdown);
		brandDownArrow = (ImageView) findViewById(R.id.imgup);
		cateUpArrow = (ImageView) findViewById(R.id.imgdown1);
		cateDownArrow = (ImageView) findViewById(R.id.imgup1);
		placeDownArrow = (ImageView) findViewById(R.id.imgdown2);
		placeUpArrow = (ImageView) findViewById(R.id.imgup2);
		screenScroll = (ScrollView) findViewById(R.id.screenscroll);
		// The count set here is a fixed number; each goods reply puts the reply's total in its
		// place.
		String goodsCountText = String.format(getResources().getString(
				R.string.cate_screen_goodscount), 23564);
		goodsCountView.setText(Html.fromHtml(goodsCountText));

		allTab = (TextView) findViewById(R.id.all);
		customsTab = (TextView) findViewById(R.id.customs);
		bondedTab = (TextView) findViewById(R.id.bonded);
		resetButton = (TextView) findViewById(R.id.reset);
		screeningButton = (TextView) findViewById(R.id.screening);

		allTab.setOnClickListener(this);
		customsTab.setOnClickListener(this);
		bondedTab.setOnClickListener(this);

		screeningButton.setOnClickListener(this);
		brandUpArrow.setOnClickListener(this);
		brandDownArrow.setOnClickListener(this);
		cateUpArrow.setOnClickListener(this);
		cateDownArrow.setOnClickListener(this);
		placeDownArrow.setOnClickListener(this);
		backImage.setOnClickListener(this);
		placeUpArrow.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		sortDescView.setOnClickListener(this);
		sortAscView.setOnClickListener(this);
		brandGrid.setOnItemClickListener(new CateTabClickListener(this));
		cateGrid.setOnItemClickListener(new CateListClickListener(this));
        placeGrid.setOnItemClickListener(new CateOriginClickListener(this));

		// Without categories the pager is built later, when the groups reply arrives.
		if (categories != null) {
			initViewPager();
		}

	}

	/**
	 * Builds one page and one tab header per category, in category order; it must run only once,
	 * as each call appends to the per-tab lists.
	 */
	public void initViewPager() {
		for (int i = 0; i < categories.size(); i++) {
		    View fileLayout = LayoutInflater.from(this).inflate(
                    R.layout.cate_detail_listview, null);
            ListView listView = (ListView) fileLayout.findViewById(R.id.cate_detail_listview);
            GoodsGridAdapter listAdapter = new GoodsGridAdapter(this, 0);
            listView.setAdapter(listAdapter);
            listAdapters.add(listAdapter);
            // Each tab gets its own ShopApi2 whose handler tags replies with i, so a reply that
            // arrives late still lands in the page that asked for it.
            tabRequesters.add(new ShopApi2(this, new TabReplyHandler(handler, i)));
            
            XRefreshView refreshView = (XRefreshView) fileLayout.findViewById(R.id.me_fragment_refresh_view);
            refreshViews.add(refreshView);
            refreshView.setMoveForHorizontal(true);
            refreshView.setPullLoadEnable(true);
            // Only load-more by pulling up is enabled, and each page's load-more callback carries
            // its index i.
            refreshView.setPullRefreshEnable(false);
            refreshView.setAutoLoadMore(false);
            refreshView.a(true);
            refreshView.setOnAbsListViewScrollListener(new CateScrollListener(this, refreshView));
            refreshView.setXRefreshViewListener(new CateLoadMoreCallback(this, i, refreshView));
            pageViews.add(fileLayout);
            
			View tabLayout = LayoutInflater.from(this)
					.inflate(R.layout.cate_detail_addlistview, null);
			TextView textView = (TextView) tabLayout
					.findViewById(R.id.milkcate);
			tabTitleViews.add(textView);
			ImageView cursorView = (ImageView) tabLayout
					.findViewById(R.id.cursor);
			cursorViews.add(cursorView);
			LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins are in pixels: 30 on each side of every tab header.
			tabParams.setMargins(30, 0, 30, 0);
			CategoryVo category = categories.get(i);
			// Tab 0 starts bold in the highlight color and the rest start plain; a category with
			// no name keeps the layout's default text and style.
			if (category != null && !TextUtils.isEmpty(category.getName())) {
			    textView.setText(category.getName());
			    if (i == 0) {
			        textView.setTypeface(null, Typeface.BOLD);
			        textView.setTextColor(getResources().getColor(R.color.background_vip_normal));
			    } else {
			        textView.setTypeface(null, Typeface.NORMAL);
	                textView.setTextColor(getResources().getColor(R.color.dialog_text_color));
			    }
            }
			textView.setOnClickListener(new CateBannerClickListener(this, cursorView, i));
			tabContainer.addView(tabLayout, tabParams);
		}
		// Only the cursor of currentTab is shown at first; the size check keeps get from failing
		// on an empty list.
		if (categories.size() != 0) {
			cursorViews.get(currentTab).setVisibility(View.VISIBLE);
		}
		pageAdapter = new ViewPagerAdapter(pageViews);
		cateViewPager.setAdapter(pageAdapter);
		cateViewPager.setOnPageChangeListener(new CatePageChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		// Without categories the groups are asked for again; their reply builds the tabs.
		if (categories == null) {
			cateParam = (CateParam) getIntent().getSerializableExtra("cateparam");
			presenter.getGoodsGroups(cateParam);
			showLoading();
			return;
		}
		// A retry reloads page 1 of rootCateId with a fresh CateParam, so no drawer filter is
		// sent, and the reply goes to the shown tab.
		cateParam = new CateParam();
		pageNumber = 1;
		isFirstPage = true;
		try {
		    cateParam.setPage(String.valueOf(pageNumber));
		} catch (Exception e) {
		    e.printStackTrace();
		}
		// 查询当前选内商品的数量
		cateParam.setCates(rootCateId);
		tabRequesters.get(currentTab).getGoodsList(cateParam);
		showLoading();
	}

	@Override
	public void handleMessage2(Message msg) {
		// The tab that sent the request, as its client in tabRequesters marks it in arg1 (0 for
		// presenter), not the tab showing when the reply arrives.
		int tab = msg.arg1;
		// Before any reply is handled, d() is called on that tab's refresh view when its c flag is
		// set. The size check covers the time before the pager exists.
		if (tab < refreshViews.size() && refreshViews.get(tab) != null
				&& refreshViews.get(tab).c) {
			refreshViews.get(tab).d();
		}
		hideLoading();
		switch (msg.what) {
		case 0:
			hideErrorView();
			showErrorView();
			break;
		case 505:
			hideErrorView();
			showErrorView();
			showErrorView();
		    break;
		case 154:
			GoodListVo groups = (GoodListVo) msg.obj;
			cateList = groups.getCateList();
			// An empty category list hides the whole category section of the drawer.
			if (cateList == null || cateList.size() == 0) {
				cateDivider.setVisibility(View.GONE);
				cateLayout.setVisibility(View.GONE);
				cateGrid.setVisibility(View.GONE);
			} else {
			    // Categories, the title and the pager are built here only when none came with the
			    // intent; then presenter asks for the first category's goods, and that reply goes
			    // to tab 0.
			    if (categories == null) {
			        categories = new ArrayList<CategoryVo>();
			        for (int i = 0; i < cateList.size(); i++) {
			            CategoryVo category = new CategoryVo();
			            category.setName(cateList.get(i).getName());
			            category.setId(cateList.get(i).getId());
                        categories.add(category);
                    }
			        titleView4.setText(groups.getTitle());
			        rootCateId = categories.get(0).getId();
			        selectedCateId = rootCateId;
			        initViewPager();
			        cateParam = null;
			        cateParam = new CateParam();
			        cateParam.setCates(categories.get(0).getId());
			        presenter.getGoodsList(cateParam);
			    }
				cateDivider.setVisibility(View.VISIBLE);
				cateLayout.setVisibility(View.VISIBLE);
				cateGrid.setVisibility(View.VISIBLE);
				// The adapter is created on the first reply and given the new data on later ones.
				if (cateAdapter == null) {
					cateAdapter = new CateAdapter(this, cateList);
					cateGrid.setAdapter(cateAdapter);
				} else {
					cateAdapter.setData(cateList);
					cateAdapter.notifyDataSetChanged();
				}
			}
			origins = groups.getOrginList();
			// The origin section is hidden in the same way when the reply has no origins.
			if (origins == null || origins.size() == 0) {
				placeDivider.setVisibility(View.GONE);
                placeGrid.setVisibility(View.GONE);
                placeLayout.setVisibility(View.GONE);
			} else {
				placeLayout.setVisibility(View.VISIBLE);
			    placeDivider.setVisibility(View.VISIBLE);
			    placeGrid.setVisibility(View.VISIBLE);
				if (originAdapter == null) {
					originAdapter = new OriginAdapter(this, origins);
					placeGrid.setAdapter(originAdapter);
				} else {
					originAdapter.setData(origins);
					originAdapter.notifyDataSetChanged();
				}
			}
			break;
		// Goods reply. It goes to the tab that asked for it. Integer.parseInt throws if the total is
		// missing or not numeric.
		case 125:
		    // With filterChanged cleared, a confirm that adds no filter moves the pager instead of
		    // reloading.
		    filterChanged = false;
		    hideErrorView();
            goodList = (GoodListVo) msg.obj;
            totalCount = Integer.parseInt(goodList.getTotalCount());
            goodsCountView.setText(Html.fromHtml(String.format(getResources().getString(
                    R.string.cate_screen_goodscount), totalCount)));
			if (listAdapters.get(tab) != null) {
				// isFirstPage decides whether the reply replaces the list or is appended after it. It
				// is the showing tab's: every tab change sets it, so a reply for another tab, asked for
				// before the change, is appended.
				if (isFirstPage && tab == currentTab) {
				    listAdapters.get(tab).replaceGoods(goodList.getGoodlist());
				    listAdapters.get(tab).notifyDataSetChanged();
				} else {
				    listAdapters.get(tab).appendGoods(goodList.getGoodlist());
				    listAdapters.get(tab).notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Back closes the open filter drawer before it can leave the screen.
	 */
	@Override
    public void onBackPressed() {
        if (drawerLayout != null && screeningDrawer != null && drawerLayout.isDrawerOpen(screeningDrawer)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
	
	/**
	 * Returns true when the back key only closed the drawer, so the key goes no further; every
	 * other case is passed to the superclass.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (drawerLayout != null && screeningDrawer != null && drawerLayout.isDrawerOpen(screeningDrawer)) {
                drawerLayout.closeDrawers();
                isDeal = true;
            }
        }
        if (!isDeal) {
            isDeal = super.onKeyDown(keyCode, event);
        }
        return isDeal;
    }
}
