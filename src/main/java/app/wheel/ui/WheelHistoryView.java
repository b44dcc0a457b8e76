/*
 * Shows a vertically scrolling list of wheel history fetched once at construction, and lets the
 * user leave in two ways. The constructor inflates the layout, then subscribes to GameApiImpl's
 * history request; a non-empty result installs a WheelHistoryAdapter whose callback opens the
 * wheel tab. That path clears backToWheel, posts a RoomEvent with code 6 and the tab id on the
 * event bus, and dismisses the owning dialog, while the back button only dismisses. backToWheel is
 * the one piece of state callers can read to tell these exits apart.
 */
package app.wheel.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.game.GameApiImpl;
import com.prilelor.elrorio.model.game.wheel.WheelHistoryList;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.DialogUtil;

import app.event.RoomEvent;

import app.ui.adapter.WheelHistoryAdapter;

public class WheelHistoryView extends LinearLayout {
    private Context context;
    /**
     * True from construction; openWheelTab sets it false before dismissing, and the back button
     * dismisses without touching it.
     */
    private boolean backToWheel;
    private View rootView;
    private LoadMoreRecyclerView historyList;
    /**
     * May be null; both dismiss paths check it first, so with no callback the view simply stays
     * open.
     */
    private DialogUtil callback;

    public WheelHistoryView(Context context, String title, DialogUtil callback) {
        super(context);
        backToWheel = true;
        this.context = context;
        this.callback = callback;
        // initView must run before loadHistory, because onHistoryLoaded swaps an adapter into
        // historyList and only initView assigns that field.
        initView(context);
        loadHistory();
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated children directly under this LinearLayout.
        rootView = View.inflate(context, ResourceIds2.wheelHistory, this);
        historyList = rootView.findViewById(ResourceIds.historyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyList.setLayoutManager(layoutManager);

        rootView.findViewById(ResourceIds.backButton)
                .setOnClickListener(this::onBackClicked);
    }

    private void loadHistory() {
        // Errors only reach logError, so on failure the list never gets an adapter and shows
        // nothing.
        GameApiImpl.get().getWheelHistoryList()
                .subscribe(this::onHistoryLoaded, WheelHistoryView::logError);
    }

    private void onBackClicked(View v) {
        if (callback != null) {
            callback.dismiss();
        }
    }

    /**
     * The flag is cleared and the event sent before dismiss is called, so isBackToWheel already
     * reads false by then; the event carries code 6, no items and the tab id as posIndex.
     */
    private void openWheelTab(WheelHistoryList historyList) {
        setBackToWheel(false);
        EventBus.getEventBus().sendEvent(
                RoomEvent.ofItemsIndexed(6L, null, historyList.getTabId()));
        if (callback != null) {
            callback.dismiss();
        }
    }

    private void onHistoryLoaded(WheelHistoryList historyList) {
        // A null or empty result skips building an adapter, so the list keeps what it had, which
        // after construction is none.
        if (historyList != null && historyList.getList() != null
                && historyList.getList().size() > 0) {
            WheelHistoryAdapter adapter = new WheelHistoryAdapter(
                    historyList.getList(),
                    () -> this.openWheelTab(historyList));
            this.historyList.swapAdapter(adapter, false);
        }
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Reads true unless openWheelTab ran, which lets a caller tell a tab-opening exit from a
     * back-button exit.
     */
    public boolean isBackToWheel() {
        return backToWheel;
    }

    public void setBackToWheel(boolean backToWheel) {
        this.backToWheel = backToWheel;
    }

    public interface ActionListener {
        void onAction();
    }
}
