/*
 * Plain mutable holder for one follow-list user entry; every property is nullable and starts as
 * null.
 */
package com.norterix.amo.model.retrofit.follow

class FollowItem {
    var avatar: String? = null
    var gameId: Int? = null
    var invite: Int? = null
    var inviteText: String? = null
    var mutualFollowed: String? = null
    var state: String? = null
    var uid: String? = null
    var userName: String? = null
}
