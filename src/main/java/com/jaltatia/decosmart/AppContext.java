/*
 * Application singleton that boots the app's shared services and holds the process-wide login,
 * network and activity state that other code reads through static accessors. onCreate sets the
 * static context first, then opens the encrypted database, registers with EventBus and the
 * activity lifecycle, and hands the camera session layer its environment, any saved password and
 * its expiry handlers. Login fields live both in preferences and in a lazily built user context,
 * and each setter writes both. Network events reset local and remote device flags and sessions,
 * and a started-activity counter drives foreground and background switching of live streams.
 * Subscription lists and live-view ordering are persisted as colon-joined text and Gson JSON.
 */
package com.jaltatia.decosmart;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.camera.manage.CommonCacheManager;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.DeviceSettingManager;
import com.jaltatia.camera.manage.LinkieManager;
import com.jaltatia.camera.manage.device.DeviceSaveManager;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.CameraErrorCode;
import com.jaltatia.cameranetwork.impl.remote.RemoteCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.net.CameraClient;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.configure.app.AppConfig;
import com.jaltatia.decosmart.common.db.helper.DbTransformHelper;
import com.jaltatia.decosmart.common.db.helper.EncryptedHelper;
import com.jaltatia.decosmart.common.db.model.DaoSession;
import com.jaltatia.decosmart.common.db.model.NotificationInfo;
import com.jaltatia.decosmart.common.db.model.NotificationInfoDao;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.event.NetworkStateChangedEvent;
import com.jaltatia.decosmart.common.jni.GenKey;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.live.LiveConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.vod.VodConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk.DoubleTalkClientManager;
import com.jaltatia.decosmart.common.utils.Installation;
import com.jaltatia.decosmart.common.utils.LocaleHelper;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.UpdateAppUtil;
import com.jaltatia.decosmart.common.utils.UpdateFwManager;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl.DeviceGroupBean;
import com.jaltatia.decosmart.feature.service.DeviceDiscoveryService;
import com.jaltatia.decosmart.newipc.core.CrashHandler;
import com.jaltatia.decosmart.newipc.core.TPActivityManager;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.utils.ValueUtils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.UserDevice;
import com.jaltatia.iot.config.AppServerParams;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.UserContextImpl;
import com.jaltatia.mode.config.manage.DeviceModeConfigManager;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.TokenExpiryHandler;
import com.jaltatia.widget.customToast.CustomToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;
import io.reactivex.plugins.RxJavaPlugins;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simpleframework.xml.core.Persister;

/**
 * Registers itself for lifecycle callbacks of every activity, so one object tracks the resumed
 * activity and whether any activity is visible.
 */
