/*
 * Keeps one process-wide manager that opens camera sessions, logs in to local cameras and pushes
 * the app's login password to a device through a remote session. openSession logs a local session
 * in and marks it expired or not from the result. It starts a password sync when the session is
 * invalid and flagged local, while verifyLocalLogin starts one for every session. syncTasks holds
 * one sync Disposable per MAC so a device's sync is not started twice while one is undisposed, and
 * disposeAll cancels and forgets them.
 */
package com.jaltatia.decosmart.newipc.utils;

import android.text.TextUtils;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.CameraErrorCode;
import com.jaltatia.cameranetwork.impl.local.LocalCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalLoginPswManager {
    private final static String TAG = LocalLoginPswManager.class.getSimpleName();

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final LocalLoginPswManager INSTANCE = new LocalLoginPswManager();
    }

    public static LocalLoginPswManager getInstance() {return InstanceHolder.INSTANCE;}

    /**
     * Keyed by the MAC from the session's server context; syncRemotePassword writes it under its
     * lock, while disposeAll iterates and removes without that lock, which ConcurrentHashMap's
     * iterator permits.
     */
    private Map<String, Disposable> syncTasks = new ConcurrentHashMap<>();

    public LocalLoginPswManager() {
    }

    public void disposeAll() {
        Iterator<Map.Entry<String, Disposable>> ite = syncTasks.entrySet().iterator();
        while (ite.hasNext()) {
            Disposable disposable = ite.next().getValue();
            if (null != disposable && !disposable.isDisposed()) disposable.dispose();

            ite.remove();
        }
    }

    /**
     * Emits false at once when the device is not cached; otherwise it emits true for each session
     * and starts a sync whatever the session's state, while session errors pass through.
     */
    public Observable<Boolean> verifyLocalLogin(String deviceId) {
        DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
        DeviceContextImpl device = deviceCacheManager.getDevice(deviceId);

        if (null == device) return Observable.just(false);
        return SessionManager.instance
                .getSession(ModelAdapterUtils.toServerContext(device))
                .subscribeOn(Schedulers.io())
                .doOnNext((Consumer<CameraSession>) session -> syncRemotePassword(session))
                .map(session -> true);
    }


    public Observable<CameraSession> openSession(final DeviceContext deviceContext) {
       return SessionManager.instance
                .getSession(ModelAdapterUtils.toServerContext(deviceContext))
                .subscribeOn(Schedulers.io())
                .flatMap(session -> authenticateSession(session))
                .doOnNext((Consumer<CameraSession>) session -> syncPasswordIfNeeded(session))
                .doOnError((Consumer<Throwable>) throwable -> logSessionExpired(throwable));
    }

    /**
     * Remote sessions pass through untouched, and local ones log in with a null account.
     * onErrorReturn swallows a login error and emits the session marked expired, so openSession's
     * subscriber still receives it.
     */
    private ObservableSource<CameraSession> authenticateSession(CameraSession session) {
        if (session.isRemote()) {
            return Observable.just(session);
        }
        return ((LocalCameraClient) session.getClient()).login((Account) null)
                .flatMap(s -> handleAuthResult(session, s))
                .onErrorReturn(throwable -> handleAuthError(session, throwable));
    }

    private ObservableSource<CameraSession> handleAuthResult(CameraSession session, String result) {
        // A non-empty login result counts as success; an empty or null one marks the session
        // expired.
        if (!TextUtils.isEmpty(result)) {
            session.clearExpired();
            return Observable.just(session);
        }
        session.markExpired();
        return Observable.just(session);
    }

    private CameraSession handleAuthError(CameraSession session, Throwable throwable) {
        session.markExpired();
        return session;
    }

    private void syncPasswordIfNeeded(CameraSession session) {
        if (!session.isValid() && session.isLocalFlagged()) {
            syncRemotePassword(session);
        }
    }

    private void logSessionExpired(Throwable throwable) {
        // Only SESSION_EXPIRED camera errors are logged; doOnError does not consume the error,
        // which still reaches the subscriber.
        if (throwable instanceof CameraException) {
            CameraException exception = (CameraException) throwable;
            if (CameraErrorCode.SESSION_EXPIRED.isEqual(exception.getErrorCode())) {
                Log.debug(TAG, "" + throwable.getMessage());
            }
        }
    }

    /**
     * Builds a remote server context from a clone of the listed device with isLocal set false, so
     * toServerContext uses the app server URL. It then sends the password over that session and
     * handles the response on the main thread. It returns early when a sync for the MAC is still
     * undisposed, the MAC is not in the device list, or the device is not remotely online.
     */
    private synchronized void syncRemotePassword(final CameraSession session) {
        Disposable dis = syncTasks.get(session.getServerContext().getMac());
        if (dis != null && !dis.isDisposed()) return;

        List<DeviceContextImpl> deviceList = SystemTools.getDeviceList();
        DeviceContextImpl deviceContext = findDeviceByMac(deviceList, session.getServerContext().getMac());
        if (deviceContext == null) return;
        DeviceContextImpl device = deviceContext.clone();
        if (!device.isDeviceRemoteOnline()) return;
        device.setIsLocal(false);

        Disposable disposable = SessionManager.instance
                .getSession(ModelAdapterUtils.toServerContext(device))
                .flatMap(cameraSession -> sendLoginPassword(cameraSession))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Response>) response -> {
                    onPasswordSynced(session, response);
                })
                .doOnError((Consumer<Throwable>) throwable -> {
                    logSyncError(throwable);
                })
                .subscribe();

        // Stored after subscribing; this replaces any finished entry for the MAC, since the early
        // return guards only undisposed ones.
        syncTasks.put(session.getServerContext().getMac(), disposable);
    }

    private ObservableSource<? extends Response> sendLoginPassword(CameraSession session) {
        // Appending "" turns a null login password into the text "null".
        return session.getClient().changeAdminPassword("empty", AppContext.getLoginPassword() + "");
    }

    private void onPasswordSynced(CameraSession session, Response response) {
        Log.debug(TAG, "response " + response.getErrorCode());
        // Error code 0 marks the password synced, and notifyExpired runs whatever the code.
        if (response.getErrorCode() == 0) {
            session.setSyncedPsw(true);
        }
        session.notifyExpired();
    }

    private void logSyncError(Throwable throwable) {
        Log.debug(TAG, "" + throwable.getMessage());
    }

    private DeviceContextImpl findDeviceByMac(List<DeviceContextImpl> list, String mac) {
        // Returns the first device with an equal MAC, or null when none matches.
        for (DeviceContextImpl context : list) {
            if (context.getMacAddress().equals(mac)) {
                return context;
            }
        }
        return null;
    }
}
