/*
 * Lists special users in sections, with a header row before each run of users of types 1 to 4.
 * addUsers builds one flat list in which headers are extra items with only a type set.
 * getItemViewType treats any item whose uid is null as a header and every other item as a user
 * row. User rows show the name, avatar, level, microphone and live state, and an invite button.
 * Pressing an enabled invite stores share info for the current room and opens a dialog; its
 * confirm callback marks the user as invited and sends the invite request.
 */
package app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.prilelor.elrorio.model.bean.ItemSpecialUser;
import com.prilelor.elrorio.model.common.SpecialLiveApiImpl;
import com.prilelor.elrorio.model.share.ShareDialogInfo;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.TimeFormatter;

import actionrouter.AppNavigator;

import java.util.ArrayList;
import java.util.List;

import invite.InviteStateStore;

public class SpecialUserAdapter extends RecyclerView.Adapter {

    private ArrayList<ItemSpecialUser> items = new ArrayList<>();
    /**
     * When true the invite button is hidden, and invites send 2 instead of 1 to the API.
     */
    private boolean isRoomMode;

    public SpecialUserAdapter(boolean room_mode) {
        this.isRoomMode = room_mode;
    }

    /**
     * Headers are added by comparing with the last item: users [1:A, 1:B, 2:C] become [h1, A, B,
     * h2, C], and a later type-2 user D follows C with no new header. A type-1 header is added
     * only when the list is empty, so type-1 users added after other items get none. Users of
     * other types are added with no header.
     */
    private void addUsers(List<ItemSpecialUser> users) {
        for (ItemSpecialUser user : users) {
            if (user.type == 1) {
                if (items.size() == 0) {
                    ItemSpecialUser head = new ItemSpecialUser();
                    head.type = 1;
                    items.add(head);
                }
                items.add(user);
            }
            else if (user.type == 2){
                if (items.size() == 0 || items.get(items.size() - 1).type != 2) {
                    ItemSpecialUser head = new ItemSpecialUser();
                    head.type = 2;
                    items.add(head);
                }
                items.add(user);
            }
            else if (user.type == 3) {
                if (items.size() == 0 || items.get(items.size() - 1).type != 3) {
                    ItemSpecialUser head = new ItemSpecialUser();
                    head.type = 3;
                    items.add(head);
                }
                items.add(user);
            }
            else if (user.type == 4) {
                if (items.size() == 0 || items.get(items.size() - 1).type != 4) {
                    ItemSpecialUser head = new ItemSpecialUser();
                    head.type = 4;
                    items.add(head);
                }
                items.add(user);
            }
            else {
                items.add(user);
            }
        }
    }

