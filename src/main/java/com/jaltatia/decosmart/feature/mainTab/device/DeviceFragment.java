/*
 * Runs the device tab's mode controls. Tapping the home or away item asks DetectCommandManager to
 * apply that mode and shows a loading dialog. The manager's published integer events then update
 * progress or end in a success dialog, a fail dialog or a toast. Edit actions open ModeActivity or
 * DetectSettingActivity only after hasDevices finds a device list; otherwise a no-camera dialog
 * offers onboarding. modeTitle is written by the item clicks and read by the success dialog, and
 * failDialogShowing stops fail dialogs from stacking until the visible one is ignored or retried.
 */
package com.jaltatia.decosmart.feature.mainTab.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.utils.GuideUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.base.TPFragment;
import com.jaltatia.decosmart.feature.mode.DetectCommandManager;
import com.jaltatia.decosmart.feature.mode.ModeActivity;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.feature.mode.dialog.ModeFailDialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeGuide1DialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeGuide2DialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeLoadingDialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeNoCameraDialogFragment;
import com.jaltatia.decosmart.feature.mode.dialog.ModeSuccessDialogFragment;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivity;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.mode.config.DeviceModeType;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.modeItem.ModeItemLayout;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc 设备tab主界面
 */
public class DeviceFragment extends TPFragment {

    @BindView(R.id.home_mode_layout)
    ModeItemLayout homeModeLayout;

    @BindView(R.id.away_mode_layout)
    ModeItemLayout awayModeLayout;
    @BindView(R.id.current_setting_layout)
    ModeItemLayout currentSettingLayout;

    /**
     * The loading, success and no-camera dialogs are created on first use and reused afterwards;
     * the guide dialogs are recreated each time they are shown.
     */
    ModeLoadingDialogFragment loadingDialog;
    ModeSuccessDialogFragment successDialog;
    ModeGuide1DialogFragment guide1Dialog;
    ModeGuide2DialogFragment guide2Dialog;
    ModeNoCameraDialogFragment noCameraDialog;
    /**
     * Refreshed from SystemTools on every hasDevices call, so it reflects the list at the time of
     * the last check.
     */
    List<DeviceContextImpl> deviceList;
    /**
     * Set by the home or away item click before the mode is applied, and read later by
     * showSuccessDialog; showFailDialog derives its own title from the manager's current mode
     * instead.
     */
    private String modeTitle;
    /**
     * True while a fail dialog is up; reset by a new item click, by ignore or by try-again, so
     * that each new attempt can report its own failure.
     */
    private boolean failDialogShowing = false;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    protected void setupViews() {
        // Observing with the fragment as owner ties delivery of detect events to this fragment's
        // lifecycle.
        DetectCommandManager.getInstance().getPublisher().observe(this, this::handleDetectEvent);
    }

