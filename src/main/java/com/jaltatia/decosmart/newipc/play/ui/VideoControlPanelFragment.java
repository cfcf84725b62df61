/*
 * Runs the control panel below the live video, turning button presses into actions on the device
 * whose MAC address the shared VideoPlayViewModel publishes. onCreate wires up the view models and
 * their observers before any view exists. Each new address updates the disabled flag, the
 * lens-mask model, the component list and the firmware status. Clicks are ignored while the panel
 * is disabled. Otherwise they either ask the shared model to switch fragments by tag, start other
 * activities, or toggle the detection and alert states. RxJava subscriptions collect in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.databinding.FragmentVideoPanelBinding;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoControlPanelViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareRepository;
import com.jaltatia.decosmart.newipc.utils.ValueUtils;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.widget.customToast.CustomToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * 视频控制面板，包含回放、对讲、侦测等按钮
 */
public class VideoControlPanelFragment extends BaseFragment {

    private FragmentVideoPanelBinding binding;
    private VideoPlayViewModel videoPlayViewModel;
    private VideoControlPanelViewModel videoControlPanelViewModel;
    private LensMaskViewModel lensMaskViewModel;
    private CloudTerraceControlViewModel cloudTerraceControlViewModel;
    /**
     * Holds true while the published address is null or empty; it is bound to the layout and
     * checked first in onClick.
     */
    private MutableLiveData<Boolean> disabledState = new MutableLiveData<>();
    private PreferenceHelper preferenceHelper;
    /**
     * Last address received from stringLiveData, null until the first emission; it serves as an
     * intent extra and as the prefix of the detection preference key.
     */
    private String macAddress;
    /**
     * Once disposed in onDestroy, any Disposable added to this container is disposed immediately.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferenceHelper = PreferenceHelper.getInstance();

        // The view models exist before onCreateView, so the binding can receive them when the view
        // is inflated.
        initViewModels();
        observeViewModels();
    }

    private void initViewModels() {
        videoPlayViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(VideoPlayViewModel.class);
        lensMaskViewModel = ViewModelProviders.of(getActivity()).get(LensMaskViewModel.class);
        lensMaskViewModel.setLifecycleOwner(getActivity());

        videoControlPanelViewModel = ViewModelProviders.of(this).get(VideoControlPanelViewModel.class);
        // The panel model gets the shared model, which lets it act on the device that model is
        // playing.
        videoControlPanelViewModel.setVideoPlayViewModel(videoPlayViewModel);
        videoControlPanelViewModel.bindLifecycle(this);
        cloudTerraceControlViewModel = ViewModelProviders.of(getActivity()).get(CloudTerraceControlViewModel.class);

    }

    private void observeViewModels() {
        // Every observer here uses the fragment as owner, so LiveData delivers values only while
        // the fragment is started.
        videoPlayViewModel.stringLiveData.observe(this, this::onMacAddressChanged);

        // One observer serves both message streams; the Event wrapper keeps each message from
        // being shown twice.
        Observer<Event<String>> toastCallback = this::showToastEvent;
        lensMaskViewModel.messageEvent.observe(this, toastCallback);
        videoControlPanelViewModel.toastEvent.observe(this, toastCallback);

        // hasObservers counts observers from any owner, including ones other code added to this
        // activity-scoped model.
        if (!lensMaskViewModel.successState.hasObservers()) {
            // This observer is bound to this fragment, so it stops receiving once this fragment
            // is gone. It is added only when the guard is false.
            lensMaskViewModel.successState.observe(this, this::clearPendingFlag);
        }

        // Registered unconditionally, so a value may reach both clearPendingFlag and this
        // observer.
        lensMaskViewModel.successState.observe(this, this::clearPendingMessage);
    }

    private void onMacAddressChanged(String mac) {
        videoControlPanelViewModel.subscribeDevice(true);
        this.macAddress = mac;
        // An empty or null address disables the panel. The firmware lookup below still runs for an
        // empty address, since it skips only null.
        disabledState.setValue(TextUtils.isEmpty(mac));
        lensMaskViewModel.setMacAddress(macAddress);
        videoControlPanelViewModel.getComponentList();

        // 判断有无版本更新，获取固件更新状态
        loadFirmwareUpdateStatus(macAddress);
    }

    private void showToastEvent(Event event) {
        // getContentIfNotHandled marks the event handled, so a message already consumed by another
        // observer is not shown again.
        if (event == null || event.hasBeenHandled()) {
            return;
        }

        String msg = (String) event.getContentIfNotHandled();
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.makeToast(getContext(), msg, 2000).show();
        }

    }

    private void clearPendingFlag(Boolean loginFinished) {
        // Null values and a missing device id are ignored; only true clears isPhotoCaptureEnabled,
        // and false leaves it unchanged.
        if (loginFinished == null) {
            return;
        }

        if (videoPlayViewModel.deviceId == null) {
            return;
        }

        if (loginFinished) {
            videoPlayViewModel.isPhotoCaptureEnabled.set(false);
        }
    }

    private void clearPendingMessage(Boolean loginFinished) {
        // A null value counts as false. peekContent reads without marking the event handled, and a
        // replacement is posted only when the current content differs, so an already empty message
        // is not posted again.
        if (ValueUtils.nonNullOr(loginFinished, false)) {
            Event<CharSequence> dialogEvent = videoPlayViewModel.dialogMessageEvent.getValue();
            CharSequence dialogMessage = dialogEvent == null ? null : dialogEvent.peekContent();

            if (!ValueUtils.equalsSafe(dialogMessage, "")) {
                videoPlayViewModel.dialogMessageEvent.setValue(new Event<>(""));
            }
        }
    }

    private void loadFirmwareUpdateStatus(String macAddress) {

        // Skipped when the view does not exist yet or the address is null.
        if (binding == null) {
            return;
        }

        if (macAddress != null) {
            // The repository is bound to the layout before its status is fetched. The result is
            // ignored and errors are only printed, and each address change adds another
            // subscription.
            Disposable disposable = FirmwareRepository.obtainRepository(macAddress)
                    .doOnNext(this::updateUpdatingState)
                    .flatMap(FirmwareRepository::getFirmwareUpdateStatus)
                    .subscribe(status -> { }, Throwable::printStackTrace);
            disposables.add(disposable);
        }

    }

    private void updateUpdatingState(FirmwareRepository repository) {
        // The layout observes this LiveData because onCreateView gave the binding a lifecycle
        // owner.
        binding.setUpdating(repository.updateStatusLiveData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_panel, container, false);
        // Without a lifecycle owner, the LiveData values bound here (disabledState and the
        // firmware status) would not update the views.
        binding.setLifecycleOwner(this);
        binding.setDisabled(disabledState);
        binding.setLensVM(lensMaskViewModel);
        binding.setPlayVM(videoPlayViewModel);
        binding.setPanelVM(videoControlPanelViewModel);
        binding.setListener(this::onClick);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On return to the fragment, the last known address is sent to the lens-mask model again;
        // before the first emission there is nothing to send.
        if (macAddress != null) {
            lensMaskViewModel.setMacAddress(macAddress);
        }
    }

    /**
     * lastState is the current detectionState value. True means detection is on and gets
     * switched off.
     */
    private void onDetectionToggled(boolean lastState) {
        if (lastState) {
            videoPlayViewModel.detectionState.set(false);
            videoControlPanelViewModel.setDetection(false);
        } else {
            // The key is the address followed by "detect_edit", for example "ab12detect_edit".
            boolean isEditted = preferenceHelper.getBoolean(macAddress + "detect_edit", false); //是否以修改了布设

            if (isEditted) {
                videoPlayViewModel.detectionState.set(true);
                videoControlPanelViewModel.setDetection(true);

                // A subscription is added on each enable, and the toast appears only when the
                // record plan emits true.
                Disposable disposable = videoControlPanelViewModel.observeRecordPlan().subscribe(this::showDetectionToast);
                disposables.add(disposable);
            } else {
                // On the first enable, the detection settings open instead, and detectionState
                // stays off. The flag is then stored, so the next enable switches detection on
                // directly.
                Intent i = new Intent(getActivity(), DetectSettingActivity.class);
                i.putExtra("singleDevice", true);
                i.putExtra("macAddress", macAddress);
                Objects.requireNonNull(getActivity()).startActivity(i);
                preferenceHelper.putBoolean(macAddress + "detect_edit", true);
            }
        }
    }

