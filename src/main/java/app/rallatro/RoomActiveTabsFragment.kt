/*
 * Hosts one RallaTroFragment per sub-tab in a ViewPager paired with a TabLayout. The factory packs
 * a tab id, the sub-tab list and a starting index into arguments, and onAttach reads them back.
 * setupViewPager then builds one tab and one child fragment per sub-tab, keyed in fragments by its
 * position as a string. The pager and tabs follow each other in both directions, and selectTab and
 * refreshFragment let a caller switch pages or re-fetch a page's detail by position.
 */
package app.rallatro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.TabPagerBinding2
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.prilelor.elrorio.model.rallatro.RoomActiveTab
import com.prilelor.elrorio.ui.base.BaseFragment

class RoomActiveTabsFragment : BaseFragment() {
    private var tabId: String? = null
    private var index = 0
    private lateinit var binding: TabPagerBinding2
    private val fragments = HashMap<String, Fragment>()
    private val subTabs = ArrayList<RoomActiveTab>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabId = arguments?.getString("tabId")
        val data = arguments?.getStringArrayList("subTabs")
        // With no sub-tabs it returns before reading index, which then stays 0, and setupViewPager
        // builds no tabs.
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        // The list was stored with putSerializable and is read back through the string-list getter
        @Suppress("UNCHECKED_CAST")
        subTabs.addAll(data as ArrayList<RoomActiveTab>)
        index = arguments?.getInt("index")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabPagerBinding2.inflate(inflater, null, false)
        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewPager()
    }

    private fun setupViewPager() {
        binding!!.tabs.removeAllTabs()
        var i = 0
        for (tab in subTabs) {
            binding!!.tabs.addTab(binding!!.tabs.newTab().setText(tab.title))
            val id = tab.id
            // Keys are positions as strings, matching the lookups in getItem and refreshFragment.
            fragments[i.toString()] = RallaTroFragment.newInstance(id)
            i++
        }
        binding!!.pager.setAdapter(object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position.toString()]!!
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // FragmentPagerAdapter reuses a fragment already held by childFragmentManager instead
            // of calling getItem, so the map is updated to the instance actually shown;
            // refreshFragment depends on this.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val f = super.instantiateItem(container, position) as Fragment
                fragments[position.toString()] = f
                return f
            }
        })
        // A limit equal to the page count keeps every page alive, so each child fetches its detail
        // once the pager sets it up.
        binding!!.pager.setOffscreenPageLimit(subTabs.size)
        binding!!.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.tabs))
        binding!!.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding!!.pager.currentItem = tab?.position!!
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding!!.pager.currentItem = index
    }

    fun selectTab(index: Int) {
        binding!!.pager.currentItem = index
    }

    /**
     * Throws if no page is stored under index; otherwise re-runs that child's fetchTabDetail.
     */
    fun refreshFragment(index: Int) {
        val f = fragments[index.toString()]
        (f as RallaTroFragment).fetchTabDetail()
    }

    companion object {
        fun newInstance(
            id: String,
            subTabs: ArrayList<RoomActiveTab?>,
            index: Int
        ): RoomActiveTabsFragment {
            val f = RoomActiveTabsFragment()
            val b = Bundle()
            b.putString("tabId", id)
            b.putSerializable("subTabs", subTabs)
            b.putInt("index", index)
            f.arguments = b
            return f
        }
    }
}
