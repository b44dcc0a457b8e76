/*
 * Shows the conversation list using an adapter that ChatUtils hands out, instead of creating a new
 * one. The list is sized to three quarters of the screen height. The FloatViewManager is disabled
 * while this activity exists, and on destroy it is re-enabled only for a logged-in user. Each
 * resume removes the adapter's unread card and refreshes conversations. Destroy detaches the
 * adapter and shows the card again.
 */
package com.norterix.amo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.floatview.FloatViewManager;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.ui.adatper.ConversationListAdapter;
import com.prilelor.base.ui.ActivityBaseAppCompat;
import com.prilelor.elrorio.utils.ScreenUtils;

public class ActivityMessageList extends ActivityBaseAppCompat {
    //3. ----- UI -----
    private RecyclerView recyclerView;
    //4. ----- 参数 -----
    private ConversationListAdapter messageAdapter;
    //5. ----- 回调函数 -----
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already off while the base class creates the
        // activity.
        FloatViewManager.getInstance().enabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y0);
        init();
    }

    @Override
    public void onDestroy() {
        FloatViewManager.getInstance().enabled = UserManager.getInstance(this).getIsLogin();
        if (recyclerView != null) {
            // Detaching clears the list's link to the adapter from ChatUtils before the view
            // reference is dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (messageAdapter!=null) {
            messageAdapter.showUnReadCard();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (messageAdapter!=null) {
            messageAdapter.removeUnReadCard();
            messageAdapter.refreshConversations();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    //6. ----- 业务函数 -----
    private void init() {
        //返回
        findViewById(R.id.t4).setOnClickListener(view -> finish());
        //调整列表高度为屏幕高度的3/4
        recyclerView = (RecyclerView) findViewById(R.id.W5);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // Integer arithmetic multiplies before dividing, so a 1920-pixel screen gives 1920 * 3 / 4
        // = 1440.
        lp.height = ScreenUtils.getCachedScreenHeight(this) * 3 /4;
        //初始化列表
        messageAdapter = ChatUtils.getInstance().getMessageInstance();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(messageAdapter);
    }
}
