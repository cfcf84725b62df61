/*
 * Lets the user draw up to 14 movable, resizable motion-detection zones over a camera preview
 * image and save them as MotionDetectSetting regions. Each zone is a ChangeableAreaView placed in
 * a FrameLayout container. Zones are turned into regions on a 0–10000 scale by applyRegionBounds
 * and read back by toRegion. Both use the canvas size measured after layout, so regions are loaded
 * only once that size is known. When the screen rotates, the current zones are collected, the
 * layout is inflated again and the zones are rebuilt; the view model keeps the saved list and the
 * add and delete button states.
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
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.MotionDetectSetting;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.ActivityDetectionRegionHomeAwaySettingBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.utils.DimensionUtils;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.mode.config.DeviceModeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the listener of every zone view it creates, so focus, delete and change events
 * from any zone come back here.
 */
public class DetectionRegionHomeAwaySettingActivity extends BaseActivity implements ChangeableAreaView.AreaViewListener {
    private String deviceMac;
    private DeviceModeType deviceModeType;
    private DeviceContext deviceContext;
    private ActivityDetectionRegionHomeAwaySettingBinding binding;
    private DetectionHomeAwaySettingsViewModel viewModel;

    /**
     * Pixel size of settingContainer, read in onLayoutReady; zero until the first posted layout
     * pass has run.
     */
    private int canvasWidth;//画布宽度
    private int canvasHeight;//画布高度

    /**
     * Counts zones for the 14-zone limit; kept by hand next to areaViews, and addDefaultRegion
     * does not change it.
     */
    private int regionCount = 0;//区域数量
    /**
     * Order matters: the last entry is the topmost zone and the one that gets focus after a load
     * or a delete.
     */
    private List<ChangeableAreaView> areaViews = new ArrayList<>(); // 区域视图列表
    private ChangeableAreaView activeView;  // 当前选中的区域视图

    /**
     * Computed once when the class loads; every mapping reserves this many pixels so a zone's
     * resize handle stays inside the canvas.
     */
    private static final int handleSize =
            DimensionUtils.dp2px(32, AppContext.context);  // 区域调整大小的手柄尺寸

    /**
     * The mac goes in as a string extra and the mode type as a serializable under "type"; onCreate
     * reads both back with these keys.
     */
    public static void start(Context context, String deviceMac, DeviceModeType type){
        Intent intent = new Intent(context, DetectionRegionHomeAwaySettingActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("type", type);
        intent.putExtra("device_mac", deviceMac);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceMac = getIntent().getStringExtra("device_mac");
        // getExtras() is dereferenced directly, so an intent built without start() and without
        // extras throws here.
        deviceModeType=(DeviceModeType) getIntent().getExtras().getSerializable("type");
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceMac);

        //初始化布局及其他控件
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detection_region_home_away_setting);
        // Must follow setContentView, because initViewModel binds the view model to the new
        // binding.
        initViewModel();
        binding.setListener(this::onClick);
        setFullscreen(isLandscape());

        // Runs after setFullscreen; in portrait it clears the fullscreen flag again and sizes the
        // canvas.
        applyWindowLayout();

        //设置标题栏
        setupToolbar();

        //等待布局完成后再进行画布的相关操作
        postLayoutSetup();

        //加载布局预览图
        loadPreviewImage(deviceContext);

