// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk, not served): the outcome of an action.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
