package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.LiveVideoRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.NightMode;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
    // One state under the names each toolbar's binding reads it by: the mode list (day/night/auto)
    // open, its text highlighted meanwhile; the camera's mode; the quality list open, its text
    // highlighted; high quality (the first item, HD) or the second (SD). The lists themselves are
    // the toolbars' (isModeShown, isQualityShown) or the full-screen bars' (modeVisible,
    // qualityListVisible).
    public final ObservableBoolean modeShown = new ObservableBoolean(false);
    public final ObservableBoolean isModeShown = new ObservableBoolean(false);
    public final ObservableBoolean modeVisible = new ObservableBoolean(false);
    public final ObservableBoolean autoHighlight = modeShown;
    public final ObservableBoolean isLiveTitle = modeShown;
    public final ObservableBoolean isAutoMode = new ObservableBoolean(true);
    public final ObservableBoolean autoSelected = isAutoMode;
    public final ObservableBoolean autoTitle = isAutoMode;
    public final ObservableBoolean isDayMode = new ObservableBoolean(false);
    public final ObservableBoolean daySelected = isDayMode;
    public final ObservableBoolean isNightMode = new ObservableBoolean(false);
    public final ObservableBoolean nightSelected = isNightMode;
    public final ObservableBoolean autoModeDimmed = new ObservableBoolean(false);
    public final ObservableBoolean qualityShown = new ObservableBoolean(false);
    public final ObservableBoolean isQualityShown = new ObservableBoolean(false);
    public final ObservableBoolean qualityListVisible = new ObservableBoolean(false);
    public final ObservableBoolean qualityHighlight = qualityShown;
    public final ObservableBoolean isLiveDuration = qualityShown;
    public final ObservableBoolean isHighQuality = new ObservableBoolean(false);
    public final ObservableBoolean quality = isHighQuality;
    public final ObservableBoolean isFirstQualitySelected = isHighQuality;
    public final ObservableBoolean quality1Selected = isHighQuality;
    public final ObservableBoolean isSecondQualitySelected = new ObservableBoolean(true);
    public final ObservableBoolean quality2Selected = isSecondQualitySelected;
    public final ObservableField<Drawable> topIcon = new ObservableField<>();
    public final ObservableField<Drawable> recordDrawable = topIcon;

    public final ObservableBoolean busy = new ObservableBoolean(false);

    /** The camera's day/night mode: as the camera reports it, then as the user sets it. */
    public final MediatorLiveData<NightMode> nightMode = new MediatorLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Map<Observer<Boolean>, LiveData<Boolean>> busyObservers = new HashMap<>();
    private final Set<LiveData<Boolean>> busySources = new HashSet<>();
    private LiveVideoRepository liveVideoRepository;

    /** Reads the camera's day/night mode through its session. */
    public void loadNightMode(DeviceContextImpl device) {
        if (device == null) {
            return;
        }
        disposables.add(SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(device))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::bindRepository)
                .subscribe(loaded -> { }, error -> { }));
    }

    private Observable<Boolean> bindRepository(CameraSession session) {
        if (liveVideoRepository != null) {
            nightMode.removeSource(liveVideoRepository.getLightMutableLiveData());
        }
        liveVideoRepository = RepositoryProviders.createProvider(session).getRepository(LiveVideoRepository.class);
        nightMode.addSource(liveVideoRepository.getLightMutableLiveData(), nightMode::setValue);
        return liveVideoRepository.loadNightMode();
    }

    /** Opens or closes the mode list, the toolbars' or the full-screen bars'; the quality list closes. */
    public void showModes(boolean shown, boolean fullScreen) {
        showQualities(false, fullScreen);
        modeShown.set(shown);
        isModeShown.set(shown && !fullScreen);
        modeVisible.set(shown && fullScreen);
    }

    /** Opens or closes the quality list, the toolbars' or the full-screen bars'. */
    public void showQualities(boolean shown, boolean fullScreen) {
        qualityShown.set(shown);
        isQualityShown.set(shown && !fullScreen);
        qualityListVisible.set(shown && fullScreen);
    }

    /** Sets the camera's day/night mode; the mode list closes. */
    public void setNightMode(NightMode mode) {
        showModes(false, false);
        if (liveVideoRepository != null) {
            disposables.add(liveVideoRepository.setNightMode(mode).subscribe(done -> nightMode.setValue(mode), error -> { }));
        }
    }

    /** The quality the stream plays in: the first item (HD) or the second (SD); the quality list closes. */
    public void setHighQuality(boolean high) {
        showQualities(false, false);
        isHighQuality.set(high);
        isSecondQualitySelected.set(!high);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        for (Map.Entry<Observer<Boolean>, LiveData<Boolean>> entry : busyObservers.entrySet()) {
            entry.getValue().removeObserver(entry.getKey());
        }
        busyObservers.clear();
        busySources.clear();
    }

    /** The screen shows busy whenever this source reports busy. */
    public void observeBusyState(LiveData<Boolean> source) {
        Observer<Boolean> observer = value -> {
            if (Boolean.TRUE.equals(value)) {
                busySources.add(source);
            } else {
                busySources.remove(source);
            }
            busy.set(!busySources.isEmpty());
        };
        busyObservers.put(observer, source);
        source.observeForever(observer);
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
