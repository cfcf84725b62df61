/*
 * Holds the nine video options from "get_opts", each in its own field that Gson leaves null when
 * the key is absent. VideoControl tests four of them (quality, rotate, p2p_relay_passthrough, osd)
 * for null to report support. clone builds a copy that keeps the same set of present keys.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.videoControl;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class VideoControlOpts {

    @SerializedName(value = "quality")
    private BaseOptsBeen quality;

    @SerializedName(value = "frame_rate")
    private BaseOptsBeen frameRate;

    @SerializedName(value = "backlight_comp")
    private BaseOptsBeen backlightComp;

    @SerializedName(value = "rotate")
    private BaseOptsBeen rotate;

    /**
     * Brightness, contrast and saturation use VideoControlBaseOpts rather than BaseOptsBeen, so
     * Gson parses them into that type and their clone calls go to that type's method.
     */
    @SerializedName(value = "brightness")
    private VideoControlBaseOpts brightness;

    @SerializedName(value = "contrast")
    private VideoControlBaseOpts contrast;

    @SerializedName(value = "saturation")
    private VideoControlBaseOpts saturation;

    /**
     * Gson fills this with its declared type, VideoControlP2pRelayBaseOpts, and clone copies it
     * through that type's clone.
     */
    @SerializedName(value = "p2p_relay_passthrough")
    private VideoControlP2pRelayBaseOpts p2pRelayPassthrough;

    @SerializedName(value = "osd")
    private BaseOptsBeen osd;

    @Override
    public VideoControlOpts clone() {
        // Builds the copy field by field. A key absent here stays null in the copy.
        VideoControlOpts opts = new VideoControlOpts();
        // The null check avoids calling clone on a missing option, which would throw a
        // NullPointerException.
        if (quality != null) {
            opts.setQuality(quality.clone());
        }
        if (frameRate != null) {
            opts.setFrameRate(frameRate.clone());
        }
        if (backlightComp != null) {
            opts.setBacklightComp(backlightComp.clone());
        }
        if (rotate != null) {
            opts.setRotate(rotate.clone());
        }
        if (brightness != null) {
            opts.setBrightness(brightness.clone());
        }
        if (contrast != null) {
            opts.setContrast(contrast.clone());
        }
        if (saturation != null) {
            opts.setSaturation(saturation.clone());
        }
        if (p2pRelayPassthrough != null) {
            opts.setP2pRelayPassthrough(p2pRelayPassthrough.clone());
        }
        if (osd != null) {
            opts.setOsd(osd.clone());
        }
        return opts;
    }

    /**
     * VideoControl.isSupportVideoQuality reads this getter and only compares the result with null.
     */
    public BaseOptsBeen getQuality() {
        return quality;
    }

    /**
     * Setting null makes quality unsupported for any VideoControl holding these options.
     */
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

    /**
     * VideoControl.isSupportVideoRotate reads this and only tests it for null.
     */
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

    /**
     * VideoControl.isSupportRelayPassthrough reads this and only tests it for null.
     */
    public VideoControlP2pRelayBaseOpts getP2pRelayPassthrough() {
        return p2pRelayPassthrough;
    }

    public void setP2pRelayPassthrough(VideoControlP2pRelayBaseOpts p2pRelayPassthrough) {
        this.p2pRelayPassthrough = p2pRelayPassthrough;
    }

    /**
     * VideoControl.isSupportOsd reads this and only tests it for null.
     */
    public BaseOptsBeen getOsd() {
        return osd;
    }

    public void setOsd(BaseOptsBeen osd) {
        this.osd = osd;
    }
}
