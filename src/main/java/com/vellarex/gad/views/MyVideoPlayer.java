/*
 * Video player that counts its completed plays and broadcasts the new count after each one.
 */
package com.vellarex.gad.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频播放器，每播放完一次广播一次播放次数
 */
public class MyVideoPlayer extends JZVideoPlayerStandard {

    public int num;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Incremented before sending, so the first completion broadcasts num 1; the count lives in
        // this instance only and starts at 0.
        num++;
        getContext().sendBroadcast(new Intent("com.example.broadcast").putExtra("num", num));
    }
}
