package com.prilelor.elrorio.model.webJs;

/**
 * A value a web page keeps on the device: set by key and value, read by projectName and name.
 */
public class WebLocalDataParams {
    public String projectName;
    public String name;
    public String key;
    public String value;
}
