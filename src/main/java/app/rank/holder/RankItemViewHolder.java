package app.rank.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * Binds one Rank row inside a card.
 */
public class RankItemViewHolder extends BaseCardItemViewHolder {
    private TextView rankText;
    private ImageView avatar;
    private TextView nameText;
    private TextView levelText;
    private TextView bioText;
    private TextView scoreText;
    private ImageView rankBackground;
    private View roomArea;
    private ImageView vipMedal;
    private View joinArea;
    private String rankType;

    public RankItemViewHolder(View view, String rankType) {
        super(view);
        rankText = (TextView) view.findViewById(ResourceIds.rankNumber);
        avatar = (ImageView) view.findViewById(ResourceIds.rankAvatar);
        nameText = (TextView) view.findViewById(ResourceIds.rankName);
        levelText = (TextView) view.findViewById(ResourceIds.rankLevel);
        bioText = (TextView) view.findViewById(ResourceIds.rankBio);
        scoreText = (TextView) view.findViewById(ResourceIds.rankScore);
        rankBackground = (ImageView) view.findViewById(ResourceIds.rankBackground);
        roomArea = view.findViewById(ResourceIds.rankRoomArea);
        vipMedal = (ImageView) view.findViewById(ResourceIds.rankVipMedal);
        joinArea = view.findViewById(ResourceIds.rankJoinArea);
        this.rankType = rankType;
    }

    private static void enterRankRoom(final Rank mItem, View v) {
        RoomCommands.openRoomSimple(v.getContext(), mItem.getRoomId(), "rank_list");
    }

    private static void openRankRoom(final Rank mItem, View v) {
        RoomCommands.openRoomSimple(v.getContext(), mItem.getRoomId(), "rank_list");
    }

    private static void joinRankRoom(final Rank mItem, View v) {
        RoomCommands.openRoomSimple(v.getContext(), mItem.getRoomId(), "rank_list");
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int index, int indexInSubList, String[] extras) {
        bindRank(adapter, (Rank) item, index, indexInSubList, extras);
    }

    public void bindRank(BaseCardAdapter adapter, final Rank mItem, int i, int indexInSubList, String... extras) {
        if (mItem != null) {
            // Shown 1-based: index 0 displays "1".
            rankText.setText("" + (i + 1));
            ImageLoader.loadImage(itemView.getContext(), mItem.getAvatar(), avatar);
            // Visibility is reset on every bind so a recycled row does not keep another rank's
            // medal.
            if (!TextUtils.isEmpty(mItem.getVipMedalUrl())) {
                ImageLoader.loadImage(itemView.getContext(), mItem.getVipMedalUrl(), vipMedal);
                vipMedal.setVisibility(View.VISIBLE);
            } else {
                vipMedal.setVisibility(View.GONE);
            }
            nameText.setText(mItem.getName());
            levelText.setVisibility(View.VISIBLE);
            levelText.setText("Lv." + mItem.getLevel());
            levelText.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), mItem.getLevel()));
            // In both branches joinArea is hidden and roomArea opens the rank's room with source
            // "rank_list".
            if (!TextUtils.isEmpty(mItem.getRoomId())) {
                joinArea.setVisibility(View.GONE);
                roomArea.setOnClickListener(v -> enterRankRoom(mItem, v));
            } else {
                joinArea.setVisibility(View.GONE);
                roomArea.setOnClickListener(v -> openRankRoom(mItem, v));
            }
            bioText.setText(mItem.getBio());
            // A score of zero or below falls back to gift totals. rankType must then be non-null,
            // and any value other than "send" shows the received total.
            if (mItem.getScore() > 0) {
                scoreText.setText("" + mItem.getScore());
            } else {
                // Without a score, show the sent or received gift total depending on the rank type.
                scoreText.setText((rankType.equals("send") ? "" + mItem.getGiftSend() : "" + mItem.getGiftRecv()) + "");
            }
            // A tap anywhere on the row opens the same room as roomArea.
            itemView.setOnClickListener(v -> joinRankRoom(mItem, v));
        }
        // Runs even when mItem is null, so the background is always set.
        rankBackground.setBackgroundResource(DrawableIds.rankItemBackground);
    }
}
