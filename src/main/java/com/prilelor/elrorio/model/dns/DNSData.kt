/*
 * A DNS response with its status, header flags and answer records; every field is nullable.
 */
package com.prilelor.elrorio.model.dns

class DNSData {
    var Status: String? = null
    var TC: Boolean? = null
    var RD: Boolean? = null
    var RA: Boolean? = null
    var AD: Boolean? = null
    var CD: Boolean? = null
    var Answer: List<DnsAnswer>? = null
}
