/*
 * Gives callers an event logger and a listener registrar whose calls always reach whichever logger
 * and delegate are current, and swaps both once analytics becomes available. The constructor
 * subscribes to the connector. Later, onConnectorAvailable registers an AnalyticsMessageForwarder
 * with analytics. If that registration succeeds, it installs a q6.d_2 delegate and a q6.c_2 logger
 * in one locked step. Listeners added before the swap are queued and copied into the new delegate
 * inside the same lock.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n7.a_2;

import p6.g_2;

import q6.f_2;

import r6.b_2;
import r6.c_2;

/**
 * The bridge between Analytics and Crashlytics using the Analytics Connector.
 */
public class AnalyticsBridge {

    private final a_2 connector;
    private volatile b_2 delegate;
    /**
     * Filled only while delegate is still the initial c_2 and guarded by this object's lock; its
     * contents are copied into the replacement delegate in onConnectorAvailable.
     */
    private final List<r6.a_2> pendingListeners;
    private volatile q6.a_2 eventLogger;

    public AnalyticsBridge(a_2 connector) {
        // Starts with a new c_2 delegate and a new f_2 logger; both stay in use unless
        // registration with analytics succeeds.
        this(connector, new c_2(), new f_2());
    }

    public AnalyticsBridge(a_2 connector,

                           b_2 delegate,

                           q6.a_2 eventLogger) {
        this.connector = connector;
        this.delegate = delegate;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;

        // Runs after every field is assigned, so even a callback that arrives during this call
        // finds pendingListeners and both delegates ready.
        subscribeToConnector();
    }

    private void subscribeToConnector() {
        connector.a(
                provider -> onConnectorAvailable(provider));
    }

    private void logEvent(String name, Bundle params) {
        // Reads the volatile field without the lock, so a logger installed by onConnectorAvailable
        // is seen by later calls.
        eventLogger.b(name, params);
    }

    private void addListener(r6.a_2 listener) {
        // This lock is shared with the swap in onConnectorAvailable. A listener is therefore
        // either queued before the copy or handed to the new delegate, and never missed by both.
        synchronized (this) {
            if (delegate instanceof c_2) {
                pendingListeners.add(listener);
            }
            delegate.b(listener);
        }
    }

    private void onConnectorAvailable(n7.b_2 provider) {
        g_2.f().b("AnalyticsConnector now available.");
        k6.a_2 analytics = (k6.a_2) provider.get();
        q6.e_2 analyticsEventLogger = new q6.e_2(analytics);
        AnalyticsMessageForwarder listener = new AnalyticsMessageForwarder();

        // A null handle leaves the initial delegate and logger in place for good, since nothing
        // else swaps them.
        k6.a_2.a_3 handle = registerCrashlyticsListener(analytics, listener);
        if (handle != null) {
            g_2.f().b("Registered Firebase Analytics listener.");
            q6.d_2 eventListener = new q6.d_2();
            q6.c_2 eventLogger =
                    new q6.c_2(analyticsEventLogger, 500, TimeUnit.MILLISECONDS);
            synchronized (this) {
                // Copy over any queued listeners
                for (r6.a_2 pendingListener : pendingListeners) {
                    eventListener.b(pendingListener);
                }
                // Update the delegate
                listener.setAnalyticsListener(eventListener);
                // The forwarder sends events whose params carry _o = "clx" to this logger and
                // every other event to eventListener.
                listener.setCrashlyticsListener(eventLogger);
                delegate = eventListener;
                this.eventLogger = eventLogger;
            }
        } else {
            g_2.f().k(
                    "Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    // Tries to register as a Crashlytics AnalyticsConnectorListener with Analytics. Returns null if
    // registration is unsuccessful.
    private static k6.a_2.a_3 registerCrashlyticsListener(
            k6.a_2 analytics, AnalyticsMessageForwarder listener) {
        // Tries origin "clx" first and retries with "crash" only when that returns null, so a null
        // result means both attempts failed.
        k6.a_2.a_3 handle = analytics.c("clx", listener);
        if (handle == null) {
            g_2.f().b(
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle =
                    analytics.c(
                            "crash",
                            listener);
            if (handle != null) {
                g_2.f().k(
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                + "performance and compatibility with Crashlytics, please update to the latest "
                                + "version.");
            }
        }
        return handle;
    }

    public q6.a_2 getEventLogger() {
        // Returns a lambda instead of the field, so a caller holding it keeps reaching the logger
        // current at call time, even after the swap.
        return (name, params) -> logEvent(name, params);
    }

    public b_2 getListenerRegistrar() {
        // Like getEventLogger, each call goes through addListener, so the current delegate and the
        // queue are used.
        return l -> addListener(l);
    }

}
