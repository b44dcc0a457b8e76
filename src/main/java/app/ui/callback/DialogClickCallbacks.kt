package app.ui.callback

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prilelor.elrorio.model.micemoji.MicEmoji
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader

/**
 * Grid of mic emojis in the room's emoji dialog. A tap sends the emoji to the room and then tells
 * the dialog through the callback.
 */
class DialogClickCallbacks(private val callback: DialogClickCallback) :
    RecyclerView.Adapter<DialogClickCallbacks.EmojiHolder>() {

    interface DialogClickCallback {
        fun onClick()
    }

    private val emojis = ArrayList<MicEmoji>()

    fun setDatas(list: List<MicEmoji>) {
        emojis.clear()
        emojis.addAll(list)
        notifyDataSetChanged()
    }

    /** Redraws the cells showing this URL, once its animation is in the cache. */
    fun refreshEmoji(url: String) {
        emojis.forEachIndexed { i, emoji -> if (emoji.emojiUrl == url) notifyItemChanged(i) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        val image = ImageView(parent.context)
        val size = parent.resources.displayMetrics.widthPixels / 4
        image.layoutParams = ViewGroup.LayoutParams(size, size)
        return EmojiHolder(image)
    }

    override fun getItemCount(): Int = emojis.size

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        val emoji = emojis[position]
        ImageLoader.loadImage(holder.image.context, emoji.emojiUrl, holder.image)
        holder.image.setOnClickListener {
            GameMessageUtils.sendMicEmoji(emoji.emojiName)
            callback.onClick()
        }
    }

    class EmojiHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
