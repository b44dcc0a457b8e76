// Stand-in for the options type of play-services-auth-base's AuthProxy (see AuthProxy).
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

public final class AuthProxyOptions implements Api.ApiOptions.Optional {
}
