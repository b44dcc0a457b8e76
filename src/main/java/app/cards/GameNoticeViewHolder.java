/*
 * Renders an in-room game notice row by parsing the message payload as RmGameInRoomNotice and
 * splicing the sender's name, as a clickable link, into the notice template. A badge image is then
 * appended at the end of the text. Tapping the name requests that user's info, while tapping
 * elsewhere on the text sends a game request whose kind depends on the notice's game type. The
 * badge bitmap is decoded once per holder in the constructor and reused on every bind.
 */
package app.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.RmGameInRoomNotice;
import com.prilelor.elrorio.net.message.RmGameNoticeLangMsg;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class GameNoticeViewHolder extends BaseCardItemViewHolder {

    private TextView textView;
    /**
     * Decoded once from resources and handed to a new ImageGetterImpl on every bind.
     */
    private Bitmap badgeBitmap;
    private String joinLabel;
    private String leaveLabel;
    private String inviteLabel;

    public GameNoticeViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ResourceIds.gameNoticeText);

        badgeBitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(), DrawableIds.gameNoticeBadge);
        joinLabel = itemView.getContext().getString(StringRes.gameNoticeJoin);
        leaveLabel = itemView.getContext().getString(StringRes.gameNoticeLeave);
        inviteLabel = itemView.getContext().getString(StringRes.gameNoticeInvite);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int itemType, int itemPosition, String[] extras) {
        bindGameNotice(adapter, (RmMessage) item, itemType, itemPosition, extras);
    }


    /**
     * Any failure while parsing or building the text is printed and leaves the text view as the
     * previous bind left it. Text direction is set to RTL only when
     * GeneralPreference.isLayoutRtlOrArabic is true.
     */
    public void bindGameNotice(BaseCardAdapter adapter, RmMessage item, int itemType, int itemPosition, String... extras) {
        if (item != null) {
            try {
                if (GeneralPreference.isLayoutRtlOrArabic(itemView.getContext())) {
                    textView.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
                RmGameInRoomNotice notice = RmGameInRoomNotice.parseFrom(item.getData());
                SpannableStringBuilder sp = new SpannableStringBuilder();
                String txt = notice.getMessage();
                // The name span gets a LinkTextSpan that requests the sender's info with source
                // "chat_item", plus a foreground color over the same range.
                SpannableStringBuilder tmp = new SpannableStringBuilder(notice.getFromUser().getName());
                tmp.setSpan(new LinkTextSpan() {
                    @Override
                    public void onClick(View widget) {
                        GameMessageUtils.sendGetUserInfo(notice.getFromUser().getUid(),"chat_item");
                    }
                }, 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tmp.setSpan(new ForegroundColorSpan(-1), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The template needs USER_NAME exactly once. "A USER_NAME B" splits to ["A ", "
                // B"]. "Hi USER_NAME" splits to ["Hi ", ""], because the negative limit keeps
                // trailing empty parts.
                String[] string = txt.split("USER_NAME", -1);
                // A language-specific template replaces the default one when its lang equals the
                // selected app language, with "en" passed as the fallback; the first match wins.
                if (notice.getLangMsgList() != null && notice.getLangMsgList().size() > 0) {
                    for (RmGameNoticeLangMsg msg: notice.getLangMsgList()) {
                        if (msg.getLang().equals(GeneralPreference.getSelectAppLanguage(itemView.getContext(),"en"))) {
                            string = msg.getMsg().split("USER_NAME", -1);
                            break;
                        }
                    }
                }
                // Exactly one USER_NAME gives two parts, and the name plus a space goes between
                // them: "A USER_NAME B" with name "Sam" becomes "A Sam  B". With no USER_NAME or
                // with two of them, the name, a space and the default message text are shown
                // instead.
                if (string != null && string.length == 2) {
                    String tmpStr = string[0];
                    sp.append(tmpStr);
                    sp.append(tmp);
                    sp.append(" ");
                    sp.append(string[1]);
                } else {
                    sp.append(tmp);
                    sp.append(" ");
                    sp.append(txt);
                }
                // The img tag exists only to invoke ImageGetterImpl, whose drawable ignores the
                // source and shows the badge; a space separates it from the text.
                Spanned spanned = Html.fromHtml("<img src='a'/>", new ImageGetterImpl(itemView.getContext(), badgeBitmap), null);
                sp.append(" ");
                sp.append(spanned);
                textView.setText(sp);
                // LinkMovementMethod lets the name's LinkTextSpan receive taps; long click is
                // turned off on the text view.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLongClickable(false);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGameNoticeClick(notice, v);
                    }
                });
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Game type 0 sends an in-room game request with 0 as its second argument, type 1 sends a
     * request tied to the current room's id, and any other type does nothing.
     */
    private static void onGameNoticeClick(RmGameInRoomNotice notice, View view) {
        if (notice.getGameType() == 0) {
            GameMessageUtils.sendGameInRoom(notice.getGameId(), 0);
        } else if (notice.getGameType() == 1) {
            GameMessageUtils.sendAgoraGameRequest(UserManager2.getInstance().getCurrentRoom().getId(), notice.getGameId());
        }
    }

    /**
     * Supplies the same drawable for every img source: a LevelListDrawable showing the bitmap at
     * level 1, with bounds sized to the bitmap. With a null bitmap the drawable is empty and its
     * bounds are never set.
     */
    public class ImageGetterImpl implements Html.ImageGetter {

        Context context;
        Bitmap icon;

        public ImageGetterImpl(Context context, Bitmap icon) {
            this.context = context;
            this.icon = icon;
        }

        @Override
        public Drawable getDrawable(String source) {

            LevelListDrawable result = new LevelListDrawable();

            if (icon != null) {
                result.addLevel(1, 1, new BitmapDrawable(context.getResources(), icon));
                result.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                result.setLevel(1);
            }

            return result;
        }
    }

}
