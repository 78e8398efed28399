/*
 * Throttled click handler for the top icon of a followed-user row. It reads the MyAttentionVo
 * stored in the icon's tag and passes the position, follow id and current istop value to the
 * adapter's listener. It does nothing when either the listener or the tag is missing.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.MyAttentionVo;

class AttentionTopClickListener extends ThrottledClickListener {
    final MyAttentionAdapter adapter;
    final int position;

    AttentionTopClickListener(MyAttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        if (adapter.listener != null && view.getTag() != null  && view.getTag() instanceof MyAttentionVo) {
            adapter.listener.onTopClick(position, ((MyAttentionVo)
                    view.getTag()).getFollow_id(), ((MyAttentionVo)view.getTag()).istop());
        }

    }
}
