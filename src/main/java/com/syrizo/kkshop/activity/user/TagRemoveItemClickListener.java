/*
 * Moves a tapped tag from addTags to the end of myTags, refreshes both adapters and clears
 * pendingFinish. When the own-tag grid is not in edit mode (mode 0), it saves the new myTags
 * through tagPresenter.modifyTags. In edit mode no save is sent here.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.TagVo;

class TagRemoveItemClickListener implements AdapterView.OnItemClickListener {

    final MyAttentionTagActivity activity;

    TagRemoveItemClickListener(MyAttentionTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes addTags directly, because this grid has no add cell to offset.
        TagVo tag = activity.addTags.get(position);
        activity.addTags.remove(position);
        activity.myTags.add(tag);
        activity.myTagAdapter.setTags(activity.myTags);
        activity.myTagAdapter.notifyDataSetChanged();
        activity.addTagAdapter.setTags(activity.addTags);
        activity.addTagAdapter.notifyDataSetChanged();
        activity.pendingFinish = false;

        if (activity.myTagAdapter.getMode() == 0) {
            activity.tagPresenter.modifyTags(activity.myTags);
        }
    }
}
