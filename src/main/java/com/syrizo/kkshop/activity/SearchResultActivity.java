/*
 * Search results screen with three pager tabs, notes at index 0, goods at 1 and users at 2, each
 * an XListView with its own adapter, page counter and refreshing flag. A search sends one combined
 * request through ShopApi2, and its reply fills all three lists and picks the tab to show.
 * Pull-to-refresh, load-more and retry then reload only the tab named by currentTab. Every reply
 * comes back as a Message to handleMessage2, which dispatches on msg.what; follow, unfollow and
 * like results also arrive there and update the row at the position carried in arg1.
 */
package com.syrizo.kkshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter5.IndexDaRenAdapter;
import com.syrizo.kkshop.adapter5.ViewListPagerAdapter;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.goods.grid.GoodsGridAdapter;
import com.syrizo.kkshop.model.IndexDaRenItemVo;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.category.SearchResultUserVo;
import com.syrizo.kkshop.model.category.SearchResultVo;
import com.syrizo.kkshop.model.param.SearchParam;
import com.syrizo.kkshop.search.SearchResultAdapter;
import com.syrizo.kkshop.ui.XListView;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseSwipeBackActivity implements
        View.OnClickListener, SearchResultAdapter.OnAttentionChangeListener, XListView.IXListViewListener {

    private TextView noteTab;
    private TextView goodsTab;
    private TextView userTab;

    private ImageView backButton;
    EditText searchEdit;
    ImageView clearButton;
    private TextView searchButton;

    private ViewPager viewPager;
    /**
     * The three inflated pages in tab order; ViewListPagerAdapter shows them by index.
     */
    private List<View> pageViews;
    private XListView noteList;
    private XListView goodsList;
    private XListView userList;
    IndexDaRenAdapter noteAdapter;
    GoodsGridAdapter goodsAdapter;
    SearchResultAdapter userAdapter;
    /**
     * Per-tab page counters, starting at 1; load-more raises them before the request, and an empty
     * reply steps them back.
     */
    int notePage = 1;
    int goodsPage = 1;
    int userPage = 1;
    /**
     * Keyword of the last search actually sent; refresh, load-more and retry reuse it even if the
     * edit field has changed since.
     */
    String keyword = "";

    ShopApi2 searchService;
    /**
     * Replaced by a new SearchParam for every request rather than edited in place.
     */
    SearchParam searchParam;

    private RelativeLayout noteEmptyLayout;
    private RelativeLayout goodsEmptyLayout;
    private RelativeLayout userEmptyLayout;
    private SocialRequests followPresenter;
    private SocialRequests goodsPresenter;

    /**
     * The last non-empty note page received; its final item's id is sent as the "last" cursor on
     * note load-more.
     */
    private List<IndexDaRenItemVo> loadedItems;

    /**
     * Chooses between the full error view, while it is 0, and a toast for error replies; the error
     * branches set it back to 0.
     */
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // searchService has to exist before the initial request below is sent.
        searchService = new ShopApi2(this, handler);
        goodsPresenter = new SocialRequests(this, handler);


        // The keyword passed by the caller seeds both the edit field and the first combined
        // request, for page 1.
        keyword = this.getIntent().getStringExtra("keyword");
        searchEdit.setText(keyword);
        searchParam = new SearchParam();
        searchParam.setKeywords(keyword);
        searchParam.setPage("1");
        searchService.getSearchKeywords(searchParam);
        showLoading();
        // Goods is shown first; resetTabs has to run before updateTabHighlight, which only ever
        // sets one header as selected.
        viewPager.setCurrentItem(1);
        resetTabs();
        updateTabHighlight();

        followPresenter = new SocialRequests(this, handler);
        noteList.setOnItemClickListener(new SearchResultStrategyItemClickListener(this));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_result;
    }

    private void initViews() {
        searchButton = (TextView) findViewById(R.id.search_result_activity_search_textview);
        searchButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.search_result_back_imageview);
        searchEdit = (EditText) findViewById(R.id.search_result_editext);
        clearButton = (ImageView)findViewById(R.id.search_result_activity_clear_button);
        noteTab = (TextView) findViewById(R.id.search_result_note);
        goodsTab = (TextView) findViewById(R.id.search_result_goods);
        userTab = (TextView) findViewById(R.id.search_result_user);

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        noteTab.setOnClickListener(this);
        goodsTab.setOnClickListener(this);
        userTab.setOnClickListener(this);

        // init ViewPager
        viewPager = (ViewPager) findViewById(R.id.search_viewpager);
        // The three pages come from the same layout, so each list and empty view is found through
        // its own page view; the pages are not attached to the activity yet, and their ids repeat
        // across pages.
        View view = LayoutInflater.from(this).inflate(R.layout.search_all,
                null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.search_all,
                null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.search_all,
                null);

        noteEmptyLayout = (RelativeLayout)view.findViewById(R.id.rl_empty);
        goodsEmptyLayout = (RelativeLayout)view2.findViewById(R.id.rl_empty);
        userEmptyLayout = (RelativeLayout)view3.findViewById(R.id.rl_empty);

        noteList = (XListView) view
                .findViewById(R.id.goods_order_all);
        goodsList = (XListView) view2
                .findViewById(R.id.goods_order_all);
        userList = (XListView) view3
                .findViewById(R.id.goods_order_all);

        // With clipToPadding off, rows scroll through the top and bottom padding instead of being
        // cut off at it.
        goodsList.setClipToPadding(false);
        goodsList.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_5_dip),
                0, (int) getResources().getDimension(R.dimen.dimen_10_dip));

        noteList.setClipToPadding(false);
        noteList.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_5_dip),
                0, (int) getResources().getDimension(R.dimen.dimen_10_dip));

        // All three lists share this activity as listener; onRefresh and onLoadMore choose which
        // tab to reload from currentTab, not from the list that fired.
        noteList.setPullLoadEnable(true);
        noteList.setPullRefreshEnable(true);
        noteList.setXListViewListener(this);

        goodsList.setPullLoadEnable(true);
        goodsList.setPullRefreshEnable(true);
        goodsList.setXListViewListener(this);

        userList.setPullLoadEnable(true);
        userList.setPullRefreshEnable(true);
        userList.setXListViewListener(this);


        // The order of adds fixes the page indices used by the tab clicks, updateTabHighlight and
        // currentTab: 0 notes, 1 goods, 2 users.
        pageViews = new ArrayList<View>();
        pageViews.add(view);
        pageViews.add(view2);
        pageViews.add(view3);
        ViewListPagerAdapter vp = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(vp);
        viewPager.setOnPageChangeListener(new SearchResultPageChangeListener(this));

        searchEdit.setOnEditorActionListener(new SearchResultEditorActionListener(this));
        //文字监听
        searchEdit.addTextChangedListener(new SearchResultTextWatcher(this));
    }


    /**
     * Runs a fresh combined search from the edit field: hides the keyboard, stores the trimmed
     * keyword, resets the counters and shows loading until handleMessage2 receives the reply.
     */
    final void search() {
        // Only a completely empty field is rejected; text made only of spaces passes this check
        // and is sent trimmed, as an empty keyword.
        if ("".equals(searchEdit.getText().toString())) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT)
                    .show();
        } else {
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEdit.getText().toString().trim();
            searchParam = new SearchParam();
            searchParam.setKeywords(searchEdit.getText().toString().trim());
            searchParam.setPage("1");
            // All three tabs restart from page 1, because the combined reply replaces every list.
            notePage = goodsPage = userPage = 1;
            searchService.getSearchKeywords(searchParam);
            showLoading();
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply, including errors and follow or like results, clears the loading indicator
        // first.
        hideLoading();
        switch (msg.what) {
            case 142:
                // The combined reply carries three lists: left for notes, center for goods and
                // right for users; any of them may be null.
                SearchResultVo vo = (SearchResultVo) msg.obj;

                List<IndexDaRenItemVo> mLeftList = vo.getmLeftList();
                loadedItems = mLeftList;
                List<GoodListVo> mCenterList = vo.getmCenterList();
                List<SearchResultUserVo> mRightList = vo.getmRightList();
                // Tab choice prefers goods, then notes, then users, and falls back to goods; for
                // example 0 goods, 3 notes and 10 users shows the notes tab.
                if(mCenterList != null &&mCenterList.size() >0){
                    viewPager.setCurrentItem(1);
                }else if(mLeftList !=null && mLeftList.size() > 0){
                    viewPager.setCurrentItem(0);
                }else if(mRightList !=null && mRightList.size() > 0){
                    viewPager.setCurrentItem(2);
                }else{
                    viewPager.setCurrentItem(1);
                }


                // a full page of 10 means more may follow
                if(mLeftList!=null&&mLeftList.size()==10){
                    noteList.setPullLoadEnable(true);
                }else{
                    noteList.setPullLoadEnable(false);
                }
                if(mCenterList!=null&&mCenterList.size()==10){
                    goodsList.setPullLoadEnable(true);
                }else{
                    goodsList.setPullLoadEnable(false);
                }
                if(mRightList!=null&&mRightList.size()==10){
                    userList.setPullLoadEnable(true);
                }else{
                    userList.setPullLoadEnable(false);
                }

                // Adapters are built on the first reply and refilled on later searches, so each
                // list keeps the same adapter instance.
                if(noteAdapter==null){
                    noteAdapter = new IndexDaRenAdapter(this,mLeftList);
                    noteList.setAdapter(noteAdapter);
                }else{
                    noteAdapter.replaceItems(mLeftList);
                    noteAdapter.notifyDataSetChanged();
                }


                if(goodsAdapter==null){
                    goodsAdapter = new GoodsGridAdapter(this,mCenterList,0);
                    goodsList.setAdapter(goodsAdapter);
                }else{
                    goodsAdapter.replaceGoods(mCenterList);
                    goodsAdapter.notifyDataSetChanged();
                }

                if(userAdapter==null){
                    userAdapter = new SearchResultAdapter(this,mRightList);
                    userList.setAdapter(userAdapter);
                    userAdapter.setListener(this);
                }else{
                    userAdapter.replaceUsers(mRightList);
                    userAdapter.notifyDataSetChanged();
                }

                // Each list goes back to its top so that a new search does not open partway down.
                noteList.smoothScrollToPositionFromTop(0,0);
                goodsList.smoothScrollToPositionFromTop(0,0);
                userList.smoothScrollToPositionFromTop(0,0);
                // An empty view is attached only when a list has no rows; AdapterView then shows
                // it only while its adapter is empty.
                if(noteAdapter!=null&&noteAdapter.getCount()<1){
                    noteList.setEmptyView(noteEmptyLayout);

                }
                if(goodsAdapter!=null&&goodsAdapter.getCount()<1){
                    goodsList.setEmptyView(goodsEmptyLayout);

                }
                if(userAdapter!=null&&userAdapter.getCount()<1){
                    userList.setEmptyView(userEmptyLayout);
                }
                noteList.setSelection(0);
                goodsList.setSelection(0);
                userList.setSelection(0);
                break;
            case 143:
                // One page of notes from refresh, load-more or retry; isNoteRefreshing decides
                // whether it replaces the rows or is appended to them.
                List<IndexDaRenItemVo> items = (List<IndexDaRenItemVo>) msg.obj;
                // An empty page after load-more turns load-more off and steps notePage back, so
                // page 3 coming back empty leaves the counter at 2; after a refresh only the
                // spinner stops.
                if(items==null || items.size() == 0){
                    ToastUtil.a(this, this.getResources().getString(R.string.no_more_data));
                    if(isNoteRefreshing){
                        noteList.stopRefresh();
                    }else{
                        noteList.stopLoadMore();
                        noteList.setPullLoadEnable(false);
                        --notePage;
                    }
                }else {
                    // Only non-empty pages move the load-more cursor.
                    loadedItems = items;
                    if(noteAdapter==null){
                        noteAdapter = new IndexDaRenAdapter(this,items);
                        noteList.setAdapter(noteAdapter);
                    }else{
                        if(isNoteRefreshing) {
                            noteAdapter.replaceItems(items);
                            noteAdapter.notifyDataSetChanged();
                            noteList.stopRefresh();
                        }else{
                            noteAdapter.addItems(items);
                            noteAdapter.notifyDataSetChanged();
                            noteList.stopLoadMore();
                        }
                    }
                }

                if(noteAdapter!=null&&noteAdapter.getCount()<1){
                    noteList.setEmptyView(noteEmptyLayout);
                }
                break;
            case 144:

                // Same flow as the note case, for goods and goodsPage.
                List<GoodListVo> goods = (List<GoodListVo>) msg.obj;
                if(goods==null || goods.size() == 0){
                    ToastUtil.a(this, this.getResources().getString(R.string.no_more_data));
                    if(isGoodsRefreshing){
                        goodsList.stopRefresh();
                    }else{
                        goodsList.stopLoadMore();
                        goodsList.setPullLoadEnable(false);
                        --goodsPage;
                    }
                }else {
                    if(goodsAdapter==null){
                        goodsAdapter = new GoodsGridAdapter(this,goods,0);
                        goodsList.setAdapter(goodsAdapter);
                    }else{
                        if(isGoodsRefreshing) {
                            goodsAdapter.replaceGoods(goods);
                            goodsAdapter.notifyDataSetChanged();
                            goodsList.stopRefresh();
                        }else{
                            goodsAdapter.appendGoods(goods);
                            goodsAdapter.notifyDataSetChanged();
                            goodsList.stopLoadMore();
                        }
                    }
                }
                if(goodsAdapter!=null&&goodsAdapter.getCount()<1){
                    goodsList.setEmptyView(goodsEmptyLayout);
                }
                break;
            case 145:
                // Same flow as the note case, for users and userPage, except that an empty page
                // shows no toast.
                List<SearchResultUserVo> users = (List<SearchResultUserVo>) msg.obj;
                if(users==null || users.size() == 0){
                    if(isUserRefreshing){
                        userList.stopRefresh();
                    }else{
                        userList.stopLoadMore();
                        userList.setPullLoadEnable(false);
                        --userPage;
                    }
                }else {
                    if(userAdapter==null){
                        userAdapter = new SearchResultAdapter(this,users);
                        userAdapter.setListener(this);
                        userList.setAdapter(userAdapter);
                    }else{
                        if(isUserRefreshing) {
                            userAdapter.replaceUsers(users);
                            userAdapter.notifyDataSetChanged();
                            userList.stopRefresh();
                        }else{
                            userAdapter.appendUsers(users);
                            userAdapter.notifyDataSetChanged();
                            userList.stopLoadMore();
                        }
                    }
                }
                if(userAdapter!=null&&userAdapter.getCount()<1){
                    userList.setEmptyView(userEmptyLayout);
                }
                break;
            case 113:
                ToastUtil.a(this, "已关注");
                // arg1 carries the row position that was passed to followUser. A new search may have
                // shortened the list since, as for likes below.
                int position = msg.arg1;
                if (position < userAdapter.getCount()) {
                    SearchResultUserVo userVo = (SearchResultUserVo)userAdapter.getItem(position);
                    // A successful follow stores relation "10" on the row's item, and the unfollow
                    // success below stores "00".
                    userVo.setRelation("10");
                }
                break;
            case 114:
                ToastUtil.a(this, "关注失败");
                // Redraws the rows from their unchanged relation values after the request failed.
                userAdapter.notifyDataSetChanged();
                break;
            case 115:
                ToastUtil.a(this, "已取消");
                position = msg.arg1;
                if (position < userAdapter.getCount()) {
                    SearchResultUserVo userVo = (SearchResultUserVo)userAdapter.getItem(position);
                    userVo.setRelation("00");
                }
                break;
            case 116:
                ToastUtil.a(this, "取消失败");
                userAdapter.notifyDataSetChanged();
                break;
            case 119:
                position = msg.arg1;
                // The liked note is marked and its count raised by one, so a like_count of "7"
                // becomes "8".
                List<IndexDaRenItemVo> items1 = noteAdapter.getItems();
                if (position >= 0 && position < items1.size()) {
                    items1.get(position).setIs_like("true");
                    // A like_count that is not a whole number keeps its old value, but the liked
                    // flag and the redraw still apply.
                    try {
                        items1.get(position).setLike_count(String.valueOf(Integer.parseInt(items1.get(position).getLike_count()) + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    noteAdapter.notifyDataSetChanged();
                }
                break;
            case 120:
                // Uses the text sent with the failure when there is one, otherwise a fixed
                // message.
                String message = null;
                if (msg.obj == null) {
                    message = "点赞失败";
                } else {
                    message = msg.obj.toString();
                }
                ToastUtil.a(this, message);
                break;
            case 0:
                // The error view is shown while retryCount is 0; otherwise the counter is reset
                // and a server-error toast is shown instead.
                if(retryCount==0) {
                    showErrorView();
                }else{
                    retryCount = 0;
                    ToastUtil.a(this, this.getResources().getString(R.string.server_data_error));
                }
                break;
            case 505:
                // Same pattern as the case above, with a no-network toast.
                if(retryCount==0) {
                    showErrorView();
                }else{
                    retryCount = 0;
                    ToastUtil.a(this, this.getResources().getString(R.string.no_net_work));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Click dispatch for the header controls and tab headers; tab clicks only move the pager, and
     * the clear button empties the field without searching.
     */
    @Override
    public void onViewClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.search_result_back_imageview:
                finish();
                break;
            case R.id.search_result_activity_search_textview:
                search();
                break;
            case R.id.search_result_activity_clear_button:
                searchEdit.setText("");
                break;
            case R.id.search_result_note:
                viewPager.setCurrentItem(0);
                break;
            case R.id.search_result_goods:
                viewPager.setCurrentItem(1);
                break;
            case R.id.search_result_user:
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    /**
     * Clears the selected state of all three tab headers.
     */
    public void resetTabs() {
        noteTab.setSelected(false);
        goodsTab.setSelected(false);
        userTab.setSelected(false);
    }

    /**
     * Marks the header matching the pager's current page; an index outside 0 to 2 leaves every
     * header unselected.
     */
    public void updateTabHighlight() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                noteTab.setSelected(true);
                break;
            case 1:
                goodsTab.setSelected(true);
                break;
            case 2:
                userTab.setSelected(true);
                break;
        }
    }

    /**
     * Tab index read by onRefresh, onLoadMore and onRetry, in pager order 0 notes, 1 goods, 2
     * users; a value outside that range makes them send nothing.
     */
    int currentTab;

    /**
     * Set true by refresh and retry and false by load-more; the matching reply case reads it to
     * choose between replacing and appending rows, and between stopRefresh and stopLoadMore.
     */
    boolean isNoteRefreshing=false;
    boolean isGoodsRefreshing = false;
    boolean isUserRefreshing = false;
    /**
     * Reloads page 1 of the current tab with the last searched keyword; the note request carries
     * no "last" cursor.
     */
    @Override
    public void onRefresh() {
        switch (currentTab) {
            case 0:
                isNoteRefreshing=true;
                notePage = 1;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(notePage));
                searchService.getArticleList(searchParam);
                break;
            case 1:
                isGoodsRefreshing = true;
                goodsPage = 1;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(goodsPage));
                searchService.searchGoods(searchParam);
                break;
            case 2:
                isUserRefreshing = true;
                userPage = 1;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(userPage));
                searchService.searchUsers(searchParam);
                break;
        }
    }

    /**
     * Raises the current tab's page before sending, so an empty page has to be stepped back by the
     * reply handler.
     */
    @Override
    public void onLoadMore() {
        switch (currentTab) {
            case 0:
                isNoteRefreshing=false;
                ++notePage;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(notePage));
                // Notes also send the id of the final item of the most recent non-empty note page;
                // while none has arrived, the cursor is left unset.
                if(loadedItems!=null&&loadedItems.size()>0) {
                    searchParam.setLast(loadedItems.get(loadedItems.size() - 1).getId());
                }
                searchService.getArticleList(searchParam);
                break;
            case 1:
                isGoodsRefreshing = false;
                ++goodsPage;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(goodsPage));
                searchService.searchGoods(searchParam);
                break;
            case 2:
                isUserRefreshing = false;
                ++userPage;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(userPage));
                searchService.searchUsers(searchParam);
                break;
        }
    }

    /**
     * Sends the same requests as onRefresh but shows the loading indicator, and it reloads only
     * the current tab instead of repeating the combined search.
     */
    @Override
    protected void onRetry() {
        switch (currentTab) {
            case 0:
                isNoteRefreshing=true;
                notePage = 1;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(notePage));
                searchService.getArticleList(searchParam);
                showLoading();
                break;
            case 1:
                isGoodsRefreshing = true;
                goodsPage = 1;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(goodsPage));
                searchService.searchGoods(searchParam);
                showLoading();
                break;
            case 2:
                isUserRefreshing = true;
                userPage = 1;
                searchParam = new SearchParam();
                searchParam.setKeywords(keyword);
                searchParam.setPage(String.valueOf(userPage));
                searchService.searchUsers(searchParam);
                showLoading();
                break;
        }
    }

    /**
     * The row position is handed on with the request so that the reply's arg1 can find the row
     * again in handleMessage2.
     */
    @Override
    public void onUnfollow(SearchResultUserVo item,int position) {
        followPresenter.followUser(item.getId(),position);
    }

    @Override
    public void onFollow(SearchResultUserVo item,int position) {
        followPresenter.unfollowUser(item.getId(),position);
    }

}
