package com.prilelor.rtm.agora

/** The JSON header line of an Agora control package; type 1 is a time sync. */
class RtmPackageHeader {
    var type = 0
}
