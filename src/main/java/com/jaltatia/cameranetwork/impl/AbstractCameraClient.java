/*
 * Turns camera operations into device requests and typed replies, leaving the transport to
 * subclasses through three abstract send methods. A request method asks the shared
 * RequestGenerator for one Request and sends it through sendRequest, sendRequestWithToken or
 * sendMultipleRequest. Most token calls cap the stream with take(1L) and map the reply through a
 * private static converter. Converters either cast the result to Wrappers and build a model, parse
 * the whole Response with a Companion.fromResponse, repack the raw result, or return the Response
 * unchanged. The only shared mutable state is token, which is read whenever a request method runs.
 */
package com.jaltatia.cameranetwork.impl;

import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.AccountInfo;
import com.jaltatia.cameranetwork.model.AlarmInfo;
import com.jaltatia.cameranetwork.model.AlarmMultiInfo;
import com.jaltatia.cameranetwork.model.AlarmPlanInfo;
import com.jaltatia.cameranetwork.model.AudioInfo;
import com.jaltatia.cameranetwork.model.BindStatus;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.CameraInfo;
import com.jaltatia.cameranetwork.model.ClockStatus;
import com.jaltatia.cameranetwork.model.CloudTerraceMoveInfo;
import com.jaltatia.cameranetwork.model.CloudTerracePoint;
import com.jaltatia.cameranetwork.model.CloudTerraceResetInfo;
import com.jaltatia.cameranetwork.model.ConnectResult;
import com.jaltatia.cameranetwork.model.ConnectStatus;
import com.jaltatia.cameranetwork.model.DailyPlaybackItem;
import com.jaltatia.cameranetwork.model.DeviceAndLedStatus;
import com.jaltatia.cameranetwork.model.FirmwareUpdateInfo;
import com.jaltatia.cameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.cameranetwork.model.ImageFlip;
import com.jaltatia.cameranetwork.model.LastAlarmInfo;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.model.LedStatus;
import com.jaltatia.cameranetwork.model.LensMaskInfo;
import com.jaltatia.cameranetwork.model.Light;
import com.jaltatia.cameranetwork.model.MarkPositionConfirmInfo;
import com.jaltatia.cameranetwork.model.MarkedPositionListInfo;
import com.jaltatia.cameranetwork.model.MediaEncrypt;
import com.jaltatia.cameranetwork.model.MicroPhoneInfo;
import com.jaltatia.cameranetwork.model.Model;
import com.jaltatia.cameranetwork.model.MotionDetectConfig;
import com.jaltatia.cameranetwork.model.MotionDetectRegion;
import com.jaltatia.cameranetwork.model.MotionDetectionInfo;
import com.jaltatia.cameranetwork.model.MultipleRequest;
import com.jaltatia.cameranetwork.model.NetworkInfo;
import com.jaltatia.cameranetwork.model.NewFirmware;
import com.jaltatia.cameranetwork.model.NightMode;
import com.jaltatia.cameranetwork.model.OsdConfig;
import com.jaltatia.cameranetwork.model.RebootInfo;
import com.jaltatia.cameranetwork.model.RecordPlanInfo;
import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.SdCardFormatProgress;
import com.jaltatia.cameranetwork.model.Section;
import com.jaltatia.cameranetwork.model.SettingComposite;
import com.jaltatia.cameranetwork.model.SpeakerInfo;
import com.jaltatia.cameranetwork.model.StartUpdateFirmwareInfo;
import com.jaltatia.cameranetwork.model.StreamService;
import com.jaltatia.cameranetwork.model.SystemInfo;
import com.jaltatia.cameranetwork.model.Timezone;
import com.jaltatia.cameranetwork.model.VideoQualities;
import com.jaltatia.cameranetwork.model.VodUserId;
import com.jaltatia.cameranetwork.model.Wan;
import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.cameranetwork.model.Wrappers;
import com.jaltatia.cameranetwork.model.YearlyPlaybackItem;
import com.jaltatia.cameranetwork.net.CameraClient;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/*
 * This file is the common implementation of {@link CameraClient}
 */

public abstract class AbstractCameraClient implements CameraClient {
    /**
     * Set once from the constructor argument and never reassigned; it is protected, so subclasses
     * can read it.
     */
    protected final String address;
    /**
     * One generator per client, created in the constructor. Every request method calls it while
     * the method runs, so the Request object exists before anyone subscribes to the returned
     * Observable.
     */
    protected final RequestGenerator requestGenerator;

    /**
     * The only field that can change after construction. Each request method passes its current
     * value as an argument, so an Observable built before setToken keeps carrying the old token.
     */
    protected String token;

    /**
     * Parameters come token first, then address, which is the reverse of the field order above.
     * Only the token can be replaced later, through setToken.
     */
    protected AbstractCameraClient(String token, String address) {
        this.token = token;
        this.address = address;
        this.requestGenerator = new RequestGenerator();
    }

