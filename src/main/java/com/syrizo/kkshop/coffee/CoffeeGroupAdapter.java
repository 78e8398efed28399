/*
 * Feeds an expandable list in which each group is a header image for one CoffeeVo, and its single
 * child is a grid of that group's caterings. getGroupView marks the group whose index equals
 * selectedGroup with an arrow and a different hint text. Callers change that index through
 * setSelectedGroup and must refresh the list before the change shows. getChildView builds a
 * CateringsAdapter over the group's coffee list and hands it the one shared cart panel, so every
 * grid adds to the same cart.
 */
package com.syrizo.kkshop.coffee;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.model.coffee.CoffeeVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.ui.MyGridView;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class CoffeeGroupAdapter extends BaseExpandableListAdapter
{
    private List<CoffeeVo> groups;
    private Activity activity;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private CateringsVo selectedItem;
    private CoffeeAddCartPanel cartPanel;
    private ExpandableListView listView;
    /**
     * -1 means no group is marked; any other value is compared with group positions.
     */
    private int selectedGroup;

    public CoffeeGroupAdapter(final Activity activity, final List<CoffeeVo> groups, final CoffeeAddCartPanel cartPanel, final ExpandableListView listView) {
        this.selectedItem = null;
        this.selectedGroup = -1;
        this.activity = activity;
        this.groups = groups;
        this.cartPanel = cartPanel;
        this.listView = listView;
        this.inflater = LayoutInflater.from(activity);
        this.imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    public int getSelectedGroup() {
        return this.selectedGroup;
    }

    public void setSelectedGroup(final int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    @Override
    public int getGroupCount() {
        // A null group list gives zero groups instead of throwing.
        return (this.groups == null) ? 0 : this.groups.size();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Every group has exactly one child, the whole grid of its caterings, not one row per
        // item.
        return 1;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // With one child per group, only childPosition 0 is asked for, which returns the first
        // item of the group's list.
        return this.groups.get(groupPosition).getCoffeeList().get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder tag;
        if (convertView == null) {
            tag = new GroupViewHolder();
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.coffee_gridview_group, null);
            tag.image = (RatioImageView)convertView.findViewById(R.id.coffee_group);
            tag.arrow = (ImageView)convertView.findViewById(R.id.coffee_cate_up);
            tag.hint = (TextView)convertView.findViewById(R.id.click_txt);
            convertView.setTag(tag);
        }
        else {
            tag = (GroupViewHolder)convertView.getTag();
        }
        // The selected group shows the arrow and one hint label; every other group hides the arrow
        // and shows the other label.
        if (this.selectedGroup == groupPosition) {
            tag.arrow.setVisibility(View.VISIBLE);
            tag.hint.setText("点击关闭");
        }
        else {
            tag.arrow.setVisibility(View.GONE);
            tag.hint.setText("点击展开");
        }
        // Header images load with the same options as the catering grid.
        AppUtils2.displayImageWithOptions(this.groups.get(groupPosition).getImg(), tag.image, this.imageOptions);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
        // convertView is ignored, so each call inflates a new layout and a new CateringsAdapter.
        // Row state therefore has to come from the CateringsVo objects and AppConfig, which the
        // grid reads on each bind.
        final View childView = LayoutInflater.from(this.activity).inflate(R.layout.coffee_gridview, null);
        final MyGridView myGridView = (MyGridView)childView.findViewById(R.id.coffee_list);
        myGridView.setAdapter(new CateringsAdapter(this.activity, this.groups.get(groupPosition).getCoffeeList(), this.cartPanel, myGridView));
        return childView;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // The list treats child rows as not selectable; taps are handled by the views inside the
        // grid.
        return false;
    }

    /**
     * Keeps a group header's image, arrow and hint views so recycled headers skip the lookups.
     */
    class GroupViewHolder
    {
        RatioImageView image;
        ImageView arrow;
        TextView hint;
    }
}
