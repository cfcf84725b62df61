/*
 * Moves app data from the plain SQLite file into the encrypted database. hasDatabase checks
 * whether the plain file is still present, and migrateToEncrypted copies the rows of eight tables
 * from one greenDAO session to the other. deleteDatabase then removes the plain file and its
 * journal. deleteDatabase must run only after the copy has finished, since deleting first leaves
 * the copy nothing to read.
 */
package com.jaltatia.decosmart.common.db.helper;

import android.content.Context;

import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.DaoSession;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceListInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfo;
import com.jaltatia.decosmart.common.db.model.NotificationInfo;
import com.jaltatia.decosmart.common.db.model.SmtpInfo;
import com.jaltatia.decosmart.common.db.model.UserModeInfo;
import com.jaltatia.decosmart.common.db.model.WifiInfo;
import com.jaltatia.decosmart.common.jni.GenKey;

import java.io.File;
import java.util.List;

public class DbTransformHelper {

    /**
     * Looks only at the plain file name; true means the file exists, not that it holds any tables
     * or rows.
     */
    public static boolean hasDatabase(Context context) {
        File databaseFile = context.getApplicationContext().getDatabasePath("tpCamera-db");
        return databaseFile != null && databaseFile.exists();
    }

    // Copies every table of the plain database into the encrypted one.
    public static void migrateToEncrypted(Context context) {
        // The encrypted session is cached inside EncryptedHelper, so the key from GenKey only
        // takes effect if no encrypted session was opened before this call.
        DaoSession encryptedSession = EncryptedHelper.getDaoSession(context, GenKey.getEncryptKey());
        DaoSession unencryptedSession = DaoHelper.getDaoSession(context);

        // Every table is fully loaded into memory before any write, so all reads finish before the
        // encrypted side is touched.
        List<AppInfo> appInfos = unencryptedSession.getAppInfoDao().loadAll();
        List<DeviceInfo> deviceInfos = unencryptedSession.getDeviceInfoDao().loadAll();
        List<DeviceListInfo> deviceListInfos = unencryptedSession.getDeviceListInfoDao().loadAll();
        List<FileMemoryInfo> fileMemoryInfos = unencryptedSession.getFileMemoryInfoDao().loadAll();
        List<NotificationInfo> notificationInfos = unencryptedSession.getNotificationInfoDao().loadAll();
        List<SmtpInfo> smtpInfos = unencryptedSession.getSmtpInfoDao().loadAll();
        List<UserModeInfo> userModeInfos = unencryptedSession.getUserModeInfoDao().loadAll();
        List<WifiInfo> wifiInfos = unencryptedSession.getWifiInfoDao().loadAll();


        // insertOrReplaceInTx writes each table in its own transaction and overwrites rows that
        // have the same key, so rerunning the copy replaces rows instead of duplicating them. A
        // failure on a later table leaves the earlier tables already copied.
        encryptedSession.getAppInfoDao().insertOrReplaceInTx(appInfos);
        encryptedSession.getDeviceInfoDao().insertOrReplaceInTx(deviceInfos);
        encryptedSession.getDeviceListInfoDao().insertOrReplaceInTx(deviceListInfos);
        encryptedSession.getFileMemoryInfoDao().insertOrReplaceInTx(fileMemoryInfos);
        encryptedSession.getNotificationInfoDao().insertOrReplaceInTx(notificationInfos);
        encryptedSession.getSmtpInfoDao().insertOrReplaceInTx(smtpInfos);
        encryptedSession.getUserModeInfoDao().insertOrReplaceInTx(userModeInfos);
        encryptedSession.getWifiInfoDao().insertOrReplaceInTx(wifiInfos);
    }

    public static void deleteDatabase(Context context) {
        File databaseFile = context.getApplicationContext().getDatabasePath("tpCamera-db");
        File journalFile = context.getApplicationContext().getDatabasePath("tpCamera-db-journal");
        if (databaseFile != null && databaseFile.exists()) {
            databaseFile.delete();
        }
        if (journalFile != null && journalFile.exists()) {
            journalFile.delete();
        }
    }

}
