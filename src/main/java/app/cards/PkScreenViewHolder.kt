/*
 * Shows a global PK notice as one line made of a PK icon, a coloured label and the notice's
 * content, and makes the row open the notice's room when tapped. Each holder loads and sizes the
 * icon drawable once in init. Every bind reuses it through a new ImageSpan. renderPkNotice parses
 * the message, decides from the notice type whether the url layout shows, and sets the click
 * listener. The companion's onPkNoticeClick then chooses between a toast and opening the room.
 */
package app.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import com.prilelor.elrorio.net.message.RmGlobalPkScreenNewNotice
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.uikit.util.KeyWordUtil
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import com.prilelor.uikit.view.highlightpro.util.getDp

class PkScreenViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    /**
     * ImageSpan draws a drawable at its bounds, so the bounds have to be set in init before any
     * bind builds a span from it.
     */
    private var pkIcon: Drawable?

    companion object {

        @JvmStatic
        private fun onPkNoticeClick(pkNotice: RmGlobalPkScreenNewNotice, cxt: Context?, view: View?) {
            pkNotice.let {
                // An empty roomId makes the tap do nothing.
                if(it.roomId.isNotEmpty()) {
                    val curRoom = UserManager2.getInstance().currentRoom
                    // The current room is compared with roomId, but the room that gets opened is
                    // jumpRoomId. When no room is current, curRoom?.id is null, which never equals
                    // a non-empty roomId, so the room is opened.
                    if (curRoom?.id == it.roomId) {
                        Toast.makeText(cxt, StringRes.already_in_room, Toast.LENGTH_LONG)
                            .show();
                    } else {
                        GameMessageUtils.openRoomSimple(cxt, it.jumpRoomId, "PKGlobalScreen")
                    }
                }
            }
        }
    }

    init {
        pkIcon = itemView.context.resources.getDrawable(DrawableIds.pk_icon);
        // getDp(20) is used for both sides, so the icon is drawn as a 20dp square whatever the
        // source's aspect ratio.
        pkIcon!!.setBounds(0, 0, getDp(20), getDp(20));
    }

    override fun bindItem(
        adapter: BaseCardAdapter?,
        item: Any?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        renderPkNotice(adapter, item as RmMessage?, position, innerPosition, *data)
    }

    fun renderPkNotice(
        adapter: BaseCardAdapter?,
        item: RmMessage?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        // Errors are printed, and the row's text and click action are cleared.
        try {
            if(item!=null) {
                val cxt = itemView?.context

                val pkNotice = RmGlobalPkScreenNewNotice.parseFrom(item.data);

                if(pkNotice!=null) {
                    val builder = SpannableStringBuilder()

                    builder.append(" ");
                    val span: ImageSpan = ImageSpan(pkIcon!!);
                    KeyWordUtil.addImgToSpan(builder, " ", span)
                    builder.append(" ");
                    // Without a context the label is an empty string, and the colour span then
                    // covers zero characters.
                    val pkLabel = SpannableStringBuilder(cxt?.getString(StringRes.global_pk) ?: "")
                    pkLabel.setSpan(
                        ForegroundColorSpan(-844242),
                        0,
                        pkLabel.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(pkLabel)
                    builder.append(" ")

                    val urlLayout = itemView.findViewById<View?>(ResourceIds.url_layout)

                    val newBuilder = SpannableStringBuilder()

                    // Types 1 and 2 both append completeContent; type 1 shows the url layout and
                    // type 2 hides it. Any other type appends nothing after the label and leaves
                    // the url layout's visibility as the last bind set it.
                    when(pkNotice.type) {
                        1 -> {
                            newBuilder.append(pkNotice.completeContent)
                            urlLayout?.visibility = View.VISIBLE
                        }
                        2 -> {
                            newBuilder.append(pkNotice.completeContent)
                            urlLayout?.visibility = View.GONE
                        }
                    }
                    builder.append(newBuilder)

                    itemView.findViewById<TextView?>(ResourceIds.system_chat_tv)?.text = builder
                    // The listener captures this bind's pkNotice and context, so a tap acts on the
                    // notice most recently bound to the row.
                    itemView?.setOnClickListener(View.OnClickListener { view ->
                        onPkNoticeClick(
                            pkNotice,
                            cxt,
                            view
                        )
                    })
                }
            }

        } catch (exp: Exception) {
            exp.printStackTrace();
            itemView.findViewById<TextView?>(ResourceIds.system_chat_tv)?.text = ""
            itemView.setOnClickListener(null)
        }
    }


}
