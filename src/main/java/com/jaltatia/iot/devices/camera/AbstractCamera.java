/*
 * Routes each incoming device request by its method string to one typed handler per camera
 * operation, covering areas such as LED, video, sound and motion detection, schedules, PTZ, SD
 * card, SMTP, OSD and reboot. Every operation handler in this class answers by returning
 * notSupported(request), so a concrete camera subclass overrides only the operations its hardware
 * really offers and inherits that reply for the rest. Method strings that match none of the switch
 * cases are handed to the parent device's invoke. The class holds no instance state of its own:
 * its fields are static String and int constants that serve as switch labels, the module name and
 * shared error values.
 */
package com.jaltatia.iot.devices.camera;

import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.devices.AbstractSmartDevice;
import com.jaltatia.iot.devices.DeviceContext;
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
import com.jaltatia.iot.devices.common.SetWiFiInfoRequest;
import com.jaltatia.iot.devices.common.SetWiFiInfoResponse;
import com.jaltatia.iot.devices.common.StartWiFiScanRequest;
import com.jaltatia.iot.devices.common.StartWiFiScanResponse;
import com.jaltatia.iot.messagebroker.MessageBroker;

public abstract class AbstractCamera extends AbstractSmartDevice implements Camera {
    
    /**
     * Returned by getModule, and public and static so other code can compare a device's module
     * name against it without holding a camera instance.
     */
    public static final String MODULE = "camera";
    
    /**
     * A String constant initialised by a literal is a compile-time constant, so javac copies its
     * text into every class that refers to it; changing the wording here only takes effect in
     * those classes after they are recompiled.
     */
    public static final String PASSWORD_INCORRECT_ERROR_MSG = "Password incorrect or device token overload!";

    /**
     * Compile-time int constant, copied into referencing classes at compile time like the String
     * constants here, so code that compares response codes against it must be rebuilt if the value
     * changes.
     */
    public static final int TOKEN_EXPIRED_ERROR_CODE = 403;
    
    //setLed
    public static final String setLed = "setLed";

    //getLed
    public static final String getLed = "getLed";
    
    //setVideoQuality
    public static final String setVideoQuality = "setVideoQuality";

    //getVideoQuality
    public static final String getVideoQuality = "getVideoQuality";

    //setVideoLDCAttribute
    public static final String setVideoLDCAttribute = "setVideoLDCAttribute";

    //getVideoLDCAttribute
    public static final String getVideoLDCAttribute = "getVideoLDCAttribute";

    //setDayNightMode
    public static final String setDayNightMode = "setDayNightMode";

    //getDayNightMode
    public static final String getDayNightMode = "getDayNightMode";


    //setSoundDetectEnable
    public static final String setSoundDetectEnable = "setSoundDetectEnable";

    //getSoundDetectEnable
    public static final String getSoundDetectEnable = "getSoundDetectEnable";
 
   //setSoundDetectSensitivity
    public static final String setSoundDetectSensitivity = "setSoundDetectSensitivity";

    //getSoundDetectSensitivity
    public static final String getSoundDetectSensitivity = "getSoundDetectSensitivity";
    
    //setCryDetectEnable
    public static final String setCryDetectEnable = "setCryDetectEnable";

    //getCryDetectEnable
    public static final String getCryDetectEnable = "getCryDetectEnable";

    //setMotionDetectEnable
    public static final String setMotionDetectEnable = "setMotionDetectEnable";

    //getMotionDetectEnable
    public static final String getMotionDetectEnable = "getMotionDetectEnable";

    //setMotionDetectSensitivity
    public static final String setMotionDetectSensitivity = "setMotionDetectSensitivity";

    //getMotionDetectSensitivity
    public static final String getMotionDetectSensitivity = "getMotionDetectSensitivity";

    //setMotionDetectArea
    public static final String setMotionDetectArea = "setMotionDetectArea";

    //getMotionDetectArea
    public static final String getMotionDetectArea = "getMotionDetectArea";

    //setDeliveryEmailStatus
    public static final String setDeliveryEmailStatus = "setDeliveryEmailStatus";

    //getDeliveryEmailStatus
    public static final String getDeliveryEmailStatus = "getDeliveryEmailStatus";

    //setDeliveryVideoClipEnable
    public static final String setDeliveryVideoClipEnable = "setDeliveryVideoClipEnable";

    //getDeliveryVideoClipEnable
    public static final String getDeliveryVideoClipEnable = "getDeliveryVideoClipEnable";

    //setSchedule
    public static final String setSchedule = "setSchedule";

    //getSchedule
    public static final String getSchedule = "getSchedule";

    //getScheduleCount
    public static final String getScheduleCount = "getScheduleCount";

    //setScheduleSwitches
    public static final String setScheduleSwitches = "setScheduleSwitches";

    //getScheduleSwitches
    public static final String getScheduleSwitches = "getScheduleSwitches";

    //setPrepareRelay
    public static final String setPrepareRelay = "setPrepareRelay";

    //startWiFiScan
    public static final String startWiFiScan = "startWiFiScan";

    //setResetConfig
    public static final String setResetConfig = "setResetConfig";

