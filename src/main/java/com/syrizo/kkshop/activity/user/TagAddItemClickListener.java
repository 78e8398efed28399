/*
 * Handles taps on the user's own tag grid. The last cell is the add cell: tapping it switches the
 * grid into edit mode (mode 1) and shows editButton as "完成" tagged "2". In edit mode, tapping any
 * other cell moves that tag from myTags to the end of addTags and refreshes both adapters. Outside
 * edit mode, tag cells do nothing, and no save request is sent from here.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.TagVo;

class TagAddItemClickListener implements AdapterView.OnItemClickListener {

    final MyAttentionTagActivity activity;

    TagAddItemClickListener(MyAttentionTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell comes after the tags, so it sits at getCount() - 1; with a count of 4 it is
        // position 3.
        if (position == activity.myTagAdapter.getCount() - 1) {// 点击的是添加标签
            if (activity.myTagAdapter.getMode() < 1) {// 非编辑模式时点击进入编辑模式
                activity.myTagAdapter.setMode(1);// 设置进入编辑模式
                activity.myTagAdapter.notifyDataSetChanged();
                activity.editButton.setVisibility(View.VISIBLE);// 显示编辑按钮
                activity.editButton.setText("完成");
                activity.editButton.setTag("2");
            }
        } else {// 点击的是我的标签列表
            if (activity.myTagAdapter.getMode() > 0) {// 编辑状态时点击执行删除标签操作
                // Positions below the add cell index myTags directly. The tag is read before it is
                // removed so it can be added to addTags.
                TagVo tag = activity.myTags.get(position);
                activity.myTags.remove(position);
                activity.addTags.add(tag);
                activity.myTagAdapter.setTags(activity.myTags);
                activity.myTagAdapter.notifyDataSetChanged();
                activity.addTagAdapter.setTags(activity.addTags);
                activity.addTagAdapter.notifyDataSetChanged();
            }
        }
    }
}
