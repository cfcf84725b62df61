/*
 * Saves a named avatar. Work starts on a single background thread, where checkAndSaveAvatar scans
 * the existing avatar files. A name whose "<name>.png" already exists is rejected with error -2,
 * posted to the main thread. Otherwise the save is stamped with the current time, which ties the
 * stored image to the path "<avatar dir>/<timestamp><name>.png". After 600 ms, saveAndShowAvatar
 * writes that path into the cached device state and the DeviceInfo database row, then passes it to
 * the view's showLocationName. Every call into the view first checks isViewAttached.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NameLocationPresenter extends BasePresenter<LocationNameView> {
    /**
     * Runs scans on one thread at a time, so submissions from the view are processed in order.
     */
    private ExecutorService executor;

    @Override
    protected void onInit() {
    }

    @Override
    protected void onRelease() {
    }

    NameLocationPresenter() {
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            // Numbers threads from 1 in creation order, giving names like
            // "pool-NameLocationPresenter.threadExecutor-1".
            private final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName("pool-NameLocationPresenter.threadExecutor-" + threadCounter.incrementAndGet());
                return thread;
            }
        });
    }

    void checkAndSaveAvatar(final Context context, final String
            macAddress, final Uri avatarUri, final String locationName) {
        // The duplicate test is an exact, case-sensitive match. For example, name "Kitchen"
        // matches a file "Kitchen.png" but not "kitchen.png".
        executor.submit(() -> FileUtils.scanAvatarFiles(files -> {
            boolean isDuplicated = false;
            for (FileUtils.FileInfo fileInfo : files) {
                if (fileInfo.getFileName().equals(locationName.concat(".png"))) {
                    isDuplicated = true;
                    break;
                }
            }
            if (!isDuplicated) {
                // append timestamp to file / image url to force refresh when image updated
                final String timestamp = String.valueOf(System.currentTimeMillis());
                // scheduleRefresh only posts delayed work, so the file save below starts right
                // away and the record update follows about 600 ms later. Both use the same
                // timestamp, so they agree on the path.
                scheduleRefresh(macAddress, locationName, avatarUri.getPath(), timestamp);
                saveAvatarFile(context, macAddress, avatarUri, locationName, timestamp, null);
            } else if (isViewAttached()) {
                // The error goes through the main looper because showError changes views.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().showError(-2);
                    }
                });
            }
        }));
    }

    private void scheduleRefresh(final String deviceMac, final String
            locationName, String url, final String timestamp) {
        pollAttempts = 0;
        pollRetries = 0;
        final int DELAY_TIME_MS = 600;
        new Handler().postDelayed(
                () -> saveAndShowAvatar(deviceMac, locationName, timestamp),
                DELAY_TIME_MS);
    }
    /**
     * Passes true for isNameModifiedManually, so updateDeviceAvatar does not post showLocationName
     * itself; this method calls it directly, once.
     */
    private void saveAndShowAvatar(String macAddress, String locationName, String timestamp) {
        updateDeviceAvatar(macAddress, true, locationName, timestamp);
        // Same path format as in updateDeviceAvatar. For example, avatar dir "/a", timestamp
        // "12345" and name "Kitchen" give "/a/12345Kitchen.png".
        final String fileUrl = FileUtils.getAvatarDirPath(macAddress).concat("/").concat(timestamp).concat(locationName).concat(".png");
        if (isViewAttached()) {
            getView().showLocationName(fileUrl);
        }
    }
    final int maxPollRetries = 3;
    int pollAttempts = 0;
    int pollRetries = 0;

    private void updateDeviceAvatar(String macAddress, boolean isNameModifiedManually, String
            avatarName, String timestamp) {
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
        DeviceState state = deviceContext.getDeviceState();
        // A missing state is created and attached to the device so the feature info below has
        // somewhere to live.
        if (state == null) {
            state = new DeviceState();
            deviceContext.setDeviceState(state);
        }
        DeviceFeatureInfo deviceFeatureInfo = state.getDeviceFeatureInfo();
        if (deviceFeatureInfo == null) {
            deviceFeatureInfo = new DeviceFeatureInfo();
        } else {
            // An existing feature info is cloned and the clone is edited, then set on the state.
            // This replaces the original object instead of changing it in place.
            deviceFeatureInfo = deviceFeatureInfo.clone();
        }
        DeviceAvatarFeatureInfo deviceAvatarFeatureInfo = deviceFeatureInfo.getDeviceAvatarFeatureInfo();
        if (deviceAvatarFeatureInfo == null) {
            deviceAvatarFeatureInfo = new DeviceAvatarFeatureInfo();
            deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        }
        deviceAvatarFeatureInfo.setAvatarName(avatarName);

        // Marks the avatar name as chosen by the user rather than a default, and the update time
        // is set to now.
        deviceAvatarFeatureInfo.setDefaultAvatarName(false);
        deviceFeatureInfo.setLastUpdateTimestamp(System.currentTimeMillis());
        deviceFeatureInfo.setDeviceAvatarFeatureInfo(deviceAvatarFeatureInfo);
        state.setDeviceFeatureInfo(deviceFeatureInfo);
        final String avatarUrl = FileUtils.getAvatarDirPath(macAddress).concat("/").concat(timestamp).concat(avatarName).concat(".png");
        state.setDeviceAvatarRemoteUrl(avatarUrl);
        // Writes the changed device context back to the shared device cache.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(deviceContext);

        DeviceInfoDao dao = AppContext.getDaoSession().getDeviceInfoDao();
        // The database row is keyed by Mac address. It is inserted when absent and otherwise
        // updated, with the same four values either way.
        DeviceInfo deviceInfo = dao.load(macAddress);
        if (deviceInfo == null) {
            DeviceInfo info = new DeviceInfo();
            info.setDeviceMac(macAddress);
            info.setIsDefaultAvatarName(false);
            info.setIsAvatarNameModified(true);
            info.setAvatarName(avatarName);
            info.setDeviceAvatarUrl(avatarUrl);
            dao.insert(info);
        } else {
            deviceInfo.setIsDefaultAvatarName(false);
            deviceInfo.setIsAvatarNameModified(true);
            deviceInfo.setAvatarName(avatarName);
            deviceInfo.setDeviceAvatarUrl(avatarUrl);
            dao.update(deviceInfo);
        }
        // The view is only notified from here when the name was not set manually; the one shown
        // caller passes true.
        if (isViewAttached() && !isNameModifiedManually) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getView().showLocationName(avatarUrl);
                }
            });
        }
    }

    /**
     * Only file: Uris are copied, through FileUtils.saveAvatarImage, which receives "<name>.png"
     * and the shared timestamp. Other schemes save nothing. Any exception is printed and
     * swallowed, so the delayed record update still runs.
     */
    private void saveAvatarFile(Context context, String macAddress, final Uri uri, String locationName, final String timestamp, FileUtils.FileSaveCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        File file = new File(uri.getPath());
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String scheme = uri.getScheme();
        if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            try {
                FileUtils.saveAvatarImage(context, macAddress, uri, locationName.concat(".png"), timestamp, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