        // 监听regionsList数据变化
        observeRegions();
    }

    /**
     * The toolbar may be null in a layout without it; then no action bar or navigation handler is
     * set.
     */
    private void setupToolbar(){
        Toolbar toolbar = binding.toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(this::onBackClicked);
        }
    }

    private void onBackClicked(View view){
        onBackPressed();
    }

    /**
     * Only portrait is handled: the canvas is sized to the full real display width, and landscape
     * keeps the layout's own size.
     */
    private void applyWindowLayout(){
        if(!isLandscape()){//竖屏显示状态栏，并保持截图能占满布局
            getWindow().getDecorView().setSystemUiVisibility(0);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏标志
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//清除布局不受限制标志

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.settingContainer.getLayoutParams();

            //动态设置 FrameLayout 的宽高
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            //设置宽度
            layoutParams.width = dm.widthPixels;
            //设置高度
            int heightMin = SystemTools.dp2px(this, 216.0F);
            // Height of a 16:9 frame inside the width minus 30dp, plus that 30dp again. If 30dp is
            // 90 px and 216dp is 648 px on a 1080 px wide display, this gives 990 / 1.777… = 556,
            // plus 90 = 646. The 648 px minimum then wins.
            int heightMax = (int) ((dm.widthPixels - SystemTools.dp2px(this, 30.0F)) / (16.0f / 9.0f)) + SystemTools.dp2px(this, 30.0F);
            layoutParams.height = heightMin >= heightMax ? heightMin : heightMax;
        }
    }

    /**
     * In landscape, back saves the zones and returns to portrait instead of leaving; in portrait
     * it finishes without saving.
     */
    @Override
    public void onBackPressed() {
        // 横屏时返回切回竖屏
        if (isLandscape()) {
            viewModel.saveRegions(collectRegions());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    // 没有区域时弹框询问是否保存为全屏区域
    private void onDoneClicked(){
        // With no zones left, the dialog offers cancel, which finishes without saving, or save,
        // which stores one full-canvas region.
        if(areaViews.isEmpty()){
            UniversalDialog.Builder builder = new UniversalDialog.Builder();
            UniversalDialog dialog = builder.setMessage(getString(R.string.no_zones_alert))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setNegativeButtonCallBack(this::finish)
                    .setPositiveText(getString(R.string.action_save))
                    .setPositiveButtonCallBack(this::saveAndExit)
                    .build();
            dialog.show(getSupportFragmentManager(), "REGION");
        }else{
            viewModel.saveRegions(collectRegions());
            finish();
        }
    }

    /**
     * Saves one region spanning the whole 0–10000 range in both axes, built directly rather than
     * read from the view added just before.
     */
    private void saveAndExit(){
        addDefaultRegion();
        List<MotionDetectSetting.Region> list = new ArrayList<>();
        list.add(new MotionDetectSetting.Region(0, 0, 10000, 10000));
        viewModel.saveRegions(list);
        finish();
    }

    // 设置衬底延伸到状态栏
    private void setFullscreen(boolean isFullscreen) {
        // True in landscape: content draws under the system bars and the fullscreen flag is set;
        // false undoes both.
        if(isFullscreen){//衬底延伸
            setContentFitsWindow(this, false);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
        }else {
            setContentFitsWindow(this, true);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Changes only the direct ViewGroup children of the android.R.id.content frame, so the
     * inflated root stops or starts reserving padding for system bars.
     */
    public static void setContentFitsWindow(Activity context, boolean fit) {
        ViewGroup decorView = (ViewGroup) context.findViewById(android.R.id.content);
        for(int i = 0,c = decorView.getChildCount();i < c;++i) {
            View childView = decorView.getChildAt(i);
            if(childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fit);
                ((ViewGroup) childView).setClipToPadding(fit);
            }
        }
    }

    /**
     * Called again after every re-inflation, because each new binding needs the view model set on
     * it.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this)
                .get(DetectionHomeAwaySettingsViewModel.class);
        binding.setViewModel(viewModel);
    }

    /**
     * Bound to this activity's lifecycle, so the callback runs only while it is started.
     */
    private void observeRegions(){
        viewModel.regions.observe(this, this::onRegionsLoaded);
    }

    /**
     * A null list is ignored. Otherwise every current zone is replaced by the loaded ones, and
     * delete-all is enabled only when at least one exists.
     */
    private void onRegionsLoaded(List<MotionDetectSetting.Region> list){
        if (list != null) {
            clearRegionViews();
            addRegionViews(list);
            viewModel.deleteEnabled.set(list.size() != 0); // 有区域才允许执行删除所有区域操作
        }
    }

    // 加载regions时初始化区域框的长宽以及位置
    private void addRegionViews(List<MotionDetectSetting.Region> regionsList) {
        // Child index i + 1 keeps the container's first child ahead of every zone, so zones are
        // stacked above it in list order.
        areaViews.clear();
        regionCount = regionsList.size();
        for (int i = 0; i < regionsList.size(); i++) {
            final ChangeableAreaView view = new ChangeableAreaView(this);
            areaViews.add(view);
            view.setAreaViewListener(this);
            applyRegionBounds(view, regionsList.get(i));
            // 使用 addView(View child, int index) 方法，将新创建的区域添加到指定位置
            binding.settingContainer.addView(view, i + 1);
            //加载regions时默认使最后一个区域获得焦点
            if (i == regionsList.size() - 1) {
                setActiveView(view);
                // Posted so the bounds and focus refresh run after the new views have been laid
                // out.
                activeView.post(this::refreshActiveView);
            }
        }
    }

    private void refreshActiveView(){
        activeView.updateLayoutBounds();
        activeView.updateFocusState();
    }

    /**
     * Used both before rebuilding and by the delete-all buttons. It only removes views and resets
     * counters and button states; nothing is saved here.
     */
    private void clearRegionViews() {
        viewModel.addEnabled.set(true);
        for (final ChangeableAreaView view : areaViews) {
            if (view != null) {
                binding.settingContainer.removeView(view);
            }
        }
        viewModel.deleteEnabled.set(false);
        areaViews.clear();
        regionCount = 0;
    }

    /**
     * Posting to the root defers the canvas measurement until the first layout pass, when getWidth
     * and getHeight are no longer zero.
     */
    private void postLayoutSetup() {
        binding.getRoot().post(this::onLayoutReady);
    }

    private void onLayoutReady(){
        canvasWidth = binding.settingContainer.getWidth();
        canvasHeight = binding.settingContainer.getHeight();

        // Loading starts only now, so applyRegionBounds maps the regions that arrive with real
        // canvas sizes.
        viewModel.loadRegions(deviceContext, deviceModeType);
    }

    /**
     * The preview URL comes from the local device table keyed by the mac address. A null
     * deviceContext or a failing DAO call lands in the catch, and the image view is left as it
     * was.
     */
    private void loadPreviewImage(DeviceContext deviceContext) {
        ImageView imageView = binding.settingCover;
        DeviceInfo deviceInfo;
        try {
            deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceContext.getMacAddress());
            if (deviceInfo != null) {
                Glide.with(DetectionRegionHomeAwaySettingActivity.this)
                        .load(deviceInfo.getPreImageUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // On a failed load the image is cleared, but its visibility is
                                // left unchanged.
                                imageView.setImageDrawable(null);
                            }
                        });
            } else {
                imageView.setImageDrawable(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Portrait and landscape layouts use different ids for the same actions, so pairs of cases
     * share one branch.
     */
    private void onClick(View view){
        switch (view.getId()){
            //关闭
            case R.id.close_lan:
                onBackPressed();
                break;
            //完成
            case R.id.done_lan:
                onDoneClicked();
                break;
            //添加区域
            case R.id.add_region:
            case R.id.add_region_lan:
                addRegion();
                break;
            //删除区域
            case R.id.delete_region:
            case R.id.delete_region_lan:
                clearRegionViews();
                break;
            //切换横屏：普通横竖屏切换
            case R.id.change_orientation:
                // Zones are saved before the orientation request so their positions on the current
                // canvas are kept across the re-layout.
                viewModel.saveRegions(collectRegions());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            //切换竖屏：普通横竖屏切换
            case R.id.change_orientation_lan:
                viewModel.saveRegions(collectRegions());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * Full-canvas zone used when saving with none drawn; regionCount stays as it is, so
     * updateRegionButtons sees the old count.
     */
    private void addDefaultRegion(){
        final ChangeableAreaView view = new ChangeableAreaView(this);
        view.setAreaViewListener(this);
        applyRegionBounds(view, new MotionDetectSetting.Region(0, 0, 10000, 10000));
        areaViews.add(view);
        binding.settingContainer.addView(view);
        setActiveView(view);
        updateRegionButtons();
    }

    // add Region
    private void addRegion() {

        // At 14 zones no view is added; only the add button state is refreshed.
        if (regionCount >= 14) { //区域最大数
            updateRegionButtons();//区域添加按钮及其灰度
            return;
        }
        regionCount++;
        final ChangeableAreaView view = new ChangeableAreaView(this);
        view.setAreaViewListener(this);
        // 计算新区域的位置和大小
        int scaledValue = (int) (2500 * 1.0 * canvasWidth / canvasHeight);
        // Centres the scaled span: (10000 − 4440) / 2 = 2780, and 2780 + 4440 + 2780 = 10000.
        // Likewise 3750 + 2500 / 2 = 5000 centres the other span.
        int halfRest = (10000 - scaledValue) / 2;
        applyRegionBounds(view, new MotionDetectSetting.Region(3750, halfRest, 2500, scaledValue));

        areaViews.add(view);
        binding.settingContainer.addView(view);
        setActiveView(view);
        updateRegionButtons();//添加按钮的灰度状态
        viewModel.deleteEnabled.set(true);//删除所有区域的按钮是可用状态
    }

    /**
     * Clears focus on the old zone before focusing the new one, so at most one zone shown here
     * holds focus.
     */
    private void setActiveView(final ChangeableAreaView view) {
        if (activeView != null) {
            activeView.setFocusState(false);
        }
        activeView = view;
        activeView.setFocusState(true);
    }

    /**
     * Maps 0–10000 units onto the canvas minus handleSize, then adds handleSize to the size. With
     * a 1000 px canvas and a 96 px handle, x = 5000 gives a margin of 0.5 × 904 = 452, and w =
     * 2500 gives a width of 226 + 96 = 322.
     */
    private void applyRegionBounds(final ChangeableAreaView view, final MotionDetectSetting.Region region) {
        //这个FrameLayout.LayoutParams是存储用于控制子视图在 FrameLayout 中布局的参数。
        // 它包括子视图的宽度、高度、位置等信息，以及其在 FrameLayout 中的布局行为。
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        //ChangeableAreaView 的位置和边框的距离
        params.leftMargin = (int) (region.getX() * 1.0 / 10000 * (canvasWidth - handleSize));
        params.topMargin = (int) (region.getY() * 1.0 / 10000 * (canvasHeight - handleSize));
        //ChangeableAreaView 的宽高
        params.width = (int) (region.getW() * 1.0 / 10000 * (canvasWidth - handleSize) + handleSize);
        params.height = (int) (region.getH() * 1.0 / 10000 * (canvasHeight - handleSize) + handleSize);
        view.setLayoutParams(params);
    }

    /**
     * Disables adding at the 14-zone limit and also when the count is zero or below.
     */
    private void updateRegionButtons() {
        if (regionCount <= 0 || regionCount >= 14) {
            //添加区域的灰度状态
            viewModel.addEnabled.set(false);
        } else {
            viewModel.addEnabled.set(true);
        }
    }

    //切换横竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Collected before re-inflating, while the old views and the old canvas sizes still match.
        List<MotionDetectSetting.Region> list = collectRegions();
        //视图转换
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detection_region_home_away_setting);
        initViewModel();
        binding.setListener(this::onClick);
        applyWindowLayout();
        setupToolbar();
        loadPreviewImage(deviceContext);
        // canvasWidth and canvasHeight are refreshed only when this posted task runs, so
        // addRegionViews below still lays zones out with the previous sizes.
        postLayoutSetup(); //执行数据更新或加载等其他逻辑
        setFullscreen(isLandscape());
        clearRegionViews();//先清除所有已经添加的区域
        addRegionViews(list);//再从切换前的布局的数据参数中获取，重新添加区域
    }

    /**
     * Region order follows areaViews, which is bottom-to-top stacking order.
     */
    private List<MotionDetectSetting.Region> collectRegions(){
        List<MotionDetectSetting.Region> regices = new ArrayList<>();
        for (ChangeableAreaView areaView : areaViews) {
            regices.add(toRegion(areaView));
        }
        return regices;
    }
    /**
     * Inverse of applyRegionBounds, with truncation at each step. For a 904 px usable width, x =
     * 3333 lays out at 301 px and reads back as 3329, so values can drift by a few units on each
     * round trip.
     */
    private MotionDetectSetting.Region toRegion(ChangeableAreaView view) {
        MotionDetectSetting.Region region = new MotionDetectSetting.Region();
        region.setX((int) (view.getLeft() * 10000 * 1.0 / (canvasWidth - handleSize)));
        region.setY((int) (view.getTop() * 10000 * 1.0 / (canvasHeight - handleSize)));
        // Removes the handleSize that applyRegionBounds added, so a zone exactly handleSize wide
        // reads back as zero width.
        region.setW((int) ((view.getWidth() - handleSize) * 10000 * 1.0
                / (canvasWidth - handleSize)));
        region.setH((int) ((view.getHeight() - handleSize) * 10000 * 1.0
        / (canvasHeight - handleSize)));

        return region;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_edit_done:
                onDoneClicked();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    //设置区域焦点
    @Override
    public void setFocusedView(ChangeableAreaView view) {
        // Only a newly touched zone is restacked; touching the active zone again just refocuses
        // it.
        if(activeView != view) {
            moveViewToTop(view);
        }
        setActiveView(view);
    }

    private void moveViewToTop(ChangeableAreaView view) {
        // Reads the region from the current position first, because removing the view and setting
        // new layout params would lose it.
        MotionDetectSetting.Region region = toRegion(view);
        //先移除再重新添加，使其放在 areaViews 列表的末尾，即为最顶层区域
        areaViews.remove(view);
        areaViews.add(view);
        binding.settingContainer.removeView(view);
        applyRegionBounds(view, region);
        // Index areaViews.size() is the slot after every zone, which keeps the one-child offset
        // used in addRegionViews.
        binding.settingContainer.addView(view, areaViews.size());//然后添加到布局里重新刷新区域信息
    }

    @Override
    public void onAreaDeleted(ChangeableAreaView view) {
        // The top remaining zone gets focus through setFocusState, without the old-focus clearing
        // that setActiveView does.
        areaViews.remove(view);
        binding.settingContainer.removeView(view);
        if (areaViews != null && areaViews.size() > 0) {
            activeView = areaViews.get(areaViews.size() - 1);
            activeView.setFocusState(true);
        }
        // The count drops by one, so it falls below 14 and adding is enabled again without
        // checking the limit.
        regionCount--;
        viewModel.addEnabled.set(true);//可添加区域
        viewModel.deleteEnabled.set(regionCount != 0);//竖屏下可删除所有区域
    }

    @Override
    public void onAreaChanged(ChangeableAreaView view) {
        // Every change sends the whole list to the view model, not just the zone that changed.
        viewModel.onRegionsChanged(collectRegions());
    }
}
