/*
 * Moves the region picker down one level. The tapped area becomes shipDist, its name is added to
 * addressBuilder and shown in titleView, and child regions are requested with a new CommonParam
 * carrying its id. Taps are ignored when areas is null or empty, or when position is past its end.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.user.AreaVo;

class SelectAreaItemClickListener implements AdapterView.OnItemClickListener {

    final SelectAreaActivity activity;

    SelectAreaItemClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.areas != null && activity.areas.size() > 0) {// 当前有集合
            if (position < activity.areas.size()) {
                AreaVo areaVo = activity.areas.get(position);
                activity.shipDist = areaVo.getId();
                // contains is a substring test on the whole address text, so a name already
                // present anywhere, even inside a longer name, is not added again.
                if (!activity.addressBuilder.toString().contains(areaVo.getName())) {// 如果地址中已经包含，则不添加
                    // Each name is followed by a space, so two picks build text such as "A省 B市 ".
                    activity.addressBuilder.append(areaVo.getName() + " ");
                }
                activity.titleView.setVisibility(View.VISIBLE);
                activity.titleView.setText(activity.addressBuilder.toString());
                activity.param = new CommonParam();
                activity.param.setId(areaVo.getId());
                activity.requester.getRegions(activity.param);// 获取下级菜单的地区
                activity.showLoading();
            }
        }
    }
}
