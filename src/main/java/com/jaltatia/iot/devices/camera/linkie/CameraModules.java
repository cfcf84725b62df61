/*
 * Holds a camera's per-module capability data, which Gson fills from a JSON object whose keys are
 * the "smartlife.cam.ipcamera.*" names on each field. Each field is one module wrapper and stays
 * null when its key is absent from the JSON. The isSupport methods turn this into yes/no answers
 * by checking both the wrapper and the object its getModule returns. clone builds a new instance
 * by calling clone on each non-null wrapper, so a module missing here is also missing in the copy.
 */
package com.jaltatia.iot.devices.camera.linkie;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.modules.cloud.Cloud;
import com.jaltatia.iot.devices.camera.linkie.modules.cryingDetect.CryingDetect;
import com.jaltatia.iot.devices.camera.linkie.modules.dateTime.DateTime;
import com.jaltatia.iot.devices.camera.linkie.modules.dayNight.DayNight;
import com.jaltatia.iot.devices.camera.linkie.modules.delivery.Delivery;
import com.jaltatia.iot.devices.camera.linkie.modules.led.Led;
import com.jaltatia.iot.devices.camera.linkie.modules.liveStream.LiveStream;
import com.jaltatia.iot.devices.camera.linkie.modules.motionDetect.MotionDetect;
import com.jaltatia.iot.devices.camera.linkie.modules.motionTracking.MotionTracking;
import com.jaltatia.iot.devices.camera.linkie.modules.network.Network;
import com.jaltatia.iot.devices.camera.linkie.modules.ptz.Ptz;
import com.jaltatia.iot.devices.camera.linkie.modules.schedule.Schedule;
import com.jaltatia.iot.devices.camera.linkie.modules.sdCard.SdCard;
import com.jaltatia.iot.devices.camera.linkie.modules.soundDetect.SoundDetect;
import com.jaltatia.iot.devices.camera.linkie.modules.speaker.Speaker;
import com.jaltatia.iot.devices.camera.linkie.modules.storage.Storage;
import com.jaltatia.iot.devices.camera.linkie.modules.upgrade.Upgrade;
import com.jaltatia.iot.devices.camera.linkie.modules.videoControl.VideoControl;

/**
 * Has only the implicit no-argument constructor, which clone uses; it leaves every module null
 * until Gson or a setter fills it.
 */
public class CameraModules {
    /**
     * Written with its full package name so that it does not shadow java.lang.System, which Java
     * imports into every class.
     */
    @SerializedName("smartlife.cam.ipcamera.system")
    private com.jaltatia.iot.devices.camera.linkie.modules.system.System system;
    @SerializedName("smartlife.cam.ipcamera.dayNight")
    private DayNight dayNight;
    @SerializedName("smartlife.cam.ipcamera.upgrade")
    private Upgrade upgrade;
    @SerializedName("smartlife.cam.ipcamera.dateTime")
    private DateTime dateTime;
    @SerializedName("smartlife.cam.ipcamera.led")
    private Led led;
    @SerializedName("smartlife.cam.ipcamera.network")
    private Network network;
    @SerializedName("smartlife.cam.ipcamera.cloud")
    private Cloud cloud;
    @SerializedName("smartlife.cam.ipcamera.speaker")
    private Speaker speaker;
    @SerializedName("smartlife.cam.ipcamera.sdCard")
    private SdCard sdCard;
    /**
     * The JSON key ends in upper-case PTZ, unlike the field name; Gson matches serialized names
     * exactly, so a key spelled "ptz" would leave this field null.
     */
    @SerializedName("smartlife.cam.ipcamera.PTZ")
    private Ptz ptz;
    @SerializedName("smartlife.cam.ipcamera.motionDetect")
    private MotionDetect motionDetect;
    @SerializedName("smartlife.cam.ipcamera.soundDetect")
    private SoundDetect soundDetect;
    @SerializedName("smartlife.cam.ipcamera.cryingDetect")
    private CryingDetect cryingDetect;
    @SerializedName("smartlife.cam.ipcamera.videoControl")
    private VideoControl videoControl;
    @SerializedName("smartlife.cam.ipcamera.schedule")
    private Schedule schedule;
    @SerializedName("smartlife.cam.ipcamera.delivery")
    private Delivery delivery;
    @SerializedName("smartlife.cam.ipcamera.motionTracking")
    private MotionTracking motionTracking;
    @SerializedName("smartlife.cam.ipcamera.liveStream")
    private LiveStream liveStream;
    @SerializedName("smartlife.cam.ipcamera.storage")
    private Storage storage;


