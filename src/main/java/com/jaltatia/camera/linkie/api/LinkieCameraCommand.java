/*
 * Models the body of a camera command as one object whose keys name camera modules, and each
 * module holds request or reply payloads keyed by method name. A caller wraps one payload in a
 * module through that module's one-argument constructor. The caller then passes one or more
 * modules to a LinkieCameraCommand constructor, which files each module into the field matching
 * its runtime type. toString hands the whole object to Utils.toJson, so the fields that were set
 * decide what a request holds. When Gson reads text into this class, it accepts each module key in
 * its long dotted form or its short alternate form.
 */
package com.jaltatia.camera.linkie.api;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.tpcommon.model.smartlife.iot.Method;
import com.jaltatia.tpcommon.model.smartlife.iot.Module;

import java.util.List;

public class LinkieCameraCommand implements LinkieCommand {
    /**
     * SmartLife.cam.ipcamera.cryingDetect
     */
    @SerializedName(value = "smartlife.cam.ipcamera.cryingDetect", alternate = "cryingDetect")
    public CryingDetect cryingDetect;
    /**
     * SmartLife.cam.ipcamera.dateTime
     */
    @SerializedName(value = "smartlife.cam.ipcamera.dateTime", alternate = "dateTime")
    public DateTime dateTime;
    /**
     * SmartLife.cam.ipcamera.dayNight
     */
    @SerializedName(value = "smartlife.cam.ipcamera.dayNight", alternate = "dayNight")
    public DayNight dayNight;
    /**
     * SmartLife.cam.ipcamera.delivery
     */
    @SerializedName(value = "smartlife.cam.ipcamera.delivery", alternate = "delivery")
    public Delivery delivery;
    /**
     * SmartLife.cam.ipcamera.led
     */
    @SerializedName(value = "smartlife.cam.ipcamera.led", alternate = "led")
    public LED led;
    /**
     * SmartLife.cam.ipcamera.motionDetect
     */
    @SerializedName(value = "smartlife.cam.ipcamera.motionDetect", alternate = "motionDetect")
    public MotionDetect motionDetect;
    /**
     * SmartLife.cam.ipcamera.motionTracking
     */
    @SerializedName(value = "smartlife.cam.ipcamera.motionTracking", alternate = "motionTracking")
    public MotionTracking motionTracking;
    /**
     * SmartLife.cam.ipcamera.PTZ
     */
    @SerializedName(value = "smartlife.cam.ipcamera.PTZ", alternate = "PTZ")
    public Ptz ptz;
    /**
     * SmartLife.cam.ipcamera.schedule
     */
    @SerializedName(value = "smartlife.cam.ipcamera.schedule", alternate = "schedule")
    public Schedule schedule;
    /**
     * SmartLife.cam.ipcamera.sdCard
     */
    @SerializedName(value = "smartlife.cam.ipcamera.sdCard", alternate = "sdCard")
    public Sdcard sdcard;
    /**
     * SmartLife.cam.ipcamera.soundDetect
     */
    @SerializedName(value = "smartlife.cam.ipcamera.soundDetect", alternate = "soundDetect")
    public SoundDetect soundDetect;
    /**
     * SmartLife.cam.ipcamera.speaker
     */
    @SerializedName(value = "smartlife.cam.ipcamera.speaker", alternate = "speaker")
    public Speaker speaker;
    /**
     * SmartLife.cam.ipcamera.storage
     */
    @SerializedName(value = "smartlife.cam.ipcamera.storage", alternate = "storage")
    public Storage storage;
    /**
     * SmartLife.cam.ipcamera.system
     */
    @SerializedName(value = "smartlife.cam.ipcamera.system", alternate = "system")
    public System system;
    /**
     * SmartLife.cam.ipcamera.upgrade
     */
    @SerializedName(value = "smartlife.cam.ipcamera.upgrade", alternate = "upgrade")
    public Update update;
    /**
     * SmartLife.cam.ipcamera.videoControl
     */
    @SerializedName(value = "smartlife.cam.ipcamera.videoControl", alternate = "videoControl")
    public VideoControl videoControl;

    /**
     * Single-module form. When exactly one Module argument is given, Java's overload resolution
     * picks this constructor over the varargs one, and both end in initFromModuleValue with the
     * same result. A bare null literal does not compile, because it fits Module and Module[]
     * equally. A typed null module leaves every field null.
     */
    public LinkieCameraCommand(Module module) {
        initFromModuleValue(module);
    }

    /**
     * Files each module in argument order. A later module of a type replaces an earlier one, so
     * passing two MotionDetect modules keeps only the second. Calling with no arguments leaves all
     * sixteen fields null. Null elements are passed on and ignored by initFromModuleValue. A null
     * array itself throws NullPointerException at the loop.
     */
    public LinkieCameraCommand(Module... modules) {
        // The array is only read here and is not kept, so changing it after construction does not
        // affect this command.
        for (Module module : modules) {
            initFromModuleValue(module);
        }
    }

    /**
     * Dispatches on runtime type: each branch casts to one nested module class and stores the
     * module in the field of that type, replacing any earlier value. A null module, or one of any
     * Module subclass not listed, matches no branch and is dropped without error. A new module
     * type therefore needs both a field above and a branch here, or it never reaches the output.
     */
    private void initFromModuleValue(Module module) {
        // Among the nested classes shown, each extends Module directly and none extends another,
        // so at most one branch can match and the order of the checks does not change the result.
        if (module instanceof DateTime) {
            // The cast cannot fail because the instanceof test just above guarded it. The same
            // holds for every branch below.
            dateTime = (DateTime) module;
        } else if (module instanceof DayNight) {
            dayNight = (DayNight) module;
        } else if (module instanceof LED) {
            led = (LED) module;
        } else if (module instanceof VideoControl) {
            videoControl = (VideoControl) module;
        } else if (module instanceof SoundDetect) {
            soundDetect = (SoundDetect) module;
        } else if (module instanceof MotionDetect) {
            motionDetect = (MotionDetect) module;
        } else if (module instanceof Sdcard) {
            // The field is named sdcard, but its JSON key ends in sdCard, as the annotation on the
            // field sets.
            sdcard = (Sdcard) module;
        } else if (module instanceof Update) {
            // The Update module lands in the field named update, which is written under the key
            // ending in upgrade, not update.
            update = (Update) module;
        } else if (module instanceof Storage) {
            storage = (Storage) module;
        } else if (module instanceof System) {
            // System here resolves to the nested LinkieCameraCommand.System, because the nested
            // class shadows java.lang.System throughout this class.
            system = (System) module;
        } else if (module instanceof Ptz) {
            ptz = (Ptz) module;
        } else if (module instanceof Schedule) {
            schedule = (Schedule) module;
        } else if (module instanceof MotionTracking) {
            motionTracking = (MotionTracking) module;
        } else if (module instanceof Delivery) {
            delivery = (Delivery) module;
        } else if (module instanceof Speaker) {
            speaker = (Speaker) module;
        } else if (module instanceof CryingDetect) {
            // Last branch, with no else after it, which is why unmatched or null modules fall
            // through silently instead of raising an error.
            cryingDetect = (CryingDetect) module;
        }
    }

