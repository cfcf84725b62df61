/*
 * Describes the motion-detection module: inherited version and name, a list of notification
 * channel names, and matrix_line and matrix_col values from JSON. MotionDetect reads the
 * notification list to decide which notification features are supported.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.motionDetect;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class MotionDetectModule extends BaseModuleBeen {
    @SerializedName("notifications")
    private List<String> notifications;
    /**
     * Integer, so a key missing from the JSON stays null. clone passes it on as is.
     */
    @SerializedName("matrix_line")
    private Integer matrixLine;
    @SerializedName("matrix_col")
    private Integer matrixCol;

    @Override
    protected MotionDetectModule clone() {
        MotionDetectModule module = new MotionDetectModule();
        module.setVersion(this.getVersion());
        module.setName(this.getName());
        module.setMatrixLine(this.matrixLine);
        module.setMatrixCol(this.matrixCol);
        if (this.notifications != null) {
            module.setNotifications(new ArrayList<>(this.notifications));
        }
        return module;
    }

    public Integer getMatrixLine() {
        return matrixLine;
    }

    public void setMatrixLine(Integer matrixLine) {
        this.matrixLine = matrixLine;
    }

    public Integer getMatrixCol() {
        return matrixCol;
    }

    public void setMatrixCol(Integer matrixCol) {
        this.matrixCol = matrixCol;
    }

    public List<String> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<String> notifications) {
        this.notifications = notifications;
    }
}
