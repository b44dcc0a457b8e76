/*
 * Shows a paged list of rooms for one funId. onCreate reads the funId from the intent, sets up the
 * list and asks for page 1, and each load-more callback asks for the next page through the same
 * init. mPage and mHasMore are shared by the request callbacks and onLoadMore, and their order
 * matters: onLoadMore clears mHasMore before asking, so only one page request is pending at a
 * time, and the result callback sets it again. The first page is laid out as titled sections with
 * an optional footer row, while later pages add only room rows. An empty or failed first page
 * hides the list and shows an empty hint instead.
 */
package com.prilelor.elrorio.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.StringRes
import app.ui.adapter.RoomListAdapter2
import app.ui.binding.HomeFragmentBinding
import com.prilelor.elrorio.model.personalroom.PersonalRoomApiImpl
import com.prilelor.elrorio.model.personalroom.RoomInfo
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView
import java.util.ArrayList

class PersonalRoomActivity : BaseActivity(), LoadMoreRecyclerView.OnLoadMoreListener {

    private var mAdapter: RoomListAdapter2? = null
    /**
     * True only while the last page reported more data and no request is pending; onLoadMore
     * ignores calls while it is false.
     */
    private var mHasMore = false
    private var mFunId = ""
    private val FUN_ID = "funId"
    /**
     * One-based page number sent to the API; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private var mPage = 1

    /**
     * itemType values set on each list entry: 0 for section titles, 1 for rooms and 2 for the
     * footer.
     */
    private var ITEM_TYPE = 1
    private var HEADER_TYPE = 0
    private var FOOTER_TYPE = 2

    private lateinit var binding: HomeFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeFragmentBinding.inflate(layoutInflater)
        val rootView = binding.rootView
        setContentView(rootView)

        // A missing or empty extra leaves mFunId as an empty string, which is still passed to both
        // the adapter and the API.
        if (intent != null) {
            mFunId = if (!TextUtils.isEmpty(intent.getStringExtra(FUN_ID))) {
                intent.getStringExtra(FUN_ID)?: ""
            } else {""}
        }

        binding.iconView.setOnClickListener { onBackPressed() }

        // statsPanel is the only visible area until the first response picks between the list and
        // the empty hint.
        binding.statsPanel.root.visibility = View.VISIBLE
        binding.header.root.visibility = View.GONE
        binding.layoutOne.visibility = View.GONE

        mAdapter = RoomListAdapter2(mFunId)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLoadMoreListener(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        binding.recyclerView.swapAdapter(mAdapter, false)

        init()
    }

    private fun init() {
        val observable = PersonalRoomApiImpl.get().getPersonalRoom(mFunId, mPage)
        addDisposable(observable.subscribe({ personalRoom ->
            if (personalRoom == null || (personalRoom.my == null && personalRoom.list.isEmpty())) {
                // An empty later page keeps the list already shown, and because onLoadMore cleared
                // mHasMore, no further pages are requested.
                if (mPage > 1) {
                    return@subscribe
                }
                binding.statsPanel.root.visibility = View.GONE
                binding.layoutOne.visibility = View.GONE
                binding.header.labelText.text = getString(StringRes.emptyHint)
                binding.header.root.visibility = View.VISIBLE
            } else {
                mHasMore = personalRoom.more
                val list = ArrayList<RoomInfo>()
                // For example, page 1 with my set, three rooms and more true gives seven entries:
                // title, my, title, three rooms and the footer.
                if (mPage == 1) {
                    if (personalRoom.my != null) {
                        val header = RoomInfo()
                        header.name = personalRoom.roomTitle
                        header.itemType = HEADER_TYPE
                        list.add(header)
                        personalRoom.my.itemType = ITEM_TYPE
                        list.add(personalRoom.my)
                    }

                    if (personalRoom.list != null && !personalRoom.list.isEmpty()) {
                        val header = RoomInfo()
                        header.name = personalRoom.roomListTitle
                        header.itemType = HEADER_TYPE
                        list.add(header)
                        for (r in personalRoom.list) {
                            r.itemType = ITEM_TYPE
                        }
                        list.addAll(personalRoom.list)
                    }

                } else {
                    if (personalRoom.list != null && !personalRoom.list.isEmpty()) {
                        for (r in personalRoom.list) {
                            r.itemType = ITEM_TYPE
                        }
                        list.addAll(personalRoom.list)
                    }
                }

                // The footer row is added only when more pages exist, so the list has no footer
                // after its last page.
                if (personalRoom.more) {
                    val footer = RoomInfo()
                    footer.itemType = FOOTER_TYPE
                    list.add(footer)
                }

                // The new page's entries go to appendPage, and then the whole adapter is refreshed
                // rather than a range.
                mAdapter?.let {
                    it.appendPage(list)
                    mAdapter?.notifyDataSetChanged()
                }
                binding.statsPanel.root.visibility = View.GONE
                binding.layoutOne.visibility = View.VISIBLE
                binding.header.root.visibility = View.GONE
            }
        }) { throwable ->
            throwable.printStackTrace()
            // A failed later page restores the previous page number and mHasMore, so the next
            // load-more call asks for the same page again and the shown list is left as it is.
            if (mPage > 1) {
                --mPage
                mHasMore = true
                return@subscribe
            }
            binding.statsPanel.root.visibility = View.GONE
            binding.layoutOne.visibility = View.GONE
            binding.header.labelText.text = getString(StringRes.emptyHint)
            binding.header.root.visibility = View.VISIBLE
        })
    }

    override fun onLoadMore() {
        if (!mHasMore) {
            return
        }
        // Cleared before the request so that repeated callbacks cannot start a second load of the
        // same page.
        mHasMore = false
        ++mPage

        init()
    }

}
