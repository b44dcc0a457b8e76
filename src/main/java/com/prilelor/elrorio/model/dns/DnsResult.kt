/*
 * Resolved addresses with their TTL and the time they were stored; toString prints all three.
 */
package com.prilelor.elrorio.model.dns

import java.net.InetAddress

class DnsResult {
    var ttl: Int = 0
    var addressList: List<InetAddress>? = null
    var putTime: Long = 0

    override fun toString(): String {
        return "ttl : " + ttl + "  addressList : " + addressList + "  putTime : " + putTime
    }
}
