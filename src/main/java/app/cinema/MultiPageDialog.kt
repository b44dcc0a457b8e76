/*
 * Hosts a single CinemaFragment for one url in a pager inside a full-width bottom dialog. The
 * close icon first asks the current page to go back and dismisses only when it cannot. Dismissal
 * calls destroyWebView on every page, then sends a room event and syncs the live room UI helper.
 * As in the playlist dialog, show sets shown and onResume either sizes the window to 600 dp or
 * closes it.
 */
package app.cinema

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
import androidx.fragment.app.FragmentStatePagerAdapter
import app.res.StyleIds
import app.ui.binding.ViewPagerLayoutBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.prilelor.elrorio.utils.ScreenUtils
import cinema.CinemaFragment
import app.event.RoomEvent

/**
 * Bottom dialog that shows one CinemaFragment for url inside a pager. The default url gives the
 * empty constructor the framework recreates it with; such a dialog closes itself in onResume.
 */
class MultiPageDialog(url:String = ""): DialogFragment() {

    private lateinit var binding: ViewPagerLayoutBinding
    private var shown = false
    private var dialog: Dialog? = null
    /**
     * Backs the pager adapter, which returns these same fragment instances from getItem.
     */
    private val pages = ArrayList<CinemaFragment>()

    /**
     * Copied from the constructor and read each time setupPager builds the page.
     */
    private var url:String = url

    private fun releasePages() {
        for (item in pages) {
            item.destroyWebView()
        }
    }

    private fun setupPager() {
        // Cleared first, so a rebuilt view holds one page and not an accumulated list; getCount is
        // therefore 1 and only position 0 exists.
        pages.clear()
        pages.add(CinemaFragment.newInstance(url))
        binding.pager.offscreenPageLimit = 1
        val fm: FragmentManager = childFragmentManager
        binding.pager.adapter = object : FragmentStatePagerAdapter(fm) {
            override fun getCount(): Int {
                return pages.size
            }

            override fun getItem(position: Int): Fragment {
                return pages[position]
            }
        }
        binding.pager.currentItem = 0
        // Passes this dialog explicitly to onButtonClicked.
        binding.icon.setOnClickListener({ onButtonClicked(this, it) })
    }

    private fun onButtonClicked(q: MultiPageDialog, it: View) {
        val page = q.pages[q.binding.pager.currentItem]
        // goBackIfPossible returning true means the page handled the press, and the dialog stays
        // open.
        if (!page.goBackIfPossible()) {
            q.dismiss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(requireActivity(), StyleIds.bottomDialog)
        dialog!!.setCanceledOnTouchOutside(true)
        val windown = dialog!!.window
        val params = windown!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        windown.attributes = params
        return dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = LayoutInflater.from(context)
        binding = ViewPagerLayoutBinding.inflate(inflater,null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupPager()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After the framework dismissal, the pages are released, event 128 is sent and
        // syncCinemaPlay2 runs, in that order.
        shown = false
        super.onDismiss(dialog)
        releasePages()
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(128L))
        LiveRoomUiHelper.syncCinemaPlay2()
    }


    override fun onResume() {
        super.onResume()
        if (shown) {
            getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(activity, 600f).toInt())
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun show(fm: FragmentManager, tag: String?) {
        try {
            shown = true
            val ft = fm.beginTransaction()
            // Removes this instance before showing it again; exceptions are printed and not
            // rethrown.
            ft.remove(this).commitAllowingStateLoss()
            super.show(fm, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(url:String): MultiPageDialog {
            return MultiPageDialog(url)
        }
    }

}
