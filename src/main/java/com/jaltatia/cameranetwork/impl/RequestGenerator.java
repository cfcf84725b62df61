/*
 * Builds Request objects for camera operations. Each pairs a Method with parameters; most
 * parameters are Wrapper objects that name a Module and a Section and carry a payload. In most
 * public methods, one or more Wrappers are built and then passed through wrapAsMultipleRequest,
 * wrapSingleRequest or buildMultipleRequest. These nest them as inner requests under an outer
 * Request whose method is Method.MULTIPLE_REQUEST. createLoginRequest, scanWifiList, connectAp,
 * getConnectStatus and setLanguage return their request without that nesting. The only state is
 * one date formatter, which the three playback methods share; nothing is sent here, and the public
 * methods need no call order.
 */
package com.jaltatia.cameranetwork.impl;

import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.AccountInfo;
import com.jaltatia.cameranetwork.model.AlarmInfo;
import com.jaltatia.cameranetwork.model.AlarmPlanInfo;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.CloudTerraceCruiseInfo;
import com.jaltatia.cameranetwork.model.CloudTerraceId;
import com.jaltatia.cameranetwork.model.CloudTerraceMoveInfo;
import com.jaltatia.cameranetwork.model.CloudTerracePoint;
import com.jaltatia.cameranetwork.model.CloudTerraceResetInfo;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.cameranetwork.model.DailyPlaybackFilter;
import com.jaltatia.cameranetwork.model.DiskInfo;
import com.jaltatia.cameranetwork.model.HardDiskLoop;
import com.jaltatia.cameranetwork.model.ImageFlip;
import com.jaltatia.cameranetwork.model.LedStatus;
import com.jaltatia.cameranetwork.model.LensMaskInfo;
import com.jaltatia.cameranetwork.model.Light;
import com.jaltatia.cameranetwork.model.MediaEncrypt;
import com.jaltatia.cameranetwork.model.Method;
import com.jaltatia.cameranetwork.model.MicroPhoneInfo;
import com.jaltatia.cameranetwork.model.Model;
import com.jaltatia.cameranetwork.model.Module;
import com.jaltatia.cameranetwork.model.MotionDetectConfig;
import com.jaltatia.cameranetwork.model.MotionDetectRegion;
import com.jaltatia.cameranetwork.model.MultipleRequest;
import com.jaltatia.cameranetwork.model.NightMode;
import com.jaltatia.cameranetwork.model.OsdElement;
import com.jaltatia.cameranetwork.model.OsdFont;
import com.jaltatia.cameranetwork.model.RebootInfo;
import com.jaltatia.cameranetwork.model.RecordPlanInfo;
import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Section;
import com.jaltatia.cameranetwork.model.SpeakerInfo;
import com.jaltatia.cameranetwork.model.SystemInfo;
import com.jaltatia.cameranetwork.model.Timezone;
import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.cameranetwork.model.Wrapper;
import com.jaltatia.cameranetwork.model.Wrappers;
import com.jaltatia.cameranetwork.model.YearlyPlaybackFilter;
import com.jaltatia.cameranetwork.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every public method builds a new outer Request on each call, so one instance can produce any
 * number of independent requests.
 */
public class RequestGenerator {

    /**
     * Turns a Date into a compact day string: four-digit year, two-digit month and two-digit day,
     * with no separators and no time of day. The fixed Locale.US keeps the output from depending
     * on the JVM's default locale. The JVM default time zone still decides which calendar day a
     * Date falls on.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Returns a bare login request, not nested in a multiple request, whose payload is the account
     * after the hashing decision below.
     */
    public Request<Account> createLoginRequest(final Account account) {
        // An account flagged as hashed is sent as it is; any other account is replaced by the
        // result of Model.passwordDigest before it goes into the request.
        final Account digest = !account.getHashed() ? Model.passwordDigest(account) : account;
        return new Request<>(Method.LOGIN, digest);
    }

    /**
     * The current credentials get the same hashed-or-digest treatment as in createLoginRequest,
     * but the new password goes into AccountInfo exactly as the caller passed it. The result is a
     * one-entry multiple request under USER_MANAGEMENT / CHANGE_PASSWORD.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> changePassword(final Account account, final String newPassword) {
        final Account digest = !account.getHashed() ? Model.passwordDigest(account) : account;
        final AccountInfo accountInfo = new AccountInfo(digest, newPassword);
        final Wrapper<AccountInfo> wrapper = new Wrapper<>(
                Module.USER_MANAGEMENT, Section.CHANGE_PASSWORD, accountInfo
        );
        return wrapAsMultipleRequest(new Request<>(Method.CHANGE_PASSWORD, wrapper));
    }

    /**
     * Lifts one raw Wrapper request into the nested shape by keeping the method string, putting
     * the wrapper into a one-element Wrappers, and delegating. A CHANGE_PASSWORD request with
     * wrapper W becomes MULTIPLE_REQUEST holding [CHANGE_PASSWORD with [W]].
     */
    private Request<MultipleRequest> wrapAsMultipleRequest(final Request<Wrapper> request) {
        final String method = request.getMethod();
        final Wrapper params = request.getParams();
        return wrapSingleRequest(new Request<>(method, new Wrappers(Collections.singletonList(params))));
    }

