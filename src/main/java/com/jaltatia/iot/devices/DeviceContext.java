/*
 * Declares the view of a device that other code reads: identity and login details, local and
 * remote reachability, cloud binding, addresses and ports, firmware and hardware identifiers,
 * time-to-live values, category, model and current state. It keeps no state of its own. The only
 * member that takes an argument is ageDevice, which takes a discovery type. clone returns a
 * DeviceContext.
 */
package com.jaltatia.iot.devices;

import com.jaltatia.common.Attributes;
import com.jaltatia.iot.devices.common.Detect;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.NetworkType;
import com.jaltatia.iot.devices.common.Protocol;
import com.jaltatia.iot.discovery.DiscoveryType;

@Attributes
public interface DeviceContext {

    @Attributes String getDeviceId();

    @Attributes String getDeviceToken();

    @Attributes String getUsername();

    @Attributes String getPassword();

    /**
     * Return the availability of using the local channel.
     */
    @Attributes Boolean isLocal();

    /**
     * Return the availability of using the remote channel.
     */
    @Attributes Boolean isRemote();

    /**
     * Boolean and Integer results are boxed, so an implementation may return null, and unboxing
     * such a result into a primitive throws NullPointerException.
     */
    Boolean isDeviceOnline();

    Boolean isDeviceRemoteOnline();

    Boolean isDeviceTokenOverload();

    @Attributes Boolean isBoundToCloud();

    /**
     * Return whether SSL is used.
     */
    Boolean withSSL();

    /**
     * Return whether prediction is used.
     */
    Boolean usePredict();

    Boolean isPasswordCorrect();

    /**
     * Return whether it is in the same region as the app.
     */
    Boolean isSameRegion();

    @Attributes String getIPAddress();

    String getAppServerUrl();

    String getCookie();

    String getBoundEmail();

    String getHardwareId();

    String getFirmwareId();

    String getOemId();

    Integer getLocalTTL();

    Integer getCloudTTL();

    String getWebPort();

    @Attributes String getMacAddress();

    @Attributes String getDeviceType();

    @Attributes DeviceCategory getDeviceCategory();

    DeviceState getDeviceState();

    NetworkType getNetworkType();

    Protocol getProtocol();

    Integer getSignal();

    String getHardwareVersion();

    String getSoftwareVersion();

    DeviceModel getModel();

    Detect getDetect();

    String getPreImageUrl();

    String getDeviceAlias();

    String getSsid();

    Integer getCloudStatus();

    /**
     * How the discovery type affects the Boolean result is left to each implementation.
     */
    Boolean ageDevice(DiscoveryType type);

    /**
     * Declaring clone here with a DeviceContext return type means implementations must make clone
     * public, and callers get a copy without a cast.
     */
    DeviceContext clone();

}
