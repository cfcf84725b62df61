/*
 * Plays a video memory inside the memory screen's controls, reusing the parent's bean and its
 * like, share, save and delete handlers, and only swapping the layout and adding playback. The
 * full-screen button only requests the opposite orientation. After the turn, initData builds a new
 * player and picks bar visibility from the orientation. The saved-state pair carries the playback
 * position across that rebuild, and onDestroy stops the player before teardown.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltatia.decosmart.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * A video memory: the memory screen's like, share, save and delete, with the clip playing in the
 * player view, its camera and time as title, and a full-screen (landscape) toggle that hides the
 * bars.
 */
public class MemoriesVideoPlayActivity extends MemoriesImageActivity {

    @BindView(R.id.videoPlayFrameLayout)
    FrameLayout videoPlayFrameLayout;
    @BindView(R.id.video_view)
    PlayerView playerView;
    @BindView(R.id.fullScreenImageView)
    ImageView fullScreenImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.playTitleLayout)
    RelativeLayout playTitleLayout;
    @BindView(R.id.videoControlBarLayout)
    RelativeLayout videoControlBarLayout;

    /**
     * Created in code and placed inside the PlayerView; it is null until initData, so the state
     * and destroy hooks check it first.
     */
    VideoView videoView;

    @Override
    protected void initViews() {
        // Replaces the parent's layout; the parent's bindings that are not Nullable must still
        // find their views in this one.
        setContentView(R.layout.activity_memories_video_play);
    }

    @Override
    protected void initData() {
        // The parent call sets memory and the like button first; the lines below read memory.
        super.initData();
        // the turn creates this screen anew: sideways (full screen) it shows the video without its bars
        int bars = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE;
        playTitleLayout.setVisibility(bars);
        bottomToolBarFrameLayout.setVisibility(bars);
        // Title example: alias "Door" gives "Door", a space, then the timestamp in the default
        // locale's date-and-time style.
        titleTextView.setText(memory.getDeviceAlias() + " " + DateFormat.getDateTimeInstance().format(new Date(memory.getTimestamp())));
        videoView = new VideoView(this);
        playerView.addView(videoView);
        videoView.setVideoPath(memory.getVideoPath());
        // Playback starts from the beginning on each creation; a position saved before a turn is
        // applied afterwards by seekTo in onRestoreInstanceState.
        videoView.start();
    }

    @OnClick(R.id.fullScreenImageView)
    void doClickFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Requests the opposite of the current orientation: landscape goes to portrait, anything
        // else to landscape.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @OnClick(R.id.backImageView)
    void doClickBack() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            // The current playback position in milliseconds, read back under the same key after
            // the rebuild.
            outState.putInt("videoPosition", videoView.getCurrentPosition());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (videoView != null) {
            // getInt gives 0 when the key is absent, which seeks to the start.
            videoView.seekTo(savedInstanceState.getInt("videoPosition"));
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stops and releases playback before the parent's teardown runs.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