    /**
     * Takes one inner request whose Wrappers may already hold several entries, as getOsd and
     * getMotionDetection use, and makes it the sole entry of a multiple request.
     */
    private Request<MultipleRequest> wrapSingleRequest(final Request<Wrappers> request) {
        return buildMultipleRequest(Collections.singletonList(request));
    }

    /**
     * The inner requests keep the order of the given list and their own methods; only the outer
     * request is tagged MULTIPLE_REQUEST.
     */
    private Request<MultipleRequest> buildMultipleRequest(final List<Request<Wrappers>> requests) {
        return new Request<>(Method.MULTIPLE_REQUEST, new MultipleRequest(requests));
    }

    /**
     * Unlike changePassword, this ignores any caller account. It fixes the user name to "admin",
     * runs the old password through Utils.hashString, marks the account not hashed, and passes the
     * new password through unchanged.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> changeAdminPassword(final String oldPassword,
                                                        final String newPassword) {
        final AccountInfo accountInfo = new AccountInfo(
                new Account("admin", Utils.hashString(oldPassword), false), newPassword
        );
        final Wrapper<AccountInfo> wrapper = new Wrapper<>(
                Module.USER_MANAGEMENT, Section.CHANGE_ADMIN_PASSWORD, accountInfo
        );
        return wrapAsMultipleRequest(new Request<>(Method.CHANGE_ADMIN_PASSWORD, wrapper));
    }

    /**
     * Returns a bare request whose payload is an empty map under ON_BOARDING / SCAN.
     */
    @SuppressWarnings("unchecked")
    public Request<Wrapper> scanWifiList() {
        final Wrapper<Map<String, String>> wrapper = new Wrapper<>(
                Module.ON_BOARDING, Section.SCAN, Collections.emptyMap()
        );
        return new Request<>(Method.SCAN_WIFI_LIST, wrapper);
    }

    /**
     * Get information about a device.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getDeviceInfo() {
        // Read requests follow one pattern: Section.NAME as the section and, as payload, the names
        // of the sections to fetch. Here two sections, BASIC_INFO and INFO, are asked for in a
        // single wrapper.
        final Wrapper<List<String>> wrapper = new Wrapper<>(
                Module.DEVICE_INFO, Section.NAME, Arrays.asList(Section.BASIC_INFO.getValue(), Section.INFO.getValue())
        );
        return wrapAsMultipleRequest(new Request<>(Method.GET_DEVICE_INFO, wrapper));
    }

    /**
     * Bare request carrying the caller's Wifi object directly; connectApWithStatus sends the same
     * wrapper together with a status query.
     */
    public Request<Wrapper<Wifi>> connectAp(final Wifi wifi) {
        final Wrapper<Wifi> wrapper = new Wrapper<>(
                Module.ON_BOARDING, Section.CONNECT, wifi
        );
        return new Request<>(Method.CONNECT_AP, wrapper);
    }

    @SuppressWarnings("unchecked")
    public Request<Wrapper> getConnectStatus() {
        final Wrapper<Map<String, String>> wrapper = new Wrapper<>(
                Module.ON_BOARDING, Section.GET_CONNECT_STATUS, Collections.emptyMap()
        );
        return new Request<>(Method.GET_CONNECT_STATUS, wrapper);
    }