    /**
     * Returns the serialized command rather than a debugging summary, so logging this object
     * prints the full request body, including any password fields that were set.
     */
    @Override
    public String toString() {
        // The keys come from the @SerializedName values above only if Utils.toJson serializes
        // through Gson and honours those annotations.
        return Utils.toJson(this);
    }

    //-------------->CryingDetect<-------------

    /**
     * SmartLife.cam.ipcamera.cryingDetect
     */
    public static class CryingDetect extends Module {
        /**
         * getCryDetectEnable
         */
        public GetCryDetectEnable get_cry_detect_enable;
        /**
         * setCryDetectEnable
         */
        public SetCryDetectEnable set_cry_detect_enable;

        /**
         * Builds a read request, leaving set_cry_detect_enable null. Each constructor here sets
         * exactly one method field, so a module built this way carries one method. Both payload
         * classes hold the enable state in a String value rather than a Boolean.
         */
        public CryingDetect(GetCryDetectEnable get_cry_detect_enable) {
            this.get_cry_detect_enable = get_cry_detect_enable;
        }

        /**
         * Builds a write request. The caller fills value on the SetCryDetectEnable before or after
         * wrapping it, because the module keeps a reference to the same payload object.
         */
        public CryingDetect(SetCryDetectEnable set_cry_detect_enable) {
            this.set_cry_detect_enable = set_cry_detect_enable;
        }

        /**
         * getCryDetectEnable
         */
        public static class GetCryDetectEnable extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * setCryDetectEnable
         */
        public static class SetCryDetectEnable extends Method {
            /**
             * value
             */
            public String value;
        }

    }

    //-------------->Speaker<-------------

    /**
     * SmartLife.cam.ipcamera.speaker
     */
    public static class Speaker extends Module {
        /**
         * get_connect_status
         */
        public GetConnectStatus get_connect_status;

        /**
         * Speaker declares one method and no no-arg constructor, so code can only create it
         * through this one. Gson builds instances read from text without running it, leaving
         * get_connect_status as whatever the text supplied.
         */
        public Speaker(GetConnectStatus get_connect_status) {
            // The connect status travels as a String value, so any set of states is carried as
            // text.
            this.get_connect_status = get_connect_status;
        }

        /**
         * get_connect_status
         */
        public static class GetConnectStatus extends Method {
            /**
             * value
             */
            public String value;
        }

    }

    //-------------->Delivery<-------------

    /**
     * SmartLife.cam.ipcamera.delivery
     */
    public static class Delivery extends Module {
        /**
         * getEmailStatus
         */
        public GetEmailStatus get_email_status;
        /**
         * setEmailStatus
         */
        public SetEmailStatus set_email_status;
        /**
         * getSmtp
         */
        public GetSmtp get_SMTP;
        /**
         * setSmtp
         */
        public SetSmtp set_SMTP;
        /**
         * getSmtpEnable
         */
        public GetSmtpEnable get_SMTP_enable;
        /**
         * setSmtpEnable
         */
        public SetSmtpEnable set_SMTP_enable;
        /**
         * get_SMTP_test
         */
        public GetSmtpTest get_SMTP_test;
        /**
         * set_SMTP_test
         */
        public SetSmtpTest set_SMTP_test;

        /**
         * Delivery has one constructor per payload type, and the distinct parameter types let the
         * argument's static type pick the field. A null literal fits all eight and does not
         * compile. A typed null such as (GetSmtp) null compiles and leaves every field null.
         */
        public Delivery(GetEmailStatus get_email_status) {
            this.get_email_status = get_email_status;
        }

        /**
         * The email status setter sends is_enable and receiver, both Strings, in the same shape
         * the getter returns. A value read back can therefore be assigned field by field into a
         * SetEmailStatus.
         */
        public Delivery(SetEmailStatus set_email_status) {
            this.set_email_status = set_email_status;
        }

        /**
         * Unlike the email status, the SMTP enable flag is a Boolean value. Gson writes it as true
         * or false rather than as a quoted string.
         */
        public Delivery(GetSmtpEnable get_SMTP_enable) {
            this.get_SMTP_enable = get_SMTP_enable;
        }

        /**
         * Sets only the enable flag, leaving the SMTP settings in set_SMTP untouched in this
         * request because that field stays null.
         */
        public Delivery(SetSmtpEnable set_SMTP_enable) {
            this.set_SMTP_enable = set_SMTP_enable;
        }

        /**
         * The SMTP settings reply carries to as a List<String>, so more than one recipient fits.
         * interval is an Integer, and it is null if the reply omits it.
         */
        public Delivery(GetSmtp get_SMTP) {
            this.get_SMTP = get_SMTP;
        }

        /**
         * SetSmtp adds keep_password and password_base64, which are absent from GetSmtp, so
         * settings read back lack a password. This class performs no encoding: whatever string is
         * assigned to password_base64 is sent as it stands.
         */
        public Delivery(SetSmtp set_SMTP) {
            this.set_SMTP = set_SMTP;
        }

        /**
         * The test reply differs from the settings reply. It adds timeliness, status and
         * password_MD5, and it has no enable or password_base64 field.
         */
        public Delivery(GetSmtpTest get_SMTP_test) {
            this.get_SMTP_test = get_SMTP_test;
        }

