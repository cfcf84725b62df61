/*
 * Device identity from the basic info and info sections of the device info module, both read as
 * BasicInfo.
 */
package com.jaltatia.cameranetwork.model

data class CameraInfo(val basicInfo: BasicInfo?, val detailInfo: BasicInfo?) {
    constructor(wrappers: Wrappers) : this(
        Model.typeCast(wrappers, Module.DEVICE_INFO, Section.BASIC_INFO) as BasicInfo?,
        Model.typeCast(wrappers, Module.DEVICE_INFO, Section.INFO) as BasicInfo?
    )
}
