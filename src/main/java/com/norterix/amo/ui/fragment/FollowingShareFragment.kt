/*
 * Shows a paged list of followed users to pick as share targets, in a RecyclerView that asks for
 * more when scrolled. onViewCreated builds the adapter, schedules a loading view after 500 ms and
 * requests page 1 from ContactsFollowApi, and each result or error cancels that view. loadedPage
 * and nextPage stop a page being requested twice: nextPage advances only after a non-empty page,
 * and both failure paths roll loadedPage back so the page can be retried.
 */
package com.norterix.amo.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.FriendListBinding
import com.norterix.amo.R
import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.item.FollowItemResult
import com.norterix.amo.model.retrofit.ContactsFollowApi
import com.norterix.amo.ui.adatper.ShareContractsAdapter
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.share.ShareContracts
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView

class FollowingShareFragment : BaseFragment(),
    LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * Both posts and cancels the delayed loading view, so every call must use this one instance.
     */
    private val handler = Handler()
    private lateinit var binding: FriendListBinding

    /**
     * Set only by onLoadMore and the rollbacks; stays 0 until the first scroll request.
     */
    private var loadedPage:Int =0
    /**
     * Page to fetch next; starts at 1 and grows by one per non-empty page.
     */
    private var nextPage =1

    var adapter: ShareContractsAdapter? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // The loading view appears only if neither a result nor an error arrives within 500 ms,
        // since both handlers remove this runnable.
        handler.postDelayed(loadingRunnable, 500L)
        loadFollowingPage(nextPage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FriendListBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onLoadMore() {
        // skip a page that was already requested
        if(loadedPage == nextPage){
            return
        }
        // Marked before the request, so a second scroll event while it is in flight returns early.
        loadedPage= nextPage
        loadFollowingPage(nextPage)
    }

    private val loadingRunnable: Runnable =
        Runnable { this.showLoadingView() }

    private fun showLoadingView() {
        binding.root.findViewById<View>(R.id.B5)?.visibility = View.VISIBLE
    }

    private fun loadFollowingPage(page: Int) {
        val call = ContactsFollowApi.getFollowingList(
            page
        )


        call
            .subscribe(
                { result -> handleFollowingResult(result) },
                { e -> handleLoadError(e) })
    }

    private fun handleLoadError(e: Throwable) {
        handler.removeCallbacks(loadingRunnable)
        // Rolls back the mark set in onLoadMore, e.g. nextPage 2 gives loadedPage 1, so the next
        // scroll retries page 2.
        loadedPage = nextPage - 1
        adapter?.notifyCountChanged()
        e.printStackTrace()
    }

    private fun handleFollowingResult(result: Gson_Result<*>) {
        handler.removeCallbacks(loadingRunnable)

        if(result.isOk && result.data!=null && (result.data as FollowItemResult).apiUserList.size>0){
            val dataList = ArrayList<ShareContracts>()
            for (user in (result.data as FollowItemResult).apiUserList) {
                var item: ShareContracts = ShareContracts()
                item.userName = user?.userName
                item.desc = user?.bio
                item.avatar = user?.faceImgUrl
                // A null user still yields an item, with null fields, rather than being skipped.
                item.funId = user?.funid?.toString()
                dataList.add(item)
            }
            // A page of 15 or more users gets one extra item with itemType 1 after the users; e.g.
            // 15 users give 16 items, 14 users give 14.
            if((result.data as FollowItemResult).apiUserList.size >= 15 ) {
                var item: ShareContracts = ShareContracts()
                item.itemType =1
                dataList.add(item)
            }
            adapter?.setData(dataList)
            // Advances only here, so the next onLoadMore asks for the following page.
            nextPage++
        }else{
            // Same rollback as on error, so an empty or failed page can be requested again.
            loadedPage = nextPage - 1
            adapter?.removeFooter()
            adapter?.notifyDataSetChanged()
            adapter?.notifyCountChanged()
        }

    }

    private fun setupViews() {
        binding.titleBar.emptyView?.visibility = View.GONE
        binding.titleBar.emptyIcon?.setImageResource(R.drawable.m)
        binding.titleBar.emptyText?.text = getString(R.string.s1)

        binding.listView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.listView.setLayoutManager(linearLayoutManager)
        binding.listView.setNestedScrollingEnabled(false)
        binding.listView.setLoadMoreListener(this)

        // Needs the arguments set by newInstance; the cast fails if they are absent.
        val defaultUsers = arguments?.getSerializable("share_default_user") as ArrayList<ItemGuest>
        val shareType = arguments?.getString("share_type")
        // A positive count hides the loading view and the title bar holding the empty view and
        // shows the list; zero shows the title bar instead.
        val countListener: ShareContractsAdapter.OnCountChangedListener = object : ShareContractsAdapter.OnCountChangedListener {
            override fun onCountChanged(count: Int) {
                if (count > 0) {
                    binding.root.findViewById<View>(R.id.B5)?.visibility = View.GONE
                    binding.titleBar.root.visibility = View.GONE
                    binding.listView.visibility = View.VISIBLE
                } else {
                    binding.root.findViewById<View>(R.id.B5)?.visibility = View.GONE
                    binding.titleBar.root.visibility = View.VISIBLE
                    binding.listView.visibility = View.GONE
                }
            }
        }
        adapter = ShareContractsAdapter(defaultUsers,shareType,countListener)
        binding.listView.swapAdapter(adapter, false)
    }

    fun setLoadingVisible(multiSelect:Boolean){
        adapter?.setMultiSelect(multiSelect)
    }

    companion object {


        fun newInstance(selectUsers: ArrayList<ItemGuest>, type: String): FollowingShareFragment {
            val fragment = FollowingShareFragment()
            val bundle = Bundle()
            bundle.putString("share_type", type)
            bundle.putSerializable("share_default_user", selectUsers)
            fragment.arguments = bundle
            return fragment
        }
    }
}
