/*
 * Supplies area names to a list widget. Each row is inflated once, and its TextView is cached in
 * an AreaViewHolder kept as the view's tag. Recycled rows are then refilled from the current list.
 * setAreas swaps the backing list but does not notify the widget, so the caller must refresh it.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.AreaVo;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter
{
    private ArrayList<AreaVo> areas;
    private Context context;
    private LayoutInflater inflater;

    public AreaAdapter(Context context, ArrayList<AreaVo> areas)
    {
        this.areas = areas;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    public void setAreas(ArrayList<AreaVo> areas){
        this.areas = areas;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the widget asks for no rows until setAreas supplies
        // data.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return areas.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AreaViewHolder holder;
        if (convertView == null) {
            holder = new AreaViewHolder();
            // Inflating with a null parent returns a detached view; the list attaches it after
            // getView returns.
            convertView = inflater.inflate(R.layout.activity_select_area_item, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.choose_area_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        AreaVo areaVo = areas.get(position);
        // A null area or an empty name leaves the TextView with whatever text the recycled row
        // already held.
        if(areaVo != null && !TextUtils.isEmpty(areaVo.getName())){
            holder.nameView.setText(areaVo.getName());
        }
        return convertView;
    }
    public static class AreaViewHolder {
        TextView nameView;
    }
}
