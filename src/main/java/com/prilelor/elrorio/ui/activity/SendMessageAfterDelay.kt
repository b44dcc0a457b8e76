/*
 * After 500 ms, turns the message input into a local chat message. Each mention name becomes
 * "replace" in the public copy, while the full text and mention uids also go to buildChatMessage.
 * Mentions are then cleared. Empty input sends nothing.
 */
package com.prilelor.elrorio.ui.activity

import android.text.TextUtils
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import kotlinx.coroutines.delay

suspend fun ElroRioRoomActivity.sendMessageAfterDelay() {
    delay(500)
    val content = binding.rankBinding.messageInput.text.toString()
    val mentionUids = mutableListOf<String>()
    binding.rankBinding.messageInput.mentionUids?.let { mentionUids.addAll(it) }
    if (!TextUtils.isEmpty(content)) {
        var publicContent = content
        val mentionRanges = binding.rankBinding.messageInput.mentionRanges!!
        for (range in mentionRanges) {
            publicContent = publicContent.replace(range.name, "replace")
        }
        val chatMessage = LiveRoomUiHelper.buildChatMessage(this, publicContent, content, ArrayList(mentionUids))
        receiveMessage(chatMessage)
        binding.rankBinding.messageInput.clearMentions()
    }
}
