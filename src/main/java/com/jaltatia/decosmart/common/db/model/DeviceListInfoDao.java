/*
 * Maps DeviceListInfo objects to the DEVICE_LIST_INFO table through greenDAO, keyed by the text ID
 * column. The flag is a primitive boolean, so unlike the id it is never null: bindValues always
 * writes 1 or 0, its column is declared NOT NULL, and readEntity reads it without an isNull check.
 * Property ordinals give the cursor offsets and, plus one, the statement indices, so both columns
 * must stay in this order everywhere.
 */
package com.jaltatia.decosmart.common.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceListInfoDao extends AbstractDao<DeviceListInfo, String> {

    public static final String TABLENAME = "DEVICE_LIST_INFO";

    /**
     * Properties of entity DeviceListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Declared with boolean.class, the primitive type, which is why its column in createTable
         * carries NOT NULL.
         */
        public final static Property AddToLocalDeviceListFlag = new Property(1, boolean.class, "addToLocalDeviceListFlag", false, "ADD_TO_LOCAL_DEVICE_LIST_FLAG");
    }

    public DeviceListInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_LIST_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ADD_TO_LOCAL_DEVICE_LIST_FLAG\" INTEGER NOT NULL );"); // 1: addToLocalDeviceListFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_LIST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceListInfo entity) {
        stmt.clearBindings();

        // A null id leaves index 1 as NULL; because ID is the NOT NULL primary key, such an entity
        // cannot be inserted.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        // Bound unconditionally, since a primitive boolean has no null case: true writes 1 and
        // false writes 0.
        stmt.bindLong(2, entity.getAddToLocalDeviceListFlag() ? 1L : 0L);
    }

    /**
     * Same steps as the DatabaseStatement overload, for Android's SQLiteStatement; both must bind
     * the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceListInfo entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        stmt.bindLong(2, entity.getAddToLocalDeviceListFlag() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DeviceListInfo readEntity(Cursor cursor, int offset) {
        // offset shifts both columns together, so with offset 2 the id comes from column 2 and the
        // flag from column 3; the flag is read with getShort != 0, turning a stored 1 into true
        // and 0 into false.
        DeviceListInfo entity = new DeviceListInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getShort(offset + 1) != 0 // addToLocalDeviceListFlag
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DeviceListInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddToLocalDeviceListFlag(cursor.getShort(offset + 1) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(DeviceListInfo entity, long rowId) {
        // rowId is ignored because the key is the entity's own id text, not SQLite's row id.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(DeviceListInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(DeviceListInfo entity) {
        // Unlike getKey, this reads from entity without a null check; a key counts as present
        // exactly when the id is non-null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
