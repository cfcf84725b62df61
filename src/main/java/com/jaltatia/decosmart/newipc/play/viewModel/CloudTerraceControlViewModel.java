/*
 * Drives a pan-tilt camera screen: it opens a camera session for the device chosen by MAC address,
 * sends move, cruise, correct and stop commands, and keeps a list of marked positions with
 * screenshots. Callers should first call setLifecycleOwner so the LiveData observers exist, then
 * setMacAddress, which binds the session, loads sensitivity, marked positions and saved motor
 * timestamps. The correcting and cruising LiveData flags act as shared gates that block new
 * commands until a handler timeout clears them. Motor start times are stored in DeviceInfo so a
 * restarted screen can resume the remaining wait. Rx subscriptions go into one CompositeDisposable
 * that is cleared on destroy.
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
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.CloudTerraceMoveRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.CloudTerraceMoveInfo;
import com.jaltatia.cameranetwork.model.CloudTerracePoint;
import com.jaltatia.cameranetwork.model.CloudTerraceResetInfo;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.model.MarkPositionConfirmInfo;
import com.jaltatia.cameranetwork.model.MarkedPositionInfo;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.newipc.base.DataBindingListAdapter;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.component.ComponentManager;
import com.jaltatia.decosmart.newipc.play.ui.CloudTerraceSensitivityDialogFragment;
import com.jaltatia.decosmart.newipc.utils.DeviceInfoStoreUtils;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.decosmart.newipc.utils.ValueUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CloudTerraceControlViewModel extends AndroidViewModel implements LifecycleObserver, CloudTerraceSensitivityDialogFragment.SensitivityInterface {

    /**
     * Tag for every log line written by this class.
     */
    private final String logTag = CloudTerraceControlViewModel.class.getSimpleName();

    /**
     * Callback that hands over the MarkedPositionInfo for a tapped marked-position item.
     */
    public interface MarkedPositionImageClickListener {
        void onMarkedPositionClick(MarkedPositionInfo markedPositionInfo);
    }

    /**
     * Both repositories are created from the bound CameraSession in bindSession and replaced
     * whenever a different session arrives; they stay null until then.
     */
    private CloudTerraceMoveRepository moveRepository;
    private MarkPositionRepository markPositionRepository;
    private CameraSession cameraSession;
    private PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
    private VideoPlayViewModel videoPlayViewModel;

    private String macAddress;

    /**
     * Preference key built in loadSensitivity from MAC and login account; it must be set before
     * applySensitivity writes to it.
     */
    private String sensitivityKey;

    /**
     * Step sizes actually sent to the motor; these three are what is persisted in preferences.
     */
    private final int lowSensitivity = 5;
    private final int mediumSensitivity = 10;
    private final int highSensitivity = 15;
    /**
     * Slider-scale values (0/50/100) exposed through sensitivityLiveData; loadSensitivity and
     * applySensitivity translate between them and the step sizes above.
     */
    private final int minSensitivity = 0;
    private final int middleSensitivity = 50;
    private final int maxSensitivity = 100;

    /**
     * Default move commands use the medium step of 10: vertical moves set only the second value,
     * horizontal moves only the first, with the sign giving the direction; updateMoveInfos
     * rebuilds all four.
     */
    private CloudTerraceMoveInfo moveUpInfo = new CloudTerraceMoveInfo("0", Integer.toString(mediumSensitivity));
    private CloudTerraceMoveInfo moveDownInfo = new CloudTerraceMoveInfo("0", Integer.toString(-mediumSensitivity));
    private CloudTerraceMoveInfo moveLeftInfo = new CloudTerraceMoveInfo(Integer.toString(-mediumSensitivity), "0");
    private CloudTerraceMoveInfo moveRightInfo = new CloudTerraceMoveInfo(Integer.toString(mediumSensitivity), "0");

    /**
     * Screenshot handed in by the UI; onMarkConfirmed writes it to disk and attaches it to the new
     * list entry, and it may be null.
     */
    private Bitmap screenShotBitmap = null;

    /**
     * Backing list for the adapter; it is cleared and refilled in place rather than replaced, so
     * the instance returned by getMarkedPosList stays current.
     */
    private ArrayList<MarkedPositionInfo> markedPosList = new ArrayList<>();

    /**
     * Mediator fed by the current repository's marked-position LiveData and also posted directly
     * by onLoadError.
     */
    private MediatorLiveData<ArrayList<MarkedPositionInfo>> markedPosLiveData = new MediatorLiveData<>();

    public final MutableLiveData<String> markPositionName = new MutableLiveData<>();

    public DataBindingListAdapter adapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> sensitivityLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> connectedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pendingResetLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> correctingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cruisingVerticalLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cruisingHorizontalLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> busyLiveData = new MutableLiveData<>();

    public final MutableLiveData<Event<String>> cruiseHintEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> hintEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> resetFailEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Pair<Bitmap, YuvFrame>>> screenShotEvent = new MutableLiveData<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single shared timeout task, so removeCallbacks on this one reference cancels any pending
     * cruise or correct timeout.
     */
    private Runnable cruiseTimeoutTask = this::clearCruisingStates;

    /**
     * Posts false only for flags that are currently true, so observers are not notified for flags
     * already off.
     */
    private void clearCruisingStates() {
        if(LiveDataUtils.isTrue(correctingLiveData)) {
            correctingLiveData.postValue(false);
        }
        if(LiveDataUtils.isTrue(cruisingHorizontalLiveData)) {
            cruisingHorizontalLiveData.postValue(false);
        }
        if(LiveDataUtils.isTrue(cruisingVerticalLiveData)) {
            cruisingVerticalLiveData.postValue(false);
        }
    }

    /**
     * Posting true up front makes the screen start in its empty-list state until a load reports
     * otherwise.
     */
    public CloudTerraceControlViewModel(Application application) {
        super(application);
        emptyListLiveData.postValue(true);
    }

    /**
     * Observers are registered with the given owner, so they stop when its lifecycle ends; this
     * must run before setMacAddress or the initial sensitivity value is never applied to the move
     * commands.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
        markedPosLiveData.observe(lifecycleOwner, this::onMarkedPositionsChanged);
        sensitivityLiveData.observe(lifecycleOwner,this::applySensitivity);
        emptyListLiveData.observe(lifecycleOwner, this::onPendingResetChanged);
    }

    /**
     * Copies the new list into markedPosList, refreshes the adapter if one is attached, and posts
     * emptyListLiveData only when the empty/non-empty state actually flips; a null list is
     * ignored.
     */
    private void onMarkedPositionsChanged(ArrayList newList) {
        if(newList == null) {
            return;
        }
        markedPosList.clear();
        markedPosList.addAll(newList);
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        final int size = newList.size();
        if(!LiveDataUtils.isValueEqual(emptyListLiveData, size == 0)) {
            emptyListLiveData.postValue(size == 0);
        }
    }

    /**
     * Maps the slider value to a step size, stores it in preferences only if it differs, then
     * rebuilds the move commands; for example 100 stores 15 and makes a right move send 15. Values
     * other than 0, 50 or 100 fall through the switch and change nothing.
     */
    private void applySensitivity(Integer sensitivity) {
        if(sensitivity == null) {
            return;
        }
        switch (sensitivity) {
            case minSensitivity:
                if(preferenceHelper.getInt(sensitivityKey, mediumSensitivity) != lowSensitivity) {
                    preferenceHelper.putInt(sensitivityKey, lowSensitivity);
                }
                updateMoveInfos(lowSensitivity);
                break;
            case middleSensitivity:
                if(preferenceHelper.getInt(sensitivityKey, mediumSensitivity) != mediumSensitivity) {
                    preferenceHelper.putInt(sensitivityKey, mediumSensitivity);
                }
                updateMoveInfos(mediumSensitivity);
                break;
            case maxSensitivity:
                if(preferenceHelper.getInt(sensitivityKey, mediumSensitivity) != highSensitivity) {
                    preferenceHelper.putInt(sensitivityKey, highSensitivity);
                }
                updateMoveInfos(highSensitivity);
                break;
        }
    }

    /**
     * Runs whenever emptyListLiveData changes: if a reset is pending and the list has just become
     * empty, the pending flag is cleared.
     */
    private void onPendingResetChanged(Boolean pendingReset) {
        if(LiveDataUtils.isTrue(pendingResetLiveData)) {
            if(pendingReset != null && pendingReset) {
                pendingResetLiveData.postValue(false);
            }
        }
    }

    /**
     * Looks up the cached device for the current MAC and subscribes to its session, binding it on
     * the main thread.
     */
    private void connectSession() {
        DeviceContext device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        String macTest;
        try {
            // Reading the MAC doubles as a check on the lookup: a null device throws here, the
            // error is logged, and no session subscription is made.
            macTest = device.getMacAddress();
            Log.error(logTag, "test device context " + macTest);
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(logTag, "" + e.toString());
            return;
        }
        final Disposable sessionBind = SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(device))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindSession, this::logThrowable);
        disposables.add(sessionBind);
    }

    private void logThrowable(Throwable e) {
        Log.error(logTag, Log.getStackTrace(e));
    }

    /**
     * Only a different session instance triggers a rebind; the same session arriving again keeps
     * the existing repositories and LiveData source.
     */
    private void bindSession(CameraSession c) {
        if (cameraSession == null || cameraSession != c) {
            cameraSession = c;
            moveRepository = RepositoryProviders.createProvider(cameraSession).getRepository(CloudTerraceMoveRepository.class);
            if (markPositionRepository != null) {
                // The old repository's LiveData is detached first so a stale repository can no
                // longer push lists into markedPosLiveData.
                markedPosLiveData.removeSource(markPositionRepository.getMarkedPositionLiveData());
            }
            markPositionRepository = RepositoryProviders.createProvider(cameraSession).getRepository(MarkPositionRepository.class);
            markPositionRepository.setMacAddress(macAddress);
            markedPosLiveData.addSource(markPositionRepository.getMarkedPositionLiveData(), markedPosLiveData::setValue);
        }
    }

    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
    }

    /**
     * Null or an unchanged MAC is ignored, so repeated calls with the same device do not reconnect
     * or reload.
     */
    public void setMacAddress(String macAddress) {
        if(macAddress != null && !macAddress.equals(this.macAddress)) {
            this.macAddress = macAddress;
            connectSession();
            loadSensitivity(macAddress);
            // The busy indicator is shown for this first load only when connectedLiveData
            // currently holds 1.
            loadMarkedPositions(LiveDataUtils.isValueEqual(connectedLiveData, 1));
            loadMotorTimes();
        }
    }

    private void loadMotorTimes() {
        DeviceInfoStoreUtils.transactDeviceInfo(macAddress, this::restoreCruiseTimers);
    }

    // Resumes the state of the latest motor action (reset or cruise) if it is still running.
    private void restoreCruiseTimers(DeviceInfo deviceInfo) {
        // Missing timestamps count as 0, so a device with no history makes elapsed equal the
        // current time and the timeout runs at once.
        long lastResetTime = ValueUtils.nonNullOr(deviceInfo.getMotorLastResetTime(), 0L);
        long lastCruiseHorizontalTime = ValueUtils.nonNullOr(deviceInfo.getMotorLastCruiseHorizontalTime(), 0L);
        long lastCruiseVerticalTime = ValueUtils.nonNullOr(deviceInfo.getMotorLastCruiseVerticalTime(), 0L);
        // Timer ids: 2 is a reset/correct (25 s), 1 a horizontal cruise (57 s), 0 a vertical
        // cruise (11 s). The newest timestamp wins; ties keep the earlier choice because the
        // comparisons are strict.
        int timerId = 2;
        if(lastCruiseHorizontalTime > lastResetTime) {
            lastResetTime = lastCruiseHorizontalTime;
            timerId = 1;
        }
        if(lastCruiseVerticalTime > lastResetTime) {
            timerId = 0;
            lastResetTime = lastCruiseVerticalTime;
        }
        // Example: reset stored at 100000, both cruise times 0, now 110000: timerId stays 2,
        // elapsed is 10000, remaining is 25000 - 10000 = 15000, so correcting is set and the
        // timeout runs in 15 s.
        long elapsed = System.currentTimeMillis() - lastResetTime;
        long remaining;
        switch (timerId) {
            case 0:
                remaining = 11000L - elapsed;
                break;
            case 1:
                remaining = 57000L - elapsed;
                break;
            case 2:
                remaining = 25000L - elapsed;
                break;
            default:
                remaining = 0L;
                break;
        }
        if(remaining > 0L) {
            if (timerId != 2) {
                cruiseHintEvent.postValue(new Event<>(getStringById(R.string.cloud_terrace_control_cruising)));
            }
            correctingLiveData.postValue(timerId == 2);
            cruisingHorizontalLiveData.postValue(timerId == 1);
            cruisingVerticalLiveData.postValue(timerId == 0);
            // Only the flag matching timerId is posted true and the others false, then the shared
            // timeout clears it after the remaining time.
            mainHandler.postDelayed(cruiseTimeoutTask, remaining);
        } else {
            // Nothing still running, so all flags are cleared straight away.
            cruiseTimeoutTask.run();
        }
    }

    /**
     * Loads the device's marked positions only when the control fragment is the one currently
     * entered and the device reports a PTZ component; otherwise the chain ends with no request.
     */
    public void loadMarkedPositions(boolean showBusy) {
        if(videoPlayViewModel != null) {
            Event<String> enterFragment = videoPlayViewModel.getEnterFragmentTag().getValue();
            String fragmentName = enterFragment == null ? "" : enterFragment.peekContent();
            // A null entered-fragment event is treated as an empty name, which never matches, so
            // the load is skipped.
            if(!"VideoPlay.CloudTerraceControlFragment".equals(fragmentName)) {
                return;
            }
        }
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        final Disposable markedPositionSubscription = ComponentManager.getInstance()
                .loadComponent(macAddress)
                .map(c -> c.hasComponent(ComponentType.PTZ))
                .filter(c -> c)
                .flatMap(c -> fetchMarkedPositions(deviceContext, showBusy, c))
                .subscribe(CloudTerraceControlViewModel::ignoreList, this::onLoadError);
        disposables.add(markedPositionSubscription);
    }

    private static void ignoreList(ArrayList a) {

    }

    private static void ignoreBoolean(Boolean a) {

    }

    /**
     * On failure the error hint is shown and an empty list is posted, which flips the screen to
     * its empty state.
     */
    private void onLoadError(Throwable e) {
        onError(e);
        markedPosLiveData.postValue(new ArrayList<>());
    }

    private ObservableSource<ArrayList<MarkedPositionInfo>>
    fetchMarkedPositions(DeviceContextImpl deviceContext, boolean showBusy, Boolean b) {
        return createMarkedPositionsFlow(deviceContext, showBusy);
    }

    private io.reactivex.Observable<ArrayList<MarkedPositionInfo>>
    createMarkedPositionsFlow(DeviceContextImpl deviceContext, boolean showBusy) {
        // Gets the session again and binds it before fetching, so the fetch always uses the
        // repository of the session it just received.
        return SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(deviceContext))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::bindSession)
                .flatMap(this::markedPositionSource)
                .doOnSubscribe((subscription) -> { if(showBusy) showBusy(); })
                .doFinally(this::hideBusy);
    }

    /**
     * The session argument is not used; the repository bound by the preceding doOnNext supplies
     * the request.
     */
    private ObservableSource markedPositionSource(CameraSession c) {
        return markPositionRepository.getMarkedPosition();
    }

    /**
     * Starts marking: refuses while correcting or cruising (each check posts its own hint), starts
     * capturing frames into screenShotEvent, and proposes the first unused default name.
     */
    public void markCurrentPosition() {
        if(isCorrectingBlocked()) {
            return;
        }
        if(isCruisingBlocked()) {
            return;
        }
        showBusy();
        StreamDisplayManager.getInstance().observeFrames(macAddress, screenShotEvent);
        String name = "";
        // Tries default names with indices 1 to 8 and keeps the first not already used; e.g. with
        // names for 1 and 2 taken it picks 3. If all eight are taken, the name for 8 is left in
        // place.
        for(int i = 1; i <= 8; i++) {
            boolean unique = true;
            name = getApplication().getResources().getString(R.string.cloud_terrace_mark_position_name_default, String.valueOf(i));
            for(MarkedPositionInfo pos : markedPosList) {
                if(name.equals(pos.getName())) {
                    unique = false;
                    break;
                }
            }
            if(unique) {
                break;
            }
        }

        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac("detail", "mark_succeed", macAddress);

        // setValue requires the main thread; confirmMarkPosition later reads this value as the
        // name to save.
        markPositionName.setValue(name);
    }

    public void confirmMarkPosition() {
        // An unset name is sent as an empty string.
        String name = LiveDataUtils.getValueOrDefault(markPositionName, "");
        final Disposable confirmSubscription = markPositionRepository.markPosition(new CloudTerracePoint(name, "1"))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> showBusy())
                .doFinally(this::hideBusy)
                .subscribe(this::onMarkConfirmed,
                        this::onError);
        disposables.add(confirmSubscription);
    }

    /**
     * Saves the screenshot as MAC_id_name.PNG, clears the empty state if set, and appends the
     * entry locally with notifyItemInserted instead of reloading; adapter must be attached by now.
     */
    private void onMarkConfirmed(MarkPositionConfirmInfo markPositionConfirmInfo) {
        int id = markPositionConfirmInfo.getId();
        saveMarkedPositionScreenshot(macAddress, id, markPositionConfirmInfo.getName(), screenShotBitmap);
        if(LiveDataUtils.getValueOrDefault(emptyListLiveData, false)) {
            emptyListLiveData.setValue(false);
        }
        markedPosList.add(new MarkedPositionInfo(id, markPositionConfirmInfo.getName(), 1, 0.0, 0.0, screenShotBitmap));
        adapter.notifyItemInserted(markedPosList.size() - 1);
    }

    /**
     * Moves the camera to a saved position by id; only the correcting state blocks it, not
     * cruising.
     */
    public void gotoMarkedPosition(MarkedPositionInfo markedPositionInfo) {
        if(isCorrectingBlocked()) {
            return;
        }
        final Disposable gotoSubscription = markPositionRepository.gotoPosition(markedPositionInfo.getId())
                .doOnSubscribe(s -> showBusy())
                .doFinally(this::hideBusy)
                .subscribe(CloudTerraceControlViewModel::ignoreBoolean, this::onError);
        disposables.add(gotoSubscription);
    }

    /**
     * Removes the position on the device by id, wrapped in a one-element string array, and updates
     * the local list only after the device call succeeds.
     */
    public void deleteMarkedPosition(MarkedPositionInfo markedPositionInfo) {
        if(isCorrectingBlocked()) {
            return;
        }
        final Disposable resetSubscription = markPositionRepository.removePosition(new CloudTerraceResetInfo(new String[]{String.valueOf(markedPositionInfo.getId())}))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> showBusy())
                .doFinally(this::hideBusy)
                .subscribe((Boolean b) -> onMarkedPositionDeleted(markedPositionInfo, b),
                        this::onError);
        disposables.add(resetSubscription);
    }

    /**
     * The returned Boolean is not checked: any successful emission deletes the screenshot and
     * removes the entry, and the empty state is set when the last one goes.
     */
    private void onMarkedPositionDeleted(MarkedPositionInfo markedPositionInfo, Boolean b) {
        deleteMarkedPositionScreenshot(macAddress, markedPositionInfo.getId(), markedPositionInfo.getName());
        // Removal relies on MarkedPositionInfo equality with the entry passed to
        // deleteMarkedPosition.
        markedPosList.remove(markedPositionInfo);
        adapter.notifyDataSetChanged();
        if(markedPosList.size() == 0 && !LiveDataUtils.getValueOrDefault(emptyListLiveData, false)) {
            emptyListLiveData.setValue(true);
        }
    }

    public boolean isMarkedPositionsFull() {
        // Eight matches the number of default names markCurrentPosition can produce.
        return markedPosList.size() >= 8;
    }

    public Bitmap getScreenShotBitmap() {
        return screenShotBitmap;
    }

    public void setScreenShotBitmap(Bitmap bitmap) {
        screenShotBitmap = bitmap;
    }

    private void loadSensitivity(String macAddress) {
        // The key combines MAC and login account, so each account keeps its own setting per
        // device.
        sensitivityKey = macAddress + "_" + AppContext.getCurrentLoginAccount() + "_cloud_terrace_sensitivity";
        int sensitivity = preferenceHelper.getInt(sensitivityKey, mediumSensitivity);
        // Stored step sizes map back to slider values (5→0, 10→50, 15→100); no stored value gives
        // 10 and so 50, while an unknown stored value falls back to 0.
        switch (sensitivity) {
            case lowSensitivity:
                sensitivityLiveData.setValue(minSensitivity);
                break;
            case mediumSensitivity:
                sensitivityLiveData.setValue(middleSensitivity);
                break;
            case highSensitivity:
                sensitivityLiveData.setValue(maxSensitivity);
                break;
            default:
                sensitivityLiveData.setValue(minSensitivity);
                break;
        }
    }

    @Override
    public int getCurrentSensitivity() {
        // Reports 50 when no sensitivity has been set yet.
        return sensitivityLiveData.getValue() == null ? middleSensitivity : sensitivityLiveData.getValue();
    }

    @Override
    public void onSensitivityChanged(int sensitivity) {
        // Goes through the LiveData so applySensitivity, via the observer, persists the value and
        // rebuilds the move commands.
        sensitivityLiveData.setValue(sensitivity);
    }

    /**
     * Sends one step-sized move for the direction; does nothing while correcting or before a
     * session has created moveRepository.
     */
    public void moveCamera(int direction) {
       if(isCorrectingBlocked()) {
           return;
       }
        if(moveRepository == null) {
            return;
        }
        final Disposable moveSubscription = moveRepository.move(getMoveInfo(direction))
                .subscribe(CloudTerraceControlViewModel::ignoreBoolean,
                        this::onError);
        disposables.add(moveSubscription);
    }

    /**
     * Sends the cruise command; the flag chooses which cruise, and onCruiseStarted sets the
     * matching state and timer after the device replies.
     */
    public void setCruising(boolean enable) {
        if(isCorrectingBlocked()) {
            return;
        }
        if(moveRepository == null) {
            return;
        }
        final Disposable cruiseSubscription = moveRepository.cruise(enable)
                .doOnSubscribe(s -> showBusy())
                .doFinally(this::hideBusy)
                .subscribe(b -> onCruiseStarted(enable, b),
                        this::onError);
        disposables.add(cruiseSubscription);
    }

    /**
     * true marks a vertical cruise for 11 s, false a horizontal cruise for 57 s; any earlier
     * pending timeout is cancelled first so only this one clears the flags.
     */
    private void onCruiseStarted(boolean enable, Boolean b) {
        cruiseHintEvent.postValue(new Event<>(getStringById(R.string.cloud_terrace_control_cruising)));
        if(enable) {
            cruisingVerticalLiveData.postValue(true);
        } else {
            cruisingHorizontalLiveData.postValue(true);
        }
        mainHandler.removeCallbacks(cruiseTimeoutTask);
        mainHandler.postDelayed(cruiseTimeoutTask, enable ? 11000 : 57000);
        // Stores the start time so restoreCruiseTimers can resume the remaining wait after the
        // screen is recreated.
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(macAddress, (d) -> saveCruiseTime(enable, d));
    }

    private static void saveCruiseTime(boolean enable, DeviceInfo d) {
        if(enable) {
            d.setMotorLastCruiseVerticalTime(System.currentTimeMillis());
        } else {
            d.setMotorLastCruiseHorizontalTime(System.currentTimeMillis());
        }
    }

    public void stopCruise() {
        stopCruiseAndRun(true, null);
    }

    /**
     * Stops an active cruise and then runs the runnable; when not cruising the runnable runs at
     * once. While correcting it returns without running the runnable.
     */
    public void stopCruiseAndRun(boolean showBusy, Runnable runnable) {
        if(isCorrectingBlocked()) {
            return;
        }
        if(LiveDataUtils.isTrue(cruisingVerticalLiveData) || LiveDataUtils.isTrue(cruisingHorizontalLiveData)) {
            final Disposable stopSubscription = moveRepository.cruiseStop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> { if(showBusy) showBusy(); })
                    .doFinally(this::hideBusy)
                    .subscribe((Boolean r) -> onStopCruiseSuccess(runnable, r),
                            (Throwable throwable) -> onStopCruiseError(runnable, throwable));
            disposables.add(stopSubscription);
        } else {
            if(runnable != null) {
                runnable.run();
            }
        }
    }

    private void onStopCruiseSuccess(Runnable runnable, Boolean b) {
        // Zeroing both cruise times stops a later restore from treating the cruise as still
        // running; the timeout task is then run directly to clear the flags.
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(macAddress, CloudTerraceControlViewModel::clearCruiseTimes);
        cruiseTimeoutTask.run();
        if(runnable != null) {
            runnable.run();
        }
    }

    private static void clearCruiseTimes(DeviceInfo d) {
        d.setMotorLastCruiseHorizontalTime(0L);
        d.setMotorLastCruiseVerticalTime(0L);
    }

    /**
     * With no follow-up action the specific stop-failed hint is shown; with one, the generic error
     * handling is used and the runnable is not run.
     */
    private void onStopCruiseError(Runnable runnable, Throwable throwable) {
        if(runnable == null) {
            showErrorHint(throwable, R.string.cloud_terrace_cruise_stop_fail);
        } else {
            onError(throwable);
        }
    }

    /**
     * Unlike the other commands this is not gated by the correcting state; it only needs a bound
     * session.
     */
    public void correctMotor() {
        if(moveRepository == null) {
            return;
        }
        final Disposable correctSubscription = moveRepository.correct()
                .doOnSubscribe(s -> showBusy())
                .doFinally(this::hideBusy)
                .subscribe(this::onResetSuccess,
                        this::onCorrectError);
        disposables.add(correctSubscription);
    }

    /**
     * After the device accepts a correction the screen is locked in the correcting state for 25 s
     * and the start time is stored for restoreCruiseTimers.
     */
    private void onResetSuccess(Boolean b) {
        cruiseHintEvent.postValue(new Event<>(getStringById(R.string.cloud_terrace_control_resetting)));
        correctingLiveData.postValue(true);
        mainHandler.postDelayed(cruiseTimeoutTask, 25000);
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(macAddress, CloudTerraceControlViewModel::saveResetTime);
    }

    private static void saveResetTime(DeviceInfo d) {
        d.setMotorLastResetTime(System.currentTimeMillis());
    }

    private void onCorrectError(Throwable throwable) {
        showErrorHint(throwable, R.string.cloud_terrace_correct_fail);
    }

    /**
     * Silently skipped while correcting, without the hint isCorrectingBlocked would post.
     */
    public void resetMotor() {
        if(LiveDataUtils.isTrue(correctingLiveData)) {
            return;
        }
        final Disposable resetSubscription = moveRepository.stopMove()
                .subscribe(CloudTerraceControlViewModel::ignoreBoolean, this::onError);
        disposables.add(resetSubscription);
    }

    /**
     * Direction codes: 1 down, 2 left, 3 up; every other value, including 0, moves right.
     */
    private CloudTerraceMoveInfo getMoveInfo(int direction) {
        switch (direction) {
            case 1:
                return moveDownInfo;
            case 2:
                return moveLeftInfo;
            case 3:
                return moveUpInfo;
            default:
                return moveRightInfo;
        }
    }

    /**
     * Horizontal commands carry the step in the first value and vertical ones in the second,
     * negative for left and down.
     */
    private void updateMoveInfos(int steps) {
        moveLeftInfo = new CloudTerraceMoveInfo(Integer.toString(-steps), "0");
        moveRightInfo = new CloudTerraceMoveInfo(Integer.toString(steps), "0");
        moveUpInfo = new CloudTerraceMoveInfo("0", Integer.toString(steps));
        moveDownInfo = new CloudTerraceMoveInfo("0", Integer.toString(-steps));
    }

    /**
     * Each start reloads marked positions without the busy indicator and re-reads motor timestamps
     * so the cruise and correct flags match elapsed time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStarted() {
        loadMarkedPositions(false);
        loadMotorTimes();
    }

    /**
     * Cancels the pending timeout and disposes all subscriptions before removing screenshot files
     * that belong to no listed position.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        mainHandler.removeCallbacks(cruiseTimeoutTask);
        disposables.clear();
        deleteRedundantScreenshots();
    }


    /**
     * File name is MAC_id_name.PNG; the same pattern is used when deleting and when deciding which
     * files are redundant, so all three must change together.
     */
    private void saveMarkedPositionScreenshot(String macAddress, int id, String name, Bitmap bitmap) {
        if(bitmap == null) {
            return;
        }
        saveBitmapToFile(macAddress + "_" + id + "_" + name + ".PNG", bitmap);
    }

    /**
     * Writes the bitmap as PNG into the image directory; PNG is lossless, so the quality argument
     * has no effect. IO errors are only printed, and the stream is closed by try-with-resources.
     */
    private void saveBitmapToFile(String picName, Bitmap bitmap) {
        if (picName == null || picName.isEmpty() || bitmap == null) {
            return;
        }
        String path = FileUtils.getImageDirPath();
        File file = new File(path, picName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteMarkedPositionScreenshot(String macAddress, int id, String name) {
        getApplication().deleteFile(macAddress + "_" + id + "_" + name + ".PNG");
    }

    /**
     * With an empty list nothing is deleted, so files survive when no positions are currently
     * known.
     */
    private void deleteRedundantScreenshots() {
        if(markedPosList == null || markedPosList.size() == 0) {
            return;
        }
        File screenshotDir = new File(FileUtils.getImageDirPath());
        String[] fileNames = screenshotDir.list();
        if(fileNames == null) {
            return;
        }
        ArrayList<String> screenshots = new ArrayList<>();
        for(MarkedPositionInfo markedPositionInfo : markedPosList) {
            screenshots.add(macAddress + "_" + markedPositionInfo.getId() + "_" + markedPositionInfo.getName() + ".PNG");
        }
        for(String name : fileNames) {
            // A file counts as redundant when it starts with this device's MAC, ends in .PNG and
            // matches no expected name.
            if(name.startsWith(macAddress) && name.endsWith(".PNG") && !screenshots.contains(name)) {
                getApplication().deleteFile(name);
                Log.info(logTag, "delete redundant picture:" + name);
            }
        }
    }

    /**
     * Returns true and posts the correcting hint when a correction is running; callers simply
     * return on true.
     */
    public boolean isCorrectingBlocked() {
        if(isCorrecting()) {
            hintEvent.postValue(new Event<>(getStringById(R.string.cloud_terrace_correcting_hint)));
            return true;
        }
        return false;
    }

    /**
     * Same as isCorrectingBlocked, but for either cruise direction, with the cruising hint.
     */
    public boolean isCruisingBlocked() {
        if(isCruising()) {
            hintEvent.postValue(new Event<>(getStringById(R.string.cloud_terrace_cruising_hint)));
            return true;
        }
        return false;
    }

    private void onError(Throwable throwable) {
        showErrorHint(throwable, null);
    }

    /**
     * Known camera error codes map to their own outcome: -64306 fires resetFailEvent with
     * setValue, so it must arrive on the main thread; -64305 and -64303 show the motor-busy hint;
     * -64304 shows the boundary hint. Anything else shows the given string, or the general failure
     * text when it is null.
     */
    private void showErrorHint(Throwable throwable, Integer stringId) {
        Log.error(logTag, Log.getStackTrace(throwable));
        if(throwable instanceof CameraException) {
            switch (((CameraException) throwable).getErrorCode()) {
                case -64306:
                    resetFailEvent.setValue(new Event<>(true));
                    return;
                case -64305:
                case -64303:
                    hintEvent.postValue(new Event<>(getStringById(R.string.cloud_terrace_motor_busy_hint)));
                    return;
                case -64304:
                    hintEvent.postValue(new Event<>(getStringById(R.string.video_live_ptz_ready_boundary)));
                    return;
            }
        }
        hintEvent.postValue(new Event<>(getStringById(stringId == null ? R.string.general_failed : stringId)));
    }

    /**
     * Posts only on a real change, so repeated show or hide calls from overlapping requests do not
     * send repeated notifications.
     */
    private void showBusy() {
        if(LiveDataUtils.isNotTrue(busyLiveData)) {
            busyLiveData.postValue(true);
        }
    }

    public void hideBusy() {
        if(LiveDataUtils.isTrue(busyLiveData)) {
            busyLiveData.postValue(false);
        }
    }

    /**
     * Resolves a string resource through the application context, so it does not depend on any
     * activity.
     */
    private String getStringById(int strId) {
        return getApplication().getString(strId);
    }

    public ArrayList<MarkedPositionInfo> getMarkedPosList() {
        return markedPosList;
    }

    public boolean isCruising() {
        return LiveDataUtils.isTrue(cruisingHorizontalLiveData)
                || LiveDataUtils.isTrue(cruisingVerticalLiveData);
    }

    public boolean isCorrecting() {
        return LiveDataUtils.isTrue(correctingLiveData);
    }
}
