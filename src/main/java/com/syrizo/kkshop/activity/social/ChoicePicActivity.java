/*
 * Lets the user pick a photo from the device albums or take one with the camera. initViews loads
 * the albums through AlbumLoader, shows the first album's photos in the grid, and builds a
 * dropdown dialog at the top of the window that lists every album; tapping the title opens it. The
 * camera path writes to AppConfig.tempDataPath and, on success, hands that path to ClipActivity
 * along with the "index" and "action" extras this screen received. The activity closes itself when
 * a Segment event or the string event "relseas_save" is posted.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtevo.AlbumLoader;
import com.obtevo.model.AlbumItem;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter4.PhotoGalleryAdapter;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DiskCacheUtils;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoicePicActivity extends BaseSwipeBackActivity {
    private GridView albumGrid;
    Dialog albumDialog;
    TextView titleView5;
    /**
     * Handed to AlbumLoader.load and afterwards read as the ordered keys into albums; the grid,
     * the title and the dialog all index albums through it.
     */
    List<String> albumNames = new ArrayList<String>();
    Map<String, AlbumItem> albums;
    PhotoGalleryAdapter albumAdapter;
    View titleLine;
    /**
     * Stays 0 when the platform's status_bar_height dimension is not found.
     */
    int statusBarHeight;
    private TextView editButton;
    private File photoFile;
    private Uri photoUri;
    private String folderName = "pic";


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choice_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // A cache folder is made at startup; openCamera later points photoFile at the temp path
        // instead.
        photoFile = DiskCacheUtils.getDiskCacheDir(
                ChoicePicActivity.this, folderName + File.separator);
        photoFile.mkdirs();
    }

    private void initViews() {
        albumGrid = (GridView) findViewById(R.id.albums);
        titleLine=findViewById(R.id.v_title_line);
        editButton=(TextView)findViewById(R.id.tv_titleedit);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText("拍照");
        editButton.setOnClickListener(new PickImageClickListener(this));

        albumAdapter = new PhotoGalleryAdapter(this);
        albumGrid.setAdapter(albumAdapter);
        albums = AlbumLoader.load(this, albumNames, 0L);
        // With no albums the grid is cleared and the title gets no click handler, so the dialog
        // cannot be opened.
        if (albums == null || albums.size() == 0 || albumNames == null || albumNames.size() == 0) {
            setTitle("相册");
            albumAdapter.clearPhotos();
        } else {
            // The first album in albumNames is shown by default.
            albumAdapter.setPhotos(albums.get(albumNames.get(0)).getPhotos());
            albumAdapter.notifyDataSetChanged();
            setTitle(albums.get(albumNames.get(0)).getName());
            titleView5 = (TextView) findViewById(R.id.tv_title);
            titleView5.setOnClickListener(this);
            titleView5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
            titleView5.setCompoundDrawablePadding(AppUtils2.dpToPx(this, 10.0F));
        }
        albumDialog = new Dialog(this, R.style.CustomProgressDialog2);
        albumDialog.setContentView(R.layout.choice_pic_dialog);
        albumDialog.setCanceledOnTouchOutside(true);
        ((ListView) albumDialog.findViewById(R.id.lv)).setAdapter(new AlbumListAdapter());
        ((ListView) albumDialog.findViewById(R.id.lv)).setOnItemClickListener(new AlbumItemClickListener(this));
        albumDialog.findViewById(R.id.view).setOnClickListener(new DismissDialogClickListener(this));
        albumDialog.findViewById(R.id.view1).setOnClickListener(new CancelDialogClickListener(this));
        albumDialog.setOnDismissListener(new DropdownDismissListener(this));
        albumDialog.setOnShowListener(new DropdownShowListener(this));
        // The dialog spans the full width with its content sized to fit; lp and window go to the
        // runnable posted on titleLine, which runs after that view is laid out.
        Window window = albumDialog.getWindow();
        window.getAttributes().gravity = Gravity.TOP;
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The status bar height is looked up by name among the platform's own resources.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        titleLine.post(new PopupPositionRunnable(this, lp,window));

        albumGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }


    @Override
    public void onViewClick(final View btn) {
        switch (btn.getId()) {
            case R.id.tv_title:
                albumDialog.show();
                break;
        }
    }

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private final int cameraRequestCode = 2;

    protected void openCamera() {
        if (!hasCamera()) {
            ToastUtil.show(getApplicationContext(), "没有找到可用相机");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 照片保存到固定的临时文件，每次拍照都会覆盖
            photoFile = new File(AppConfig.tempDataPath);
            // An old capture is deleted first; when there is none, its parent directory is created
            // so the camera app can write there.
            if (photoFile.exists()) {
                photoFile.delete();
            } else {
                photoFile.getParentFile().mkdirs();
            }
            photoUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The grants let the camera app read and write the file behind photoUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("return-data", true);

            startActivityForResult(intent, cameraRequestCode);
        }
    }

    /**
     * True when at least one activity handles ACTION_IMAGE_CAPTURE as a default intent; openCamera
     * checks this before starting the capture intent.
     */
    public boolean hasCamera() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // Every capture reuses the same path, so the image loader's memory and disk entries
            // for it are dropped; otherwise the previous photo could be shown again.
            ImageLoader.getInstance().getMemoryCache().remove(AppConfig.tempDataPath);
            ImageLoader.getInstance().getDiskCache().remove(AppConfig.tempDataPath);
            Intent intent = new Intent();
            intent.removeExtra("img");
            intent.setClass(ChoicePicActivity.this, ClipActivity.class);
            intent.putExtra("img", AppConfig.tempDataPath);
            // index falls back to -1 when the caller gave none, and action is forwarded only when
            // it is non-empty.
            intent.putExtra("index", getIntent().getIntExtra("index", -1));
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("action"))) {
                intent.putExtra("action", getIntent().getStringExtra("action"));
            }
            startActivity(intent);
        }
    }

    /**
     * Lists every album with its name, photo count and cover; getItem and getItemId carry no data,
     * so only the position identifies an album.
     */
    class AlbumListAdapter extends BaseAdapter {
        class AlbumItemViewHolder {
            ImageView imageView;
            TextView nameView;
        }

        @Override
        public int getCount() {
            return albumNames.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            AlbumItemViewHolder holder;
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.pic_item, null);
                holder = new AlbumItemViewHolder();
                holder.imageView = (ImageView) v.findViewById(R.id.iv);
                holder.nameView = (TextView) v.findViewById(R.id.tv);
                v.setTag(holder);
            } else {
                holder = (AlbumItemViewHolder) v.getTag();
            }
            // Example: an album named Camera with 12 photos is shown as "Camera(12)".
            holder.nameView.setText(albums.get(albumNames.get(position)).getName() + "(" + albums.get(albumNames.get(position)).getPhotos().size() + ")");
            AppUtils2.displayImage2("file://" + albums.get(albumNames.get(position)).getPhotos().get(0).getPath(), holder.imageView);
            return v;
        }
    }

    @Subscribe
    public void onEventMainThread(Segment segment) {
        // Any posted Segment closes this screen.
        finish();
    }

    @Override
    @Subscribe
    public void onEventMainThread(String action) {
        // Any other string event is ignored.
        if (action.equals("relseas_save")) {
            finish();
        }
    }

}