public class AppContext extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set at the start of onCreate; every static helper here that reads resources, preferences or
     * the database goes through it, so they must not run before onCreate.
     */
    public static Context context;
    /**
     * Lazily parsed by getAppConfig; it stays null if parsing fails, so the next call tries again.
     */
    private static AppConfig appConfig;
    /**
     * Volatile so the double-checked locking in getDaoSession sees a fully assigned session.
     */
    private static volatile DaoSession daoSession;
    /**
     * Stays false until setInitComplete(true) is called elsewhere; until then, network events and
     * foreground or background switches are ignored.
     */
    private static boolean initComplete;
    /**
     * Starts true so that code running before the first NetworkAvailableEvent treats the network
     * as up.
     */
    private static boolean networkAvailable = true;
    /**
     * Built on first use from saved preferences by getUserContext and reset to null by
     * clearLoginSession, so the next read rebuilds it from whatever is stored then.
     */
    private static UserContextImpl userContext;
    private static TokenExpiryHandler tokenExpiryHandler;
    private static RemoteCameraClient.TokenExpiryHandler sessionExpiredHandler;
    /**
     * The currently resumed activity, or null between a pause and the next resume; expiry handlers
     * use it to show the re-login screen.
     */
    private static Activity activeActivity;
    /**
     * Incremented on each activity start and decremented on each stop; reaching zero marks the app
     * as backgrounded.
     */
    private static int activityStartCount;
    /**
     * -1 until setUpdateLevel stores a value.
     */
    private static int updateLevel = -1;
    private static String updateLog;
    private static boolean inBackground;
    /**
     * When true, network-change handling and refreshNetworkState return at once and leave device
     * flags and sessions as they are.
     */
    private static boolean forceStopDiscovery;
    @Override
    public void onCreate() {
        // context is assigned before anything else because initDatabase, getUserContext and the
        // version getters all read the static field.
        super.onCreate();
        context = this;

        FirebaseAnalyticsUtils.getInstance().init(this);

        // The application context and keys are set before the database opens and before any camera
        // code runs.
        initApplicationContext();
        initDatabase();
        CrashHandler.getInstance(getApplicationContext());
        FirebaseApp.initializeApp(this);
        EventBus.getDefault().register(this);
        registerActivityLifecycleCallbacks(this);
        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());

        // Routes RxJava errors that have no subscriber handler to handleError instead of the
        // default handler.
        RxJavaPlugins.setErrorHandler(AppContext::handleError);
        configureRxPurge();

        // Building the user context here reads the installation id and saved login from
        // preferences, so the device cache starts bound to the stored account.
        DeviceCacheManagerImpl.getInstance(getUserContext());

        // The OS string has the form "andr <release>", for example "andr 9"; the same string is
        // URL-encoded in networkStateChanged.
        SessionManager.instance.initEnvironment(getAppName(), getAppTerminalID(),
                "andr " + getOSVersion(), getAppVersionName(), LocaleHelper.getLocaleString(Locale.getDefault()));
        // A saved password restores the camera account as user "admin" at startup; with no saved
        // password no account is set until setLoginPassword runs.
        String loginPwd = getLoginPassword();
        if(!TextUtils.isEmpty(loginPwd))
            SessionManager.instance.setCurrentAccount(new Account("admin", loginPwd, false));
        SessionManager.instance.setRemoteExpiredHandler(getSessionExpiredHandler());

        StreamDisplayManager.getInstance().setTokenExpiryHandler(getTokenExpiryHandler());
    }

    /**
     * Prints every error, but acts only on a CameraException whose code is session-expired: it
     * drops all camera sessions and, if any activity is open, asks the activity manager to bring
     * back the main screen.
     */
    private static void handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof CameraException) {
            CameraException cameraException = (CameraException) throwable;
            if (CameraErrorCode.SESSION_EXPIRED.isEqual(cameraException.getErrorCode())) {
                SessionManager.instance.clearSessions();
                if (TPActivityManager.getInstance().hasActivities()) {
                    TPActivityManager.getInstance().ensureMainActivity();
                }
            }
        }
    }

    /**
     * Turns on purging of cancelled tasks in RxJava's scheduled executors; the period is given in
     * seconds, so 6000 means one purge every 100 minutes.
     */
    private static void configureRxPurge() {
        System.setProperty("rx2.purge-enabled", "true");
        System.setProperty("rx2.purge-period-seconds", "6000");
    }

    private void initApplicationContext() {
        ApplicationContext.getInstance().setApplicationContext(this);
        ApplicationContext.getInstance().setsKey(GenKey.getSecretKey());
        ApplicationContext.getInstance().setiKey(GenKey.getIvParameterKey());
    }

    /**
     * Opens the encrypted session first, then, if a plain database file still exists, copies it
     * into the encrypted store and deletes it, so the copy runs once per install. Called from
     * onCreate and from getDaoSession.
     */
    private static void initDatabase() {

        daoSession = EncryptedHelper.getDaoSession(context, GenKey.getEncryptKey());

        if (DbTransformHelper.hasDatabase(context)) {
            DbTransformHelper.migrateToEncrypted(context);
            DbTransformHelper.deleteDatabase(context);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on an EventBus background thread. It rebuilds the app-server parameters for the new
     * network type, then always drops local reachability and local sessions, because devices found
     * on the old network may not be reachable on the new one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void networkStateChanged(NetworkStateChangedEvent event) {
        // Events that arrive before start-up finishes are dropped, not queued.
        if (!initComplete) {
            return;
        }
        if(forceStopDiscovery) return;

        AppServerParams params = new AppServerParams();

        params.setAppName(getAppName());

        params.setLocale(LocaleHelper.getLocaleString(Locale.getDefault()));

        params.setAppVersion(getAppVersionName());

        params.setTerminalID(getAppTerminalID());

        try {
            // URLEncoder turns the space into '+', so "andr 9" is sent as "andr+9"; the fallback
            // "UnKnown" covers the checked exception, which cannot occur for UTF-8.
            params.setOsPlatform(URLEncoder.encode("andr " + getOSVersion(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            params.setOsPlatform("UnKnown");
        }

        String networkType = event.getNetworkType();
        params.setNetworkType(networkType);

        // Without a loaded server configuration the service builder and the app-version check are
        // skipped, but the session reset below still runs.
        if(Configuration.getConfig() != null){
            AppServerService.newBuilder()

                    .params(params)

                    .tokenExpiryHandler(getTokenExpiryHandler())

                    .build();
            UpdateAppUtil.checkNewestAppVersion();
        }
        DeviceCacheManagerImpl.getInstance(userContext).setAllDevicesIsLocalFlag(false);
        SessionManager.instance.clearLocalSessions();
        SessionManager.instance.setNetworkType(networkType);
    }

    /**
     * Runs on the main thread. Two-way talk and recorded-video playback are closed on any change
     * in availability, while live streams are told only when the network is lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkAvailableChanged(NetworkAvailableEvent event){
        if(!initComplete) {
            return;
        }

        AppContext.networkAvailable = event.isAvailable();
        if(!AppContext.networkAvailable) {
            LiveConnectionManager.getInstance().onNetworkLost();
        }

        DoubleTalkClientManager.getInstance().closeAll();
        VodConnectionManager.getInstance().stopAll();

        // In the background only the closes above happen; the network refresh and live
        // reconnection wait for the app to be in the foreground.
        if (!isInBackground()) {
            refreshNetworkState();
            LiveConnectionManager.getInstance().onNetworkChanged();
        }
    }

    /**
     * Synchronized on the class, so calls from network events and other callers cannot interleave
     * their flag and session resets.
     */
    public static synchronized void refreshNetworkState() {
        if(forceStopDiscovery) return;
        if (networkAvailable) {
            // Only "wifi" and "other" keep local access; any other reported type, such as mobile
            // data, clears local flags and local sessions.
            if (!"wifi".equals(getNetworkType()) && !"other".equals(getNetworkType())) {
                DeviceCacheManagerImpl.getInstance(userContext).setAllDevicesIsLocalFlag(false);
                SessionManager.instance.clearLocalSessions();
            }

            // Remote access needs an account token, so with an empty token, remote flags and
            // remote sessions are cleared even while online.
            if (StringUtils.isEmpty(getLoginToken())) {
                DeviceCacheManagerImpl.getInstance(userContext).setAllDevicesIsRemoteFlag(false);
                SessionManager.instance.clearRemoteSessions();
            }
        } else {
            DeviceCacheManagerImpl.getInstance(userContext).setAllDevicesIsLocalFlag(false);
            DeviceCacheManagerImpl.getInstance(userContext).setAllDevicesIsRemoteFlag(false);
            SessionManager.instance.clearSessions();
        }
    }

    /**
     * Lazily creates one handler and reuses it; it is handed to the stream display manager in
     * onCreate and to each app-server service built on network change.
     */
    public static TokenExpiryHandler getTokenExpiryHandler() {
        if (tokenExpiryHandler == null) {
            tokenExpiryHandler = new TokenExpiryHandler() {
                @Override
                public String onTokenExpired(IOTRequest request) {
                    Log.debug("TokenExpiryHandler", "TokenExpiryHandler");
                    // With no saved password nothing is cleared, and the handler returns null in
                    // every case.
                    if (StringUtils.isEmpty(AppContext.getLoginPassword())) {
                        return null;
                    }
                    String accountToken = getLoginToken();
                    // The token is checked after the password so the logout below runs only when a
                    // token existed; clearLoginSession empties it, so later expiries do nothing.
                    if (!StringUtils.isEmpty(accountToken)) {
                        SessionManager.instance.clearSessions();
                        clearLoginSession();
                        if (activeActivity != null) {
                            activeActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because an activity pause
                                    // between posting and running sets activeActivity to null.
                                    if(activeActivity != null) {
                                        CustomToast.makeToastFromResource(activeActivity, R.string.login_token_invalid, Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent();
                                        intent.setClass(activeActivity, LoginActivity.class);
                                        activeActivity.startActivity(intent);
                                        // Clears the activity stack except the login screen, so
                                        // back navigation cannot return to pages that need the old
                                        // token.
                                        TPActivityManager.getInstance().finishAllButLogin();
                                    }
                                }
                            });
                        }
                    }
                    return null;
                }
            };
        }
        return tokenExpiryHandler;
    }

    /**
     * Lazily wraps handleSessionExpired in one method reference; onCreate registers it with the
     * camera session manager.
     */
    public static RemoteCameraClient.TokenExpiryHandler getSessionExpiredHandler() {
        if(sessionExpiredHandler == null) {
            sessionExpiredHandler = AppContext::handleSessionExpired;
        }
        return sessionExpiredHandler;
    }

    /**
     * Same logout path as the token-expiry handler, for expired remote camera sessions: it does
     * nothing without a saved password, logs out only while a token is present, then shows the
     * re-login screen on the UI thread.
     */
    private static void handleSessionExpired(CameraClient cameraClient) {
        Log.debug("TokenExpiryHandler", "RemoteCameraClient.TokenExpiryHandler");

        if (StringUtils.isEmpty(getLoginPassword())) {
            return;
        }
        String accountToken = getLoginToken();
        if (!StringUtils.isEmpty(accountToken)) {
            SessionManager.instance.clearSessions();
            clearLoginSession();
            // The activity is read once for posting, but the runnable reads activeActivity again,
            // so a pause before it runs skips the toast and navigation.
            Activity activity = activeActivity;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(activeActivity != null) {
                            CustomToast.makeToastFromResource(activeActivity, R.string.login_token_invalid, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.setClass(activeActivity, LoginActivity.class);
                            activeActivity.startActivity(intent);
                            TPActivityManager.getInstance().finishAllButLogin();
                        }
                    }
                });
            }
        }
    }

    /**
     * Built on first call. Device facts come from the platform build info and the installation id,
     * and account fields come from preferences, each defaulting to "" when absent.
     */
    public static UserContextImpl getUserContext() {
        if (userContext == null) {
            UserDevice device = new UserDevice();
            device.setUuid(Installation.getInstallationId(context));
            device.setOsVersion(Build.VERSION.RELEASE);
            device.setModel(Build.MODEL);
            device.setManufacturer(Build.MANUFACTURER);

            String account = PreferenceHelper.getInstance().getString("current_login_account", "");
            String accountToken = PreferenceHelper.getInstance().getString("current_login_token", "");
            userContext = new UserContextImpl(account, accountToken, device);

            String nick = PreferenceHelper.getInstance().getString("current_login_nickname", "");
            String regTime = PreferenceHelper.getInstance().getString("current_login_regTime", "");
            String avatarUrl = PreferenceHelper.getInstance().getString("current_account_avatar", "");
            String loginPwd = PreferenceHelper.getInstance().getString("current_login_password", "");

            userContext.setNickname(nick);
            userContext.setRegTime(regTime);
            userContext.setAvatarUrl(avatarUrl);
            userContext.setPassword(loginPwd);
        }
        return userContext;
    }

    public static void setUserContext(UserContextImpl userContext) {
        AppContext.userContext = userContext;
    }

    public static String getNetworkType() {
        return SystemTools.getNetworkType(context);
    }

    /**
     * Returns language and country joined by '-', for example "en-US"; on API 24 and above only
     * the first locale in the device list is used, and an empty country gives "en-".
     */
    public static String getLocale() {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = context.getResources().getConfiguration().locale;
        }

        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();

        return language + "-" + country;
    }

    /**
     * Full logout: stops discovery, removes every saved login key, drops the user context and
     * releases device caches, live connections, firmware state and all notifications.
     */
    public static void clearLoginSession() {
        DeviceDiscoveryService.getInstance().stop();
        PreferenceHelper.getInstance().remove("current_login_account");
        PreferenceHelper.getInstance().remove("current_login_password");
        PreferenceHelper.getInstance().remove("current_login_token");
        PreferenceHelper.getInstance().remove("current_login_nickname");
        PreferenceHelper.getInstance().remove("current_login_regTime");
        PreferenceHelper.getInstance().remove("current_account_avatar");
        // Done after the preference keys are removed, so the next getUserContext() builds a
        // context whose account, token and password are all empty.
        setUserContext(null);
        SystemTools.clearGlideMemory(context);
        // userContext is null here because of the reset above, so these getInstance calls receive
        // null rather than a rebuilt context.
        DeviceSettingManager.getInstance(userContext).release();
        LiveConnectionManager.getInstance().clear();
        DeviceCacheManagerImpl.getInstance(userContext).release();
        LinkieManager.getInstance(userContext).release();
        DeviceModeConfigManager.getInstance().clearCache();
        UpdateFwManager.getInstance().stopAll();
        DeviceSaveManager.getInstance().resetInstance();
        FirmwareManager.getInstance().clear();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null){
            notificationManager.cancelAll();
        }
    }

    public static void clearFirstStartFlag() {
        PreferenceHelper.getInstance().putBoolean("app_first_start_flag", false);
    }

    /**
     * Falls back to "Public" when the email is null or empty, for example before any login.
     */
    public static String getCurrentLoginAccount() {
        UserContext user = getUserContext();
        return StringUtils.isEmpty(user.getEmail()) ? "Public" : ValueUtils.nonNullOr(user.getEmail(), "Public");
    }

    /**
     * Empty or null input is ignored, so this cannot blank the stored account; clearLoginSession
     * is the way to remove it.
     */
    public static void setCurrentLoginAccount(String account) {
        if (StringUtils.isEmpty(account)) return;
        PreferenceHelper.getInstance().putString("current_login_account", account);
        getUserContext().setEmail(account);
    }

    /**
     * Separate from the current account key and not touched by clearLoginSession; it keys the
     * notification subscription record in the database.
     */
    public static String getSavedLoginAccount() {
        return PreferenceHelper.getInstance().getString("saved_login_account", "");
    }

    public static void setSavedLoginAccount(String account) {
        PreferenceHelper.getInstance().putString("saved_login_account", account);
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static String getUpdateLog() {
        return updateLog;
    }

    public static void setUpdateLog(String updateLog) {
        AppContext.updateLog = updateLog;
    }

    public static void setInitComplete(boolean initComplete) {
        AppContext.initComplete = initComplete;
    }

    public static void setForceStopDiscovery(boolean forceStopDiscovery){
        AppContext.forceStopDiscovery = forceStopDiscovery;
    }

    /**
     * Reads the in-memory context, not preferences directly, and maps null to "" so callers can
     * test with isEmpty.
     */
    public static String getLoginPassword() {
        return ValueUtils.nonNullOr(getUserContext().getPassword(), "");
    }

    /**
     * Empty input is ignored. A new password also drops every camera session and sets the camera
     * account to "admin", so later device connections use the new password.
     */
    public static void setLoginPassword(String password) {
        if (StringUtils.isEmpty(password)) return;
        PreferenceHelper.getInstance().putString("current_login_password", password);
        getUserContext().setPassword(password);
        SessionManager.instance.clearSessions();
        SessionManager.instance.setCurrentAccount(new Account("admin", password, false));
    }

    public static String getLoginNickName() {
        return ValueUtils.nonNullOr(getUserContext().getNickname(), "");
    }

    /**
     * Only null is ignored, so an empty string may be stored here, unlike the password and token
     * setters.
     */
    public static void setLoginNickName(String nickName) {
        if (nickName == null) return;
        PreferenceHelper.getInstance().putString("current_login_nickname", nickName);
        getUserContext().setNickname(nickName);
    }

    public static String getAccountAvatarUrl() {
        return ValueUtils.nonNullOr(getUserContext().getAvatarUrl(), "");
    }

    public static void setAccountAvatarUrl(String avatarUrl) {
        if (avatarUrl == null) return;
        PreferenceHelper.getInstance().putString("current_account_avatar", avatarUrl);
        getUserContext().setAvatarUrl(avatarUrl);
    }

    public static String getLoginRegTime() {
        return ValueUtils.nonNullOr(getUserContext().getRegTime(), "");
    }

    public static void setLoginRegTime(String regTime) {
        if (regTime == null) return;
        PreferenceHelper.getInstance().putString("current_login_regTime", regTime);
        getUserContext().setRegTime(regTime);
    }

    public static String getLoginToken() {
        return ValueUtils.nonNullOr(getUserContext().getAccountToken(), "");
    }

    public static String getLoginEmail() {
        return ValueUtils.nonNullOr(getUserContext().getEmail(), "");
    }

    /**
     * Empty input is ignored; otherwise the token goes to preferences and to the context that
     * refreshNetworkState and the expiry handlers read.
     */
    public static void setLoginToken(String token) {
        if (StringUtils.isEmpty(token)) return;
        PreferenceHelper.getInstance().putString("current_login_token", token);
        getUserContext().setAccountToken(token);
    }

    /**
     * If the platform call throws or returns an empty name, the application's own package id is
     * returned.
     */
    public static String getAppPackageName() {
        String appPackageName = null;
        try {
            appPackageName = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtils.isEmpty(appPackageName) ? "com.jaltatia.decosmart" : appPackageName;
    }

    /**
     * Returns "UnKnown" when the package lookup fails.
     */
    public static String getAppVersionName() {
        String appVersionName = "UnKnown";
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appVersionName;
    }

    /**
     * Returns 1 when the package lookup fails.
     */
    public static int getAppVersionCode() {
        int appVersion = 1;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appVersion;
    }

    /**
     * Parses the cached text as XML with Simple XML; when the cache is empty or parsing fails, the
     * exception is swallowed and null is returned.
     */
    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            try {
                String configJson = CommonCacheManager.getInstance().getOrDefault("current_app_config", "");
                appConfig = new Persister().read(AppConfig.class, configJson);
            } catch (Exception e) {
            }
        }
        return appConfig;
    }

    public static void setAppConfig(AppConfig appConfig) {
        AppContext.appConfig = appConfig;
    }

    public static String getAppTerminalID() {
        return Installation.getInstallationId(context);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reflects the last NetworkAvailableEvent received after start-up, or true if none has
     * arrived.
     */
    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public static String getLastPostFcmToken() {
        return PreferenceHelper.getInstance().getString("last_post_fcm_token", "");
    }

    public static void setLastPostFcmToken(String token) {
        PreferenceHelper.getInstance().putString("last_post_fcm_token", token);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TPActivityManager.getInstance().addActivity(activity);
    }

    /**
     * Streams resume only on the change from background to foreground, not on every activity
     * start.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        activityStartCount++;
        if (inBackground) {
            inBackground = false;
            resumeLiveConnections();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only a resumed activity is kept, so expiry handlers never show dialogs on a paused one.
        activeActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activeActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // With activity A open, starting B makes the count 2, and stopping A leaves 1. Only when
        // the last visible activity stops does the count reach 0, which marks the app as
        // backgrounded and pauses live streams.
        activityStartCount--;
        if (activityStartCount == 0) {
            inBackground = true;
            pauseLiveConnections();
        }
    }

    public static Activity getActiveActivity() {
        return activeActivity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        TPActivityManager.getInstance().removeActivity(activity);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Double-checked locking: the lock is taken only while the session is null, and the second
     * check stops two threads from opening the database twice.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (AppContext.class) {
                if (daoSession == null) {
                    initDatabase();
                }
            }
        }
        return daoSession;
    }

    /**
     * Skipped before start-up completes; the inBackground flag still changes, so state stays
     * consistent.
     */
    private void resumeLiveConnections() {
        if (initComplete) {
            LiveConnectionManager.getInstance().onAppForeground();
        }
    }

    private void pauseLiveConnections() {
        if (initComplete) {
            LiveConnectionManager.getInstance().onAppBackground();
        }
    }

    /**
     * Reads, edits and rewrites the whole list, so only the first matching id is removed; an id
     * that is not present still rewrites the row unchanged.
     */
    public static void removeSubscription(String id) {
        List<String> old = getSubscriptions();
        old.remove(id);
        setSubscriptions(old);
    }

    /**
     * Loads the record keyed by the saved login account and splits its ids on ':'; for example
     * "a:b" gives [a, b]. No record or an empty value gives an empty, modifiable list.
     */
    public static List<String> getSubscriptions() {
        List<String> list = new ArrayList<>();
        NotificationInfo cacheInfo = getDaoSession().getNotificationInfoDao().load(AppContext.getSavedLoginAccount());
        if (cacheInfo != null) {
            String deviceIds = cacheInfo.getDeviceIds();
            if (!StringUtils.isEmpty(deviceIds)) {
                String[] ids = deviceIds.split(":");
                list.addAll(Arrays.asList(ids));
            }
        }
        return list;
    }

    /**
     * Joins ids with ':', so [a, b] is stored as "a:b", and null or empty input stores "". The row
     * for the saved account is inserted the first time and updated afterwards.
     */
    public static void setSubscriptions(List<String> subs) {
        String deviceIds = "";
        if (subs != null && subs.size() > 0) {
            StringBuilder ids = new StringBuilder(subs.get(0));
            for (int i = 1, size = subs.size(); i < size; i++) {
                ids.append(":").append(subs.get(i));
            }
            deviceIds = ids.toString();
        }
        NotificationInfoDao notificationInfoDao = getDaoSession().getNotificationInfoDao();
        NotificationInfo cacheInfo = notificationInfoDao.load(AppContext.getSavedLoginAccount());
        if (cacheInfo == null) {
            cacheInfo = new NotificationInfo();
            cacheInfo.setAccount(AppContext.getSavedLoginAccount());
            cacheInfo.setDeviceIds(deviceIds);
            notificationInfoDao.insert(cacheInfo);
        } else {
            cacheInfo.setDeviceIds(deviceIds);
            notificationInfoDao.update(cacheInfo);
        }
    }

    // The stored order holds device MAC addresses and the "Favorite"/"Default" group titles.
    public static void setLiveItemOrder(List<DeviceGroupBean.ChildItem> list) {
        // Null input leaves the stored order unchanged.
        if (list == null) {
            return;
        }
        List<String> newOrder = new ArrayList<>();
        for (DeviceGroupBean.ChildItem item : list) {
            if(item == null){
                continue;
            }
            String title = item.getTitle();
            newOrder.add(title);
            // Saving stops after the "Default" heading, so any items listed below it are not part
            // of the order; devices not in the order are appended later by the readers.
            if (title.equals("Default")) {
                break;
            }
        }
        Gson gson = new Gson();
        String orderJson = gson.toJson(newOrder);
        PreferenceHelper.getInstance().putString("current_live_item_order", orderJson);
    }

    /**
     * Gson returns null for the empty string stored when no order exists, so the method then
     * returns without writing.
     */
    public static void removeLiveItem(String title) {
        Gson gson = new Gson();
        String liveOrder = PreferenceHelper.getInstance().getString("current_live_item_order", "");
        List<String> oldOrderList = gson.fromJson(liveOrder, new TypeToken<List<String>>() {
        }.getType());
        if (oldOrderList == null) {
            return;
        }
        oldOrderList.remove(title);

        String orderJson = gson.toJson(oldOrderList);
        PreferenceHelper.getInstance().putString("current_live_item_order", orderJson);
    }

    /**
     * With no saved order, devices are added as-is. Otherwise "Favorite" and "Default" become
     * heading items and each saved address is matched to a device. For example, saved [Favorite,
     * m1, Default] with devices [m2, m1] gives Favorite, m1, Default, then m2 added by addDevices.
     */
    public static DeviceGroupBean getLiveItemGroup(List<DeviceContextImpl> deviceList) {
        DeviceGroupBean deviceGroupBean = new DeviceGroupBean();
        if(deviceList == null || deviceList.isEmpty()){
            return deviceGroupBean;
        }

        List<DeviceGroupBean.ChildItem> childItemList = new ArrayList<>();
        String liveOrder = PreferenceHelper.getInstance().getString("current_live_item_order", "");
        if (StringUtils.isEmpty(liveOrder)) {
            deviceGroupBean.addDevices(deviceList);
            return deviceGroupBean;
        }

        Gson gson = new Gson();
        List<String> oldOrderList = gson.fromJson(liveOrder, new TypeToken<List<String>>() {
        }.getType());

        if (oldOrderList != null && !oldOrderList.isEmpty()) {
            for (String orderEntry : oldOrderList) {
                if (orderEntry.equals("Favorite") || orderEntry.equals("Default")) {
                    childItemList.add(new DeviceGroupBean.ChildItem(orderEntry, true, null));
                    continue;
                }
                for (DeviceContextImpl device : deviceList) {
                    // Removing the match from the caller's list means the leftovers are exactly
                    // the devices not in the saved order; it also changes the list the caller
                    // passed in.
                    if (device.getMacAddress().equals(orderEntry)) {
                        childItemList.add(new DeviceGroupBean.ChildItem(orderEntry, false, device));
                        deviceList.remove(device);
                        // Leaving the loop right after the removal keeps the for-each iterator
                        // from being used on the changed list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }

            deviceGroupBean.setChildItemList(childItemList);
            deviceGroupBean.addDevices(deviceList);
            return deviceGroupBean;
        } else {

            deviceGroupBean.addDevices(deviceList);
            return deviceGroupBean;
        }
    }

    /**
     * Returns devices in saved order without headings, then any others in their original order.
     * For example, devices [A, B, C] with saved [Favorite, C, A, Default] give [C, A, B]. Matched
     * devices are removed from the list passed in.
     */
    public static List<DeviceContextImpl> sortDevicesByLiveOrder(List<DeviceContextImpl> deviceList){
        if(deviceList == null || deviceList.isEmpty()){
            return deviceList;
        }

        List<DeviceContextImpl> orderedList = new ArrayList<>();
        String liveOrder = PreferenceHelper.getInstance().getString("current_live_item_order", "");
        if (StringUtils.isEmpty(liveOrder)) {
            // With no saved order, the same list object is returned unchanged.
            return deviceList;
        }

        Gson gson = new Gson();
        List<String> oldOrderList = gson.fromJson(liveOrder, new TypeToken<List<String>>() {
        }.getType());
        if (oldOrderList != null && !oldOrderList.isEmpty()) {
            for (String orderEntry : oldOrderList) {
                if (orderEntry.equals("Favorite") || orderEntry.equals("Default")) {
                    continue;
                }
                for (DeviceContextImpl device : deviceList) {
                    if (device.getMacAddress().equals(orderEntry)) {
                        orderedList.add(device);
                        deviceList.remove(device);
                        break;
                    }
                }
            }

            orderedList.addAll(deviceList);
            return orderedList;
        } else {
            return deviceList;
        }
    }

    public static int getUpdateLevel() {
        return updateLevel;
    }

    public static void setUpdateLevel(int updateLevel) {
        AppContext.updateLevel = updateLevel;
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    /**
     * The six stream flags below read the live, recorded-video and two-way-talk sections of the
     * configuration loaded by getAppConfig.
     */
    public static boolean isLiveP2pEnabled() {
        return getAppConfig().getStreamConnectConfig().getLiveStreamConfig().isP2p();
    }

    public static boolean isLiveRelayEnabled() {
        return getAppConfig().getStreamConnectConfig().getLiveStreamConfig().isRelay();
    }

    public static boolean isLivePreConnectionEnabled() {
        return getAppConfig().getStreamConnectConfig().getLiveStreamConfig().isPreConnection();
    }

    public static boolean isVodP2pEnabled() {
        return getAppConfig().getStreamConnectConfig().getVodStreamConfig().isP2p();
    }

    public static boolean isVodRelayEnabled() {
        return getAppConfig().getStreamConnectConfig().getVodStreamConfig().isRelay();
    }

    public static boolean isDoubleTalkP2pEnabled() {
        return getAppConfig().getStreamConnectConfig().getDoubleTalkStreamConfig().isP2p();
    }

    public static boolean isDoubleTalkRelayEnabled() {
        return getAppConfig().getStreamConnectConfig().getDoubleTalkStreamConfig().isRelay();
    }

    /**
     * Constant name sent to the camera session manager and the app server as the client
     * application name.
     */
    public static String getAppName(){
        return "TP-Link_DecoSmart_Android";
    }
}
