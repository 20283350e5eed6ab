/*
 * Opens a category goods list through AreaGoodsActivityTest's helpers and taps the video icon of
 * the item that has a video. It follows the resulting intent into VideoActivity. There it checks,
 * through Robolectric's ShadowVideoView, the URI the player got and its state before and after
 * going back.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowVideoView;

import server.BackendServer;

/**
 * C8: the video icon of a goods item that has a video opens VideoActivity, whose player plays the
 * item's video and stops when the user goes back.
 */
@RunWith(AppTestRunner.class)
public class VideoActivityTest {

    @Test
    public void videoIconPlaysTheGoodsVideo() throws Exception {
        // Status 0 with cate_id "1" opens the 女装 category list, whose first two cards are the
        // dress and the T-shirt.
        Activity list = AreaGoodsActivityTest.open(0, "cate_id", "1", "女装");
        assertTrue(AreaGoodsActivityTest.shows(list, "碎花雪纺连衣裙", "纯棉短袖T恤"));
        RecyclerView grid = AreaGoodsActivityTest.list(list);
        // only the T-shirt has a video
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.item_goods_particulars_ic_video).getVisibility());
        // Child 1 is the T-shirt card, the one whose icon is visible.
        grid.getChildAt(1).findViewById(R.id.item_goods_particulars_ic_video).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        Activity video = Host.start(intent);
        // The VideoView is the first child of that container.
        VideoView view = (VideoView) ((ViewGroup) video.findViewById(R.id.exo_play_context_id)).getChildAt(0);
        ShadowVideoView player = shadowOf(view);
        // The expected URI is the server's base URL followed by the item's video path.
        assertEquals(BackendServer.start().baseUrl() + "video/g2.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Going back must both finish the activity and move the player to STOP.
        video.onBackPressed();
        assertTrue(video.isFinishing());
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
    }
}
