/*
 * Shows a room card as a full-width dialog at the bottom of the screen, holding a tabbed pager
 * with a profile page and, unless the feature flag is enabled, a moment page. create puts the room
 * id in the arguments, onCreate reads it back, and setupViews builds pages that need it. show
 * marks the instance as opened by a caller, and onResume dismisses any instance without that mark,
 * so a copy the framework recreates closes itself. A listener pair keeps tabs and pages in step,
 * and each tab selection is reported as a usage event.
 */
package app.quadelio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.beans.RoomCardFragment
import app.beans.UserPageHostFragment
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import app.res.StyleIds
import com.google.android.material.tabs.TabLayout
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtVoiceRoom
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.UserManager2

class RoomCardDialog : DialogFragment() {
    private val keepAlive = true
    private var roomId: String? = ""
    private var dialog: Dialog? = null
    private val fragmentCache = HashMap<String, Fragment>()
    private var room: NtVoiceRoom? = null
    /**
     * Set only by show and cleared in onDismiss. It is kept in no saved state, so a recreated
     * instance starts as false.
     */
    private var shown = false

    companion object Factory {

        /**
         * Holds the instance most recently built by create.
         */
        private var instance: RoomCardDialog? = null

        fun create(roomId: String): RoomCardDialog {
            instance = RoomCardDialog()
            val bundle = Bundle()
            bundle.putString("RoomId", roomId)
            instance?.arguments = bundle
            return instance!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        room = UserManager2.getInstance().currentRoom
        // Must be present, because setupViews force-unwraps roomId when it builds pages.
        roomId = arguments?.get("RoomId") as String?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View.inflate(activity, ResourceIds2.roomCardDialog, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! requires the fragment to be attached when the dialog is built.
        dialog = Dialog(activity!!, StyleIds.bottomDialog)
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        return dialog!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        super.onDismiss(dialog)
    }

    private fun setupViews(view: View) {
        view.findViewById<View>(ResourceIds.closeButton).setOnClickListener(::onCloseClick)
        val tabLayout = view.findViewById<TabLayout>(ResourceIds.tabLayout)
        val viewPager = view.findViewById<ViewPager>(ResourceIds.viewPager)

        tabLayout.addTab(tabLayout.newTab().setText(StringRes.profileTab))
        // An enabled flag means a single profile tab, and getCount reads the same flag so the tabs
        // and pages match.
        if (!GeneralPreference.isFeatureEnabled()){
            tabLayout.addTab(tabLayout.newTab().setText(StringRes.momentTab))
        }

        fun getRank(index:Int): Fragment {
            // The cache is keyed by the index as a string and is only consulted when it holds more
            // entries than the index. Trace: the first request for 0 sees size 0, builds a
            // fragment and stores "0". A later request for 0 sees 1 > 0 and reuses it, and index 1
            // is built the same way on its first request.
            var fragment = if (fragmentCache.size > index) fragmentCache[index.toString()] else null
            if (fragment == null) {
                // Index 0 is the room card, and every other index is the user page host.
                fragment = if (index == 0) RoomCardFragment.newInstance(roomId!!) else UserPageHostFragment.newInstance(roomId!!)!!
                fragmentCache[index.toString()] = fragment
            }
            return fragment
        }

        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = getRank(position)
            override fun getCount(): Int {
                return if (GeneralPreference.isFeatureEnabled()){
                     1
                }else{
                     2
                }
            }
        }
        // With at most two pages, a limit of 2 keeps every created page alive.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabSelectListener(viewPager, this))
        viewPager.currentItem = 0
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Only stays open when it was opened through show()
        if (shown){
            // Height is 550dp converted to pixels, and width fills the screen.
            getDialog()?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(
                    activity,
                    550f
                )
            )
        }else{
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            shown = true
            // Removes this fragment from the manager first, allowing state loss, then shows it
            // again. Any exception is only logged, and shown stays true.
            val ft: FragmentTransaction? = manager.beginTransaction().remove(this)
            if (ft != null) {
                ft.commitAllowingStateLoss()
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class TabSelectListener(
        private val viewPager: ViewPager,
        private val roomCardDialog: RoomCardDialog
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager.currentItem = tab.position
            UsageApiImpl.get().report(
                roomCardDialog.context,
                "event_room_card_click",
                if (tab.position == 0) "profile" else "moment"
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }
}
