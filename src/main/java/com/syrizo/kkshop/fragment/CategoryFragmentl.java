/*
 * Shows three pages in a ViewPager: categories, country pavilions and brands, each in its own
 * XRefreshView-wrapped list, with a sliding cursor under the tabs. onCreateView builds all views,
 * then starts three requests: categories and brands through ShopApi2, the country index through
 * CategoryHandler's partner CountryPavilionApi. Replies come back through CategoryHandler, which
 * holds the fragment weakly and forwards each message to dispatchMessage. dispatchMessage switches
 * on msg.what to fill adapters and ad footers, hide the loading dialog, or show the error view.
 * currentPage is shared by the page-change listener, the tab cursor animation and the error-view
 * checks.
 */
package com.syrizo.kkshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.AppConstants;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.adapter.ViewPagerAdapter;
import com.syrizo.kkshop.adapter.category.BrandAdapter;
import com.syrizo.kkshop.adapter.category.CategoryAdapter;
import com.syrizo.kkshop.adapter.category.CountryAdapter;
import com.syrizo.kkshop.callback.CountryPavilionApi;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.IndexActionItemVo;
import com.syrizo.kkshop.model.category.BrandVo;
import com.syrizo.kkshop.model.category.CategoryVo;
import com.syrizo.kkshop.model.overseas.CountryIndexVo;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * 分类
 */
public class CategoryFragmentl extends BaseFragment {
	/**
	 * Page order is fixed by the adds in initViewPager (0 category, 1 country, 2 brand);
	 * onSingleClick and MainActivity's tab index rely on these positions.
	 */
	ViewPager viewPager;
	// Tab页面列表
	private List<View> pageViews;

	private RelativeLayout cateTab;

	private RelativeLayout countryTab;

	private RelativeLayout brandTab;

	TextView cateTabText;
	TextView countryTabText;
	TextView brandTabText;

    private View brandView,cateView,
            countryView;

    ExpandableListView cateList;
	ListView countryListView;
	ExpandableListView brandList;

	private CategoryAdapter cateAdapter;
	private BrandAdapter brandAdapter;
	private CountryAdapter countryAdapter;
	private CountryIndexVo countryIndex;
	private List<CountryIndexVo> countryList;
    private XRefreshView cateRefreshView,countryRefreshView,brandRefreshView;
	// 页面正在显示的位置 0:分类 1：国家馆 2:品牌
	int currentPage = 0;

	LinearLayout cursorView;
	Animation cursorAnimation;

	/**
	 * Width of the cursor view, read again at each animation. One cursor width is the distance
	 * between two adjacent tabs' positions.
	 */
	private int cursorWidth;

	// 分类
	private CategoryVo category;
	// 品牌
	private BrandVo brand;



	Context context;
	private CategoryHandler handler;

	// apis
	ShopApi2 categoryLoader;
	private CountryPavilionApi dataLoader;


	private LoadingDialog loadingDialog;

	private RelativeLayout errorView;
    private ViewStub errorViewStub;

    private View rootView;

    private View cateFooter,brandFooter;

    private View cateHeader, countryHeader, brandHeader;

