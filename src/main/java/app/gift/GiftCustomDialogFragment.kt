/*
 * A bottom-anchored dialog that shows two tabs in a pager: a rules page and an upload status page.
 * When the view is created, it registers on the event bus, builds the tabs and their fragments,
 * and then loads the gift custom info. The result fills both pages and can switch the dialog to
 * the second tab. The data is reloaded when a RoomEvent with code 124 arrives while the dialog is
 * shown, and when the upload listener reports status 1. Registration on the bus ends in onDismiss.
 */
package app.gift

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.event.RoomEvent
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import app.res.StyleIds
import app.ui.binding.TabPagerBinding3
import com.google.android.material.tabs.TabLayout
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl
import app.brilatia.HtmlTextFragment
import app.brilatia.BrilaTiaStatusFragment
import com.prilelor.elrorio.utils.ScreenUtils

class GiftCustomDialogFragment : DialogFragment(), EventHandler {

    private var dialog: Dialog? = null
    /**
     * Set true only in show() and false in onDismiss. An instance that reaches onResume without
     * going through show(), such as one the framework recreates, dismisses itself.
     */
    private var shown: Boolean = false

    private lateinit var binding: TabPagerBinding3

    // 用于保存从网络加载完数据后更新Tab渲染
    private val tabFragments: ArrayList<Any> = arrayListOf()

    /**
     * Only RoomEvent values with code 124 are passed on to handleEvent.
     */
    override fun getSupportedEventTypes(value: Any?): Boolean {
        return value is RoomEvent && value.code == 124L
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    override fun handleError(e: Throwable?) {
    }

    override fun handleEvent(value: Any?) {
        // Events that arrive while the dialog is gone or not shown do nothing.
        if (getDialog() != null && shown) {
            loadData()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(requireActivity(), StyleIds.POP_CUSTOMNOBACK)
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is two thirds of the screen height, with integer division after the multiply.
        // For example, 1920 * 2 / 3 = 1280 px. onResume later replaces this height with 505 dp.
        params.height = ScreenUtils.getCachedScreenHeight(requireContext()) * 2 / 3
        window.attributes = params
        return dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parameter inflater is shadowed by one built from the fragment's context. The view is
        // inflated unattached, and the dialog fragment installs the returned root.
        val inflater = LayoutInflater.from(context)
        binding = TabPagerBinding3.inflate(inflater, null, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregisterObserver in onDismiss.
        EventBus.getEventBus().registerObserver(this)
        setupTabs(context)
    }

    override fun onResume() {
        super.onResume()
        if (shown) {
            // Runs on every resume, so the window keeps a fixed 505 dp height instead of the
            // two-thirds height set in onCreateDialog.
            getDialog()?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(activity, 505f)
            )
        } else {
            dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        EventBus.getEventBus().unregisterObserver(this)
        super.onDismiss(dialog)
    }

    private fun setupTabs(context: Context?) {
        // Clearing first keeps tabs and fragments from doubling if setupTabs runs again.
        tabFragments.clear()
        binding.tabLayout.removeAllTabs()
        // The list order defines the tab positions. Titles are null when context is null.
        listOf(
            context?.getString(StringRes.brilaTiaRules),
            context?.getString(StringRes.brilaTiaUpload)
        ).forEachIndexed { index, title ->
            val tab: TabLayout.Tab = binding.tabLayout.newTab().also {
                it.setCustomView(createTabView(context, title))
            }
            binding.tabLayout.addTab(tab)

            when (index) {
                0 -> {
                    tabFragments.add(HtmlTextFragment.newInstance())
                }

                1 -> {
                    tabFragments.add(BrilaTiaStatusFragment.createInstance())
                }
            }
        }
        binding.pager.offscreenPageLimit = binding.tabLayout.childCount
        // getItem returns the instances already built above rather than creating new fragments.
        // The pager hosts them in childFragmentManager.
        binding.pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return tabFragments[position] as Fragment
            }
        }
        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is picked. Together they keep both in sync.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab restyles it and moves to it, the same as a first selection.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                indicatorTab(binding.tabLayout, tab)
                binding.pager.currentItem = tab?.position ?: 0
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                indicatorTab(binding.tabLayout, tab)
                binding.pager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        binding.pager.currentItem = 0
        indicatorTab(binding.tabLayout, binding.tabLayout.getTabAt(0))
        // Called last because loadData's callback reads both entries of tabFragments.
        loadData()
    }

    private fun loadData() {
        GiftLoadApiImpl.get().getGiftCustomInfo().subscribe(
            {
                // The progress bar is hidden only on a non-null result.
                if (it != null) {
                    binding.progressBar.visibility = View.GONE
                    (tabFragments[0] as HtmlTextFragment).setHtml(it.rules)
                    (tabFragments[1] as BrilaTiaStatusFragment).setGiftData(it, UploadListener(this))
                    // A status of 0 leaves the rules tab showing. Any other value moves to the
                    // upload tab.
                    if (it.status != 0) {
                        indicatorTab(binding.tabLayout, binding.tabLayout.getTabAt(1))
                        binding.pager.currentItem = 1

                    }
                }
            }, {
                // On failure, the stack trace is printed and the progress bar stays as it is.
                it.printStackTrace()
            })
    }

    // 单独更新Tab显示样式
    private fun indicatorTab(tabLayout: TabLayout, tab: TabLayout.Tab?) {
        // The text size is 16 in both branches; the tabs differ only in enabled state, indicator
        // visibility and fake bold. A break stops styling at the first missing tab or custom view.
        for (i in 0 until tabLayout.tabCount) {
            val tabAt = tabLayout.getTabAt(i) ?: break
            val tabView = tabAt.customView ?: break
            val titleView = tabView.findViewById<TextView>(ResourceIds.tabTitle)
            val indicatorView = tabView.findViewById<View>(ResourceIds.tabIndicator)

            // A null tab styles every tab as unselected.
            if (tab != null && i == tab.position) {
                titleView.isEnabled = true
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                indicatorView.visibility = View.VISIBLE
                titleView.paint.isFakeBoldText = true
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                titleView.isEnabled = false
                indicatorView.visibility = View.INVISIBLE
                titleView.paint.isFakeBoldText = false
            }
        }
    }

    private fun createTabView(context: Context?, title: String?): View {
        // Inflated with no parent view and returned unattached.
        val view: View = LayoutInflater.from(context).inflate(ResourceIds2.brilaTiaTabItem, null)
        val titleView: TextView = view.findViewById(ResourceIds.tabTitle)
        titleView.text = title
        return view
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The flag is set before the transaction so that onResume sees true. If an exception
            // is caught, it is printed and the flag stays true.
            this.shown = true
            // Removes any earlier attachment of this instance before showing it again.
            // commitAllowingStateLoss lets this go through even after state is saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface UploadStatusListener {
        fun onUploadStatus(status: Int)
    }

    /**
     * Holds a reference to the dialog and reloads its data only when the status is 1.
     */
    class UploadListener(private val fragment: GiftCustomDialogFragment) : UploadStatusListener {
        override fun onUploadStatus(status: Int) {
            if (status == 1) {
                fragment.loadData()
            }
        }
    }

    companion object {
        fun create(): GiftCustomDialogFragment {
            return GiftCustomDialogFragment()
        }
    }
}
