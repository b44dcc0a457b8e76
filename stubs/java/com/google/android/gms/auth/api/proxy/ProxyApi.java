// Stand-in for play-services-auth-base's ProxyApi type, named by Auth (see AuthProxy).
package com.google.android.gms.auth.api.proxy;

public interface ProxyApi {
}
