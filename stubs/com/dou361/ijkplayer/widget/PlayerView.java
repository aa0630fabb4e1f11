// Stand-in for the dou361 ijkplayer player (com.dou361.ijkplayer.widget.PlayerView), a player engine.
// Not a View: it binds to the activity's content view, adding an android.widget.VideoView to the
// RelativeLayout with id app_video_box. The VideoView is also the full-screen view the callers click.
// The menu, rotation, stream, back and centre-play controls do not exist here, so hiding them does nothing.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class PlayerView {
    private VideoView videoView;
    private boolean playingOnPause;
    private int positionOnPause;

    public PlayerView(Activity activity) {
        int boxId = activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName());
        RelativeLayout box = (RelativeLayout) activity.findViewById(boxId);
        videoView = new VideoView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        box.addView(videoView, params);
    }

    /**
     * The scale type is ignored here; the dou361 player uses it to set how the video fills its
     * view.
     */
    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView setPlaySource(String url) {
        videoView.setVideoPath(url);
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView hideRotation(boolean hide) {
        return this;
    }

    public PlayerView hideSteam(boolean hide) {
        return this;
    }

    public PlayerView hideBack(boolean hide) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public PlayerView startPlay() {
        videoView.start();
        return this;
    }

    public PlayerView autoPlay(String url) {
        setPlaySource(url);
        return startPlay();
    }

    public View getFullScreenView() {
        return videoView;
    }

    public void onPause() {
        playingOnPause = videoView.isPlaying();
        positionOnPause = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        if (positionOnPause > 0) {
            videoView.seekTo(positionOnPause);
        }
        if (playingOnPause) {
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * This always returns false, so the activity handles Back itself; the dou361 player returns
     * true when it uses Back itself, such as to leave full screen.
     */
    public boolean onBackPressed() {
        return false;
    }
}
