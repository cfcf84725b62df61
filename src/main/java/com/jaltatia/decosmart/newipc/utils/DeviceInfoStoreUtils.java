/*
 * Loads a DeviceInfo row by MAC through the DAO, or builds a new one that carries only that MAC,
 * and hands it to a caller's callback. transactAndSaveDeviceInfo then writes the record back,
 * while transactDeviceInfo leaves storage untouched. Any exception, including one the callback
 * throws, is printed and logged instead of being thrown.
 */
package com.jaltatia.decosmart.newipc.utils;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.db.model.DeviceInfoDao;
import com.jaltatia.decosmart.common.utils.Log;

public class DeviceInfoStoreUtils {

    /**
     * Receives the loaded or new record synchronously on the caller's thread; its changes are
     * stored only when it runs through transactAndSaveDeviceInfo.
     */
    public interface DeviceInfoStoreInterface{
        void transact(DeviceInfo deviceInfo);
    }

    /**
     * If deviceInfo don't exist in DB, it will be created, but not saved into database.
     */
    public static void transactDeviceInfo(String deviceMac, DeviceInfoStoreInterface deviceInfoStoreInterface){

        try{
            DeviceInfo deviceInfo = AppContext.getDaoSession().getDeviceInfoDao().load(deviceMac);
            if(deviceInfo == null){
                deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceMac(deviceMac);
            }
            deviceInfoStoreInterface.transact(deviceInfo);
        }catch (Exception e){
            e.printStackTrace();
            Log.error("DeviceInfoStoreUtils", "e :" + e.toString());
        }
    }

    public static void transactAndSaveDeviceInfo(String deviceMac, DeviceInfoStoreInterface deviceInfoStoreInterface){
        try{
            DeviceInfoDao deviceInfoDao = AppContext.getDaoSession().getDeviceInfoDao();
            DeviceInfo deviceInfo = deviceInfoDao.load(deviceMac);
            if(deviceInfo == null){
                deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceMac(deviceMac);
            }
            deviceInfoStoreInterface.transact(deviceInfo);

            // insertOrReplace adds a new row or overwrites the existing one with whatever the
            // callback changed.
            deviceInfoDao.insertOrReplace(deviceInfo);
        }catch (Exception e){
            e.printStackTrace();
            Log.error("DeviceInfoStoreUtils", "e :" + e.toString());
        }
    }
}
