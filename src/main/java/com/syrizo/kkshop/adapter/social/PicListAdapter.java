package com.syrizo.kkshop.adapter.social;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures added to a post being written, each shown as a square image (the uploaded one, else the
 * local file). Cover changes and removals reach the screen as PicVo events from the picture
 * browser, and the screen applies them here.
 */
public class PicListAdapter extends BaseAdapter {

    /**
     * Implemented by the screen that owns the pictures; it offers camera or gallery for a new one.
     */
    public interface PicActionListener {
        void showPicChooser();
    }

    private Context context;
    private List<PicVo> pics = new ArrayList<PicVo>();

    public PicListAdapter(Context context, PicActionListener listener) {
        this.context = context;
    }

    /**
     * Copies the pictures, so the caller's list and this one are changed separately.
     */
    public void setPics(List<PicVo> pics) {
        this.pics.clear();
        this.pics.addAll(pics);
    }

    public void addPic(PicVo pic) {
        pics.add(pic);
    }

    public void removePic(int index) {
        pics.remove(index);
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        PicVo pic = pics.get(position);
        AppUtils2.displayImage2(pic.getFile() != null ? "file://" + pic.getFile().getAbsolutePath() : pic.getImage(),
                image);
        return image;
    }
}
