/*
 * Wraps the live server's billing, wallet, product and profile endpoints as RxJava Observables. A
 * Retrofit interface declares each HTTP route, one shared service is built from it when the class
 * loads, and each public static method forwards its arguments to that service and appends the
 * RxThreadComposeUtil.applySchedulers transformer. Some wrappers add inputs first, such as the
 * stored token, a "from" value from DialogRouter or a profile request id, and two act on the
 * reply. Replies come in Gson_Result or BasicResponse envelopes, so callers unwrap whichever one
 * the method declares.
 */
package com.prilelor.elrorio.model.billing;

import android.text.TextUtils;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemGiftReceived;
import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.bean.ResultBilling;
import com.prilelor.elrorio.model.bean.ResultConfigCommon;
import com.prilelor.elrorio.model.bean.ResultCountry;
import com.prilelor.elrorio.model.bean.ResultCrystalExchange;
import com.prilelor.elrorio.model.bean.ResultDiamondSeller;
import com.prilelor.elrorio.model.bean.ResultOrderList;
import com.prilelor.elrorio.model.bean.ResultProductListAll;
import com.prilelor.elrorio.model.bean.ResultRechargeDialogInfo;
import com.prilelor.elrorio.model.bean.ResultWalletHistory;
import com.prilelor.elrorio.model.bean.ResultWalletHistoryMessage;
import com.prilelor.elrorio.model.bean.ResultWithdraw;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BillingApiImpl {

  /**
   * Retrofit turns each annotated method into an HTTP call; because every path begins with a
   * slash, it is resolved from the root of the base URL's host.
   */
  interface BillingService {

    /**
     * The map is sent as the request body through the service's converter; postBuy adds a "from"
     * entry before calling this.
     */
    @POST("/pay/gp/buy")
    Observable<Gson_Result<ResultBilling>> postBuy(@Body HashMap map);

    /**
     * The reply data is an encoded string that getLuckyRecharge decodes.
     */
    @GET("/user/recharge-reward")
    Observable<BasicResponse<String>> getNtLuckyRecharge();

    @GET("/product/list")
    Observable<Gson_Result<List<ItemProduct>>> getProductList();

    /**
     * Unlike /product/list, this route takes the token and a country code and returns channels
     * with their products.
     */
    @GET("/product/listx")
    Observable<Gson_Result<ResultProductListAll>> getProductListAll(@Query("token") String token,
        @Query("countryCode") String countryCode);

    /**
     * Retrofit leaves out query parameters passed as null, so a null proxySellerId sends only from
     * and countryCode.
     */
    @GET("/product/listProductAssign")
    Observable<BasicResponse<ResultProductListAll>> getProductListAllChannel(
        @Query("from") String from,
        @Query("countryCode") String countryCode, @Query("proxySellerId") String proxySellerId);

    @GET("/order/list")
    Observable<BasicResponse<ResultOrderList>> getOrderList(@Query("page") int page);

    /**
     * Same parameters and reply shape as the VIP channel route below.
     */
    @GET("/pay-channel/listPayChannel")
    Observable<BasicResponse<List<BillingChannel>>> getPayChannel(@Query("productId") String productId,
        @Query("price") String price, @Query("countryCode") String countryCode);

    @GET("/pay-channel/listPayCountry")
    Observable<BasicResponse<ResultCountry>> getCountryChoose();

    @GET("/user/in_gift_list")
    Observable<Gson_Result<List<ItemGiftReceived>>> getGiftReceived(@Query("token") String token,
        @Query("uid") String uid);

    @GET("/user/out_gift_list")
    Observable<Gson_Result<List<ItemGiftReceived>>> getGiftSend(@Query("token") String token,
        @Query("uid") String uid);

    /**
     * requestId carries the id that getUserProfile builds just before calling.
     */
    @GET("/user/profile")
    Observable<Gson_Result<ItemUserProfile>> getUserProfile(@Query("requestId") String requestId,
        @Query("token") String token,
        @Query("uid") String uid);

    @GET("/diamond/seller/")
    Observable<Gson_Result<ResultDiamondSeller>> getDiamondSeller(@Query("token") String token,
        @Query("fromFunid") String fromFunid);

    // Withdraw bean to Rupee, bean to Diamond, Diamond to Crystal
    @FormUrlEncoded
    @POST("/withdraw/bean")
    Observable<Gson_Result<ResultWithdraw>> postWithdraw(@Field("token") String token,
        @Field("value") long value);

    @FormUrlEncoded
    @POST("/withdraw/bean_to_diamond")
    Observable<Gson_Result<ResultWithdraw>> postWithdrawDiamond(@Field("token") String token,
        @Field("value") long value);

    /**
     * Unlike the two withdraw routes above, this one sends no token field.
     */
    @FormUrlEncoded
    @POST("/withdraw/diamond_to_crystal")
    Observable<Gson_Result<ResultWithdraw>> postWithdrawCrystal(@Field("value") long value);

    @GET("/config/common")
    Observable<Gson_Result<ResultConfigCommon>> getConfigCommon(@Query("token") String token);

    /**
     * Retrofit omits form fields whose value is null, so the six-argument wrapper's three nulls
     * drop payTypeId, from and proxySellerId from the body.
     */
    @FormUrlEncoded
    @POST("/web-play/createOrder")
    public Observable<Gson_Result<String>> postWebPayOrder(@Field("token") String token,
        @Field("countryCode") String countryCode,
        @Field("currency") String currency,
        @Field("uid") String uid,
        @Field("productId") String productId,
        @Field("price") String price,
        @Field("payTypeId") String payTypeId,
        @Field("from") String from,
        @Field("proxySellerId") String proxySellerId);

    /**
     * The wrapper fills the token from preferences; the other four values are sent as given.
     */
    @GET("/userAccountRecord/list")
    Observable<BasicResponse<ResultWalletHistory>> getWalletHistory(
        @Query("token") String token,
        @Query("pageIndex") int pageIndex,
        @Query("id") long id,
        @Query("assetId") long assetId,
        @Query("type") int type);

    @GET("/config/crystal_exchange")
    Observable<Gson_Result<ResultCrystalExchange>> getCrystalExchange();

    @GET("/userAccountRecord/message")
    Observable<BasicResponse<ResultWalletHistoryMessage>> getWalletHistoryMessage(
        @Query("assetId") long assetId);

    @GET("/pay-channel/listVipProductChannel")
    Observable<BasicResponse<List<BillingChannel>>> getVipProductChannel(
        @Query("productId") String productId,
        @Query("price") String price, @Query("countryCode") String countryCode);

    /**
     * 获取充值流程信息
     */
    @GET("/recharge/dialog/pre/info")
    Observable<BasicResponse<ResultRechargeDialogInfo>> getRechargeDialogInfo(@Query("from") String from);



  }

  /**
   * AppConfig.getLiveUrl() is read only once, when the class initialises, and every wrapper below
   * shares this one instance.
   */
  private static BillingService sBillingService =
      RetrofitRxFactory.createService(AppConfig.getLiveUrl(), BillingService.class, new LiveHostInterceptor());

  public static Observable<Gson_Result<ItemUserProfile>> getUserProfile(String currentUid, String targetUid) {
    // The id built from the "profile" tag is stored through setSecondaryHost before the request is
    // created and is then sent as requestId.
    String uuid = GeneralPreference.buildUuid("profile");
    GeneralPreference.setSecondaryHost(uuid);
    // currentUid travels as the token query and targetUid as uid.
    return  sBillingService.getUserProfile(uuid, currentUid, targetUid)
        .doOnNext(itemUserProfileGson_result -> {
          if (itemUserProfileGson_result != null && itemUserProfileGson_result.data != null) {
            GeneralPreference.saveUserLevel(ElroRioApplication
                .getApplication(), itemUserProfileGson_result.data.level);
          }
        })
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<List<ItemGiftReceived>>> getGiftReceived(String currentUid, String targetUid) {
    // As in getUserProfile, the first argument is sent as token and the second as uid.
    return sBillingService.getGiftReceived(currentUid, targetUid)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<List<ItemGiftReceived>>> getGiftSend(String currentUid, String targetUid){
    return sBillingService.getGiftSend(currentUid, targetUid)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<ResultDiamondSeller>> getDiamondSeller(String funId) {
    // The token is read from preferences at call time, and funId goes out as fromFunid.
    return sBillingService.getDiamondSeller(GeneralPreference.getToken(ElroRioApplication.sApplication), funId)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<BasicResponse<List<BillingChannel>>> getPayChannel(
      String productId, String price, String countryCode) {
    return sBillingService.getPayChannel(productId, price, countryCode)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<BasicResponse<ResultCountry>> getCountry() {
    return sBillingService.getCountryChoose()
        .compose(RxThreadComposeUtil.applySchedulers());
  }


  public static Observable<Gson_Result<List<ItemProduct>>> getProductList() {
    return sBillingService.getProductList()
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<ResultProductListAll>> getProductListAll(String token, String countryCode) {
    return sBillingService.getProductListAll(token, countryCode)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  /**
   * Carries the same ResultProductListAll as getProductListAll, but in a BasicResponse envelope
   * rather than Gson_Result.
   */
  public static Observable<BasicResponse<ResultProductListAll>> getProductListAllChannel(
      String from,
      String countryCode, String proxySellerId) {
    return sBillingService.getProductListAllChannel(from, countryCode, proxySellerId)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<ResultBilling>> postBuy(HashMap params) {
    // Writes into the caller's map and replaces any existing "from" entry, so the map stays
    // changed after this returns.
    params.put("from", DialogRouter.getFrom());
    return sBillingService.postBuy(params)
            .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<NtLuckyRecharge> getLuckyRecharge() {
    return sBillingService.getNtLuckyRecharge()
            .flatMap(response -> {
              // Only non-empty data reaches GameMessageUtils.decodeLuckyRecharge, which turns it
              // into the emitted NtLuckyRecharge.
              if (response != null && !TextUtils.isEmpty(response.data)) {
                return Observable.just(GameMessageUtils.decodeLuckyRecharge(response.data));
              } else {
                return null;
              }
            })
            .compose(RxThreadComposeUtil.applySchedulers());
  }


  public static Observable<BasicResponse<ResultOrderList>> getOrderList(int page) {
    return sBillingService.getOrderList(page)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  /**
   * The caller supplies the token here, whereas getDiamondSeller and getWalletHistory read it from
   * preferences.
   */
  public static Observable<Gson_Result<ResultWithdraw>> postWithdraw(String token,long value) {
    return sBillingService.postWithdraw(token, value)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<ResultWithdraw>> postWithdrawDiamond(String token,long value) {
    return sBillingService.postWithdrawDiamond(token, value)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  /**
   * Takes only the amount, matching the route that has no token field.
   */
  public static Observable<Gson_Result<ResultWithdraw>> postWithdrawCrystal(long value) {
    return sBillingService.postWithdrawCrystal(value)
        .compose(RxThreadComposeUtil.applySchedulers());
  }


  public static Observable<Gson_Result<ResultConfigCommon>> getConfigCommon(String token) {
    return sBillingService.getConfigCommon(token)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<String>> postWebPayOrder(String token, String countryCode,
      String currency,
      String uid, String productId, String price) {
    // Passes null for payTypeId, from and proxySellerId, so only token, countryCode, currency,
    // uid, productId and price are posted.
    return sBillingService.postWebPayOrder(token, countryCode, currency, uid, productId, price, null, null,null)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<String>> postWebPayOrder(String token, String countryCode,
      String currency,
      String uid, String productId, String price, String payTypeId, String proxySellerId) {
    // The from value is read from DialogRouter at call time, as in postBuy, rather than taken from
    // the caller.
    return sBillingService.postWebPayOrder(token, countryCode, currency, uid, productId, price, payTypeId, DialogRouter.getFrom(), proxySellerId)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<BasicResponse<ResultWalletHistory>> getWalletHistory(int pageIndex, long id, long assetId, int type) {
    // The token comes from preferences at call time; pageIndex, id, assetId and type are forwarded
    // unchanged.
    return sBillingService.getWalletHistory(GeneralPreference.getToken(ElroRioApplication.sApplication), pageIndex, id, assetId, type)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<Gson_Result<ResultCrystalExchange>> getCrystalExchange() {
    return sBillingService.getCrystalExchange()
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<BasicResponse<ResultWalletHistoryMessage>> getWalletHistoryMessage(long assetId) {
    return sBillingService.getWalletHistoryMessage(assetId)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  public static Observable<BasicResponse<List<BillingChannel>>> getVipProductChannel(
      String productId,
      String price, String countryCode) {
    // Same inputs and reply type as getPayChannel, sent to the VIP product channel route.
    return sBillingService.getVipProductChannel(productId, price, countryCode)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

  /**
   * 获取充值流程信息
   */
  public static Observable<BasicResponse<ResultRechargeDialogInfo>> getRechargeDialogInfo(String from) {
    // The from value is passed straight through here, unlike postBuy and the eight-argument
    // postWebPayOrder, which read it from DialogRouter.
    return sBillingService.getRechargeDialogInfo(from)
        .compose(RxThreadComposeUtil.applySchedulers());
  }

}
