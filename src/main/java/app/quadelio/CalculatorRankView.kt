/*
 * Shows the calculator ranking for the current room and the given funId as a vertical list,
 * fetching one page of history as soon as the view is built. The constructor inflates the layout
 * with only the footer visible and starts the request. Success fills the header, help icon and
 * adapter and reveals the list, while failure shows the "No data" panel instead. historyPending
 * and historyRequest together let the view drop an in-flight request on detach and repeat it on
 * the next attach.
 */
package app.quadelio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import actionrouter.ActionRouter
import app.ui.binding.LoadMoreListBinding
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.game.calculator.CalculatorAdapter
import com.prilelor.elrorio.model.game.calculator.CalculatorHistoryList
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.model.common.AppAction
import io.reactivex.disposables.Disposable

class CalculatorRankView(
    context: Context,
    private val from: String,
    private val funId: String,
    private val dialogUtil: DialogUtil
) : LinearLayout(context) {
    private lateinit var binding: LoadMoreListBinding
    /**
     * Page index sent with each history request, including the repeat made on reattach.
     */
    private var page = 1
    private var adapter: CalculatorAdapter? = null
    /**
     * True from the start of a request until either callback runs, and stays true if the request
     * is disposed first, which is what triggers the reload on attach.
     */
    private var historyPending = false
    private var historyRequest: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads only when a detach cut a request off: detach clears historyRequest, and a
        // finished request has already cleared historyPending.
        if (historyPending && historyRequest == null) {
            loadHistory(page)
        }
    }

    override fun onDetachedFromWindow() {
        historyRequest?.dispose()
        historyRequest = null
        super.onDetachedFromWindow()
    }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = LoadMoreListBinding.inflate(LayoutInflater.from(context), this, true)
        // Starting state: only the footer shows, and the list container and empty panel stay
        // hidden until a callback switches them.
        binding.includedFooter.root.visibility = View.VISIBLE
        binding.containerLayout.visibility = View.GONE
        binding.includedPanel.root.visibility = View.GONE
        binding.includedPanel.labelText?.text = "No data"
        binding.listView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.listView.layoutManager = layoutManager
        adapter = CalculatorAdapter()
        binding.listView.swapAdapter(adapter, false)
        loadHistory(page)
    }

    private fun loadHistory(
        pageIndex: Int
    ) {
        historyPending = true
        historyRequest = GameApiImpl.get()
            .getCalculatorHistoryList(UserManager2.getInstance().currentRoom?.id, funId, pageIndex)
            .subscribe(
                { historyPending = false; onHistoryLoaded(it) },
                { historyPending = false; onHistoryError(it) }
            )
    }

    private fun onHistoryLoaded(response: CalculatorHistoryList?) {
        // A null response changes nothing, so the footer stays visible and neither the list nor
        // the empty panel appears.
        if (response != null) {
            binding.titleText?.text = response.title
            binding.actionText?.text = response.owner?.name
            binding.subtitleText.text = response.owner?.score?.toString()
            val action = response.helpAction
            // The click handler captures this response's help action and replaces any handler set
            // by an earlier load.
            binding.iconImage.setOnClickListener { onRankingInfoClick(action, it) }
            adapter?.setDatas(response.users)
            binding.includedFooter.root.visibility = View.GONE
            binding.containerLayout?.visibility = View.VISIBLE
            binding.includedPanel.root.visibility = View.GONE
        }
    }

    private fun onHistoryError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.includedFooter.root.visibility = View.GONE
        binding.containerLayout.visibility = View.GONE
        binding.includedPanel.root.visibility = View.VISIBLE
    }

    private fun onRankingInfoClick(action: AppAction?, view: View) {
        // With no help action, both targets are passed as null, and the click is reported either
        // way.
        ActionRouter.startActivityWithFallback(context, action?.action, action?.defaultAction)
        UsageApiImpl.get().report(context, "event_calc_ranking_info_click", "")
    }
}
