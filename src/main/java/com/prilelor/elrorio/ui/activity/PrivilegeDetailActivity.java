/*
 * Shows a user's privilege screen: the user's icon, level and name come from intent extras, and
 * only when all three are non-empty does init bind the views and request privilege data. The
 * request's callback then fills the experience tip, the progress bar, the unlocked count and the
 * list, using the view fields and adapter that init has already assigned. The list gets one type-0
 * item per level, followed by a single type-1 item.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.model.privilege.Privilege;
import com.prilelor.elrorio.model.privilege.PrivilegeApiImpl;
import com.prilelor.elrorio.model.privilege.PrivilegeData;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.adapter.PrivilegeAdapter2;

public class PrivilegeDetailActivity extends BaseActivity {

    private String userName;
    private String userLevel;
    private String iconUrl;
    private LoadMoreRecyclerView mList;
    private PrivilegeAdapter2 mAdapter;
    private TextView mUnLockText;
    private TextView mExpTipText;
    private AppCompatSeekBar mExpSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.privilegeDetailLayout);
        Intent intent = getIntent();
        if (intent != null) {
            iconUrl = intent.getStringExtra("UserIcon");
            userName = intent.getStringExtra("UserName");
            userLevel = intent.getStringExtra("UserLevel");
            // If any extra is missing or empty, init never runs, so no listeners are set, no views
            // are filled and no request is made.
            if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userLevel)) {
                init();
            }
        }
    }

    private void getPrivilegeDetail() {
        // Errors from the request are only printed, so the screen keeps whatever the layout showed
        // before.
        PrivilegeApiImpl.get().getPrivilege()
                .subscribe(privilegeData -> {
                    if (null != privilegeData) {
                        if (null != mExpTipText) {
                            try {
                                // A non-numeric level skips only the tip text; the progress bar
                                // and list are still filled. For level "3", the tip gets the
                                // needed diamonds and the next level, 4.
                                int level = Integer.parseInt(userLevel);
                                mExpTipText.setText(String.format(Locale.US, getString(StringRes.expTipFormat),
                                        privilegeData.getNeedDiamonds(), level + 1));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if (null != mExpSeekBar) {
                            // The percent is used directly as the bar's progress.
                            mExpSeekBar.setProgress(privilegeData.getPercent());
                        }

                        List<Privilege> list = new ArrayList<>();
                        int count = 0;
                        // Each level is shown as a type-0 row. Only rows whose state equals
                        // exactly "Unlocked" are counted, so with three levels, two of them
                        // unlocked, the count is 2 and the list holds 4 items.
                        for (Privilege privilege : privilegeData.getLevels()) {
                            privilege.setItemType(0);
                            list.add(privilege);
                            if (privilege.getState().equals("Unlocked")) {
                                count++;
                            }
                        }
                        if (null != mUnLockText) {
                            mUnLockText.setText(String.format(Locale.US, getString(StringRes.unlockedCountFormat), count));
                        }

                        // A blank Privilege of type 1 is appended after all levels, so it always
                        // renders last.
                        Privilege other = new Privilege();
                        other.setItemType(1);
                        list.add(other);

                        // Replaces the adapter's items with the new list; mAdapter must already
                        // exist, which is why init creates it before making the request.
                        mAdapter.setDatas(list);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Must run after setContentView, since every lookup below depends on that layout.
     */
    private void init() {
        View view = findViewById(ResourceIds.backButton);
        view.setOnClickListener(v -> onBackPressed());
        View levelDetail = findViewById(ResourceIds.levelDetailButton);
        levelDetail.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), UserLevelDetailActivity.class);
            startActivity(intent);
        });

        ImageView userIconView = findViewById(ResourceIds.userIcon);
        ImageLoader.loadImage(this, iconUrl, DrawableIds.defaultUserIcon, userIconView);

        TextView userLevelView = findViewById(ResourceIds.userLevel);
        // For a level of "5", the badge reads "Lv.5".
        userLevelView.setText("Lv." + userLevel);
        // The level string is parsed to an int to choose the badge background.
        userLevelView.setBackground(LogUtils2.getLevelBackground(getApplicationContext(), Integer.valueOf(userLevel)));

        TextView userNameView = findViewById(ResourceIds.userName);
        userNameView.setText(userName);

        mExpSeekBar = findViewById(ResourceIds.expSeekBar);
        // The progress bar is display-only, so touches are swallowed
        mExpSeekBar.setOnTouchListener((v, event) -> true);

        mUnLockText = findViewById(ResourceIds.unlockText);
        mExpTipText = findViewById(ResourceIds.expTipText);

        mList = findViewById(ResourceIds.privilegeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        mAdapter = new PrivilegeAdapter2();
        mList.swapAdapter(mAdapter, false);

        // Called last, so that every field the callback reads has already been set.
        getPrivilegeDetail();
    }

    /**
     * Each of these lifecycle overrides only calls super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
