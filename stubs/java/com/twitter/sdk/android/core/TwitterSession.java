// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): a signed-in user and the user's token.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;
    private final String userName;
    private final AuthToken authToken;

    /**
     * Package-private here; Twitter Kit's constructor is public.
     */
    TwitterSession(long userId, String userName, AuthToken authToken) {
        this.userId = userId;
        this.userName = userName;
        this.authToken = authToken;
    }

    public long getUserId() { return userId; }

    public String getUserName() { return userName; }

    public AuthToken getAuthToken() { return authToken; }

    public static class AuthToken {
        public final String token;
        public final String secret;

        AuthToken(String token, String secret) {
            this.token = token;
            this.secret = secret;
        }
    }
}
