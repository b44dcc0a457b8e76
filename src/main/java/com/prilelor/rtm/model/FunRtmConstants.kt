package com.prilelor.rtm.model

object FunRtmConstants {
    /**
     * RmUtils reads LINK_TYPE and RTM_VERSION at each build, so reassigning them changes every
     * later packet.
     */
    var LINK_TYPE = 0

    var BUSINESS_TYPE = 1

    /**
     *@desc RTM SERVICE VERSION
     */
    var RTM_VERSION = 2

}
