/*
 * Shows the user's chat conversations as cards, optionally followed by an unread-count card and an
 * official message list card. Construction starts three loads: paged conversation fetches through
 * ChatUtils, a listener that receives pushed conversation updates under listKey, and the official
 * list when the flag is set. Conversations that arrive from either IM path cause batched queries
 * for online status and room membership; the replies land in onlineStatusMap or ChatUtils and
 * trigger a redraw. Two load flags decide whether the registered callback and the swipe event
 * report success or failure. Pushed conversations with unread messages also post a system
 * notification.
 */
package com.norterix.amo.ui.adatper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import app.res.DrawableIds;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.retrofit.AccelerateApi;
import com.norterix.amo.model.retrofit.notifymessage.NotifyMessageApiImpl;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.UnReadCount;
import com.norterix.amo.ui.activity.ActivityChat;
import com.norterix.amo.ui.view.card.notifymessagecard.NotifyMessageCard;
import com.norterix.amo.ui.view.card.notifymessagecard.NotifyMessageListCard;
import com.norterix.amo.ui.view.card.notifymessagecard.UnReadCountCard;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.base.AppBase;
import com.prilelor.im.base.EngineIM;
import com.prilelor.im.model.base.ConversationInfo;
import com.prilelor.im.model.base.OnlineStatus;
import com.prilelor.im.module.IMManager;
import com.prilelor.elrorio.model.chat.ChatApiImpl;
import com.prilelor.elrorio.model.chat.UserRoomList;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import app.event.RoomEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * ListStateCallback is optional and stays null with the one-argument constructor, so every
 * notification of it is null-checked.
 */
public class ConversationListAdapter extends BaseCardAdapter {
    private ListStateCallback listener = null;

    /**
     * Key under which this adapter's conversation fetches and pushed-update listener are
     * registered in ChatUtils; separate lists need distinct keys.
     */
    private String listKey = "default";
    private NotifyMessageCard conversationCard;
    private UnReadCountCard unReadCountCard;
    private BaseCard currentCard;
    private boolean showOfficialCard = false;
    /**
     * The flag names do not match their use: officialLoaded is set by the conversation callbacks
     * and conversationLoaded by the official list request.
     */
    private Boolean officialLoaded = false;
    private Boolean conversationLoaded = false;
    /**
     * Paging cursor taken from the IM fetch callback; a page loop stops once the returned cursor
     * equals the one requested.
     */
    private long nextSeq = 0;
    private boolean loadSucceeded = false;

    public interface ListStateCallback {
        void onSuccess2(int size);

        void onFailed();
    }

    /**
     * The conversation card is added first with an empty list and then filled in place by the
     * callbacks, so it always sits before the unread-count card.
     */
    public ConversationListAdapter(boolean _showOfficialCard) {
        this.showOfficialCard = _showOfficialCard;
        // onlineStatusMap is declared below the constructors, but field initializers run before
        // any constructor body, so the card receives the live, non-null map that the status
        // callbacks later fill.
        conversationCard = new NotifyMessageCard(new ArrayList<ConversationInfo>(), onlineStatusMap, showOfficialCard);
        addCard(conversationCard);
        notifyDataSetChanged();
        setLoadSucceeded(false);
        loadConversationList(nextSeq);
        registerConversationListener();
        if (_showOfficialCard) {
            unReadCountCard = new UnReadCountCard(new UnReadCount());
            addCard(unReadCountCard);
            loadOfficialList();
        }
        observeOnlineStatus();
    }

    /**
     * Same start-up sequence as the other constructor, with a custom ChatUtils key and a callback
     * for the load result.
     */
    public ConversationListAdapter(boolean _showOfficialCard, String listKey, ListStateCallback listener) {
        this.showOfficialCard = _showOfficialCard;
        this.listKey = listKey;
        this.listener = listener;
        conversationCard = new NotifyMessageCard(new ArrayList<ConversationInfo>(), onlineStatusMap, showOfficialCard);
        addCard(conversationCard);
        notifyDataSetChanged();
        setLoadSucceeded(false);
        loadConversationList(nextSeq);
        registerConversationListener();
        if (_showOfficialCard) {
            unReadCountCard = new UnReadCountCard(new UnReadCount());
            addCard(unReadCountCard);
            loadOfficialList();
        }
        observeOnlineStatus();
    }

