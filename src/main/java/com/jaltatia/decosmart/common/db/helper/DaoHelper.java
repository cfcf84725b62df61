package com.jaltatia.decosmart.common.db.helper;

import android.content.Context;

import com.jaltatia.decosmart.common.db.model.DaoMaster;
import com.jaltatia.decosmart.common.db.model.DaoSession;

/**
 * The plain (unencrypted) database tpCamera-db of earlier versions, opened only to copy it into the encrypted one.
 */
public class DaoHelper {
    private static DaoSession daoSession;

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            EncryptedHelper helper = new EncryptedHelper(context, "tpCamera-db", null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
