/*
 * Switches ChoicePicActivity's photo grid to the album tapped in the album dialog. The position
 * indexes albumNames, and that name is the key into albums. The album's photos go to the adapter
 * and its name to the title view, then the grid is refreshed and the dialog dismissed.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final ChoicePicActivity activity;

    AlbumItemClickListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.albumAdapter.setPhotos(this.activity.albums.get(this.activity.albumNames.get(i)).getPhotos());
        this.activity.titleView5.setText(this.activity.albums.get(this.activity.albumNames.get(i)).getName());
        this.activity.albumAdapter.notifyDataSetChanged();
        this.activity.albumDialog.dismiss();
    }
}