    private void showDetectionToast(Boolean open) {
        Log.debug("VideoControlPanel", "popToast" + open);
        if (open) {
            String msg = getString(R.string.detection_toast);
            // The duration argument here is 0, while showToastEvent passes 2000.
            CustomToast.makeToast(getActivity(), msg, 0).show();
        }
    }

    private void onClick(View view) {
        if (LiveDataUtils.isTrue(disabledState)) {
            return;
        }

        switch (view.getId()) {
            case R.id.call_tv:
                videoPlayViewModel.setEnterFragmentTag("VideoPlay.VoiceCallFragment");
                break;
            case R.id.talk_tv:
                videoPlayViewModel.setEnterFragmentTag("VideoPlay.TalkFragment");
                break;
            case R.id.memory_tv:
            case R.id.memory_tv_2:
                startActivity(new Intent(getContext(), MemoriesActivity.class).putExtra("mac_address", videoPlayViewModel.deviceId));
                break;
            case R.id.detection_tv:
                onDetectionToggled(videoPlayViewModel.detectionState.get());
                break;
            case R.id.control_tv:
                videoPlayViewModel.setEnterFragmentTag("VideoPlay.CloudTerraceControlFragment");
                break;
            case R.id.privacy_tv:
                // The correcting check runs before the cruising check. Either one shows its hint
                // and leaves the lens mask unchanged.
                if (cloudTerraceControlViewModel.isCorrecting()) {
                    CustomToast.makeToastFromResource(getContext(), R.string.cloud_terrace_correcting_hint, CustomToast.defaultDuration).show();
                    break;
                }

                if (cloudTerraceControlViewModel.isCruising()) {
                    CustomToast.makeToastFromResource(getContext(), R.string.cloud_terrace_cruising_hint, CustomToast.defaultDuration).show();
                    break;
                }

                lensMaskViewModel.refresh();
                break;

            case R.id.alerts_tv:
                // If alerts are on, they are turned off. If they are off while detection is on,
                // they are turned on. If both are off, a dialog offers to open the detection
                // settings instead of changing anything.
                if (videoPlayViewModel.alertState.get()) {
                    videoPlayViewModel.alertState.set(!videoPlayViewModel.alertState.get());
                    videoControlPanelViewModel.setAlerts(videoPlayViewModel.alertState.get());
                } else if (videoPlayViewModel.detectionState.get()) {
                    videoPlayViewModel.alertState.set(!videoPlayViewModel.alertState.get());
                    videoControlPanelViewModel.setAlerts(videoPlayViewModel.alertState.get());
                } else {
                    new UniversalDialog.Builder()
                            .setTitle(getString(R.string.video_control_detection_not_enable))
                            .setMessage(getString(R.string.video_control_alerts_not_enable_message))
                            .setNegativeText(getString(R.string.action_cancel))
                            .setPositiveText(getString(R.string.video_control_detection_enable))
                            .setPositiveButtonCallBack((UniversalDialog.PositiveButtonCallBack) this::launchDetectSetting)
                            .build()
                            .show(Objects.requireNonNull(getFragmentManager()), "");
                }
                break;

            case R.id.playback_tv:
                // All stream clients are stopped before playback opens, and this happens even when
                // no activity is attached.
                StreamDisplayManager.getInstance().stopAllClients();

                if (getActivity() != null) {
                    Intent intent = new Intent(getContext(), PlayBackActivity.class);
                    intent.putExtra("Current_Mac", videoPlayViewModel.deviceId);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    private void launchDetectSetting() {
        Intent i = new Intent(getActivity(), DetectSettingActivity.class);
        i.putExtra("singleDevice", true);
        i.putExtra("macAddress", macAddress);
        startActivity(i);
    }

    /**
     * Sets detection in both models without the preference check that onDetectionToggled applies.
     */
    public void setDetectState(boolean detectState) {
        videoPlayViewModel.detectionState.set(detectState);
        videoControlPanelViewModel.setDetection(detectState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions live until the fragment itself is destroyed, not just its view.
        disposables.dispose();
    }
}
