/*
 * Checks the text in ChoiceTagActivity's tag input when clicked and passes it to the activity's
 * addTag. Empty or whitespace-only input shows the please-input-tag toast. Input longer than six
 * characters shows a length toast. Otherwise the trimmed text is added, and the input is cleared
 * only when addTag returns true.
 */
package com.syrizo.kkshop.activity.social;

import android.text.TextUtils;
import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.ToastUtil;

class AddTagClickListener extends ThrottledClickListener {
    final ChoiceTagActivity activity;

    AddTagClickListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // com.syrizo.kkshop.ThrottledClickListener
    public void onClicked(View view) {
        if (!TextUtils.isEmpty(this.activity.tagInput.getText().toString()) && !TextUtils.isEmpty(this.activity.tagInput.getText().toString().trim())) {
            // The length check uses the untrimmed text, so "  abcde" counts as seven characters
            // even though it trims to five.
            if (this.activity.tagInput.getText().toString().length() > 6) {
                ToastUtil.show(this.activity, "标签字数不能超过6个");
                return;
            } else if (this.activity.addTag(this.activity.tagInput.getText().toString().trim())) {
                this.activity.tagInput.setText("");
                return;
            } else {
                return;
            }
        }
        ToastUtil.show(this.activity, this.activity.getString(R.string.please_input_tag));
    }
}
