/*
 * Keeps the chat message list for the current voice room and turns incoming room traffic into
 * entries for it. Room broadcast commands arrive through the client listener, are parsed, and are
 * fanned out to every channel listener that accepts their type; this class's channel listener then
 * drops messages for other rooms and filters, rebuilds or adds each type. Gifts are merged per
 * sender, and a 500 ms RxJava poll on the io scheduler emits one combined entry per sender once 4
 * seconds pass without a new gift from that sender. The channel listener's synchronized methods
 * and the poll share one monitor, and register must be called for any of this to run.
 */
package com.prilelor.elrorio.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.liveroom.gift.GiftInfos;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.rtm.listener.ChannelListener;
import com.prilelor.elrorio.model.rtm.listener.ClientListener;
import com.prilelor.elrorio.net.message.RmLuckyNumber;
import com.prilelor.elrorio.net.message.BcTreasureMessage;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomGameType;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmClearRoomChat;
import com.prilelor.elrorio.net.message.RmGiftMessage;
import com.prilelor.elrorio.net.message.RmGroupUpdate;
import com.prilelor.elrorio.net.message.RmImageMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmRoomCinemaFilmState;
import com.prilelor.elrorio.net.message.RmRoomModeNotice;
import com.prilelor.elrorio.net.message.RmSystemMessage;
import com.prilelor.elrorio.ui.ElroRioApplication;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 房间消息管理：缓存房间消息，并合并同一用户连续赠送的礼物消息
 */
public class UserManager2 {

    private List roomUsers;

    private static UserManager2 instance = null;

    // 游戏
    private NtVoiceRoomGameType gameType;

    /**
     * While currentRoom is null, matchesChannel rejects every channel message, so nothing is
     * cached until a room is set.
     */
    public void setCurrentRoom(NtVoiceRoom currentRoom) {
        this.currentRoom = currentRoom;
    }

    // 当前房间
    private NtVoiceRoom currentRoom;

    private Boolean extraFlag = false;

    private Boolean photoAllowed = false;


    public UserManager2() {
    }

    /**
     * Lazily creates the shared instance, which the channel listener itself calls back into for
     * the current room and the photo setting.
     */
    public static UserManager2 getInstance() {
        if (instance == null) {
            instance = new UserManager2();
        }
        return instance;
    }

    /**
     * Resets the pending title, notice, cover and cinema film state to null; pending names are
     * left as they are.
     */
    public void clearPending() {
        this.pendingTitle = null;
        this.pendingNotice = null;
        this.pendingCover = null;
        this.cinemaFilmState = null;
    }

    private Map uriCache = new HashMap<>();

    public void removeUri(String uri) {
        this.uriCache.remove(uri);
    }


    /**
     * Returns the internal list itself, so callers see later additions, trimming and clears.
     */
    public List getMessages() {
        return messages;
    }

    public int getMessageCursor() {
        return messageCursor;
    }

    /**
     * Capped at 100 entries by addMessage and restoreMessages, with the oldest entries leaving
     * first.
     */
    private List messages = new ArrayList<>();

    /**
     * Position kept for callers; addMessage moves it down when the oldest entry is dropped, so it
     * keeps pointing at the same message.
     */
    private int messageCursor = 0;

    private List pendingNames = new ArrayList<>();


    public NtVoiceRoomGameType getGameType() {
        return gameType;
    }

    public Boolean getExtraFlag() {
        return extraFlag;
    }

    public List getRoomUsers() {
        return roomUsers;
    }

    public NtVoiceRoom getCurrentRoom() {
        return currentRoom;
    }

    public Map getUriCache() {
        return uriCache;
    }

    public List getPendingNames() {
        return pendingNames;
    }

    public Boolean getPhotoAllowed() {
        return photoAllowed;
    }

