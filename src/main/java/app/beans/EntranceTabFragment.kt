/*
 * Loads the entrance list for one tab into a four-column grid and shows one of three states. Items
 * appear in the recycler view, leftLayout is shown for an empty result, and rightLayout for an
 * error. A delayed runnable on the handler shows the loading footer only when the request outlasts
 * 500 ms. Both result paths cancel that runnable, and onDestroy clears all pending handler work.
 * The inflated view is kept in rootView, so a recreated view reuses the same view and binding.
 */
package app.beans

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.EntranceListAdapter
import app.ui.binding.SectionListBinding
import com.prilelor.elrorio.model.liveroom.common.entrance.EntranceData
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl
import com.prilelor.elrorio.ui.base.BaseFragment

class EntranceTabFragment() : BaseFragment() {

    private var rootView: View? = null
    var adapter: EntranceListAdapter? = null
        private set
    private lateinit var binding: SectionListBinding
    private var currentTab: String? = ""
    private var currentTabId: Int? = 0
    /**
     * The !! means reading tab throws when no "tab" string was stored in the arguments.
     */
    val tab: String
        get() = currentTab!!
    /**
     * Falls back to 0 when currentTabId is null.
     */
    val tabId: Int
        get() = currentTabId ?: 0
    /**
     * The no-argument Handler posts to the Looper of the thread that constructs the fragment.
     */
    private val handler = Handler()
    // Shows the loading footer when the request takes longer than 500 ms.
    private var timeoutRunnable: Runnable? = Runnable { showLoading() }

    /**
     * If the response comes at 300 ms, the runnable is removed before it fires and the footer
     * never appears. If it comes at 800 ms, the footer appears at 500 ms and is hidden when the
     * result is handled.
     */
    fun loadEntrances(tabId: Int, tab: String) {
        timeoutRunnable?.let {
            handler.postDelayed(it, 500)
        }
        GiftLoadApiImpl.get().getJumpList(tabId, tab)
                .subscribe(
                        { entranceData -> showEntrances(entranceData) },
                        { throwable -> showError(throwable) }
                )
    }

    private fun showEntrances(entranceData: EntranceData?) {
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
        }
        // A null response, a null list and an empty list all lead to the leftLayout state.
        if (entranceData == null || entranceData.list == null || entranceData.list!!.size <= 0) {
            binding.includedFooter.root.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.leftLayout.visibility = View.VISIBLE
            binding.rightLayout.visibility = View.GONE
        } else {
            adapter?.setDatas(entranceData.list)
            binding.recyclerView.visibility = View.VISIBLE
            binding.includedFooter.root.visibility = View.GONE
            binding.leftLayout.visibility = View.GONE
            binding.rightLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the footer and list and shows rightLayout, in addition to printing the stack trace.
     */
    private fun showError(throwable: Throwable) {
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
        }
        binding.includedFooter.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.leftLayout.visibility = View.GONE
        binding.rightLayout.visibility = View.VISIBLE
        throwable.printStackTrace()
    }

    private fun showLoading() {
        if (binding.includedFooter != null) {
            binding.includedFooter.root.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only on the first call; later calls return the same view, so binding keeps
        // pointing at it.
        if (rootView == null) {
            binding = SectionListBinding.inflate(layoutInflater)
            rootView = binding.root
        }
        return rootView
    }

    /**
     * Removing every callback stops showLoading from running after the fragment is destroyed.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A change duration of 0 makes item updates draw without a change animation.
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        val layoutManager = GridLayoutManager(mContext, 4)
        binding.recyclerView.layoutManager = layoutManager
        // getInt returns 0 when "tabId" is absent, and getString returns null when "tab" is
        // absent.
        if (arguments != null) {
            currentTab = arguments!!.getString("tab")
            currentTabId = arguments!!.getInt("tabId")
        }
        adapter = EntranceListAdapter()
        binding.recyclerView.swapAdapter(adapter, false)
        // currentTabId is never null after getInt, so only a missing "tab" skips the load.
        if (currentTabId != null && currentTab != null) {
            loadEntrances(currentTabId!!, currentTab!!)
        }
    }

    companion object {
        fun newInstance(tab: String, tabId: Int): EntranceTabFragment {
            val fragment = EntranceTabFragment()
            val bundle = Bundle()
            bundle.putString("tab", tab)
            bundle.putInt("tabId", tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
