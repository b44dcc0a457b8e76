/*
 * Gathers the fields a scrolling broadcast banner needs, filled from any of the many server
 * broadcast message types. Each buildItem overload reads one message type and copies the fields it
 * carries into a brand-new instance, which it returns; the receiver is never changed. Any instance
 * can therefore act as the builder, as in QuaratroItem().buildItem(msg). The overloads fill
 * different subsets, so any field a builder skips keeps its default of null, false, 0 or a
 * countdown of 3. The same field can hold different content depending on the source: message may
 * be free text, a number as text, a user name or a gift name.
 */
package com.prilelor.elrorio.model.bean

import com.prilelor.elrorio.net.message.BcActivityOpenMessage
import com.prilelor.elrorio.net.message.BcCharmLevelUpMessage
import com.prilelor.elrorio.net.message.BcGameBroadcast
import com.prilelor.elrorio.net.message.BcGameUserWinMoney
import com.prilelor.elrorio.net.message.BcGiftMessage
import com.prilelor.elrorio.net.message.BcH5ActivityBroadcast
import com.prilelor.elrorio.net.message.BcH5GameUserWinMoney
import com.prilelor.elrorio.net.message.BcLevelUpMessage
import com.prilelor.elrorio.net.message.BcLuckyWheelWinReward
import com.prilelor.elrorio.net.message.BcRelationshipBroadcast
import com.prilelor.elrorio.net.message.BcRoomGiftMessage
import com.prilelor.elrorio.net.message.BcRoomTreasureMessage
import com.prilelor.elrorio.net.message.NTUrl
import com.prilelor.elrorio.net.message.NtAnchorCallUp
import com.prilelor.elrorio.net.message.NtAppAction
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.TextColorRange

class QuaratroItem {
    var uid: String? = null
    var name: String? = null
    var message: String? = null
    var startIcon: String? = null
    var endIcon: String? = null
    var roomId: String? = null
    var action: String? = null
    var defaultAction: String? = null
    /**
     * Kept at 3 by the relationship, H5 activity and lucky wheel builders, which never assign it;
     * every other builder overwrites it with the message's newCountDown.
     */
    var countdown = 3
    var rewardIcon: String? = null
    var luckyGift: Boolean = false // 是不是幸运礼物
    var luckyRewardIconUrl: String? = null
    /**
     * Only the gift builder sets this and the other lucky fields; items from every other source
     * keep false and 0 here.
     */
    var luckyRewardTimes = 0
    var luckyRewardDiamonds: Long = 0L// 幸运赢得的钻石
    /**
     * Every builder except the gift one sets this; the gift builder fills backgroundUrlRtl
     * instead, so a gift item leaves this null.
     */
    var backgroundUrl: String? = null
    var gift: NtGift? = null
    var backgroundUrlRtl: NTUrl? = null // rtl对象
    /**
     * Filled only by the room treasure, anchor call-up and activity-open builders; it is null for
     * all other sources.
     */
    var rangeList: MutableList<TextColorRange>? = null
    var activityId: String? = null
    var gameId: String? = null

    /**
     * The relationship builder sets both users, and the level and charm builders set fromUser. The
     * other builders copy the sender's avatar, name and uid into the flat fields instead.
     */
    var fromUser: NtUser? = null
    var toUser: NtUser? = null
    var appAction: NtAppAction? = null

    /**
     * Every builder calls this no-arg constructor to create the instance it fills.
     */
    constructor()

