/*
 * Builds the PK entry panel shown inside a dialog. Its layout is inflated during construction, and
 * the settings badge and invite title are wired at once. The start button, rules arrow and rank
 * icon get listeners only after randomPkStatus returns a PkStatus. If that request fails or its
 * data is not a PkStatus, those three views stay without listeners. Most clicks report a usage
 * event whose JSON parameters carry type=bottom.
 */
package app.quadelio

import actionrouter.ActionRouter
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.MessageItemBinding
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.game.pk.PkStatus
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtPkInitiateRequest
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ToastUtils
import app.event.RoomEvent
import app.res.StringRes

class PkEntryView(context: Context, private val dialogUtil: DialogUtil) : RelativeLayout(context) {

    private lateinit var binding: MessageItemBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = MessageItemBinding.inflate(LayoutInflater.from(context), this, true)
        
        // PK settings icon
        binding.badgeView?.setOnClickListener {
            UsageApiImpl.get().report(context, "event_pk_settings_entrance_click", "")
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(90))
        }
        
        // Load PK status
        GameApiImpl.get().randomPkStatus
            .subscribe({ response ->
                val pkStatus = response?.data as? PkStatus
                // A null or non-PkStatus response leaves the subtitle, arrow and icon without
                // listeners.
                if (pkStatus != null) {
                    // PK start button
                    if (pkStatus.open == true) {
                        binding.subtitleView.setOnClickListener {
                            val params = HashMap<String, String>()
                            params["type"] = "bottom"
                            UsageApiImpl.get().report(context, "event_pk_start_click", Gson().toJson(params))
                            // This sends the initiate request, posts code 98 and then dismisses
                            // the dialog, in that order.
                            GameMessageUtils.sendPkInitiate(NtPkInitiateRequest.RequestType.REQUEST)
                            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(98))
                            close()
                        }
                    } else {
                        binding.subtitleView.setOnClickListener {
                            val params = HashMap<String, String>()
                            params["type"] = "bottom"
                            UsageApiImpl.get().report(context, "event_pk_start_click", Gson().toJson(params))
                            // When PK is not open, only a toast is shown and the dialog stays
                            // open.
                            ToastUtils.showShort(context, context.getString(StringRes.pk_not_open))
                        }
                    }
                    
                    // Arrow for rules
                    binding.arrowView?.setOnClickListener {
                        // The rule action captured from this response is used on every later
                        // click; it is not reloaded.
                        ActionRouter.startActivityWithFallback(context, pkStatus.ruleAction, "")
                    }
                    
                    // Icon for rank
                    binding.iconView.setOnClickListener {
                        val params = HashMap<String, String>()
                        params["type"] = "bottom"
                        UsageApiImpl.get().report(context, "event_pk_rank_entrance_click", Gson().toJson(params))
                        ActionRouter.startActivityWithFallback(context, pkStatus.rankAction, "")
                    }
                }
            }, { it.printStackTrace() })
        
        // Invite click
        binding.titleView?.setOnClickListener {
            val params = HashMap<String, String>()
            params["type"] = "bottom"
            UsageApiImpl.get().report(context, "event_pk_invite_click", Gson().toJson(params))
            // This posts the "BottomChoose" nickname event and then closes the dialog.
            EventBus.getEventBus().sendEvent(RoomEvent.ofNickname("BottomChoose"))
            close()
        }
    }

    /**
     * This is the single dismissal path used by both the start and the invite handlers.
     */
    fun close() {
        dialogUtil.dismiss()
    }
}
