/*
 * Describes one country entry by its name, URL, mcc and phone prefix. Equality and hashing depend
 * only on countryName, so entries with the same name collapse in sets.
 */
package com.norterix.amo.model.retrofit.phonecodesearch

class PhoneAreaData {
    var countryName: String? = null
    var countryUrl: String? = null
    var mcc: String? = null
    var phonePrefix: String? = null
    var phoneType: Int = 0

    override fun equals(other: Any?): Boolean {
        val data = other as? PhoneAreaData ?: return false
        // Case-sensitive; two null names count as equal.
        return this.countryName.equals(data.countryName, ignoreCase = false)
    }

    override fun hashCode(): Int {
        return countryName?.hashCode() ?: 0
    }
}
