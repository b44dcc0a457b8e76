/*
 * Builds the bottom tip row that offers a room frame to wear, inflating its layout during
 * construction. The preview is shown either as an SVGA animation or as a static image, and the
 * name text holds a formatted valid-days message. Tapping the description does nothing more when
 * tips.action or its android field is null; otherwise it posts a RoomEvent with item code 6,
 * reports a usage event and sends the wear request. When that request succeeds, the returned
 * UserFrame is broadcast with isAdmin cleared. The dialog is dismissed on every tap.
 */
package app.quadelio

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.AvatarSvgaBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.common.UserFrame
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.NtUserFrameBottomTips
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import app.event.RoomEvent
import app.res.StringRes

class FrameTipsView(context: Context, tips: NtUserFrameBottomTips, private val dialogUtil: DialogUtil) : LinearLayout(context) {

    private lateinit var binding: AvatarSvgaBinding

    init {
        bind(context, tips)
    }

    fun bind(context: Context, tips: NtUserFrameBottomTips) {
        binding = AvatarSvgaBinding.inflate(LayoutInflater.from(context), this, true)

        val url = tips.url
        // The test is a case-sensitive substring match anywhere in the URL, so a query parameter
        // containing "svga" also selects the animation path.
        val isSvga = url?.contains("svga")
        // SVGA frames play as an animation, anything else loads as a static image
        if (isSvga!!) {
            binding.giftAnimation.visibility = View.VISIBLE
            binding.avatar.visibility = View.INVISIBLE
            // On a failed load nothing changes, so the animation view stays visible with no
            // drawable while the avatar stays hidden.
            SvgaCache.loadWithListener(context, tips.url, object : SvgaCache.LoadListener {
                override fun loadFailed() {

                }

                override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                    binding.giftAnimation.setImageDrawable(svgaDrawable)
                    binding.giftAnimation.startAnimation()
                }
            })
        } else {
            binding.giftAnimation.visibility = View.INVISIBLE
            binding.avatar.visibility = View.VISIBLE
            ImageLoader.loadImage(context, tips.url, binding.avatar)
        }

        // validDay is substituted into the resource string first and the result is then parsed as
        // HTML, so the resource may carry markup around the number.
        binding.name.text = Html.fromHtml(String.format(context.getString(StringRes.frame_valid_days_tips), tips.validDay))

        binding.description.setOnClickListener { view ->
            if (tips.action != null && tips.action.android != null) {
                if (tips.ntUser != null) {
                    val ntUser = tips.ntUser
                    // A seat list is built only for a real user; the protobuf default instance
                    // counts as no user and sends null instead. The list holds exactly one
                    // position, with that user as its broadcaster.
                    if (!TextUtils.isEmpty(ntUser.toString()) && ntUser != NtUser.getDefaultInstance()) {
                        val ntVoiceRoomPositionList = ArrayList<NtVoiceRoomPosition>()
                        val position = NtVoiceRoomPosition.newBuilder()
                            .setBroadcaster(
                                NtVoiceRoomBroadcaster.newBuilder()
                                    .setUser(ntUser)
                            ).build()
                        ntVoiceRoomPositionList.add(position!!)
                        EventBus.getEventBus().sendEvent(RoomEvent.ofItemsEnded(6, ntVoiceRoomPositionList, true))
                    } else {
                        EventBus.getEventBus().sendEvent(RoomEvent.ofItemsEnded(6, null, true))
                    }
                } else {
                    EventBus.getEventBus().sendEvent(RoomEvent.ofItemsEnded(6, null, true))
                }

                UsageApiImpl.get().report(context, "event_user_frame_wear", "bottom_wear")
                // The wear request runs independently of the event above; its result only matters
                // through the success branch below.
                CommonLiveApiImpl.actionHeaderReward(tips.roomId, tips.propId.toString(), tips.adminUid, "wear")
                    .subscribe({ genericApiResult ->
                        if (genericApiResult?.isOk!!) {
                            // A successful response whose data is not a UserFrame is ignored
                            // without any event.
                            val userFrame = genericApiResult.data as? UserFrame
                            if (userFrame != null) {
                                userFrame.isAdmin = false
                                EventBus.getEventBus().sendEvent(RoomEvent.ofUserFrame(userFrame))
                            }
                        }
                    }, { it.printStackTrace() })
            }
            // This runs outside the action check, so the dialog closes even when the tip has no
            // action.
            dialogUtil.dismiss()
        }
    }
}
