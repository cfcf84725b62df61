/*
 * Maps FileMemoryInfo objects to rows of the eleven-column FILE_MEMORY_INFO table, whose text
 * UTC_TIMESTAMP column is the primary key. The greenDAO base class drives it. createTable and
 * dropTable issue the schema statements. bindValues writes an entity's fields into a prepared
 * insert or update statement by column position. readKey and readEntity rebuild keys and entities
 * from a cursor, starting at a given column offset. The Properties ordinals, the column order in
 * createTable, the bind positions and the cursor offsets all follow one order, so adding or moving
 * a column means changing all four together. The key comes from the entity itself, never from
 * SQLite's row id.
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
* DAO for table "FILE_MEMORY_INFO".
*/
public class FileMemoryInfoDao extends AbstractDao<FileMemoryInfo, String> {

    /**
     * Same name as the quoted table name in the SQL below. The two must stay identical.
     */
    public static final String TABLENAME = "FILE_MEMORY_INFO";

    /**
     * Properties of entity FileMemoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property passes true as the primary-key flag. Its ordinal 0 matches cursor
         * offset 0 and bind index 1.
         */
        public final static Property UtcTimestamp = new Property(0, String.class, "utcTimestamp", true, "UTC_TIMESTAMP");
        public final static Property DeviceAlias = new Property(1, String.class, "deviceAlias", false, "DEVICE_ALIAS");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property LocationUrl = new Property(3, String.class, "locationUrl", false, "LOCATION_URL");
        public final static Property LocationName = new Property(4, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property AssociatedAccount = new Property(5, String.class, "associatedAccount", false, "ASSOCIATED_ACCOUNT");
        public final static Property FileAbsolutePath = new Property(6, String.class, "fileAbsolutePath", false, "FILE_ABSOLUTE_PATH");
        /**
         * Typed as primitive boolean to match the INTEGER NOT NULL column. It is read back without
         * a null check, and so is IS_DELETED_BY_USER.
         */
        public final static Property IsFavorite = new Property(7, boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsDeletedByUser = new Property(8, boolean.class, "isDeletedByUser", false, "IS_DELETED_BY_USER");
        public final static Property SnapshotImagePath = new Property(9, String.class, "snapshotImagePath", false, "SNAPSHOT_IMAGE_PATH");
        /**
         * Typed as int with a NOT NULL column. It is bound unconditionally and read with getInt,
         * without a null check.
         */
        public final static Property VideoLength = new Property(10, int.class, "videoLength", false, "VIDEO_LENGTH");
    }

    public FileMemoryInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FileMemoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, which gives a plain CREATE TABLE that throws if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used by bindValues and readEntity. Quoting the
        // names makes SQLite use them exactly as written.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_MEMORY_INFO\" (" + //
                "\"UTC_TIMESTAMP\" TEXT PRIMARY KEY NOT NULL ," + // 0: utcTimestamp
                "\"DEVICE_ALIAS\" TEXT," + // 1: deviceAlias
                "\"DEVICE_MAC\" TEXT," + // 2: deviceMac
                "\"LOCATION_URL\" TEXT," + // 3: locationUrl
                "\"LOCATION_NAME\" TEXT," + // 4: locationName
                "\"ASSOCIATED_ACCOUNT\" TEXT," + // 5: associatedAccount
                "\"FILE_ABSOLUTE_PATH\" TEXT," + // 6: fileAbsolutePath
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 7: isFavorite
                "\"IS_DELETED_BY_USER\" INTEGER NOT NULL ," + // 8: isDeletedByUser
                "\"SNAPSHOT_IMAGE_PATH\" TEXT," + // 9: snapshotImagePath
                "\"VIDEO_LENGTH\" INTEGER NOT NULL );"); // 10: videoLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this builds DROP TABLE IF EXISTS "FILE_MEMORY_INFO".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_MEMORY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileMemoryInfo entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value at that index. After clearing, a
        // skipped index is bound as NULL.
        stmt.clearBindings();