    //getEnable
    public static final String getEnable = "getEnable";

    //setEnable
    public static final String setEnable = "setEnable";

    //getModulesNames
    public static final String getModulesNames = "getModuleNames";

    /**
     * Like every method-name constant in this class, this literal is used as a case label in
     * invoke, so it must stay a static final String with a literal value, and its text must differ
     * from every other label or the switch will not compile.
     */
    public static final String getModuleAndOpts = "getModuleAndOpts";

    /**
     * The constant only fixes the wire name; its handler answers with GetSdcardStateResponse from
     * the common package rather than a type from the camera impl package.
     */
    public static final String getSdcardState = "getSdcardState";
    //getExtraInfo
    public static final String getExtraInfo = "getExtraInfo";

    /**
     * The switch compares the request's method against the constant's value, not the field's name.
     * For most constants the two are equal, but getModulesNames holds "getModuleNames", and that
     * value is what a client must send.
     */
    public static final String getRecordMode = "getRecordMode";

    public static final String setRecordMode = "setRecordMode";

    /**
     * Range and brief/list zone queries come in record and detect pairs; each pair uses separate
     * constants, separate cases and separate handlers, so a subclass supporting one kind does not
     * automatically support the other.
     */
    public static final String getRecordZoneRange = "getRecordZoneRange";

    public static final String getDetectZoneRange = "getDetectZoneRange";

    public static final String getDetectZoneBrief = "getDetectZoneBrief";

    public static final String getRecordZoneBrief = "getRecordZoneBrief";

    /**
     * Together with getDetectZoneList below, this name reaches a handler whose default reply comes
     * from notSupported until a subclass overrides it.
     */
    public static final String getRecordZoneList = "getRecordZoneList";
    
    public static final String getDetectZoneList = "getDetectZoneList";

    /**
     * Rotation state is exposed as a get/set pair; the two names are dispatched independently, so
     * a subclass may override only the getter and leave the setter unsupported.
     */
    public static final String getVideoRotationState = "getVideoRotationState";
    
    public static final String setVideoRotationState = "setVideoRotationState";

    /**
     * SD-card format state and the format command share the common-package request and response
     * types used by other device kinds, while the names here decide which handler invoke picks.
     */
    public static final String getSdcardFormatState = "getSdcardFormatState";

    public static final String setSdcardFormat = "setSdcardFormat";

    /**
     * Matched exactly, including case; "CheckDoubleTalkState" would not reach checkDoubleTalkState
     * and would fall to the parent's invoke instead.
     */
    public static final String checkDoubleTalkState = "checkDoubleTalkState";

    /**
     * Maps to setAliasBase64, whose request and response types come from the camera impl package.
     */
    public static final String setAliasBase64 = "setAliasBase64";

    /**
     * The PTZ names (basis, built-in patrol, coordinate, all-stop and coordinate-by-offset) each
     * have their own case and handler, so supporting one PTZ action does not enable the others.
     */
    public static final String getPtzBasis = "getPtzBasis";

    public static final String setBuildInPatrol = "setBuildInPatrol";

    public static final String setPtzCoordinate = "setPtzCoordinate";

    public static final String setPtzAllStop = "setPtzAllStop";

    public static final String setPtzCoordinateByOffset = "setPtzCoordinateByOffset";

    /**
     * Shares the GetSoundDetectThresholdRequest and GetSoundDetectThresholdResponse types with
     * getThresholdAuto, so only this string, not the payload type, decides which of the two
     * handlers runs.
     */
    public static final String getSoundDetectThreshold = "getSoundDetectThreshold";

    public static final String setSoundDetectThreshold = "setSoundDetectThreshold";

    /**
     * Motion tracking is a separate pair from motion detection; overriding the detection handlers
     * leaves these answering with notSupported.
     */
    public static final String getMotionTrackingEnable = "getMotionTrackingEnable";

    public static final String setMotionTrackingEnable = "setMotionTrackingEnable";

    /**
     * System status and connect status are two distinct queries with distinct response types, each
     * dispatched by its own case.
     */
    public static final String getSystemStatus = "getSystemStatus";

    public static final String getConnectStatus = "getConnectStatus";

    /**
     * enableWireless and disableWireless use request and response types from the common package
     * and are routed to separate handlers.
     */
    public static final String disableWireless = "disableWireless";

    public static final String enableWireless = "enableWireless";

    public static final String getVodOccupiedState = "getVodOccupiedState";

    /**
     * Routed unchanged by name to sendMultiLinkieCommand; the class does nothing to the payload
     * before the handler sees it.
     */
    public static final String sendMultiLinkieCommand = "sendMultiLinkieCommand";

    /**
     * invoke sends this exact string to sendPassthrough, whose name differs from the constant, so
     * a subclass must override sendPassthrough to answer it.
     */
    public static final String commondPassthrough = "commondPassthrough";

    /**
     * The six SMTP names (enable get/set, settings get/set, test get/set) each map one-to-one onto
     * a same-named handler.
     */
    public static final String setSmtpEnable = "setSmtpEnable";

