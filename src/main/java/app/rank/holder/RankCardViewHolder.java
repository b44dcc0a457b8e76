/*
 * Fills one card that holds up to three ranking rows from a list of Rank entries. The constructor
 * looks up every row view once. bindItem casts the card's data to a list of Rank and hands it to
 * bindRanks, which writes names, avatars, level labels, scores and VIP medals. bindRanks also
 * attaches click listeners that open rooms through GameMessageUtils.openRoomSimple with the source
 * "rank_list". The mode string given at construction applies to all three rows: it decides whether
 * level labels show and which gift total replaces a missing score.
 */
package app.rank.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.List;

public class RankCardViewHolder extends BaseCardItemViewHolder {

    /**
     * Compared with "send" for every row. It must not be null, since bindRanks calls equals on it.
     */
    private String mode;

    /**
     * These fields form three parallel rows, and each number suffix is the row's list index plus
     * one.
     */
    private TextView nickname1;
    private TextView nickname2;
    private TextView nickname3;

    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;

    private TextView levelLabel1;
    private TextView levelLabel2;
    private TextView levelLabel3;

    private TextView scoreLabel1;
    private TextView scoreLabel2;
    private TextView scoreLabel3;

    private View rankRow1;
    private View rankRow2;
    private View rankRow3;

    private ImageView rankBackground1;
    private ImageView rankBackground2;
    private ImageView rankBackground3;

    private View crownBadge1;
    private View crownBadge2;
    private View crownBadge3;

    private View roomButton1;
    private View roomButton2;
    private View roomButton3;

    private ImageView vipMedal1;
    private ImageView vipMedal2;
    private ImageView vipMedal3;

    /**
     * Every lookup runs against itemView, so the layout passed in must contain all 27 ids. mode is
     * stored as given.
     */
    public RankCardViewHolder(View itemView, String mode) {
        super(itemView);
        this.mode                   = mode;
        // row1
        nickname1                   = itemView.findViewById(ResourceIds.nickname1);
        avatar1                     = itemView.findViewById(ResourceIds.avatar1);
        levelLabel1                 = itemView.findViewById(ResourceIds.levelLabel1);
        scoreLabel1                 = itemView.findViewById(ResourceIds.scoreLabel1);
        rankRow1                    = itemView.findViewById(ResourceIds.rankRow1);
        rankBackground1             = itemView.findViewById(ResourceIds.rankBackground1);
        crownBadge1                 = itemView.findViewById(ResourceIds.crownBadge1);
        roomButton1                 = itemView.findViewById(ResourceIds.roomButton1);
        vipMedal1                   = itemView.findViewById(ResourceIds.vipMedal1);
        // row2
        nickname2                   = itemView.findViewById(ResourceIds.nickname2);
        avatar2                     = itemView.findViewById(ResourceIds.avatar2);
        levelLabel2                 = itemView.findViewById(ResourceIds.levelLabel2);
        scoreLabel2                 = itemView.findViewById(ResourceIds.scoreLabel2);
        rankRow2                    = itemView.findViewById(ResourceIds.rankRow2);
        rankBackground2             = itemView.findViewById(ResourceIds.rankBackground2);
        crownBadge2                 = itemView.findViewById(ResourceIds.crownBadge2);
        roomButton2                 = itemView.findViewById(ResourceIds.roomButton2);
        vipMedal2                   = itemView.findViewById(ResourceIds.vipMedal2);
        // row3
        nickname3                   = itemView.findViewById(ResourceIds.nickname3);
        avatar3                     = itemView.findViewById(ResourceIds.avatar3);
        levelLabel3                 = itemView.findViewById(ResourceIds.levelLabel3);
        scoreLabel3                 = itemView.findViewById(ResourceIds.scoreLabel3);
        rankRow3                    = itemView.findViewById(ResourceIds.rankRow3);
        rankBackground3             = itemView.findViewById(ResourceIds.rankBackground3);
        crownBadge3                 = itemView.findViewById(ResourceIds.crownBadge3);
        roomButton3                 = itemView.findViewById(ResourceIds.roomButton3);
        vipMedal3                   = itemView.findViewById(ResourceIds.vipMedal3);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int count, String[] others) {
        // The cast is unchecked. Data that is not a List fails here, and a List holding other
        // element types fails when bindRanks reads its first entry as a Rank.
        List<Rank> ranks = (List<Rank>) data;
        bindRanks(adapter, ranks, position, count, others);
    }

