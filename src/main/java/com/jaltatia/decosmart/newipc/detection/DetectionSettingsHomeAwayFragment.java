/*
 * Displays and edits one camera's motion detection settings for a single mode, using a data-bound
 * layout backed by DetectionSettingsHomeAwayViewModel. onStart loads the device's stored preview
 * image and the settings. The saved detection regions are drawn over the preview on a 16:9 canvas,
 * but only after the preview bitmap arrives, because observeRegions is registered from the Glide
 * success callback. Settings are saved through the view model in onStop and again before region
 * editing opens. Turning notifications on checks the system permission and, if it is blocked,
 * offers to open system settings; onResume re-reads the permission after the user returns from
 * there.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting.Region;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.databinding.FragmentDetectionHomeAwayBinding;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mode.ModeActivity;
import com.jaltatia.decosmart.feature.mode.detectSetting.NotificationCloseDialog;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.utils.DimensionUtils;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;

import java.util.ArrayList;
import java.util.List;

public class DetectionSettingsHomeAwayFragment extends Fragment {
    /**
     * Overlay views currently attached to the container, kept so removeRegionViews can detach them
     * before the regions are drawn again.
     */
    private List<ChangeableAreaView> regionViews = new ArrayList<>();
    private ModeActivity modeActivity;
    private FragmentDetectionHomeAwayBinding binding;
    private DetectionSettingsHomeAwayViewModel viewModel;
    private DeviceContext deviceContext;
    /**
     * Canvas size set by setupCanvasLayout: the screen width, and 9/16 of it for the height;
     * layoutRegionView scales region coordinates by these values.
     */
    private int screenWidth, screenHeight;
    private DeviceModeType modeType;
    /**
     * Set true only by a successful Glide load; it gates region drawing and decides whether a
     * canvas tap opens region editing or the no-preview dialog.
     */
    private boolean previewLoaded = false;
    /**
     * Set after system settings are launched, so the next onResume re-reads the notification
     * permission exactly once.
     */
    private boolean needsNotificationRecheck = false;
    /**
     * Held so onDestroyView can detach it, because the view model outlives this fragment's view.
     */
    private Observable.OnPropertyChangedCallback notificationCallback;

    public DetectionSettingsHomeAwayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a ModeActivity; modeActivity supplies the
        // notification manager, the package info and the fragment manager for the dialog.
        this.modeActivity = (ModeActivity) context;
    }

    /**
     * The mode type goes into the arguments so it survives recreation; the device context is not
     * included and must be supplied through setDeviceContext before onStart.
     */
    public static DetectionSettingsHomeAwayFragment newInstance(DeviceModeType modeType) {

        Bundle args = new Bundle();

        DetectionSettingsHomeAwayFragment fragment = new DetectionSettingsHomeAwayFragment();
        args.putSerializable("modeType", modeType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The device context is kept across recreation (the mode type is in the arguments);
        // onCreateView reads it back under the same "device" key.
        outState.putSerializable("device", (DeviceContextImpl) deviceContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detection_home_away, container, false);
        // The view model is scoped to this fragment and survives configuration changes; modeType
        // is assigned to it again on every view creation.
        viewModel = ViewModelProviders.of(this).get(DetectionSettingsHomeAwayViewModel.class);
        modeType = (DeviceModeType) getArguments().getSerializable("modeType");
        viewModel.modeType = modeType;
        binding.setViewModel(viewModel);
        binding.setListener(this::onClick);
        binding.setStopTrackingListener(this::applySeekBarSensitivity);
        // Must run before any region is laid out, because layoutRegionView reads screenWidth and
        // screenHeight.
        setupCanvasLayout();
        // On recreation, the device context is restored from the "device" key that
        // onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            deviceContext = new DeviceContextImpl();
            deviceContext = (DeviceContextImpl) savedInstanceState.get("device");
        }

        // Fires on every change of notificationEnabled, including values set by loadSettings and
        // onResume, but only a switch to true triggers the permission check.
        notificationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.notificationEnabled.get()) {
                    checkNotificationPermission();
                }
            }
        };
        viewModel.notificationEnabled.addOnPropertyChangedCallback(notificationCallback);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.notificationEnabled.removeOnPropertyChangedCallback(notificationCallback);
    }

    /**
     * Called when the user stops dragging; onSensitivityChanged snaps the raw progress to 0, 30 or
     * 60.
     */
    private void applySeekBarSensitivity(SeekBar seekBar) {
        viewModel.onSensitivityChanged(seekBar.getProgress());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the preview and settings reload
        // after returning from the region or alarm screens.
        loadPreviewImage(deviceContext);
        viewModel.loadSettings(deviceContext);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            // The cover image and the edit button behave the same: region editing needs a loaded
            // preview.
            case R.id.setting_cover_iv:
                if (!previewLoaded) {
                    showNoPreviewDialog();
                } else {
                    openRegionSettings();
                }
                break;
            case R.id.region_edit:
                if (!previewLoaded) {
                    showNoPreviewDialog();
                } else {
                    openRegionSettings();
                }
                break;
            case R.id.alarm_setting:
                AlarmSettingActivity.start(getActivity(), deviceContext.getMacAddress(), modeType);
                break;
            case R.id.sensitivity_low_btn:
                // The buttons pass the snapped levels directly, and onSensitivityChanged keeps
                // them: from 30, a value of 0 is below 22 and gives 0; from 30, a value of 60 is
                // above 38 and gives 60.
                viewModel.onSensitivityChanged(0);
                FirebaseAnalyticsUtils.getInstance().logEventWithString("settings", "change_sensitivity", "sensitivity_config", "Low");
                break;
            case R.id.sensitivity_normal_btn:
                viewModel.onSensitivityChanged(30);
                FirebaseAnalyticsUtils.getInstance().logEventWithString("settings", "change_sensitivity", "sensitivity_config", "Normal");
                break;
            case R.id.sensitivity_high_btn:
                viewModel.onSensitivityChanged(60);
                FirebaseAnalyticsUtils.getInstance().logEventWithString("settings", "change_sensitivity", "sensitivity_config", "High");
                break;
        }
    }

    private void observeRegions() {
        // LiveData delivers its current value once the fragment is started, so regions loaded
        // before the preview are drawn as soon as this is registered.
        viewModel.regionList.observe(this, this::handleRegions);
    }

    private void handleRegions(List<Region> regions) {
        // A null list, or a missing preview, leaves the canvas as it is.
        if (regions != null && previewLoaded) {
            removeRegionViews();
            showRegions(regions);
        }
    }

    // adds a non-editable view over the preview for each detection region
    private void showRegions(List<Region> regions) {
        // Safe to clear here because handleRegions has already detached these views.
        regionViews.clear();
        for (int i = 0; i < regions.size(); i++) {
            ChangeableAreaView regionView = new ChangeableAreaView(getActivity());
            layoutRegionView(regionView, regions.get(i));
            regionView.setFocusState(false);
            regionView.setCanBeEdit(false);
            regionViews.add(regionView);
            // Index i + 1 inserts the overlays after the container's first child, in region order.
            binding.settingAreaContainer.addView(regionView, i + 1);
        }
    }

    /**
     * Region values are in 1/10000ths of the canvas; with a 1080x607 canvas, x = 2500 gives
     * leftMargin 270, w = 5000 gives width 540 and y = 5000 gives topMargin 303.
     */
    private void layoutRegionView(ChangeableAreaView regionView, Region region) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Multiplying by 1.0 forces floating-point division; integer division by 10000 would give
        // 0 for every value below 10000.
        layoutParams.leftMargin = (int) ((region.getX() * 1.0 / 10000) * screenWidth);
        layoutParams.topMargin = (int) ((region.getY() * 1.0 / 10000) * screenHeight);

        layoutParams.width = (int) ((region.getW() * 1.0 / 10000) * screenWidth);
        layoutParams.height = (int) ((region.getH() * 1.0 / 10000) * screenHeight);

        regionView.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes the real system state into the switch; if the user did not allow notifications,
        // it becomes false, which the fragment's callback ignores.
        if (needsNotificationRecheck) {
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(modeActivity);
            boolean notificationEnabled = managerCompat.areNotificationsEnabled();
            this.viewModel.notificationEnabled.set(notificationEnabled);
            needsNotificationRecheck = false;
        }
    }

    private void removeRegionViews() {
        for (ChangeableAreaView regionView : regionViews) {
            if (regionView != null) {
                binding.settingAreaContainer.removeView(regionView);
            }
        }
    }

    /**
     * Sizes the canvas to the full screen width at 16:9, for example 1080 wide gives 607 high.
     */
    private void setupCanvasLayout() {
        // The cast requires the container's parent to be a LinearLayout.
        LinearLayout.LayoutParams previewLayoutParams = (LinearLayout.LayoutParams) binding.settingAreaContainer.getLayoutParams();

        screenWidth = DimensionUtils.getScreenSize(getActivity())[0];
        screenHeight = (int) (screenWidth * 9.0 / 16);

        previewLayoutParams.width = screenWidth;
        previewLayoutParams.height = screenHeight;
        binding.settingAreaContainer.setLayoutParams(previewLayoutParams);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists whatever the bound controls hold whenever the fragment stops.
        viewModel.saveSettings();
    }

    private void loadPreviewImage(DeviceContext deviceContext) {
        final ImageView previewImage = this.binding.settingAreaIcon;
        try {
            // Looks up the device record by MAC address in the local database; any exception is
            // printed and leaves the preview unchanged.
            DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceContext.getMacAddress());
            if (deviceInfo != null) {

                // The load is asynchronous, so previewLoaded stays false until one of these
                // callbacks runs.
                Glide.with(this).load(deviceInfo.getPreImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        previewImage.setVisibility(View.VISIBLE);
                        previewImage.setImageBitmap(resource);
                        binding.noPreviewNote.setVisibility(View.GONE);
                        previewLoaded = true;
                        // Regions are observed only from here, so they are drawn only on top of a
                        // loaded bitmap.
                        observeRegions();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        previewImage.setImageDrawable(null);
                        binding.noPreviewNote.setVisibility(View.VISIBLE);
                        // previewLoaded stays false, so later taps on the canvas show the
                        // no-preview dialog.
                        previewLoaded = false;
                    }
                });

            } else {
                // With no device record, the image is cleared, while previewLoaded and the
                // no-preview note are left as they were.
                previewImage.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers to go to live video, presumably so a preview can be produced; No just dismisses the
     * dialog.
     */
    private void showNoPreviewDialog() {
        UniversalDialog.Builder alertBuiler = new UniversalDialog.Builder();

        alertBuiler.setMessage(getString(R.string.no_preview_image_alert))
                .setNegativeText(getString(R.string.action_no))
                .setPositiveText(getString(R.string.go_to_live_action))
                .setPositiveButtonCallBack(() -> openLiveVideo()).build()
                .show(getChildFragmentManager(), "PREVIEW");
    }

    private void openRegionSettings() {
        // Writes pending edits to DetectionDataCache before launching, since only the MAC address
        // and mode type are passed to the region screen.
        viewModel.saveSettings();
        DetectionRegionHomeAwaySettingActivity.start(getContext(), deviceContext.getMacAddress(), modeType);
    }

    private void openLiveVideo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoPlayActivity.class);
        // The MAC is passed under "Current_Mac"; the cast on the next line requires the host to be
        // a TPActivity.
        intent.putExtra("Current_Mac", deviceContext.getMacAddress());
        ((TPActivity) getActivity()).openIntent(intent);
    }

    /**
     * Does nothing when notifications are already enabled for the app.
     */
    public void checkNotificationPermission() {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(modeActivity);
        boolean notificationEnabled = managerCompat.areNotificationsEnabled();
        if (!notificationEnabled) {
            NotificationCloseDialog dialog = new NotificationCloseDialog();
            dialog.setListener(new NotificationCloseDialog.NotificationDialogListener() {
                @Override
                public void onOpenSettings() {
                    try {
                        Intent i = new Intent();
                        // First tries the app notification settings screen, passing the package
                        // under both the framework extra key and the app_package/app_uid keys.
                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        i.putExtra("android.provider.extra.APP_PACKAGE", modeActivity.getPackageName());
                        i.putExtra("android.intent.extra.CHANNEL_ID", modeActivity.getApplicationInfo().uid);
                        i.putExtra("app_package", modeActivity.getPackageName());
                        i.putExtra("app_uid", modeActivity.getApplicationInfo().uid);
                        // On this device model, the app details screen is opened instead.
                        if ("MI 6".equals(Build.MODEL)) {
                            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", modeActivity.getPackageName(), null);
                            i.setData(uri);
                        }
                        startActivity(i);
                        // Set only after a successful launch, so onResume rechecks the permission
                        // when the user comes back.
                        needsNotificationRecheck = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent i = new Intent();
                        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", modeActivity.getPackageName(), null);
                        i.setData(uri);
                        startActivity(i);
                        needsNotificationRecheck = true;
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling turns the switch back off; the fragment's callback ignores false,
                    // so the dialog does not reopen.
                    viewModel.notificationEnabled.set(false);
                }
            });
            dialog.show(modeActivity.getSupportFragmentManager(), "");
        }
    }
}
