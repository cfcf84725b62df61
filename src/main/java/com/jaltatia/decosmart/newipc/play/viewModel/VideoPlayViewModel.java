/*
 * Backs the video play screen of one camera by holding the observable flags and one-shot events
 * that the screen's bindings read, and by driving the camera's speaker and microphone volumes,
 * two-way voice calls, audio mute state and firmware-update badge. Once observeDeviceId attaches
 * an observer, each device id posted to stringLiveData starts a polling chain. The chain opens a
 * camera session, binds the volume and motion-detection repositories to it, loads audio info and
 * repeats a minute after each pass, and the loaded values reach microphoneVolume and speakerVolume
 * through audioInfoSource. Voice calls go through DoubleTalkClientManager, which reports
 * connection, busy and error outcomes to doubleTalkCallback, while StreamDisplayManager adjusts
 * playback volume and the relay timer. The composite, hint, call-timeout and firmware
 * subscriptions are disposed in onCleared.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.business.repo.base.VolumeRepository;
import com.jaltatia.cameranetwork.model.AudioInfo;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.DecelerateRetryHandler;
import com.jaltatia.cameranetwork.rxutils.RetryWithDelay;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk.DoubleTalkClientManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.detection.MotionDetectRepository;
import com.jaltatia.decosmart.newipc.onboarding.PageView;
import com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareInfo;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareRepository;
import com.jaltatia.decosmart.newipc.utils.DeviceInfoStoreUtils;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Implements the audio dialog's view-model contract, so that dialog reads and writes the same
 * microphoneVolume and speakerVolume fields that polling fills and saveVolumes writes back.
 */
public class VideoPlayViewModel extends BaseViewModel implements CameraAudioDialogFragment.ViewModel {

    private static final String TAG = VideoPlayViewModel.class.getSimpleName();
    /**
     * One-shot tag of the fragment the screen should switch to; a call timeout and a call error
     * both send the control panel tag through here.
     */
    private final MutableLiveData<Event<String>> enterFragmentTagEvent = new MutableLiveData<>();
    /**
     * Emitted only from setIsFullScreenEvent, and only when the full-screen state actually
     * changes.
     */
    private final MutableLiveData<Event<Boolean>> fullScreenEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> enterEarPhoneEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> toastTextEvent = new MutableLiveData<>();
    /**
     * Holds the repeating firmware query started by loadFirmwareInfo; it is kept out of the
     * composite and disposed on its own in onCleared.
     */
    public Disposable firmwareDisposable;
    public final MutableLiveData<Event<CharSequence>> dialogMessageEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> resultEvent = new MutableLiveData<>();
    /**
     * Carries the selected device id; observeDeviceId routes each value to onDeviceIdChanged.
     */
    public final MutableLiveData<String> stringLiveData = new MutableLiveData<>();
    /**
     * Used by polling, voice calls, mute storage and firmware checks; null means no device is
     * selected.
     */
    public String deviceId;
    public DeviceContextImpl deviceContext;
    public final ObservableBoolean detectionState = new ObservableBoolean(true);
    public final ObservableBoolean alertState = new ObservableBoolean(true);
    private boolean gotoEarphoneMode = false;
    private String permissionDeniedTag;
    /**
     * Wall-clock milliseconds recorded when the call stream connects; the call timer subtracts it
     * from the current time every second.
     */
    private long voiceCallStartTime;
    /**
     * Created lazily by startCallTimer and set back to null by stopCallTimer, because a cancelled
     * Timer cannot accept new tasks and the next call needs a fresh one.
     */
    private Timer callTimer;
    /**
     * Returned as is by getPageViewStack, so callers push and pop on this same stack.
     */
    private Stack<PageView> pageViewStack = new Stack<>();
    /**
     * Re-publishes whichever repository LiveData the latest session bound, so the screen's
     * observer stays attached while sessions change underneath it.
     */
    private MediatorLiveData<AudioInfo> audioInfoSource = new MediatorLiveData<>();
    /**
     * Collects the polling chain, volume writes and the firmware isUpdating query so onCleared can
     * end them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MotionDetectRepository motionDetectRepository;
    /**
     * Weak so this view model does not keep a dialog screen alive after that screen is gone.
     */
    private java.lang.ref.WeakReference<CameraAudioDialogFragment.Callback> dialogCallback;

