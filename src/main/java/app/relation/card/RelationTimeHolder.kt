/*
 * Binds a Relation into a card that shows only a timestamp and content text, plus a button that
 * starts the relation's first button action through ActionRouter. bindItem casts the data and
 * forwards it to bindRelation, which looks the views up by id on every bind.
 */
package app.relation.card

import android.content.Context
import android.text.format.Time
import android.view.View
import android.widget.TextView
import com.norterix.amo.R
import com.norterix.amo.model.relation.Relation
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import actionrouter.ActionRouter

class RelationTimeHolder :BaseCardItemViewHolder {
    /**
     * Passes the first button's action as both target and fallback. Does nothing
     * if there are no buttons.
     */
    private fun openRelationButton(context: Context?, relation: Relation, v: View) {
        val c = context
        if (relation.buttons.isEmpty()) return
        ActionRouter.startActivityWithFallback(
            c,
            relation.buttons[0]?.buttonAction,
            relation.buttons[0]?.buttonAction
        )
    }

    constructor(itemView: View?) : super(itemView) {
    }

    override fun bindItem(adapter: BaseCardAdapter?, data: Any?, position: Int, deltaPosition: Int, vararg args: String?) {
        bindRelation(adapter,data as Relation?,position,deltaPosition,*args)
    }

    /**
     * Null data returns early and leaves the card as its previous bind left it.
     */
    fun bindRelation(adapter: BaseCardAdapter?, data: Relation?, position: Int, deltaPosition: Int, vararg args: String?) {
        if (data == null) {
            return
        } else {
            val relation = data
            // The context can be null here, and it is passed unchanged to openRelationButton and
            // on to ActionRouter.
            var context = itemView?.context
            val t1 = Time()
            t1.set(relation.time)

            val t2 = Time()
            t2.setToNow()

            val timeView = itemView.findViewById<TextView>(R.id.time_text)
            // On the same calendar day this shows hour and padded minute; otherwise it shows
            // day/(month+1) and year, because Time months start at 0.
            if(t1.year == t2.year && t1.month == t2.month && t1.monthDay == t2.monthDay) {
                timeView?.text = "${t1.hour}" + ":" + if (t1.minute < 10) "0${t1.minute}" else "${t1.minute}"
            } else {
                timeView?.text = "${t1.monthDay}" + "/" + "${t1.month+1}" + " ${t1.year}"
            }

            val sb = itemView.findViewById<TextView>(R.id.content_text)
            sb?.text = relation.content

            val relationButton = itemView.findViewById<View>(R.id.relation_button)
            // relation_button must exist in the layout, because this call is not null-safe, unlike
            // the text view calls above. Each bind replaces the listener, so clicks use the latest
            // relation.
            relationButton.setOnClickListener {
                openRelationButton(context,relation, it)
            }
        }
    }
}
