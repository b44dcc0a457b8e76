// Stand-in for the session tracker whose id the app sends with its open reports (not served):
// one random id for each run of the process.
package com.session.tracker;

import java.util.UUID;

public class SessionTracker {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
