/*
 * Renders a welcome line for a room entrant: a localized greeting, then the user's name as a
 * colored clickable span, with a level nameplate and an optional VIP medal beside it. Tapping the
 * name span or the whole row requests the user's info.
 */
package app.cards;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.base.view.BoldLinkSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class WelcomeMessageViewHolder extends BaseCardItemViewHolder {
    private TextView titleView;
    private TextView levelView;
    private ImageView vipMedalView;
    private ImageView actionIcon;

    public WelcomeMessageViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ResourceIds.welcome_title);
        levelView = itemView.findViewById(ResourceIds.chat_level);
        vipMedalView = itemView.findViewById(ResourceIds.chat_vip_medal);
        actionIcon = itemView.findViewById(ResourceIds.welcome_action_icon);
    }


    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int size, String[] payloads) {
        RmMessage m = (RmMessage) item;
        bindWelcome(adapter, m, position, size, payloads);
    }

    /**
     * Builds the greeting, a space and the styled name into one span builder. Then it binds the
     * medal, the level and the fixed action icon, and sets the row tap.
     */
    public void bindWelcome(BaseCardAdapter adapter, RmMessage m, int position, int size, String... payloads) {
        RmChatMessage message;

        // If parsing fails, the exception is swallowed and the row is cleared of the text and
        // listeners of its previous binding.
        try {
            message = RmChatMessage.parseFrom(m.getData());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Context ctx = itemView.getContext();
            builder.append(ctx.getString(StringRes.welcome));

            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(message.getUserName());

            // The span's constructor flag is true for any level of zero or above. A tap sends the
            // user info request and then calls LogUtils2.disableHighlight on the tapped widget.
            nameBuilder.setSpan(new BoldLinkSpan(message.getLevel() >= 0) {
                @Override
                public void onClick(View widget) {
                    GameMessageUtils.sendGetUserInfo(message.getUid(), "chat_item");
                    LogUtils2.disableHighlight(widget);
                }
            }, 0, nameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The color span covers the same range as the link span and is applied after it, so
            // the name shows in this color.
            nameBuilder.setSpan(new ForegroundColorSpan(0xFFB8E986), 0, nameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            builder.append(" ");
            builder.append(nameBuilder);

            // The medal shows only when its URL is non-empty; otherwise it is hidden so a recycled
            // row loses an old medal.
            if (!TextUtils.isEmpty(message.getLimits().getVipMedalUrl())) {
                ImageLoader.loadImage(ctx, message.getLimits().getVipMedalUrl(), vipMedalView);
                vipMedalView.setVisibility(View.VISIBLE);
            } else {
                vipMedalView.setVisibility(View.GONE);
            }

            // For example, level 5 renders as "Lv.5" on a nameplate background chosen by level.
            levelView.setText("Lv." + message.getLevel());
            levelView.setBackground(LogUtils2.getNameplateDrawable(ctx, message.getLevel()));
            levelView.setVisibility(View.VISIBLE);

            // The action icon is the same fixed drawable for every welcome row.
            actionIcon.setImageResource(DrawableIds.ic_flash);
            titleView.setText(builder);

            // The row tap sends the same user info request as the name span, with source
            // "chat_item".
            itemView.setOnClickListener(v -> {
                openUserProfile(message, v);
            });


        } catch (Exception e) {
            e.printStackTrace();
            titleView.setText("");
            levelView.setVisibility(View.GONE);
            vipMedalView.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }


    }


    private static void openUserProfile(RmChatMessage message, View v) {
        GameMessageUtils.sendGetUserInfo(message.getUid(), "chat_item");
    }

}
