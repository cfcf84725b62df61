/*
 * Lets the user pick an avatar name for a camera, identified by its MAC, and saves it. The name is
 * written to the in-memory device cache and to the DeviceInfo table, and the chosen picture is
 * handed to FileUtils.saveFile. saveAvatar runs each save on one worker thread, so two saves never
 * overlap. Inside that task a file scan decides whether the name is free, and only then are
 * saveName and saveAvatarFile called, both with the same timestamp. The screen learns the outcome
 * through locationStatus, which is posted from the worker: false when the name is already on disk,
 * true once the database is updated.
 */
package com.jaltatia.decosmart.newipc.onboarding.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameLocationViewModel extends BaseViewModel {

    public final ObservableInt selectedIndex = new ObservableInt(0);

    /**
     * Each value is wrapped in Event and sent with postValue, because it is set on the executor
     * thread rather than the main thread.
     */
    private final MutableLiveData<Event<Boolean>> locationStatus = new MutableLiveData<>();

    public final ObservableField<String> locationNameText = new ObservableField<>("");

    public final ObservableBoolean saving = new ObservableBoolean(false);

    public final ObservableField<String> locationName = new ObservableField<>();

    public final ObservableBoolean confirmEnabled = new ObservableBoolean(false);

    public final ObservableBoolean checking = new ObservableBoolean(false);

    /**
     * Single worker thread created in the constructor. Tasks from saveAvatar queue up and run one
     * at a time, in the order they were submitted.
     */
    private ExecutorService executor;

    public NameLocationViewModel(Application application) {
        super(application);
        if (executor != null) {
            executor.shutdownNow();
        }
        // The factory numbers threads from an AtomicInteger, so the first worker ends in "-1". If
        // the worker dies from an uncaught exception, the thread that replaces it ends in "-2".
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName("pool-SaveAvatarPresenter.threadExecutor-" + threadCount.incrementAndGet());
                return thread;
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown() lets a save that is already queued finish but rejects new submissions, so
        // saveAvatar must not be called after the ViewModel is cleared.
        executor.shutdown();
    }

    public MutableLiveData<Event<Boolean>> getLocationStatus() {
        return locationStatus;
    }

    /**
     * Returns at once. The context and uri are held by the queued task until the worker reaches
     * it.
     */
    public void saveAvatar(final Context context, final String deviceMac, final Uri uri, final String avatarName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                FileUtils.scanFiles(new FileUtils.FileScanCallback() {
                    @Override
                    public void onFileScan(List<FileUtils.FileInfo> fileInfos) {
                        // 同名头像文件已存在时不再保存
                        boolean contains = false;
                        for (FileUtils.FileInfo fileInfo : fileInfos) {
                            // The match is exact and case-sensitive: avatarName "Door" collides
                            // with "Door.png" but not with "door.png".
                            if (fileInfo.getFileName().equals(avatarName.concat(".png"))) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            // One timestamp is shared by the name update and the file save, so the
                            // URL stored in the database and the saved file are built from the
                            // same value.
                            final String timestamp = String.valueOf(System.currentTimeMillis());
                            saveName(deviceMac, avatarName, timestamp);
                            saveAvatarFile(context, deviceMac, uri, avatarName, timestamp, null);
                        } else {
                            locationStatus.postValue(new Event<>(false));
                        }
                    }
                });
            }
        });
    }

    private void saveName(String deviceMac, String avatarName, String timestamp) {
        updateDeviceAvatar(deviceMac, avatarName, timestamp);
    }

    private void updateDeviceAvatar(String deviceMac, String avatarName, String timestamp) {
        // Looks the device up in the per-user cache by MAC. If it has no DeviceState yet, a new
        // one is attached before any edits are made.
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceMac);
        DeviceState deviceState = deviceContext.getDeviceState();
        if (deviceState == null) {
            deviceState = new DeviceState();
            deviceContext.setDeviceState(deviceState);
        }
        DeviceFeatureInfo deviceFeatureInfo = deviceState.getDeviceFeatureInfo();
        if (deviceFeatureInfo == null) {
            deviceFeatureInfo = new DeviceFeatureInfo();
        } else {
            // Edits go to the object returned by clone(), which setDeviceFeatureInfo then installs
            // on the state. The previous feature-info object is not the one that gets modified.
            deviceFeatureInfo = deviceFeatureInfo.clone();
        }

        DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();

        if (deviceAvatarFeatureInfo == null) {
            deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
            deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        }
        deviceAvatarFeatureInfo.setAvatarName(avatarName);
        deviceAvatarFeatureInfo.setDefaultAvatarName(false);
        deviceFeatureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        deviceState.setDeviceFeatureInfo(deviceFeatureInfo);
        // Path is the avatar directory, "/", the timestamp, the name and ".png". For example,
        // timestamp "123" with name "Door" ends in "/123Door.png".
        String avatarUrl = FileUtils.getAvatarDirPath(deviceMac).concat("/").concat(timestamp).concat(avatarName).concat(".png");
        deviceState.setDeviceAvatarRemoteUrl(avatarUrl);

        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(deviceContext);
        DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
        // The DeviceInfo row is keyed by MAC. A missing row is inserted and an existing one is
        // updated, with the same four avatar fields set either way.
        DeviceInfo deviceInfo = deviceInfoDao.load(deviceMac);
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceMac(deviceMac);
            deviceInfo.setIsAvatarNameModified(true);
            deviceInfo.setIsDefaultAvatarName(false);
            deviceInfo.setAvatarName(avatarName);
            deviceInfo.setDeviceAvatarUrl(avatarUrl);
            deviceInfoDao.insert(deviceInfo);
        } else {
            deviceInfo.setIsAvatarNameModified(true);
            deviceInfo.setIsDefaultAvatarName(false);
            deviceInfo.setAvatarName(avatarName);
            deviceInfo.setDeviceAvatarUrl(avatarUrl);
            deviceInfoDao.update(deviceInfo);
        }
        // Posted only after both the cache and the database hold the new name. The picture file is
        // saved afterwards.
        locationStatus.postValue(new Event<>(true));
    }

    private void saveAvatarFile(Context context, String deviceMac, Uri uri, String avatarName, String timestamp, FileUtils.FileSaveCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds makes decodeFile read only the image header into options, without
        // allocating pixels.
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
        // Only "file" URIs are saved. Any other scheme is skipped with no status event, and an
        // exception from saveFile is printed and swallowed.
        if (uri.getScheme().equals("file")) {
            try {
                FileUtils.saveFile(context, deviceMac, uri, avatarName.concat(".png"), timestamp, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isValidName(String s) {
        // Rejects empty names and names over 32 characters before the regex is compiled.
        boolean valid = s.length() >= 1 && s.length() <= 32;
        if (!valid) {
            return false;
        }
        // Allows 1 to 32 characters. It forbids control characters 0x00–0x1F and DEL, plus { } < >
        // ' " = : / \ and &. "Front Door" passes; "a/b" fails.
        String rege = "^[^\\x00-\\x1F\\x7F{}<>'\"=:/\\\\&]{1,32}$";
        Pattern p = Pattern.compile(rege);

        Matcher m = p.matcher(s);
        return m.matches();
    }

    public void connectWifi(String ssid, String password) {
        WifiUtils.connectWifi(ssid, password, getApplication());
    }
}
