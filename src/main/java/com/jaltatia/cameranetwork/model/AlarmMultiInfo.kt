/*
 * Pairs the device's basic info with its last alarm, both picked by module and section from one
 * reply; either is null when the reply lacks that section.
 */
package com.jaltatia.cameranetwork.model

/**
 * The device's basic info together with its last alarm.
 */
data class AlarmMultiInfo(val deviceInfo: BasicInfo?, val lastAlarmInfo: LastAlarmInfo?) {
    companion object : UnwrapFromResponse<AlarmMultiInfo> {
        override fun fromResponse(response: Response<Wrappers>): AlarmMultiInfo = AlarmMultiInfo(
            Model.typeCast(response.result, Module.DEVICE_INFO, Section.BASIC_INFO) as BasicInfo?,
            Model.typeCast(response.result, Module.SYSTEM, Section.LAST_ALARM_INFO) as LastAlarmInfo?
        )
    }
}
