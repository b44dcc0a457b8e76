/*
 * Shows a live room's profile card inside a fragment, with a "roomId" argument that is read in
 * onAttach and a binding that is created in onCreateView. onViewCreated shows a placeholder
 * header, sets up the join footer and a settings-or-report row, and then requests the profile. The
 * profile's success or error callback either fills the card or keeps the placeholder. Between
 * onAttach and onDetach the fragment is registered on the event bus, where code 37 updates shown
 * fields and code 38 rebuilds the footer. Group joins and exits go through GameMessageUtils, and
 * most clicks are reported through UsageApiImpl.
 */
package app.beans

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actionrouter.ActionRouter
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding.ProfileBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.liveroom.roomprofile.RoomProfileApiImpl
import com.prilelor.elrorio.model.liveroom.roomprofile.RoomProfileResult
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.activity.RoomSettingsActivity
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.elrorio.utils.TimeFormatter
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

class RoomCardFragment : BaseFragment(), EventHandler {
    /**
     * Starts as an empty string, then onAttach replaces it with the "roomId" argument; it becomes
     * null if no such argument was set, and newInstance is the path that sets one.
     */
    private var roomId: String? = ""

    /**
     * Assigned in onCreateView, so every method that reads it must run after that point in the
     * lifecycle.
     */
    private lateinit var binding: ProfileBinding

    /**
     * Requires roomId to be non-null; both the result and any error are routed to the two
     * callbacks below.
     */
    private fun loadRoomProfile() {
        RoomProfileApiImpl.get().getRoomProfile(roomId!!)
            .subscribe({ response -> onRoomProfileLoaded(response) }, { error -> onRoomProfileError(error) })
    }

    /**
     * A null result or a null getResult() takes the same placeholder path as an error, while a
     * present result fills the card and swaps the placeholder for the scroll view.
     */
    private fun onRoomProfileLoaded(result: RoomProfileResult?) {
        val data = result?.getResult()
        if (data != null) {
            ImageLoader.loadImageForFragment(this, data.posterUrl, binding.cover)

            binding.hintText.text = "ID:" + data.roomId
            // When charmId is non-empty, the plain "ID:" text is hidden and the first row shows
            // the animation plus the charm number; when it is null or empty, the "ID:" text stays
            // visible instead.
            if (!TextUtils.isEmpty(data.charmId)) {
                binding.hintText.visibility = View.GONE
                binding.firstRow.visibility = View.VISIBLE

                SvgaCache.downloadToCache(context, "custom_number.svga", object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        binding.animation.setImageDrawable(svgaDrawable)
                        binding.animation.startAnimation()
                    }

                    // On failure the animation view keeps no drawable, but the charm number is
                    // still set below.
                    override fun loadFailed() {

                    }

                })

                binding.countText.text = data.charmId
            } else {
                binding.hintText.visibility = View.VISIBLE
                binding.firstRow?.visibility = View.GONE
            }

