/*
 * One DNS answer record: name, numeric type, TTL and data string.
 */
package com.prilelor.elrorio.model.dns

class DnsAnswer {
    var name: String? = null
    var type: Int = 0
    var TTL: Int? = null
    var data: String? = null
}
