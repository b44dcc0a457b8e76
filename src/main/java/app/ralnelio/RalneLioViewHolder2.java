/*
 * Binds a RalneLio to one ranking row and reports it. bindRank sends a display report and fills in
 * the position, avatar, name style and VIP medal, then details that depend on the item type. It
 * then wires the enter button and the whole row to open a room or a user page. Each tap handler
 * sends a click report through reportAiEvent before navigating. Types 1, 2/4 and 3 choose
 * different details and name widths, and type 3 uses getNewRoomId where the other types use
 * getRoomId.
 */
package app.ralnelio;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.ralnelio.RalneLio;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.AppNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.prilelor.elrorio.model.useage.UsageApi;

/**
 * Binds one RalneLio entry into a ranking row: position number, avatar, styled name, badges,
 * description, fire count and enter action. Every bind and every tap is also reported through
 * AIDataHelper.
 */
public class RalneLioViewHolder2 extends BaseCardItemViewHolder {

    /**
     * Looked up once in the constructor and reused each time the row is bound again, so every bind
     * must set each view state that it relies on.
     */
    private TextView indexText;
    private ImageView avatar;
    private NenoRobotoRegularTextView nameText;
    private TextView levelText;
    private ImageView groupBadge;
    private TextView descText;
    private TextView fireText;
    private ImageView fireIcon;
    private View enterButton;
    private View enterArrow;
    private ImageView vipMedal;

    public RalneLioViewHolder2(View itemView) {
        super(itemView);

        indexText = itemView.findViewById(ResourceIds.indexTextId);
        avatar = itemView.findViewById(ResourceIds.avatarId);
        nameText = itemView.findViewById(ResourceIds.nameTextId);
        levelText = itemView.findViewById(ResourceIds.levelTextId);
        groupBadge = itemView.findViewById(ResourceIds.groupBadgeId);
        descText = itemView.findViewById(ResourceIds.descTextId);
        fireText = itemView.findViewById(ResourceIds.fireTextId);
        fireIcon = itemView.findViewById(ResourceIds.fireIconId);
        enterButton = itemView.findViewById(ResourceIds.enterButtonId);
        enterArrow = itemView.findViewById(ResourceIds.enterArrowId);
        vipMedal = itemView.findViewById(ResourceIds.vipMedalId);
    }

