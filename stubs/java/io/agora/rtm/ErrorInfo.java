// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk, not served): why an action failed.
package io.agora.rtm;

public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorDescription() { return errorDescription; }
}
