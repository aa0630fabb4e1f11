/*
 * Plays the address passed in the "url" extra in full screen. initData builds a PlayerView on this
 * activity with the menu, rotation, stream and centre-play controls hidden, and starts playback at
 * once. onDestroy passes destruction on to that player.
 */
package com.vellarex.gad.activity;

import android.view.View;

import com.dou361.ijkplayer.widget.PlayerView;
import com.vellarex.gad.R;
import com.vellarex.gad.bean.BaseActivity;

/**
 * 全屏播放
 *
 */
public class FullScreenActivity extends BaseActivity implements View.OnClickListener {

    PlayerView playerView;

    @Override
    public void initContentView() {
        setContentView(R.layout.simple_player_view_player);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        // A missing "url" extra makes toString() throw before the player is built, and onDestroy
        // would then call onDestroy on a null playerView.
        playerView = new PlayerView(this)
                .setScaleType(0)
                .setPlaySource(getIntent().getStringExtra("url").toString())
                .hideMenu(true)
                .hideRotation(true)
                .hideSteam(true)
                .hideCenterPlayer(true)
                .startPlay();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
