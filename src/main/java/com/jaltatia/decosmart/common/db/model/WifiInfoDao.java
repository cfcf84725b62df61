/*
 * Maps WifiInfo objects to a two-column SQLite table for greenDAO, with the SSID string as the
 * primary key and the password as plain text. createTable and dropTable build the DDL. Both
 * bindValues overloads write an entity into statement slots 1 and 2. readKey and the readEntity
 * methods read the same columns back from a cursor, starting at a caller-given offset. Column
 * indexes in Properties, the DDL, binding and reading must stay in the same order, because each
 * part addresses columns by position.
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
* DAO for table "WIFI_INFO".
*/
public class WifiInfoDao extends AbstractDao<WifiInfo, String> {

    public static final String TABLENAME = "WIFI_INFO";

    /**
     * Properties of entity WifiInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 with the primary-key flag set; the index matches cursor offset+0 in readKey and
         * readEntity and bind slot 1.
         */
        public final static Property Ssid = new Property(0, String.class, "ssid", true, "SSID");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
    }

    public WifiInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WifiInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls on an existing table do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_INFO\" (" + //
                "\"SSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ssid
                "\"PASSWORD\" TEXT);"); // 1: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WifiInfo entity) {
        // Clearing first matters because null fields are skipped below; a reused statement would
        // otherwise keep the previous entity's value in that slot, while a cleared slot binds as
        // SQL NULL, which the NOT NULL SSID column rejects.
        stmt.clearBindings();
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(1, ssid);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WifiInfo entity) {
        stmt.clearBindings();
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(1, ssid);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a wider cursor row; a NULL SSID
        // column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WifiInfo readEntity(Cursor cursor, int offset) {
        WifiInfo entity = new WifiInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ssid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // password
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WifiInfo entity, int offset) {
        // Refills an existing entity in place instead of allocating one, using the same column
        // order as the constructor call above.
        entity.setSsid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(WifiInfo entity, long rowId) {
        // The row id is ignored because the key is the SSID string, which the entity already holds
        // before insert.
        return entity.getSsid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WifiInfo entity) {
        if(entity != null) {
            return entity.getSsid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WifiInfo entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one.
        return entity.getSsid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows matched by SSID.
        return true;
    }
    
}
