/*
 * Opens a picture in the TuSdk filter editor, hosted in a FilterFragment subclass. loadSegment
 * picks the source image: a remote image of the passed Segment is first downloaded, saved to a
 * file and decoded; otherwise the Segment's local file or the temp data path is decoded. Each path
 * ends in showFilterFragment, which configures the filter option, hands the bitmap, index and
 * segment to the fragment and adds it to the root view. Edited results go to the fragment's
 * saveBitmap, and back discards the user's saved draft.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obtevo.ImageEditorHelper;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.fragment.FilterFragment;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.FileUtil;
import com.syrizo.kkshop.util.SerializableStore;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Arrays;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;

public class PhotoProcessActivityV2 extends BaseSwipeBackActivity implements TuEditFilterFragment.TuEditFilterFragmentDelegate{
    int state = 0;
    private File imageFile;
    Segment segment;
    /**
     * True only when the caller passed a Segment in the "segment" extra.
     */
    private boolean hasSegment;
    private int index;
    private ActivityResultListener activityResultListener;
    private FilterFragment filterFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_process_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Swipe-back is turned off for this screen so swiping over the filter editor does not
        // close the activity.
        getSwipeBackLayout().setEnableGesture(false);
        ImageEditorHelper.init();
        showLoading();
        loadSegment();
    }

    @Override
    public void onViewClick(View view) {

    }

    private void loadSegment(){
        index=getIntent().getIntExtra("index",-1);
        if (getIntent().getSerializableExtra("segment") != null) {
            segment = (Segment) getIntent().getSerializableExtra("segment");
            hasSegment = true;
        } else {
            segment = new Segment();
            hasSegment = false;
        }
        // Only a passed segment whose resource has no local file takes the download path.
        if (hasSegment && segment.getResource() != null && segment.getResource().getFile() == null){
            // A throwaway ImageView is the target for the image loader; FileUtil.saveImage then
            // writes its picture to a file that is decoded next.
            final ImageView iv=new ImageView(this);
            // 先下载网络图片,保存到本地后再解码
            AppUtils2.displayImageWithListener(segment.getResource().getImage(),iv,new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    imageFile = FileUtil.saveImage(iv);
                    FileUtil.decodeFile(PhotoProcessActivityV2.this, Uri.fromFile(imageFile), new FileUtil.ImageDecodeListener() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            showFilterFragment(bitmap);
                        }
                    });
                }
            });


        } else {
            // Without a segment file, the fixed temp data path is decoded instead.
            if(segment.getResource() != null && segment.getResource().getFile() != null){
                imageFile = segment.getResource().getFile();
            }else{
                imageFile = new File(AppConfig.tempDataPath);
            }
            FileUtil.decodeFile(this, Uri.fromFile(imageFile), new FileUtil.ImageDecodeListener() {
                @Override
                public void onComplete(Bitmap bitmap) {
                    showFilterFragment(bitmap);
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();
    }

    /**
     * Runs from decode callbacks, so the fragment is added only after a bitmap exists.
     */
    private void showFilterFragment(Bitmap bm){
        TuEditFilterOption mPhotoEditFilterOption = new TuEditFilterOption();
        mPhotoEditFilterOption.setFilterGroup(Arrays.asList(new String[]{"SkinNature", "SkinPink", "SkinJelly", "SkinNoir", "SkinRuddy",
                "SkinSugar", "SkinPowder",
                "Lomo", "Clear", "Morning", "Newborn", "Artistic", "Cheerful", "Lightup", "Relaxed", "Rough", "Instant"}));
        mPhotoEditFilterOption.setAutoRemoveTemp(true);
        mPhotoEditFilterOption.setEnableFilterConfig(false);
        // 是否显示滤镜字幕
        mPhotoEditFilterOption.setDisplayFiltersSubtitles(false);
        // 关闭在线滤镜
        mPhotoEditFilterOption.setEnableOnlineFilter(false);
        // 关闭最近使用历史
        mPhotoEditFilterOption.setEnableFiltersHistory(false);
        // 开启滤镜缩略图显示
        mPhotoEditFilterOption.setRenderFilterThumb(true);
        // Setting the component class makes fragment() build a FilterFragment, which is why the
        // cast below holds.
        mPhotoEditFilterOption.setComponentClazz(FilterFragment.class);

        mPhotoEditFilterOption.setRootViewLayoutId(R.layout.filter_fragment);
        mPhotoEditFilterOption.setFilterTableCellLayoutId(R.layout.filter_item_view);
        // 是否显示预览按钮
        mPhotoEditFilterOption.setShowResultPreview(false);
        filterFragment = (FilterFragment) mPhotoEditFilterOption.fragment();
        filterFragment.setImage(bm);
        filterFragment.setData(index,segment,bm);
        filterFragment.setDelegate(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root, filterFragment);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws if the
        // decode finishes after the activity saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTuEditFilterFragmentEdited(TuEditFilterFragment tuEditFilterFragment, TuSdkResult tuSdkResult) {
        // The progress hub is dismissed before the fragment saves the filtered image.
        tuEditFilterFragment.hubDismissRightNow();
        filterFragment.saveBitmap(tuSdkResult.image);
    }

    @Override
    public boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment tuEditFilterFragment, TuSdkResult tuSdkResult) {
        return false;
    }

    @Override
    public void onComponentError(TuFragment tuFragment, TuSdkResult tuSdkResult, Error error) {

    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a listener is set.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if(filterFragment != null){
            // The fragment's timer is stopped before leaving so it does not keep running after the
            // screen closes.
            filterFragment.cancelTimer();
        }
        // An empty type-0 model overwrites the draft stored under "temp.DAT" plus the user id, the
        // same key PicDescribeActivity saves drafts to; with no signed-in user id nothing is
        // written.
        ReleaseModel model=new ReleaseModel();
        model.setType(0);
        UserLoginVo vo= KKshopApplication.getAppInstance().getUserLoginVo();
        if (vo != null && !TextUtils.isEmpty(vo.getId())) {
            SerializableStore.saveObject(this, "temp.DAT" + vo.getId(), model);
        }
        // finish is called directly, without the superclass back handling.
        finish();
    }
}
