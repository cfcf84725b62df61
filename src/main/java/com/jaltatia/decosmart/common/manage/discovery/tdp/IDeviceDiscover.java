/*
 * Exposes the discovered devices as LiveData that observers can follow.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import android.arch.lifecycle.LiveData;

import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.Collection;

public interface IDeviceDiscover {

    LiveData<Collection<DeviceContextImpl>> getResultsMonitor();
}
