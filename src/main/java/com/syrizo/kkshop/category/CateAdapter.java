package com.syrizo.kkshop.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.category.CatesVo;

import java.util.List;

/**
 * Category choices in the screening drawer, three to a row. Folded, only the first two rows (six
 * entries) show; expanded, all do. The entry at selectedPosition is drawn selected, -1 selects none.
 */
public class CateAdapter extends BaseAdapter {
    private static final int FOLDED_COUNT = 6;

    private Context context;
    private List<CatesVo> cates;
    private int selectedPosition = -1;
    private boolean expanded = false;

    public CateAdapter(Context context, List<CatesVo> cates) {
        this.context = context;
        this.cates = cates;
    }

    /**
     * Keeps the list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<CatesVo> cates) {
        this.cates = cates;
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
        return shownCount(cates == null ? 0 : cates.size(), expanded, FOLDED_COUNT);
    }

    @Override
    public Object getItem(int position) {
        return cates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameCell(context, convertView, cates.get(position).getName(), position == selectedPosition);
    }

    static int shownCount(int size, boolean expanded, int foldedCount) {
        return expanded ? size : Math.min(size, foldedCount);
    }

    /**
     * One grid cell: the name, centred on one line, red and selected when chosen. A recycled cell
     * is reused as it is a TextView.
     */
    static View nameCell(Context context, View convertView, String name, boolean selected) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
        }
        cell.setText(name);
        cell.setSelected(selected);
        cell.setTextColor(context.getResources().getColor(selected ? R.color.common_04 : R.color.common_01));
        return cell;
    }
}
