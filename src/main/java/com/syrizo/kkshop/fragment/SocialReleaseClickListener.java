/*
 * Starts a new social post from the release dialog: closes the dialog, deletes the storage path
 * from getKkguanPath, stores a fresh ReleaseModel of type 0 for the logged-in user, records a
 * release event and opens the picture chooser.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.ChoicePicActivity;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.SerializableStore;
import com.syrizo.kkshop.util.StorageManager;

import java.io.File;

class SocialReleaseClickListener extends ThrottledClickListener
{
    final SocialFragment owner;

    SocialReleaseClickListener(SocialFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        // releaseDialog must be set when this runs; the field is nulled after dismissal so the
        // fragment stops holding the closed dialog.
        owner.releaseDialog.dismiss();
        owner.releaseDialog = null;
        File file = new File(StorageManager.getInstance().getKkguanPath());
        StorageManager.getInstance().deleteFile(file);

        /** 保存发布待状态 */
        ReleaseModel releaseModel = new ReleaseModel();
        releaseModel.setType(0);
        UserLoginVo loginVo = KKshopApplication.getAppInstance().getUserLoginVo();
        // Saved only for a logged-in user with a non-empty id, under "temp.DAT" followed by that
        // id, so each user gets a separate entry; otherwise nothing is stored.
        if (loginVo != null && !TextUtils.isEmpty(loginVo.getId()))
        {
            SerializableStore.saveObject(KKshopApplication.getInstance(), "temp.DAT" + loginVo.getId(), releaseModel);
        }
        /** 统计发布事件 */
        AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "release");
        Intent intent1 = new Intent();
        intent1.setClass(owner.getActivity(), ChoicePicActivity.class);
        owner.startActivity(intent1);
    }
}
