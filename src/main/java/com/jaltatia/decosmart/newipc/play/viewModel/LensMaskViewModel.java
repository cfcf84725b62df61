/*
 * Loads and changes a camera's lens mask state and exposes it to the view as LiveData.
 * setMacAddress looks up the device and, if it is online, gets a camera session, binds a
 * LensMaskRepository to it and loads the default config. The repository's mask LiveData feeds
 * sessionSource, whose observer from setLifecycleOwner copies each value into successState.
 * requestRefresh asks the repository to alter the mask while busyState is true, and
 * setMultiLiveViewModel shares busyState with the live video view model. Progress and failures
 * reach the view through loadingState and messageEvent, and the loaded flag lets only the first
 * result or failure end the initial load.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.LensMaskRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;

public class LensMaskViewModel extends AndroidViewModel implements LifecycleObserver {
    private LensMaskRepository lensMaskRepository;
    /**
     * Last known mask state, set from each repository value and set again after a failed refresh.
     */
    public final MutableLiveData<Boolean> successState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * True while an alterMaskState request is pending; MultiLiveVideoViewModel observes it as both
     * its busy and its operating state.
     */
    private final MutableLiveData<Boolean> busyState = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reset to false by connect; the first mask value, load completion or connect error sets it to
     * true, and only that first event hides loading or shows an error.
     */
    private boolean loaded = false;
    /**
     * Relays the bound repository's mask LiveData; rebinding swaps its source so only the newest
     * repository feeds successState.
     */
    private MediatorLiveData<Boolean> sessionSource = new MediatorLiveData<>();
    public MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();

    public LensMaskViewModel(Application application) {
        super(application);
    }

    /**
     * Must be called for successState to update, because MediatorLiveData only listens to its
     * sources while it has an active observer. Adding this as an observer also makes the owner's
     * ON_DESTROY run onCleared.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.sessionSource.observe(owner, bool -> publishState(bool));
        owner.getLifecycle().addObserver(this);
    }

    private void publishState(Boolean bool) {
        this.successState.setValue(bool);
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        hideLoading();
    }

    /**
     * Starts a connection for the given device each time it is called; a null address does
     * nothing.
     */
    public void setMacAddress(String macAddress) {
        connect(macAddress);
    }

    public void setMultiLiveViewModel(MultiLiveVideoViewModel multiLiveVideoViewModel) {
        multiLiveVideoViewModel.observeBusyState(this.busyState);
        multiLiveVideoViewModel.observeOperatingState(this.busyState);
    }

    /**
     * Nothing happens for an offline device, so loadingState keeps its value. The subscription
     * goes into disposables so onCleared can cancel it.
     */
    private void connect(String macAddress) {
        if (macAddress == null) {
            return;
        }
        DeviceContext device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        if (device.isDeviceOnline()) {
            showLoading();
            this.loaded = false;
            // doOnNext must bind the repository before flatMap runs loadMaskState, which reads
            // lensMaskRepository; results and errors arrive on the main thread.
            this.disposables.add(SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(device))
                    .doOnNext((Consumer<CameraSession>) cameraSession -> bindRepository(cameraSession))
                    .flatMap(cameraSession -> loadMaskState(cameraSession))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Boolean>) bool -> onLoadCompleted(bool),
                            (Consumer<Throwable>) throwable -> handleConnectError(throwable)));
        }
    }

    // Once the repository is bound, load its current mask state.
    private ObservableSource loadMaskState(CameraSession cameraSession) {
        return this.lensMaskRepository.loadConfigDefault();
    }

    private void onLoadCompleted(Boolean bool) {
        finishLoading();
    }

    /**
     * The old repository's LiveData is removed first, so after a new session there are never two
     * sources feeding successState.
     */
    private void bindRepository(CameraSession cameraSession) {
        LensMaskRepository lensMaskRepository = this.lensMaskRepository;
        if (lensMaskRepository != null) {
            this.sessionSource.removeSource(lensMaskRepository.getMaskStateLiveData());
        }
        this.lensMaskRepository = RepositoryProviders.createProvider(cameraSession).getRepository(LensMaskRepository.class);
        this.sessionSource.addSource(this.lensMaskRepository.getMaskStateLiveData(), this.sessionSource::setValue);
    }

    /**
     * Passes a null target state and no callback; refreshSilently passes a state but still no
     * callback.
     */
    public void refresh() {
        requestRefresh((Boolean) null, (Runnable) null);
    }

    public void refreshSilently(Boolean bool) {
        requestRefresh(bool, (Runnable) null);
    }

    /**
     * Ignored until connect has bound a repository. Otherwise it shows loading, marks busy, and
     * calls alterMaskState with the given value; success goes to finishRefresh and failure to
     * onRefreshError.
     */
    public void requestRefresh(Boolean bool, final Runnable runnable) {
        if (this.lensMaskRepository == null) {
            return;
        }
        showLoading();
        this.busyState.setValue(true);
        this.disposables.add(this.lensMaskRepository.alterMaskState(bool).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) result -> onRefreshDone(runnable, result),
                        (Consumer<Throwable>) throwable -> onRefreshError(throwable)));
    }

    private void onRefreshDone(Runnable runnable, Boolean bool) {
        finishRefresh(runnable);
    }

    /**
     * Runs when the ViewModel is cleared and on the owner's ON_DESTROY; clear() cancels pending
     * session and refresh work but leaves the container usable for later adds.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }

    private void finishLoading() {
        this.loaded = true;
        hideLoading();
    }

    /**
     * A connect failure after the initial load has ended is only logged; before that, it ends the
     * load and shows an error message.
     */
    private void handleConnectError(Throwable throwable) {
        if (this.loaded) {
            Log.debug("LensMaskViewModel", Log.getStackTrace(throwable));
        } else {
            this.loaded = true;
            showError(throwable);
        }
    }

    /**
     * Loading is hidden and the caller's callback runs before busyState turns false, so the
     * callback still sees the busy flag set.
     */
    private void finishRefresh(Runnable runnable) {
        hideLoading();
        if (runnable != null) {
            runnable.run();
        }
        this.busyState.setValue(false);
    }

    /**
     * Sets successState again to its current value as judged by LiveDataUtils.isTrue, so observers
     * are told the state again after the change fails.
     */
    private void onRefreshError(Throwable throwable) {
        this.busyState.setValue(false);
        MutableLiveData<Boolean> state = this.successState;
        state.setValue(Boolean.valueOf(LiveDataUtils.isTrue(state)));
        showError(throwable);
    }

    /**
     * Uses the general failure text unless a CameraException carries code -64305 or -64303, which
     * pick the motor-busy hint, or -64304, which picks the boundary hint.
     */
    private void showError(Throwable throwable) {
        Log.debug("LensMaskViewModel", Log.getStackTrace(throwable));
        hideLoading();
        String stringRes = getStringRes(R.string.general_failed);
        if (throwable instanceof CameraException) {
            switch (((CameraException) throwable).getErrorCode()) {
                case -64305:
                case -64303:
                    stringRes = getStringRes(R.string.cloud_terrace_motor_busy_hint);
                    break;
                case -64304:
                    stringRes = getStringRes(R.string.video_live_ptz_ready_boundary);
                    break;
            }
        }
        this.messageEvent.setValue(new Event<>(stringRes));
    }

    private String getStringRes(int i) {
        return getApplication().getString(i);
    }

    /**
     * Writes only when the flag is not already true, so observers are not notified again for the
     * same state.
     */
    private void showLoading() {
        if (LiveDataUtils.isNotTrue(this.loadingState)) {
            this.loadingState.setValue(true);
        }
    }

    private void hideLoading() {
        if (LiveDataUtils.isTrue(this.loadingState)) {
            this.loadingState.setValue(false);
        }
    }

    public LensMaskRepository getLensMaskRepository() {
        return this.lensMaskRepository;
    }
}
