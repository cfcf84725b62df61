/*
 * Shows a camera's motion-detection settings over a 16:9 preview of its last snapshot, and passes
 * user input to DetectionSettingsViewModel. On start it loads the snapshot with Glide and asks the
 * view model to load the settings. Once a bitmap arrives, it observes the region list and stacks
 * one read-only ChangeableAreaView per region over the image. Sensitivity controls and the
 * notification switch go through the view model, which saves each change. Turning cloud
 * notification on checks the system notification permission, may send the user to system settings,
 * and rechecks the permission in onResume.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.cameranetwork.business.repo.CurrentDetectSettingCache;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.databinding.FragmentDetectionNewIpcBinding;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mode.detectSetting.DetectSettingActivity;
import com.jaltatia.decosmart.feature.mode.detectSetting.NotificationCloseDialog;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.utils.DimensionUtils;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;
import com.jaltatia.widget.customToast.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class DetectionSettingsNewIpcFragment extends Fragment {

    private FragmentDetectionNewIpcBinding binding;
    private DetectionSettingsViewModel viewModel;
    /**
     * Region overlays now in the container, kept so they can be removed before the next redraw.
     */
    private List<ChangeableAreaView> regionViews = new ArrayList<>();
    /**
     * Pixel width of the preview area, taken from the screen width; region x and width are scaled
     * against it.
     */
    private int screenWidth;
    /**
     * Pixel height of the preview, 9/16 of screenWidth truncated (1080 gives 607); region y and
     * height are scaled against it.
     */
    private int previewHeight;
    /**
     * Camera being configured; set by setDeviceContext or restored from saved state, and used for
     * loading, navigation and notification sync.
     */
    private DeviceContext deviceContext;
    /**
     * Becomes true only after Glide delivers a snapshot; it gates region drawing and the region
     * editor.
     */
    private boolean hasPreviewImage = false;
    private Handler handler = new Handler();
    /**
     * Host activity captured in onAttach; used for the notification manager, dialogs and settings
     * intents.
     */
    private DetectSettingActivity activity;
    /**
     * Set after the notification settings page is launched, so onResume rereads the system
     * permission on return.
     */
    private boolean pendingNotificationCheck = false;
    /**
     * Kept so onDestroyView can unregister it from the view model, which outlives the view.
     */
    private Observable.OnPropertyChangedCallback cloudNotificationCallback;

    /**
     * Arguments are empty; the device must be supplied through setDeviceContext before onStart.
     */
    public static DetectionSettingsNewIpcFragment newInstance() {

        DetectionSettingsNewIpcFragment fragment = new DetectionSettingsNewIpcFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // deviceContext must be a DeviceContextImpl, because the cast is what lets it be stored as
        // Serializable; any other type throws ClassCastException.
        outState.putSerializable("device", (DeviceContextImpl) deviceContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity throws ClassCastException here.
        activity = (DetectSettingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detection_new_ipc, container, false);
        // Scoped to this fragment, so the view model and its loaded state survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(DetectionSettingsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(this::onClick);
        binding.setStopTrackingListener(this::onSensitivityStopTracking);
        // Must run after inflation, because it resizes the binding's preview container.
        initPreviewSize();
        // After recreation the device comes from the saved bundle instead of setDeviceContext.
        if (savedInstanceState != null) {
            deviceContext = new DeviceContextImpl();
            deviceContext = (DeviceContextImpl) savedInstanceState.get("device");
        }

        // ObservableBoolean notifies only on a real change, so this runs each time the flag turns
        // true. The cause can be the user, loaded settings or the turn-on dialog; each time it
        // checks the system notification permission.
        cloudNotificationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.cloudNotificationEnabled.get()) {
                    showNotificationDialog();
                }
            }
        };
        viewModel.cloudNotificationEnabled.addOnPropertyChangedCallback(cloudNotificationCallback);

        // Load failures reported by the view model appear as a short toast.
        viewModel.errorMessage.observe(this, this::showToast);
        return binding.getRoot();
    }

    /**
     * Runs when the user releases the seek bar; setSensitivity snaps the raw progress to a level.
     */
    private void onSensitivityStopTracking(SeekBar seekBar) {
        viewModel.setSensitivity(seekBar.getProgress());
    }

    private void showToast(String message) {
        CustomToast.makeToast(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the region editor or live view reloads both the
        // snapshot and the settings.
        refreshPreview(deviceContext);
        viewModel.loadSettings(deviceContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model keeps its fields past the view's life and the callback holds this
        // fragment, so it is removed here.
        viewModel.cloudNotificationEnabled.removeOnPropertyChangedCallback(cloudNotificationCallback);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.alarm_setting:
                AlarmSettingActivity.start(getActivity(), deviceContext.getMacAddress(), DeviceModeType.SCHEDULE_MODE);
                break;
            case R.id.setting_cover_iv:
            case R.id.region_edit:
                // Region editing needs a snapshot to draw on, so without one the user is offered
                // the live view instead.
                if (!hasPreviewImage) {
                    showNoPreviewDialog();
                } else {
                    openRegionSetting();
                }

                break;
            case R.id.sensitivity_low_btn:
                // 0, 30 and 60 are the exact snap targets of setSensitivity, so these values pass
                // through unchanged from any starting level.
                viewModel.setSensitivity(0);
                FirebaseAnalyticsUtils.getInstance().logEventWithString("settings", "change_sensitivity", "sensitivity_config", "Low");
                break;
            case R.id.sensitivity_normal_btn:
                viewModel.setSensitivity(30);
                FirebaseAnalyticsUtils.getInstance().logEventWithString("settings", "change_sensitivity", "sensitivity_config", "Normal");
                break;
            case R.id.sensitivity_high_btn:
                viewModel.setSensitivity(60);
                FirebaseAnalyticsUtils.getInstance().logEventWithString("settings", "change_sensitivity", "sensitivity_config", "High");
                break;
        }
    }

    private void observeRegions() {
        // Called from the Glide success callback, so regions are drawn only once the preview is
        // visible.
        viewModel.regionList.observe(this, this::onRegionsChanged);
    }

    private void onRegionsChanged(List<MotionDetectSetting.Region> regions) {
        // Null lists are skipped, and nothing is drawn until a snapshot is shown.
        if (regions == null || !hasPreviewImage) {
            return;
        }
        // Old overlays are removed first so an update replaces them instead of adding to them.
        removeRegionViews();
        drawRegions(regions);

    }

    private void drawRegions(List<MotionDetectSetting.Region> regions) {
        // The list is reset here, so removeRegionViews must run first or the old views stay in the
        // container untracked.
        regionViews.clear();
        for (int i = 0; i < regions.size(); i++) {
            ChangeableAreaView view = new ChangeableAreaView(getActivity());
            layoutRegionView(view, regions.get(i));
            // Overlays on this screen only display regions: they are neither focused nor editable.
            view.setFocusState(false);
            view.setCanBeEdit(false);
            regionViews.add(view);
            // index 0 is the preview image, regions are stacked above it
            binding.settingAreaContainer.addView(view, i + 1);
        }
    }

    private void layoutRegionView(ChangeableAreaView view, MotionDetectSetting.Region region) {
        // region coordinates are in units of 1/10000 of the preview size
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: x = 2500 on a 1080-pixel-wide preview gives a left margin of 270; the 1.0
        // factor keeps the division in floating point.
        layoutParams.leftMargin = (int) (region.getX() * 1.0 / 10000 * screenWidth);
        layoutParams.topMargin = (int) (region.getY() * 1.0 / 10000 * previewHeight);
        layoutParams.width = (int) (region.getW() * 1.0 / 10000 * screenWidth);
        layoutParams.height = (int) (region.getH() * 1.0 / 10000 * previewHeight);
        view.setLayoutParams(layoutParams);
    }

    private void removeRegionViews() {
        for (ChangeableAreaView view : regionViews) {
            if (view != null) {
                binding.settingAreaContainer.removeView(view);
            }
        }
    }

    private void initPreviewSize() {
        // Assumes the container's parent is a LinearLayout; any other parent makes this cast fail.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.settingAreaContainer.getLayoutParams();
        screenWidth = DimensionUtils.getScreenSize(getActivity())[0];
        previewHeight = (int) (screenWidth * 9.0 / 16);
        params.width = screenWidth;
        params.height = previewHeight;
        binding.settingAreaContainer.setLayoutParams(params);
    }

    private void refreshPreview(final DeviceContext device) {
        // Loads at once when the local device record already has a snapshot URL.
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(device.getMacAddress());
        if (deviceInfo != null && deviceInfo.getPreImageUrl() != null) {
            loadPreviewImage(device);
        }

        // A second load always follows one second later; it rereads the record, so a URL stored
        // during that second is used.
        handler.postDelayed(() -> reloadPreviewImage(device), 1000);
    }


    private void reloadPreviewImage(DeviceContext device) {
        loadPreviewImage(device);
    }

    /**
     * Looks up the snapshot URL in the local device table and, if one exists, has Glide decode it
     * as a bitmap. Success shows the image, hides the no-preview note, sets hasPreviewImage and
     * starts observing regions. Failure clears the image and shows the note. With no URL the image
     * is cleared and hasPreviewImage is left unchanged. Exceptions from the lookup or the request
     * are printed and swallowed.
     */
    private void loadPreviewImage(final DeviceContext device) {
        final ImageView preImage = binding.settingAreaIcon;
        try {
            DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(device.getMacAddress());
            if (deviceInfo != null && deviceInfo.getPreImageUrl() != null) {

                Glide.with(this)
                        .load(deviceInfo.getPreImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        preImage.setVisibility(View.VISIBLE);
                        preImage.setImageBitmap(bitmap);
                        binding.noPreviewNote.setVisibility(View.GONE);
                        hasPreviewImage = true;
                        observeRegions();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        preImage.setImageDrawable(null);
                        binding.noPreviewNote.setVisibility(View.VISIBLE);
                        hasPreviewImage = false;
                    }
                });
            } else {
                preImage.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The positive choice opens live view for this camera; the negative choice just closes the
     * dialog.
     */
    private void showNoPreviewDialog() {
        new UniversalDialog.Builder()
                .setMessage(getString(R.string.no_preview_image_alert))
                .setNegativeText(getString(R.string.action_no))
                .setPositiveText(getString(R.string.go_to_live_action))
                .setPositiveButtonCallBack(() -> {
                    openLiveView();
                }).build().show(getChildFragmentManager(), "PREVIEW");
    }


    private void openRegionSetting() {
        // The editor needs loaded settings, so until loadSettings completes only a failure toast
        // appears.
        if (viewModel.isReady()) {
            DetectionRegionSettingActivity.start(getContext(), deviceContext.getMacAddress());
        } else {
            CustomToast.makeToast(getActivity(), getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private void openLiveView() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoPlayActivity.class);
        intent.putExtra("Current_Mac", deviceContext.getMacAddress());
        ((TPActivity) getActivity()).openIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once after a return from the settings page opened by showNotificationDialog. The
        // switch takes the real system state, and if that changes it the view model's callback
        // saves it.
        if (pendingNotificationCheck) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
            viewModel.cloudNotificationEnabled.set(manager.areNotificationsEnabled());
            pendingNotificationCheck = false;
        }
    }

    /**
     * Copies the notification state into the shared settings cache for this device; does nothing
     * when the cache holds no edited copy.
     */
    public void syncCloudNotification() {
        if (CurrentDetectSettingCache.getInstance().getEditedSetting(deviceContext.getDeviceId()) == null) {
            return;
        }
        if (viewModel.canUseCloudNotification.get()) {
            // The edited copy takes the toggle and the base copy takes the subscription state.
            // When cloud notification is unavailable, both are forced off and the subscription is
            // dropped.
            CurrentDetectSettingCache.getInstance().getEditedSetting(deviceContext.getDeviceId())
                    .setCloudNotification(viewModel.cloudNotificationEnabled.get());
            CurrentDetectSettingCache.getInstance().getBaseSetting(deviceContext.getDeviceId())
                    .setCloudNotification(
                            AppContext.getSubscriptions().contains(deviceContext.getDeviceId()));
        } else {
            CurrentDetectSettingCache.getInstance().getEditedSetting(deviceContext.getDeviceId())
                    .setCloudNotification(false);
            CurrentDetectSettingCache.getInstance().getBaseSetting(deviceContext.getDeviceId())
                    .setCloudNotification(false);
            AppContext.removeSubscription(deviceContext.getDeviceId());
        }
    }

    public boolean checkCloudNotificationEnabled() {
        // Prompts only when notification is off, cloud notification is available and motion
        // detection is on. It returns false while the dialog shows. Turn on sets the flag, which
        // triggers the permission check and a save; cancel asks the host activity to apply its
        // changes. It returns true when no prompt is needed.
        if (!viewModel.cloudNotificationEnabled.get() && viewModel.canUseCloudNotification.get() && viewModel.motionDetectEnabled.get()) {
            new UniversalDialog.Builder()
                    .setMessage(getString(R.string.cloud_notification_check_messsage))
                    .setPositiveText(getString(R.string.turn_on))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setPositiveButtonCallBack(this::enableCloudNotification)
                    .setNegativeButtonCallBack(this::onCloudNotificationCancelled)
                    .build().show(getFragmentManager(), "");
            return false;
        }
        return true;

    }


    private void enableCloudNotification() {
        viewModel.cloudNotificationEnabled.set(true);
    }


    private void onCloudNotificationCancelled() {
        ((DetectSettingActivity) getActivity()).applyChanges();
    }

    public void showNotificationDialog() {
        // The dialog appears only when the app's system notifications are blocked; otherwise
        // nothing happens.
        final NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
        if (!manager.areNotificationsEnabled()) {
            NotificationCloseDialog dialog = new NotificationCloseDialog();
            dialog.setListener(new NotificationCloseDialog.NotificationDialogListener() {
                @Override
                public void onOpenSettings() {
                    try {
                        Intent mIntent = new Intent();
                        // Opens the per-app notification settings action, with the package name
                        // and uid supplied under several extra keys.
                        mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        mIntent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
                        mIntent.putExtra("app_package", activity.getPackageName());
                        mIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
                        if (Build.MODEL.equals("MI 6")) {
                            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            mIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        startActivity(mIntent);
                        // Set only when the settings page actually started, so onResume rechecks
                        // the permission; the fallback below leaves it unset.
                        pendingNotificationCheck = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // if things fail, Open the application setting page
                        Intent mIntent = new Intent();
                        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        mIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        startActivity(mIntent);
                    }

                }

                @Override
                public void onCancel() {
                    // Declining turns the switch back off, and the view model's callback saves the
                    // off state.
                    viewModel.cloudNotificationEnabled.set(false);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }
}
