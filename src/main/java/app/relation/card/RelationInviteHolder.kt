/*
 * Binds a Relation into an invitation card and switches the card's controls by the relation's
 * invite state. Views are looked up once by the property initializers, which run before the
 * constructor body, and are reused on every bind. bindItem casts the data and forwards it to
 * bindRelation, which fills the time, avatar, name, content and picture, then picks a layout for
 * the state. Only the pending state wires a click, which opens a dialog through onInviteClick, and
 * DismissClickListener closes that dialog.
 */
package app.relation.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.format.Time
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.StringRes
import com.norterix.amo.R
import com.norterix.amo.model.relation.Relation
import com.norterix.amo.ui.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class RelationInviteHolder : BaseCardItemViewHolder{
    /**
     * State codes compared with relation.inviteState in bindRelation's when. Only the first five
     * appear there, and a when takes the first branch whose value is equal.
     */
    private val pendingState = 1
    private val acceptedState = 2
    private val rejectedState = -1
    private val expiredState = -2
    private val blockedState = -9
    private val defaultState = 1
    private val unknownState = -1
    private val errorState = -2


    /**
     * The context must be an Activity; a null or non-Activity context throws at the cast. The
     * title comes from R.string, while the message and button text come from StringRes.
     */
    private fun onInviteClick(context: Context?, v: View) {
        val c = context as Activity
        DialogHelper.showTwoButtonDialog (
            c,
            "${c.getString(R.string.invite_dialog_title)}",
            "${c.getString(StringRes.invite_dialog_message)}",
            "${c.getString(StringRes.invite_dialog_button)}",
            DismissClickListener()
        )
    }
    /**
     * Looked up once when the holder is constructed. The null-safe calls in bindRelation let the
     * holder run with a layout that lacks one of these ids.
     */
    private var timeView = itemView.findViewById<TextView>(R.id.time_text)
    private var relationId = itemView.findViewById<TextView>(R.id.invite_oppo_name)
    private var contentView = itemView.findViewById<TextView>(R.id.invite_content)
    private var avatarView = itemView.findViewById<ImageView>(R.id.invite_oppo_avatar)
    private var iconView = itemView.findViewById<ImageView>(R.id.invite_state_icon)

    private var inviteButton = itemView.findViewById<TextView>(R.id.invite_button)

    private var state = itemView.findViewById<TextView>(R.id.invite_state_text)
    private var picture = itemView.findViewById<ImageView>(R.id.invite_picture)
    private var groups = itemView.findViewById<View>(R.id.invite_actions)
    private var reason = itemView.findViewById<TextView>(R.id.invite_reason)
    private var complete = itemView.findViewById<TextView>(R.id.invite_complete)

    constructor(itemView: View) : super(itemView) {
        picture = itemView.findViewById(R.id.invite_picture)
    }

    /**
     * data must be a Relation or null; any other type throws ClassCastException at the cast.
     */
    override fun bindItem(adapter: BaseCardAdapter?, data: Any?, position: Int, deltaPosition: Int, vararg args: String?) {
        bindRelation(adapter, data as Relation?,  position, deltaPosition, *args)
    }

    fun bindRelation(adapter: BaseCardAdapter?, data: Relation?, position: Int, deltaPosition: Int, vararg args: String?) {
        if (data == null) {
            return
        } else {
            val relation = data
            var context = itemView.context
            val t1 = Time()
            t1.set(relation.time)

            val t2 = Time()
            t2.setToNow()

            // On the same calendar day the hour and zero-padded minute are shown, such as "9:05".
            // Otherwise day/month and year are shown, with the 0-based month shifted by one.
            if(t1.year == t2.year && t1.month == t2.month && t1.monthDay == t2.monthDay) {
                timeView?.text = "${t1.hour}" + ":" + if (t1.minute < 10) "0${t1.minute}" else "${t1.minute}"
            } else {
                timeView?.text = "${t1.monthDay}" + "/" + "${t1.month+1}" + " ${t1.year}"
            }
            ImageLoader.loadImage(context, relation.oppoAvatar, avatarView)

            relationId?.text = relation.oppoName
            contentView?.text = relation.content
            // The large picture comes from imgUrl, separately from the other party's avatar loaded
            // above.
            ImageLoader.loadImage(context, relation.imgUrl, picture)
            

            // An inviteState with no matching branch leaves the icon, button, state text, action
            // group and reason as the previous bind set them.
            when(relation.inviteState) {
                // Pending shows the invite button and action group and hides the state icon and
                // text. This is the only branch that hides the reason view.
                pendingState -> {
                    iconView?.visibility = View.GONE
                    inviteButton?.visibility=  View.VISIBLE
                    state?.visibility = View.GONE
                    groups?.visibility = View.VISIBLE
                    reason?.visibility = View.GONE
                    // The listener goes on the complete view, not on inviteButton. It is set only
                    // in this branch and replaces any earlier listener when the holder is rebound.
                    complete?.setOnClickListener{
                        onInviteClick(context, it)
                    }
                }
                // The four settled states share one layout: icon and state text shown, invite
                // button and action group hidden. Only the drawable and string differ from state
                // to state.
                acceptedState -> {
                    iconView?.visibility = View.VISIBLE
                    inviteButton?.visibility=  View.GONE
                    state?.visibility = View.VISIBLE
                    groups?.visibility = View.GONE
                    iconView?.setImageResource(R.drawable.ic_invite_accepted)
                    state?.text = context.getString(R.string.invite_accepted)
                }
                rejectedState -> {
                    iconView?.visibility = View.VISIBLE
                    inviteButton?.visibility=  View.GONE
                    state?.visibility = View.VISIBLE
                    groups?.visibility = View.GONE
                    iconView?.setImageResource(R.drawable.ic_invite_rejected)
                    state?.text = context.getString(R.string.invite_rejected)
                }
                expiredState -> {
                    iconView?.visibility = View.VISIBLE
                    inviteButton?.visibility=  View.GONE
                    state?.visibility = View.VISIBLE
                    groups?.visibility = View.GONE
                    iconView?.setImageResource(R.drawable.ic_invite_expired)
                    state?.text = context.getString(R.string.invite_expired)
                }
                blockedState -> {
                    iconView?.visibility = View.VISIBLE
                    inviteButton?.visibility=  View.GONE
                    state?.visibility = View.VISIBLE
                    groups?.visibility = View.GONE
                    iconView?.setImageResource(R.drawable.ic_invite_blocked)
                    state?.text = context.getString(R.string.invite_blocked)
                }
            }
        }
    }

    /**
     * Dismisses the dialog whichever button was pressed, ignoring which. A null dialog is skipped.
     */
    internal class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (dialog != null) {
               dialog?.dismiss()
            }
        }
    }
}
