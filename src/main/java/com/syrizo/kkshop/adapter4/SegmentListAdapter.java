/*
 * Lists editable segments, each row showing an image and a description with replace, delete and
 * retry controls. The host loads segments with setSegments, addSegment or replaceSegment, then
 * gets each tap as a position through its SegmentActionListener: getView attaches
 * ImageClickListener, ReplaceClickListener, DeleteClickListener, TextClickListener and
 * RetryClickListener, which call the package-private listener field. SegmentHolder exposes the
 * progress bar, retry text, edit image and head image to code holding a row's holder.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class SegmentListAdapter extends BaseAdapter {
    public void setListener(SegmentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback receives only the row position; getItem(position) returns the Segment.
     */
    public interface SegmentActionListener {
        void onImageClick(int position);
        void onRetryClick(int position);
        void onDeleteClick(int position);
        void onTextClick(int position);
        void onReplaceClick(int position);
    }
    SegmentActionListener listener;
    private List<Segment> segments;
    private Context context;

    public SegmentListAdapter(Context context) {
        this.context = context;
        segments = new ArrayList<Segment>();
    }
    /**
     * Clears and refills the adapter's own list from the argument; no change notification is sent.
     */
    public void setSegments(List<Segment> segments) {
        this.segments.clear();
        this.segments.addAll(segments);
    }
    /**
     * A position below size swaps the segment in place and a position equal to size appends.
     * Example: with 3 segments, position 1 replaces the second one and position 3 adds a fourth; a
     * larger position makes ArrayList.add throw IndexOutOfBoundsException.
     */
    public void replaceSegment(int position, Segment segment) {
        if (this.segments != null) {
            if (position < this.segments.size()) {
                this.segments.remove(position);
            }
            this.segments.add(position, segment);
        }
    }
    /**
     * Appends without notifying the list view.
     */
    public void addSegment(Segment segment) {
        this.segments.add(segment);
    }
    public int getCount() {
        return this.segments.size();
    }

    public Object getItem(int i) {
        return this.segments.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        SegmentHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_edit_ac_adapter, null);
            holder = new SegmentHolder();
            holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
            holder.replaceText = (TextView) view.findViewById(R.id.tv_replace);
            holder.deleteText = (TextView) view.findViewById(R.id.tv_del);
            holder.text = (TextView) view.findViewById(R.id.tv);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.rectangleProgressBar);
            holder.editImage = (ImageView) view.findViewById(R.id.iv_edit);
            holder.retryText = (TextView) view.findViewById(R.id.tv_retry);
            view.setTag(holder);
        }else {
            holder = (SegmentHolder) view.getTag();
        }

        Segment segment = segments.get(i);
        if (segment.getResource() != null && segment.getResource().getFile() != null) {
            AppUtils2.displayImage2("file://" +  segment.getResource().getFile().getPath(), holder.headImage);
        }else if (segment.getResource() != null) {
            AppUtils2.displayImage2(segment.getResource().getImage(), holder.headImage);
        }else {
            // Clearing matters because a recycled row would otherwise keep the previous segment's
            // picture.
            holder.headImage.setImageDrawable(null);
        }
        holder.text.setText(segment.getDescription());
        // All five listeners are rebuilt per bind so they carry this row's position i rather than
        // that of the view's earlier row.
        holder.headImage.setOnClickListener(new ImageClickListener(this, i));
        holder.replaceText.setOnClickListener(new ReplaceClickListener(this, i));
        holder.deleteText.setOnClickListener(new DeleteClickListener(this, i));
        holder.text.setOnClickListener(new TextClickListener(this, i));
        holder.retryText.setOnClickListener(new RetryClickListener(this, i));
        return view;
    }

    public static class SegmentHolder {
        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getRetryText() {
            return retryText;
        }

        public ImageView getEditImage() {
            return editImage;
        }

        public ImageView getHeadImage() {
            return headImage;
        }

        private ProgressBar progressBar;
        private TextView retryText;
        private ImageView headImage;
        private TextView replaceText;
        private TextView deleteText;
        private TextView text;
        private ImageView editImage;
    }
}
