/*
 * Shows a dialog anchored to the bottom whose tabs come from the cinema home tab request, with one
 * CinemaFragment built from each tab's url. Tabs and tabFragments are filled in the same order, so
 * a tab's position is also its page index, and the pager and TabLayout listen to each other. show
 * sets isShown and onDismiss clears it. onResume sizes the window while it is set and otherwise
 * dismisses. Dismissing destroys each page's web view, posts a room event and calls
 * LiveRoomUiHelper.syncCinemaPlay2.
 */
package app.cinema

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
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
import app.res.StyleIds
import app.ui.binding.TabPagerBinding2
import cinema.CinemaFragment
import com.google.android.material.tabs.TabLayout
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ScreenUtils
import io.reactivex.functions.Consumer

class CinemaTabsDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; setupTabs runs from onViewCreated, after it exists.
     */
    private lateinit var binding: TabPagerBinding2
    private var dialog: Dialog? = null
    /**
     * Pages in tab order; the pager adapter reads this list, and onCloseClick indexes it by the
     * pager's current item.
     */
    private val tabFragments = ArrayList<CinemaFragment>()
    /**
     * A fresh instance, such as one the system recreates, starts false, so onResume dismisses it.
     */
    private var isShown = false

    companion object Factory {
        fun create(): CinemaTabsDialog = CinemaTabsDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(requireActivity(), StyleIds.dialog_theme)
        val dialog = this.dialog!!
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val params = window.attributes
        // Full width at the bottom; the height is set in onResume.
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater = LayoutInflater.from(context)
        binding = TabPagerBinding2.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTabs(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShown = false
        super.onDismiss(dialog)
        // Each page's web view is torn down however the dialog was closed.
        releaseTabs()
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(128L))
        LiveRoomUiHelper.syncCinemaPlay2()
    }

    private fun setupTabs(context: Context?) {
        // Clearing first keeps tabs and pages from doubling if the view is created again.
        tabFragments.clear()
        binding.tabs.removeAllTabs()
        // Tabs are built only for an ok response with data. Otherwise the list stays empty and the
        // close icon just dismisses. Errors are printed.
        GameApiImpl.get().cinemaHomeTab.subscribe({ res ->
            if (res != null && res.isOk) {
                val tabData = res.data
                if (tabData != null) {
                    val tabs = tabData.tabs ?: ArrayList()
                    for (tab in tabs) {
                        binding.tabs.addTab(
                            binding.tabs.newTab().setCustomView(
                                createTabView(
                                    context,
                                    tab.text
                                )
                            )
                        )
                        tabFragments.add(CinemaFragment.newInstance(tab.url))
                    }
                    // The page limit equals the tab count, so every page stays alive while
                    // switching; with 4 tabs, all 4 pages keep their content.
                    binding.pager.offscreenPageLimit = binding.tabs.tabCount
                    binding.pager.adapter = CinemaTabPagerAdapter(childFragmentManager)
                    // Swipes move the tab indicator and tab taps move the pager.
                    binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs))
                    binding.tabs.addOnTabSelectedListener(TabSelectionListener())
                    binding.pager.currentItem = 0
                    // addTab selected tab 0 before the listener was attached, so its style is
                    // applied here directly.
                    LogUtils2.updateTabStyles(binding.tabs, binding.tabs.getTabAt(0), 17, 17)
                }
            }
        }, Consumer { t -> t.printStackTrace() })
        binding.icon.setOnClickListener { onCloseClick(it) }
    }

    private fun releaseTabs() {
        for (f in tabFragments) {
            f.destroyWebView()
        }
    }

    private inner class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        /**
         * A reselection restyles the tab and syncs the pager the same way a selection does; a null
         * tab falls back to page 0.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
            LogUtils2.updateTabStyles(binding.tabs, tab, 17, 17)
            binding.pager.currentItem = tab?.position ?: 0
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            LogUtils2.updateTabStyles(binding.tabs, tab, 17, 17)
            binding.pager.currentItem = tab?.position ?: 0
        }
    }

    private inner class CinemaTabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return tabFragments[position]
        }
    }

    override fun onResume() {
        super.onResume()
        if (isShown) {
            val dialog = getDialog()
            if (dialog != null) {
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    val width = WindowManager.LayoutParams.MATCH_PARENT
                    // The height is 600dp converted to pixels for the current screen.
                    val height = ScreenUtils.dpToPx(activity, 600f)
                    dialogWindow.setLayout(width, height)
                }
            }
        } else {
            dismiss()
        }
    }

    fun createTabView(context: Context?, text: String?): View {
        val tabView = LayoutInflater.from(context).inflate(
            ResourceIds2.item_cinema_tab,
            null
        )
        val iconView: TextView = tabView.findViewById(ResourceIds.tab_text)
        iconView.text = text
        return tabView
    }

    /**
     * With no pages the icon dismisses. Otherwise it first asks the visible page to go back and
     * dismisses only when it cannot.
     */
    private fun onCloseClick(view: View) {
        if (tabFragments.isEmpty()) {
            dismiss()
            return
        }
        val current = tabFragments[binding.pager.currentItem]
        if (!current.goBackIfPossible()) {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            isShown = true
            // Any copy of this fragment already in the manager is removed before showing,
            // committing even after state is saved; failures in either step are caught and
            // printed.
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commitAllowingStateLoss()
            super.show(manager, tag);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
