/*
 * Binds one Relation into a contact card showing a timestamp, the user's and the other party's
 * names and avatars, content text and a button. The adapter calls bindItem, which casts the data
 * and forwards it to bindRelation. bindRelation looks each view up by id on every bind and fills
 * it. Its click listener sends the relation's first button action to ActionRouter through
 * openRelationButton.
 */
package app.relation.card

import android.content.Context
import android.text.format.Time
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norterix.amo.R
import com.norterix.amo.model.relation.Relation
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import actionrouter.ActionRouter

class RelationContactHolder :BaseCardItemViewHolder {
    /**
     * The first button's action is passed as both target and fallback. An empty button list does
     * nothing.
     */
    private fun openRelationButton(context: Context?, relation: Relation, v: View) {
        val c = context
        if (relation.buttons.isEmpty()) return
        ActionRouter.startActivityWithFallback(
            c,
            relation.buttons[0].buttonAction,
            relation.buttons[0]?.buttonAction
        )
    }
    constructor(itemView: View?) : super(itemView) {

    }

    /**
     * data must be a Relation or null; any other type throws ClassCastException at the cast before
     * anything is bound.
     */
    override fun bindItem(adapter: BaseCardAdapter?, data: Any?, position: Int, deltaPosition: Int, vararg args: String?) {
        bindRelation(adapter,data as Relation?,position,deltaPosition,*args)
    }

    fun bindRelation(adapter: BaseCardAdapter?, data: Relation?, position: Int, deltaPosition: Int, vararg args: String?) {
        // Null data returns without touching any view, so a recycled card keeps whatever its
        // previous bind showed.
        if (data == null) {
            return
        } else {
            val relation = data
            var context = itemView.context
            val t1 = Time()
            t1.set(relation.time)

            val t2 = Time()
            t2.setToNow()

            val timeView = itemView.findViewById<TextView>(R.id.time_text)
            // A timestamp on today's calendar day shows the hour and a zero-padded minute, so hour
            // 9 and minute 5 give "9:05". Any other day shows day/month and year. The month is
            // printed as month+1 because Time counts months from 0, so month field 2 prints as 3.
            if(t1.year == t2.year && t1.month == t2.month && t1.monthDay == t2.monthDay) {
                timeView?.text = "${t1.hour}" + ":" + if (t1.minute < 10) "0${t1.minute}" else "${t1.minute}"
            } else {
                timeView?.text = "${t1.monthDay}" + "/" + "${t1.month+1}" + " ${t1.year}"
            }

            val joint = itemView.findViewById<TextView>(R.id.name_text)
            joint?.text = relation.name
            val partyAvatarView = itemView.findViewById<ImageView>(R.id.avatar_image)

            ImageLoader.loadImage(context, relation.avatar, partyAvatarView)
            val party = itemView.findViewById<TextView>(R.id.oppo_name_text)
            party?.text = relation.oppoName
            val partyDetailAvatarView = itemView.findViewById<ImageView>(R.id.oppo_avatar_image)

            ImageLoader.loadImage(context, relation.oppoAvatar, partyDetailAvatarView)
            val sb = itemView.findViewById<TextView>(R.id.content_text)
            sb?.text = relation.content

            val relationButton = itemView.findViewById<TextView>(R.id.relation_button)
            // setOnClickListener replaces the previous listener, so after a recycled holder is
            // rebound, a click acts on the relation from the latest bind.
            relationButton?.setOnClickListener {
                openRelationButton(context,relation, it)
            }
        }
    }
}
