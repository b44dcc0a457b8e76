/*
 * Tells DiffUtil how two lists of voice room seat positions differ, so that only changed seats are
 * rebound. Both lists must hold NtVoiceRoomPosition, because each check casts its entries.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition

class VoiceRoomPositionDiffCallback(private val mOldItems: List<Any>, private val mNewItems: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return this.mOldItems.size
    }

    override fun getNewListSize(): Int {
        return this.mNewItems.size
    }

    override fun areItemsTheSame(i: Int, i2: Int): Boolean {
        // Two entries count as the same seat when their index matches, even if the occupant
        // changed; old index 3 and new index 3 are paired and then compared by content.
        return (this.mOldItems[i] as NtVoiceRoomPosition).index == (this.mNewItems[i2] as NtVoiceRoomPosition).index
    }

    override fun areContentsTheSame(i: Int, i2: Int): Boolean {
        val oldPosition = this.mOldItems[i] as NtVoiceRoomPosition
        val newPosition = this.mNewItems[i2] as NtVoiceRoomPosition
        // Contents match only when rank, score, state, game type, the broadcaster's daily and
        // weekly ranks and mute flag, and the user's header skin, funid, name and both VIP levels
        // are all equal; a change in any other field does not trigger a rebind.
        if (oldPosition.calculatorRank == newPosition.calculatorRank && oldPosition.calculatorScore == newPosition.calculatorScore && oldPosition.broadcaster.user.newHeaderSkin == newPosition.broadcaster.user.newHeaderSkin && oldPosition.broadcaster.user.funid == newPosition.broadcaster.user.funid && oldPosition.broadcaster.user.name == newPosition.broadcaster.user.name && oldPosition.state == newPosition.state && oldPosition.broadcaster.user.svipLevel == newPosition.broadcaster.user.svipLevel && oldPosition.broadcaster.user.vipLevel == newPosition.broadcaster.user.vipLevel && oldPosition.gameType == newPosition.gameType && oldPosition.broadcaster.dailyContributeRank == newPosition.broadcaster.dailyContributeRank && oldPosition.broadcaster.weeklyContributeRank == newPosition.broadcaster.weeklyContributeRank && oldPosition.broadcaster.isMuted == newPosition.broadcaster.isMuted) {
            return true
        }
        return false
    }
}