    /**
     * Opens the room id the Rank reports as its current room. The first row's room button uses
     * this when that id is non-empty.
     */
    private static void enterCurrentRoomOfFirst(Rank rank1, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank1.getCurrentRoomId(), "rank_list");
    }

    /**
     * Opens the Rank's room id. The first row's room button uses this when no current room id is
     * set.
     */
    private static void enterRoomOfFirst(Rank rank1, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank1.getRoomId(), "rank_list");
    }

    /**
     * Opens the Rank's room id, the same target as enterRoomOfFirst. It is bound to the whole
     * first row.
     */
    private static void enterRoomOfFirstRow(Rank rank1, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank1.getRoomId(), "rank_list");
    }

    /**
     * Opens the second Rank's room id when the whole second row is tapped.
     */
    private static void enterRoomOfSecondRow(Rank rank2, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank2.getRoomId(), "rank_list");
    }

    /**
     * Opens the second Rank's current room id from its room button.
     */
    private static void enterCurrentRoomOfSecond(Rank rank2, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank2.getCurrentRoomId(), "rank_list");
    }

    /**
     * Fallback for the second room button when no current room id is set.
     */
    private static void enterRoomOfSecond(Rank rank2, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank2.getRoomId(), "rank_list");
    }

    /**
     * Opens the third Rank's room id when the whole third row is tapped.
     */
    private static void enterRoomOfThirdRow(Rank rank3, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank3.getRoomId(), "rank_list");
    }

    /**
     * Opens the third Rank's current room id from its room button.
     */
    private static void enterCurrentRoomOfThird(Rank rank3, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank3.getCurrentRoomId(), "rank_list");
    }

    /**
     * Fallback for the third room button when no current room id is set.
     */
    private static void enterRoomOfThird(Rank rank3, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank3.getRoomId(), "rank_list");
    }

    /**
     * A null or empty list skips every row and only resets the three backgrounds. A list shorter
     * than three leaves the unused rows' text, images and listeners as they were. Entries after
     * the third are ignored.
     */
    public void bindRanks(BaseCardAdapter adapter, List<Rank> ranks, int position, int count, String... others) {
        if (ranks != null && ranks.size() > 0){
            final Rank rank1 = ranks.get(0);
            // Both branches hide the crown badge. They differ only in whether the room button
            // opens the current room or the Rank's own room id.
            if (!TextUtils.isEmpty(rank1.getCurrentRoomId())) {
                crownBadge1.setVisibility(View.GONE);
                roomButton1.setOnClickListener(v -> enterCurrentRoomOfFirst(rank1, v));
            } else {
                crownBadge1.setVisibility(View.GONE);
                roomButton1.setOnClickListener(v -> enterRoomOfFirst(rank1, v));
            }
            // The medal is hidden when there is no URL, so a holder that is bound again does not
            // keep a previous user's medal.
            if (!TextUtils.isEmpty(rank1.getVipMedalUrl())) {
                ImageLoader.loadImage(itemView.getContext(), rank1.getVipMedalUrl(), vipMedal1);
                vipMedal1.setVisibility(View.VISIBLE);
            } else {
                vipMedal1.setVisibility(View.GONE);
            }

            nickname1.setText(rank1.getName());
            ImageLoader.loadImage(itemView.getContext(), rank1.getAvatar(), avatar1);
            // Level labels show only in "send" mode with a non-negative level. For example, level
            // 0 in send mode shows "Lv.0", and level -1 hides the label. The text and background
            // are set in both cases.
            if (mode.equals("send") && rank1.getLevel() >= 0) {
                levelLabel1.setVisibility(View.VISIBLE);
            } else {
                levelLabel1.setVisibility(View.GONE);
            }
            levelLabel1.setText("Lv." + rank1.getLevel());
            // The label's background drawable is picked from the level through
            // LogUtils2.getNameplateDrawable.
            levelLabel1.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), rank1.getLevel()));
            // A positive score is shown first. Otherwise the total depends on mode: with score 0
            // and giftSend 1500 in "send" mode the label reads "1500", and any other mode shows
            // giftRecv.
            if (rank1.getScore() > 0) {
                scoreLabel1.setText(rank1.getScore() + "");
            } else {
                scoreLabel1.setText(mode.equals("send") ? (rank1.getGiftSend() + "") : (rank1.getGiftRecv() + ""));
            }
            LogUtils2.logVerbose("Fun id : " + rank1.getUid());
            // Tapping the row always opens getRoomId, even when the room button is bound to the
            // current room.
            rankRow1.setOnClickListener(v -> enterRoomOfFirstRow(rank1, v));
            // The second row repeats the first row's steps for index 1. The size check keeps a
            // one-entry list from reading past its end.
            if (ranks.size() > 1) {
                final Rank rank2 = ranks.get(1);
                nickname2.setText(rank2.getName());
                ImageLoader.loadImage(itemView.getContext(), rank2.getAvatar(), avatar2);
                if (mode.equals("send") && rank2.getLevel() >= 0) {
                    levelLabel2.setVisibility(View.VISIBLE);
                } else {
                    levelLabel2.setVisibility(View.GONE);
                }
                levelLabel2.setText("Lv." + rank2.getLevel());
                levelLabel2.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), rank2.getLevel()));
                if (!TextUtils.isEmpty(rank2.getVipMedalUrl())) {
                    ImageLoader.loadImage(itemView.getContext(), rank2.getVipMedalUrl(), vipMedal2);
                    vipMedal2.setVisibility(View.VISIBLE);
                } else {
                    vipMedal2.setVisibility(View.GONE);
                }
                if (rank2.getScore() > 0) {
                    scoreLabel2.setText(rank2.getScore() + "");
                } else {
                    scoreLabel2.setText(mode.equals("send") ? (rank2.getGiftSend() + "") : (rank2.getGiftRecv() + ""));
                }
                rankRow2.setOnClickListener(v -> enterRoomOfSecondRow(rank2, v));

                if (!TextUtils.isEmpty(rank2.getCurrentRoomId())) {
                    crownBadge2.setVisibility(View.GONE);
                    roomButton2.setOnClickListener(v -> enterCurrentRoomOfSecond(rank2, v));
                } else {
                    crownBadge2.setVisibility(View.GONE);
                    roomButton2.setOnClickListener(v -> enterRoomOfSecond(rank2, v));
                }
            }
            // Index 2 is read only when the list holds at least three entries.
            if (ranks.size() > 2) {
                final Rank rank3 = ranks.get(2);
                nickname3.setText(rank3.getName());
                ImageLoader.loadImage(itemView.getContext(), rank3.getAvatar(), avatar3);
                if (mode.equals("send") && rank3.getLevel() >= 0) {
                    levelLabel3.setVisibility(View.VISIBLE);
                } else {
                    levelLabel3.setVisibility(View.GONE);
                }
                levelLabel3.setText("Lv." + rank3.getLevel());
                levelLabel3.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), rank3.getLevel()));
                if (!TextUtils.isEmpty(rank3.getVipMedalUrl())) {
                    ImageLoader.loadImage(itemView.getContext(), rank3.getVipMedalUrl(), vipMedal3);
                    vipMedal3.setVisibility(View.VISIBLE);
                } else {
                    vipMedal3.setVisibility(View.GONE);
                }
                if (rank3.getScore() > 0) {
                    scoreLabel3.setText(rank3.getScore() + "");
                } else {
                    scoreLabel3.setText(mode.equals("send") ? (rank3.getGiftSend() + "") : (rank3.getGiftRecv() + ""));
                }
                rankRow3.setOnClickListener(v -> enterRoomOfThirdRow(rank3, v));

                if (!TextUtils.isEmpty(rank3.getCurrentRoomId())) {
                    crownBadge3.setVisibility(View.GONE);
                    roomButton3.setOnClickListener(v -> enterCurrentRoomOfThird(rank3, v));
                } else {
                    crownBadge3.setVisibility(View.GONE);
                    roomButton3.setOnClickListener(v -> enterRoomOfThird(rank3, v));
                }
            }
        }
        // Backgrounds are set after the row blocks and outside the list check, so all three rows
        // get the same background even for a null or empty list.
        rankBackground1.setBackgroundResource(DrawableIds.rankItemBackground);
        rankBackground2.setBackgroundResource(DrawableIds.rankItemBackground);
        rankBackground3.setBackgroundResource(DrawableIds.rankItemBackground);
    }
}
