package com.prilelor.rtm.model

/** A heartbeat's three timestamps: the client's, and the server's at receipt and at answer. */
class FunTimeSync {
    var clientTimestamp = 0L
    var serverTimestamp0 = 0L
    var serverTimestamp1 = 0L
}
