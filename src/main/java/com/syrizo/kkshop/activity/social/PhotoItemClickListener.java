/*
 * Handles taps in ChoicePicActivity's photo grid. Position 0 or below opens the camera; any other
 * position sends the tapped photo's path to ClipActivity. The picker's own "action" extra (when
 * non-empty) and its "index" extra are passed on, so ClipActivity is started with the same context
 * the picker received.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obtevo.model.PhotoItem;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ChoicePicActivity activity;

    PhotoItemClickListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The first cell opens the camera
        if (i <= 0) {
            this.activity.openCamera();
            return;
        }
        PhotoItem item = (PhotoItem) this.activity.albumAdapter.getItem(i);
        Intent intent = new Intent();
        intent.removeExtra("img");
        intent.setClass(this.activity, ClipActivity.class);
        if (this.activity.getIntent() != null && !TextUtils.isEmpty(this.activity.getIntent().getStringExtra("action"))) {
            intent.putExtra("action", this.activity.getIntent().getStringExtra("action"));
        }
        intent.putExtra("img", item.getPath());
        // getIntExtra falls back to -1, so a picker started without "index" forwards -1.
        intent.putExtra("index", this.activity.getIntent().getIntExtra("index", -1));
        this.activity.startActivity(intent);
    }
}