        /**
         * SetSmtpTest carries the mail settings and password_base64 but no enable or keep_password
         * field. A test request names its server and password explicitly.
         */
        public Delivery(SetSmtpTest set_SMTP_test) {
            this.set_SMTP_test = set_SMTP_test;
        }

        /**
         * getEmailStatus
         */
        public static class GetEmailStatus extends Method {
            /**
             * isEnable
             */
            public String is_enable;
            /**
             * receiver
             */
            public String receiver;
        }

        /**
         * setEmailStatus
         */
        public static class SetEmailStatus extends Method {
            /**
             * isEnable
             */
            public String is_enable;
            /**
             * receiver
             */
            public String receiver;
        }

        /**
         * get_SMTP_enable
         */
        public static class GetSmtpEnable extends Method {
            /**
             * value
             */
            public Boolean value;
        }

        /**
         * set_SMTP_enable
         */
        public static class SetSmtpEnable extends Method {
            /**
             * value
             */
            public Boolean value;
        }

        /**
         * get_SMTP
         */
        public static class GetSmtp extends Method {
            /**
             * enable
             */
            public Boolean enable;
            /**
             * from
             */
            public String from;
            /**
             * encrypt
             */
            public String encrypt;
            /**
             * to
             */
            public List<String> to;
            /**
             * mail_hub
             */
            public String mail_hub;
            /**
             * interval
             */
            public Integer interval;
        }

        /**
         * set_SMTP
         */
        public static class SetSmtp extends Method {
            /**
             * enable
             */
            public Boolean enable;
            /**
             * keep_password
             */
            public Boolean keep_password;
            /**
             * from
             */
            public String from;
            /**
             * password_base64
             */
            public String password_base64;
            /**
             * encrypt
             */
            public String encrypt;
            /**
             * to
             */
            public List<String> to;
            /**
             * mail_hub
             */
            public String mail_hub;
            /**
             * interval
             */
            public Integer interval;
        }

        /**
         * get_SMTP_test
         */
        public static class GetSmtpTest extends Method {
            /**
             * timeliness
             */
            public Integer timeliness;
            /**
             * from
             */
            public String from;
            /**
             * encrypt
             */
            public String encrypt;
            /**
             * to
             */
            public List<String> to;
            /**
             * status
             */
            public String status;
            /**
             * mail_hub
             */
            public String mail_hub;
            /**
             * interval
             */
            public Integer interval;
            /**
             * password_MD5
             */
            public String password_MD5;
        }

        /**
         * set_SMTP_test
         */
        public static class SetSmtpTest extends Method {
            /**
             * from
             */
            public String from;
            /**
             * encrypt
             */
            public String encrypt;
            /**
             * to
             */
            public List<String> to;
            /**
             * mail_hub
             */
            public String mail_hub;
            /**
             * interval
             */
            public Integer interval;
            /**
             * password_base64
             */
            public String password_base64;
        }

    }

    //-------------->MotionTracking<-------------

    /**
     * SmartLife.cam.ipcamera.motionTracking
     */
    public static class MotionTracking extends Module {
        /**
         * getEnable
         */
        public GetEnable get_enable;
        /**
         * setEnable
         */
        public SetEnable set_enable;

        /**
         * Motion tracking keeps its state in a Boolean value. Motion detection and crying
         * detection keep theirs in a String value, so code that copies a flag between modules must
         * convert it.
         */
        public MotionTracking(SetEnable set_enable) {
            this.set_enable = set_enable;
        }

        /**
         * Read request, with set_enable left null. A reply parsed into this class puts the Boolean
         * in get_enable.value.
         */
        public MotionTracking(GetEnable get_enable) {
            this.get_enable = get_enable;
        }

        /**
         * getEnable
         */
        public static class GetEnable extends Method {
            /**
             * value
             */
            public Boolean value;
        }

        /**
         * setEnable
         */
        public static class SetEnable extends Method {
            /**
             * value
             */
            public Boolean value;
        }

    }

    //-------------->Schedule<-------------

    /**
     * SmartLife.cam.ipcamera.schedule
     */
    public static class Schedule extends Module {
        /**
         * get_schedule
         */
        public GetSchedule get_schedule;
        /**
         * set_schedule
         */
        public SetSchedule set_schedule;
        /**
         * get_switches
         */
        public GetSwitches get_switches;
        /**
         * set_switches
         */
        public SetSwitches set_switches;

        /**
         * The switches payload is a list of ScheduleModules, each pairing a user string with a
         * Boolean schedule flag. One request can therefore address several users.
         */
        public Schedule(GetSwitches get_switches) {
            this.get_switches = get_switches;
        }


        /**
         * The set form uses the same ScheduleModules element type as the get form, so a list read
         * from a reply can be sent back after its flags are edited.
         */
        public Schedule(SetSwitches set_switches) {
            this.set_switches = set_switches;
        }

        /**
         * The reply nests the list one level deeper than the request. get_schedule.schedule is a
         * ScheduleEntries that holds the entries under value, for example {"schedule":{"value":[...]}}.
         * set_schedule sends {"schedule":[...]} directly. Copying entries from a reply into a
         * request needs that extra unwrap.
         */
        public Schedule(GetSchedule get_schedule) {
            this.get_schedule = get_schedule;
        }

        /**
         * begin_id, end_id and user exist only on GetSchedule, while SetSchedule carries just the
         * list of entries. Each entry identifies itself through its own id field.
         */
        public Schedule(SetSchedule set_schedule) {
            this.set_schedule = set_schedule;
        }

        /**
         * get_schedule
         */
        public static class GetSchedule extends Method {
            /**
             * user
             */
            public List<String> user;
            /**
             * schedule
             */
            public ScheduleEntries schedule;
            /**
             * end_id
             */
            public Integer end_id;
            /**
             * begin_id
             */
            public Integer begin_id;
        }

        /**
         * set_schedule
         */
        public static class SetSchedule extends Method {
            /**
             * schedule
             */
            public List<OneSchedule> schedule;
        }

        /**
         * get_switches
         */
        public static class GetSwitches extends Method {
            /**
             * modules
             */
            public List<ScheduleModules> modules;
        }

        /**
         * setSwitches
         */
        public static class SetSwitches extends Method {
            /**
             * modules
             */
            public List<ScheduleModules> modules;
        }

