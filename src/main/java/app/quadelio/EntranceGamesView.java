/*
 * Shows game entrances in three grids of four columns, each inside its own container that is
 * hidden when its group has no entries. setEntranceData copies the incoming list, drops nulls and
 * sorts it by Entrance's natural order. It then filters out type-2 entrances whose name is not a
 * known GameId number and puts the rest into group 1, 2 or 3, each group going to its own adapter.
 * A click reported by any of the three adapters goes to the same DialogUtil listener. The
 * constructor builds the grids before any data can arrive.
 */
package app.quadelio;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.liveroom.common.entrance.Entrance;
import com.prilelor.elrorio.net.message.GameId;
import com.prilelor.elrorio.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entrance.EntranceAdapter;

public class EntranceGamesView extends LinearLayout {

    private View root;

    private Activity activity;
    private RecyclerView gameList1;
    private RecyclerView gameList2;
    private EntranceAdapter gameAdapter1;
    private EntranceAdapter gameAdapter2;
    private DialogUtil listener;
    private View group1Container;
    private View group2Container;
    private View group3Container;
    private EntranceAdapter gameAdapter3;
    private RecyclerView gameList3;

    public EntranceGamesView(Activity context, String referrer, DialogUtil listener) {
        super(context);
        activity = context;
        this.listener = listener;
        initViews(context);
    }

    /**
     * Only type-2 entrances are checked; every other game type passes. A type-2 entrance passes
     * only when its name equals the decimal string of some GameId number other than UNRECOGNIZED.
     * For example, a GameId numbered 7 matches the name "7" but not "07" or " 7", because the test
     * is an exact String.equals.
     */
    private boolean isValidEntrance(Entrance entrance) {
        // Entrances of game type 2 are only valid when their name is a known game id number
        if (entrance.getGameType() == 2) {
            boolean valid = false;
            for (GameId id : GameId.values()) {
                if (!id.equals(GameId.UNRECOGNIZED)) {
                    if (entrance.getName().equals(id.getNumber() + "")) {
                        valid = true;
                        break;
                    }
                }
            }
            return valid;
        }
        return true;
    }

    /**
     * All three grids are built the same way, each with its own layout manager and adapter. A
     * RecyclerView cannot share one layout manager with another list.
     */
    private void initViews(Activity context) {
        root = inflate(context, ResourceIds2.viewEntranceGames, this);
        //游戏
        group1Container = root.findViewById(ResourceIds.entranceGroup1);
        group2Container = root.findViewById(ResourceIds.entranceGroup2);
        group3Container = root.findViewById(ResourceIds.entranceGroup3);
        gameList1 = (RecyclerView) root.findViewById(ResourceIds.entranceGroup1List);
        // Four columns per row: six entrances in a group fill one row of four and a second row of
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gameList1.setLayoutManager(gridLayoutManager);
        gameList1.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll on its own, so scrolling is left to
        // whatever scrolling parent holds this view.
        gameList1.setNestedScrollingEnabled(false);
        gameAdapter1 = new EntranceAdapter(context, () -> onAdapter1Click());
        ((SimpleItemAnimator) gameList1.getItemAnimator()).setSupportsChangeAnimations(false);
        // No adapter is attached yet, so the false flag (keep existing views) has no views to act
        // on here.
        gameList1.swapAdapter(gameAdapter1, false);

        gameList2 = (RecyclerView) root.findViewById(ResourceIds.entranceGroup2List);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);
        gameList2.setLayoutManager(gridLayoutManager2);
        gameList2.setHasFixedSize(true);
        gameList2.setNestedScrollingEnabled(false);
        gameAdapter2 = new EntranceAdapter(context, () -> onAdapter2Click());
        ((SimpleItemAnimator) gameList2.getItemAnimator()).setSupportsChangeAnimations(false);
        gameList2.swapAdapter(gameAdapter2, false);

        gameList3 = (RecyclerView) root.findViewById(ResourceIds.entranceGroup3List);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(context, 4);
        gameList3.setLayoutManager(gridLayoutManager3);
        gameList3.setHasFixedSize(true);
        gameList3.setNestedScrollingEnabled(false);
        gameAdapter3 = new EntranceAdapter(context, () -> onAdapter3Click());
        ((SimpleItemAnimator) gameList3.getItemAnimator()).setSupportsChangeAnimations(false);
        gameList3.swapAdapter(gameAdapter3, false);
    }

    /**
     * The three handlers behave the same: each calls onAction only when a listener was given, so
     * with a null listener grid clicks do nothing here.
     */
    private void onAdapter1Click() {
        if (listener != null) {
            listener.onAction();
        }
    }

    private void onAdapter2Click() {
        if (listener != null) {
            listener.onAction();
        }
    }

    private void onAdapter3Click() {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Null or empty input returns before anything is touched, so grids and container visibility
     * keep their previous state. This method cannot be used to clear them.
     */
    public void setEntranceData(List<Entrance> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        List<Entrance> entrances = new ArrayList<>();
        // Works on a copy, so the caller's list is neither filtered nor reordered.
        entrances.addAll(data);
        // Removing the singleton null removes every null element. Collections.sort would otherwise
        // throw NullPointerException when compareTo reaches a null.
        entrances.removeAll(Collections.singleton(null));
        // Groups are filled in sorted order, so each grid keeps Entrance's compareTo order.
        Collections.sort(entrances);
        List<Entrance> group1List = new ArrayList<>();
        List<Entrance> group2List = new ArrayList<>();
        List<Entrance> group3List = new ArrayList<>();
        for (Entrance entrance : entrances) {
            if (entrance == null || !isValidEntrance(entrance)) {
                continue;
            }
            // A game group other than 1, 2 or 3 matches no case, so that entrance is dropped.
            switch (entrance.getGameGroup()) {
                case 1:
                    group1List.add(entrance);
                    break;
                case 2:
                    group2List.add(entrance);
                    break;
                case 3:
                    group3List.add(entrance);
                    break;
            }
        }

        // A container shows only if its group has at least one entrance. If the data holds only
        // group-2 entries, containers 1 and 3 become GONE.
        if (group1Container != null) {
            if (group1List.isEmpty()) {
                group1Container.setVisibility(View.GONE);
            } else {
                group1Container.setVisibility(View.VISIBLE);
            }
        }
        if (gameAdapter1 != null) {
            // Adapters get their list even when it is empty, so a hidden grid is also emptied
            // rather than keeping old items.
            gameAdapter1.setData(group1List);
        }
        if (group2Container != null) {
            if (group2List.isEmpty()) {
                group2Container.setVisibility(View.GONE);
            } else {
                group2Container.setVisibility(View.VISIBLE);
            }
        }
        if (gameAdapter2 != null) {
            gameAdapter2.setData(group2List);
        }
        if (group3Container != null) {
            if (group3List.isEmpty()) {
                group3Container.setVisibility(View.GONE);
            } else {
                group3Container.setVisibility(View.VISIBLE);
            }
        }
        if (gameList3 != null) {
            gameAdapter3.setData(group3List);
        }
    }
}
