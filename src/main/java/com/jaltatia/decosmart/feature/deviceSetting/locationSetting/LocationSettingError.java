/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

public class LocationSettingError {
}
