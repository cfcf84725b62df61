/*
 * Extends the device contract with the camera's own commands. Every added member takes an
 * IOTRequest of a typed request and returns an IOTResponse of a typed response, except getModule,
 * which returns a plain String. The request and response classes come from two packages:
 * camera.impl holds those for video, detection, zones, schedules and Ptz, and devices.common holds
 * those for LED, Osd, SD card, Smtp, reboot, wireless and passthrough. Most settings come as a get
 * and set pair over one feature. Because Camera extends SmartDevice, an implementation must also
 * provide every inherited member, including both forms of invoke.
 */
package com.jaltatia.iot.devices.camera;

import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.devices.SmartDevice;
import com.jaltatia.iot.devices.camera.impl.CheckDoubleTalkStateRequest;
import com.jaltatia.iot.devices.camera.impl.CheckDoubleTalkStateResponse;
import com.jaltatia.iot.devices.camera.impl.GetConnectStatusRequest;
import com.jaltatia.iot.devices.camera.impl.GetConnectStatusResponse;
import com.jaltatia.iot.devices.camera.impl.GetCryDetectEnableRequest;
import com.jaltatia.iot.devices.camera.impl.GetCryDetectEnableResponse;
import com.jaltatia.iot.devices.camera.impl.GetDayNightModeRequest;
import com.jaltatia.iot.devices.camera.impl.GetDayNightModeResponse;
import com.jaltatia.iot.devices.camera.impl.GetDeliveryEmailStatusRequest;
import com.jaltatia.iot.devices.camera.impl.GetDeliveryEmailStatusResponse;
import com.jaltatia.iot.devices.camera.impl.GetDeliveryVideoClipEnableRequest;
import com.jaltatia.iot.devices.camera.impl.GetDeliveryVideoClipEnableResponse;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneBriefRequest;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneBriefResponse;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneListRequest;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneListResponse;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneRangeRequest;
import com.jaltatia.iot.devices.camera.impl.GetDetectZoneRangeResponse;
import com.jaltatia.iot.devices.camera.impl.GetEnableRequest;
import com.jaltatia.iot.devices.camera.impl.GetEnableResponse;
import com.jaltatia.iot.devices.camera.impl.GetModuleAndOptsRequest;
import com.jaltatia.iot.devices.camera.impl.GetModuleAndOptsResponse;
import com.jaltatia.iot.devices.camera.impl.GetMotionDetectAreaRequest;
import com.jaltatia.iot.devices.camera.impl.GetMotionDetectAreaResponse;
import com.jaltatia.iot.devices.camera.impl.GetMotionDetectEnableRequest;
import com.jaltatia.iot.devices.camera.impl.GetMotionDetectEnableResponse;
import com.jaltatia.iot.devices.camera.impl.GetMotionDetectSensitivityRequest;
import com.jaltatia.iot.devices.camera.impl.GetMotionDetectSensitivityResponse;
import com.jaltatia.iot.devices.camera.impl.GetMotionTrackingEnableRequest;
import com.jaltatia.iot.devices.camera.impl.GetMotionTrackingEnableResponse;
import com.jaltatia.iot.devices.camera.impl.GetPtzBasisRequest;
import com.jaltatia.iot.devices.camera.impl.GetPtzBasisResponse;
import com.jaltatia.iot.devices.camera.impl.GetRecordModeRequest;
import com.jaltatia.iot.devices.camera.impl.GetRecordModeResponse;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneBriefRequest;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneBriefResponse;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneListRequest;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneListResponse;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneRangeRequest;
import com.jaltatia.iot.devices.camera.impl.GetRecordZoneRangeResponse;
import com.jaltatia.iot.devices.camera.impl.GetScheduleCountRequest;
import com.jaltatia.iot.devices.camera.impl.GetScheduleCountResponse;
import com.jaltatia.iot.devices.camera.impl.GetScheduleRequest;
import com.jaltatia.iot.devices.camera.impl.GetScheduleResponse;
import com.jaltatia.iot.devices.camera.impl.GetScheduleSwitchesRequest;
import com.jaltatia.iot.devices.camera.impl.GetScheduleSwitchesResponse;
import com.jaltatia.iot.devices.camera.impl.GetSoundDetectEnableRequest;
import com.jaltatia.iot.devices.camera.impl.GetSoundDetectEnableResponse;
import com.jaltatia.iot.devices.camera.impl.GetSoundDetectSensitivityRequest;
import com.jaltatia.iot.devices.camera.impl.GetSoundDetectSensitivityResponse;
import com.jaltatia.iot.devices.camera.impl.GetSoundDetectThresholdRequest;
import com.jaltatia.iot.devices.camera.impl.GetSoundDetectThresholdResponse;
import com.jaltatia.iot.devices.camera.impl.GetSystemModuleNamesRequest;
import com.jaltatia.iot.devices.camera.impl.GetSystemModuleNamesResponse;
import com.jaltatia.iot.devices.camera.impl.GetSystemStatusRequest;
import com.jaltatia.iot.devices.camera.impl.GetSystemStatusResponse;
import com.jaltatia.iot.devices.camera.impl.GetVideoLDCAttributeRequest;
import com.jaltatia.iot.devices.camera.impl.GetVideoLDCAttributeResponse;
import com.jaltatia.iot.devices.camera.impl.GetVideoQualityRequest;
import com.jaltatia.iot.devices.camera.impl.GetVideoQualityResponse;
import com.jaltatia.iot.devices.camera.impl.GetVideoRotationStateRequest;
import com.jaltatia.iot.devices.camera.impl.GetVideoRotationStateResponse;
import com.jaltatia.iot.devices.camera.impl.SetAliasBase64Request;
import com.jaltatia.iot.devices.camera.impl.SetAliasBase64Response;
import com.jaltatia.iot.devices.camera.impl.SetBuildInPatrolRequest;
import com.jaltatia.iot.devices.camera.impl.SetBuildInPatrolResponse;
import com.jaltatia.iot.devices.camera.impl.SetCryDetectEnableRequest;
import com.jaltatia.iot.devices.camera.impl.SetCryDetectEnableResponse;
import com.jaltatia.iot.devices.camera.impl.SetDayNightModeRequest;
import com.jaltatia.iot.devices.camera.impl.SetDayNightModeResponse;
import com.jaltatia.iot.devices.camera.impl.SetDeliveryEmailStatusRequest;
import com.jaltatia.iot.devices.camera.impl.SetDeliveryEmailStatusResponse;
import com.jaltatia.iot.devices.camera.impl.SetDeliveryVideoClipEnableRequest;
import com.jaltatia.iot.devices.camera.impl.SetDeliveryVideoClipEnableResponse;
import com.jaltatia.iot.devices.camera.impl.SetEnableRequest;
import com.jaltatia.iot.devices.camera.impl.SetEnableResponse;
import com.jaltatia.iot.devices.camera.impl.SetMotionDetectAreaRequest;
import com.jaltatia.iot.devices.camera.impl.SetMotionDetectAreaResponse;
import com.jaltatia.iot.devices.camera.impl.SetMotionDetectEnableRequest;
import com.jaltatia.iot.devices.camera.impl.SetMotionDetectEnableResponse;
import com.jaltatia.iot.devices.camera.impl.SetMotionDetectSensitivityRequest;
import com.jaltatia.iot.devices.camera.impl.SetMotionDetectSensitivityResponse;
import com.jaltatia.iot.devices.camera.impl.SetMotionTrackingEnableRequest;
import com.jaltatia.iot.devices.camera.impl.SetMotionTrackingEnableResponse;
import com.jaltatia.iot.devices.camera.impl.SetPrepareRelayRequest;
import com.jaltatia.iot.devices.camera.impl.SetPrepareRelayResponse;
import com.jaltatia.iot.devices.camera.impl.SetPtzAllStopRequest;
import com.jaltatia.iot.devices.camera.impl.SetPtzAllStopResponse;
import com.jaltatia.iot.devices.camera.impl.SetPtzCoordinateByOffsetRequest;
import com.jaltatia.iot.devices.camera.impl.SetPtzCoordinateByOffsetResponse;
import com.jaltatia.iot.devices.camera.impl.SetPtzCoordinateRequest;
import com.jaltatia.iot.devices.camera.impl.SetPtzCoordinateResponse;
import com.jaltatia.iot.devices.camera.impl.SetRecordModeRequest;
import com.jaltatia.iot.devices.camera.impl.SetRecordModeResponse;
import com.jaltatia.iot.devices.camera.impl.SetResetConfigRequest;
import com.jaltatia.iot.devices.camera.impl.SetResetConfigResponse;
import com.jaltatia.iot.devices.camera.impl.SetScheduleRequest;
import com.jaltatia.iot.devices.camera.impl.SetScheduleResponse;
import com.jaltatia.iot.devices.camera.impl.SetScheduleSwitchesRequest;
import com.jaltatia.iot.devices.camera.impl.SetScheduleSwitchesResponse;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectEnableRequest;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectEnableResponse;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectSensitivityRequest;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectSensitivityResponse;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectThresholdAutoRequest;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectThresholdRequest;
import com.jaltatia.iot.devices.camera.impl.SetSoundDetectThresholdResponse;
import com.jaltatia.iot.devices.camera.impl.SetVideoLDCAttributeRequest;
import com.jaltatia.iot.devices.camera.impl.SetVideoLDCAttributeResponse;
import com.jaltatia.iot.devices.camera.impl.SetVideoQualityRequest;
import com.jaltatia.iot.devices.camera.impl.SetVideoQualityResponse;
import com.jaltatia.iot.devices.camera.impl.SetVideoRotationStateRequest;
import com.jaltatia.iot.devices.camera.impl.SetVideoRotationStateResponse;
import com.jaltatia.iot.devices.common.CommonPassthroughRequest;
import com.jaltatia.iot.devices.common.CommonPassthroughResponse;
import com.jaltatia.iot.devices.common.DisableWirelessRequest;
import com.jaltatia.iot.devices.common.DisableWirelessResponse;
import com.jaltatia.iot.devices.common.EnableWirelessRequest;
import com.jaltatia.iot.devices.common.EnableWirelessResponse;
import com.jaltatia.iot.devices.common.GetAutoRebootRequest;
import com.jaltatia.iot.devices.common.GetAutoRebootResponse;
import com.jaltatia.iot.devices.common.GetExtraInfoRequest;
import com.jaltatia.iot.devices.common.GetExtraInfoResponse;
import com.jaltatia.iot.devices.common.GetLedRequest;
import com.jaltatia.iot.devices.common.GetLedResponse;
import com.jaltatia.iot.devices.common.GetOsdRequest;
import com.jaltatia.iot.devices.common.GetOsdResponse;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateRequest;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.devices.common.GetSdcardStateRequest;
import com.jaltatia.iot.devices.common.GetSdcardStateResponse;
import com.jaltatia.iot.devices.common.GetSmtpEnableRequest;
import com.jaltatia.iot.devices.common.GetSmtpEnableResponse;
import com.jaltatia.iot.devices.common.GetSmtpRequest;
import com.jaltatia.iot.devices.common.GetSmtpResponse;
import com.jaltatia.iot.devices.common.GetSmtpTestRequest;
import com.jaltatia.iot.devices.common.GetSmtpTestResponse;
import com.jaltatia.iot.devices.common.GetVodOccupiedStateRequest;
import com.jaltatia.iot.devices.common.GetVodOccupiedStateResponse;
import com.jaltatia.iot.devices.common.SendMultiLinkieCommandRequest;
import com.jaltatia.iot.devices.common.SendMultiLinkieCommandResponse;
import com.jaltatia.iot.devices.common.SetAutoRebootRequest;
import com.jaltatia.iot.devices.common.SetAutoRebootResponse;
import com.jaltatia.iot.devices.common.SetEncryptKeyRequest;
import com.jaltatia.iot.devices.common.SetEncryptKeyResponse;
import com.jaltatia.iot.devices.common.SetLedRequest;
import com.jaltatia.iot.devices.common.SetLedResponse;
import com.jaltatia.iot.devices.common.SetOsdRequest;
import com.jaltatia.iot.devices.common.SetOsdResponse;
import com.jaltatia.iot.devices.common.SetRebootRequest;
import com.jaltatia.iot.devices.common.SetRebootResponse;
import com.jaltatia.iot.devices.common.SetSdcardFormatRequest;
import com.jaltatia.iot.devices.common.SetSdcardFormatResponse;
import com.jaltatia.iot.devices.common.SetSmtpEnableRequest;
import com.jaltatia.iot.devices.common.SetSmtpEnableResponse;
import com.jaltatia.iot.devices.common.SetSmtpRequest;
import com.jaltatia.iot.devices.common.SetSmtpResponse;
import com.jaltatia.iot.devices.common.SetSmtpTestRequest;
import com.jaltatia.iot.devices.common.SetSmtpTestResponse;
import com.jaltatia.iot.devices.common.StartWiFiScanRequest;
import com.jaltatia.iot.devices.common.StartWiFiScanResponse;

