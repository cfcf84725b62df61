/*
 * Polls a camera's motion-detection and alarm settings and turns them into the detection and alert
 * flags of the shared VideoPlayViewModel, and runs the panel's detection and alert toggles.
 * setVideoPlayViewModel must be called first, because the device id and every UI flag come from
 * that object. bindLifecycle then ties polling to ON_START and ON_STOP and observes the two
 * MediatorLiveData fields. subscribeDevice gets a camera session, binds repositories on the main
 * thread and re-fetches each setting on a fixed delay, while the repositories' LiveData feeds the
 * mediators. setDetection, setAlerts and observeRecordPlan use those same bound repositories, so a
 * session must have been emitted before they are called. All Rx subscriptions go into one
 * CompositeDisposable, which onCleared releases.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.AlarmSetting;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.business.repo.RecordPlanRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.DecelerateRetryHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.component.ComponentManager;
import com.jaltatia.decosmart.newipc.detection.MotionDetectRepository;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VideoControlPanelViewModel extends BaseViewModel implements LifecycleObserver {
    /**
     * Carries failure messages to the view; each one is a new Event wrapping the general failure
     * string.
     */
    public final MutableLiveData<Event<String>> toastEvent = new MutableLiveData<>();

    /**
     * Set on the main thread by bindMotionRepository each time a session is emitted and null until
     * then, so setDetection needs a motion chain to have emitted first.
     */
    private MotionDetectRepository motionDetectRepository;
    private AlarmSettingRepository alarmSettingRepository;
    private RecordPlanRepository recordPlanRepository;

    private CompositeDisposable disposables = new CompositeDisposable();

    private VideoPlayViewModel videoPlayViewModel;

    /**
     * Stays the same object when repositories are rebound, so observers registered once in
     * bindLifecycle keep getting values from whichever repository is currently bound.
     */
    private MediatorLiveData<MotionDetectSetting> motionSettingLiveData = new MediatorLiveData<>();

    private MediatorLiveData<AlarmSetting> alarmSettingLiveData = new MediatorLiveData<>();

    /**
     * Kept apart from the composite so the motion chain can be checked with isDisposed, replaced
     * on a forced refresh, or stopped in onActivityStop.
     */
    private Disposable motionSubscription;

    private Disposable alarmSubscription;

    /**
     * Registered on isPhotoCaptureEnabled by bindLifecycle and kept so it can be removed before a
     * new one is registered and again in onCleared.
     */
    private android.databinding.Observable.OnPropertyChangedCallback photoCaptureCallback;

    public VideoControlPanelViewModel(Application application) {
        super(application);
    }

    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
    }

    /**
     * Disposing the composite stops both polling chains and any pending toggle, and removing the
     * callback drops the play view model's reference to this instance. After this, the composite
     * disposes anything added to it straight away, and bindLifecycle registers no new callback.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
        if (photoCaptureCallback != null) {
            videoPlayViewModel.isPhotoCaptureEnabled.removeOnPropertyChangedCallback(photoCaptureCallback);
            photoCaptureCallback = null;
        }
    }

    /**
     * Passes false, so a chain still running from before is kept instead of restarted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startPollingConfig() {
        subscribeDevice(false);
    }

    /**
     * Starts or keeps the two polling chains for the device id held by the play view model. With
     * forceRefresh false, a chain that is not disposed is kept; with true, both chains are
     * replaced. An empty id disposes both chains only when forcing, and an unknown or offline
     * device leaves any existing chains as they are. For example, ON_STOP disposes both chains, so
     * the next ON_START finds them disposed and builds new ones.
     */
    public void subscribeDevice(boolean forceRefresh) {
        String deviceId = LiveDataUtils.getValueOrDefault(videoPlayViewModel.stringLiveData, "");
        if (TextUtils.isEmpty(deviceId)) {
            if(forceRefresh) {
                if(motionSubscription != null) {
                    motionSubscription.dispose();
                }
                if(alarmSubscription != null) {
                    alarmSubscription.dispose();
                }
            }
            return;
        }
        DeviceCacheManagerImpl manager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        DeviceContext deviceContext = manager.getDevice(deviceId);
        if (deviceContext == null || !deviceContext.isDeviceOnline()) {
            return;
        }
        CameraServerContext cameraServerContext = ModelAdapterUtils.toServerContext(deviceContext);
        if(motionSubscription == null || motionSubscription.isDisposed() || forceRefresh) {
            if(motionSubscription != null) {
                motionSubscription.dispose();
            }
            // The repository is bound after the main-thread scheduler because
            // MediatorLiveData.addSource must be called on the main thread. The fetch is then
            // repeated repeatDelaySeconds after each result and handed to DecelerateRetryHandler.
            motionSubscription = SessionManager.instance.getSession(cameraServerContext)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::bindMotionRepository)
                    .flatMap((CameraSession session) -> fetchMotionStatus(deviceContext, session))
                    .observeOn(Schedulers.io())
                    .repeatWhen(VideoControlPanelViewModel::delayMotionRepeat)
                    .retryWhen(new DecelerateRetryHandler())
                    .subscribe(VideoControlPanelViewModel::onMotionResult);
        }
        if(alarmSubscription == null || alarmSubscription.isDisposed() || forceRefresh) {
            if(alarmSubscription != null) {
                alarmSubscription.dispose();
            }
            alarmSubscription = SessionManager.instance.getSession(cameraServerContext)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::bindAlarmRepository)
                    .flatMap(this::fetchAlarmStatus)
                    .observeOn(Schedulers.io())
                    .repeatWhen(VideoControlPanelViewModel::delayAlarmRepeat)
                    .retryWhen(new DecelerateRetryHandler())
                    .subscribe(VideoControlPanelViewModel::onAlarmResult);
        }
        // Adding both lets onCleared dispose them; once the composite itself is disposed, it
        // disposes them immediately on add.
        disposables.add(motionSubscription);
        disposables.add(alarmSubscription);
    }

    private static void onMotionResult(Boolean result) {
    }

    /**
     * Relies on motionDetectRepository having been set by bindMotionRepository, which the chain's
     * doOnNext runs before this flatMap for the same session.
     */
    private ObservableSource<Boolean> fetchMotionStatus(DeviceContext deviceContext, CameraSession cameraSession) {
        return motionDetectRepository.loadSetting(deviceContext.getDeviceId(), true);
    }

    /**
     * Seconds passed to both fetch chains by delayAlarmRepeat and delayMotionRepeat. The field is static, so
     * changing it affects every instance.
     */
    private static int repeatDelaySeconds = 60;

    /**
     * Delays each completion signal, so repeatWhen resubscribes repeatDelaySeconds after a fetch
     * completes; with 60, a fetch that completes at 5 s starts again at about 65 s.
     */
    private static ObservableSource delayMotionRepeat(Observable observable) {
        return observable.delay(repeatDelaySeconds, TimeUnit.SECONDS);
    }

    /**
     * Uses the alarm repository that bindAlarmRepository bound for the same session just before
     * this flatMap.
     */
    private ObservableSource<Boolean> fetchAlarmStatus(CameraSession cameraSession){
        return alarmSettingRepository.loadSetting();
    }

    private static ObservableSource delayAlarmRepeat(Observable observable) {
        return observable.delay(repeatDelaySeconds, TimeUnit.SECONDS);
    }
    private static void onAlarmResult(Boolean result) {
    }
    /**
     * Loads the device's component set and maps it onto the play view model's button flags; an
     * empty id or an unknown or offline device skips the load. An error only prints a stack trace
     * and leaves the flags as they were.
     */
    public void getComponentList() {
        String deviceId = LiveDataUtils.getValueOrDefault(videoPlayViewModel.stringLiveData, "");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceCacheManagerImpl manager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        DeviceContext deviceContext = manager.getDevice(deviceId);
        if (deviceContext == null || !deviceContext.isDeviceOnline()) {
            return;
        }

        Disposable disposable = ComponentManager.getInstance().loadComponent(deviceId)
                .subscribe(this::applyComponents,
                        Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /**
     * Each flag follows exactly one component type, and a missing type sets its flag to false, so
     * a reload can also disable buttons.
     */
    private void applyComponents(CameraComponent component) {
        videoPlayViewModel.isControlBarEnabled.set(component.hasComponent(ComponentType.AUDIO));
        videoPlayViewModel.isSettingsEnabled.set(component.hasComponent(ComponentType.PTZ));
        videoPlayViewModel.isPlayButtonEnabled.set(component.hasComponent(ComponentType.LEN_MASK));
        videoPlayViewModel.isSpeakerButtonEnabled.set(component.hasComponent(ComponentType.DETECTION));
        videoPlayViewModel.isMuteButtonEnabled.set(component.hasComponent(ComponentType.ALERT));
        videoPlayViewModel.isFullScreenButtonEnabled.set(component.hasComponent(ComponentType.PLAYBACK));
    }

    /**
     * Disposes without clearing the fields, so subscribeDevice later sees isDisposed and builds
     * new chains.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        if(motionSubscription != null) {
            motionSubscription.dispose();
        }
        if(alarmSubscription != null) {
            alarmSubscription.dispose();
        }
    }

    /**
     * Registers the ON_START and ON_STOP handlers and observes both settings, which are delivered
     * only while the owner is active. Each call replaces the photo-capture callback.
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
        motionSettingLiveData.observe(lifecycleOwner, this::applyMotionSetting);
        alarmSettingLiveData.observe(lifecycleOwner, this::applyAlarmSetting);
        // Removing the old callback first keeps at most one callback registered when bindLifecycle
        // runs again.
        if (photoCaptureCallback != null) {
            videoPlayViewModel.isPhotoCaptureEnabled.removeOnPropertyChangedCallback(photoCaptureCallback);
            photoCaptureCallback = null;
        }
        // Once onCleared has disposed the composite, no callback is registered, so a cleared view
        // model cannot restart polling through it.
        if (disposables.isDisposed()) {
            return;
        }
        photoCaptureCallback = new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                // The callback fires on any change, but only a change to true calls
                // subscribeDevice, and that rebuilds only chains that are missing or disposed.
                if (videoPlayViewModel.isPhotoCaptureEnabled.get()) {
                    subscribeDevice(false);
                }
            }
        };
        videoPlayViewModel.isPhotoCaptureEnabled.addOnPropertyChangedCallback(photoCaptureCallback);
    }

    private void applyMotionSetting(MotionDetectSetting setting) {
        assert setting != null;
        videoPlayViewModel.detectionState.set(setting.isEnabled());
    }

    private void applyAlarmSetting(AlarmSetting setting) {
        assert setting != null;
        videoPlayViewModel.alertState.set(setting.isEnabled());
    }

    /**
     * Replaces the repository with one created for the new session. removeSource must run before
     * addSource because addSource rejects a source that was already added with a different
     * observer, and each method reference here is a new observer object.
     */
    private void bindMotionRepository(CameraSession session) {
        motionDetectRepository = RepositoryProviders.createProvider(session).getRepository(MotionDetectRepository.class);
        LiveData<MotionDetectSetting> settingLiveData = motionDetectRepository.getSettingLiveData();
        motionSettingLiveData.removeSource(settingLiveData);
        motionSettingLiveData.addSource(settingLiveData, motionSettingLiveData::setValue);
    }

    private void bindAlarmRepository(CameraSession session) {
        alarmSettingRepository = RepositoryProviders.createProvider(session).getRepository(AlarmSettingRepository.class);
        LiveData<AlarmSetting> settingLiveData = alarmSettingRepository.getSettingLiveData();
        alarmSettingLiveData.removeSource(settingLiveData);
        alarmSettingLiveData.addSource(settingLiveData, alarmSettingLiveData::setValue);
        // recordPlanRepository is set only here, so observeRecordPlan needs an alarm chain to have
        // emitted a session.
        recordPlanRepository = RepositoryProviders.createProvider(session).getRepository(RecordPlanRepository.class);
    }

    /**
     * Replaces the mapped value with the repository's state: true only when recording is enabled
     * and an alarm schedule exists.
     */
    private Boolean canRecord(Boolean success) {
        return recordPlanRepository.isEnabled() && recordPlanRepository.hasAlarmSchedule();
    }

    public Observable<Boolean> observeRecordPlan() {
        return recordPlanRepository.loadRecordPlan().map(this::canRecord);
    }

    /**
     * Turning detection on only updates motion detection. Turning it off also disables alarms, and
     * that step starts only after the motion update emits. loading goes on at once and off in
     * doFinally, which runs on success, on error and on disposal. A failure in either step shows
     * the general failure toast, and the publish calls run only on success.
     */
    public void setDetection(boolean isChecked) {
        loading.set(true);
        Consumer<Throwable> onError = this::showDetectionError;
        if (isChecked) {
            Disposable disposable = motionDetectRepository.updateEnabled(isChecked)
                    .doFinally(this::hideMotionLoading)
                    .subscribe(this::onMotionToggled, onError);
            disposables.add(disposable);
        } else {
            Disposable disposable = motionDetectRepository.updateEnabled(isChecked)
                    .flatMap(this::disableAlarms)
                    .doFinally(this::hideDetectionLoading)
                    .subscribe(this::onDetectionDone, onError);
            disposables.add(disposable);
        }
    }

    private void showDetectionError(Throwable throwable) {
        toastEvent.setValue(new Event<>(getApplication().getString(R.string.general_failed)));
    }

    private void hideMotionLoading() {
        loading.set(false);
    }

    private void onMotionToggled(Boolean success) {
        motionDetectRepository.publishSetting();
    }

    private ObservableSource<Boolean> disableAlarms(Boolean success) {
        return alarmSettingRepository.setAlarmEnabled(false);
    }

    private void hideDetectionLoading() {
        loading.set(false);
    }

    /**
     * Publishes both settings because the off path changed both motion detection and alarms.
     */
    private void onDetectionDone(Boolean success) {
        motionDetectRepository.publishSetting();
        alarmSettingRepository.postSetting();
    }

    /**
     * Needs a bound alarm repository. loading turns on when the chain is subscribed and back off
     * through hideAlertLoading. A failure shows the general failure toast.
     */
    public void setAlerts(boolean isChecked) {
        Disposable disposable = alarmSettingRepository.setAlarmEnabled(isChecked)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showAlertLoading)
                .doFinally(this::hideAlertLoading)
                .subscribe(VideoControlPanelViewModel::onAlertResult, this::showAlertError);
        disposables.add(disposable);
    }

    private void showAlertLoading(Disposable disposable) {
        loading.set(true);
    }

    private void hideAlertLoading() {
        loading.set(false);
    }

    private void showAlertError(Throwable throwable) {
        toastEvent.setValue(new Event<>(getApplication().getString(R.string.general_failed)));
    }

    private static void onAlertResult(Boolean result) {
    }
}
