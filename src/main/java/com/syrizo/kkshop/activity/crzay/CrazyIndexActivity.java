/*
 * Shows a list of timed sale activities: a horizontal strip of activities on top, and the goods of
 * one chosen activity in a ListView with a countdown header. onCreate builds the views and asks
 * ApiClient for the index. Replies arrive as Messages in handleMessage2, where the index payload
 * goes to renderList and a single activity's goods payload updates the adapter in place. Tapping a
 * strip item, or the timer-driven CrazyIndexRefreshTask, requests that activity's goods again;
 * both read and replace currentVo and commonParam, which the task shares with this class. Tapping
 * a goods row opens GoodsDetailActivity.
 */
package com.syrizo.kkshop.activity.crzay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.crazyindex.CrazyItemAdapter;
import com.syrizo.kkshop.crazyindex.CrazyTopAdapter;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.model.CrazyIndexVo;
import com.syrizo.kkshop.model.IndexCrazyItemVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.ui.RushBuyCountDownTimerView;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CrazyIndexActivity extends BaseSwipeBackActivity implements CrazyItemAdapter.OnCrazyItemClickListener,
        CrazyTopAdapter.OnTopItemClickListener{

    private ListView listView;
    private CrazyItemAdapter goodsAdapter;

    ApiClient presenter;
    private ImageView backImage;
    /**
     * When zero, a failed reply shows the error view; otherwise the failed reply resets it to zero
     * and shows a toast instead.
     */
    private int retryCount = 0;

    RushBuyCountDownTimerView countDownView;
    private ViewStub noticeStub;

    private RecyclerView horizontalList;
    private CrazyTopAdapter horizontalAdapter;

    CommonParam commonParam;

    private int page = 1;
    private int selectedIndex;

    /**
     * Activity whose goods are currently listed; set by renderList and by the goods reply, and
     * read by CrazyIndexRefreshTask to know which activity to reload.
     */
    CrazyIndexVo currentVo = null;
    /**
     * A single task instance, so handler.removeCallbacks can cancel the pending refresh before a
     * new one is posted and again in onDestroy.
     */
    private Runnable refreshTask = new CrazyIndexRefreshTask(this);
    private TextView finishText;

    public CrazyIndexActivity() {
        // Keeps a reference to the Nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_crazy_index_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the base class's handler, so replies come back through handleMessage2.
        presenter = new ApiClient(this, handler);
        initViews();
        // The strip's RecyclerView must be bound before the index request goes out, because
        // renderList calls setAdapter on it when the reply arrives.
        initRecyclerView();
        presenter.getCrazyIndex();
        showLoading();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.crazy_index_listview);
        backImage = (ImageView) findViewById(R.id.crazy_index_back_imageview);
        backImage.setOnClickListener(this);

        View headview = LayoutInflater.from(this).inflate(R.layout.crazy_headview,null);
        countDownView = (RushBuyCountDownTimerView) headview.findViewById(R.id.crazy_count_down);
        // The countdown lives in a list header, added here before the handler first calls
        // setAdapter on this ListView.
        listView.addHeaderView(headview);

        finishText = (TextView) findViewById(R.id.crazy_finish_text);
        noticeStub = (ViewStub) findViewById(R.id.vs_notice);
    }

    @Override
    public void handleMessage2(Message msg) {
        // Every reply ends the loading indicator started by onCreate or onTopItemClick, whatever
        // its code.
        hideLoading();
        switch (msg.what){
            // Codes 0 and 505 differ only in the toast text shown when retryCount is non-zero.
            case 0:
                if(retryCount == 0)
                    showErrorView();
                else{
                    retryCount = 0;
                    ToastUtil.showToast(this,getResources().getString(R.string.server_data_error));
                }
                break;
            case 505:
                if(retryCount == 0)
                    showErrorView();
                else{
                    retryCount = 0;
                    ToastUtil.showToast(this,getResources().getString(R.string.no_net_work));
                }
                break;
            case 140:
                CrazyIndexVo crazyIndexVo = (CrazyIndexVo) msg.obj;
                // A null index, or one with no activities, shows a toast and closes the screen
                // without rendering anything.
                if(crazyIndexVo == null || crazyIndexVo.getCrazyIndexVoList().size() == 0){
                    ToastUtil.showToast(this,"暂无活动");
                    finish();
                    return;
                }
                if(AppUtils2.isNoticeUnread("crazy_notice",this)){
                }

                renderList(crazyIndexVo);
                break;
            case 141:
                // Mode follows the payload's status: completed gives 0, starting gives 1 and
                // anything else gives 2; a null payload leaves it at 0.
                int mode = 0;
                currentVo = (CrazyIndexVo)msg.obj;
                if(currentVo != null){
                    if(currentVo.getStatus().equals("completed"))
                        mode = 0;
                    else if(currentVo.getStatus().equals("starting"))
                        mode = 1;
                    else mode = 2;
                }
                CrazyIndexVo crazyGoodsVo = (CrazyIndexVo) msg.obj;
                List<IndexCrazyItemVo> goodsList = crazyGoodsVo != null ? crazyGoodsVo.getGoodsList() : null;

                // An empty or missing goods list keeps the old rows and only shows a toast; the
                // countdown below is still updated.
                if(goodsList != null && goodsList.size() != 0){
                    if(goodsAdapter == null){
                        goodsAdapter = new CrazyItemAdapter(this,goodsList,mode);
                        listView.setAdapter(goodsAdapter);
                        goodsAdapter.setItemListener(this);
                    }else {
                        goodsAdapter.setMode(mode);
                        goodsAdapter.setItems(goodsList);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtil.showToast(this,getResources().getString(R.string.no_more_data));
                }

                if(currentVo != null && (mode == 1 || mode == 0)){
                    countDownView.setVisibility(View.VISIBLE);
                    finishText.setVisibility(View.GONE);
                    int remainTime = 0;

                    // A completed activity shows 00:00:00 and returns without scheduling a
                    // refresh.
                    if(mode == 0){
                        countDownView.setTime(0,0,0);
                        return;
                    }

                    // If remain_time doesn't parse, remainTime stays 0 and the refresh fires after
                    // the 2-second buffer alone.
                    try {
                        remainTime = Integer.parseInt(currentVo.getRemain_time());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cancel any pending refresh first so that only one is queued; it fires 2 s
                    // after the countdown should reach zero, e.g. a remainTime of 3725 gives
                    // 3727000 ms.
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask,remainTime*1000+2000);
                    // Splits the seconds into hours, minutes and seconds: 3725 gives 1 h,
                    // (3725-3600)/60 = 2 min and 125 % 60 = 5 s.
                    int remainHour = remainTime/3600;
                    int remainMinute = (remainTime - remainHour*3600)/60;
                    int remainSecond = (remainTime - remainHour*3600)%60;
                    countDownView.setTime(remainHour,remainMinute,remainSecond);
                    countDownView.start();
                }else{
                    // Mode 2, or a null payload, hides the countdown and shows the finished text.
                    countDownView.setVisibility(View.GONE);
                    finishText.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * Refreshes the activity strip, picks the activity whose goods are shown, sets currentVo,
     * fills the goods adapter and sets up the countdown for that activity.
     */
    private void renderList(CrazyIndexVo crazyIndexVo) {
        if(horizontalAdapter == null){
            horizontalAdapter = new CrazyTopAdapter(AppUtils.getScreenWidth(this),crazyIndexVo.getCrazyIndexVoList());
            horizontalAdapter.setListener(this);
            horizontalList.setAdapter(horizontalAdapter);
        }else{
            horizontalAdapter.setItems(crazyIndexVo.getCrazyIndexVoList());
            horizontalAdapter.notifyDataSetChanged();
        }
        List<IndexCrazyItemVo> fullList = new ArrayList<>();
        List<CrazyIndexVo> showVoList = new ArrayList<>();
        showVoList.clear();

        if(crazyIndexVo.getCrazyIndexVoList() != null && crazyIndexVo.getCrazyIndexVoList().size() > 0){
            // Takes the first activity that is starting and not sold out, selecting and scrolling
            // to it in the strip; if none qualifies, the last activity is taken when the loop
            // reaches it. Example: statuses completed, starting (all stock 0), starting (in stock)
            // select index 2 with mode 1; statuses completed, waiting select index 1 with mode 2.
            for(int i=0;i<crazyIndexVo.getCrazyIndexVoList().size();i++){
                CrazyIndexVo crazyIndexVo2 = crazyIndexVo.getCrazyIndexVoList().get(i);
                if(crazyIndexVo2.getStatus().equals("starting") && !isSoldOut(crazyIndexVo, i)){
                    showVoList.add(crazyIndexVo2);
                    if(horizontalAdapter != null){
                        horizontalAdapter.setSelectedPosition(i);
                        horizontalAdapter.notifyDataSetChanged();
                        horizontalList.scrollToPosition(i);
                    }
                    break;
                }else if(i==crazyIndexVo.getCrazyIndexVoList().size()-1){
                    showVoList.add(crazyIndexVo2);
                    if(horizontalAdapter != null){
                        horizontalAdapter.setSelectedPosition(i);
                        horizontalAdapter.notifyDataSetChanged();
                        horizontalList.scrollToPosition(i);
                    }

                }
            }
            if(showVoList.size() == 0){
                for(int i=0;i<crazyIndexVo.getCrazyIndexVoList().size();i++){
                    CrazyIndexVo crazyIndexVo2 = crazyIndexVo.getCrazyIndexVoList().get(i);
                    if(crazyIndexVo2.getStatus().equals("waiting")){
                        showVoList.add(crazyIndexVo2);
                    }else {
                        showVoList.add(crazyIndexVo.getCrazyIndexVoList().get(crazyIndexVo.getCrazyIndexVoList().size()-1));
                    }
                }
            }
        }

        int mode;//囤货:completed，开团:starting,预热:waiting
        // Mode comes from the chosen activity's status; with no chosen activity it falls through
        // to 2.
        if(showVoList != null && showVoList.size() > 0 && showVoList.get(0).getStatus().equals("completed")){
            mode = 0;
        }else if(showVoList != null && showVoList.size() > 0 && showVoList.get(0).getStatus().equals("starting")){
            mode = 1;
        }else {
            mode = 2;
        }

        // Only the first chosen activity's goods are listed, and that activity becomes currentVo
        // for the refresh task.
        if(showVoList.size() > 0){
            fullList.addAll(showVoList.get(0).getGoodsList());
            currentVo = showVoList.get(0);
        }

        if(goodsAdapter == null){
            goodsAdapter = new CrazyItemAdapter(this,fullList,mode);
            listView.setAdapter(goodsAdapter);
            goodsAdapter.setItemListener(this);
        }else {
            goodsAdapter.setItems(fullList);
            goodsAdapter.notifyDataSetChanged();
        }

        if(currentVo != null && (mode == 1 || mode == 0)){
            countDownView.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.GONE);
            int remainTime = 0;
            try {
                remainTime = Integer.parseInt(currentVo.getRemain_time());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Starting activities get a refresh with a 1-second buffer and a running timer;
            // completed ones just show zeros and schedule nothing.
            if(mode !=  0){
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask,remainTime*1000+1000);
                int remainHour = remainTime/3600;
                int remainMinute = (remainTime - remainHour*3600)/60;
                int remainSecond = (remainTime - remainHour*3600)%60;
                countDownView.setTime(remainHour,remainMinute,remainSecond);
                countDownView.start();
            }else {
                countDownView.setTime(0,0,0);
            }

        }else {
            countDownView.setVisibility(View.GONE);
            finishText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when every goods item of activity i has a store_num of 0, or when the activity
     * has no goods at all; it stops at the first non-zero stock. A store_num that isn't an integer
     * throws NumberFormatException out of this method.
     */
    public boolean isSoldOut(CrazyIndexVo crazyIndexVo, int i){
        int size = crazyIndexVo.getCrazyIndexVoList().get(i).getGoodsList().size();
        int j = 0;
        while (j<size){
            if(Integer.parseInt(crazyIndexVo.getCrazyIndexVoList().get(i).getGoodsList().get(j).getStore_num()) == 0){
                j++;
            }else {
                break;
            }
        }
        if(j == size){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.crazy_index_back_imageview:
                    finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending refresh so that the queued task doesn't run after the activity is
        // destroyed.
        if(handler != null){
            handler.removeCallbacks(refreshTask);
        }
    }

    private void initRecyclerView() {
        horizontalList = (RecyclerView) findViewById(R.id.crazy_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onTopItemClick(CrazyIndexVo crazyIndexVo, int position) {
        // Stops the timer before requesting the tapped activity's goods; a later reply sets the
        // countdown again.
        countDownView.stop();
        // A fresh CommonParam is built on each tap, replacing the one the refresh task may have
        // set; page keeps its initial value of 1 here.
        commonParam = new CommonParam();
        commonParam.setActive_id(crazyIndexVo.getId());
        selectedIndex = position;
        commonParam.setPage(String.valueOf(page));
        presenter.getCrazyGoodsList(commonParam);
        showLoading();
    }
    @Override
    public void onItemClick(int positon, IndexCrazyItemVo indexCrazyItemVo) {
        Intent intent = new Intent();
        intent.setClass(this,GoodsDetailActivity.class);
        intent.putExtra("good_id",indexCrazyItemVo.getGoods_id());
        // With positon 1 and a stock other than "0", only detail_flag 2 is sent; every other case
        // sends crazy_flag 1 and detail_flag 0.
        if(positon == 1){
            if(!indexCrazyItemVo.getStore_num().equals("0")){
                intent.putExtra("detail_flag",2);
            }else {
                intent.putExtra("crazy_flag",1);
                intent.putExtra("detail_flag",0);
            }
        }else {
            intent.putExtra("crazy_flag",1);
            intent.putExtra("detail_flag",0);
        }
        startActivity(intent);

    }
}