    /**
     * Reads the LED CONFIG section as a one-entry multiple request.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getLedStatus() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(
                Module.LED, Section.NAME, Collections.singletonList(Section.CONFIG.getValue())
        );
        return wrapAsMultipleRequest(new Request<>(Method.GET_LED_STATUS, wrapper));
    }

    /**
     * Sends two wrappers in one inner GET_OSD request. Date, week and font are fetched by name,
     * while the label info goes in a separate wrapper under Section.TABLE.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getOsd() {
        final List<String> elements = Arrays.asList(Section.OSD_DATE.getValue(), Section.OSD_WEEK.getValue(),
                Section.OSD_FONT.getValue());
        final List<String> infos = Collections.singletonList(Section.OSD_LABEL_INFO.getValue());
        final Wrapper<List<String>> elementsWrapper = new Wrapper<>(Module.OSD, Section.NAME, elements);
        final Wrapper<List<String>> labelInfoWrapper = new Wrapper<>(Module.OSD, Section.TABLE, infos);
        return wrapSingleRequest(new Request<>(Method.GET_OSD, new Wrappers(Arrays.asList(elementsWrapper, labelInfoWrapper))));
    }

    /**
     * The enabled flag becomes "on" or "off" and is applied to both the date element and the
     * label. The week element is always sent "off", and the font is a default OsdFont. For
     * setOsd(false, "Door"), the date is "off", the week is "off" and the label text is "Door"
     * with "off". The label element's second positional value is "500" while date and week use
     * "0".
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setOsd(boolean enabled, String alias) {
        final String v = enabled ? "on" : "off";
        final OsdElement dateElement = new OsdElement("0", "0", null, v);
        final OsdElement weekElement = new OsdElement("0", "0", null, "off");
        final OsdElement nameElement = new OsdElement("0", "500", alias, v);
        final OsdFont font = new OsdFont();
        final Wrapper<OsdElement> dateWrapper = new Wrapper<>(Module.OSD, Section.OSD_DATE, dateElement);
        final Wrapper<OsdElement> weekWrapper = new Wrapper<>(Module.OSD, Section.OSD_WEEK, weekElement);
        final Wrapper<OsdElement> nameWrapper = new Wrapper<>(Module.OSD, Section.OSD_LABEL_INFO_FIRST, nameElement);
        final Wrapper<OsdFont> fontWrapper = new Wrapper<>(Module.OSD, Section.OSD_FONT, font);
        // Wrappers are listed date, week, font, label, which differs from the order they are built
        // in; the inner request keeps this list order.
        return wrapSingleRequest(new Request<>(
                Method.SET_OSD, new Wrappers(Arrays.asList(dateWrapper, weekWrapper, fontWrapper, nameWrapper))
        ));
    }

    /**
     * Puts the connect request and the status request into one multiple request; the list order
     * places the connect entry first. Raw Request types are used, which the unchecked suppression
     * covers.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> connectApWithStatus(final Wifi wifi) {
        final Wrapper<Wifi> connectWrapper = new Wrapper<>(
                Module.ON_BOARDING, Section.CONNECT, wifi
        );
        final Request connectRequest = new Request<>(Method.CONNECT_AP, toWrappers(connectWrapper));
        final Wrapper<Map<String, String>> connectStatusWrapper = new Wrapper<>(
                Module.ON_BOARDING, Section.GET_CONNECT_STATUS, null
        );
        final Request connectStatusRequest = new Request<>(Method.GET_CONNECT_STATUS,
                toWrappers(connectStatusWrapper));
        return buildMultipleRequest(Arrays.asList(
                connectRequest,
                connectStatusRequest
        ));
    }

    /**
     * Puts one wrapper into a one-element Wrappers so it can become an inner request of a
     * multi-entry call.
     */
    private <T> Wrappers toWrappers(final Wrapper<T> wrapper) {
        return new Wrappers(Collections.singletonList(wrapper));
    }

