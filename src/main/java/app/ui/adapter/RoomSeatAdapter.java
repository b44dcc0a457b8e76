/*
 * Drives a seat picker. Occupied voice-room seats become checkable rows, and a trailing
 * default-instance row serves as "select all". The selection lives in two parallel lists,
 * selectedUids and selectedUsers, which every path updates together by removing and then adding,
 * so each entry appears once. updateHeader mirrors the selection in a separate header view.
 * checkBoxes maps each bound position to its CheckBox, so the select-all row and multiSelect
 * changes can toggle the other rows' boxes. Those toggles run each row's change listener, and that
 * listener is the one place where a click changes the selection.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoomSeatAdapter extends RecyclerView.Adapter {
    /**
     * Holds the kept seats followed by one default-instance placeholder. getItemCount therefore
     * counts the select-all row too.
     */
    private List positions = new ArrayList();
    private List selectedUids = new ArrayList();
    private List selectedUsers = new ArrayList();
    private Context context;
    private String roomStatus;
    private View headerView;
    private String emptyText;
    private String countFormat;
    private boolean multiSelect = false;
    /**
     * Contains only rows bound so far. A box that is never bound is not reached by select-all.
     */
    private SparseArray checkBoxes = new SparseArray();
    private LayoutInflater inflater;

    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
        public View container;
        public ImageView avatar;
        public int defaultGravity;

        public SeatViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(ResourceIds.seatCheck);
            this.avatar = view.findViewById(ResourceIds.seatAvatar);
            this.nameView = view.findViewById(ResourceIds.seatName);
            this.container = view.findViewById(ResourceIds.itemDivider);
            this.defaultGravity = this.nameView.getGravity();
        }
    }

    public RoomSeatAdapter(Context ctx, List positionList, NtUser user, boolean selectAll, View header, String status) {
        context = ctx;
        roomStatus = status;
        emptyText = ctx.getResources().getString(StringRes.noSeatSelected);
        countFormat = ctx.getResources().getString(StringRes.seatsSelectedFormat);
        selectedUids.clear();
        selectedUsers.clear();
        List validPositions = new ArrayList();

        // A seat is kept only when it is non-null, its broadcaster and user are not the protobuf
        // default instances (compared by reference), and its uid differs from LiveRoomState's
        // getDisplayName value. This constructor does not remove duplicate positions.
        for (Object item : positionList) {
            NtVoiceRoomPosition position = (NtVoiceRoomPosition) item;
            if (position != null
                    && position.getBroadcaster() != NtVoiceRoomBroadcaster.getDefaultInstance()
                    && position.getBroadcaster().getUser() != NtUser.getDefaultInstance()
                    && !position.getBroadcaster().getUser().getUid().equals(LiveRoomState.getInstance().getDisplayName())
            ) {
                validPositions.add(position);
                // With selectAll every kept user is selected. Otherwise only the first kept user
                // is preselected. For example, seats A, B and C give [A], or [A, B, C] with
                // selectAll.
                if (selectAll) {
                    selectedUids.remove(position.getBroadcaster().getUser().getUid());
                    selectedUids.add(position.getBroadcaster().getUser().getUid());
                    selectedUsers.remove(position.getBroadcaster().getUser());
                    selectedUsers.add(position.getBroadcaster().getUser());
                } else if (selectedUids.size() == 0 && selectedUsers.size() == 0) {
                    selectedUids.remove(position.getBroadcaster().getUser().getUid());
                    selectedUids.add(position.getBroadcaster().getUser().getUid());
                    selectedUsers.remove(position.getBroadcaster().getUser());
                    selectedUsers.add(position.getBroadcaster().getUser());
                }
            }
        }

        // Trailing placeholder row acts as the "select all" entry
        validPositions.add(NtVoiceRoomPosition.getDefaultInstance());
        positions.clear();
        positions.addAll(validPositions);
        headerView = header;
        updateHeader(ctx, header);
    }

    /**
     * Returns the first selected user, or null when nothing is selected.
     */
    public NtUser getSelectedUser() {
        return selectedUsers.size() > 0 ? ( NtUser ) selectedUsers.get(0) : null;
    }

    /**
     * Returns the adapter's own list, so callers see later selection changes.
     */
    public List getSelectedUids() {
        return selectedUids;
    }

    public void bindSeat( SeatViewHolder holder, int position) {
        Context itemContext = holder.itemView.getContext();
        if (position < positions.size()) {
            // The divider is hidden only on the last row, which is the select-all row.
            holder.container.setVisibility(position == this.getItemCount() - 1 ? View.GONE : View.VISIBLE);
            NtVoiceRoomPosition seat = (NtVoiceRoomPosition) positions.get(position);
            roomStatus.equals("not_in_room");

            if (seat != null && seat != NtVoiceRoomPosition.getDefaultInstance()) {
                ImageLoader.loadImage(itemContext, seat.getBroadcaster().getUser().getAvatar(), holder.avatar);
                holder.nameView.setText(seat.getBroadcaster().getUser().getName());
                holder.checkBox.setTag(seat.getBroadcaster().getUser());
                holder.avatar.setVisibility(View.VISIBLE);
                holder.nameView.setGravity(holder.defaultGravity);
                // Listeners are detached before setChecked(false). Otherwise a recycled box's old
                // listener would fire and change the selection for the wrong user.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setOnClickListener(null);
                holder.checkBox.setChecked(false);

                // Restores the checked state from selectedUids, since the box was just reset to
                // unchecked.
                for (String uid : (List<String>) this.selectedUids) {
                    LogUtils2.logVerbose("Get status");
                    if (!holder.checkBox.isChecked() && uid.equals(seat.getBroadcaster().getUser().getUid())) {
                        holder.checkBox.setChecked(true);
                        break;
                    }
                }

                // Attached after the checked state is restored, so that restore does not trigger
                // it.
                holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                    LogUtils2.logVerbose("Click box");
                    if (isChecked) {
                        // With multiSelect set, checking a row restarts the selection and unchecks
                        // every other tracked box. Their listeners then remove users from lists
                        // that are already empty.
                        if (multiSelect) {
                            selectedUids.clear();
                            selectedUsers.clear();

                            for (int i = 0; i < checkBoxes.size(); ++i) {
                                CheckBox other = (CheckBox) checkBoxes.get(checkBoxes.keyAt(i));
                                if (other.isChecked() && !holder.checkBox.equals(other)) {
                                    other.setChecked(false);
                                }
                            }
                        }

                        if (selectedUids.size() > 0) {
                            selectedUids.remove(seat.getBroadcaster().getUser().getUid());
                        }

                        if (selectedUsers.size() > 0) {
                            selectedUsers.remove(seat.getBroadcaster().getUser());
                        }

                        selectedUids.add(seat.getBroadcaster().getUser().getUid());
                        selectedUsers.add(seat.getBroadcaster().getUser());
                    } else {
                        selectedUids.remove(seat.getBroadcaster().getUser().getUid());
                        selectedUsers.remove(seat.getBroadcaster().getUser());
                    }
                    this.updateHeader(itemContext, headerView);
                    // Posted to run after the current event, so the select-all row's checked state
                    // is recomputed once this change has been recorded.
                    this.headerView.post(() -> this.refreshFooter());
                });

                // Keyed by adapter position.
                checkBoxes.put(position, holder.checkBox);
            } else {
                holder.avatar.setVisibility(View.INVISIBLE);
                holder.nameView.setText(itemContext.getString(StringRes.selectAll));
                holder.nameView.setGravity(Gravity.RIGHT);
                holder.checkBox.setOnCheckedChangeListener(null);

                // The select-all box is checked only when every real seat is selected. For
                // example, with 3 seats (4 rows), 3 selected checks it and 2 selected leaves it
                // unchecked.
                if (selectedUids.size() == positions.size() - 1 && selectedUids.size() > 0) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

                // A click listener is used here rather than a change listener, so the setChecked
                // calls above do not fire it. A click pushes the new state to every tracked box,
                // and each box's change listener then updates the selection.
                holder.checkBox.setOnClickListener(view -> {
                    for (int i = 0; i < checkBoxes.size(); ++i) {
                        CheckBox cb = (CheckBox) checkBoxes.get(checkBoxes.keyAt(i));
                        cb.setChecked(holder.checkBox.isChecked());
                    }
                });
            }

            // Tapping anywhere on the row toggles the box through performClick, which also runs
            // its click listener.
            holder.itemView.setOnClickListener(view -> {
                holder.checkBox.performClick();
            });
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeat((SeatViewHolder) holder, position);
    }

    private void refreshFooter() {
        // The last index is the select-all row.
        this.notifyItemChanged(this.positions.size() - 1);
    }

    public int getItemCount() {
        return positions.size();
    }

    public SeatViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.itemSeatSelect, null);
        return new SeatViewHolder(view);
    }

    /**
     * Same filter as the constructor, but it also drops positions already kept, using equals, and
     * starts from an empty selection and an empty box map. Boxes bound before this call are no
     * longer tracked.
     */
    public void updatePositions(List positionList, boolean selectAll) {
        selectedUids.clear();
        selectedUsers.clear();
        checkBoxes.clear();
        List validPositions = new ArrayList();

        for (Object o : positionList) {
            NtVoiceRoomPosition position = (NtVoiceRoomPosition) o;
            if (position != null && position.getBroadcaster() != NtVoiceRoomBroadcaster.getDefaultInstance()
                    && position.getBroadcaster().getUser() != NtUser.getDefaultInstance()
                    && !position.getBroadcaster().getUser().getUid().equals(LiveRoomState.getInstance().getDisplayName())
                    && !validPositions.contains(position)) {
                validPositions.add(position);

                if (selectAll) {
                    selectedUids.remove(position.getBroadcaster().getUser().getUid());
                    selectedUids.add(position.getBroadcaster().getUser().getUid());
                    selectedUsers.remove(position.getBroadcaster().getUser());
                    selectedUsers.add(position.getBroadcaster().getUser());
                } else if (selectedUids.size() == 0 && selectedUsers.size() == 0) {
                    selectedUids.remove(position.getBroadcaster().getUser().getUid());
                    selectedUids.add(position.getBroadcaster().getUser().getUid());
                    selectedUsers.remove(position.getBroadcaster().getUser());
                    selectedUsers.add(position.getBroadcaster().getUser());
                }
            }
        }

        validPositions.add(NtVoiceRoomPosition.getDefaultInstance());
        positions.clear();
        positions.addAll(validPositions);
        updateHeader(context, headerView);
    }

    public void setMultiSelect(boolean enabled) {
        multiSelect = enabled;
        if (enabled) {
            // Trimming happens only when more than one user is selected.
            if (selectedUids.size() > 1 && selectedUsers.size() > 1) {
                selectedUids.clear();
                selectedUsers.clear();
                // Keep only the first checked user, uncheck the rest
                boolean keepFirst = true;

                // SparseArray iterates in ascending key order, so the box that is kept is the
                // checked box at the lowest bound position. Unchecking the others fires their
                // listeners against the rebuilt lists.
                for (int i = 0; i < checkBoxes.size(); ++i) {
                    CheckBox box = (CheckBox) checkBoxes.get(checkBoxes.keyAt(i));
                    if (box.isChecked() && box.getTag() != null && keepFirst) {
                        NtUser tagUser = (NtUser) box.getTag();
                        selectedUids.remove(tagUser.getUid());
                        selectedUids.add(tagUser.getUid());
                        selectedUsers.remove(tagUser);
                        selectedUsers.add(tagUser);
                        keepFirst = false;
                    } else {
                        box.setChecked(false);
                    }
                }
            }
        }
    }

    // Binds the header view with the current selection
    public void updateHeader(Context ctx, View stackOfCheckItemsInfo) {
        // One selected user shows that user's name and avatar, with the default avatar as
        // placeholder. Several show countFormat filled with the count in Locale.US, for example 3
        // gives the format applied to 3. None shows emptyText.
        TextView headerTitle = stackOfCheckItemsInfo.findViewById(ResourceIds.titleText);
        roomStatus.equals("not_in_room");

        View clear = (TextView) stackOfCheckItemsInfo.findViewById(ResourceIds.selectedUserLabel);
        ImageView selectedUserAvatar = (ImageView) stackOfCheckItemsInfo.findViewById(ResourceIds.selectedUserAvatar);
        if (selectedUids.size() > 0) {
            if (selectedUids.size() == 1 && selectedUsers.size() == 1) {
                headerTitle.setText(( (NtUser) selectedUsers.get(0)).getName() );

                clear.setVisibility(View.VISIBLE);
                selectedUserAvatar.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderUrl(
                        ctx,
                        ((NtUser) selectedUsers.get(0)).getAvatar(),
                        DrawableIds.defaultAvatar,
                        selectedUserAvatar);

            } else {
                clear.setVisibility(View.GONE);
                selectedUserAvatar.setVisibility(View.GONE);
                headerTitle.setText(String.format(Locale.US, countFormat, selectedUids.size()));
            }
        } else {
            clear.setVisibility(View.GONE);
            selectedUserAvatar.setVisibility(View.GONE);
            headerTitle.setText(emptyText);
        }

        // Sets the title to the selected state, which a TextView needs for marquee scrolling.
        headerTitle.setSelected(true);
    }


}
