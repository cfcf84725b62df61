/*
 * Lets the user draw, move and delete motion-detection zones over a camera preview picture, then
 * saves them through DetectionSettingsViewModel. Zones are kept in a 0 to 10000 coordinate space:
 * placeAreaView turns a Region into pixel margins of a ChangeableAreaView, and toRegion turns a
 * view back, both using the measured container size less regionMargin. Each regionList update from
 * the ViewModel rebuilds the views, and collectRegions reads them back before a save, a rotation
 * or a rebuilt layout. areaWidth and areaHeight are set only after layout by onContainerMeasured,
 * so conversions need that step first.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.ActivityDetectionRegionSettingBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.utils.DimensionUtils;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class DetectionRegionSettingActivity extends BaseActivity implements ChangeableAreaView.AreaViewListener {

    /**
     * Pixel size of 32dp, worked out once when the class loads. Every area view is this much
     * larger than its scaled region, so even a region of width or height 0 gets a view of at least
     * this size.
     */
    private static final int regionMargin = DimensionUtils.dp2px(32, AppContext.context);

    private ActivityDetectionRegionSettingBinding binding;

    /**
     * Pixel size of settingAreaLayout, 0 until onContainerMeasured runs after the first layout
     * pass.
     */
    private int areaWidth;
    private int areaHeight;
    /**
     * Count of areas, kept apart from the list: addRegionViews and clearAreaViews reset it,
     * addNewRegion raises it, onAreaDeleted lowers it, and it drives the 14-area cap.
     */
    private int regionNum = 0;
    /**
     * List order matches drawing order, so the last entry is on top and is the one selected after
     * a rebuild.
     */
    private List<ChangeableAreaView> areas = new ArrayList<ChangeableAreaView>();
    private DeviceContext deviceContext;
    private ChangeableAreaView selectedArea;
    private DetectionSettingsViewModel viewModel;

    /**
     * The MAC goes under the "device_mac" extra, the key onCreate reads back.
     */
    public static void start(Context context, String deviceMac) {
        Intent intent = new Intent(context, DetectionRegionSettingActivity.class);
        intent.putExtra("device_mac", deviceMac);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String deviceId = getIntent().getStringExtra("device_mac");
        // The device is looked up in the cache by that MAC and is used for loading, the preview
        // picture and analytics.
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detection_region_setting);
        viewModel = ViewModelProviders.of(this).get(DetectionSettingsViewModel.class);

        binding.setViewModel(viewModel);
        binding.setListener(this::onClick);

        // Fullscreen and the portrait sizing are applied before the toolbar is set and the
        // container is measured, so the measured size reflects the final layout.
        setFullscreen(isLandscape());
        sizePreviewLayout();

        initToolbar();
        measureContainer();

        loadPreviewImage(deviceContext);
        // The observer is registered here, ahead of the loadSettings call below.
        observeRegions();

        // kick it off
        viewModel.loadSettings(deviceContext);

    }

    private void initToolbar() {

        Toolbar toolbar = binding.toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    private void onNavigationClick(View view) {

        onBackPressed();
    }

    /**
     * Only in portrait: fullscreen flags are cleared and the zone layout takes the real screen
     * width. Its height is a 16:9 picture under a 30dp top band, but never less than 216dp. At 3
     * px per dp and a width of 1080, (1080 - 90) / 1.7777778 = 556, plus 90 is 646, so the 648
     * default wins.
     */
    private void sizePreviewLayout() {

        if (!isLandscape()) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags = attrs.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.settingAreaLayout.getLayoutParams();


            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            params.width = outMetrics.widthPixels;

            int defaultHeight = SystemTools.dp2px(this, 216.0F);
            int topMargin = SystemTools.dp2px(this, 30.0F);
            int realHeight = (int) ((outMetrics.widthPixels - topMargin) / 1.7777778F) + topMargin;
            params.height = defaultHeight >= realHeight ? defaultHeight : realHeight;
        }
    }

    /**
     * In landscape, Back saves the current zones and rotates to portrait instead of leaving, so
     * two Back presses are needed to finish from landscape.
     */
    @Override
    public void onBackPressed() {

        if (isLandscape()) {
            viewModel.saveRegions(collectRegions());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * With no zones, a dialog asks first: cancel finishes without saving, and save stores one zone
     * covering the whole frame. Otherwise the drawn zones are saved and the screen closes.
     */
    private void onDoneClicked() {

        if (areas.isEmpty()) {

            new UniversalDialog.Builder()
                    .setMessage(getString(R.string.no_zones_alert))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setNegativeButtonCallBack(this::finish)
                    .setPositiveText(getString(R.string.action_save))
                    .setPositiveButtonCallBack(() -> saveFullFrameRegion())
                    .build()
                    .show(getSupportFragmentManager(), "REGION");

        } else {

            viewModel.saveRegions(collectRegions());
            finish();
        }
    }

    private void saveFullFrameRegion() {
        // X and Y of 0 with W and H of 10000 span the whole picture in the 0 to 10000 space.
        List<MotionDetectSetting.Region> regions = new ArrayList<>();
        MotionDetectSetting.Region region = new MotionDetectSetting.Region();
        region.setX(0);
        region.setY(0);
        region.setH(10000);
        region.setW(10000);
        regions.add(region);
        viewModel.saveRegions(regions);
        FirebaseAnalyticsUtils.getInstance().logDeviceEvent("settings", "change_activity_zone_succeed", deviceContext);
        finish();
    }

    /**
     * 设置沉浸式
     *
     * @param enable true：开启沉浸式
     */
    private void setFullscreen(boolean enable) {
        if (enable) {
            setContentFitsSystemWindows(this, false);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            setContentFitsSystemWindows(this, true);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags = lp.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 显示系统窗口
     *
     * @param fits true：显示系统窗口
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean fits) {
        // Only direct ViewGroup children of the content view are changed, and clip-to-padding
        // follows the same flag as fits-system-windows.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = contentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fits);
                ((ViewGroup) childView).setClipToPadding(fits);
            }
        }
    }

    /**
     * Observe the data changes from the {@link DetectionSettingsViewModel}.
     */
    private void observeRegions() {
        // listen to area setting updates
        viewModel.regionList.observe(this, this::onRegionsChanged);
    }

    private void onRegionsChanged(List<MotionDetectSetting.Region> regions) {

        // A null list is ignored. Otherwise all views are rebuilt and the sensitivity flag is on
        // only when at least one zone exists.
        if (regions != null) {
            clearAreaViews();
            addRegionViews(regions);
            viewModel.sensitivityEnabled.set(regions.size() != 0);
        }
    }

    /**
     * Views are inserted at child index i + 1, so the layout's child order after the first child
     * follows the list. The last one is selected, and the refresh is posted so bounds are read
     * after layout.
     */
    private void addRegionViews(List<MotionDetectSetting.Region> regionList) {

        areas.clear();
        regionNum = regionList.size();

        for (int i = 0; i < regionList.size(); i++) {
            ChangeableAreaView _area = new ChangeableAreaView(this);
            areas.add(_area);
            _area.setAreaViewListener(this);
            placeAreaView(_area, regionList.get(i));
            binding.settingAreaLayout.addView(_area, i + 1);

            if (i == regionList.size() - 1) {
                setSelectedArea(_area);
                selectedArea.post(this::refreshSelectedView);
            }
        }
    }

    private void refreshSelectedView() {

        selectedArea.updateLayoutBounds();
        selectedArea.updateFocusState();
    }

    private void clearAreaViews() {

        // The flag is turned on here because the count drops to 0, well below the cap. The delete
        // buttons also call this, removing every area at once.
        viewModel.alarmEnabled.set(true);

        for (ChangeableAreaView _area : areas) {
            if (_area != null) {
                binding.settingAreaLayout.removeView(_area);
            }
        }

        viewModel.sensitivityEnabled.set(false);
        areas.clear();
        regionNum = 0;
    }

    private void measureContainer() {

        binding.getRoot().post(this::onContainerMeasured);
    }

    /**
     * Zones can be placed only once these sizes exist, so cached settings are loaded from here and
     * not from onCreate.
     */
    private void onContainerMeasured() {

        areaWidth = binding.settingAreaLayout.getWidth();
        areaHeight = binding.settingAreaLayout.getHeight();

        viewModel.loadCachedSettings(deviceContext);
    }

    private void loadPreviewImage(DeviceContext device) {
        final ImageView avatar = binding.settingCoverIv;

        // A failure while reading the device record is caught and printed, leaving the picture as
        // it was. The picture becomes visible only when the bitmap loads.
        try {
            DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(device.getMacAddress());
            if (deviceInfo != null) {
                Glide.with(this)
                        .load(deviceInfo.getPreImageUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                avatar.setVisibility(View.VISIBLE);
                                avatar.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                avatar.setImageDrawable(null);
                            }
                        });
            } else {
                avatar.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_region:
            case R.id.add_region_lan:
                addNewRegion();
                break;

            // Both orientation buttons save the current zones before rotating, so the ViewModel
            // holds them while the layout is rebuilt.
            case R.id.change_orientation:
                viewModel.saveRegions(collectRegions());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case R.id.change_orientation_lan:
                viewModel.saveRegions(collectRegions());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case R.id.close_lan:
                onBackPressed();
                break;

            case R.id.delete_region:
            case R.id.delete_region_lan:
                clearAreaViews();
                break;

            case R.id.done_lan:
                onDoneClicked();
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        updateAddButtonState();
    }

    private void addNewRegion() {

        // At most 14 areas; at the cap nothing is added and only the flag is refreshed.
        if (regionNum < 14) {
            regionNum++;
            ChangeableAreaView item = new ChangeableAreaView(this);
            item.setAreaViewListener(this);

            // A centred square: the height scales with the container's aspect ratio and the top
            // centres it in 10000. With a 1080 by 608 container, 2500 * 1080 / 608 = 4440 and
            // (10000 - 4440) / 2 = 2780. This needs areaWidth and areaHeight from
            // onContainerMeasured.
            MotionDetectSetting.Region region = new MotionDetectSetting.Region(3750, (10000 - (int) (2500d * areaWidth / areaHeight)) / 2, 2500, (int) (2500d * areaWidth / areaHeight));
            // The new area goes on top of the stack and takes the selection, and sensitivity turns
            // on since at least one zone now exists.
            placeAreaView(item, region);

            areas.add(item);
            binding.settingAreaLayout.addView(item);
            setSelectedArea(item);
            updateAddButtonState();
            viewModel.sensitivityEnabled.set(true);

        } else {
            updateAddButtonState();
        }
    }

    /**
     * Only one area is in focus at a time: the old one is cleared before the new one is marked.
     */
    private void setSelectedArea(ChangeableAreaView item) {

        if (this.selectedArea != null) {
            this.selectedArea.setFocusState(false);
        }

        this.selectedArea = item;
        this.selectedArea.setFocusState(true);
    }

    /**
     * Region values are fractions of 10000 of the container less regionMargin. With areaWidth 1080
     * and a margin of 96, X 3750 gives a left of 0.375 * 984 = 369, and W 2500 gives a width of
     * 0.25 * 984 + 96 = 342.
     */
    private void placeAreaView(ChangeableAreaView item, MotionDetectSetting.Region region) {

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (1d * region.getX() / 10000 * (areaWidth -regionMargin));
        params.topMargin = (int) (1d * region.getY() / 10000 * (areaHeight - regionMargin));
        params.width = (int) (1d * region.getW()  / 10000 * (areaWidth - regionMargin) + regionMargin);
        params.height = (int) (1d * region.getH()  / 10000 * (areaHeight - regionMargin) + regionMargin);
        item.setLayoutParams(params);
    }

    private void updateAddButtonState() {

        // The flag is true for 0 to 13 areas, so it is false only at the cap.
        if (regionNum >= 0 && regionNum < 14) {
            viewModel.alarmEnabled.set(true);
        } else {
            viewModel.alarmEnabled.set(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Zones are read from the old views first, because setContentView replaces them with the
        // new layout.
        List<MotionDetectSetting.Region> regions = collectRegions();
        // The new layout is bound, sized and given its toolbar and picture as onCreate does it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detection_region_setting);
        binding.setViewModel(viewModel);
        binding.setListener(this::onClick);
        sizePreviewLayout();
        initToolbar();
        loadPreviewImage(deviceContext);
        measureContainer();
        setFullscreen(isLandscape());
        // The rebuild runs at once, so placeAreaView uses the areaWidth and areaHeight held at
        // this moment, before the posted measurement updates them.
        clearAreaViews();
        addRegionViews(regions);
    }

    private List<MotionDetectSetting.Region> collectRegions() {
        List<MotionDetectSetting.Region> regions = new ArrayList<>();
        for (ChangeableAreaView area : areas) {
            regions.add(toRegion(area));
        }
        return regions;
    }

    /**
     * Inverse of placeAreaView, cut to int: a left of 369 gives 369 * 10000 / 984 = 3750, and a
     * width of 342 less 96 gives 246 * 10000 / 984 = 2500. Rounding down can lose a unit on each
     * round trip.
     */
    private MotionDetectSetting.Region toRegion(ChangeableAreaView view) {
        MotionDetectSetting.Region region = new MotionDetectSetting.Region();
        region.setX((int) (1d * view.getLeft() * 10000 / (areaWidth - regionMargin)));
        region.setY((int) (1d * view.getTop() * 10000 / (areaHeight - regionMargin)));
        region.setW((int) (1d * (view.getWidth() - regionMargin) * 10000 / (areaWidth - regionMargin)));
        region.setH((int) (1d * (view.getHeight() - regionMargin) * 10000 / (areaHeight - regionMargin)));
        return region;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done from the menu follows the same path as the landscape done button, and the item is
        // still passed on to the base class.
        if (item.getItemId() == R.id.action_edit_done) {
            onDoneClicked();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setFocusedView(ChangeableAreaView view) {

        // Touching an area that is not already selected first moves it to the top of the stack.
        if (selectedArea != view) {
            bringAreaToFront(view);
        }
        setSelectedArea(view);
    }

    private void bringAreaToFront(ChangeableAreaView view) {

        // The region is read before removal, while getLeft and the size still hold the view's
        // laid-out values, and is then used to rebuild its margins.
        MotionDetectSetting.Region region = toRegion(view);

        // move it to the end of the list
        areas.remove(view);
        // Re-added at index areas.size(), which for the last list entry equals its place i + 1 in
        // addRegionViews, so list order and drawing order stay matched.
        areas.add(view);

        // remove it from the layout
        binding.settingAreaLayout.removeView(view);

        // reset the rect
        placeAreaView(view, region);

        // put it at the end of the list
        binding.settingAreaLayout.addView(view, areas.size());
    }

    /**
     * After removal the last remaining area takes focus. The flag turns on because the count is
     * now below the cap, and sensitivity stays on only while areas remain.
     */
    @Override
    public void onAreaDeleted(ChangeableAreaView normalRgbAreaView) {

        areas.remove(normalRgbAreaView);
        binding.settingAreaLayout.removeView(normalRgbAreaView);

        if (areas != null && areas.size() > 0) {
            selectedArea = areas.get(areas.size() - 1);
            selectedArea.setFocusState(true);
        }

        regionNum--;
        viewModel.alarmEnabled.set(true);
        viewModel.sensitivityEnabled.set(regionNum != 0);
    }

    @Override
    public void onAreaChanged(ChangeableAreaView normalRgbAreaView) {

        // Every move or resize sends the full list of regions, read back from all current views,
        // to updateFullScreenFlag.
        viewModel.updateFullScreenFlag(collectRegions());
    }
}
