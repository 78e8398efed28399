/*
 * Opens SearchActivity when the search control of CategoryFragmentl is clicked. Unlike
 * SearchClickListener, it puts no "flag" extra on the intent, so that extra is absent on the
 * search screen.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.SearchActivity;

class CategorySearchClickListener extends ThrottledClickListener {

     final CategoryFragmentl categoryFragment;

     CategorySearchClickListener(CategoryFragmentl baseCategoryFragmentl) {
          super();
          categoryFragment = baseCategoryFragmentl;
     }

     @Override
     public void onClicked(View v) {
         Intent intent = new Intent();
         intent.setClass( categoryFragment.getActivity(),SearchActivity.class);
         categoryFragment.startActivity(intent);
     }
}
