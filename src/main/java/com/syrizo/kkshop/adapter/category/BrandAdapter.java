/*
 * Backs an ExpandableListView with brand groups taken from a list of BrandVo, and each group reads
 * its own child list for its brands. Group rows show the group name and a link to
 * BrandIndexActivity. Child rows show a brand's name and logo, and a tap opens
 * BrandsDetailActivity with the brand's id and name as extras. Groups and brands are fetched by
 * position on every call, so the list must not change between notifies, or the counts and indices
 * will disagree.
 */
package com.syrizo.kkshop.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.cate.BrandIndexActivity;
import com.syrizo.kkshop.activity.cate.BrandsDetailActivity;
import com.syrizo.kkshop.model.category.BrandVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.List;

/**
 * The brand page of the Category tab: one group per brand group, whose children are its brands.
 * A brand opens its store page; each group header links to the A-Z index of all brands.
 */
public class BrandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held as passed, not copied, and may be null, in which case the list shows no groups.
     */
    private List<BrandVo> groups;

    /**
     * The brands are read from each group's own child list; childList, the parsed object's last
     * group, is not needed.
     */
    public BrandAdapter(Context context, List<BrandVo> parentList, List<BrandVo> childList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = parentList;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list was empty keeps a null child list.
        List<BrandVo> brands = groups.get(groupPosition).getChildList();
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's child list is non-null; the list only asks for children below
        // getChildrenCount, which is 0 for a null list.
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and a child id repeats across groups, so they cannot be
        // reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cate_group_item, parent, false);
            // The index link is wired only when a header is inflated; its target is the same for
            // every group, so a recycled header keeps a valid listener.
            View all = convertView.findViewById(R.id.cate_group_all);
            all.setVisibility(View.VISIBLE);
            all.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onClicked(View v) {
                    context.startActivity(new Intent(context, BrandIndexActivity.class));
                }
            });
        }
        ((TextView) convertView.findViewById(R.id.cate_group_name)).setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cate_child_item, parent, false);
        }
        // Read on each bind and captured by the listener below, which is replaced on each bind so
        // a recycled row opens the brand it now shows.
        final BrandVo brand = groups.get(groupPosition).getChildList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.cate_child_name)).setText(brand.getName());
        AppUtils2.displayImage2(brand.getLogo(), (ImageView) convertView.findViewById(R.id.cate_child_image));
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                Intent intent = new Intent(context, BrandsDetailActivity.class);
                // The extra keys are "brands" for the id and "brands_name" for the display name;
                // the receiving screen must read the same keys.
                intent.putExtra("brands", brand.getId());
                intent.putExtra("brands_name", brand.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
