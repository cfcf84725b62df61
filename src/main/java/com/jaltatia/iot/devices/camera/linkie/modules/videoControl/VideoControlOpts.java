package com.jaltatia.iot.devices.camera.linkie.modules.videoControl;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

/**
 * Video options. Each field is null unless the device JSON contains its key, and VideoControl
 * reads that presence as support.
 */
public class VideoControlOpts {

    /**
     * Presence of this entry drives VideoControl.isSupportVideoQuality.
     */
    @SerializedName(value = "quality")
    private BaseOptsBeen quality;

    @SerializedName(value = "frame_rate")
    private BaseOptsBeen frameRate;

    @SerializedName(value = "backlight_comp")
    private BaseOptsBeen backlightComp;

    /**
     * Presence of this entry drives VideoControl.isSupportVideoRotate.
     */
    @SerializedName(value = "rotate")
    private BaseOptsBeen rotate;

    /**
     * Brightness, contrast and saturation are typed VideoControlBaseOpts, not BaseOptsBeen. Their
     * setters and clone results must be of that type.
     */
    @SerializedName(value = "brightness")
    private VideoControlBaseOpts brightness;

    @SerializedName(value = "contrast")
    private VideoControlBaseOpts contrast;

    @SerializedName(value = "saturation")
    private VideoControlBaseOpts saturation;

    /**
     * Presence of this entry drives VideoControl.isSupportRelayPassthrough.
     */
    @SerializedName(value = "p2p_relay_passthrough")
    private VideoControlP2pRelayBaseOpts p2pRelayPassthrough;

    /**
     * Presence of this entry drives VideoControl.isSupportOsd.
     */
    @SerializedName(value = "osd")
    private BaseOptsBeen osd;

    /**
     * A new key needs a field, a getter and setter, and a step here. Without the step, the copy
     * drops that key and its VideoControl check turns false.
     */
    @Override
    public VideoControlOpts clone() {
        // Builds the copy field by field. Each field is read once into a local before its null
        // test. A key absent here stays null in the copy.
        VideoControlOpts opts = new VideoControlOpts();
        BaseOptsBeen baseOptsBeen = quality;
        if (baseOptsBeen != null) {
            opts.setQuality(baseOptsBeen.clone());
        }
        BaseOptsBeen baseOptsBeen1 = frameRate;
        if (baseOptsBeen1 != null) {
            opts.setFrameRate(baseOptsBeen1.clone());
        }
        BaseOptsBeen baseOptsBeen2 = backlightComp;
        if (baseOptsBeen2 != null) {
            opts.setBacklightComp(baseOptsBeen2.clone());
        }
        BaseOptsBeen baseOptsBeen3 = rotate;
        if (baseOptsBeen3 != null) {
            opts.setRotate(baseOptsBeen3.clone());
        }
        VideoControlBaseOpts videoControlBaseOpts = brightness;
        if (videoControlBaseOpts != null) {
            opts.setBrightness(videoControlBaseOpts.clone());
        }
        VideoControlBaseOpts videoControlBaseOpts1 = contrast;
        if (videoControlBaseOpts1 != null) {
            opts.setContrast(videoControlBaseOpts1.clone());
        }
        VideoControlBaseOpts videoControlBaseOpts2 = saturation;
        if (videoControlBaseOpts2 != null) {
            opts.setSaturation(videoControlBaseOpts2.clone());
        }
        VideoControlP2pRelayBaseOpts videoControlP2pRelayBaseOpts = p2pRelayPassthrough;
        if (videoControlP2pRelayBaseOpts != null) {
            opts.setP2pRelayPassthrough(videoControlP2pRelayBaseOpts.clone());
        }
        BaseOptsBeen baseOptsBeen4 = osd;
        if (baseOptsBeen4 != null) {
            opts.setOsd(baseOptsBeen4.clone());
        }
        return opts;
    }

    public BaseOptsBeen getQuality() {
        return quality;
    }

    public void setQuality(BaseOptsBeen quality) {
        this.quality = quality;
    }

    public BaseOptsBeen getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(BaseOptsBeen frameRate) {
        this.frameRate = frameRate;
    }

    public BaseOptsBeen getBacklightComp() {
        return backlightComp;
    }

    public void setBacklightComp(BaseOptsBeen backlightComp) {
        this.backlightComp = backlightComp;
    }

    public BaseOptsBeen getRotate() {
        return rotate;
    }

    public void setRotate(BaseOptsBeen rotate) {
        this.rotate = rotate;
    }

    public VideoControlBaseOpts getBrightness() {
        return brightness;
    }

    public void setBrightness(VideoControlBaseOpts brightness) {
        this.brightness = brightness;
    }

    public VideoControlBaseOpts getContrast() {
        return contrast;
    }

    public void setContrast(VideoControlBaseOpts contrast) {
        this.contrast = contrast;
    }

    public VideoControlBaseOpts getSaturation() {
        return saturation;
    }

    public void setSaturation(VideoControlBaseOpts saturation) {
        this.saturation = saturation;
    }

    public VideoControlP2pRelayBaseOpts getP2pRelayPassthrough() {
        return p2pRelayPassthrough;
    }

    public void setP2pRelayPassthrough(VideoControlP2pRelayBaseOpts p2pRelayPassthrough) {
        this.p2pRelayPassthrough = p2pRelayPassthrough;
    }

    public BaseOptsBeen getOsd() {
        return osd;
    }

    public void setOsd(BaseOptsBeen osd) {
        this.osd = osd;
    }
}
