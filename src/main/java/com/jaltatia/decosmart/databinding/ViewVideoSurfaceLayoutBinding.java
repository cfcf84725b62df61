/*
 * An abstract data-binding base for a video surface layout. It keeps thirteen view references,
 * fixed once by the constructor, and ten bound values: nine ObservableBoolean and one
 * ObservableField<String>. Every setter is abstract, so a subclass must store each value in its
 * protected field. Each getter only returns that field, which is null until a value has been
 * stored. The bound values are observable holders rather than plain values, so their contents can
 * change without a new setter call.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.decosmart.newipc.play.ui.VideoSurfaceView;

public abstract class ViewVideoSurfaceLayoutBinding extends ViewDataBinding {
    @Nullable
    protected ObservableBoolean isLiveLoading;
    @Nullable
    protected ObservableBoolean isNetworkRequestLoading;
    @Nullable
    protected ObservableBoolean isLiveNetworkError;
    @Nullable
    protected ObservableBoolean isMultiScreen;
    @Nullable
    protected ObservableBoolean isMasked;
    @Nullable
    protected ObservableBoolean inRearrangeStatus;
    @Nullable
    protected ObservableBoolean isRearranging;
    @Nullable
    protected ObservableBoolean isUpdating;
    /**
     * This is the only bound value that is not a boolean. Even when the holder itself is set, the
     * String it holds can still be null.
     */
    @Nullable
    protected ObservableField<String> recordDuration;
    @Nullable
    protected ObservableBoolean isRecording;
    @NonNull
    public final View liveLoadingView;
    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final View rearrangeMask;
    /**
     * The video surface and the Lottie view are typed as their own classes, so callers can use
     * their specific methods without casting. The other views are plain View, ImageView or
     * TextView.
     */
    @NonNull
    public final VideoSurfaceView videoSurface;
    @NonNull
    public final LottieAnimationView lottieLoading;
    @NonNull
    public final View maskView;
    @NonNull
    public final TextView liveStatusText;
    @NonNull
    public final TextView networkErrorText;
    @NonNull
    public final ImageView multiScreenIcon;
    @NonNull
    public final ImageView recordIcon;
    @NonNull
    public final TextView recordText;
    @NonNull
    public final TextView updatingText;
    @NonNull
    public final View bottomBar;

    /**
     * The views arrive in a fixed positional order and are copied into final fields, so callers
     * must pass them in exactly this order. Swapping two arguments of the same type would still
     * compile and would bind the wrong view.
     */
    protected ViewVideoSurfaceLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, View liveLoadingView, ImageView loadingIcon, View rearrangeMask,
            VideoSurfaceView videoSurface, LottieAnimationView lottieLoading, View maskView, TextView liveStatusText,
            TextView networkErrorText, ImageView multiScreenIcon, ImageView recordIcon, TextView recordText,
            TextView updatingText, View bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveLoadingView = liveLoadingView;
        this.loadingIcon = loadingIcon;
        this.rearrangeMask = rearrangeMask;
        this.videoSurface = videoSurface;
        this.lottieLoading = lottieLoading;
        this.maskView = maskView;
        this.liveStatusText = liveStatusText;
        this.networkErrorText = networkErrorText;
        this.multiScreenIcon = multiScreenIcon;
        this.recordIcon = recordIcon;
        this.recordText = recordText;
        this.updatingText = updatingText;
        this.bottomBar = bottomBar;
    }

    /**
     * A subclass must write isLiveLoading for getIsLiveLoading to return it. Every setter and
     * getter pair below depends on the same rule.
     */
    public abstract void setIsLiveLoading(@Nullable ObservableBoolean isLiveLoading);

    @Nullable
    public ObservableBoolean getIsLiveLoading() {
        return isLiveLoading;
    }

    public abstract void setIsNetworkRequestLoading(@Nullable ObservableBoolean isNetworkRequestLoading);

    @Nullable
    public ObservableBoolean getIsNetworkRequestLoading() {
        return isNetworkRequestLoading;
    }

    public abstract void setIsLiveNetworkError(@Nullable ObservableBoolean isLiveNetworkError);

    @Nullable
    public ObservableBoolean getIsLiveNetworkError() {
        return isLiveNetworkError;
    }

    public abstract void setIsMultiScreen(@Nullable ObservableBoolean isMultiScreen);

    @Nullable
    public ObservableBoolean getIsMultiScreen() {
        return isMultiScreen;
    }

    public abstract void setIsMasked(@Nullable ObservableBoolean isMasked);

    @Nullable
    public ObservableBoolean getIsMasked() {
        return isMasked;
    }

    public abstract void setInRearrangeStatus(@Nullable ObservableBoolean inRearrangeStatus);

    @Nullable
    public ObservableBoolean getInRearrangeStatus() {
        return inRearrangeStatus;
    }

    public abstract void setIsRearranging(@Nullable ObservableBoolean isRearranging);

    @Nullable
    public ObservableBoolean getIsRearranging() {
        return isRearranging;
    }

    public abstract void setIsUpdating(@Nullable ObservableBoolean isUpdating);

    @Nullable
    public ObservableBoolean getIsUpdating() {
        return isUpdating;
    }

    /**
     * Takes the whole ObservableField, not a String, so later set calls on that same holder object
     * reach it without calling this setter again.
     */
    public abstract void setRecordDuration(@Nullable ObservableField<String> recordDuration);

    @Nullable
    public ObservableField<String> getRecordDuration() {
        return recordDuration;
    }

    public abstract void setIsRecording(@Nullable ObservableBoolean isRecording);

    @Nullable
    public ObservableBoolean getIsRecording() {
        return isRecording;
    }
}
