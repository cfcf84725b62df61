/*
 * Holds main and minor video qualities, built from the VIDEO module's two sections; either may be
 * null.
 */
package com.jaltatia.cameranetwork.model

data class VideoQualities(val main: VideoQuality?, val minor: VideoQuality?) {
    constructor(wrappers: Wrappers) : this(
        Model.typeCast(wrappers, Module.VIDEO, Section.VIDEO_MAIN) as VideoQuality?,
        Model.typeCast(wrappers, Module.VIDEO, Section.VIDEO_MINOR) as VideoQuality?
    )
}
