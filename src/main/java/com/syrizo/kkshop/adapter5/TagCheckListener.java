/*
 * Copies the checkbox's state into the tag's follow flag after a tap. The tapped view is cast to
 * CheckBox without a check, so it must be one.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;
import android.widget.CheckBox;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.TagVo;

class TagCheckListener extends ThrottledClickListener{

  final InterestedTagAdapter outer;
  final TagVo tag;

  TagCheckListener(InterestedTagAdapter aThis, TagVo tagVo) {

    outer = aThis;
    tag = tagVo;
  }

  @Override public void onClicked(View v) {

    CheckBox cb = (CheckBox) v;
    if (cb.isChecked()) {
      tag.setIsfollow(true);
    } else {
      tag.setIsfollow(false);
    }
  }
}
