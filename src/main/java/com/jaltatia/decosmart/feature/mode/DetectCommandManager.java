/*
 * Applies a chosen detection mode (home, away or schedule) to the cameras and reports progress
 * through one LiveData stream. applyMode or applyScheduleMode resets the shared counters and
 * starts an overall timer. It then opens a session per device and sends settings through RxJava
 * chains, while remote devices are sorted by their cloud-notification flag into lists that feed
 * one push-subscription request. Each finished device calls onDeviceDone, and the final 0 event is
 * posted once both the device commands and the subscription step have set their flags. The
 * publisher carries the running success count, 0 when a run ends and -2 when the overall timer
 * fires.
 */
package com.jaltatia.decosmart.feature.mode;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.business.repo.CurrentDetectSettingCache;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.detection.DetectionDataCache;
import com.jaltatia.decosmart.newipc.detection.MotionDetectRepository;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.SubscribeMsgRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.BooleanUtils;

public class DetectCommandManager {
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile DetectCommandManager instance;
    /**
     * Number of devices a run must finish before its commands count as done; taken from the
     * setting cache in schedule mode and from the full device list in applyMode.
     */
    private int changeCount = 0;
    /**
     * Counts each device that is done, whether its chain failed or completed, plus offline devices
     * skipped by applyMode; onDeviceDone compares it with changeCount.
     */
    private int failCount = 0;
    private int successCount = 0;
    /**
     * Devices whose chain failed or that were offline; read through getFailList after a run.
     */
    private List<DeviceContext> failList = new ArrayList<>();
    private List<DeviceContext> enabledRemoteDevices = new ArrayList<>();
    private List<DeviceContext> disabledRemoteDevices = new ArrayList<>();
    /**
     * Events carry the success count so far (1, 2, ...), 0 when the run ends and -2 when the
     * overall timer fires; postValue lets Rx and network callbacks publish from any thread.
     */
    private MutableLiveData<Event<Integer>> publisher = new MutableLiveData<>();
    private CurrentDetectSettingCache settingCache = CurrentDetectSettingCache.getInstance();
    private DetectionDataCache dataCache = DetectionDataCache.getInstance();
    private DeviceModeType currentMode;
    /**
     * Both flags must be true before the final 0 is posted, so whichever of the command chains or
     * the subscription finishes last posts it.
     */
    private AtomicBoolean notificationFinished = new AtomicBoolean(false);
    private AtomicBoolean commandsFinished = new AtomicBoolean(false);
    private Disposable timeoutDisposable;
    private Disposable subscribeTimeoutDisposable;
    public static DetectCommandManager getInstance() {
        if (instance == null) {
            synchronized (DetectCommandManager.class) {
                if (instance == null) {
                    instance = new DetectCommandManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends only the changed settings for devices the setting cache flags, under a 60-second
     * overall timer, then updates push subscriptions; when the cache reports no changes, nothing
     * is sent and 0 is posted at once.
     */
    public void applyScheduleMode() {
        resetState();
        scheduleTimeout(60);
        currentMode = DeviceModeType.SCHEDULE_MODE;
        changeCount = settingCache.getChangeCount();
        Log.debug(DetectCommandManager.class.getSimpleName(),"changeCount:" + changeCount);

        if (changeCount > 0) {
            // Commands count as finished only once the flagged devices handled here bring the done
            // count up to changeCount.
            List<DeviceContextImpl> devices = SystemTools.getDeviceList();
            for (DeviceContext device : devices) {
                if (settingCache.isSettingChanged(device.getDeviceId())) {
                    applyScheduleSettings(device);
                    classifyScheduleDevice(device);
                }
            }

            // Starts from the stored subscriptions, so remote devices not touched in this run keep
            // their current state. A device already subscribed is not added a second time.
            List<String> deviceIds = AppContext.getSubscriptions();
            for (DeviceContext deviceContext:enabledRemoteDevices) {
                if (!deviceIds.contains(deviceContext.getDeviceId())) {
                    deviceIds.add(deviceContext.getDeviceId());
                }
            }
            for (DeviceContext deviceContext:disabledRemoteDevices) {
                deviceIds.remove(deviceContext.getDeviceId());
            }
            subscribeDevices(deviceIds);
        } else {
            //没有摄像机打开change中
            publisher.postValue(new Event<>(0));
        }
    }

    /**
     * Sends the stored per-mode settings to every online device under a 120-second overall timer,
     * and subscribes push notifications only for remote devices whose mode setting has cloud
     * notification on. Returns false when no device is online, in which case nothing is sent or
     * subscribed.
     */
    public boolean applyMode(DeviceModeType modeType) {
        resetState();
        scheduleTimeout(120);
        currentMode = modeType;
        List<DeviceContextImpl> deviceList = SystemTools.getDeviceList();
        changeCount = deviceList.size();
        //遍历原设备列表，过滤掉offline设备
        for (int i = deviceList.size() - 1; i >= 0; i--) {
            if(!deviceList.get(i).isDeviceOnline()){
                Log.debug(DetectCommandManager.class.getSimpleName(),"device offline" + deviceList.get(i).getDeviceId());
                failList.add(deviceList.get(i));
                failCount++;
                deviceList.remove(i);
            }
        }
        // Also true for an empty device list, since both counts are 0.
        if (failCount == changeCount)
        {
            Log.debug(DetectCommandManager.class.getSimpleName(),"All device offline");
            return false;
        }
        for (DeviceContext device : deviceList) {
            applyModeSettings(device, modeType);
            classifyModeDevice(device, modeType);
        }

        // Unlike schedule mode, the list starts empty, so the request holds only devices enabled
        // in this mode rather than the stored subscriptions.
        List<String> deviceIds = new ArrayList<>();
        for (DeviceContext deviceContext:enabledRemoteDevices) {
            deviceIds.add(deviceContext.getDeviceId());
        }
        subscribeDevices(deviceIds);
        return true;
    }

    /**
     * Uses the user's edited setting; a device with no edited setting, or one that is not remote,
     * goes into neither list, and BooleanUtils.isTrue treats a null isRemote as false.
     */
    private void classifyScheduleDevice(DeviceContext device) {
        if (CurrentDetectSettingCache.getInstance().getEditedSetting(device.getDeviceId()) != null) {
            boolean schedule = CurrentDetectSettingCache.getInstance().getEditedSetting(device.getDeviceId()).isCloudNotification();
            //只针对远程的nvr/摄像机
            if (BooleanUtils.isTrue(device.isRemote())) {
                if (schedule) {
                    enabledRemoteDevices.add(device);
                } else {
                    disabledRemoteDevices.add(device);
                }
            }
        }
    }

    /**
     * Same sorting as for schedule mode, but from the stored setting for the given mode.
     */
    private void classifyModeDevice(DeviceContext device, DeviceModeType modeType) {
        MotionDetectSetting setting = DetectionDataCache.getInstance().getSetting(device.getDeviceId(), modeType);
        //只针对远程的nvr/摄像机
        if (setting != null && BooleanUtils.isTrue(device.isRemote())) {
            if (setting.isCloudNotification()) {
                enabledRemoteDevices.add(device);
            } else {
                disabledRemoteDevices.add(device);
            }
        }
    }

    /**
     * Runs the schedule update chain for one device; error and completion both call onDeviceDone,
     * and Rx delivers exactly one of them, so each device is counted once. Only completion posts a
     * success event.
     */
    private void applyScheduleSettings(DeviceContext context) {
        LocalLoginPswManager.getInstance().openSession(context)
                .flatMap(DetectCommandManager::buildScheduleObservable)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.debug(DetectCommandManager.class.getSimpleName(),"Current rx Fail");
                        failList.add(context);
                        onDeviceDone();
                    }

                    @Override
                    public void onComplete() {
                        Log.debug(DetectCommandManager.class.getSimpleName(),"Current rx Success");
                        publisher.postValue(new Event<>(++successCount));
                        onDeviceDone();

                    }
                });
    }

    /**
     * Sends only the parts the repository reports as changed: enabled and sensitivity together,
     * then regions. If nothing changed, the concatenated empty observables complete at once and
     * the device counts as a success. A missing or invalid session becomes an error so the caller
     * records a failure.
     */
    private static ObservableSource buildScheduleObservable(CameraSession session) {
        if (session != null && session.isValid()) {
            MotionDetectRepository motionDetectRepo = RepositoryProviders.createProvider(session)
                    .getRepository(MotionDetectRepository.class);
            Observable updateSwitch = Observable.empty();
            Observable updateSensitivity = Observable.empty();
            Observable updateRegionList = Observable.empty();
            if (motionDetectRepo.hasEnabledChanged() || motionDetectRepo.hasSensitivityChanged()) {
                updateSwitch = motionDetectRepo.updateEnabledAndSensitivity(motionDetectRepo.getSetting().isEnabled(),
                        motionDetectRepo.getSetting().getSensitivity());
            }
            if (motionDetectRepo.hasRegionChanged()) {
                updateRegionList = motionDetectRepo.saveRegions(motionDetectRepo.getSetting().getRegionList());
            }
            // concat subscribes to each source only after the previous one completes, so regions
            // are saved after the switch update, and an error in an earlier source skips the rest.
            return Observable.concat(updateSwitch, updateSensitivity, updateRegionList);
        } else {
            return Observable.error(new Throwable("session unavailable"));
        }
    }

    /**
     * Same structure as applyScheduleSettings, but the chain pushes the full stored setting for
     * modeType.
     */
    private void applyModeSettings(DeviceContext context, DeviceModeType modeType) {
        LocalLoginPswManager.getInstance().openSession(context)
                .flatMap(session -> buildModeObservable(context, modeType, session))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.debug(DetectCommandManager.class.getSimpleName(),"HomeAway rx Fail");
                        failList.add(context);
                        onDeviceDone();
                    }

                    @Override
                    public void onComplete() {
                        Log.debug(DetectCommandManager.class.getSimpleName(),"HomeAway rx success");
                        publisher.postValue(new Event<>(++successCount));
                        onDeviceDone();
                    }
                });
    }

    /**
     * Always sends enabled and sensitivity, then regions, then the alarm setting, in that order
     * through concat; an error at any step stops the later ones and fails the device.
     */
    private ObservableSource buildModeObservable(DeviceContext context, DeviceModeType modeType, CameraSession session) {
        if (session != null && session.isValid()) {
            MotionDetectRepository motionDetectRepo = RepositoryProviders.createProvider(session)
                    .getRepository(MotionDetectRepository.class);
            AlarmSettingRepository alarmSettingRepo = RepositoryProviders.createProvider(session)
                    .getRepository(AlarmSettingRepository.class);
            Observable s1 = Observable.empty();
            MotionDetectSetting setting = dataCache.getSetting(context.getDeviceId(), modeType);
            // The cached per-mode setting replaces the repository's before the calls below read
            // it. If nothing is cached, the repository's current setting is sent, and no alarm
            // setting, so the camera keeps its own.
            if(setting != null) {
                motionDetectRepo.updateSetting(setting);
            }
            return Observable.concat(
                    motionDetectRepo.updateEnabledAndSensitivity(motionDetectRepo.getSetting().isEnabled(),
                            motionDetectRepo.getSetting().getSensitivity()),
                    s1,
                    motionDetectRepo.saveRegions(motionDetectRepo.getSetting().getRegionList()),
                    setting != null ? alarmSettingRepo.applySetting(setting.getAlarmSetting()) : Observable.empty());
        } else {
            return Observable.error(new Throwable("session unavailable"));
        }
    }

    /**
     * Replaces any pending overall timer, so a new run restarts the count; when it fires, -2 is
     * posted unless cancelScheduledTimeout disposed it first.
     */
    public void scheduleTimeout(int delay) {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        timeoutDisposable = Observable.timer(delay,TimeUnit.SECONDS).subscribe(this::onTimeout);
    }

    private void onTimeout(Long aLong) {
        publisher.postValue(new Event<>(-2));
    }


    /**
     * Call only after scheduleTimeout has run; otherwise timeoutDisposable is null here.
     */
    public void cancelScheduledTimeout() {
        timeoutDisposable.dispose();
        timeoutDisposable =null;
    }

    /**
     * Clears per-run counters, flags and lists; currentMode and the timers are set by the callers
     * right after.
     */
    private void resetState() {
        failCount = 0;
        changeCount = 0;
        successCount = 0;
        commandsFinished.set(false);
        notificationFinished.set(false);
        failList.clear();
        enabledRemoteDevices.clear();
        disabledRemoteDevices.clear();
    }

    public DeviceModeType getCurrentMode() {
        return currentMode;
    }

    /**
     * A run's commands finish when this count reaches changeCount; the final 0 is posted here only
     * if the subscription step already finished, otherwise subscribeDevices posts it.
     */
    private void onDeviceDone() {
        failCount += 1;
        if (failCount == changeCount) {
            commandsFinished.set(true);
            if (commandsFinished.get() && notificationFinished.get()) {
                publisher.postValue(new Event<>(0));
            }
        }
    }


    /**
     * Exposed as LiveData so observers can read but not post into the stream.
     */
    public LiveData<Event<Integer>> getPublisher() {
        return publisher;
    }

    public int getChangeCount() {
        return changeCount;
    }

    /**
     * Returns the field itself, which the next run's resetState clears.
     */
    public List<DeviceContext> getFailList() {
        Log.debug(DetectCommandManager.class.getSimpleName(), "failListSize--->" + failList.size());
        return failList;
    }

    /**
     * Turns each device id into an "id:all" subscription type. Without a stored push token no
     * request is sent: the ids are stored and the step counts as finished. Otherwise a 15-second
     * timer races the request; success stores the ids and marks the step done, while failure,
     * error or timeout post 0 without storing them.
     */
    private void subscribeDevices(List<String> remoteDeviceIds) {
        List<String> subscribeTypes = new ArrayList<>(remoteDeviceIds.size());
        for (String id : remoteDeviceIds) {
            Log.debug(DetectCommandManager.class.getSimpleName(), "subscribe id:    " + id);
            subscribeTypes.add(id + ":all");
        }
        if (TextUtils.isEmpty(AppContext.getLastPostFcmToken())) {
            //没有token的不订阅
            AppContext.setSubscriptions(remoteDeviceIds);
            notificationFinished.set(true);
            Log.debug(DetectCommandManager.class.getSimpleName(), "notification finished!!!!!");

            if (commandsFinished.get() && notificationFinished.get()) {
                publisher.postValue(new Event<>(0));
            }
            return;
        } else {
            SubscribeMsgRequest request = new SubscribeMsgRequest();
            request.setSubscribeMsgType(subscribeTypes);
            if (subscribeTimeoutDisposable != null) {
                subscribeTimeoutDisposable.dispose();
            }
            // Disposes any earlier subscription timer so only the latest request's timeout can
            // fire.
            subscribeTimeoutDisposable = Observable.timer(15L, TimeUnit.SECONDS).subscribe(this::onSubscribeTimeout);

            AppServerService.getInstance().invoke(IOTRequest.builder()
                    .withRequest(request)
                    .withUserContext(AppContext.getUserContext())
                    .build(), (new CloudResponseHandler() {
                @Override
                public void onSuccess(IOTResponse response) {
                    Log.debug(DetectCommandManager.class.getSimpleName(), "subscribe Success");
                    if (subscribeTimeoutDisposable != null) {
                        subscribeTimeoutDisposable.dispose();
                    }
                    AppContext.setSubscriptions(remoteDeviceIds);
                    notificationFinished.set(true);
                    Log.debug(DetectCommandManager.class.getSimpleName(), "notification finished!!!!!");

                    if (commandsFinished.get() && notificationFinished.get()) {
                        publisher.postValue(new Event<>(0));
                    }
                }

                @Override
                public void onFailure(IOTResponse response) {
                    Log.debug(DetectCommandManager.class.getSimpleName(), "subscribe Fail "+response.getMsg());
                    if (subscribeTimeoutDisposable != null) {
                        subscribeTimeoutDisposable.dispose();
                    }
                    publisher.postValue(new Event<>(0));
                }

                @Override
                public void onError(IOTResponse response) {
                    Log.debug(DetectCommandManager.class.getSimpleName(), "subscribe Exception " + response.getMsg());
                    if (subscribeTimeoutDisposable != null) {
                        subscribeTimeoutDisposable.dispose();
                    }
                    publisher.postValue(new Event<>(0));
                }
            }));
        }

    }

    private void onSubscribeTimeout(Long aLong){
        publisher.postValue(new Event<>(0));
    }
}
