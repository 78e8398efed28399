/*
 * Opens the category detail screen when a category row is tapped. It passes the tapped category's
 * name, title, background and id, plus the whole category list, as Intent extras. The activity
 * that starts the screen comes from the holder's adapter. The listener keeps no state beyond its
 * three constructor arguments.
 */
package com.syrizo.kkshop.category;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.adapter.category.CategoryAdapter;
import com.syrizo.kkshop.activity.cate.CateDetailActivityl;
import com.syrizo.kkshop.model.category.CategoryVo;

import java.io.Serializable;
import java.util.List;

public class CategoryItemClickListener extends ThrottledClickListener {
    final CategoryAdapter.ViewHolder outer;
    
    final CategoryVo cateData;
    
    final List cateList;
    
    public CategoryItemClickListener(final CategoryAdapter.ViewHolder outer, final CategoryVo cateData, final List cateList) {
        this.outer = outer;
        this.cateData = cateData;
        this.cateList = cateList;
    }
    
    @Override
    public void onClicked(final View view) {
        final Intent intent = new Intent();
        intent.putExtra("catedatil_title", this.cateData.getName());
        // The cast needs the list given to the constructor to be a Serializable implementation;
        // any other List type throws a ClassCastException at click time.
        intent.putExtra("cate_list", (Serializable)this.cateList);
        intent.putExtra("title", this.cateData.getTitle());
        intent.putExtra("background", this.cateData.getAppBackground());
        intent.putExtra("parent_id", this.cateData.getId());
        intent.setClass(this.outer.outer.activity, CateDetailActivityl.class);
        this.outer.outer.activity.startActivity(intent);
    }
}
