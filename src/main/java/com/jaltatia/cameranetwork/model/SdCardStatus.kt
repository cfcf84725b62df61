/*
 * Storage card states the camera reports, each matched by its raw string.
 */
package com.jaltatia.cameranetwork.model

enum class SdCardStatus(val raw: String) {
    NORMAL("normal"),
    FULL("full"),
    INSUFFICIENT("insufficient"),
    FORMATTING("formatting"),
    UNFORMATTED("unformatted"),
    OFFLINE("offline"),
    ABNORMAL("abnormal");

    /**
     * No constant has a null raw string, so fromString also turns null into ABNORMAL.
     */
    companion object {
        /**
         * Unknown values read as ABNORMAL.
         */
        @JvmStatic
        fun fromString(raw: String?): SdCardStatus = values().firstOrNull { it.raw == raw } ?: ABNORMAL
    }
}
