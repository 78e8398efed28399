/*
 * Turns a list of top-level categories and one flat list of lower-level categories into an
 * expandable list, building the whole tree once in the constructor. Second-level rows are matched
 * to a group by parent_id, and for each of them a list of third-level tabs is gathered the same
 * way; that tab list goes to the row's click listener. The two nested lists are indexed in step
 * with groups, so getChildrenCount, getChild and getChildView all read by the same group and child
 * positions. Nothing rebuilds the tree later, so the input lists must not be changed after
 * construction.
 */
package com.syrizo.kkshop.adapter.category;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.category.CategoryItemClickListener;
import com.syrizo.kkshop.model.category.CategoryVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tree of the Category tab: one group per top-level category, whose children are the
 * second-level categories that name it as parent. Tapping one opens CateDetailActivityl with its
 * third-level categories as tabs, or with itself alone when it has none.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {
    public Activity activity;
    private LayoutInflater inflater;
    private int groupTextSize;
    private List<CategoryVo> groups;
    private List<List<CategoryVo>> children = new ArrayList<List<CategoryVo>>();
    /**
     * For each group and each of its second-level rows, the tab list handed to the click listener;
     * the constructor never leaves one empty.
     */
    private List<List<ArrayList<CategoryVo>>> grandchildren = new ArrayList<List<ArrayList<CategoryVo>>>();

    /**
     * childList is the flat list of second- and third-level categories; entries are linked to their
     * parent only by parent_id. groupTextSize is the group title size in sp.
     */
    public CategoryAdapter(Activity activity, int groupTextSize, List<CategoryVo> parentList,
            List<CategoryVo> childList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.groupTextSize = groupTextSize;
        // A null parent list becomes an empty one, so getGroupCount can call size directly.
        this.groups = parentList == null ? new ArrayList<CategoryVo>() : parentList;
        for (CategoryVo group : groups) {
            List<CategoryVo> seconds = childrenOf(group, childList);
            List<ArrayList<CategoryVo>> thirds = new ArrayList<ArrayList<CategoryVo>>();
            // Example: group id 1 with a flat list of {id 5, parent 1}, {id 9, parent 5} and {id
            // 7, parent 1} gives children [[5, 7]] and grandchildren [[[9], [7]]]; 7 has no
            // children of its own, so it stands as its own single tab.
            for (CategoryVo second : seconds) {
                ArrayList<CategoryVo> tabs = childrenOf(second, childList);
                if (tabs.isEmpty()) {
                    tabs.add(second);
                }
                thirds.add(tabs);
            }
            children.add(seconds);
            grandchildren.add(thirds);
        }
    }

    private static ArrayList<CategoryVo> childrenOf(CategoryVo parent, List<CategoryVo> all) {
        ArrayList<CategoryVo> found = new ArrayList<CategoryVo>();
        // A null flat list or a parent without an id yields an empty list rather than failing, so
        // a second-level row without an id gets itself as its only tab.
        if (all != null && parent.getId() != null) {
            for (CategoryVo vo : all) {
                // Matching goes through the id's equals, so parent_id must hold the same type and
                // value as the parent's id; each call scans the whole flat list.
                if (parent.getId().equals(vo.getParent_id())) {
                    found.add(vo);
                }
            }
        }
        return found;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cate_group_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.cate_group_name);
        // The size is set on every bind, in sp units, so it follows the user's font scale.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, groupTextSize);
        name.setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cate_child_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.cate_child_image);
            holder.name = (TextView) convertView.findViewById(R.id.cate_child_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CategoryVo cate = children.get(groupPosition).get(childPosition);
        holder.name.setText(cate.getName());
        AppUtils2.displayImage2(cate.getImg(), holder.image);
        // A new listener per bind, so a recycled row opens the category it now shows.
        convertView.setOnClickListener(new CategoryItemClickListener(holder, cate,
                grandchildren.get(groupPosition).get(childPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class ViewHolder {
        /**
         * Gives code that holds only a holder a way back to the adapter and its activity.
         */
        public final CategoryAdapter outer = CategoryAdapter.this;
        ImageView image;
        TextView name;
    }
}