    public static final String getSmtpEnable = "getSmtpEnable";

    public static final String getSmtp = "getSmtp";

    public static final String setSmtp = "setSmtp";

    public static final String setSmtpTest = "setSmtpTest";

    public static final String getSmtpTest = "getSmtpTest";

    /**
     * Dispatched to setReboot; the periodic schedule is handled separately by setAutoReboot and
     * getAutoReboot.
     */
    public static final String setReboot = "setReboot";

    /**
     * OSD get and set map to getOsd and setOsd with common-package types.
     */
    public static final String getOsd = "getOsd";

    public static final String setOsd = "setOsd";

    /**
     * Routed to getSoundThresholdAuto, not to a method named after the constant; its types are the
     * same ones getSoundDetectThreshold uses.
     */
    public static final String getThresholdAuto = "getThresholdAuto";

    /**
     * Routed to setSoundThresholdAuto, which takes SetSoundDetectThresholdAutoRequest but answers
     * with the same SetSoundDetectThresholdResponse as setSoundDetectThreshold.
     */
    public static final String setThresholdAuto = "setThresholdAuto";

    public static final String setAutoReboot = "setAutoReboot";

    public static final String getAutoReboot = "getAutoReboot";

    /**
     * Maps to setEncryptKey, the last named case before the default branch in invoke.
     */
    public static final String setEncryptKey = "setEncryptKey";

    /**
     * The broker is handed straight to AbstractSmartDevice; this class stores no copy, since all
     * of its own fields are static constants.
     */
    public AbstractCamera(MessageBroker broker) {
        super(broker);
    }

