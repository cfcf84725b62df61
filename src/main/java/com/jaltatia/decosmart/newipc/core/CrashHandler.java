/*
 * Installs itself as the default uncaught exception handler when first created; on a crash it may
 * log the stack trace and save it to a timestamped file with device details, then finishes every
 * tracked activity and ends the process.
 */
package com.jaltatia.decosmart.newipc.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.file.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static volatile CrashHandler instance;

    private Context context;

    private CrashHandler(Context context) {
        this.context = context;
        // Registration happens in the constructor, so only the first getInstance call installs the
        // handler, and its context is the one kept; contexts passed later are ignored.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // With logging disabled nothing is recorded, but the activities are still finished and the
        // process is still ended.
        if (Log.enabled) {

            StringBuilder builder = new StringBuilder();
            builder.append(e.toString());
            builder.append("\n");
            StackTraceElement[] elements = e.getStackTrace();
            for (int i = 0; i < elements.length; ++i) {
                builder.append(elements[i].toString());
                builder.append("\n");
            }
            Log.debug("CrashHandler", builder.toString());

            // Failures while writing the file are swallowed so they cannot stop the shutdown steps
            // that follow.
            try {
                writeLog(builder.toString());
            } catch (Exception e1) {
                // do nothing
            }
        }
        // Tracked activities are finished first, then the process is killed; System.exit follows
        // as a second way to end it.
        TPActivityManager.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void writeLog(String stackTrace) throws PackageManager.NameNotFoundException, IOException {
        // The name has one-second resolution, so two crashes within the same second map to the
        // same file, which is deleted and recreated.
        String logFilePath = FileUtils.getLogPath() + File.separator + SystemTools.getFormattedDate("yyyy-MM-dd_HH-mm-ss") + ".log";
        File logFile = new File(logFilePath);
        if (logFile.exists()) {
            logFile.delete();
        }
        logFile.createNewFile();

        PrintWriter writer = new PrintWriter(
                new BufferedWriter(new FileWriter(logFile)));
        String deviceInfo = buildDeviceInfo();
        writer.println(deviceInfo);
        writer.println(stackTrace);
        writer.close();
    }

    private String buildDeviceInfo() throws PackageManager.NameNotFoundException {
        // Reads package data through the shared application context, not through the context
        // stored in this handler.
        Context context = ApplicationContext.getInstance().getApplicationContext();
        PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
        String result = "";
        /* App 版本（版本名 + 版本号） */
        result = result + "App Version: " + packInfo.versionName + "_" + packInfo.versionCode + "\n";
        /* 安卓版本（版本名 + 版本号） */
        result = result + "OS Version: " + android.os.Build.VERSION.RELEASE + "_" + android.os.Build.VERSION.SDK_INT + "\n";
        /* 手机分类 */
        result = result + "Vendor: " + android.os.Build.MANUFACTURER + "\n";
        /* 手机型号 */
        result = result + "Model: " + android.os.Build.MODEL + "\n";
        /* CPU 架构 */
        result = result + "CPU ABI: " + android.os.Build.CPU_ABI + "\n";
        return result;
    }
}
