/*
 * Shows a two-tab picker of users to share with, plus a flat search list and a multi-select mode.
 * onCreate reads the share type, share id and preselected guests from the intent, requests share
 * info into InviteStateStore, builds the pager whose fragments are cached in the fragments map,
 * and wires the search adapter. The current selection lives in InviteStateStore, which is cleared
 * when back cancels select mode and in onDestroy. Room events with code 63 update the
 * selected-count label and refresh every list other than the one in view, while code 64 finishes
 * the activity. In MODE_SECOND the screen opens directly in select mode and returns the chosen
 * guests as its result.
 */
package com.norterix.amo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding2.TabPagerBinding
import com.norterix.amo.R
import com.norterix.amo.ui.adatper.ContactListAdapter
import com.norterix.amo.ui.fragment.FollowingShareFragment
import com.norterix.amo.ui.fragment.ShareUserListFragment
import com.norterix.amo.util.StatusBarUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.share.ShareContracts
import com.prilelor.elrorio.model.share.ShareDialogInfo
import com.prilelor.elrorio.ui.base.BaseFragmentActivity
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.util.TypeFaceUtils
import io.reactivex.functions.Consumer
import invite.InviteStateStore
import java.util.Locale

class ActivityShare : BaseFragmentActivity(), EventHandler {
    /**
     * True while the user is picking several users; emptyText clicks then submit the selection
     * instead of entering the mode.
     */
    private var selectMode=false
    /**
     * True while the flat search list replaces the tabs; back leaves this mode before anything
     * else.
     */
    private var searchMode=false
    private var adapter: ContactListAdapter? = null
    private lateinit var binding: TabPagerBinding
    /**
     * Pager fragments keyed by position as a string, "0" for the user list and "1" for following;
     * filled by both getItem and instantiateItem so fragments restored by the FragmentManager are
     * tracked too.
     */
    private var fragments=HashMap<String, Fragment>()
    private val shareTypeKey="share_type"
    private val shareIdKey="share_id"
    /**
     * Used both for the incoming preselected guests and for the result extra returned in
     * MODE_SECOND.
     */
    private val defaultUsersKey="share_default_user"
    /**
     * Stays empty when the extra is missing, so every comparison with the mode constants fails.
     */
    private var mode=""
    private var shareId=""
    /**
     * Share type values carried in the share_type extra.
     */
    companion object{
        val MODE_FIRST="1"
        val MODE_SECOND="2"
        private val MODE_THIRD="3"
        val MODE_FOURTH="4"
    }
    /**
     * Guests preselected by the caller, handed to both pager fragments and the search adapter;
     * stays empty if the extra is absent.
     */
    private var defaultUsers=java.util.ArrayList<ItemGuest>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setTranslucentStatusBar(this)
        mode=intent?.getStringExtra(shareTypeKey) ?: ""
        intent?.getStringExtra(shareIdKey)?.let {
            shareId=it
        }
        // The extra is expected to be an ArrayList<ItemGuest>, the same form this screen puts into
        // its result in MODE_SECOND.
        val serializable=intent.getSerializableExtra(defaultUsersKey)
        serializable?.let {
            defaultUsers= it as java.util.ArrayList<ItemGuest>
        }
        // Paired with unregisterObserver in onDestroy.
        EventBus.getEventBus().registerObserver(this)
        // These calls read shareId, mode and defaultUsers, so they must run after the intent
        // extras are parsed.
        requestShareInfo()
        initViews()
        setupAdapterAndSearch()
        if( MODE_SECOND==mode){
            // Posting defers select mode until after the current layout pass, when the pager has
            // usually created its fragments, so setSelectMode can reach them.
            binding.icon.post{
                enterSelectMode()
            }
        }else if( MODE_FOURTH==mode){
            binding.titleText.text=getString(StringRes.share_title)
        }
    }

    override fun onDestroy() {
        // Drops the shared selection and share info so the next opening of this screen starts
        // empty.
        InviteStateStore.clear()
        EventBus.getEventBus().unregisterObserver(this)
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
    }
    //搜索功能
    private fun enterSearchMode() {
        // The search list is built from the pager fragments' items, so with no fragment created
        // yet there is nothing to search.
        if(fragments.size==0){
            return
        }
        searchMode = true
        val lm = LinearLayoutManager(this@ActivityShare)
        lm.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = lm
        binding.headerBar.emptyState?.visibility = View.GONE
        binding.headerBar.emptyImage?.setImageResource(R.drawable.ic_search_empty)
        binding.headerBar.title?.text=getString(R.string.search_no_result)
        //获取自己分享和用户列表中的用户列表
        val list=ArrayList<ShareContracts>()
        // User-list items are added whole; a following item is added only if no item with the same
        // funId is already in the list. Example: users A,B and following B,C give A,B,C when the
        // user list is visited first.
        fragments.values.forEach {
            if(it is ShareUserListFragment){
                val itemList= it.adapter?.getItems()!!
                list.addAll(itemList)
            }else if(it is FollowingShareFragment){
                val itemList= it.adapter?.getItems()!!
                itemList.forEach {item->
                    var exit=false
                    list.forEach loop@{s->
                        if(item.funId==s.funId){
                            exit=true
                            // Returns from this lambda call only; later elements are still
                            // visited, and exit stays true.
                            return@loop
                        }
                    }
                    if(!exit){
                        list.add(item)
                    }
                }
            }
        }
        // The adapter gets the merged list, then afterTextChanged narrows it by the typed key.
        adapter?.setMessages(list)
        binding.recyclerView.adapter = adapter
        binding.tabContainer.visibility=View.GONE
        binding.listContainer.visibility= View.VISIBLE
        binding.toolbar.input?.requestFocus()
        showKeyboard(binding.toolbar.input as View)
    }
    private fun exitSearchMode() {
        searchMode = false
        // Clearing the text fires afterTextChanged with "", which resets the adapter's filter for
        // the next search.
        binding.toolbar.input?.setText("")
        hideKeyboard(binding.toolbar.input as View)
        binding.toolbar.input?.clearFocus()
        binding.tabContainer.visibility=View.VISIBLE
        binding.listContainer.visibility= View.GONE
    }
    private fun showKeyboard(v: View) {
        try {
            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun hideKeyboard(v: View) {
        try {
            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding is attempted only while the input method is active; any exception is printed
            // and ignored.
            if (inputManager.isActive) {
                inputManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
private fun requestShareInfo(){
    // On success the response data is cast to ShareDialogInfo and stored in InviteStateStore;
    // errors are only printed.
    CommonLiveApiImpl.getShareInfo(shareId,mode).subscribe(Consumer {
        it?.let {
            InviteStateStore.setShareInfo (it.data as ShareDialogInfo)
        }
    },Consumer{
        it.printStackTrace()
    })
}
    private fun initViews() {
        binding.icon?.setOnClickListener {
            onBackPressed()
        }
        binding.viewPager?.let {
            // With just two pages this keeps both fragments alive, so the fragments map holds both
            // and select-mode and refresh calls reach each of them.
            it.offscreenPageLimit = 2
            it.adapter = object : FragmentPagerAdapter(getSupportFragmentManager()) {
                override fun getItem(position: Int): Fragment = run {
                    // Reuses a cached fragment for the position; position 0 builds the user list,
                    // and every other position builds the following list.
                    var f: Fragment? = fragments[position.toString()]
                    when (position) {
                        0 -> {
                            if (f == null) {
                                f = ShareUserListFragment.newInstance(
                                    defaultUsers,
                                    mode
                                )
                            }
                        }
                        else -> {
                            if (f == null) {
                                f = FollowingShareFragment.newInstance(
                                    defaultUsers,
                                    mode
                                )
                            }
                        }
                    }
                    fragments[position.toString()] = f!!
                    return f!!
                }

                // FragmentPagerAdapter can hand back a fragment that already exists in the
                // FragmentManager without calling getItem, so the map is refreshed here as well.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val item = super.instantiateItem(container, position)
                    if (item is Fragment) {
                        fragments[position.toString()] = item
                    }
                    return item
                }

                override fun getPageTitle(position: Int): CharSequence {
                    // Pads each title with two spaces on both sides.
                    return String.format(Locale.ENGLISH, "  %s  ",
                        if (position != 0) getString(StringRes.following) else getString(R.string.share_tab_users)
                    )
                }
                override fun getCount(): Int {
                    return 2
                }
            }
        }
        binding.tabStrip?.let {
            it.setViewPager(binding.viewPager)
            it.setOnTabClickListener { position ->
                if(binding.viewPager!=null){
                    binding.viewPager.currentItem=position
                }
            }
            it.setSelectedTabTextBackground(DrawableIds.tab_selected_background)
        }
        styleTabStrip(binding.tabStrip)
        // emptyText acts as the action button: the first click enters select mode, and later
        // clicks submit the selection.
        binding.emptyText?.setOnClickListener {
            binding.emptyText.requestFocus()
            hideKeyboard(it!!)
            if (selectMode) {
                // An empty selection only shows a tip and keeps the user in select mode.
                if(InviteStateStore.getSelected().size==0){
                    ToastUtils.showShort(this,getString(R.string.select_user_tip))
                    return@setOnClickListener
                }
                val sb=StringBuilder()
                val list= java.util.ArrayList<ItemGuest>()
                // Builds a comma-joined funId string and a guest list whose uid is the funId and
                // whose avatar is copied over.
                InviteStateStore.getSelected().values.forEach{selected->
                    sb.append(selected.funId)
                    sb.append(",")
                    val userInfo=ItemGuest()
                    userInfo.avatar=selected.avatar
                    userInfo.uid=selected.funId
                    list.add(userInfo)
                }
                // MODE_SECOND returns the guests to the caller; other modes show the ids with the
                // trailing comma cut off, e.g. "a,b," becomes "a,b".
                if( MODE_SECOND==mode){
                    val intent=Intent()
                    intent.putExtra(defaultUsersKey,list)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }else{
                    DialogHelper.showSimpleDialog(this@ActivityShare,sb.substring(0,sb.length-1))
                }
            } else {
                selectMode = true
                setSelectMode(selectMode)
                // The count starts at "0" and is updated when event 63 arrives.
                binding.emptyText?.text =String.format(getString(R.string.share_selected_count),"0")
            }
        }
    }

    private fun setupAdapterAndSearch(){
        // The listener shows the search list when it has items and the empty-state header when it
        // has none.
        adapter = ContactListAdapter(defaultUsers,mode, object : ContactListAdapter.OnCountChangedListener {
            override fun onCountChanged(count: Int) {
                if (count > 0) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.headerBar.root.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.headerBar.root.visibility = View.VISIBLE
                }
            }
        })
        //搜索
        binding.bottomBar.container.setOnClickListener {
            enterSearchMode()
        }
        binding.toolbar.icon?.setOnClickListener {
            exitSearchMode()
        }
        binding.toolbar.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter?.filterByKey(s.toString())
            }
        })
    }

    //同步支持多选的Fragment
    private fun setSelectMode(selectMode: Boolean) {
        // Both fragment types get the same select flag, then the search adapter follows it.
        fragments.values.forEach {
            if (it is ShareUserListFragment) {
                it.setLoadingVisible(selectMode)
            }
            if (it is FollowingShareFragment) {
                it.setLoadingVisible(selectMode)
            }
        }
        adapter?.setSelectionMode(selectMode)
    }

    /**
     * Text size is 14sp converted to pixels with the display metrics; divider, indicator,
     * underline and tab background are transparent, so the selected tab is marked only by its
     * drawable background.
     */
    private fun styleTabStrip(indicator: PagerSlidingTabStrip) {
        indicator.setShouldExpand(true)
        val dm = resources.displayMetrics

        indicator.setDividerColor(Color.parseColor("#00000000"))
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f,
            dm
        ).toInt()
        indicator.setTextSize(textSize)
        indicator.setSelectedTextStyle(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"))
        indicator.setSelectedTextColor(Color.parseColor("#000000"))
        indicator.setTextColor(Color.parseColor("#000000"))
        indicator.setDividerColor(Color.parseColor("#00000000"))
        indicator.setIndicatorColor(Color.parseColor("#00000000"))
        indicator.setUnderlineColor(Color.parseColor("#00000000"))
        indicator.setTabBackground(Color.parseColor("#00000000"))
        indicator.setSelectedTabTextBackground(DrawableIds.tab_selected_background)
    }

    /**
     * Back first leaves search, then leaves select mode; in MODE_SECOND the select-mode reset is
     * skipped and the screen closes.
     */
    override fun onBackPressed() {
        if(this.searchMode){
            exitSearchMode()
            return
        }
        if (this.selectMode&&MODE_SECOND!=mode) {
            selectMode = false
            // Clearing the store drops the picks so a later select session starts at zero.
            InviteStateStore.clear()
            setSelectMode(selectMode)
            binding.emptyText?.text = getString(R.string.share_select)
            return
        }
        super.onBackPressed()
    }
    private fun enterSelectMode() {
        selectMode = true
        setSelectMode (selectMode)

        binding.emptyText.text=String.format(getString(R.string.share_selected_count),"0")
    }
    override fun asyncObserver(): Boolean =false
    override fun handleError(t: Throwable?) {
    }
    /**
     * Only RoomEvent codes 63 and 64 are delivered to handleEvent.
     */
    override fun getSupportedEventTypes(event: Any?): Boolean =
        event is RoomEvent && event.code ==63L
                ||(event is RoomEvent && event.code ==64L)
    override fun handleEvent(event: Any?) {
        if (event  is RoomEvent && event.code ==63L) {
            if(selectMode){
                // The label shows the live size of the shared selection.
                binding.emptyText?.text=String.format(getString(R.string.share_selected_count),InviteStateStore.getSelected().size.toString())
            }else{
                binding.emptyText?.text=getString(R.string.share_select)
            }
            refreshFragments()
        }else if( event  is RoomEvent && event.code ==64L){
            // Guards against calling finish twice if the event repeats.
            if(!isFinishing){
                finish()
            }
        }
    }

    /**
     * Outside search, the fragment for the tab in view is skipped and the search adapter is
     * refreshed; during search, both fragments refresh and the search adapter does not. Example:
     * on tab 0 outside search, the following fragment and the search adapter refresh.
     */
    private fun refreshFragments() {
        val position = binding.viewPager?.currentItem

        fragments.values.forEach {
            if (it is ShareUserListFragment) {
                if (!searchMode && position == 0) {
                    return@forEach
                }
                it.adapter?.refresh()
            }
            if (it is FollowingShareFragment) {
                if (!searchMode && position == 1) {
                    return@forEach
                }
                it.adapter?.refresh()
            }
        }
        if (!searchMode) {
            adapter?.refresh()

        }
    }
}
