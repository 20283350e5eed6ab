/*
 * Plays one video from the "video_url" intent extra with ManualPlayer and offers a single quality
 * option. Activity lifecycle, back-press and configuration callbacks are forwarded to the player
 * so it can pause, resume, release and adjust to rotation.
 */
package com.talmelin.androidapp.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;

public class VideoActivity extends AppCompatActivity {
    private ManualPlayer player;
    private String videoUrl;

    private void initPlayer() {
        // The player is bound to the exo_play_context_id view from the layout, so setContentView
        // must run before initPlayer.
        player = new ManualPlayer(this, R.id.exo_play_context_id);
        player.setShowVideoSwitch(true);
        String[] videoUrls = { videoUrl };
        String[] qualityNames = { "超清" };
        // Index 0 selects the only entry. The URL and label arrays are parallel, with one label
        // per URL.
        player.setPlaySwitchUri(0,videoUrls ,qualityNames);
        player.startPlayer();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // videoUrl is null if the extra is missing and is passed to the player unchanged.
        videoUrl = getIntent().getStringExtra("video_url");
        LogUtil.debug(videoUrl);
        initPlayer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        player.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity is still intact.
        player.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        /**
         * 如果需要适配横竖屏切换，请在此调用该方法
         */
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
}