            binding.panelTitle.setText(data.roomName)
            // Diamonds and members both use the compact number format; members are widened to Long
            // first.
            binding.statusText.setText(TimeFormatter.formatCompactNumber(data.diamonds))
            binding.valueText.setText(TimeFormatter.formatCompactNumber(data.members.toLong()))
            binding.titleText.setText(data.announcementContent)
            binding.footerTitle.setText(data.language)
            binding.header.root.setVisibility(View.GONE)
            binding.scrollView?.setVisibility(View.VISIBLE)
            binding.headingText.setText(data.countryName)
        } else {
            binding.header.root.setVisibility(View.VISIBLE)
            binding.scrollView?.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the same placeholder as a null result; the stack trace is only printed.
     */
    private fun onRoomProfileError(error: Throwable?) {
        error?.printStackTrace()
        binding.header.root.setVisibility(View.VISIBLE)
        binding.scrollView?.setVisibility(View.GONE)
    }

    private fun onSettingsClick(v: View?) {
        UsageApiImpl.get().report(context, "event_room_card_click", "settings")
        val intent = Intent(context, RoomSettingsActivity::class.java)
        intent.putExtra("roomId", roomId)
        startActivity(intent)
    }

    private fun onReportClick(v: View?) {
        UsageApiImpl.get().report(context, "event_room_card_click", "report")
        // The report action is only launched when room info and its id are both present; the
        // action itself may still be null and is passed with a null fallback.
        val roomInfo = LiveRoomState.getInstance()?.roomInfo
        if (roomInfo != null && roomInfo.getId() != null) {
            ActionRouter.startActivityWithFallback(
                activity,
                LiveRoomState.getInstance().roomInfo?.roomInfoReportAction, null
            )
        }
    }

    /**
     * Runs from onViewCreated and again on event code 38. Each run replaces the footer's click
     * listener, so the listener always matches the latest membership state, and when connected the
     * footer is simply hidden.
     */
    private fun updateJoinButton() {
        val isConnected = LiveRoomState.getInstance().isConnected
        if (isConnected) {
            binding.footer.visibility = View.GONE
        } else {
            binding.footer.visibility = View.VISIBLE
            val roomUser = LiveRoomState.getInstance()?.roomUser
            if (roomUser != null && roomUser.getIsGroupMemeber()) {
                binding.icon.setImageResource(DrawableIds.ic_group_joined)
                binding.labelText.setText(getString(StringRes.group_unjoin))
                binding.footer.setOnClickListener { v -> onUnjoinClick(v) }
            } else {
                binding.icon.setImageResource(DrawableIds.ic_group_join)
                binding.labelText.setText(getString(StringRes.group_join))
                binding.footer.setOnClickListener { v -> onJoinClick(v) }
            }
        }
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    // 37: room profile updated, 38: group membership changed
    override fun getSupportedEventTypes(any: Any?): Boolean {
        // Accepts only RoomEvent instances whose code is 37 or 38; handleEvent checks the type and
        // code again.
        return any is RoomEvent
                && (any.code == 37L
                || any.code == 38L)
    }

    /**
     * Errors delivered by the bus are ignored.
     */
    override fun handleError(throwable: Throwable?) {

    }

    /**
     * For code 37, each field is overwritten only when its new value is non-empty, so an event
     * with an empty lastName keeps the current title. The poster, title and announcement are taken
     * from firstName, lastName and avatar as they stand.
     */
    override fun handleEvent(any: Any?) {
        if (any is RoomEvent) {
            if (any.code == 37L) {
                val poster = any.firstName
                val title = any.lastName
                val announcement = any.avatar
                if (!TextUtils.isEmpty(poster)) {
                    ImageLoader.loadImageForFragment(this, poster, binding.cover)
                }
                if (!TextUtils.isEmpty(title)) {
                    binding.panelTitle.text = title
                }
                if (!TextUtils.isEmpty(announcement)) {
                    binding.titleText.text = announcement
                }
            } else if (any.code == 38L) {
                updateJoinButton()
            }
        }
    }

    /**
     * Registers before reading arguments; the matching unregistration is in onDetach, so events
     * arrive for the whole attach-to-detach span.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getEventBus().registerObserver(this)
        roomId = arguments?.getString("roomId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container, rather than with the
        // inflater passed in.
        binding = ProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDetach() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder stays visible until onRoomProfileLoaded succeeds.
        binding.header.root.setVisibility(View.VISIBLE)
        binding.scrollView?.setVisibility(View.GONE)
        updateJoinButton()

        val roomUser = LiveRoomState.getInstance().roomUser
        val uid = roomUser?.getUser()?.getUid()
        // The room owner gets the settings entry, everyone else the report entry
        if (uid == roomId) {
            binding.avatar.setImageResource(DrawableIds.ic_room_settings)
            binding.nameText.setText(getString(StringRes.room_settings))
            binding.secondRow.setOnClickListener { v -> onSettingsClick(v) }
        } else {
            binding.avatar.setImageResource(DrawableIds.ic_room_report)
            binding.nameText.setText(getString(StringRes.room_report))
            binding.secondRow.setOnClickListener { v -> onReportClick(v) }
        }
        // The profile is requested last, after the placeholder, footer and second row are in
        // place.
        loadRoomProfile()
    }

    /**
     * The confirm listener routes to onUnjoinConfirmed.
     */
    private fun onUnjoinClick(v: View?) {
        DialogHelper.showConfirmAlert(
            mActivity, mActivity.getString(
                StringRes.group_unjoin_title
            ), mActivity.getString(StringRes.group_unjoin_message), mActivity.getString(
                StringRes.group_unjoin_confirm
            ),
            DialogInterface.OnClickListener { dialog, which -> onUnjoinConfirmed(dialog, which) }, false
        )
    }

    /**
     * Only the positive button sends the exit, and the dialog is dismissed for every button.
     */
    private fun onUnjoinConfirmed(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // If the group id is null or empty, neither the exit message nor the usage report is
            // sent.
            val groupId = if (LiveRoomState.getInstance() != null) LiveRoomState.getInstance().roomInfo?.getGroupInfo()?.getGroupId() else null
            if (!TextUtils.isEmpty(groupId)) {
                GameMessageUtils.sendGroupExit(LiveRoomState.getInstance()?.roomInfo?.getGroupInfo()?.getGroupId())
                UsageApiImpl.get().report(context, "event_room_card_click", "unJoin")
            }
        }
        dialog.dismiss()
    }

    /**
     * The join message needs a non-empty group id, but the "join" usage report is sent either way.
     */
    private fun onJoinClick(v: View?) {
        val groupId = if (LiveRoomState.getInstance() != null) LiveRoomState.getInstance().roomInfo?.getGroupInfo()?.getGroupId() else null
        if (!TextUtils.isEmpty(groupId)) {
            GameMessageUtils.sendGroupJoin(LiveRoomState.getInstance().roomInfo?.getGroupInfo()?.getGroupId())
        }
        UsageApiImpl.get().report(context, "event_room_card_click", "join")
    }

    companion object {
        /**
         * Stores roomId under the same "roomId" key that onAttach reads back.
         */
        fun newInstance(roomId: String): RoomCardFragment {
            val fragment = RoomCardFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }
}
