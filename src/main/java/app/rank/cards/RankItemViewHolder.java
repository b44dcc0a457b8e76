/*
 * Binds one Rank entry to a row of a ranking list, filling in position number, avatar, styled
 * name, VIP medal, level badge, bio and score, and setting click handlers. Views are looked up
 * once in the constructor, and bindRank refills them on each bind. The source string chosen at
 * construction decides which gift counter fills the score when the entry has no score.
 */
package app.rank.cards;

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
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.AppNavigator;

public class RankItemViewHolder extends BaseCardItemViewHolder {
    private View clickArea;
    private TextView rankView;
    private ImageView avatarView;
    private NenoRobotoRegularTextView nameView;
    private TextView levelView;
    private TextView bioView;
    private TextView scoreView;
    private ImageView backgroundView;
    private View roomArea;
    private ImageView vipMedalView;

    private String source;

    public RankItemViewHolder(View view, String source) {
        super(view);
        rankView = view.findViewById(ResourceIds.rankTextId);
        avatarView = view.findViewById(ResourceIds.avatarId);
        nameView = view.findViewById(ResourceIds.nameId);
        levelView = view.findViewById(ResourceIds.levelId);
        bioView = view.findViewById(ResourceIds.bioId);
        scoreView = view.findViewById(ResourceIds.scoreId);
        backgroundView = view.findViewById(ResourceIds.backgroundId);
        clickArea = view.findViewById(ResourceIds.clickAreaId);
        roomArea = view.findViewById(ResourceIds.roomAreaId);
        vipMedalView = view.findViewById(ResourceIds.vipMedalId);
        this.source = source;
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object itemData, int position, int cardsLocation,
                         String[] extras) {
        // Casts the untyped item to Rank, so an item of any other type throws ClassCastException
        // here.
        bindRank(adapter, (Rank) itemData, position, cardsLocation, extras);
    }

    public void bindRank(BaseCardAdapter adapter, Rank data, int rankPosition, int cardsLocation,
                         String... extras) {

        // With null data, every text, image and listener keeps whatever the recycled view held
        // before; only the background below is reset.
        if (data != null) {
            // Positions are zero-based, so position 0 shows as 1.
            rankView.setText("" + (rankPosition + 1));

            ImageLoader.loadImage(itemView.getContext(), data.getAvatar(), avatarView);
            // Name styling applies only to entries with svipLevel above 0: colorNameType 2 enables
            // the drawable, 1 draws gold text and any other value gives normal text. Non-SVIP
            // entries get normal text whatever their colorNameType.
            if (data.getSvipLevel() > 0) {
                if (data.getColorNameType() == 2) {
                    nameView.setNeedDrawable(true);
                } else {
                    nameView.setNeedDrawable(false);
                    if (data.getColorNameType() == 1) {
                        nameView.setDrawGoldText();
                    } else {
                        nameView.setNormalText();
                    }
                }
            } else {
                nameView.setNormalText();
            }
            nameView.setText(data.getName());
            // The medal is shown only with a non-empty URL; otherwise it is set GONE so a recycled
            // row does not keep an earlier medal.
            if (!TextUtils.isEmpty(data.getVipMedalUrl())) {
                ImageLoader.loadImage(itemView.getContext(), data.getVipMedalUrl(), vipMedalView);
                vipMedalView.setVisibility(View.VISIBLE);
            } else {
                vipMedalView.setVisibility(View.GONE);
            }
            levelView.setVisibility(View.VISIBLE);
            levelView.setText("Lv." + data.getLevel());
            // The badge background is picked from the level through LogUtils2.
            levelView.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), data.getLevel()));
            // A non-empty getRoomId makes the click area open the room given by getCurrentRoomId;
            // otherwise it opens the user's page. The room area view is set GONE in both cases.
            if (!TextUtils.isEmpty(data.getRoomId())) {
                roomArea.setVisibility(View.GONE);
                clickArea.setOnClickListener(v -> openRoom(data, v));
            } else {
                roomArea.setVisibility(View.GONE);
                clickArea.setOnClickListener(v -> openUserProfile(data, v));
            }
            bioView.setText(data.getBio());
            // A positive score wins. Otherwise the source picks a gift counter: score 0 with
            // source "send" shows getGiftSend, and any other source shows getGiftRecv.
            if (data.getScore() > 0) {
                scoreView.setText("" + data.getScore());
            } else {
                scoreView.setText(source.equals("send") ? data.getGiftSend() + "" : data.getGiftRecv() + "");
            }

            // The whole row also opens the user page, separately from the click area's handler.
            itemView.setOnClickListener(v -> openUserProfileFromItem(data, v));
        }
        backgroundView.setBackgroundResource(DrawableIds.rankItemBackground);
    }

    private static void openRoom(Rank data, View v) {
        // Opens the room tagged with the "rank_list" origin.
        GameMessageUtils.openRoomSimple(v.getContext(), data.getCurrentRoomId(), "rank_list");
    }

    private static void openUserProfile(Rank data, View v) {
        AppNavigator.openUserPage(v.getContext(), data.getUid(), "ElroRio_rank_other", data.getAvatar());
    }

    private static void openUserProfileFromItem(Rank data, View v) {
        AppNavigator.openUserPage(v.getContext(), data.getUid(), "ElroRio_rank_other", data.getAvatar());
    }
}
