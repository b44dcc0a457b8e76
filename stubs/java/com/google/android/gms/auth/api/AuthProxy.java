// Stand-in for the AuthProxy of play-services-auth-base (served only from Google's repository), which
// Auth's class set-up reads. The proxy API is not used here: no client for it.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.common.api.Api;

public final class AuthProxy {
    public static final Api<AuthProxyOptions> API = null;
    public static final ProxyApi ProxyApi = null;

    private AuthProxy() {}
}
