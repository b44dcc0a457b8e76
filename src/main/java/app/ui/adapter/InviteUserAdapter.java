package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.liveroom.inviteuser.InviteUserApiImpl;
import com.prilelor.elrorio.model.liveroom.inviteuser.InviteUserInfo;
import com.prilelor.elrorio.model.liveroom.inviteuser.InviteUserInfoList;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.elrorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Paged list of users who can be invited to a room. Pages start at 1, and load-more asks for the
 * next page only while the last reply reported more.
 */
public class InviteUserAdapter extends RecyclerView.Adapter implements LoadMoreRecyclerView.OnLoadMoreListener {
    private List items;
    private LayoutInflater inflater;
    private boolean hasMore;
    private int roomId;
    private int page;
    private String keyword;
    private String userId;

    public InviteUserAdapter(int roomId) {
        this.items = new ArrayList();
        this.hasMore = false;
        this.page = 1;
        this.keyword = "";
        this.roomId = roomId;
        // This id is fixed at construction and reused for every search and page request.
        this.userId = LiveRoomState.getInstance().getRegion();
        // The first page is requested as soon as the adapter is built.
        loadInvites(this.userId, this.keyword, this.page);
    }

    private void loadInvites(String userId, String keyword, int page) {
        this.keyword = keyword;
        // The reply is applied with the page number the request was made for, not the current
        // field, so a page-1 reply still clears the list.
        InviteUserApiImpl.get().getInviteUserInfoList(userId, keyword, page).subscribe(infoList -> applyInviteList(page, infoList), throwable -> logError(throwable));
    }

    private void applyInviteList(int page, InviteUserInfoList infoList) {
        if (infoList == null) {
            return;
        }
        // hasMore is updated before the list check, so a reply with no list can still stop further
        // paging.
        hasMore = infoList.isMore();
        if (items == null || infoList.getList() == null) {
            return;
        }
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) {
            items.clear();
        }
        items.addAll(infoList.getList());
        notifyDataSetChanged();
    }

    private static void logError(Throwable throwable) {
        LogUtils2.logVerbose(throwable.getMessage());
    }

    private void onInviteClicked(InviteUserInfo info, InviteUserViewHolder holder, View v) {
        RoomCommands.sendInviteToPosition(info.getUid(), roomId, "invite_list");
        // The user's name is placed into the toast text using Locale.US formatting.
        String message = String.format(Locale.US, holder.nameView.getContext().getString(StringRes.inviteSentToast), new Object[]{info.getName()});
        ToastUtils.show(holder.nameView.getContext(), message, 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A search restarts at page 1 so its reply replaces the current rows instead of appending.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        loadInvites(userId, keyword, page);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        if (items.size() <= position) {
            return;
        }
        // Rows whose holder is not a user row are left unbound.
        if (!(holder instanceof InviteUserViewHolder)) {
            return;
        }
        InviteUserViewHolder inviteHolder = (InviteUserViewHolder)holder;
        InviteUserInfo info = (InviteUserInfo)items.get(position);
        if (info == null) {
            return;
        }
        ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(), info.getAvatar(), DrawableIds.defaultAvatar, inviteHolder.avatarView);
        inviteHolder.nameView.setText(info.getName());
        inviteHolder.uidView.setText(info.getUid());
        inviteHolder.clickArea.setOnClickListener(v -> onInviteClicked(info, inviteHolder, v));
        inviteHolder.levelView.setVisibility(View.VISIBLE);
        inviteHolder.levelView.setBackground(LogUtils2.getNameplateDrawable(holder.itemView.getContext(), info.getLevel()));
        inviteHolder.levelView.setText("Lv." + info.getLevel());
        inviteHolder.charmView.setLevel(info.charmLevel);
        // The badge shows only for a positive tracker id that is in the room's online users. It is
        // boxed with Integer.valueOf so contains matches the stored objects.
        if (info.getNewTracker() > 0 && LiveRoomState.getInstance().getOnlineUsers().contains(Integer.valueOf(info.getNewTracker()))) {
            inviteHolder.newTrackerView.setBackgroundResource(DrawableIds.newTrackerBackground);
            inviteHolder.newTrackerView.setTextColor(0xFF9C5E00);
            // Report that the new-tracker badge was shown for this user
            try {
                Map event = new HashMap();
                event.put("anchorId", GeneralPreference.getFunId(holder.itemView.getContext()));
                event.put("userId", info.getUid());
                event.put("scene", "InviteUser");
                UsageApiImpl.get().report(holder.itemView.getContext(), "event_tracker_new_display", new Gson().toJson(event));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visibility is set in both branches because holders are recycled between rows.
            inviteHolder.newTrackerView.setVisibility(View.VISIBLE);
        } else {
            inviteHolder.newTrackerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder vh;
        // View type 0 gets a user row; any other type gets the footer layout.
        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.itemInviteUser, null);
            vh = new InviteUserViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutIds.itemInviteFooter, null);
            vh = new FooterViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onLoadMore() {
        if (!hasMore) {
            return;
        }
        // The page is advanced before the request, and the reply is tagged with that new number so
        // it appends.
        page += 1;
        loadInvites(userId, keyword, page);
    }

    public class InviteUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView uidView;
        public TextView extraView;
        public View clickArea;
        public TextView levelView;
        public LevelItemView charmView;
        public TextView newTrackerView;

        public InviteUserViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(ResourceIds.avatar);
            nameView = view.findViewById(ResourceIds.userName);
            uidView = view.findViewById(ResourceIds.userId);
            extraView = view.findViewById(ResourceIds.extraText);
            clickArea = view.findViewById(ResourceIds.inviteButton);
            levelView = view.findViewById(ResourceIds.level);
            charmView = view.findViewById(ResourceIds.charmLevel);
            newTrackerView = view.findViewById(ResourceIds.newTracker);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

}