        /**
         * Element type of the modules list in both switch payloads. It extends Method, so besides
         * user and schedule it also carries whatever fields Method declares.
         */
        public static class ScheduleModules extends Method {
            /**
             * user
             */
            public String user;
            /**
             * schedule
             */
            public Boolean schedule;
        }

        /**
         * Used in this file only as the type of GetSchedule.schedule. It exists to hold the extra
         * value level that the set form lacks.
         */
        public static class ScheduleEntries extends Method {
            /**
             * value
             */
            public List<OneSchedule> value;
        }

        /**
         * Shared entry type for SetSchedule.schedule and ScheduleEntries.value. user, weekday and
         * active are lists of strings, begin and end are plain strings, and id is an Integer that
         * stays null when the caller does not set it.
         */
        public static class OneSchedule extends Method {
            /**
             * user
             */
            public List<String> user;
            /**
             * operation
             */
            public String operation;
            /**
             * id
             */
            public Integer id;
            /**
             * weekday
             */
            public List<String> weekday;
            /**
             * active
             */
            public List<String> active;
            /**
             * begin
             */
            public String begin;
            /**
             * end
             */
            public String end;
        }

    }

    //-------------->MotionDetect<-------------

    /**
     * SmartLife.cam.ipcamera.motionDetect
     */
    public static class MotionDetect extends Module {
        /**
         * getIsEnable
         */
        public GetIsEnable get_is_enable;
        /**
         * setIsEnable
         */
        public SetIsEnable set_is_enable;
        /**
         * getSensitivity
         */
        public GetSensitivity get_sensitivity;
        /**
         * setSensitivity
         */
        public SetSensitivity set_sensitivity;
        /**
         * getDetectRegion
         */
        public GetDetectRegion get_detect_region;
        /**
         * setDetectRegion
         */
        public SetDetectRegion set_detect_region;

        /**
         * No-arg constructor. It lets a caller create an empty module and then assign any of the
         * public method fields directly, including more than one in the same request.
         */
        public MotionDetect() {
        }

        /**
         * Enable state uses a String value here, while the detect region uses an Integer array.
         * Each payload type fixes its own JSON type.
         */
        public MotionDetect(GetIsEnable get_is_enable) {
            this.get_is_enable = get_is_enable;
        }

        /**
         * Write request for the enable state. The String in value goes out as given; the class
         * does not check it against any fixed set of states.
         */
        public MotionDetect(SetIsEnable set_is_enable) {
            this.set_is_enable = set_is_enable;
        }

        /**
         * The sensitivity setter, like its getter, carries a String value rather than a number.
         */
        public MotionDetect(SetSensitivity set_sensitivity) {
            this.set_sensitivity = set_sensitivity;
        }

        /**
         * Read request for sensitivity, leaving set_sensitivity null.
         */
        public MotionDetect(GetSensitivity get_sensitivity) {
            this.get_sensitivity = get_sensitivity;
        }

        /**
         * The region value is an Integer[], which Gson writes as a JSON array. A null array is
         * left out or written as null depending on the serializer, and null elements are allowed
         * because the element type is boxed.
         */
        public MotionDetect(SetDetectRegion set_detect_region) {
            this.set_detect_region = set_detect_region;
        }

        /**
         * Read request for the region. A reply fills get_detect_region.value with an array whose
         * length is whatever the camera returned, with no size check in this class.
         */
        public MotionDetect(GetDetectRegion get_detect_region) {
            this.get_detect_region = get_detect_region;
        }

        /**
         * getIsEnable
         */
        public static class GetIsEnable extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * setIsEnable
         */
        public static class SetIsEnable extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * getDetectRegion
         */
        public static class GetDetectRegion extends Method {
            /**
             * value
             */
            public Integer[] value;
        }

        /**
         * setDetectRegion
         */
        public static class SetDetectRegion extends Method {
            /**
             * value
             */
            public Integer[] value;
        }

        /**
         * getSensitivity
         */
        public static class GetSensitivity extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * setSensitivity
         */
        public static class SetSensitivity extends Method {
            /**
             * value
             */
            public String value;
        }

    }

    //-------------->SoundDetect<-------------

    /**
     * SmartLife.cam.ipcamera.soundDetect
     */
    public static class SoundDetect extends Module {
        /**
         * getIsEnable
         */
        public GetIsEnable get_is_enable;
        /**
         * Write request for sound detection's enable state. Its payload mirrors GetIsEnable, with
         * a String value.
         */
        public SetIsEnable set_is_enable;
        /**
         * getSensitivity
         */
        public GetSensitivity get_sensitivity;
        /**
         * setSensitivity
         */
        public SetSensitivity set_sensitivity;
        /**
         * getThreshold
         */
        public GetThreshold get_threshold;
        /**
         * setThreshold
         */
        public SetThreshold set_threshold;
        /**
         * 获取声音检测阈值
         */
        public GetSoundThresholdAuto get_threshold_auto;
        /**
         * 设置声音检测阈值
         */
        public SetSoundThresholdAuto set_threshold_auto;

        /**
         * No-arg constructor, as in MotionDetect. It allows a module with several method fields
         * set at once, assigned through the public fields.
         */
        public SoundDetect() {
        }

        /**
         * The auto threshold setting travels as a String value. The plain threshold below travels
         * as an Integer, so the two are not interchangeable.
         */
        public SoundDetect(SetSoundThresholdAuto set_threshold_auto) {
            this.set_threshold_auto = set_threshold_auto;
        }

        /**
         * Read request for the auto threshold setting, leaving set_threshold_auto null.
         */
        public SoundDetect(GetSoundThresholdAuto get_threshold_auto) {
            this.get_threshold_auto = get_threshold_auto;
        }

        /**
         * Read request for the numeric threshold. A reply places it in get_threshold.value as an
         * Integer, which is null if absent.
         */
        public SoundDetect(GetThreshold get_threshold) {
            this.get_threshold = get_threshold;
        }

        /**
         * Sends an Integer threshold. No range is enforced here, so any int, including negative
         * values, is passed through.
         */
        public SoundDetect(SetThreshold set_threshold) {
            this.set_threshold = set_threshold;
        }

