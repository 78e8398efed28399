/*
 * Feeds a ListView with account records, showing each as a time, a description and a signed amount
 * in one of three styles chosen by the list type given at construction. getView reuses rows
 * through ViewHolder tags and formats the record's creation time. It then sets the text and colour
 * by type: 0 uses the stored amount string, 1 takes the sign from the record type, and any other
 * value shows content and profit. Each row gets an AccountDetailClickListener, which acts only for
 * type 0.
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
import com.syrizo.kkshop.model.user.AccountSumVo;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class AccountSumAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, so setItems and addItems change that
	 * list in place and need it to be non-null.
	 */
	private List<AccountSumVo> items = new ArrayList<AccountSumVo>();
	private LayoutInflater inflater;
	private DateFormatter timeFormatter = new DateFormatter();

	public static class ViewHolder {
		private TextView time;
		private TextView description;
		private TextView amount;

	}

	public AccountSumAdapter(Context context, List<AccountSumVo> accountSumVo, int flag) {
		this.items = accountSumVo;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		listType = flag;
	}

	Context context;
	int listType = -1;

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

    /**
     * Clears and refills the same list object instead of swapping it. The caller still has to call
     * notifyDataSetChanged for the list view to redraw.
     */
    public void setItems(List<AccountSumVo> accountSumVos) {
        this.items.clear();
		this.items.addAll(accountSumVos);
    }

    public void addItems(List<AccountSumVo> accountSumVos) {
		this.items.addAll(accountSumVos);
    }

    /**
     * Returns the position number itself, not the row's AccountSumVo.
     */
    @Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_kk_detail_list_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.kk_detail_list_item_time);
			holder.description = (TextView) convertView.findViewById(R.id.kk_detail_list_item_remark);
			holder.amount = (TextView) convertView.findViewById(R.id.kk_detail_list_item_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AccountSumVo itemVo = items.get(position);
		if (itemVo != null) {
			String timeText = "";
			// A null or non-numeric create_time is caught here, and the row then shows an empty
			// time.
			try {
				timeText = timeFormatter.formatDateTime(Long.parseLong(itemVo.getCreate_time()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Type 0 shows the amount string as stored and colours it as a gain if it contains '+'
			// anywhere. For example, "+12.00" is drawn in the plus colour and "-3.00" in the minus
			// colour.
			if (listType == 0) {
				try {
					holder.description.setText(itemVo.getDescription());
					if(!TextUtils.isEmpty(itemVo.getAmount())) {
						if (itemVo.getAmount().contains("+")) {
							holder.amount.setTextColor(context.getResources().getColor(R.color.text_plus_color));
							holder.amount.setText(itemVo.getAmount());
						} else {
							holder.amount.setTextColor(context.getResources().getColor(R.color.text_minus_color));
							holder.amount.setText(itemVo.getAmount());
						}
					} else {
						holder.amount.setText("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (listType == 1) {
				// Type 1 adds the sign itself: a getType of "1" gives "+", and any other value,
				// null included, gives "-".
				holder.description.setText(itemVo.getDescription());
				if("1".equals(itemVo.getType())) {
					holder.amount.setTextColor(context.getResources().getColor(R.color.text_plus_color));
					holder.amount.setText("+" + itemVo.getAmount());
				} else {
					holder.amount.setTextColor(context
							.getResources().getColor(R.color.text_minus_color));
					holder.amount.setText("-" + itemVo.getAmount());
				}
			} else {
				// Any other list type shows the content text and the profit, always as a gain.
				holder.description.setText(itemVo.getContent());
				holder.amount.setTextColor(context.getResources().getColor(R.color.text_plus_color));
				holder.amount.setText("+"+itemVo.getProfit());
			}
			holder.time.setText(timeText);
		}

		// A new listener is set on every bind, so a recycled view always acts on its current item.
		convertView.setOnClickListener(new AccountDetailClickListener( this,itemVo));
		return convertView;
	}

}