    /**
     * Affects only request methods called after it returns, because earlier Observables were
     * already given the previous value. Calls routed through sendRequest or sendMultipleRequest
     * are not passed a token at all.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The account and the new password go into one token request. take(1L) keeps the first reply
     * and completes. toChangePasswordResult then passes that Response on untouched, so its result
     * keeps whatever type the device sent, which matches the Response<?> return type.
     */
    public Observable<Response<?>> changePassword(Account account, String newPassword) {
        return sendRequestWithToken(token, requestGenerator.changePassword(account, newPassword))
                .take(1L)
                .map(AbstractCameraClient::toChangePasswordResult);
    }

    /**
     * Same shape as changePassword, but only the two password strings reach the generator, and the
     * reply again comes back unchanged.
     */
    public Observable<Response<?>> changeAdminPassword(String oldPassword, String newPassword) {
        return sendRequestWithToken(token, requestGenerator.changeAdminPassword(oldPassword, newPassword))
                .take(1L)
                .map(AbstractCameraClient::toChangeAdminPasswordResult);
    }

    /**
     * The scan is sent without a token and without a take(1L) step. Model.toWifiList turns the
     * Wrappers into the list.
     */
    public Observable<Response<List<Wifi>>> getWifiList() {
        // The List<Wifi> element type is not checked here. toWifiList works on raw Response, so
        // the element type depends on what Model.toWifiList returns.
        return sendRequest(requestGenerator.scanWifiList())
                .map(AbstractCameraClient::toWifiList);
    }

