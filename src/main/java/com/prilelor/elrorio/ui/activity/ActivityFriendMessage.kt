/*
 * Shows a paged message list, filtered by the id read from the "official_detail_type" intent
 * extra. loadData asks for the current pageIndex with that id. onLoadMore, triggered by the list
 * near its end, moves to the next page only when the last reply set more and no request is
 * pending. Page 1 reaches the adapter with true and later pages with false.
 */
package com.prilelor.elrorio.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import app.res.ResourceIds
import app.res.ResourceIds2

import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView

import app.ui.adapter.FriendMessageAdapter

//消息列表原生页
class ActivityFriendMessage : BaseActivity(), LoadMoreRecyclerView.OnLoadMoreListener {

    private var adapterFriendMessage: FriendMessageAdapter? = null
    private val OFFICIAL_DETAIL_TYPE = "official_detail_type"
    private var pageIndex = 1
    /**
     * May be null when the extra is missing, and is passed to the request as is.
     */
    private var bussinessId: String? = null
    private var hasMore: Boolean = false
    /**
     * Set for the whole request so onLoadMore cannot overlap two page loads.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityFriendMessage)
        bussinessId = intent.getStringExtra(OFFICIAL_DETAIL_TYPE)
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
        adapterFriendMessage = FriendMessageAdapter()
        recyclerView.adapter = adapterFriendMessage
    }

    private fun loadData() {
        isLoading = true
        CommonLiveApiImpl.getFriendList(pageIndex, bussinessId).subscribe(
                {
                    isLoading = false
                    // isLoading is reset first so a closing screen does not leave it true.
                    if (isFinishing) return@subscribe
                    if (it.data != null) {
                        hasMore = it.data.more
                        if (it.data.result != null) {
                            // The second argument is true only for page 1.
                            adapterFriendMessage?.setData(it.data.result!!, pageIndex == 1)
                        }
                    }
                    // Hidden after every successful reply, with or without data; an error leaves
                    // it shown.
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
