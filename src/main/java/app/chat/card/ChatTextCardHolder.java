/*
 * Binds one chat text message (a ChatInfo) into a reusable list row that has a sending side and a
 * receiving side. bindChat shows one side and hides the other, or hides both when the message is
 * revoked. It picks each bubble's background, either a default drawable or a remote image from a
 * ChatCardAdapter, and sets margins to match. buildTextContent then puts a freshly built text
 * view, with clickable link spans, into the bubble layout. Each bubble is tagged with the URL it
 * is loading, so an image that arrives after the holder has been reused can detect this and fall
 * back to the default. Click and long-press listeners are replaced on every bind, so they always
 * act on the current message.
 */
package app.chat.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.adatper.ChatCardAdapter;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.im.model.base.CustomText;
import com.prilelor.im.model.base.CustomTextRange;
import com.prilelor.im.model.base.MessageStatus;
import com.prilelor.im.model.customElem.CustomIMData;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.textview.RobotoRegularTextView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.ActionRouter;

import app.event.RoomEvent;
import app.res.DrawableIds;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * All views are looked up once in the constructor and reused, so every bind must reset each
 * visibility, background, tag and margin it touches, or values from the previous message stay on
 * screen.
 */
public class ChatTextCardHolder extends BaseCardItemViewHolder {
    /**
     * Each side has a row, a bubble layout that holds the message text view, and a bubble that
     * carries the background image.
     */
    private LinearLayout otherRow, selfRow;
    private RelativeLayout selfBubbleLayout, otherBubbleLayout;

    private FrameLayout selfBubble, otherBubble;
    private ImageView selfAvatar, otherAvatar;
    private View timeLayout;
    private TextView timeText;

    private View selfNameView;

    /**
     * Only bindChat's own-message branch ever makes this icon visible, and only for the send-fail
     * status; tapping it deletes the message.
     */
    private View sendFailIcon;
    private TextView otherRevokedText, selfRevokedText;


    public ChatTextCardHolder(View itemView) {
        super(itemView);

        selfRow = itemView.findViewById(R.id.self_row);
        otherRow = itemView.findViewById(R.id.other_row);

        selfBubbleLayout = itemView.findViewById(R.id.self_bubble_layout);
        otherBubbleLayout = itemView.findViewById(R.id.other_bubble_layout);

        selfAvatar = itemView.findViewById(R.id.self_avatar);
        otherAvatar = itemView.findViewById(R.id.other_avatar);
        selfNameView = itemView.findViewById(R.id.self_name);

        timeLayout = itemView.findViewById(R.id.time_layout);
        timeText = itemView.findViewById(R.id.time_text);

        selfBubble = itemView.findViewById(R.id.self_bubble);
        otherBubble = itemView.findViewById(R.id.other_bubble);

        otherRevokedText = itemView.findViewById(R.id.other_revoked_text);
        selfRevokedText = itemView.findViewById(R.id.self_revoked_text);
        sendFailIcon = itemView.findViewById(R.id.send_fail_icon);

    }