    /**
     * Overrides Object.clone without calling super.clone, so the class needs no Cloneable and no
     * CloneNotSupportedException can arise; the return type is narrowed to CameraModules and made
     * public.
     */
    @Override
    public CameraModules clone(){
        // Starts from an empty instance, so a module that is null here is left null in the copy
        // rather than becoming an empty wrapper.
        CameraModules result = new CameraModules();

        // Every block has a null check because calling clone on an absent module would throw
        // NullPointerException; the copy is stored through the matching setter.
        if (system != null) {
            result.setSystem(system.clone());
        }
        if (dayNight != null) {
            result.setDayNight(dayNight.clone());
        }
        if (upgrade != null) {
            result.setUpgrade(upgrade.clone());
        }
        if (dateTime != null) {
            result.setDateTime(dateTime.clone());
        }
        if (led != null) {
            result.setLed(led.clone());
        }
        if (network != null) {
            result.setNetwork(network.clone());
        }
        // Cloud.clone in turn clones its module and its options separately, each only when
        // present.
        if (cloud != null) {
            result.setCloud(cloud.clone());
        }
        if (speaker != null) {
            result.setSpeaker(speaker.clone());
        }
        if (sdCard != null) {
            result.setSdCard(sdCard.clone());
        }
        if (ptz != null) {
            result.setPtz(ptz.clone());
        }
        if (motionDetect != null) {
            result.setMotionDetect(motionDetect.clone());
        }
        if (soundDetect != null) {
            result.setSoundDetect(soundDetect.clone());
        }
        if (cryingDetect != null) {
            result.setCryingDetect(cryingDetect.clone());
        }
        if (videoControl != null) {
            result.setVideoControl(videoControl.clone());
        }
        if (schedule != null) {
            result.setSchedule(schedule.clone());
        }
        if (delivery != null) {
            result.setDelivery(delivery.clone());
        }
        if (motionTracking != null) {
            result.setMotionTracking(motionTracking.clone());
        }
        if (liveStream != null) {
            result.setLiveStream(liveStream.clone());
        }
        if (storage != null) {
            result.setStorage(storage.clone());
        }

        // A new module field needs its own block above, or clone leaves it null in the copy while
        // the original still has it.
        return result;
    }

    /**
     * 是否支持日夜模式
     */
    public boolean isSupportDayNight() {
        // True only when the key was present and its wrapper also holds a module; a wrapper whose
        // module is null counts as unsupported.
        return dayNight != null && dayNight.getModule() != null;
    }

    /**
     * 是否支持升级
     */
    public boolean isSupportUpgrade() {
        return upgrade != null && upgrade.getModule() != null;
    }

    /**
     * 是否支持日期时间
     */
    public boolean isSupportDateTime() {
        return dateTime != null && dateTime.getModule() != null;
    }

    /**
     * 是否支持系统设置
     */
    public boolean isSupportSystem() {
        // The && stops before system.getModule() when system is null, so the order of the two
        // checks is what keeps this from throwing; every isSupport method relies on the same
        // order.
        return system != null && system.getModule() != null;
    }

    /**
     * 是否支持Led控制
     */
    public boolean isSupportLed() {
        return led != null && led.getModule() != null;
    }

    /**
     * 是否支持网络设置
     */
    public boolean isSupportNetwork() {
        return network != null && network.getModule() != null;
    }

    /**
     * 是否支持云服务
     */
    public boolean isSupportCloud() {
        // For example, JSON holding {"smartlife.cam.ipcamera.cloud": {"get_opts": {}}} yields a
        // Cloud whose module is null, because "get_modules" is missing, so this returns false;
        // adding "get_modules": {} gives a non-null CloudModule and makes it true.
        return cloud != null && cloud.getModule() != null;
    }