        /**
         * Sound sensitivity is a String value, the same as in MotionDetect. The two modules
         * declare separate classes, so a MotionDetect.SetSensitivity cannot be passed here.
         */
        public SoundDetect(SetSensitivity set_sensitivity) {
            this.set_sensitivity = set_sensitivity;
        }

        /**
         * Read request for sound sensitivity.
         */
        public SoundDetect(GetSensitivity get_sensitivity) {
            this.get_sensitivity = get_sensitivity;
        }

        /**
         * The nested classes here share simple names with those in MotionDetect, so code outside
         * must qualify them, for example SoundDetect.GetIsEnable, to pick this constructor.
         */
        public SoundDetect(GetIsEnable get_is_enable) {
            this.get_is_enable = get_is_enable;
        }

        /**
         * Write request for the enable state, with a String value, as in the other detect modules.
         */
        public SoundDetect(SetIsEnable set_is_enable) {
            this.set_is_enable = set_is_enable;
        }

        /**
         * getIsEnable
         */
        public static class GetIsEnable extends Method {
            /**
             * value
             */
            public String value;
        }
        /**
         * setIsEnable
         */
        public static class SetIsEnable extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * getSensitivity
         */
        public static class GetSensitivity extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * setSensitivity
         */
        public static class SetSensitivity extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * get_threshold
         */
        public static class GetThreshold extends Method {
            /**
             * value
             */
            public Integer value;
        }

        /**
         * set_threshold
         */
        public static class SetThreshold extends Method {
            /**
             * value
             */
            public Integer value;
        }

        /**
         * 获取声音检测阈值
         */
        public static class GetSoundThresholdAuto extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * 设置声音检测阈值
         */
        public static class SetSoundThresholdAuto extends Method {
            /**
             * value
             */
            public String value;
        }

    }

    //-------------->VideoControl<-------------

    /**
     * SmartLife.cam.ipcamera.videoControl
     */
    public static class VideoControl extends Module {
        /**
         * getRotate
         */
        public GetRotate get_rotate;
        /**
         * setRotate
         */
        public SetRotate set_rotate;
        /**
         * getQuality
         */
        public GetQuality get_quality;
        /**
         * setQuality
         */
        public SetQuality set_quality;
        /**
         * get_osd
         */
        public GetOsd get_osd;
        /**
         * set_osd
         */
        public SetOsd set_osd;

        /**
         * Video quality is a String value, while rotation below is a Boolean. Each payload type
         * fixes the JSON type written.
         */
        public VideoControl(SetQuality set_quality) {
            this.set_quality = set_quality;
        }

        /**
         * Read request for quality, leaving set_quality null.
         */
        public VideoControl(GetQuality get_quality) {
            this.get_quality = get_quality;
        }

        /**
         * Rotation is sent as a Boolean value, so Gson writes true or false.
         */
        public VideoControl(SetRotate set_rotate) {
            this.set_rotate = set_rotate;
        }

        /**
         * Read request for rotation.
         */
        public VideoControl(GetRotate get_rotate) {
            this.get_rotate = get_rotate;
        }

        /**
         * The OSD payload has two fields, osd_enable as a Boolean and osd_info as a String, in the
         * same shape for get and set.
         */
        public VideoControl(GetOsd get_osd) {
            this.get_osd = get_osd;
        }

        /**
         * A request built here can set osd_info while leaving osd_enable null. Whether the null
         * key is written depends on the serializer's null handling.
         */
        public VideoControl(SetOsd set_osd) {
            this.set_osd = set_osd;
        }

        /**
         * get_rotate
         */
        public static class GetRotate extends Method {
            /**
             * value
             */
            public Boolean value;
        }

        /**
         * set_rotate
         */
        public static class SetRotate extends Method {
            /**
             * value
             */
            public Boolean value;
        }

        /**
         * get_quality
         */
        public static class GetQuality extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * set_quality
         */
        public static class SetQuality extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * get_osd
         */
        public static class GetOsd extends Method {
            /**
             * osd_enable
             */
            public Boolean osd_enable;
            /**
             * osd_info
             */
            public String osd_info;
        }

        /**
         * set_osd
         */
        public static class SetOsd extends Method {
            /**
             * osd_enable
             */
            public Boolean osd_enable;
            /**
             * osd_info
             */
            public String osd_info;
        }

    }

    //-------------->LED<-------------

    /**
     * SmartLife.cam.ipcamera.led
     */
    public static class LED extends Module {
        /**
         * getState
         */
        public GetState get_state;
        /**
         * setState
         */
        public SetState set_state;

        /**
         * The LED state is a String value in both directions.
         */
        public LED(SetState set_state) {
            this.set_state = set_state;
        }

        /**
         * Read request for the LED state, leaving set_state null.
         */
        public LED(GetState get_state) {
            this.get_state = get_state;
        }

        /**
         * getState
         */
        public static class GetState extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * setState
         */
        public static class SetState extends Method {
            /**
             * value
             */
            public String value;
        }

    }

    //-------------->DayNight<-------------

    /**
     * SmartLife.cam.ipcamera.dayNight
     */
    public static class DayNight extends Module {
        /**
         * getMode
         */
        public GetMode get_mode;
        /**
         * 设置模式
         */
        public SetMode set_mode;

        /**
         * The day/night mode travels as a String value, whose allowed strings are not checked
         * here.
         */
        public DayNight(SetMode set_mode) {
            this.set_mode = set_mode;
        }

        /**
         * Read request for the mode.
         */
        public DayNight(GetMode get_mode) {
            this.get_mode = get_mode;
        }

        /**
         * getMode
         */
        public static class GetMode extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * setMode
         */
        public static class SetMode extends Method {
            /**
             * value
             */
            public String value;
        }

    }

    //-------------->DateTime<-------------

    /**
     * SmartLife.cam.ipcamera.dateTime
     */
    public static class DateTime extends Module {
        /**
         * getTimeZone
         */
        public GetTimeZone get_time_zone;
        /**
         * setTimeZone
         */
        public SetTimeZone set_time_zone;

        /**
         * The time zone setter carries timezone, area and source, all Strings, in the same three
         * fields that the getter returns.
         */
        public DateTime(SetTimeZone set_time_zone) {
            this.set_time_zone = set_time_zone;
        }

