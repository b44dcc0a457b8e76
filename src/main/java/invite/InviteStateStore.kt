package invite

import com.prilelor.elrorio.model.share.ShareContracts
import com.prilelor.elrorio.model.share.ShareDialogInfo

/**
 * State of the share and invite screens that outlives their adapters: the contacts picked so far
 * (keyed by funId, in picking order), the invite state set per uid, and the share info in use.
 */
object InviteStateStore {
    private val selected = LinkedHashMap<String?, ShareContracts>()
    private val inviteStates = HashMap<String?, Int>()
    private var shareInfo: ShareDialogInfo? = null

    @JvmStatic
    fun add(contract: ShareContracts) {
        selected[contract.funId] = contract
    }

    @JvmStatic
    fun remove(contract: ShareContracts) {
        selected.remove(contract.funId)
    }

    @JvmStatic
    fun getSelected(): MutableMap<String?, ShareContracts> = selected

    /** Drops the picked contacts only. */
    @JvmStatic
    fun clear() {
        selected.clear()
    }

    /** Drops everything: picked contacts, invite states and share info. */
    @JvmStatic
    fun reset() {
        selected.clear()
        inviteStates.clear()
        shareInfo = null
    }

    /** -1 when no state was set for uid. */
    @JvmStatic
    fun getInviteState(uid: String?): Int = inviteStates[uid] ?: -1

    @JvmStatic
    fun setInviteState(uid: String?, state: Int) {
        inviteStates[uid] = state
    }

    @JvmStatic
    fun getShareInfo(): ShareDialogInfo? = shareInfo

    @JvmStatic
    fun setShareInfo(info: ShareDialogInfo?) {
        shareInfo = info
    }
}