    private void handleDetectEvent(Event<Integer> event) {
        // A null content is treated as nothing to report, so the only effect is closing any
        // loading dialog.
        Integer detectCount = event.getContentIfNotHandled();
        if (detectCount == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }

        // Positive values report progress, 0 means finished, -1 failed, -2 error
        if (detectCount > 0) {
            if (loadingDialog != null) {
                // The loading dialog receives the reported count together with the manager's
                // change count, e.g. 2 and 5 while a five-change run is under way.
                loadingDialog.updateProgress(detectCount, DetectCommandManager.getInstance().getChangeCount());
            }
        }
        // This is a separate chain from the positive check above, so a positive count never
        // reaches these branches.
        if (detectCount == 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The manager's pending timeout is cancelled once a final result arrives, on both the
            // finished and failed paths.
            DetectCommandManager.getInstance().cancelScheduledTimeout();
            // An empty fail list means every change went through, e.g. 0 failures shows success,
            // while any listed failure shows the fail dialog instead.
            if (DetectCommandManager.getInstance().getFailList().size() == 0) {
                showSuccessDialog();
            } else {
                showFailDialog();
            }
        } else if (detectCount == -1) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            DetectCommandManager.getInstance().cancelScheduledTimeout();
            showFailDialog();
        } else if (detectCount == -2) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The error value closes the loading dialog and shows only a generic toast, with no
            // fail dialog and no timeout cancel.
            CustomToast.makeToast(getContext(), getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
        }

    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ModeLoadingDialogFragment();
        }
        // The reused dialog is reset to progress 0 against the current change count each time, so
        // an earlier run's progress does not carry over.
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.updateProgress(0, DetectCommandManager.getInstance().getChangeCount());
    }

    private void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new ModeSuccessDialogFragment();
        }
        // The title must be set before showing, since the dialog instance is reused across home
        // and away runs.
        successDialog.setMode(modeTitle);
        successDialog.show(getFragmentManager(), "");
    }


    @Override
    protected void initData() {
        // The current-setting item gets its own style before listeners are attached.
        currentSettingLayout.setCurrentSettingStyle();


        homeModeLayout.setListener(new ModeItemLayout.OnEditClickListener() {
            @Override
            public void onEditClick() {
                // On false, hasDevices has already shown the no-camera dialog, so nothing more is
                // done here.
                if (!hasDevices()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ModeActivity.class);
                // The "mode_type" extra tells ModeActivity which mode to edit; the away listener
                // passes "away".
                intent.putExtra("mode_type", "home");
                ((TPActivity) getActivity()).openIntent(intent);
            }

            @Override
            public void onItemClick() {
                // The order matters: logging and the title come first, failDialogShowing is reset
                // so this attempt can show a fail dialog, then applyMode decides between the
                // loading dialog and an immediate fail dialog.
                logModeStart(true);
                modeTitle = getString(R.string.mode_home_title);
                Answers.getInstance().logCustom(new CustomEvent("ModeOperate"));
                failDialogShowing = false;
                if (DetectCommandManager.getInstance().applyMode(DeviceModeType.HOME_MODE)) {
                    showLoadingDialog();
                } else {
                    showFailDialog();
                }
            }
        });

        // Same flow as the home item, with the away title, the "away" extra and AWAY_MODE.
        awayModeLayout.setListener(new ModeItemLayout.OnEditClickListener() {
            @Override
            public void onEditClick() {
                if (!hasDevices()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ModeActivity.class);
                intent.putExtra("mode_type", "away");
                ((TPActivity) getActivity()).openIntent(intent);
            }

            @Override
            public void onItemClick() {
                logModeStart(false);
                modeTitle = getString(R.string.mode_away_title);
                Answers.getInstance().logCustom(new CustomEvent("ModeOperate"));
                failDialogShowing = false;
                if (DetectCommandManager.getInstance().applyMode(DeviceModeType.AWAY_MODE)) {
                    showLoadingDialog();
                } else {
                    showFailDialog();
                }
            }
        });

        // 跳转到自定义模式设置
        currentSettingLayout.setListener(new ModeItemLayout.OnEditClickListener() {
            @Override
            public void onEditClick() {
                if (!hasDevices()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DetectSettingActivity.class);
                ((TPActivity) getActivity()).openIntent(intent);
            }

            @Override
            public void onItemClick() {
                // A tap on the item itself does the same as its edit action.
                if (hasDevices()) {
                    Intent intent = new Intent(getActivity(), DetectSettingActivity.class);
                    ((TPActivity) getActivity()).openIntent(intent);
                }
            }
        });


        // The guide check runs each time initData runs.
        showModeGuide();
    }

    private void showModeGuide() {
        // isAdded guards the use of getChildFragmentManager, which needs the fragment to be
        // attached.
        if (GuideUtil.shouldShowGuide(getActivity(), "mode_guide") && isAdded()) {
            guide1Dialog = new ModeGuide1DialogFragment();
            guide1Dialog.show(getChildFragmentManager(), "modeGuide1DialogFragment");
            // Tapping the first guide's tip opens the second guide, whose edit-now action opens
            // the home mode editor.
            guide1Dialog.setListener(new ModeGuide1DialogFragment.GuideModeTipClickListener() {
                @Override
                public void onTipClick() {
                    guide2Dialog = new ModeGuide2DialogFragment();
                    guide2Dialog.show(getChildFragmentManager(), "modeGuide2DialogFragment");
                    guide2Dialog.setModeGuide2Listener(new ModeGuide2DialogFragment.ModeGuide2Listener() {
                        @Override
                        public void onEditNow() {
                            if (hasDevices()) {
                                Intent intent = new Intent(getActivity(), ModeActivity.class);
                                intent.putExtra("mode_type", "home");
                                ((TPActivity) getActivity()).openIntent(intent);
                            }
                            // The guide key is dismissed whether or not the device check passed,
                            // but only from the edit-now path.
                            GuideUtil.dismissGuide(getActivity(), "mode_guide");
                        }
                    });
                }
            });
        }
    }

    /**
     * The ButterKnife binding also routes plain clicks on this layout here, alongside the listener
     * set in initData.
     */
    @OnClick({R.id.current_setting_layout})
    void currentSettingLayoutOnclick() {
        if (!hasDevices()) {
            return;
        }
        Intent intent = new Intent(getActivity(), DetectSettingActivity.class);
        ((TPActivity) getActivity()).openIntent(intent);
    }

    private boolean hasDevices() {
        deviceList = SystemTools.getDeviceList();
        if (deviceList == null || deviceList.size() == 0) {
            // The no-camera dialog and its listener are built once and shown on the activity's
            // fragment manager whenever the list is null or empty.
            if (null == noCameraDialog) {
                noCameraDialog = new ModeNoCameraDialogFragment();
                noCameraDialog.setListener(new ModeNoCameraDialogFragment.NoCamDialogListener() {
                    @Override
                    public void onGoToSetup() {
                        finishAndStartActivity(getActivity(), OnBoardingActivity.class);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            noCameraDialog.show(getActivity().getSupportFragmentManager(), "noCameraDialogInModeActive");
            return false;
        }
        return true;
    }

    private void showFailDialog() {
        if (failDialogShowing) {
            return;
        }
        // The mode is captured as final so that try-again reapplies the same mode; any mode other
        // than HOME_MODE gets the away title.
        final DeviceModeType currentMode = DetectCommandManager.getInstance().getCurrentMode();
        String modeTitle = currentMode == DeviceModeType.HOME_MODE ? getResources().getString(R.string.mode_home_title) : getResources().getString(R.string.mode_away_title);
        ModeFailDialogFragment modeFailDialogFragment = new ModeFailDialogFragment();
        modeFailDialogFragment.updateFailText(getContext(), modeTitle);
        modeFailDialogFragment.setFailLists(DetectCommandManager.getInstance().getFailList());
        modeFailDialogFragment.setListener(new ModeFailDialogFragment.ModeFailDialogListener() {
            @Override
            public void onIgnore() {
                failDialogShowing = false;
            }

            @Override
            public void onTryAgain() {
                failDialogShowing = false;
                // If applyMode fails again, the recursive showFailDialog call passes the guard
                // because the flag was just cleared, so a fresh fail dialog appears.
                if (DetectCommandManager.getInstance().applyMode(currentMode)) {
                    showLoadingDialog();
                } else {
                    showFailDialog();
                }
            }
        });
        modeFailDialogFragment.show(getActivity().getSupportFragmentManager(), "modeFailDialogInModeActive");
        // The flag is set after show, so later fail events are ignored until one of the listener
        // callbacks clears it.
        failDialogShowing = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.dispose();
    }

    //Firebase event logging
    private void logModeStart(boolean home) {

        // The payload takes the form
        // {"device_info":{"type":"SMART.IPCAMERA"},"user_email":<hash>}, with the login email
        // passed through Utils.hashString before sending.
        JsonObject paramsObject = new JsonObject();
        JsonObject deviceInfoObject = new JsonObject();
        deviceInfoObject.addProperty("type", "SMART.IPCAMERA");
        paramsObject.add("device_info", deviceInfoObject);
        paramsObject.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
        String paramsString = GsonUtils.toJson(paramsObject);

        // home=true sends "home_mode"/"start_home_mode", and false sends
        // "away_mode"/"start_away_mode".
        FirebaseAnalyticsUtils.getInstance().sendEvent(home ? "home_mode" : "away_mode",
                home ? "start_home_mode" : "start_away_mode", paramsString);

    }
}