        String utcTimestamp = entity.getUtcTimestamp();
        if (utcTimestamp != null) {
            // Bind indices are 1-based, one above the property ordinal. A null timestamp leaves
            // index 1 as NULL, and the NOT NULL primary key then makes the insert fail.
            stmt.bindString(1, utcTimestamp);
        }

        String deviceAlias = entity.getDeviceAlias();
        if (deviceAlias != null) {
            stmt.bindString(2, deviceAlias);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(4, locationUrl);
        }

        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(5, locationName);
        }

        String associatedAccount = entity.getAssociatedAccount();
        if (associatedAccount != null) {
            stmt.bindString(6, associatedAccount);
        }

        String fileAbsolutePath = entity.getFileAbsolutePath();
        if (fileAbsolutePath != null) {
            stmt.bindString(7, fileAbsolutePath);
        }
        // Booleans are written as 1 or 0. For example, isFavorite true puts 1L at index 8, and
        // isDeletedByUser false puts 0L at index 9.
        stmt.bindLong(8, entity.getIsFavorite() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsDeletedByUser() ? 1L: 0L);

        String snapshotImagePath = entity.getSnapshotImagePath();
        if (snapshotImagePath != null) {
            stmt.bindString(10, snapshotImagePath);
        }
        // Bound unconditionally because the column is NOT NULL. The int widens to long for
        // bindLong.
        stmt.bindLong(11, entity.getVideoLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileMemoryInfo entity) {
        // Binds the same values for a raw Android statement. Both overloads must change together,
        // or the two write paths would store different rows.
        stmt.clearBindings();

        String utcTimestamp = entity.getUtcTimestamp();
        if (utcTimestamp != null) {
            stmt.bindString(1, utcTimestamp);
        }

        String deviceAlias = entity.getDeviceAlias();
        if (deviceAlias != null) {
            stmt.bindString(2, deviceAlias);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(4, locationUrl);
        }

        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(5, locationName);
        }

        String associatedAccount = entity.getAssociatedAccount();
        if (associatedAccount != null) {
            stmt.bindString(6, associatedAccount);
        }

        String fileAbsolutePath = entity.getFileAbsolutePath();
        if (fileAbsolutePath != null) {
            stmt.bindString(7, fileAbsolutePath);
        }
        stmt.bindLong(8, entity.getIsFavorite() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsDeletedByUser() ? 1L: 0L);

        String snapshotImagePath = entity.getSnapshotImagePath();
        if (snapshotImagePath != null) {
            stmt.bindString(10, snapshotImagePath);
        }
        stmt.bindLong(11, entity.getVideoLength());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor. It is nonzero when these
        // columns follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FileMemoryInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order, with cursor column offset + n feeding
        // the nth argument. Nullable text columns become null, and the three NOT NULL columns are
        // read directly.
        FileMemoryInfo entity = new FileMemoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.getShort(offset + 7) != 0, //
            cursor.getShort(offset + 8) != 0, //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.getInt(offset + 10) //
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileMemoryInfo entity, int offset) {
        // Overwrites every field of an already existing object in place. The instance stays the
        // same and only its values are refreshed from the row.
        entity.setUtcTimestamp(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocationName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAssociatedAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileAbsolutePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsFavorite(cursor.getShort(offset + 7) != 0);
        entity.setIsDeletedByUser(cursor.getShort(offset + 8) != 0);
        entity.setSnapshotImagePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoLength(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FileMemoryInfo entity, long rowId) {
        // The key is the timestamp already on the entity, so the SQLite rowId from the insert is
        // ignored.
        return entity.getUtcTimestamp();
    }
    
    @Override
    public String getKey(FileMemoryInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUtcTimestamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileMemoryInfo entity) {
        // Unlike getKey, this needs a non-null entity. It returns false when no timestamp is set,
        // and such an entity cannot be stored in the NOT NULL key column.
        return entity.getUtcTimestamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these entities.
        return true;
    }
    
}
