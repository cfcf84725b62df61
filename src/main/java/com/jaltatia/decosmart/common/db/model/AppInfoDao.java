/*
 * Maps AppInfo objects to rows of the APP_INFO table for greenDAO, keyed by the account string.
 * createTable and dropTable run the DDL. The two bindValues methods write an entity into a
 * prepared statement, account at index 1 and avatar name at index 2. readKey and the readEntity
 * methods read the same columns back from a cursor at a given offset. The key is never generated
 * by the database, so after an insert it comes from the entity.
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
* DAO for table "APP_INFO".
*/
public class AppInfoDao extends AbstractDao<AppInfo, String> {

    public static final String TABLENAME = "APP_INFO";

    /**
     * Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the cursor offsets read
         * below; only Account is flagged as the primary key.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
        public final static Property DefaultAvatarName = new Property(1, String.class, "defaultAvatarName", false, "DEFAULT_AVATAR_NAME");
    }

    public AppInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AppInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "APP_INFO" (...),
        // so running it again on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: account
                "\"DEFAULT_AVATAR_NAME\" TEXT);"); // 1: defaultAvatarName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfo entity) {
        // Clearing first leaves a null field unbound, which SQLite treats as NULL, instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String defaultAvatarName = entity.getDefaultAvatarName();
        if (defaultAvatarName != null) {
            stmt.bindString(2, defaultAvatarName);
        }
    }

    /**
     * The same binding for the platform SQLiteStatement; the two methods must keep the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfo entity) {
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String defaultAvatarName = entity.getDefaultAvatarName();
        if (defaultAvatarName != null) {
            stmt.bindString(2, defaultAvatarName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The account sits at offset + 0; a SQL NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        AppInfo entity = new AppInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        // Refills an existing entity in place, with the same column order as the constructor form.
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDefaultAvatarName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AppInfo entity, long rowId) {
        // The TEXT key is not the rowid, so rowId is ignored and the account already in the entity
        // stays the key.
        return entity.getAccount();
    }
    
    @Override
    public String getKey(AppInfo entity) {
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInfo entity) {
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
