package com.prilelor.apisdk.dns

/**
 * Whether host names go through DNS over HTTPS. The app has no DoH server of its own here, so
 * lookups stay on the system resolver and no DoH server is reported.
 */
object DnsUtils {
    @Volatile
    private var useDoh = false

    fun setUseDoh(use: Boolean) {
        useDoh = use
    }

    /** True when url's host would have been resolved over DoH. */
    fun isUsingDoh(url: String?): Boolean = useDoh && url != null && dohServerIp.isNotEmpty()

    fun getDnsServerIp(): String = dohServerIp

    private const val dohServerIp = ""
}
