/*
 * Base list adapter for lists whose rows use more than one layout. getView asks the subclass for
 * the row's view type, then inflates that type's layout and creates a BaseViewHolder, which tags
 * itself onto the new view. A recycled view gets its holder back from the tag. After binding,
 * onItemBound gives subclasses a hook.
 */
package com.syrizo.kkshop.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewTypeBaseAdapter<T> extends BaseAdapter {
    public Context context;

    protected List<T> items;

    public ViewTypeBaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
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

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Copies the elements after clearing, then notifies so the list rebinds.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public abstract int getLayoutResId(int viewType);

    public abstract BaseViewHolder createViewHolder(View view, int viewType);

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);

            // No setTag here; the BaseViewHolder constructor tags the view itself.
            viewHolder = createViewHolder(convertView, viewType);
        } else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }
        viewHolder.bindView(position,convertView);
        onItemBound(position);
        return convertView;
    }

    /**
     * Empty by default; it runs after each row is bound, with that row's position.
     */
    public void onItemBound(int position) {

    }
}
