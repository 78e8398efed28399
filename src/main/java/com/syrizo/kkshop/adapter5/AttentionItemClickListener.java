/*
 * Throttled click handler for the like icon of a followed-user row. It reads the MyAttentionVo
 * that getView stored in the icon's tag and passes the row position and that entry's follow id to
 * the adapter's listener.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.MyAttentionVo;

class AttentionItemClickListener extends ThrottledClickListener {
    final MyAttentionAdapter adapter;
    final int position;

    AttentionItemClickListener(MyAttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        if (adapter.listener!= null && view.getTag() != null && view.getTag() instanceof MyAttentionVo) {
            adapter.listener.onFollowClick(position, ((MyAttentionVo)view.getTag()).getFollow_id());
        }
    }
}
