package com.jaltatia.decosmart.feature.welcome;

import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.jaltatia.camera.manage.CommonCacheManager;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.event.NetworkStateChangedEvent;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;
import com.jaltatia.iot.IOTMain;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: initialises the SDK from the shipped sdk-config.xml and the app's settings from
 * app-config.xml once per process, then opens the main tabs when a user is logged in and the login
 * screen otherwise.
 */
public class WelcomeActivity extends TPActivity {

    @Override
    protected void initViews() {
        // The launcher is where a process starts normally; any other first screen means a restart.
        CrashCheckUtil.getInstance().setAppStatus(CrashCheckUtil.AppStatus.NORMAL);
        if (!AppContext.isInitComplete()) {
            try (InputStream in = getClassLoader().getResourceAsStream("sdk-config.xml");
                 InputStream app = getClassLoader().getResourceAsStream("app-config.xml")) {
                IOTMain.initializer().usingConfig(IOUtils.toString(in, StandardCharsets.UTF_8)).init();
                // AppContext.getAppConfig() reads the app's settings from this cache entry.
                CommonCacheManager.getInstance().put("current_app_config", IOUtils.toString(app, StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            AppContext.setInitComplete(true);
            // The app's network events follow the connectivity, from its state now on; AppContext
            // builds the app server client on the first.
            ReactiveNetwork.observeNetworkConnectivity(getApplicationContext()).subscribe(connectivity -> {
                EventBus.getDefault().post(new NetworkStateChangedEvent(AppContext.getNetworkType()));
                EventBus.getDefault().post(new NetworkAvailableEvent(connectivity.state() == NetworkInfo.State.CONNECTED));
            });
        }
    }

    @Override
    protected void initData() {
        finishAndStartActivity(StringUtils.isEmpty(AppContext.getLoginToken()) ? LoginActivity.class : MainActivity.class);
    }

    @Override
    protected void initListeners() {
    }
}
