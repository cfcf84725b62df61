package com.jaltatia.cameranetwork.net;

import com.jaltatia.cameranetwork.model.AccountInfo;
import com.jaltatia.cameranetwork.model.AlarmInfo;
import com.jaltatia.cameranetwork.model.AlarmMultiInfo;
import com.jaltatia.cameranetwork.model.AlarmPlanInfo;
import com.jaltatia.cameranetwork.model.AudioInfo;
import com.jaltatia.cameranetwork.model.BindStatus;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.CameraInfo;
import com.jaltatia.cameranetwork.model.ClockStatus;
import com.jaltatia.cameranetwork.model.ConnectStatus;
import com.jaltatia.cameranetwork.model.DailyPlaybackItem;
import com.jaltatia.cameranetwork.model.DeviceAndLedStatus;
import com.jaltatia.cameranetwork.model.FirmwareUpdateInfo;
import com.jaltatia.cameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.cameranetwork.model.ImageFlip;
import com.jaltatia.cameranetwork.model.LastAlarmInfo;
import com.jaltatia.cameranetwork.model.LedStatus;
import com.jaltatia.cameranetwork.model.LensMaskInfo;
import com.jaltatia.cameranetwork.model.Light;
import com.jaltatia.cameranetwork.model.MarkedPositionListInfo;
import com.jaltatia.cameranetwork.model.MediaEncrypt;
import com.jaltatia.cameranetwork.model.MotionDetectionInfo;
import com.jaltatia.cameranetwork.model.NetworkInfo;
import com.jaltatia.cameranetwork.model.NewFirmware;
import com.jaltatia.cameranetwork.model.OsdConfig;
import com.jaltatia.cameranetwork.model.RebootInfo;
import com.jaltatia.cameranetwork.model.RecordPlanInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.SdCardFormatProgress;
import com.jaltatia.cameranetwork.model.SettingComposite;
import com.jaltatia.cameranetwork.model.StreamService;
import com.jaltatia.cameranetwork.model.SystemInfo;
import com.jaltatia.cameranetwork.model.Timezone;
import com.jaltatia.cameranetwork.model.VideoQualities;
import com.jaltatia.cameranetwork.model.VodUserId;
import com.jaltatia.cameranetwork.model.YearlyPlaybackItem;

import io.reactivex.i;

import java.util.Date;
import java.util.List;

/**
 * Queries against one camera. Each returns a reactive source whose item is a Response wrapping the
 * typed payload.
 */
public interface CameraClient {
    i<Response<StreamService>> getStreamService();

    /**
     * Both dates are passed as given. Nothing at this level checks that the start comes before the
     * end.
     */
    i<Response<List<YearlyPlaybackItem>>> getYearlyPlayback(
            Date dateStart,
            Date dateEnd
    );

    i<Response<NetworkInfo>> getNetworkInfo();

    i<Response<List<DailyPlaybackItem>>> getDailyPlayback(
            int fetchIndex,
            Date date,
            int minStartTime,
            int minEndTime
    );

    i<Response<AlarmPlanInfo>> getAlertPlan();

    i<Response<AlarmInfo>> getAlertConfig();

    i<Response<ImageFlip>> getImageFlipStatus();

    i<Response<LedStatus>> getLedStatus();

    i<Response<Light>> getLightConfig();

    i<Response<MarkedPositionListInfo>> getCloudTerracePoints();

    i<Response<AudioInfo>> getAudioInfo();

    i<Response<Timezone>> getTimezone();

    i<Response<SdCardFormatProgress>> getSdCardFormatProgress();

    i<Response<SettingComposite>> getSDSettings();

    i<Response<MotionDetectionInfo>> getMotionDetection();

    i<Response<RecordPlanInfo>> getRecordPlan();

    i<Response<LensMaskInfo>> getLensMaskInfo();

    /**
     * Unlike getDeviceInfo, this payload also carries the LED status, saving a separate
     * getLedStatus call.
     */
    i<Response<DeviceAndLedStatus>> getDeviceInfoAndLed();

    i<Response<CameraInfo>> getDeviceInfo();

    i<Response<CameraComponent>> getComponentList();

    i<Response<VideoQualities>> getVideoQualities();

    i<Response<VodUserId>> getVodUserId();

    i<Response<MediaEncrypt>> getMediaEncrypt();

    /**
     * The payload type is NewFirmware, whatever the method name suggests.
     */
    i<Response<NewFirmware>> getCloudConfig();

    i<Response<RebootInfo>> getRebootSchedule();

    i<Response<ClockStatus>> getClockStatus();

    /**
     * The name says alias, but callers receive the whole SystemInfo payload.
     */
    i<Response<SystemInfo>> getDeviceAlias();

    i<Response<AccountInfo>> getThirdAccount();

    i<Response<LastAlarmInfo>> getLastAlarmInfo();

    i<Response<OsdConfig>> getOsd();

    i<Response<BindStatus>> getBindStatus();

    /**
     * Counterpart of getLastAlarmInfo that returns an AlarmMultiInfo payload instead of a
     * LastAlarmInfo.
     */
    i<Response<AlarmMultiInfo>> getLastAlarmMultiInfo();

    i<Response<ConnectStatus>> getConnectStatus();

    /**
     * Update info and update status are separate calls with separate payload types. Reading one
     * does not fill in the other.
     */
    i<Response<FirmwareUpdateInfo>> getFirmwareUpdateInfo();

    i<Response<FirmwareUpdateStatus>> getFirmwareUpdateStatus();

}