    /**
     * Sends the same wrappers as getDeviceInfo and getLedStatus, but as two separate inner
     * requests, device info first and LED second, inside one multiple request.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getDeviceInfoAndLed() {
        final Wrapper<List<String>> deviceInfoWrapper = new Wrapper<>(
                Module.DEVICE_INFO, Section.NAME, Arrays.asList(Section.BASIC_INFO.getValue(), Section.INFO.getValue())
        );
        final Request<Wrappers> deviceInfoRequest = new Request<>(Method.GET_DEVICE_INFO,
                new Wrappers(Collections.singletonList(deviceInfoWrapper)));
        final Wrapper<List<String>> ledWrapper = new Wrapper<>(
                Module.LED, Section.NAME, Collections.singletonList(Section.CONFIG.getValue())
        );
        final Request<Wrappers> ledRequest = new Request<>(Method.GET_LED_STATUS,
                new Wrappers(Collections.singletonList(ledWrapper)));
        return buildMultipleRequest(Arrays.asList(deviceInfoRequest, ledRequest));
    }

    /**
     * request the device components
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getComponentsInfo(final CameraComponent component) {
        final List<Wrapper<?>> wrappers = new ArrayList<>();
        // Each SD card needs two reads: the loop setting, fetched by name, and the disk info,
        // fetched under Section.TABLE.
        if (component.hasComponent(ComponentType.SD_CARD)) {
            final Wrapper<List<String>> hardDiskLoop = new Wrapper<>(Module.HARD_DISK_MANAGE,
                    Section.NAME, Collections.singletonList(Section.HARD_DISK_LOOP.getValue()));
            final Wrapper<List<String>> hardDiskInfo = new Wrapper<>(Module.HARD_DISK_MANAGE,
                    Section.TABLE, Collections.singletonList(Section.HARD_DISK_INFO.getValue()));
            wrappers.add(hardDiskLoop);
            wrappers.add(hardDiskInfo);
        }
        if (component.hasComponent(ComponentType.ALERT)) {
            wrappers.add(new Wrapper(Module.MSG_ALARM, Section.NAME,
                    Collections.singletonList(Section.MSG_ALARM_INFO.getValue())
            ));
        }
        if (component.hasComponent(ComponentType.LED)) {
            wrappers.add(new Wrapper(Module.LED, Section.NAME, Collections.singletonList(Section.CONFIG.getValue())));
        }
        if (component.hasComponent(ComponentType.RECORD)) {
            wrappers.add(new Wrapper(Module.RECORD_PLAN, Section.NAME, Collections.singletonList(Section.CHN1_CHANNEL.getValue())));
        }
        if (component.hasComponent(ComponentType.TIME_ZONE)) {
            wrappers.add(new Wrapper(Module.SYSTEM,  Section.NAME, Collections.singletonList(Section.BASIC.getValue())));
        }
        if (component.hasComponent(ComponentType.ACCOUNT)) {
            wrappers.add(new Wrapper(Module.USER_MANAGEMENT,  Section.NAME, Collections.singletonList(Section.THIRD_ACCOUNT.getValue())));
        }
        // The SYSTEM type adds six reads at once: default access point, media encryption, image
        // switch, reboot schedule, device info with its two sections, and WAN.
        if (component.hasComponent(ComponentType.SYSTEM)) {
            final Wrapper<List<String>> ap = new Wrapper<>(Module.WLAN, Section.NAME, Collections.singletonList(Section.WLAN_DEFAULT_AP.getValue()));
            final Wrapper<List<String>> certMediaEncrypt = new Wrapper<>(Module.CERT, Section.NAME, Collections.singletonList(Section.CERT_MEDIA_ENCRYPT.getValue()));
            final Wrapper<List<String>> imageSwitch = new Wrapper<>(Module.IMAGE, Section.NAME, Collections.singletonList(Section.IMAGE_SWITCH.getValue()));
            final Wrapper<List<String>> reboot = new Wrapper<>(Module.TIMING_REBOOT, Section.NAME, Collections.singletonList(Section.REBOOT.getValue()));
            final Wrapper<List<String>> deviceInfo = new Wrapper<>(Module.DEVICE_INFO, Section.NAME, Arrays.asList(Section.BASIC_INFO.getValue(), Section.INFO.getValue()));
            final Wrapper<List<String>> network = new Wrapper<>(Module.NETWORK, Section.NAME, Collections.singletonList(Section.WAN.getValue()));
            wrappers.add(ap);
            wrappers.add(certMediaEncrypt);
            wrappers.add(imageSwitch);
            wrappers.add(reboot);
            wrappers.add(deviceInfo);
            wrappers.add(network);
        }
        // Whatever components were selected, the combined read is sent under
        // Method.GET_LED_STATUS, with wrappers in the fixed order the checks above add them.
        return wrapSingleRequest(new Request<>(Method.GET_LED_STATUS, new Wrappers(wrappers)));
    }

    /**
     * The payload is a single section name string rather than a list.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getBindStatus() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.CLOUD_STATUS, Section.NAME, Section.CLOUD_BIND.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_LED_STATUS, wrapper));
    }

    /**
     * Produces the same nested shape as wrapAsMultipleRequest but builds the one-element Wrappers
     * directly; disk info is requested under Section.TABLE.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getSDSettings() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.HARD_DISK_MANAGE, Section.TABLE, Collections.singletonList(Section.HARD_DISK_INFO.getValue()));
        return wrapSingleRequest(new Request<>(Method.GET_LED_STATUS, new Wrappers(Arrays.asList(wrapper))));
    }

    /**
     * Unbind carries an empty map payload under CLOUD_CONFIG / CLOUD_UNBIND.
     */
    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> cloudUnbind() {
        final Wrapper<?> wrapper = new Wrapper<>(Module.CLOUD_CONFIG, Section.CLOUD_UNBIND, Collections.emptyMap());
        return wrapAsMultipleRequest(new Request<>(Method.CHANGE_ADMIN_PASSWORD, wrapper));
    }