    boolean isFirst = true;

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.img_default)
			.showImageOnFail(R.drawable.img_default)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false)
			.considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	{
		Hack.class.getClass();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
        // Footers and headers are inflated before the init*View calls below, because initCateView
        // and initBrandView attach the footers.
        rootView = inflater.inflate(R.layout.cate_main_index, null);

        cateFooter = inflater.inflate(R.layout.cate_footview,null);
        brandFooter = inflater.inflate(R.layout.brand_footview,null);

        // The three headers come from the same layout and are not attached here. dispatchMessage
        // adds them on the first reply that is not an error.
        cateHeader = inflater.inflate(R.layout.header_cate_search_layout,null);
        cateHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppConstants.START_ACTIVITY_SEARCH_ACTION);
                intent.putExtra("searchType", "category_product_search");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.rtl_push_right_in, R.anim.rtl_push_still);
            }
        });

        countryHeader = inflater.inflate(R.layout.header_cate_search_layout,null);
        countryHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            } 
        });
        brandHeader = inflater.inflate(R.layout.header_cate_search_layout,null);
        brandHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppConstants.START_ACTIVITY_SEARCH_ACTION);
                intent.putExtra("searchType", "brand_product_search");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.rtl_push_right_in, R.anim.rtl_push_still);

            }
        });

        // Ad containers sit inside the footers; addActionItems fills them when category or brand
        // data arrives.
        cateAdsContainer = (LinearLayout) cateFooter.findViewById(R.id.add_ads);
        brandAdsContainer = (LinearLayout) brandFooter.findViewById(R.id.add_ads);

        // initViewPager must run first: it inflates cateView, countryView and brandView, which the
        // three init methods search for their widgets.
        initViewPager();
        initCateView();
        initCountryView();
        initBrandView();

        // The error stub is inflated only on the first failure, by showErrorView.
        errorViewStub = (ViewStub) rootView.findViewById(R.id.vs_error);

		context = inflater.getContext();
		// The handler is created before the loaders because both are given it for their replies.
		handler = new CategoryHandler(this);
		// api
		categoryLoader = new ShopApi2(getActivity(), handler);
		dataLoader = new CountryPavilionApi(getActivity(), handler);

		// The three requests are issued together and their replies may arrive in any order. The
		// first successful reply dismisses the dialog shown below.
		categoryLoader.getCategories();
		loadData();
		categoryLoader.getBrands();
		showLoading();
		return rootView;
	}

	public void initViewPager() {
		viewPager = (ViewPager) rootView.findViewById(R.id.cate_viewpager);
		//保证其他tab不会被销毁
		viewPager.setOffscreenPageLimit(3);
		pageViews = new ArrayList<View>();
		LayoutInflater mInflater = LayoutInflater.from(getActivity());

		// 分类
		cateView = mInflater.inflate(R.layout.cate_cate, null);
		// 国家馆
		countryView = mInflater.inflate(R.layout.cate_country, null);

		// 标签
		{
			cateTab = (RelativeLayout) rootView.findViewById(R.id.rl_cate);
			countryTab = (RelativeLayout) rootView.findViewById(R.id.rl_country);
			brandTab = (RelativeLayout) rootView.findViewById(R.id.rl_brand);
			cateTabText = (TextView) rootView.findViewById(R.id.tv_cate);
			countryTabText = (TextView) rootView.findViewById(R.id.tv_country);
			brandTabText = (TextView) rootView.findViewById(R.id.tv_brand);

			brandTab.setOnClickListener(this);
			countryTab.setOnClickListener(this);
			cateTab.setOnClickListener(this);
		}

		// 品牌
		brandView = mInflater.inflate(R.layout.cate_brand, null);

		// The order of these adds defines the page indexes used everywhere else.
		pageViews.add(cateView);
		pageViews.add(countryView);
		pageViews.add(brandView);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				// The cursor is animated from the old page to the new one before the early return.
				// Example, 0 to 2: the first call slides from 0 to 2*width. currentPage then
				// becomes 2, and the branch below calls startCursorAnimation(2, 2), which restarts
				// the cursor at 2*width.
				startCursorAnimation(currentPage, pos);
				if (currentPage == pos) {
					return;
				}
				// Also written by the cursor's onAnimationEnd, so currentPage may be set twice for
				// one page change.
				currentPage = pos;
				if (pos == 0) {
					//颜色变换
					updateTabColors();
					//下划线动画
					startCursorAnimation(currentPage, pos);
					//颜色变换
					cateTabText.setTextColor(getResources().getColor(
							R.color.common_05));
				}
				// 国家馆
				if (pos == 1) {
					updateTabColors();
					startCursorAnimation(currentPage, pos);
					countryTabText.setTextColor(getResources().getColor(
							R.color.common_05));
				}
				// 品牌
				if (pos == 2) {
					updateTabColors();
					startCursorAnimation(currentPage, pos);
					brandTabText.setTextColor(getResources().getColor(
							R.color.common_05));
				}

			}


			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});

		viewPager.setAdapter(new ViewPagerAdapter(pageViews));

		cursorView = (LinearLayout) rootView.findViewById(R.id.iv_cursor);

		// The initial tab comes from MainActivity. setCurrentItem is posted to run 200 ms later,
		// after the adapter and listener above are in place, so a nonzero index goes through
		// onPageSelected and moves the cursor.
		final int cidx = ((MainActivity) getActivity()).getCategoryTabIndex();
		// 设置默认选择的分类或国家馆
		viewPager.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewPager.setCurrentItem(cidx);
			}
		}, 200);

	}

    /**
     * Reached only through BaseFragment's debounce. Changing the page here triggers
     * onPageSelected, which recolours the tabs and moves the cursor.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
        case R.id.rl_cate:
            viewPager.setCurrentItem(0);
            break;
        case R.id.rl_country:
            viewPager.setCurrentItem(1);
            break;
        case R.id.rl_brand:
            viewPager.setCurrentItem(2);
            break;
        default:
            break;
        }

    }

	/**
	 * 把tab字体都刷成common_01颜色
	 */
	public void updateTabColors() {
		cateTabText.setTextColor(getResources().getColor(R.color.common_01));
		countryTabText.setTextColor(getResources().getColor(R.color.common_01));
		brandTabText.setTextColor(getResources().getColor(R.color.common_01));
	}

	/**
	 * Moves the cursor from from*width to to*width. For example, with width 120 px, going from 0
	 * to 2 translates from 0 to 240 px. setFillAfter keeps the cursor at its end position, and
	 * onAnimationEnd records the target as currentPage.
	 */
	public void startCursorAnimation(int from, final int to) {
		// 获取布局控件宽度
		cursorWidth = cursorView.getWidth();
		cursorAnimation = new TranslateAnimation(from * cursorWidth, to
				* cursorWidth, 0, 0);
		cursorAnimation.setFillAfter(true);
		cursorView.startAnimation(cursorAnimation);
		cursorAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				currentPage = to;
			}
		});

	}

	/**
	 * A new CategoryAdapter is built for every category reply. Each group is expanded, because
	 * group clicks are consumed in initCateView and the user cannot open them.
	 */
	public void showCategory(final CategoryVo category) {
		cateAdapter = new CategoryAdapter(getActivity(), 18,
				category.getParentlist(), category
						.getChildList());
		cateList.setAdapter(cateAdapter);
		int groupCount = cateAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			cateList.expandGroup(i);
		}
        cateRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        countryRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        brandRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
	}


    public void initCateView() {
        cateRefreshView = (XRefreshView) cateView.findViewById(R.id.cate_fragment_refresh_view);
        // Pull-to-refresh and load-more are both switched off. The refresh view is kept so
        // dispatchMessage can call c() on it after each reply.
        cateRefreshView.setMoveForHorizontal(true);
        cateRefreshView.setPullLoadEnable(false);
        cateRefreshView.setAutoLoadMore(false);
        cateRefreshView.setPullRefreshEnable(false);
        cateRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }
        });

        cateList = (ExpandableListView) cateView.findViewById(R.id.cate_expandableListView);
        cateList.addFooterView(cateFooter);
        cateList.setGroupIndicator(null);
        // Returning true consumes the click, so tapping a group header neither collapses nor
        // expands it.
        cateList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        int count = cateList.getCount();
        for (int i=0;i<count;i++) {
            cateList.expandGroup(i);
        }
    }
    public void initCountryView() {
        countryRefreshView = (XRefreshView) countryView.findViewById(R.id.country_fragment_refresh_view);
        countryRefreshView.setMoveForHorizontal(true);
        countryRefreshView.setPullLoadEnable(false);
        countryRefreshView.setAutoLoadMore(false);
        countryRefreshView.setPullRefreshEnable(false);
        countryRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSlience) {
            }
        });
        // Unlike the category and brand lists, the country list gets no footer and therefore no ad
        // area.
        countryListView = (ListView) countryView.findViewById(R.id.country_listview);
    }

    public void initBrandView() {
        brandRefreshView = (XRefreshView) brandView.findViewById(R.id.brand_fragment_refresh_view);
        brandRefreshView.setMoveForHorizontal(true);
        brandRefreshView.setPullLoadEnable(false);
        brandRefreshView.setAutoLoadMore(false);
        brandRefreshView.setPullRefreshEnable(false);
        brandRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSlience) {
            }
        });
        brandList = (ExpandableListView) brandView.findViewById(R.id.brand_expandableListView);
        brandList.addFooterView(brandFooter);
    }

	/**
	 * Reuses a dialog that is still showing. hideLoading nulls the field, so the next call creates
	 * a new dialog.
	 */
	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), "");
		}
		loadingDialog.show();
	}

	/**
	 * Dropping the reference makes later calls no-ops, so only the first reply's call dismisses
	 * the dialog.
	 */
	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog.stopAnimation();
			loadingDialog = null;
		}
	}

	protected void hideErrorView() {
		if (errorView != null)
			errorView.setVisibility(View.GONE);
	}

	/**
	 * A ViewStub can be inflated only once, so the first failure inflates it and wires the reload
	 * button. Later failures only make the existing view visible again.
	 */
	protected void showErrorView() {
		if (errorView == null && errorViewStub != null) {
			errorViewStub.inflate();
			errorView = (RelativeLayout) rootView.findViewById(R.id.rl_error);
			errorView.findViewById(R.id.reload).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							reload();
						}
					});
		} else if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reissues the same three requests as onCreateView. Replies are told apart by msg.what, so the
	 * order of the calls does not matter.
	 */
	protected void reload() {
		categoryLoader.getCategories();
		categoryLoader.getBrands();
		loadData();
		showLoading();
	}

	final void loadData() {
		dataLoader.loadCountryIndex();
	}

    private LinearLayout cateAdsContainer, brandAdsContainer;

	/**
	 * Clears the container and rebuilds it from the items. Target "1" adds one image from the
	 * item's first entry, sized from its img_width and img_height; target "3" adds a three-image
	 * block from the first three entries; other targets add nothing. Preconditions: getTarget is
	 * non-null, the list holds at least one or three entries, and the sizes parse as integers
	 * (otherwise parseInt throws NumberFormatException).
	 */
	public void addActionItems(LinearLayout container,
			List<IndexActionItemVo> vos) {
		container.removeAllViews();
		for (int i = 0; i < vos.size(); i++) {
			final IndexActionItemVo entity = vos.get(i);
			if (entity.getTarget().equals("1")) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.index_fragment_famous_04, null);
				RatioImageView iv = (RatioImageView) view
						.findViewById(R.id.index_famous_01_imageview);
				iv.a(net.soulwolf.widget.ratiolayout.a_2.DATUM_WIDTH,
						Integer.parseInt(entity.getList().get(0).getImg_width()),
						Integer.parseInt(entity.getList().get(0).getImg_height()));
				AppUtils2.displayImage2(entity.getList().get(0)
						.getImg(), iv);
				container.addView(view);

				// entity is final so each listener keeps its own item; a click opens the link of
				// the entry that the image shows.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppUtils2.openCarouselLink(getActivity(), entity
								.getList().get(0));
					}
				});
			}

			// The three entries map to the left image and two right images in that order; each
			// click opens its own entry's link.
			if (entity.getTarget().equals("3")) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.index_fragment_famous_02, null);

				RatioImageView iv1 = (RatioImageView) view
						.findViewById(R.id.index_famous_02_left);
				RatioImageView iv2 = (RatioImageView) view
						.findViewById(R.id.index_famous_02_right01);
				RatioImageView iv3 = (RatioImageView) view
						.findViewById(R.id.index_famous_02_right02);

				AppUtils2.displayImage2(entity.getList().get(0)
						.getImg(), iv1);
				AppUtils2.displayImage2(entity.getList().get(1)
						.getImg(), iv2);
				AppUtils2.displayImage2(entity.getList().get(2)
						.getImg(), iv3);
				iv1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        AppUtils2.openCarouselLink(getActivity(), entity
                                .getList().get(0));
					}

				});
				iv2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        AppUtils2.openCarouselLink(getActivity(), entity
                                .getList().get(1));
					}
				});
				iv3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        AppUtils2.openCarouselLink(getActivity(), entity
                                .getList().get(2));
					}
				});
				container.addView(view);

			}
		}
	}

    /**
     * Ensures the search headers are added once for the life of the fragment.
     */
    private boolean headerAdd = false;

	/**
	 * Runs on the handler's thread for every reply. It first calls c() on all three refresh views
	 * and hides any error view, then acts on the reply code.
	 */
	public void dispatchMessage(Message msg) {
        cateRefreshView.c();
        countryRefreshView.c();
        brandRefreshView.c();
		hideErrorView();

        // 0: 请求失败, 505: 无网络
        if (!headerAdd && msg.what != 0 && msg.what != 505) {
            // Position 0 becomes the header, so setSelection(1) scrolls each list to its first
            // data row and leaves the search header just above the visible area.
            headerAdd = true;
            brandList.addHeaderView(brandHeader);
            cateList.addHeaderView(cateHeader);
            countryListView.addHeaderView(countryHeader);
            brandList.setSelection(1);
            cateList.setSelection(1);
            countryListView.setSelection(1);
        }

		switch (msg.what) {
            // 国家馆数据
            case 101:
                // Every successful reply dismisses the dialog.
                hideLoading();
                if (currentPage == ((MainActivity) getActivity()).getCategoryTabIndex()) {
                    hideErrorView();
                }
                // The cast relies on the loader posting a CountryIndexVo with code 101; 124
                // expects a CategoryVo and 152 a BrandVo.
                countryIndex = (CountryIndexVo) msg.obj;
                countryList = countryIndex.getCountryIndexVoList();
                // The first country reply creates the adapter; later replies hand it the new list.
                if (countryAdapter == null) {
                    countryAdapter = new CountryAdapter(getActivity(), countryList);
                    countryListView.setAdapter(countryAdapter);
                } else {
                    countryAdapter.setData(countryList);
                    countryAdapter.notifyDataSetChanged();
                }
                // Scrolls past the header again, since a data change can reset the scroll position
                // to the top.
                countryListView.setSelection(1);
                break;
            // 分类数据
            case 124:
                hideLoading();
                if (currentPage == ((MainActivity) getActivity()).getCategoryTabIndex()) {
					hideErrorView();
				}
                category = (CategoryVo) msg.obj;
                showCategory(category);
                // Ads are rebuilt only when the reply carries action items; otherwise the footer
                // keeps whatever it showed before.
                if (category.getIndexActionItemVos() != null)
                    addActionItems(cateAdsContainer,category.getIndexActionItemVos());
                cateList.setSelection(1);
                break;
            // 品牌数据
            case 152:
                hideLoading();
                if (currentPage == ((MainActivity) getActivity()).getCategoryTabIndex()) {
                    hideErrorView();
                }
                brand = (BrandVo) msg.obj;
                // Like the category list, the brand adapter is rebuilt on each reply and every
                // group is expanded.
                brandAdapter = new BrandAdapter(getActivity(),
                        brand.getParentlist(), brand
                        .getChildList());
                brandList.setAdapter(brandAdapter);

                int groupCount = brandAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    brandList.expandGroup(i);
                }
                if (brand.getIndexActionItemVos() != null)
                    addActionItems(brandAdsContainer,brand.getIndexActionItemVos());
                brandList.setSelection(1);
                break;
		// Request failure: the error view offers reload, and the dialog is removed so it does not
		// block it.
		case 0:
			showErrorView();
			hideLoading();
			break;
		case 505:
			showErrorView();
			hideLoading();
			// The reply may arrive after the fragment is detached, and getResources needs an
			// attached fragment, so the toast is skipped in that case.
			if (isAdded()) {
				Toast mToast = Toast.makeText(getActivity(),
						getResources().getString(R.string.no_net_work),
						Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static so it holds no implicit reference to the fragment. The WeakReference lets a pending
	 * reply outlive the fragment without keeping it in memory.
	 */
	public static class CategoryHandler extends Handler {

		WeakReference<CategoryFragmentl> fragmentRef;

		{
			Hack.class.getClass();
		}
		public CategoryHandler(CategoryFragmentl fragment) {
			fragmentRef = new WeakReference<CategoryFragmentl>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			// fragmentRef is null after clearFragment, and get() is null once the fragment has
			// been collected; in both cases the message is dropped.
			if (fragmentRef == null || fragmentRef.get() == null) {
				return;
			}
			fragmentRef.get().dispatchMessage(msg);

		}

		/**
		 * Called from onDestroy; any reply delivered after this is ignored instead of touching
		 * destroyed views.
		 */
		public void clearFragment() {
			fragmentRef.clear();
			fragmentRef = null;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.clearFragment();
		}
	}

	/**
	 * Each pause empties ImageLoader's memory cache and requests a collection; images are reloaded
	 * from disk or network when shown again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		LogUtil.log("chc","chc----indexframOnpause");
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.log("chc","chc----onHiddenChanged"+hidden);
		if (hidden){
			ImageLoader.getInstance().clearMemoryCache();
			System.gc();
		}else{
			if (viewPager != null) {
				viewPager.setCurrentItem( ((MainActivity)getActivity()).getCategoryTabIndex() );
			}

		}

	}
}
