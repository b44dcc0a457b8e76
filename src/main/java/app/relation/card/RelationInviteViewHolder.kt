/*
 * Binds one relation-invite card: the other party's avatar and name, the content text, an invite
 * image and a time label, then sets a status area from the inviteState code. The child views are
 * found once in init and cached in nullable fields, so bindRelation only sets content, not
 * lookups. Every view access is null-safe, so a layout without one of the ids simply skips that
 * view. bindItem is the adapter's entry point and forwards to bindRelation after casting.
 */
package app.relation.card

import android.text.format.Time
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norterix.amo.R
import com.norterix.amo.model.relation.Relation
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class RelationInviteViewHolder(v: View) : BaseCardItemViewHolder(v) {

    /**
     * These are the Relation.inviteState values that bindRelation tells apart; each of PENDING,
     * ACCEPTED, REJECTED, EXPIRE and CANCELED selects its own status branch.
     */
    private val PENDING = 1
    private val ACCEPTED = 2
    private val REJECTED = -1
    private val EXPIRE = -2
    private val CANCELED = -9
    private val DEFAULT = 1
    private val DEFAULT2 = -1
    private val DEFAULT3 = -2

    /**
     * Cached child views, filled once in init; each stays null when the inflated layout lacks its
     * id.
     */
    private var timeTV: TextView? = null
    private var nameTV: TextView? = null
    private var contentTV: TextView? = null
    private var imageIV: ImageView? = null
    private var stateIV: ImageView? = null
    private var countTV: TextView? = null
    private var stateTV: TextView? = null
    private var inviteIV: ImageView? = null
    private var btnLayout: View? = null
    private var ignoreBtn: TextView? = null
    private var acceptBtn: TextView? = null


    init {
        timeTV = v.findViewById<TextView>(R.id.Ra)
        nameTV = v.findViewById<TextView>(R.id.r6)
        contentTV = v.findViewById<TextView>(R.id.R1)
        imageIV = v.findViewById<ImageView>(R.id.n4)
        stateIV = v.findViewById<ImageView>(R.id.i9)
        countTV = v.findViewById<TextView>(R.id.Yb)
        stateTV = v.findViewById<TextView>(R.id.j0)
        inviteIV = v.findViewById<ImageView>(R.id.N6)
        btnLayout = v.findViewById<View>(R.id.f0)
        ignoreBtn = v.findViewById<TextView>(R.id.d1)
        acceptBtn = v.findViewById<TextView>(R.id.z0)
        inviteIV = v.findViewById<ImageView>(R.id.N6)
    }

    private fun onIgnoreClick(v: View) {

    }

    private fun onAcceptClick(v: View) {

    }

    fun bindRelation(adapter: BaseCardAdapter?, data: Relation?, dataPosition: Int, viewType: Int, vararg extra: String) {
        if (data == null) {
            return
        }

        val ctx = this.itemView.context
        val timeObj = Time()
        timeObj.set(data.time)
        var sb: StringBuffer

        val today = Time()
        today.setToNow()
        // Items from today show hour:minute with the minute padded to two digits, so hour 14 and
        // minute 3 give 14:03. Older items show day/month year, adding one to Time's zero-based
        // month.
        if (timeObj.year == today.year && timeObj.month == today.month &&
                timeObj.monthDay == today.monthDay) {
            timeTV?.apply {
                sb = StringBuffer()
                var hour = timeObj.hour
                var min = timeObj.minute
                sb.append(hour.toString()).append(":")
                if (min < 10) sb.append("0")
                sb.append(min)
                timeTV?.text = sb.toString()
            }
        } else {
            timeTV?.apply {
                sb = StringBuffer()
                var day = timeObj.monthDay
                var month = timeObj.month
                var year = timeObj.year
                sb.append(day.toString()).append("/").append(month + 1).append(" ").append(year)
                timeTV?.text = sb.toString()
            }
        }

        ImageLoader.loadImage(ctx, data.oppoAvatar, imageIV)
        nameTV?.apply {
            text = data.oppoName
        }
        contentTV?.apply {
            this.text = data.content
        }
        ImageLoader.loadImage(ctx, data.imgUrl, inviteIV)

        // Pending is the only state that shows the action buttons and hides the status icon and
        // text. It also attaches the accept and ignore listeners again on each bind in this state.
        if (data.inviteState == PENDING) {
            stateIV?.visibility = View.GONE
            countTV?.visibility = View.GONE
            stateTV?.visibility = View.GONE
            btnLayout?.visibility = View.VISIBLE
            acceptBtn?.text = ctx.getString(R.string.S1)
            acceptBtn?.setOnClickListener { v -> onAcceptClick(v) }
            ignoreBtn?.text = ctx.getString(R.string.e3)
            ignoreBtn?.setOnClickListener { v -> onIgnoreClick(v) }
        } else if (data.inviteState == ACCEPTED) {
            stateIV?.visibility = View.VISIBLE
            countTV?.visibility = View.GONE
            stateTV?.visibility = View.VISIBLE
            btnLayout?.visibility = View.GONE
            stateIV?.setImageResource(R.drawable.X0)
            stateTV?.text = ctx.getString(R.string.a)
        } else if (data.inviteState == REJECTED) {
            stateIV?.visibility = View.VISIBLE
            countTV?.visibility = View.GONE
            stateTV?.visibility = View.VISIBLE
            btnLayout?.visibility = View.GONE
            stateIV?.setImageResource(R.drawable.U0)
            stateTV?.text = ctx.getString(R.string.w)
        } else if (data.inviteState == EXPIRE) {
            stateIV?.visibility = View.VISIBLE
            countTV?.visibility = View.GONE
            stateTV?.visibility = View.VISIBLE
            btnLayout?.visibility = View.GONE
            stateIV?.setImageResource(R.drawable.V0)
            stateTV?.text = ctx.getString(R.string.T1)
        } else if (data.inviteState == CANCELED) {
            stateIV?.visibility = View.VISIBLE
            countTV?.visibility = View.GONE
            stateTV?.visibility = View.VISIBLE
            btnLayout?.visibility = View.GONE
            stateIV?.setImageResource(R.drawable.W0)
            stateTV?.text = ctx.getString(R.string.G2)
        }
    }


    /**
     * The cast throws ClassCastException when data is some other non-null type; a null Relation
     * makes bindRelation return early.
     */
    override fun bindItem(adapter: BaseCardAdapter?, data: Any?, dataPosition: Int, viewType: Int, vararg extra: String) {
        this.bindRelation(adapter, data as Relation?, dataPosition, viewType, *extra)
    }

}