    /**
     * Takes precedence over the parent's dispatcher for every name listed in the switch; the
     * parent's invoke is still reached through the default branch, so a name listed here never
     * reaches the parent even if the parent could handle it.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // Declared without a type argument so the differently parameterised results of all
        // handlers can be held in one variable and returned through the raw signature.
        IOTResponse response;
        // Java switches on a String by hashCode and then equals, so matching is exact and
        // case-sensitive; a request whose method is null throws NullPointerException here before
        // any handler runs. For example "getLed" selects getLed, while "GetLed" matches no case
        // and goes to the default branch.
        switch (request.getMethod()) {
            // The raw request is passed to parameters typed as IOTRequest<GetLedRequest> and the
            // like by unchecked conversion, so the payload's real type is not checked here;
            // because of erasure, a mismatched payload would only raise ClassCastException where a
            // handler reads it as its declared type.
            case getLed:
                response = getLed(request);
                // Each case ends with break; removing one would fall through into the next case,
                // run a second handler and overwrite response with its result.
                break;
            case setLed:
                response = setLed(request);
                break;
            case setVideoQuality:
                response = setVideoQuality(request);
                break;
            case getVideoQuality:
                response = getVideoQuality(request);
                break;
            case setVideoLDCAttribute:
                response = setVideoLDCAttribute(request);
                break;
            case getVideoLDCAttribute:
                response = getVideoLDCAttribute(request);
                break;
            case setDayNightMode:
                response = setDayNightMode(request);
                break;
            case getDayNightMode:
                response = getDayNightMode(request);
                break;
            case setSoundDetectEnable:
                response = setSoundDetectEnable(request);
                break;
            case getSoundDetectEnable:
                response = getSoundDetectEnable(request);
                break;
            case setSoundDetectSensitivity:
                response = setSoundDetectSensitivity(request);
                break;
            case getSoundDetectSensitivity:
                response = getSoundDetectSensitivity(request);
                break;
            case setCryDetectEnable:
                response = setCryDetectEnable(request);
                break;
            case getCryDetectEnable:
                response = getCryDetectEnable(request);
                break;
            case setMotionDetectEnable:
                response = setMotionDetectEnable(request);
                break;
            case getMotionDetectEnable:
                response = getMotionDetectEnable(request);
                break;
            case setMotionDetectSensitivity:
                response = setMotionDetectSensitivity(request);
                break;
            case getMotionDetectSensitivity:
                response = getMotionDetectSensitivity(request);
                break;
            case setMotionDetectArea:
                response = setMotionDetectArea(request);
                break;
            case getMotionDetectArea:
                response = getMotionDetectArea(request);
                break;
            case setDeliveryEmailStatus:
                response = setDeliveryEmailStatus(request);
                break;
            case getDeliveryEmailStatus:
                response = getDeliveryEmailStatus(request);
                break;
            case setDeliveryVideoClipEnable:
                response = setDeliveryVideoClipEnable(request);
                break;
            case getDeliveryVideoClipEnable:
                response = getDeliveryVideoClipEnable(request);
                break;
            case setSchedule:
                response = setSchedule(request);
                break;
            case getSchedule:
                response = getSchedule(request);
                break;
            case getScheduleCount:
                response = getScheduleCount(request);
                break;
            case setScheduleSwitches:
                response = setScheduleSwitches(request);
                break;
            case getScheduleSwitches:
                response = getScheduleSwitches(request);
                break;
            case setPrepareRelay:
                response = setPrepareRelay(request);
                break;
            case startWiFiScan:
                response = startWiFiScan(request);
                break;
            case setResetConfig:
                response = setResetConfig(request);
                break;
            case getEnable:
                response = getEnable(request);
                break;
            case setEnable:
                response = setEnable(request);
                break;
            // The label getModulesNames holds "getModuleNames", so that wire string is the one
            // that reaches getSystemModuleNames, a handler whose name matches neither.
            case getModulesNames:
                response = getSystemModuleNames(request);
                break;
            case getModuleAndOpts:
                response = getModuleAndOpts(request);
                break;
            case getSdcardState:
                response = getSdcardState(request);
                break;
            case getExtraInfo:
                response = getExtraInfo(request);
                break;
            case getRecordMode:
                response = getRecordMode(request);
                break;
            case setRecordMode:
                response = setRecordMode(request);
                break;
            case getDetectZoneBrief:
                response = getDetectZoneBrief(request);
                break;
            case getRecordZoneBrief:
                response = getRecordZoneBrief(request);
                break;
            case getRecordZoneList:
                response = getRecordZoneList(request);
                break;
            case getDetectZoneList:
                response = getDetectZoneList(request);
                break;
            case getDetectZoneRange:
                response = getDetectZoneRange(request);
                break;
            case getRecordZoneRange:
                response = getRecordZoneRange(request);
                break;
            case getVideoRotationState:
                response = getVideoRotationState(request);
                break;
            case setVideoRotationState:
                response = setVideoRotationState(request);
                break;
            case getSdcardFormatState:
                response = getSdcardFormatState(request);
                break;
            case setSdcardFormat:
                response = setSdcardFormat(request);
                break;
            case checkDoubleTalkState:
                response = checkDoubleTalkState(request);
                break;
            case setAliasBase64:
                response = setAliasBase64(request);
                break;
            case getPtzBasis:
                response = getPtzBasis(request);
                break;
            case setBuildInPatrol:
                response = setBuildInPatrol(request);
                break;
            case setPtzAllStop:
                response = setPtzAllStop(request);
                break;
            case setPtzCoordinate:
                response = setPtzCoordinate(request);
                break;
            case setPtzCoordinateByOffset:
                response = setPtzCoordinateByOffset(request);
                break;
            case getSoundDetectThreshold:
                response = getSoundDetectThreshold(request);
                break;
            case setSoundDetectThreshold:
                response = setSoundDetectThreshold(request);
                break;
            case getMotionTrackingEnable:
                response = getMotionTrackingEnable(request);
                break;
            case setMotionTrackingEnable:
                response = setMotionTrackingEnable(request);
                break;
            case getSystemStatus:
                response = getSystemStatus(request);
                break;
            case getConnectStatus:
                response = getConnectStatus(request);
                break;
            case enableWireless:
                response = enableWireless(request);
                break;
            case disableWireless:
                response = disableWireless(request);
                break;
            case getVodOccupiedState:
                response = getVodOccupiedState(request);
                break;
            case sendMultiLinkieCommand:
                response = sendMultiLinkieCommand(request);
                break;
            // The commondPassthrough label leads to sendPassthrough, so overriding a method named
            // after the label would have no effect on this route.
            case commondPassthrough:
                response = sendPassthrough(request);
                break;
            case setSmtpEnable:
                response = setSmtpEnable(request);
                break;
            case getSmtpEnable:
                response = getSmtpEnable(request);
                break;
            case getSmtp:
                response = getSmtp(request);
                break;
            case setSmtp:
                response = setSmtp(request);
                break;
            case setSmtpTest:
                response = setSmtpTest(request);
                break;
            case getSmtpTest:
                response = getSmtpTest(request);
                break;
            case setReboot:
                response = setReboot(request);
                break;
            case getOsd:
                response = getOsd(request);
                break;
            case setOsd:
                response = setOsd(request);
                break;
            // Both threshold-auto labels lead to handlers whose names differ from the labels:
            // getThresholdAuto to getSoundThresholdAuto here, and setThresholdAuto to
            // setSoundThresholdAuto below.
            case getThresholdAuto:
                response = getSoundThresholdAuto(request);
                break;
            case setThresholdAuto:
                response = setSoundThresholdAuto(request);
                break;
            case setAutoReboot:
                response = setAutoReboot(request);
                break;
            case getAutoReboot:
                response = getAutoReboot(request);
                break;
            case setEncryptKey:
                response = setEncryptKey(request);
                break;
            default:
                // Any method string not listed above goes to AbstractSmartDevice.invoke unchanged;
                // how unknown names are answered is decided there.
                response = super.invoke(request);
        }
        // Exactly one branch assigns response, so it is always set before this return, and it
        // carries whatever the chosen handler or the parent produced, unmodified.
        return response;
    }
    //getLed
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request) {
        // Default for cameras without LED control: the reply built by the inherited notSupported
        // helper is returned as is. A subclass replaces the whole method to give real behaviour,
        // and invoke then picks up the override through normal virtual dispatch.
        return notSupported(request);
    }

    //setLed
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request) {
        // Because invoke calls this method on this, a subclass override is used for "setLed"
        // requests without any change to the switch.
        return notSupported(request);
    }

    //setVideoQuality
    @Override
    public IOTResponse<SetVideoQualityResponse> setVideoQuality(IOTRequest<SetVideoQualityRequest> request) {
        // Video quality setter and getter are independent; a camera may override one and leave the
        // other answering with notSupported.
        return notSupported(request);
    }

    //getVideoQuality
    @Override
    public IOTResponse<GetVideoQualityResponse> getVideoQuality(IOTRequest<GetVideoQualityRequest> request) {
        return notSupported(request);
    }

    //setVideoLDCAttribute
    @Override
    public IOTResponse<SetVideoLDCAttributeResponse> setVideoLDCAttribute(IOTRequest<SetVideoLDCAttributeRequest> request) {
        // Same default as the other handlers; the request is not inspected, so even a request with
        // an empty or malformed payload gets the notSupported reply.
        return notSupported(request);
    }

    //getVideoLDCAttribute
    @Override
    public IOTResponse<GetVideoLDCAttributeResponse> getVideoLDCAttribute(IOTRequest<GetVideoLDCAttributeRequest> request) {
        return notSupported(request);
    }

    //setDayNightMode
    @Override
    public IOTResponse<SetDayNightModeResponse> setDayNightMode(IOTRequest<SetDayNightModeRequest> request) {
        // Day/night mode setter; invoke reaches it for the exact string "setDayNightMode".
        return notSupported(request);
    }

    //getDayNightMode
    @Override
    public IOTResponse<GetDayNightModeResponse> getDayNightMode(IOTRequest<GetDayNightModeRequest> request) {
        return notSupported(request);
    }

    //setSoundDetectEnable
    @Override
    public IOTResponse<SetSoundDetectEnableResponse> setSoundDetectEnable(IOTRequest<SetSoundDetectEnableRequest> request) {
        // Sound detection enable, sensitivity and threshold are separate operations, each with its
        // own handler to override.
        return notSupported(request);
    }

    //getSoundDetectEnable
    @Override
    public IOTResponse<GetSoundDetectEnableResponse> getSoundDetectEnable(IOTRequest<GetSoundDetectEnableRequest> request) {
        return notSupported(request);
    }

    //setSoundDetectSensitivity
    @Override
    public IOTResponse<SetSoundDetectSensitivityResponse> setSoundDetectSensitivity(IOTRequest<SetSoundDetectSensitivityRequest> request) {
        return notSupported(request);
    }

    //getSoundDetectSensitivity
    @Override
    public IOTResponse<GetSoundDetectSensitivityResponse> getSoundDetectSensitivity(IOTRequest<GetSoundDetectSensitivityRequest> request) {
        return notSupported(request);
    }

    //getSoundDetectThreshold
    @Override
    public IOTResponse<GetSoundDetectThresholdResponse> getSoundDetectThreshold(IOTRequest<GetSoundDetectThresholdRequest> request) {
        // Its request and response types are identical to those of getSoundThresholdAuto, so the
        // two differ only in which name invoke matched.
        return notSupported(request);
    }

    /**
     * Takes SetSoundDetectThresholdRequest, whereas setSoundThresholdAuto takes
     * SetSoundDetectThresholdAutoRequest; both answer with SetSoundDetectThresholdResponse.
     */
    @Override
    public IOTResponse<SetSoundDetectThresholdResponse> setSoundDetectThreshold(IOTRequest<SetSoundDetectThresholdRequest> request) {
        return notSupported(request);
    }

