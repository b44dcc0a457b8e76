/*
 * Wraps the live server's shared HTTP endpoints as static RxJava calls. One Retrofit service is
 * built once, when the class loads, from AppConfig.getLiveUrl() with a LiveHostInterceptor, and
 * every public method goes through it. Most methods forward their arguments to the matching
 * interface method and compose RxThreadComposeUtil.applySchedulers(), so callers subscribe
 * straight to a Gson_Result or BasicResponse. Three methods unwrap the data field with flatMap,
 * getPushData only sets an io subscription, and postAction subscribes by itself and acts on the
 * reply. No request goes out until the returned Observable is subscribed, except in postAction.
 */
package com.prilelor.elrorio.model.common;

import android.text.TextUtils;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemCommonBanner;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ItemOperateHistory;
import com.prilelor.elrorio.model.bean.ItemRoomKickOut;
import com.prilelor.elrorio.model.bean.ResultAccountDelete;
import com.prilelor.elrorio.model.bean.ResultDeepLink;
import com.prilelor.elrorio.model.bean.ResultDeepLinkInfo;
import com.prilelor.elrorio.model.bean.ResultGame;
import com.prilelor.elrorio.model.bean.ResultLevelAction;
import com.prilelor.elrorio.model.bean.ResultList;
import com.prilelor.elrorio.model.bean.ResultLiveFollow;
import com.prilelor.elrorio.model.bean.ResultLiveNotice;
import com.prilelor.elrorio.model.bean.ResultMainPageScheme;
import com.prilelor.elrorio.model.bean.ResultShareBaseInfo;
import com.prilelor.elrorio.model.bean.ResultShareWhatsapp;
import com.prilelor.elrorio.model.bean.ResultSplashInfo;
import com.prilelor.elrorio.model.bean.ResultUserFriendMessage;
import com.prilelor.elrorio.model.common.newuser.Tracker;
import com.prilelor.elrorio.model.common.newuser.TrackerPermission;
import com.prilelor.elrorio.model.game.pk.FloatPkBean;
import com.prilelor.elrorio.model.game.pk.PkInvite;
import com.prilelor.elrorio.model.micemoji.MicEmoji;
import com.prilelor.elrorio.model.micemoji.MicEmojiTab;
import com.prilelor.elrorio.model.share.ShareDialogInfo;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.elrorio.utils.ToastUtils;

import actionrouter.ActionRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 公有接口
 */

