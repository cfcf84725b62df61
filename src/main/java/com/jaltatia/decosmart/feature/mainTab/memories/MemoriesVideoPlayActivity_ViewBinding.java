/*
 * Connects the memories video-playback screen's layout to a MemoriesVideoPlayActivity. The
 * constructor looks up each required view inside the given root view, stores the typed ones into
 * the activity's fields, and routes taps on six of them to the activity's handler methods through
 * debouncing click listeners. unbind() reverses this once: it clears the activity's view fields
 * and detaches every listener it set. Calling unbind a second time throws.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.CheckableImageButton;

public class MemoriesVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value is what marks the bindings as
     * already cleared.
     */
    private MemoriesVideoPlayActivity activity;
    /**
     * Each of the six clickable views is kept here only so unbind can remove its click listener.
     * Some of them are never stored on the activity.
     */
    private View fullScreenImageView;
    private View likeBtn;
    private View shareImageView;
    private View downloadImageView;
    private View deleteImageView;
    private View backImageView;

    public MemoriesVideoPlayActivity_ViewBinding(MemoriesVideoPlayActivity activity, View view) {
        this.activity = activity;
        activity.videoPlayFrameLayout = Utils.findRequiredViewAsType(view, R.id.videoPlayFrameLayout, "field 'videoPlayFrameLayout'", FrameLayout.class);
        activity.playerView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'playerView'", PlayerView.class);
        // Utils.findRequiredView throws if the id is missing under the root, and the quoted
        // description goes into that error message. castView then checks that the found view is an
        // ImageView before it is stored on the activity.
        View fullScreenImageViewView = Utils.findRequiredView(view, R.id.fullScreenImageView, "field 'fullScreenImageView' and method 'doClickFullScreen'");
        activity.fullScreenImageView = Utils.castView(fullScreenImageViewView, R.id.fullScreenImageView, "field 'fullScreenImageView'", ImageView.class);
        this.fullScreenImageView = fullScreenImageViewView;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself.
        // This keeps doClickFullScreen from running twice on a fast double tap.
        fullScreenImageViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doClickFullScreen();
            }
        });
        activity.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        activity.playTitleLayout = Utils.findRequiredViewAsType(view, R.id.playTitleLayout, "field 'playTitleLayout'", RelativeLayout.class);
        activity.bottomToolBarFrameLayout = Utils.findRequiredViewAsType(view, R.id.bottomToolBarFrameLayout, "field 'bottomToolBarFrameLayout'", ConstraintLayout.class);
        activity.videoControlBarLayout = Utils.findRequiredViewAsType(view, R.id.videoControlBarLayout, "field 'videoControlBarLayout'", RelativeLayout.class);
        // The like button is both stored on the activity as a CheckableImageButton and wired to
        // doChangeLikeState. The description names both uses, so a missing view reports both.
        View likeBtnView = Utils.findRequiredView(view, R.id.like_btn, "field 'likeBtn' and method 'doChangeLikeState'");
        activity.likeBtn = Utils.castView(likeBtnView, R.id.like_btn, "field 'likeBtn'", CheckableImageButton.class);
        this.likeBtn = likeBtnView;
        likeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doChangeLikeState();
            }
        });
        activity.downloading = Utils.findRequiredViewAsType(view, R.id.downloading, "field 'downloading'", LoadingView.class);
        // The share, download, delete and back views only get click handlers. The activity has no
        // field for them, so they are kept solely in this binding.
        View shareImageViewView = Utils.findRequiredView(view, R.id.shareImageView, "method 'doClickShare'");
        this.shareImageView = shareImageViewView;
        shareImageViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doClickShare();
            }
        });

        View downloadImageViewView = Utils.findRequiredView(view, R.id.downloadImageView, "method 'doDownload'");
        this.downloadImageView = downloadImageViewView;
        downloadImageViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doDownload();
            }
        });

        View deleteImageViewView = Utils.findRequiredView(view, R.id.deleteImageView, "method 'doClickDelete'");
        this.deleteImageView = deleteImageViewView;
        deleteImageViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doClickDelete();
            }
        });

        View backImageViewView = Utils.findRequiredView(view, R.id.backImageView, "method 'doClickBack'");
        this.backImageView = backImageViewView;
        backImageViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is read into a local first because the field is nulled before the
        // activity's view fields are cleared.
        MemoriesVideoPlayActivity activity = this.activity;
        // A second unbind finds the field already null and throws instead of clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.videoPlayFrameLayout = null;
        activity.playerView = null;
        activity.fullScreenImageView = null;
        activity.titleTextView = null;
        activity.playTitleLayout = null;
        activity.bottomToolBarFrameLayout = null;
        activity.videoControlBarLayout = null;
        activity.likeBtn = null;
        activity.downloading = null;

        // Each anonymous listener captures the activity, so setting the listener to null stops
        // these views from keeping the activity reachable.
        this.fullScreenImageView.setOnClickListener(null);
        this.fullScreenImageView = null;
        likeBtn.setOnClickListener(null);
        likeBtn = null;
        shareImageView.setOnClickListener(null);
        shareImageView = null;
        downloadImageView.setOnClickListener(null);
        downloadImageView = null;
        deleteImageView.setOnClickListener(null);
        deleteImageView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