    //setCryDetectEnable
    @Override
    public IOTResponse<SetCryDetectEnableResponse> setCryDetectEnable(IOTRequest<SetCryDetectEnableRequest> request) {
        // Cry detection has its own enable pair, independent of sound detection; overriding one
        // does not affect the other.
        return notSupported(request);
    }

    //getCryDetectEnable
    @Override
    public IOTResponse<GetCryDetectEnableResponse> getCryDetectEnable(IOTRequest<GetCryDetectEnableRequest> request) {
        return notSupported(request);
    }

    //setMotionDetectEnable
    @Override
    public IOTResponse<SetMotionDetectEnableResponse> setMotionDetectEnable(IOTRequest<SetMotionDetectEnableRequest> request) {
        // Motion detection enable, sensitivity and area each default to notSupported until a
        // subclass overrides them.
        return notSupported(request);
    }

    //getMotionDetectEnable
    @Override
    public IOTResponse<GetMotionDetectEnableResponse> getMotionDetectEnable(IOTRequest<GetMotionDetectEnableRequest> request) {
        return notSupported(request);
    }

    //setMotionDetectSensitivity
    @Override
    public IOTResponse<SetMotionDetectSensitivityResponse> setMotionDetectSensitivity(IOTRequest<SetMotionDetectSensitivityRequest> request) {
        return notSupported(request);
    }

    //getMotionDetectSensitivity
    @Override
    public IOTResponse<GetMotionDetectSensitivityResponse> getMotionDetectSensitivity(IOTRequest<GetMotionDetectSensitivityRequest> request) {
        return notSupported(request);
    }

