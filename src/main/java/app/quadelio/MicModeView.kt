/*
 * Lets the user browse the room's mic modes in a horizontal list and act on the selected one.
 * Construction fetches the modes for the current room, and only a non-empty result inflates the
 * layout, so an empty list or an error leaves the view blank. Picking a mode in the adapter, or
 * the automatic preselection of the first mode in use, updates the preview and the action button.
 * That button either routes to the mode's action or asks the server to switch to the mode, and it
 * dismisses the dialog in both cases.
 */
package app.quadelio

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionrouter.ActionRouter
import app.res.DrawableIds
import app.ui.adapter.RoomModeAdapter
import app.ui.binding.ProgressListBinding
import com.prilelor.elrorio.model.liveroom.roomprofile.ItemRoomMode
import com.prilelor.elrorio.model.liveroom.roomprofile.RoomProfileApiImpl
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.ImageLoader
import com.norterix.amo.util.StatusBarUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.uikit.view.highlightpro.util.getDp

class MicModeView(
    context: Context,
    private val dialogUtil: DialogUtil
) : LinearLayout(context) {
    private lateinit var binding: ProgressListBinding
    private lateinit var modeAdapter: RoomModeAdapter
    /**
     * Holds the positionMode of the mode last picked in the adapter, not its list index, and the
     * automatic preselection does not set it.
     */
    private var selectedPosition = 0

    init {
        loadRoomModes()
    }

    private fun loadRoomModes() {
        val roomId = UserManager2.getInstance().currentRoom.id
        RoomProfileApiImpl.get()
            .getRoomMode(roomId)
            .subscribe(
                { modes ->
                    if (!modes.isNullOrEmpty()){
                        bindModes(modes)
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    private fun bindModes(modes: List<ItemRoomMode>) {
        // binding is assigned only here, so every method that touches it is reached only after a
        // non-empty load.
        binding = ProgressListBinding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.listLayout.layoutParams as RelativeLayout.LayoutParams
        // Places the list below the status bar by using the bar's height as its top margin.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context)
        binding.progressBar.visibility = View.GONE
        binding.iconView.setOnClickListener(::onCloseClick)
        modeAdapter = RoomModeAdapter(modes, object : RoomModeAdapter.OnModeSelectedListener {
            override fun onModeSelected(mode: ItemRoomMode) {
                selectedPosition = mode.positionMode
                setSelectedMicMode(mode)
            }
        })

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(SpacingDecoration(modes.size))
        binding.recyclerView.swapAdapter(modeAdapter, true)

        // Preselect the first mode in use once the list has been laid out
        modes.forEachIndexed { index, mode ->
            if (mode.use) {
                // post delays the selection until after the pending layout pass. The return below
                // leaves bindModes itself, not just the lambda, so only the first mode with use
                // set is preselected, and none is when no mode has it.
                binding.recyclerView.post {
                    selectAndScroll(mode,index)
                }
                return
            }
        }
    }

    private fun selectAndScroll(mode: ItemRoomMode,position: Int){
        setSelectedMicMode(mode)
        // Only indices above 2 scroll: index 3 is scrolled to, while indices 0 to 2 are left where
        // they were laid out.
        if (position > 2)
            binding.recyclerView.scrollToPosition(position)
    }

    private fun setSelectedMicMode(mode: ItemRoomMode) {
        ImageLoader.loadRoundedCornerImage(context, mode.previewImage, binding.actionIcon, 8)
        binding.titleView.text = mode.buttonText
        // A buttonState of 0 greys out the button and removes its listener, and any other value
        // activates it with a click bound to this mode.
        if (mode.buttonState == 0) {
            binding.titleView.setBackgroundResource(DrawableIds.modeButtonInactive)
            binding.titleView.setOnClickListener(null)
        } else {
            binding.titleView.setBackgroundResource(DrawableIds.modeButtonActive)
            binding.titleView.setOnClickListener { onModeButtonClick(mode, it) }
        }
    }

    private fun onModeButtonClick(item: ItemRoomMode, view: View) {
        // A non-empty action is routed with no fallback; otherwise the mode is applied on the
        // server by its positionMode.
        if (!TextUtils.isEmpty(item.action)) {
            ActionRouter.startActivityWithFallback(context, item.action, null)
        } else {
            RoomProfileApiImpl.get()
                .modifyRoomMode(item.positionMode)
                .subscribe(
                    { onModifySuccess(it) },
                    { onModifyError(it) }
                )
        }
        // Dismisses at once, without waiting for the modify request to finish.
        dialogUtil.dismiss()
    }

    private fun onModifySuccess(response: BasicResponse<String>) {
    }

    private fun onModifyError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    class SpacingDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Branches are checked in order, so with a single item, position 0 gets the first-item
            // offsets of 16dp left and 10dp right. NO_POSITION (-1) falls to else, since itemCount
            // is at least 1 here.
            when (val position = parent.getChildAdapterPosition(view)) {
                0 -> outRect.set(16.getDp(), 0, 10.getDp(), 0)
                itemCount - 1 -> outRect.set(10.getDp(), 0, 16.getDp(), 0)
                else -> outRect.set(10.getDp(), 0, 10.getDp(), 0)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dialogUtil.dismiss()
    }
}
