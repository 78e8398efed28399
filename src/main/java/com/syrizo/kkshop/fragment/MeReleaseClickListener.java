/*
 * Discards a saved draft and starts a new post. It closes the draft dialog, deletes the stored
 * draft directory, saves an empty type-0 ReleaseModel for the logged-in user, records a "release"
 * event and opens ChoicePicActivity.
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

/**
 * 我的界面，草稿弹框中放弃草稿并重新发布的点击监听
 */
class MeReleaseClickListener extends ThrottledClickListener {

	final MeFragmentV2 fragment;
	
	MeReleaseClickListener(final MeFragmentV2 v) {
		super();
		fragment = v;
	}
	
	@Override
	public void onClicked(View v) {
		fragment.draftDialog.dismiss();
		// Clearing the field after dismissing means the fragment no longer holds the closed
		// dialog.
		fragment.draftDialog = null;

		// 有暂存要删除
		File dir = new File(StorageManager.getInstance().getKkguanPath());
		// The old draft files are deleted whether or not a user is logged in.
		StorageManager.getInstance().deleteFile(dir);

		ReleaseModel model = new ReleaseModel();
		model.setType(0);

		UserLoginVo user = KKshopApplication.getAppInstance().getUserLoginVo();
		// The draft is saved under "temp.DAT" plus the user id, so nothing is saved when there is
		// no user or the id is empty.
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			SerializableStore.saveObject(KKshopApplication.getInstance(), "temp.DAT" + user.getId(), model); // 保存暂存数据
		}

		// 统计事件：我的发布
		AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "release");

		// The picture chooser opens even when no empty draft was saved.
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ChoicePicActivity.class);
		fragment.startActivity(intent);
	}

}
