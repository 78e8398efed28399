/*
 * Lists seat labels for a seat picker and marks one as selected. selectedPosition is 1-based, and
 * its default of 0 selects no row. The caller must refresh the widget after setSelectedPosition.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;

import java.util.List;

/**
 * 座位选择界面的座位adapter
 */
public class SeatNumberAdapter extends BaseAdapter {

    private List<String> seats;
    private Context context;
    private LayoutInflater inflater;
    private int selectedPosition;

    public SeatNumberAdapter(Context context, List<String> seats) {
        this.seats = seats;
        this.context = context;
        this.seats = seats;
        inflater = LayoutInflater.from(this.context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null seat list counts as empty, giving zero rows.
        return seats == null ? 0 : seats.size();
    }

    @Override
    public Object getItem(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each bind also
        // repeats findViewById.
        convertView = inflater.inflate(R.layout.seat_number_item, null);
        TextView editText = (TextView) convertView.findViewById(R.id.txtSeat);
        // setSelectedPosition(3) selects the row at index 2, the third seat, because 2 + 1 == 3.
        if (position + 1 == selectedPosition) {
            editText.setSelected(true);
        } else {
            editText.setSelected(false);
        }

        editText.setText(seats.get(position));
        return convertView;
    }

}