    /**
     * Keyed by user id and shared by reference with the conversation card, so each put followed by
     * notifyDataSetChanged redraws online markers without copying.
     */
    private LinkedHashMap onlineStatusMap = new LinkedHashMap();
    private LinkedHashMap pendingStatusMap = new LinkedHashMap();
    /**
     * Time of the last unforced status sync, used to throttle refreshConversations.
     */
    private long lastSyncTime = 0;

    /**
     * Receives status changes for users subscribed through subscribeOnlineUids, overwrites their
     * map entries and redraws; failures are ignored.
     */
    private void observeOnlineStatus() {
        IMManager.Companion.get().onUserStatusChanged(new EngineIM.OnlineCallBack() {
            @Override
            public void onSuccess(List onlineList) {
                for(OnlineStatus onlineStatus : (List<OnlineStatus>)onlineList) {
                    LogUtils2.logDebug("OnlineDebug", "UserId : " + onlineStatus.getUserId() + "  Online : " + onlineStatus.isOnline());
                    onlineStatusMap.put(onlineStatus.getUserId(), onlineStatus);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

    }

    /**
     * Each batch is subscribed for status changes, queried for current status and queried for
     * rooms. Unforced calls return within 180000 ms (three minutes) of the last unforced sync;
     * Math.abs also throttles when the clock moves backwards. Forced calls never move
     * lastSyncTime.
     */
    private void refreshUserStatus(List conversationData, boolean forceRefresh) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!forceRefresh && Math.abs(currentTimeMillis - lastSyncTime) < 180000) return;

        // The empty check comes after the throttle check, so an empty unforced call does not reset
        // the timer.
        if (null == conversationData || conversationData.size() == 0) return;
        if (!forceRefresh) lastSyncTime = System.currentTimeMillis();
        // Uids are queried in batches of at most 100
        List<String> batchUserIds = new ArrayList<>();
        for (int i=0; i<conversationData.size(); i++) {
            ConversationInfo info = (ConversationInfo)conversationData.get(i);
            // The flush happens before the current uid is added, so each batch holds exactly 100
            // ids. For example, 250 conversations flush at i=100 and i=200, and the remaining 50
            // go out after the loop.
            if (batchUserIds.size() > 99) {
                List<String> _userIds = new ArrayList<>();
                // The batch is sent as a copy because batchUserIds is cleared and reused right
                // after the calls that keep the list.
                _userIds.addAll(batchUserIds);

                subscribeOnlineUids(_userIds);
                fetchOnlineStatus(_userIds);
                fetchUserRooms(_userIds);

                batchUserIds.clear();
            }
            batchUserIds.add(info.getUid());
        }

        if (batchUserIds.size() > 0 && batchUserIds.size() <= 100) {
            subscribeOnlineUids(batchUserIds);
            fetchOnlineStatus(batchUserIds);
            fetchUserRooms(batchUserIds);
        }
    }

    /**
     * Reports failure and disables swipe only when both loads have failed or not yet succeeded.
     * Any earlier report of false is followed by another report when the other load finishes. The
     * success count is the conversation card's current size.
     */
    private void notifyLoadState() {
        if (officialLoaded != null && conversationLoaded != null) {
            if (!officialLoaded && !conversationLoaded) {
                EventBus.getEventBus().sendEvent(RoomEvent.ofSwipeEnabled(false));

                if (listener != null) listener.onFailed();
            } else {
                EventBus.getEventBus().sendEvent(RoomEvent.ofSwipeEnabled(true));

                if (listener != null) listener.onSuccess2(conversationCard.getCardData().size());
            }
        }
    }

    private void subscribeOnlineUids(List uids) {
        IMManager.Companion.get().subscribeUserStatusChanged(uids, new EngineIM.IMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils2.logDebug("OnlineDebug", "registerOnlineUids : " + uids.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The second argument of getUsersOnlineStatus is passed as true; the replies overwrite map
     * entries the same way pushed changes do.
     */
    private void fetchOnlineStatus(List uids) {
        IMManager.Companion.get().getUsersOnlineStatus(uids, true, new EngineIM.OnlineCallBack() {
            @Override
            public void onSuccess(List onlineList) {
                for(OnlineStatus onlineStatus : (List<OnlineStatus>)onlineList) {
                    LogUtils2.logDebug("OnlineDebug", "GetUsersOnlineStatus UserId : " + onlineStatus.getUserId() + "  Online : " + onlineStatus.isOnline());
                    onlineStatusMap.put(onlineStatus.getUserId(), onlineStatus);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The subscribe call names no scheduler, so the response handler runs wherever ChatApiImpl
     * emits.
     */
    private void fetchUserRooms(List<String> userIds) {
        ChatApiImpl.get().getUserRoomList(userIds)
                .subscribe(response -> handleUserRoomResponse(response),
                        e -> logLoadError(e));
    }

    private static void logLoadError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * A null or failed response is dropped silently. Otherwise each key/value pair is stored in
     * the shared ChatUtils room table and the list is redrawn.
     */
    private void handleUserRoomResponse(BasicResponse response) {
        if (null == response || !response.isOk()) return;

        List<UserRoomList> userRoomList = (List<UserRoomList>)response.data;
        for(UserRoomList userRoom : userRoomList) {
            ChatUtils.getInstance().addUserRoomList(userRoom.getKey(), userRoom.getValue());
        }
        notifyDataSetChanged();
    }
    
    public void releaseCards() {
        if (conversationCard != null) {
            conversationCard.resetSayHiUnread();
        }
    }
    
    /**
     * Throttled through refreshUserStatus, so calling it often costs at most one sync every three
     * minutes.
     */
    public void refreshConversations() {
        if (null != conversationCard) {
            refreshUserStatus(conversationCard.getCardData(), false);
        }
    }
    
    public void searchConversations(String keyword) {
        conversationCard.removeConversation(keyword);
        notifyDataSetChanged();
    }

    public void removeUnReadCard() {
        if (unReadCountCard != null) {
            removeCard(unReadCountCard);
        }
        notifyDataSetChanged();
    }

    /**
     * Pushed updates reuse the card and are merged through updateConversations. If a conversation
     * matches the chat currently open (mInChat and its uid equal to funId), its unread count is
     * zeroed before merging, which also keeps it out of the notification loop below. Only the
     * first match is zeroed.
     */
    public void registerConversationListener() {
        ChatUtils.getInstance().setConversationListener(listKey, new EngineIM.ReceiveMessageListener() {
            @Override
            public void receiveMessage(Object message, Object... args) {
                LogUtils2.logDebug("IMDebug", "Set conversation");
                if (message instanceof List) {
                    List list = (List) message;
                    // Empty pushes skip the card update but still mark the load as successful
                    // below.
                    if (null != list && list.size() > 0) {
                        if (conversationCard == null) {
                            LogUtils2.logDebug("IMDebug", "Set New Card");
                            conversationCard = new NotifyMessageCard(list, onlineStatusMap, showOfficialCard);
                        } else if (conversationCard != null && conversationCard.getCardData() != null) {
                            String funId = ChatUtils.getInstance().getFunId();
                            for (ConversationInfo info : (List<ConversationInfo>) list) {
                                if (ChatUtils.getInstance().mInChat && funId != null && funId.equals(info.getUid())) {
                                    info.setUnReadCount(0);
                                    break;
                                }
                            }
                            conversationCard.updateConversations(list);
                        }
                        addCard(conversationCard);
                        // Pushes always force a status refresh, bypassing the three-minute
                        // throttle.
                        refreshUserStatus(list, true);
                        notifyDataSetChanged();
                    }

                    officialLoaded = true;
                    notifyLoadState();

                    // Each conversation with unread messages gets its own deferred notification
                    // task on the io scheduler, because showChatNotification blocks while Glide
                    // downloads the avatar.
                    for(ConversationInfo info : (List<ConversationInfo>)list) {
                        if (info.getUnReadCount() > 0) {
                            Observable.defer(() -> showNotificationFor(info))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe();
                        }
                    }
                }
            }

            // The work runs inside defer, and the empty Observable only lets the subscription
            // complete.
            private ObservableSource<?> showNotificationFor(ConversationInfo info) {
                Context context = AppBase.getInstance();
                showChatNotification(context, info, info.getUid());
                return Observable.empty();
            }

            @Override
            public void onError(int result, String errorMsg) {
                IMLoginHelper.reportImError("Conversation_receive", result, errorMsg);
            }
        });
    }

    public void setLoadSucceeded(boolean loadSucceeded) {
        this.loadSucceeded = loadSucceeded;
    }

    public void showUnReadCard() {
        if (unReadCountCard != null) {
            addCard(unReadCountCard);
        }
        notifyDataSetChanged();
    }

    public void clearCards() {
        if (conversationCard != null) {
            conversationCard.getCardData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Fetches one page and recurses with the cursor returned in args[0] until the cursor stops
     * changing; the final page then forces a status refresh of the whole card. A missing,
     * non-string or non-numeric args[0] ends paging without the refresh, because the exception is
     * swallowed.
     */
    public void loadConversationList(long nextSeq) {
        LogUtils2.logDebug("IMDebug", "nextSeq : " + nextSeq);
        ChatUtils.getInstance().getConversationList(listKey, nextSeq, new EngineIM.ReceiveMessageListener() {
            @Override
            public void receiveMessage(Object message, Object... args) {
                LogUtils2.logDebug("IMDebug", "receiveMessage");
                if (message instanceof List) {
                    // Any List reply, even an empty one, counts as a successful load; only onError
                    // clears the flag.
                    setLoadSucceeded(true);
                    List list = (List) message;
                    if (null != list && list.size() > 0) {
                        if (conversationCard == null) {
                            LogUtils2.logDebug("IMDebug", "Get New Card");
                            conversationCard = new NotifyMessageCard(list, onlineStatusMap, showOfficialCard);
                        } else if (conversationCard != null && conversationCard.getCardData() != null) {
                            conversationCard.updateConversations(list);
                        }
                        addCard(conversationCard);
                        notifyDataSetChanged();
                    }

                    officialLoaded = true;
                    notifyLoadState();
                }
                try {
                    LogUtils2.logDebug("NextDebug", (String)args[0]);
                    ConversationListAdapter.this.nextSeq = Long.parseLong((String)args[0]);
                    if (ConversationListAdapter.this.nextSeq != nextSeq) {
                        loadConversationList(ConversationListAdapter.this.nextSeq);
                    } else {
                        refreshUserStatus(conversationCard.getCardData(), true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int result, String errorMsg) {
                setLoadSucceeded(false);
                IMLoginHelper.reportImError("Conversation_get", result, errorMsg);
            }
        });
    }

    /**
     * Reuses the existing unread card if there is one, so repeated loads update the counts in
     * place.
     */
    public void loadUnReadCount() {
        NotifyMessageApiImpl.get().getUnReadCount(UserManager.getInstance(AppBase.getInstance()).getToken())
                .subscribe(unReadCount -> updateUnReadCount(unReadCount),
                        e -> logUnReadError(e));
    }

    private static void logUnReadError(Throwable error) {
        error.printStackTrace();
    }

    private void updateUnReadCount(UnReadCount unReadCount) {
        if (unReadCountCard == null) {
            unReadCountCard = new UnReadCountCard(unReadCount);
        } else {
            unReadCountCard.updateUnReadCount(unReadCount);
        }
        addCard(unReadCountCard);
        notifyDataSetChanged();
    }

    /**
     * Needs the application instance for the token; without it the official list is skipped, and
     * conversationLoaded stays false.
     */
    public void loadOfficialList() {
        if (AppBase.getInstance() == null) {
            return;
        }
        AccelerateApi.getOfficialList(UserManager.getInstance(AppBase.getInstance()).getToken())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List newsCards) throws Exception {
                        // An empty official list is treated like a failure in notifyLoadState.
                        if (newsCards != null && newsCards.size() > 0) {
                            conversationLoaded = true;
                            currentCard = new NotifyMessageListCard(newsCards);
                            addCard(currentCard);
                            notifyDataSetChanged();
                        } else {
                            conversationLoaded = false;
                        }

                        notifyLoadState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        conversationLoaded = false;
                        notifyLoadState();
                        throwable.printStackTrace();
                        Log.d("Debug", "Official list error : " + throwable.getMessage());
                    }
                });
    }

    public NotifyMessageCard getConversationCard() {
        return conversationCard;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public LinkedHashMap<String, OnlineStatus> getOnlineStatusMap() {
        return onlineStatusMap;
    }

    /**
     * Messages sent by the signed-in user never produce a notification. The chat intent carries
     * the other party's uid: toUid when the stored user id equals fromUid, otherwise fromUid.
     */
    private void showChatNotification(Context context, ConversationInfo info, String serverId) {
        if (info.getFromUid().equals(UserManager.getInstance(context).getUserId())) {
            return;
        }

        Intent intent = new Intent(context, ActivityChat.class);
        intent.putExtra("funId", serverId);
        String uid = GeneralPreference.getUserId(context).equals(info.getFromUid()) ? info.getToUid() : info.getFromUid();
        intent.putExtra("uid", uid);
        intent.putExtra("icon", info.getUserIcon());
        intent.putExtra("name", info.getUserName());

        // Request code 0 together with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and the newest conversation's extras replace earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        String message = ChatUtils.getConversationText(context, info);

        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.b0);
        views.setInt(R.id.h1, "setBackgroundColor", Color.WHITE);
        views.setViewVisibility(R.id.M6, View.GONE);
        // The sender nickname from the last message is preferred; the conversation's user name is
        // used when there is none.
        String name;
        if (info.getMessageData() != null && !TextUtils.isEmpty(info.getMessageData().getFromNickName())) {
            name = info.getMessageData().getFromNickName();
        } else {
            name = info.getUserName();
        }
        views.setTextViewText(R.id.Xa, name);
        views.setTextViewText(R.id.R1, message);
        views.setViewVisibility(R.id.R1, View.VISIBLE);
        views.setViewVisibility(R.id.w7, View.GONE);
        views.setViewVisibility(R.id.L5, View.GONE);
        views.setViewVisibility(R.id.T8, View.VISIBLE);

        // The default avatar stays in place if the Glide download fails or is interrupted. The
        // blocking get() must not run on the main thread.
        Bitmap defaultLogo = BitmapFactory.decodeResource(context.getResources(), DrawableIds.defaultAvatar);
        try {
            defaultLogo = Glide.with(context)
                    .asBitmap().load(info.getUserIcon())
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bitmap mLargeIcon = BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.appIcon);

        if (defaultLogo != null) {
            views.setImageViewBitmap(R.id.A4, defaultLogo);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context, "Talk")
                .setSmallIcon(R.drawable.D0)
                .setLargeIcon(mLargeIcon)
                .setContentTitle(String.format(context.getString(R.string.h2), info.getUserName()))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(-1)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        mBuilder.setCustomBigContentView(views);

        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and later the notification is dropped unless channel "Talk" exists, so it
        // is created here with high importance. Creating an existing channel again is a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel;
            String channelId = "Talk";
            String channelName = "ChatNotify";
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            mgr.createNotificationChannel(notificationChannel);

        }

        Notification notification = mBuilder.build();
        // Fixed id 1, so each new chat notification replaces the previous one instead of stacking.
        mgr.notify(1, notification);
    }
}
