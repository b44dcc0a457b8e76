package roomview

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ResourceIds
import app.res.StringRes
import com.prilelor.elrorio.model.signin.DaySignManager
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.UserManager2

// The small sheets that LiveRoomUiHelper shows in a DialogUtil. Each is built in code: a column of
// rows on a dark card.

private fun column(view: LinearLayout) {
    view.orientation = LinearLayout.VERTICAL
    view.gravity = Gravity.CENTER_HORIZONTAL
    view.setBackgroundColor(0xFF202030.toInt())
    val pad = (16 * view.resources.displayMetrics.density).toInt()
    view.setPadding(pad, pad, pad, pad)
}

private fun row(parent: LinearLayout, id: Int, text: CharSequence, listener: View.OnClickListener?): TextView {
    val row = TextView(parent.context)
    row.id = id
    row.text = text
    row.setTextColor(0xFFFFFFFF.toInt())
    row.setPadding(0, 24, 0, 24)
    row.setOnClickListener(listener)
    parent.addView(row)
    return row
}

/** The room tutorial card; every tap goes to [listener], the confirm button among them. */
class RoomListView(context: Context, listener: View.OnClickListener) : LinearLayout(context) {
    init {
        column(this)
        setOnClickListener(listener)
        val confirm = Button(context)
        confirm.id = ResourceIds.btn_tutorial_confirm
        confirm.setText(StringRes.confirm)
        confirm.setOnClickListener(listener)
        addView(confirm)
    }
}

/** The room menu: its two entries report their taps to [listener]. */
class RoomMenuView(context: Context, listener: View.OnClickListener) : LinearLayout(context) {
    init {
        column(this)
        row(this, ResourceIds.tv_menu_primary, "1", listener)
        row(this, ResourceIds.tv_menu_secondary, "2", listener)
    }
}

/** The current room's name and id; a tap closes the sheet. */
class RoomInfoPanel(context: Context, dialogUtil: DialogUtil) : LinearLayout(context) {
    init {
        column(this)
        val room = UserManager2.getInstance().currentRoom
        val close = View.OnClickListener { dialogUtil.dismiss() }
        if (room != null) {
            row(this, View.NO_ID, room.name, close)
            row(this, View.NO_ID, "ID " + room.id, close)
        }
        setOnClickListener(close)
    }
}

/** A lucky box of [userId]'s, numbered [boxId]; a tap closes the sheet. */
class BoxDialogView(context: Context, boxId: Int, userId: Int, dialogUtil: DialogUtil) : LinearLayout(context) {
    init {
        column(this)
        row(this, View.NO_ID, "#$boxId · $userId") { dialogUtil.dismiss() }
    }
}

/** The room settings sheet; its store entry is what the newcomer guide points at. */
class BottomSettingsView(context: Context) : FrameLayout(context) {
    init {
        val forum = View(context)
        forum.id = ResourceIds.rl_forum
        addView(forum, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}

/** The daily sign-in sheet: its button opens the sign-in dialog for [from] and closes the sheet. */
class BottomPopupWindow(private val activity: Activity, private val from: String, private val dialogUtil: DialogUtil) :
    LinearLayout(activity) {
    private var signManager: DaySignManager? = null

    init {
        column(this)
        row(this, ResourceIds.signInBtn, activity.getString(StringRes.signInNow)) {
            signManager = DaySignManager(activity, from)
            dialogUtil.dismiss()
        }
    }

    /** The sheet is gone: a sign-in dialog it opened stays, the link to it is dropped. */
    fun onDialogDismiss() {
        signManager = null
    }
}
