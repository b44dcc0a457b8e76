/*
 * Shows the badges for one funId/badgeId pair in a two-column grid. newInstance stores both ids in
 * the arguments, and onAttach copies them into fields. onCreateView inflates the layout, and
 * onViewCreated then installs the adapter and calls loadBadges. The header view is shown while the
 * request runs and hidden once a usable result reaches showBadges. On failure the stack trace is
 * printed and the header stays visible.
 */
package app.beans

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.BadgeTabAdapter
import app.ui.binding.RecyclerWithHeaderBinding
import com.prilelor.elrorio.model.badge.BadgeApiImpl
import com.prilelor.elrorio.model.badge.BadgeTabDetail
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.utils.LogUtils2

class BadgeTabFragment() : BaseFragment() {

    private lateinit var binding: RecyclerWithHeaderBinding
    private var adapter: BadgeTabAdapter? = null
    private var badgeId: String? = null
    private var funId: String? = ""
    /**
     * Runs before onViewCreated, so the ids are set before loadBadges reads them. A missing bundle
     * or key sets the field to null, which replaces funId's "" default.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils2.logDebug("FragmentDebug", "OnAttach")
        val arguments: Bundle? = arguments
        badgeId = arguments?.getString("id")
        funId = arguments?.getString("funId")
    }

    private fun loadBadges() {
        binding.headerBinding.root.visibility=View.VISIBLE
        // Both ids are passed exactly as stored, including null. Errors are only printed, so
        // nothing hides the header.
        BadgeApiImpl.get().getBadgeTabDetail(funId, badgeId).subscribe(
                { badgeTabDetail: BadgeTabDetail? -> this.showBadges(badgeTabDetail) }
        ) { throwable: Throwable -> throwable.printStackTrace() }
    }

    /**
     * A null detail or badge list, or a fragment no longer added, leaves the screen unchanged with
     * the header still showing.
     */
    private fun showBadges(badgeTabDetail: BadgeTabDetail?) {
        if (badgeTabDetail == null || badgeTabDetail.badges == null) return
        if (!isAdded) return
        binding.headerBinding.root.visibility=View.GONE
        // If adapter were null here, the header would be hidden but no data shown.
        if (adapter != null) {
            adapter!!.setDatas(badgeTabDetail.badges)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerWithHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BadgeTabAdapter()
        val layoutManager = GridLayoutManager(mContext, 2)
        binding.recyclerView.layoutManager = (layoutManager)
        binding.recyclerView.swapAdapter(adapter, false)
        loadBadges()
    }

    companion object {
        /**
         * The keys "id" and "funId" must match the ones onAttach reads.
         */
        fun newInstance(funId: String, id: String): BadgeTabFragment {
            val fragment = BadgeTabFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("funId", funId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
