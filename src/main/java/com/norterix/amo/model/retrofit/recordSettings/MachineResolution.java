/*
 * Holds one device model name with its width and height as ints, which stay 0 when not set.
 */
package com.norterix.amo.model.retrofit.recordSettings;

public class MachineResolution {
    private int width;
    private String machineName;
    private int height;

    public int getHeight() {
        return height;
    }

    public String getMachineName() {
        return machineName;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Width and height are printed in single quotes even though they are ints, e.g. width='1080'.
     */
    @Override
    public String toString() {
        return "MachineResolution{" +
                "machineName='" + machineName + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
