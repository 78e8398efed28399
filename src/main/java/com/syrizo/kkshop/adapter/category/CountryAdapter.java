/*
 * Shows country pavilions as a list of rows, each binding a CountryIndexVo's name and rectangular
 * logo. The list is held by reference and may be null, which yields no rows; setData swaps the
 * reference without notifying. A row tap hands the pavilion id, the logo URL and the row's image
 * view to ActivityLauncher for a shared-element start.
 */
package com.syrizo.kkshop.adapter.category;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.overseas.CountryIndexVo;
import com.syrizo.kkshop.util.ActivityLauncher;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The country page of the Category tab: one banner per country pavilion. A tap opens the pavilion,
 * whose header starts from the same banner image.
 */
public class CountryAdapter extends BaseAdapter {
    private Activity activity;
    private List<CountryIndexVo> countries;

    public CountryAdapter(Activity activity, List<CountryIndexVo> countries) {
        this.activity = activity;
        this.countries = countries;
    }

    /**
     * Keeps the list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<CountryIndexVo> countries) {
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list, which holds whenever getCount is above zero.
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are found with findViewById on every bind, since no holder is kept.
            convertView = LayoutInflater.from(activity).inflate(R.layout.cate_country_item, parent, false);
        }
        final CountryIndexVo country = countries.get(position);
        final ImageView image = (ImageView) convertView.findViewById(R.id.cate_country_image);
        ((TextView) convertView.findViewById(R.id.cate_country_name)).setText(country.getName());
        AppUtils2.displayImage2(country.getLogo_rectangle(), image);
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                // The pair ties this row's image view to the transition name "country"; the image
                // is captured on each bind, so a recycled row passes the view it now shows.
                ArrayList<Pair> pairs = new ArrayList<Pair>();
                pairs.add(Pair.create((View) image, "country"));
                ActivityLauncher.startOverSeaDetail(activity, country.getId(), country.getLogo_rectangle(), pairs);
            }
        });
        return convertView;
    }
}
