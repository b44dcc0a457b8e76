/*
 * Bottom-anchored dialog that shows mic emoji tabs. Tab data is fetched from CommonLiveApiImpl. It
 * then feeds a TabLayout of custom icon views and a ViewPager whose pages are MicEmojiFragments,
 * cached by position. The selected tab position is stored under
 * "common_preference"/"key_mic_tab_pos" and restored on the next open. Any page's click callback
 * dismisses the whole dialog. show() does nothing once state is saved and removes this instance
 * before showing it.
 */
package com.prilelor.elrorio.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StyleIds

import app.beans.MicEmojiFragment

import app.ui.binding.TabPagerBinding4

import app.ui.callback.DialogClickCallbacks

import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.micemoji.MicEmojiTab
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils

class DialogFragmentEmoji() : DialogFragment() {
    /**
     * Filled only by requestTabData; the adapter's count and pages are read from it by position.
     */
    private val mTabData = ArrayList<MicEmojiTab>()
    /**
     * Page fragments are cached by position and filled lazily in getItem.
     */
    private val mFragmentMap = SparseArray<Fragment>()
    private lateinit var binding: TabPagerBinding4

    /**
     * Inflates one tab view and loads the type icon. The tag image is loaded only when emojiTag is
     * non-empty; otherwise it stays as inflated.
     */
    private fun getCustomTab(tab: MicEmojiTab): View {
        val icon: View = LayoutInflater.from(context).inflate(
            ResourceIds2.emojiTab, null
        )
        val iconView =
            icon.findViewById<ImageView>(
                ResourceIds.tabIcon
            )
        val redPoint = icon.findViewById<ImageView>(
            ResourceIds.tabTag
        )
        ImageLoader.loadImage(context, tab.emojiTypeUrl, iconView)
        if (!TextUtils.isEmpty(tab.emojiTag)) {
            ImageLoader.loadImage(context, tab.emojiTag, redPoint)
        }
        return icon
    }

    /**
     * Shows the indicator of the tab whose position matches and hides the rest; INVISIBLE keeps
     * their space. A null tab hides all of them. The loop returns at the first tab without a
     * custom view, leaving later tabs unchanged.
     */
    private fun indicatorTab(tabLayout: TabLayout, tab: TabLayout.Tab?) {
        for (i in 0 until tabLayout.tabCount) {
            val mTab = tabLayout.getTabAt(i)
            val tabView = mTab!!.customView
            if (tabView == null) {
                return
            }
            val v = tabView.findViewById<View>(
                ResourceIds.tabIndicator
            )
            if (tab != null && i == tab.position) {
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.INVISIBLE
            }
        }
    }

    private fun initTabData() {
        // Read here, before any tab is added or selected, because onTabSelected writes this same
        // key.
        val currentTab: Int = GeneralPreference.getIntPref(
            context,
            "common_preference",
            "key_mic_tab_pos",
            0
        )
        val tabLayout = binding.tabLayout
        val viewPager = binding.pager
        val adapter: MainListFragmentAdapter =
            MainListFragmentAdapter(childFragmentManager)
        viewPager.setAdapter(adapter)
        // Paging updates the tab, and the listener below moves the pager when a tab is chosen,
        // keeping both in step.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                tabLayout
            )
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                indicatorTab(tabLayout, tab)
                val currentItem = tab?.position ?: 0
                viewPager.setCurrentItem(currentItem)
                // Only a new selection saves the position; a reselection just moves the pager.
                GeneralPreference.putIntPref(
                    context,
                    "common_preference",
                    "key_mic_tab_pos",
                    currentItem
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                indicatorTab(tabLayout, tab)
                val currentItem = tab?.position ?: 0
                viewPager.setCurrentItem(currentItem)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // Tabs are added in mTabData order, so tab i matches adapter page i.
        for (tab in mTabData) {
            val tabView = tabLayout.newTab()
            val customView = getCustomTab(tab)
            tabView.setCustomView(customView)
            tabLayout.addTab(tabView)
        }
        // The indicator starts on the first tab; selecting the saved page below moves it through
        // the listeners.
        indicatorTab(tabLayout, tabLayout.getTabAt(0))
        // The saved position is applied only when it is below the pager's page count.
        if (currentTab < adapter.count) {
            viewPager.setCurrentItem(currentTab)
        }
    }


    /**
     * Ignores the result when the fragment is no longer added or the list is empty. Otherwise it
     * replaces mTabData and builds the tabs. Errors are only printed.
     */
    private fun requestTabData() {
        CommonLiveApiImpl.getMicEmojiTab().subscribe({ result ->
            if (isAdded && !CollectionUtils.isEmpty(result)) {
                mTabData.clear()
                mTabData.addAll(result)
                initTabData()
            }
        }, { throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * Bottom-gravity dialog with full width and content height; a touch outside dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = Dialog(
            requireContext(),
            StyleIds.emojiDialog
        )
        d.setCanceledOnTouchOutside(true)
        val window = d.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
        window.setBackgroundDrawableResource(DrawableIds.emojiDialogBackground)
        return d
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerBinding4.inflate(inflater)
        return binding.root
    }

    /**
     * On each start the window width is set to the cached screen width, and the height wraps the
     * content.
     */
    override fun onStart() {
        super.onStart()
        val d = dialog
        if (d != null) {
            d.window
                ?.setLayout(ScreenUtils.getCachedScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches when either the cached fragments or the tab data are empty. It rebuilds from
        // memory only when both survive, for example when the view is recreated on the same
        // instance.
        if (mFragmentMap.size() == 0 || mTabData.size == 0) {
            requestTabData()
        } else {
            initTabData()
        }
    }

    inner class MainListFragmentAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        /**
         * The page count equals the tab count, so pages and tabs stay aligned.
         */
        override fun getCount(): Int {
            return mTabData.size
        }

        /**
         * Returns the cached fragment for the position, or creates one for that tab's
         * emojiShowTypeId. A new fragment gets a click callback that dismisses this dialog.
         */
        override fun getItem(index: Int): Fragment {
            var fragment = mFragmentMap[index]
            if (fragment == null) {
                fragment = MicEmojiFragment.newInstance(mTabData[index].emojiShowTypeId)
                fragment.setOnClickListener(object : DialogClickCallbacks.DialogClickCallback {
                    override fun onClick() {
                        if (dialog != null) {
                            dialog!!.dismiss()
                        }
                    }
                })
                mFragmentMap.put(index, fragment)
            }
            return fragment
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Nothing is shown when isStateSaved() is true. Exceptions from the transaction or from show are
        // printed and swallowed, so a failure leaves no dialog on screen.
        if (manager.isStateSaved()) return
        try {
            // Removes this same instance first, so super.show adds it afresh rather than to a
            // manager it is already in.
            manager.beginTransaction().remove(
                this
            ).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle; nothing is read from them in this class.
         */
        fun newInstance(): DialogFragmentEmoji {
            val args = Bundle()
            val fragment = DialogFragmentEmoji()
            fragment.arguments = args
            return fragment
        }
    }
}
