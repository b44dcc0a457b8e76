package app.quadelio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.net.message.NtVoiceGroupMember;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.RoomCommands;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.event.RoomEvent;

import app.ui.adapter.GroupMemberAdapter;

/**
 * A group member list with a card for one member. Building the view asks for page 1 of the member
 * list.
 */
public class VoiceGroupMemberView extends LinearLayout {

    private View rootView;
    private LoadMoreRecyclerView listView;
    private TextView memberCountText;
    private View userCard;

    private GroupMemberAdapter adapter;

    private DialogUtil callback;
    private View.OnClickListener clickListener;

    private Context context;

    public VoiceGroupMemberView(Context context, DialogUtil callback, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.clickListener = listener;
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, ResourceIds2.voiceGroupMember, this);

        View headerView = (View) rootView.findViewById(ResourceIds.groupMemberHeader);
        headerView.setOnClickListener(this::onHeaderClick);
        
        View editButton = (View) rootView.findViewById(ResourceIds.groupMemberEdit);
        // The edit button is hidden while LiveRoomState reports connected. Only otherwise is it
        // shown and wired to send RoomEvent code 15 on the event bus.
        if (LiveRoomState.getInstance().isConnected()) {
            editButton.setVisibility(GONE);
        } else {
            editButton.setVisibility(VISIBLE);
            editButton.setOnClickListener(VoiceGroupMemberView::onSendEvent);
        }
        
        listView = (LoadMoreRecyclerView) rootView.findViewById(ResourceIds.recyclerList);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);

        adapter = new GroupMemberAdapter();
        listView.swapAdapter(adapter, false);
        listView.setLoadMoreListener(adapter);
        // Only page 1 is requested here. The adapter is attached before this call and also serves
        // as the list's load-more listener.
        RoomCommands.requestGroupMemberList(1);
    }

    private void onHeaderClick(View view) {
        if (callback != null) {
            callback.dismiss();
        }
    }
    
    private static void onSendEvent(View view) {
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(15L));
    }

    /**
     * Adds the member to the list, then shows its card. showUserCard looks up the card view from
     * rootView again on every call.
     */
    public void updateMember(NtVoiceGroupMember member) {
        if (adapter != null) {
            adapter.addMember(member);
        }

        if (userCard != null) {
            userCard = null;
        }
        showUserCard(member);
    }

    // The count text is only filled in the first time.
    public void setMemberCount(Context context, int count) {
        // memberCountText doubles as the "already set" flag. After the first call, later counts
        // leave the text unchanged.
        if (rootView != null && memberCountText == null) {
            memberCountText = (TextView) rootView.findViewById(ResourceIds.memberCount);
            String content = String.format(Locale.US, context.getResources().getString(StringRes.memberCountFormat), count);
            memberCountText.setText(content);
        }
    }

    /**
     * Removes the member whose uid equals keyword, then passes null to showUserCard, which hides
     * the card.
     */
    public void setSearchKeyword(String keyword) {
        if (adapter != null) {
            adapter.removeMemberByUid(keyword);
        }

        showUserCard(null);
    }

    /**
     * Every element of members must be an NtVoiceGroupMember, or the cast throws
     * ClassCastException. When more is true, a placeholder with uid "footer" is appended, so 20
     * members give 21 rows. The count is set before the rows are appended.
     */
    public void setMembers(List members, boolean more, int count) {
        if (adapter != null) {
            List<NtVoiceGroupMember> list = new ArrayList<>();
            for (Object obj : members) {
                list.add((NtVoiceGroupMember) obj);
            }
            if (more) {
                list.add(NtVoiceGroupMember.newBuilder().setUid("footer").build());
            }

            setMemberCount(context, count);
            adapter.appendMembers(list, more);
        }
    }

    public void showUserCard(NtVoiceGroupMember user) {
        userCard = (View) rootView.findViewById(ResourceIds.userCard);

        // A null user, or an empty name or uid, hides the card and stops there.
        if (user == null || TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getUid())) {
            userCard.setVisibility(GONE);
            return;
        }

        if (rootView != null) {
            ImageView avatar = (ImageView) userCard.findViewById(ResourceIds.userAvatar);
            TextView userName = (TextView) userCard.findViewById(ResourceIds.userName);
            TextView leaderText = (TextView) userCard.findViewById(ResourceIds.userRoleTag);
            ImageView seatBadge = (ImageView) userCard.findViewById(ResourceIds.userLevelBadge);
            TextView rankText = (TextView) userCard.findViewById(ResourceIds.userRank);
            View spaceView = (View) userCard.findViewById(ResourceIds.userExtra);
            TextView expText = (TextView) userCard.findViewById(ResourceIds.userExp);

            userCard.setVisibility(VISIBLE);
            ImageLoader.loadPlaceholderUrl(context, user.getAvatar(), DrawableIds.defaultAvatar, avatar);
            userName.setText(user.getName());

            // Owners get the owner tag and no seat badge. Everyone else gets no tag, and a badge
            // only when their level is above 0.
            switch (user.getRole()) {
                case Owner:
                    seatBadge.setVisibility(GONE);
                    leaderText.setVisibility(VISIBLE);
                    leaderText.setBackgroundResource(DrawableIds.ownerTagBackground);
                    leaderText.setText(context.getString(StringRes.ownerLabel));
                    break;
                default:
                    if (user.getLevel() > 0) {
                        seatBadge.setVisibility(VISIBLE);
                        seatBadge.setBackgroundResource(LogUtils2.getSeatRes(user.getLevel()));
                    } else {
                        seatBadge.setVisibility(GONE);
                    }
                    leaderText.setVisibility(GONE);
                    break;
            }

            // A rank of -1 is shown as "-". Any other value, including 0, is shown as its number.
            if (user.getRank() == -1) {
                rankText.setText("-");
            } else {
                rankText.setText("" + user.getRank());
            }

            spaceView.setVisibility(GONE);

            // Experience is formatted with Locale.US into expFormat, so the digits stay ASCII.
            String content = String.format(Locale.US, context.getResources().getString(StringRes.expFormat), user.getExp());
            expText.setText(content);
        }
    }

}
