/*
 * Maps UserModeInfo objects to the USER_MODE_INFO table through greenDAO. The table has one text
 * column, the account, which is also the primary key, so an entity is found and updated by its
 * account string. createTable and dropTable manage the schema, bindValues writes the account at
 * parameter 1, and the readers take it from cursor column offset + 0.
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
* DAO for table "USER_MODE_INFO".
*/
public class UserModeInfoDao extends AbstractDao<UserModeInfo, String> {

    public static final String TABLENAME = "USER_MODE_INFO";

    /**
     * Properties of entity UserModeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to cursor column offset + 0 and bind index 1; true marks it
         * as the primary key.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
    }

    public UserModeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserModeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "USER_MODE_INFO", so it
        // can run on each open without failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODE_INFO\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL );"); // 0: account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserModeInfo entity) {
        // The statement may still hold the previous entity's value; after clearing, a null account
        // leaves parameter 1 NULL, which the NOT NULL key column refuses.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserModeInfo entity) {
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserModeInfo readEntity(Cursor cursor, int offset) {
        UserModeInfo entity = new UserModeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserModeInfo entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The primary key is the account text, not the row id, so the key stays the entity's own
     * account.
     */
    @Override
    protected final String updateKeyAfterInsert(UserModeInfo entity, long rowId) {
        return entity.getAccount();
    }
    
    @Override
    public String getKey(UserModeInfo entity) {
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserModeInfo entity) {
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