    public VideoPlayViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the composite ends polling and any pending volume writes; the hint,
        // call-timeout and firmware subscriptions are held separately and so each is disposed here
        // on its own.
        disposables.dispose();
        if (hintHideDisposable != null && !hintHideDisposable.isDisposed()) {
            hintHideDisposable.dispose();
        }
        if (callTimeoutDisposable != null && !callTimeoutDisposable.isDisposed()) {
            callTimeoutDisposable.dispose();
        }
        if (firmwareDisposable != null) {
            firmwareDisposable.dispose();
        }

    }

    /**
     * Until this runs, ids posted to stringLiveData never reach onDeviceIdChanged; LiveData then
     * delivers the latest value once the owner is at least started.
     */
    public void observeDeviceId(LifecycleOwner lifecycleOwner) {
        stringLiveData.observe(lifecycleOwner, this::onDeviceIdChanged);
    }

    private void onDeviceIdChanged(String id) {
        deviceId = id;
        // The poll reads the device from the cache by id on its own, so it does not depend on
        // deviceContext being set first; with a null id startPolling only stops the previous poll.
        startPolling();
        if (deviceId != null) {
            deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
                    .getDevice(deviceId);
        } else {
            // With no device selected the speaker flag is forced on.
            isSpeakerOn.set(true);
        }
    }

    public void observeAudioInfo(LifecycleOwner lifecycleOwner) {
        audioInfoSource.observe(lifecycleOwner, this::updateVolumes);
    }

    /**
     * Volume strings are parsed as integers, so "75" becomes 75; a non-numeric string throws
     * NumberFormatException and a missing speaker or microphone entry throws from requireNonNull,
     * while the assert only runs when assertions are enabled.
     */
    private void updateVolumes(AudioInfo audioInfo) {
        assert audioInfo != null;
        speakerVolume
                .set(Integer.parseInt(Objects.requireNonNull(audioInfo.getSpeakerInfo()).getVolume()));
        microphoneVolume.set(
                Integer.parseInt(Objects.requireNonNull(audioInfo.getMicroPhoneInfo()).getVolume()));
    }

    /**
     * Replaced on every session bind and null until the first one, which is why saveVolumes and
     * getMotionDetectObservable check for null.
     */
    private VolumeRepository volumeRepository;
    private Disposable pollingDisposable;

    private void bindSession(CameraSession cameraSession) {
        volumeRepository = RepositoryProviders.createProvider(cameraSession)
                .getRepository(VolumeRepository.class);
        LiveData<AudioInfo> audioInfo = volumeRepository.getAudioInfoLiveData();
        // Seeds both sliders from the repository's cached values before the fresh load, so known
        // volumes show at once after a rebind.
        if (volumeRepository.getAudioInfo() != null) {
            microphoneVolume.set(volumeRepository.getCachedMicroPhoneVolume());
            speakerVolume.set(volumeRepository.getCachedSpeakerVolume());
        }

        // MediatorLiveData throws when the same source is added again with a different observer,
        // and each method reference here is a new observer, so the source is removed first to let
        // repeated binds to one repository succeed.
        audioInfoSource.removeSource(audioInfo);
        audioInfoSource.addSource(audioInfo, audioInfoSource::setValue);

        // Motion detection uses its own provider over the same session; getMotionDetectObservable
        // and getDetectState read it.
        motionDetectRepository = RepositoryProviders.createProvider(cameraSession)
                .getRepository(MotionDetectRepository.class);
    }

    public ObservableBoolean isPollingPaused = new ObservableBoolean(false);

    /**
     * Polling starts only after the previous chain is stopped and only with a device id and
     * polling not paused, so at most one chain runs.
     */
    private void startPolling() {
        stopPolling();

        if (deviceId == null) {
            return;
        }

        if (isPollingPaused.get()) {
            return;
        }

        Log.debug(TAG, "开始轮询Speaker与Microphone");

        // Because repeatWhen resubscribes the whole upstream, each pass 60 seconds later repeats
        // the cache lookup, session fetch and rebind as well as the load. Errors, including the
        // null-context error, go to DecelerateRetryHandler, which decides whether and when to
        // resubscribe. bindSession runs on the main thread because it sets observables and changes
        // the mediator's sources.
        pollingDisposable = Observable.just(deviceId)
                .flatMap(id -> createSessionObservable(
                        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(id)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::bindSession)
                .flatMap(this::loadVolumeObservable)
                .repeatWhen(VideoPlayViewModel::delayPollRepeat)
                .retryWhen(new DecelerateRetryHandler())
                .subscribe(VideoPlayViewModel::ignoreSaveResult, VideoPlayViewModel::logPollingError);

        this.disposables.add(pollingDisposable);
    }

    /**
     * Turns a missing device into an error signal, so the retry handler sees it instead of a
     * NullPointerException escaping from the lambda.
     */
    private static ObservableSource<CameraSession> createSessionObservable(DeviceContextImpl deviceContext) {
        if (deviceContext == null) {
            return Observable.error(new Throwable("device context is null"));
        }
        return SessionManager.instance.getSession(
                ModelAdapterUtils.toServerContext(deviceContext));
    }

    /**
     * The load's Boolean is dropped; the volumes arrive through the repository LiveData bound in
     * bindSession.
     */
    private static void ignoreSaveResult(Boolean result) {
    }

    /**
     * Ignores its argument and relies on the volumeRepository field set by bindSession in the
     * doOnNext just before, so that step must stay ahead of this one in the chain.
     */
    private ObservableSource<Boolean> loadVolumeObservable(CameraSession cameraSession) {
        return volumeRepository.loadAudioInfo();
    }

    /**
     * Each completion of a pass is delayed 60 seconds before the resubscribe, which sets the
     * polling period.
     */
    private static ObservableSource delayPollRepeat(Observable observable) {
        return observable.delay(60, TimeUnit.SECONDS);
    }

    /**
     * Reached only when the retry handler stops retrying; the error is logged and polling stays
     * stopped until resumePolling or a new device id.
     */
    private static void logPollingError(Throwable throwable) {
        Log.debug("test1", throwable.toString());
    }

    /**
     * Restarts only when no chain is alive, so the second of two finishing volume writes does not
     * restart a running poll.
     */
    public void resumePolling() {
        if (this.pollingDisposable == null || this.pollingDisposable.isDisposed()) {
            startPolling();
        }
    }

    public void stopPolling() {
        if (this.pollingDisposable != null && !this.pollingDisposable.isDisposed()) {
            this.pollingDisposable.dispose();
            Log.debug(TAG, "停止轮询Speaker与Microphone");
        }
    }

    /**
     * Writes only the volumes the repository reports as changed, each on its own. Every path after
     * the early return leads to resumePolling: right away when nothing changed, otherwise through
     * doAfterTerminate when a write ends, whether it succeeds or fails. With both volumes changed,
     * resumePolling runs twice and the second call finds the chain alive and does nothing.
     */
    public void saveVolumes() {
        if (volumeRepository == null || volumeRepository.getAudioInfo() == null) {
            return;
        }

        boolean hasChanged = false;
        if (volumeRepository.isMicrophoneVolumeChanged(microphoneVolume.get())) {
            hasChanged = true;
            Disposable disposable = volumeRepository
                    .setMicrophoneVolume(microphoneVolume.get())
                    .doAfterTerminate(this::resumePolling)
                    .subscribe(VideoPlayViewModel::onMicSaveSuccess, this::onMicSaveFailed);
            this.disposables.add(disposable);
        }

        if (volumeRepository.isSpeakerVolumeChanged(speakerVolume.get())) {
            hasChanged = true;
            Disposable disposable = volumeRepository
                    .setSpeakerVolume(speakerVolume.get())
                    .doAfterTerminate(this::resumePolling)
                    .subscribe(VideoPlayViewModel::onSpeakerSaveSuccess, this::onSpeakerSaveFailed);
            this.disposables.add(disposable);
        }

        if (!hasChanged) {
            resumePolling();
        }

    }
    private static void onMicSaveSuccess(Boolean result) {
        Log.debug(TAG, "Save microphone successfully");
    }

    /**
     * Rolls the microphone slider back to the repository's value after a failed write; when that
     * value is -1 the slider is left as the user set it.
     */
    private void onMicSaveFailed(Throwable throwable) {
        Log.debug(TAG, "Save microphone " + throwable.toString());
        int micVolume = volumeRepository.getMicrophoneVolume();
        if (micVolume != -1) {
            microphoneVolume.set(micVolume);
        }
    }

    private static void onSpeakerSaveSuccess(Boolean result) {
        Log.debug(TAG, "Save speaker successfully");
    }

    /**
     * Same rollback for the speaker slider, again leaving it untouched when the repository returns
     * -1.
     */
    private void onSpeakerSaveFailed(Throwable throwable) {
        Log.debug(TAG, "Save speaker " + throwable.toString());
        int speaVolume = volumeRepository.getSpeakerVolume();
        if (speaVolume != -1) {
            speakerVolume.set(speaVolume);
        }
    }

    /**
     * Written each second by startCallTimer as minutes and seconds, starting from "00:00".
     */
    public final ObservableField<String> callDuration = new ObservableField<>("00:00");
    public final ObservableBoolean isVoiceCallConnected = new ObservableBoolean(false);
    public final ObservableBoolean isMuted = new ObservableBoolean(false);
    //麦克风音量
    public final ObservableInt microphoneVolume = new ObservableInt(50);
    //扬声器音量
    public final ObservableInt speakerVolume = new ObservableInt(50);
    public final ObservableBoolean isSpeakerOn = new ObservableBoolean(false);
    public ObservableBoolean isCallTimeoutShown = new ObservableBoolean(false);
    /**
     * When true, scheduleCallTimeout does not arm the 60-second timeout, and a connected stream
     * starts talk and the call timer.
     */
    public ObservableBoolean isVoiceCall = new ObservableBoolean(false);
    public final ObservableBoolean isTalkingEnabled = new ObservableBoolean(false);
    public final ObservableField<String> statusText = new ObservableField<>();

    private Disposable callTimeoutDisposable;

    /**
     * Clears mute and status text, then arms the timeout. The callback is registered before
     * startDoubleTalk so events raised by the start reach doubleTalkCallback. The relay timer is
     * stopped and forced off while talking, and the "aec" and "half_duplex" modes set their own
     * playback volumes while other modes leave volume unchanged; endVoiceCall undoes the timer
     * change and restores 1.0 and 1.0.
     */
    public void startVoiceCall(String callMode) {
        isMuted.set(false);
        statusText.set(null);

        // 60秒未接听，断开连接，并跳回控制界面
        scheduleCallTimeout();

        DoubleTalkClientManager.getInstance().setStreamCallback(deviceId, doubleTalkCallback);
        DoubleTalkClientManager.getInstance().startDoubleTalk(deviceId, callMode);
        StreamDisplayManager.getInstance().stopRelayTimer();
        StreamDisplayManager.getInstance().setForceStopRelayTimeInSpeaker(true);
        if("aec".equals(callMode)){
            StreamDisplayManager.getInstance().setVolume(deviceId,0.9F,0.5F);
        }else if ("half_duplex".equals(callMode)){
            StreamDisplayManager.getInstance().setVolume(deviceId,0.9F,1.0F);
        }
    }

    /**
     * Cancels the pending timeout before resuming, so a resumed stream is not torn down by an
     * older timer.
     */
    public void resumeVoiceStream(){
        cancelCallTimeout();
        StreamDisplayManager.getInstance().notifyStreamStopped(deviceId);
        DoubleTalkClientManager.getInstance().resumeTalk(deviceId);
    }

    /**
     * Re-arms the 60-second timeout while paused, unless this is a voice call.
     */
    public void pauseVoiceStream(){
        scheduleCallTimeout();
        StreamDisplayManager.getInstance().notifyStreamReset(deviceId);
        DoubleTalkClientManager.getInstance().pauseTalk(deviceId);
    }

    private void resumeCallTalk() {
        DoubleTalkClientManager.getInstance().resumeTalk(deviceId);
    }

    private void startCallTimer() {
        if (callTimer == null) {
            callTimer = new Timer();
        }
        // Runs on the Timer's own thread every 1000 ms starting at once. For 125 seconds elapsed
        // it shows "02:05"; minutes wrap at 60, so 3725 seconds also shows "02:05".
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long voiceCallDuration =
                        (System.currentTimeMillis() - voiceCallStartTime) / 1000;
                String timeString = String
                        .format(Locale.getDefault(), "%02d:%02d", voiceCallDuration / 60 % 60,
                                voiceCallDuration % 60);
                callDuration.set(timeString);
            }
        }, 0, 1000);
    }

    /**
     * Cancels all scheduled duration updates; callDuration keeps its last value.
     */
    public void stopCallTimer() {
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    private Disposable hintHideDisposable;

    private void cancelCallTimeout() {
        if (callTimeoutDisposable != null && !callTimeoutDisposable.isDisposed()) {
            callTimeoutDisposable.dispose();
        }
    }

    /**
     * Any earlier timeout is always cleared first, so repeated calls never leave two timers
     * running, and for a voice call the method stops there with none armed.
     */
    private void scheduleCallTimeout() {
        if (callTimeoutDisposable != null && !callTimeoutDisposable.isDisposed()) {
            callTimeoutDisposable.dispose();
        }

        if (this.isVoiceCall.get()) {
            return;
        }

        // The result is observed on the main thread because onCallTimeout sends a LiveData event
        // with setValue, which must run there.
        callTimeoutDisposable = Observable.timer(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCallTimeout);
    }

    /**
     * After 60 seconds without a cancel, clears the connected and timeout flags and sends the
     * control panel tag.
     */
    private void onCallTimeout(Long aLong) {
        isVoiceCallConnected.set(false);
        isCallTimeoutShown.set(false);
        this.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    /**
     * Writes "ended" when the call had connected and "cancelled" otherwise, but only for voice
     * calls whose status text is still null. showCallError sets its error text before calling
     * here, so that text survives. Uses the deviceId parameter rather than the field.
     */
    public void endVoiceCall(String deviceId) {
        if (statusText.get() == null && isVoiceCall.get()) {
            String text = getApplication().getString(
                    (isVoiceCallConnected.get() ? R.string.voice_call_ended
                            : R.string.voice_call_cancelled));
            statusText.set(text);
        }

        isVoiceCallConnected.set(false);
        DoubleTalkClientManager.getInstance().stopDoubleTalk(deviceId);
        StreamDisplayManager.getInstance().setForceStopRelayTimeInSpeaker(false);
        StreamDisplayManager.getInstance().refreshRelayTimer();
        StreamDisplayManager.getInstance().setVolume(deviceId,1.0F,1.0F);
    }

    /**
     * Forwards both levels to the talk client for the current device.
     */
    public void setVoiceVolumes(int speakerVolume, int micVolume) {
        DoubleTalkClientManager.getInstance().setSpeakerVolume(deviceId, speakerVolume);
        DoubleTalkClientManager.getInstance().setMicrophoneVolume(deviceId, micVolume);
    }

    /**
     * Muting pauses the outgoing talk and unmuting resumes it; the flag flips only after the
     * client call.
     */
    public void toggleMute() {
        boolean isMutedOn = isMuted.get();
        if (isMutedOn) {
            DoubleTalkClientManager.getInstance().resumeTalk(deviceId);
        } else {
            DoubleTalkClientManager.getInstance().pauseTalk(deviceId);
        }
        isMuted.set(!isMutedOn);
        logSpeakerClick(!isMutedOn);
    }

    /**
     * Flips the speaker flag and passes the new value on for playback and storage.
     */
    public void toggleSpeaker() {
        isSpeakerOn.set(!isSpeakerOn.get());
        setSpeakerEnabled(isSpeakerOn.get(), deviceId);
        logMuteClick(isSpeakerOn.get());
    }

    /**
     * Applies the flag to playback for the given device and stores it under the current display
     * mode.
     */
    public void setSpeakerEnabled(boolean enabled, String deviceId) {
        isSpeakerOn.set(enabled);
        StreamDisplayManager.getInstance().setMuteAudio(deviceId, enabled);
        saveMuteState(enabled, deviceId);
    }

    /**
     * Reloads the stored flag for the current display mode and applies it again through
     * setSpeakerEnabled, which also writes it back.
     */
    public void refreshMuteState() {
        boolean isMuted = isAudioMuted();
        setSpeakerEnabled(isMuted, deviceId);
    }

    /**
     * Reads the playback or live flag depending on the display mode; a missing device record or a
     * null flag gives false.
     */
    private boolean isAudioMuted() {
        DeviceInfo info = AppContext.getDaoSession().getDeviceInfoDao().load(deviceId);
        if (info != null) {
            Boolean isMuted;
            if (displayMode.get() == VideoDisplayMode.PLAY_BACK) {
                isMuted = info.getIsPlayBackMuteAudio();
            } else {
                isMuted = info.getIsLiveMuteAudio();
            }
            return isMuted != null ? isMuted : false;
        }
        return false;
    }

    private void saveMuteState(boolean enabled, String deviceId) {
        // Which column is written depends on displayMode at the moment the update runs, so
        // switching modes first changes the target.
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(deviceId, deviceInfo -> {
            if (displayMode.get() == VideoDisplayMode.PLAY_BACK) {
                deviceInfo.setIsPlayBackMuteAudio(enabled);
            } else {
                deviceInfo.setIsLiveMuteAudio(enabled);
            }
        });
    }

    /**
     * A busy line is reported only for event code 1; every other event code, stream error and
     * failed connect shows "unable to connect".
     */
    private DoubleTalkStreamCallback doubleTalkCallback = new DoubleTalkStreamCallback() {
        @Override
        public void onStreamEvent(String streamId, int code) {
            showCallError(1 == code ? R.string.voice_line_is_busy
                    : R.string.voice_call_unable_to_connect);
        }

        @Override
        public void onStreamConnected(String deviceId) {
            // The start time is recorded on every connect, but talk, the duration timer and the
            // speaker change apply only to voice calls; when the speaker flag is on, playback
            // audio is passed false and the flag is cleared.
            isVoiceCallConnected.set(true);
            setVoiceCallStartTime(System.currentTimeMillis());
            if (isVoiceCall.get()) {
                resumeCallTalk();
                startCallTimer();
                if (isSpeakerOn.get()) {
                    StreamDisplayManager.getInstance().setMuteAudio(deviceId, false);
                    isSpeakerOn.set(false);
                }
            }
        }

        @Override
        public void onStreamError(String deviceId, int code, Exception e) {
            showCallError(R.string.voice_call_unable_to_connect);
        }

        @Override
        public void onConnectFailed(String deviceId) {
            showCallError(R.string.voice_call_unable_to_connect);
        }
    };

    /**
     * Sets the error text before endVoiceCall, whose null-text check then keeps that message, and
     * returns the screen to the control panel.
     */
    private void showCallError(int msgResId) {
        isVoiceCallConnected.set(false);
        isCallTimeoutShown.set(false);
        statusText.set(getApplication().getString(msgResId));
        this.endVoiceCall(deviceId);
        this.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    /**
     * Cancels any pending hide, so the hint stays up until scheduleHintHide runs again.
     */
    public void showEnterHint() {
        if (hintHideDisposable != null && !hintHideDisposable.isDisposed()) {
            hintHideDisposable.dispose();
        }
        isHintVisible.set(true);
    }

    /**
     * Restarts the 5-second countdown on every call, so only the last call's timer hides the hint.
     */
    public void scheduleHintHide() {
        if (hintHideDisposable != null && !hintHideDisposable.isDisposed()) {
            hintHideDisposable.dispose();
        }

        hintHideDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .subscribe(this::hideEnterHint);
    }

    private void hideEnterHint(Long aLong) {
        isHintVisible.set(false);
    }

    public void cancelHintHide() {
        if (hintHideDisposable != null && !hintHideDisposable.isDisposed()) {
            hintHideDisposable.dispose();
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; showToast uses postValue and can be
     * called from any thread.
     */
    public void setEnterFragmentTag(String isEnterFragmentTag) {
        this.enterFragmentTagEvent.setValue(new Event<>(isEnterFragmentTag));
    }

    public void setIsEnterEarPhoneEvent(boolean isEnterEarPhone) {
        this.enterEarPhoneEvent.setValue(new Event<>(isEnterEarPhone));
    }

    public void setToastTextEvent(String text) {
        this.toastTextEvent.setValue(new Event<>(text));
    }

    public void showToast(String text) {
        this.toastTextEvent.postValue(new Event<>(text));
    }

    /**
     * The guard keeps repeated calls with an unchanged state from firing duplicate events.
     */
    public void setIsFullScreenEvent(boolean isFullScreen) {
        if (this.isFullScreen.get() != isFullScreen) {
            this.isFullScreen.set(isFullScreen);
            this.fullScreenEvent.setValue(new Event<>(isFullScreen));
        }
    }

    @Override
    public ObservableInt getVolumeLevel() {
        return this.microphoneVolume;
    }

    @Override
    public ObservableInt getVolumeMode() {
        return this.speakerVolume;
    }

    /** The screen that shows the volume dialog for this model; held weakly. */
    public void setDialogCallback(CameraAudioDialogFragment.Callback callback) {
        dialogCallback = new java.lang.ref.WeakReference<>(callback);
    }

    public void setVoiceCall(boolean voiceCall) {
        isVoiceCall.set(voiceCall);
    }

    public boolean isEarphoneMode() {
        return this.gotoEarphoneMode;
    }

    public void setGotoEarphoneMode(boolean gotoEarphoneMode) {
        this.gotoEarphoneMode = gotoEarphoneMode;
    }

    public LiveData<Event<Boolean>> getIsEnterEarPhoneEvent() {
        return this.enterEarPhoneEvent;
    }

    public String getPermissionDeniedTag() {
        return permissionDeniedTag;
    }

    public void setVoiceCallStartTime(long voiceCallStartTime) {
        this.voiceCallStartTime = voiceCallStartTime;
    }

    public long getVoiceCallStartTime() {
        return voiceCallStartTime;
    }

    public void setPermissionDeniedTag(String permissionDeniedTag) {
        this.permissionDeniedTag = permissionDeniedTag;
    }

    public LiveData<Event<Boolean>> getIsFullScreenEvent() {
        return this.fullScreenEvent;
    }

    public LiveData<Event<String>> getToastTextEvent() {
        return this.toastTextEvent;
    }

    public LiveData<Event<String>> getEnterFragmentTag() {
        return this.enterFragmentTagEvent;
    }

    public Stack<PageView> getPageViewStack() {
        return pageViewStack;
    }

    /**
     * The video display mode
     */
    public final ObservableField<VideoDisplayMode> displayMode = new ObservableField<>(VideoDisplayMode.LIVE_STREAM);
    public final ObservableBoolean isVideoVisible = new ObservableBoolean(true);

    public final ObservableBoolean isFullScreen = new ObservableBoolean(false);

    public final ObservableBoolean isSnapshotEnabled = new ObservableBoolean();
    public final ObservableBoolean isRecordEnabled = new ObservableBoolean();
    public final ObservableBoolean isZoomEnabled = new ObservableBoolean();
    public final ObservableBoolean isHintVisible = new ObservableBoolean();

    public final MutableLiveData<Event<String>> shareEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> recordEvent = new MutableLiveData<>();
    public final ObservableBoolean isControlBarEnabled = new ObservableBoolean(true);
    public final ObservableBoolean isSettingsEnabled = new ObservableBoolean(true);

    public final ObservableBoolean isPlayButtonEnabled = new ObservableBoolean(true);

    public final ObservableBoolean isSpeakerButtonEnabled = new ObservableBoolean(true);

    public final ObservableBoolean isMuteButtonEnabled = new ObservableBoolean(true);

    public final ObservableBoolean isFullScreenButtonEnabled = new ObservableBoolean(true);

    public final ObservableBoolean isPlayBackEnabled = new ObservableBoolean();
    public final ObservableBoolean isPhotoCaptureEnabled = new ObservableBoolean();

    // Read by the live, panel and full-screen bindings.
    public final ObservableBoolean cloudTerraceSupported = new ObservableBoolean();
    public final ObservableBoolean normalStatus = new ObservableBoolean(true);
    public final ObservableBoolean useTalkText = new ObservableBoolean();
    public final ObservableBoolean fullScreenControlHidden = new ObservableBoolean();
    public final ObservableBoolean fullScreenLocked = new ObservableBoolean();
    public final ObservableBoolean autoModeVisible = new ObservableBoolean();
    public final ObservableBoolean controlsEnabled = new ObservableBoolean(true);
    // The full-screen row's More is disabled with Speed and Quality; both set, it is dimmed with them.
    public final ObservableBoolean dimSoundOrExtra = new ObservableBoolean(true);
    public final ObservableBoolean dimExtra = new ObservableBoolean(true);

    // region Firmware Update
    public ObservableBoolean hasFirmwareUpdate = new ObservableBoolean();

    /**
     * With no device the badge is cleared and nothing is queried. A cached entry sets the badge at
     * once, the isUpdating query runs once without using its result, and the update-info query
     * repeats after each completion with RetryWithDelay handling failures.
     */
    public void loadFirmwareInfo() {
        if (deviceId == null) {
            hasFirmwareUpdate.set(false);
            return;
        }

        FirmwareInfo firmwareInfo = FirmwareManager.getInstance().getFirmwareInfo(deviceId);
        if (firmwareInfo != null) {
            hasFirmwareUpdate.set(firmwareInfo.hasFirmwareInfo());
        }
        disposables.add(
                FirmwareRepository.obtainRepository(deviceId)
                        .flatMap(FirmwareRepository::isUpdating)
                        .subscribe()
        );
        firmwareDisposable = FirmwareRepository.obtainRepository(deviceId)
                .flatMap(FirmwareRepository::getFirmwareUpdateInfo)
                .repeatWhen(VideoPlayViewModel::delayFirmwareRepeat)
                .retryWhen(new RetryWithDelay(1, 5000))
                .subscribe(this::onFirmwareInfoLoaded, VideoPlayViewModel::onFirmwareLoadError);

    }

    private static ObservableSource delayFirmwareRepeat(Observable observable) {
        // The delay passed here is 10 * 60 = 600 seconds.
        return observable.delay(10 * 60, TimeUnit.SECONDS);
    }

    /**
     * Logged at error level. The info is stored in FirmwareManager so later cached reads see it; a
     * non-null version turns the badge on and a null version leaves it as it was.
     */
    private void onFirmwareInfoLoaded(LastestFirmwareInfo lastestFirmwareInfo) {
        Log.error("FirmwareManager", "VideoPlay FirmwareVersion: " + lastestFirmwareInfo.getVersion());
        FirmwareManager.getInstance().updateFirmwareInfo(deviceId, lastestFirmwareInfo);
        if (lastestFirmwareInfo.getVersion() != null) {
            hasFirmwareUpdate.set(true);
        }
    }

    /**
     * Reached once RetryWithDelay gives up; the repeating query then ends and the badge keeps its
     * last value.
     */
    private static void onFirmwareLoadError(Throwable throwable) {
        Log.error("FirmwareManager", "VideoPlay FirmwareVersion: Fail");
        throwable.printStackTrace();
    }

    // Region End: Firmware Update

    @Deprecated
    public final ObservableBoolean isLegacyMode = new ObservableBoolean();

    /**
     * Also chooses which stored mute flag isAudioMuted and saveMuteState use.
     */
    public void setCurrentDisplayMode(VideoDisplayMode mode) {
        displayMode.set(mode);
    }

    /**
     * Sends a detail-screen analytics event with the given flag as is_on.
     */
    private void logSpeakerClick(boolean isMuteClick) {
        FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("detail",
                "voice_call_speaker_click", "is_on", isMuteClick);
    }

    private void logMuteClick(boolean isSpeakerClick) {
        FirebaseAnalyticsUtils.getInstance().logEventWithBoolean("detail",
                "voice_call_mute_click", "is_on", isSpeakerClick);
    }

    /**
     * Enables motion detection through the repository bound with the current session; before the
     * first bind it returns false without contacting the camera.
     */
    public Observable<Boolean> getMotionDetectObservable() {
        MotionDetectRepository motionDetectRepository = this.motionDetectRepository;
        if (motionDetectRepository != null) {
            return motionDetectRepository.updateEnabled(true);
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Reads the repository's current setting, or false before any session has been bound.
     */
    public boolean getDetectState() {
        MotionDetectRepository motionDetectRepository = this.motionDetectRepository;
        if (motionDetectRepository != null) {
            return motionDetectRepository.getSetting().isEnabled();
        } else {
            return false;
        }
    }


}
