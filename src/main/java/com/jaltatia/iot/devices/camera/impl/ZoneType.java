package com.jaltatia.iot.devices.camera.impl;

public enum ZoneType {
}
