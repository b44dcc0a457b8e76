/*
 * Feeds a RecyclerView grid with at most seven image cells, taken from the front of a URL list.
 * getItemViewType picks a plain image cell for most slots. For the last visible slot, when the
 * list is long enough, it picks a cell that also shows totalCount. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder loads each URL with a fade.
 */
package app.elrorio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ResourceIds
import com.prilelor.elrorio.utils.ImageLoader

class ImageGridAdapter(
    private val urls : List<String>,
    private val totalCount : Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val imageViewType = 1
    private val moreViewType = 2
    /**
     * Upper bound on visible cells; both getItemCount and the position of the count cell derive
     * from it.
     */
    private val MAX_COUNT = 7
    // When the list is cut off, the last visible cell shows the total count
    private val hasMore = urls.size >= MAX_COUNT

    class SingleImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image : ImageView = view.findViewById(ResourceIds.image)
        fun getImage(): ImageView {
            return image
        }
    }

    class ImageTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image : ImageView = view.findViewById(ResourceIds.image)
        private val text : TextView = view.findViewById(ResourceIds.count)
        fun getImage(): ImageView {
            return image
        }
        fun getText(): TextView {
            return text
        }
    }

    override fun getItemCount(): Int {
        // Caps the cell count, so 10 URLs give 7 cells and 3 URLs give 3.
        return if (urls.size > MAX_COUNT) MAX_COUNT else urls.size
    }

    override fun getItemViewType(position: Int): Int {
        // hasMore holds from seven URLs up, so with 7 or more the cell at position 6 gets the
        // count type. With 6 or fewer, every cell is a plain image.
        return if(hasMore && position == MAX_COUNT - 1) {
            moreViewType
        } else {
            imageViewType
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Position is below getItemCount, which never exceeds urls.size, so this index stays in
        // range.
        val url = urls[position]
        when(holder) {
            is SingleImageViewHolder -> {
                ImageLoader.loadImageWithFade(holder.itemView.context, url, holder.getImage())
            }
            is ImageTextViewHolder -> {
                // Shows totalCount, passed in separately rather than urls.size; for example 7 URLs
                // with a total of 20 show "20" over the seventh image.
                holder.getText().setText(totalCount.toString())
                ImageLoader.loadImageWithFade(holder.itemView.context, url, holder.getImage())
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than imageViewType gets the overflow layout with its count TextView.
        return if(viewType == imageViewType) {
            SingleImageViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_image, parent, false))
        } else {
             ImageTextViewHolder(
                 LayoutInflater.from(parent.context).inflate(LayoutIds.item_image_more, parent, false)
             )
        }
    }
}
