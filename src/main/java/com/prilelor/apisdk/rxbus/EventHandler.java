package com.prilelor.apisdk.rxbus;

/**
 * handler of one event
 */
public interface EventHandler {

    /**
     * select event by this condition
     *
     * @param o event
     * @return true for handle and vice versa
     */
    boolean getSupportedEventTypes(Object o);

    /**
     * Called only for events that getSupportedEventTypes accepted.
     */
    void handleEvent(Object o);


    /**
     * After this call, the bus subscribes the handler again.
     */
    void handleError(Throwable t);

    /**
     * if run in async
     * @return true to subscribe on a new thread and observe on the main thread
     */
    boolean asyncObserver();
}
