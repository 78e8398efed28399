/*
 * Follow button handler that UserAttentionAdapter creates for each row. A tap picks follow or
 * unfollow from the user's relation, reports the row position and user id, and swaps the button
 * image at once without waiting for any result.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserLoginVo;

class AttentionClickListener extends ThrottledClickListener {
    final UserAttentionAdapter adapter;
    final  UserLoginVo user;
    final  int position;

    AttentionClickListener(UserAttentionAdapter adapter, UserLoginVo user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // With no listener set, a tap does nothing at all, not even the image swap.
        if(adapter.listener!=null){
            // A relation starting with "0" means the user is not yet followed, so the tap follows.
            // Any other value unfollows: "0" follows and "1" unfollows.
            if (user.getRelation().startsWith("0")){
                adapter.listener.onFollow(position,user.getId());
                ((ImageView)v).setImageResource(R.drawable.fans_attention_success);
            }else{
                adapter.listener.onUnfollow(position,user.getId());
                ((ImageView)v).setImageResource(R.drawable.attention_add_like);
            }
        }
    }
}
