/*
 * Builds the PK settings panel: a two-column grid of time options, a close icon and an invite
 * switch whose state is driven only by server responses. Settings are fetched once during
 * construction and then fill both the switch and the adapter.
 */
package app.quadelio

import app.ui.adapter.PkTimeAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.SwitchListBinding
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.game.pk.PkSettings
import com.prilelor.elrorio.utils.DialogUtil

class PkSettingsView(context: Context, private val dialogUtil: DialogUtil) : RelativeLayout(context) {

    private lateinit var binding: SwitchListBinding
    private var timeAdapter: PkTimeAdapter? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = SwitchListBinding.inflate(LayoutInflater.from(context), this, true)
        
        timeAdapter = PkTimeAdapter()
        val manager = GridLayoutManager(context, 2)
        binding.list.layoutManager = manager
        binding.list.setHasFixedSize(true)
        // Passing true to swapAdapter removes and recycles any existing item views before the new
        // adapter is attached.
        binding.list.swapAdapter(timeAdapter, true)
        
        // Close button
        binding.icon.setOnClickListener {
            dialogUtil.dismiss()
        }
        
        // Toggle for PK invite switch; the switch only flips once the server accepts the change
        binding.toggle.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                // The state is read before the request, so the callback sets the value opposite to
                // what was shown when the tap happened. For example, unchecked leads to a request
                // for true and, on an ok reply, checked.
                val wasChecked = binding.toggle.isChecked
                GameApiImpl.get().switchInviteState(!wasChecked)
                    .subscribe({ response ->
                        if (response != null && response.isOk) {
                            binding.toggle.isChecked = !wasChecked
                        }
                    }, { it.printStackTrace() })
            }
            // Every touch event is consumed, not just ACTION_UP, so the switch's own toggling
            // never runs.
            true
        }
        
        // Load PK settings
        GameApiImpl.get().pkSettingsInfo
            .subscribe({ response ->
                val settings = response?.data as? PkSettings
                if (settings != null) {
                    // A missing inviteSwitch shows the switch as on.
                    binding.toggle.isChecked = settings.inviteSwitch ?: true
                    // A missing time selects id -1.
                    timeAdapter?.setSelectedId(settings.time ?: -1)
                    timeAdapter?.setDatas(settings.timeList)
                }
            }, { it.printStackTrace() })
    }

    fun close() {
        dialogUtil.dismiss()
    }
}
