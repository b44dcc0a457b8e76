/*
 * Runs a three-area betting round whose phases are driven by server state messages. The
 * constructor inflates the layout and sends a join request. onGameJoined accepts only the reply
 * carrying the same request id, then seeds the balance, rank, chips, boss users and current round.
 * applyGameState switches the panel between waiting, betting with a countdown, and card reveal,
 * and drops rounds older than the last one seen. Bet taps only send messages; placeBet and
 * updateAreaTotals change the per-area totals. Delayed steps and flying chips go through the
 * shared handler and the overlay animationLayer, and exitGame releases the timer, the history
 * subscription and the game channel.
 */
package app.belrato.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AnimationRes;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.ResultTeenHistory;
import com.prilelor.elrorio.model.collectioncard.CollectionCardApiImpl;
import com.prilelor.elrorio.model.game.Poker;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.GameId;
import com.prilelor.elrorio.net.message.NtGameChip;
import com.prilelor.elrorio.net.message.NtGameJoinResponse;
import com.prilelor.elrorio.net.message.NtGameTpArea;
import com.prilelor.elrorio.net.message.NtGameTpBossUser;
import com.prilelor.elrorio.net.message.NtGameTpConfig;
import com.prilelor.elrorio.net.message.NtGameTpInfo;
import com.prilelor.elrorio.net.message.NtGameTpInit;
import com.prilelor.elrorio.net.message.NtUserGameChip;
import com.prilelor.elrorio.ui.activity.ActivityWallet;
import com.prilelor.elrorio.ui.activity.GameRecordActivity;
import com.prilelor.elrorio.ui.view.common.VerticalScrollTextView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;
import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import actionrouter.ActionRouter;

