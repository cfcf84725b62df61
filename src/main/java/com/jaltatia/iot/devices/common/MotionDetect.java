/*
 * Holds motion detection settings: an enable flag, a sensitivity, a detection region array and a
 * motion tracking flag. clone and mergeFrom both give the target its own copy of the region array,
 * so later edits to one object's array do not reach the other. The sensitivity object is shared by
 * reference in both.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.devices.camera.Sensitivity;

public class MotionDetect {

	private Boolean isEnable;

	private Sensitivity sensitivity;

	private Integer[] detectRegion;

	private Boolean motionTrackingIsEnable;

	public Boolean getEnable() {
		return isEnable;
	}

	public void setEnable(Boolean enable) {
		isEnable = enable;
	}

	public Sensitivity getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(Sensitivity sensitivity) {
		this.sensitivity = sensitivity;
	}

	public Integer[] getDetectRegion() {
		return detectRegion;
	}

	public void setDetectRegion(Integer[] detectRegion) {
		this.detectRegion = detectRegion;
	}

	public Boolean getMotionTrackingIsEnable() {
		return motionTrackingIsEnable;
	}

	public void setMotionTrackingIsEnable(Boolean motionTrackingIsEnable) {
		this.motionTrackingIsEnable = motionTrackingIsEnable;
	}

	public MotionDetect clone() {
		MotionDetect motionDetect = new MotionDetect();
		if (sensitivity != null) {
			motionDetect.setSensitivity(this.getSensitivity());
		}
		// This first sets the shared array. The block below then replaces it with a copy, so the
		// clone ends up with its own array.
		if (detectRegion != null) {
			motionDetect.setDetectRegion(this.getDetectRegion());
		}
		if (isEnable != null) {
			motionDetect.setEnable(this.getEnable());
		}
		if (motionTrackingIsEnable != null) {
			motionDetect.setMotionTrackingIsEnable(this.getMotionTrackingIsEnable());
		}
		{
			if (detectRegion != null) {
				Integer[] newArray = new Integer[detectRegion.length];
				for (int i = 0; i < detectRegion.length; i++) {
					newArray[i] = detectRegion[i];
				}
				motionDetect.setDetectRegion(newArray);
			}
		}
		return motionDetect;
	}

	public void mergeFrom(MotionDetect source) {
		if (source.getEnable() != null) {
			isEnable = source.getEnable();
		}
		if (source.getMotionTrackingIsEnable() != null) {
			motionTrackingIsEnable = source.getMotionTrackingIsEnable();
		}
		// Each element is copied into a fresh array of the same length. Integer values are
		// immutable, so sharing them does not link the two arrays.
		if (source.getDetectRegion() != null) {
			Integer[] array = new Integer[source.getDetectRegion().length];
			for (int i = 0; i < source.getDetectRegion().length; i++) {
				array[i] = source.getDetectRegion()[i];
			}
			setDetectRegion(array);
		}
		if (source.getSensitivity() != null) {
			sensitivity = source.getSensitivity();
		}
	}
}
