/*
 * Shows the live-view card for one camera: online or offline state, the time of the last
 * detection, the device name and avatar, and firmware update progress. It also routes taps to the
 * settings, playback and firmware-update screens. setMacAddress loads the device from
 * DeviceCacheManagerImpl, fills the text through updateStatus, then calls refreshStatus.
 * refreshStatus subscribes to FirmwareManager's firmware stream, whose updates reach the UI
 * through onFirmwareInfoReceived and setUpdateUi. The three ObservableBoolean fields are bound
 * into the inflated layout, so setting them changes the layout directly. setActivity must be
 * called before any tap or dialog, because activity and fragment are cast to TPActivity and
 * dereferenced there.
 */
package com.jaltatia.widget.liveControlView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.UpdateFwUtil;
import com.jaltatia.decosmart.databinding.WidgetLiveControlViewBinding;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mainTab.live.dialog.ForcedUpdateFwDialog;
import com.jaltatia.decosmart.feature.mainTab.live.dialog.UpdateFwDialogFragment;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareInfo;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateLevel;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.decosmart.newipc.utils.DeviceInfoStoreUtils;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.TimezoneState;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.updateView.UpdateStateChangeListener;
import com.jaltatia.widget.updateView.UpdateStateListener;
import com.jaltatia.widget.updateView.UpdateView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang.BooleanUtils;

/**
 * One object plays several roles: the click listener for the settings and location icons, the
 * UpdateView listener, and the update-dialog listener, so those callbacks all share this card's
 * mac address and state.
 */
public class LiveControlView extends RelativeLayout implements View.OnClickListener, UpdateFwUtil.UpdateFwListener, UpdateFwDialogFragment.UpdateFwDialogListener, UpdateStateChangeListener {
    Context context;
    String macAddress;
    TextView subtitleText;
    TextView titleText;
    View cardModeLayout;
    ImageView locationIcon;
    ImageView updateIndicator;
    UpdateView updateView;
    View cardOverlay;
    View updatePoint;

    ImageView settingsIcon;
    View settingsWord;
    UpdateStateListener stateListener;
    Activity activity;
    Fragment fragment;
    DeviceContextImpl device;
    UpdateFwDialogFragment updateDialog;
    ForcedUpdateFwDialog forcedUpdateDialog;
    /**
     * Non-null only while a firmware-info subscription for the current mac is live;
     * onAttachedToWindow and refreshStatus use null to decide whether to subscribe.
     */
    private Disposable firmwareSubscription;
    /**
     * Holds the session-opening subscriptions started by taps, so that detaching disposes any that
     * are still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passed to the update dialog in onUpdateRequested; nothing in this class assigns it, so it
     * stays 0 here.
     */
    int updateFlag = 0;
    /**
     * True for 2000 ms after an update is confirmed; cleared by clearUpdateDownloading.
     */
    boolean updateDownloading = false;
    /**
     * Set by setMacAddress when the new address differs from the previous one, so refreshStatus
     * drops the firmware subscription that was made for the old device.
     */
    boolean deviceChanged = false;
    final ObservableBoolean isCardMode = new ObservableBoolean(false);
    final ObservableBoolean isUpdating = new ObservableBoolean(false);
    final ObservableBoolean isOffline = new ObservableBoolean(false);
    /**
     * Messages go to handleMessage first; returning false lets the Handler run its own
     * handleMessage afterwards.
     */
    Handler handler = new Handler(this::handleMessage);
    private Toast loadingToast;

