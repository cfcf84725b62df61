/*
 * Unpacks one combined settings reply into one value for each component: LED, record plan, time
 * zone, third-party account, camera info, timed reboot, WAN, image flip, media encryption, alarm
 * and hard disk settings. fromResponse finds each one in the reply's Wrappers by its module and
 * section.
 */
package com.jaltatia.cameranetwork.model

/**
 * The settings of all the camera's components read in one request; a component the camera lacks
 * leaves its fields null.
 */
data class SettingComposite(
    val ledStatus: LedStatus?,
    val recordPlanInfo: RecordPlanInfo?,
    val timezone: Timezone?,
    val accountInfo: AccountInfo?,
    val cameraInfo: CameraInfo?,
    val rebootInfo: RebootInfo?,
    val wan: Wan?,
    val imageFlip: ImageFlip?,
    val mediaEncrypt: MediaEncrypt?,
    val alarmInfo: AlarmInfo?,
    val hardDiskInfo: HardDiskInfo?,
    val hardDiskLoop: HardDiskLoop?
) {
    companion object : UnwrapFromResponse<SettingComposite> {
        @Suppress("UNCHECKED_CAST")
        override fun fromResponse(response: Response<Wrappers>): SettingComposite {
            // The result may be null; it goes to Model.typeCast unchanged, and CameraInfo is built
            // only when it is not null.
            val w = response.result
            // Arguments follow the constructor's order. HARD_DISK_INFO arrives as a table. Only
            // its first entry is kept, so an empty table gives a null hardDiskInfo.
            return SettingComposite(
                Model.typeCast(w, Module.LED, Section.CONFIG) as LedStatus?,
                Model.typeCast(w, Module.RECORD_PLAN, Section.CHN1_CHANNEL) as RecordPlanInfo?,
                Model.typeCast(w, Module.SYSTEM, Section.BASIC) as Timezone?,
                Model.typeCast(w, Module.USER_MANAGEMENT, Section.THIRD_ACCOUNT) as AccountInfo?,
                w?.let { CameraInfo(it) },
                Model.typeCast(w, Module.TIMING_REBOOT, Section.REBOOT) as RebootInfo?,
                Model.typeCast(w, Module.NETWORK, Section.WAN) as Wan?,
                Model.typeCast(w, Module.IMAGE, Section.IMAGE_SWITCH) as ImageFlip?,
                Model.typeCast(w, Module.CERT, Section.CERT_MEDIA_ENCRYPT) as MediaEncrypt?,
                Model.typeCast(w, Module.MSG_ALARM, Section.MSG_ALARM_INFO) as AlarmInfo?,
                Model.extractMapList(Model.typeCast(w, Module.HARD_DISK_MANAGE, Section.HARD_DISK_INFO)
                    as List<Map<String, HardDiskInfo>>?).firstOrNull(),
                Model.typeCast(w, Module.HARD_DISK_MANAGE, Section.HARD_DISK_LOOP) as HardDiskLoop?
            )
        }
    }
}
