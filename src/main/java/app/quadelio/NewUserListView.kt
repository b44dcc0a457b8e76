/*
 * Inflates a list layout into this LinearLayout, backs its vertical RecyclerView with a
 * NewUserAdapter and starts fetching the new-user list as soon as it is constructed. Each
 * non-empty result from ChatApiImpl's newUserList stream replaces the adapter's data, and errors
 * are only printed. The window lifecycle guards the request: detaching disposes a load still in
 * flight and flags it, and the next attach reruns the load only when that flag is set.
 */
package app.quadelio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LoadMoreListBinding3
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.elrorio.model.chat.ChatApiImpl
import com.prilelor.elrorio.model.common.newuser.ItemNewUser
import com.prilelor.elrorio.utils.BottomPopupWindow
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import io.reactivex.disposables.Disposable
import newuser.list.NewUserAdapter

class NewUserListView (context: Context, dialogUtil: BottomPopupWindow, listener: View.OnClickListener) :
    LinearLayout(context) {

    private var adapter: NewUserAdapter? = null

    private lateinit var binding: LoadMoreListBinding3

    private var dialogUtil: BottomPopupWindow? = null
    private lateinit var listener: View.OnClickListener

    private var loadRequest: Disposable? = null
    private var loadCancelled = false


    /**
     * The constructor arguments are copied into fields before setupView, which reads the lateinit
     * listener; calling setupView first would throw UninitializedPropertyAccessException.
     */
    init {
        this.dialogUtil = dialogUtil
        this.listener = listener
        setupView(context)
    }

    private fun setupView(context: Context) {
        val inflater = LayoutInflater.from(context)

        binding = LoadMoreListBinding3.inflate(inflater, this, true)

        binding.recyclerView.setHasFixedSize(true)
        //creating a layout Manager
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        adapter = NewUserAdapter()

        with(binding.recyclerView) {
            swapAdapter(adapter, false)
        }

        binding.imageView.setOnClickListener(listener)

        loadNewUsers()
    }

    private fun loadNewUsers() {
        loadRequest = ChatApiImpl.get().newUserList.subscribe(
            { basicResponse: BasicResponse<List<ItemNewUser>> ->
                if (!CollectionUtils.isEmpty(basicResponse.data as Collection<*>)) {
                    adapter?.setDatas(basicResponse.data)
                }
            }
        ) { throwable: Throwable ->
            throwable.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadCancelled) {
            loadCancelled = false
            loadNewUsers()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // True only when a request exists and has not ended; a finished subscription already
        // reports disposed, so a completed load is not repeated on reattach.
        if (loadRequest?.isDisposed == false) {
            loadRequest?.dispose()
            loadCancelled = true
        }
        loadRequest = null
    }

}
