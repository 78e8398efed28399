/*
 * Deletes one search history entry when the confirmation dialog's positive button is tapped. It
 * records the deletion, removes the keyword from historyList and refreshes the history adapter.
 * Once the list is empty it switches to the empty layout, and then it closes the dialog.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class SearchHistoryDialogConfirmListener extends ThrottledClickListener {
    final SearchHistoryLongClickListener holder;

    final int position;

    SearchHistoryDialogConfirmListener(SearchHistoryLongClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        // position was fixed at long-press time; the keyword is read first so the removal goes by
        // value through remove(Object), not by index.
        String keyword = holder.activity.historyList.get(position);
        // recordKeyword gets 2 here, whereas SearchKeywordClickListener records a tapped keyword
        // with 1.
        holder.activity.recordKeyword(keyword, 2);
        holder.activity.historyList.remove(keyword);
        holder.activity.historyAdapter.updateItems(holder.activity.historyList);

        // When the last entry is removed, the history and clear-history layouts are hidden and the
        // empty layout is shown.
        if (holder.activity.historyList != null && holder.activity.historyList.size() == 0) {
            holder.activity.historyLayout.setVisibility(View.GONE);
            holder.activity.historyClearLayout.setVisibility(View.GONE);
            holder.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        if (holder.activity.dialog != null)
            holder.activity.dialog.dismiss();
    }
}