        /**
         * Read request. A reply fills the same three string fields that a SetTimeZone would send.
         */
        public DateTime(GetTimeZone get_time_zone) {
            this.get_time_zone = get_time_zone;
        }

        /**
         * getTimeZone
         */
        public static class GetTimeZone extends Method {
            /**
             * timezone
             */
            public String timezone;
            /**
             * area
             */
            public String area;
            /**
             * source
             */
            public String source;
        }

        /**
         * setTimeZone
         */
        public static class SetTimeZone extends Method {
            /**
             * timezone
             */
            public String timezone;
            /**
             * area
             */
            public String area;
            /**
             * source
             */
            public String source;
        }

    }

    //-------------->sdCard<-------------

    /**
     * SmartLife.cam.ipcamera.sdCard
     */
    public static class Sdcard extends Module {
        /**
         * getSdState
         */
        public GetSdcardState get_sd_state;
        /**
         * 格式化TF卡
         */
        public SetFormatSdcard set_format_sd_card;
        /**
         * 获取格式化状态
         */
        public GetFormatSdcard get_format_sd_card;

        /**
         * The card state reply mixes types: used, free and total are Strings, while not_read and
         * has_read are Integers. Code that does arithmetic on the sizes has to parse them first.
         */
        public Sdcard(GetSdcardState get_sd_state) {
            this.get_sd_state = get_sd_state;
        }

        /**
         * The format status reply carries is_formatting as a Boolean, format_progress as an
         * Integer and file_system as a String. Reading the progress means polling with this
         * request.
         */
        public Sdcard(GetFormatSdcard get_format_sd_card) {
            this.get_format_sd_card = get_format_sd_card;
        }

        /**
         * The format request carries only file_system, and the format status is read through a
         * separate GetFormatSdcard request.
         */
        public Sdcard(SetFormatSdcard set_format_sd_card) {
            this.set_format_sd_card = set_format_sd_card;
        }

        /**
         * getSdState
         */
        public static class GetSdcardState extends Method {
            /**
             * used
             */
            public String used;
            /**
             * not read
             */
            public Integer not_read;
            /**
             * free
             */
            public String free;
            /**
             * state
             */
            public String state;
            /**
             * has read
             */
            public Integer has_read;
            /**
             * total
             */
            public String total;
        }

        /**
         * 格式化TF卡
         */
        public static class SetFormatSdcard extends Method {
            /**
             * file system
             */
            public String file_system;
        }

        /**
         * 获取格式化状态
         */
        public static class GetFormatSdcard extends Method {
            /**
             * is_formatting
             */
            public Boolean is_formatting;
            /**
             * format progress
             */
            public Integer format_progress;
            /**
             * file system
             */
            public String file_system;
        }

    }

    //-------------->PTZ<-------------

    /**
     * SmartLife.cam.ipcamera.PTZ
     */
    public static class Ptz extends Module {
        /**
         * get_basis
         */
        public GetBasis get_basis;
        /**
         * setBuildInPatrol
         */
        public SetBuildInPatrol set_build_in_patrol;
        /**
         * 停止移动云台
         */
        public SetAllStop set_all_stop;
        /**
         * 设置云台位置坐标
         */
        public SetCoordinate set_coordinate;
        /**
         * 根据偏差移动云台
         */
        public SetCoordinateByOffset set_coordinate_by_offset;

        /**
         * GetBasis carries the current x and y together with min, max and center values on each
         * axis, all as Integers. These bound the coordinates a SetCoordinate may reasonably send.
         */
        public Ptz(GetBasis get_basis) {
            this.get_basis = get_basis;
        }

        /**
         * Patrol request with x, y, enable, token and value fields. Any of them left null may be
         * dropped or written as null, depending on the serializer.
         */
        public Ptz(SetBuildInPatrol set_build_in_patrol) {
            this.set_build_in_patrol = set_build_in_patrol;
        }

        /**
         * SetAllStop declares no fields of its own, so its payload holds only what Method
         * declares.
         */
        public Ptz(SetAllStop set_all_stop) {
            this.set_all_stop = set_all_stop;
        }

        /**
         * Absolute move with x, y and travel_milisecs. The field name is the JSON key exactly as
         * spelled, so renaming the field changes the key the camera receives.
         */
        public Ptz(SetCoordinate set_coordinate) {
            this.set_coordinate = set_coordinate;
        }

        /**
         * Relative move with offset_x, offset_y and offset_travel_milisecs. No sign or range check
         * is made, so negative offsets pass through unchanged.
         */
        public Ptz(SetCoordinateByOffset set_coordinate_by_offset) {
            this.set_coordinate_by_offset = set_coordinate_by_offset;
        }

        /**
         * get_basis
         */
        public static class GetBasis extends Method {
            /**
             * x
             */
            public Integer x;
            /**
             * max_y
             */
            public Integer max_y;
            /**
             * min_y
             */
            public Integer min_y;
            /**
             * center_x
             */
            public Integer center_x;
            /**
             * max_x
             */
            public Integer max_x;
            /**
             * center_y
             */
            public Integer center_y;
            /**
             * y
             */
            public Integer y;
            /**
             * min_x
             */
            public Integer min_x;
        }

        /**
         * setBuildInPatrol
         */
        public static class SetBuildInPatrol extends Method {
            /**
             * x
             */
            public Integer x;
            /**
             * y
             */
            public Integer y;
            /**
             * enable
             */
            public Boolean enable;
            /**
             * token
             */
            public String token;
            /**
             * A String value that sits alongside the coordinates, enable flag and token. This
             * class puts no constraint on how they combine.
             */
            public String value;
        }

        /**
         * 停止移动云台
         */
        public static class SetAllStop extends Method {

        }

        /**
         * 设置云台位置坐标
         */
        public static class SetCoordinate extends Method {
            /**
             * x
             */
            public Integer x;
            /**
             * travel_milisecs
             */
            public Integer travel_milisecs;
            /**
             * y
             */
            public Integer y;
        }

        /**
         * 根据偏差移动云台
         */
        public static class SetCoordinateByOffset extends Method {
            /**
             * offset_x
             */
            public Integer offset_x;
            /**
             * offset_travel_milisecs
             */
            public Integer offset_travel_milisecs;
            /**
             * offset_y
             */
            public Integer offset_y;
        }

    }

    //-------------->System<-------------

