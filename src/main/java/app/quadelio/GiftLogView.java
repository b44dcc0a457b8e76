/*
 * Shows a two-tab page of room gift records, one tab for received and one for sent, each with its
 * own paged list, empty placeholder and adapter. The constructor resolves the tab colours, then
 * init inflates the layout, wires both lists and opens the income tab. Tab clicks go through one
 * shared listener, which maps the clicked view id to an index for selectTab; selectTab swaps the
 * label colours, indicators and containers. Pages arrive from outside through setLogs, which
 * routes each page by its request type to the matching adapter and toggles that tab's empty view.
 * The back button closes the hosting dialog.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ColorRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.net.message.NtGetRoomGiftLogRequest;
import com.prilelor.elrorio.net.message.NtGetRoomGiftLogResponse;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.GiftLogAdapter;

public class GiftLogView extends LinearLayout {

    private View rootView;
    private View incomeTab;
    private View outgoTab;

    private TextView incomeTabText;
    private TextView outgoTabText;

    private View incomeIndicator;
    private View outgoIndicator;

    private View incomeContainer;
    private View outgoContainer;

    private View incomeEmptyView;
    private View outgoEmptyView;

    private LoadMoreRecyclerView incomeRecycler;
    private LoadMoreRecyclerView outgoRecycler;

    private GiftLogAdapter incomeAdapter;
    private GiftLogAdapter outgoAdapter;

    /**
     * Label colours for the selected and unselected tab, resolved once so selectTab only sets
     * stored ints.
     */
    private int activeColor;
    private int inactiveColor;

    private Context context;
    /**
     * Owner of the dialog this view sits in; the back button calls its dismiss.
     */
    private DialogUtil callback;

    public GiftLogView(Context context, DialogUtil callback) {
        super(context);
        this.context = context;
        // The colours must be read before init, because init ends with selectTab(0); until then
        // both fields hold 0, which as a colour int is fully transparent.
        this.activeColor = context.getResources().getColor(ColorRes.tabActive);
        this.inactiveColor = context.getResources().getColor(ColorRes.tabInactive);
        this.callback = callback;
        init(context);
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated layout to this view, so every later
        // findViewById searches inside it.
        rootView = inflate(context, ResourceIds2.giftLog, this);
        incomeContainer = rootView.findViewById(ResourceIds.incomeContainer);
        outgoContainer = rootView.findViewById(ResourceIds.outgoContainer);
        incomeEmptyView = rootView.findViewById(ResourceIds.incomeEmpty);
        outgoEmptyView = rootView.findViewById(ResourceIds.outgoEmpty);
        incomeTabText = (TextView) rootView.findViewById(ResourceIds.incomeTabText);
        incomeIndicator = rootView.findViewById(ResourceIds.incomeIndicator);
        outgoTabText = (TextView) rootView.findViewById(ResourceIds.outgoTabText);
        outgoIndicator = rootView.findViewById(ResourceIds.outgoIndicator);

        incomeTab = rootView.findViewById(ResourceIds.incomeTab);
        outgoTab = rootView.findViewById(ResourceIds.outgoTab);

        // Both tabs share one listener; onTabClick tells them apart by view id.
        incomeTab.setOnClickListener(tabClickListener);
        outgoTab.setOnClickListener(tabClickListener);

        incomeRecycler = (LoadMoreRecyclerView) rootView.findViewById(ResourceIds.incomeList);
        // Fixed size tells the RecyclerView that adapter changes don't alter its own size, and
        // nested scrolling is off so the list doesn't hand scrolls to an enclosing scrolling
        // parent.
        incomeRecycler.setHasFixedSize(true);
        incomeRecycler.setNestedScrollingEnabled(false);

        // Each list needs its own layout manager, because a LinearLayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        incomeRecycler.setLayoutManager(manager);
        // The adapter's type is fixed at construction, and the adapter is also the load-more
        // listener, so reaching the end of the list is handled by the same object that holds the
        // rows.
        incomeAdapter = new GiftLogAdapter(NtGetRoomGiftLogRequest.Type.INCOME);
        incomeRecycler.setLoadMoreListener(incomeAdapter);
        incomeRecycler.swapAdapter(incomeAdapter, false);

        outgoRecycler = (LoadMoreRecyclerView) rootView.findViewById(ResourceIds.outgoList);
        outgoRecycler.setHasFixedSize(true);
        outgoRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        outgoRecycler.setLayoutManager(manager1);
        outgoAdapter = new GiftLogAdapter(NtGetRoomGiftLogRequest.Type.OUTGO);
        outgoRecycler.setLoadMoreListener(outgoAdapter);
        outgoRecycler.swapAdapter(outgoAdapter, false);

        // Income is the tab shown first.
        selectTab(0);

        View backButton = rootView.findViewById(ResourceIds.back);
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        callback.dismiss();
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * init attaches it.
     */
    private View.OnClickListener tabClickListener = view -> onTabClick(view);

    private void onTabClick(View view) {
        // Ids other than the two tabs fall through both checks and leave the current tab as it is.
        int vid = view.getId();
        if (vid == ResourceIds.incomeTab) {
            selectTab(0);
        } else if (vid == ResourceIds.outgoTab) {
            selectTab(1);
        }
    }

    /**
     * Index 0 is income and 1 is outgo; any other value changes nothing. The hidden indicator is
     * INVISIBLE, so it keeps its space and the tab row doesn't shift, while the hidden container
     * is GONE, so the shown one gets the whole area.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                incomeTabText.setTextColor(activeColor);
                outgoTabText.setTextColor(inactiveColor);
                incomeIndicator.setVisibility(VISIBLE);
                outgoIndicator.setVisibility(INVISIBLE);

                outgoContainer.setVisibility(GONE);
                incomeContainer.setVisibility(VISIBLE);
                break;
            case 1:
                incomeTabText.setTextColor(inactiveColor);
                outgoTabText.setTextColor(activeColor);
                incomeIndicator.setVisibility(INVISIBLE);
                outgoIndicator.setVisibility(VISIBLE);

                incomeContainer.setVisibility(GONE);
                outgoContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The response items are copied into a new list so that a null marker can be added; the page
     * number and more flag go to the adapter with it. For example, 20 records with more set give a
     * 21-element list ending in null.
     */
    public void setLogs(NtGetRoomGiftLogResponse logs, NtGetRoomGiftLogRequest.Type type) {
        List dataList = new ArrayList<>();
        dataList.addAll(logs.getListList());
        // A null entry marks that more pages can be loaded.
        if (logs.getMore()) {
            dataList.add(null);
        }

        // A type that is neither INCOME nor OUTGO is dropped without any effect.
        if (type.equals(NtGetRoomGiftLogRequest.Type.INCOME)) {
            if (incomeAdapter != null) {
                incomeAdapter.appendPage(dataList, logs.getPage(), logs.getMore());
                // The empty view follows the adapter's item count after the append, so a page with
                // no records and no more flag shows the placeholder in place of the list.
                if (incomeAdapter.getItemCount() == 0) {
                    incomeEmptyView.setVisibility(View.VISIBLE);
                    incomeRecycler.setVisibility(GONE);
                } else {
                    incomeEmptyView.setVisibility(GONE);
                    incomeRecycler.setVisibility(View.VISIBLE);
                }
            }
        } else if (type.equals(NtGetRoomGiftLogRequest.Type.OUTGO)) {
            if (outgoAdapter != null) {
                outgoAdapter.appendPage(dataList, logs.getPage(), logs.getMore());
                if (outgoAdapter.getItemCount() == 0) {
                    outgoEmptyView.setVisibility(View.VISIBLE);
                    outgoRecycler.setVisibility(GONE);
                } else {
                    outgoEmptyView.setVisibility(GONE);
                    outgoRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
