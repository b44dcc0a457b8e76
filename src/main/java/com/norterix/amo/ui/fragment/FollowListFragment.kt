/*
 * Loads one follow list, selected by type, when the view is created and shows it through
 * FollowAdapter, switching between the list, an empty view and a loading view. newInstance stores
 * type and roomId as arguments, onAttach reads them, and roomId is passed on to the adapter for
 * invites. A callback posted with a 500 ms delay shows the loading view. Both a successful load
 * and an error cancel that callback and then report through the adapter's count listener, which
 * hides the loading view and shows either the list or the title bar. onLoadMore does nothing, so
 * only one request is made.
 */
package com.norterix.amo.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.ChatListBinding
import com.norterix.amo.R
import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.retrofit.ContactsFollowApi
import com.norterix.amo.model.retrofit.follow.FollowItem
import com.norterix.amo.ui.adatper.FollowAdapter
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView

open class FollowListFragment : BaseFragment(), LoadMoreRecyclerView.OnLoadMoreListener {
    private lateinit var binding: ChatListBinding
    private val handler = Handler()
    /**
     * Passed to getFollowList. It is empty when the argument is missing.
     */
    private var type: String = ""
    private var roomId: String = ""
    private var adapter: FollowAdapter? = null

    /**
     * The loading view appears only if the list takes more than 500 ms. A finished load, successful
     * or not, removes this callback.
     */
    private val loadingRunnable: Runnable = Runnable { showLoading() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The arguments are read before onCreateView, so roomId is set by the time
        // initRecyclerView builds the adapter.
        type = arguments?.getString("type") ?: ""
        roomId = arguments?.getString("roomId") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ChatListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before the request starts, because both result paths report
        // through it.
        initRecyclerView()
        handler.postDelayed(loadingRunnable, 500)
        loadFollowList()
    }

    private fun showLoading() {
        // The view with id B5 is the loading view that the count listener hides again.
        binding.root.findViewById<View>(R.id.B5).setVisibility(View.VISIBLE)
    }


    private fun initRecyclerView() {
        binding.titleBar.emptyView?.setVisibility(View.GONE)
        binding.titleBar.emptyIcon?.setImageResource(R.drawable.m)
        binding.titleBar.emptyText?.setText(getString(R.string.s1))
        binding.listView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this@FollowListFragment.mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.listView.setLayoutManager(layoutManager)
        binding.listView.setNestedScrollingEnabled(false)
        binding.listView.setLoadMoreListener(this)
        // Both branches hide the loading view. A count of 3 shows the list and hides the title
        // bar; a count of 0 hides the list and shows the title bar.
        adapter = FollowAdapter(object : FollowAdapter.OnCountChangeListener {
            override fun onCountChanged(size: Int) {
                if (size > 0) {
                    binding.root.findViewById<View>(R.id.B5)?.setVisibility(View.GONE)
                    binding.titleBar.root.setVisibility(View.GONE)
                    binding.listView.setVisibility(View.VISIBLE)
                } else {
                    binding.root.findViewById<View>(R.id.B5)?.setVisibility(View.GONE)
                    binding.titleBar.root.setVisibility(View.VISIBLE)
                    binding.listView.setVisibility(View.GONE)
                }
            }
        }, roomId)
        binding.listView.swapAdapter(adapter, false)
    }


    override fun onLoadMore() {

    }

    private fun loadFollowList() {
        ContactsFollowApi.getFollowList(type).subscribe(
            { result: Gson_Result<*>? -> onFollowListLoaded(result) })
        { e: Throwable -> onFollowListError(e) }
    }

    private fun onFollowListLoaded(result: Gson_Result<*>?) {
        handler.removeCallbacks(loadingRunnable)
        // A null or empty list never reaches the adapter; the current count is reported instead so
        // onCountChanged still updates the views.
        if (result ?.data != null) {
            // The element type is not checked here; the list is used as FollowItem entries as it
            // is. An empty list gives size 0 and falls through to the count report.
            val size = (result.data as List<FollowItem>?)?.size?:0
            if (size > 0) {
                adapter?.appendItems(result.data as List<FollowItem>)
                return
            }
        }
        adapter?.notifyCountChanged()
    }

    fun refreshList() {
        // Rebinds every row without a new request, so each row reads its invite state from
        // InviteStateStore again.
        adapter?.notifyDataSetChanged()
    }

    private fun onFollowListError(e: Throwable) {
        handler.removeCallbacks(loadingRunnable)
        // Handled like an empty result: the current count is reported, which shows the title bar
        // while no rows have loaded.
        adapter?.notifyCountChanged()
        e.printStackTrace()
    }

    companion object Factory {
        /**
         * A fragment built without this factory has no arguments, so type and roomId stay empty.
         */
        fun newInstance(type: String, roomId: String): FollowListFragment {
            val instance = FollowListFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("roomId", roomId)
            instance.setArguments(args)
            return instance
        }
    }
}
