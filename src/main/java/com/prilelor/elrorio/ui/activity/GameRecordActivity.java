/*
 * Shows a vertical list of win-area records. onCreate turns off the floating view manager and sets
 * up the RecyclerView. When GameApiImpl's win-area list arrives, a new WinAreaAdapter built over
 * it replaces the current one. The back icon finishes the activity.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.floatview.FloatViewManager;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.ui.adapter.WinAreaAdapter;

import com.prilelor.elrorio.model.game.GameApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class GameRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_game_record);
        FloatViewManager.getInstance().enabled = false;
        RecyclerView rv = findViewById(ResourceIds.rv_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself. With
        // nested scrolling off, the list does not pass scroll events to a scrolling parent.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        GameApiImpl.get().getWinAreaList().subscribe(winAreas -> {
            WinAreaAdapter adapter = new WinAreaAdapter(winAreas);
            rv.swapAdapter(adapter, false);
        });
        findViewById(ResourceIds.iv_back).setOnClickListener(v -> {
            finish();
        });
    }
}
