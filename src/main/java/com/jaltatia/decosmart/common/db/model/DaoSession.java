/*
 * Gives one unit of work its own set of the eight DAOs. The constructor takes the configuration
 * map filled by DaoMaster and clones each entry, so that this session's identity cache stays apart
 * from other sessions' caches. It sets that cache to the requested scope, builds the DAO on the
 * clone and registers the DAO against its entity class. clear empties every cache held by these
 * clones, and the getters hand out the DAOs built here.
 */
package com.jaltatia.decosmart.common.db.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. They hold this session's identity
     * scopes, which clear() empties.
     */
    private final DaoConfig appInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig deviceListInfoDaoConfig;
    private final DaoConfig fileMemoryInfoDaoConfig;
    private final DaoConfig notificationInfoDaoConfig;
    private final DaoConfig smtpInfoDaoConfig;
    private final DaoConfig userModeInfoDaoConfig;
    private final DaoConfig wifiInfoDaoConfig;

    private final AppInfoDao appInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final DeviceListInfoDao deviceListInfoDao;
    private final FileMemoryInfoDao fileMemoryInfoDao;
    private final NotificationInfoDao notificationInfoDao;
    private final SmtpInfoDao smtpInfoDao;
    private final UserModeInfoDao userModeInfoDao;
    private final WifiInfoDao wifiInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The identity scope is set on this clone and not on the shared map entry, which keeps it
        // to this session. If a class is missing from daoConfigMap, get returns null and this line
        // throws NullPointerException.
        appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).clone();
        // With IdentityScopeType.Session an entity cache is set up for this config. With None no
        // cache is kept, and each load builds a new object.
        appInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        deviceListInfoDaoConfig = daoConfigMap.get(DeviceListInfoDao.class).clone();
        deviceListInfoDaoConfig.initIdentityScope(type);

        fileMemoryInfoDaoConfig = daoConfigMap.get(FileMemoryInfoDao.class).clone();
        fileMemoryInfoDaoConfig.initIdentityScope(type);

        notificationInfoDaoConfig = daoConfigMap.get(NotificationInfoDao.class).clone();
        notificationInfoDaoConfig.initIdentityScope(type);

        smtpInfoDaoConfig = daoConfigMap.get(SmtpInfoDao.class).clone();
        smtpInfoDaoConfig.initIdentityScope(type);

        userModeInfoDaoConfig = daoConfigMap.get(UserModeInfoDao.class).clone();
        userModeInfoDaoConfig.initIdentityScope(type);

        wifiInfoDaoConfig = daoConfigMap.get(WifiInfoDao.class).clone();
        wifiInfoDaoConfig.initIdentityScope(type);

        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        deviceListInfoDao = new DeviceListInfoDao(deviceListInfoDaoConfig, this);
        fileMemoryInfoDao = new FileMemoryInfoDao(fileMemoryInfoDaoConfig, this);
        notificationInfoDao = new NotificationInfoDao(notificationInfoDaoConfig, this);
        smtpInfoDao = new SmtpInfoDao(smtpInfoDaoConfig, this);
        userModeInfoDao = new UserModeInfoDao(userModeInfoDaoConfig, this);
        wifiInfoDao = new WifiInfoDao(wifiInfoDaoConfig, this);

        // Maps each entity class to its DAO so that the base session's generic calls, such as
        // insert(entity) or load(class, key), can find the DAO from the object's class. An entity
        // type not registered here cannot be handled that way.
        registerDao(AppInfo.class, appInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(DeviceListInfo.class, deviceListInfoDao);
        registerDao(FileMemoryInfo.class, fileMemoryInfoDao);
        registerDao(NotificationInfo.class, notificationInfoDao);
        registerDao(SmtpInfo.class, smtpInfoDao);
        registerDao(UserModeInfo.class, userModeInfoDao);
        registerDao(WifiInfo.class, wifiInfoDao);
    }
    
    /**
     * Empties the identity caches and does not touch any rows. With the Session scope, objects
     * loaded earlier are read again from the database on the next load instead of coming from the
     * cache.
     */
    public void clear() {
        appInfoDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        deviceListInfoDaoConfig.clearIdentityScope();
        fileMemoryInfoDaoConfig.clearIdentityScope();
        notificationInfoDaoConfig.clearIdentityScope();
        smtpInfoDaoConfig.clearIdentityScope();
        userModeInfoDaoConfig.clearIdentityScope();
        wifiInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one instance created in the constructor, the same object on every
     * call for the life of the session.
     */
    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public DeviceListInfoDao getDeviceListInfoDao() {
        return deviceListInfoDao;
    }

    public FileMemoryInfoDao getFileMemoryInfoDao() {
        return fileMemoryInfoDao;
    }

    public NotificationInfoDao getNotificationInfoDao() {
        return notificationInfoDao;
    }

    public SmtpInfoDao getSmtpInfoDao() {
        return smtpInfoDao;
    }

    public UserModeInfoDao getUserModeInfoDao() {
        return userModeInfoDao;
    }

    public WifiInfoDao getWifiInfoDao() {
        return wifiInfoDao;
    }

}
