package com.jaltatia.cameranetwork.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.cameranetwork.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Turns received Wrappers into model objects and builds the payloads that need more than a
 * constructor.
 */
public final class Model {
    private static final Gson gson = new Gson();

    /**
     * The model a section of a reply is read into. Tables arrive as lists of one-entry maps.
     */
    private static final Map<Section, Type> sectionTypes = new EnumMap<>(Section.class);

    static {
        sectionTypes.put(Section.BASIC_INFO, BasicInfo.class);
        sectionTypes.put(Section.INFO, BasicInfo.class);
        sectionTypes.put(Section.CONFIG, LedStatus.class);
        sectionTypes.put(Section.OSD_DATE, OsdElement.class);
        sectionTypes.put(Section.OSD_WEEK, OsdElement.class);
        sectionTypes.put(Section.OSD_FONT, OsdFont.class);
        sectionTypes.put(Section.OSD_LABEL_INFO, new TypeToken<List<Map<String, OsdElement>>>() {}.getType());
        sectionTypes.put(Section.VIDEO_MAIN, VideoQuality.class);
        sectionTypes.put(Section.VIDEO_MINOR, VideoQuality.class);
        sectionTypes.put(Section.PLAYBACK_MONTHLY, new TypeToken<List<Map<String, YearlyPlaybackItem>>>() {}.getType());
        sectionTypes.put(Section.PLAYBACK_DAILY, new TypeToken<List<Map<String, DailyPlaybackItem>>>() {}.getType());
        sectionTypes.put(Section.SPEAKER, SpeakerInfo.class);
        sectionTypes.put(Section.MICROPHONE, MicroPhoneInfo.class);
        sectionTypes.put(Section.LAST_ALARM_INFO, LastAlarmInfo.class);
        sectionTypes.put(Section.MSG_ALARM_INFO, AlarmInfo.class);
        sectionTypes.put(Section.CHN1_CHANNEL, RecordPlanInfo.class);
        sectionTypes.put(Section.BASIC, Timezone.class);
        sectionTypes.put(Section.THIRD_ACCOUNT, AccountInfo.class);
        sectionTypes.put(Section.WLAN_DEFAULT_AP, NetworkInfo.class);
        sectionTypes.put(Section.CERT_MEDIA_ENCRYPT, MediaEncrypt.class);
        sectionTypes.put(Section.IMAGE_SWITCH, ImageFlip.class);
        sectionTypes.put(Section.REBOOT, RebootInfo.class);
        sectionTypes.put(Section.WAN, Wan.class);
        sectionTypes.put(Section.HARD_DISK_INFO, new TypeToken<List<Map<String, HardDiskInfo>>>() {}.getType());
        sectionTypes.put(Section.HARD_DISK_LOOP, HardDiskLoop.class);
        sectionTypes.put(Section.MOTION_DET, MotionDetectConfig.class);
        sectionTypes.put(Section.REGION_INFO, new TypeToken<List<Map<String, MotionDetectRegion>>>() {}.getType());
    }

    private Model() {
    }

    /**
     * The same account with its password hashed and flagged as hashed.
     */
    public static Account passwordDigest(Account account) {
        return new Account(account.getUsername(), Utils.hashString(account.getPassword()), true);
    }

    /**
     * Payloads whose data sits under one more key, such as {"region_info": [...]}.
     */
    public static Wrapper wrapper(Object data, Module module, Section section, String key) {
        return new Wrapper<>(module, section, Collections.singletonMap(key, data));
    }

    /**
     * Reads the first section of the reply into the given class. A section that is a list is read
     * as an object holding it under the section's name.
     */
    public static <T> T typeCast(Wrappers wrappers, Class<T> cls) {
        if (wrappers == null || wrappers.getWrappers() == null) {
            return null;
        }
        for (Wrapper wrapper : wrappers.getWrappers()) {
            if (wrapper.getData() instanceof JsonElement) {
                JsonElement element = (JsonElement) wrapper.getData();
                if (element.isJsonArray()) {
                    JsonObject object = new JsonObject();
                    object.add(wrapper.getSection().getValue(), element);
                    element = object;
                }
                return gson.fromJson(element, cls);
            }
        }
        return null;
    }

    /**
     * Reads one section of the reply into its model, or null when the reply lacks it.
     */
    public static Object typeCast(Wrappers wrappers, Module module, Section section) {
        if (wrappers == null || wrappers.getWrappers() == null) {
            return null;
        }
        for (Wrapper wrapper : wrappers.getWrappers()) {
            if (wrapper.getModule() == module && wrapper.getSection() == section
                    && wrapper.getData() instanceof JsonElement) {
                Type type = sectionTypes.get(section);
                return type == null ? wrapper.getData() : gson.fromJson((JsonElement) wrapper.getData(), type);
            }
        }
        return null;
    }

    /**
     * The values of a table's one-entry maps, in order; empty for no table.
     */
    public static <T> List<T> extractMapList(List<Map<String, T>> maps) {
        List<T> list = new ArrayList<>();
        if (maps != null) {
            for (Map<String, T> map : maps) {
                list.addAll(map.values());
            }
        }
        return list;
    }

    /**
     * The reply's JSON as its result.
     */
    public static Response unwrap(Response<Wrappers> response) {
        Wrappers wrappers = response.getResult();
        return response.repack(wrappers != null ? wrappers.getJson() : null);
    }

    /**
     * The scan reply lists the access points under "ap_list".
     */
    public static List<Wifi> toWifiList(Wrappers wrappers) {
        JsonObject scan = typeCast(wrappers, JsonObject.class);
        if (scan == null || !scan.has("ap_list")) {
            return new ArrayList<>();
        }
        return gson.fromJson(scan.get("ap_list"), new TypeToken<List<Wifi>>() {}.getType());
    }

    public static VodUserId getVodUserIdFromWrapper(Wrappers wrappers) {
        return fromJson(wrappers, VodUserId.class);
    }

    public static NetworkInfo getNetworkInfoFromWrapper(Wrappers wrappers) {
        return fromJson(wrappers, NetworkInfo.class);
    }

    public static SdCardFormatProgress getSdCardFormatProgressFromWrapper(Wrappers wrappers) {
        return fromJson(wrappers, SdCardFormatProgress.class);
    }

    public static StartUpdateFirmwareInfo getStartFirmUpdateInfoFromWrapper(Wrappers wrappers) {
        return fromJson(wrappers, StartUpdateFirmwareInfo.class);
    }

    public static MarkPositionConfirmInfo getMarkPositionConfirmInfoFromWrapper(Wrappers wrappers) {
        return fromJson(wrappers, MarkPositionConfirmInfo.class);
    }

    /**
     * Results of actions are not grouped by module and section: the whole reply is the model.
     */
    private static <T> T fromJson(Wrappers wrappers, Class<T> cls) {
        return wrappers == null || wrappers.getJson() == null ? null : gson.fromJson(wrappers.getJson(), cls);
    }
}