    /**
     * Builds six inner requests in one multiple request, in this order: cloud bind, admin password
     * change, media encryption, timezone, record plan and device alias. Callers that depend on the
     * bind entry coming first rely on this list order.
     */
    public Request<MultipleRequest> bindAndConfigure(final Account account,
                                                     final String timezoneId,
                                                     final String timezoneName,
                                                     final String nickname,
                                                     final RecordPlanInfo plan) {
        // The bind payload is a copy of the account built from its user name and password with the
        // hashed flag set false.
        final Account notHashed = account.copy(account.getUsername(), account.getPassword(), false);
        final Wrapper<Account> cloudConfigWrapper = new Wrapper<>(Module.CLOUD_CONFIG,
                Section.CLOUD_BIND, notHashed);
        final Request<Wrappers> bindRequest = new Request<>(Method.MOTOR_MOVE,
                new Wrappers(Collections.singletonList(cloudConfigWrapper)));

        // The admin change uses user "admin" with the literal old password "empty", unhashed. Its
        // new password is the bound account's password, so one call binds the account and sets the
        // admin password to that same password.
        final Account notHashedChangePassword = new Account("admin", "empty", false);
        final AccountInfo changePassword = new AccountInfo(notHashedChangePassword, notHashed.getPassword());
        final Wrapper<AccountInfo>  changePasswordWrapper = new Wrapper<>(Module.USER_MANAGEMENT,
                Section.CHANGE_ADMIN_PASSWORD, changePassword);
        final Request<Wrappers> changePasswordRequest = new Request<>(Method.CHANGE_ADMIN_PASSWORD,
                toWrappers(changePasswordWrapper));

        // video encrypt
        final MediaEncrypt mediaEncrypt = new MediaEncrypt("on");
        // The media encryption payload is fixed to "on"; callers cannot turn it off through this
        // method.
        final Wrapper<MediaEncrypt> mediaEncryptWrapper = new Wrapper<>(Module.CERT,
                Section.CERT_MEDIA_ENCRYPT, mediaEncrypt);
        final Request<Wrappers> mediaEncryptRequest = new Request<>(Method.SET_OSD,
                toWrappers(mediaEncryptWrapper));

        // set timezone
        final Timezone timezone = new Timezone(timezoneId, timezoneName);
        final Wrapper<Timezone> timezoneWrapper = new Wrapper<>(Module.SYSTEM,
                Section.BASIC, timezone);
        final Request<Wrappers> timezoneRequest = new Request<>(Method.SET_TIMEZONE,
                toWrappers(timezoneWrapper));

        // recording plan request
        final Wrapper<RecordPlanInfo> recordPlanInfoWrapper = new Wrapper<>(Module.RECORD_PLAN,
                Section.CHN1_CHANNEL, plan);
        final Request<Wrappers> recordPlanInfoRequest = new Request<>(Method.SET_RECORD_PLAN,
                toWrappers(recordPlanInfoWrapper));

        // set alias
        final SystemInfo systemInfo = new SystemInfo(nickname, null, null, null);
        final Wrapper<SystemInfo> systemInfoWrapper = new Wrapper<>(Module.SYSTEM,
                Section.SYS, systemInfo);
        final Request<Wrappers> systemInfoRequest = new Request<>(Method.SET_DEVICE_ALIAS,
                toWrappers(systemInfoWrapper));

        return buildMultipleRequest(Arrays.asList(
                bindRequest,
                changePasswordRequest,
                mediaEncryptRequest,
                timezoneRequest,
                recordPlanInfoRequest,
                systemInfoRequest
        ));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getStreamService() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.CERT, Section.NAME,
                Collections.singletonList(Section.CERT_SERVER_PORT.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_LED_STATUS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setLensMask(final LensMaskInfo lensMask) {
        // lens mask
        final Wrapper<LensMaskInfo> lensMaskWrapper = new Wrapper<>(
                Module.LENS_MASK, Section.LENS_MASK_INFO, lensMask
        );
        final Request<Wrappers> lensMaskRequest = new Request<>(Method.SET_LED_STATUS,
                toWrappers(lensMaskWrapper));
        // led is switched off while the lens mask is on, and on otherwise
        final LedStatus ledStatus = new LedStatus(lensMask.getEnabled().equals("on") ? "off" : "on");
        final Wrapper<LedStatus> ledWrapper = new Wrapper<>(Module.LED, Section.CONFIG, ledStatus);
        final Request<Wrappers> ledRequest = new Request<>(Method.SET_LED_STATUS, toWrappers(ledWrapper));
        return buildMultipleRequest(Arrays.asList(lensMaskRequest, ledRequest));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getLensMaskInfo() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.LENS_MASK, Section.NAME, Collections.singletonList(Section.LENS_MASK_INFO.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_LED_STATUS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getMediaEncrypt() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.CERT, Section.NAME, Collections.singletonList(Section.CERT_MEDIA_ENCRYPT.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_LED_STATUS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getVodUserId() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.SYSTEM, Section.USER_ID, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getYearlyPlayback(final Date startDate, final Date endDate) {
        final Wrapper<YearlyPlaybackFilter> wrapper = new Wrapper<>(Module.PLAYBACK,
                Section.PLAYBACK_DATE_FILTER, new YearlyPlaybackFilter(dateFormat.format(startDate),
                dateFormat.format(endDate)));
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getDailyPlayback(final int channel, final Date date) {
        final Wrapper<DailyPlaybackFilter> wrapper = new Wrapper<>(Module.PLAYBACK, Section.PLAYBACK_TIME_FILTER, new DailyPlaybackFilter(channel, dateFormat.format(date)));
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getDailyPlaybackRange(final int channel, final Date date, final int startTime, final int endTime) {
        final Wrapper<DailyPlaybackFilter> wrapper = new Wrapper<>(Module.PLAYBACK, Section.PLAYBACK_TIME_FILTER, new DailyPlaybackFilter(
                channel, dateFormat.format(date), startTime, endTime));
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setLedStatus(final String status) {
        final Wrapper<LedStatus> wrapper = new Wrapper<>(Module.LED, Section.CONFIG, new LedStatus(status));
        return wrapAsMultipleRequest(new Request<>(Method.SET_LED_STATUS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setDeviceAlias(final String alias) {
        final Wrapper<SystemInfo> wrapper = new Wrapper<>(Module.SYSTEM, Section.SYS, new SystemInfo(alias, null, null, null));
        return wrapAsMultipleRequest(new Request<>(Method.SET_DEVICE_ALIAS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getDeviceAlias() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.SYSTEM, Section.NAME,
                Collections.singletonList(Section.SYS.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_DEVICE_ALIAS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getTimezone() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.SYSTEM, Section.NAME, Collections.singletonList(Section.BASIC.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_TIMEZONE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setTimezone(final String index, final String id) {
        final Wrapper<Timezone> wrapper = new Wrapper<>(Module.SYSTEM, Section.BASIC, new Timezone(index, id));
        return wrapAsMultipleRequest(new Request<>(Method.SET_TIMEZONE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setReboot(final RebootInfo info) {
        final Wrapper<RebootInfo> wrapper = new Wrapper<>(Module.TIMING_REBOOT, Section.REBOOT, info);
        return wrapAsMultipleRequest(new Request<>(Method.SET_REBOOT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> rebootDevice() {
        final Wrapper<Map<String, String>> wrapper = new Wrapper<>(Module.SYSTEM, Section.REBOOT, Collections.emptyMap());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> resetDevice() {
        final Wrapper<Map<String, String>> wrapper = new Wrapper<>(Module.SYSTEM, Section.RESET, Collections.emptyMap());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getRebootSchedule() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.TIMING_REBOOT, Section.NAME, Collections.singletonList(Section.REBOOT.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_REBOOT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setRecordPlan(final RecordPlanInfo planInfo) {
        final Wrapper<RecordPlanInfo> wrapper = new Wrapper<>(Module.RECORD_PLAN, Section.CHN1_CHANNEL, planInfo);
        return wrapAsMultipleRequest(new Request<>(Method.SET_RECORD_PLAN, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getRecordPlan() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.RECORD_PLAN, Section.NAME, Collections.singletonList(Section.CHN1_CHANNEL.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_RECORD_PLAN, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getIpAddress() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.NETWORK, Section.NAME, Collections.singletonList(Section.WAN.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_OSD, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setAlertConfig(final AlarmInfo alarmInfo) {
        final Wrapper<AlarmInfo> wrapper = new Wrapper<>(Module.MSG_ALARM, Section.ALERT_INFO, alarmInfo);
        return wrapAsMultipleRequest(new Request<>(Method.SET_ALERT_CONFIG, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setAlarmPlan(final AlarmPlanInfo alarmPlan) {
        final Wrapper<AlarmPlanInfo> wrapper = new Wrapper<>(Module.MSG_ALARM_PLAN, Section.MSG_ALARM_PLAN, alarmPlan);
        return wrapAsMultipleRequest(new Request<>(Method.SET_ALERT_CONFIG, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getAlertConfig() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.MSG_ALARM, Section.NAME, Collections.singletonList(Section.MSG_ALARM_INFO.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_ALERT_CONFIG, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getAlarmPlan() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.MSG_ALARM_PLAN, Section.NAME, Collections.singletonList(Section.MSG_ALARM_PLAN.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_ALERT_CONFIG, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getFirmwareLastestInfo() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.CLOUD_CONFIG, Section.NAME, Collections.singletonList(Section.UPGRADE_INFO.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_ALERT_CONFIG, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getCloudConfig() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.CLOUD_CONFIG, Section.NAME, Collections.singletonList(Section.NEW_FIRMWARE.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_CLOUD_CONFIG, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getMotionDetection() {
        final Wrapper<List<String>> motionDetWrapper = new Wrapper<>(Module.MOTION_DETECTION, Section.NAME, Collections.singletonList(Section.MOTION_DET.getValue()));
        final Wrapper<List<String>> regionInfoWrapper = new Wrapper<>(Module.MOTION_DETECTION, Section.TABLE, Collections.singletonList(Section.REGION_INFO.getValue()));
        return wrapSingleRequest(new Request<>(Method.GET_DETECTION_CONFIG, new Wrappers(Arrays.asList(motionDetWrapper, regionInfoWrapper))));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setMotionDetection(final MotionDetectConfig config) {
        final Wrapper<MotionDetectConfig> wrapper = new Wrapper<>(Module.MOTION_DETECTION, Section.MOTION_DET, config);
        return wrapSingleRequest(new Request<>(Method.SET_ALERT_CONFIG, new Wrappers(Collections.singletonList(wrapper))));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> moveCloudTerrace(final CloudTerraceMoveInfo info) {
        final Wrapper<CloudTerraceMoveInfo> wrapper = new Wrapper<>(Module.MOTOR, Section.MOVE, info);
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setCloudTerraceCruise(final boolean enable) {
        final Wrapper<CloudTerraceCruiseInfo> wrapper = new Wrapper<>(Module.MOTOR, Section.CRUISE,
                new CloudTerraceCruiseInfo(enable ? "y" : "x"));
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> stopCruise() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.MOTOR, Section.CRUISE_STOP, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.CRUISE_STOP, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> manualCalibrate() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.MOTOR, Section.MANUAL_CALI, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getCloudTerracePoints() {
        final Wrapper<String[]> wrapper = new Wrapper<>(Module.PRESET, Section.NAME,
                new String[]{Section.PRESET.getValue()});
        return wrapAsMultipleRequest(new Request<>(Method.GET_THIRD_ACCOUNT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> gotoPreset(final int presetId) {
        final Wrapper<CloudTerraceId> wrapper = new Wrapper<>(Module.PRESET, Section.GOTO_PRESET, new CloudTerraceId(String.valueOf(presetId)));
        return wrapAsMultipleRequest(new Request<>(Method.ADD_MOTOR_POSITION, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setPreset(final CloudTerracePoint cloudTerraceInfo) {
        final Wrapper<CloudTerracePoint> wrapper = new Wrapper<>(Module.PRESET, Section.SET_PRESET, cloudTerraceInfo);
        return wrapAsMultipleRequest(new Request<>(Method.ADD_MOTOR_POSITION, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> removePreset(final CloudTerraceResetInfo removePreset) {
        final Wrapper<CloudTerraceResetInfo> wrapper = new Wrapper<>(Module.PRESET, Section.REMOVE_PRESET, removePreset);
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE_TO_PRESET, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getThirdAccount() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.USER_MANAGEMENT, Section.NAME, Collections.singletonList(Section.THIRD_ACCOUNT.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_THIRD_ACCOUNT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> changeThirdAccount(final String username, final String password) {
        final Wrapper<AccountInfo> wrapper = new Wrapper<>(Module.USER_MANAGEMENT, Section.CHANGE_THIRD_ACCOUNT, new AccountInfo(username, password));
        return wrapAsMultipleRequest(new Request<>(Method.CHANGE_THIRD_ACCOUNT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> verifyThirdAccount(final String username, final String password) {
        final Wrapper<AccountInfo> wrapper = new Wrapper<>(Module.USER_MANAGEMENT, Section.VERIFY_THIRD_ACCOUNT, new AccountInfo(username, password));
        return wrapAsMultipleRequest(new Request<>(Method.VERIFY_THIRD_ACCOUNT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getImageFlipSwitch() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.IMAGE, Section.NAME, Collections.singletonList(Section.IMAGE_SWITCH.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_OSD, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setImageFlip(final boolean enable) {
        final ImageFlip imageFlip = new ImageFlip(enable);
        final Wrapper<ImageFlip> wrapper = new Wrapper<>(Module.IMAGE, Section.IMAGE_SWITCH, imageFlip);
        return wrapAsMultipleRequest(new Request<>(Method.SET_OSD, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getVideoQualities() {
        final Wrapper<List<String>> wrapper = new Wrapper<>(Module.VIDEO, Section.NAME, Arrays.asList(Section.VIDEO_MAIN.getValue(), Section.VIDEO_MINOR.getValue()));
        return wrapAsMultipleRequest(new Request<>(Method.GET_OSD, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getNetworkInfo() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.NETWORK, Section.GET_NETWORK_INFO, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    /**
     * The region list and the key "region_info" go to Model.wrapper, which returns the raw Wrapper
     * that is then nested like the others.
     */
    public Request<MultipleRequest> addMotionRegion(final List<MotionDetectRegion> regions) {
        final Wrapper wrapper = Model.wrapper(regions, Module.MOTION_DETECTION,
                Section.MOTION_DETECTION_ADD_REGION, "region_info");
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getLightFrequency() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.IMAGE, Section.NAME, Section.COMMON.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_LIGHT_FREQUENCY_INFO, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> setLightFrequency(final String light) {
        final Wrapper<Light> wrapper = new Wrapper<>(Module.IMAGE, Section.COMMON, new Light(light, null));
        return wrapAsMultipleRequest(new Request<>(Method.SET_LIGHT_FREQUENCY_INFO, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> formatSdCard() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.HARD_DISK_MANAGE, Section.HARD_DISK_FORMAT, "1");
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getSdCardFormatStatus() {
        final Wrapper<?> wrapper = new Wrapper<>(Module.HARD_DISK_MANAGE, Section.HARD_DISK_FORMAT_STATUS, DiskInfo.getSingletonDisk());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    public Request<MultipleRequest> setNightMode(final NightMode nightMode) {
        // The night mode's raw value fills Light's second slot; the frequency slot is null.
        final Wrapper<Light> wrapper = new Wrapper<>(Module.IMAGE, Section.COMMON, new Light(null, nightMode.getRaw()));
        return wrapAsMultipleRequest(new Request<>(Method.SET_LIGHT_FREQUENCY_INFO, wrapper));
    }

    public Request<MultipleRequest> downloadFirmware() {
        // downloadFirmware and notifyFirmware share method and module and carry the EMPTY value;
        // only the section, FIRMWARE_DOWNLOAD or FIRMWARE_NOTIFY, differs.
        final Wrapper<String> wrapper = new Wrapper<>(Module.CLOUD_CONFIG, Section.FIRMWARE_DOWNLOAD, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.CHANGE_THIRD_ACCOUNT, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getFirmwareUpdateStatus() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.CLOUD_CONFIG, Section.NAME, Section.UPGRADE_STATUS.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_FIRMWARE_UPDATE_STATUS, wrapper));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getFirmwareUpdateInfo() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.CLOUD_STATUS, Section.NAME, Section.CLIENT_INFO.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_DEVICE_INFO, wrapper));
    }

    public Request<MultipleRequest> stopMotor() {
        // Motor stop carries the EMPTY value under MOTOR / STOP.
        final Wrapper<String> wrapper = new Wrapper<>(Module.MOTOR, Section.STOP, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.MOTOR_MOVE, wrapper));
    }

    public Request<MultipleRequest> getAudioInfo() {
        // Speaker and microphone are named together in one String array.
        final Wrapper<String[]> wrapper = new Wrapper<>(Module.AUDIO_CONFIG, Section.NAME,
                new String[]{Section.SPEAKER.getValue(), Section.MICROPHONE.getValue()});
        return wrapAsMultipleRequest(new Request<>(Method.GET_DEVICE_INFO, wrapper));
    }

    public Request<MultipleRequest> setSpeaker(final SpeakerInfo speaker) {
        // setSpeaker and setMicrophone differ only in section and payload type under AUDIO_CONFIG.
        final Wrapper<SpeakerInfo> wrapper = new Wrapper<>(Module.AUDIO_CONFIG, Section.SPEAKER, speaker);
        return wrapAsMultipleRequest(new Request<>(Method.SET_LED_STATUS, wrapper));
    }

    public Request<MultipleRequest> setMicrophone(final MicroPhoneInfo microPhone) {
        final Wrapper<MicroPhoneInfo> wrapper = new Wrapper<>(Module.AUDIO_CONFIG, Section.MICROPHONE, microPhone);
        return wrapAsMultipleRequest(new Request<>(Method.SET_LED_STATUS, wrapper));
    }

    public Request<MultipleRequest> notifyFirmware() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.CLOUD_CONFIG, Section.FIRMWARE_NOTIFY, Section.EMPTY.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.CHANGE_THIRD_ACCOUNT, wrapper));
    }

    public Request<MultipleRequest> setHardDiskLoop(final boolean loop) {
        // The loop flag becomes "on" for true and "off" for false.
        final HardDiskLoop hardDiskLoop = new HardDiskLoop(loop ? "on" : "off");
        final Wrapper<HardDiskLoop> wrapper = new Wrapper<>(Module.HARD_DISK_MANAGE, Section.HARD_DISK_LOOP, hardDiskLoop);
        return wrapAsMultipleRequest(new Request<>(Method.SET_DEVICE_ALIAS, wrapper));
    }

    public Request<Wrapper> setLanguage(final String lang) {
        // Bare request, not nested: the language string is the payload, with Section.EMPTY as its
        // section.
        final Wrapper<String> wrapper = new Wrapper<>(Module.LANGUAGE, Section.EMPTY, lang);
        return new Request<>(Method.SET_LANGUAGE, wrapper);
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getClockStatus() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.SYSTEM, Section.NAME, Section.CLOCK_STATUS.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_LED_STATUS, wrapper));
    }

    public Request<MultipleRequest> getLastAlarmInfo() {
        // Reads only the last alarm section of SYSTEM, as a single name string.
        final Wrapper<String> wrapper = new Wrapper<>(Module.SYSTEM, Section.NAME, Section.LAST_ALARM_INFO.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_LAST_ALARM_INFO, wrapper));
    }

    public Request<MultipleRequest> getLastAlarmMultiInfo() {
        // Combines wrappers from two modules, DEVICE_INFO basic info and SYSTEM last alarm, in one
        // inner request.
        final Wrapper<List<String>> basicInfoWrapper = new Wrapper<>(Module.DEVICE_INFO, Section.NAME, Collections.singletonList(Section.BASIC_INFO.getValue()));
        final Wrapper<List<String>> lastAlarmInfoWrapper = new Wrapper<>(Module.SYSTEM, Section.NAME, Collections.singletonList(Section.LAST_ALARM_INFO.getValue()));
        return wrapSingleRequest(new Request<>(Method.GET_DEVICE_INFO, new Wrappers(Arrays.asList(basicInfoWrapper, lastAlarmInfoWrapper))));
    }

    @SuppressWarnings("unchecked")
    public Request<MultipleRequest> getComponentList() {
        final Wrapper<String> wrapper = new Wrapper<>(Module.APP_COMPONENT, Section.NAME, Section.APP_COMPONENT_LIST.getValue());
        return wrapAsMultipleRequest(new Request<>(Method.GET_APP_COMPONENT_LIST, wrapper));
    }
}
