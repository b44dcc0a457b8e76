package com.prilelor.elrorio.model.rtm

/** One trace (echo) server of the host list: where it listens. */
class TraceHosts {
    var host: String? = null
    var port: Int = 0
}
