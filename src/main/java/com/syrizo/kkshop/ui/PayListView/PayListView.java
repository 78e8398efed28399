package com.syrizo.kkshop.ui.PayListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrizo.kkshop.model.user.PaymentsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of the payment methods that the server offers for an order. Each row shows
 * the method's name and its line of text (the screens put the wallet balance there); a tap checks
 * the row and tells the listener, which reads the chosen method with getPayment(position). It
 * measures all its rows, so it can sit inside a ScrollView.
 */
public class PayListView extends ListView implements AdapterView.OnItemClickListener {
    private final List<PaymentsVo> payments = new ArrayList<PaymentsVo>();
    private PayItemListener itemListener;

    public PayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        super.setOnItemClickListener(this);
    }

    /**
     * Sets up the empty list. The screens pass 0 (orders) or 1 (VIP card); both lists look alike.
     */
    public void init(Context context, int type) {
        setAdapter(new PaymentAdapter(context));
    }

    public void setmOnItemClickListener(PayItemListener listener) {
        itemListener = listener;
    }

    public void setPayments(List<PaymentsVo> list) {
        payments.clear();
        if (list != null)
            payments.addAll(list);
        ((PaymentAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        if (position >= 0 && position < payments.size())
            setItemChecked(position, true);
    }

    /**
     * The method at a row, or null for a position outside the list.
     */
    public PaymentsVo getPayment(int position) {
        return position >= 0 && position < payments.size() ? payments.get(position) : null;
    }

    public PaymentsVo getItem(int position) {
        return getPayment(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemListener != null)
            itemListener.onItemClick(parent, view, position, id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public interface PayItemListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private class PaymentAdapter extends ArrayAdapter<PaymentsVo> {
        PaymentAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_single_choice, payments);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            PaymentsVo vo = payments.get(position);
            String content = vo.getContent();
            row.setText(content == null || content.length() == 0 ? vo.getName() : vo.getName() + "  " + content);
            return row;
        }
    }
}
