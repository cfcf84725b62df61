/*
 * Query surface for one camera: each method asks the device for one kind of state, such as
 * playback, alarms, network, firmware, storage or settings. Each returns an Observable of a
 * Response that wraps the matching model type. RemoteCameraClient passes itself to
 * TokenExpiryHandler as a CameraClient, so clients built on AbstractCameraClient implement this
 * interface, and the same calls serve both local and remote sessions.
 */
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

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public interface CameraClient {
    Observable<Response<StreamService>> getStreamService();

    /**
     * One of the few list-valued queries here: the two dates bound the request, and the result is
     * a list of YearlyPlaybackItem.
     */
    Observable<Response<List<YearlyPlaybackItem>>> getYearlyPlayback(
            Date dateStart,
            Date dateEnd
    );

    Observable<Response<NetworkInfo>> getNetworkInfo();

    /**
     * The day, fetch index and start/end bounds go to the implementation as given; the result is a
     * list of DailyPlaybackItem.
     */
    Observable<Response<List<DailyPlaybackItem>>> getDailyPlayback(
            int fetchIndex,
            Date date,
            int minStartTime,
            int minEndTime
    );

    /**
     * Named for alerts but typed with AlarmPlanInfo; getAlertConfig likewise uses AlarmInfo.
     */
    Observable<Response<AlarmPlanInfo>> getAlertPlan();

    Observable<Response<AlarmInfo>> getAlertConfig();

    Observable<Response<ImageFlip>> getImageFlipStatus();

    Observable<Response<LedStatus>> getLedStatus();

    Observable<Response<Light>> getLightConfig();

    Observable<Response<MarkedPositionListInfo>> getCloudTerracePoints();

    Observable<Response<AudioInfo>> getAudioInfo();

    Observable<Response<Timezone>> getTimezone();

    Observable<Response<SdCardFormatProgress>> getSdCardFormatProgress();

    /**
     * Returns a SettingComposite rather than a single-purpose model like its neighbours.
     */
    Observable<Response<SettingComposite>> getSDSettings();

    Observable<Response<MotionDetectionInfo>> getMotionDetection();

    Observable<Response<RecordPlanInfo>> getRecordPlan();

    Observable<Response<LensMaskInfo>> getLensMaskInfo();

    /**
     * Returns a combined DeviceAndLedStatus model, distinct from the CameraInfo of getDeviceInfo
     * and the LedStatus of getLedStatus.
     */
    Observable<Response<DeviceAndLedStatus>> getDeviceInfoAndLed();

    Observable<Response<CameraInfo>> getDeviceInfo();

    Observable<Response<CameraComponent>> getComponentList();

    Observable<Response<VideoQualities>> getVideoQualities();

    Observable<Response<VodUserId>> getVodUserId();

    Observable<Response<MediaEncrypt>> getMediaEncrypt();

    /**
     * Despite the name, the payload type is NewFirmware.
     */
    Observable<Response<NewFirmware>> getCloudConfig();

    Observable<Response<RebootInfo>> getRebootSchedule();

    Observable<Response<ClockStatus>> getClockStatus();

    /**
     * Despite the name, yields the whole SystemInfo model.
     */
    Observable<Response<SystemInfo>> getDeviceAlias();

    /**
     * Despite the name, yields AccountInfo.
     */
    Observable<Response<AccountInfo>> getThirdAccount();

    Observable<Response<LastAlarmInfo>> getLastAlarmInfo();

    Observable<Response<OsdConfig>> getOsd();

    Observable<Response<BindStatus>> getBindStatus();

    /**
     * Counterpart of getLastAlarmInfo, typed AlarmMultiInfo instead of LastAlarmInfo.
     */
    Observable<Response<AlarmMultiInfo>> getLastAlarmMultiInfo();

    Observable<Response<ConnectStatus>> getConnectStatus();

    Observable<Response<FirmwareUpdateInfo>> getFirmwareUpdateInfo();

    Observable<Response<FirmwareUpdateStatus>> getFirmwareUpdateStatus();

}
