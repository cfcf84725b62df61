/*
 * Holds the video section of a device capability record: Gson puts "get_modules" into a
 * VideoControlModule and "get_opts" into VideoControlOpts. clone duplicates each non-null part.
 * Four support checks answer from whether the quality, rotate, p2p_relay_passthrough or osd option
 * object was present, ignoring what it contains.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.videoControl;

import com.google.gson.annotations.SerializedName;

public class VideoControl {
    //视频参数
    @SerializedName(value = "get_modules")
    private VideoControlModule module;

    @SerializedName(value = "get_opts")
    private VideoControlOpts opts;

    public VideoControlModule getModule() {
        return this.module;
    }

    public void setModule(VideoControlModule module) {
        this.module = module;
    }

    public VideoControlOpts getOpts() {
        return this.opts;
    }

    public void setOpts(VideoControlOpts opts) {
        this.opts = opts;
    }

    @Override
    public VideoControl clone() {
        // A null part stays null in the copy, so each support check gives the copy the same answer
        // as the original.
        VideoControl videoControl = new VideoControl();
        if (module != null) {
            VideoControlModule videoControlModule = module.clone();
            videoControl.setModule(videoControlModule);
        }
        if (opts != null) {
            VideoControlOpts videoControlOpts = opts.clone();
            videoControl.setOpts(videoControlOpts);
        }
        return videoControl;
    }

    /**
     * 是否支持画质参数
     */
    public boolean isSupportVideoQuality() {
        // Example: "get_opts": {"quality": {}} gives true, while leaving out "quality" or setting
        // it to JSON null gives false.
        if (opts != null && opts.getQuality() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否支持旋转参数
     */
    public boolean isSupportVideoRotate() {
        if (opts != null && opts.getRotate() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否支持P2P信息透传
     */
    public boolean isSupportRelayPassthrough() {
        // Reads the VideoControlP2pRelayBaseOpts field, but only tests it for null.
        if (opts != null && opts.getP2pRelayPassthrough() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *是否支持响应osd设置消息
     */
    public boolean isSupportOsd() {
        if (opts != null && opts.getOsd() != null) {
            return true;
        } else {
            return false;
        }
    }
}