    /**
     * 是否支持扬声器
     */
    public boolean isSupportSpeaker() {
        return speaker != null && speaker.getModule() != null;
    }

    /**
     * 是否支持SD卡
     */
    public boolean isSupportSdCard() {
        return sdCard != null && sdCard.getModule() != null;
    }

    /**
     * 是否支持PTZ
     */
    public boolean isSupportPTZ() {
        return ptz != null && ptz.getModule() != null;
    }

    /**
     * 是否支持动态侦测
     */
    public boolean isSupportMotionDetect() {
        return motionDetect != null && motionDetect.getModule() != null;
    }

    /**
     * 是否支持声音侦测
     */
    public boolean isSupportSoundDetect() {
        return soundDetect != null && soundDetect.getModule() != null;
    }

    /**
     * 是否支持哭泣侦测
     */
    public boolean isSupportCryingDetect() {
        return cryingDetect != null && cryingDetect.getModule() != null;
    }

    /**
     * 是否支持视频控制
     */
    public boolean isSupportVideoControl() {
        return videoControl != null && videoControl.getModule() != null;
    }

    /**
     * 是否支持时间表
     */
    public boolean isSupportSchedule() {
        return schedule != null && schedule.getModule() != null;
    }

    /**
     * 是否支持Delivery
     */
    public boolean isSupportDelivery() {
        return delivery != null && delivery.getModule() != null;
    }

    /**
     * 是否支持移动跟踪
     */
    public boolean isSupportMotionTracking() {
        return motionTracking != null && motionTracking.getModule() != null;
    }

    /**
     * 是否支持LiveStream
     */
    public boolean isSupportLiveStream() {
        return liveStream != null && liveStream.getModule() != null;
    }

    /**
     * 是否支持储存
     */
    public boolean isSupportStorage() {
        return storage != null && storage.getModule() != null;
    }

    /**
     * Getters and setters return and store the module objects themselves with no copying, so edits
     * made through a returned object change this instance; clone is the way to get a separate
     * copy.
     */
    public com.jaltatia.iot.devices.camera.linkie.modules.system.System getSystem() {
        return system;
    }

    /**
     * Accepts null, which makes isSupportSystem return false and makes clone leave this module out
     * of the copy.
     */
    public void setSystem(com.jaltatia.iot.devices.camera.linkie.modules.system.System system) {
        this.system = system;
    }

    public DayNight getDayNight() {
        return dayNight;
    }

    public void setDayNight(DayNight dayNight) {
        this.dayNight = dayNight;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public Led getLed() {
        return led;
    }

    public void setLed(Led led) {
        this.led = led;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public Cloud getCloud() {
        return cloud;
    }

    public void setCloud(Cloud cloud) {
        this.cloud = cloud;
    }

    public Speaker getSpeaker() {
        return speaker;
    }

    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
    }

    public SdCard getSdCard() {
        return sdCard;
    }

    public void setSdCard(SdCard sdCard) {
        this.sdCard = sdCard;
    }

    public Ptz getPtz() {
        return ptz;
    }

    public void setPtz(Ptz ptz) {
        this.ptz = ptz;
    }

    public MotionDetect getMotionDetect() {
        return motionDetect;
    }

    public void setMotionDetect(MotionDetect motionDetect) {
        this.motionDetect = motionDetect;
    }

    public SoundDetect getSoundDetect() {
        return soundDetect;
    }

    public void setSoundDetect(SoundDetect soundDetect) {
        this.soundDetect = soundDetect;
    }

    public CryingDetect getCryingDetect() {
        return cryingDetect;
    }

    public void setCryingDetect(CryingDetect cryingDetect) {
        this.cryingDetect = cryingDetect;
    }

    public VideoControl getVideoControl() {
        return videoControl;
    }

    public void setVideoControl(VideoControl videoControl) {
        this.videoControl = videoControl;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public MotionTracking getMotionTracking() {
        return motionTracking;
    }

    public void setMotionTracking(MotionTracking motionTracking) {
        this.motionTracking = motionTracking;
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream = liveStream;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }
}
