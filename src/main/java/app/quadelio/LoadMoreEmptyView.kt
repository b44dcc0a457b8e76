/*
 * Shows a room list that switches between three panels: the list itself, an empty-state header,
 * and a loading panel. A delayed runnable shows the loading panel only if the adapter has not
 * reported a room count within 500 ms. Each count report cancels that runnable and shows the list
 * when the count is above zero, or the empty header when it is zero. Reaching the end of the list
 * calls onLoadMore, which asks the adapter to load more rooms.
 */
package app.quadelio

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DrawableIds
import app.res.StringRes
import app.ui.adapter.ChooseRoomAdapter
import app.ui.binding.LoadMoreListBinding2
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView
import com.prilelor.elrorio.utils.DialogUtil

class LoadMoreEmptyView(
    context: Context,
    private val dialogUtil: DialogUtil?
) : LinearLayout(context), LoadMoreRecyclerView.OnLoadMoreListener {
    private lateinit var binding: LoadMoreListBinding2
    private var adapter: ChooseRoomAdapter? = null
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds this view.
     */
    private val handler: Handler = Handler()

    /**
     * Kept in a field so that the same reference can be passed to removeCallbacks later.
     */
    private val showLoadingRunnable = Runnable {
        showLoadingState(this@LoadMoreEmptyView)
    }

    init {
        initView()
    }

    private fun initView() {
        binding = LoadMoreListBinding2.inflate(LayoutInflater.from(context), this, true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.recyclerView?.layoutManager = layoutManager
        binding.recyclerView?.setHasFixedSize(true)

        binding.header.iconView?.setImageResource(DrawableIds.emptyListIcon)
        binding.header.labelText?.setText(StringRes.emptyListText)
        binding.header.labelText?.setTextColor(0xFF1A1A1A.toInt())
        binding.header.labelText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // Show the loading panel only if no result arrives within half a second
        handler.postDelayed(showLoadingRunnable, 500)

        adapter = ChooseRoomAdapter(context, dialogUtil, object : ChooseRoomAdapter.RoomCountListener {
            override fun onCountChanged(count: Int) {
                // If the count arrives after the loading panel is already visible, both branches
                // below hide it again.
                handler.removeCallbacks(showLoadingRunnable)
                if (count > 0) {
                    binding.statsPanel.root.visibility = View.GONE
                    binding.recyclerView?.visibility = View.VISIBLE
                    binding.header.root.visibility = View.GONE
                } else {
                    binding.statsPanel.root.visibility = View.GONE
                    binding.recyclerView?.visibility = View.GONE
                    binding.header.root.visibility = View.VISIBLE
                }
            }
        })

        // Passing true discards any existing item views rather than reusing them with the new
        // adapter.
        binding.recyclerView?.swapAdapter(adapter, true)
        // Reaching the end of the list asks for the next page through onLoadMore.
        binding.recyclerView?.setLoadMoreListener(this)
    }

    private fun showLoadingState(view: LoadMoreEmptyView) {
        view.binding.statsPanel.root.visibility = View.VISIBLE
        view.binding.recyclerView?.visibility = View.GONE
        view.binding.header.root.visibility = View.GONE
    }

    override fun onLoadMore() {
        // The adapter is only null before initView has assigned it.
        adapter?.loadRooms()
    }
}
