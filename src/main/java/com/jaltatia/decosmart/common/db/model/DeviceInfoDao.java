/*
 * Maps DeviceInfo objects to rows of the DEVICE_INFO SQLite table through greenDAO, keyed by the
 * device MAC text column. Each field's ordinal in Properties is both the cursor column offset that
 * readEntity uses and, plus one, the statement index that bindValues uses, so Properties,
 * createTable, bindValues and readEntity must keep the same column order. createTable and
 * dropTable manage the schema, AbstractDao calls bindValues when writing an entity, and readKey
 * and readEntity turn cursor rows back into objects. Boolean fields are stored as INTEGER 0 or 1,
 * and a null field of any type is stored as SQL NULL.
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
 * 设备配置信息数据库表对应的DAO
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    /**
     * The table name is also written out, quoted, inside the SQL of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (the fourth argument); readKey
         * reads this column and getKey returns this field.
         */
        public final static Property DeviceMac = new Property(0, String.class, "deviceMac", true, "DEVICE_MAC");
        public final static Property DeviceAlias = new Property(1, String.class, "deviceAlias", false, "DEVICE_ALIAS");
        public final static Property Resolution = new Property(2, String.class, "resolution", false, "RESOLUTION");
        public final static Property AvatarName = new Property(3, String.class, "avatarName", false, "AVATAR_NAME");
        /**
         * Boolean properties like this one live in INTEGER columns: bindValues writes 1 or 0, and
         * readEntity turns any non-zero value back into true.
         */
        public final static Property IsDefaultAvatarName = new Property(4, Boolean.class, "isDefaultAvatarName", false, "IS_DEFAULT_AVATAR_NAME");
        public final static Property IsAvatarNameModified = new Property(5, Boolean.class, "isAvatarNameModified", false, "IS_AVATAR_NAME_MODIFIED");
        public final static Property DeviceAvatarUrl = new Property(6, String.class, "deviceAvatarUrl", false, "DEVICE_AVATAR_URL");
        public final static Property IsLiveMuteAudio = new Property(7, Boolean.class, "isLiveMuteAudio", false, "IS_LIVE_MUTE_AUDIO");
        public final static Property IsPlayBackMuteAudio = new Property(8, Boolean.class, "isPlayBackMuteAudio", false, "IS_PLAY_BACK_MUTE_AUDIO");
        public final static Property PreImageUrl = new Property(9, String.class, "preImageUrl", false, "PRE_IMAGE_URL");
        /**
         * Held as an Integer, widened to long for bindLong when written and read back with getInt.
         */
        public final static Property RelayServerPort = new Property(10, Integer.class, "relayServerPort", false, "RELAY_SERVER_PORT");
        public final static Property LocalPassword = new Property(11, String.class, "localPassword", false, "LOCAL_PASSWORD");
        /**
         * The three motor time fields are Long values stored in INTEGER columns exactly as given;
         * no unit or conversion is applied in this class.
         */
        public final static Property MotorLastResetTime = new Property(12, Long.class, "motorLastResetTime", false, "MOTOR_LAST_RESET_TIME");
        public final static Property MotorLastCruiseVerticalTime = new Property(13, Long.class, "motorLastCruiseVerticalTime", false, "MOTOR_LAST_CRUISE_VERTICAL_TIME");
        public final static Property MotorLastCruiseHorizontalTime = new Property(14, Long.class, "motorLastCruiseHorizontalTime", false, "MOTOR_LAST_CRUISE_HORIZONTAL_TIME");
    }

    /**
     * Passes only the configuration to AbstractDao; the two-argument form below also hands over
     * the owning DaoSession.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in Properties ordinal order; only DEVICE_MAC is NOT NULL, which matches
        // the boxed, nullable types of every other field.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"DEVICE_MAC\" TEXT PRIMARY KEY NOT NULL ," + // 0: deviceMac
                "\"DEVICE_ALIAS\" TEXT," + // 1: deviceAlias
                "\"RESOLUTION\" TEXT," + // 2: resolution
                "\"AVATAR_NAME\" TEXT," + // 3: avatarName
                "\"IS_DEFAULT_AVATAR_NAME\" INTEGER," + // 4: isDefaultAvatarName
                "\"IS_AVATAR_NAME_MODIFIED\" INTEGER," + // 5: isAvatarNameModified
                "\"DEVICE_AVATAR_URL\" TEXT," + // 6: deviceAvatarUrl
                "\"IS_LIVE_MUTE_AUDIO\" INTEGER," + // 7: isLiveMuteAudio
                "\"IS_PLAY_BACK_MUTE_AUDIO\" INTEGER," + // 8: isPlayBackMuteAudio
                "\"PRE_IMAGE_URL\" TEXT," + // 9: preImageUrl
                "\"RELAY_SERVER_PORT\" INTEGER," + // 10: relayServerPort
                "\"LOCAL_PASSWORD\" TEXT," + // 11: localPassword
                "\"MOTOR_LAST_RESET_TIME\" INTEGER," + // 12: motorLastResetTime
                "\"MOTOR_LAST_CRUISE_VERTICAL_TIME\" INTEGER," + // 13: motorLastCruiseVerticalTime
                "\"MOTOR_LAST_CRUISE_HORIZONTAL_TIME\" INTEGER);"); // 14: motorLastCruiseHorizontalTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE raises an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // A statement may be reused for several entities; since null fields are skipped below,
        // clearing first is what makes them NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String deviceMac = entity.getDeviceMac();
        // Statement indices are 1-based, ordinal plus one. DEVICE_MAC is the NOT NULL primary key,
        // so an entity whose MAC is null leaves index 1 as NULL and cannot be inserted.
        if (deviceMac != null) {
            stmt.bindString(1, deviceMac);
        }
 
        String deviceAlias = entity.getDeviceAlias();
        if (deviceAlias != null) {
            stmt.bindString(2, deviceAlias);
        }
 
        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(3, resolution);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(4, avatarName);
        }
 
        Boolean isDefaultAvatarName = entity.getIsDefaultAvatarName();
        if (isDefaultAvatarName != null) {
            // true binds 1 and false binds 0; a null Boolean stays unbound, is stored as NULL and
            // is read back as null, so the field keeps three states.
            stmt.bindLong(5, isDefaultAvatarName ? 1L: 0L);
        }
 
        Boolean isAvatarNameModified = entity.getIsAvatarNameModified();
        if (isAvatarNameModified != null) {
            stmt.bindLong(6, isAvatarNameModified ? 1L: 0L);
        }
 
        String deviceAvatarUrl = entity.getDeviceAvatarUrl();
        if (deviceAvatarUrl != null) {
            stmt.bindString(7, deviceAvatarUrl);
        }
 
        Boolean isLiveMuteAudio = entity.getIsLiveMuteAudio();
        if (isLiveMuteAudio != null) {
            stmt.bindLong(8, isLiveMuteAudio ? 1L: 0L);
        }
 
        Boolean isPlayBackMuteAudio = entity.getIsPlayBackMuteAudio();
        if (isPlayBackMuteAudio != null) {
            stmt.bindLong(9, isPlayBackMuteAudio ? 1L: 0L);
        }
 
        String preImageUrl = entity.getPreImageUrl();
        if (preImageUrl != null) {
            stmt.bindString(10, preImageUrl);
        }
 
        Integer relayServerPort = entity.getRelayServerPort();
        if (relayServerPort != null) {
            // The Integer is unboxed and widened to long for bindLong; its value does not change.
            stmt.bindLong(11, relayServerPort);
        }
 
        String localPassword = entity.getLocalPassword();
        if (localPassword != null) {
            stmt.bindString(12, localPassword);
        }
 
        Long motorLastResetTime = entity.getMotorLastResetTime();
        if (motorLastResetTime != null) {
            stmt.bindLong(13, motorLastResetTime);
        }
 
        Long motorLastCruiseVerticalTime = entity.getMotorLastCruiseVerticalTime();
        if (motorLastCruiseVerticalTime != null) {
            stmt.bindLong(14, motorLastCruiseVerticalTime);
        }
 
        Long motorLastCruiseHorizontalTime = entity.getMotorLastCruiseHorizontalTime();
        if (motorLastCruiseHorizontalTime != null) {
            stmt.bindLong(15, motorLastCruiseHorizontalTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * bind the same indices in the same way, or rows written through one path would read back
     * differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(1, deviceMac);
        }
 
        String deviceAlias = entity.getDeviceAlias();
        if (deviceAlias != null) {
            stmt.bindString(2, deviceAlias);
        }
 
        String resolution = entity.getResolution();
        if (resolution != null) {
            stmt.bindString(3, resolution);
        }
 
        String avatarName = entity.getAvatarName();
        if (avatarName != null) {
            stmt.bindString(4, avatarName);
        }
 
        Boolean isDefaultAvatarName = entity.getIsDefaultAvatarName();
        if (isDefaultAvatarName != null) {
            stmt.bindLong(5, isDefaultAvatarName ? 1L: 0L);
        }
 
        Boolean isAvatarNameModified = entity.getIsAvatarNameModified();
        if (isAvatarNameModified != null) {
            stmt.bindLong(6, isAvatarNameModified ? 1L: 0L);
        }
 
        String deviceAvatarUrl = entity.getDeviceAvatarUrl();
        if (deviceAvatarUrl != null) {
            stmt.bindString(7, deviceAvatarUrl);
        }
 
        Boolean isLiveMuteAudio = entity.getIsLiveMuteAudio();
        if (isLiveMuteAudio != null) {
            stmt.bindLong(8, isLiveMuteAudio ? 1L: 0L);
        }
 
        Boolean isPlayBackMuteAudio = entity.getIsPlayBackMuteAudio();
        if (isPlayBackMuteAudio != null) {
            stmt.bindLong(9, isPlayBackMuteAudio ? 1L: 0L);
        }
 
        String preImageUrl = entity.getPreImageUrl();
        if (preImageUrl != null) {
            stmt.bindString(10, preImageUrl);
        }
 
        Integer relayServerPort = entity.getRelayServerPort();
        if (relayServerPort != null) {
            stmt.bindLong(11, relayServerPort);
        }
 
        String localPassword = entity.getLocalPassword();
        if (localPassword != null) {
            stmt.bindString(12, localPassword);
        }
 
        Long motorLastResetTime = entity.getMotorLastResetTime();
        if (motorLastResetTime != null) {
            stmt.bindLong(13, motorLastResetTime);
        }
 
        Long motorLastCruiseVerticalTime = entity.getMotorLastCruiseVerticalTime();
        if (motorLastCruiseVerticalTime != null) {
            stmt.bindLong(14, motorLastCruiseVerticalTime);
        }
 
        Long motorLastCruiseHorizontalTime = entity.getMotorLastCruiseHorizontalTime();
        if (motorLastCruiseHorizontalTime != null) {
            stmt.bindLong(15, motorLastCruiseHorizontalTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key is the first column of the entity's range, hence offset + 0; a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // offset lets the 15 entity columns start anywhere in the cursor row: with offset 3,
        // deviceMac comes from column 3 and motorLastCruiseHorizontalTime from column 17.
        // Arguments go to the constructor in Properties order, and each NULL column becomes a null
        // field.
        DeviceInfo entity = new DeviceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceMac
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceAlias
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resolution
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarName
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isDefaultAvatarName
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isAvatarNameModified
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceAvatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isLiveMuteAudio
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isPlayBackMuteAudio
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // preImageUrl
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // relayServerPort
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // localPassword
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // motorLastResetTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // motorLastCruiseVerticalTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // motorLastCruiseHorizontalTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, setting a field to null when its
        // column is NULL, so no value from the entity's previous state survives.
        entity.setDeviceMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResolution(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort != 0 reverses the 1 or 0 that bindValues wrote: a stored 1 gives true and a
        // stored 0 gives false.
        entity.setIsDefaultAvatarName(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsAvatarNameModified(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDeviceAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsLiveMuteAudio(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsPlayBackMuteAudio(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPreImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRelayServerPort(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLocalPassword(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMotorLastResetTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setMotorLastCruiseVerticalTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMotorLastCruiseHorizontalTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the MAC text, not SQLite's row id, so rowId is ignored and the entity's own
        // MAC is returned as its key.
        return entity.getDeviceMac();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDeviceMac();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Unlike getKey, this reads from entity without a null check, so the entity passed in must
        // be non-null; a key counts as present exactly when the MAC is non-null.
        return entity.getDeviceMac() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
