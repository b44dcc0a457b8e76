/*
 * Shows a paged list of relation entries. onCreate sets the header text from a non-empty "title"
 * extra and wires the back icon. It also wires an avatar click that fetches a rule and passes it
 * to ActionRouter. The adapter's listener toggles the D5 view, the w2 view and the list, depending
 * on whether loading succeeded or failed. The list calls onLoadMore, which starts a load only
 * while the adapter's hasMore flag is set.
 */
package com.norterix.amo.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.MessageListBinding
import com.norterix.amo.R
import com.norterix.amo.model.retrofit.notifymessage.NotifyMessageApiImpl
import com.norterix.amo.ui.adatper.RelationCardAdapter
import com.norterix.amo.ui.view.MessageRecyclerView
import com.prilelor.base.ui.ActivityBaseAppCompat
import com.prilelor.elrorio.utils.ScreenUtils
import actionrouter.ActionRouter

class ActivityRelation : ActivityBaseAppCompat(), MessageRecyclerView.LoadMoreListener {
    private lateinit var binding: MessageListBinding
    private var adapter: RelationCardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            val title = intent.getStringExtra("title")
            if (!TextUtils.isEmpty(title)) {
                // A missing or empty extra leaves the text from the layout in place.
                binding.sendText.text = title
            }
        }
        binding.icon?.setOnClickListener { onBackPressed() }
        binding.avatar?.setOnClickListener {
            // Each click subscribes anew and fetches the rule again; the same rule is passed as
            // both router arguments, and errors are only printed.
            NotifyMessageApiImpl.get().relationRule.subscribe(
                { rule -> ActionRouter.startActivityWithFallback(this, rule, rule) },
                { obj -> obj.printStackTrace() }
            )
        }
        setupHeader()
        // D5 is visible until the adapter reports either onLoaded or failed, and both callbacks
        // hide it.
        binding.root.findViewById<View>(R.id.D5).visibility = View.VISIBLE
        adapter = RelationCardAdapter(object : RelationCardAdapter.RelationListener {
            override fun onLoaded(i: Int) {
                // Position 0 needs no scroll. For i = 5, item 5 is brought into view with its top
                // 24 dp below the list's start edge.
                if (i != 0) {
                    binding.messageList?.let {
                        val layoutManager = it.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(i, ScreenUtils.dpToPx(this@ActivityRelation, 24f))
                    }
                }
                binding.root.findViewById<View>(R.id.D5).visibility = View.GONE
                binding.root.findViewById<View?>(R.id.w2)?.visibility = View.GONE
                binding.messageList?.visibility = View.VISIBLE
            }

            override fun failed() {
                binding.root.findViewById<View>(R.id.D5).visibility = View.GONE
                // w2 becomes visible only on failure; setupHeader hides it first.
                binding.root.findViewById<View?>(R.id.w2)?.visibility = View.VISIBLE
                binding.messageList?.visibility = View.GONE
            }
        })
        val layoutManger = LinearLayoutManager(this)
        layoutManger.orientation = LinearLayoutManager.VERTICAL
        binding.messageList?.layoutManager = layoutManger
        binding.messageList?.setLoadMoreListener(this)
        binding.messageList?.swapAdapter(adapter, false)
    }

    private fun setupHeader() {
        // w2 is hidden here, its u2 child is hidden, and its image and text are set so they are
        // ready when failed shows it.
        binding.root.findViewById<View>(R.id.w2).visibility = View.GONE
        binding.root.findViewById<View>(R.id.w2).findViewById<View?>(R.id.u2)?.visibility = View.GONE
        binding.root.findViewById<View>(R.id.w2).findViewById<ImageView?>(R.id.v2)
                ?.setBackgroundResource(R.drawable.Z0)
        binding.root.findViewById<View>(R.id.w2).findViewById<TextView?>(R.id.z2)
                ?.text = getString(R.string.m0)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onLoadMore() {
        if (adapter?.hasMore() == true) {
            // The flag is cleared before loadRelations is called, so repeated onLoadMore calls
            // return early until hasMore is set true again.
            adapter?.setHasMore(false)
            adapter?.loadRelations()
        }
    }
}