/**
 * The camera capabilities on top of those of every smart device.
 */
public interface Camera extends SmartDevice {

    /**
     * The LED pair uses devices.common types rather than camera.impl ones, so a change to
     * GetLedRequest or SetLedRequest reaches any other code that imports them, not only cameras.
     */
    IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request);

    IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request);

    /**
     * Video quality is written and read through separate request classes, so the set call and the
     * get call can change independently.
     */
    IOTResponse<SetVideoQualityResponse> setVideoQuality(IOTRequest<SetVideoQualityRequest> request);

    IOTResponse<GetVideoQualityResponse> getVideoQuality(IOTRequest<GetVideoQualityRequest> request);

    /**
     * Follows the same set-then-get layout as video quality, with its own request and response
     * classes in camera.impl.
     */
    IOTResponse<SetVideoLDCAttributeResponse> setVideoLDCAttribute(IOTRequest<SetVideoLDCAttributeRequest> request);

    IOTResponse<GetVideoLDCAttributeResponse> getVideoLDCAttribute(IOTRequest<GetVideoLDCAttributeRequest> request);

    /**
     * The mode travels as a SetDayNightModeRequest; these signatures do not use the DayNightMode
     * enum of this package.
     */
    IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> request);

    IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> request);

    /**
     * Sound detection is split into enable, sensitivity and threshold commands, each with its own
     * request type, so a caller changing more than one of them makes separate calls.
     */
    IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> request);

    IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> request);

    IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(IOTRequest<SetSoundDetectSensitivityRequest> request);

    IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> request);

    /**
     * The threshold pair is declared get before set, unlike the other pairs here; the order of
     * declaration has no effect on callers.
     */
    IOTResponse<GetSoundDetectThresholdResponse> getSoundDetectThreshold(IOTRequest<GetSoundDetectThresholdRequest> request);

    IOTResponse<SetSoundDetectThresholdResponse> setSoundDetectThreshold(IOTRequest<SetSoundDetectThresholdRequest> request);

    /**
     * Cry detection has only an enable pair here, with no sensitivity or threshold calls declared
     * for it.
     */
    IOTResponse<SetCryDetectEnableResponse> setCryDetectEnable(IOTRequest<SetCryDetectEnableRequest> request);

    IOTResponse<GetCryDetectEnableResponse> getCryDetectEnable(IOTRequest<GetCryDetectEnableRequest> request);

    /**
     * Motion detection has enable, sensitivity and area pairs; motion tracking is a separate pair
     * further down and is not part of this group.
     */
    IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> request);

    IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> request);

    IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> request);

    IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> request);

    /**
     * The detection area is written and read through its own request type, apart from the zone
     * lists below.
     */
    IOTResponse<SetMotionDetectAreaResponse> setMotionDetectArea(IOTRequest<SetMotionDetectAreaRequest> request);

    IOTResponse<GetMotionDetectAreaResponse> getMotionDetectArea(IOTRequest<GetMotionDetectAreaRequest> request);

    /**
     * Delivery by email and delivery of video clips are two independent pairs, each with its own
     * request and response classes.
     */
    IOTResponse<SetDeliveryEmailStatusResponse> setDeliveryEmailStatus(IOTRequest<SetDeliveryEmailStatusRequest> request);

    IOTResponse<GetDeliveryEmailStatusResponse> getDeliveryEmailStatus(IOTRequest<GetDeliveryEmailStatusRequest> request);

    IOTResponse<SetDeliveryVideoClipEnableResponse> setDeliveryVideoClipEnable(IOTRequest<SetDeliveryVideoClipEnableRequest> request);

    IOTResponse<GetDeliveryVideoClipEnableResponse> getDeliveryVideoClipEnable(IOTRequest<GetDeliveryVideoClipEnableRequest> request);

    /**
     * Schedule entries are set and read here, while getScheduleCount has no setter and the
     * switches form their own pair; the Schedule class of this package does not appear in these
     * signatures.
     */
    IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request);

    IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request);

    IOTResponse<GetScheduleCountResponse> getScheduleCount(IOTRequest<GetScheduleCountRequest> request);

    IOTResponse<SetScheduleSwitchesResponse> setScheduleSwitches(IOTRequest<SetScheduleSwitchesRequest> request);

    IOTResponse<GetScheduleSwitchesResponse> getScheduleSwitches(IOTRequest<GetScheduleSwitchesRequest> request);

    /**
     * A set-only command: no matching getter is declared in this interface.
     */
    IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> request);

    /**
     * Separate from the inherited reset, which takes a ResetRequest; the two use different request
     * and response types.
     */
    IOTResponse<SetResetConfigResponse> setResetConfig(IOTRequest<SetResetConfigRequest> request);

    /**
     * Named only Enable, with no feature in the name; what the pair switches is carried by
     * GetEnableRequest and SetEnableRequest, not by this interface.
     */
    IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> request);

    IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> request);

    /**
     * A separate call from the inherited scanWiFi, with its own devices.common request and
     * response types.
     */
    IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> request);

    /**
     * Both module calls are read-only, and neither has a setter here.
     */
    IOTResponse<GetSystemModuleNamesResponse> getSystemModuleNames(IOTRequest<GetSystemModuleNamesRequest> request);

    IOTResponse<GetModuleAndOptsResponse> getModuleAndOpts(IOTRequest<GetModuleAndOptsRequest> request);

    /**
     * The SD card state is read through its own request, apart from the format state further down.
     */
    IOTResponse<GetSdcardStateResponse> getSdcardState(IOTRequest<GetSdcardStateRequest> request);

    IOTResponse<GetExtraInfoResponse> getExtraInfo(IOTRequest<GetExtraInfoRequest> request);

    /**
     * Record mode is a get and set pair, separate from the record zones that follow.
     */
    IOTResponse<GetRecordModeResponse> getRecordMode(IOTRequest<GetRecordModeRequest> request);

    IOTResponse<SetRecordModeResponse> setRecordMode(IOTRequest<SetRecordModeRequest> request);

    /**
     * The zone queries come in three forms, range, brief and list, each for record zones and for
     * detect zones; all six are read-only here.
     */
    IOTResponse<GetRecordZoneRangeResponse> getRecordZoneRange(IOTRequest<GetRecordZoneRangeRequest> request);

    IOTResponse<GetDetectZoneRangeResponse> getDetectZoneRange(IOTRequest<GetDetectZoneRangeRequest> request);

    IOTResponse<GetRecordZoneBriefResponse> getRecordZoneBrief(IOTRequest<GetRecordZoneBriefRequest> request);

    IOTResponse<GetDetectZoneBriefResponse> getDetectZoneBrief(IOTRequest<GetDetectZoneBriefRequest> request);

    IOTResponse<GetRecordZoneListResponse> getRecordZoneList(IOTRequest<GetRecordZoneListRequest> request);

    IOTResponse<GetDetectZoneListResponse> getDetectZoneList(IOTRequest<GetDetectZoneListRequest> request);

    /**
     * Rotation state is a get and set pair with camera.impl types.
     */
    IOTResponse<GetVideoRotationStateResponse> getVideoRotationState(IOTRequest<GetVideoRotationStateRequest> request);

    IOTResponse<SetVideoRotationStateResponse> setVideoRotationState(IOTRequest<SetVideoRotationStateRequest> request);

    /**
     * The same two SD card format steps appear in FormatSdcardAgent, where formatSdcard returns a
     * wrapped SetSdcardFormatResponse but getSdcardFormatState returns a bare
     * GetSdcardFormatStateResponse; here both results are wrapped in IOTResponse.
     */
    IOTResponse<GetSdcardFormatStateResponse> getSdcardFormatState(IOTRequest<GetSdcardFormatStateRequest> request);

    IOTResponse<SetSdcardFormatResponse> setSdcardFormat(IOTRequest<SetSdcardFormatRequest> request);

    /**
     * A read-only check, with no matching setter declared.
     */
    IOTResponse<CheckDoubleTalkStateResponse> checkDoubleTalkState(IOTRequest<CheckDoubleTalkStateRequest> request);

    /**
     * Exists beside the inherited setDeviceAlias; the two take different request types, so a
     * caller chooses by method.
     */
    IOTResponse<SetAliasBase64Response> setAliasBase64(IOTRequest<SetAliasBase64Request> request);

    /**
     * The Ptz group starts with a read of the basis, followed by set-only commands for the
     * built-in patrol, stopping all movement, and positioning.
     */
    IOTResponse<GetPtzBasisResponse> getPtzBasis(IOTRequest<GetPtzBasisRequest> request);

    IOTResponse<SetBuildInPatrolResponse> setBuildInPatrol(IOTRequest<SetBuildInPatrolRequest> request);

    IOTResponse<SetPtzAllStopResponse> setPtzAllStop(IOTRequest<SetPtzAllStopRequest> request);

    /**
     * Two positioning calls take different request types: one for a coordinate and one for a
     * coordinate by offset.
     */
    IOTResponse<SetPtzCoordinateResponse> setPtzCoordinate(IOTRequest<SetPtzCoordinateRequest> request);

    IOTResponse<SetPtzCoordinateByOffsetResponse> setPtzCoordinateByOffset(IOTRequest<SetPtzCoordinateByOffsetRequest> request);

    /**
     * Motion tracking is its own get and set pair, apart from motion detection.
     */
    IOTResponse<GetMotionTrackingEnableResponse> getMotionTrackingEnable(IOTRequest<GetMotionTrackingEnableRequest> request);

    IOTResponse<SetMotionTrackingEnableResponse> setMotionTrackingEnable(IOTRequest<SetMotionTrackingEnableRequest> request);

    /**
     * Separate from the inherited getSystemInfo, with its own camera.impl request and response
     * types.
     */
    IOTResponse<GetSystemStatusResponse> getSystemStatus(IOTRequest<GetSystemStatusRequest> request);

    IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> request);

    /**
     * Wireless is switched by two separate commands rather than by one set call that carries a
     * flag.
     */
    IOTResponse<EnableWirelessResponse> enableWireless(IOTRequest<EnableWirelessRequest> request);

    IOTResponse<DisableWirelessResponse> disableWireless(IOTRequest<DisableWirelessRequest> request);

    /**
     * A read-only query with devices.common types.
     */
    IOTResponse<GetVodOccupiedStateResponse> getVodOccupiedState(IOTRequest<GetVodOccupiedStateRequest> request);

    /**
     * This call and sendPassthrough are general channels, whose content is set by
     * SendMultiLinkieCommandRequest and CommonPassthroughRequest rather than by a named setting.
     */
    IOTResponse<SendMultiLinkieCommandResponse> sendMultiLinkieCommand(IOTRequest<SendMultiLinkieCommandRequest> request);

    IOTResponse<CommonPassthroughResponse> sendPassthrough(IOTRequest<CommonPassthroughRequest> request);

    /**
     * Smtp comes as three get and set pairs: enable, settings and test.
     */
    IOTResponse<SetSmtpEnableResponse> setSmtpEnable(IOTRequest<SetSmtpEnableRequest> request);

    IOTResponse<GetSmtpEnableResponse> getSmtpEnable(IOTRequest<GetSmtpEnableRequest> request);

    IOTResponse<SetSmtpResponse> setSmtp(IOTRequest<SetSmtpRequest> request);

    IOTResponse<GetSmtpResponse> getSmtp(IOTRequest<GetSmtpRequest> request);

    /**
     * The test is also a set and get pair; this interface puts no order on the two calls.
     */
    IOTResponse<SetSmtpTestResponse> setSmtpTest(IOTRequest<SetSmtpTestRequest> request);

    IOTResponse<GetSmtpTestResponse> getSmtpTest(IOTRequest<GetSmtpTestRequest> request);

    /**
     * Exists beside the inherited reboot, which takes a RebootRequest; this one takes a
     * devices.common SetRebootRequest.
     */
    IOTResponse<SetRebootResponse> setReboot(IOTRequest<SetRebootRequest> request);

    /**
     * Automatic reboot is a get and set pair, separate from the one-off reboot calls.
     */
    IOTResponse<SetAutoRebootResponse> setAutoReboot(IOTRequest<SetAutoRebootRequest> request);

    IOTResponse<GetAutoRebootResponse> getAutoReboot(IOTRequest<GetAutoRebootRequest> request);

    /**
     * The Osd pair uses devices.common types.
     */
    IOTResponse<SetOsdResponse> setOsd(IOTRequest<SetOsdRequest> request);

    IOTResponse<GetOsdResponse> getOsd(IOTRequest<GetOsdRequest> request);

    /**
     * Uses the same GetSoundDetectThresholdRequest and GetSoundDetectThresholdResponse as
     * getSoundDetectThreshold, so the types alone do not tell the two calls apart and a change to
     * those classes affects both.
     */
    IOTResponse<GetSoundDetectThresholdResponse> getSoundThresholdAuto(IOTRequest<GetSoundDetectThresholdRequest> request);

    /**
     * Takes its own SetSoundDetectThresholdAutoRequest but returns the same
     * SetSoundDetectThresholdResponse as setSoundDetectThreshold.
     */
    IOTResponse<SetSoundDetectThresholdResponse> setSoundThresholdAuto(IOTRequest<SetSoundDetectThresholdAutoRequest> request);

    /**
     * A set-only command: no getter for the key is declared.
     */
    IOTResponse<SetEncryptKeyResponse> setEncryptKey(IOTRequest<SetEncryptKeyRequest> request);

    /**
     * The only Camera member that takes no request and returns a plain String instead of an
     * IOTResponse.
     */
    String getModule();
}
