/*
 * Shows a voice room's admins in a RecyclerView. Each row shows the user's name, bio, avatar,
 * level nameplate and charm level, plus a role tag and an icon that sends an unset-admin request.
 * setAdmins fills the list by appending or replacing, and removeAdmin drops one entry by uid; both
 * refresh the whole list. Binding reads the current room and its seats from the UserManager2
 * singleton at bind time, so a row's tag reflects the seats at the moment it was bound.
 */
package app.ui.adapter;

import android.content.Context;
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

import com.prilelor.elrorio.net.message.NtSetRoomAdminRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserList;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoomAdminAdapter extends RecyclerView.Adapter {
    private List admins = new ArrayList();
    private LayoutInflater inflater;

    /**
     * At creation the crown is hidden and the action icon is set to the unset-admin drawable. No
     * later bind changes either of these. actionButton is bound to the adminLevel view and carries
     * the level text.
     */
    public class AdminViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameView;
        private TextView bioView;
        private TextView roleView;
        private ImageView crownIcon;
        private ImageView actionIcon;
        private TextView actionButton;
        private LevelItemView charmLevel;

        public AdminViewHolder(View view) {
            super(view);
            this.avatar = view.findViewById(ResourceIds.adminAvatar);
            this.nameView = view.findViewById(ResourceIds.adminName);
            this.bioView = view.findViewById(ResourceIds.adminBio);
            this.roleView = view.findViewById(ResourceIds.adminRole);
            this.crownIcon = view.findViewById(ResourceIds.adminBadge);
            this.crownIcon.setVisibility(View.GONE);
            this.actionIcon = view.findViewById(ResourceIds.adminAction);
            this.actionIcon.setImageResource(DrawableIds.unsetAdminIcon);
            this.actionButton = view.findViewById(ResourceIds.adminLevel);
            this.charmLevel = view.findViewById(ResourceIds.adminCharmLevel);
        }
    }

    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        this.bindAdmin((AdminViewHolder) holder, position);
    }

    /**
     * When there is no current room, only name, bio and avatar are set. The role tag, level and
     * click handler keep whatever a recycled holder already had.
     */
    public void bindAdmin(AdminViewHolder holder, int position) {
        if (admins != null && admins.size() > 0) {
            NtVoiceRoomUser roomUser = (NtVoiceRoomUser) admins.get(position);
            if (roomUser != null) {
                Context itemContext = holder.itemView.getContext();
                holder.nameView.setText(roomUser.getUser().getName());
                holder.bioView.setText(roomUser.getUser().getBio());
                ImageLoader.loadImage(itemContext, roomUser.getUser().getAvatar(), holder.avatar);
                NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
                if (room != null) {
                    boolean onSeat = false;
                    // The owner is matched by uid. The owner's row shows the owner tag with the
                    // action icon hidden, so it offers no unset action.
                    if (!room.getOwner().getUid().equals(roomUser.getUser().getUid())) {
                        holder.actionIcon.setVisibility(View.VISIBLE);
                        // Scans the room's seats for a broadcaster with this admin's uid. The
                        // first match shows the on-seat tag and ends the scan.
                        Iterator iterator = UserManager2.getInstance().getRoomUsers().iterator();

                        while (iterator.hasNext()) {
                            NtVoiceRoomPosition seat = (NtVoiceRoomPosition) iterator.next();
                            if (seat.getBroadcaster().getUser().getUid().equals(roomUser.getUser().getUid())) {
                                onSeat = true;
                                holder.roleView.setText(itemContext.getString(StringRes.onSeat));
                                holder.roleView.setBackgroundResource(DrawableIds.onSeatTagBackground);
                                holder.roleView.setVisibility(View.VISIBLE);
                                break;
                            }
                        }

                        // A recycled holder may still show a previous row's tag, so a non-seated
                        // admin must hide it explicitly.
                        if (!onSeat) {
                            holder.roleView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.roleView.setText(itemContext.getString(StringRes.roomOwner));
                        holder.roleView.setBackgroundResource(DrawableIds.ownerTagBackground);
                        holder.roleView.setVisibility(View.VISIBLE);
                        holder.actionIcon.setVisibility(View.GONE);
                    }

                    // The level is shown as text, for example level 12 becomes "Lv.12". The same
                    // level chooses the nameplate background.
                    holder.actionButton.setText("Lv." + roomUser.getUser().getLevel());
                    holder.actionButton.setBackground(LogUtils2.getNameplateDrawable(itemContext, roomUser.getUser().getLevel()));
                    holder.charmLevel.setLevel(roomUser.getUser().getCharmLevel());
                    // The listener is reset on each bind, so it always captures this row's user,
                    // even on a recycled holder.
                    holder.actionIcon.setOnClickListener(view -> {
                        onUnsetAdminClick(roomUser, view);
                    });
                }
            }
        }
    }

    /**
     * This only sends the UNSET request. The row stays in the list until removeAdmin is called
     * with that uid.
     */
    private static void onUnsetAdminClick(NtVoiceRoomUser roomUser, View view) {
        LogUtils2.logVerbose("Un Set Admin");
        GameMessageUtils.sendSetRoomAdmin(roomUser.getUser().getUid(), NtSetRoomAdminRequest.Action.UNSET);
    }

    public int getItemCount() {
        return this.admins.size();
    }

    /**
     * The inflater is cached from the first parent's context. Rows are inflated without a root.
     */
    public AdminViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        View view = this.inflater.inflate(LayoutIds.itemRoomAdmin, null);
        return new AdminViewHolder(view);
    }

    /**
     * Removes only the first entry whose uid matches, and refreshes only when one is found. The
     * loop stops right after remove, so the iterator is never advanced over the changed list,
     * which would throw ConcurrentModificationException.
     */
    public void removeAdmin(String uid) {
        Iterator iterator = admins.iterator();

        while (iterator.hasNext()) {
            NtVoiceRoomUser roomUser = (NtVoiceRoomUser) iterator.next();
            if (roomUser.getUser().getUid().equals(uid)) {
                admins.remove(roomUser);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * With replace false the new users are appended without any duplicate check.
     */
    public void setAdmins(NtVoiceRoomUserList userList, boolean replace) {
        if (replace) {
            admins.clear();
        }

        admins.addAll(userList.getListList());
        notifyDataSetChanged();
    }
}
