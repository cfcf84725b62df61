/*
 * Stores the motion detection sensitivity and on/off switch as the strings the camera sends.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

data class MotionDetectConfig(
    @SerializedName("digital_sensitivity")
    val digitalSensitivity: String?,
    val enabled: String?
) {
    /**
     * Converts typed input: sensitivity 5 and true become "5" and "on".
     */
    constructor(sensitivity: Int, enabled: Boolean) : this(sensitivity.toString(), OptionSwitch.fromBoolean(enabled).raw)
}