    //setMotionDetectArea
    @Override
    public IOTResponse<SetMotionDetectAreaResponse> setMotionDetectArea(IOTRequest<SetMotionDetectAreaRequest> request) {
        return notSupported(request);
    }

    //getMotionDetectArea
    @Override
    public IOTResponse<GetMotionDetectAreaResponse> getMotionDetectArea(IOTRequest<GetMotionDetectAreaRequest> request) {
        return notSupported(request);
    }

    //setDeliveryEmailStatus
    @Override
    public IOTResponse<SetDeliveryEmailStatusResponse> setDeliveryEmailStatus(IOTRequest<SetDeliveryEmailStatusRequest> request) {
        // Delivery email status and delivery video clip enable are distinct settings with separate
        // handlers.
        return notSupported(request);
    }

    //getDeliveryEmailStatus
    @Override
    public IOTResponse<GetDeliveryEmailStatusResponse> getDeliveryEmailStatus(IOTRequest<GetDeliveryEmailStatusRequest> request) {
        return notSupported(request);
    }

    //setDeliveryVideoClipEnable
    @Override
    public IOTResponse<SetDeliveryVideoClipEnableResponse> setDeliveryVideoClipEnable(IOTRequest<SetDeliveryVideoClipEnableRequest> request) {
        return notSupported(request);
    }

    //getDeliveryVideoClipEnable
    @Override
    public IOTResponse<GetDeliveryVideoClipEnableResponse> getDeliveryVideoClipEnable(IOTRequest<GetDeliveryVideoClipEnableRequest> request) {
        return notSupported(request);
    }

    //setSchedule
    @Override
    public IOTResponse<SetScheduleResponse> setSchedule(IOTRequest<SetScheduleRequest> request) {
        // Schedule writes, reads, count and switches are four separate operations; supporting
        // setSchedule alone leaves getScheduleCount answering with notSupported.
        return notSupported(request);
    }

    //getSchedule
    @Override
    public IOTResponse<GetScheduleResponse> getSchedule(IOTRequest<GetScheduleRequest> request) {
        return notSupported(request);
    }

    //getScheduleCount
    @Override
    public IOTResponse<GetScheduleCountResponse> getScheduleCount(IOTRequest<GetScheduleCountRequest> request) {
        return notSupported(request);
    }

    //setScheduleSwitches
    @Override
    public IOTResponse<SetScheduleSwitchesResponse> setScheduleSwitches(IOTRequest<SetScheduleSwitchesRequest> request) {
        return notSupported(request);
    }

    //getScheduleSwitches
    @Override
    public IOTResponse<GetScheduleSwitchesResponse> getScheduleSwitches(IOTRequest<GetScheduleSwitchesRequest> request) {
        return notSupported(request);
    }

    //setPrepareRelay
    @Override
    public IOTResponse<SetPrepareRelayResponse> setPrepareRelay(IOTRequest<SetPrepareRelayRequest> request) {
        // Reached only through the "setPrepareRelay" case; the request is forwarded to
        // notSupported untouched.
        return notSupported(request);
    }

    //setResetConfig
    @Override
    public IOTResponse<SetResetConfigResponse> setResetConfig(IOTRequest<SetResetConfigRequest> request) {
        // Reset-config requests get the same default reply as every other handler unless a
        // subclass overrides this method.
        return notSupported(request);
    }

    //getEnable
    @Override
    public IOTResponse<GetEnableResponse> getEnable(IOTRequest<GetEnableRequest> request) {
        return notSupported(request);
    }

    //setEnable
    @Override
    public IOTResponse<SetEnableResponse> setEnable(IOTRequest<SetEnableRequest> request) {
        return notSupported(request);
    }

