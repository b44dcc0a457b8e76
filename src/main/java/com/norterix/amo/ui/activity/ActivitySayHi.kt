/*
 * Shows a paged list of conversations through a ConversationListAdapter created with the tag
 * "SayHi", and closes itself when a load returns no rows or fails. onCreate builds the view,
 * registers the screen with the EventBus and wires up the adapter, whose callback switches between
 * the loading, empty and list views; onDestroy unregisters it. While registered, RoomEvents with
 * code 88 filter the list by their areaCode, and scrolling to the end asks for the next page. Each
 * pause broadcasts a clear RoomEvent.
 */
package com.norterix.amo.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.RoomEvent
import app.ui.binding2.LoadMoreListBinding
import com.norterix.amo.R
import com.norterix.amo.ui.adatper.ConversationListAdapter
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.ui.base.BaseActivity

class ActivitySayHi : BaseActivity(), LoadMoreRecyclerView.OnLoadMoreListener, EventHandler {

  override fun asyncObserver(): Boolean {
    return false
  }

  override fun getSupportedEventTypes(eventObj: Any?): Boolean {
    // Only RoomEvents with code 88 reach handleEvent, so the unchecked cast there always gets the
    // right type.
    return (eventObj is RoomEvent) && eventObj.code == 88L
  }

  override fun handleEvent(eventObj: Any?) {
    val it = eventObj as RoomEvent
    if (it.code == 88L) {
      val query = it.areaCode
      // A blank areaCode is ignored, which leaves the current list as it is.
      if (adapter != null && !TextUtils.isEmpty(query)) {
        adapter?.searchConversations(query)
      }
    }
  }

  override fun handleError(error: Throwable?) {

  }

  private lateinit var binding: LoadMoreListBinding

  private var recyclerView: LoadMoreRecyclerView? = null
  private var emptyView: View? = null
  private var loadingView: View? = null
  private var adapter: ConversationListAdapter? = null

  companion object {
    /**
     * These property references read the field at call time, so the callbacks see the views
     * assigned later in onCreate.
     */
    private val getRecyclerView = ActivitySayHi::recyclerView
    private val getEmptyView = ActivitySayHi::emptyView
    private val getLoadingView = ActivitySayHi::loadingView
    private val onBackClick = { it: ActivitySayHi -> it.onBackPressed() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = LoadMoreListBinding.inflate(layoutInflater).also { setContentView(it.root) }
    EventBus.getEventBus().registerObserver(this)
    binding.icon?.setOnClickListener { onBackClick(this) }
    binding.titleText.text = "Say Hi"
    recyclerView = findViewById(R.id.W5)
    emptyView = findViewById(R.id.w2)
    loadingView = findViewById(R.id.D5)

    val manager = LinearLayoutManager(this)
    recyclerView?.layoutManager = manager

    adapter = ConversationListAdapter(false, "SayHi", object : ConversationListAdapter.ListStateCallback {
      override fun onSuccess2(count: Int) {
        // A count of zero on a load counts as empty: the empty view is shown and the screen closes
        // at once.
        if (count > 0) {
          getLoadingView(this@ActivitySayHi)?.visibility = View.GONE
          getEmptyView(this@ActivitySayHi)?.visibility = View.GONE
          getRecyclerView(this@ActivitySayHi)?.visibility = View.VISIBLE
        } else {
          getLoadingView(this@ActivitySayHi)?.visibility = View.GONE
          getEmptyView(this@ActivitySayHi)?.visibility = View.VISIBLE
          getRecyclerView(this@ActivitySayHi)?.visibility = View.GONE
          finish()
        }
      }

      override fun onFailed() {
        getLoadingView(this@ActivitySayHi)?.visibility = View.GONE
        getEmptyView(this@ActivitySayHi)?.visibility = View.VISIBLE
        getRecyclerView(this@ActivitySayHi)?.visibility = View.GONE
        finish()
      }
    })
    recyclerView?.swapAdapter(adapter, true)
    recyclerView?.setLoadMoreListener(this)
  }

  override fun onDestroy() {
    EventBus.getEventBus().unregisterObserver(this)
    super.onDestroy()
  }

  override fun onLoadMore() {
    // A nextSeq of zero, or a missing adapter read as 0, means there is no further page, so
    // nothing is requested; otherwise the adapter loads from that sequence.
    if ((adapter?.nextSeq ?: 0L) > 0L) {
      adapter?.loadConversationList(adapter?.nextSeq ?: 0L)
    }
  }

  override fun onPause() {
    // This runs on every pause, including when the screen is only covered, so listeners get a
    // clear event each time.
    EventBus.getEventBus().sendEvent(RoomEvent.ofClear())
    super.onPause()
  }

}
