/*
 * Groups a continent name with its list of PhoneAreaData country entries.
 */
package com.norterix.amo.model.retrofit.phonecodesearch

class PhoneArea {
    var continentName : String? = null
    var countryList : List<PhoneAreaData>? = null
}