    /**
     * SmartLife.cam.ipcamera.system
     */
    public static class System extends Module {
        /**
         * get_sys_status
         */
        public GetSysStatus get_sys_status;
        /**
         * setReboot
         */
        public SetReboot set_reboot;
        /**
         * 设置别名
         */
        public SetAliasBase64 set_alias_base64;
        /**
         * setAutoReboot
         */
        public SetAutoReboot set_auto_reboot;
        /**
         * getAutoReboot
         */
        public GetAutoReboot get_auto_reboot;

        /**
         * Code outside this class that writes System must qualify it as
         * LinkieCameraCommand.System, or the name resolves to java.lang.System. The alias payload
         * carries a single String value, which is sent exactly as assigned.
         */
        public System(SetAliasBase64 set_alias_base64) {
            this.set_alias_base64 = set_alias_base64;
        }

        /**
         * The status reply aggregates five nested objects: network, card, LED, media and system
         * info. Those helper classes, like AutoRebootTime, do not extend Method. Their field
         * names, including prartition, are the JSON keys exactly as written.
         */
        public System(GetSysStatus get_sys_status) {
            this.get_sys_status = get_sys_status;
        }

        /**
         * SetReboot declares no fields, so the request consists of the method key and whatever
         * Method itself carries.
         */
        public System(SetReboot set_reboot) {
            this.set_reboot = set_reboot;
        }

        /**
         * The auto reboot reply nests the time as AutoRebootTime, with Integer hour and min. The
         * enable and done-state flags are Strings, not Booleans.
         */
        public System(GetAutoReboot get_auto_reboot) {
            this.get_auto_reboot = get_auto_reboot;
        }

        /**
         * The setter sends the time and enable flag but not the done state, which appears only in
         * the reply.
         */
        public System(SetAutoReboot set_auto_reboot) {
            this.set_auto_reboot = set_auto_reboot;
        }

        /**
         * autoRebootTime
         */
        public static class AutoRebootTime {
            /**
             * hour
             */
            public Integer hour;
            /**
             * min
             */
            public Integer min;
        }

        /**
         * getAutoReboot
         */
        public static class GetAutoReboot extends Method {
            /**
             * autoRebootTime
             */
            public AutoRebootTime auto_reboot_time;
            /**
             * autoRebootDoneState
             */
            public String auto_reboot_done_state;
            /**
             * autoRebootEnable
             */
            public String auto_reboot_enable;
        }

        /**
         * setAutoReboot
         */
        public static class SetAutoReboot extends Method {
            /**
             * autoRebootTime
             */
            public AutoRebootTime auto_reboot_time;
            /**
             * autoRebootEnable
             */
            public String auto_reboot_enable;
        }

        /**
         * setReboot
         */
        public static class SetReboot extends Method {
        }

        /**
         * mediaInfo
         */
        public static class MediaInfo {
            /**
             * dayNight
             */
            public String day_night;
            /**
             * lastEvent
             */
            public LastEvent last_event;
            /**
             * quality
             */
            public String quality;
            /**
             * resolution
             */
            public String resolution;
            /**
             * rotate
             */
            public Boolean rotate;
        }

        /**
         * lastEvent
         */
        public static class LastEvent {
            /**
             * type
             */
            public String type;
            /**
             * time
             */
            public Long time;
        }

        /**
         * ledInfo
         */
        public static class LedInfo {
            /**
             * status
             */
            public String status;
        }

        /**
         * sysInfo
         */
        public static class SystemInfo {
            /**
             * devid
             */
            public String devid;
            /**
             * swver
             */
            public String swver;
            /**
             * model
             */
            public String model;
            /**
             * MAC
             */
            public String MAC;
            /**
             * alias
             */
            public String alias;
            /**
             * hwver
             */
            public String hwver;
        }

        /**
         * get_sys_status
         */
        public static class GetSysStatus extends Method {
            /**
             * net info
             */
            public NetworkInfo net_info;
            /**
             * sd info
             */
            public SdcardInfo sd_info;
            /**
             * led info
             */
            public LedInfo led_info;
            /**
             * media info
             */
            public MediaInfo media_info;
            /**
             * sys info
             */
            public SystemInfo sys_info;

        }

        /**
         * sdInfo
         */
        public static class SdcardInfo {
            /**
             * sdname
             */
            public String sdname;
            /**
             * free
             */
            public String free;
            /**
             * total
             */
            public String total;
            /**
             * used
             */
            public String used;
            /**
             * state
             */
            public String state;
            /**
             * prartition
             */
            public Integer prartition;
        }

        /**
         * netInfo
         */
        public static class NetworkInfo {
            /**
             * SSID
             */
            public String SSID;
            /**
             * signal
             */
            public Integer signal;
            /**
             * IP
             */
            public String IP;
            /**
             * type
             */
            public String type;
        }

        /**
         * 设置别名
         */
        public static class SetAliasBase64 extends Method {
            /**
             * value
             */
            public String value;
        }
    }

    //-------------->Storage<-------------

    /**
     * SmartLife.cam.ipcamera.storage
     */
    public static class Storage extends Module {
        /**
         * get_record_mode
         */
        public GetRecordMode get_record_mode;
        /**
         * set_record_mode
         */
        public SetRecordMode set_record_mode;
        /**
         * get_record_zone_range
         */
        public GetRecordZoneRange get_record_zone_range;
        /**
         * get_detect_zone_range
         */
        public GetDetectZoneRange get_detect_zone_range;
        /**
         * get_detect_zone_brief
         */
        public GetDetectZoneBrief get_detect_zone_brief;
        /**
         * get_record_zone_brief
         */
        public GetRecordZoneBrief get_record_zone_brief;
        /**
         * get_detect_zone_list
         */
        public GetDetectZoneList get_detect_zone_list;
        /**
         * get_record_zone_list
         */
        public GetRecordZoneList get_record_zone_list;
        /**
         * get_vod_occupied_state
         */
        public GetVodOccupiedState get_vod_occupied_state;

        /**
         * Record mode is a String value in both directions.
         */
        public Storage(GetRecordMode get_record_mode) {
            this.get_record_mode = get_record_mode;
        }


        /**
         * Write request for the record mode, leaving get_record_mode null.
         */
        public Storage(SetRecordMode set_record_mode) {
            this.set_record_mode = set_record_mode;
        }

