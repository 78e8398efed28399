/*
 * Lists the user's favourited goods in a paged XListView and lets them pick and delete favourites
 * in an edit mode. Each page is requested with the last loaded goods id as its cursor, or an empty
 * string for the first page. handleMessage2 appends each page to goodsList, which the
 * GoodsGridAdapter shares. selectedIds and selectedPositions track the selection side by side;
 * onGoodSelected, the select-all toggle and the 145 reply keep them in step. After the 145 reply
 * removes the selected rows, returnResult sets the remaining count as the activity result.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.category.GoodsDetailVo;
import com.syrizo.kkshop.model.param.GoodsCollectionParam;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import me.drakeet.materialdialog.MaterialDialog;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsCollectionActivity extends BaseSwipeBackActivity implements
		GoodsGridAdapter.OnGoodSelectListener, XListView.IXListViewListener {

	private ImageView backImage;
	private XListView listView;
	private GoodsGridAdapter adapter;
	private List<GoodListVo> goodsList;
	ApiClient presenter;
	private GoodsCollectionParam goodsCollectionParam; // 收藏商品接口请求参数
	private TextView editText, doneText;
	/**
	 * Stays 0 until a reply carries a non-empty count. Before that, onLoadMore sees size >= 0 and
	 * stops paging.
	 */
	private int totalCount;// 总的收藏商品数目，用于判断是否有更多收藏商品
	private RelativeLayout emptyLayout;
	/**
	 * Built on the first delete tap that has a selection, then reused.
	 */
	MaterialDialog deleteDialog;
	private RelativeLayout deleteAllLayout;
	private LinearLayout selectAllLayout;
	private boolean allSelected;
	private ImageView selectAllImage;
	private TextView deleteAllText;
	/**
	 * True outside edit mode. A page that arrives during editing only re-shows the edit button
	 * when this is true.
	 */
	private boolean normalMode = true;

	/**
	 * Ids go with the delete request and positions index goodsList for removing rows locally.
	 * onGoodSelected keeps the positions sorted ascending so the 145 branch can remove from the
	 * end.
	 */
	List<String> selectedIds = new ArrayList<String>();
	List<Integer> selectedPositions = new ArrayList<Integer>();

	public GoodsCollectionActivity() {
		// references the hotfix hack class so it is loaded together with this class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.goods_collect;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goodsList = new ArrayList<GoodListVo>();
		presenter = new ApiClient(this, handler);
		goodsCollectionParam = new GoodsCollectionParam();
		// An empty last id asks for the first page.
		goodsCollectionParam.setLast("");
		presenter.getGoodsCollection(goodsCollectionParam);
		showLoading();
		initViews();
	}

	private void initViews() {
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		backImage = (ImageView) findViewById(R.id.imgbcak);
		listView = (XListView) findViewById(R.id.goods_collect_listview);
		editText = (TextView) findViewById(R.id.edit);
		doneText = (TextView) findViewById(R.id.done);
		deleteAllLayout = (RelativeLayout) findViewById(R.id.rl_del_all);
		selectAllLayout = (LinearLayout) findViewById(R.id.ll_select_all);
		selectAllImage = (ImageView) findViewById(R.id.iv_select_all);
		deleteAllText = (TextView) findViewById(R.id.tv_del_all);

		deleteAllText.setOnClickListener(this);
		selectAllLayout.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		backImage.setOnClickListener(this);
		editText.setOnClickListener(this);
		doneText.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {

		switch (v.getId()) {
		case R.id.imgbcak: {
			finish();
			break;
		}

		case R.id.edit: {

			// Entering edit mode drops any earlier selection and slides in the delete bar. The
			// list's bottom padding switches to goods_collect_chart_textview_width, and the done
			// branch switches it back.
			adapter.setEditMode(true);
			normalMode = false;
			adapter.setMode(1);
			editText.setVisibility(View.GONE);
			selectedIds.clear();
			selectedPositions.clear();
			doneText.setVisibility(View.VISIBLE);
			deleteAllLayout.setVisibility(View.VISIBLE);
			AppUtils2.animateSlideIn(deleteAllLayout, this, getResources().getDimension(R.dimen.goods_detail_price_height));
			listView.setPadding(0, (int) getResources().getDimension(R.dimen.index_margin), 0,
					(int)getResources().getDimension(R.dimen.goods_collect_chart_textview_width));
			break;
		}

		case R.id.done: {

			// Leaving edit mode resets the select-all flag, icon and adapter state. selectedIds
			// and selectedPositions are only cleared when edit mode is entered again.
			adapter.setMode(0);
			adapter.setEditMode(false);
			editText.setVisibility(View.VISIBLE);
			doneText.setVisibility(View.GONE);
			normalMode = true;
			allSelected = false;
			selectAllImage.setImageResource(R.drawable.collect_select_all);
			AppUtils2.animateSlideOut(deleteAllLayout, this, getResources().getDimension(R.dimen.goods_detail_price_height));
			adapter.setAllSelected(false);
			listView.setPadding(0, (int) getResources().getDimension(R.dimen.index_margin), 0,
					(int)getResources().getDimension(R.dimen.cates_text_margin_top));
			break;
		}

		case R.id.ll_select_all: {
			// Selecting all fills both lists from every loaded item, so three loaded goods give
			// their three ids and positions 0, 1, 2. Deselecting empties both lists.
			if (allSelected) {
				allSelected = false;
				selectedPositions.clear();
				selectedIds.clear();
				selectAllImage.setImageResource(R.drawable.collect_select_all);
				adapter.setAllSelected(false);
			} else {
				allSelected = true;
				if (allSelected == true) {
					selectedIds.clear();
					selectedPositions.clear();
					for (int i = 0; i < goodsList.size(); i++) {
						selectedIds.add(goodsList.get(i).getGoods_id());
						selectedPositions.add(i);
					}
				}
				selectAllImage.setImageResource(R.drawable.collect_selected);
				adapter.setAllSelected(true);
			}
			break;
		}

		case R.id.tv_del_all:
			// With nothing selected only a toast appears. Otherwise the dialog uses a 16 dp title
			// and a 14 dp message, because AbsoluteSizeSpan is given dip=true.
			if (selectedIds.size() == 0) {
				ToastUtil.show(this, "您还没选择要删除的收藏商品哦");
			} else {
				if (deleteDialog == null) {
					SpannableString spannableTitle = new SpannableString("提示");
					spannableTitle.setSpan(new AbsoluteSizeSpan(16, true), 0,
							spannableTitle.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					SpannableString spannableString = new SpannableString(
							"确定删除该收藏商品吗？");
					spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0,
							spannableString.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					deleteDialog = new MaterialDialog(this)
							.setCanceledOnTouchOutside(true)
							.setTitle(spannableTitle)
							.setMessage(spannableString)
							.setPositiveButton("确定",
									new GoodsCollectionConfirmListener(
											GoodsCollectionActivity.this))
							.setNegativeButton("取消",
									new GoodsCollectionCancelListener(
											GoodsCollectionActivity.this));
				}
				deleteDialog.show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void handleMessage2(Message message) {
		// Each reply clears the loading indicator, the error view and the load-more footer before
		// the switch.
		super.handleMessage2(message);
		hideLoading();
		hideErrorView();
		listView.stopLoadMore();
		switch (message.what) {
		case 0: {
			showErrorView();
			break;
		}
		case 505: {
			showErrorView();
			break;
		}

		case 142: {
			hideErrorView();
			GoodListVo goodsListVo = (GoodListVo) message.obj;
			// totalCount only changes when the reply's count string is non-empty. Integer.parseInt
			// throws if that string is not a number.
			if (goodsListVo.getTotalCount() != null
					&& !TextUtils.isEmpty(goodsListVo.getTotalCount())) {
				totalCount = Integer.parseInt(goodsListVo.getTotalCount());
			}
			if (goodsListVo.getGoodlist() != null
					&& goodsListVo.getGoodlist().size() > 0) {
				goodsList.addAll(goodsListVo.getGoodlist());
				emptyLayout.setVisibility(View.GONE);
				if (normalMode) {
					editText.setVisibility(View.VISIBLE);
				}
				if (adapter == null) {
					adapter = new GoodsGridAdapter(this, goodsList, 0, 0);
					adapter.setOnGoodSelectListener(this);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty page turns off pull-to-load. The empty layout only appears when nothing
				// has been loaded at all.
				listView.setPullLoadEnable(false);
				if (goodsList == null || goodsList.size() <= 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					deleteAllLayout.setVisibility(View.GONE);
					doneText.setVisibility(View.GONE);
					editText.setVisibility(View.GONE);
				}
			}
			// While select-all is on, both lists are rebuilt over the whole grown list, so newly
			// appended items join the selection.
			if (allSelected) {
				selectedIds.clear();
				selectedPositions.clear();
				for (int i = 0; i < goodsList.size(); i++) {
					selectedIds.add(goodsList.get(i).getGoods_id());
					selectedPositions.add(i);
				}
				adapter.setAllSelected(true);
			}

			break;
		}

		case 145: {
			// Removes rows from the adapter's list, walking the sorted positions from highest to
			// lowest so earlier removals don't shift later indexes. With [1, 3] selected out of 5
			// items, index 3 goes first, then index 1. The (int) cast picks remove(int index)
			// rather than remove(Object).
			List<GoodListVo> good = adapter.getGoodsList();
			for (int i = selectedPositions.size() - 1; i >= 0; i--) {
				good.remove((int) selectedPositions.get(i));
			}
			// When every loaded row was deleted, onLoadMore either fetches the next page or shows
			// the empty state.
			if (good.size() == 0) {
				onLoadMore();
			}
			allSelected = false;
			selectAllImage.setImageResource(R.drawable.collect_select_all);
			selectedIds.clear();
			selectedPositions.clear();
			adapter.notifyDataSetChanged();
			// Clears the adapter's own selection after the rows are gone. The reply's text is then
			// toasted and the new count is returned.
			adapter.setSelectedPositions(null);
			ToastUtil.show(this, message.obj.toString());
			returnResult();
			break;
		}

		case 146: {
			ToastUtil.show(this, "取消收藏失败");
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onGoodSelected(GoodListVo good, int position) {

		// Toggles the position and the id separately, then re-sorts the positions. Select-all is
		// on exactly when the selected id count equals the loaded count, e.g. 4 of 4.
		if (selectedPositions != null && selectedPositions.contains(position)) {
			for (int i = selectedPositions.size() - 1; i >= 0; i--) {
				if (selectedPositions.get(i) == position) {
					selectedPositions.remove(i);
				}
			}
		} else {
			selectedPositions.add(position);
		}

		if (selectedIds != null && selectedIds.contains(good.getGoods_id())) {
			for (int i = selectedIds.size() - 1; i >= 0; i--) {
				if (selectedIds.get(i) == good.getGoods_id()) {
					selectedIds.remove(i);
				}
			}
		} else {
			selectedIds.add(good.getGoods_id());
		}

		Collections.sort(selectedPositions);
		if (selectedIds.size() == goodsList.size()) {
			allSelected = true;
			selectAllImage.setImageResource(R.drawable.collect_selected);
		} else {
			allSelected = false;
			selectAllImage.setImageResource(R.drawable.collect_select_all);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	protected void onRetry() {
		// Retry continues after the last loaded goods id, or from the first page if none is loaded.
		goodsCollectionParam.setLast(goodsList.size() != 0 ? goodsList.get(goodsList.size() - 1).getGoods_id() : "");
		presenter.getGoodsCollection(goodsCollectionParam);
		showLoading();
	}

	@Override
	public void onLoadMore() {
		// Paging stops once loaded count >= totalCount, e.g. 20 of 20. Otherwise the last loaded
		// id becomes the cursor, or an empty string when nothing is loaded.
		if (goodsList.size() >= totalCount) {
			listView.stopLoadMore();
			ToastUtil.show(GoodsCollectionActivity.this, "无更多收藏商品");
			listView.setPullLoadEnable(false);
			if (goodsList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				deleteAllLayout.setVisibility(View.GONE);
				editText.setVisibility(View.GONE);
				doneText.setVisibility(View.GONE);
			}
		} else {
			if (goodsList.size() > 0) {
				goodsCollectionParam.setLast(goodsList.get(goodsList.size() - 1)
						.getGoods_id());
			} else {
				goodsCollectionParam.setLast("");
			}
			presenter.getGoodsCollection(goodsCollectionParam);
		}
	}

	@Subscribe
	public void onEventMainThread(GoodsDetailVo goodsDetailVo) {
		// Removes loaded goods whose detail event reports is_collect "0", then refreshes the
		// adapter if it exists.
		if (goodsDetailVo != null) {
			if (goodsList != null && goodsList.size() > 0) {
				for (int i = 0; i < goodsList.size(); i++) {
					GoodListVo goodListVo = goodsList.get(i);
					if (goodListVo.getGoods_id().equals(
							goodsDetailVo.getGoods_id())
							&& goodsDetailVo.getIs_collect().equals("0")) {
						goodsList.remove(goodListVo);
					}
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void returnResult() {
		// Returns the number of goods still loaded, or 0 when the list is empty.
		Intent data = new Intent();

		if (goodsList != null && goodsList.size() > 0) {
			data.putExtra("size", goodsList.size());
		} else {
			data.putExtra("size", 0);
		}

		setResult(RESULT_OK, data);
	}

}
