/*
 * Shows a list of integer ids as rows and lets the user pick one, which is kept in selectedId.
 * setDatas fills the list, and bindPkItem writes the formatted id into the row's title text when
 * the row is selected, or into its sub text otherwise. Tapping a row moves the selection at once,
 * redraws every row and asks GameApiImpl to switch state for that id. If that request fails, the
 * earlier selection comes back.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import com.prilelor.elrorio.model.game.GameApiImpl

class PkTimeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at -1, so no row shows as selected unless the data holds -1. It is set by
     * setSelectedId and by row taps.
     */
    private var selectedId: Int?

    private var datas: ArrayList<Int>

    /**
     * Created on the first onCreateViewHolder from that parent's context, then reused for later
     * rows.
     */
    private var inflater: LayoutInflater? = null

    init {
        selectedId = -1
        this.datas = ArrayList<Int>()
    }

    class PkTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView?
        val subText: TextView?

        init {
            titleText = itemView.findViewById<TextView>(ResourceIds.pkTitleText)
            subText = itemView.findViewById<TextView>(ResourceIds.pkSubText)
        }
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkTimeViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext())
        }
        val view = inflater?.inflate(
            ResourceIds2.pkTimeItemLayout,
            null
        )
        return PkTimeViewHolder(view!!)
    }

    fun setDatas(list: List<Int>?) {
        // A null or empty list is ignored, so the rows already shown stay in place; only a
        // non-empty list replaces them.
        if (list != null && !list.isEmpty()) {
            datas.clear()
            datas.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * This does not call notifyDataSetChanged, so rows already bound keep their look until they
     * are bound again.
     */
    fun setSelectedId(id: Int) {
        this.selectedId = id
    }

    fun bindPkItem(holder: PkTimeViewHolder, position: Int) {
        var id: Int
        // A position at or past the end of datas binds nothing and sets no click listener.
        if (datas.size > position) {
            id = datas.get(position)
            // Example: with datas [3, 5] and selectedId 5, row 0 shows 3 in subText with titleText
            // gone, and row 1 shows 5 in titleText with subText gone.
            if (selectedId == null || id != selectedId) {
                if (holder.subText != null) {
                    holder.subText.setText(
                        String.format(
                                holder.itemView?.getContext()?.getString(StringRes.pkTimeFormat) ?: "",
                                id.toString()
                            )
                        )
                }
                if (holder.titleText != null) {
                    holder.titleText.setVisibility(View.GONE)
                }
                if (holder.subText != null) {
                    holder.subText.setVisibility(View.VISIBLE)
                }
            } else {
                if (holder.titleText != null) {
                    holder.titleText.setText(
                            String.format(
                                holder.itemView?.getContext()?.getString(StringRes.pkTimeFormat) ?: "",
                                id.toString()
                            )
                        )
                }
                if (holder.titleText != null) {
                    holder.titleText.setVisibility(View.VISIBLE)
                }
                if (holder.subText != null) {
                    holder.subText.setVisibility(View.GONE)
                }
            }
            if (holder.itemView != null) {
                val id_ = id
                holder.itemView.setOnClickListener { view ->
                    val previousId = this@PkTimeAdapter.selectedId
                    // The selection changes before the request, so the tapped row shows as
                    // selected at once. previousId is kept for the error path.
                    this@PkTimeAdapter.selectedId = id_
                    GameApiImpl.get().switchPkTimeState(id_)
                        .subscribe({
                        }, {
                            it.printStackTrace()
                            // The restore is posted to the row view. It runs only if no later tap
                            // has changed the selection, so a newer choice is not undone.
                            view.post {
                                if (this@PkTimeAdapter.selectedId == id_) {
                                    this@PkTimeAdapter.selectedId = previousId
                                    this@PkTimeAdapter.notifyDataSetChanged()
                                }
                            }
                        })

                    // Every row is redrawn because both the old and the new selected rows change
                    // which text view they show.
                    this@PkTimeAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPkItem(holder as PkTimeViewHolder, position)
    }
}
