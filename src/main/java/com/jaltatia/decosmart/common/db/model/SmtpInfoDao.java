/*
 * Maps SmtpInfo objects to the one-column SMTP_INFO table through greenDAO, where the device mac
 * is both the only stored value and the primary key. The static methods build and drop the schema,
 * the bind methods put the mac into statements at index 1, and the read methods rebuild entities
 * from the cursor column at the given offset.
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
* DAO for table "SMTP_INFO".
*/
public class SmtpInfoDao extends AbstractDao<SmtpInfo, String> {

    public static final String TABLENAME = "SMTP_INFO";

    /**
     * Properties of entity SmtpInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 and bind index 1, as SQLite parameters count
         * from 1.
         */
        public final static Property DeviceMac = new Property(0, String.class, "deviceMac", true, "DEVICE_MAC");
    }

    public SmtpInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SmtpInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMTP_INFO\" (" + //
                "\"DEVICE_MAC\" TEXT PRIMARY KEY NOT NULL );"); // 0: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMTP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmtpInfo entity) {
        // Clearing drops values left from the last use of the statement; a null mac then stays
        // unbound, so NULL, which the NOT NULL key column rejects.
        stmt.clearBindings();

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(1, deviceMac);
        }
    }

    /**
     * Same binding as above for the raw Android statement; the two overloads must bind the same
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SmtpInfo entity) {
        stmt.clearBindings();

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(1, deviceMac);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SmtpInfo readEntity(Cursor cursor, int offset) {
        SmtpInfo entity = new SmtpInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmtpInfo entity, int offset) {
        entity.setDeviceMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The key is the mac itself, not the SQLite row id, so rowId is unused and the insert leaves
     * the key as it was.
     */
    @Override
    protected final String updateKeyAfterInsert(SmtpInfo entity, long rowId) {
        return entity.getDeviceMac();
    }
    
    @Override
    public String getKey(SmtpInfo entity) {
        if(entity != null) {
            return entity.getDeviceMac();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmtpInfo entity) {
        return entity.getDeviceMac() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
