package com.norterix.amo.model.chat;

import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import app.util.PrefsHelper;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.custom.imsdk.v2.V2TIMMessage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityChat;
import com.norterix.amo.ui.adatper.ChatCardAdapter;
import com.norterix.amo.ui.adatper.ConversationListAdapter;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.base.AppBase;
import com.prilelor.im.base.EngineIM;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.ConversationInfo;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.im.model.base.CustomParty;
import com.prilelor.im.model.base.CustomRelation;
import com.prilelor.im.model.base.CustomShare;
import com.prilelor.im.model.base.CustomText;
import com.prilelor.im.model.base.MessageStatus;
import com.prilelor.im.model.customElem.CustomIMData;
import com.prilelor.im.module.IMManager;
import com.prilelor.im.utils.IMUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LanguageOverride;
import com.prilelor.elrorio.utils.LocaleContextWrapper;

import app.event.RoomEvent;

import ui.overlay.AnchoredOverlayLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import actionrouter.ActionRouter;

public class ChatUtils {

    /**
     * Reserved conversation ids. They are kept out of the user room list, and TEAM_ID also limits
     * previews.
     */
    public static String SAY_HI_ID = "sayHi";
    public static String TEAM_ID = "customer";

    private static ChatUtils mInstance;
    private ConversationListAdapter mAdapterMessageInstance;
    private OnFailureListener mFailureListener;
    private OnSuccessListener<Void> mSuccessListener;
    public String mFunId = "";
    public String mTargetUid = "";
    public String mTargetIcon = "";
    public String mTargetNickName = "";

    private volatile Map<String, Boolean> mReceiveMap = new HashMap<>();

    //总消息的数量
    private int mTotalMessages = 0;

    private int mTotalNewsCount = 0;

    private int mFriendMessages = 0;

    private LinkedHashMap<String, String> mUserRoomList = new LinkedHashMap<>();
    public boolean mInChat = false;

    private HashMap<String, EngineIM.ReceiveMessageListener> mGetConversationListeners = new HashMap<>();
    private HashMap<String, EngineIM.ReceiveMessageListener> mSetConversationListeners = new HashMap<>();

