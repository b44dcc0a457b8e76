package app.cards;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringRes;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.elrorio.net.message.NtMediaText;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmSystemMessage;
import com.prilelor.elrorio.ui.activity.ActivityKickOutHistory;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.ActionRouter;

/**
 * Binds system notices, with the RmSystemMessage type choosing the layout: plain or linked text, a
 * comma list of ids, or a kick notice. Any other type leaves the view as it was.
 */
public class SystemMessageViewHolder extends BaseCardItemViewHolder
{
    private TextView contentView;

    public SystemMessageViewHolder(View itemView)
    {
        super(itemView);
        contentView = itemView.findViewById(ResourceIds.item_content_text);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int flag, String... args)
    {
        bindSystemMessage(adapter, (RmMessage) data, position, flag, args);
    }

    public void bindSystemMessage(BaseCardAdapter adapter, RmMessage rmMessage, int position, int flag, String... args)
    {
        LogUtils2.logVerbose("Bind system item");
        // A null message binds nothing, so the view keeps its earlier content.
        if (rmMessage != null)
        {
            try
            {
                final RmSystemMessage systemMessage = RmSystemMessage.parseFrom(rmMessage.getData());
                if (systemMessage == null)
                {
                    return;
                }
                if (systemMessage.getType() == RmSystemMessage.Type.TEXT)
                {
                    try
                    {
                        if (systemMessage.getLinksList() != null && systemMessage.getLinksList().size() > 0)
                        {
                            // Each link spans [from, to) of the message text. Indices outside the
                            // text make setSpan throw, and the catch below only logs it, leaving
                            // the earlier text shown.
                            SpannableStringBuilder linkableBuilder = new SpannableStringBuilder(systemMessage.getMessage());
                            // Links are applied in list order, and overlapping ranges each get
                            // their own spans.
                            for (final NtMediaText link : systemMessage.getLinksList())
                            {
                                linkableBuilder.setSpan(new LinkTextSpan()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        ActionRouter.startActivityWithFallback(view.getContext(), link.getAction(), link.getDefaultAction());
                                        LogUtils2.disableHighlight(view);
                                    }
                                }, link.getFrom(), link.getTo(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                linkableBuilder.setSpan(new ForegroundColorSpan(link.getColor()), link.getFrom(), link.getTo(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            contentView.setText(linkableBuilder);
                            contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        else
                        {
                            // Without links the text is set plain, with no clickable parts.
                            contentView.setText(systemMessage.getMessage());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        LogUtils2.logVerbose("Bind system item : " + e.getMessage());
                    }
                }
                else if (systemMessage.getType() == RmSystemMessage.Type.GHOST_ID_LIST)
                {
                    try
                    {
                        SpannableStringBuilder ghostIdBuilder = new SpannableStringBuilder();
                        if (!TextUtils.isEmpty(systemMessage.getMessage()))
                        {
                            final String ghostIdList = systemMessage.getMessage();
                            // split drops trailing empty parts, so "a,b," gives two ids. "a,,b"
                            // keeps an empty middle entry with a zero-length span.
                            String[] ghostIds = ghostIdList.split(",");
                            if (ghostIds != null && ghostIds.length > 0)
                            {
                                // count puts commas only between entries: three ids give "a,b,c"
                                // with two commas.
                                int count = 0;
                                for (final String part : ghostIds)
                                {
                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    builder.append(part);
                                    builder.setSpan(new LinkTextSpan()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            // The id text itself is sent as the user id for the
                                            // lookup.
                                            RoomCommands.sendGetUserInfo(part, "chat_item");
                                            LogUtils2.disableHighlight(view);
                                        }
                                    }, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ghostIdBuilder.append(builder);
                                    count++;
                                    if (count < ghostIds.length)
                                    {
                                        ghostIdBuilder.append(",");
                                    }
                                }
                            }
                        }
                        // An empty message still clears the view, because an empty builder is set.
                        contentView.setText(ghostIdBuilder);
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        LogUtils2.logVerbose("Bind system item : " + e.getMessage());
                    }
                }
                else if (systemMessage.getType() == RmSystemMessage.Type.USER_KICK)
                {
                    String fromUserName = systemMessage.getFromUser().getName();
                    SpannableStringBuilder fromUserNameBuilder = new SpannableStringBuilder();
                    // Names over 13 chars are cut to 13 plus "...", so a 20-char name shows as 16
                    // chars. The spans are set after the cut and cover the shortened text.
                    if(fromUserName.length()>13){
                        fromUserNameBuilder.append(fromUserName,0,13);
                        fromUserNameBuilder.append("...");
                    }else {
                        fromUserNameBuilder.append(fromUserName,0,fromUserName.length());
                    }

                    try
                    {
                        fromUserNameBuilder.setSpan(new LinkTextSpan()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                RoomCommands.sendGetUserInfo(systemMessage.getFromUser().getUid(), "chat_item");
                                LogUtils2.disableHighlight(view);
                            }
                        }, 0, fromUserNameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fromUserNameBuilder.setSpan(new ForegroundColorSpan(-53134), 0, fromUserNameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The notice reads: from-name, the kicked_out text, to-name, then the history
                    // link, with single spaces between.
                    SpannableStringBuilder kickTipsBuilder = new SpannableStringBuilder();
                    kickTipsBuilder.append(fromUserNameBuilder);
                    kickTipsBuilder.append(" " + itemView.getContext().getString(StringRes.kicked_out) + " ");

                    String toUserName = systemMessage.getToUser().getName();
                    SpannableStringBuilder toUserNameBuilder = new SpannableStringBuilder();
                    if(toUserName.length()>13){
                        toUserNameBuilder.append(toUserName,0,13);
                        toUserNameBuilder.append("...");
                    }else {
                        toUserNameBuilder.append(toUserName,0,toUserName.length());
                    }

                    try
                    {
                        toUserNameBuilder.setSpan(new LinkTextSpan()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                RoomCommands.sendGetUserInfo(systemMessage.getToUser().getUid(), "chat_item");
                                LogUtils2.disableHighlight(view);
                            }
                        }, 0, toUserNameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        toUserNameBuilder.setSpan(new ForegroundColorSpan(-53134), 0, toUserNameBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    kickTipsBuilder.append(toUserNameBuilder);
                    kickTipsBuilder.append(" ");


                    SpannableStringBuilder kickContentBuilder = new SpannableStringBuilder(itemView.getContext().getString(StringRes.kick_out_history));
                    try
                    {
                        // A plain ClickableSpan, not LinkTextSpan, that opens the kick history
                        // screen.
                        kickContentBuilder.setSpan(new ClickableSpan()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                ActivityKickOutHistory.start(view.getContext(), "chat_item");
                            }
                        }, 0, kickContentBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        kickContentBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, kickContentBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    kickTipsBuilder.append(kickContentBuilder);

                    contentView.setText(kickTipsBuilder);
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    // Long press is off so taps go to the three links.
                    contentView.setLongClickable(false);
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                e.printStackTrace();
            }
        }

    }
}
