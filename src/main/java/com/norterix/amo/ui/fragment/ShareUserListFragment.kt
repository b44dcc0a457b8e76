/*
 * Shows share targets from ConversationShareAdapter, built once in onViewCreated from the selected
 * users and share type passed through newInstance. Unlike the following list, it does no paging or
 * loading of its own. The adapter's count callback decides whether the list or the title bar
 * holding the empty view is visible.
 */
package com.norterix.amo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.RecyclerPageBinding
import com.norterix.amo.R
import com.norterix.amo.ui.adatper.ConversationShareAdapter
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.ui.base.BaseFragment

class ShareUserListFragment : BaseFragment() {

    private lateinit var binding: RecyclerPageBinding

    var adapter: ConversationShareAdapter? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerPageBinding.inflate(layoutInflater)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }



    private fun setupViews() {
        binding.titleBar.emptyView?.visibility = View.GONE
        binding.titleBar.emptyIcon?.setImageResource(R.drawable.m)
        binding.titleBar.emptyText?.text = getString(R.string.r1)


        binding.recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        binding.recyclerView.setNestedScrollingEnabled(false)

        // Expects the arguments written by newInstance; the cast fails if they are missing.
        val defaultUsers = arguments?.getSerializable("share_default_user") as ArrayList<ItemGuest>
        val shareType = arguments?.getString("share_type")
        val countListener: ConversationShareAdapter.OnCountChangedListener = object : ConversationShareAdapter.OnCountChangedListener {
            // A count above zero shows the list and hides the title bar; zero hides the list so
            // the title bar is shown.
            override fun onCountChanged(count: Int) {
                if (count > 0) {
                    binding.titleBar.root.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.titleBar.root.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            }
        }
        adapter = ConversationShareAdapter(defaultUsers,shareType,countListener)
        binding.recyclerView.swapAdapter(adapter, false)
    }

    /**
     * Forwards the flag to the adapter's setMultiSelect and does nothing before onViewCreated has
     * built the adapter.
     */
    fun setLoadingVisible(multiSelect:Boolean){
        adapter?.setMultiSelect(multiSelect)
    }

    companion object {


        /**
         * The keys written here must match the ones setupViews reads.
         */
        fun newInstance(selectUsers: ArrayList<ItemGuest>, type: String): ShareUserListFragment {
            val fragment = ShareUserListFragment()
            val bundle = Bundle()
            bundle.putString("share_type", type)
            bundle.putSerializable("share_default_user", selectUsers)
            fragment.arguments = bundle
            return fragment
        }
    }
}