    /**
     * Builds the local entry for a message the current user just sent. The time stamp is in
     * seconds, matching the seconds-to-milliseconds scaling in the revoke window. It also writes
     * the current target nickname into chatMessage, so the caller's object is changed.
     */
    public static ChatInfo buildChatInfo(String message_id, CustomIMData chatMessage, String msgTxt) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setMsgId(message_id);
        chatInfo.setUserName(UserManager.getInstance(ElroRioApplication.getContext()).getUserNickname());
        chatInfo.setUserIcon(UserManager.getInstance(ElroRioApplication.getContext()).getUserHeadUrl());
        chatMessage.setToNickName(ChatUtils.getInstance().getTargetNickName());
        chatInfo.setMessageData(chatMessage);
        chatInfo.setMessageText(msgTxt);
        chatInfo.setTimeStamp(System.currentTimeMillis() / 1000);
        chatInfo.setSelf(true);
        chatInfo.setMessageType(6);
        chatInfo.setUid(UserManager.getInstance(ElroRioApplication.getContext()).getUserId());
        return chatInfo;
    }

    public static void deleteChat(final Context context, final ChatInfo info) {
        List<ChatInfo> chatInfos = new ArrayList<>();
        chatInfos.add(info);
        IMManager.Companion.get().deleteMessages(chatInfos, new EngineIM.IMCallBack() {
            @Override
            public void onSuccess() {
                // Deletion success is announced with the message id. Failure shows the SDK code
                // and description to the user.
                EventBus.getEventBus().sendEvent(
                        RoomEvent.ofPackageName(info.getMsgId()));
            }

            @Override
            public void onFailed(int code, String desc) {
                ToastUtils.showShort(context, "ErrorCode : " + code + "  Desc : " + desc);
            }
        });
    }

    /**
     * Deletes without telling the caller anything. Success and failure are both ignored.
     */
    public static void deleteMessage(ChatInfo chatInfo) {
        List<ChatInfo> chatInfos = new ArrayList<>();
        chatInfos.add(chatInfo);
        IMManager.Companion.get().deleteMessages(chatInfos, new EngineIM.IMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });

    }

    /**
     * Builds the one-line preview for a conversation and returns "" when nothing applies: null
     * conv, status -100, message type -100, or a type with no branch. Non-empty stored message
     * text always wins. Next come locally revoked messages, then a preview by type. Strings come
     * from a context localized to the app language, not the device locale.
     */
    public static String getConversationText(Context cx, ConversationInfo conv) {
        Context context =
                LocaleContextWrapper.createLocalizedContext(cx, LanguageOverride.getAppLanguage(cx));
        String message_text = "";
        if (conv != null && conv.getMsgStatus() != -100) {
            if (!TextUtils.isEmpty(conv.getMessageText())) {
                message_text = conv.getMessageText();
            } else if (conv.getMsgStatus() ==
                    MessageStatus.INSTANCE.getMSG_STATUS_LOCAL_REVOKED()) {
                // An empty sender uid counts as the current user, so such revoked messages get the
                // own-revoke wording.
                if (TextUtils.isEmpty(conv.getFromUid()) || conv.getFromUid().equals(
                        GeneralPreference.getUserId(context))) {
                    message_text = context.getString(R.string.v);
                } else {
                    message_text = context.getString(R.string.x1);
                }
            } else {
                if (conv.getMessageType() != -100) {
                    if (conv.getMessageType() == IMUtils.INSTANCE.getTYPE_TEXT()) {
                        CustomText textMessage =
                                CustomIMBuilder.Companion.parseTextMessage(conv.getMessageData());
                        if (!TextUtils.isEmpty(textMessage.getContent())) {
                            message_text = textMessage.getContent();
                        }
                    } else if (conv.getMessageType() ==
                            IMUtils.INSTANCE.getTYPE_SYSTEM()) {
                        message_text = context.getResources().getString(R.string.B2);
                    } else if (conv.getMessageType() ==
                            IMUtils.INSTANCE.getTYPE_SHARE()) {
                        if (conv.getMessageData() != null) {
                            CustomShare customShare =
                                    CustomIMBuilder.Companion.parseShareMessage(conv.getMessageData());
                            if (customShare != null) {
                                message_text = customShare.getTitle();
                            }
                        } else {
                            message_text = context.getString(R.string.W2);
                        }
                    } else if (!conv.getUid().equals(TEAM_ID)) {
                        if (conv.getMessageType() ==
                                IMUtils.INSTANCE.getTYPE_GIFT()) {
                            // A gift with null data leaves the preview "". Unlike share, there is
                            // no fallback string here.
                            if (conv.getMessageData() != null) {
                                if (CustomIMBuilder.Companion.parseGiftMessage(conv.getMessageData()) != null) {
                                    if (TextUtils.isEmpty(conv.getFromUid()) ||
                                            conv.getFromUid().equals(
                                                    GeneralPreference.getUserId(context))) {
                                        message_text = context.getString(R.string.g2);
                                    } else {
                                        message_text = context.getString(R.string.P1);
                                    }
                                } else {
                                    message_text = context.getString(R.string.W2);
                                }
                            }
                        } else if (conv.getMessageType() ==
                                IMUtils.INSTANCE.getTYPE_VOICE()) {
                            message_text = context.getString(R.string.h1);
                        } else if (conv.getMessageType() ==
                                IMUtils.INSTANCE.getTYPE_IMAGE()) {
                            message_text = context.getString(StringRes.l4);
                        } else if (conv.getMessageType() ==
                                IMUtils.INSTANCE.getTYPE_FRIEND()) {
                            message_text = "[" + context.getString(StringRes.q2) + "]";
                        } else if (conv.getMessageType() ==
                                IMUtils.INSTANCE.getTYPE_PARTY()) {
                            CustomParty party =
                                    CustomIMBuilder.Companion.parsePartyMessage(conv.getMessageData());
                            // Only a parsed party with type 1 gets the first label. A null party
                            // or any other type gets the second.
                            if (party != null && party.getType() == 1) {
                                message_text = "[" + context.getString(StringRes.y5) + "]";
                            } else {
                                message_text = "[" + context.getString(StringRes.t7) + "]";
                            }
                        } else if (conv.getMessageType() ==
                                IMUtils.INSTANCE.getTYPE_SHARE_AGENCY()) {
                            if (conv.getMessageData() != null) {
                                CustomShare customShare =
                                        CustomIMBuilder.Companion.parseShareMessage(conv.getMessageData());
                                if (customShare != null) {
                                    message_text = customShare.getTitle();
                                }
                            } else {
                                message_text = context.getString(R.string.W2);
                            }
                        } else if (conv.getMessageType() == 11) {
                            CustomRelation relation =
                                    CustomIMBuilder.Companion.parseRelationMessage(conv.getMessageData());
                            // Relation subtypes 1 to 3 get their own labels, and subtype 2 also
                            // splits on level 1. Any other subtype gets the default label.
                            switch (relation.getMessageType()) {
                                case 1:
                                    message_text = "[" + context.getString(StringRes.B0) + "]";
                                    break;
                                case 2:
                                    if (relation.getLevel() == 1) {
                                        message_text = "[" + context.getString(StringRes.t0) + "]";
                                    } else {
                                        message_text =
                                                "[" + context.getString(StringRes.C0) + "]";
                                    }
                                    break;
                                case 3:
                                    message_text = "[" + context.getString(StringRes.E0) + "]";
                                    break;
                                default:
                                    message_text = "[" + context.getString(StringRes.r0) + "]";
                                    break;
                            }
                        } else {
                            message_text = context.getString(R.string.W2);
                        }
                    }
                }
            }
        }
        return message_text;
    }

    /**
     * Creates the shared instance lazily on the first call, with no locking.
     */
    public static ChatUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ChatUtils();
        }

        return mInstance;
    }

    /**
     * Builds a report key from three parts joined by "_". For an SDK message it uses seq, random
     * and timestamp, e.g. seq 12, random 345, timestamp 678 gives "12_345_678". For any other
     * extra it uses msgId, uid and timeStamp instead. lastChatInfo must not be null.
     */
    public static String getReportId(ChatInfo lastChatInfo) {
        Object extra = lastChatInfo.getExtra();
        StringBuilder sb = new StringBuilder();
        if (extra instanceof V2TIMMessage){
            V2TIMMessage v2TIMMessage = (V2TIMMessage)extra;
            sb.append(v2TIMMessage.getSeq());
            sb.append("_");
            sb.append(v2TIMMessage.getRandom());
            sb.append("_");
            sb.append(v2TIMMessage.getTimestamp());
        }else {
            sb.append(lastChatInfo.getMsgId());
            sb.append("_");
            sb.append(lastChatInfo.getUid());
            sb.append("_");
            sb.append(lastChatInfo.getTimeStamp());
        }

        return sb.toString();
    }

    public static void popChatOpView(View anchor, ChatInfo info, String content, View anchoredView) {
        popChatOpView(anchor, info, content, anchoredView, null, null);
    }

    /**
     * Shows the long-press menu for one message. Each click dismisses the overlay first, then runs
     * its action. Copy, revoke and delete report status 1, 2 and 3 under "event_im". The route
     * item reports nothing.
     */
    public static void popChatOpView(View anchor,
                                     ChatInfo info, String content,
                                     View anchoredView, final String targetUid, final String targetName) {
        final AnchoredOverlayLayout dialog = new AnchoredOverlayLayout(anchor.getContext(),
                LayoutIds.b2,
                anchoredView,
                (ViewGroup) anchor.getRootView());

        final HashMap<String, String> hashMapData = new HashMap<>();
        hashMapData.put("event", "im_op_click");
        View.OnClickListener onClickListener = view -> {
            dialog.dismiss();
            int i = view.getId();
            if (i == R.id.k1) {
                hashMapData.put("status", "1");
                UsageApiImpl.get().report(view.getContext(), "event_im", new Gson().toJson(hashMapData));
                ClipboardManager copy =
                        (ClipboardManager) anchor.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, content);
                copy.setPrimaryClip(mClipData);
                com.prilelor.elrorio.utils.ToastUtils.show(anchor.getContext(),
                        anchor.getContext().getString(StringRes.p0));

            } else if (i == ResourceIds.Yr) {
                hashMapData.put("status", "2");
                UsageApiImpl.get().report(view.getContext(), "event_im", new Gson().toJson(hashMapData));
                IMManager.Companion.get().revokeMessage(info,  new EngineIM.IMCallBack() {
                    @Override
                    public void onSuccess() {
                        EventBus.getEventBus().sendEvent(
                                RoomEvent.ofPayload(info.getMsgId()));
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        Toast.makeText(anchor.getContext(),
                                anchor.getContext().getResources().getString(R.string.T2),
                                Toast.LENGTH_LONG).show();
                    }
                });

            } else if (i == R.id.L1) {
                hashMapData.put("status", "3");
                UsageApiImpl.get().report(view.getContext(), "event_im", new Gson().toJson(hashMapData));
                // The anchor's context is cast to Activity, so the anchor must belong to an
                // Activity window.
                DialogHelper.showConfirmDialog((Activity) anchor.getContext(),
                        "",
                        anchor.getContext().getResources().getString(R.string.U),
                        anchor.getContext().getResources().getString(StringRes.f1),
                        anchor.getContext().getResources().getString(StringRes.I),
                        new DialogHelper.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                ChatUtils.deleteChat(anchor.getContext(), info);
                            }

                            @Override
                            public void cancel() {

                            }
                        });

            } else if (i == R.id.K8) {
                // targetUid is used as a route template. "__TARGET_ID__" in it is replaced by the
                // URL-encoded target name before routing.
                if (!TextUtils.isEmpty(targetUid) && !TextUtils.isEmpty(targetName)) {
                    ActionRouter.startActivityWithFallback(anchor.getContext(),
                            targetUid.replace("__TARGET_ID__",
                                    LogUtils2.urlEncode(targetName)), null);
                }

            }
        };

        // The route item shows only when a target was given and the message was not sent by the
        // current user. The short overload passes null, so there it is always hidden.
        if (!TextUtils.isEmpty(targetUid) && !info.isSelf()) {
            dialog.findViewById(R.id.K8).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.K8).setVisibility(View.GONE);
        }

        // Copy is hidden when there is no text to put on the clipboard.
        if (TextUtils.isEmpty(content)) {
            dialog.findViewById(R.id.k1).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.k1).setVisibility(View.VISIBLE);
        }

        // Own messages can be revoked within two minutes of sending, gifts excluded
        if (System.currentTimeMillis() - info.getTimeStamp() * 1000 <= 2 * 60 * 1000 &&
                info.isSelf() && !(info.getMessageData() != null &&
                info.getMessageType() == IMUtils.INSTANCE.getTYPE_GIFT())) {
            // The time stamp is in seconds and is scaled to milliseconds before comparing. For
            // example, a message stamped 1000 s, checked at 1,100,000 ms, is 100,000 ms old,
            // within the 120,000 ms limit, so revoke is shown.
            dialog.findViewById(ResourceIds.Yr).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(ResourceIds.Yr).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.k1).setOnClickListener(onClickListener);
        dialog.findViewById(ResourceIds.Yr).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.L1).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.K8).setOnClickListener(onClickListener);
    }

    /**
     * Sends a text message to uid. If the send returns a message id, a locally built entry is
     * added at once with true. When the server confirms, the server's ChatInfo is added with
     * false. A failed send is logged and reported, and the local entry stays. An unset target uid
     * is sent as "". Language defaults to "en".
     */
    public static void sendMessage(final Context context, final ChatCardAdapter adapterChat,
                                   String content,
                                   final String uid) {

        CustomIMData message =
                CustomIMBuilder.Companion.buildTextMessage(
                        "im-4fun",
                        GeneralPreference.getNickname(context),
                        uid,
                        GeneralPreference.getUserId(context),
                        !TextUtils.isEmpty(ChatUtils.getInstance().getTargetUid())
                                ? ChatUtils.getInstance().getTargetUid()
                                : "", false,
                        PrefsHelper.getSelectAppLanguage(context, "en"),
                        GeneralPreference.getCountryCode(context),
                        content,
                        0);

        Gson gson = new Gson();
        String strContact = gson.toJson(message, CustomIMData.class);
        final String message_id = IMManager.Companion.get().sendMessage(strContact.getBytes(),
                uid,
                new EngineIM.SendMessageListener() {
                    @Override
                    public void onSuccess(@NotNull ChatInfo info) {

                        if (adapterChat != null) {
                            LogUtils2.logDebug("IMDebug", "ServerData : " + info.toString());
                            adapterChat.addMessage(info, false);
                        }
                    }

                    @Override
                    public void onFailed(ChatInfo chatInfo, int errCode, String errorInfo) {
                        LogUtils2.logDebug("IMDebug", "Error : " + errorInfo);
                        IMLoginHelper.reportImError("Chat_sendMessage", errCode, errorInfo);
                    }
                });
        if (adapterChat != null && message_id != null) {
            adapterChat.addMessage(
                    buildChatInfo(message_id, message, content), true);
        }
    }

    /**
     * 配置消息撤回
     */
    public static void setRevokeListener() {
        // Revokes from the IM side post the same event type as a successful own revoke, so one
        // subscriber handles both.
        IMManager.Companion.get().addRevokeMessageListener(msgId ->
                EventBus.getEventBus().sendEvent(
                        RoomEvent.ofPayload(msgId)));
    }

    /**
     * LinkedHashMap keeps a re-inserted key in its old position. Removing it first moves the entry
     * to the end. TEAM_ID and SAY_HI_ID entries are never stored.
     */
    public void addUserRoomList(String key, String value) {
        if (!key.equals(ChatUtils.TEAM_ID) && !key.equals(ChatUtils.SAY_HI_ID)) {
            mUserRoomList.remove(key);
            mUserRoomList.put(key, value);
        }
    }


    /**
     * Resets the target uid, icon and nickname to "". mFunId is left as it was.
     */
    public void clearDatas() {
        setTarget("", "","");
    }

    public void clearReceiveMap() {
        mReceiveMap.clear();
    }

    /**
     * Only one listener is kept per key. A later call with the same key replaces it, so replies
     * are routed to whichever listener is stored when they arrive. The page size is fixed at 20.
     * length is the sequence to continue from.
     */
    public void getConversationList(String key, long length,
                                    EngineIM.ReceiveMessageListener listener) {
        LogUtils2.logDebug("IMDebug", "nextSeq : " + length);
        mGetConversationListeners.put(key, listener);
        IMManager.Companion.get().getConversationList(length, 20,
                new EngineIM.ReceiveMessageListener() {
                    @Override
                    public <T> void receiveMessage(T data, @NotNull Object... extras) {
                        if (mGetConversationListeners.get(key) != null) {
                            mGetConversationListeners.get(key).receiveMessage(data, extras);
                        }
                    }

                    @Override
                    public void onError(int errCode, @NotNull String errMsg) {
                        if (mGetConversationListeners.get(key) != null) {
                            mGetConversationListeners.get(key).onError(errCode, errMsg);
                        }
                    }
                });

    }

    public int getFriendMessage() {
        return mFriendMessages;
    }

    public String getFunId() {
        return mFunId;
    }

    public String getIconUrl() {
        return UserManager.getInstance(AppBase.getAppContext()).getUserHeadUrl();
    }

    /**
     * Created on first use and reused until reNewMessageInstance replaces it.
     */
    public ConversationListAdapter getMessageInstance() {
        if (mAdapterMessageInstance == null) {
            mAdapterMessageInstance = new ConversationListAdapter(true);
        }

        return mAdapterMessageInstance;
    }

    public String getNickName() {
        return UserManager.getInstance(AppBase.getAppContext()).getUserNickname();
    }

    /**
     * Returns null for a uid with no recorded state, so callers must not unbox it directly.
     */
    public Boolean getReceiveState(String targetUid) {
        return mReceiveMap.get(targetUid);
    }

    public String getTargetIcon() {
        return mTargetIcon;
    }

    public String getTargetNickName() {
        return mTargetNickName;
    }

    public String getTargetUid() {
        return mTargetUid;
    }

    public String getToken() {
        return UserManager.getInstance(AppBase.getAppContext()).getToken();
    }

    public int getTotalMessages() {
        return mTotalMessages;
    }

    public int getTotalNewsCount() {
        return mTotalNewsCount;
    }

    public String getUid() {
        return UserManager.getInstance(AppBase.getAppContext()).getUserId();
    }

    public LinkedHashMap<String, String> getUserRoomList() {
        return mUserRoomList;
    }

    public boolean isLogin() {
        return UserManager.getInstance(AppBase.getAppContext()).getIsLogin();
    }

    /**
     * False when either uid is empty, even if both are empty.
     */
    public boolean isSendToSelf(String uId) {
        if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(uId) && getUid().equals(uId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the cached instance. Holders of the old one keep using it.
     */
    public ConversationListAdapter reNewMessageInstance() {
        mAdapterMessageInstance = new ConversationListAdapter(true);
        return mAdapterMessageInstance;
    }

    /**
     * Each call registers a new fan-out listener with IMManager. Every listener in the map
     * receives every event, and a repeated key replaces the earlier listener.
     */
    public void setConversationListener(String key, EngineIM.ReceiveMessageListener listener) {
        mSetConversationListeners.put(key, listener);
        IMManager.Companion.get().setConversationListener(new EngineIM.ReceiveMessageListener() {
            @Override
            public <T> void receiveMessage(T data, @NotNull Object... extras) {
                for (EngineIM.ReceiveMessageListener mListener : mSetConversationListeners.values()) {
                    mListener.receiveMessage(data, extras);
                }
            }

            @Override
            public void onError(int errCode, @NotNull String errMsg) {
                for (EngineIM.ReceiveMessageListener mListener : mSetConversationListeners.values()) {
                    mListener.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Both counts are pushed together, so set each one before relying on the combined update.
     */
    public void setFriendMessage(int friendMessages) {
        this.mFriendMessages = friendMessages;
        LogUtils2.updateMessageCounts(mTotalMessages,
                mFriendMessages);
    }

    public void setFunId(String mFunId) {
        this.mFunId = mFunId;
    }

    public void setSuccessListener(OnSuccessListener<Void> successListener) {
        this.mSuccessListener = successListener;
    }

    public void setTarget(String targetUId,
                          String targetIcon,
                          String targetNickName) {
        this.mTargetUid = targetUId;
        this.mTargetIcon = targetIcon;
        this.mTargetNickName= targetNickName;
    }

    public void setTarget(String funId,
                          String targetUId,
                          String targetIcon,
                          String targetNickName) {
        this.mFunId = funId;
        this.mTargetUid = targetUId;
        this.mTargetIcon = targetIcon;
        this.mTargetNickName = targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.mTargetNickName = targetNickName;
    }

    public void setTargetUid(String targetUid) {
        this.mTargetUid = targetUid;
    }

    /**
     * Pushes the new total together with the current friend count.
     */
    public void setTotalMessages(int totalMessages) {
        this.mTotalMessages = totalMessages;
        LogUtils2.updateMessageCounts(mTotalMessages,
                mFriendMessages);
    }

    public void setTotalNewsCount(int totalNewsCount) {
        this.mTotalNewsCount = totalNewsCount;
    }

    /**
     * Stores the caller's map itself, so later changes by either side are shared.
     */
    public void setUserRoomList(LinkedHashMap<String, String> userRoomList) {
        this.mUserRoomList = userRoomList;
    }

    /**
     * Does nothing but toast when the nickname is empty, and the stored target stays unchanged.
     * The target is stored in this instance before the activity starts. Only "from" and "icon" go
     * into the intent. NEW_TASK lets a non-Activity context start it.
     */
    public void startTalkActivity(Context context,
                                  String funId,
                                  String targetUId,
                                  String targetIcon,
                                  String targetNickName,
                                  String from) {
        if (!TextUtils.isEmpty(targetNickName)) {
            setTarget(funId,
                    targetUId,
                    targetIcon,
                    targetNickName);
            Intent intent =
                    new Intent(context, ActivityChat.class);
            intent.putExtra("from", from);
            intent.putExtra("icon", targetIcon);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort(context, context.getString(R.string.i2));
        }

    }

    public void updateReceiveMap(String targetUserId, boolean state) {
        if (mReceiveMap != null) {
            mReceiveMap.put(targetUserId, state);
        }
    }
}
