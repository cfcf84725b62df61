package com.jaltatia.cameranetwork.model

import java.util.Locale

/**
 * Sections of a module; the wire name is the constant's name in lower case unless given. NAME and
 * TABLE carry the list of sections a read asks for, by name or as tables of entries.
 */
enum class Section(private val wireName: String? = null) {
    EMPTY(""), NAME, TABLE,
    ALERT_INFO("msg_alarm_info"), APP_COMPONENT_LIST, BASIC, BASIC_INFO, CERT_MEDIA_ENCRYPT, CERT_SERVER_PORT,
    CHANGE_ADMIN_PASSWORD, CHANGE_PASSWORD, CHANGE_THIRD_ACCOUNT, CHN1_CHANNEL, CLIENT_INFO,
    CLOCK_STATUS, CLOUD_BIND, CLOUD_UNBIND, COMMON, CONFIG, CONNECT, CRUISE, CRUISE_STOP,
    FIRMWARE_DOWNLOAD, FIRMWARE_NOTIFY, GET_CONNECT_STATUS, GET_NETWORK_INFO, GOTO_PRESET,
    HARD_DISK_FORMAT, HARD_DISK_FORMAT_STATUS, HARD_DISK_INFO, HARD_DISK_LOOP, IMAGE_SWITCH, INFO,
    LAST_ALARM_INFO, LENS_MASK_INFO, MANUAL_CALI, MICROPHONE, MOTION_DET,
    MOTION_DETECTION_ADD_REGION, MOVE, MSG_ALARM_INFO, MSG_ALARM_PLAN, NEW_FIRMWARE, OSD_DATE,
    OSD_FONT, OSD_LABEL_INFO, OSD_LABEL_INFO_FIRST("osd_label_info_1"), OSD_WEEK, PLAYBACK_DAILY,
    PLAYBACK_DATE_FILTER, PLAYBACK_MONTHLY, PLAYBACK_TIME_FILTER, PRESET, REBOOT, REGION_INFO,
    REMOVE_PRESET, RESET, SCAN, SET_PRESET, SPEAKER, STOP, SYS, THIRD_ACCOUNT, UPGRADE_INFO,
    UPGRADE_STATUS, USER_ID, VERIFY_THIRD_ACCOUNT, VIDEO_MAIN, VIDEO_MINOR, WAN, WLAN_DEFAULT_AP;

    val value: String
        get() = wireName ?: name.lowercase(Locale.US)

    companion object {
        @JvmStatic
        fun fromValue(value: String): Section? = values().firstOrNull { it.value == value }
    }
}
