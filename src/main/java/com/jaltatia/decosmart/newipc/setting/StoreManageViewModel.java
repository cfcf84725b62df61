/*
 * Loading goes through ComponentManager for the camera at macAddress, then its SettingsRepository,
 * whose cache the card fields are copied from. That repository is kept, and the format polling and
 * finishFormat use it, so loadSettings must have emitted before either of them runs. The bindable
 * fields feed the screen, while formatProgress and formatResult are LiveData posted from Rx
 * threads. checkedFlag and storageSetting together tell a change of loop recording made by the
 * user from one read off the card. release, which onCleared also runs, ends the poll and the
 * pending loads.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;

import com.jaltatia.cameranetwork.model.SdCardStatus;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.component.ComponentManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The SD card of one camera, given by macAddress: its state, how much of it is used and whether
 * loop recording is on, read into the camera's settings cache; and the format flow, whose
 * progress is asked of the camera every second and posted to formatProgress.
 */
public class StoreManageViewModel extends BaseViewModel {
    /**
     * Seconds between format progress queries; Observable.interval also waits this long before
     * sending the first one.
     */
    private static final long PROGRESS_INTERVAL_SECONDS = 1;

    /**
     * Must be set before loadSettings or finishFormat, since both load this camera's components by
     * it.
     */
    public String macAddress;
    public int currentProgress;
    public final ObservableField<SdCardStatus> sdCardStatus = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> footer = new ObservableField<>();
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableInt progress = new ObservableInt(0);
    public final ObservableBoolean storageSetting = new ObservableBoolean(false);
    /**
     * Set only by the checkedFlag callback when the box moves away from the card's setting, and
     * cleared by resetState.
     */
    public final ObservableBoolean userChanged = new ObservableBoolean(false);
    public final ObservableBoolean formatting = new ObservableBoolean(false);
    public final ObservableBoolean toggleState = new ObservableBoolean(false);
    public final ObservableBoolean stateFlag = new ObservableBoolean(false);
    public final ObservableBoolean visibilityFlag = new ObservableBoolean(false);
    public final ObservableBoolean checkedFlag = new ObservableBoolean(false);
    /**
     * Filled with postValue because Observable.interval emits on RxJava's computation scheduler,
     * not on the main thread.
     */
    public final MutableLiveData<Integer> formatProgress = new MutableLiveData<>();
    /**
     * Gets an Event of false when a progress query fails, and that error also ends the poll.
     */
    public final MutableLiveData<Event> formatResult = new MutableLiveData<>();

    /**
     * Set only inside loadSettings, so it stays null until that load has emitted once.
     */
    private SettingsRepository repository;
    private Disposable progressUpdate;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StoreManageViewModel(Application application) {
        super(application);
        footer.set(application.getString(R.string.setting_loop_recording));
        // the loop-recording box (checkedFlag): a change away from the card's setting is the
        // user's, which the screen sends to the camera
        checkedFlag.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                // Only a difference counts: setting checkedFlag to what storageSetting already
                // holds, as showSdCard does, leaves userChanged alone.
                if (checkedFlag.get() != storageSetting.get()) {
                    userChanged.set(true);
                    storageSetting.set(checkedFlag.get());
                }
            }
        });
    }

    public SettingsRepository getRepository() {
        return repository;
    }

    /** Reads the camera's SD card state again and shows it. */
    public void loadSettings() {
        // Each emission of the chain redraws the card from the cache. An error is only printed and
        // leaves the fields as they were. The subscription is kept in disposables so that release
        // can end it.
        disposables.add(ComponentManager.getInstance().loadComponent(macAddress)
                .flatMap(components -> SettingsRepository.getRepositoryForDevice(macAddress)
                        .doOnNext(repository -> this.repository = repository)
                        .flatMap(repository -> repository.loadComponentSettings(components)))
                .subscribe(loaded -> showSdCard(), Throwable::printStackTrace));
    }

    private void showSdCard() {
        SdCardInfoCache card = repository.getCache().getSdCardInfoCache();
        // No card info is cached yet, so the fields keep their previous values.
        if (card == null) return;
        sdCardStatus.set(card.getStatus());
        title.set(getApplication().getString(statusText(card.getStatus())));
        subtitle.set(card.getUsedSpace() + " / " + card.getTotalSpace());
        // Usage is shown only when the card is readable (NORMAL or FULL); any other state, such as
        // OFFLINE, shows 0.
        progress.set(card.getStatus() == SdCardStatus.NORMAL || card.getStatus() == SdCardStatus.FULL
                ? repository.calculateUsagePercent(card.getUsedSpace(), card.getTotalSpace()) : 0);
        stateFlag.set(card.getStatus() == SdCardStatus.NORMAL); // the mark beside the state flags a card to look at
        // Order matters here: storageSetting goes first, so the checkedFlag callback finds the two
        // equal and does not count this as the user's change.
        storageSetting.set(card.getLoopEnable());
        checkedFlag.set(card.getLoopEnable());
    }

    private static int statusText(SdCardStatus status) {
        // FULL and INSUFFICIENT share one text, and any status not listed falls to the
        // unidentified text.
        switch (status) {
            case OFFLINE:
                return R.string.setting_no_sdcard;
            case NORMAL:
                return R.string.device_setting_good;
            case FORMATTING:
                return R.string.device_setting_formatting;
            case UNFORMATTED:
                return R.string.setting_storage_unformatted;
            case FULL:
            case INSUFFICIENT:
                return R.string.setting_storage_lack;
            default:
                return R.string.setting_storage_unidentified;
        }
    }

    /** Asks the camera for the format progress every second until stopped. */
    public void startProgressUpdate() {
        // Disposing any earlier poll first keeps at most one poll running.
        stopProgressUpdate();
        // The first query goes out one interval after the call. A failure posts false to
        // formatResult and ends the interval, but progressUpdate stays set until
        // stopProgressUpdate runs.
        progressUpdate = Observable.interval(PROGRESS_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> repository.getSdCardFormatProgress())
                .subscribe(result -> formatProgress.postValue(result.getProgress()),
                        e -> formatResult.postValue(new Event<>(false)));
    }

    public void stopProgressUpdate() {
        if (progressUpdate != null) {
            progressUpdate.dispose();
            progressUpdate = null;
        }
    }

    /** Called when the format reached 100: stops asking and reads the card's new state. */
    public Observable<Boolean> finishFormat() {
        // The returned reload only refreshes the repository's cache; the bound fields change when
        // loadSettings runs again. The caller subscribes to it and owns that subscription.
        stopProgressUpdate();
        return ComponentManager.getInstance().loadComponent(macAddress)
                .flatMap(components -> repository.loadComponentSettings(components));
    }

    public void resetState() {
        currentProgress = 0;
        formatting.set(false);
        userChanged.set(false);
    }

    public void release() {
        stopProgressUpdate();
        // This uses clear, not dispose, so the composite still accepts loads after a release.
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        release();
        super.onCleared();
    }
}
