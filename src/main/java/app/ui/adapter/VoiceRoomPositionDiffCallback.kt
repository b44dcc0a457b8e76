package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition

/**
 * Both lists must hold only NtVoiceRoomPosition, because every item is cast before it is compared.
 */
class VoiceRoomPositionDiffCallback(private val mOldItems: List<Any>, private val mNewItems: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return this.mOldItems.size
    }

    override fun getNewListSize(): Int {
        return this.mNewItems.size
    }

    /**
     * A seat is matched by its index alone, so a new occupant on the same index shows up as
     * changed content, not as a moved item.
     */
    override fun areItemsTheSame(i: Int, i2: Int): Boolean {
        return (this.mOldItems[i] as NtVoiceRoomPosition).index == (this.mNewItems[i2] as NtVoiceRoomPosition).index
    }

    override fun areContentsTheSame(i: Int, i2: Int): Boolean {
        val ntVoiceRoomPosition = this.mOldItems[i] as NtVoiceRoomPosition
        val ntVoiceRoomPosition2 = this.mNewItems[i2] as NtVoiceRoomPosition
        // Only these fields decide whether a seat row is redrawn. A change to any other field of
        // the position or the user is not shown until one of these also differs.
        if (ntVoiceRoomPosition.calculatorRank == ntVoiceRoomPosition2.calculatorRank && ntVoiceRoomPosition.calculatorScore == ntVoiceRoomPosition2.calculatorScore && ntVoiceRoomPosition.broadcaster.user.newHeaderSkin == ntVoiceRoomPosition2.broadcaster.user.newHeaderSkin && ntVoiceRoomPosition.broadcaster.user.funid == ntVoiceRoomPosition2.broadcaster.user.funid && ntVoiceRoomPosition.broadcaster.user.name == ntVoiceRoomPosition2.broadcaster.user.name && ntVoiceRoomPosition.state == ntVoiceRoomPosition2.state && ntVoiceRoomPosition.broadcaster.user.svipLevel == ntVoiceRoomPosition2.broadcaster.user.svipLevel && ntVoiceRoomPosition.broadcaster.user.vipLevel == ntVoiceRoomPosition2.broadcaster.user.vipLevel && ntVoiceRoomPosition.gameType == ntVoiceRoomPosition2.gameType && ntVoiceRoomPosition.broadcaster.dailyContributeRank == ntVoiceRoomPosition2.broadcaster.dailyContributeRank && ntVoiceRoomPosition.broadcaster.weeklyContributeRank == ntVoiceRoomPosition2.broadcaster.weeklyContributeRank && ntVoiceRoomPosition.broadcaster.isMuted == ntVoiceRoomPosition2.broadcaster.isMuted) {
            return true
        }
        return false
    }
}
