package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Rows of the "my associations" home page. That page is a stub: it requests nothing and hands the
 * adapter no rows, so its list shows only the header image.
 */
public class AssociationIndexAdapter extends BaseAdapter {

    public AssociationIndexAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
