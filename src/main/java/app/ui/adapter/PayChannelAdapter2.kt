/*
 * Shows payment channels as expandable rows, each with a spinner of purchasable options, and
 * records which channel and option the user picks. Three setters fill the shared channels list:
 * setRupeeData keeps one type -1 rupee row at the top, addProductChannel inserts a single type 1
 * channel at a given slot, and setProductChannels appends type 2 channels. Each setter first
 * removes earlier rows of its own type. Each setter presets selectIndex from the from threshold,
 * and bindChannel applies it to the spinner. Tapping a row collapses all others and opens it,
 * while spinner callbacks write the chosen item into selectedRupee, selectedProduct or
 * selectedProduct2 for callers to read.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.elrorio.model.bean.ItemBean2Rupee
import com.prilelor.elrorio.model.bean.ItemProduct
import com.prilelor.elrorio.model.bean.ResultProductListAll
import com.prilelor.elrorio.utils.ImageLoader

class PayChannelAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Display order is list order; rows are told apart by type (-1 rupee, 1 single product
     * channel, 2 product channels), and open marks the expanded row.
     */
    private val channels = ArrayList<ResultProductListAll.ItemPayChannel>()
    /**
     * Options for the rupee spinner; set by setRupeeData and shown by every row whose type is
     * neither 1 nor 2.
     */
    private var rupeeBeans: MutableList<ItemBean2Rupee> = arrayListOf()
    /**
     * Divisor applied in setRupeeData; the division is integer, so remainders are dropped.
     */
    private var rate = 0
    private var from = 0L
    private var to = 0L
    /**
     * Written by the rupee spinner's selection callback and by nothing else here.
     */
    var selectedRupee: ItemBean2Rupee? = null
    private var selectedChannel: ResultProductListAll.ItemPayChannel? = null
    /**
     * Updated both when a row is tapped and whenever an open row is bound.
     */
    fun getSelectedChannel(): ResultProductListAll.ItemPayChannel? {
        return selectedChannel
    }

    /**
     * selectedProduct follows the type 1 spinner; selectedProduct2 follows the type 2 spinners,
     * but only while that row is open.
     */
    var selectedProduct: ItemProduct? = null
    var selectedProduct2: ItemProduct? = null

    // Returns -2 when no channel is expanded
    fun getOpenChannelType(): Int {
        // The first open channel in list order wins; the tap handler keeps at most one open.
        for (payChannel in channels) {
            if (payChannel.open) {
                return payChannel.type
            }
        }
        return -2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.itemPayChannel, null)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindChannel(holder as ChannelViewHolder, position)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    /**
     * Picks the preset rupee option, then replaces any old type -1 rows with a fresh one at index
     * 0.
     */
    fun setRupeeData(rupees: List<ItemBean2Rupee>, from: Long, to: Long, rate: Int) {
        this.from = from
        this.to = to
        this.rate = rate
        val rupeeChannel = ResultProductListAll.ItemPayChannel()
        if (rupeeBeans == null) {
            return
        } else {
            // The caller's list is stored by reference, so later changes to it show up in the
            // rupee spinner.
            rupeeBeans = rupees as MutableList<ItemBean2Rupee>
        }
        // If to/rate reaches from, the first option whose from/rate reaches from is chosen. For
        // example, with from=10, rate=2 and to=40, 20 is at least 10; options with from 16 and 24
        // give 8 and 12, so index 1 is chosen. Otherwise, when to/rate is above zero, the last
        // option whose to is at most to/rate is kept. In any other case the fresh channel's
        // default selectIndex stays.
        if (this.to / this.rate >= this.from) {
            for (i in rupees.indices) {
                val rupee = rupees[i]
                val value = rupee.from / this.rate
                if (value >= this.from) {
                    rupeeChannel.selectIndex = i
                    break
                }
            }
        } else if (this.to / this.rate > 0) {
            for (i in rupees.indices) {
                val rupee = rupees[i]
                if (this.to / this.rate >= rupee.to) {
                    rupeeChannel.selectIndex = i
                }
            }
        }
        rupeeChannel.type = -1
        val oldRupeeChannels: MutableList<ResultProductListAll.ItemPayChannel> = ArrayList()
        for (payChannel in channels) {
            if (payChannel.type == -1) {
                oldRupeeChannels.add(payChannel)
            }
        }
        // Removing every old type -1 row before inserting at 0 keeps a single rupee row at the
        // top.
        channels.removeAll(oldRupeeChannels.toList())
        channels.add(0, rupeeChannel)
        notifyDataSetChanged()
    }

    fun addProductChannel(channel: ResultProductListAll.ItemPayChannel, from: Long, count: Int) {
        this.from = from
        var flag = false
        // Chooses the first product whose assetCount, parsed as an integer, reaches from, or else
        // the last product. For example, counts 5, 10, 20 with from=12 pick index 2, and with
        // from=30 the fallback also picks index 2. A non-numeric assetCount makes parseInt throw.
        for (i in channel.products.indices) {
            val productInfo = channel.products[i]
            if (productInfo != null && Integer.parseInt(productInfo.assetCount) >= this.from) {
                channel.selectIndex = i
                flag = true
                break
            }
        }
        if (!flag && channel.products.isNotEmpty()) {
            channel.selectIndex = channel.products.size - 1
        }
        val itemPayChannel: MutableList<ResultProductListAll.ItemPayChannel> = ArrayList()
        for (payChannel in channels) {
            if (payChannel.type == 1) {
                itemPayChannel.add(payChannel)
            }
        }
        // Old type 1 rows are removed first so the channel is never listed twice.
        channels.removeAll(itemPayChannel.toList())
        // Shift the position by one when the rupee channel (type -1) is at the top
        if (channels.size > count - 1) {
            // With count=2, the list [X, Y] gets the channel at index 1 and [rupee, X, Y] gets it
            // at index 2, so it lands after X either way. With fewer than count rows it is
            // appended.
            if (channels.isNotEmpty() && channels[0].type == -1) {
                channels.add(count, channel)
            } else {
                channels.add(count - 1, channel)
            }
        } else {
            channels.add(channel)
        }
        notifyDataSetChanged()
    }

    /**
     * Applies the same threshold rule as addProductChannel to each incoming channel, walking its
     * products with a manual index; null products are skipped but still counted. A null or empty
     * list returns before from is updated.
     */
    fun setProductChannels(channels2: List<ResultProductListAll.ItemPayChannel>, from: Long) {
        if (CollectionUtils.isEmpty(channels2)) {
            return
        }
        this.from = from
        for (payChannelTemp in channels2) {
            var isSettedIndex = false
            val it = payChannelTemp.products.iterator()
            var i = 0
            while (it.hasNext()) {
                val productInfo = it.next()
                if (productInfo != null && Integer.parseInt(productInfo.assetCount) >= this.from) {
                    payChannelTemp.selectIndex = i
                    isSettedIndex = true
                    break
                }
                i++
            }
            if (!isSettedIndex && payChannelTemp.products.isNotEmpty()) {
                payChannelTemp.selectIndex = payChannelTemp.products.size - 1
            }
        }
        val itemPayChannel: MutableList<ResultProductListAll.ItemPayChannel> = ArrayList()
        for (payChannel in channels) {
            if (payChannel.type == 2) {
                itemPayChannel.add(payChannel)
            }
        }
        channels.removeAll(itemPayChannel.toList())
        // New channels go after the rupee and type 1 rows, in the given order; their elements are
        // copied into this list, not the list itself.
        channels.addAll(channels2)
        notifyDataSetChanged()
    }

    /**
     * Binding has side effects: an open row sets selectedChannel, and the spinner callbacks set
     * here write the selected product or rupee fields.
     */
    fun bindChannel(holder: ChannelViewHolder, idx: Int) {
        val channel = channels[idx]
        // The type -1 row has a fixed icon and label; every other row uses its own icon URL and
        // name.
        if (channel.type == -1) {
            holder.iconIv.setImageResource(DrawableIds.noIcon)
            holder.nameTv.text = holder.itemView.context.getString(StringRes.allChannels)
        } else {
            ImageLoader.loadImage(holder.itemView.context, channel.iconUrl, holder.iconIv)
            holder.nameTv.text = channel.name
        }
        if (channel.open) {
            selectedChannel = channel
            holder.arrowTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.arrowUp, 0, 0, 0)
        } else {
            holder.arrowTv.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.arrowDown, 0, 0, 0)
        }
        if (TextUtils.isEmpty(channel.discount)) {
            holder.rateTv.visibility = View.GONE
        } else {
            holder.rateTv.visibility = View.VISIBLE
            holder.rateTv.text = channel.discount
        }
        // Clearing open on every channel before setting it on this one keeps at most one row
        // expanded, and the full refresh redraws every arrow.
        holder.itemView.setOnClickListener {
            for (payChannel in channels) {
                payChannel.open = false
            }
            selectedChannel = channel
            channel.open = true
            notifyDataSetChanged()
        }
        when (channel.type) {
            1 -> {
                val ada = ProductSpinnerAdapter(holder.itemView.context, channel.products)
                holder.spinner.adapter = ada
                holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p: AdapterView<*>?, cv: View?, selectIndex: Int, id: Long) {
                        // The index is also stored back on the channel, so a later rebind restores
                        // the same option.
                        selectedProduct = (if (ada != null) ada.getItem(selectIndex) else null) as ItemProduct
                        channel.selectIndex = selectIndex
                    }

                    override fun onNothingSelected(p: AdapterView<*>?) {}
                }
                // The preset index is applied only when it is inside the adapter's range; a
                // negative or too-large index leaves the spinner on its default.
                if (channel.selectIndex >= 0 && ada.count > channel.selectIndex) {
                    holder.spinner.setSelection(channel.selectIndex)
                }
            }
            2 -> {
                val ada = ProductSpinnerAdapter(holder.itemView.context, channel.products)
                holder.spinner.adapter = ada
                holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p: AdapterView<*>?, cv: View?, selectIndex: Int, id: Long) {
                        // selectedProduct2 is shared by all type 2 rows, so only the open row may
                        // overwrite it, while selectIndex is still saved for every row.
                        if (channel.open) {
                            selectedProduct2 = (if (ada != null) ada.getItem(selectIndex) else null) as ItemProduct
                        }
                        channel.selectIndex = selectIndex
                    }

                    override fun onNothingSelected(p: AdapterView<*>?) {}
                }
                if (channel.selectIndex >= 0 && ada.count > channel.selectIndex) {
                    holder.spinner.setSelection(channel.selectIndex)
                }
            }
            else -> {
                // Any row whose type is not 1 or 2 shows the shared rupee options, not its own
                // products.
                val ada = RupeeSpinnerAdapter(holder.itemView.context, rupeeBeans)
                holder.spinner.adapter = ada
                holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(p: AdapterView<*>?, cv: View?, selectIndex: Int, id: Long) {
                        selectedRupee = (if (ada != null) ada.getItem(selectIndex) else null) as ItemBean2Rupee
                        channel.selectIndex = selectIndex
                    }

                    override fun onNothingSelected(p: AdapterView<*>?) {}
                }
                if (channel.selectIndex >= 0 && ada.count > channel.selectIndex) {
                    holder.spinner.setSelection(channel.selectIndex)
                }
            }
        }
    }

    /**
     * Row views are looked up once per holder and reused on every rebind.
     */
    class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val arrowTv: TextView = itemView.findViewById(ResourceIds.arrowView)
        val iconIv: ImageView = itemView.findViewById(ResourceIds.iconView)
        val nameTv: TextView = itemView.findViewById(ResourceIds.nameView)
        val spinner: AppCompatSpinner = itemView.findViewById(ResourceIds.spinner)
        val rateTv: TextView = itemView.findViewById(ResourceIds.discountView)
    }
}
