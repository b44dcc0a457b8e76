package app.quadelio;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.NtSpecialAttentionNewUser;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.elrorio.utils.SpannableTextUtils;

/**
 * Card for a new user. Tapping the avatar or the name requests that user's info with the
 * "chat_item" source, and the close button is handed to the caller's listener.
 */
public class NewUserAttentionView extends LinearLayout {

    private NtSpecialAttentionNewUser user;

    public NewUserAttentionView(final Context context, NtSpecialAttentionNewUser user, OnClickListener listener) {
        super(context);
        this.user = user;
        setupView(listener);
    }

    private void setupView(OnClickListener listener) {
        View root = inflate(getContext(), ResourceIds2.viewNewUserAttention, this);
        TextView message = (TextView) root.findViewById(ResourceIds.attentionMessage);
        CircleImageView avatar = (CircleImageView) root.findViewById(ResourceIds.attentionAvatar);
        ImageLoader.loadImage(getContext(), user.getAvatar(), avatar);
        avatar.setOnClickListener(v -> onAvatarClick(v));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder name = new SpannableStringBuilder();
        name.append(user.getUserName());
        // The link span covers the whole name, so a tap anywhere on it sends the same request as
        // tapping the avatar.
        name.setSpan(new LinkTextSpan() {
            @Override
            public void onClick(View widget) {
                RoomCommands.sendGetUserInfo(user.getUid(), "chat_item");
                // Clears the highlight the tap leaves behind on the text.
                LogUtils2.disableHighlight(widget);
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setSpan(new ForegroundColorSpan(0xffffa200), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(SpannableTextUtils.format(getContext().getString(StringRes.newUserAttentionMessage), name));
        message.setText(builder);
        // The link span on the name only receives taps when this movement method is set on the
        // text view.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Long clicks are turned off, so only the link tap reacts on the message.
        message.setLongClickable(false);
        root.findViewById(ResourceIds.attentionClose).setOnClickListener(v -> onCloseBtnClick(listener, v));
    }

    private void onAvatarClick(View v) {
        RoomCommands.sendGetUserInfo(user.getUid(), "chat_item");
    }

    /**
     * A null listener makes close a no-op here; the card is only removed if the listener does it.
     */
    private static void onCloseBtnClick(OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
