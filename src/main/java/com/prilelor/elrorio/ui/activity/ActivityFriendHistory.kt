/*
 * Shows a paged history list for the uid passed in the intent. loadData requests the current
 * pageIndex. onLoadMore, called by the list near its end, increments the page and loads again, but
 * only when the last reply said more exists and no request is running. Page 1 is handed to the
 * adapter with true and later pages with false.
 */
package com.prilelor.elrorio.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import app.res.ResourceIds
import app.res.ResourceIds2

import com.prilelor.elrorio.model.user.UserApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView

import app.ui.adapter.FriendHistoryAdapter

class ActivityFriendHistory : BaseActivity(), LoadMoreRecyclerView.OnLoadMoreListener {

    private var adapterFriendHistory: FriendHistoryAdapter? = null
    private var uid: String? = null
    /**
     * Pages start at 1, and only page 1 is flagged to the adapter as the first.
     */
    private var pageIndex = 1
    private var hasMore: Boolean = false
    /**
     * Stops onLoadMore from starting a second request while one is in flight.
     */
    private var isLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityFriendHistory)
        uid = intent.getStringExtra("uid")
        initView()
        loadData()
    }


    //初始化界面数据
    private fun initView() {
        findViewById<ImageView>(ResourceIds.backButton).setOnClickListener { finish() }
        val recyclerView = findViewById<LoadMoreRecyclerView>(ResourceIds.loadMoreList)
        recyclerView.setBeforeLoad(15)
        recyclerView.setLoadMoreListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapterFriendHistory = FriendHistoryAdapter()
        recyclerView.adapter = adapterFriendHistory

    }

    private fun loadData() {
        isLoading = true
        UserApiImpl.getFriendHistory(uid, pageIndex).subscribe(
                {
                    isLoading = false
                    // The flag is cleared before this check, so it never stays stuck after the
                    // screen is closing.
                    if (isFinishing) return@subscribe
                    if (it.data != null) {
                        hasMore = it.data.more
                        if (it.data.result != null) {
                            adapterFriendHistory?.setData(it.data.result!!, pageIndex == 1)
                        }
                    }
                    // The loading view is hidden after any success, even with no data; on error it
                    // stays visible.
                    findViewById<View>(ResourceIds.loadingView).visibility = View.GONE
                }, {
            isLoading = false
            it.printStackTrace()
        }
        )
    }

    override fun onLoadMore() {
        if (hasMore && !isLoading) {
            pageIndex++
            loadData()
        }
    }

}
