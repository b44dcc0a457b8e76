/*
 * Shows a vertical, paged list for the tab and category ids passed in the intent. The adapter
 * fetches each page and reports through a callback whether another page exists. The list's
 * load-more event asks for the next page only after such a report said yes, and the page number
 * only moves forward.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.inject.aop.probe.TouchEventMonitor
import com.prilelor.elrorio.R
import com.prilelor.elrorio.ui.adapter.rallatro.RoomActiveCategoryAdapter
import com.prilelor.elrorio.ui.base.BaseFragmentActivity
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView

class RoomActiveCategoryActivity : BaseFragmentActivity(), LoadMoreRecyclerView.OnLoadMoreListener {

    private var mTabId: String = ""
    private var mCategoryId: String = ""


    private var mAdapter: RoomActiveCategoryAdapter? = null

    /**
     * Page passed to the adapter; the first load asks for page 1 and each accepted load-more adds
     * one.
     */
    private var mPage = 1
    private var mHaveMore = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_category_actives)
        // Missing extras become empty strings, which are still passed to the adapter.
        mTabId = intent.getStringExtra("tab_id") ?: ""
        mCategoryId = intent.getStringExtra("category_id") ?: ""
        findViewById<TextView>(R.id.title_text)?.let {
            it.text = intent.getStringExtra("title") ?: ""
        }
        findViewById<ImageView>(R.id.back)?.setOnClickListener { view ->
            TouchEventMonitor.onViewClicked(view)
            finish()
        }
        initList()
    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this);
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL;
        findViewById<LoadMoreRecyclerView>(R.id.category_list)?.let {
            it.layoutManager = linearLayoutManager
        }
        mAdapter = RoomActiveCategoryAdapter()
        findViewById<LoadMoreRecyclerView>(R.id.category_list)?.let {
            it.setLoadMoreListener(this)
        }
        findViewById<LoadMoreRecyclerView>(R.id.category_list)?.let {
            it.swapAdapter(mAdapter, false)
        }
        // Loads page 1 once the adapter is attached.
        loadData()
    }

    private fun loadData() {
        mAdapter?.let {
            it.loadCategoryActives(mTabId, mCategoryId, mPage, object : RoomActiveCategoryAdapter.HaveMoreListener {
                override fun isHaveMore(haveMore: Boolean) {
                    mHaveMore = haveMore

                }
            })
        }
    }

    override fun onLoadMore() {
        if (mHaveMore) {
            // Cleared before loading so repeated load-more events cannot skip pages; e.g. on page
            // 2, two quick events request only page 3, and the flag turns true again only if the
            // callback reports more.
            mHaveMore = false
            mPage++
            loadData()
        }
    }
}
