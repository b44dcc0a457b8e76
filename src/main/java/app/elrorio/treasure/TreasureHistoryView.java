/*
 * A LinearLayout that inflates the treasure history layout and, on construction, fetches the
 * history list once from the game API. It shows the list in a fixed-height recycler view, or shows
 * the empty view when the list is empty. The back button forwards to the DialogUtil listener,
 * while the adapter's callback posts an event with the history's tab id and clears
 * backToTreasureBox, a flag outside code reads and sets through its accessors.
 */
package app.elrorio.treasure;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.event.RoomEvent;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.adapter.TreasureHistoryAdapter;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.game.GameApiImpl;
import com.prilelor.elrorio.model.game.treasure.TreasureHistoryList;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.List;

public class TreasureHistoryView extends LinearLayout {
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private DialogUtil listener;

    private boolean backToTreasureBox = false;

    public TreasureHistoryView(Context context, String day, DialogUtil listener) {
        super(context);
        this.listener = listener;
        initViews(context);
        loadHistory();
    }

    private void initViews(Context context) {
        rootView = View.inflate(context, ResourceIds2.treasureHistoryLayout, this);
        // The recycler's height is then fixed from the screen width. For a 1080 px width, 1080 *
        // 1235 / 1020 = 1307 px in integer math, minus 50dp converted to pixels. Multiplying
        // before dividing keeps the fraction from truncating to zero.
        recyclerView = rootView.findViewById(ResourceIds.historyList);
        // 高度定死, 可以滑动了
        recyclerView.getLayoutParams().height = ScreenUtils.getCachedScreenWidth(getContext()) * 1235 / 1020 - ScreenUtils.dpToPx(getContext(), 50f);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        rootView.findViewById(ResourceIds.backButton).setOnClickListener(this::onBackClicked);
    }

    /**
     * Success goes to showHistory, and failure only prints the stack trace through logError.
     */
    private void loadHistory() {
        GameApiImpl.get()
                .getTreasureHistoryList()
                .subscribe(this::showHistory, TreasureHistoryView::logError);
    }

    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * Clears the flag before posting, so outside code reading isBackToTreasureBox afterwards sees
     * false.
     */
    private void jumpToTreasureBox(TreasureHistoryList treasureHistoryList) {
        // 跳到宝箱界面
        setBackToTreasureBox(false);
        EventBus.getEventBus().sendEvent(RoomEvent.ofItemsIndexed(6L, null, treasureHistoryList.getTabId()));
    }

    /**
     * A null history changes nothing, leaving the layout as inflated; a null or empty list shows
     * the empty view.
     */
    private void showHistory(TreasureHistoryList history) {
        if (history != null) {
            List list = history.getList();
            if (list != null && list.size() > 0 && rootView != null) {
                TreasureHistoryAdapter historyAdapter = new TreasureHistoryAdapter(list, () -> jumpToTreasureBox(history));
                // Passing false keeps existing item views in the recycled pool instead of removing
                // and recycling them first.
                recyclerView.swapAdapter(historyAdapter, false);

                rootView.findViewById(ResourceIds.emptyView).setVisibility(GONE);
            } else if (rootView != null) {
                rootView.findViewById(ResourceIds.emptyView).setVisibility(VISIBLE);
            }
        }
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    public boolean isBackToTreasureBox() {
        return backToTreasureBox;
    }

    public void setBackToTreasureBox(boolean backToTreasureBox) {
        this.backToTreasureBox = backToTreasureBox;
    }
}
