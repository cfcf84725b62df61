/*
 * Maps NotificationInfo objects to the two-column NOTIFICATION_INFO table for the greenDAO base
 * class, keyed by the text ACCOUNT column. createTable and dropTable issue the schema statements.
 * The bindValues overloads put account and deviceIds at positions 1 and 2 of a prepared statement.
 * readKey and the readEntity overloads read the same two columns back from a cursor at a given
 * offset. The key is the account string held by the entity, so each account maps to at most one
 * row.
 */
package com.jaltatia.decosmart.common.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "NOTIFICATION_INFO".
*/
public class NotificationInfoDao extends AbstractDao<NotificationInfo, String> {

    public static final String TABLENAME = "NOTIFICATION_INFO";

    /**
     * Properties of entity NotificationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key. Ordinal 0 gives bind index 1 and cursor column offset + 0.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
        public final static Property DeviceIds = new Property(1, String.class, "deviceIds", false, "DEVICE_IDS");
    }

    public NotificationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_IDS has no NOT NULL, so a null deviceIds is stored as NULL and read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_INFO\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: account
                "\"DEVICE_IDS\" TEXT);"); // 1: deviceIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationInfo entity) {
        // Cleared first so that a skipped null field is bound as NULL rather than keeping the
        // previous entity's value on a reused statement. A null account then fails the NOT NULL
        // primary key.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String deviceIds = entity.getDeviceIds();
        if (deviceIds != null) {
            stmt.bindString(2, deviceIds);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationInfo entity) {
        // Mirrors the overload above for a raw Android statement. Both must bind the same
        // positions.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String deviceIds = entity.getDeviceIds();
        if (deviceIds != null) {
            stmt.bindString(2, deviceIds);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the account column. offset is where this entity's columns begin in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NotificationInfo readEntity(Cursor cursor, int offset) {
        NotificationInfo entity = new NotificationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificationInfo entity, int offset) {
        // Refills an existing instance in place instead of building a new one.
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NotificationInfo entity, long rowId) {
        // The account string is the key, so the rowId returned by the insert is not used.
        return entity.getAccount();
    }
    
    @Override
    public String getKey(NotificationInfo entity) {
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationInfo entity) {
        // Needs a non-null entity, unlike getKey. Returns false when account is null.
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
