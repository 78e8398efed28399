/*
 * Lists order notices in a pull-to-refresh list. onCreate starts a first-page request through
 * SocialRequests with the activity's handler, and each reply arrives in handleMessage2, keyed by
 * msg.what. A reply either replaces or appends rows, keeps pull-to-load enabled only while fewer
 * rows are shown than the server total, and posts the unread count over EventBus. Tapping a
 * logistics notice opens its tracking screen, the clear text asks the server to empty the list,
 * and a lazily inflated error view offers retry through onRetry.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.OrderMsgAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.Message.OrderMsgListVo;
import com.syrizo.kkshop.model.Message.UnreadChangeEvent;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 订单信息页
 */
public class OrderActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

    private ImageView backImageView;
    private TextView clearText;
    XRefreshView refreshView;
    private ListView listView;
    OrderMsgAdapter adapter;
    SocialRequests presenter;
    /**
     * Server-side notice count from the latest replacing reply; it is compared with the adapter
     * count to decide whether more pages exist.
     */
    private int total;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_custom_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SocialRequests(this, handler);
        initViews();
        // The null argument requests the first page; showLoading follows, and any reply reaching
        // handleMessage2 hides it again.
        presenter.loadOrderNotices(null);
        showLoading();
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("订单通知");
        backImageView = (ImageView) findViewById(R.id.imgbcak);
        clearText = (TextView) findViewById(R.id.clear_tv);

        refreshView = (XRefreshView) findViewById(R.id.refreshview);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        backImageView.setOnClickListener(this);
        clearText.setOnClickListener(this);

        adapter = new OrderMsgAdapter(this);
        listView.setAdapter(adapter);

        refreshView.setAutoLoadMore(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPullRefreshEnable(true);
        refreshView.setXRefreshViewListener(new OrderRefreshListener(this));
        refreshView.setOnAbsListViewScrollListener(new OrderScrollListener(this));
    }

    /**
     * Stays true until one list reply succeeds; errors before then replace the list with the error
     * view, and later ones only show a toast.
     */
    private boolean firstPage = true;
    @Override
    public void handleMessage2(android.os.Message msg) {
        super.handleMessage2(msg);
        // Both refresh view calls run for every reply before any branch, so list, clear and error
        // results all pass through them.
        refreshView.d();
        refreshView.c();
        hideErrorView();
        hideLoading();
        switch(msg.what){
            case 1001:
                firstPage = false;
                OrderMsgListVo orderMsgListVo = (OrderMsgListVo) msg.obj;
                List<OrderMsgListVo.OrderMsgVo> orderMsgVos = orderMsgListVo.getOrderMsgVoList();
                if (!loadMore) {
                    // The total is taken only on this replacing path; append replies keep
                    // comparing against the value stored here.
                    total = orderMsgListVo.getTotal();
                    //下拉刷新
                    if (orderMsgVos != null && orderMsgVos.size() > 0) {
                        adapter.setItems(orderMsgVos);
                        // Example: with total 25 and 20 rows shown, pull-to-load stays on; once
                        // the adapter holds 25 rows it is turned off.
                        if (adapter.getCount() >= total) {
                            refreshView.setPullLoadEnable(false);
                        } else {
                            refreshView.setPullLoadEnable(true);
                        }
                    } else {
                        // An empty first page leaves the adapter unchanged and only shows a toast.
                        ToastUtil.show(this, "暂无数据");
                    }
                } else {
                    //上拉加载
                    if (orderMsgVos != null && orderMsgVos.size() > 0) {
                        adapter.addItems(orderMsgVos);
                        if (adapter.getCount() >= total) {
                            refreshView.setPullLoadEnable(false);
                        } else {
                            refreshView.setPullLoadEnable(true);
                        }
                    }
                }
                // This is posted for every list reply, including empty ones, carrying the unread
                // count together with the tag "order".
                EventBus.getDefault().post(new UnreadChangeEvent(orderMsgListVo.getUnread(), "order"));
                break;
            case 1002:
                boolean result = (Boolean) msg.obj;
                if (result) {
                    ToastUtil.show(this, "清空成功");
                    // A successful clear posts the plain string refresh_message on the default bus
                    // and closes the screen; a failure keeps the screen open.
                    EventBus.getDefault().post("refresh_message");
                    finish();
                } else {
                    ToastUtil.show(this, "清空失败");
                }
                break;
            case 0:
                if (firstPage) {
                    showErrorView();
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                }
                break;
            // 505 is the no-network case; after the first page it is shown as a centered toast
            // instead of the error view.
            case 505:
                if (firstPage) {
                    showErrorView();
                } else {
                    Toast toast = Toast.makeText(this, getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Chooses between replacing rows (false) and appending them (true) in the 1001 branch.
     */
    boolean loadMore = false;
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OrderMsgListVo.OrderMsgVo orderMsgVo = adapter.getItem(i);
        // Only types 700 to 799 open GoodsLogisticActivity, passing the notice's identification as
        // order_no; any other type does nothing on tap.
        if (orderMsgVo.getType() > 699 && orderMsgVo.getType() < 800) {
            Intent intent = new Intent();
            intent.putExtra("order_no", orderMsgVo.getIdentification());
            intent.setClass(this, GoodsLogisticActivity.class);
            startActivity(intent);
        } else if (orderMsgVo.getType() > 599 && orderMsgVo.getType() < 700) {
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.imgbcak:
                finish();
                break;
            case R.id.clear_tv:
                // The server's answer comes back as msg.what 1002, carrying a Boolean result.
                presenter.clearNotices("order");
                break;
        }
    }

    @Override
    public void showErrorView() {
        // The error layout is inflated from its stub only on the first call and gets its click
        // listener then; later calls just make it visible again. In both cases the list is hidden.
        if (errorLayout == null && errorStub != null) {
            errorStub.inflate();
            errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
            errorLayout.setOnClickListener(new OrderClickListener(this));
        } else if(errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        refreshView.setVisibility(View.GONE);
    }

    @Override
    protected void hideErrorView() {
        // Before the error view has ever been inflated this does nothing, so the list keeps its
        // current visibility.
        if (errorLayout !=null) {
            errorLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRetry() {
        // Retries from the first page, the same request as the initial load.
        presenter.loadOrderNotices(null);
    }

    /**
     * Launcher that needs only a Context to open this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }
}
