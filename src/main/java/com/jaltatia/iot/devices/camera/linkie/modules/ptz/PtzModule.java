/*
 * Describes the pan-tilt module read from "get_modules": base version and name, a list of axis
 * names, the angle limits and lens view angles as boxed Doubles, and a hardware limit switch flag.
 * All values are boxed, so a key missing from the JSON leaves its field null and callers must
 * check before unboxing. clone builds a separate copy for editing.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.ptz;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class PtzModule extends BaseModuleBeen {

    /**
     * Axis names exactly as sent by the device; the only mutable field, and therefore the only one
     * clone copies into a new list.
     */
    @SerializedName(value = "axises")
    private List<String> axises;
    @SerializedName(value = "left_angle")
    private Double leftAngle;//左边最大角度
    @SerializedName(value = "right_angle")
    private Double rightAngle;//右边最大角度
    @SerializedName(value = "top_angle")
    private Double topAngle;//上边最大角度
    @SerializedName(value = "bottom_angle")
    private Double bottomAngle;//下边最大角度
    @SerializedName(value = "lens_angle")
    private Double lensAngle;//镜头本身角度

    @SerializedName(value = "lens_horizontal_angle")
    private Double lensHorizontalAngle;//镜头的水平可视角度
    @SerializedName(value = "lens_vertical_angle")
    private Double lensVerticalAngle;//镜头的垂直可视角度
    @SerializedName(value = "use_hardware_limit_switch")
    private Boolean useHardwareLimitSwitch;//是否使用硬件限制开关


    /**
     * Version and name come through the base getters; the axis list is copied into a fresh
     * ArrayList when present and left null otherwise, so adding or removing axes on the copy does
     * not affect this instance. The angle and flag fields are Double and Boolean, which are
     * immutable, so passing the same objects across is enough and nulls carry over unchanged.
     */
    @Override
    protected PtzModule clone() {
        PtzModule clone = new PtzModule();
        clone.setVersion(this.getVersion());
        clone.setName(this.getName());
        if (axises != null) {
            clone.setAxises(new ArrayList<>(axises));
        }

        clone.setLeftAngle(this.getLeftAngle());
        clone.setRightAngle(this.getRightAngle());
        clone.setTopAngle(this.getTopAngle());
        clone.setBottomAngle(this.getBottomAngle());
        clone.setLensAngle(this.getLensAngle());
        clone.setLensHorizontalAngle(this.getLensHorizontalAngle());
        clone.setLensVerticalAngle(this.getLensVerticalAngle());
        clone.setUseHardwareLimitSwitch(this.getUseHardwareLimitSwitch());
        return clone;

    }

    /**
     * Returns the live list, not a copy; changes through it alter this module.
     */
    public List<String> getAxises() {
        return axises;
    }

    public void setAxises(List<String> axises) {
        this.axises = axises;
    }

    public Double getLeftAngle() {
        return leftAngle;
    }

    public void setLeftAngle(Double leftAngle) {
        this.leftAngle = leftAngle;
    }

    public Double getRightAngle() {
        return rightAngle;
    }

    public void setRightAngle(Double rightAngle) {
        this.rightAngle = rightAngle;
    }

    public Double getTopAngle() {
        return topAngle;
    }

    public void setTopAngle(Double topAngle) {
        this.topAngle = topAngle;
    }

    public Double getBottomAngle() {
        return bottomAngle;
    }

    public void setBottomAngle(Double bottomAngle) {
        this.bottomAngle = bottomAngle;
    }

    public Double getLensAngle() {
        return lensAngle;
    }

    public void setLensAngle(Double lensAngle) {
        this.lensAngle = lensAngle;
    }

    public Double getLensHorizontalAngle() {
        return lensHorizontalAngle;
    }

    public void setLensHorizontalAngle(Double lensHorizontalAngle) {
        this.lensHorizontalAngle = lensHorizontalAngle;
    }

    public Double getLensVerticalAngle() {
        return lensVerticalAngle;
    }

    public void setLensVerticalAngle(Double lensVerticalAngle) {
        this.lensVerticalAngle = lensVerticalAngle;
    }

    public Boolean getUseHardwareLimitSwitch() {
        return useHardwareLimitSwitch;
    }

    public void setUseHardwareLimitSwitch(Boolean useHardwareLimitSwitch) {
        this.useHardwareLimitSwitch = useHardwareLimitSwitch;
    }
}
