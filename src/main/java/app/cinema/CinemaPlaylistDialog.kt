/*
 * Shows a bottom sheet listing the cinema playlist of one room and lets the user reload it, add to
 * it or confirm it. setupViews wires the buttons and starts loadPlaylist, which subscribes to the
 * game API. The reply or the error goes to a result handler that fills the adapter and switches
 * between list, empty toolbar and loading views. A delayed runnable on the shared handler shows
 * the loading view only while the request is slow. The shown flag, set in show and cleared in
 * onDismiss, lets onResume close an instance the framework rebuilt without show being called.
 */
package app.cinema

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.RoomEvent
import app.res.StringRes
import app.res.StyleIds
import com.prilelor.elrorio.ui.base.view.DialogHelper
import app.ui.binding.ListLoadingBinding
import app.ui.cinema.CinemaListAdapter
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.cinema.CinemaPlayListData
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable

class CinemaPlaylistDialog : DialogFragment() {

    private lateinit var binding: ListLoadingBinding
    /**
     * True only between show and onDismiss; onResume dismisses when it is false.
     */
    private var shown = false
    private var dialog: Dialog? = null
    private var adapter: CinemaListAdapter? = null
    /**
     * Read from the arguments in onCreate and passed unchanged to the playlist request; it may be
     * null.
     */
    private var roomId:String? = null
    private val handler = Handler()
    private val disposables = CompositeDisposable()
    /**
     * Posted 500 ms after loading starts; both result handlers remove it, so a reply that arrives
     * sooner never makes the loading view appear.
     */
    private val timeoutRunnable = Runnable{
        showLoading(this)
    }

    /**
     * 设置视图
     */
    private fun setupViews(context: Context?) {
        // The context must be an Activity for this cast; any result from the input dialog triggers
        // a new loadPlaylist.
        binding.messageText.setOnClickListener{
            DialogHelper.showRoomInputDialog(context as Activity) {onActionResult(this,it)}
        }


        binding.toolbar.labelText.setText(StringRes.playlistEmpty)
        binding.recycler.setHasFixedSize(true)
        val manager = LinearLayoutManager(context)
        binding.recycler.layoutManager = manager
        adapter = CinemaListAdapter()
        // A refresh from the adapter repeats the whole network load instead of only redrawing
        // rows.
        adapter!!.setRefreshListener({onAdapterRefresh(this)})
        binding.recycler.swapAdapter(adapter, true)
        handler.postDelayed(timeoutRunnable, 500)
        loadPlaylist()

        // Confirm sends a room event before dismissing, while cancel only dismisses.
        binding.header.setOnClickListener({ onConfirmClicked(this, it) })
        binding.backIcon.setOnClickListener({ onCancelClicked(this, it) })
    }

