package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

/**
 * State of the live view screen shared by its toolbars and panels: which panel is shown, the
 * day/night/auto mode and quality chosen, and whether the video plays or records. The screen is
 * busy while any of the view models that report to it is busy.
 */
public class MultiLiveVideoViewModel extends ViewModel implements LifecycleObserver {
    public final ObservableBoolean isPlaying = new ObservableBoolean(false);
    public final ObservableBoolean isRecording = new ObservableBoolean(false);
    public final ObservableBoolean recording = new ObservableBoolean(false);
    public final ObservableBoolean isMultiView = new ObservableBoolean(false);
    public final ObservableBoolean multi = new ObservableBoolean(false);
    public final ObservableBoolean singleLive = new ObservableBoolean(true);
    public final ObservableBoolean cloudTerraceShown = new ObservableBoolean(false);
    public final ObservableBoolean modeShown = new ObservableBoolean(false);
    public final ObservableBoolean isModeShown = new ObservableBoolean(false);
    public final ObservableBoolean modeVisible = new ObservableBoolean(false);
    public final ObservableBoolean isAutoMode = new ObservableBoolean(true);
    public final ObservableBoolean isDayMode = new ObservableBoolean(false);
    public final ObservableBoolean isNightMode = new ObservableBoolean(false);
    public final ObservableBoolean autoSelected = new ObservableBoolean(true);
    public final ObservableBoolean daySelected = new ObservableBoolean(false);
    public final ObservableBoolean nightSelected = new ObservableBoolean(false);
    public final ObservableBoolean autoHighlight = new ObservableBoolean(false);
    public final ObservableBoolean autoModeDimmed = new ObservableBoolean(false);
    public final ObservableBoolean autoTitle = new ObservableBoolean(true);
    public final ObservableBoolean qualityShown = new ObservableBoolean(false);
    public final ObservableBoolean isQualityShown = new ObservableBoolean(false);
    public final ObservableBoolean qualityListVisible = new ObservableBoolean(false);
    public final ObservableBoolean isHighQuality = new ObservableBoolean(false);
    public final ObservableBoolean quality = new ObservableBoolean(false);
    public final ObservableBoolean qualityHighlight = new ObservableBoolean(false);
    public final ObservableBoolean isFirstQualitySelected = new ObservableBoolean(true);
    public final ObservableBoolean isSecondQualitySelected = new ObservableBoolean(false);
    public final ObservableBoolean quality1Selected = new ObservableBoolean(true);
    public final ObservableBoolean quality2Selected = new ObservableBoolean(false);
    public final ObservableBoolean isLiveTitle = new ObservableBoolean(true);
    public final ObservableBoolean isLiveDuration = new ObservableBoolean(false);
    public final ObservableField<Drawable> topIcon = new ObservableField<>();
    public final ObservableField<Drawable> recordDrawable = new ObservableField<>();

    public final ObservableBoolean busy = new ObservableBoolean(false);

    /** The screen shows busy whenever this source reports busy. */
    public void observeBusyState(LiveData<Boolean> source) {
        source.observeForever(value -> busy.set(Boolean.TRUE.equals(value)));
    }

    /** An operation that is running counts as busy too. */
    public void observeOperatingState(LiveData<Boolean> source) {
        observeBusyState(source);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        isPlaying.set(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        isPlaying.set(false);
        isRecording.set(false);
        recording.set(false);
    }
}
