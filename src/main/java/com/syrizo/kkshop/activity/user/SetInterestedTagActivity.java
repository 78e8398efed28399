/*
 * Loads the hot tags with SocialRequests.getHotTags and shows them in a grid through
 * InterestedTagAdapter. Saving is done by InterestedTagSaveClickListener on the next button.
 * Replies arrive in handleMessage2: what 125 carries the tag list, 148 closes the screen, and 505,
 * 149 and 106 show toasts.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.InterestedTagAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.List;

/**
 * Description:编辑个人信息-设置标签
 */
public class SetInterestedTagActivity extends BaseSwipeBackActivity {

    private GridView gridView;

    InterestedTagAdapter tagAdapter;

    SocialRequests tagRequester;

    /**
     * The same list instance is kept here and handed to the adapter.
     */
    private List<TagVo> tags;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_interestedtag_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView = (GridView) findViewById(R.id.gridview);
        tagAdapter = new InterestedTagAdapter(this);
        gridView.setAdapter(tagAdapter);
        tagRequester = new SocialRequests(this, handler);

        tagRequester.getHotTags();
        // The next button has its own listener, which is why onViewClick has nothing to handle.
        findViewById(R.id.btn_next).setOnClickListener(new InterestedTagSaveClickListener(this));
        showLoading();
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        // The loading overlay shown in onCreate is hidden on every reply, whatever its code.
        hideLoading();
        switch (msg.what) {
            case 505:
                ToastUtil.show(this,getString(R.string.no_net_work));
            break;
            case 149:
                ToastUtil.show(this,getString(R.string.server_data_error));
            break;
            case 148:
                finish();
            break;
            case 125:
                // Each tag reply replaces the adapter's tags and redraws the grid.
                tags = (List<TagVo>) msg.obj;
                tagAdapter.setTags(tags);
                tagAdapter.notifyDataSetChanged();
            break;

            case 106:
                ToastUtil.show(this,"获取失败");
            break;
        }
    }

    @Override
    public void onViewClick(View v) {

    }
}
