/*
 * Holds feedback device details in static fields that any code in the package can read or write.
 * reset sets every reference back to null and deviceIndex back to zero.
 */
package com.jaltatia.decosmart.feature.mainTab.me.feedBack;

import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.ArrayList;

public class FeedBackGlobal {
    static WireType wireType;
    static ConnectType connectType;
    static String deviceId;
    static String deviceModel;
    static String deviceName;
    public static int deviceIndex;
    public static ArrayList<DeviceContextImpl> deviceContexts;


    public static void reset(){
        deviceContexts = null;
        wireType = null;
        connectType = null;
        deviceId = null;
        deviceModel = null;
        deviceName = null;
        deviceIndex = 0;
    }


    enum WireType{
        WIFI,ETHERNET;
    }
    enum ConnectType{
        Local,Remote;
    }
}
