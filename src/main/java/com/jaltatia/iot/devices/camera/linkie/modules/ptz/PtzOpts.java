/*
 * Lists the pan-tilt operations a device reports under "get_opts", one optional BaseOptsBeen per
 * JSON key, eleven in all. Each field is left null when its key is missing, so a null getter
 * result is how callers see that an operation is not reported. clone builds a new instance and
 * copies every present entry through that entry's own clone.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.ptz;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class PtzOpts {

    /**
     * The fields share one shape: the JSON key given in each annotation maps to a BaseOptsBeen
     * whose contents this class never reads.
     */
    @SerializedName(value = "basis")
    private BaseOptsBeen basis;
    @SerializedName(value = "coordinate")
    private BaseOptsBeen coordinate;
    @SerializedName(value = "speed")
    private BaseOptsBeen speed;
    @SerializedName(value = "patrol")
    private BaseOptsBeen patrol;
    /**
     * The JSON key is spelled "build_in_patrol", so the annotation must keep that exact form for
     * the device data to bind to this field.
     */
    @SerializedName(value = "build_in_patrol")
    private BaseOptsBeen buildInPatrol;
    @SerializedName(value = "all_stop")
    private BaseOptsBeen allStop;
    @SerializedName(value = "coordinate_target")
    private BaseOptsBeen coordinateTarget;
    @SerializedName(value = "coordinate_by_offset")
    private BaseOptsBeen coordinateByOffset;
    @SerializedName(value = "reinit")
    private BaseOptsBeen reinit;
    @SerializedName(value = "spin_by_tangent")
    private BaseOptsBeen spinByTangent;
    @SerializedName(value = "spin_by_degree")
    private BaseOptsBeen spinByDegree;


    /**
     * The eleven checks are independent, so their order does not matter; each null entry is
     * skipped and stays null in the copy, while each present one is replaced by what its clone
     * returns. A field added to this class must also get a check here, or the copy will leave it
     * null.
     */
    @Override
    public PtzOpts clone() {
        PtzOpts cloneBeen = new PtzOpts();
        if (basis != null) {
            cloneBeen.setBasis(basis.clone());
        }

        if (coordinate != null) {
            cloneBeen.setCoordinate(coordinate.clone());
        }

        if (speed != null) {
            cloneBeen.setSpeed(speed.clone());
        }

        if (patrol != null) {
            cloneBeen.setPatrol(patrol.clone());
        }

        if (buildInPatrol != null) {
            cloneBeen.setBuildInPatrol(buildInPatrol.clone());
        }

        if (allStop != null) {
            cloneBeen.setAllStop(allStop.clone());
        }

        if (coordinateTarget != null) {
            cloneBeen.setCoordinateTarget(coordinateTarget.clone());
        }

        if (coordinateByOffset != null) {
            cloneBeen.setCoordinateByOffset(coordinateByOffset.clone());
        }

        if (reinit != null) {
            cloneBeen.setReinit(reinit.clone());
        }

        if (spinByTangent != null) {
            cloneBeen.setSpinByTangent(spinByTangent.clone());
        }

        if (spinByDegree != null) {
            cloneBeen.setSpinByDegree(spinByDegree.clone());
        }
        return cloneBeen;
    }

    /**
     * Getters return the stored object itself, so changes through them alter this instance; clone
     * first to edit a separate copy.
     */
    public BaseOptsBeen getBasis() {
        return basis;
    }

    public void setBasis(BaseOptsBeen basis) {
        this.basis = basis;
    }

    public BaseOptsBeen getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(BaseOptsBeen coordinate) {
        this.coordinate = coordinate;
    }

    public BaseOptsBeen getSpeed() {
        return speed;
    }

    public void setSpeed(BaseOptsBeen speed) {
        this.speed = speed;
    }

    public BaseOptsBeen getPatrol() {
        return patrol;
    }

    public void setPatrol(BaseOptsBeen patrol) {
        this.patrol = patrol;
    }

    public BaseOptsBeen getBuildInPatrol() {
        return buildInPatrol;
    }

    public void setBuildInPatrol(BaseOptsBeen buildInPatrol) {
        this.buildInPatrol = buildInPatrol;
    }

    public BaseOptsBeen getAllStop() {
        return allStop;
    }

    public void setAllStop(BaseOptsBeen allStop) {
        this.allStop = allStop;
    }

    public BaseOptsBeen getCoordinateTarget() {
        return coordinateTarget;
    }

    public void setCoordinateTarget(BaseOptsBeen coordinateTarget) {
        this.coordinateTarget = coordinateTarget;
    }

    public BaseOptsBeen getCoordinateByOffset() {
        return coordinateByOffset;
    }

    public void setCoordinateByOffset(BaseOptsBeen coordinateByOffset) {
        this.coordinateByOffset = coordinateByOffset;
    }

    public BaseOptsBeen getReinit() {
        return reinit;
    }

    public void setReinit(BaseOptsBeen reinit) {
        this.reinit = reinit;
    }

    /**
     * These two accessor pairs appear in the reverse of the field order; the field names, not
     * their position, tie each to its JSON key.
     */
    public BaseOptsBeen getSpinByDegree() {
        return spinByDegree;
    }

    public void setSpinByDegree(BaseOptsBeen spinByDegree) {
        this.spinByDegree = spinByDegree;
    }

    public BaseOptsBeen getSpinByTangent() {
        return spinByTangent;
    }

    public void setSpinByTangent(BaseOptsBeen spinByTangent) {
        this.spinByTangent = spinByTangent;
    }
}
