/*
 * Builds the motion detection settings and the list of detection areas from a received Wrappers.
 */
package com.jaltatia.cameranetwork.model

/**
 * The motion detection settings with their regions.
 */
data class MotionDetectionInfo(val config: MotionDetectConfig?, val regions: List<MotionDetectRegion>) {
    /**
     * Reads the MOTION_DET and REGION_INFO sections through Model.typeCast, and the region table
     * through Model.extractMapList.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(wrappers: Wrappers) : this(
        Model.typeCast(wrappers, Module.MOTION_DETECTION, Section.MOTION_DET) as MotionDetectConfig?,
        Model.extractMapList(Model.typeCast(wrappers, Module.MOTION_DETECTION, Section.REGION_INFO)
            as List<Map<String, MotionDetectRegion>>?)
    )
}
