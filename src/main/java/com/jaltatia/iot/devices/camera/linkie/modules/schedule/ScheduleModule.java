/*
 * Schedule module fields parsed from JSON: a size, a list of operation names and a flag for
 * spanning midnight, plus the version and name kept by the base class.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.schedule;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseModuleBeen;

import java.util.ArrayList;
import java.util.List;

public class ScheduleModule extends BaseModuleBeen {

    @SerializedName("size")
    private Integer size;

    @SerializedName("operation")
    private List<String> operation;

    @SerializedName("can_past_midnight")
    private Boolean canPastMidnight;

    @Override
    protected ScheduleModule clone() {
        ScheduleModule clone = new ScheduleModule();
        clone.setVersion(getVersion());
        clone.setName(getName());
        clone.setSize(getSize());
        if (operation != null) {
            clone.setOperation(new ArrayList<>(operation));
        }
        // A null flag is left unset, which matches the new instance's default of null.
        if (canPastMidnight != null) {
            clone.setCanPastMidnight(canPastMidnight);
        }
        return clone;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public List<String> getOperation() {
        return operation;
    }

    public void setOperation(List<String> operation) {
        this.operation = operation;
    }

    public Boolean getCanPastMidnight() {
        return canPastMidnight;
    }

    public void setCanPastMidnight(Boolean canPastMidnight) {
        this.canPastMidnight = canPastMidnight;
    }
}
