/*
 * Holds the numeric fields sc, et and etm and an optional TraceHosts result list.
 */
package com.prilelor.elrorio.model.rtm.rtmbase

import com.prilelor.elrorio.model.rtm.TraceHosts

class HostList {

    var sc: Int = 0
    var et: Int = 0
    var etm: Long = 0
    var result: List<TraceHosts>? = null
}
