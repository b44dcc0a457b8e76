/*
 * Renders one chat message row of a card list: bindItem casts the item to RmMessage, and
 * bindMessage decodes its payload as RmChatMessage. From that it fills the text, the sender name,
 * the group-level icon, up to three badges, the level plate, the charm level, the avatar and the
 * follow button. Holders are reused, so each bind resets every view it may have changed, and the
 * follow button is restored from the background and text captured in the constructor. Taps on the
 * name, on the whole row or on the follow button send requests through GameMessageUtils, keyed by
 * the sender's uid.
 */
package app.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;

public class ChatMessageViewHolder2 extends BaseCardItemViewHolder
{
    private TextView messageView;
    private TextView nameView;
    private TextView levelView;

    private LevelItemView charmLevelView;

    private ImageView groupLevelIcon;

    private TextView extraTextView;

    private ImageView avatarView;

    private TextView followButton;
    /**
     * These hold the follow button's original background and text, read once at construction. Each
     * bind uses them to undo the "followed" look that onFollowClick may have applied for an
     * earlier message on this recycled holder.
     */
    private Drawable followBackground;
    private CharSequence followText;

    private ImageView firstBadgeIcon;
    private ImageView secondBadgeIcon;
    private ImageView thirdBadgeIcon;

    /**
     * Badge slots in display order: slot i shows badge icon i of the message. The list holds three
     * views, so at most three badges appear.
     */
    private ArrayList<ImageView> badgeViews = new ArrayList<>();

    public ChatMessageViewHolder2(View itemView) {
        super(itemView);

        messageView = itemView.findViewById(ResourceIds.chat_message_text);
        nameView = itemView.findViewById(ResourceIds.chat_user_name);
        levelView = itemView.findViewById(ResourceIds.chat_user_level);

        charmLevelView = itemView.findViewById(ResourceIds.chat_charm_level);

        groupLevelIcon = itemView.findViewById(ResourceIds.chat_group_level);

        extraTextView = itemView.findViewById(ResourceIds.chat_extra_text);

        avatarView = itemView.findViewById(ResourceIds.chat_avatar);

        followButton = itemView.findViewById(ResourceIds.chat_follow_button);
        followBackground = followButton.getBackground();
        followText = followButton.getText();

        firstBadgeIcon = itemView.findViewById(ResourceIds.chat_badge_first);
        secondBadgeIcon = itemView.findViewById(ResourceIds.chat_badge_second);
        thirdBadgeIcon = itemView.findViewById(ResourceIds.chat_badge_third);

        badgeViews.add(firstBadgeIcon);
        badgeViews.add(secondBadgeIcon);
        badgeViews.add(thirdBadgeIcon);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int flag, String... args)
    {
        bindMessage(adapter, (RmMessage) data, position, flag, args);
    }

    /**
     * Reports the click and sends a FOLLOW_USER command for the sender's uid. It then switches the
     * button to its followed look and clears the listener, so a second tap in the same bind sends
     * nothing; the next bindMessage restores both the look and the listener.
     */
    private void onFollowClick(RmChatMessage chatMessage, Context context, View button) {
        UsageApiImpl.get().report(button.getContext(), "event_im_follow_btn_click", "click");
        GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, chatMessage.getUid());

        followButton.setBackgroundResource(DrawableIds.followed_button_bg);
        followButton.setText(context.getResources().getString(StringRes.followed));
        followButton.setOnClickListener(null);
    }

    public void bindMessage(BaseCardAdapter adapter, RmMessage rmMessage, int position, int flag, String... args)
    {
        try
        {
            Context context = itemView.getContext();

            // Any exception from here on is caught at the end and stops the bind midway, so views
            // not yet reached keep what the previous message put there.
            RmChatMessage messageChat = RmChatMessage.parseFrom(rmMessage.getData());
            if(!TextUtils.isEmpty(messageChat.getMessage()))
            {
                messageView.setText(messageChat.getMessage());
            }
            else
            {
                messageView.setText(StringRes.empty_chat_message);
            }
            // The whole name is one clickable span that asks for the sender's user info, with a
            // fixed color span over the same range.
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(messageChat.getUserName());
            LinkTextSpan span = new LinkTextSpan()
            {
                @Override
                public void onClick(View view)
                {
                    GameMessageUtils.sendGetUserInfo(messageChat.getUid(), "chat_item");
                    LogUtils2.disableHighlight(view);
                }
            };
            nameBuilder.setSpan(span, 0, nameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.setSpan(new ForegroundColorSpan(-7895414), 0, nameBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(nameBuilder);
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // span.
            nameView.setMovementMethod(LinkMovementMethod.getInstance());
            extraTextView.setVisibility(View.GONE);

            // The group icon shows only when the group level is positive and the sender is not the
            // room's host; a level of 0, or a message from the host, hides it.
            if(messageChat.getGroupLevel() > 0 && !messageChat.getUid().equals(LiveRoomState.getInstance().getHostUser().getUid()))
            {
                LogUtils2.logDebug("GroupDebug", "Group level : " + messageChat.getGroupLevel());
                groupLevelIcon.setVisibility(View.VISIBLE);
                groupLevelIcon.setBackgroundResource(LogUtils2.getSeatRes(messageChat.getGroupLevel()));
                groupLevelIcon.requestLayout();
            }
            else
            {
                groupLevelIcon.setVisibility(View.GONE);
            }

            // Slot i is filled only when the message has more than i badges. With two badges,
            // slots 0 and 1 load their icons, and slot 2 is hidden with its drawable cleared so no
            // stale image from a recycled row remains.
            for(int i = 0; i < 3; i++)
            {
                if(messageChat.getBadgeIconCount() > i)
                {
                    badgeViews.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(itemView.getContext(), messageChat.getBadgeIcon(i), badgeViews.get(i));
                }
                else
                {
                    badgeViews.get(i).setVisibility(View.GONE);
                    badgeViews.get(i).setImageDrawable(null);
                }
            }

            // A level of 12 shows as "Lv.12" on a nameplate background chosen by the same level.
            levelView.setText("Lv."+ messageChat.getLevel());
            levelView.setBackground(LogUtils2.getNameplateDrawable(context, messageChat.getLevel()));
            levelView.setVisibility(View.VISIBLE);

            charmLevelView.setLevel(messageChat.getCharmLevel());

            ImageLoader.loadPlaceholderUrl(itemView.getContext(), messageChat.getAvatar(), DrawableIds.default_avatar, avatarView);

            // Restores the unfollowed look and sets a fresh listener on every bind, since
            // onFollowClick may have altered this recycled button.
            followButton.setBackground(followBackground);
            followButton.setText(followText);
            followButton.setOnClickListener(view -> {
                onFollowClick(messageChat, context, view);
            });

            // Tapping anywhere on the row sends the same user-info request as tapping the name.
            View.OnClickListener onProfileClickLister = view -> {
                openUserProfile(messageChat, view);
            };
            itemView.setOnClickListener(onProfileClickLister);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void openUserProfile(RmChatMessage messageChat, View view) {
        GameMessageUtils.sendGetUserInfo(messageChat.getUid(), "chat_item");
    }
}
