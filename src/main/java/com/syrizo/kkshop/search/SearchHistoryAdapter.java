/*
 * Shows a list of search-history strings, one text row per entry, reusing row views through a
 * cached holder.
 */
package com.syrizo.kkshop.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {


    LayoutInflater inflater;
    private List<String> items;
    private Context context;

    public SearchHistoryAdapter(List<String> items, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /**
     * Replaces the list reference, then notifies the ListView so it asks getCount and getView
     * again for the new entries.
     */
    public void updateItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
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
        ViewHolder holder;

        // A fresh row is inflated and its TextView cached on the tag. A recycled row reuses the
        // cached view and only has its text replaced below.
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.activity_search_history_item, null);
            holder = new ViewHolder();
            holder.textView=(TextView) convertView.findViewById(R.id.search_item_left_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.textView.setText(items.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView textView;

    }

}
