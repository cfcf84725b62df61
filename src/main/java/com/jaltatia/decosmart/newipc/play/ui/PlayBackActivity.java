/*
 * Hosts playback of a device's recorded video. onCreate fills the shared VideoPlayViewModel with
 * the device id and device context from the intent, adds the video and control fragments, and
 * subscribes to view model events. Orientation drives the layout: full-screen events request
 * landscape or portrait, and each configuration change republishes the full-screen state and
 * resizes the video area, hiding the toolbar and controls in landscape. Touches pause and restart
 * the stream display relay timer, and a relay-limit dialog can either end the activity or continue
 * recording.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.ActivityPlaybackNewIpcBinding;
import com.jaltatia.decosmart.feature.play.dialog.RelayLimitDialogFragment;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.customToast.CustomToast;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PlayBackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private PlayBackFragment videoFragment;
    private ActivityPlaybackNewIpcBinding binding;
    private VideoPlayViewModel viewModel;
    private PlayBackControlFragment controlFragment;

    /**
     * Keeps showRelayLimitDialog from stacking a second dialog while one is open;
     * onDialogDismissed clears it.
     */
    private boolean dialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playback_new_ipc);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        viewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        // The device id comes from the "Current_Mac" extra and is also stored in SystemTools as
        // the device currently playing, which onDestroy clears again.
        viewModel.deviceId = getIntent().getStringExtra("Current_Mac");
        SystemTools.setCurrentVideoPlayMac(viewModel.deviceId);
        DeviceContextImpl deviceContextImpl = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(viewModel.deviceId);
        viewModel.deviceContext = deviceContextImpl;
        viewModel.setCurrentDisplayMode(VideoDisplayMode.PLAY_BACK);

        initToolbar();

        addVideoFragment();
        addControlFragment();

        observeEvents();

        // Applies the layout for the current orientation now, since onConfigurationChanged covers
        // only later changes: opened sideways, playback is full screen.
        viewModel.setIsFullScreenEvent(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateFullScreenLayout();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemTools.setCurrentVideoPlayMac("");
        // Display clients are destroyed only when a latest tracked activity exists and is not a
        // VideoPlayActivity; when there is none, they are left in place.
        if (TPActivityManager.getInstance().getLatestActivity() != null) {
            if (!(TPActivityManager.getInstance().getLatestActivity() instanceof VideoPlayActivity)) {
                Log.debug("TTTT", "destroyAllDisplay");
                StreamDisplayManager.getInstance().destroyAllClients();
            }
        }
    }

    /**
     * The toolbar becomes the support action bar, and its back arrow runs onBackPressed, so it
     * follows the same full-screen rules.
     */
    private void initToolbar() {
        binding.toolbar.setContentInsetStartWithNavigation(0);
        binding.toolbar.setBackgroundResource(R.color.colorPrimary);
        binding.toolbar.setNavigationIcon(R.drawable.back_button);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes to the views first; then the relay timer is stopped on touch-down and
        // refreshed on release or cancel. getAction() is not masked, so multi-touch pointer
        // actions fall through to default.
        boolean result = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                StreamDisplayManager.getInstance().stopRelayTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                StreamDisplayManager.getInstance().refreshRelayTimer();
                break;
            default:
                break;
        }
        return result;
    }

    private void observeEvents() {
        // Each observer takes the Event's content through getContentIfNotHandled and skips a null
        // content. A full-screen value only requests an orientation; the layout itself changes in
        // updateFullScreenLayout.
        viewModel.getIsFullScreenEvent().observe(this, e -> {
            assert e != null;
            Boolean isFullScreen = e.getContentIfNotHandled();
            if (isFullScreen != null) {
                if (isFullScreen) {
                    setLandscape();
                } else {
                    setPortrait();
                }
            }
        });

        viewModel.getToastTextEvent().observe(this, e -> {
            assert e != null;
            String value = e.getContentIfNotHandled();
            if (value != null) {
                CustomToast.makeToast(this, value, Toast.LENGTH_SHORT).show();
            }
        });

        // Share events carry the message that the relay-limit dialog shows.
        viewModel.shareEvent.observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> e) {
                assert e != null;
                String src = e.getContentIfNotHandled();
                if (src != null) {
                    showRelayLimitDialog(src);
                }
            }
        });
    }

    /**
     * The fragment field is reused if already set and added under its class name only when it is
     * not yet added; the transaction is committed either way.
     */
    private void addVideoFragment() {
        if (videoFragment == null) {
            videoFragment = new PlayBackFragment();
        }
        FragmentTransaction v4Transaction = getSupportFragmentManager().beginTransaction();
        if (!videoFragment.isAdded()) {
            v4Transaction.add(R.id.video_fragment, videoFragment, videoFragment.getClass().getName());
        }
        v4Transaction.commit();
    }

    /**
     * Same pattern as addVideoFragment, for the control container.
     */
    private void addControlFragment() {
        if (controlFragment == null) {
            controlFragment = new PlayBackControlFragment();
        }
        FragmentTransaction v4Transaction = getSupportFragmentManager().beginTransaction();
        if (!controlFragment.isAdded()) {
            v4Transaction.add(R.id.control_fragment, controlFragment, controlFragment.getClass().getName());
        }
        v4Transaction.commit();
    }

    private void showRelayLimitDialog(String message) {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        RelayLimitDialogFragment dialogFragment = new RelayLimitDialogFragment();
        dialogFragment.setMessage(message);
        dialogFragment.setOnRelayLimitListener(new RelayLimitDialogFragment.RelayLimitListener() {
            @Override
            public void onCancel() {
                // Cancel ends the playback activity.
                finish();
            }

            @Override
            public void onContinue() {
                // Continue posts a true record event; postValue hands it to the main thread, so it
                // can be called from any thread.
                viewModel.recordEvent.postValue(new Event<>(true));
            }
        });
        dialogFragment.setOnDismissListener(this::onDialogDismissed);
        dialogFragment.show(getSupportFragmentManager(), "main.RelayLimitDialogFragment");
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        dialogShowing = false;
    }



    /**
     * These callbacks are required by EasyPermissions.PermissionCallbacks, and both are empty.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    public void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void updateFullScreenLayout() {
        // Branches on the view model's isFullScreen flag, not on the orientation itself.
        if (viewModel.isFullScreen.get()) {

            // Hides the status and navigation bars; immersive-sticky lets a swipe show them
            // briefly before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoFragment.getLayoutParams();
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics gives the full display size including system bar areas, so the video
            // fills the whole physical screen.
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            layoutParams.width = metrics.widthPixels;
            layoutParams.height = metrics.heightPixels;
            // The toolbar, action bar and control fragment are hidden so that only the video
            // shows.
            binding.toolbar.setVisibility(View.GONE);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            binding.controlFragment.setVisibility(View.GONE);
        } else {
            // Undoes the full-screen branch: the bars become visible, FLAG_FULLSCREEN is cleared
            // from the window attributes, and FLAG_LAYOUT_NO_LIMITS is cleared as well.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.videoFragment.getLayoutParams();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

            layoutParams.width = metrics.widthPixels;

            // 16:9 video plus controls, but never below 271dp
            int minHeight = SystemTools.dp2px(this, 271);
            // Example: if the display is 1080 px wide and dp2px gives 813 for 271 and 216 for 72,
            // the video part is (int)(1080 / 1.777…) = 607 and the total is 823. That beats 813,
            // so the height is 823.
            int videoAndControlsHeight = ((int) (metrics.widthPixels / (16f / 9f))) + SystemTools.dp2px(this, 72);
            // Takes the larger of the two, and a tie goes to minHeight.
            layoutParams.height = minHeight >= videoAndControlsHeight ? minHeight : videoAndControlsHeight;

            binding.toolbar.setVisibility(View.VISIBLE);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
            binding.controlFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Republishes the full-screen state from the new orientation and redoes the layout;
        // landscape means full screen.
        viewModel.setIsFullScreenEvent(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateFullScreenLayout();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns to portrait and turns off the zoom, snapshot and record
        // flags instead of leaving.
        if (viewModel.isFullScreen.get()) {
            setPortrait();
            viewModel.isZoomEnabled.set(false);
            viewModel.isSnapshotEnabled.set(false);
            viewModel.isRecordEnabled.set(false);
        } else {
            // Otherwise all stream display clients are destroyed before the activity finishes.
            StreamDisplayManager.getInstance().destroyAllClients();
            super.onBackPressed();
        }
    }
}
