/*
 * Shows one camera's live view, keeps its orientation and layout in step with full screen, and
 * swaps the panel under the video. onCreate fills the shared VideoPlayViewModel with the camera's
 * id and device context, then observes three of its events: a panel tag, a full-screen request and
 * a toast text. A full-screen request only sets the orientation; the configuration change that
 * follows posts the full-screen state again and lays the screen out. Panels are built by
 * reflection from the tag's class name and put into a single container.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.ActivityVideoPlayNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.customToast.CustomToast;

/**
 * The live view of one camera, given by the "Current_Mac" extra: its video (MultiLiveVideoFragment)
 * and, under it, one panel at a time: the control panel, a voice call, talk or the pan-tilt controls, switched
 * by the tag the VideoPlayViewModel posts ("VideoPlay." and the panel's class name). As on the
 * playback screen, full screen is landscape: the video fills the screen, without toolbar and panel;
 * the view models' messages show as toasts.
 */
public class VideoPlayActivity extends BaseActivity {
    /**
     * Panel tags begin with this prefix; showPanel ignores any other tag and reads the rest as a
     * class name in this package, e.g. "VideoPlay.VideoControlPanelFragment" gives
     * ui.VideoControlPanelFragment.
     */
    private static final String TAG_PREFIX = "VideoPlay.";

    private VideoPlayViewModel viewModel;
    private ActivityVideoPlayNewIpcBinding binding;
    /**
     * The video container's height as the layout gives it, read before full screen sets it to
     * MATCH_PARENT, so leaving full screen can put it back.
     */
    private int videoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play_new_ipc);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        viewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        // The camera is set on the shared view model before the observers and fragments below are
        // started.
        viewModel.deviceId = getIntent().getStringExtra("Current_Mac");
        SystemTools.setCurrentVideoPlayMac(viewModel.deviceId);
        viewModel.deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(viewModel.deviceId);
        viewModel.setCurrentDisplayMode(VideoDisplayMode.LIVE_STREAM);
        // This view model follows the activity's lifecycle: ON_START sets isPlaying, and ON_STOP
        // clears playing and recording.
        getLifecycle().addObserver(ViewModelProviders.of(this).get(MultiLiveVideoViewModel.class));

        binding.setPlayVM(viewModel);
        binding.setLifecycleOwner(this);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        viewModel.observeDeviceId(this);
        viewModel.observeAudioInfo(this);
        viewModel.stringLiveData.setValue(viewModel.deviceId);
        // Each handler below takes the event's content with getContentIfNotHandled and does
        // nothing when it gets null.
        viewModel.getEnterFragmentTag().observe(this, this::showPanel);
        viewModel.getIsFullScreenEvent().observe(this, this::requestOrientation);
        viewModel.getToastTextEvent().observe(this, this::showToast);
        videoHeight = binding.videoFragment.getLayoutParams().height;
        // opened sideways, the live video is full screen, as onConfigurationChanged makes it on a turn
        viewModel.setIsFullScreenEvent(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateFullScreenLayout();
        // Only on a first creation; after a recreation the fragment manager restores the video and
        // the panel, and adding them here would replace the restored ones.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.video_fragment, new MultiLiveVideoFragment())
                    .commitAllowingStateLoss();
            // The control panel goes through showPanel like any other panel.
            viewModel.setEnterFragmentTag(TAG_PREFIX + VideoControlPanelFragment.class.getSimpleName());
        }
    }

    private void showPanel(Event<String> event) {
        String tag = event == null ? null : event.getContentIfNotHandled();
        // Null tags and tags without the prefix belong to no panel here.
        if (tag == null || !tag.startsWith(TAG_PREFIX)) return;
        Fragment panel = getSupportFragmentManager().findFragmentByTag(tag);
        // A tag for the panel already shown does not build it again.
        if (panel != null && panel.isAdded()) return;
        try {
            // The class needs a no-argument constructor; if the name does not resolve or the class
            // cannot be built, the error is printed and the current panel stays.
            panel = (Fragment) Class.forName(getClass().getPackage().getName() + "." + tag.substring(TAG_PREFIX.length()))
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return;
        }
        // replace drops whatever panel control_fragment held, so only one panel is shown at a
        // time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.control_fragment, panel, tag)
                .commitAllowingStateLoss();
    }

    /** The full-screen event asks for an orientation; the layout follows the configuration it brings. */
    private void requestOrientation(Event<Boolean> event) {
        Boolean fullScreen = event == null ? null : event.getContentIfNotHandled();
        if (fullScreen != null) {
            setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void showToast(Event<String> event) {
        String text = event == null ? null : event.getContentIfNotHandled();
        if (text != null) {
            CustomToast.makeToast(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape posts true and portrait false, whether the turn came from requestOrientation
        // or from the device; updateFullScreenLayout then reads isFullScreen.
        viewModel.setIsFullScreenEvent(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateFullScreenLayout();
    }

    private void updateFullScreenLayout() {
        boolean fullScreen = viewModel.isFullScreen.get();
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Entering full screen gives the video MATCH_PARENT; leaving gives it back videoHeight.
        binding.videoFragment.getLayoutParams().height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight;
        binding.videoFragment.requestLayout();
        // The toolbar, the tips bar and the panel are hidden or shown together.
        int panels = fullScreen ? View.GONE : View.VISIBLE;
        binding.toolbar.setVisibility(panels);
        binding.tipsBar.setVisibility(panels);
        binding.controlFragment.setVisibility(panels);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen before it leaves the screen.
        if (viewModel.isFullScreen.get()) {
            // Posting false makes requestOrientation ask for portrait; the screen is laid out
            // again when that configuration arrives.
            viewModel.setIsFullScreenEvent(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that no camera is left marked as the one being played.
        SystemTools.setCurrentVideoPlayMac("");
        // As on the playback screen, the display clients stay only for a playback screen on top.
        if (!(TPActivityManager.getInstance().getLatestActivity() instanceof PlayBackActivity)) {
            StreamDisplayManager.getInstance().destroyAllClients();
        }
    }
}
