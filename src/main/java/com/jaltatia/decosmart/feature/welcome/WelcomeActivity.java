package com.jaltatia.decosmart.feature.welcome;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.login.LoginActivity;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;
import com.jaltatia.iot.IOTMain;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The launcher: initialises the SDK from the shipped sdk-config.xml once per process, then opens
 * the main tabs when a user is logged in and the login screen otherwise.
 */
public class WelcomeActivity extends TPActivity {

    @Override
    protected void initViews() {
        // The launcher is where a process starts normally; any other first screen means a restart.
        CrashCheckUtil.getInstance().setAppStatus(CrashCheckUtil.AppStatus.NORMAL);
        if (!AppContext.isInitComplete()) {
            try (InputStream in = getClassLoader().getResourceAsStream("sdk-config.xml")) {
                IOTMain.initializer().usingConfig(IOUtils.toString(in, StandardCharsets.UTF_8)).init();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            AppContext.setInitComplete(true);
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
