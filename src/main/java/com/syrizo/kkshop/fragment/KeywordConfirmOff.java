/*
 * Confirm callback that saves the keyword through the fragment's helper with value 0 under
 * "kkguan", then clears the fragment's update cache; KeywordConfirmOn does the same with 1.
 */
package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ui.AppDialog;

class KeywordConfirmOff implements AppDialog.ConfirmListener {
    final String keyword;
    final IndexFragment fragment;

    KeywordConfirmOff(IndexFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // com.syrizo.kkshop.ui.AppDialog.ConfirmListener
    public void onConfirm() {
        this.fragment.helper.save(this.keyword, 0, "kkguan");
        this.fragment.clearUpdateCache();
    }
}
