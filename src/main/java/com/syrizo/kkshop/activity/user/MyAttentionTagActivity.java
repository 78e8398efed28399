/*
 * Lets the user review and edit the tags they follow, using one grid for the current tags and
 * another for tags that can be added. The getMyTags reply (105) fills the first grid, and a 125
 * reply fills the second. The confirm button toggles between view and edit mode using its view
 * tag. Leaving edit mode sends myTags through modifyTags and sets pendingFinish. A successful save
 * (148) reports the tag count as the activity result and, because pendingFinish was set, closes
 * the screen.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.AttentionTagAdapter;
import com.syrizo.kkshop.adapter5.TagAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * 个人中心关注标签类
 */
public class MyAttentionTagActivity extends BaseSwipeBackActivity  {
    // 布局资源
    private ImageView backButton15;
    private GridView myTagGrid;
    private GridView addTagGrid;
    AttentionTagAdapter myTagAdapter;
    TagAdapter addTagAdapter;
    private ApiClient presenter;
    Intent resultIntent;
    List<TagVo> myTags;
    List<TagVo> addTags;
    TextView editButton;
    /**
     * Set when a save starts, so a successful 148 reply also finishes the activity.
     */
    boolean pendingFinish;
    SocialRequests tagPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.person_attention_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        presenter = new ApiClient(this, handler);
        presenter.getMyTags();
        tagPresenter = new SocialRequests(this, handler);
        showLoading();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        presenter.getMyTags();
        showLoading();
    }

    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 105:
                hideErrorView();
                // The received list becomes myTags, the same list modifyTags later sends and whose
                // size is reported as the result.
                myTags = (List<TagVo>) msg.obj;
                myTagAdapter.setTags(myTags);
                myTagAdapter.notifyDataSetChanged();
                break;
            case 106:
                showErrorView();
                break;
            case 125:
                addTags = (List<TagVo>) msg.obj;
                addTagAdapter.setTags(addTags);
                addTagAdapter.notifyDataSetChanged();
                break;
            case 148:
                if (resultIntent == null) {
                    resultIntent = new Intent();
                }
                // The result carries only the number of tags, taken from myTags at the time of the
                // reply.
                resultIntent.putExtra("tags", myTags.size());
                setResult(RESULT_OK, resultIntent);
                editButton.setText("编辑");
                if (pendingFinish) {
                    finish();
                }
                break;
            case 149:
                // A reply without a message falls back to the generic server error text.
                String rslt = msg.obj != null ? msg.obj.toString() : getString(R.string.server_data_error);
                ToastUtil.show(this, rslt);
                break;
        }
    }

    protected void initViews() {
        backButton15 = (ImageView) findViewById(R.id.imgbcak);
        myTagGrid = (GridView) findViewById(R.id.my_attention_tag);
        addTagGrid = (GridView) findViewById(R.id.add_attention_tag);
        editButton = (TextView) findViewById(R.id.tv_confirm);
        editButton.setText("编辑");
        editButton.setOnClickListener(this);
        myTagAdapter = new AttentionTagAdapter(this);
        addTagAdapter = new TagAdapter(this);
        addTagGrid.setAdapter(addTagAdapter);
        myTagGrid.setAdapter(myTagAdapter);
        myTagGrid.setOnItemClickListener(new TagAddItemClickListener(this));
        addTagGrid.setOnItemClickListener(new TagRemoveItemClickListener(this));
        backButton15.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Tag "2" means edit mode is on, so this click saves. Any other tag value switches
                // into edit mode, with mode 1 on the adapter.
                if ("2".equals(v.getTag().toString())) {
                    tagPresenter.modifyTags(myTags);
                    // Mode 0 returns the grid to plain display right away, before the save reply
                    // arrives.
                    myTagAdapter.setMode(0);
                    myTagAdapter.notifyDataSetChanged();
                    showLoading();
                    editButton.setTag("1");
                    pendingFinish = true;
                    editButton.setText("编辑");
                } else {
                    editButton.setText("完成");
                    editButton.setTag("2");
                    myTagAdapter.setMode(1);
                    myTagAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.imgbcak:
                // Back goes through onBackPressed instead of calling finish directly.
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
