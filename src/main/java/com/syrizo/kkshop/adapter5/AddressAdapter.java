/*
 * Lists shipping addresses in a ListView and, in selection mode, checks one of them using an index
 * saved in the is_remain shared preferences under tagint. getView fills in name, mobile, address
 * and ID card. In selection mode it then checks the row whose position matches the stored tag and
 * caches that address. getSelectedAddress returns the cache or, when it is empty, resolves the tag
 * against the list directly. Row clicks go to listener classes that each bind creates with this
 * adapter and the row's position.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.util.LogUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	/**
	 * Held by reference. getCount treats null as empty, but getView and getItem index the list
	 * directly.
	 */
	private List<UserAddressVo> addresses;
	private LayoutInflater inflater;
	/**
	 * getView fills this in when it checks a row, and setAddresses clears it so that
	 * getSelectedAddress recomputes it.
	 */
	private UserAddressVo selectedAddress;
	AddressActionListener listener;

	/**
	 * A value of 1 turns on selection mode, where the check box follows the stored tag. Any other
	 * value gives every row the default-address label and an unchecked box.
	 */
	int selectedIndex = 0;
	Context context;

	public void setListener(AddressActionListener listener) {
		this.listener = listener;
	}

	/**
	 * selectedAddressIndex is stored only as the mode flag that getView compares with 1, not as a
	 * row index.
	 */
	public AddressAdapter(Context context, List<UserAddressVo> addresses, int selectedAddressIndex) {
		this.context = context;
		this.addresses = addresses;
		this.inflater = LayoutInflater.from(this.context);
		this.selectedIndex = selectedAddressIndex;
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	/**
	 * Swaps in the new list and drops the cached selection. Call notifyDataSetChanged afterwards
	 * so the list redraws.
	 */
	public void setAddresses(List<UserAddressVo> addresses) {
		this.addresses = addresses;
		this.selectedAddress = null;
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// The stored tag is read from preferences on every bind. The default of 1000 matches a row
		// only if the list has more than 1000 entries.
		final int[] selectedTag = { context.getSharedPreferences(
				"is_remain", Context.MODE_PRIVATE).getInt("tagint", 1000) };
			if (convertView == null) {
				holder = new AddressViewHolder();
				convertView = inflater.inflate(
						R.layout.person_address_listitem, null);
				holder.defaultTopLayout = (RelativeLayout) convertView
						.findViewById(R.id.default_address_top);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.address_item_checkbox);
				holder.nameView = (TextView) convertView.findViewById(R.id.address_item_name);
				holder.mobileView = (TextView) convertView.findViewById(R.id.address_item_mobile);
				holder.deleteView = (TextView) convertView.findViewById(R.id.address_item_delete_address);

				holder.addressView = (TextView) convertView.findViewById(R.id.address_item_address);
				holder.idCardView = (TextView) convertView.findViewById(R.id.address_item_idcard);
				holder.defaultView = (TextView) convertView.findViewById(R.id.confirm_adds);

				holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_adds);
				holder.modifyView = (TextView) convertView.findViewById(R.id.address_item_modify_address);

				convertView.setTag(holder);
			} else {
				holder = (AddressViewHolder) convertView.getTag();
			}

			UserAddressVo address = addresses.get(position);
			// A missing name or mobile is set to "" so that a recycled view does not keep the
			// previous row's text.
			if (!TextUtils.isEmpty(address.getShip_name())) {
				holder.nameView.setText(address.getShip_name());
			} else {
				holder.nameView.setText("");
			}

			if (!TextUtils.isEmpty(address.getShip_mobile())) {
				holder.mobileView.setText(address.getShip_mobile());
			} else {
				holder.mobileView.setText("");
			}

			// The address line is set only when both region and street are present, else cleared.
			// They are joined with no separator.
			if (!TextUtils.isEmpty(address.getRegion_name())
					&& !TextUtils.isEmpty(address.getShip_address())) {
				holder.addressView.setText(address.getRegion_name() + address.getShip_address());
			} else {
				holder.addressView.setText("");
			}

			// When there is no ID card, the line is hidden with GONE instead of being cleared.
			if (!TextUtils.isEmpty(address.getShip_idcard()) ) {
					holder.idCardView.setVisibility(View.VISIBLE);
					holder.idCardView.setText(address.getShip_idcard());

			}else {
				holder.idCardView.setVisibility(View.GONE);
			}

		LogUtil.log("chc","chc----positive_id"+address.getShip_idcard_positive_id());
		LogUtil.log("chc","chc----getShip_idcard_reverse_id"+address.getShip_idcard_reverse_id());

			if (selectedIndex != 1) {
				holder.defaultView.setText("设置为默认地址");
				holder.checkBox.setChecked(false);

			}

			// Listeners are created again on each bind with the current position and address, so a
			// recycled view never acts on an older row.
			holder.layout.setTag(position);
			holder.layout.setOnClickListener(new AddressClickListener( this, address, position));

			holder.checkBox.setTag(position);
			holder.checkBox.setOnClickListener(new AddressTagClickListener( this, address, position));
			// The box is unchecked first, so the selection branch below only needs to check the
			// matching row.
			holder.checkBox.setChecked(false);
		// With tag 2, only row 2 is checked and cached. With tag 101, row 0 is checked, and row
		// 101 too if it exists. With any other tag no row is checked, and selectedAddress keeps
		// whatever was cached before.
		if (selectedIndex == 1) {
			if (selectedTag[0] == position) {
				holder.checkBox.setChecked(true);
				selectedAddress = address;
			}else if (selectedTag[0] == 101) {
				// stored tag 101: the first address is the checked one
				if (position == 0) {
					holder.checkBox.setChecked(true);
					selectedAddress = address;
				}

			} else {
				holder.checkBox.setChecked(false);
			}
		}
			holder.deleteView.setOnClickListener(new AddressSelectClickListener( this, position));
			holder.modifyView.setOnClickListener(new AddressRemoveClickListener( this, position));

			return convertView;
		}


	
	/**
	 * Returns null for a null or empty list. Otherwise it keeps the address cached by binding, or,
	 * when none is cached since the last setAddresses, picks one from the stored index.
	 */
	public UserAddressVo getSelectedAddress() {
		if (addresses!= null  && addresses.size()!= 0) {
			if (selectedAddress == null) {
				int this_shows = context.getSharedPreferences(
						"is_remain", Context.MODE_PRIVATE).getInt("tagint",
						1000);
				// Falls back to row 0 when the tag is past the end, for example the default 1000
				// with 5 addresses. With 101 or fewer addresses, tag 101 also resolves to row 0,
				// which matches getView.
				if (this_shows < addresses.size()) {
					selectedAddress = addresses.get(this_shows);

				} else {
					selectedAddress = addresses.get(0);
				}
			}


			return selectedAddress;
		}
		
		return null;
	}

	/**
	 * Views are looked up once per inflated row and reached again through the row's tag.
	 */
	public static class AddressViewHolder {
		RelativeLayout layout;
		RelativeLayout defaultTopLayout;
		TextView nameView;
		TextView addressView;
		TextView idCardView;
		TextView deleteView;
		TextView modifyView;
		TextView mobileView;
		TextView defaultView;
		CheckBox checkBox;
	}




    /**
     * Callbacks the host registers with setListener for row actions.
     */
    public interface AddressActionListener {
         void onDelete(int position);
         void onCheck(int position);
         void onModify(int position);
         void onCheckAddress(int position, UserAddressVo address);

    }
}