    private fun onConfirmClicked(playlistDialog: CinemaPlaylistDialog, view: View) {
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(126L))
        playlistDialog.dismiss()
    }


    private fun onCancelClicked(playlistDialog: CinemaPlaylistDialog, view: View) {
        playlistDialog.dismiss()
    }

    /**
     * 加载播放列表
     */
    private fun loadPlaylist() {
        val playlistDialog = this
        // The subscription is kept in disposables, so onDestroyView can dispose it before the
        // callbacks reach a destroyed binding.
        disposables.add(GameApiImpl.get().getCinemaPlayList(roomId).subscribe(object : Consumer<BasicResponse<CinemaPlayListData>> {
            override fun accept(it: BasicResponse<CinemaPlayListData>) {
                onPlaylistLoaded(playlistDialog, it)
            }

        }, object : Consumer<Throwable> {
            override fun accept(it: Throwable) {
                onPlaylistError(playlistDialog, it)
            }

        }))
    }

    /**
     * 加载播放列表->成功
     */
    private fun onPlaylistLoaded(playlistDialog: CinemaPlaylistDialog, it: BasicResponse<CinemaPlayListData>?) {
        // Cancels the pending loading runnable first, so it cannot show the spinner after the
        // result is on screen.
        handler.removeCallbacks(timeoutRunnable)
        if (it != null && it.isOk && it.data != null) {
            // The counter reads size over maxSize, so 3 entries with a limit of 10 show "3/10".
            binding.titleText.text = (it.data as CinemaPlayListData).size.toString() + "/"+ (it.data as CinemaPlayListData).maxSize
            val listAdapter: CinemaListAdapter? = playlistDialog.adapter
            if (listAdapter != null) {
                val playlist: CinemaPlayListData = it.data!!
                listAdapter.setData(playlist.list, playlist.tips)
            }
        }
        var isEmpty = true
        // isEmpty stays true when data is null. A response with data null, or with an empty or
        // null list, shows the empty toolbar and hides the footer.
        if (it!!.data != null) {
            val list = (it.data as CinemaPlayListData).list
            isEmpty = list == null || (list.size == 0)
        }
        // Both branches hide loadingView; only the footer and the empty toolbar swap visibility.
        if (isEmpty) {
            playlistDialog.binding.footer.visibility = View.GONE
            playlistDialog.binding.loadingView.visibility = View.GONE
            playlistDialog.binding.toolbar.root.visibility = View.VISIBLE
        } else {
            playlistDialog.binding.footer.visibility = View.VISIBLE
            playlistDialog.binding.loadingView.visibility = View.GONE
            playlistDialog.binding.toolbar.root.visibility = View.GONE
        }
    }

    /**
     * 加载播放列表->失败
     */
    private fun onPlaylistError(playlistDialog: CinemaPlaylistDialog, it: Throwable) {
        // A failed request is shown as an empty playlist, and the stack trace goes to the log.
        handler.removeCallbacks(timeoutRunnable)
        playlistDialog.binding.footer.visibility = View.GONE
        playlistDialog.binding.loadingView.visibility = View.GONE
        playlistDialog.binding.toolbar.root.visibility = View.VISIBLE
        it.printStackTrace()
    }

    /**
     * 显示loading
     */
    private fun showLoading(playlistDialog: CinemaPlaylistDialog) {
        playlistDialog.binding.loadingView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one newInstance writes.
        roomId = arguments?.get("roomId") as String?
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the dialog from onCreateDialog hosts the returned root.
        binding = ListLoadingBinding.inflate(inflater,null, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(requireActivity(), StyleIds.bottomDialog)
        // The window is anchored to the bottom at full width; its height is set later in onResume.
        dialog!!.setCanceledOnTouchOutside(true)
        val windown = dialog!!.window
        val params = windown!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        windown.attributes = params
        return dialog!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        super.onDismiss(dialog)
    }


    override fun onResume() {
        super.onResume()
        // The height is applied here, after the window exists, as 600 dp converted to pixels.
        if (shown) {
            getDialog()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(activity, 600f).toInt())
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Disposes the in-flight request.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun show(fm: FragmentManager, tag: String?) {
        try {
            shown = true
            val ft = fm.beginTransaction()
            // Removes this instance from the manager before adding it again. Any exception from
            // the transaction or from show is printed and swallowed, so the caller never sees it.
            ft.remove(this).commitAllowingStateLoss()
            super.show(fm, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onAdapterRefresh(playlistDialog: CinemaPlaylistDialog) {
        playlistDialog.loadPlaylist()
    }

    private fun onActionResult(playlistDialog: CinemaPlaylistDialog, url: String?) {
        playlistDialog.loadPlaylist()
    }

    fun refreshList() {
        // Redraws the current adapter data without fetching. It does nothing before setupViews has
        // created the adapter.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(roomId: String?): CinemaPlaylistDialog {
            val dialog = CinemaPlaylistDialog()
            val bundle = Bundle()
            // The id travels in the arguments so that onCreate can read it back after the
            // framework recreates the fragment.
            bundle.putString("roomId", roomId)
            dialog.arguments = bundle
            return dialog
        }
    }


}