    //startWiFiScan
    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> request) {
        // Uses StartWiFiScanRequest and StartWiFiScanResponse from the common package, shared with
        // other device kinds.
        return notSupported(request);
    }

    //setWiFiInfo
    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Overriding this is what makes the "getModuleNames" request work for a subclass, because that
     * is the wire string the getModulesNames case carries.
     */
    @Override
    public IOTResponse<GetSystemModuleNamesResponse> getSystemModuleNames(IOTRequest<GetSystemModuleNamesRequest> request) {
        return notSupported(request);
    }

    /**
     * Answers the "getModuleAndOpts" case; the default reply comes from notSupported.
     */
    @Override
    public IOTResponse<GetModuleAndOptsResponse> getModuleAndOpts(IOTRequest<GetModuleAndOptsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetSdcardStateResponse> getSdcardState(IOTRequest<GetSdcardStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Extra-info requests use common-package types and default to the notSupported reply.
     */
    @Override
    public IOTResponse<GetExtraInfoResponse> getExtraInfo(IOTRequest<GetExtraInfoRequest> request) {
        return notSupported(request);
    }
    //getRecordMode
    @Override
    public IOTResponse<GetRecordModeResponse> getRecordMode(IOTRequest<GetRecordModeRequest> request) {
        // Record mode getter; the setter below is dispatched separately and also defaults to
        // notSupported.
        return notSupported(request);
    }
    //setRecordMode
    @Override
    public IOTResponse<SetRecordModeResponse> setRecordMode(IOTRequest<SetRecordModeRequest> request) {
        return notSupported(request);
    }

    //getRecordZoneRange
    @Override
    public IOTResponse<GetRecordZoneRangeResponse> getRecordZoneRange(IOTRequest<GetRecordZoneRangeRequest> request) {
        // Zone range, brief and list queries for record and detect zones each need their own
        // override to be supported.
        return notSupported(request);
    }

    //getDetectZoneRange
    @Override
    public IOTResponse<GetDetectZoneRangeResponse> getDetectZoneRange(IOTRequest<GetDetectZoneRangeRequest> request) {
        return notSupported(request);
    }

    //getRecordZoneBrief
    @Override
   public IOTResponse<GetRecordZoneBriefResponse> getRecordZoneBrief(IOTRequest<GetRecordZoneBriefRequest> request) {
        return notSupported(request);
    }

    //getDetectZoneBrief
    @Override
    public IOTResponse<GetDetectZoneBriefResponse> getDetectZoneBrief(IOTRequest<GetDetectZoneBriefRequest> request) {
        return notSupported(request);
    }

    //getRecordZoneList
    @Override
    public IOTResponse<GetRecordZoneListResponse> getRecordZoneList(IOTRequest<GetRecordZoneListRequest> request) {
        return notSupported(request);
    }

    //getDetectZoneList
    @Override
    public IOTResponse<GetDetectZoneListResponse> getDetectZoneList(IOTRequest<GetDetectZoneListRequest> request) {
        return notSupported(request);
    }

    //getVideoRotationState
    @Override
    public IOTResponse<GetVideoRotationStateResponse> getVideoRotationState(IOTRequest<GetVideoRotationStateRequest> request) {
        // Rotation getter; a subclass that supports reading rotation must override this method,
        // not the constant.
        return notSupported(request);
    }
    //setVideoRotationState
    @Override
    public IOTResponse<SetVideoRotationStateResponse> setVideoRotationState(IOTRequest<SetVideoRotationStateRequest> request) {
        return notSupported(request);
    }

    //getSdcardFormatState
    @Override
    public IOTResponse<GetSdcardFormatStateResponse> getSdcardFormatState(IOTRequest<GetSdcardFormatStateRequest> request) {
        return notSupported(request);
    }

    //setSdcardFormat
    @Override
    public IOTResponse<SetSdcardFormatResponse> setSdcardFormat(IOTRequest<SetSdcardFormatRequest> request) {
        // Formatting the SD card is dispatched separately from reading its format state; both
        // default to notSupported.
        return notSupported(request);
    }

    //checkDoubleTalkState
    @Override
    public IOTResponse<CheckDoubleTalkStateResponse> checkDoubleTalkState(IOTRequest<CheckDoubleTalkStateRequest> request) {
        // Double-talk state check defaults to notSupported like the other camera impl operations.
        return notSupported(request);
    }

    //setAliasBase64
    @Override
    public IOTResponse<SetAliasBase64Response> setAliasBase64(IOTRequest<SetAliasBase64Request> request) {
        return notSupported(request);
    }

    //getPtzBasis
    @Override
    public IOTResponse<GetPtzBasisResponse> getPtzBasis(IOTRequest<GetPtzBasisRequest> request) {
        // The PTZ basis query and the four PTZ commands below share the same default; a fixed
        // camera can leave all of them as they are.
        return notSupported(request);
    }

    //setBuildInPatrol
    @Override
    public IOTResponse<SetBuildInPatrolResponse> setBuildInPatrol(IOTRequest<SetBuildInPatrolRequest> request) {
        return notSupported(request);
    }

    //setPtzAllStop
    @Override
    public IOTResponse<SetPtzAllStopResponse> setPtzAllStop(IOTRequest<SetPtzAllStopRequest> request) {
        return notSupported(request);
    }

    //setPtzCoordinate
    @Override
    public IOTResponse<SetPtzCoordinateResponse> setPtzCoordinate(IOTRequest<SetPtzCoordinateRequest> request) {
        return notSupported(request);
    }

    //setPtzCoordinateByOffset
    @Override
    public IOTResponse<SetPtzCoordinateByOffsetResponse> setPtzCoordinateByOffset(IOTRequest<SetPtzCoordinateByOffsetRequest> request) {
        return notSupported(request);
    }

    //getMotionTrackingEnable
    @Override
    public IOTResponse<GetMotionTrackingEnableResponse> getMotionTrackingEnable(IOTRequest<GetMotionTrackingEnableRequest> request) {
        // Motion tracking getter and setter default independently of the motion detection handlers
        // above.
        return notSupported(request);
    }

    //setMotionTrackingEnable
    @Override
    public IOTResponse<SetMotionTrackingEnableResponse> setMotionTrackingEnable(IOTRequest<SetMotionTrackingEnableRequest> request) {
        return notSupported(request);
    }

    //getSystemStatus
    @Override
    public IOTResponse<GetSystemStatusResponse> getSystemStatus(IOTRequest<GetSystemStatusRequest> request) {
        return notSupported(request);
    }

    /**
     * Connect status uses a response type separate from getSystemStatus, so overriding one does
     * not answer the other.
     */
    @Override
    public IOTResponse<GetConnectStatusResponse> getConnectStatus(IOTRequest<GetConnectStatusRequest> request) {
        return notSupported(request);
    }

    /**
     * Wireless enable and disable use common-package types; each must be overridden on its own.
     */
    @Override
    public IOTResponse<EnableWirelessResponse> enableWireless(IOTRequest<EnableWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DisableWirelessResponse> disableWireless(IOTRequest<DisableWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetVodOccupiedStateResponse> getVodOccupiedState(IOTRequest<GetVodOccupiedStateRequest> request) {
        return notSupported(request);
    }

    /**
     * The request is returned to notSupported without inspecting its payload, whatever command it
     * carries.
     */
    @Override
    public IOTResponse<SendMultiLinkieCommandResponse> sendMultiLinkieCommand(IOTRequest<SendMultiLinkieCommandRequest> request) {
        return notSupported(request);
    }

    /**
     * The handler invoke uses for the "commondPassthrough" name; override this to support
     * passthrough commands.
     */
    @Override
    public IOTResponse<CommonPassthroughResponse> sendPassthrough(IOTRequest<CommonPassthroughRequest> request) {
        return notSupported(request);
    }

    /**
     * SMTP enable, settings and test each have a get and a set handler, six in all, all defaulting
     * to notSupported.
     */
    @Override
    public IOTResponse<SetSmtpEnableResponse> setSmtpEnable(IOTRequest<SetSmtpEnableRequest> request) {
        return notSupported(request);
    }

    //getSmtpEnable
    @Override
    public IOTResponse<GetSmtpEnableResponse> getSmtpEnable(IOTRequest<GetSmtpEnableRequest> request) {
        return notSupported(request);
    }

    //setSmtp
    @Override
    public IOTResponse<SetSmtpResponse> setSmtp(IOTRequest<SetSmtpRequest> request) {
        return notSupported(request);
    }

    //getSmtp
    @Override
    public IOTResponse<GetSmtpResponse> getSmtp(IOTRequest<GetSmtpRequest> request) {
        return notSupported(request);
    }

    //setSmtpTest
    @Override
    public IOTResponse<SetSmtpTestResponse> setSmtpTest(IOTRequest<SetSmtpTestRequest> request) {
        return notSupported(request);
    }

    //getSmtpTest
    @Override
    public IOTResponse<GetSmtpTestResponse> getSmtpTest(IOTRequest<GetSmtpTestRequest> request) {
        return notSupported(request);
    }

    //setReboot
    @Override
    public IOTResponse<SetRebootResponse> setReboot(IOTRequest<SetRebootRequest> request) {
        // The one-off reboot command; periodic reboot settings go through setAutoReboot and
        // getAutoReboot below.
        return notSupported(request);
    }

    //setAutoReboot
    @Override
    public IOTResponse<SetAutoRebootResponse> setAutoReboot(IOTRequest<SetAutoRebootRequest> request) {
        return notSupported(request);
    }

    //getAutoReboot
    @Override
    public IOTResponse<GetAutoRebootResponse> getAutoReboot(IOTRequest<GetAutoRebootRequest> request) {
        return notSupported(request);
    }

    //setOsd
    @Override
    public IOTResponse<SetOsdResponse> setOsd(IOTRequest<SetOsdRequest> request) {
        return notSupported(request);
    }

    //getOsd
    @Override
    public IOTResponse<GetOsdResponse> getOsd(IOTRequest<GetOsdRequest> request) {
        // OSD getter; its setter above is dispatched independently.
        return notSupported(request);
    }

    //getThresholdAuto
    @Override
    public IOTResponse<GetSoundDetectThresholdResponse> getSoundThresholdAuto(IOTRequest<GetSoundDetectThresholdRequest> request) {
        // Dispatched from the getThresholdAuto case and typed exactly like
        // getSoundDetectThreshold, so an override may share code with that method while still
        // being reached only through its own name.
        return notSupported(request);
    }

    //setThresholdAuto
    @Override
    public IOTResponse<SetSoundDetectThresholdResponse> setSoundThresholdAuto(IOTRequest<SetSoundDetectThresholdAutoRequest> request) {
        // Dispatched from the setThresholdAuto case; takes the Auto request type but answers with
        // the same response type as setSoundDetectThreshold.
        return notSupported(request);
    }

    //setEncryptKey
    @Override
    public IOTResponse<SetEncryptKeyResponse> setEncryptKey(IOTRequest<SetEncryptKeyRequest> request) {
        // Encryption key setting, the last named operation in invoke's switch, also defaults to
        // notSupported.
        return notSupported(request);
    }

    /**
     * Reports the MODULE value "camera" for every subclass that does not override it again.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public DeviceContext getDeviceContext(String deviceId) {
        // Forwards the id unchanged and returns the parent's result as is, so this override leaves
        // the behaviour the same; a subclass may override it again to change the lookup.
        return super.getDeviceContext(deviceId);
    }
}
