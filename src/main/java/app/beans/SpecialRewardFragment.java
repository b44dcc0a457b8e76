/*
 * Shows a paged list of special rewards for the current room in one of two modes, sent to the
 * server as type 2 for pro and 1 otherwise, with a claim-all button and claimable and total
 * counters. newInstance stores the mode, and onCreateView calls initView to wire the views and
 * load page 1. Each load sends the paging cursor returned by the previous response together with
 * the room id, page and type; the reply updates the announcement, cursor, more flag, counters,
 * claim button, the parent dialog's red point and the list. A single claim reported by the adapter
 * adjusts the count locally, while claim-all reloads from page 1. Both kinds of claim show a "+N"
 * popup that closes itself after three seconds.
 */
package app.beans;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.ui.adapter.SpecialRewardAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.common.SpecialLiveApiImpl;
import com.prilelor.elrorio.ui.activity.DialogFragmentSpecial;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.UserManager2;

public class SpecialRewardFragment extends BaseFragment implements LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Number of bonuses that can still be claimed, set from each response and decremented locally
     * after a single claim; claim-all is only requested while it is above zero.
     */
    private int bonusCount;

    private TextView claimButton;
    private TextView bonusCountView;
    private SpecialRewardAdapter adapter;
    private int page = 1;
    private boolean proMode;
    private boolean more;
    /**
     * Paging cursor string returned by the server and sent back with the next request; it is reset
     * to null whenever loading restarts at page 1.
     */
    private String args;
    private FamilyListFragment.RefreshCallback refreshCallback;
    private String announcement;
    /**
     * Created on the first popup and reused to post each popup's auto-close.
     */
    private Handler handler;
    private TextView totalBonusView;

    private class SpecialRewardFragment_OnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // With a count of zero or a repeated click nothing is requested.
            if (!AppEnvUtils.isRepeatedClick() && bonusCount > 0) {
                // pro mode requests type 2, normal mode type 1
                int type = proMode ? 2 : 1;
                SpecialLiveApiImpl.getSpecialAllReward(type)
                        .subscribe(
                                result -> {
                                    if (result != null) {
                                        if (result.isOk()) {
                                            // data is cast to Integer and shown as the amount won,
                                            // then the list restarts at page 1 with the cursor
                                            // cleared so the counters come fresh from the server.
                                            showRewardPopup((Integer) result.data);
                                            page = 1;
                                            args = null;
                                            loadData();
                                        } else if (!TextUtils.isEmpty(result.message)) {
                                            ToastUtils.showShort(getContext(), result.message);
                                        }
                                    }
                                }
                                ,
                                error -> {
                                    error.printStackTrace();
                                }
                        );
            }

        }
    }

    /**
     * Called through the adapter when one reward is claimed; updates the counters without a
     * reload. Example: a count of 1 becomes 0, the button switches to the disabled background and
     * the counter shows 0; the displayed value is clamped so it never shows a negative number.
     */
    private void onRewardReceived(int bonus) {
        if (!isAdded()) {
            //fragment can not use
            return;
        }
        showRewardPopup(bonus);
        bonusCount--;
        claimButton.setBackgroundResource(bonusCount > 0 ? DrawableIds.bg_claim_enabled : DrawableIds.bg_claim_disabled);
        bonusCountView.setText(String.valueOf(bonusCount > 0 ? bonusCount : 0));
    }

    /**
     * Keeps the layout that owns the spinner so the refresh callback can stop that same spinner.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final SwipeRefreshLayout refreshLayout;

        RefreshListener(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;

        }

        /**
         * Pull-to-refresh goes through setRefreshCallback, which reloads page 1. The spinner is
         * stopped by freshFinish from a load that returned data or failed.
         */
        public void onRefresh() {
            setRefreshCallback(
                    () -> {
                        stopRefreshing(refreshLayout);
                    });
        }

        void stopRefreshing( SwipeRefreshLayout refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
    }

    public static SpecialRewardFragment newInstance(boolean proMode) {
        Bundle args = new Bundle();
        args.putBoolean("args_pro", proMode);
        SpecialRewardFragment fragment = new SpecialRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showRewardPopup(int num) {
        if (!isAdded()) {
            //fragment can not use
            return;
        }
        // The handler is created lazily on the first popup and then kept for the later ones.
        if (handler == null) {
            handler = new Handler();
        }
        View inflate = getLayoutInflater().inflate(LayoutIds.dialog_reward_popup, null);
        TextView numView = inflate.findViewById(ResourceIds.tv_reward_num);
        numView.setText("+" + num);
        // The 178 by 178 size is passed straight to DialogHelper.
        Dialog dialog = DialogHelper.createDialog(getActivity(), inflate, 178, 178);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.bg_reward_popup);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The same runnable is both posted and removed, so removeCallbacks cancels exactly the
        // pending auto-close of this dialog.
        final Runnable autoClose = () -> dismissPopup(dialog);
        // If the user closes the popup early, for example by touching outside, the pending
        // auto-close is removed so it does not run later.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(autoClose);
            }
        });

        // close the popup automatically after three seconds
        handler.postDelayed(autoClose, 3000L);
    }

    void dismissPopup( Dialog dialog) {
        // Guards the delayed runnable, which may fire after the fragment has been detached.
        if (isAdded() && dialog!=null) {
            dialog.dismiss();
        }
    }

    private void initView(View root) {
        // Requires the arguments written by newInstance; a missing key reads as false, i.e. normal
        // mode.
        proMode = getArguments().getBoolean("args_pro");
        bonusCountView = root.findViewById(ResourceIds.tv_bonus_count);
        totalBonusView = root.findViewById(ResourceIds.tv_total_bonus);
        claimButton = root.findViewById(ResourceIds.btn_claim);
        claimButton.setOnClickListener(new SpecialRewardFragment_OnClickListener());
        LoadMoreRecyclerView recyclerView = root.findViewById(ResourceIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadMoreListener(this);
        recyclerView.setBeforeLoad(5);
        // The adapter receives the mode and a callback that it invokes with the amount of each
        // single reward claimed.
        adapter = new SpecialRewardAdapter(proMode, bonus -> onRewardReceived(bonus));
        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout refreshLayout = root.findViewById(ResourceIds.refresh_layout);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));

        refreshLayout.setOnRefreshListener(new RefreshListener(refreshLayout));
        loadData();
    }

    private void loadData() {
        // The room id comes from UserManager2's current room, and the type uses the same pro 2 /
        // normal 1 mapping as claim-all.
        SpecialLiveApiImpl.getSpecialRewardList(args,UserManager2.getInstance().getCurrentRoom().getId(), page, proMode ? 2 : 1)
                .subscribe(
                        result -> {
                            // Late responses after detach and responses without data are dropped,
                            // and in that case the refresh callback is not invoked.
                            if (isAdded() && result != null && result.data != null) {
                                if (refreshCallback != null) {
                                    refreshCallback.freshFinish();
                                }
                                announcement = result.data.announce;
                                args = result.data.args;
                                more = result.data.more;
                                bonusCount = result.data.canGetBonusCount;
                                // The cast requires this fragment to be hosted as a child of
                                // DialogFragmentSpecial; any other parent throws at this point.
                                if (bonusCount >0){
                                    ((DialogFragmentSpecial) getParentFragment()).setRedPoint();
                                }else{
                                    ((DialogFragmentSpecial) getParentFragment()).hideRedPoint();
                                }
                                claimButton.setBackgroundResource(bonusCount > 0 ? DrawableIds.bg_claim_enabled : DrawableIds.bg_claim_disabled);
                                // The raw server count is shown here, whereas onRewardReceived
                                // clamps the count at zero.
                                bonusCountView.setText(String.valueOf(result.data.canGetBonusCount));
                                totalBonusView.setText("/" + result.data.allBonusCount);

                                // An empty or missing reward list leaves the adapter unchanged,
                                // even on page 1.
                                if (!CollectionUtils.isEmpty(result.data.apiSpecialAttentionRewards)) {
                                    if (page == 1) {
                                        adapter.setData(result.data.apiSpecialAttentionRewards);
                                    } else {
                                        adapter.appendData(result.data.apiSpecialAttentionRewards);
                                    }
                                }
                            }
                        },
                        error -> {
                            error.printStackTrace();
                            // A failed load also stops the refresh spinner, but only while the
                            // fragment is still added.
                            if (isAdded() && refreshCallback != null) {
                                refreshCallback.freshFinish();
                            }
                        }
                );
    }

    /**
     * Null until the first successful load, and later updated by every load that returns data.
     */
    public String getAnnouncement() {
        return announcement;
    }

    /**
     * Besides storing the callback, this resets to page 1 and reloads. The callback is kept and
     * fires after every later load that returns data or fails.
     */
    public void setRefreshCallback(FamilyListFragment.RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
        page = 1;
        // Clearing the cursor keeps the new first-page request from reusing the position reached
        // by the previous list.
        args = null;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_special_reward, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onLoadMore() {
        // Unlike the family list, reaching the end shows no message when no further data exists.
        if (more) {
            more = false;
            page++;
            loadData();
        }
    }
}