    /**
     * Sets toUser and appAction, which no other builder does, but leaves name, uid and startIcon
     * null. Any display of this item has to read those values from fromUser and toUser.
     */
    fun buildItem(broadcast: BcRelationshipBroadcast): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.fromUser = broadcast.fromUser
        quaratroItem.toUser = broadcast.toUser
        quaratroItem.message = broadcast.message
        quaratroItem.appAction = broadcast.action
        quaratroItem.backgroundUrl = broadcast.bgImg
        return quaratroItem
    }

    /**
     * The won amount becomes message as plain text with no formatting, so a winMoney of 1500 gives
     * "1500".
     */
    fun buildItem(winMoney: BcGameUserWinMoney): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = winMoney.fromUser.avatar
        quaratroItem.name = winMoney.fromUser.name
        quaratroItem.uid = winMoney.fromUser.uid
        quaratroItem.message = winMoney.winMoney.toString()
        quaratroItem.backgroundUrl = winMoney.newBgImg
        quaratroItem.endIcon = winMoney.newIcon
        quaratroItem.rewardIcon = winMoney.newRewardIcon
        quaratroItem.countdown = winMoney.newCountDown
        return quaratroItem
    }

    /**
     * The nested action object is split into the two flat string fields action and defaultAction.
     */
    fun buildItem(levelUpMessage: BcLevelUpMessage): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = levelUpMessage.fromUser.avatar
        quaratroItem.name = levelUpMessage.fromUser.name
        quaratroItem.uid = levelUpMessage.fromUser.uid
        quaratroItem.fromUser = levelUpMessage.fromUser
        quaratroItem.message = levelUpMessage.message
        quaratroItem.backgroundUrl = levelUpMessage.newBgImg
        quaratroItem.rewardIcon = levelUpMessage.newRewardIcon
        quaratroItem.action = levelUpMessage.action.action
        quaratroItem.defaultAction = levelUpMessage.action.defaultAction
        quaratroItem.countdown = levelUpMessage.newCountDown
        return quaratroItem
    }

    /**
     * Uses the same mapping as the level-up builder, applied to the charm level-up message type.
     */
    fun buildItem(levelUpMessage: BcCharmLevelUpMessage): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = levelUpMessage.fromUser.avatar
        quaratroItem.name = levelUpMessage.fromUser.name
        quaratroItem.uid = levelUpMessage.fromUser.uid
        quaratroItem.fromUser = levelUpMessage.fromUser
        quaratroItem.message = levelUpMessage.message
        quaratroItem.backgroundUrl = levelUpMessage.newBgImg
        quaratroItem.rewardIcon = levelUpMessage.newRewardIcon
        quaratroItem.action = levelUpMessage.action.action
        quaratroItem.defaultAction = levelUpMessage.action.defaultAction
        quaratroItem.countdown = levelUpMessage.newCountDown
        return quaratroItem
    }

    /**
     * Reads the V2 background and icon fields and the Android branch of the action. The countdown
     * is not assigned, so it stays 3.
     */
    fun buildItem(broadcast: BcH5ActivityBroadcast): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = broadcast.fromUser.avatar
        quaratroItem.name = broadcast.fromUser.name
        quaratroItem.uid = broadcast.fromUser.uid
        quaratroItem.message = broadcast.message
        quaratroItem.backgroundUrl = broadcast.bgImgV2
        quaratroItem.endIcon = broadcast.iconV2
        quaratroItem.rewardIcon = broadcast.rewardIcon
        quaratroItem.action = broadcast.action.android.action
        quaratroItem.defaultAction = broadcast.action.android.defaultAction
        return quaratroItem
    }

    /**
     * This is the only user-sourced builder apart from the gift one that also records roomId.
     */
    fun buildItem(broadcast: BcGameBroadcast): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = broadcast.fromUser.avatar
        quaratroItem.name = broadcast.fromUser.name
        quaratroItem.uid = broadcast.fromUser.uid
        quaratroItem.message = broadcast.message
        quaratroItem.roomId = broadcast.roomId
        quaratroItem.backgroundUrl = broadcast.newBgImg
        quaratroItem.endIcon = broadcast.newIcon
        quaratroItem.rewardIcon = broadcast.newRewardIcon
        quaratroItem.countdown = broadcast.newCountDown
        return quaratroItem
    }

    /**
     * message receives the recipient's name, not a text message. The lucky-gift fields and the RTL
     * background object are copied straight from the gift message.
     */
    fun buildItem(giftMessage: BcGiftMessage): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.gift = giftMessage.ntGiftGive
        quaratroItem.startIcon = giftMessage.fromUser.avatar
        quaratroItem.name = giftMessage.fromUser.name
        quaratroItem.uid = giftMessage.fromUser.uid
        quaratroItem.message = giftMessage.toUser.name
        quaratroItem.roomId = giftMessage.roomId
        quaratroItem.backgroundUrlRtl = giftMessage.newBgImgSupportRtl
        quaratroItem.endIcon = giftMessage.newIcon
        quaratroItem.rewardIcon = giftMessage.newRewardIcon
        quaratroItem.luckyGift = giftMessage.luckyGift
        quaratroItem.luckyRewardIconUrl = giftMessage.luckyRewardIconUrl
        quaratroItem.luckyRewardTimes = giftMessage.luckyRewardTimes
        quaratroItem.luckyRewardDiamonds = giftMessage.luckyRewardDiamonds
        quaratroItem.countdown = giftMessage.newCountDown
        return quaratroItem
    }

    /**
     * Uses explicit getter calls on the message, where the other builders use property syntax.
     * message receives the reward name.
     */
    fun buildItem(reward: BcLuckyWheelWinReward): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = reward.getFromUser().getAvatar()
        quaratroItem.name = reward.getFromUser().getName()
        quaratroItem.uid = reward.getFromUser().getUid()
        quaratroItem.message = reward.getRewardName()
        quaratroItem.backgroundUrl = reward.getBgImgV2()
        quaratroItem.endIcon = reward.getIconV2()
        quaratroItem.rewardIcon = reward.getRewardIcon()
        return quaratroItem
    }

    /**
     * The room stands in for the sender here: its poster becomes startIcon and its name becomes
     * name. The gift's own name goes into message, and no uid is set.
     */
    fun buildItem( notice: BcRoomGiftMessage): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.gift = notice.ntGiftGive
        quaratroItem.startIcon = notice.roomPosterUrl
        quaratroItem.name = notice.roomName
        quaratroItem.message = notice.ntGiftGive.name
        quaratroItem.roomId = notice.roomId
        quaratroItem.backgroundUrl = notice.newBgImg
        quaratroItem.endIcon = notice.newIcon
        quaratroItem.rewardIcon = notice.newRewardIcon
        quaratroItem.action = notice.action
        quaratroItem.countdown = notice.newCountDown
        return quaratroItem
    }

    /**
     * Uses the same mapping as the game broadcast builder, except that no roomId is copied.
     */
    fun buildItem(notice: BcH5GameUserWinMoney): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = notice.fromUser.avatar
        quaratroItem.name = notice.fromUser.name
        quaratroItem.uid = notice.fromUser.uid
        quaratroItem.message = notice.message
        quaratroItem.backgroundUrl = notice.newBgImg
        quaratroItem.endIcon = notice.newIcon
        quaratroItem.rewardIcon = notice.newRewardIcon
        quaratroItem.countdown = notice.newCountDown
        return quaratroItem
    }

    /**
     * title fills name and context fills message, and the colour ranges are kept for styling the
     * text.
     */
    fun buildItem(notice: BcRoomTreasureMessage): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = notice.avatar
        quaratroItem.name = notice.title
        quaratroItem.message = notice.context
        quaratroItem.roomId = notice.roomId
        quaratroItem.backgroundUrl = notice.newBgImg
        quaratroItem.endIcon = notice.newIcon
        quaratroItem.countdown = notice.newCountDown
        quaratroItem.rewardIcon = notice.newRewardIcon
        quaratroItem.rangeList = notice.rangeListList
        return quaratroItem
    }

    /**
     * Uses the same field mapping as the room treasure builder.
     */
    fun buildItem(notice: NtAnchorCallUp): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = notice.avatar
        quaratroItem.name = notice.title
        quaratroItem.message = notice.context
        quaratroItem.roomId = notice.roomId
        quaratroItem.backgroundUrl = notice.newBgImg
        quaratroItem.endIcon = notice.newIcon
        quaratroItem.countdown = notice.newCountDown
        quaratroItem.rangeList= notice.rangeListList
        quaratroItem.rewardIcon = notice.newRewardIcon
        return quaratroItem
    }

    /**
     * Sets no name, uid or roomId, so the item carries only the activity image, content, styling
     * and action.
     */
    fun buildItem(notice: BcActivityOpenMessage): QuaratroItem {
        val quaratroItem = QuaratroItem()
        quaratroItem.startIcon = notice.activityImg
        quaratroItem.message = notice.content
        quaratroItem.backgroundUrl = notice.newBgImg
        quaratroItem.endIcon = notice.newIcon
        quaratroItem.rangeList= notice.rangeListList
        quaratroItem.action= notice.action
        quaratroItem.countdown = notice.newCountDown
        return quaratroItem
    }


}
