/*
 * Shows a lucky-number card for a user: up to four digit images for the number, the name as a
 * tappable link, up to three badges, the level label, charm level, avatar and a follow button.
 * bindMessage decodes the message, splits the number into digits with splitDigits, and fills the
 * views held in two index-ordered lists. Tapping the card or the name requests the user's info.
 * Tapping follow sends a follow command and switches the button to its followed state.
 */
package app.cards;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import res.R;

import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.RmLuckyNumber;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;

public class LuckyNumberViewHolder extends BaseCardItemViewHolder {
    private TextView nameLabel;
    private TextView nameText;
    private TextView levelText;
    private LevelItemView charmLevelView;
    private ImageView vipIcon;
    private TextView subtitleText;
    private ImageView avatarView;
    private ImageView badgeIconOne;
    private ImageView badgeIconTwo;
    private ImageView badgeIconThree;
    private TextView followButton;
    /**
     * Index i of each list is filled with badge i or digit i, so the insertion order in the
     * constructor sets the display order.
     */
    private ArrayList levelIcons;
    private ArrayList luckyDigitViews;

    public LuckyNumberViewHolder(View view) {
        super(view);
        this.levelIcons = new ArrayList();
        this.luckyDigitViews = new ArrayList();
        this.nameLabel = itemView.findViewById(R.id.lucy_name_label);
        this.nameText = itemView.findViewById(R.id.name_text);
        this.levelText = itemView.findViewById(R.id.level_text);
        this.charmLevelView = itemView.findViewById(R.id.charm_level_view);
        this.vipIcon = itemView.findViewById(R.id.vip_icon);
        this.subtitleText = itemView.findViewById(R.id.sub_title_text);
        this.avatarView = itemView.findViewById(R.id.header_image);
        this.badgeIconOne = itemView.findViewById(R.id.badge_icon_one);
        this.badgeIconTwo = itemView.findViewById(R.id.badge_icon_two);
        this.badgeIconThree = itemView.findViewById(R.id.badge_icon_three);
        this.followButton = itemView.findViewById(R.id.follow_button);
        levelIcons.add(badgeIconOne);
        levelIcons.add(badgeIconTwo);
        levelIcons.add(badgeIconThree);
        luckyDigitViews.add(itemView.findViewById(R.id.lucky_digit_1));
        luckyDigitViews.add(itemView.findViewById(R.id.lucky_digit_2));
        luckyDigitViews.add(itemView.findViewById(R.id.lucky_digit_3));
        luckyDigitViews.add(itemView.findViewById(R.id.lucky_digit_4));
    }

    /**
     * Turns the decimal text of the number into one int per character. Example: 1234 gives [1, 2,
     * 3, 4]. A negative number makes parseInt throw on the "-" character; bindMessage's catch
     * prints that exception.
     */
    public static int[] splitDigits(int number) {
        String numberStr = String.valueOf(number);
        int[] digits = new int[numberStr.length()];
        for (int i = 0; i < numberStr.length(); i++) {
            digits[i] = Integer.parseInt(String.valueOf(numberStr.charAt(i)));
        }
        return digits;
    }

    /**
     * Reports the click and sends the follow command for this user. It then restyles the button as
     * followed and removes its listener, so further taps send nothing.
     */
    private void onFollowClick(RmLuckyNumber luckyNumber, Context context, View view) {
        UsageApiImpl.get().report(view.getContext(), "event_im_follow_btn_click", "click");
        GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, luckyNumber.getNtUser().getUid());
        followButton.setBackgroundResource(R.drawable.dadadada_r7);
        followButton.setText(context.getResources().getString(R.string.followed));
        followButton.setOnClickListener(null);
    }

    /**
     * The view argument is unused; the user id comes from the captured message.
     */
    private static void onChatClick(RmLuckyNumber luckyNumber, View view) {
        GameMessageUtils.sendGetUserInfo(luckyNumber.getNtUser().getUid(), "chat_item");
    }

    @Override
    public void bindItem(BaseCardAdapter baseCardAdapter, Object item, int count, int type, String[] stats) {
        bindMessage(baseCardAdapter, (RmMessage) item, count, type, stats);
    }

    /**
     * There is no null check: a null item or a failed parse throws inside the try and is only
     * printed, leaving the views as the previous bind set them.
     */
    public void bindMessage(BaseCardAdapter baseCardAdapter, RmMessage item, int count, int type, String... stats) {
        try {
            final Context context = itemView.getContext();
            final RmLuckyNumber luckyNumber = RmLuckyNumber.parseFrom(item.getData());
            final int[] intarra = splitDigits(luckyNumber.getNumber());
            // All digit views are hidden first, so a recycled holder that showed more digits does
            // not keep the extra ones.
            for (ImageView imageView : (ArrayList<ImageView>) luckyDigitViews) {
                imageView.setVisibility(View.GONE);
            }
            if (intarra != null) {
                // The count is capped at the four digit views. Example: 56789 shows 5, 6, 7 and 8,
                // and the last digit is dropped. Each digit's image comes from getStatusIconRes.
                for (int i = 0, size = intarra.length > luckyDigitViews.size() ? luckyDigitViews.size() : intarra.length; i < size; i++) {
                    ((ImageView) luckyDigitViews.get(i)).setImageResource(LogUtils2.getStatusIconRes(intarra[i]));
                    ((ImageView) luckyDigitViews.get(i)).setVisibility(View.VISIBLE);
                }
            }
            SpannableStringBuilder nameSpannable = new SpannableStringBuilder(luckyNumber.getNtUser().getName());
            nameSpannable.setSpan(new LinkTextSpan() {
                @Override
                public void onClick(View view) {
                    GameMessageUtils.sendGetUserInfo(luckyNumber.getNtUser().getUid(), "chat_item");
                    LogUtils2.disableHighlight(view);
                }
            }, 0, nameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameSpannable.setSpan(new ForegroundColorSpan(0xFF87868A), 0, nameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setText(nameSpannable);
            nameText.setMovementMethod(LinkMovementMethod.getInstance());
            subtitleText.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);

            // Slot i is shown and loaded only if the user has more than i badges. Unused slots are
            // hidden and their images cleared, so a recycled holder shows no stale badge.
            for (int i = 0; i < 3; i++) {
                if (luckyNumber.getNtUser().getBadgeIconCount() > i) {
                    ((ImageView) levelIcons.get(i)).setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(itemView.getContext(), luckyNumber.getNtUser().getBadgeIcon(i), ((ImageView) levelIcons.get(i)));
                } else {
                    ((ImageView) levelIcons.get(i)).setVisibility(View.GONE);
                    ((ImageView) levelIcons.get(i)).setImageDrawable(null);
                }
            }

            // Example: level 12 shows "Lv.12", on a background drawable chosen by the same level.
            levelText.setText("Lv." + luckyNumber.getNtUser().getLevel());
            levelText.setBackground(LogUtils2.getNameplateDrawable(context, luckyNumber.getNtUser().getLevel()));
            levelText.setVisibility(View.VISIBLE);

            charmLevelView.setLevel(luckyNumber.getNtUser().getCharmLevel());
            ImageLoader.loadPlaceholderUrl(itemView.getContext(), luckyNumber.getNtUser().getAvatar(), R.drawable.default_user_header, avatarView);
            // Both listeners capture this bind's message, so the taps act on the user now shown.
            // The whole item and the name span both request the same user info.
            followButton.setOnClickListener((view) -> onFollowClick(luckyNumber, context, view));
            View.OnClickListener listener = (view) -> onChatClick(luckyNumber, view);
            itemView.setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
