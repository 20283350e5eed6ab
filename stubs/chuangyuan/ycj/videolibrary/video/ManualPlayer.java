// Stand-in for the yjPlay "chuangyuan" video library's ManualPlayer
// (chuangyuan.ycj.videolibrary.video), which is not served here: plays the chosen URL in a
// VideoView (with play/pause/seek controls) placed in the activity's view with the given id,
// pausing and resuming with the activity and going full screen in landscape.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class ManualPlayer {

    private final Activity activity;
    private final VideoView videoView;
    private String uri;
    private boolean started;
    private int position;

    /**
     * reId: a VideoView, or a ViewGroup that gets one filling it.
     */
    public ManualPlayer(Activity activity, int reId) {
        this.activity = activity;
        View view = activity.findViewById(reId);
        if (view instanceof VideoView) {
            videoView = (VideoView) view;
        } else {
            videoView = new VideoView(activity);
            ((ViewGroup) view).addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView.setMediaController(new MediaController(activity));
    }

    /**
     * The quality switch button is not drawn here; the URL chosen by setPlaySwitchUri plays.
     */
    public void setShowVideoSwitch(boolean showVideoSwitch) {
    }

    /**
     * Plays uris[index]; names are the qualities' labels for the switch, which is not drawn.
     */
    public void setPlaySwitchUri(int index, String[] uris, String[] names) {
        uri = uris[index];
    }

    public void startPlayer() {
        started = true;
        position = 0;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();
    }

    public void onResume() {
        if (started && !videoView.isPlaying()) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onPause() {
        if (started) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /**
     * The screen is being left: playback stops.
     */
    public void onBackPressed() {
        videoView.stopPlayback();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
