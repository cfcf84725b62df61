package com.jaltatia.cameranetwork.model

/**
 * The disks an SD card request is about.
 */
data class DiskInfo(val disk: List<String>) {
    companion object {
        /**
         * The camera's one SD card.
         */
        @JvmStatic
        fun getSingletonDisk(): DiskInfo = DiskInfo(listOf("sd1"))
    }
}
