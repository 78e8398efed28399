/*
 * Base list adapter that keeps its items in its own list and leaves inflation and view reuse to
 * getView. Subclasses give a layout id and fill rows in bindView, finding child views through a
 * per-row SparseViewHolder. Every method that changes the list calls notifyDataSetChanged.
 */
package com.syrizo.kkshop.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class HolderBaseAdapter<T> extends BaseAdapter {
    public Context context;

    protected List<T> items;

    public HolderBaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
    }

    /**
     * Returns the live list; changing it directly skips notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public T getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list do
     * not affect the adapter.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int i) {
        this.items.remove(i);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public abstract int getLayoutResId();

    public abstract View bindView(int position, View convertView, SparseViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching it gives the row the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
            viewHolder = new SparseViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SparseViewHolder) convertView.getTag();
        }
        // Returns what bindView returns, so subclasses must return convertView or another view to
        // show.
        return bindView(position, convertView, viewHolder);
    }

    /**
     * Inner class, so each holder belongs to one adapter instance and caches lookups for one row's
     * root view.
     */
    public class SparseViewHolder {
        private View root;
        private SparseArray<View> views = new SparseArray<>();

        public SparseViewHolder(View root) {
            this.root = root;
        }

        /**
         * Looks each id up under the root only once and serves repeats from the cache. An id that
         * is not found is cached as null, so it is searched for again on each call. The cast is
         * unchecked, so asking for the wrong view type fails at the caller.
         */
        public <T extends View> T findView(int resId) {
            View view = views.get(resId);
            if (view == null) {
                view = root.findViewById(resId);
                views.put(resId, view);
            }
            return (T) view;
        }
    }
}
