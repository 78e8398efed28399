package com.syrizo.kkshop.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrizo.kkshop.model.category.BrandVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand choices in the screening drawer, three to a row, folded to the first two rows. The screens
 * keep a field of this type but never fill or attach one, so its list stays empty.
 */
public class BrandAdapter extends BaseAdapter {
    private static final int FOLDED_COUNT = 6;

    private List<BrandVo> brands = new ArrayList<BrandVo>();
    private int selectedPosition = -1;
    private boolean expanded = false;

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
        return CateAdapter.shownCount(brands.size(), expanded, FOLDED_COUNT);
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return CateAdapter.nameCell(parent.getContext(), convertView, brands.get(position).getName(),
                position == selectedPosition);
    }
}
