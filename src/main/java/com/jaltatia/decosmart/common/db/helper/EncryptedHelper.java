/*
 * Opens and caches the encrypted greenDAO database and session. getDaoSession builds the DaoMaster
 * on first use through getDaoMaster, which opens the encrypt-tpCamera-db file with the given key.
 * Both objects are then kept in static fields and returned on every later call. When the schema
 * version rises, onUpgrade keeps existing rows by migrating the listed tables instead of dropping
 * them.
 */
package com.jaltatia.decosmart.common.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.common.db.model.DaoMaster;
import com.jaltatia.decosmart.common.db.model.DaoSession;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.db.model.DeviceListInfoDao;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfoDao;
import com.jaltatia.decosmart.common.db.model.NotificationInfoDao;
import com.jaltatia.decosmart.common.db.model.SmtpInfoDao;
import com.jaltatia.decosmart.common.db.model.UserModeInfoDao;
import com.jaltatia.decosmart.common.db.model.WifiInfoDao;
import com.jaltatia.decosmart.common.utils.Log;

import org.greenrobot.greendao.database.Database;

public class EncryptedHelper extends DaoMaster.DevOpenHelper{
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    public EncryptedHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);

    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.debug("EncryptedHelper", "onUpGrade");
        MigrationHelper.getInstance().migrate(db, AppInfoDao.class, DeviceInfoDao.class,
                DeviceListInfoDao.class, FileMemoryInfoDao.class, NotificationInfoDao.class,
                UserModeInfoDao.class, WifiInfoDao.class, SmtpInfoDao.class);
    }

    public static DaoMaster getDaoMaster(Context context, String encryptedKey){
        // Once set, the cached DaoMaster is returned as is, so a different key or context passed
        // on a later call has no effect.
        if(daoMaster == null){
            EncryptedHelper helper = new EncryptedHelper(context, "encrypt-tpCamera-db", null);
            daoMaster = new DaoMaster(helper.getEncryptedWritableDb(encryptedKey));
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context, String encryptedKey) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context, encryptedKey);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
