/*
 * Shows one row per camera in a RecyclerView, each able to play a muted live preview inside the
 * row or to hand the camera over to the full play screen. onBindViewHolder loads the device's
 * stored snapshot with Glide and sets the offline cover and click gating. Row clicks and update
 * callbacks go to connectCamera, which previews in the row in card mode, or to requestPlay and
 * openPlayActivity, which open VideoPlayActivity. Both first look for a valid cached camera
 * session and otherwise start opening one. StreamDisplayManager then calls back into the holder,
 * whose main-thread handler and shared animations show and hide the title and controls.
 */
package com.jaltatia.decosmart.feature.mainTab.live;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.JsonObject;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.util.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.StreamDisplayCommonCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.utils.EventUtil;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.databinding.ItemLiveBinding;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mainTab.live.dialog.ForcedUpdateFwDialog;
import com.jaltatia.decosmart.feature.mainTab.live.dialog.UpdateFwDialogFragment;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareInfo;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateLevel;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.decosmart.newipc.utils.DisplayUtils;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.liveControlView.LiveControlView;
import com.jaltatia.widget.updateView.UpdateStateListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;

public class LiveItemAdapter extends RecyclerView.Adapter<LiveItemAdapter.LiveItemViewHolder> {

    /**
     * View-mode flag shared by every row's data binding; true means card mode, where the play
     * button previews inside the row.
     */
    private final MutableLiveData<Boolean> isCardView;
    /**
     * Backing list, indexed directly by adapter position in onBindViewHolder and sized by
     * getItemCount.
     */
    private final List<DeviceContextImpl> deviceList;
    private Fragment fragment;
    private UpdateStateListener updateStateListener;
    private List<ViewGroup> itemContainers;
    private Animation headEnterAnim;
    private Animation headExitAnim;
    private Animation liveControlEnterAnim;
    private Animation liveControlExitAnim;

    private LifecycleOwner lifecycleOwner;
    /**
     * One forced-update dialog per adapter, created lazily and reused by every row so only one can
     * be shown at a time.
     */
    ForcedUpdateFwDialog forcedUpdateDialog;