public class CommonLiveApiImpl {
    /**
     * Shared by every method and created during class initialisation, so the live URL is read only
     * once; a later change to AppConfig's live URL does not reach this instance.
     */
    private static CommonLiveService sCommonService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), CommonLiveService.class,
            new LiveHostInterceptor());

    /**
     * Fetches the main page scheme from /front/list; the result keeps the Gson_Result envelope, so
     * the caller checks code and data itself.
     */
    public static Observable<Gson_Result<ResultMainPageScheme>> getMainPageScheme() {
        return sCommonService.getMainPageScheme().compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取运营活动列表
     */
    public static Observable<Gson_Result<List<ItemCommonBanner>>> getBannerList(String from) {
        // The from argument is sent as the type query parameter of /banner/list.
        return sCommonService.getBannerList(from).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取是否 可以进入某个房间
     */
    public static Observable<Gson_Result<Boolean>> getCanEnterRoom(String token, String id) {
        return sCommonService.getCanEnterRoom(token, id).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 用户等级活动接口
     */
    public static Observable<Gson_Result<ResultLevelAction>> getUserLevelAction() {
        // Reads /user/my-level with no parameters, so which user is meant is left to the request
        // setup in RetrofitRxFactory and the interceptor.
        return sCommonService.getUserLevelAction().compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The params string is passed as the raw request body with a JSON media type and is not parsed
     * or checked here, so it must already be valid JSON text that the server accepts.
     */
    public static Observable<Gson_Result<String>> shareToChat(String params) {
        RequestBody formBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params);
        return sCommonService.shareToChat(formBody).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Builds its body the same way as shareToChat but posts to /specialAttention/shareAll rather
     * than /share-friend/share.
     */
    public static Observable<Gson_Result<String>> shareToChatAll(String params) {
        RequestBody formBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params);
        return sCommonService.shareToChatAll(formBody).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> canShareToChat(String objectId, String token) {
        return sCommonService.canShareToChat(objectId, token).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultGame>> getGameList(int page) {
        // One page of the casino game list per call; the page number is passed through as given.
        return sCommonService.getGameList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Plain GET with no arguments; the reply body is kept as an untyped Object.
     */
    public static Observable<Gson_Result<Object>> rate5Request() {
        return sCommonService.rate5Request().compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Unlike the other wrappers, this only subscribes on Schedulers.io() and skips
     * applySchedulers, so downstream operators and the subscriber's callbacks run on whatever
     * thread the response is delivered on. The topic argument is sent as the args query parameter.
     */
    public static Observable<Gson_Result<Object>> getPushData(String id, String topic) {
        return sCommonService.getPushData(id, topic).subscribeOn(Schedulers.io());
    }

    public static Observable<Gson_Result<ResultShareBaseInfo>> getShareBaseInfo(String token, String type) {
        // The three share lookups below send the same pair of strings as objectId and objectType
        // and differ only in endpoint and result type.
        return sCommonService.getShareBaseInfo(token, type).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ShareDialogInfo>> getShareInfo(String token, String type) {
        return sCommonService.getShareInfo(token, type).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultShareWhatsapp>> getShareWhatsappInfo(String token, String type) {
        return sCommonService.getShareWhatsappInfo(token, type).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultLiveFollow>> getLiveFollow(String from) {
        // The from argument is sent as the token query parameter of /live/room/follow_room_info.
        return sCommonService.getLiveFollow(from).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ItemLiveNotice>> getSystemStopNotice(String from) {
        // Asks /notice/system/maintain for a server maintenance notice; from goes out unchanged as
        // the from query parameter.
        return sCommonService.getStopServerNotice(from).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> postNoticeClose(long id) {
        // Despite its name, this posts the id to /notice/delete; the /notice/close endpoint is
        // reached through postNoticeCloseDismiss.
        return sCommonService.postNoticeDelete(id).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> postNoticeCloseDismiss(long id) {
        // Posts the id as a form field to /notice/close, and the reply is typed as Object, not
        // String.
        return sCommonService.postNoticeClose(id).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> postNoticeRead(String token, long id) {
        // Sends token and id as form fields, so the request body is URL-encoded, not JSON.
        return sCommonService.postNoticeRead(token, id).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultLiveNotice>> getLiveNotice(String token, String from, String args) {
        // All three strings go out as query parameters named token, from and args on /notice/list.
        return sCommonService.getLiveNotice(token, from, args).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultSplashInfo>> getSplashInfo() {
        return sCommonService.getSplashInfo().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUserFriendMessage>> getFriendList(int page, String businessId) {
        // The page size is fixed at 25 and the arguments are reordered for the service:
        // getFriendList(2, "b") requests businessId=b, page=2, limit=25.
        return sCommonService.getFriendList(businessId, page, 25).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultDeepLink>> getDeepLinkAction(String mapValue, String from) {
        // getDeepLinkAction and getDeepLinkInfo send the same mapValue and from pair to
        // /deepLink/getAction and /deepLink/getInfo.
        return sCommonService.getDeepLinkAction(mapValue, from).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultDeepLinkInfo>> getDeepLinkInfo(String mapValue, String from) {
        return sCommonService.getDeepLinkInfo(mapValue, from).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultGatherOpen>> postGatherOpen() {
        // Passes null for the only form field; Retrofit leaves out a field whose value is null, so
        // the form carries no i entry.
        return sCommonService.postGatherOpen(null).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> getInviteFans(String roomId, String uid) {
        // The uid argument is sent under the query name token.
        return sCommonService.getInviteFans(roomId, uid).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> checkAccountState() {
        // Calls /user/touch with no arguments; the reply is read as a String.
        return sCommonService.checkAccountState().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultGatherOpen>> postGatherSend(int onlineFollowers, String context) {
        // onlineFollowers and context are posted as form fields to /anchor/callUp/send and return
        // the same ResultGatherOpen type as postGatherOpen.
        return sCommonService.postGatherSend(onlineFollowers, context).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<BasicResponse<Object>> getNewUserGiftPack() {
        // Returns a BasicResponse rather than a Gson_Result, so callers read a different envelope
        // type here.
        return sCommonService.getNewUserGiftPack().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<List<PkInvite>>> searchPkRoom(String roomID) {
        // searchPkRoom filters by room id and recommendPkRoom takes no input; both return a list
        // of PkInvite.
        return sCommonService.searchPkRoom(roomID).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<List<PkInvite>>> recommendPkRoom() {
        return sCommonService.recommendPkRoom().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<BasicResponse<FloatPkBean>> getFloatPkList(int type, String couhttryCode, int page) {
        // The couhttryCode argument is sent as the params query parameter, between type and page.
        return sCommonService.getFloatPkList(type, couhttryCode, page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<List<MicEmojiTab>> getMicEmojiTab() {
        // Unwraps the envelope so subscribers get only the list; code and message are dropped. If
        // data is null, Observable.just throws a NullPointerException in RxJava 2, and that
        // arrives as onError.
        return sCommonService.getMicEmojiTab().flatMap(new Function<Gson_Result<List<MicEmojiTab>>, ObservableSource<List<MicEmojiTab>>
                >() {
            @Override
            public ObservableSource<List<MicEmojiTab>> apply(Gson_Result<List<MicEmojiTab>> listGson_result) throws Exception {
                return Observable.just(listGson_result.data);
            }
        }).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Same unwrapping as getMicEmojiTab, for the emojis of one tab, chosen by emojiShowTypeId.
     */
    public static Observable<List<MicEmoji>> getMicEmojiList(int emojiShowTypeId) {
        return sCommonService.getMicEmojiList(emojiShowTypeId).flatMap(new Function<Gson_Result<List<MicEmoji>>, ObservableSource<List<MicEmoji>>>() {
            @Override
            public ObservableSource<List<MicEmoji>> apply(Gson_Result<List<MicEmoji>> listGson_result) throws Exception {
                return Observable.just(listGson_result.data);
            }
        }).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultAccountDelete>> getAccountDeleteCondition() {
        // Reads the conditions from /userCancel/verifyCondition; the request that actually cancels
        // the account is getAccountDelete.
        return sCommonService.getAccountDeleteCondition().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultList<ItemOperateHistory>>> getRoomOperateHistory(int page) {
        // The three room log lists below are paged by one page query parameter, and the kick-out
        // and remove-broadcast lists share ItemRoomKickOut.
        return sCommonService.getRoomOperateHistory(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultList<ItemRoomKickOut>>> getRoomKickOutList(int page) {
        return sCommonService.getRoomKickOutList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultList<ItemRoomKickOut>>> getRoomRemoveList(int page) {
        return sCommonService.getRoomRemoveList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> getAccountDelete() {
        // GET on /userCancel/cancel with no arguments.
        return sCommonService.getAccountDelete().compose(RxThreadComposeUtil.applySchedulers());
    }


    public static Observable<Tracker> getTrackerDialog() {
        // Returns the bare Tracker; a null data field becomes an error through Observable.just, as
        // in the emoji calls.
        return sCommonService.getTrackerDialog().flatMap(new Function<Gson_Result<Tracker>, ObservableSource<Tracker>>() {
            @Override
            public ObservableSource<Tracker> apply(@NonNull Gson_Result<Tracker> listGson_result) throws Exception {
                return Observable.just(listGson_result.data);
            }
        }).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<TrackerPermission>> getTrackerPermissions() {
        return sCommonService.getTrackerPermission().compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Fire-and-forget: the method subscribes itself and returns nothing, so callers cannot cancel
     * the request or observe its result. The request is sent each time this is called.
     */
    public static void postAction(final String params) {
        // Logs the full outgoing JSON under the PostDebug tag before sending.
        LogUtils2.logDebug("PostDebug", params);
        RequestBody formBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params);

        // Each call starts its own subscription, and the Disposable from subscribe is not kept.
        sCommonService.postAction(formBody).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<BasicResponse<PostActionResult>>() {
                    @Override
                    public void accept(@NonNull BasicResponse<PostActionResult> basicResponse) throws Exception {
                        // Code 10004 with a non-null data field means the server wants the app to
                        // open a screen; the android action is tried first and the default action
                        // is the fallback given to ActionRouter.
                        if (basicResponse != null && basicResponse.code == 10004 && basicResponse.data != null) {
                            PostActionResult postActionResult = basicResponse.data;
                            if (postActionResult != null) {
                                // Launched from the application context, since no Activity is
                                // available in this static method.
                                ActionRouter.startActivityWithFallback(
                                        ElroRioApplication.getApplication(),
                                        postActionResult.getAndroid().getAction()
                                        , postActionResult.getAndroid().getDefaultAction()
                                );
                            }
                        } else if (basicResponse != null && !TextUtils.isEmpty(basicResponse.message)
                                && ElroRioApplication.getApplication() != null) {
                            ToastUtils.show(ElroRioApplication.getApplication(), basicResponse.message, 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network and parse errors are only logged and printed. Passing this consumer
                    // keeps a failed request from reaching RxJava's global error handler.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils2.logDebug("PostDebug", throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    public static Observable<Gson_Result<Object>> getAccountReactive() {
        // GET on /userCancel/reactive with no arguments; the reply is kept as an untyped Object.
        return sCommonService.getAccountReactive().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<UserFrame>> actionHeaderReward(String roomId, String frameId, String adminUid, String action) {
        // The frameId argument is posted as the propId form field. All four values go out as
        // URL-encoded form fields.
        return sCommonService.actionHeaderReward(roomId, frameId, adminUid, action).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Retrofit endpoint declarations. Each path starts with "/", so Retrofit resolves it from the
     * host root of the live base URL and drops any path segment that URL has.
     */
    interface CommonLiveService {

        @GET("/notice/list")
        Observable<Gson_Result<ResultLiveNotice>> getLiveNotice(@Query("token") String token, @Query("from") String from, @Query("args") String args);


        @GET("/user/my-level")
        Observable<Gson_Result<ResultLevelAction>> getUserLevelAction();


        /**
         * 获取运营活动列表
         */
        @GET("/banner/list")
        Observable<Gson_Result<List<ItemCommonBanner>>> getBannerList(@Query("type") String type);


        @GET("/live/can_enter_room")
        Observable<Gson_Result<Boolean>> getCanEnterRoom(@Query("roomId") String token, @Query("from") String id);

        @POST("/share-friend/share")
        Observable<Gson_Result<String>> shareToChat(@Body RequestBody requestBody);

        @POST("/specialAttention/shareAll")
        Observable<Gson_Result<String>> shareToChatAll(@Body RequestBody requestBody);

        @GET("/share-friend/can-share")
        Observable<Gson_Result<String>> canShareToChat(@Query("objectId") String roomId, @Query("objectType") String token);

        @GET("/game/room/casino/list")
        Observable<Gson_Result<ResultGame>> getGameList(@Query("page") int page);


        @GET("/appGuidToScoring/appGuidToGP")
        Observable<Gson_Result<Object>> rate5Request();

        @GET("/share-friend/base-info")
        Observable<Gson_Result<ResultShareBaseInfo>> getShareBaseInfo(@Query("objectId") String token, @Query("objectType") String type);

        @GET("/share-friend/get-share-content")
        Observable<Gson_Result<ShareDialogInfo>> getShareInfo(@Query("objectId") String token , @Query("objectType") String type);

        @GET("/share-friend/get-share-whatsapp")
        Observable<Gson_Result<ResultShareWhatsapp>> getShareWhatsappInfo(@Query("objectId") String token, @Query("objectType") String type);

        @GET("/live/room/follow_room_info")
        Observable<Gson_Result<ResultLiveFollow>> getLiveFollow(@Query("token") String token);

        /**
         * The FormUrlEncoded methods send their Field values as an
         * application/x-www-form-urlencoded body; the others use Query parameters or a raw Body.
         */
        @FormUrlEncoded
        @POST("/notice/read")
        Observable<Gson_Result<String>> postNoticeRead(@Field("token") String token, @Field("id") long id);

        @FormUrlEncoded
        @POST("/notice/delete")
        Observable<Gson_Result<String>> postNoticeDelete(@Field("id") long id);

        @FormUrlEncoded
        @POST("/notice/close")
        Observable<Gson_Result<Object>> postNoticeClose(@Field("id") long id);

        @GET("/notice/system/maintain")
        Observable<Gson_Result<ItemLiveNotice>> getStopServerNotice(@Query("from") String from);

        @GET("/splash/i")
        Observable<Gson_Result<ResultSplashInfo>> getSplashInfo();

        @GET("/push-notice/content")
        Observable<Gson_Result<Object>> getPushData(@Query("id") String id, @Query("args") String from);


        /**
         * Parameter order differs from the public wrapper: business id first, then page and limit.
         */
        @GET("/businessNotice/page")
        Observable<Gson_Result<ResultUserFriendMessage>> getFriendList(@Query("businessId") String sn, @Query("page") int page, @Query("limit") int limit);

        @GET("/deepLink/getAction")
        Observable<Gson_Result<ResultDeepLink>> getDeepLinkAction(@Query("mapValue") String mapValue, @Query("from") String from);

        @GET("/deepLink/getInfo")
        Observable<Gson_Result<ResultDeepLinkInfo>> getDeepLinkInfo(@Query("mapValue") String mapValue, @Query("from") String from);

        /**
         * Declares one form field, i; the wrapper passes null for it.
         */
        @FormUrlEncoded
        @POST("/anchor/callUp/openEditBox")
        Observable<Gson_Result<ResultGatherOpen>> postGatherOpen(@Field("i") String i);

        @FormUrlEncoded
        @POST("/anchor/callUp/send")
        Observable<Gson_Result<ResultGatherOpen>> postGatherSend(@Field("onlineFollowers") int onlineFollowers,
                                                                 @Field("context") String context);

        @GET("/invitation/fans")
        Observable<Gson_Result<Object>> getInviteFans(@Query("roomId") String roomId, @Query("token") String uid);

        @GET("/user/touch")
        Observable<Gson_Result<String>> checkAccountState();


        /**
         * Uses BasicResponse, like getFloatPkList and postAction; the other endpoints here use
         * Gson_Result.
         */
        @GET("/new-user-gift-pack/tryDisplayNotice")
        Observable<BasicResponse<Object>> getNewUserGiftPack();


        /**
         * 搜索pk房间列表
         */
        @GET("/room-battle/search-room")
        Observable<Gson_Result<List<PkInvite>>> searchPkRoom(@Query("roomId") String roomId);


        /**
         * 推荐pk房间列表
         */
        @GET("/room-battle/search-recommend-room")
        Observable<Gson_Result<List<PkInvite>>> recommendPkRoom();

        /**
         * pk悬浮
         */
        @GET("/room-battle/v3/room-list")
        Observable<BasicResponse<FloatPkBean>> getFloatPkList(@Query("type") int type, @Query("params") String params
                , @Query("page") int page);


        @GET("/emoji/emojiTypeList")
        Observable<Gson_Result<List<MicEmojiTab>>> getMicEmojiTab();

        @GET("/emoji/list")
        Observable<Gson_Result<List<MicEmoji>>> getMicEmojiList(@Query("emojiShowTypeId") int emojiShowTypeId);

        @GET("/userCancel/verifyCondition")
        Observable<Gson_Result<ResultAccountDelete>> getAccountDeleteCondition();


        @GET("/log/room-operate-history")
        Observable<Gson_Result<ResultList<ItemOperateHistory>>> getRoomOperateHistory(@Query("page") int page);

        @GET("/log/room-kick-out")
        Observable<Gson_Result<ResultList<ItemRoomKickOut>>> getRoomKickOutList(@Query("page") int page);

        @GET("/log/room-remove-broadcast")
        Observable<Gson_Result<ResultList<ItemRoomKickOut>>> getRoomRemoveList(@Query("page") int page);

        @GET("/userCancel/cancel")
        Observable<Gson_Result<Object>> getAccountDelete();


        @GET("/tracker/user/getTrackerUserDialog")
        Observable<Gson_Result<Tracker>> getTrackerDialog();

        @GET("/tracker/user/getFlagPermission")
        Observable<Gson_Result<TrackerPermission>> getTrackerPermission();

        /**
         * The body is the prebuilt JSON RequestBody from postAction, and the reply's data is
         * parsed as PostActionResult.
         */
        @POST("/action/do")
        Observable<BasicResponse<PostActionResult>> postAction(@Body RequestBody requestBody);

        @GET("/front/list")
        Observable<Gson_Result<ResultMainPageScheme>> getMainPageScheme();


        @GET("/userCancel/reactive")
        Observable<Gson_Result<Object>> getAccountReactive();

        @FormUrlEncoded
        @POST("/userFrame/action")
        Observable<Gson_Result<UserFrame>> actionHeaderReward(@Field("roomId") String roomId, @Field("propId") String propId,
                                                              @Field("adminUid") String adminUid, @Field("action") String action);

    }
}
