/*
 * Reloads the goods of the activity held in currentVo once its countdown is due: it stops the
 * countdown and requests page 1 for that activity id through the activity's presenter. It does
 * nothing while currentVo is null.
 */
package com.syrizo.kkshop.activity.crzay;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.param.CommonParam;

class CrazyIndexRefreshTask implements Runnable {
    final CrazyIndexActivity activity;

    CrazyIndexRefreshTask(CrazyIndexActivity activity) {
        this.activity = activity;
        // Keeps a reference to the Nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        if(activity.currentVo != null){
            activity.countDownView.stop();
            activity.commonParam = new CommonParam();
            activity.commonParam.setActive_id(activity.currentVo.getId());
            activity.commonParam.setPage("1");
            activity.presenter.getCrazyGoodsList(activity.commonParam);
        }
    }
}