    /**
     * Holds one row's views and its stream state, and receives that row's display callbacks,
     * clicks and firmware-dialog results.
     */
    class LiveItemViewHolder extends RecyclerView.ViewHolder implements
            View.OnAttachStateChangeListener, View.OnClickListener, StreamDisplayCommonCallback,
            UpdateFwDialogFragment.UpdateFwDialogListener {
        View itemView;
        LiveControlView liveControlView;
        GLSurfaceViewGPU surfaceView;

        View offlineCoverView;
        View titleLayout;

        View loadingView;
        TextView moreOptionButton;
        ImageView closeButton;
        ImageView playButton;
        View liveIndicatorView;

        UpdateStateListener updateListener;
        boolean isUpdating = false;
        /**
         * Device this row is bound to; set in onBindViewHolder and used as the key for every
         * stream, display and firmware call.
         */
        String macAddress;
        int pendingRetries = 0;
        /**
         * Tracks window attachment so the teardown paths only touch row views while the row is on
         * screen.
         */
        private boolean isAttached = false;
        ImageView defaultBgImage;
        ImageView preImage;
        /**
         * Gate checked at the top of onClick; cleared while the device is offline or updating, and
         * briefly around requestPlay.
         */
        boolean isClickEnabled = true;
        TextView speedTextView;
        Toast loadingToast;

        /**
         * Per-row playing flag bound into the layout; read with a false default because it is null
         * until first set.
         */
        private final MutableLiveData<Boolean> isPlaying = new MutableLiveData<>();
        private final MutableLiveData<Boolean> isShowLiveTag = new MutableLiveData<>();

        private long previewStartTime = 0;
        private long previewEndTime = 0;
        private boolean isFirstLoad = true;

        /**
         * Holds the delayed teardown timers and session subscriptions, so clear() in onMessage and
         * onStopped cancels them.
         */
        CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Runs on the main looper so the delayed title-hide messages can update views from any
         * caller.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0: // show title with animation, hide it again after 3 s
                        titleLayout.startAnimation(headEnterAnim);
                        titleLayout.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(1, 3000);
                        break;
                    case 1: // hide title with animation
                        handler.removeMessages(1);
                        titleLayout.startAnimation(headExitAnim);
                        titleLayout.setVisibility(View.GONE);

                        break;

                    // Puts the row back in its idle look; sent 500 ms after the row hands its
                    // camera to the play screen.
                    case 2:
                        liveControlView.setVisibility(View.VISIBLE);
                        speedTextView.setVisibility(View.GONE);
                        defaultBgImage.setVisibility(View.VISIBLE);
                        titleLayout.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        break;
                }
            }
        };

        /**
         * Initial value only; startPreview reads the preference again so a changed setting applies
         * on the next preview.
         */
        boolean isSpeedVisible = PreferenceHelper.getInstance().getBoolean(
                "REAL_TIME_SPEED_VISIBLE", true);

        LiveItemViewHolder(@NonNull View itemView) {
            super(itemView);

            defaultBgImage = itemView.findViewById(R.id.defaultBgImageView);
            defaultBgImage.setOnClickListener(this);

            preImage = itemView.findViewById(R.id.preImageView);
            preImage.setOnClickListener(this);
            surfaceView = itemView.findViewById(R.id.liveItemSurfaceView);
            this.itemView = itemView.findViewById(R.id.liveItemView);
            this.itemView.setOnClickListener(this);
            this.playButton = itemView.findViewById(R.id.lcv_play);
            this.playButton.setOnClickListener(this);
            this.titleLayout = itemView.findViewById(R.id.liveTitleLayout);
            this.closeButton = itemView.findViewById(R.id.closeImageView);
            this.closeButton.setOnClickListener(this);
            this.moreOptionButton = itemView.findViewById(R.id.moreOptionBtn);
            this.moreOptionButton.setOnClickListener(this);
            this.liveIndicatorView = itemView.findViewById(R.id.liveIndicatorView);
            this.loadingView = itemView.findViewById(R.id.live_loading_view);
            this.liveControlView = itemView.findViewById(R.id.live_control_view);
            this.offlineCoverView = itemView.findViewById(R.id.offlineCoverView);
            this.speedTextView = itemView.findViewById(R.id.networkSpeedTextView);

            liveControlView.setOnClickListener(this);
            itemView.addOnAttachStateChangeListener(this);
            itemView.setOnClickListener(this);

            // Pre-built toast that is not shown here; showLoadingToast replaces it before each
            // display.
            loadingToast = CustomToast.makeToastFromResource(fragment.getContext(), R.string.new_device_loading, Toast.LENGTH_SHORT);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Only the flag changes on attach; the stream is left as it is.
            isAttached = true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            isAttached = false;
            // Drops a pending loading toast so it does not appear for a row that has scrolled
            // away.
            cancelLoadingToast();
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onScaleChanged(float scale) {
            // The value passed in is shown as a network speed, for example 12.5 becomes "12.5
            // KB/s", unless the user turned the speed label off.
            if (BooleanUtils.isFalse(isSpeedVisible)) {
                speedTextView.setVisibility(View.GONE);
            } else {
                speedTextView.setVisibility(View.VISIBLE);
                speedTextView.setText("" + scale + " KB/s");
            }
        }

        @Override
        public void onClick(View v) {

            // The toast is only a notice: while updating, the bind and update listener also clear
            // isClickEnabled, so the next check returns.
            if (isUpdating) {
                CustomToast.makeToastFromResource(v.getContext(), R.string.live_display_updating, Toast.LENGTH_SHORT).show();
            }
            if (!isClickEnabled) {
                return;
            }

            switch (v.getId()) {
                case R.id.liveItemView:
                    // Tapping the video toggles the title bar, and only while a preview is
                    // playing.
                    if (LiveDataUtils.getValueOrDefault(isPlaying, false)) {

                        if (titleLayout.getVisibility() != View.VISIBLE) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }

                    break;
                case R.id.lcv_play:
                    // The list view keeps no streams (toggleViewMode releases them): its rows play on the play screen.
                    if (LiveDataUtils.isTrue(isCardView)) {
                        connectCamera();
                    } else {
                        requestPlay();
                    }
                    break;
                case R.id.closeImageView:
                    // Pausing at once stops the picture, while the client and stream are torn down
                    // 600 ms later on the timer's background scheduler.
                    if (LiveDataUtils.getValueOrDefault(isPlaying, false)) {

                        StreamDisplayManager.getInstance().pauseDisplay(macAddress);
                        disposables.add(Observable.timer(600, TimeUnit.MILLISECONDS).subscribe((Long timer) -> {
                            stopStreaming(timer);
                        }));
                        // Removes pending title messages so a delayed hide cannot run after the
                        // row has been reset.
                        handler.removeCallbacksAndMessages(null);
                        if (isAttached) {
                            speedTextView.setVisibility(View.GONE);
                            defaultBgImage.setVisibility(View.VISIBLE);
                            if (titleLayout.getVisibility() == View.VISIBLE) {
                                titleLayout.startAnimation(headExitAnim);
                                titleLayout.setVisibility(View.GONE);
                            }
                            loadingView.setVisibility(View.GONE);
                            liveControlView.startAnimation(liveControlEnterAnim);
                            liveControlView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Set even when nothing was playing, so the bound layout always ends in the
                    // stopped state.
                    isPlaying.setValue(false);
                    break;
                case R.id.moreOptionBtn:
                case R.id.preImageView:
                    logMoreClick(macAddress);
                    // The stream is reserved before stopAllStreams in openPlayActivity, and
                    // message 2 restores this row's idle look after the switch.
                    StreamManager.getInstance().reserveStream(macAddress);
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(2, 500);
                    openPlayActivity();
                    break;

                case R.id.defaultBgImageView:
                    Log.debug("DC200", "defaultBgImageView");
                    // checkForcedUpgrade returns false when it has shown the forced dialog, so
                    // playback only continues without a level-4 upgrade.
                    if (checkForcedUpgrade(macAddress)) {
                        Log.debug("DC200", "checkFwForcedUpgrade");

                        // While the spinner shows, the stream is still being set up, so a tap only
                        // toggles the title instead of asking to play again.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            if (titleLayout.getVisibility() != View.VISIBLE) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            Log.debug("DC200", "loadingView");
                            // The gate is closed only for the length of the synchronous
                            // requestPlay call, so taps made inside it are dropped.
                            isClickEnabled = false;
                            requestPlay();
                            isClickEnabled = true;
                        }
                    }
                    break;
                default:
            }
        }

        /**
         * Timer target for the close button; destroys the display client before stopping the
         * underlying stream.
         */
        private void stopStreaming(Long l) {
            StreamDisplayManager.getInstance().destroyClient(macAddress);
            StreamManager.getInstance().stopStream(macAddress);
        }

        /**
         * Returns true when playback may go ahead; a LEVEL4 firmware level shows the forced dialog
         * and returns false, while missing firmware info allows play.
         */
        private boolean checkForcedUpgrade(final String deviceMac) {
            FirmwareInfo firmwareInfo = FirmwareManager.getInstance().getFirmwareInfo(deviceMac);
            if (firmwareInfo != null &&
                    FirmwareUpdateLevel.LEVEL4.equals(firmwareInfo.getFirmwareUpgradeLevel())) {
                showForcedUpdateDialog(deviceMac);
                return false;
            }
            return true;
        }

        private void showForcedUpdateDialog(final String deviceMac) {
            // Created once per adapter; a dialog already showing is left alone rather than shown
            // twice.
            if (forcedUpdateDialog == null) {
                forcedUpdateDialog = new ForcedUpdateFwDialog();
            }

            if (forcedUpdateDialog.isShowing()) {
                return;
            }

            FirmwareInfo firmwareInfo = FirmwareManager.getInstance().getFirmwareInfo(deviceMac);
            // Falls back to an empty change log when no firmware info is cached for the device.
            forcedUpdateDialog.setFeatureLog(firmwareInfo != null ?
                    firmwareInfo.getFirmwareSummary() : "");
            forcedUpdateDialog.setOnQuitDialogListener(new ForcedUpdateFwDialog.UpdateFwDialogListener() {
                @Override
                public void onQuit() {
                }

                @Override
                public void onPositiveClick() {
                    // Both buttons open the update screen; only the automatic-download flag
                    // differs, true here and false on the negative button.
                    openFirmwareUpdate(deviceMac, true);
                }

                @Override
                public void onNegativeClick() {
                    openFirmwareUpdate(deviceMac, false);
                }
            });
            // Needs the fragment to be attached, since it uses the host activity's fragment
            // manager.
            forcedUpdateDialog.show(LiveItemAdapter.this.fragment.getActivity().
                    getSupportFragmentManager(), "");
        }

        /**
         * Stops every client and stream after launching the update screen, so no preview keeps
         * running during the firmware update.
         */
        private void openFirmwareUpdate(String deviceMac, boolean autoDownload) {
            DeviceContext deviceContext = DeviceCacheManagerImpl.getInstance(
                    AppContext.getUserContext()).getDevice(deviceMac);
            FirmwareUpdateNewIpcActivity.start(fragment.getActivity(), deviceContext.getMacAddress(), autoDownload);
            StreamDisplayManager.getInstance().stopAllClients();
            StreamManager.getInstance().stopAllStreams();
        }

        /**
         * Cancels any earlier toast first, so repeated taps show one loading message instead of a
         * queue of them.
         */
        private void showLoadingToast() {
            cancelLoadingToast();
            loadingToast = CustomToast.makeToastFromResource(fragment.getContext(), R.string.new_device_loading, Toast.LENGTH_SHORT);
            loadingToast.show();
        }

        private void cancelLoadingToast() {
            if (loadingToast != null) {
                loadingToast.cancel();
            }
            // Nulled even when nothing was shown, so later calls see no pending toast.
            loadingToast = null;
        }

        /**
         * Inline preview path for card mode: with a valid cached session the preview starts at
         * once.
         */
        private void connectCamera() {
            logPlayClick(macAddress);
            final DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(
                    AppContext.getUserContext()).getDevice(macAddress);
            CameraSession session = SessionManager.instance.findCachedSession(ModelAdapterUtils.toServerContext(deviceContext));

            if (session != null && session.isValid()) {
                cancelLoadingToast();
                onPreviewReady(deviceContext);
            } else {
                // Without a valid session it only shows the loading toast and opens a session, and
                // the subscription has no result handler. A later call that finds the cached
                // session starts the preview.
                showLoadingToast();

                disposables.add(LocalLoginPswManager.getInstance().openSession(deviceContext)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe());
            }
        }

        /**
         * Resumes GL rendering and registers this holder for display callbacks before starting the
         * stream, so early callbacks reach the row. Audio is muted for the in-list preview.
         */
        private void startPreview() {
            surfaceView.onResume();
            StreamDisplayManager.getInstance().addDisplayCallback(macAddress, this);
            StreamDisplayManager.getInstance().startLiveStream(macAddress, surfaceView, DisplayUtils.getPreviewResolution(macAddress));
            StreamDisplayManager.getInstance().setMuteAudio(macAddress, true);
            // Start time used twice: onLoading logs time to first load, and onStopped and
            // logPreviewEnd log the total viewing time.
            previewStartTime = System.currentTimeMillis();
            // Re-armed on each preview so onLoading logs the loading duration only once per
            // preview.
            isFirstLoad = true;

            // Shows the title on start; message 0 also schedules its hide after 3 s.
            if (titleLayout.getVisibility() != View.VISIBLE) {
                handler.sendEmptyMessage(0);
            }

            // The animation object is shared by every row, so this replaces any listener set by an
            // earlier call and hides this row's controls when it ends.
            liveControlExitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    liveControlView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            liveControlView.startAnimation(liveControlExitAnim);

            isSpeedVisible = PreferenceHelper.getInstance().getBoolean(
                    "REAL_TIME_SPEED_VISIBLE", true);
            speedTextView.setVisibility(isSpeedVisible ? View.VISIBLE : View.GONE);
            // The same preference feeds both the bound live-tag flag and the indicator view's own
            // visibility.
            isShowLiveTag.setValue(PreferenceHelper.getInstance().getBoolean("LIVE_ICON_VISIBLE", true));
            liveIndicatorView.setVisibility(PreferenceHelper.getInstance().getBoolean(
                    "LIVE_ICON_VISIBLE", true) ? View.VISIBLE : View.INVISIBLE);
            isPlaying.setValue(true);
        }

        @Override
        public void onSnapshotReady(int i, Bitmap bitmap) {

        }

        @Override
        public void onFrameDecoded(Bitmap bitmap, YuvFrame frame) {

        }

        @Override
        public void onResolutionChanged(String macAddress, VideoResolution videoResolution, boolean isSwitched, int nextResolution) {

        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onFirstFrame() {

        }

        @Override
        public void onDisconnected() {
            // A lost connection only brings back the spinner; the stream is not torn down here.
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoading() {
            // Loading means frames are arriving, so the spinner and placeholder image are hidden.
            loadingView.setVisibility(View.GONE);
            defaultBgImage.setVisibility(View.GONE);
            if (isFirstLoad) {
                isFirstLoad = false;
                long endTime = System.currentTimeMillis();
                // Time since startPreview is logged once per preview; starting at 1000 ms and
                // first loading at 3500 ms logs a 2500 ms range.
                Answers.getInstance().logCustom(new CustomEvent("VideoLoadingDuration")
                        .putCustomAttribute("Duration", EventUtil.formatSecondRange(Long.valueOf(endTime - previewStartTime).intValue())));
            }
        }

        @Override
        public void onStatusChanged(String macAddress, int status) {

        }

        @Override
        public void onBufferProgress(int percentage) {
            // The percentage is not used; this callback is handled as the end of the allowed
            // preview time.
            Log.debug(StreamDisplayManager.class.getSimpleName(), "relayPreviewTimeLimit");
            if (LiveDataUtils.getValueOrDefault(isPlaying, false)) {
                Log.error(LiveItemAdapter.class.getSimpleName(), "relayPreviewTimeLimit");
                StreamDisplayManager.getInstance().pauseDisplay(macAddress);

                // Same pause-then-teardown pattern as the close button, with the client and stream
                // released 600 ms later.
                disposables.add(Observable.timer(600, TimeUnit.MILLISECONDS).subscribe((Long timer) -> {
                    releaseStream(timer);
                }));
                handler.removeCallbacksAndMessages(null);
                if (isAttached) {
                    if (titleLayout.getVisibility() == View.VISIBLE) {
                        titleLayout.startAnimation(headExitAnim);
                        titleLayout.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                    liveControlView.startAnimation(liveControlEnterAnim);
                    liveControlView.setVisibility(View.VISIBLE);
                    speedTextView.setVisibility(View.GONE);
                }
            }
            // Cleared whether or not the row was playing, so the bound layout shows the stopped
            // state.
            isPlaying.setValue(false);

        }

        /**
         * Timer target for the preview time limit; the same teardown order as stopStreaming.
         */
        private void releaseStream(Long l) {
            StreamDisplayManager.getInstance().destroyClient(macAddress);
            StreamManager.getInstance().stopStream(macAddress);
        }

        @Override
        public void onError(Exception e) {
            // The error toast and teardown only happen while playing; unlike the close path, the
            // stream is destroyed at once with no pause.
            if (LiveDataUtils.getValueOrDefault(isPlaying, false)) {

                CustomToast.makeToastFromResource(fragment.getContext(), R.string.network_error_msg, Toast.LENGTH_SHORT).show();
                Log.error(LiveItemAdapter.class.getSimpleName(), "playFatalException");

                StreamDisplayManager.getInstance().destroyClient(macAddress);
                StreamManager.getInstance().stopStream(macAddress);

                handler.removeCallbacksAndMessages(null);
                if (isAttached) {
                    if (titleLayout.getVisibility() == View.VISIBLE) {
                        titleLayout.startAnimation(headExitAnim);
                        titleLayout.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                    liveControlView.startAnimation(liveControlEnterAnim);
                    liveControlView.setVisibility(View.VISIBLE);
                    speedTextView.setVisibility(View.GONE);
                }
            }
            isPlaying.setValue(false);

        }

        @Override
        public void onIndexChanged(Integer integer) {

        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onPlayStateChanged(int i) {

        }

        @Override
        public void onUpdateLater(int progress, boolean isPendingReady) {
            // After the user postpones an update, isPendingReady chooses between the play screen
            // and the inline preview.
            if (isPendingReady) {
                requestPlay();
            } else {
                connectCamera();
            }
        }

        @Override
        public void onUpdateConfirmed() {
            // Passes the confirmation to the row's control view, which reports update state
            // through updateListener.
            liveControlView.onUpdateConfirmed();
        }

        @Override
        public void onTimeChanged(long l) {

        }

        @Override
        public void onMessage(String message) {
            // Only a message equal to this row's device counts; clearing disposables also cancels
            // pending teardown timers and session subscriptions.
            if (macAddress.equals(message)) {
                surfaceView.onPause();
                disposables.clear();
                StreamDisplayManager.getInstance().destroyClient(macAddress);
                StreamManager.getInstance().stopStream(macAddress);
                // Reloads the stored snapshot so the stopped row shows its picture again instead
                // of the last video frame.
                DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(macAddress);
                if (deviceInfo != null) {
                    try {
                        Glide.with(fragment).load(deviceInfo.getPreImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                String currentMac = macAddress;
                                String bindMac = null;
                                // The tag holds the device this row was last bound to; if the row
                                // was rebound before the load finished, the image is not applied,
                                // though the placeholder is still shown.
                                if (defaultBgImage.getTag() != null) {
                                    bindMac = (String) defaultBgImage.getTag();
                                } else {
                                    bindMac = currentMac;
                                }

                                if (bindMac.equals(macAddress)) {
                                    defaultBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    defaultBgImage.setImageBitmap(resource);
                                    preImage.setImageBitmap(resource);
                                }
                                defaultBgImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                defaultBgImage.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        // ignored
                    }
                }
            }
        }

        /**
         * Reached only from connectCamera after a valid cached session is found; it logs the
         * device alias and starts the in-row preview.
         */
        private void onPreviewReady(DeviceContext deviceContext) {
            Log.debug("DC200", "Ready for preview " + deviceContext.getDeviceAlias());
            startPreview();
        }

        /**
         * Reached only from requestPlay after a valid cached session is found; it opens the play
         * screen.
         */
        private void onPlayReady(DeviceContext deviceContext) {
            Log.debug("DC200", "Ready for play " + deviceContext.getDeviceAlias());
            openPlayActivity();
        }

        private void openPlayActivity() {
            // Stops this row's own stream first when it is playing, then stops all of them so the
            // play screen starts with no other stream running.
            if (LiveDataUtils.getValueOrDefault(isPlaying, false)) {
                StreamDisplayManager.getInstance().destroyClient(macAddress);
                StreamManager.getInstance().stopStream(macAddress);
            }
            StreamDisplayManager.getInstance().stopAllClients();
            StreamManager.getInstance().stopAllStreams();

            Intent intent = new Intent();
            // requireNonNull throws if the fragment is detached, and the host activity is cast to
            // TPActivity to launch the intent.
            intent.setClass(Objects.requireNonNull(fragment.getActivity()), VideoPlayActivity.class);
            // The play screen receives the device under the "Current_Mac" extra.
            intent.putExtra("Current_Mac", macAddress);
            ((TPActivity) fragment.getActivity()).openIntent(intent);
            Log.debug("DC200", "showActivity");
        }

        /**
         * Play-screen path: with a valid cached session it opens VideoPlayActivity at once,
         * otherwise it shows the loading toast and starts opening a session.
         */
        public void requestPlay() {
            DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(
                    AppContext.getUserContext()).getDevice(macAddress);
            CameraSession session = SessionManager.instance.findCachedSession(ModelAdapterUtils.toServerContext(deviceContext));
            if (session != null && session.isValid()) {
                cancelLoadingToast();
                onPlayReady(deviceContext);
                return;
            }
            showLoadingToast();
            disposables.add(LocalLoginPswManager.getInstance().openSession(deviceContext).subscribe());
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

            // Posted to the main looper so the view, handler and timing work below run on the main
            // thread whichever thread reports the stop.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    previewEndTime = System.currentTimeMillis();
                    logPreviewEnd();
                    Answers.getInstance().logCustom(new CustomEvent("ViewOnDeviceList")
                            .putCustomAttribute("Duration", EventUtil.formatMinuteRange(Long.valueOf(previewEndTime - previewStartTime).intValue() / 1000)));

                    disposables.clear();
                    // postValue rather than setValue, matching the posted context of this
                    // callback.
                    isPlaying.postValue(false);
                    Log.error(LiveItemAdapter.class.getSimpleName(), "displayDestroy");
                    handler.removeCallbacksAndMessages(null);
                    if (isAttached) {
                        titleLayout.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        // Animates the controls in only when they are hidden, so a stop after the
                        // close button does not replay the enter animation.
                        if (liveControlView.getVisibility() != View.VISIBLE) {
                            liveControlView.startAnimation(liveControlEnterAnim);
                            liveControlView.setVisibility(View.VISIBLE);
                        }
                        surfaceView.onPause();
                        speedTextView.setVisibility(View.GONE);
                        // Resets the speed label so a later preview does not show a stale rate.
                        speedTextView.setText("0.0 KB/s");
                    }
                }
            });


        }

        /**
         * Sends the preview-end event only while SessionManager has a current session, whose
         * device info is attached to the event.
         */
        private void logPreviewEnd() {
            if (SessionManager.instance.getCurrentSession() != null) {
                JsonObject recordMap = new JsonObject();
                recordMap.addProperty("duration",
                        new BigDecimal((previewEndTime - previewStartTime) / 1000).setScale(2, BigDecimal.ROUND_HALF_UP));
                recordMap.addProperty("connect_type", EventUtil.describeConnectionType(StreamDisplayManager.getInstance().getConnectionType(macAddress)));

                recordMap.add("deviceInfo", SessionManager.instance.getCurrentSession().getDeviceInfo());
                // The login email is sent only in hashed form.
                recordMap.addProperty("user_email", Utils.hashString(AppContext.getLoginEmail()));
                String customAttribute = GsonUtils.toJson(recordMap);

                FirebaseAnalyticsUtils.getInstance().sendEvent(
                        "camera_preview",
                        "preview_end", customAttribute);
            }
        }

    }

    /**
     * Logged under the "camera_preview" category when the row's more button or snapshot opens the
     * play screen.
     */
    private void logMoreClick(String macAddress) {
        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac(
                "camera_preview",
                "more_click", macAddress);
    }

    /**
     * Logged under the "camera_preview" category when connectCamera starts the inline preview
     * path.
     */
    private void logPlayClick(String macAddress) {
        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac(
                "camera_preview",
                "play_click", macAddress);
    }

    /**
     * The fragment doubles as the lifecycle owner for data binding and as the Glide and dialog
     * host, so it must be attached when rows are created.
     */
    public LiveItemAdapter(Fragment fragment, @NonNull List<DeviceContextImpl> deviceList,
                           List<ViewGroup> itemContainers, MutableLiveData<Boolean> isCardView) {
        super();
        this.fragment = fragment;
        this.deviceList = deviceList;
        this.itemContainers = itemContainers;
        this.isCardView = isCardView;
        this.lifecycleOwner = fragment;
        Context context = fragment.getContext();
        // The four animations are loaded once and shared by every row.
        this.headEnterAnim = AnimationUtils.loadAnimation(context, R.anim.head_enter);
        this.headExitAnim = AnimationUtils.loadAnimation(context, R.anim.head_exit);
        this.liveControlEnterAnim = AnimationUtils.loadAnimation(context, R.anim.live_control_view_enter);
        this.liveControlExitAnim = AnimationUtils.loadAnimation(context, R.anim.live_control_view_exit);

    }

    public void setLiveUpdateStateListener(UpdateStateListener listener) {
        this.updateStateListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for positions
        // that share that type.
        return position;
    }

    @NonNull
    @Override
    public LiveItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The holder constructor reads fragment.getContext(), so rows are created only while the
        // fragment has a context.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
        LiveItemViewHolder viewHolder = new LiveItemViewHolder(itemView);

        ItemLiveBinding binding = (ItemLiveBinding) DataBindingUtil.bind(itemView);
        if (binding != null) {
            // With a lifecycle owner set, the bound LiveData values update the row layout:
            // isCardView is shared by every row, while isPlaying and isShowLiveTag belong to this
            // holder.
            binding.setLifecycleOwner(lifecycleOwner);
            binding.setIsCardView(isCardView);
            binding.setIsPlaying(viewHolder.isPlaying);
            binding.setIsShowLiveTag(viewHolder.isShowLiveTag);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveItemViewHolder holder, int position) {
        // Only position 0 drops the snapshot's top margin; with position-based view types that
        // holder is not reused for other positions.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) holder.preImage.getLayoutParams()).topMargin = 0;
        }
        DeviceContext deviceContext = this.deviceList.get(position);
        holder.macAddress = deviceContext.getMacAddress();
        // Tagging the image with its device lets the snapshot reload in onMessage check that the
        // row still shows the same camera.
        holder.defaultBgImage.setTag(deviceContext.getMacAddress());
        DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceContext.getMacAddress());
        try {
            if (deviceInfo != null) {
                Glide.with(fragment).load(deviceInfo.getPreImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.defaultBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder.defaultBgImage.setImageBitmap(resource);
                        holder.preImage.setImageBitmap(resource);
                        holder.defaultBgImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        holder.defaultBgImage.setVisibility(View.VISIBLE);
                        // A failed snapshot load shows the default drawable centered in both
                        // images; the same fallback is used when no device info is stored.
                        holder.defaultBgImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.defaultBgImage.setImageResource(R.drawable.tapo_preview_default_big);
                        holder.preImage.setImageResource(R.drawable.tapo_preview_default_big);
                    }
                });
            } else {
                holder.defaultBgImage.setVisibility(View.VISIBLE);
                holder.defaultBgImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.defaultBgImage.setImageResource(R.drawable.tapo_preview_default_big);
                holder.preImage.setImageResource(R.drawable.tapo_preview_default_big);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Built once per holder and reading holder fields, so after a rebind it reports state for
        // whichever device the row now shows.
        if (holder.updateListener == null) {
            holder.updateListener = new UpdateStateListener() {
                @Override
                public void onStateChanged(boolean isUpdating) {
                    Log.debug("onUpdating", holder.macAddress + " updating:" + isUpdating);
                    // While the device is updating, clicks are disabled; the change is also passed
                    // to the adapter's listener if one is set.
                    if (isUpdating) {
                        holder.isUpdating = true;
                        holder.isClickEnabled = false;
                    } else {
                        holder.isUpdating = false;
                        holder.isClickEnabled = true;
                    }
                    if (updateStateListener != null) {
                        updateStateListener.onStateChanged(isUpdating);
                    }
                }
            };
        }
        holder.liveControlView.setActivity(fragment.getActivity(), fragment);
        holder.liveControlView.setUpdateStateListener(holder.updateListener);
        holder.liveControlView.setMacAddress(deviceContext.getMacAddress());

        // Offline devices always lose clicks, but the offline cover is hidden during an update;
        // online devices take clicks only when not updating.
        if (BooleanUtils.isFalse(deviceContext.isDeviceOnline())) {
            if (holder.isUpdating) {
                holder.offlineCoverView.setVisibility(View.GONE);
            } else {
                holder.offlineCoverView.setVisibility(View.VISIBLE);
            }
            holder.isClickEnabled = false;
        } else {
            holder.offlineCoverView.setVisibility(View.GONE);
            holder.isClickEnabled = !holder.isUpdating;
        }
    }

    @Override
    public int getItemCount() {
        return this.deviceList.size();
    }
}
