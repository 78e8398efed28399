/*
 * Lists skin options as text rows and shows a check icon on each row whose value equals
 * selectedValue. Because the selection is compared as a string with SkinVo values, every row with
 * an equal value is checked. A null selection checks none. setSelectedValue only stores the new
 * value, so the caller must call notifyDataSetChanged to redraw the icons.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.SkinVo;

import java.util.List;

public class SkinAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<SkinVo> skins;
    
    private String selectedValue = "";
    
    public SkinAdapter(Context context, List<SkinVo> skins, String selectedValue) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.skins = skins;
        this.selectedValue = selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
    	this.selectedValue = selectedValue;
    }
    
    @Override
    public int getCount() {
        return skins == null ? 0 : skins.size();
    }

    @Override
    public Object getItem(int position) {
        return skins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	SkinViewHolder holder = null;
        // A new row looks up its label and icon once and keeps them in a holder in its tag.
        // Recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_choose_skin_item, null);
            holder = new SkinViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.choose_skin_item_textview);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.choose_skin_item_imageview);
            
            convertView.setTag(holder);
        } else {
            holder = (SkinViewHolder) convertView.getTag();
        }
        holder.label.setText(skins.get(position).getValue());
        if (selectedValue != null && selectedValue.equals(skins.get(position).getValue())) {
        	holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
        	// INVISIBLE keeps the icon's space, so labels stay aligned whether or not a row is
        	// checked.
        	holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class SkinViewHolder {
    	
    	TextView label;
    	ImageView checkIcon;
    }

}
