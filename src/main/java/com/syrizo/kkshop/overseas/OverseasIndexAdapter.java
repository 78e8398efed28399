/*
 * Shows a list of countries in a ListView, in groups of three items split over two rows. The even
 * row shows the group's first item in a wide layout with a rectangular logo. The odd row that
 * follows shows the next two items side by side with square logos. getCount turns the item count
 * into a row count, getItemViewType picks the layout from the row's parity, and getView maps each
 * row back to list indices with position / 2 * 3, plus 1 or 2. The package's click listeners keep
 * the adapter and row and read its countries and context fields to start the detail screen with
 * the item's id.
 */
package com.syrizo.kkshop.overseas;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.overseas.CountryIndexVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.List;

public class OverseasIndexAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners can look up ids at click time, which means they see
     * whatever the list holds then.
     */
    List<CountryIndexVo> countries;
    Context context;
    private LayoutInflater inflater;

    /**
     * The raw List is stored as given and used as a list of CountryIndexVo, so every element must
     * be one.
     */
    public OverseasIndexAdapter(Context context, List countries) {
        this.context = context;
        this.countries = countries;
        this.inflater = LayoutInflater.from(this.context);
    }

    // Rows alternate: one wide item, then a row holding the next two items
    @Override
    public int getCount() {
        // For 7 items: 7 % 3 == 1, so 7 / 3 * 2 + 1 = 5 rows, with row 4 showing item 6 alone. For
        // 8 items, 6 rows, and row 5 shows only item 7. An empty list gives 0 rows.
        if ((this.countries.size()) % 3 == 0) {
            return this.countries.size() / 3 * 2;
        } else if (this.countries.size() % 3 == 1) {
            return this.countries.size() / 3 * 2 + 1;
        } else {
            return this.countries.size() / 3 * 2 + 2;
        }
    }

    @Override
    public Object getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private final int TYPE_SINGLE = 0;
    private final int TYPE_DOUBLE = 1;
    private final int TYPE_OTHER = 2;

    @Override
    public int getViewTypeCount() {
        // TYPE_OTHER is 2, which is the number of layouts in use (single and double), not a third
        // layout.
        return TYPE_OTHER;
    }

    @Override
    public int getItemViewType(int position) {
        // Parity matches getCount's pairing: each group of three starts on an even row, and its
        // other two items share the odd row after it.
        if (position % 2 == 0) {
            return TYPE_SINGLE;
        } else {
            return TYPE_DOUBLE;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleItemViewHolder singleItemViewHolder = null;
        DoubleItemViewHolder doubleItemViewHolder = null;

        int type = getItemViewType(position);


        // Because two view types are declared, ListView only hands back a recycled view of the
        // same type, so the tag cast below matches the layout.
        if (convertView == null) {
            switch (type) {
                case TYPE_SINGLE:
                    singleItemViewHolder = new SingleItemViewHolder();
                    convertView = this.inflater.inflate(R.layout.over_sea_index_list_item_single, null);
                    singleItemViewHolder.emptyView = (TextView) convertView.findViewById(R.id.empty_textview);
                    singleItemViewHolder.container = (FrameLayout) convertView.findViewById(R.id.over_sea_list_item_single_framelayout);
                    singleItemViewHolder.name = (TextView) convertView.findViewById(R.id.over_sea_item_single_name);
                    singleItemViewHolder.count = (TextView) convertView.findViewById(R.id.over_sea_item_single_count);
                    singleItemViewHolder.image = (ImageView) convertView.findViewById(R.id.over_sea_item_single_imageview);
                    convertView.setTag(singleItemViewHolder);
                    break;
                case TYPE_DOUBLE:
                    doubleItemViewHolder = new DoubleItemViewHolder();
                    convertView = this.inflater.inflate(R.layout.over_sea_index_list_item_double, null);
                    doubleItemViewHolder.leftContainer = (FrameLayout) convertView.findViewById(R.id.over_sea_item_double_framelayout1);
                    doubleItemViewHolder.rightContainer = (FrameLayout) convertView.findViewById(R.id.over_sea_item_double_framelayout2);
                    doubleItemViewHolder.leftImage = (ImageView) convertView.findViewById(R.id.over_sea_item_double_imageview);
                    doubleItemViewHolder.leftName = (TextView) convertView.findViewById(R.id.over_sea_item_double_name1);
                    doubleItemViewHolder.rightName = (TextView) convertView.findViewById(R.id.over_sea_item_double_name2);
                    doubleItemViewHolder.leftCount = (TextView) convertView.findViewById(R.id.over_sea_item_double_count1);
                    doubleItemViewHolder.rightCount = (TextView) convertView.findViewById(R.id.over_sea_item_double_count2);
                    doubleItemViewHolder.rightImage = (ImageView) convertView.findViewById(R.id.over_sea_item_double_imageview2);
                    convertView.setTag(doubleItemViewHolder);
                    break;
                default:
                    break;
            }


        } else {
            switch (type) {
                case TYPE_SINGLE:
                    singleItemViewHolder = (SingleItemViewHolder) convertView.getTag();
                    break;
                case TYPE_DOUBLE:
                    doubleItemViewHolder = (DoubleItemViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }

        }


        switch (type) {
            case TYPE_SINGLE:
                // The empty_textview in the single layout is shown only above row 0. It is hidden
                // again on every other row, because recycled views keep the visibility they had
                // last.
                if (position == 0) {
                    if (singleItemViewHolder != null && singleItemViewHolder.emptyView != null) {
                        singleItemViewHolder.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (singleItemViewHolder != null && singleItemViewHolder.emptyView != null) {
                        singleItemViewHolder.emptyView.setVisibility(View.GONE);
                    }
                }

                // Row 4 reads index 4 / 2 * 3 = 6. The trailing space is appended to the name and
                // to the description alike.
                singleItemViewHolder.name.setText(this.countries.get(position / 2 * 3).getName() + " ");

                // TextUtils.isEmpty is true for both null and "", so either hides the description
                // line. Setting it VISIBLE again undoes an earlier hide on a recycled view.
                if (!TextUtils.isEmpty(this.countries.get(position / 2 * 3).getDescription())) {
                    singleItemViewHolder.count.setVisibility(View.VISIBLE);
                    singleItemViewHolder.count.setText(this.countries.get(position / 2 * 3).getDescription() + " ");
                } else {
                    singleItemViewHolder.count.setVisibility(View.GONE);
                }

                AppUtils2.displayImage2(this.countries.get(position / 2 * 3).getLogo_rectangle(), singleItemViewHolder.image);
                // A new listener is made on every bind, so a recycled view always opens the item
                // for its current row, not the one it showed before.
                singleItemViewHolder.container.setOnClickListener(new SingleItemClickListener(this, position));
                break;
            case TYPE_DOUBLE:
                // With getCount's row total, only the right half of the last row can fall past the
                // end. For 8 items, row 5 has index 7 but not 8.
                if (position / 2 * 3 + 1 <= this.countries.size() - 1) {
                    doubleItemViewHolder.leftContainer.setVisibility(View.VISIBLE);
                    doubleItemViewHolder.leftContainer.setOnClickListener(new DoubleLeftClickListener(this,position));
                    doubleItemViewHolder.leftName.setText(this.countries.get((position / 2) * 3 + 1).getName() + " ");
                    if (!TextUtils.isEmpty(this.countries.get((position / 2) * 3 + 1).getDescription())) {
                        doubleItemViewHolder.leftCount.setVisibility(View.VISIBLE);
                        doubleItemViewHolder.leftCount.setText(this.countries.get((position / 2) * 3 + 1).getDescription() + " ");
                    } else {
                        doubleItemViewHolder.leftCount.setVisibility(View.GONE);
                    }
                    AppUtils2.displayImage2(this.countries.get((position / 2) * 3 + 1).getLogo_square(), doubleItemViewHolder.leftImage);


                } else {
                    // INVISIBLE rather than GONE keeps the half's space, so a lone left item keeps
                    // its width and position.
                    doubleItemViewHolder.leftContainer.setVisibility(View.INVISIBLE);
                }

                if (position / 2 * 3 + 2 <= this.countries.size() - 1) {
                    doubleItemViewHolder.rightContainer.setVisibility(View.VISIBLE);
                    doubleItemViewHolder.rightContainer.setOnClickListener(new DoubleRightClickListener(this,position));

                    doubleItemViewHolder.rightName.setText(this.countries.get((position / 2) * 3 + 2).getName() + " ");
                    if (!TextUtils.isEmpty(this.countries.get((position / 2) * 3 + 2).getDescription())) {
                        doubleItemViewHolder.rightCount.setVisibility(View.VISIBLE);
                        doubleItemViewHolder.rightCount.setText(this.countries.get((position / 2) * 3 + 2).getDescription() + " ");
                    } else {
                        doubleItemViewHolder.rightCount.setVisibility(View.GONE);
                    }
                    AppUtils2.displayImage2(this.countries.get((position / 2) * 3 + 2).getLogo_square(), doubleItemViewHolder.rightImage);

                } else {
                    doubleItemViewHolder.rightContainer.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }


        return convertView;
    }


    /**
     * Caches the single-row lookups on the view's tag so findViewById runs only once for each
     * inflated view.
     */
    private class SingleItemViewHolder {
        TextView emptyView;
        FrameLayout container;
        ImageView image;
        TextView name;
        TextView count;
    }

    /**
     * The same caching for the two-item row, with one set of fields for each half.
     */
    private class DoubleItemViewHolder {
        FrameLayout leftContainer;
        FrameLayout rightContainer;
        ImageView leftImage;
        ImageView rightImage;
        TextView leftName;
        TextView rightName;

        TextView leftCount;
        TextView rightCount;
    }

}
