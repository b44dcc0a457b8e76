// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): init options (only the log level is set).
package com.custom.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public int getLogLevel() { return logLevel; }

    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
}
