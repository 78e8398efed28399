/*
 * Completion listener that rewinds the player passed to onCompletion back to position 0, whichever
 * player it is registered on.
 */
package com.syrizo.kkshop.activity;

import android.media.MediaPlayer;

import cn.jiajixin.nuwa.Hack;

/**
 * 提示音播放完成后重置到开头
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    PlaybackCompletionListener(CaptureActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
