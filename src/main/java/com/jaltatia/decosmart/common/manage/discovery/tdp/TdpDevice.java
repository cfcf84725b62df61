/*
 * Gson model of the device record in a discovery reply. It holds plain descriptive fields plus an
 * encrypt_info block that carries a wrapped key and an encrypted payload. Gson fills the fields by
 * reflection because there are no setters. A field absent from the JSON stays null, or false for
 * factoryDefault.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import com.google.gson.annotations.SerializedName;

public class TdpDevice {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("hardware_version")
    private String hardwareVersion;
    @SerializedName("firmware_version")
    private String firmwareVersion;

    /**
     * With no SerializedName, these map from the JSON keys "ip" and "mac".
     */
    private String ip;
    private String mac;

    @SerializedName("factory_default")
    private boolean factoryDefault;

    @SerializedName("encrypt_info")
    private EncryptedInfo encryptedInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public boolean isFactoryDefault() {
        return factoryDefault;
    }

    public EncryptedInfo getEncryptedInfo() {
        return encryptedInfo;
    }

    /**
     * TdpDiscover reads key as Base64 of an RSA-encrypted AES key followed by the IV, and data as
     * Base64 AES ciphertext.
     */
    public static class EncryptedInfo {
        @SerializedName("sym_schm")
        private String symSchm;
        private String key;
        private String data;

        public String getSymSchm() {
            return symSchm;
        }

        public String getKey() {
            return key;
        }

        public String getData() {
            return data;
        }
    }
}
