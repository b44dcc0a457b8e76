package com.prilelor.elrorio.model.micemoji

/**
 * Plain holder for one mic emoji tab; fields stay null or 0 until assigned.
 */
class MicEmojiTab {

    // 麦位表情 emojiTap 名字
    var emojiTag: String? = null

    // 麦位表情 emojiTab icon
    var emojiTypeUrl: String? = null

    // 麦位表情 emojiTab Id
    var emojiShowTypeId: Int = 0
}
