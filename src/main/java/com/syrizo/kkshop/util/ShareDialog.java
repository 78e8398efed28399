/*
 * A bottom-anchored share dialog that shows as soon as it is constructed. Six platform buttons go
 * through onClicked, which passes the share info and a platform code to ShareHelper, while the
 * cancel button uses ShareCancelListener. When the dialog closes, ShareDismissListener reads
 * shareDone to decide whether to finish the host activity, so each path must set that flag before
 * it closes the dialog.
 */
package com.syrizo.kkshop.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.umeng.socialize.UMShareListener;

public class ShareDialog extends ThrottledClickListener {
    private ShareInfoVo shareInfo;
    private ShareHelper shareHelper;
    /**
     * Package-visible so ShareCancelListener can cancel it.
     */
    AlertDialog dialog;
    private Activity activity;
    /**
     * True once a share path has run; it stays false when the dialog is cancelled, touched outside
     * or closed by copying the link, and then ShareDismissListener finishes the activity.
     */
    boolean shareDone;
    private int shareType;

    public ShareDialog(Activity activity, ShareInfoVo shareInfo, UMShareListener callback) {
        this.activity = activity;
        shareHelper = new ShareHelper(activity);
        // When callback is null, ShareHelper falls back to its toast callback.
        shareHelper.setCallback2(callback);
        this.shareInfo = shareInfo;
        dialog = new AlertDialog.Builder(activity).create();
        // Touching outside cancels the dialog, which also dismisses it, and with shareDone still
        // false the activity finishes.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ShareDismissListener(this, activity));
        setupViews();
    }


    private void setupViews() {
        // The dialog is shown first because AlertDialog installs its own content the first time it
        // is shown; setting the view afterwards keeps that from replacing it.
        dialog.show();
        shareDone = false;
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_goods_share, null);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        ((ImageButton) view.findViewById(R.id.wx_hy)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.wx_pyq)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.qq_hy)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.qq_kj)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.sina)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.copy)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.share_clear)).setOnClickListener(new ShareCancelListener(this));
    }


    @Override
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.wx_hy:
                // ShareHelper.share reads these codes as 0 QQ, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 SINA
                // and 4 QZONE.
                shareType =1;
                shareHelper.setShareInfo(shareInfo,shareType);
                shareHelper.share();
                // Set before dismiss so the dismiss listener leaves the activity open.
                shareDone = true;
                dialog.dismiss();
                break;
            case R.id.wx_pyq:
                shareType =2;
                shareHelper.setShareInfo(shareInfo,shareType);
                shareHelper.share();
                shareDone = true;
                dialog.dismiss();
                break;
            case R.id.qq_hy:
                // The package check guards only the share call; shareDone is set and the dialog
                // closes even when QQ is missing, so the activity stays open.
                boolean qqInstalled = AppUtils2.isPackageInstalled(activity, "com.tencent.mobileqq")
                        || AppUtils2.isPackageInstalled(activity, "com.tencent.mqq");
                if (qqInstalled) {
                    shareType =0;
                    shareHelper.setShareInfo(shareInfo,shareType);
                    shareHelper.share();
                } else {
                    ToastUtil.showToast(activity, "未安装QQ客户端");
                }
                shareDone = true;
                dialog.dismiss();
                break;
            case R.id.qq_kj:
                // Qzone also accepts the Qzone app besides either QQ package.
                boolean qzoneInstalled = AppUtils2.isPackageInstalled(activity, "com.tencent.mobileqq")
                        || AppUtils2.isPackageInstalled(activity, "com.tencent.mqq")
                        || AppUtils2.isPackageInstalled(activity, "com.qzone");
                if (qzoneInstalled) {
                    shareType =4;
                    shareHelper.setShareInfo(shareInfo,shareType);
                    shareHelper.share();
                } else {
                    ToastUtil.showToast(activity, "未安装QQ客户端");
                }
                shareDone = true;
                dialog.dismiss();
                break;
            case R.id.sina:
                shareType =3;
                shareHelper.setShareInfo(shareInfo,shareType);
                shareHelper.share();
                shareDone = true;
                dialog.dismiss();
                break;
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copying does not set shareDone, so the activity finishes once the dialog closes.
                cmb.setText(shareInfo.getShareUrl().toString());
                ToastUtil.showToast(activity,"已复制到剪切板");
                dialog.dismiss();
                break;
        }
    }
}