    /**
     * Keeps existing rows and headers, so grouping continues from the last item already in the
     * list.
     */
    public void appendData(List<ItemSpecialUser> users) {
        addUsers(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 picks the header layout and 1 the user layout in onCreateViewHolder.
        return items.get(position).uid == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemSpecialUser user = items.get(position);
        // A null item leaves the holder as its previous bind set it.
        if (user == null) {
            return;
        }

        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // Type 1, and any type other than 2 to 4, uses the first favorite title.
            String title = viewHolder.itemView.getContext().getString(StringRes.send_gift_to_top_favorite_1);
            if (user.type == 2) {
                title = viewHolder.itemView.getContext().getString(StringRes.send_gift_to_top_favorite_2);
            }
            else if (user.type == 3) {
                title = viewHolder.itemView.getContext().getString(StringRes.send_gift_to_top_favorite_3);
            }
            else if (user.type == 4) {
                title = viewHolder.itemView.getContext().getString(StringRes.attentions);
            }
            headerViewHolder.title.setText(title);
            return;
        }

        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;

        userViewHolder.nameText.setText(user.name);
        userViewHolder.nameText.setOnClickListener(v -> {
            // 点击昵称跳转到个人主页
            AppNavigator.openUserPage(viewHolder.itemView.getContext(), user.uid, "special_attention_user", user.avatar);
        });

        userViewHolder.levelIcon.setVisibility(View.VISIBLE);

        userViewHolder.micIcon.setVisibility(user.onmic ? View.VISIBLE : View.GONE);

        ImageLoader.loadImage(viewHolder.itemView.getContext(), user.avatar, userViewHolder.avatar);
        userViewHolder.avatar.setOnClickListener(v -> {
            // 点击头像跳转到个人主页
            AppNavigator.openUserPage(viewHolder.itemView.getContext(), user.uid, "special_attention_user", user.avatar);
        });

        // The live animation and room badge show only when the user has a room id.
        if (TextUtils.isEmpty(user.roomId)) {
            userViewHolder.liveAnimation.setVisibility(View.GONE);
            userViewHolder.roomBadge.setVisibility(View.GONE);
        } else {
            userViewHolder.liveAnimation.setVisibility(View.VISIBLE);
            userViewHolder.roomBadge.setVisibility(View.VISIBLE);
        }

        userViewHolder.levelText.setVisibility(View.VISIBLE);
        // Level 12 shows "Lv.12" on a nameplate drawable chosen by the same level.
        userViewHolder.levelText.setText("Lv." + user.level);
        userViewHolder.levelText.setBackground(LogUtils2.getNameplateDrawable(viewHolder.itemView.getContext(), user.level));

        // In room mode the button is hidden but is still set up below.
        userViewHolder.inviteButton.setVisibility(isRoomMode ? View.GONE : View.VISIBLE);
        // A user without a room id gets a red, inert "invite" text. A user in a room with a
        // positive invite value gets that value formatted as a duration, also red and inert. Only
        // a user in a room with an invite of zero or less gets the yellow clickable button.
        if (user.invite > 0 || TextUtils.isEmpty(user.roomId)) {

            if (TextUtils.isEmpty(user.roomId)) {
                userViewHolder.inviteButton.setText(viewHolder.itemView.getContext().getString(StringRes.invite));
            } else {
                userViewHolder.inviteButton.setText(TimeFormatter.formatDuration((int) user.invite));
            }

            userViewHolder.inviteButton.setBackgroundResource(DrawableIds.text_image_bg_shade_red_rect);
            userViewHolder.inviteButton.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), ColorRes.colorRed));
            userViewHolder.inviteButton.setOnClickListener(null);
        } else {
            userViewHolder.inviteButton.setText(viewHolder.itemView.getContext().getString(StringRes.invite));
            userViewHolder.inviteButton.setBackgroundResource(DrawableIds.button_shape_yellow_8);
            userViewHolder.inviteButton.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), ColorRes.colorYellow));
            userViewHolder.inviteButton.setOnClickListener(v -> onShareRoom(viewHolder, user, position, v));
        }
    }

    /**
     * Returns without any dialog when there is no current room. Share info with the room's name,
     * id and poster is stored before the dialog opens, and confirming the dialog calls sendInvite
     * with the position captured at bind time. The cast needs the row's context to be an Activity.
     */
    private void onShareRoom(@NonNull RecyclerView.ViewHolder viewHolder, ItemSpecialUser user, int position, View v) {
        NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
        if (room == null) {
            return;
        }

        ShareDialogInfo shareDialogInfo = new ShareDialogInfo();
        shareDialogInfo.setTitle(String.format(viewHolder.itemView.getContext().getString(StringRes.room_share_title), room.getName()));
        shareDialogInfo.setDesc(String.format(viewHolder.itemView.getContext().getString(StringRes.room_share_desc), room.getId()));
        shareDialogInfo.setImgUrl(room.getPosterUrl());
        shareDialogInfo.setObjectId(room.getId());
        shareDialogInfo.setObjectType("1");
        InviteStateStore.setShareInfo(shareDialogInfo);

        DialogHelper.showModifyRoomDialog((Activity) viewHolder.itemView.getContext(), user.uid, () -> sendInvite(user, position));
    }

    private void sendInvite(ItemSpecialUser user, int position) {
        // Set before the request so the row turns red and inert at once; 21600 * 1000 gives
        // 21,600,000, which fits the int cast used when binding. A failed request is only printed
        // and does not undo this value.
        user.invite = 21600 * 1000L;
        notifyItemChanged(position);

        SpecialLiveApiImpl.getSpecialInvite(user.uid, isRoomMode ? 2 : 1).subscribe(result -> {

        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Type 0 from getItemViewType inflates the header layout; any other type inflates the user
        // layout.
        if (i == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_special_user_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_special_user, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * Unlike appendData, this clears the list first, so headers are rebuilt from scratch.
     */
    public void setData(List<ItemSpecialUser> users) {
        items.clear();
        addUsers(users);
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per row, and onBindViewHolder reads the fields directly.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        LottieAnimationView liveAnimation;
        TextView roomBadge;
        TextView nameText;
        ImageView levelIcon;
        TextView levelText;
        TextView inviteButton;
        ImageView micIcon;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);

            this.avatar = itemView.findViewById(ResourceIds.avatar_view);
            this.liveAnimation = itemView.findViewById(ResourceIds.live_animation);
            this.roomBadge = itemView.findViewById(ResourceIds.badge_room_text);
            this.nameText = itemView.findViewById(ResourceIds.name_view);
            this.levelIcon = itemView.findViewById(ResourceIds.icon_level);
            this.levelText = itemView.findViewById(ResourceIds.text_level);
            this.inviteButton = itemView.findViewById(ResourceIds.invite_button);
            this.micIcon = itemView.findViewById(ResourceIds.icon_mic_btn);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderViewHolder(@NonNull View view) {
            super(view);

            this.title = view.findViewById(ResourceIds.title);
        }
    }
}
