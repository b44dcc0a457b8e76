/*
 * Shows one room-activity tab as a vertical list of banners and category cards. fetchTabDetail
 * requests the tab detail and arms a 500 ms timer that shows a loading footer. onDetailLoaded or
 * onDetailError cancels that timer, syncs the adapter's cards with the returned categories and
 * chooses between list, empty badge and footer. Category contents then load one page at a time
 * through the adapter, with page, categoryIndex, currentCategory and loadingMore shared by the
 * first load and onLoadMore. Swipe-to-refresh re-fetches the detail, and a RoomEvent with code 40
 * redraws the list.
 */
package app.rallatro

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RallaTroAdapter
import app.event.RoomEvent
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.RecyclerRefreshBinding
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.rallatro.RoomActiveCategory
import com.prilelor.elrorio.model.rallatro.RoomActiveDetail
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RallaTroFragment : BaseFragment(), EventHandler, LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * Read from arguments in onAttach; fetchTabDetail and loadCategoryContent use it through !!,
     * so a fragment created without it throws there.
     */
    private var tabId: String? = null

    private var adapter: RallaTroAdapter? = null
    private var recyclerView: LoadMoreRecyclerView? = null
    /**
     * Written by the adapter's loadCategory callback; true means the current category has another
     * page, so onLoadMore requests that page instead of moving on.
     */
    private var loadingMore = false
    private var currentCategory: RoomActiveCategory? = null
    /**
     * Index of currentCategory in categories; reset to 0 on each detail load and moved forward by
     * post-increment.
     */
    private var categoryIndex = 0
    private lateinit var binding: RecyclerRefreshBinding

    /**
     * Set by startRefresh and called after every later detail request too, so the swipe spinner
     * stops however the request ends.
     */
    private var refreshListener: RefreshListener? = null
    private val handler = Handler()
    /**
     * Categories from the previous detail load, compared with the next load to find cards to
     * remove.
     */
    private val categories = mutableListOf<RoomActiveCategory>()
    private var page = 1
    private var detailDisposable: Disposable? = null

    // Runs when the tab detail has not arrived within the posting delay
    private val timeoutRunnable = Runnable {
        recyclerView?.visibility = View.GONE
        binding.badgeLayout.root.visibility = View.GONE
        binding.loadingFooter.root.visibility = View.VISIBLE
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    /**
     * Accepts only RoomEvent code 40, the one case handleEvent acts on.
     */
    override fun getSupportedEventTypes(o: Any?): Boolean {
        return if (o is RoomEvent) {
            o.code == 40L
        } else false
    }

    override fun handleEvent(o: Any?) {
        if (o is RoomEvent) {
            if (o.code == 40L) {
                refreshAdapter()
            }
        }
    }

    override fun handleError(e: Throwable) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabId = arguments?.getString("tabId")
        EventBus.getEventBus().registerObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerRefreshBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDetach() {
        EventBus.getEventBus().unregisterObserver(this)
        super.onDetach()
    }

    override fun onDestroyView() {
        // Stops delivery to onDetailLoaded and onDetailError, which touch binding, once the view
        // is gone.
        detailDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        recyclerView = view.findViewById(ResourceIds.recyclerView)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.setLoadMoreListener(this)

        adapter = RallaTroAdapter()
        recyclerView?.swapAdapter(adapter, false)
        binding.badgeLayout.labelText?.setText(getString(StringRes.loadingText))
        fetchTabDetail()

        setupSwipeRefresh()
    }

    private fun onDetailLoaded(data: RoomActiveDetail?) {
        // Cancels the footer timer; if it already fired, the visibility branches below override
        // it.
        handler.removeCallbacks(timeoutRunnable)
        if (data != null) {
            if (data.banners != null && data.banners.size > 0) {
                adapter?.setBanners(data.banners,0)
            }
            // Removes cards whose index no longer appears in the new data, because found stays
            // true only when no new category matches; old indices 1, 2, 3 and new 1, 3 remove card
            // 2.
            for (item in categories) {
                var found = true
                for (nd in data
                    .categorys) {
                    if (nd.index == item.index) {
                        found = false
                        break
                    }
                }
                if (found) adapter?.removeCard(item.index)
            }
            categories.clear()
            categories.addAll(data.categorys)
            categoryIndex = 0
            page = 1
            loadingMore = false
            if (!CollectionUtils.isEmpty(data.categorys)) {
                currentCategory = data.categorys[0]
                // advance=true lets the first category hand over to the second when it fits in one
                // page.
                loadCategoryContent(true)
            }
            // With neither banners nor categories the badge acts as the empty state; null data and
            // errors take the same route.
            if ((data.banners != null && data.banners.size > 0) || (data.categorys != null && data.categorys.size > 0)) {
                recyclerView?.visibility = View.VISIBLE
                binding.badgeLayout.root.visibility = View.GONE
                binding.loadingFooter.root.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.GONE
                binding.badgeLayout.root.visibility = View.VISIBLE
                binding.loadingFooter.root.visibility = View.GONE
            }
            if (refreshListener != null) refreshListener!!.freshFinish()
            UsageApiImpl.get().report(mContext, "event_room_party_display", tabId)


        } else {
            recyclerView?.visibility = View.GONE
            binding.badgeLayout.root.visibility = View.VISIBLE
            binding.loadingFooter.root.visibility = View.GONE
            if (refreshListener != null) refreshListener!!.freshFinish()
        }
    }

    private fun onDetailError(e: Throwable) {
        e.printStackTrace()
        handler.removeCallbacks(timeoutRunnable)
        recyclerView?.visibility = View.GONE
        binding.badgeLayout.root.visibility = View.VISIBLE
        binding.loadingFooter.root.visibility = View.GONE
        if (refreshListener != null) refreshListener!!.freshFinish()
    }

    /**
     * When the current category has more pages, the next page is requested; otherwise the next
     * category starts at page 1.
     */
    override fun onLoadMore() {
        if (loadingMore) {
            loadingMore = false
            page++
            loadCategoryContent(false)
        } else {
            // Post-increment compares before advancing: with 3 categories and categoryIndex 1, 1 <
            // 2 passes and category 2 loads; at 2 the test fails but the index still becomes 3, so
            // later calls do nothing.
            if (categoryIndex++ < categories.size - 1) {
                currentCategory = categories[categoryIndex]
                page = 1
                loadingMore = false
                loadCategoryContent(false)
            }
        }
    }

    private fun setupSwipeRefresh() {
        binding!!.refreshLayout.setColorSchemeColors(
            resources.getColor(android.R.color.holo_orange_light),
            resources.getColor(android.R.color.holo_blue_bright),
            resources.getColor(android.R.color.holo_purple),
            resources.getColor(android.R.color.holo_green_light)
        )
        // Each pull passes a new RefreshListenerImpl whose freshFinish turns the spinner off.
        binding!!.refreshLayout.setOnRefreshListener { startRefresh(RefreshListenerImpl(this@RallaTroFragment)) }
    }

    private fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Asks the adapter for this page of currentCategory, and the callback reports whether more
     * pages follow; with advance set and a single-page first category, the next category loads at
     * once with advance false, so the chain stops there.
     */
    private fun loadCategoryContent(advance: Boolean) {
        adapter?.loadCategory(
            tabId!!, currentCategory!!, page, currentCategory!!.index
        ) { loadingMore ->
            this@RallaTroFragment.loadingMore = loadingMore
            if (advance && page == 1 && !this@RallaTroFragment.loadingMore) {
                if (categoryIndex++ < categories.size - 1) {
                    currentCategory = categories[categoryIndex]
                    loadCategoryContent(false)
                }
            }
        }
    }

    /**
     * Also called by RoomActiveTabsFragment.refreshFragment; if the result takes longer than 500
     * ms, the loading footer shows until it arrives.
     */
    fun fetchTabDetail() {
        handler.postDelayed(timeoutRunnable, 500)
        detailDisposable = RallaTroApiImpl.get()
            .getRoomActiveTabDetail(tabId!!)
            .subscribe(Consumer { onDetailLoaded(it) }, Consumer { e ->
                onDetailError(e)
            })
    }

    fun startRefresh(listener: RefreshListener) {
        refreshListener = listener
        fetchTabDetail()
    }

    class RefreshListenerImpl( rm:RallaTroFragment) : RefreshListener {
        private var rm:RallaTroFragment

        init {
            this.rm = rm
        }

        override fun freshFinish() {
            rm.binding.refreshLayout.isRefreshing = false
        }
    }

    interface RefreshListener {
        fun freshFinish()
    }

    companion object {
        fun newInstance(id: String): RallaTroFragment {
            val f = RallaTroFragment()
            val b = Bundle()
            b.putString("tabId", id)
            f.arguments = b
            return f
        }
    }
}
