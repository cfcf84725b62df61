/*
 * Gson fills the private lists straight from the wire keys. Each getter turns a missing key into
 * an empty list, so callers can index them without null checks. Entry i of every list belongs to
 * the same preset, so the id at 0 goes with the name, pan, tilt and read-only flag at 0.
 */
package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The presets as parallel lists, one entry per preset.
 */
data class MarkedPositionListInfo(
    @SerializedName("id")
    private val ids: List<Int>?,
    @SerializedName("name")
    private val names: List<String>?,
    @SerializedName("position_pan")
    private val pans: List<Double>?,
    @SerializedName("position_tilt")
    private val tilts: List<Double>?,
    @SerializedName("read_only")
    private val readOnly: List<Int>?
) {
    fun getIdList(): List<Int> = ids.orEmpty()
    fun getNameList(): List<String> = names.orEmpty()
    fun getPositionPanList(): List<Double> = pans.orEmpty()
    fun getPositionTiltList(): List<Double> = tilts.orEmpty()
    fun getReadOnlyList(): List<Int> = readOnly.orEmpty()
}