    /**
     * The item is cast without a check, so the adapter must only give this holder ChatInfo items;
     * a null item passes the cast and is ignored by bindChat.
     */
    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardPosition, String... payloads) {
        ChatInfo chatInfo = (ChatInfo) item;
        bindChat(adapter, chatInfo, position, cardPosition, payloads);
    }

    public void bindChat(BaseCardAdapter adapter, ChatInfo chatInfo, int position, int cardPosition, String... payloads) {

        // isSelf() returns a boxed Boolean that is unboxed below, so a null value would throw;
        // returning early leaves the views as the previous bind left them.
        if (chatInfo == null || chatInfo.isSelf() == null) {
            return;
        }

        String selfBubbleUrl = null;
        String otherBubbleUrl = null;
        Context context = itemView.getContext();
        //针对卡片聊天做特殊处理
        if (adapter instanceof ChatCardAdapter) {
            ChatCardAdapter cardAdapter = (ChatCardAdapter) adapter;
            selfBubbleUrl = cardAdapter.myChatBubble;
            otherBubbleUrl = cardAdapter.targetChatBubble;

        }

        if (chatInfo.isDisplayTime()) {
            timeLayout.setVisibility(View.VISIBLE);
            // The timestamp is multiplied by 1000 to turn seconds into milliseconds; the L suffix
            // keeps the product in long arithmetic, because with int math any value above
            // 2,147,483 seconds would overflow.
            timeText.setText(LogUtils2.formatTime(chatInfo.getTimeStamp() * 1000L));
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        String targetText = null;

        // The name view is hidden on every bind; buildTextContent may show it again for an own
        // message whose custom data is flagged as a block.
        selfNameView.setVisibility(View.GONE);
        //self
        if (chatInfo.isSelf()) {

            // Default bubble: the "normalTag" tag makes any image load still pending from an
            // earlier bind fail its tag check, so it restores the default instead of drawing an
            // old image. Margins are 8 dp on each side, 0 dp above and 12 dp below.
            if (TextUtils.isEmpty(selfBubbleUrl)) {
                selfBubble.setBackgroundResource(R.drawable.chat_bubble_self_default);
                selfBubble.setTag("normalTag");
                //配置默认边距
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) selfBubbleLayout.getLayoutParams();
                //设置气泡的外边距
                param.setMarginStart(ScreenUtils.dpToPx(context, 8));
                param.setMarginEnd(ScreenUtils.dpToPx(context, 8));
                param.topMargin = ScreenUtils.dpToPx(context, 0);
                param.bottomMargin = ScreenUtils.dpToPx(context, 12);
                selfBubbleLayout.setLayoutParams(param);
            } else {
                String finalSelfBubbleUrl = selfBubbleUrl;
                // The tag is set before the load starts, so the callback can compare it with the
                // URL this bind asked for.
                selfBubble.setTag(finalSelfBubbleUrl);
                ImageLoader.loadOriginalInto(context, selfBubbleUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition glideAnimation) {
                        // The resource is cast to File, so loadOriginalInto must deliver the
                        // downloaded file and not a decoded bitmap.
                        loadFile((File) resource, glideAnimation);
                    }


                    public void loadFile(File resource, Transition glideAnimation) {
                        // A missing tag, or a tag different from this request's URL, means the
                        // holder was rebound before the file arrived; in that case the default
                        // background is set instead of this image.
                        if (getSelfBubble(ChatTextCardHolder.this).getTag() == null ||
                                !getSelfBubble(ChatTextCardHolder.this).getTag().equals(finalSelfBubbleUrl)) {
                            //视图已被复用，恢复默认背景
                            getSelfBubble(ChatTextCardHolder.this).setBackgroundResource(R.drawable.chat_bubble_self_default);
                        } else {
                            // The file is decoded on the io scheduler to keep bitmap work off the
                            // UI thread, and the result is applied on the main thread, because
                            // views may only be changed there.
                            Observable.fromCallable(() -> decodeDrawable(resource))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(drawable -> showDrawable(drawable),
                                            throwable -> showError(throwable));
                        }
                    }

                    // A missing file returns null, which showDrawable turns into the default
                    // background; any other IOException reaches the subscriber's error path, which
                    // does the same.
                    private Drawable decodeDrawable(File resource) throws IOException {
                        try {
                            FileInputStream mInputStream = new FileInputStream(resource);
                            Drawable mDrawable = ImageLoader.bitmapToDrawable(BitmapFactory.decodeStream(mInputStream), ElroRioApplication.getApplication());
                            mInputStream.close();
                            return mDrawable;
                        } catch (FileNotFoundException e) {
                            return null;
                        }
                    }

                    private void showDrawable(Drawable drawable) {
                        if (drawable != null) {
                            getSelfBubble(ChatTextCardHolder.this).setBackground(drawable);
                        } else {
                            getSelfBubble(ChatTextCardHolder.this).setBackgroundResource(R.drawable.chat_bubble_self_default);
                        }
                    }

                    private void showError(Throwable throwable) {
                        getSelfBubble(ChatTextCardHolder.this).setBackgroundResource(R.drawable.chat_bubble_self_default);
                    }
                });

                //配置自定义气泡的边距
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) selfBubbleLayout.getLayoutParams();
                //设置气泡的外边距
                param.setMarginStart(ScreenUtils.dpToPx(context, 17));
                param.setMarginEnd(ScreenUtils.dpToPx(context, 14));
                param.topMargin = ScreenUtils.dpToPx(context, 19);
                param.bottomMargin = ScreenUtils.dpToPx(context, 28);
                selfBubbleLayout.setLayoutParams(param);

            }

            // Revoked own messages hide both rows and show only the self revoked notice. A send
            // failure shows the row plus the fail icon. Any other case, including null message
            // data or null status, shows the plain own row.
            if (chatInfo.getMessageData() != null && chatInfo.getMsgStatus() != null &&
                    chatInfo.getMsgStatus() == MessageStatus.INSTANCE.getMSG_STATUS_LOCAL_REVOKED()) {
                //消息被撤回的ui
                selfRow.setVisibility(View.GONE);
                otherRow.setVisibility(View.GONE);
                sendFailIcon.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.VISIBLE);
                otherRevokedText.setVisibility(View.GONE);

            } else if (chatInfo.getMessageData() != null && chatInfo.getMsgStatus() != null &&
                    chatInfo.getMsgStatus() == MessageStatus.INSTANCE.getMSG_STATUS_SEND_FAIL()) {
                //发送失败的消息ui
                selfRow.setVisibility(View.VISIBLE);
                sendFailIcon.setVisibility(View.VISIBLE);
                otherRow.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.GONE);
                otherRevokedText.setVisibility(View.GONE);


            } else {
                selfRow.setVisibility(View.VISIBLE);
                otherRow.setVisibility(View.GONE);
                sendFailIcon.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.GONE);
                otherRevokedText.setVisibility(View.GONE);
            }

            //显示消息
            targetText = buildTextContent(context, chatInfo, selfBubbleLayout,
                    selfNameView, selfBubbleUrl, adapter);

            //load self avatar
            ImageLoader.loadPlaceholderUrl(context, chatInfo.getUserIcon(), DrawableIds.defaultAvatar, selfAvatar);
        } else {

            // Mirrors the own-message bubble logic, using the other side's default drawable and
            // tag; this side has no send-fail state.
            if (!TextUtils.isEmpty(otherBubbleUrl)) {
                String finalOtherBubbleUrl = otherBubbleUrl;
                otherBubble.setTag(finalOtherBubbleUrl);
                ImageLoader.loadOriginalInto(context, otherBubbleUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition glideAnimation) {
                        loadFile((File) resource, glideAnimation);
                    }


                    public void loadFile(File resource, Transition glideAnimation) {
                        if (getOtherBubble(ChatTextCardHolder.this).getTag() == null ||
                                !getOtherBubble(ChatTextCardHolder.this).getTag().equals(finalOtherBubbleUrl)) {
                            //视图已被复用，恢复默认背景
                            getOtherBubble(ChatTextCardHolder.this).setBackgroundResource(R.drawable.chat_bubble_other_default);
                        } else {
                            Observable.fromCallable(() -> decodeDrawable(resource))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(drawable -> showDrawable(drawable),
                                            throwable -> showError(throwable));
                        }
                    }

                    private Drawable decodeDrawable(File resource) throws IOException {
                        try {
                            FileInputStream mInputStream = new FileInputStream(resource);
                            Drawable mDrawable = ImageLoader.bitmapToDrawable(BitmapFactory.decodeStream(mInputStream), ElroRioApplication.getApplication());
                            mInputStream.close();
                            return mDrawable;
                        } catch (FileNotFoundException e) {
                            // Unlike the own-message decoder, a missing file here also prints its
                            // stack trace before returning null.
                            e.printStackTrace();
                            return null;
                        }
                    }

                    private void showDrawable(Drawable drawable) {
                        if (drawable != null) {
                            getOtherBubble(ChatTextCardHolder.this).setBackground(drawable);
                        } else {
                            getOtherBubble(ChatTextCardHolder.this).setBackgroundResource(R.drawable.chat_bubble_other_default);
                        }
                    }

                    private void showError(Throwable throwable) {
                        getOtherBubble(ChatTextCardHolder.this).setBackgroundResource(R.drawable.chat_bubble_other_default);
                    }
                });
                //配置对方的边距
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) otherBubbleLayout.getLayoutParams();
                //设置气泡的外边距
                param.setMarginStart(ScreenUtils.dpToPx(context, 17));
                param.setMarginEnd(ScreenUtils.dpToPx(context, 14));
                param.topMargin = ScreenUtils.dpToPx(context, 19);
                param.bottomMargin = ScreenUtils.dpToPx(context, 28);
                otherBubbleLayout.setLayoutParams(param);


            } else {
                // The tag is reset here for the same reason as on the own side: a pending load for
                // this view must see the tag mismatch.
                otherBubble.setBackgroundResource(R.drawable.chat_bubble_other_default);
                otherBubble.setTag("normalTag");

                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) otherBubbleLayout.getLayoutParams();
                //设置气泡的外边距
                param.setMarginStart(ScreenUtils.dpToPx(context, 8));
                param.setMarginEnd(ScreenUtils.dpToPx(context, 8));
                param.topMargin = ScreenUtils.dpToPx(context, 0);
                param.bottomMargin = ScreenUtils.dpToPx(context, 12);
                otherBubbleLayout.setLayoutParams(param);
            }
            // This is the negation of the revoked test: null data, null status or any other status
            // shows the normal other row; only the revoked status hides both rows and shows the
            // other revoked notice.
            if (chatInfo.getMessageData() == null || chatInfo.getMsgStatus() == null ||
                    chatInfo.getMsgStatus() != MessageStatus.INSTANCE.getMSG_STATUS_LOCAL_REVOKED()) {

                selfRow.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.GONE);
                otherRow.setVisibility(View.VISIBLE);
                otherRevokedText.setVisibility(View.GONE);

            } else {
                //消息被撤回的ui
                selfRow.setVisibility(View.GONE);
                selfRevokedText.setVisibility(View.GONE);
                otherRow.setVisibility(View.GONE);
                otherRevokedText.setVisibility(View.VISIBLE);
            }

            //显示消息
            targetText = buildTextContent(context, chatInfo, otherBubbleLayout, null, otherBubbleUrl, adapter);

            //load other avatar
            if (chatInfo.getUid().equals(ChatUtils.TEAM_ID)) {
                Glide.with(context).clear(otherAvatar);
                otherAvatar.setImageDrawable(null);
                otherAvatar.setBackgroundResource(DrawableIds.teamAvatar);
            } else {
                ImageLoader.loadPlaceholderUrl(context, chatInfo.getUserIcon(), DrawableIds.defaultAvatar, otherAvatar);
            }

        }

        // A final copy is needed for the lambdas below; it is null when buildTextContent skipped
        // the message because its type is not 6.
        String finalTargetText = targetText;
        // The listeners are set again on each bind and replace the old ones, so each tap acts on
        // the message currently shown.
        otherAvatar.setOnClickListener(v -> openUserPage(chatInfo, v));
        selfAvatar.setOnClickListener(v -> openSelfPage(chatInfo, context, v));

        sendFailIcon.setOnClickListener(v -> deleteMessage(chatInfo, finalTargetText, v));

        // The long-press menu goes on the bubble of the visible side only.
        View targetView = null;
        if (chatInfo.isSelf()) {
            targetView = selfBubble;
        } else {
            targetView = otherBubble;
        }

        targetView.setOnLongClickListener(v -> showSelfOpMenu(adapter, chatInfo, finalTargetText, v));
    }

    /**
     * Only message type 6 is rendered: it builds a new text view, fills it and swaps it into
     * parent, returning the plain text used by the menus and delete. Any other type returns null
     * and leaves parent's existing children in place.
     */
    public String buildTextContent(Context context, ChatInfo chatInfo, RelativeLayout parent, View greenBlockView, String bubbleUrl, BaseCardAdapter adapter) {
        String plainText = null;

        if (chatInfo.getMessageType() == 6) {
            CustomIMData messageData = chatInfo.getMessageData();
            RobotoRegularTextView messageText = new RobotoRegularTextView(context);
            // Text is dark grey (0xff303133) on a default bubble and white on a custom bubble
            // image, whether or not a name view was passed.
            if (greenBlockView == null) {
                if (TextUtils.isEmpty(bubbleUrl)) {
                    messageText.setTextColor(0xff303133);
                } else {
                    messageText.setTextColor(Color.WHITE);
                }
            } else {
                if (TextUtils.isEmpty(bubbleUrl)) {
                    messageText.setTextColor(0xff303133);
                } else {
                    messageText.setTextColor(Color.WHITE);
                }
            }


            if (messageData != null) {
                // The parsed message gives both the display text and the character ranges to turn
                // into links.
                CustomText customText = CustomIMBuilder.Companion.parseTextMessage(messageData);
                plainText = customText.getContent();
                applyLinks(messageText, plainText, customText.getLinkRanges());

                // getCustomData() must be non-null for messages that carry message data; the block
                // flag only reveals the view when one was passed, which happens only for own
                // messages.
                if (messageData.getCustomData().isBlock()) {
                    if (greenBlockView != null) {
                        greenBlockView.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // Without structured data the raw message text is shown plainly, with no links.
                plainText = chatInfo.getMessageText();
                messageText.setText(plainText);
            }
            String finalPlainText = plainText;
            // The text view handles its own long presses, so pressing the text opens the same menu
            // as pressing the bubble.
            messageText.setOnLongClickListener(v -> showTextOpMenu(adapter, chatInfo, finalPlainText, v));
            // Removing the old children first keeps a reused holder from stacking one text view
            // per bind.
            parent.removeAllViews();
            parent.addView(messageText);
        }

        return plainText;
    }

    /**
     * Static accessors let the anonymous image callbacks reach the bubble fields of the holder
     * that started the load.
     */
    static FrameLayout getOtherBubble(ChatTextCardHolder chatTextCardHolder) {
        return chatTextCardHolder.otherBubble;
    }

    static FrameLayout getSelfBubble(ChatTextCardHolder chatTextCardHolder) {
        return chatTextCardHolder.selfBubble;
    }

    /**
     * 链接点击后，清除整条消息的点击高亮
     */
    static void onLinkClick(ChatTextCardHolder holder, Context context, View view) {
        holder.clearHighlight(context, view);
    }

    private void clearHighlight(Context context, View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * No user page opens for the team id. getUid() must not be null, and the view's context must
     * be an Activity or the cast throws.
     */
    private static void openUserPage(ChatInfo data, View v) {
        String uid = data.getUid();
        if (uid.equals(ChatUtils.TEAM_ID)) {
            return;
        }
        ActivityUserPage.start((Activity) v.getContext(), "ChatCardTextItem", data.getUid(), data.getUserIcon());
    }

    /**
     * This opens only when the message has extra data. It opens the page for the locally stored
     * fun id, not the message's uid, along with the message's icon.
     */
    private static void openSelfPage(ChatInfo data, Context context, View v) {
        if (data.getExtra() != null) {
            String uid = GeneralPreference.getFunId(context);
            ActivityUserPage.start((Activity) v.getContext(), "ChatCardTextItem", uid, data.getUserIcon());
        }
    }

    /**
     * Nothing happens without extra data. Otherwise a RoomEvent carrying the message text is
     * posted first, and then the chat entry is deleted; the text may be null for non-type-6
     * messages.
     */
    private static void deleteMessage(ChatInfo data, String message, View v) {
        if (data.getExtra() == null) {
            return;
        }

        RoomEvent roomEvent = RoomEvent.ofKeyword(message);
        EventBus.getEventBus().sendEvent(roomEvent);

        ChatUtils.deleteChat(v.getContext(), data);
    }

    /**
     * Returning true consumes the long press, so no click fires after it. With a ChatCardAdapter
     * the menu also gets the adapter's report action and the message's report id. The menu is
     * anchored to the bubble of the message's own side.
     */
    private boolean showSelfOpMenu(
            BaseCardAdapter adapter,
            ChatInfo data,
            String message,
            View v) {


        if (adapter instanceof ChatCardAdapter) {

            ChatCardAdapter cardAdapter = (ChatCardAdapter) adapter;
            ChatUtils.popChatOpView(itemView, data, message, data.isSelf() ? selfBubble : otherBubble,
                    cardAdapter.reportMessageAction, ChatUtils.getReportId(data));

        } else {
            ChatUtils.popChatOpView(itemView, data, message, data.isSelf() ? selfBubble : otherBubble);
        }

        return true;
    }

    /**
     * Same menu as showSelfOpMenu, but registered on the text view built in buildTextContent.
     */
    private boolean showTextOpMenu(
            BaseCardAdapter adapter,
            ChatInfo data,
            String message,
            View v) {


        if (adapter instanceof ChatCardAdapter) {

            ChatCardAdapter cardAdapter = (ChatCardAdapter) adapter;
            ChatUtils.popChatOpView(itemView, data, message, data.isSelf() ? selfBubble : otherBubble,
                    cardAdapter.reportMessageAction, ChatUtils.getReportId(data));

        } else {
            ChatUtils.popChatOpView(itemView, data, message, data.isSelf() ? selfBubble : otherBubble);
        }

        return true;
    }

    /**
     * Each valid range gets a click span and a colour span over the same characters. Null ranges,
     * negative starts, ends before starts, or ends past the text are skipped: for 10 characters, 3
     * to 12 is skipped, while 5 to 5 is kept as an empty span.
     */
    private void applyLinks(TextView target, String plainText, List<CustomTextRange> links) {
        if (target != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(plainText);
            if (links != null && links.size() > 0) {
                for (CustomTextRange linkRange : links) {
                    if (linkRange == null || linkRange.from < 0 || linkRange.to < linkRange.from
                            || linkRange.to > ssb.length()) {
                        continue;
                    }
                    ssb.setSpan(new LinkTextSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The tap routes the range's action, with defaultAction as fallback,
                            // then clears the leftover highlight on the tapped view.
                            ActionRouter.startActivityWithFallback(widget.getContext(), linkRange.action, linkRange.defaultAction);
                            ChatTextCardHolder.onLinkClick(ChatTextCardHolder.this, widget.getContext(), widget);
                        }
                    }, linkRange.from, linkRange.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing over text added right
                    // at their edges.
                    ssb.setSpan(new ForegroundColorSpan(linkRange.color), linkRange.from, linkRange.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            target.setText(ssb);
            // The movement method lets the text view pass taps on to the click handlers of its
            // spans; without it the link ranges would be coloured but do nothing when tapped.
            target.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
