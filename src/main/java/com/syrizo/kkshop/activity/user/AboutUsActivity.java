/*
 * Shows the installed version name and offers sharing, a store rating page, the service agreement
 * and an update check. Tapping check update opens a progress AppDialog and calls
 * ApiClient.getSkinList(0). The ApiClient was built with this activity's handler, and its reply
 * comes back through handleMessage2, which closes that dialog and then shows either a version
 * dialog or a toast. loadVersionInfo must fill versionName before onCreate writes the version
 * label. Each clickable view registers this activity as its listener, and onViewClick dispatches
 * on the view id.
 */
package com.syrizo.kkshop.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.model.user.SkinVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUpdater;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * @ClassName: AboutUsActivity
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseSwipeBackActivity {

    private TextView versionText;
    private TextView agreementView;
    private TextView gotoCommentView;
    private TextView checkUpdateView;
    private ImageView backButton;
    private TextView shareButton;
    AppUpdater activityHelper;
    private ApiClient updatePresenter;
    /**
     * Set only when a check starts; handleMessage2 dismisses it only if non-null, so a reply with
     * no check pending still passes through.
     */
    private AppDialog progressDialog;

    private AlertDialog dialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.person_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHelper = new AppUpdater(this);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        initViews();
        // The ApiClient gets the base class handler, so its replies reach handleMessage2 rather
        // than a callback here.
        updatePresenter = new ApiClient(this, handler);
        // Must run before the label is set below, since the label reads versionName; if the
        // package lookup throws, versionName keeps its previous value.
        loadVersionInfo();
        versionText.setText("Ver " + versionName);
    }

    /**
     * Stored from PackageInfo.versionCode, but the update check compares versionName only.
     */
    private double versionCode;
    private String versionName;

    /**
     * Looks up this app's own package through PackageManager; any exception is printed and leaves
     * both fields unchanged.
     */
    public void loadVersionInfo() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        if (progressDialog != null)
            progressDialog.dismiss();

        switch (msg.what) {
            case 100:
                Object obj = msg.obj;
                SkinVo skin = (SkinVo) obj;
                String is_forcibly_upgrade = skin.getHave_to_upgrade();
                String new_version_number = skin.getNew_version_number();
                String new_version_size = skin.getNew_version_size();
                String new_version_content = skin.getNew_version_content();
                String new_version_url = skin.getNew_version_url();
                // An update is offered only when is_need_update is exactly "1" and is_hotfix is
                // false; any other reply shows the already-latest toast. Example: is_need_update
                // "1" with hotfix false goes on to the version comparison.
                if (!TextUtils.isEmpty(skin.getIs_need_update()) && skin.getIs_need_update().equals("1") && !skin.is_hotfix()) {
                    // If either version string is empty, nothing is shown at all, not even the
                    // already-latest toast.
                    if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(new_version_number)) {
                        // The dialog opens only when AppUtils2.isGreater reports the server's
                        // new_version_number above the installed versionName; otherwise the
                        // already-latest toast is shown.
                        if (AppUtils2.isGreater(skin.getNew_version_number(), versionName)) {
                            // have_to_upgrade "1" opens mode 1, which can't be dismissed; any
                            // other value opens mode 0. Confirming either downloads the new version.
                            if (!TextUtils.isEmpty(is_forcibly_upgrade) && is_forcibly_upgrade.equals("1")) {
                                AppDialog.showVersionDialog(1, this, new_version_number, new_version_size, new_version_content, new AboutUsCallback(AboutUsActivity.this, new_version_url));
                            } else {
                                AppDialog.showVersionDialog(0, this, new_version_number, new_version_size, new_version_content, new AboutUsCallback(AboutUsActivity.this, new_version_url));
                            }
                        } else {
                            ToastUtil.show(this, "当前已是最新版本");
                        }
                    }
                } else {
                    ToastUtil.show(this, "当前已是最新版本");
                }
                break;
            // Codes 0 and 505 show the server_data_error and no_net_work strings; any other code
            // only gets the dismissal above.
            case 0:
                ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                break;
            case 505:
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                break;

            default:
                break;
        }
    }

    private void initViews() {
        agreementView = (TextView) findViewById(R.id.about_us_agreement);
        agreementView.setOnClickListener(this);

        versionText = (TextView) findViewById(R.id.about_us_version_code);
        backButton = (ImageView) findViewById(R.id.imgbcak);
        shareButton = (TextView) findViewById(R.id.share);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        gotoCommentView = (TextView) findViewById(R.id.about_us_goto_comment);
        gotoCommentView.setOnClickListener(this);

        checkUpdateView = (TextView) findViewById(R.id.about_us_check_update);
        checkUpdateView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.share:
                // The ShareInfoVo goes to ShareActivity as the extra "share", and the activity is
                // started for a result with request code 110.
                ShareInfoVo share = new ShareInfoVo();
                share.setTitle("优品商城");

                share.setShareContent("全球购\n找到好口碑");
                share.setShareUrl("http://www.shop.example/app/download");

                Intent shareintent = new Intent();
                shareintent.putExtra("share", share);
                shareintent.setClass(this, ShareActivity.class);
                startActivityForResult(shareintent, 110);
                break;
            case R.id.about_us_check_update:
                // Kept in progressDialog so that handleMessage2 can close it when ApiClient
                // answers the getSkinList request.
                progressDialog = new AppDialog(this, "正在检查...", null, "", "", 1);
                progressDialog.show();

                updatePresenter.getSkinList(0);

                break;
            case R.id.about_us_goto_comment:
                try {
                    // The store page is built from this app's own package name; the exception
                    // caught below covers a device where no app can open it.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                } catch (Exception e) {//防止手机上没装商店
                    e.printStackTrace();
                    ToastUtil.show(AboutUsActivity.this, "未检测到应用市场！");
                }
                break;
            case R.id.about_us_agreement:

                Intent intent = new Intent();
                intent.setClass(this, AdsActivity.class);
                //支持测试和正式环境 如果使用其他环境 需要修改此处地址
                if(AppConfig.baseUrl.contains("test.shop"))
                    intent.putExtra("ads_url", "http://test.shop.example/wxshop/reg/agreement?layout=0");
                else
                    intent.putExtra("ads_url", "http://m.shop.example/reg/agreement?layout=0");
                // AdsActivity receives the page address as ads_url and its heading as title.
                intent.putExtra("title", "优品商城服务协议");
                startActivity(intent);

                break;
            default:
                break;
        }
    }


}
