/*
 * Keeps one lazily created, process-wide holder for the Application and two key strings. The
 * constructors of the preference helpers read the Application and a key from here, so
 * setApplicationContext must run first, and later key changes do not reach a helper that is
 * already built.
 */
package com.jaltatia.androidlib.shared;

import android.app.Application;

public class ApplicationContext {
    private static volatile ApplicationContext instance;

    private Application application;

    /**
     * These are the default keys: sKey feeds PreferenceHelper and iKey feeds
     * LinkiePreferenceHelper.
     */
    private String sKey = "1534385174";
    private String iKey = "1534385256";

    public static ApplicationContext getInstance() {
        if (instance == null) {
            synchronized (ApplicationContext.class) {
                if (instance == null) {
                    instance = new ApplicationContext();
                }
            }
        }
        return instance;
    }

    public void setApplicationContext(Application application) {
        this.application = application;
    }

    public Application getApplicationContext() {
        return this.application;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getiKey() {
        return iKey;
    }

    public void setiKey(String iKey) {
        this.iKey = iKey;
    }
}