import app.event.RoomEvent;
import app.gameui.GameChipAdapter;
import app.ui.adapter.SeatAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BelraToView extends LinearLayout {

    private Context context;
    private View rootView;

    private LottieAnimationView guideAnimation;

    /**
     * Views the chips fly to or from, one per area in area order (index 0 is area 1).
     * animateRankGain and animateBossWinChip read their window positions at animation time.
     */
    private List chipTargetViews = new ArrayList<>();

    private TextView todayWinView;

    /**
     * Per-area text views. The pot views show areaPots and the bet views show areaBets, each
     * formatted with areaPotFormat or areaBetFormat, at the same indexes.
     */
    private List areaPotViews = new ArrayList<>();
    private List areaBetViews = new ArrayList<>();

    private List areaOneCardViews = new ArrayList<>();
    private List areaTwoCardViews = new ArrayList<>();
    private List areaThreeCardViews = new ArrayList<>();

    /**
     * List of the three per-area card lists, so cardViewsByArea.get(area).get(card) addresses one
     * card view. revealCards and resetAreaState rely on this shape of three areas with three cards
     * each.
     */
    private List cardViewsByArea = new ArrayList<>();
    private List areaResultViews = new ArrayList<>();

    /**
     * Badge and frame views shown only on the winning area by highlightWinningArea and hidden
     * again by resetAreaState.
     */
    private List winBadgeViews = new ArrayList<>();
    private List winFrameViews = new ArrayList<>();

    private View waitingView;
    private View playingView;

    private TextView messageView;
    private TextView countdownView;
    /**
     * Only one timer runs at a time: startCountdown cancels the previous one before creating a new
     * one, and exitGame cancels it.
     */
    private CountDownTimer countdownTimer;
    private TextView balanceView;

    private GameChipAdapter chipAdapter;
    /**
     * Chips the user owns, received at join time. A chip whose money matches the selected chip and
     * whose count is above zero makes a bet use sendGameBetChip instead of diamonds.
     * updateChipCount replaces entries in place.
     */
    private List myChips = new ArrayList<>();
    /**
     * Shared handler for delayed reveals, boss updates and view removals. showLoadingState and
     * showPutCoinState clear every pending task on it at once.
     */
    private Handler handler = new Handler();
    /**
     * One listener shared by the three bet areas; onChipBetClick tells the areas apart by view id.
     */
    private View.OnClickListener clickListener = (view) -> onChipBetClick(view);
    // Boss Users
    private SeatAdapter bossAdapter;

    private View bossListContainer;

    private ImageView bossAvatarFirst;
    /**
     * Never filled, so passing it to scheduleBossUpdate clears the boss seats and avatars.
     */
    private List emptyBossUsers = new ArrayList<>();
    private ImageView bossAvatarSecond;

    private ImageView bossAvatarThird;
    private RecyclerView bossRecycler;
    private TextView bossCountView;
    private View rankContainer;
    private ImageView rankTensImage;
    private ImageView rankOnesImage;
    private ImageView rankOverflowImage;
    private SVGAImageView rankIconSvg;
    private SVGAImageView boomCoinSvg;
    /**
     * Only initialized here and never read or changed.
     */
    private int retryCount = 0;
    private View areaViewOne;
    private View areaViewTwo;
    private View areaViewThree;
    private View winnerPanel;

    private View winnerHighlightOne;

    private View winnerHighlightTwo;
    private View winnerHighlightThree;
    /**
     * Index i holds area i+1. areaPots is the total bet in the area; areaBets is the current
     * user's own amount. Both are reset to zero by resetAreaState.
     */
    private int areaPots[] = new int[3];
    private int areaBets[] = new int[3];
    /**
     * Working balance. updateDiamonds overwrites it with the room state's diamond count, and
     * onChipBetClick compares it with the chip value.
     */
    private long diamondBalance = 0L;

    /**
     * Winner message, along with tempDiamonds and tempRank, is set from outside through public
     * setters. It is consumed once during the reveal or at the next state change and then cleared
     * to "" or 0.
     */
    private String winnerText = "";
    private String areaPotFormat;
    private String areaBetFormat;
    private long tempDiamonds;
    private long tempRank;
    /**
     * Random id sent with the join request; onGameJoined ignores any response whose request id
     * differs from it.
     */
    private String requestId;
    private String sourceTag;
    private String gameChannel;
    /**
     * Set when a bet lands while the bet guide was showing, reported once by reportBets, then
     * cleared.
     */
    private boolean hasGesture;
    private DialogUtil callback;
    /**
     * Starts at -1 so the first round id from the server always passes the "not older" checks in
     * applyGameState and onGameJoined.
     */
    private long roundId = -1L;
    /**
     * Game phase as handled by applyGameState: 1 and 4 show the waiting view, 2 is the betting
     * phase (the only one in which taps send bets), 3 reveals cards.
     */
    private int gameState = 1;
    private boolean showBetGuide;
    private long currentBeans = 0L;

    /**
     * Horizontal landing points for a flying chip as fractions of the parent width, one per area.
     * Area 1 lands at 14% and area 3 at 78%; the middle value is also every chip's starting point.
     */
    private float[] areaXFractions = {0.14f, 0.46f, 0.78f};
    /**
     * Start offsets in milliseconds for boss chip flights, indexed by the topBossIndex passed to
     * animateBossWinChip. Recycler seats 0, 1 and 2 wait 1100, 650 and 950 ms, and the avatar
     * flight uses index 3, so 500 ms.
     */
    private Long[] chipFlyDelays = {1100L, 650L, 950L, 500L, 800L};

    /**
     * The first three boss users go to the recycler grid; the rest go to otherBossUsers and the
     * three avatar images. updateBossUsers rebuilds both lists on each call.
     */
    private List topBossUsers = new ArrayList<>();
    private List otherBossUsers = new ArrayList<>();
    private Disposable historySubscription;
    private VerticalScrollTextView historyView;

    private FrameLayout animationLayer;

    /**
     * Reports the display event with the caller's source tag before building the views. initViews
     * ends by sending the join request, so the formats and tag must already be set.
     */
    public BelraToView(Context context, String sourceTag, DialogUtil callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.sourceTag = sourceTag;
        this.areaPotFormat = context.getResources().getString(StringRes.areaPotFormat);
        this.areaBetFormat = context.getResources().getString(StringRes.areaBetFormat);
        UsageApiImpl.get().report(context, "event_teen_patti_dialog_display", sourceTag);
        initViews(context);
    }

    /**
     * Maps chip level 1 to 3 to a background drawable. Any other value returns 0, and
     * setBackgroundResource(0) leaves the view without a background.
     */
    private int chipBackgroundResource(int chipLevel) {
        switch (chipLevel) {
            case 1:
                return DrawableIds.chipBackgroundOne;
            case 2:
                return DrawableIds.chipBackgroundTwo;
            case 3:
                return DrawableIds.chipBackgroundThree;
            default:
                return 0;
        }
    }

    /**
     * Linear search returning the first owned chip with exactly this money value, or null when
     * none matches.
     */
    private NtUserGameChip findChipByMoney(int money) {
        for (NtUserGameChip chip : (List<NtUserGameChip>) myChips) {
            if (chip.getMoney() == money) {
                return chip;
            }
        }
        return null;
    }

    /**
     * Single digit 0 to 9 to its digit image; any other value gives 0.
     */
    private int digitResource(int digit) {
        if (digit == 0) {
            return DrawableIds.digit0;
        } else if (digit == 1) {
            return DrawableIds.digit1;
        } else if (digit == 2) {
            return DrawableIds.digit2;
        } else if (digit == 3) {
            return DrawableIds.digit3;
        } else if (digit == 4) {
            return DrawableIds.digit4;
        } else if (digit == 5) {
            return DrawableIds.digit5;
        } else if (digit == 6) {
            return DrawableIds.digit6;
        } else if (digit == 7) {
            return DrawableIds.digit7;
        } else if (digit == 8) {
            return DrawableIds.digit8;
        } else if (digit == 9) {
            return DrawableIds.digit9;
        } else {
            return 0;
        }
    }

    /**
     * Rank 1 to 10 to its rank icon; any other value gives 0. updateRankDisplay calls this only
     * for ranks 1 to 10.
     */
    private int rankResource(long rankLevel) {
        if (rankLevel == 1L) {
            return DrawableIds.rankIcon1;
        } else if (rankLevel == 2L) {
            return DrawableIds.rankIcon2;
        } else if (rankLevel == 3L) {
            return DrawableIds.rankIcon3;
        } else if (rankLevel == 4L) {
            return DrawableIds.rankIcon4;
        } else if (rankLevel == 5L) {
            return DrawableIds.rankIcon5;
        } else if (rankLevel == 6L) {
            return DrawableIds.rankIcon6;
        } else if (rankLevel == 7L) {
            return DrawableIds.rankIcon7;
        } else if (rankLevel == 8L) {
            return DrawableIds.rankIcon8;
        } else if (rankLevel == 9L) {
            return DrawableIds.rankIcon9;
        } else if (rankLevel == 10L) {
            return DrawableIds.rankIcon10;
        } else {
            return 0;
        }
    }

    /**
     * Returns the first area flagged as a win. When no area has the flag, index stays 0 and area 1
     * is returned, so the list must hold at least one area.
     */
    private NtGameTpArea winningArea(NtGameTpInfo info) {
        List<NtGameTpArea> areasList = info.getAreasList();
        int index = 0;
        for (int i = 0; i < areasList.size(); i++) {
            boolean win = areasList.get(i).getWin();
            if (win) {
                index = i;
                break;
            }
        }
        return areasList.get(index);
    }

    /**
     * Only acts while the guide is showing. That bet is marked as made with the guide visible, and
     * the guide is not shown again in later betting phases.
     */
    private void hideGuide() {
        if (showBetGuide) {
            guideAnimation.setVisibility(GONE);
            showBetGuide = false;
            hasGesture = true;
        }
    }

    private void initViews(Context context) {
        // Inflates into this view itself, so rootView is this layout and every findViewById below
        // searches the inflated tree.
        rootView = inflate(context, ResourceIds2.belraToLayout, this);

        guideAnimation = rootView.findViewById(ResourceIds.guideAnimation);

        bossListContainer = rootView.findViewById(ResourceIds.bossListContainer);
        bossAvatarFirst = rootView.findViewById(ResourceIds.bossAvatarFirst);
        bossAvatarSecond = rootView.findViewById(ResourceIds.bossAvatarSecond);
        bossAvatarThird = rootView.findViewById(ResourceIds.bossAvatarThird);
        bossCountView = rootView.findViewById(ResourceIds.bossCountView);
        bossRecycler = bossListContainer.findViewById(ResourceIds.bossRecycler);

        // Returning true consumes every touch, so the boss grid never scrolls and its rows never
        // get touch events.
        bossRecycler.setOnTouchListener((view, event) -> {
            return consumeTouch(view, event);
        });

        // Five columns per row, although updateBossUsers gives the adapter at most three users.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 5);
        bossRecycler.setLayoutManager(mGridLayoutManager);
        bossRecycler.hasFixedSize();
        bossAdapter = new SeatAdapter();
        bossRecycler.swapAdapter(bossAdapter, false);

        rootView.findViewById(ResourceIds.backButton).setOnClickListener((view) -> onBackClick(view));
        rootView.findViewById(ResourceIds.recordButton).setOnClickListener((view) -> onRecordClick(view));

        // History ticker: one line at 12sp in a fixed orange, 300 ms scroll animation, each entry
        // held for 5 s. The first fetch starts right away.
        historyView = rootView.findViewById(ResourceIds.scrollTextView);
        historyView.setTextStyle(12.0f, 0, 0xFFDC863C);
        historyView.setAnimTime(300);
        historyView.setMaxLines(1);
        historyView.setTextStillTime(5000);
        getTeenHistory();

        areaViewOne = rootView.findViewById(ResourceIds.areaOne);
        areaViewTwo = rootView.findViewById(ResourceIds.areaTwo);
        areaViewThree = rootView.findViewById(ResourceIds.areaThree);

        chipTargetViews.add(rootView.findViewById(ResourceIds.chipTargetOne));
        chipTargetViews.add(rootView.findViewById(ResourceIds.chipTargetTwo));
        chipTargetViews.add(rootView.findViewById(ResourceIds.chipTargetThree));

        winnerPanel = rootView.findViewById(ResourceIds.winnerPanel);
        winnerHighlightOne = winnerPanel.findViewById(ResourceIds.winnerHighlightOne);
        winnerHighlightTwo = winnerPanel.findViewById(ResourceIds.winnerHighlightTwo);
        winnerHighlightThree = winnerPanel.findViewById(ResourceIds.winnerHighlightThree);

        todayWinView = rootView.findViewById(ResourceIds.todayWin);

        balanceView = rootView.findViewById(ResourceIds.balance);
        // Starts at "0" because updateDiamonds adds to the number parsed from this text.
        diamondBalance = 0L;
        balanceView.setText("" + diamondBalance);

        rootView.findViewById(ResourceIds.walletButton).setOnClickListener((view) -> onWalletClick(view));

        waitingView = rootView.findViewById(ResourceIds.waitingView);
        playingView = rootView.findViewById(ResourceIds.playingView);
        messageView = rootView.findViewById(ResourceIds.messageView);
        countdownView = rootView.findViewById(ResourceIds.countdownView);

        areaPotViews.add(rootView.findViewById(ResourceIds.areaPotOne));
        areaPotViews.add(rootView.findViewById(ResourceIds.areaPotTwo));
        areaPotViews.add(rootView.findViewById(ResourceIds.areaPotThree));

        areaBetViews.add(rootView.findViewById(ResourceIds.areaBetOne));
        areaBetViews.add(rootView.findViewById(ResourceIds.areaBetTwo));
        areaBetViews.add(rootView.findViewById(ResourceIds.areaBetThree));

        // Each area's cards are added in card order 1 to 3. revealCards indexes them with the
        // server card index, so the order must match.
        areaOneCardViews.add(rootView.findViewById(ResourceIds.areaOneCard1));
        areaOneCardViews.add(rootView.findViewById(ResourceIds.areaOneCard2));
        areaOneCardViews.add(rootView.findViewById(ResourceIds.areaOneCard3));

        areaTwoCardViews.add(rootView.findViewById(ResourceIds.areaTwoCard1));
        areaTwoCardViews.add(rootView.findViewById(ResourceIds.areaTwoCard2));
        areaTwoCardViews.add(rootView.findViewById(ResourceIds.areaTwoCard3));

        areaThreeCardViews.add(rootView.findViewById(ResourceIds.areaThreeCard1));
        areaThreeCardViews.add(rootView.findViewById(ResourceIds.areaThreeCard2));
        areaThreeCardViews.add(rootView.findViewById(ResourceIds.areaThreeCard3));

        cardViewsByArea.add(areaOneCardViews);
        cardViewsByArea.add(areaTwoCardViews);
        cardViewsByArea.add(areaThreeCardViews);

        areaResultViews.add(rootView.findViewById(ResourceIds.areaResult1));
        areaResultViews.add(rootView.findViewById(ResourceIds.areaResult2));
        areaResultViews.add(rootView.findViewById(ResourceIds.areaResult3));

        // The three tap targets are the bet areas; each tap bets the currently selected chip on
        // that area.
        rootView.findViewById(ResourceIds.chipBetOne).setOnClickListener(this.clickListener);
        rootView.findViewById(ResourceIds.chipBetTwo).setOnClickListener(this.clickListener);
        rootView.findViewById(ResourceIds.chipBetThree).setOnClickListener(this.clickListener);

        winBadgeViews.add(rootView.findViewById(ResourceIds.winBadgeOne));
        winBadgeViews.add(rootView.findViewById(ResourceIds.winBadgeTwo));
        winBadgeViews.add(rootView.findViewById(ResourceIds.winBadgeThree));

        winFrameViews.add(rootView.findViewById(ResourceIds.winFrameOne));
        winFrameViews.add(rootView.findViewById(ResourceIds.winFrameTwo));
        winFrameViews.add(rootView.findViewById(ResourceIds.winFrameThree));

        animationLayer = rootView.findViewById(ResourceIds.animationLayer);

        rankContainer = rootView.findViewById(ResourceIds.rankContainer);
        rankTensImage = rankContainer.findViewById(ResourceIds.rankTensImage);
        rankOnesImage = rankContainer.findViewById(ResourceIds.rankOnesImage);
        rankOverflowImage = rankContainer.findViewById(ResourceIds.rankOverflowImage);
        rankIconSvg = rootView.findViewById(ResourceIds.rankIconSvg);
        boomCoinSvg = rootView.findViewById(ResourceIds.boomCoinSvg);

        // The chip adapter must exist before onGameJoined calls applyChipConfig. requestId is set
        // before sendGameJoin so the matching response can be recognized even if it arrives
        // quickly.
        setupChipList();
        resetCardViews();
        requestId = UUID.randomUUID().toString();
        LogUtils2.logDebug("RequestDebug", requestId);
        GameMessageUtils.sendGameJoin(requestId);
    }

    /**
     * Turns all nine cards face down and empties and hides the three result labels. It runs at
     * setup and at the start of each betting or waiting phase.
     */
    private void resetCardViews() {
        Iterator areaOneIterator = areaOneCardViews.iterator();
        while (areaOneIterator.hasNext()) {
            ImageView cardView = (ImageView) areaOneIterator.next();
            cardView.setBackgroundResource(DrawableIds.cardBack);
        }

        Iterator areaTwoIterator = areaTwoCardViews.iterator();
        while (areaTwoIterator.hasNext()) {
            ImageView cardView = (ImageView) areaTwoIterator.next();
            cardView.setBackgroundResource(DrawableIds.cardBack);
        }

        Iterator areaThreeIterator = areaThreeCardViews.iterator();
        while (areaThreeIterator.hasNext()) {
            ImageView cardView = (ImageView) areaThreeIterator.next();
            cardView.setBackgroundResource(DrawableIds.cardBack);
        }

        Iterator resultIterator = areaResultViews.iterator();
        while (resultIterator.hasNext()) {
            TextView resultView = (TextView) resultIterator.next();
            resultView.setText("");
            resultView.setVisibility(GONE);
        }
    }

    /**
     * Horizontal strip of selectable chips. The selected chip decides what a tap on an area bets
     * and what animateChipFly shows.
     */
    private void setupChipList() {
        RecyclerView chipList = rootView.findViewById(ResourceIds.chipList);
        chipList.setHasFixedSize(true);
        LinearLayoutManager chipLayoutManager = new LinearLayoutManager(context);
        chipLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        chipList.setLayoutManager(chipLayoutManager);
        chipAdapter = new GameChipAdapter();
        chipList.swapAdapter(chipAdapter, true);
    }

    /**
     * Skips a null result, an empty list or a view already released by exitGame. Scrolling is
     * stopped before the list is replaced and then restarted.
     */
    private void showTeenHistory(ResultTeenHistory teenHistory) {
        if (teenHistory == null || CollectionUtils.isEmpty(teenHistory.list) || this.historyView == null) {
            return;
        }
        this.historyView.stopScrolling();
        this.historyView.setTeenTextList(teenHistory.list);
        this.historyView.startScrolling();
    }

    /**
     * Error path of the history fetch. The failure is only printed, and the ticker keeps whatever
     * it showed before.
     */
    static private void printError(Throwable error) {
        error.printStackTrace();
    }

    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void onBackClick(View view) {
        if (this.callback != null) {
            this.callback.close();
        }
    }

    private void onRecordClick(View view) {
        Intent intent = new Intent(context, GameRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onWalletClick(View view) {
        Context currentContext = this.context;
        if (currentContext != null) {
            Intent intent = new Intent(context, ActivityWallet.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the rank page from the join payload's Android action, with the default action passed
     * as the fallback.
     */
    private void onRankClick(NtGameTpInit teenPartti, View view) {
        ActionRouter.startActivityWithFallback(context, teenPartti.getRankAction().getAndroid().getAction(), teenPartti.getRankAction().getAndroid().getDefaultAction());
    }

    /**
     * Only sends the bet request; the area totals and balance here are unchanged. Taps outside the
     * betting phase (gameState 2) or with no chip selected are ignored.
     */
    private void onChipBetClick(View view) {
        if (this.gameState != 2) {
            return;
        }
        NtGameChip chip = getSelectedGameChip();
        if (chip == null) {
            return;
        }
        int betMoney = chip.getMoney();
        NtUserGameChip userGameChip = findChipByMoney(betMoney);
        LogUtils2.logDebug("DiamondDebug", "mDiamonds : " + this.diamondBalance);
        LogUtils2.logDebug("DiamondDebug", "money : " + betMoney);
        // The balance check applies only when the user holds no chip of this value with count left.
        if ((userGameChip == null || userGameChip.getCount() <= 0) && this.diamondBalance < betMoney) {
            // Reports the event, shows the no-diamonds dialog and posts an insufficient-diamonds
            // event carrying the balance, current beans and bet amount, then sends nothing.
            UsageApiImpl.get().report(view.getContext(), "event_no_diamonds_pop_dialog", "teen_patti");
            DialogRouter.show(DialogRouter.noDiamondsType);
            EventBus.getEventBus().sendEvent(RoomEvent.ofInsufficientDiamonds(11L, this.diamondBalance, this.currentBeans, betMoney));
            return;
        }
        // Area ids sent to the server are 1 to 3. An owned chip of the same value with count left
        // is spent with sendGameBetChip; otherwise the bet is paid in diamonds with sendGameBet.
        if (view.getId() == ResourceIds.chipBetOne) {
            if (userGameChip == null || userGameChip.getCount() <= 0) {
                GameMessageUtils.sendGameBet(betMoney, 1, this.roundId);
            } else {
                GameMessageUtils.sendGameBetChip(betMoney, 1, this.roundId);
            }
        } else if (view.getId() == ResourceIds.chipBetTwo) {
            if (userGameChip == null || userGameChip.getCount() <= 0) {
                GameMessageUtils.sendGameBet(betMoney, 2, this.roundId);
            } else {
                GameMessageUtils.sendGameBetChip(betMoney, 2, this.roundId);
            }
        } else if (view.getId() == ResourceIds.chipBetThree) {
            if (userGameChip == null || userGameChip.getCount() <= 0) {
                GameMessageUtils.sendGameBet(betMoney, 3, this.roundId);
            } else {
                GameMessageUtils.sendGameBetChip(betMoney, 3, this.roundId);
            }
        }
        UsageApiImpl.get().report(context, "event_teen_patti_put_coin_from", sourceTag);
        LogUtils2.logDebug("ChipDebug", "Money : " + chip.getMoney());
    }

    /**
     * Shows each area's cards and result text, then the winner. The message view is hidden first,
     * so the state message from showOpenCardState stays up only for the 2 s before this runs.
     */
    private void revealCards(NtGameTpInfo belraToInfo) {
        this.messageView.setVisibility(GONE);
        // With enough time left the cards are flipped one by one, otherwise shown at once.
        if (belraToInfo.getCountdownSeconds() >= 9) {
            int areaIndex = 0;
            while (areaIndex < belraToInfo.getAreasList().size()) {
                NtGameTpArea oneOfAreas = belraToInfo.getAreas(areaIndex);
                TextView resultView = (TextView) this.areaResultViews.get(areaIndex);
                if (oneOfAreas != null) {
                    int cardIndex = 0;
                    while (cardIndex < oneOfAreas.getCardsCount()) {
                        Poker poker = new Poker(oneOfAreas.getCards(cardIndex));
                        ImageView cardView = (ImageView) ((List) this.cardViewsByArea.get(areaIndex)).get(cardIndex);
                        Animation cardAnimation = AnimationUtils.loadAnimation(context, AnimationRes.cardDealIn);
                        cardAnimation.setAnimationListener(new CardRevealListener(cardView, poker, cardIndex, resultView, oneOfAreas, areaIndex, belraToInfo));
                        // Cards are dealt in sequence, 250 ms apart, with an extra 1 s before each
                        // area. For example, area index 1, card 2 starts at (3+2)*250 + 1000 =
                        // 2250 ms, and the last card (area 2, card 2) at 8*250 + 2000 = 4000 ms.
                        cardAnimation.setStartOffset((areaIndex * 3 + cardIndex) * 250 + areaIndex * 1000);
                        cardView.startAnimation(cardAnimation);
                        ++cardIndex;
                    }
                }
                ++areaIndex;
            }
            // In the animated path the winner highlight, winnings and rank animation are left to
            // CardRevealListener, which starts them after the last card flips.
            return;
        }
        // Fast path: every card face and result label is set at once, then the same end-of-round
        // steps run immediately.
        for (int areaIndex = 0; areaIndex < belraToInfo.getAreasList().size(); ++areaIndex) {
            NtGameTpArea oneOfAreas = belraToInfo.getAreas(areaIndex);
            TextView resultView = (TextView) this.areaResultViews.get(areaIndex);
            resultView.setText(oneOfAreas.getResultMessage());
            resultView.setVisibility(VISIBLE);
            for (int cardIndex = 0; cardIndex < oneOfAreas.getCardsCount(); ++cardIndex) {
                Poker poker = new Poker(oneOfAreas.getCards(cardIndex));
                ImageView cardView = (ImageView) ((List) this.cardViewsByArea.get(areaIndex)).get(cardIndex);
                cardView.setBackgroundResource(Poker.getPokerResource(poker));
            }
        }

        highlightWinningArea(belraToInfo);

        // Pending winner text and winnings are applied once and cleared, so showLoadingState and
        // showPutCoinState don't credit the same tempDiamonds again.
        if (!TextUtils.isEmpty(getWinnerText())) {
            showStateMessage(getWinnerText());
            setWinnerText("");
            updateDiamonds(getTempDiamonds(), false);
            setTempDiamonds(0L);
        }

        animateRankGain();
    }

    private void hideMessage() {
        this.messageView.setVisibility(GONE);
    }

    private void onRuleClick(NtGameTpConfig ntGameTpConfig, View view) {
        ActionRouter.startActivityWithFallback(context, ntGameTpConfig.getRuleAction().getAction(), ntGameTpConfig.getRuleAction().getDefaultAction());
    }

    /**
     * The count label is updated only for a positive count. The first three users fill the
     * recycler grid; users beyond that go to the three avatar images.
     */
    private void updateBossUsers(int onlineUserCount, List bossUsers) {
        if (this.bossCountView != null && onlineUserCount > 0) {
            String countFormat = this.context.getResources().getString(StringRes.bossCountFormat);
            this.bossCountView.setText(String.format(Locale.US, countFormat, "" + onlineUserCount));
        }
        this.topBossUsers.clear();
        this.otherBossUsers.clear();
        int index = 0;
        while (index < bossUsers.size()) {
            NtGameTpBossUser next = (NtGameTpBossUser) bossUsers.get(index);
            if (this.topBossUsers.size() < 3) {
                this.topBossUsers.add(next);
            } else {
                this.otherBossUsers.add(next);
            }
            index++;
        }
        // With no users past the first three, all three avatars show the placeholder.
        if (this.otherBossUsers.size() == 0) {
            for (int i = 0; i < 3; i++) {
                setBossAvatar(null, i);
            }
        } else {
            // Keeps, per area, the largest chip effect among the extra users with a positive bet.
            // For example, effects [0, 200, 0] from a user who bet give [0, 200, 0], and one
            // level-3 chip then flies from the second avatar to area 2 with the 500 ms delay for
            // index 3.
            int[] effect_bet = new int[3];
            for (int l = 0; l < this.otherBossUsers.size(); l++) {
                NtGameTpBossUser oneOfBossUsers = (NtGameTpBossUser) this.otherBossUsers.get(l);
                setBossAvatar(oneOfBossUsers, l);
                for (int m = 0; m < oneOfBossUsers.getChipEffectsCount(); m++) {
                    int chipMoney = oneOfBossUsers.getChipEffects(m);
                    if (effect_bet[m] <= chipMoney && oneOfBossUsers.getBet() > 0) {
                        effect_bet[m] = chipMoney;
                    }
                }
            }
            for (int n = 0; n < 3; n++) {
                if (effect_bet[n] > 0) {
                    animateBossWinChip(this.bossAvatarSecond, 3, n, 3);
                }
            }
        }
        // Each of the first three users sends one chip per chip effect from its grid row to that
        // area. The effect value is passed as the chip level, and the row's delay comes from
        // chipFlyDelays.
        this.bossAdapter.setData(this.topBossUsers);
        for (int i = 0; i < this.topBossUsers.size(); i++) {
            NtGameTpBossUser topBossUser = (NtGameTpBossUser) this.topBossUsers.get(i);
            if (topBossUser != null) {
                for (int area = 0; area < topBossUser.getChipEffectsCount(); area++) {
                    int chipMoney = ((Integer) topBossUser.getChipEffectsList().get(area)).intValue();
                    // getChildAt can return null when the row isn't laid out yet;
                    // animateBossWinChip then returns without animating.
                    if (this.bossRecycler != null) {
                        animateBossWinChip(this.bossRecycler.getChildAt(i), i, area, chipMoney);
                    }
                }
            }
        }
    }

    /**
     * Resets everything to the waiting screen: the history is refreshed, the guide hidden, all
     * pending handler tasks dropped, pending winnings credited, highlights and totals cleared, and
     * the boss seats emptied.
     */
    private void showLoadingState(String message) {
        getTeenHistory();
        this.guideAnimation.setVisibility(GONE);
        // Drops any delayed reveal or message hide left from the previous round before the screen
        // is reset.
        this.handler.removeCallbacksAndMessages(null);
        updateDiamonds(getTempDiamonds(), false);
        setTempDiamonds(0L);
        if (this.waitingView != null) {
            this.waitingView.setVisibility(VISIBLE);
        }
        if (this.playingView != null) {
            this.playingView.setVisibility(GONE);
        }
        if (this.countdownView != null) {
            this.countdownView.setVisibility(GONE);
        }
        if (this.winnerPanel != null) {
            this.winnerPanel.setVisibility(View.GONE);
        }
        showStateMessage(message);
        if (this.areaViewOne != null) {
            this.areaViewOne.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.areaViewTwo != null) {
            this.areaViewTwo.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.areaViewThree != null) {
            this.areaViewThree.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.bossListContainer != null) {
            this.bossListContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        resetAreaState();
        resetCardViews();
        // Posted after removeCallbacksAndMessages above, so the clearing task survives that call
        // and empties the seats on the next handler pass.
        scheduleBossUpdate(0, this.emptyBossUsers);
    }

    /**
     * Enters the reveal phase. Bets are reported before updateAreaTotals, so the report uses the
     * amounts gathered during the betting phase; the cards are revealed 2 s after the state
     * message appears.
     */
    private void showOpenCardState(NtGameTpInfo belraToInfo) {
        if (context == null) {
            return;
        }
        this.guideAnimation.setVisibility(GONE);
        reportBets();
        if (this.waitingView != null) {
            this.waitingView.setVisibility(GONE);
        }
        if (this.playingView != null) {
            this.playingView.setVisibility(VISIBLE);
        }
        if (this.countdownView != null) {
            this.countdownView.setVisibility(GONE);
        }
        updateAreaTotals(belraToInfo);
        if (this.messageView != null) {
            showStateMessage(belraToInfo.getStateMessage());
            this.handler.postDelayed(() -> revealCards(belraToInfo), 2000L);
        }
    }

    /**
     * Enters the betting phase: shows the guide if the join payload asked for it, cancels leftover
     * handler tasks, credits pending winnings, turns the cards face down, hides the message after
     * 2 s and starts the countdown.
     */
    private void showPutCoinState(NtGameTpInfo belraToInfo) {
        if (showBetGuide) {
            guideAnimation.setVisibility(VISIBLE);
            UsageApiImpl.get().report(getContext(), "event_room_teen_patti_guide_show", "");
        }
        this.handler.removeCallbacksAndMessages(null);
        updateDiamonds(getTempDiamonds(), false);
        setTempDiamonds(0L);
        resetCardViews();
        if (this.waitingView != null) {
            this.waitingView.setVisibility(GONE);
        }
        if (this.playingView != null) {
            this.playingView.setVisibility(VISIBLE);
        }
        if (this.messageView != null) {
            showStateMessage(belraToInfo.getStateMessage());
            this.handler.postDelayed(() -> hideMessage(), 2000L);
        }
        if (this.countdownView != null) {
            int countdownSeconds = belraToInfo.getCountdownSeconds();
            this.countdownView.setVisibility(VISIBLE);
            this.countdownView.setText("" + countdownSeconds);
            startCountdown(countdownSeconds);
        }
        // Zeroing comes first so that updateAreaTotals can fill areaBets from the server's
        // per-user amounts, which it only does for areas still at zero.
        resetAreaState();
        updateAreaTotals(belraToInfo);
    }

    /**
     * Sends one bet event per round, and only when at least one area has a positive bet. Areas are
     * keyed A, B and C. For example, areaBets {0, 200, 50} gives poke_diamond
     * {"B":"200","C":"50"}, serialized to JSON along with the uid, game id, round, source tag and
     * guide flag.
     */
    private void reportBets() {
        boolean hasBet = false;
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, Object> pokeDiamond = new LinkedHashMap<>();
        int i = 0;
        while (true) {
            int[] bets = this.areaBets;
            boolean hasBetAtIndex = bets[i] > 0;
            if (hasBetAtIndex) {
                hasBet = true;
                if (i == 0) {
                    pokeDiamond.put("A", "" + this.areaBets[i]);
                } else if (i == 1) {
                    pokeDiamond.put("B", "" + this.areaBets[i]);
                } else if (i == 2) {
                    pokeDiamond.put("C", "" + this.areaBets[i]);
                }
            }
            i++;
            if (i >= bets.length) {
                break;
            }
        }
        if (hasBet) {
            // The uid stays "" when the room state has no room user.
            String uid = "";
            if (LiveRoomState.getInstance().getRoomUser() != null) {
                uid = LiveRoomState.getInstance().getRoomUser().getUser().getUid();
            }
            params.put("uid", uid);
            params.put("gameId", GameId.BelraTo.getNumber());
            params.put("poke_diamond", pokeDiamond);
            params.put("roundId", roundId);
            params.put("from", sourceTag);
            params.put("has_gesture", hasGesture ? "1" : "0");
            // Cleared after reporting so that only the bet made while the guide was visible
            // carries has_gesture "1".
            hasGesture = false;
            Gson gson = new Gson();
            UsageApiImpl.get().report(context, "event_teen_patti_bet", gson.toJson(params));
        }
    }

    /**
     * Marks the first winning area, or area 1 when none is flagged. In the winner panel the
     * winner's slot is transparent and the others get the highlight colour; on the table the
     * winner's area gets the colour and the others are cleared.
     */
    private void highlightWinningArea(NtGameTpInfo info) {
        if (context == null) {
            return;
        }
        List<NtGameTpArea> areas = info.getAreasList();
        int index = 0;
        int i = 0;
        while (true) {
            if (i >= areas.size()) {
                break;
            } else if (areas.get(i).getWin()) {
                index = i;
                break;
            } else {
                i++;
            }
        }

        LogUtils2.logDebug("IndexDebug", "WinIndex: " + index);

        winnerHighlightOne.setBackgroundColor(index == 0 ? Color.TRANSPARENT : context.getResources().getColor(ColorRes.highlightColor));
        winnerHighlightTwo.setBackgroundColor(index == 1 ? Color.TRANSPARENT : context.getResources().getColor(ColorRes.highlightColor));
        winnerHighlightThree.setBackgroundColor(index == 2 ? Color.TRANSPARENT : context.getResources().getColor(ColorRes.highlightColor));

        winnerPanel.setVisibility(View.VISIBLE);

        areaViewOne.setBackgroundColor(index == 0 ? context.getResources().getColor(ColorRes.highlightColor) : Color.TRANSPARENT);
        areaViewTwo.setBackgroundColor(index == 1 ? context.getResources().getColor(ColorRes.highlightColor) : Color.TRANSPARENT);
        areaViewThree.setBackgroundColor(index == 2 ? context.getResources().getColor(ColorRes.highlightColor) : Color.TRANSPARENT);

        ((View) winBadgeViews.get(index)).setVisibility(View.VISIBLE);
        ((View) winFrameViews.get(index)).setVisibility(View.VISIBLE);

        // The boss list background takes the highlight colour in every round with a result,
        // whichever area won.
        bossListContainer.setBackgroundColor(context.getResources().getColor(ColorRes.highlightColor));
    }

    /**
     * Renders the message as HTML. Every image tag in it is drawn as the chip icon, whatever its
     * source. Null or empty messages and a missing context leave the current text untouched.
     */
    public void showStateMessage(String message) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (messageView != null) {
            Bitmap chipIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.chipIcon);
            ChipImageGetter imageGetter = new ChipImageGetter(context, chipIcon);
            messageView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT, imageGetter, null));
            messageView.setVisibility(VISIBLE);
        }
    }

    /**
     * A temporary chip view in the overlay moves in 888 ms from the middle column at 85% of the
     * parent height to the area's column at 58%, and is removed when the animation ends. For
     * example, a bet on area 3 travels from x 0.46 to 0.78.
     */
    private void animateChipFly(float endFraction) {
        Context currentContext = this.context;
        if (currentContext == null) {
            return;
        }
        int chipSize = ScreenUtils.dpToPx(currentContext, 32.0f);
        final RobotoRegularTextView chipImageView = new RobotoRegularTextView(this.context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = chipSize;
        params.width = chipSize;
        chipImageView.setTextSize(10.5f);
        chipImageView.setTextColor(Color.WHITE);
        chipImageView.setGravity(Gravity.CENTER);
        chipImageView.setLayoutParams(params);
        NtGameChip selectedChip = chipAdapter.getSelectedChip();
        // With no selected chip the method returns before the view is added to the layer, so
        // nothing is left behind.
        if (selectedChip == null) {
            return;
        }

        // The chip image loads asynchronously; until it arrives, the flying view shows only the
        // chip's money as white text.
        ImageLoader.loadImageInto(this.context, selectedChip.getUrl(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition imageTransition) {
                if (drawable != null) {
                    chipImageView.setBackground(drawable);
                }
            }
        });

        chipImageView.setText("" + selectedChip.getMoney());

        animationLayer.addView(chipImageView);
        // The chip always starts from the middle column and flies to the chosen area.
        float startFraction = this.areaXFractions[1];
        Animation flyAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, startFraction,
                Animation.RELATIVE_TO_PARENT, endFraction,
                Animation.RELATIVE_TO_PARENT, 0.85f,
                Animation.RELATIVE_TO_PARENT, 0.58f);
        flyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationLayer.removeView(chipImageView);
            }
        });
        flyAnimation.setDuration(888L);
        chipImageView.startAnimation(flyAnimation);
        LogUtils2.logDebug("BetDebug", "Start Animation");
    }

    /**
     * Cancels any running timer, then counts down from seconds*1000 ms with a tick each second.
     * The label shows whole seconds by truncation, so 4999 ms remaining shows 4; on finish the
     * label is hidden.
     */
    private void startCountdown(int seconds) {
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countdownTimer = null;
        }
        if (this.countdownTimer == null) {
            this.countdownTimer = new CountDownTimer(seconds * 1000, 1000L) {
                @Override
                public void onFinish() {
                    if (countdownView != null) {
                        countdownView.setVisibility(GONE);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (countdownView != null) {
                        int countdownSeconds = (int) (millisUntilFinished / 1000);
                        countdownView.setVisibility(VISIBLE);
                        countdownView.setText("" + countdownSeconds);
                    }
                }
            }.start();
        }
    }

    /**
     * Image getter for message HTML: every image source resolves to the same bitmap, sized to the
     * bitmap's own pixel dimensions.
     */
    public class ChipImageGetter implements Html.ImageGetter {
        Context context;
        Bitmap bitmap;

        public ChipImageGetter(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Level 1 holds the bitmap and the drawable is set to that level so it shows. With a
            // null bitmap an empty drawable with no bounds is returned and nothing is drawn.
            LevelListDrawable drawable = new LevelListDrawable();
            if (this.bitmap != null) {
                drawable.addLevel(1, 1, new BitmapDrawable(this.context.getResources(), this.bitmap));
                drawable.setBounds(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
                drawable.setLevel(1);
            }
            return drawable;
        }
    }


    /**
     * Floats a "+amount" label with a coin icon upward above the target's window position. It
     * rises from 2.5 to 3.7 times 17dp above the target over 1.5 s and fades out in the last 200
     * ms. A zero amount, a missing target or a missing context shows nothing.
     */
    private void showFloatingWinLeft(View targetView, int winMoney) {
        Context currentContext = this.context;
        if (currentContext != null && winMoney != 0) {
            int[] targetLocation = new int[2];
            if (targetView == null) {
                return;
            }
            int size = ScreenUtils.dpToPx(currentContext, 17.0f);
            targetView.getLocationInWindow(targetLocation);
            final RobotoBoldTextView moneyView = new RobotoBoldTextView(this.context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moneyView.setTextSize(12.0f);
            moneyView.setTextColor(0xFFFFEC00);
            moneyView.setGravity(Gravity.CENTER);
            moneyView.setLayoutParams(params);
            moneyView.setText("+" + winMoney);

            moneyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.coinIcon, 0);

            animationLayer.addView(moneyView);
            // Example at 2x density: size is 34px, so for a target at y 400 the label moves from
            // 400 - 85 = 315 to 400 - 125.8 = 274.2 while x stays fixed.
            Animation floatAnimation = new TranslateAnimation(Animation.ABSOLUTE, targetLocation[0], Animation.ABSOLUTE, targetLocation[0], Animation.ABSOLUTE, targetLocation[1] + ((float) size) * -2.5f, Animation.ABSOLUTE, targetLocation[1] + ((float) size) * -3.7f);
            floatAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                private void removeFloatingView(RobotoBoldTextView view) {
                    animationLayer.removeView(view);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted to the handler so that it happens after the animation
                    // callback returns.
                    handler.post(() ->
                            removeFloatingView(moneyView)
                    );
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            floatAnimation.setDuration(1500L);
            floatAnimation.setInterpolator(new DecelerateInterpolator());
            Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setStartOffset(1300L);
            fadeAnimation.setDuration(200L);
            // The set does not share its interpolator, so the movement keeps its decelerate curve
            // while the fade runs linearly from 1300 to 1500 ms.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(floatAnimation);
            animationSet.addAnimation(fadeAnimation);
            moneyView.startAnimation(animationSet);
        }
    }

    /**
     * Sends one level-3 chip from each area's target view toward a point half a chip from the
     * overlay's origin. Nothing runs when the rank container is hidden, which updateRankDisplay
     * does for rank 0.
     */
    private void animateRankGain() {

        if (this.context == null || this.rankContainer.getVisibility() == View.GONE) {
            return;
        }

        int chipSize = ScreenUtils.dpToPx(context, 32.0f);
        int iconSize = ScreenUtils.dpToPx(context, 22.0f);

        for (int i = 0; i < 3; i++) {
            ImageView chipImageView = new ImageView(this.context);
            ViewGroup.LayoutParams chipParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chipParams.height = chipSize;
            chipParams.width = chipSize;
            chipImageView.setLayoutParams(chipParams);
            chipImageView.setBackgroundResource(chipBackgroundResource(3));

            int[] chipLocation = new int[2];
            View chipTargetView = (View) this.chipTargetViews.get(i);
            chipTargetView.getLocationInWindow(chipLocation);

            animationLayer.addView(chipImageView);

            // Mirrored horizontally for right-to-left layouts.
            Animation tractAnimation;
            if (GeneralPreference.isLayoutRtlOrArabic(getContext())) {
                tractAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE,  -(chipLocation[0] + (float) iconSize / 2.2f),
                        Animation.ABSOLUTE,  -(chipSize / 2),
                        Animation.ABSOLUTE, chipLocation[1] - chipSize / 2 ,
                        Animation.ABSOLUTE, chipSize / 2
                );
            } else {
                tractAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, chipLocation[0] + (float) iconSize / 2.2f,
                        Animation.ABSOLUTE, chipSize / 2,
                        Animation.ABSOLUTE, chipLocation[1] - chipSize / 2 ,
                        Animation.ABSOLUTE, chipSize / 2);
            }


            tractAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                // Runs once per chip, so the rank display is refreshed and the coin burst is
                // played three times per call.
                private void removeChipAndRefresh(ImageView view) {
                    animationLayer.removeView(view);

                    updateRankDisplay(getTempRank());
                    playBoomCoinAnimation();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.post(() -> removeChipAndRefresh(chipImageView));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            tractAnimation.setDuration(1500L);
            tractAnimation.setInterpolator(new DecelerateInterpolator());
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(50L);
            // A shared interpolator makes the 50 ms fade-in use the same decelerate curve as the
            // movement.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(tractAnimation);
            animationSet.addAnimation(alphaAnimation);
            chipImageView.startAnimation(animationSet);
        }
    }

    private NtGameChip getSelectedGameChip() {
        return this.chipAdapter.getSelectedChip();
    }

    /**
     * Fetches the result history and hands it to showTeenHistory. Each call replaces the stored
     * subscription, and exitGame disposes only the latest one.
     */
    private void getTeenHistory() {
        this.historySubscription = CollectionCardApiImpl.get().getTeenHistory().subscribe((teenHistory) -> showTeenHistory(teenHistory), error -> printError(error));
    }

    /**
     * Flies one chip from a boss view to the area's target view over 1.5 s after a delay chosen by
     * topBossIndex. The chip image comes from chipBackgroundResource, so only levels 1 to 3 give a
     * visible chip. A null boss view aborts before any view is added.
     */
    private void animateBossWinChip(View bossView, int topBossIndex, int areaIndex, int chipLevel) {
        if (context == null) {
            return;
        }
        int[] toLocation = new int[2];
        ((View) this.chipTargetViews.get(areaIndex)).getLocationInWindow(toLocation);
        int[] fromLocation = new int[2];
        if (bossView == null) {
            return;
        }

        bossView.getLocationInWindow(fromLocation);

        int chipSize = ScreenUtils.dpToPx(context, 32.0f);
        int iconSize = ScreenUtils.dpToPx(context, 22.0f);

        ImageView chipImageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = chipSize;
        params.width = chipSize;
        chipImageView.setLayoutParams(params);
        chipImageView.setBackgroundResource(chipBackgroundResource(chipLevel));
        animationLayer.addView(chipImageView);

        Animation moveAnim;
        // Horizontal coordinates are negated for right-to-left layouts, as in animateRankGain, so
        // the flight runs along the mirrored axis.
        if (GeneralPreference.isLayoutRtlOrArabic(bossView.getContext())) {
            moveAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, -(fromLocation[0] + (float) chipSize / 2),
                    Animation.ABSOLUTE, -(toLocation[0] + (float) iconSize / 2.2f),
                    Animation.ABSOLUTE, fromLocation[1],
                    Animation.ABSOLUTE, toLocation[1] - chipSize / 2);
        } else {
            moveAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, fromLocation[0] + (float) chipSize / 2,
                    Animation.ABSOLUTE, toLocation[0] + (float) iconSize / 2.2f,
                    Animation.ABSOLUTE, fromLocation[1],
                    Animation.ABSOLUTE, toLocation[1] - chipSize / 2);
        }

        moveAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            private void removeChip(ImageView view) {
                animationLayer.removeView(view);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(() -> removeChip(chipImageView));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        moveAnim.setDuration(1500L);
        moveAnim.setInterpolator(new DecelerateInterpolator());

        Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(50L);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(moveAnim);
        animSet.addAnimation(alphaAnim);
        // topBossIndex must be 0 to 4, the size of chipFlyDelays. updateBossUsers passes 0 to 2
        // for grid rows and 3 for the second avatar.
        animSet.setStartOffset(chipFlyDelays[topBossIndex]);

        chipImageView.startAnimation(animSet);
    }

    /**
     * Same floating label as showFloatingWinLeft but placed one 17dp unit to the right and rising
     * from 1 to 2.5 units above the target. For example, at 2x density and a target at (100, 400)
     * it moves from y 366 to 315 at x 134.
     */
    private void showFloatingWinRight(View targetView, int winMoney) {
        Context currentContext = this.context;
        if (currentContext != null && winMoney != 0) {
            int[] targetLocation = new int[2];
            if (targetView == null) {
                return;
            }
            int size = ScreenUtils.dpToPx(currentContext, 17.0f);
            targetView.getLocationInWindow(targetLocation);
            final RobotoBoldTextView moneyView = new RobotoBoldTextView(this.context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moneyView.setTextSize(12.0f);
            moneyView.setTextColor(0xFFFFEC00);
            moneyView.setGravity(Gravity.CENTER);
            moneyView.setLayoutParams(params);
            moneyView.setText("+" + winMoney);

            moneyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.coinIcon, 0);

            animationLayer.addView(moneyView);
            Animation floatAnimation = new TranslateAnimation(Animation.ABSOLUTE, targetLocation[0] + size, Animation.ABSOLUTE, targetLocation[0] + size, Animation.ABSOLUTE, targetLocation[1] - size, Animation.ABSOLUTE, targetLocation[1] - size * 2.5f);
            floatAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                private void removeFloatingView(RobotoBoldTextView view) {
                    animationLayer.removeView(view);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.post(() ->
                            removeFloatingView(moneyView));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            floatAnimation.setDuration(1500L);
            floatAnimation.setInterpolator(new DecelerateInterpolator());
            Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setStartOffset(1300L);
            fadeAnimation.setDuration(200L);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(floatAnimation);
            animationSet.addAnimation(fadeAnimation);
            moneyView.startAnimation(animationSet);
        }
    }

    /**
     * Loads the coin-burst animation by asset name and plays it once; a failed load is ignored.
     * animateRankGain calls it once for each landing chip.
     */
    public void playBoomCoinAnimation() {
        SvgaCache.preload(this.context, "teen_patti_rank_boom_coin.svga", new SvgaCache.LoadListener() {
            @Override
            public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable svgaDrawable) {
                boomCoinSvg.setImageDrawable(svgaDrawable);
                boomCoinSvg.setLoops(1);
                boomCoinSvg.startAnimation();
            }

            @Override
            public void loadFailed() {
            }
        });
    }

    /**
     * Drives one card in the animated reveal. When the deal-in ends, the face is set and a flip-in
     * starts; the flip's end shows the area result and, for the very last card, starts the winner
     * sequence.
     */
    class CardRevealListener implements Animation.AnimationListener {
        final ImageView cardView;
        final Poker poker;
        final int cardIndex;
        final TextView resultView;
        final NtGameTpArea area;
        final int areaIndex;
        final NtGameTpInfo info;

        CardRevealListener(ImageView cardView, Poker poker, int cardIndex, TextView resultView, NtGameTpArea area, int areaIndex, NtGameTpInfo info) {
            this.cardView = cardView;
            this.poker = poker;
            this.cardIndex = cardIndex;
            this.resultView = resultView;
            this.area = area;
            this.areaIndex = areaIndex;
            this.info = info;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            this.cardView.setBackgroundResource(Poker.getPokerResource(this.poker));
            Animation cardAnimation = AnimationUtils.loadAnimation(BelraToView.this.context, AnimationRes.cardFlipIn);
            cardAnimation.setAnimationListener(new RevealDelayListener());
            this.cardView.startAnimation(cardAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        class RevealDelayListener implements Animation.AnimationListener {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            /**
             * End-of-round steps of the animated path, matching revealCards' fast path, plus
             * winnings labels. Each boss grid row shows its own win money, and the second avatar
             * shows the winning area's pot times 2.9, so a pot of 100 shows +290.
             */
            private void revealWinnerAfterDelay(NtGameTpInfo info) {
                BelraToView.this.highlightWinningArea(info);
                if (!TextUtils.isEmpty(BelraToView.this.getWinnerText())) {
                    BelraToView.this.showStateMessage(BelraToView.this.getWinnerText());
                    BelraToView.this.setWinnerText("");
                    BelraToView.this.updateDiamonds(BelraToView.this.getTempDiamonds(), false);
                    BelraToView.this.setTempDiamonds(0L);
                }


                for (int i = 0; i < info.getBossUsersCount(); i++) {
                    NtGameTpBossUser bossUser = info.getBossUsers(i);
                    // Boss users are matched to grid rows by position; a row that isn't laid out
                    // gives a null view, which showFloatingWinRight skips.
                    if (bossUser != null && bossRecycler != null) {
                        View bossView = bossRecycler.getChildAt(i);
                        showFloatingWinRight(bossView, bossUser.getWinMoney());
                    }
                }

                NtGameTpArea winArea = winningArea(info);

                if (winArea != null) {
                    float winCount = winArea.getPot();
                    int winMoney = (int) (winCount * 2.9f);
                    showFloatingWinLeft(bossAvatarSecond, winMoney);
                }


                BelraToView.this.animateRankGain();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With three cards per area, only the third card (index 2) passes this test, so
                // each area's result label fades in over 300 ms once its last card has flipped.
                if (CardRevealListener.this.cardIndex > 0 && CardRevealListener.this.cardIndex % 2 == 0 && CardRevealListener.this.resultView != null) {
                    CardRevealListener.this.resultView.setText(CardRevealListener.this.area.getResultMessage());
                    CardRevealListener.this.resultView.setVisibility(VISIBLE);
                    Animation resultAnimation = new AlphaAnimation(0.0f, 1.0f);
                    resultAnimation.setDuration(300L);
                    CardRevealListener.this.resultView.startAnimation(resultAnimation);
                }

                // Only the last card of the last area starts the result sequence.
                if (CardRevealListener.this.areaIndex == 2 && CardRevealListener.this.cardIndex == 2) {
                    BelraToView.this.handler.postDelayed(() -> revealWinnerAfterDelay(info), 2000L);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }
    }

    /**
     * Reports the change in beans using the room user's current bean count, and stores that count
     * rather than the argument. Without a room user nothing changes.
     */
    public void updateBeans(long funnyBeans) {
        if (LiveRoomState.getInstance() != null && LiveRoomState.getInstance().getRoomUser() != null) {
            UsageApiImpl.get().reportAsset("BottomBelraTo", 2, funnyBeans, LiveRoomState.getInstance().getRoomUser().getUser().getFunnyBean());
            this.currentBeans = LiveRoomState.getInstance().getRoomUser().getUser().getFunnyBean();
        }
    }

    /**
     * Applies a bet the panel has been told about: area is 1-based and values of 1 or below all
     * count as area 1. The money is added to both the pot and the user's own amount, the labels
     * are updated, optionally the balance is debited, the guide is hidden and a chip flies to the
     * area. For example, area 3 with 100 updates index 2 and lands at x 0.78.
     */
    public synchronized void placeBet(int area, int money, boolean deductDiamonds) {
        LogUtils2.logDebug("AreaDebug", "AreaId : " + area);
        int index = area - 1;
        if (index <= 0) {
            index = 0;
        }
        this.areaPots[index] = this.areaPots[index] + money;
        this.areaBets[index] = this.areaBets[index] + money;
        ((TextView) this.areaPotViews.get(index)).setText(String.format(Locale.US, this.areaPotFormat, new Object[]{Integer.valueOf(this.areaPots[index])}));
        ((TextView) this.areaBetViews.get(index)).setText(String.format(Locale.US, this.areaBetFormat, new Object[]{Integer.valueOf(this.areaBets[index])}));
        if (deductDiamonds) {
            updateDiamonds((long) money, true);
        }
        hideGuide();
        animateChipFly(this.areaXFractions[index]);
    }

    /**
     * Copies the server's pot per area. The server's per-user amount is taken only when the local
     * amount is still zero, so amounts already counted by placeBet in this round aren't replaced.
     */
    public void updateAreaTotals(NtGameTpInfo info) {
        List<NtGameTpArea> areas = info.getAreasList();
        for (int i = 0; i < areas.size(); i++) {
            if (i >= 4) {
                return;
            }
            NtGameTpArea area = areas.get(i);
            if (area != null) {
                if (area.getYou() > 0 && this.areaBets[i] == 0) {
                    this.areaBets[i] = area.getYou();
                    ((TextView) this.areaBetViews.get(i)).setText(String.format(Locale.US, this.areaBetFormat, new Object[]{Integer.valueOf(area.getYou())}));
                }
                this.areaPots[i] = area.getPot();
                ((TextView) this.areaPotViews.get(i)).setText(String.format(Locale.US, this.areaPotFormat, new Object[]{Integer.valueOf(area.getPot())}));
            }
        }
    }

    /**
     * Parses the shown balance, applies the change and reports the result when it is not negative.
     * Then, when a room user exists, the room state's diamond count overwrites both the field and
     * the label. Example: label "500", deduct 100, gives 400 reported, then the label shows the
     * room state's value. A zero change does nothing, and non-numeric text is caught and logged.
     */
    public void updateDiamonds(long diamonds, boolean isDeduct) {
        TextView textView;
        if (diamonds == 0 || (textView = this.balanceView) == null) {
            return;
        }
        try {
            String balanceText = textView.getText().toString();
            long currentBalance = balanceText.isEmpty() ? 0L : Long.parseLong(balanceText);
            this.diamondBalance = isDeduct ? currentBalance - diamonds : currentBalance + diamonds;
            if (LiveRoomState.getInstance() != null && LiveRoomState.getInstance().getRoomUser() != null) {
                if (this.diamondBalance >= 0) {
                    UsageApiImpl.get().reportAsset("BottomBelraTo", 1, this.diamondBalance, LiveRoomState.getInstance().getRoomUser().getUser().getDiamond());
                }
                this.diamondBalance = LiveRoomState.getInstance().getRoomUser().getUser().getDiamond();
                this.balanceView.setText("" + this.diamondBalance);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only lowers a count: the matching chip is rebuilt with the new count and moved to the end of
     * the list, then the adapter is refreshed. An equal or higher count, or no matching chip,
     * leaves the list as it is.
     */
    public void updateChipCount(int chipMoney, int count) {
        for (NtUserGameChip chip : (List<NtUserGameChip>) this.myChips) {
            if (chip.getMoney() == chipMoney) {
                if (chip.getCount() > count) {
                    NtUserGameChip updatedChip = NtUserGameChip.newBuilder().mergeFrom(chip).setCount(count).build();
                    this.myChips.remove(chip);
                    this.myChips.add(updatedChip);
                    refreshChipList();
                    return;
                }
                return;
            }
        }
    }

    public void refreshChipList() {
        if (this.chipAdapter != null && this.context != null) {
            this.chipAdapter.setUserChips(this.myChips);
        }
    }

    /**
     * Rounds older than the last seen are dropped, while the same round is applied again. The
     * round id is stored before the switch, so an unknown state still advances it but leaves
     * gameState and the screen unchanged.
     */
    public void applyGameState(NtGameTpInfo belraToInfo) {
        if (belraToInfo.getRoundId() < this.roundId) {
            return;
        }
        this.roundId = belraToInfo.getRoundId();
        switch (belraToInfo.getState()) {
            case 1:
                LogUtils2.logDebug("BelraToDebug", "State Loading");
                this.gameState = belraToInfo.getState();
                showLoadingState(belraToInfo.getStateMessage());
                return;
            case 2:
                LogUtils2.logDebug("BelraToDebug", "State Put Coin");
                this.gameState = belraToInfo.getState();
                showPutCoinState(belraToInfo);
                return;
            case 3:
                LogUtils2.logDebug("BelraToDebug", "State Open Card");
                this.gameState = belraToInfo.getState();
                showOpenCardState(belraToInfo);
                return;
            case 4:
                LogUtils2.logDebug("BelraToDebug", "State Loading");
                this.gameState = belraToInfo.getState();
                showLoadingState(belraToInfo.getStateMessage());
                return;
            default:
                return;
        }
    }

    /**
     * Teardown: stops the countdown, disposes the latest history subscription, stops and releases
     * the ticker so showTeenHistory becomes a no-op, and leaves the channel joined in
     * onGameJoined.
     */
    public void exitGame() {
        LogUtils2.logVerbose("Exit belrato");
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (this.historySubscription != null) {
            this.historySubscription.dispose();
        }
        if (this.historyView != null) {
            this.historyView.stopScrolling();
            this.historyView = null;
        }
        RtmManager.get().leaveGameChannel(this.gameChannel);
    }

    public void onGameJoined(NtGameJoinResponse gameJoinResponse) {
        if (gameJoinResponse != null) {
            NtGameTpInit teenPartti = gameJoinResponse.getTeenPartti();
            LogUtils2.logDebug("RequestDebug", this.requestId);
            LogUtils2.logDebug("RequestDebug", gameJoinResponse.getRequestId());
            // Accepts only the reply to this panel's own join request and only for a round not
            // older than the one already shown.
            if (TextUtils.isEmpty(this.requestId) || teenPartti.getInfo().getRoundId() < this.roundId || !gameJoinResponse.getRequestId().equals(this.requestId)) {
                return;
            }
            this.roundId = teenPartti.getInfo().getRoundId();
            this.showBetGuide = teenPartti.getShowBetGuide();
            // Balance text is reset to "0" before updateDiamonds, which adds to the shown number,
            // so the join payload's diamonds are applied from zero instead of being added to an
            // earlier value.
            this.diamondBalance = 0L;
            this.balanceView.setText("" + diamondBalance);

            rankContainer.setOnClickListener((view) -> onRankClick(teenPartti, view));

            setTempRank(teenPartti.getRank());
            updateRankDisplay(getTempRank());
            updateDiamonds(teenPartti.getMyDiamonds(), false);
            LogUtils2.logDebug("BeansDebug", "Beans : " + teenPartti.getMyBeans());
            updateBeans(teenPartti.getMyBeans());
            // The round state is applied before the boss update is queued. In a waiting state,
            // showLoadingState's clearing task is posted first, so the real boss list posted next
            // replaces it.
            applyGameState(teenPartti.getInfo());
            LogUtils2.logDebug("BossDebug", teenPartti.getInfo().getBossUsersList().toString());
            scheduleBossUpdate(teenPartti.getInfo().getOnlineUserCount(), teenPartti.getInfo().getBossUsersList());
            applyChipConfig(teenPartti.getConfig(), teenPartti.getLastChipMoney());
            updateTodayWin(teenPartti.getTodayWin());
            // Owned chips are appended to the existing list, then pushed to the adapter.
            if (teenPartti.getMyChipsCount() > 0) {
                myChips.addAll(teenPartti.getMyChipsList());
                refreshChipList();
            }
            gameChannel = gameJoinResponse.getGameChannel();
            // The channel name is kept so exitGame can leave the same channel.
            RtmManager.get().joinGameChannel(gameJoinResponse.getGameChannel());
        }
    }

    public long getCurrentBeans() {
        return currentBeans;
    }

    public long getTempDiamonds() {
        return tempDiamonds;
    }

    public long getTempRank() {
        return tempRank;
    }

    public String getWinnerText() {
        return winnerText;
    }

    public void setTempDiamonds(long diamonds) {
        this.tempDiamonds = diamonds;
    }

    public void setTempRank(long rank) {
        this.tempRank = rank;
    }

    public void setWinnerText(String text) {
        this.winnerText = text;
    }

    /**
     * Gives the adapter the chip list with the last-used value, scrolls the strip to the first
     * chip with that value when it is positive, and binds the rule button to this config's rule
     * action.
     */
    private void applyChipConfig(NtGameTpConfig ntGameTpConfig, int lastChipMoney) {
        if (context == null) {
            return;
        }
        if (this.chipAdapter != null) {
            this.chipAdapter.setChips(ntGameTpConfig.getChipsList(), lastChipMoney);
        }
        if (this.rootView != null) {
            if (!CollectionUtils.isEmpty(ntGameTpConfig.getChipsList()) && lastChipMoney > 0) {
                int chipCount = ntGameTpConfig.getChipsList().size();
                for (int i = 0; i < chipCount; i++) {
                    NtGameChip chip = (NtGameChip) ntGameTpConfig.getChipsList().get(i);
                    if (chip.getMoney() == lastChipMoney) {
                        ((RecyclerView) rootView.findViewById(ResourceIds.chipList)).smoothScrollToPosition(i);
                        break;
                    }
                }
            }
            this.rootView.findViewById(ResourceIds.ruleButton).setOnClickListener((view) -> this.onRuleClick(ntGameTpConfig, view));
        }
    }

    /**
     * Index 0 and 1 address the first and second avatars; any other index, including 3 and above,
     * goes to the third. A null user shows the placeholder.
     */
    private void setBossAvatar(NtGameTpBossUser bossUser, int bossIndex) {
        if (bossIndex == 0) {
            if (bossUser != null) {
                ImageLoader.loadImage(this.context, bossUser.getAvatar(), this.bossAvatarFirst);
            } else {
                this.bossAvatarFirst.setImageResource(DrawableIds.avatarPlaceholder);
            }
        } else if (bossIndex == 1) {
            if (bossUser != null) {
                ImageLoader.loadImage(this.context, bossUser.getAvatar(), this.bossAvatarSecond);
            } else {
                this.bossAvatarSecond.setImageResource(DrawableIds.avatarPlaceholder);
            }
        } else if (bossUser != null) {
            ImageLoader.loadImage(this.context, bossUser.getAvatar(), this.bossAvatarThird);
        } else {
            this.bossAvatarThird.setImageResource(DrawableIds.avatarPlaceholder);
        }
    }

    public void updateTodayWin(long todayWin) {
        if (this.todayWinView != null) {
            this.todayWinView.setText(String.valueOf(todayWin));
        }
    }

    /**
     * Clears the per-round state: zero pots and bets, hidden win frames and badges, bet labels
     * reset to 0 and any card animation cancelled. The pot labels keep their old text until
     * updateAreaTotals or placeBet rewrites them.
     */
    private void resetAreaState() {
        for (int i = 0; i < 3; i++) {
            this.areaPots[i] = 0;
            this.areaBets[i] = 0;
        }
        Iterator winFrameIterator = this.winFrameViews.iterator();
        while (winFrameIterator.hasNext()) {
            View winFrame = (View) winFrameIterator.next();
            if (winFrame != null) {
                winFrame.setVisibility(GONE);
            }
        }
        Iterator badgeIterator = this.winBadgeViews.iterator();
        while (badgeIterator.hasNext()) {
            View badge = (View) badgeIterator.next();
            if (badge != null) {
                badge.setVisibility(GONE);
            }
        }
        for (int i = 0; i < this.areaBetViews.size(); i++) {
            ((TextView) this.areaBetViews.get(i)).setText(String.format(Locale.US, this.areaBetFormat, new Object[]{0}));
        }
        for (int area = 0; area < 3; area++) {
            List cardViews = (List) this.cardViewsByArea.get(area);
            for (int j = 0; j < 3; j++) {
                View cardView = (View) cardViews.get(j);
                if (cardView != null) {
                    cardView.clearAnimation();
                }
            }
        }
    }

    /**
     * Posts the update to the handler instead of running it now. A later
     * removeCallbacksAndMessages in showLoadingState or showPutCoinState can cancel it before it
     * runs.
     */
    public void scheduleBossUpdate(final int onlineUserCount, final List bossUsers) {
        this.handler.post(() -> updateBossUsers(onlineUserCount, bossUsers));
    }

    /**
     * Rank 0 hides the whole rank area. Otherwise the icon animation loads once (the view's tag
     * marks it as loaded) and the number is drawn in one of three ways.
     */
    public void updateRankDisplay(long rank) {
        LogUtils2.logDebug("TpRankDebug", "Rank : " + rank);
        if (rank == 0) {
            rankContainer.setVisibility(View.GONE);
        } else {
            rankContainer.setVisibility(View.VISIBLE);
            if (rankIconSvg.getTag() == null) {
                SvgaCache.preload(this.context, "teen_patti_rank_icon.svga", new SvgaCache.LoadListener() {
                    @Override
                    public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable svgaDrawable) {
                        rankIconSvg.setImageDrawable(svgaDrawable);
                        rankIconSvg.startAnimation();
                        rankIconSvg.setTag("teen_patti_rank_icon");
                    }

                    @Override
                    public void loadFailed() {
                    }
                });
            }
            // Out of range, above 99 or negative, is drawn as two 9s plus the overflow mark.
            if (rank > 99 || rank < 0) {
                rankTensImage.setVisibility(View.VISIBLE);
                rankTensImage.setImageResource(DrawableIds.digit9);
                rankOnesImage.setVisibility(View.VISIBLE);
                rankOnesImage.setImageResource(DrawableIds.digit9);
                rankOverflowImage.setVisibility(View.VISIBLE);
                return;
            } else if (rank <= 0 || rank > 10) {
                rankTensImage.setVisibility(View.VISIBLE);
                rankOnesImage.setVisibility(View.VISIBLE);
                rankOverflowImage.setVisibility(View.GONE);
                int tensDigit = (int) (rank / 10 % 10);
                rankTensImage.setImageResource(digitResource(tensDigit));
                int onesDigit = (int) (rank % 10);
                rankOnesImage.setImageResource(digitResource(onesDigit));
                return;
            } else {
                rankTensImage.setVisibility(View.VISIBLE);
                rankOnesImage.setVisibility(View.GONE);
                rankOverflowImage.setVisibility(View.GONE);
                rankTensImage.setImageResource(rankResource(rank));
                return;
            }
        }
    }

}
