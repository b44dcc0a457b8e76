/*
 * Wraps the list of MachineResolution entries under resolutions; the setter's parameter name
 * differs but it sets the same field.
 */
package com.norterix.amo.model.retrofit.recordSettings;

import java.util.List;

public class RecordSettings {

    private List<MachineResolution> resolutions;

    public List<MachineResolution> getResolutions() {
        return resolutions;
    }

    public void setResolutions(List<MachineResolution> machineResolutions) {
        this.resolutions = machineResolutions;
    }

}
