/*
 * Holds two nullable strings, a URL string and a package name, with no behaviour.
 */
package com.prilelor.elrorio.model.webJs

class WhatsAppPhoneParams {
    var urlString: String? = null
    var packageName: String? = null
}