    // message 100 resets the update state
    private boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            resetUpdateState();
        }
        return false;
    }

    public LiveControlView(Context context) {
        super(context);
        initViews(context);

    }


    public LiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Shared by all three constructors. The layout is inflated with attachToRoot true, so its
     * views become children of this RelativeLayout. Binding the observables here means later set
     * calls redraw the layout without further wiring. The settings word is looked up by id rather
     * than taken from the binding.
     */
    private void initViews(Context context){
        this.context = context;
        loadingToast = CustomToast.makeToastFromResource(getContext(), R.string.new_device_loading, Toast.LENGTH_SHORT);
        WidgetLiveControlViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.widget_live_control_view, this, true);
        binding.setIsCardMode(isCardMode);
        binding.setIsUpdating(isUpdating);
        binding.setIsOffline(isOffline);
        this.subtitleText = binding.subtitleText;
        this.titleText = binding.titleText;
        this.updateView = binding.updateView;
        this.settingsIcon = binding.settingsIcon;
        this.settingsWord = findViewById(R.id.lcv_device_setting_word);
        this.locationIcon = binding.locationIcon;
        this.cardModeLayout = binding.cardModeLayout;
        this.updateIndicator = binding.updateIndicator;
        this.cardOverlay = binding.cardOverlay;
        this.updatePoint = binding.updatePoint;
        settingsIcon.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
        updateView.setListener(this);
    }


    /**
     * macAddress must be non-null because equals is called on it, and deviceChanged is computed
     * before the field is overwritten. If the cache has no device for the address, the address and
     * flag are still stored, but no UI is updated.
     */
    public void setMacAddress(String macAddress){
        deviceChanged = !macAddress.equals(this.macAddress);
        this.macAddress = macAddress;
        this.device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        if(this.device!=null){
            updateStatus();
            refreshStatus();
        }
    }

    /**
     * The listener is told the current isUpdating value before anything else. An offline device is
     * flagged offline only while no update is running; during an update the card shows installing
     * instead.
     */
    private void updateStatus(){
        if(this.stateListener != null){
            this.stateListener.onStateChanged(isUpdating.get());
        }
        if(BooleanUtils.isTrue( device.isDeviceOnline())){
            setAlpha(1.f);
            isOffline.set(false);
            updateDetectedText();
        }else {
            isOffline.set(!isUpdating.get());
            if(!isUpdating.get()) {
                titleText.setText(R.string.live_list_offline);
                updateView.resetView();
            }else {
                updateView.showInstalling();
                titleText.setText(R.string.state_updating_mark);
            }
        }
        subtitleText.setText(this.device.getDeviceAlias());
        // updateAlias is the callback that copies the cached alias into the stored DeviceInfo.
        DeviceInfoStoreUtils.transactAndSaveDeviceInfo(macAddress, this::updateAlias);
        // A width of 0 means the icon has not been laid out yet, so the avatar load is retried
        // once after 200 ms.
        if(this.locationIcon.getWidth() == 0){
            this.postDelayed(this::loadAvatar, 200);
        } else {
            SystemTools.loadDeviceAvatar(getContext(), this.locationIcon, this.device);
        }
    }

    private void updateAlias(DeviceInfo deviceInfo) {
        deviceInfo.setDeviceAlias(device.getDeviceAlias());
    }

    private void loadAvatar(){
        SystemTools.loadDeviceAvatar(getContext(), this.locationIcon, this.device);
    }

    @SuppressLint("StringFormatInvalid")
    private void updateDetectedText(){
        // isNotTrue treats null as not true. A device that is unbound from the cloud, not remote,
        // or reports null for either flag gets the local text and never the detection time.
        if(BooleanUtils.isNotTrue(device.isBoundToCloud()) || BooleanUtils.isNotTrue(device.isRemote())){
            if(!isUpdating.get()){
                titleText.setText(R.string.live_list_camera_state_local);
            }
            return;
        }
        if(!isUpdating.get()){
            if(device.getDeviceState() == null || device.getDeviceState().getLastEventInfo() == null){
                titleText.setText(R.string.live_list_no_detected_30_days);
                return;
            }
            // The event time is in seconds, so it is scaled to milliseconds. The difference is
            // then cut down to whole minutes: an event 90 s ago gives 1.5, so minute is 1, and the
            // text shows 2 because of the +1.
            double diff = System.currentTimeMillis() - (device.getDeviceState().getLastEventInfo().getTime() * 1000L);
            diff = diff / 1000.0 / 60.0;
            int minute = (int)diff;
            if(minute >= 0 && minute < 60) {
                String template = getResources().getString(R.string.live_list_detected_message_min);
                titleText.setText(String.format(template, (minute + 1)));
            } else if(minute < 60*24){
                String template = getResources().getString(R.string.live_list_detected_message_hour);
                titleText.setText(String.format(template, (minute / 60)));
            } else if(minute < 60*24*7){
                String template = getResources().getString(R.string.live_list_detected_message_day);
                titleText.setText(String.format(template, (minute / 60 / 24)));
            } else if(minute < 60*24*31){
                String template = getResources().getString(R.string.live_list_detected_message_date);
                DeviceState deviceState = device.getDeviceState();
                // The date uses the time zone of the device's reported area when it resolves, and
                // otherwise the phone's default zone.
                TimeZone timeZone = null;
                if (deviceState != null) {
                    TimezoneState timezoneState = deviceState.getTimezoneState();
                    if (timezoneState != null) {
                        timeZone = SystemTools.getTimeZone(timezoneState.getArea());
                    }
                }
                if (timeZone == null){
                    timeZone = TimeZone.getDefault();
                }
                Calendar calendar = SystemTools.getCalendarInZone(device.getDeviceState().getLastEventInfo().getTime().longValue(), timeZone);
                // Calendar.MONTH counts from 0, hence the +1; for example, March 5 prints as 3/5.
                titleText.setText(String.format(template, (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE)));
            } else{
                titleText.setText(R.string.live_list_no_detected_30_days);
            }
        }else {
            titleText.setText(R.string.state_updating_mark);
        }
    }

    /**
     * Builds a context holding only the mac address and the new system status and hands it to the
     * cache's mergeDevice, so no other fields are supplied.
     */
    private void updateSystemStatus(String status){
        DeviceContextImpl context = new DeviceContextImpl();
        context.setMacAddress(macAddress);
        DeviceState deviceState = new DeviceState();
        deviceState.setSystemStatus(status);
        context.setDeviceState(deviceState);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).mergeDevice(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching disposes the subscription, so reattaching subscribes again. The guard prevents
        // a second subscription and skips cards whose device was never loaded.
        if (firmwareSubscription == null && macAddress != null && device != null) {
            refreshStatus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLoadingToast();
        // Nulling the field lets onAttachedToWindow recognise that a new subscription is needed.
        if (firmwareSubscription != null) {
            firmwareSubscription.dispose();
            firmwareSubscription = null;
        }
        // clear disposes pending session opens but leaves the composite usable for later taps.
        disposables.clear();
    }

    @Override
    public void onClick(View view) {
        // Only the view with id lcv_device_setting is handled; any other clicked view does nothing
        // here.
        if (view.getId() == R.id.lcv_device_setting) {
            logSettingsClick();
            DeviceContext deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
            // An offline device opens settings with false as the last argument and stops all
            // streams without checking for a session.
            if(!deviceContext.isDeviceOnline()){
                CameraSettingsActivity.start(activity, deviceContext.getMacAddress(),false);
                StreamDisplayManager.getInstance().destroyAllClients();
                StreamManager.getInstance().stopAll();
                return;
            }
            CameraSession session = SessionManager.instance.findCachedSession(ModelAdapterUtils.toServerContext(deviceContext));

            // Without a valid cached session, a session is opened in the background and the tap
            // ends with a loading toast; the user has to tap again once the session exists.
            if (session == null||!session.isValid()) {
                showLoadingToast();
                disposables.add(LocalLoginPswManager.getInstance().openSession(deviceContext).subscribe());
                return;

            }
            // A LEVEL4 firmware update shows the forced-update dialog instead of settings.
            if(!checkFirmwareLevel()) return;
            cancelLoadingToast();
            CameraSettingsActivity.start(activity, deviceContext.getMacAddress(),true);
            StreamDisplayManager.getInstance().destroyAllClients();
            StreamManager.getInstance().stopAll();
        }
    }

    /**
     * Called through message 100. isUpdating is cleared only together with the listener call, so
     * with no listener it keeps its value.
     */
    private void resetUpdateState(){
        updateView.showReadyState();
        updateSystemStatus("normal");
        if(stateListener != null){
            isUpdating.set(false);
            stateListener.onStateChanged(false);
        }
    }

    @Override
    public void onUpdateLater(int fwVersion, boolean isRebootNow) {
        if(isRebootNow){
            openPlayback();
        }
    }

    @Override
    public void onUpdateConfirmed() {
        // The UpdateView animation starts and the cache is marked downloading. As in
        // resetUpdateState, isUpdating changes only when a listener is set.
        updateView.startUpdate();
        if(stateListener != null){
            isUpdating.set(true);
            stateListener.onStateChanged(true);
        }
        updateSystemStatus("downloading");
        updateDownloading = true;
        handler.postDelayed(this::clearUpdateDownloading, 2000);
    }

    private void clearUpdateDownloading(){
        updateDownloading = false;
    }

    /**
     * Uses the same session gate as the settings tap. fragment must be set and attached, because
     * requireNonNull throws on a null activity, and that activity must be a TPActivity. The mac
     * address is passed under the Current_Mac extra.
     */
    public void openPlayback(){
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        CameraSession session = SessionManager.instance.findCachedSession(ModelAdapterUtils.toServerContext(deviceContext));
        if (session == null||!session.isValid()) {
            showLoadingToast();
            disposables.add(LocalLoginPswManager.getInstance().openSession(deviceContext).subscribe());
            return;
        }
        cancelLoadingToast();
        Intent intent =new Intent();
        intent.setClass(Objects.requireNonNull(fragment.getActivity()), VideoPlayActivity.class);
        intent.putExtra("Current_Mac", macAddress);
        ((TPActivity)fragment.getActivity()).openIntent(intent);
    }

    @Override
    public void onUpdateRequested() {
        if(updateDialog == null){
            updateDialog = new UpdateFwDialogFragment();
        }
        updateDialog.setUpdateInfo(this, updateFlag, true);
        updateDialog.show(((TPActivity)activity).getSupportFragmentManager(), "updateFwDialog" + macAddress);
    }

    @Override
    public void onDownloadStarted() {

    }

    @Override
    public void onInstallStarted() {

    }

    @Override
    public void onCancelRequested() {

    }

    @Override
    public void onCheckRequested() {
        openPlayback();
    }




    public void setCardMode(boolean cardMode) {
        isCardMode.set(cardMode);
    }

    private void showLoadingToast(){
        // Recreated on demand because cancelLoadingToast nulls the field.
        if(loadingToast == null){
            loadingToast = CustomToast.makeToastFromResource(getContext(), R.string.new_device_loading, Toast.LENGTH_SHORT);
        }
        loadingToast.show();
    }

    private void cancelLoadingToast(){
        if(loadingToast != null){
            loadingToast.cancel();
            loadingToast = null;
        }
    }

    /**
     * The listener is told about update-state changes. Update-state changes made in
     * resetUpdateState and onUpdateConfirmed only apply while one is set.
     */
    public void setUpdateStateListener(UpdateStateListener listener){
        this.stateListener = listener;
    }

    public void setActivity(Activity activity, Fragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    // a LEVEL4 firmware update must be installed before the settings open
    private boolean checkFirmwareLevel(){
        FirmwareInfo info = FirmwareManager.getInstance().getFirmwareInfo(macAddress);
        // Missing firmware info, or any level other than LEVEL4, lets settings open.
        if(info != null && FirmwareUpdateLevel.LEVEL4.equals(info.getFirmwareUpgradeLevel())){
            showForcedUpdateDialog();
            return false;
        }
        return true;
    }
    /**
     * The dialog instance is reused and not shown a second time while it is already visible. The
     * feature log falls back to an empty string when the firmware info has disappeared.
     */
    private void showForcedUpdateDialog(){
        if(forcedUpdateDialog == null){
            forcedUpdateDialog = new ForcedUpdateFwDialog();
        }
        if(forcedUpdateDialog.isShowing())return;
        FirmwareInfo firmwareInfo = FirmwareManager.getInstance().getFirmwareInfo(macAddress);
        forcedUpdateDialog.setFeatureLog((firmwareInfo != null) ? firmwareInfo.getFirmwareSummary() : "");
        forcedUpdateDialog.setOnQuitDialogListener(new ForcedUpdateFwDialog.UpdateFwDialogListener() {
            @Override
            public void onPositiveClick() {
                // The positive button passes true as isFromQuit and the negative button passes
                // false; both open the firmware update screen.
                startFirmwareUpdate(true);
            }

            @Override
            public void onNegativeClick() {
                startFirmwareUpdate(false);
            }

            @Override
            public void onQuit() {

            }
        });
        forcedUpdateDialog.show(((TPActivity)activity).getSupportFragmentManager(), "");
    }

    /**
     * Starts the firmware update screen for the cached device, then stops every stream display and
     * stream, as the settings path does.
     */
    private void startFirmwareUpdate(boolean isFromQuit){
        FirmwareUpdateNewIpcActivity.start(activity, device.getMacAddress(), isFromQuit);
        StreamDisplayManager.getInstance().destroyAllClients();
        StreamManager.getInstance().stopAll();
    }

    private void logSettingsClick() {
        FirebaseAnalyticsUtils.getInstance().logDeviceEvent("camera_preview", "settings_click", device);
    }

    /**
     * Re-reads the device from the cache, so a device must exist for macAddress or the online
     * check throws. The offline branch keeps the firmware subscription unless the device changed,
     * so the same camera resumes its stream when it comes back online.
     */
    private void refreshStatus() {
        Log.debug("LiveControlView", "Refresh !!!!!"+macAddress + "   " + this.toString());
        device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        if (!device.isDeviceOnline()) {
            isOffline.set(true);
            setUpdateUi(false);
            updatePoint.setVisibility(View.INVISIBLE);
            if (deviceChanged && firmwareSubscription != null) {
                firmwareSubscription.dispose();
                firmwareSubscription = null;
            }
            return;
        }
        isOffline.set(false);
        if (deviceChanged)
            if (firmwareSubscription != null) {
                firmwareSubscription.dispose();
                firmwareSubscription = null;
            }
        if (firmwareSubscription == null) {
            // observeOn moves delivery to the main thread, because onFirmwareInfoReceived changes
            // views.
            firmwareSubscription = FirmwareManager.getInstance()
                    .observeFirmwareInfo(macAddress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onFirmwareInfoReceived);
        }
        // The firmware info currently cached is applied right away rather than waiting for the
        // stream's next item.
        FirmwareInfo info = FirmwareManager.getInstance().getFirmwareInfo(macAddress);
        if (info != null) {
            Log.debug("LiveControlView", macAddress+"isNormal:"+info.isNormal());
            int pointVisibility = View.VISIBLE;
            // The update point shows only when the info carries firmware data and the device is
            // online.
            if (!info.hasFirmwareInfo() || !device.isDeviceOnline()) {
                pointVisibility = View.INVISIBLE;
            }
            updatePoint.setVisibility(pointVisibility);
            setUpdateUi(!info.isNormal());
            // Forced-update layout is applied only when no update is running; during an update
            // setUpdateUi already hides the settings controls.
            if (info.isNormal()) {
                setForcedUpdateUi(FirmwareUpdateLevel.LEVEL4.equals(info.getFirmwareUpgradeLevel()));
            }
        } else {
            updatePoint.setVisibility(View.INVISIBLE);
            setUpdateUi(false);
            setForcedUpdateUi(false);
        }
    }

    /**
     * The listener gets the raw !isNormal value even for an offline device, while setUpdateUi also
     * requires the device to be online.
     */
    private void onFirmwareInfoReceived(FirmwareInfo info) {
        Log.debug("LiveControlView", macAddress+"Rx isNormal:"+info.isNormal());
        if (stateListener != null) {
            stateListener.onStateChanged(!info.isNormal());
        }
        setUpdateUi(!info.isNormal());
        if (info.isNormal()) {
            setForcedUpdateUi(FirmwareUpdateLevel.LEVEL4.equals(info.getFirmwareUpgradeLevel()));
        }
    }

    /**
     * The parameter shadows the field. The field becomes true only when an update is requested and
     * the device is online; for example, true with an offline device shows the offline text
     * instead.
     */
    private void setUpdateUi(boolean isUpdating) {
        boolean online = BooleanUtils.isTrue(device.isDeviceOnline());
        this.isUpdating.set(isUpdating && online);
        if (isUpdating && online) {
            settingsIcon.setVisibility(View.INVISIBLE);
            settingsWord.setVisibility(View.INVISIBLE);
            updatePoint.setVisibility(View.INVISIBLE);
            updateIndicator.setVisibility(View.INVISIBLE);
            updateView.startUpdate();
            titleText.setText(R.string.firmware_upgrading);
        } else {
            settingsIcon.setVisibility(View.VISIBLE);
            settingsWord.setVisibility(View.VISIBLE);
            updateView.resetView();
            if (online) {
                updateDetectedText();
            } else {
                isOffline.set(true);
                titleText.setText(R.string.live_list_offline);
            }
        }
    }

    /**
     * LEVEL4 hides the settings entry and both update markers. The else branch leaves updatePoint
     * as it is, because refreshStatus sets that visibility before calling here.
     */
    private void setForcedUpdateUi(boolean forcedUpdate) {
        if (forcedUpdate) {
            updatePoint.setVisibility(View.INVISIBLE);
            updateIndicator.setVisibility(View.INVISIBLE);
            settingsIcon.setVisibility(View.INVISIBLE);
            settingsWord.setVisibility(View.INVISIBLE);
        } else {
            updateIndicator.setVisibility(View.VISIBLE);
            settingsIcon.setVisibility(View.VISIBLE);
            settingsWord.setVisibility(View.VISIBLE);
        }
    }


}