    /**
     * Assumes the result is a Wrappers. Any other non-null result throws ClassCastException inside
     * map, and RxJava delivers that as onError. A null result passes the cast as null. Every
     * converter below that casts getResult() follows the same rule.
     */
    private static Response toWifiList(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.toWifiList(w));
    }

    /**
     * Uses the CameraInfo constructor on the Wrappers rather than Model.typeCast, so the mapping
     * rules live in CameraInfo.
     */
    @Override
    public Observable<Response<CameraInfo>> getDeviceInfo() {
        return sendRequestWithToken(token, requestGenerator.getDeviceInfo())
                .take(1L)
                .map(AbstractCameraClient::toCameraInfo);
    }

    private static Response toCameraInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(new CameraInfo(w));
    }

    /**
     * Sent without a token and without take(1L). If the transport emits several replies, each one
     * is converted and forwarded, not just the first.
     */
    public Observable<Response<ConnectResult>> connectWifi(Wifi wifi) {
        return sendRequest(requestGenerator.connectAp(wifi))
                .map(AbstractCameraClient::toConnectResult);
    }

    /**
     * Model.typeCast maps the Wrappers onto the given class. Most getters below use this same
     * one-line pattern with a different target class.
     */
    private static Response toConnectResult(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, ConnectResult.class));
    }

    @Override
    public Observable<Response<ConnectStatus>> getConnectStatus() {
        // Tokenless and uncapped like connectWifi, so repeated status replies from the transport
        // each reach the subscriber.
        return sendRequest(requestGenerator.getConnectStatus())
                .map(AbstractCameraClient::toConnectStatus);
    }

    private static Response toConnectStatus(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, ConnectStatus.class));
    }

    /**
     * Typical token getter: the generator builds the request, take(1L) stops after the first
     * reply, and a typeCast converter fills LedStatus.
     */
    @Override
    public Observable<Response<LedStatus>> getLedStatus() {
        return sendRequestWithToken(token, requestGenerator.getLedStatus())
                .take(1L)
                .map(AbstractCameraClient::toLedStatus);
    }

    private static Response toLedStatus(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, LedStatus.class));
    }

    /**
     * Unlike the Wrappers-based getters, the converter hands the whole Response to
     * OsdConfig.Companion.fromResponse, not just getResult().
     */
    @Override
    public Observable<Response<OsdConfig>> getOsd() {
        return sendRequestWithToken(token, requestGenerator.getOsd())
                .take(1L)
                .map(AbstractCameraClient::toOsdConfig);
    }

    private static Response toOsdConfig(Response res) {
        return res.repack(OsdConfig.Companion.fromResponse(res));
    }

    /**
     * The enabled flag and the alias go out together in one request. toSetOsdResult returns the
     * reply without repacking it.
     */
    public Observable<Response> setOsd(boolean enabled, String alias) {
        return sendRequestWithToken(token, requestGenerator.setOsd(enabled, alias))
                .take(1L)
                .map(AbstractCameraClient::toSetOsdResult);
    }

    /**
     * No typed converter follows Model::unwrap, so the caller gets an untyped Response.
     */
    public Observable<Response> connectWifiRaw(Wifi wifi) {
        // connectApWithStatus builds a Request<MultipleRequest>, which goes through
        // sendMultipleRequest. No token argument is passed here, in contrast to the tokenless
        // sendRequest that connectWifi uses.
        return sendMultipleRequest(requestGenerator.connectApWithStatus(wifi))
                .map(Model::unwrap);
    }

    /**
     * One multiple request covers both parts of the result. There is no token argument and no
     * take(1L), so every reply the transport emits is parsed as a whole Response by
     * DeviceAndLedStatus.Companion.fromResponse.
     */
    @Override
    public Observable<Response<DeviceAndLedStatus>> getDeviceInfoAndLed() {
        return sendMultipleRequest(requestGenerator.getDeviceInfoAndLed())
                .map(AbstractCameraClient::toDeviceAndLedStatus);
    }

    private static Response toDeviceAndLedStatus(Response res) {
        return res.repack(DeviceAndLedStatus.Companion.fromResponse(res));
    }

    /**
     * Unlike most token requests, this chain has no take(1L) step before the converter.
     */
    public Observable<Response<SettingComposite>> getComponentSettings(CameraComponent component) {
        // The component decides what getComponentsInfo asks for. The whole Response, not just its
        // result, is then parsed into a SettingComposite.
        return sendRequestWithToken(token, requestGenerator.getComponentsInfo(component))
                .map(AbstractCameraClient::toSettingComposite);
    }

    private static Response toSettingComposite(Response res) {
        return res.repack(SettingComposite.Companion.fromResponse(res));
    }

    /**
     * Like getComponentSettings, this chain has no take(1L) step before the converter.
     */
    @Override
    public Observable<Response<SettingComposite>> getSDSettings() {
        return sendRequestWithToken(token, requestGenerator.getSDSettings())
                .map(AbstractCameraClient::toSdSettings);
    }

    /**
     * Identical to toSettingComposite, so SD settings and component settings come back as the same
     * model type.
     */
    private static Response toSdSettings(Response res) {
        return res.repack(SettingComposite.Companion.fromResponse(res));
    }

    /**
     * Reads the bind state through typeCast. cloudUnbind and bindCamera build the same BindStatus
     * type from their own replies.
     */
    @Override
    public Observable<Response<BindStatus>> getBindStatus() {
        return sendRequestWithToken(token, requestGenerator.getBindStatus())
                .take(1L)
                .map(AbstractCameraClient::toBindStatus);
    }

    private static Response toBindStatus(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, BindStatus.class));
    }

    /**
     * The unbind reply is also cast to BindStatus, so callers read it with the same model that
     * getBindStatus returns.
     */
    public Observable<Response<BindStatus>> cloudUnbind() {
        return sendRequestWithToken(token, requestGenerator.cloudUnbind())
                .take(1L)
                .map(AbstractCameraClient::toCloudUnbindResult);
    }

    private static Response toCloudUnbindResult(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, BindStatus.class));
    }

    /**
     * This chain has no take(1L) step before the converter. All five arguments go to one generator
     * call, so binding and configuring happen in a single request.
     */
    public Observable<Response<BindStatus>> bindCamera(Account account, String cloudServer, String cloudUserName, String timeZone, RecordPlanInfo recordPlanInfo) {
        // Because take(1L) is absent, completion depends on when sendRequestWithToken completes,
        // and any further emission would also be mapped to a BindStatus.
        return sendRequestWithToken(token, requestGenerator.bindAndConfigure(account, cloudServer, cloudUserName, timeZone, recordPlanInfo))
                .map(AbstractCameraClient::toBindResult);
    }

    private static Response toBindResult(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, BindStatus.class));
    }

    @Override
    public Observable<Response<StreamService>> getStreamService() {
        // Standard token getter: the first reply only, cast into StreamService.
        return sendRequestWithToken(token, requestGenerator.getStreamService())
                .take(1L)
                .map(AbstractCameraClient::toStreamService);
    }

    private static Response toStreamService(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, StreamService.class));
    }

    /**
     * Pairs with setLensMask. The getter casts the reply into LensMaskInfo; the setter takes a
     * LensMaskInfo but hands back the raw reply.
     */
    @Override
    public Observable<Response<LensMaskInfo>> getLensMaskInfo() {
        return sendRequestWithToken(token, requestGenerator.getLensMaskInfo())
                .take(1L)
                .map(AbstractCameraClient::toLensMaskInfo);
    }

    private static Response toLensMaskInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, LensMaskInfo.class));
    }

    public Observable<Response> setLensMask(LensMaskInfo info) {
        // The whole LensMaskInfo goes into one request. Its contents are not checked here.
        return sendRequestWithToken(token, requestGenerator.setLensMask(info))
                .take(1L)
                .map(AbstractCameraClient::toSetLensMaskResult);
    }

    /**
     * The raw result is repacked without conversion, so the caller's Response carries whatever
     * object the device returned, possibly null. The other converters that repack getResult()
     * as it is follow this same rule.
     */
    private static Response toSetLensMaskResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<MediaEncrypt>> getMediaEncrypt() {
        // Standard token getter: the first reply only, cast into MediaEncrypt.
        return sendRequestWithToken(token, requestGenerator.getMediaEncrypt())
                .take(1L)
                .map(AbstractCameraClient::toMediaEncrypt);
    }

    private static Response toMediaEncrypt(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, MediaEncrypt.class));
    }

    @Override
    public Observable<Response<VodUserId>> getVodUserId() {
        // Uses the Model helper getVodUserIdFromWrapper instead of typeCast, so how the id is
        // pulled from the Wrappers is decided in Model.
        return sendRequestWithToken(token, requestGenerator.getVodUserId())
                .take(1L)
                .map(AbstractCameraClient::toVodUserId);
    }

    private static Response toVodUserId(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.getVodUserIdFromWrapper(w));
    }

    @Override
    public Observable<Response<List<YearlyPlaybackItem>>> getYearlyPlayback(Date start, Date end) {
        // The start and end dates are forwarded to the generator as given. Nothing here checks
        // that start comes before end.
        return sendRequestWithToken(token, requestGenerator.getYearlyPlayback(start, end))
                .take(1L)
                .map(AbstractCameraClient::toYearlyPlaybackList);
    }

    /**
     * Two steps. typeCast with the PLAYBACK module and the PLAYBACK_MONTHLY section selects a
     * value, which is cast to a raw List. extractMapList then builds the items from it. If
     * typeCast returns a non-null value that is not a List, the cast throws and the Observable
     * errors.
     */
    private static Response toYearlyPlaybackList(Response response) {
        return response.repack(Model.extractMapList((List) Model.typeCast((Wrappers) response.getResult(),
                com.jaltatia.cameranetwork.model.Module.PLAYBACK, Section.PLAYBACK_MONTHLY)));
    }

    public Observable<Response<List<DailyPlaybackItem>>> getDailyPlayback(int deviceId, Date start) {
        return sendRequestWithToken(token, requestGenerator.getDailyPlayback(deviceId, start))
                .take(1L)
                .map(AbstractCameraClient::toDailyPlaybackList);
    }

    /**
     * Same steps as the yearly converter, but it reads the PLAYBACK_DAILY section.
     */
    private static Response toDailyPlaybackList(Response response) {
        return response.repack(Model.extractMapList((List) Model.typeCast((Wrappers) response.getResult(),
                com.jaltatia.cameranetwork.model.Module.PLAYBACK, Section.PLAYBACK_DAILY)));
    }

    @Override
    public Observable<Response<List<DailyPlaybackItem>>> getDailyPlayback(int deviceId, Date start, int begin, int end) {
        // begin and end are passed unchecked to getDailyPlaybackRange together with the device id
        // and the day.
        return sendRequestWithToken(token, requestGenerator.getDailyPlaybackRange(deviceId, start, begin, end))
                .take(1L)
                .map(AbstractCameraClient::toDailyPlaybackRangeList);
    }

    /**
     * Identical to toDailyPlaybackList. The range narrows the request, not the parsing, so both
     * daily calls produce the same item type.
     */
    private static Response toDailyPlaybackRangeList(Response response) {
        return response.repack(Model.extractMapList((List) Model.typeCast((Wrappers) response.getResult(),
                com.jaltatia.cameranetwork.model.Module.PLAYBACK, Section.PLAYBACK_DAILY)));
    }

    /**
     * The status string is sent as given; no validation happens on this side.
     */
    public Observable<Response> setLedStatus(String status) {
        return sendRequestWithToken(token, requestGenerator.setLedStatus(status))
                .take(1L)
                .map(AbstractCameraClient::toSetLedStatusResult);
    }

    private static Response toSetLedStatusResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Only the alias string is sent. The reply is repacked raw, so confirming the change means
     * calling getDeviceAlias afterwards.
     */
    public Observable<Response> setDeviceAlias(String alias) {
        return sendRequestWithToken(token, requestGenerator.setDeviceAlias(alias))
                .take(1L)
                .map(AbstractCameraClient::toSetDeviceAliasResult);
    }

    private static Response toSetDeviceAliasResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * The alias is read back inside a SystemInfo cast from the Wrappers, not as a plain string.
     */
    @Override
    public Observable<Response<SystemInfo>> getDeviceAlias() {
        return sendRequestWithToken(token, requestGenerator.getDeviceAlias())
                .take(1L)
                .map(AbstractCameraClient::toSystemInfo);
    }

    private static Response toSystemInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, SystemInfo.class));
    }

    @Override
    public Observable<Response<Timezone>> getTimezone() {
        // Standard token getter: the first reply only, cast into Timezone.
        return sendRequestWithToken(token, requestGenerator.getTimezone())
                .take(1L)
                .map(AbstractCameraClient::toTimezone);
    }

    private static Response toTimezone(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, Timezone.class));
    }

    /**
     * The timezone string and the zoneId are passed to the generator in that order, so swapping
     * the arguments at a call site is not caught here.
     */
    public Observable<Response> setTimezone(String timezone, String zoneId) {
        return sendRequestWithToken(token, requestGenerator.setTimezone(timezone, zoneId))
                .take(1L)
                .map(AbstractCameraClient::toSetTimezoneResult);
    }

    private static Response toSetTimezoneResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Pairs with getRebootSchedule: the generator's setReboot receives the same RebootInfo type
     * that the getter returns.
     */
    public Observable<Response> scheduleReboot(RebootInfo info) {
        return sendRequestWithToken(token, requestGenerator.setReboot(info))
                .take(1L)
                .map(AbstractCameraClient::toScheduleRebootResult);
    }

    private static Response toScheduleRebootResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * take(1L) completes the chain after the first reply and disposes upstream, so nothing after
     * that reply is forwarded.
     */
    public Observable<Response> rebootDevice() {
        return sendRequestWithToken(token, requestGenerator.rebootDevice())
                .take(1L)
                .map(AbstractCameraClient::toRebootDeviceResult);
    }

    private static Response toRebootDeviceResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Same shape as rebootDevice, but it uses the generator's resetDevice. The raw reply is
     * repacked.
     */
    public Observable<Response> resetDevice() {
        return sendRequestWithToken(token, requestGenerator.resetDevice())
                .take(1L)
                .map(AbstractCameraClient::toResetDeviceResult);
    }

    private static Response toResetDeviceResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<RebootInfo>> getRebootSchedule() {
        // Standard token getter: the first reply only, cast into RebootInfo.
        return sendRequestWithToken(token, requestGenerator.getRebootSchedule())
                .take(1L)
                .map(AbstractCameraClient::toRebootSchedule);
    }

    private static Response toRebootSchedule(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, RebootInfo.class));
    }

    /**
     * RecordPlanInfo is the same type that bindCamera forwards, so a plan read from getRecordPlan
     * can be passed to either call.
     */
    public Observable<Response> setRecordPlan(RecordPlanInfo info) {
        return sendRequestWithToken(token, requestGenerator.setRecordPlan(info))
                .take(1L)
                .map(AbstractCameraClient::toSetRecordPlanResult);
    }

    private static Response toSetRecordPlanResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<RecordPlanInfo>> getRecordPlan() {
        // Standard token getter: the first reply only, cast into RecordPlanInfo.
        return sendRequestWithToken(token, requestGenerator.getRecordPlan())
                .take(1L)
                .map(AbstractCameraClient::toRecordPlan);
    }

    private static Response toRecordPlan(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, RecordPlanInfo.class));
    }

    public Observable<Response<Wan>> getIpAddress() {
        return sendRequestWithToken(token, requestGenerator.getIpAddress())
                .take(1L)
                .map(AbstractCameraClient::toWan);
    }

    private static Response toWan(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, Wan.class));
    }

    /**
     * Sends an AlarmInfo, which is the type getAlertConfig returns, so a read-modify-write round
     * trip uses a single model.
     */
    public Observable<Response> setAlertConfig(AlarmInfo info) {
        return sendRequestWithToken(token, requestGenerator.setAlertConfig(info))
                .take(1L)
                .map(AbstractCameraClient::toSetAlertConfigResult);
    }

    private static Response toSetAlertConfigResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Delegates to the generator's setAlarmPlan. The Alert and Alarm names refer to the same
     * AlarmPlanInfo type on both sides.
     */
    public Observable<Response> setAlertPlan(AlarmPlanInfo schedule) {
        return sendRequestWithToken(token, requestGenerator.setAlarmPlan(schedule))
                .take(1L)
                .map(AbstractCameraClient::toSetAlertPlanResult);
    }

    private static Response toSetAlertPlanResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<AlarmInfo>> getAlertConfig() {
        // Standard token getter: the first reply only, cast into AlarmInfo.
        return sendRequestWithToken(token, requestGenerator.getAlertConfig())
                .take(1L)
                .map(AbstractCameraClient::toAlertConfig);
    }

    private static Response toAlertConfig(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, AlarmInfo.class));
    }

    @Override
    public Observable<Response<AlarmPlanInfo>> getAlertPlan() {
        // Calls the generator's getAlarmPlan and casts the reply into AlarmPlanInfo.
        return sendRequestWithToken(token, requestGenerator.getAlarmPlan())
                .take(1L)
                .map(AbstractCameraClient::toAlertPlan);
    }

    private static Response toAlertPlan(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, AlarmPlanInfo.class));
    }

    @Override
    public Observable<Response<NewFirmware>> getCloudConfig() {
        // The cloud config reply is cast into NewFirmware, so that is the model callers receive.
        return sendRequestWithToken(token, requestGenerator.getCloudConfig())
                .take(1L)
                .map(AbstractCameraClient::toCloudConfig);
    }

    private static Response toCloudConfig(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, NewFirmware.class));
    }

    /**
     * Standard token getter: the first reply only, cast into LastestFirmwareInfo.
     */
    public Observable<Response<LastestFirmwareInfo>> getFirmwareLastestInfo() {
        return sendRequestWithToken(token, requestGenerator.getFirmwareLastestInfo())
                .take(1L)
                .map(AbstractCameraClient::toLastestFirmwareInfo);
    }

    private static Response toLastestFirmwareInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, LastestFirmwareInfo.class));
    }

    @Override
    public Observable<Response<MotionDetectionInfo>> getMotionDetection() {
        // Built by the MotionDetectionInfo constructor from the Wrappers, not by typeCast.
        return sendRequestWithToken(token, requestGenerator.getMotionDetection())
                .take(1L)
                .map(AbstractCameraClient::toMotionDetection);
    }

    private static Response toMotionDetection(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(new MotionDetectionInfo(w));
    }

    /**
     * Declared as a raw Response, but its converter builds a MotionDetectionInfo from the reply,
     * exactly as the getter does.
     */
    public Observable<Response> setMotionDetection(MotionDetectConfig config) {
        return sendRequestWithToken(token, requestGenerator.setMotionDetection(config))
                .take(1L)
                .map(AbstractCameraClient::toSetMotionDetectionResult);
    }

    private static Response toSetMotionDetectionResult(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(new MotionDetectionInfo(w));
    }

    /**
     * The whole move description goes into one request. The raw reply is repacked with no typed
     * model.
     */
    public Observable<Response> moveCloudTerrace(CloudTerraceMoveInfo info) {
        return sendRequestWithToken(token, requestGenerator.moveCloudTerrace(info))
                .take(1L)
                .map(AbstractCameraClient::toMoveCloudTerraceResult);
    }

    private static Response toMoveCloudTerraceResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Toggles cruise with a single flag. stopCruise below uses a separate generator method rather
     * than this one with false.
     */
    public Observable<Response> setCloudTerraceCruise(boolean enabled) {
        return sendRequestWithToken(token, requestGenerator.setCloudTerraceCruise(enabled))
                .take(1L)
                .map(AbstractCameraClient::toSetCloudTerraceCruiseResult);
    }

    private static Response toSetCloudTerraceCruiseResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Uses the generator's own stopCruise request and repacks the raw reply.
     */
    public Observable<Response> stopCruise() {
        return sendRequestWithToken(token, requestGenerator.stopCruise())
                .take(1L)
                .map(AbstractCameraClient::toStopCruiseResult);
    }

    private static Response toStopCruiseResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Takes no arguments and repacks the raw reply.
     */
    public Observable<Response> manualCalibrate() {
        return sendRequestWithToken(token, requestGenerator.manualCalibrate())
                .take(1L)
                .map(AbstractCameraClient::toManualCalibrateResult);
    }

    private static Response toManualCalibrateResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<MarkedPositionListInfo>> getCloudTerracePoints() {
        // The marked positions arrive as one MarkedPositionListInfo cast from the Wrappers.
        return sendRequestWithToken(token, requestGenerator.getCloudTerracePoints())
                .take(1L)
                .map(AbstractCameraClient::toMarkedPositionList);
    }

    private static Response toMarkedPositionList(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, MarkedPositionListInfo.class));
    }

    /**
     * The index goes to the generator's gotoPreset. No bounds check against the list from
     * getCloudTerracePoints happens here.
     */
    public Observable<Response> selectCloudTerracePoint(int index) {
        return sendRequestWithToken(token, requestGenerator.gotoPreset(index))
                .take(1L)
                .map(AbstractCameraClient::toSelectCloudTerracePointResult);
    }

    private static Response toSelectCloudTerracePointResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Uses the generator's setPreset. The reply is turned into a MarkPositionConfirmInfo by a
     * Model helper rather than typeCast.
     */
    public Observable<Response<MarkPositionConfirmInfo>> markCloudTerracePosition(CloudTerracePoint point) {
        return sendRequestWithToken(token, requestGenerator.setPreset(point))
                .take(1L)
                .map(AbstractCameraClient::toMarkPositionConfirmInfo);
    }

    private static Response toMarkPositionConfirmInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.getMarkPositionConfirmInfoFromWrapper(w));
    }

    /**
     * The whole CloudTerraceResetInfo is forwarded to removePreset, and the raw reply is repacked.
     */
    public Observable<Response> removePreset(CloudTerraceResetInfo info) {
        return sendRequestWithToken(token, requestGenerator.removePreset(info))
                .take(1L)
                .map(AbstractCameraClient::toRemovePresetResult);
    }

    private static Response toRemovePresetResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<AccountInfo>> getThirdAccount() {
        // Standard token getter: the first reply only, cast into AccountInfo.
        return sendRequestWithToken(token, requestGenerator.getThirdAccount())
                .take(1L)
                .map(AbstractCameraClient::toAccountInfo);
    }

    private static Response toAccountInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, AccountInfo.class));
    }

    /**
     * verifyThirdAccount and changeThirdAccount take the same two strings but call different
     * generator methods. Both repack the raw reply.
     */
    public Observable<Response> verifyThirdAccount(String username, String password) {
        return sendRequestWithToken(token, requestGenerator.verifyThirdAccount(username, password))
                .take(1L)
                .map(AbstractCameraClient::toVerifyThirdAccountResult);
    }

    private static Response toVerifyThirdAccountResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Same argument order as verifyThirdAccount: username first, then password.
     */
    public Observable<Response> changeThirdAccount(String username, String password) {
        return sendRequestWithToken(token, requestGenerator.changeThirdAccount(username, password))
                .take(1L)
                .map(AbstractCameraClient::toChangeThirdAccountResult);
    }

    private static Response toChangeThirdAccountResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<ImageFlip>> getImageFlipStatus() {
        // Uses the generator's getImageFlipSwitch and casts the reply into ImageFlip.
        return sendRequestWithToken(token, requestGenerator.getImageFlipSwitch())
                .take(1L)
                .map(AbstractCameraClient::toImageFlip);
    }

    private static Response toImageFlip(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, ImageFlip.class));
    }

    /**
     * The flag is forwarded unchanged to setImageFlip, and the raw reply is repacked.
     */
    public Observable<Response> setImageFlip(boolean yes) {
        return sendRequestWithToken(token, requestGenerator.setImageFlip(yes))
                .take(1L)
                .map(AbstractCameraClient::toSetImageFlipResult);
    }

    private static Response toSetImageFlipResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<VideoQualities>> getVideoQualities() {
        // Built by the VideoQualities constructor from the Wrappers.
        return sendRequestWithToken(token, requestGenerator.getVideoQualities())
                .take(1L)
                .map(AbstractCameraClient::toVideoQualities);
    }

    private static Response toVideoQualities(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(new VideoQualities(w));
    }

    @Override
    public Observable<Response<NetworkInfo>> getNetworkInfo() {
        // Extracted by Model.getNetworkInfoFromWrapper, so the field mapping is decided in Model.
        return sendRequestWithToken(token, requestGenerator.getNetworkInfo())
                .take(1L)
                .map(AbstractCameraClient::toNetworkInfo);
    }

    private static Response toNetworkInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.getNetworkInfoFromWrapper(w));
    }

    /**
     * The whole list goes out in one addMotionRegion request. An empty or null list is passed
     * through as given.
     */
    public Observable<Response> setMotionDetectRegions(List<MotionDetectRegion> regions) {
        return sendRequestWithToken(token, requestGenerator.addMotionRegion(regions))
                .take(1L)
                .map(AbstractCameraClient::toSetMotionDetectRegionsResult);
    }

    private static Response toSetMotionDetectRegionsResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<Light>> getLightConfig() {
        // Uses the generator's getLightFrequency and casts the reply into Light.
        return sendRequestWithToken(token, requestGenerator.getLightFrequency())
                .take(1L)
                .map(AbstractCameraClient::toLight);
    }

    private static Response toLight(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, Light.class));
    }

    /**
     * The mode string is sent as given, and the raw reply is repacked.
     */
    public Observable<Response> setLightFrequency(String mode) {
        return sendRequestWithToken(token, requestGenerator.setLightFrequency(mode))
                .take(1L)
                .map(AbstractCameraClient::toSetLightFrequencyResult);
    }

    private static Response toSetLightFrequencyResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Completes after the first reply. Progress is read separately through
     * getSdCardFormatProgress, and each call to that builds a fresh request, so it can be called
     * repeatedly.
     */
    public Observable<Response> formatSdCard() {
        return sendRequestWithToken(token, requestGenerator.formatSdCard())
                .take(1L)
                .map(AbstractCameraClient::toFormatSdCardResult);
    }

    private static Response toFormatSdCardResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<SdCardFormatProgress>> getSdCardFormatProgress() {
        // Calls the generator's getSdCardFormatStatus. A Model helper turns the reply into
        // SdCardFormatProgress.
        return sendRequestWithToken(token, requestGenerator.getSdCardFormatStatus())
                .take(1L)
                .map(AbstractCameraClient::toSdCardFormatProgress);
    }

    private static Response toSdCardFormatProgress(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.getSdCardFormatProgressFromWrapper(w));
    }

    /**
     * The whole NightMode value is forwarded, and the raw reply is repacked.
     */
    public Observable<Response> setNightMode(NightMode nightMode) {
        return sendRequestWithToken(token, requestGenerator.setNightMode(nightMode))
                .take(1L)
                .map(AbstractCameraClient::toSetNightModeResult);
    }

    private static Response toSetNightModeResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Takes no arguments and uses a separate generator request from stopCruise.
     */
    public Observable<Response> stopMotor() {
        return sendRequestWithToken(token, requestGenerator.stopMotor())
                .take(1L)
                .map(AbstractCameraClient::toStopMotorResult);
    }

    private static Response toStopMotorResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Maps to the generator's downloadFirmware. A Model helper parses the reply into
     * StartUpdateFirmwareInfo. Progress and details are then read through getFirmwareUpdateStatus
     * and getFirmwareUpdateInfo.
     */
    public Observable<Response<StartUpdateFirmwareInfo>> startFirmwareUpdate() {
        return sendRequestWithToken(token, requestGenerator.downloadFirmware())
                .take(1L)
                .map(AbstractCameraClient::toStartFirmwareUpdateInfo);
    }

    private static Response toStartFirmwareUpdateInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.getStartFirmUpdateInfoFromWrapper(w));
    }

    @Override
    public Observable<Response<FirmwareUpdateStatus>> getFirmwareUpdateStatus() {
        // Standard token getter: the first reply only, cast into FirmwareUpdateStatus.
        return sendRequestWithToken(token, requestGenerator.getFirmwareUpdateStatus())
                .take(1L)
                .map(AbstractCameraClient::toFirmwareUpdateStatus);
    }

    private static Response toFirmwareUpdateStatus(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, FirmwareUpdateStatus.class));
    }

    @Override
    public Observable<Response<FirmwareUpdateInfo>> getFirmwareUpdateInfo() {
        // Standard token getter: the first reply only, cast into FirmwareUpdateInfo.
        return sendRequestWithToken(token, requestGenerator.getFirmwareUpdateInfo())
                .take(1L)
                .map(AbstractCameraClient::toFirmwareUpdateInfo);
    }

    private static Response toFirmwareUpdateInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, FirmwareUpdateInfo.class));
    }

    @Override
    public Observable<Response<AudioInfo>> getAudioInfo() {
        // AudioInfo.Companion.fromResponse parses the whole Response, not just its result.
        return sendRequestWithToken(token, requestGenerator.getAudioInfo())
                .take(1L)
                .map(AbstractCameraClient::toAudioInfo);
    }

    private static Response toAudioInfo(Response res) {
        return res.repack(AudioInfo.Companion.fromResponse(res));
    }

    /**
     * Forwards to the generator's setSpeaker, and the raw reply is repacked.
     */
    public Observable<Response> setSpeakerInfo(SpeakerInfo info) {
        return sendRequestWithToken(token, requestGenerator.setSpeaker(info))
                .take(1L)
                .map(AbstractCameraClient::toSetSpeakerResult);
    }

    private static Response toSetSpeakerResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Forwards to the generator's setMicrophone, and the raw reply is repacked.
     */
    public Observable<Response> setMicroPhoneInfo(MicroPhoneInfo info) {
        return sendRequestWithToken(token, requestGenerator.setMicrophone(info))
                .take(1L)
                .map(AbstractCameraClient::toSetMicroPhoneResult);
    }

    private static Response toSetMicroPhoneResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * Takes no arguments. The raw reply is repacked after the first emission.
     */
    public Observable<Response> notifyFirmware() {
        return sendRequestWithToken(token, requestGenerator.notifyFirmware())
                .take(1L)
                .map(AbstractCameraClient::toNotifyFirmwareResult);
    }

    private static Response toNotifyFirmwareResult(Response res) {
        return res.repack(res.getResult());
    }

    /**
     * The flag is forwarded unchanged, and the raw reply is repacked.
     */
    public Observable<Response> setHardDiskLoop(boolean loop) {
        return sendRequestWithToken(token, requestGenerator.setHardDiskLoop(loop))
                .take(1L)
                .map(AbstractCameraClient::toSetHardDiskLoopResult);
    }

    private static Response toSetHardDiskLoopResult(Response res) {
        return res.repack(res.getResult());
    }

    public Observable<Response> setLanguage(String language) {
        // A tokenless call with no take(1L), so every reply from sendRequest is repacked and
        // forwarded.
        return sendRequest(requestGenerator.setLanguage(language))
                .map(AbstractCameraClient::toSetLanguageResult);
    }

    private static Response toSetLanguageResult(Response res) {
        return res.repack(res.getResult());
    }

    @Override
    public Observable<Response<ClockStatus>> getClockStatus() {
        // Standard token getter: the first reply only, cast into ClockStatus.
        return sendRequestWithToken(token, requestGenerator.getClockStatus())
                .take(1L)
                .map(AbstractCameraClient::toClockStatus);
    }

    private static Response toClockStatus(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, ClockStatus.class));
    }

    @Override
    public Observable<Response<LastAlarmInfo>> getLastAlarmInfo() {
        // Capped with take(1L) and cast through typeCast, unlike getLastAlarmMultiInfo below.
        return sendRequestWithToken(token, requestGenerator.getLastAlarmInfo())
                .take(1L)
                .map(AbstractCameraClient::toLastAlarmInfo);
    }

    private static Response toLastAlarmInfo(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, LastAlarmInfo.class));
    }

    /**
     * This chain has no take(1L) step. The converter parses the whole Response, not just its result.
     */
    @Override
    public Observable<Response<AlarmMultiInfo>> getLastAlarmMultiInfo() {
        // Without take(1L), completion here depends entirely on when sendRequestWithToken
        // completes.
        return sendRequestWithToken(token, requestGenerator.getLastAlarmMultiInfo())
                .map(AbstractCameraClient::toAlarmMultiInfo);
    }

    private static Response toAlarmMultiInfo(Response res) {
        return res.repack(AlarmMultiInfo.Companion.fromResponse(res));
    }

    @Override
    public Observable<Response<CameraComponent>> getComponentList() {
        // The CameraComponent returned here is the type getComponentSettings accepts.
        return sendRequestWithToken(token, requestGenerator.getComponentList())
                .take(1L)
                .map(AbstractCameraClient::toCameraComponent);
    }

    private static Response toCameraComponent(Response res) {
        Wrappers w = (Wrappers) res.getResult();
        return res.repack(Model.typeCast(w, CameraComponent.class));
    }

    /**
     * The response is returned as it is, without repack. The caller receives the original Response
     * object, not a rewrapped one; toChangeAdminPasswordResult and toChangePasswordResult behave
     * the same way.
     */
    private static Response toSetOsdResult(Response response) {
        return response;
    }

    private static Response toChangeAdminPasswordResult(Response response) {
        return response;
    }

    private static Response toChangePasswordResult(Response response) {
        return response;
    }

    /**
     * This sends without a token. Only getWifiList, connectWifi, getConnectStatus and
     * setLanguage use it, so those calls do not depend on setToken having been called.
     */
    protected abstract Observable<Response<Wrappers>> sendRequest(Request request);

    /**
     * Receives the token as an argument instead of reading the field, so implementations see the
     * value captured when the request method ran. It accepts only Request<MultipleRequest>, so
     * every generator method used with it must produce that type.
     */
    protected abstract Observable<Response<Wrappers>> sendRequestWithToken(String token, Request<MultipleRequest> request);

    /**
     * Takes no token argument. connectWifiRaw and getDeviceInfoAndLed send through it.
     */
    protected abstract Observable<Response<Wrappers>> sendMultipleRequest(Request<MultipleRequest> request);
}
