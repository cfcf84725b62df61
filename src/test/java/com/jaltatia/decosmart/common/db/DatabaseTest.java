/*
 * Checks the app's greenDAO storage under Robolectric. The first test writes a Wi-Fi row through
 * the plain DaoHelper session, copies that database into the encrypted session AppContext hands
 * out, and deletes the plain file. It then stores a device and a notification and reads all three
 * back after clearing the session's entity cache. The order matters: the copy must follow the
 * plain insert and come before the encrypted reads. The second test opens an EncryptedHelper under
 * its own name, inserts a device-list row and calls onUpgrade from 1 to 2 on the same Database.
 */
package com.jaltatia.decosmart.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.helper.DaoHelper;
import com.jaltatia.decosmart.common.db.helper.DbTransformHelper;
import com.jaltatia.decosmart.common.db.helper.EncryptedHelper;
import com.jaltatia.decosmart.common.db.model.DaoMaster;
import com.jaltatia.decosmart.common.db.model.DaoSession;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceListInfo;
import com.jaltatia.decosmart.common.db.model.NotificationInfo;
import com.jaltatia.decosmart.common.db.model.WifiInfo;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database as AppContext.initDatabase opens it: the encrypted session under GenKey's key, after an earlier
 * plain database has been copied into it and removed. One method for that, since the helpers keep their sessions for
 * the whole process; a schema upgrade runs on a helper of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void savedRowsReadBackAndAnEarlierPlainDatabaseMovesIntoTheEncryptedOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The Wi-Fi row goes in through the plain helper, so at first it exists only in the plain
        // database; hasDatabase then shows that the plain file was created.
        DaoHelper.getDaoSession(context).getWifiInfoDao().insert(new WifiInfo("home", "secret"));
        assertTrue(DbTransformHelper.hasDatabase(context));

        // The encrypted session is taken before migrating because every later read goes through
        // it; the "secret" password can only be found there if migrateToEncrypted copied the row
        // across.
        DaoSession session = AppContext.getDaoSession();
        DbTransformHelper.migrateToEncrypted(context);
        // With the plain file gone, the final Wi-Fi read has to be served by the encrypted
        // database.
        DbTransformHelper.deleteDatabase(context);
        assertFalse(DbTransformHelper.hasDatabase(context));

        // The nullable Boolean, Integer and Long columns mix set values and nulls, so the
        // read-back checks that each kind comes back as null or as its boxed value: 8443 returns
        // as Integer.valueOf(8443), and the missing cruise time stays null rather than 0.
        DeviceInfo device = new DeviceInfo("AABBCCDDEEFF", "Garden", "1080P", "Kitchen", true, null,
                "https://cloud/a.png", false, null, "/data/pre.jpg", 8443, null, 1700000000000L, null, 5L);
        session.getDeviceInfoDao().insertOrReplace(device);
        NotificationInfo notification = new NotificationInfo("user@example.com", "dev1:dev2");
        session.getNotificationInfoDao().insert(notification);
        // clear() empties greenDAO's identity scope, so the loads below build new entities from
        // the stored rows instead of returning the instances just inserted.
        session.clear();

        DeviceInfo read = session.getDeviceInfoDao().load("AABBCCDDEEFF");
        assertEquals("Garden", read.getDeviceAlias());
        assertEquals("Kitchen", read.getAvatarName());
        assertEquals(Boolean.TRUE, read.getIsDefaultAvatarName());
        assertNull(read.getIsAvatarNameModified());
        assertEquals(Boolean.FALSE, read.getIsLiveMuteAudio());
        assertEquals(Integer.valueOf(8443), read.getRelayServerPort());
        assertEquals(Long.valueOf(1700000000000L), read.getMotorLastResetTime());
        assertNull(read.getMotorLastCruiseVerticalTime());
        assertEquals(Long.valueOf(5L), read.getMotorLastCruiseHorizontalTime());

        List<NotificationInfo> notifications = session.getNotificationInfoDao().loadAll();
        assertEquals(1, notifications.size());
        assertEquals("dev1:dev2", notifications.get(0).getDeviceIds());
        assertEquals("secret", session.getWifiInfoDao().load("home").getPassword());
    }

    @Test
    public void aSchemaUpgradeKeepsTheDeviceListRows() {
        // Its own database name keeps this helper off the file and session that AppContext uses in
        // the other test.
        EncryptedHelper helper = new EncryptedHelper(RuntimeEnvironment.getApplication(), "upgrade-db", null);
        Database db = helper.getWritableDb();
        new DaoMaster(db).newSession().getDeviceListInfoDao().insert(new DeviceListInfo("user@example.comAABB", true));
        // onUpgrade is called directly on the open Database, and the row is reloaded through a new
        // DaoMaster, so a true flag shows that the device-list row outlived the upgrade.
        helper.onUpgrade(db, 1, 2);
        assertTrue(new DaoMaster(db).newSession().getDeviceListInfoDao().load("user@example.comAABB").getAddToLocalDeviceListFlag());
    }
}
