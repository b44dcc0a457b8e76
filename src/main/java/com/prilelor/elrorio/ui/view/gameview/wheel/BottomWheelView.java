/*
 * A wheel-draw panel: it shows balances, draw buttons and a prize wheel, and runs draws against
 * the game API. Construction inflates the layout, wires the click handlers, then calls
 * loadWheelData, whose result goes to bindWheelData, which fills the wheel, chance text, buttons
 * and balances. A draw click either opens the recharge dialog or requests a result; the result
 * updates chances and balances and spins the wheel, and the wheel's listener shows the won rewards
 * in a grid overlay. The drawing flag, chances, buttons and wheelVersion are shared between these
 * handlers, and diamond changes are copied into the LiveRoomState room user.
 */
package com.prilelor.elrorio.ui.view.gameview.wheel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import actionrouter.ActionRouter;
import app.event.RoomEvent;
import app.wheel.ui.RewardListAdapter;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.game.GameApiImpl;
import com.prilelor.elrorio.model.game.wheel.Wheel;
import com.prilelor.elrorio.model.game.wheel.WheelAction;
import com.prilelor.elrorio.model.game.wheel.WheelButton;
import com.prilelor.elrorio.model.game.wheel.WheelData;
import com.prilelor.elrorio.model.game.wheel.WheelResult;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.LiveRoomState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BottomWheelView extends LinearLayout {

    private DialogUtil callback;
    private WheelView wheelView;
    private Context context;
    private View rootView;
    private TextView diamondsText;
    private TextView howToGetText;
    private long myDiamonds;
    private String source;
    private String wheelVersion;
    /**
     * Holds WheelButton items; indexes 0, 1 and 2 pair with drawButton1, drawButton2 and
     * drawButton3. It stays empty until bindWheelData runs, so the click handler's size checks
     * return early before then.
     */
    private List buttons = new ArrayList<>();
    /**
     * Count sent with the next wheel request, taken from the tapped button's getCount.
     */
    private int drawCount;
    private String rewardIconUrl;
    private RewardListAdapter resultAdapter;
    private View resultContainer;
    private RecyclerView resultList;
    private long myBeans;
    private TextView chancesText;
    private View button1View;
    private View button2View;
    private View button3View;
    private TextView costText1;
    private TextView costText2;
    private TextView costText3;
    /**
     * Free draws left; a cost label is hidden only when this is at least the button's count.
     */
    private int chances = 0;
    /**
     * Set once a draw request has been sent; while true, clicks send no new request. Only
     * hideResultList and onDrawError clear it.
     */
    private boolean drawing;
    private View ruleButton;


    /**
     * An empty source skips the display report. loadWheelData runs after initViews because
     * bindWheelData writes into the views looked up there.
     */
    public BottomWheelView(Context context, String source, DialogUtil callback) {
        super(context);

        this.context = context;
        this.callback = callback;
        this.source = source;

        if (!TextUtils.isEmpty(source)) {
            UsageApiImpl.get().report(context, "event_bottom_wheel_display", source);
        }
        initViews(context);
        loadWheelData();
    }

    private void initViews(Context context) {
        rootView = View.inflate(context, LayoutIds.bottomWheelView, this);
        howToGetText = rootView.findViewById(ResourceIds.howToGetText);
        howToGetText.setPaintFlags(howToGetText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ruleButton = rootView.findViewById(ResourceIds.ruleButton);
        costText1 = rootView.findViewById(ResourceIds.costText1);
        costText2 = rootView.findViewById(ResourceIds.costText2);
        costText3 = rootView.findViewById(ResourceIds.costText3);
        resultContainer = rootView.findViewById(ResourceIds.resultContainer);
        resultList = resultContainer.findViewById(ResourceIds.resultList);
        ((SimpleItemAnimator) resultList.getItemAnimator()).setSupportsChangeAnimations(false);
        resultList.setHasFixedSize(true);
        resultList.setNestedScrollingEnabled(false);
        // Starts with four columns; showRewards resets the count for each result.
        setResultListSize(4);
        resultAdapter = new RewardListAdapter();
        resultList.getItemAnimator().setChangeDuration(0);
        resultList.setAdapter(resultAdapter);
        diamondsText = rootView.findViewById(ResourceIds.diamondsText);
        // The wallet is opened with FLAG_ACTIVITY_NEW_TASK, which Android requires when the
        // context is not an Activity.
        diamondsText.setOnClickListener(view -> openWallet(context, view));
        rootView.findViewById(ResourceIds.closeButton).setOnClickListener(view -> onCloseClick(view));
        rootView.findViewById(ResourceIds.rechargeButton).setOnClickListener(view -> onRechargeClick(view));

        wheelView = rootView.findViewById(ResourceIds.wheelView);
        // When WheelView reports a wheel and its reward list, the result overlay is shown.
        wheelView.setListener((wheel, list) -> showRewards(wheel, list));

        chancesText = rootView.findViewById(ResourceIds.chancesText);
        button1View = rootView.findViewById(ResourceIds.drawButton1);
        button1View.setOnClickListener(drawClickListener);

        button2View = rootView.findViewById(ResourceIds.drawButton2);
        button2View.setOnClickListener(drawClickListener);

        button3View = rootView.findViewById(ResourceIds.drawButton3);
        button3View.setOnClickListener(drawClickListener);

        rootView.findViewById(ResourceIds.resultCloseButton).setOnClickListener((view) -> hideResultList(view));
    }

    private void openWallet(Context context1, View view) {
        if (context1 != null) {
            // The null check is on context1, but the Intent is built from the field; both come
            // from the constructor's context.
            Intent intent = new Intent(context, ActivityWallet.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context1.startActivity(intent);
        }
    }

    private void onCloseClick(View view) {
        if (callback != null) {
            callback.dismiss();
        }
    }


    private void onRechargeClick(View view) {
        // The room event is posted before the dialog is dismissed, so it is sent even when
        // callback is null.
        EventBus.getEventBus().sendEvent(RoomEvent.create(27L));
        if (callback != null) {
            callback.dismiss();
        }
    }

    private void showRewards(Wheel wheel, List list) {
        // Columns are min(size, 4): 2 rewards give 2 columns, and 7 rewards give 4 columns over
        // two rows.
        setResultListSize(list.size() < 4 ? list.size() : 4);
        resultAdapter.setDatas(list);
        resultContainer.setVisibility(View.VISIBLE);
    }

    private void hideResultList(View view) {
        if (resultContainer != null) {
            resultContainer.setVisibility(View.GONE);
            // Closing the overlay is the step that allows the next draw after a successful spin.
            drawing = false;
        }
    }

    private void showRules(WheelAction action, View view) {
        UsageApiImpl.get().report(context, "event_lucky_draw_rules_click", "RuleBtn");
        ActionRouter.startActivityWithFallback(context, action.getAction(), action.getDefaultAction());
    }

    /**
     * Opens the same rule action as showRules; only the reported label differs.
     */
    private void showHowToGet(WheelAction action, View view) {
        UsageApiImpl.get().report(context, "event_lucky_draw_rules_click", "HowToGet");
        ActionRouter.startActivityWithFallback(context, action.getAction(), action.getDefaultAction());
    }

    private void bindWheelData(WheelData data) {
        // A null result is ignored, so the panel keeps its empty defaults and wheelVersion stays
        // empty.
        if (data != null) {
            // chances is stored first because the cost-label checks below read it.
            chances = data.getInfo().getChances();
            updateDiamonds(data.getMyDiamonds());
            updateBeans(data.getMyBeans());
            wheelVersion = data.getInfo().getVersion();

            // Appends to the list; only indexes 0 to 2 are read anywhere in this class.
            buttons.addAll(data.getInfo().getConfig().getButtons());
            wheelView.addWheels(data.getInfo().getConfig().getRewards());

            if (chancesText != null) {
                chancesText.setText(String.format(Locale.US,
                        getResources().getString(StringRes.chancesFormat), "" + data.getInfo().getChances()));
            }


            if (ruleButton != null) {
                WheelAction action = data.getInfo().getConfig().getRuleAction();
                ruleButton.setOnClickListener((view -> showRules(action, view)));
            }

            if (howToGetText != null) {
                // The how-to-get link also uses the rule action.
                WheelAction action = data.getInfo().getConfig().getRuleAction();
                howToGetText.setOnClickListener((view -> showHowToGet(action, view)));
            }

            // Only costText1 is null-checked; the other button and cost views are assumed present
            // with it.
            if (costText1 != null) {
                for (int i = 0; i < buttons.size(); i++) {
                    WheelButton button = (WheelButton) buttons.get(i);
                    if (i == 0) {
                        if (button.isHide()) {
                            button1View.setVisibility(View.GONE);
                        } else {
                            button1View.setVisibility(View.VISIBLE);
                        }

                        costText1.setText("" + button.getNeedDiamonds());
                        // For example, with chances 3 and a count of 10 the cost shows; with
                        // chances 10 and a count of 10 it is hidden, since free chances cover the
                        // draw.
                        costText1.setVisibility(chances < button.getCount() ? View.VISIBLE : View.GONE);
                    } else if (i == 1) {
                        if (button.isHide()) {
                            button2View.setVisibility(View.GONE);
                        } else {
                            button2View.setVisibility(View.VISIBLE);
                        }
                        costText2.setText("" + button.getNeedDiamonds());
                        costText2.setVisibility(chances < button.getCount() ? View.VISIBLE : View.GONE);
                    } else if (i == 2) {
                        if (button.isHide()) {
                            button3View.setVisibility(View.GONE);
                        } else {
                            button3View.setVisibility(View.VISIBLE);
                        }
                        costText3.setText("" + button.getNeedDiamonds());
                        costText3.setVisibility(chances < button.getCount() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    private static void printError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Copies the room user with its diamond field replaced and stores the copy back. It does
     * nothing when there is no room state or room user.
     */
    private void updateLocalDiamonds(int diamonds) {
        if (LiveRoomState.getInstance() == null || LiveRoomState.getInstance().getRoomUser() == null) {
            return;
        }
        NtUser user = NtUser.newBuilder().mergeFrom(LiveRoomState.getInstance().getRoomUser().getUser()).setDiamond(diamonds).build();
        NtVoiceRoomUser roomUser = NtVoiceRoomUser.newBuilder().mergeFrom(LiveRoomState.getInstance().getRoomUser()).setUser(user).build();
        LiveRoomState.getInstance().setRoomUser(roomUser);
    }


    private View.OnClickListener drawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WheelButton button = null;

            // wheelVersion is set only by bindWheelData, so taps before the data loads do nothing.
            if (TextUtils.isEmpty(wheelVersion)) {
                return;
            }

            // Each button id picks its index in buttons. The size and null checks stop a tap when
            // the server sent fewer buttons.
            if (view.getId() == ResourceIds.drawButton1) {
                if (buttons.size() < 1) {
                    return;
                }
                button = (WheelButton) buttons.get(0);
                if (button == null) {
                    return;
                }
                drawCount = button.getCount();
            } else if (view.getId() == ResourceIds.drawButton2) {

                if (buttons.size() < 2) {
                    return;

                }
                button = (WheelButton) buttons.get(1);
                if (button == null) {
                    return;
                }
                drawCount = button.getCount();
            } else if (view.getId() == ResourceIds.drawButton3) {
                if (buttons.size() < 3) {
                    return;
                }
                button = (WheelButton) buttons.get(2);
                if (button == null) {
                    return;
                }
                drawCount = button.getCount();
            }

            // A tap while a draw is in progress sends no request and leaves drawing true.
            if (!drawing) {
                // Not enough free chances and not enough diamonds: ask for a recharge instead of drawing
                if (chances < button.getCount() && myDiamonds < button.getNeedDiamonds()) {
                    DialogRouter.open(DialogRouter.RECHARGE_DIALOG);
                    EventBus.getEventBus().sendEvent(RoomEvent.createRecharge(11L, myDiamonds, myBeans, button.getNeedDiamonds()));
                    return;
                }
                UsageApiImpl.get().report(context, "event_draw_click", "");
                // The request uses drawCount and wheelVersion set above; success and failure go to
                // the two handlers below.
                GameApiImpl.get().getWheelResult(drawCount, wheelVersion)
                        .subscribe(result -> onDrawResult(result), e -> onDrawError(e));

            }
            // Set after the request is started, so the flag stays up until the result overlay is
            // closed or the request fails.
            drawing = true;
        }


        // Uses the server's values: the chance text and chances field take result.getChance, the
        // wheel spins to the reward's id with the full reward list, and balances are refreshed
        // last.
        private void onDrawResult(WheelResult result) {

            if (chancesText != null) {
                chancesText.setText(String.format(Locale.US,
                        getResources().getString(StringRes.chancesFormat), "" + result.getChance()));
            }

            rewardIconUrl = result.getReward().getIconUrl();
            ((WheelView) wheelView).spinToResult(result.getReward().getId(), result.getRewards());
            chances = result.getChance();

            for (int i = 0; i < buttons.size(); i++) {
                WheelButton button = (WheelButton) buttons.get(i);
                if (i == 0) {
                    // A null button counts as not covered by chances, so its cost label is shown.
                    costText1.setVisibility(button == null || chances < button.getCount() ? View.VISIBLE : View.GONE);
                } else if (i == 1) {
                    costText2.setVisibility(button == null || chances < button.getCount() ? View.VISIBLE : View.GONE);
                } else if (i == 2) {
                    costText3.setVisibility(button == null || chances < button.getCount() ? View.VISIBLE : View.GONE);
                }
            }

            // Overwrites the local balance with the server's figure, which also updates
            // LiveRoomState.
            updateDiamonds(result.getMyDiamonds());
        }

        // Clears drawing so the user can tap again; no overlay is shown and the counts are left as
        // they were.
        private void onDrawError(Throwable e) {
            drawing = false;
            e.printStackTrace();
        }
    };

    /**
     * Errors are only printed, which leaves wheelVersion empty and draws disabled.
     */
    public void loadWheelData() {
        GameApiImpl.get().getWheelData()
                .subscribe(data -> bindWheelData(data), (t) -> printError(t));
    }


    /**
     * beansValue is only reported. myBeans is read from the room user's bean count, and stays
     * unchanged when there is no room state.
     */
    public void updateBeans(long beansValue) {
        if (LiveRoomState.getInstance() == null || LiveRoomState.getInstance().getRoomUser() == null) {
            return;
        }
        //报告余额变化事件
        UsageApiImpl.get().reportAsset("BottomWheelView", 2, beansValue, LiveRoomState.getInstance().getRoomUser().getUser().getFunnyBean());

        myBeans = LiveRoomState.getInstance().getRoomUser().getUser().getFunnyBean();
    }

    /**
     * Sets the field, copies it into the room user, and shows it with a trailing ">".
     */
    public void updateDiamonds(int diamondsValue) {
        myDiamonds = diamondsValue;
        updateLocalDiamonds(diamondsValue);
        if (diamondsText != null) {
            diamondsText.setText(myDiamonds + ">");
        }
    }

    /**
     * Adds value, reports the sum, then replaces myDiamonds with the room user's diamond count.
     * For example, 100 plus 20 reports 120, after which the field holds the room value. The sum is
     * kept, and not shown, only when there is no room state.
     */
    public void addDiamonds(long value) {
        myDiamonds += value;
        if (LiveRoomState.getInstance() == null || LiveRoomState.getInstance().getRoomUser() == null) {
            return;
        }
        //报告余额变化事件
        UsageApiImpl.get().reportAsset("BottomGiftListView", 1, myDiamonds, LiveRoomState.getInstance().getRoomUser().getUser().getDiamond());

        myDiamonds = LiveRoomState.getInstance().getRoomUser().getUser().getDiamond();
        if (diamondsText != null) {
            diamondsText.setText(myDiamonds + ">");
        }

    }

    public long getCurrentBeans() {
        return myBeans;
    }

    /**
     * Builds a new grid manager on each call, with count spans and no vertical scrolling.
     * GridLayoutManager needs count to be at least 1.
     */
    public void setResultListSize(int count) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, count) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        resultList.setLayoutManager(layoutManager);
    }

}