    /**
     * The adapter passes untyped data. Anything other than an RalneLio throws ClassCastException
     * here, while null passes through and bindRank ignores it.
     */
    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int itemPosition, int type, String[] extras) {
        bindRank(adapter, (RalneLio) data, itemPosition, type, extras);
    }

    public void bindRank(BaseCardAdapter adapter, RalneLio data, int position, int type, String... extras) {

        // A null entry leaves the row as it was last bound, and no report is sent.
        if (data == null) {
            return;
        }

        reportAiEvent(data, false);

        // The position is zero-based, so item 0 shows "1".
        indexText.setText((position + 1) + "");
        ImageLoader.loadImage(itemView.getContext(), data.getUserIcon(), avatar);

        // The styled name applies only when the svip level is above 0. Color type 2 turns the
        // drawable on, type 1 draws gold text, and any other value uses normal text.
        // setNeedDrawable is called only inside this branch.
        if (data.getSvipLevel() > 0) {
            if (data.getColorNameType() == 2) {
                nameText.setNeedDrawable(true);
            } else {
                nameText.setNeedDrawable(false);
                if (data.getColorNameType() == 1) {
                    nameText.setDrawGoldText();
                } else {
                    nameText.setNormalText();
                }
            }
        } else {
            nameText.setNormalText();
        }

        nameText.setText(data.getUserName());

        // hasVipMedal is read by the name width rules below.
        boolean hasVipMedal = false;
        if (!TextUtils.isEmpty(data.getVipMedalUrl())) {
            ImageLoader.loadImage(itemView.getContext(), data.getVipMedalUrl(), vipMedal);
            vipMedal.setVisibility(View.VISIBLE);
            hasVipMedal = true;
        } else {
            vipMedal.setVisibility(View.GONE);
        }

        // Both views are hidden first, so a reused row shows only the ones that its own item type
        // turns on.
        levelText.setVisibility(View.GONE);
        groupBadge.setVisibility(View.GONE);

        // Types 2 and 4 show the level nameplate and the description. The name is capped at 103dp
        // with a medal and at 123dp without one.
        if (data.getItemType() == 2 || data.getItemType() == 4) {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText("Lv." + data.getUserLevel());
            levelText.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), data.getUserLevel()));
            if (!TextUtils.isEmpty(data.getUserDesc())) {
                descText.setText(data.getUserDesc());
            } else {
                descText.setText("");
            }
            if (hasVipMedal) {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 103));
            } else if (!hasVipMedal) {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 123));
            } else {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 172));
            }
        } else if (data.getItemType() == 1) {
            boolean hasGroupBadge = false;
            if (data.getGroupLevel() > 0) {
                groupBadge.setImageResource(LogUtils2.getSeatRes(data.getGroupLevel()));
                groupBadge.setVisibility(View.VISIBLE);
                hasGroupBadge = true;
            } else {
                groupBadge.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getUserDesc())) {
                descText.setText(data.getUserDesc());
            } else {
                descText.setText("");
            }
            // The name width shrinks with each badge shown: 103dp with both, 123dp with the group
            // badge only, 155dp with the medal only, and 172dp with neither.
            if (hasGroupBadge && hasVipMedal) {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 103));
            } else if (hasGroupBadge && !hasVipMedal) {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 123));
            } else if (!hasGroupBadge && hasVipMedal) {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 155));
            } else {
                nameText.setMaxWidth(ScreenUtils.dpToPx(itemView.getContext(), 172));
            }
        } else if (data.getItemType() == 3) {
            // Type 3 shows only the member count, formatted with Locale.US into the string
            // resource, so 12 fills in its number as 12. A count of zero or less clears the text.
            // This branch does not set the name width.
            if (data.getMemberCount() > 0) {
                descText.setText(String.format(Locale.US, itemView.getContext().getResources().getString(StringRes.memberCountFormat), data.getMemberCount()));
            } else {
                descText.setText("");
            }
        }

        // Type 3 rows open the room from getNewRoomId, or the user page if that ID is empty, with
        // the arrow hidden either way. Other types open the getRoomId room with the arrow shown,
        // or the user page with it hidden.
        if (data.getItemType() == 3) {
            if (!TextUtils.isEmpty(data.getNewRoomId())) {
                enterArrow.setVisibility(View.GONE);
                enterButton.setOnClickListener(view -> openNewRoom(data, view));
            } else {
                enterArrow.setVisibility(View.GONE);
                enterButton.setOnClickListener(view -> openProfileFromGroup(data, view));
            }
        } else {
            if (!TextUtils.isEmpty(data.getRoomId())) {
                enterArrow.setVisibility(View.VISIBLE);
                enterButton.setOnClickListener(view -> openRoom(data, view));
            } else {
                enterArrow.setVisibility(View.GONE);
                enterButton.setOnClickListener(view -> openProfileFromRoom(data, view));
            }
        }

        // A fire count of 0 or below shows empty text instead of "0".
        if (data.getFire() > 0) {
            fireText.setText(data.getFire() + "");
        } else {
            fireText.setText("");
        }

        ImageLoader.loadImage(itemView.getContext(), data.getFireIcon(), fireIcon);

        // A tap elsewhere on the row opens the user page; the enter button has its own listener.
        itemView.setOnClickListener(view -> openProfile(data, view));
    }


    /**
     * Each handler reports the click before navigating. The source tag carries the item type, so
     * type 2 gives "active_rank_list_2".
     */
    private void openRoom(RalneLio data, View view) {
        reportAiEvent(data, true);
        GameMessageUtils.openRoomSimple(view.getContext(), data.getRoomId(), "active_rank_list_" + data.getItemType());
    }

    /**
     * The group and room fallbacks open the same user page, with the same source tag, as
     * openProfile.
     */
    private void openProfileFromGroup(RalneLio data, View view) {
        reportAiEvent(data, true);
        AppNavigator.openUserPage(view.getContext(), data.getFunUid(), "ElroRio_rank_active_other_" + data.getItemType(), data.getUserIcon());
    }

    private void openProfileFromRoom(RalneLio data, View view) {
        reportAiEvent(data, true);
        AppNavigator.openUserPage(view.getContext(), data.getFunUid(), "ElroRio_rank_active_other_" + data.getItemType(), data.getUserIcon());
    }

    private void openProfile(RalneLio data, View view) {
        reportAiEvent(data, true);
        AppNavigator.openUserPage(view.getContext(), data.getFunUid(), "ElroRio_rank_active_other_" + data.getItemType(), data.getUserIcon());
    }

    private void openNewRoom(RalneLio data, View view) {
        reportAiEvent(data, true);
        GameMessageUtils.openRoomSimple(view.getContext(), data.getNewRoomId(), "active_rank_list_" + data.getItemType());
    }

    /**
     * Each call builds a fresh AIDataHelper holding the list type, the session, the entry's uid
     * and the current user's id. It wraps the single entry in a list and sends the result as JSON.
     * Clicks use AI_EVENT_CLICK with "13" as the first setList argument, and displays use
     * AI_EVENT_DISPLAY with "2".
     */
    private void reportAiEvent(RalneLio data, boolean isClicked) {
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = data.getListType();
        aiDataHelper.data.sessionId = data.getSessionId();
        aiDataHelper.data.postUid = data.getFunUid();
        aiDataHelper.data.uid = GeneralPreference.getUserId(itemView.getContext());

        List<RalneLio> feeds = new ArrayList<>();
        feeds.add(data);

        if (isClicked) {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("13", feeds);
        } else {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("2", feeds);
        }
        UsageApiImpl.get().aiReport(itemView.getContext(), aiDataHelper.getJsonStr());
    }
}
