package com.prilelor.rtm.base

import java.io.InputStream

/**
 * What a client needs to connect: type 0 picks Agora RTM, 1 the gRPC link (address, port, the
 * server certificate in crt and the TLS authority); sessionId is the RTM session.
 */
class RtmInitData {
    var type = 0
    var appId: String? = null
    var serverPrefix: String? = null
    var sessionId: String? = null
    var address: String? = null
    var port = 0
    var crt: InputStream? = null
    var authority: String? = null
    var deadLineTimeMillis = 0L
}