        /**
         * Range queries carry from_time and to_time as Longs, and no ordering between them is
         * checked here.
         */
        public Storage(GetRecordZoneRange get_record_zone_range) {
            this.get_record_zone_range = get_record_zone_range;
        }

        /**
         * Same shape as the record range, but filed under its own method key.
         */
        public Storage(GetDetectZoneRange get_detect_zone_range) {
            this.get_detect_zone_range = get_detect_zone_range;
        }

        /**
         * The brief reply carries start_time, end_time, an Integer step and a list of Zone
         * entries. Zone is a plain class, not a Method, holding a start, an end and an alarm_type.
         */
        public Storage(GetDetectZoneBrief get_detect_zone_brief) {
            this.get_detect_zone_brief = get_detect_zone_brief;
        }

        /**
         * Record counterpart of the detect brief, with the same fields and the same Zone element
         * type.
         */
        public Storage(GetRecordZoneBrief get_record_zone_brief) {
            this.get_record_zone_brief = get_record_zone_brief;
        }

        /**
         * The list reply adds number_per_page and total_number to the Zone list. Any page count a
         * caller works out comes from these two Integers.
         */
        public Storage(GetDetectZoneList get_detect_zone_list) {
            this.get_detect_zone_list = get_detect_zone_list;
        }

        /**
         * Same shape as the detect list, but filed under the record list method key.
         */
        public Storage(GetRecordZoneList get_record_zone_list) {
            this.get_record_zone_list = get_record_zone_list;
        }

        /**
         * The occupied-state reply carries extra_msg, occupied_state and appId, all as Strings.
         */
        public Storage(GetVodOccupiedState get_vod_occupied_state) {
            this.get_vod_occupied_state = get_vod_occupied_state;
        }

        /**
         * get_record_mode
         */
        public static class GetRecordMode extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * set_record_mode
         */
        public static class SetRecordMode extends Method {
            /**
             * value
             */
            public String value;
        }

        /**
         * get_record_zone_range
         */
        public static class GetRecordZoneRange extends Method {
            /**
             * from_time
             */
            public Long from_time;
            /**
             * to_time
             */
            public Long to_time;
        }

        /**
         * get_detect_zone_range
         */
        public static class GetDetectZoneRange extends Method {
            /**
             * from_time
             */
            public Long from_time;
            /**
             * to_time
             */
            public Long to_time;
        }

        /**
         * get_detect_zone_brief
         */
        public static class GetDetectZoneBrief extends Method {
            /**
             * start_time
             */
            public Long start_time;
            /**
             * end_time
             */
            public Long end_time;
            /**
             * value
             */
            public List<Zone> value;
            /**
             * step
             */
            public Integer step;
        }

        /**
         * get_record_zone_brief
         */
        public static class GetRecordZoneBrief extends Method {
            /**
             * start_time
             */
            public Long start_time;
            /**
             * end_time
             */
            public Long end_time;
            /**
             * value
             */
            public List<Zone> value;
            /**
             * step
             */
            public Integer step;
        }

        /**
         * zone
         */
        public static class Zone {
            /**
             * start_time
             */
            public Long start_time;
            /**
             * end_time
             */
            public Long end_time;
            /**
             * alarm_type
             */
            public String alarm_type;
        }

        /**
         * get_detect_zone_list
         */
        public static class GetDetectZoneList extends Method {
            /**
             * list
             */
            public List<Zone> list;
            /**
             * number_per_page
             */
            public Integer number_per_page;
            /**
             * total_number
             */
            public Integer total_number;
            /**
             * start_time
             */
            public Long start_time;
            /**
             * end_time
             */
            public Long end_time;
        }

        /**
         * get_record_zone_list
         */
        public static class GetRecordZoneList extends Method {
            /**
             * list
             */
            public List<Zone> list;
            /**
             * number_per_page
             */
            public Integer number_per_page;
            /**
             * total_number
             */
            public Integer total_number;
            /**
             * start_time
             */
            public Long start_time;
            /**
             * end_time
             */
            public Long end_time;
        }

        /**
         * get_vod_occupied_state
         */
        public static class GetVodOccupiedState extends Method {
            /**
             * extra_msg
             */
            public String extra_msg;
            /**
             * occupied_state
             */
            public String occupied_state;
            /**
             * appId
             */
            public String appId;
        }

    }

    //-------------->Update<-------------

    /**
     * SmartLife.cam.ipcamera.upgrade
     */
    public static class Update extends Module {
        /**
         * set_download_firmware
         */
        public SetDownloadFirmware set_download_firmware;
        /**
         * set_download_cancel
         */
        public SetDownloadCancel set_download_cancel;
        /**
         * get_download_status
         */
        public GetDownloadStatus get_download_status;

        /**
         * The firmware download request sends a url together with reboot_sec and flash_sec as
         * Integers. This class passes the url through unchanged.
         */
        public Update(SetDownloadFirmware set_download_firmware) {
            this.set_download_firmware = set_download_firmware;
        }

        /**
         * The cancel request carries a Boolean reboot flag and an Integer reboot_sec. Both stay
         * null unless the caller sets them.
         */
        public Update(SetDownloadCancel set_download_cancel) {
            this.set_download_cancel = set_download_cancel;
        }

        /**
         * The status reply gives status as a String and ratio as an Integer. Progress is read by
         * sending this request repeatedly.
         */
        public Update(GetDownloadStatus get_download_status) {
            this.get_download_status = get_download_status;
        }

        /**
         * set_download_firmware
         */
        public static class SetDownloadFirmware extends Method {
            /**
             * reboot_sec
             */
            public Integer reboot_sec;
            /**
             * flash_sec
             */
            public Integer flash_sec;
            /**
             * url
             */
            public String url;
        }

        /**
         * set_download_cancel
         */
        public static class SetDownloadCancel extends Method {
            /**
             * reboot
             */
            public Boolean reboot;
            /**
             * reboot_sec
             */
            public Integer reboot_sec;
        }

        /**
         * get_download_status
         */
        public static class GetDownloadStatus extends Method {
            /**
             * status
             */
            public String status;
            /**
             * ratio
             */
            public Integer ratio;
        }

    }
}
