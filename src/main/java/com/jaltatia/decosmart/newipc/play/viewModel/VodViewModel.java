/*
 * Drives a camera stream screen. It registers with StreamDisplayManager for display and control
 * callbacks on the stream keyed by the linked VideoPlayViewModel's deviceId, and turns those
 * callbacks into observable flags and text for the layout. Each decoded frame taken as a capture
 * becomes a three-second preview, a database record and a JPEG written on an IO thread. Recording
 * is toggled through the same manager, and its callbacks later set the recording flag, the
 * elapsed-time text and a closing preview. setVideoPlayViewModel must run before any other call,
 * because streamId and playViewModel come from it, and all RxJava work is held in one
 * CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfoDao;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.StreamDisplayCommonCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.MotorStatus;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.notification.StreamStatus;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.play.ui.NV21ToBitmapManager;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class VodViewModel extends BaseViewModel implements StreamDisplayCommonCallback, StreamNotificationCallback {
    // 状态位相关
    public ObservableBoolean controlsVisible;//是否显示控制栏
    public ObservableBoolean snapshotEnabled;//是否允许抓图
    public ObservableBoolean soundOn;//是否播放声音
    public ObservableBoolean fullScreen;//是否以全屏方式播放
    public ObservableBoolean ptzEnabled;//是否可以移动
    public ObservableBoolean muted;//是否静音
    public ObservableBoolean playing;//是否正在播放
    public ObservableField<Drawable> thumbnailDrawable;//预览图像内容
    public ObservableField<Drawable> capturePreview;//拍照预览图
    public ObservableField<String> captureText;//拍照预览时的文本
    public ObservableBoolean yuvPreviewVisible;//拍照预览状态
    public ObservableBoolean bitmapPreviewVisible;//拍照预览状态
    public ObservableBoolean recording;//录像状态
    public ObservableField<String> recordingTime;//录像预览图正在录制时的时间文本
    public ObservableBoolean liveMode = new ObservableBoolean(true);//是否是直播模式
    public ObservableBoolean recordStopping = new ObservableBoolean(false);//由requestStopRecord停止录像时置位，用于跳过录像完成后的预览
    //关联的viewModel
    private VideoPlayViewModel playViewModel;
    //关联的deviceId
    private String streamId;
    //关联的disposable
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ObservableBoolean pendingFlag = new ObservableBoolean(false);
    private long lastStopTime = 0;//上次录像停止的时间
    private long lastStartTime = 0;//上次录像开始的时间
    private boolean captureEnabled;// 是否允许抓拍（当停止显示的时候，关闭抓拍）
    /**
     * Set by enableCapture and cleared only by onMessage; while it stays set,
     * capturePreviewIfPending asks for the preview again at most once every 2000 ms.
     */
    private boolean previewPending;// the camera's preview picture is still to be saved from the frames shown
    /**
     * Starts at 0, so the first check after enableCapture passes the 2000 ms gap at once.
     */
    private long previewRequestTime;// when the preview picture was last asked for
    public final ObservableBoolean controlEnabled = new ObservableBoolean(true);// 控制栏按钮是否可用
    public final ObservableBoolean hintVisible = new ObservableBoolean(false);// 提示文字面板是否显示
    public final ObservableField<VodPlayRate> playRate = new ObservableField<>(VodPlayRate.RATE_1_1);// 当前播放速度，默认1倍速
    public final ObservableField<String> playRateText = new ObservableField<>(VodPlayRate.RATE_1_1.getDisplayValue());// 当前播放速度文字, 默认1倍速
    // Read by the live toolbar bindings.
    public final ObservableBoolean isMultiView = new ObservableBoolean(false);
    public final ObservableBoolean isModeLayoutVisible = new ObservableBoolean(false);
    public final ObservableBoolean isAutoMode = new ObservableBoolean(true);
    public final ObservableBoolean isDayMode = new ObservableBoolean(false);
    public final ObservableBoolean isNightMode = new ObservableBoolean(false);

    /**
     * Field initializers such as liveMode and playRate run before this body, and initFields then
     * builds the remaining observables.
     */
    public VodViewModel(Application application) {
        super(application);
        initFields();
    }

    //初始化属性
    private void initFields() {
        controlsVisible = new ObservableBoolean(true);//默认要显示控制栏
        snapshotEnabled = new ObservableBoolean(false);
        soundOn = new ObservableBoolean(false);//默认是不打开声音的
        fullScreen = new ObservableBoolean(false);//默认不是全屏
        ptzEnabled = new ObservableBoolean(false);//默认不能移动
        muted = new ObservableBoolean(false);//默认不是静音
        playing = new ObservableBoolean(false);//默认没有视频播放
        thumbnailDrawable = new ObservableField<>();//预览图标默认没有图像内容显示
        capturePreview = new ObservableField<>();//拍照预览图
        captureText = new ObservableField<>();//拍照预览时的文本
        yuvPreviewVisible = new ObservableBoolean(false);//拍照预览状态
        bitmapPreviewVisible = new ObservableBoolean(false);//拍照预览状态
        recording = new ObservableBoolean(false);//默认不是录像状态
        recordingTime = new ObservableField<>();//录像预览图正在录制时的时间文本
        lastStopTime = 0;
        lastStartTime = 0;
        captureEnabled = false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending hide timers, JPEG writes and avatar downloads; an RxJava
        // CompositeDisposable that is already disposed also disposes anything added to it later.
        disposables.dispose();
    }

    /**
     * Playback stays disabled until onError turns it back on; the device id doubles as the stream
     * key for every StreamDisplayManager call below.
     */
    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.playViewModel = videoPlayViewModel;
        this.playViewModel.isPlayBackEnabled.set(false);
        this.streamId = this.playViewModel.deviceId;
    }

    /**
     * Needs streamId from setVideoPlayViewModel; this object then receives both display callbacks
     * and control notifications for that stream.
     */
    public void registerStreamCallbacks() {
        StreamDisplayManager.getInstance().addDisplayCallback(streamId, this);
        StreamDisplayManager.getInstance().setControlNotificationCallback(streamId, this);
    }

    /**
     * captureEnabled is cleared first, so frames decoded while the stream shuts down are not saved
     * as captures. The callbacks end with the recording: another screen of the camera (playback
     * opened from the live screen) records on the same stream client.
     */
    public void stopDisplay() {
        captureEnabled = false;
        StreamDisplayManager.getInstance().stopRecord(streamId);
        StreamDisplayManager.getInstance().refreshRelayTimer();
        StreamDisplayManager.getInstance().forcePause(streamId);
        StreamDisplayManager.getInstance().removeDisplayCallback(streamId, this);
    }

    /**
     * Both flags are set together, so frames become captures again and the next onLoading asks for
     * a preview; forceResume is the counterpart of forcePause in stopDisplay.
     */
    public void enableCapture() {
        captureEnabled = true;
        previewPending = true;
        StreamDisplayManager.getInstance().forceResume(streamId);
    }

    public void pauseStream() {
        StreamDisplayManager.getInstance().stopDisplay(streamId);
    }

    //切换录像状态
    public void toggleRecord() {
        // The branch follows the recording flag, which only the onPaused and onFinished callbacks
        // change, so a second tap before the callback arrives takes the same branch again.
        if (!recording.get()) {
            // The space check comes before the timestamp update, so a refused start leaves
            // lastStartTime unchanged.
            if (!FileUtils.hasEnoughSpace()) {
                playViewModel.showToast(getApplication().getString(R.string.live_video_record_insufficient_space));
                return;
            }
            // Updated even when the start is then refused: if a stop happened at 10,000 ms and a
            // tap comes at 11,000 ms, the gap is 1000 < 1500 and the tap returns, yet
            // lastStartTime becomes 11,000.
            lastStartTime = System.currentTimeMillis();
            if (lastStartTime - lastStopTime < 1500) {//防止过于频繁的开启直播视频录像
                return;
            }
            startRecord();
        } else {
            lastStopTime = System.currentTimeMillis();
            // Same 1500 ms guard for stopping: a start at 20,000 ms and a stop tap at 21,200 ms
            // gives 1200, so the stop is ignored.
            if (lastStopTime - lastStartTime < 1500) {
                return;
            }
            stopRecord();
        }
    }

    //请求停止录像，用于想在正在录像的时候要停止录像的情况
    public void requestStopRecord() {
        // Has no 1500 ms guard. recordStopping is consumed by the next onSnapshotReady, which then
        // shows no toast or preview.
        if (recording.get()) {
            recordStopping.set(true);
            stopRecord();
        }
    }

    //开始录像
    private void startRecord() {
        // stopRecord reverses both relay-timer steps taken here.
        StreamDisplayManager.getInstance().startRecord(streamId);
        StreamDisplayManager.getInstance().stopRelayTimer();
        StreamDisplayManager.getInstance().setForceStopRelayTime(true);
    }

    private void stopRecord() {
        StreamDisplayManager.getInstance().stopRecord(streamId);
        StreamDisplayManager.getInstance().setForceStopRelayTime(false);
        StreamDisplayManager.getInstance().refreshRelayTimer();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {
        // Only when no video is showing does the screen switch to legacy mode with playback kept
        // off.
        if (!playViewModel.isVideoVisible.get()) {
            playViewModel.isLegacyMode.set(true);
            playViewModel.isPlayBackEnabled.set(false);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onLoading() {
        // Also reached from onError; each call may ask for the preview picture again.
        playViewModel.isLegacyMode.set(false);
        capturePreviewIfPending();
    }

    /**
     * The frames shown after the screen starts give the camera's preview picture: asked for once,
     * and again after two seconds that brought no saved picture (onMessage).
     */
    private void capturePreviewIfPending() {
        long now = System.currentTimeMillis();
        // Example: previewRequestTime is 0, so the first call passes and stores now; a call 1500
        // ms later does nothing; a call 2001 ms later asks again unless onMessage has cleared
        // previewPending.
        if (previewPending && now - previewRequestTime > 2000) {
            previewRequestTime = now;
            StreamDisplayManager.getInstance().capturePreview(streamId);
        }
    }

    @Override
    public void onFrameDecoded(Bitmap bmp, YuvFrame frame) {
        // A valid YUV frame is preferred over the bitmap; with neither usable nothing happens, and
        // both save paths still check captureEnabled.
        if (frame != null && frame.isValid()) {
            saveYuvCapture(frame);
        } else if (bmp != null && !bmp.isRecycled()) {
            saveBitmapCapture(bmp);
        }
    }

    //保存yuv图像
    private void saveYuvCapture(YuvFrame yuvFrame) {
        // False after stopDisplay and until enableCapture, so frames decoded in that window are
        // dropped.
        if (captureEnabled) {
            // The converted bitmap is used only for the on-screen preview; the file is encoded
            // from the raw YUV data below.
            Bitmap bitmap = NV21ToBitmapManager.getInstance().convert(getApplication(), yuvFrame);
            // A failed conversion ends here with no toast, no database record and no file.
            if (bitmap == null || bitmap.isRecycled()) return;
            playViewModel.showToast(getApplication().getString(R.string.video_capture_saved));
            captureText.set("");//抓拍的时候不需要文本
            BitmapDrawable drawable = new BitmapDrawable(getApplication().getResources(), bitmap);
            capturePreview.set(drawable);//设置抓拍预览图
            yuvPreviewVisible.set(true);//显示抓拍预览
            bitmapPreviewVisible.set(true);//显示抓拍预览
            // The timer emits off the main thread, so it is observed on the main thread before the
            // bound flags are changed.
            io.reactivex.disposables.Disposable hideYuvTimerDisposable = Observable.timer(3, TimeUnit.SECONDS)//3秒之后关闭预览图
                                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                        .subscribe(this::hideYuvPreview);
            disposables.add(hideYuvTimerDisposable);
            DeviceContextImpl contextImpl = playViewModel.deviceContext;
            // The millisecond timestamp is both the file name and the record key: a value of
            // 123456 gives "<memory dir>/123456.jpg".
            String timestamp = String.valueOf(System.currentTimeMillis());
            final String fileName = FileUtils.getMemoryDir() + File.separator + timestamp + ".jpg";
            // The record is inserted before the JPEG exists, since the file is written afterwards
            // on an IO thread.
            saveFileRecord(contextImpl, timestamp, fileName);
            // Observable.just emits on the subscribing thread; observeOn moves the JPEG encoding
            // onto the IO scheduler.
            io.reactivex.disposables.Disposable fileWriteDisposable = Observable.just(yuvFrame)
                                                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                                                    .subscribe(frame -> writeYuvJpeg(fileName, frame));
            disposables.add(fileWriteDisposable);
        }
    }

    //隐藏Yuv预览图
    private void hideYuvPreview(Long tick) {
        yuvPreviewVisible.set(false);
        bitmapPreviewVisible.set(false);
    }

    //写入Yuv的JPEG文件
    private static void writeYuvJpeg(String absolutePath, YuvFrame frame) {
        File file = new File(absolutePath);
        // Any earlier file at the same path is removed first.
        if (file.exists()) file.delete();
        try {
            // A null stride array lets YuvImage use its default strides; the whole frame is
            // compressed at quality 90.
            YuvImage image = new YuvImage(frame.data, frame.format, frame.width, frame.height, null);
            try (FileOutputStream outputStream = new FileOutputStream(new File(absolutePath))) {
                image.compressToJpeg(new Rect(0, 0, frame.width, frame.height), 90, outputStream);
            }
        } catch (Exception ignored) {
        }
        // Runs whether the write succeeded or threw, because the exception is swallowed above.
        MemoryManager.getInstance().refreshMemoryInfo();
    }

    //保存位图图像
    private void saveBitmapCapture(Bitmap bitmap) {
        // Same steps as saveYuvCapture, but the decoded bitmap is shown as it is, and that same
        // Bitmap object is read again later on the IO thread to write the file.
        if (captureEnabled) {
            playViewModel.showToast(getApplication().getString(R.string.video_capture_saved));
            captureText.set("");//抓拍的时候不需要文本
            BitmapDrawable drawable = new BitmapDrawable(getApplication().getResources(), bitmap);
            capturePreview.set(drawable);//设置抓拍预览图
            yuvPreviewVisible.set(true);//显示抓拍预览
            bitmapPreviewVisible.set(true);//显示抓拍预览
            io.reactivex.disposables.Disposable hideYuvTimerDisposable = Observable.timer(3, TimeUnit.SECONDS)//3秒之后关闭预览图
                                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                        .subscribe(this::hideBitmapPreview);
            disposables.add(hideYuvTimerDisposable);
            DeviceContextImpl contextImpl = playViewModel.deviceContext;
            String timestamp = String.valueOf(System.currentTimeMillis());
            final String fileName = FileUtils.getMemoryDir() + File.separator + timestamp + ".jpg";
            saveFileRecord(contextImpl, timestamp, fileName);
            io.reactivex.disposables.Disposable fileWriteDisposable = Observable.just(1)
                                                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                                                    .subscribe(index -> writeBitmapJpeg(fileName, bitmap, index));
            disposables.add(fileWriteDisposable);
        }
    }

    //隐藏Bitmap预览图
    private void hideBitmapPreview(Long tick) {
        yuvPreviewVisible.set(false);
        bitmapPreviewVisible.set(false);
    }

    //写入位图
    private static void writeBitmapJpeg(String absolutePath, Bitmap frame, Integer index) {
        // The stream below reuses this File object, and the bitmap is written at JPEG quality 90;
        // failures are swallowed and memory info is refreshed anyway.
        File file = new File(absolutePath);
        if (file.exists()) file.delete();
        try {
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            }
        } catch (Exception ignored) {
        }
        MemoryManager.getInstance().refreshMemoryInfo();
    }

    @Override
    public void onMessage(String message) {
        // Any message, whatever its content, stops further preview requests from
        // capturePreviewIfPending.
        previewPending = false;
    }

    @Override
    public void onError(Exception e) {
        // Reuses onLoading, which leaves legacy mode and may ask for a preview again, then ends
        // any recording and re-enables playback.
        onLoading();
        StreamDisplayManager.getInstance().stopRecord(streamId);//停止录像
        playViewModel.isPlayBackEnabled.set(true);
    }

    @Override
    public void onPaused() {
        // This callback marks the start of a recording: it sets the flag, shows a toast and resets
        // the time text to "00:00:00".
        recording.set(true);
        playViewModel.showToast(getApplication().getString(R.string.video_play_recording));
        recordingTime.set(formatDuration(0));
    }

    @Override
    public void onFinished() {
        recording.set(false);
        recordingTime.set(null);//在停止录制后把录制时间文本清空
    }

    @Override
    public void onSnapshotReady(int duration, Bitmap bitmap) {
        // A stop from requestStopRecord consumes the flag once and skips the toast and the
        // preview.
        if (recordStopping.get()) {
            recordStopping.set(false);
        } else {
            if (captureEnabled) {//只有允许抓拍的情况下才走下面的逻辑
                // A non-positive duration or a missing bitmap is reported as a damaged video.
                if (duration <= 0 || bitmap == null) {
                    playViewModel.showToast(getApplication().getString(R.string.record_error_video_damaged));
                } else {
                    playViewModel.showToast(getApplication().getString(R.string.video_recording_saved));
                    // The duration is formatted as seconds: 75 gives "00:01:15".
                    captureText.set(formatDuration(duration));
                    BitmapDrawable drawable = new BitmapDrawable(getApplication().getResources(), bitmap);
                    capturePreview.set(drawable);
                    yuvPreviewVisible.set(true);
                    bitmapPreviewVisible.set(true);
                    io.reactivex.disposables.Disposable hideYuvTimerDisposable = Observable.timer(3, TimeUnit.SECONDS)//3秒之后关闭预览图
                                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                                .subscribe(this::hideRecordPreview);
                    disposables.add(hideYuvTimerDisposable);
                }
            }
        }
    }

    //隐藏录像预览状态
    private void hideRecordPreview(Long tick) {
        yuvPreviewVisible.set(false);
        bitmapPreviewVisible.set(false);
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPlayStateChanged(int error) {
        // Only the toast text depends on the code; -1 and every unlisted code show the
        // damaged-video text.
        switch (error) {
            case -3200004: {
                playViewModel.showToast(getApplication().getString(R.string.live_video_record_insufficient_space_saved));
                break;
            }
            case -3200003: {
                playViewModel.showToast(getApplication().getString(R.string.live_video_record_insufficient_space_saved));
                break;
            }
            case -3200002: {//空间不足
                playViewModel.showToast(getApplication().getString(R.string.live_video_record_insufficient_space));
                // 无break：接着提示录像时间过短
            }
            case -3200001: {//录像时间过短
                playViewModel.showToast(getApplication().getString(R.string.live_video_record_too_short));
                break;
            }
            case -1: {//录像视频损坏
                playViewModel.showToast(getApplication().getString(R.string.record_error_video_damaged));
                break;
            }
            default: {//录像视频损坏
                playViewModel.showToast(getApplication().getString(R.string.record_error_video_damaged));
            }
        }
    }

    @Override
    public void onStatusChanged(String streamid, int pipeid) {

    }

    @Override
    public void onResolutionChanged(String streamid, VideoResolution resolution, boolean defaultMode, int higherResolutionUnSupportMode) {

    }

    @Override
    public void onTimeChanged(long duration) {
        // The duration arrives in milliseconds and is cut to whole seconds: 125,400 gives 125,
        // shown as "00:02:05".
        recordingTime.set(formatDuration(duration / 1000));
    }

    @Override
    public void onFirstFrame() {
        playViewModel.isSpeakerOn.set(true);
    }

    @Override
    public void onMotorStatus(String streamId, MotorStatus status) {

    }

    @Override
    public void onIndexChanged(Integer index) {

    }

    @Override
    public void onStreamStatus(String streamId, StreamStatus status) {

    }

    @Override
    public void onStringResult(String code, String string) {

    }

    @Override
    public void onBooleanResult(String streamId, boolean result) {

    }

    @Override
    public void onScaleChanged(float newScale) {

    }

    @Override
    public void onClosed() {
        playViewModel.refreshMuteState();
    }

    @Override
    public void onBufferProgress(int progress) {
        // The message is formatted with the value 10. The stream is closed first, then the display
        // is resumed if it was paused, and its client surface is released.
        playViewModel.shareEvent.postValue(new Event<>(getApplication().getString(R.string.playback_page_relay_timeout_without_operation, 10)));
        StreamManager.getInstance().closeStream(streamId);
        StreamDisplayManager.getInstance().resumeIfPaused(streamId);
        StreamDisplayManager.getInstance().releaseClientSurface(streamId);
    }

    //保存文件记录至数据库
    private void saveFileRecord(DeviceContextImpl deviceContext, String timestamp, String fileName) {
        // Builds one record from the timestamp, path, device MAC, login account and alias;
        // insertOrReplace means a record with an equal key is overwritten.
        FileMemoryInfoDao memoryInfoDao = AppContext.getDaoSession()
                .getFileMemoryInfoDao();
        FileMemoryInfo memoryInfo = new FileMemoryInfo();
        memoryInfo.setUtcTimestamp(timestamp);//文件编号
        memoryInfo.setFileAbsolutePath(fileName);
        memoryInfo.setDeviceMac(deviceContext.getMacAddress());
        memoryInfo.setAssociatedAccount(AppContext.getCurrentLoginAccount());
        memoryInfo.setDeviceAlias(deviceContext.getDeviceAlias());
        //记录保存头像的路径
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState != null) {
            DeviceFeatureInfo featureInfo = deviceState.getDeviceFeatureInfo();
            if (featureInfo != null) {
                DeviceAvatarFeatureInfo avatarFeatureInfo = featureInfo.getDeviceAvatarFeatureInfo();
                if (avatarFeatureInfo != null) {
                    // When the default-avatar flag is true, the avatar name itself becomes the
                    // location URL; otherwise it stays empty so the steps below derive it from an
                    // image URL.
                    if (BooleanUtils.isTrue(avatarFeatureInfo.isDefaultAvatarName())) {
                        memoryInfo.setLocationUrl(avatarFeatureInfo.getAvatarName());
                    }
                    memoryInfo.setLocationName(avatarFeatureInfo.getAvatarName());
                }
            }
            // Reached only with a non-null device state; without one, the record is saved with no
            // location fields.
            if (StringUtils.isEmpty(memoryInfo.getLocationUrl())) {
                String avatarUrl = null;
                // A cloud-bound device takes the remote URL from its state; any other device takes
                // the URL stored in the local device table under its MAC.
                if (BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
                    avatarUrl = deviceState.getDeviceAvatarRemoteUrl();
                } else {
                    DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceContext.getMacAddress());
                    if (deviceInfo != null) {
                        avatarUrl = deviceInfo.getDeviceAvatarUrl();
                    }
                }
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // Example: URL ".../img/pic.png" and streamId "dev1" give "<location
                    // dir>/dev1pic.png", with no separator between the two; cacheAvatar rebuilds
                    // this same path on its own, so both must stay in step.
                    String avatarName = avatarUrl.substring(avatarUrl.lastIndexOf("/") + 1);
                    String avatarFileName = FileUtils.getDirPath("location") + File.separator + streamId + avatarName;
                    memoryInfo.setLocationUrl(avatarFileName);
                    // The record points to this path before the download finishes; the fetch runs
                    // on the IO scheduler.
                    io.reactivex.disposables.Disposable avatarDisposable = Observable.just(avatarUrl)
                                                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                                                        .subscribe(this::cacheAvatar);
                    disposables.add(avatarDisposable);
                }
            }
        }
        memoryInfoDao.insertOrReplace(memoryInfo);
    }

    //缓存头像数据
    private void cacheAvatar(String avatarUrl) {
        if (!StringUtils.isEmpty(avatarUrl)) {
            String avatarName = avatarUrl.substring(avatarUrl.lastIndexOf("/") + 1);
            String avatarFileName = FileUtils.getDirPath("location") + File.separator + streamId + avatarName;
            File file = new File(avatarFileName);
            // An existing file is never fetched again, so each streamId and image name pair is
            // cached once.
            if (!file.exists()) {
                try {
                    // get() blocks until the image loads, which is why this runs on an IO thread;
                    // Integer.MIN_VALUE for both sizes asks Glide for the original dimensions.
                    Bitmap bitmap = Glide.with(getApplication())
                            .load(avatarUrl)
                            .asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        // PNG is lossless, so Android ignores the quality of 90 here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    // Removes a partly written file so that a later call can try again.
                    file.delete();
                }
            }
        }
    }

    //格式化时间显示
    private String formatDuration(long seconds) {
        StringBuilder formattedDurationBuilder = new StringBuilder();
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; hours are
        // not capped, so 360,000 seconds gives "100:00:00".
        int numSeconds = (int) (seconds % 60L);
        String formattedSeconds = numSeconds < 10 ? "0" + numSeconds : String.valueOf(numSeconds);
        int numMinutes = (int) (seconds / 60L % 60L);
        String formattedMinutes = numMinutes < 10 ? "0" + numMinutes : String.valueOf(numMinutes);
        int numHours = (int) (seconds / 3600L);
        String formattedHours = numHours < 10 ? "0" + numHours : String.valueOf(numHours);
        formattedDurationBuilder.append(formattedHours)
                .append(":")
                .append(formattedMinutes)
                .append(":")
                .append(formattedSeconds);
        return formattedDurationBuilder.toString();
    }

}
