package com.prilelor.apisdk.dns

import okhttp3.Dns
import java.net.InetAddress

/**
 * The resolver of the short-timeout services: the system resolver (see [DnsUtils]).
 */
class FunDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
