package com.syrizo.kkshop.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrizo.kkshop.model.category.OrginVo;

import java.util.List;

/**
 * Countries of origin in the screening drawer, three to a row. Folded, only the first row shows;
 * expanded, all do. The entry at selectedPosition is drawn selected, -1 selects none.
 */
public class OriginAdapter extends BaseAdapter {
    private static final int FOLDED_COUNT = 3;

    private Context context;
    private List<OrginVo> origins;
    private int selectedPosition = -1;
    private boolean expanded = false;

    public OriginAdapter(Context context, List<OrginVo> origins) {
        this.context = context;
        this.origins = origins;
    }

    /**
     * Keeps the list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<OrginVo> origins) {
        this.origins = origins;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setFolded(boolean folded) {
        this.expanded = !folded;
    }

    @Override
    public int getCount() {
        return CateAdapter.shownCount(origins == null ? 0 : origins.size(), expanded, FOLDED_COUNT);
    }

    @Override
    public Object getItem(int position) {
        return origins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return CateAdapter.nameCell(context, convertView, origins.get(position).getName(),
                position == selectedPosition);
    }
}