    /**
     * Turns room broadcast commands into room messages and hands each one to every channel
     * listener registered with RtmManager whose getSupportType accepts its type, including this
     * class's channelListener once registered.
     */
    private ClientListener clientListener = new ClientListener() {

        @Override
        public void onErrorReceived(NtCommand command) {

        }

        @Override
        public boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.B_ROOM_BROADCAST;
        }

        @Override
        public void onMessageReceived(NtCommand command, String channel) {

            if (command.getType() == NtCommandType.B_ROOM_BROADCAST) {

                // A command that does not parse yields null and reaches no listener.
                RmMessage message = GameMessageUtils.parseRmMessageFromCommand(command);

                if (message != null) {
                    for (ChannelListener l : RtmManager.get().getChannelListeners()) {
                        if (l.getSupportType(message.getType())) {
                            l.onMessageReceived(message);
                        }
                    }
                }
            }
        }
    };


    /**
     * Its synchronized methods lock this listener object, the same monitor onPollTick takes, so
     * message handling and gift flushing never run at the same time.
     */
    private ChannelListener channelListener = new ChannelListener() {

        @Override
        public synchronized boolean getSupportType(RmMessageType type) {

            // Types not listed here are not passed to onMessageReceived by the client listener's
            // dispatch loop.
            return type == RmMessageType.GIFT
                    || type == RmMessageType.CHAT
                    || type == RmMessageType.PHOTO
                    || type == RmMessageType.GROUP_INFO_UPDATE
                    || type == RmMessageType.SYSTEM
                    || type == RmMessageType.LUCKY_BOX_CHAT
                    || type == RmMessageType.LUCKY_NUMBER_CHAT
                    || type == RmMessageType.IMAGE_TEXT_CHAT
                    || type == RmMessageType.DICE_GAME_CHAT
                    || type == RmMessageType.TRACKER_CHAT
                    || type == RmMessageType.RM_PK_SCREEN_NEW_NOTICE
                    || type == RmMessageType.RM_GAME_IN_ROOM_NOTICE
                    || type == RmMessageType.RM_ROOM_GAME_NOTICE
                    || type == RmMessageType.WHEEL_BOX_REWARD_MESSAGE
                    || type == RmMessageType.RM_ROOM_GAME_ACTION_NOTICE
                    || type == RmMessageType.TREASURE_REWARD_MESSAGE_V2
                    || type == RmMessageType.ROOM_MODE_NOTICE
                    || type == RmMessageType.RM_CLEAR_ROOM_CHAT;
        }

        @Override
        public synchronized void onMessageReceived(RmMessage message) {
            // Messages for another room are dropped before any type handling.
            if (!matchesChannel(message)) {
                return;
            }

            // Gifts are never added as received: they go to the per-sender merge, and a level
            // entry may be added first.
            if (message.getType() == RmMessageType.GIFT) {

                RmGiftMessage gm = GameMessageUtils.parseRmGiftMessage(message);
                NtGift ntGift = gm != null ? gm.getNtGiftGive() : null;
                if (ntGift != null && gm.getToUser() != null) {
                    // When the sender's uid equals the local display name and its level differs
                    // from the stored room user's level, a level view entry is added before the
                    // gift is merged.
                    if (gm.getFromUser().getUid().equals(LiveRoomState.getInstance().getDisplayName())
                            && LiveRoomState.getInstance().getRoomUser() != null && gm.getFromUser().getLevel() != LiveRoomState.getInstance().getRoomUser().getUser().getLevel()) {
                        addMessage(Analytics.INSTANCE.renewLevelView(gm.getFromUser().getLevel(), ElroRioApplication.application));
                    }
                    fireAddGiftEvent(ntGift, gm);
                }
                return;
            } else if (message.getType() == RmMessageType.GROUP_INFO_UPDATE) {
                RmGroupUpdate update = GameMessageUtils.parseRmGroupUpdate(message);
                // Group updates with a nonzero action are dropped; action 0 or an update that does
                // not parse falls through and is added as received.
                if (update != null && update.getAction().getNumber() != 0) {
                    // 移除此消息
                    return;
                }
            } else if (message.getType() == RmMessageType.SYSTEM) {
                RmSystemMessage sm = GameMessageUtils.parseRmSystemMessage(message);
                // Kick notices are added only while connected and never fall through; other system
                // messages are added as received.
                if (sm != null && sm.getType() == RmSystemMessage.Type.USER_KICK) {
                    if (LiveRoomState.getInstance().isConnected()) {
                        addMessage(message);
                    }
                    return;
                }
            } else if (message.getType() == RmMessageType.LUCKY_NUMBER_CHAT) {
                RmLuckyNumber rm = GameMessageUtils.parseRmLuckyNumber(message);
                if (rm != null) {
                    // The message is rebuilt with the current room's IM channel as its channel id,
                    // or an empty id when there is no room, and the parsed payload is serialized
                    // again; one that does not parse is dropped.
                    RmMessage rmMessage = RmMessage.newBuilder()
                            .setType(RmMessageType.LUCKY_NUMBER_CHAT)
                            .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ? UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                            .setData(rm.toByteString())
                            .build();
                    addMessage(rmMessage);
                }
                return;
            } else if (message.getType() == RmMessageType.CHAT) {
                // 聊天
                RmChatMessage chatMessage = GameMessageUtils.parseRmChatMessage(message);
                // Chat from the local user, matched by funid, is skipped; chat that fails to parse
                // is still added as received.
                if (chatMessage != null) {
                    // 自己的消息不添加
                    if (chatMessage.getUid().equals(GeneralPreference.getFunId(ElroRioApplication.getApplication()))) {
                        return;
                    }
                }
            } else if (message.getType() == RmMessageType.PHOTO) {
                // 照片
                if (UserManager2.getInstance().getPhotoAllowed() == null || !UserManager2.getInstance().getPhotoAllowed()) {
                    // 不允许访问
                    return;
                }
                // Photos reach this point only when photoAllowed is true; the user's own photos
                // are skipped, and ones that do not parse are added as received.
                RmImageMessage imageMessage = GameMessageUtils.parseRmImageMessage(message);
                if (imageMessage != null) {
                    // 自己的消息不添加
                    if (imageMessage.getUid().equals(GeneralPreference.getFunId(ElroRioApplication.getApplication()))) {
                        return;
                    }
                }
            } else if (message.getType() == RmMessageType.RM_CLEAR_ROOM_CHAT) {
                // A clear notice for the current room empties the cache through clearAll; clear
                // notices themselves are never added.
                RmClearRoomChat rm = GameMessageUtils.parseRmClearRoomChat(message);
                if (rm != null) {
                    try {
                        if (currentRoom != null && rm.getRoomId().equals(currentRoom.getId())) {
                            UserManager2.this.clearAll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            } else if (message.getType() == RmMessageType.TREASURE_REWARD_MESSAGE_V2) {
                // Treasure rewards are added only when the live room state has room info whose id
                // matches the reward's room id.
                BcTreasureMessage rm = GameMessageUtils.parseBcTreasureMessageFromRm(message);
                if (rm == null
                        || LiveRoomState.getInstance().getRoomInfo() == null
                        || !LiveRoomState.getInstance().getRoomInfo().getId().equals(rm.getRoomId())
                ) {
                    return;
                }
                addMessage(LiveRoomUiHelper.INSTANCE.buildTreasureMessage(rm));
                return;
            } else if (message.getType() == RmMessageType.ROOM_MODE_NOTICE) {
                // Mode notices are added as a built display message, or dropped if they do not
                // parse.
                RmRoomModeNotice rm = GameMessageUtils.parseRmRoomModeNotice(message);
                if (rm != null) {
                    addMessage(LiveRoomUiHelper.INSTANCE.buildRoomModeMessage(rm));
                }
                return;
            }
            // Accepted types without a branch, and branches that fall through, are added
            // unchanged.
            addMessage(message);
        }
    };

    public boolean initialized = false;
    public boolean listening = false;
    public boolean hasNewMessage = false;

    public Map extras = new HashMap<>();

    /**
     * Registers both listeners with RtmManager; until this runs, no room traffic reaches the
     * cache.
     */
    public void register() {
        this.listening = true;
        RtmManager.get().registerChannelListener(channelListener);
        RtmManager.get().registerClientListener(clientListener);
    }

    /**
     * Removes both listeners; the listening flag keeps its current value.
     */
    public void unregister() {
        RtmManager.get().unregisterChannelListener(channelListener);
        RtmManager.get().unregisterClientListener(clientListener);
    }

    /**
     * For a room with id 123, an empty channel id, 123 and 123-test are accepted while 124 is not;
     * with no current room, everything is rejected.
     */
    private boolean matchesChannel(RmMessage message) {
        if (currentRoom == null) {
            return false;
        }
        LogUtils2.logVerbose(("ChannelId : " + message.getChannelId()));
        return TextUtils.isEmpty(message.getChannelId())
                || currentRoom.getId().equals(message.getChannelId())
                || (currentRoom.getId() + "-test").equals(message.getChannelId());
    }

    /**
     * With 100 entries and cursor 40, the oldest entry is removed and the cursor becomes 39, still
     * on the same message; from cursor 0 it becomes -1.
     */
    public void addMessage(RmMessage msg) {
        if (messages.size() >= 100) {
            messages.remove(0);
            messageCursor--;
        }
        messages.add(msg);
        hasNewMessage = true;
    }

    /**
     * Pending gift merges are discarded without being emitted, and the poll is stopped, so no gift
     * entry from before the clear appears after it.
     */
    public void clearAll() {
        messages.clear();
        messageCursor = 0;
        giftInfosByUser.clear();
        cancelPoll();
    }

    public String pendingTitle = null;
    public String pendingCover = null;
    public String pendingNotice = null;
    public RmRoomCinemaFilmState cinemaFilmState = null;

    // 礼物特效 START
    private final long GIFT_HOLD_TIME = 4000;

    // 送礼用户 funid - GiftInfos
    private HashMap giftInfosByUser = new HashMap<>();

    /**
     * Handle to the running 500 ms poll; a sender's merge waits GIFT_HOLD_TIME, 4000 ms, after
     * that sender's last gift before it is flushed.
     */
    private Disposable pollSubscription;

    /**
     * Disposes any running poll first, so each new gift restarts the interval and the first tick
     * comes 500 ms after the latest gift; stream errors are only printed.
     */
    private void startPoll() {
        cancelPoll();
        pollSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onPollTick, UserManager2::logError);
    }

    private void cancelPoll() {
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
    }

    /**
     * Runs on an io thread under the channel listener's lock, flushing expired merges while any
     * are pending and stopping the poll once the map is empty.
     */
    private void onPollTick(Long aLong) {
        synchronized (channelListener) {
            if (giftInfosByUser.size() > 0) {
                flushExpiredGifts();
            } else {
                cancelPoll();
            }
        }
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }


    private void flushExpiredGifts() {
        // Iterates over a copy because flushGiftInfo removes entries from the map, which would
        // break iteration over its live values.
        List giftInfos = new ArrayList<>();
        giftInfos.addAll(giftInfosByUser.values());
        for (GiftInfos gift : (List<GiftInfos>) giftInfos) {
            // A merge expires 4000 ms after its last gift: gifts at 0 ms and 3000 ms are emitted
            // together by the first tick at or after 7000 ms.
            if (System.currentTimeMillis() - gift.getLastReceiveTime() >= GIFT_HOLD_TIME) {
                flushGiftInfo(String.valueOf(gift.getFromUser().getFunid()));
            }
        }
    }

    /**
     * Merges a gift into the sender's pending entry, keyed by the sender's funid as a string; a
     * gift with closeNotice set creates no entry and does not start the poll.
     */
    private void fireAddGiftEvent(NtGift gift, RmGiftMessage message) {
        GiftInfos gInfo = null;

        if (message.getCloseNotice()) {
            return;
        }

        if ((gInfo = (GiftInfos) giftInfosByUser.get(String.valueOf(message.getFromUser().getFunid()))) != null) {
            // Same gift id: counts add up, so 3 then 5 gives 8; the receiver is appended, and the
            // sender and gift are replaced by the latest ones.
            if (gInfo.getGift().getId().equals(message.getNtGiftGive().getId())) {
                gInfo.setFromUser(message.getFromUser());
                gInfo.addToUser(message.getToUser());
                // 累加礼物数量
                gInfo.setGiftCounts(gInfo.getGiftCounts() + gift.getCount());
                gInfo.setGift(gift);
            } else {
                // A different gift from the same sender first emits the pending entry and then
                // starts a new one, so a merged entry never mixes gift ids.
                flushGiftInfo(String.valueOf(message.getFromUser().getFunid()));
                gInfo = new GiftInfos();
                gInfo.setFromUser(message.getFromUser());
                gInfo.addToUser(message.getToUser());
                gInfo.setGiftCounts(gift.getCount());
                gInfo.setGift(gift);
            }
        } else {
            gInfo = new GiftInfos();
            gInfo.setFromUser(message.getFromUser());
            gInfo.addToUser(message.getToUser());
            gInfo.setGiftCounts(gift.getCount());
            gInfo.setGift(gift);
        }
        // Refreshing the time on every gift pushes expiry back to 4000 ms after the newest one.
        gInfo.setLastReceiveTime(System.currentTimeMillis());
        giftInfosByUser.put(String.valueOf(message.getFromUser().getFunid()), gInfo);
        startPoll();
    }

    /**
     * Emits one built gift entry for the sender if one is pending, and removes the key either way.
     */
    private void flushGiftInfo(String fromUserId) {
        GiftInfos info = (GiftInfos) giftInfosByUser.get(fromUserId);
        if (info != null) {
            addMessage(LiveRoomUiHelper.INSTANCE.buildGiftMessage(info));
        }
        giftInfosByUser.remove(fromUserId);
    }
    // 礼物特效 END


    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    /**
     * Sets the cursor to 0 and returns that 0.
     */
    public int resetCursor() {
        return messageCursor = 0;
    }

    public void setGameType(NtVoiceRoomGameType gameType) {
        this.gameType = gameType;
    }

    public void addPendingName(String name) {
        this.pendingNames.add(name);
    }

    /**
     * A non-null argument is checked on its own; null falls back to the stored game type.
     */
    public boolean isCinemaGame(NtVoiceRoomGameType gameType) {
        if (gameType != null) {
            return gameType == NtVoiceRoomGameType.ROOM_CINEMA;
        } else {
            return this.getGameType() == NtVoiceRoomGameType.ROOM_CINEMA;
        }
    }

    public void putUri(String key, Uri value) {
        uriCache.put(key, value);
    }

    /**
     * Replaces the cache with at most the last 100 remote messages, so 150 messages leave entries
     * 50 to 149. The cursor is set to the given value minus one before the empty check, so it
     * changes even when the list is empty or null and the cache is left as it was.
     */
    public void restoreMessages(List remoteMessages, int messageCursor) {
        this.messageCursor = messageCursor - 1;
        if (CollectionUtils.isEmpty(remoteMessages)) {
            return;
        }
        messages.clear();
        if (remoteMessages.size() > 100) {
            messages.addAll(remoteMessages.subList(remoteMessages.size() - 100, remoteMessages.size()));
        } else {
            messages.addAll(remoteMessages);
        }
    }

    public int selectedIndex = -1;

    public void setPhotoAllowed(boolean photoAllowed) {
        this.photoAllowed = photoAllowed;
    }

    public void setRoomUsers(List branchMicRoomUsers) {
        this.roomUsers = branchMicRoomUsers;
    }
}
