/*
 * Wraps the RallaTroApi Retrofit interface as RxJava Observables for live-room activity tabs,
 * lists, details, subscriptions, creation, guest replies and cover images. Constructing the class
 * runs initService, which builds two RallaTroApi clients and stores them in companion fields
 * shared by every instance. get() hands out one lazily created instance. Most methods unwrap
 * BasicResponse to its data with flatMap, while createActive and guestReply return the wrapper
 * itself. Each request is subscribed on the io scheduler and observed on the Android main thread,
 * so subscribers can touch views in onNext.
 */
package com.prilelor.elrorio.model.rallatro

import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RallaTroApiImpl {

    /**
     * 获取开播活动入口数据
     */
    fun getRoomActiveTabs(): Observable<RoomActiveTabsList> {
        // The flatMap replaces the BasicResponse with its data field. RxJava 2's Observable.just
        // rejects null, so a response without data reaches subscribers as onError rather than
        // onNext. The same unwrapping holds for every method below that uses this flatMap.
        return mHttpService!!.getRoomActiveTabs()
            .flatMap(Function<BasicResponse<RoomActiveTabsList>,
                    ObservableSource<RoomActiveTabsList>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取开播活动入口详情
     */
    fun getRoomActiveTabDetail(tabId: String): Observable<RoomActiveDetail> {
        return mHttpService!!.getRoomActiveTabDetail(tabId)
            .flatMap(Function<BasicResponse<RoomActiveDetail>,
                    ObservableSource<RoomActiveDetail>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 按分类获取开播活动列表
     */
    fun getRallaTroByCategory(
        tabId: String, categoryId: String
    ): Observable<RoomActiveItemList> {
        // This overload sends a fixed 1 as the third argument of the service call, where the paged
        // overload sends page and then a fixed 1.
        return mHttpService!!.getRallaTroByCategory(tabId, categoryId, 1)
            .flatMap(Function<BasicResponse<RoomActiveItemList>,
                    ObservableSource<RoomActiveItemList>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取开播活动列表
     */
    fun getRallaTroByCategory(
        tabId: String, categoryId: String, page: Int
    ): Observable<RoomActiveItemList> {
        // Sends the caller's page followed by a fixed 1.
        return mHttpService!!.getRallaTroByCategory(tabId, categoryId, page, 1)
            .flatMap(Function<BasicResponse<RoomActiveItemList>,
                    ObservableSource<RoomActiveItemList>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取开播活动详情
     */
    fun getRoomActiveDetail(activityId: String): Observable<ActiveDetail> {
        return mHttpService!!.getRoomActiveDetail(activityId)
            .flatMap(Function<BasicResponse<ActiveDetail>,
                    ObservableSource<ActiveDetail>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取开播活动订阅
     */
    fun subscribe(
        subscribed: Boolean,
        activityId: String
    ): Observable<RoomActiveAlert> {
        // Arguments reach the service in the same order as this method's parameters: subscribed
        // first, then activityId.
        return mHttpService!!.subscribe(subscribed, activityId)
            .flatMap(Function<BasicResponse<RoomActiveAlert>,
                    ObservableSource<RoomActiveAlert>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取开播活动订阅者
     */
    fun getRoomActiveSubscriber(
        activityId: String,
        page: Int
    ): Observable<ActiveSubscriber> {
        return mHttpService!!.getRoomActiveSubscriber(activityId, page)
            .flatMap(Function<BasicResponse<ActiveSubscriber>,
                    ObservableSource<ActiveSubscriber>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 创建开播活动
     */
    fun createActive(
        activityId: String,
        theme: String,
        isPublic: Boolean,
        guestUid: List<String>,
        name: String,
        desc: String,
        startTime: Long,
        endTime: Long,
        cover: String,
        coverId: String
    ): Observable<BasicResponse<RoomActiveCreateState>> {
        // There is no flatMap here, so subscribers receive the whole BasicResponse and must read
        // its fields themselves. When mHttpService is null, the ?. followed by !! throws a
        // NullPointerException at call time rather than through onError.
        return mHttpService?.createActive(
            activityId, theme, isPublic, guestUid,
            name, desc, startTime, endTime, cover, coverId
        )!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 嘉宾回复
     */
    fun guestReply(activityId: String, agreed: Boolean): Observable<BasicResponse<Any>> {
        // The service takes agreed before activityId, the reverse of this method's parameter
        // order.
        return mHttpService?.guestReply(agreed, activityId)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询是否允许创建开播活动
     */
    fun getAllowCreateActivity(): Observable<BeforeCreate> {
        return mHttpService?.getAllowCreateActivity()!!
            .flatMap(Function<BasicResponse<BeforeCreate>, ObservableSource<BeforeCreate>> { Observable.just(it.data) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 拉取默认预设封面
     */
    fun getImages(): Observable<RoomActiveIcons> {
        return mHttpService?.getImages()!!
            .flatMap(Function<BasicResponse<RoomActiveIcons>,
                    ObservableSource<RoomActiveIcons>> {
                    Observable.just(it.data)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 上报本地选择的背景封面（默认）
     */
    fun postActiveImage(preUpload: String, bizParam: String): Observable<ResultLimitedInfo> {
        // This call goes through mFunService, so the request uses the AppConfig.getApiUrl base and
        // FunHostInterceptor instead of the live host used by the methods above.
        return mFunService?.postActiveIcon(preUpload, bizParam)!!
            .flatMap(Function<BasicResponse<ResultLimitedInfo>,
                    ObservableSource<ResultLimitedInfo>> { Observable.just(it.data) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 通知服务端上传结果
     */
    fun postActiveImageResultNotice(
        uploadId: String,
        uploadResult: Int,
        msg: String
    ): Observable<Boolean> {
        // This call is also routed through mFunService, and the Boolean in data is emitted
        // unchanged.
        return mFunService?.postActiveIconResultNotice(uploadId, uploadResult, msg)!!
            .flatMap(Function<BasicResponse<Boolean>, ObservableSource<Boolean>> { Observable.just(it.data) })            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Both services use the same RallaTroApi interface. Which field a method calls decides the
     * base URL and interceptor its request goes through.
     */
    private fun initService() {
        // This is the live-room client, built on the AppConfig.getLiveUrl base with
        // LiveHostInterceptor. Every method except postActiveImage and postActiveImageResultNotice
        // sends its request through it.
        mHttpService = RetrofitRxFactory.createService(
            AppConfig.getLiveUrl(),
            RallaTroApi::class.java,
            LiveHostInterceptor()
        )
        // These are companion fields assigned on each construction, so a new instance replaces the
        // clients that all existing instances use.
        mFunService =
            RetrofitRxFactory.createService(
                AppConfig.getApiUrl(),
                RallaTroApi::class.java,
                FunHostInterceptor()
            )
    }

    companion object {
        /**
         * The field is public and mutable, so any code may replace or clear the shared instance.
         * After it is cleared, get() creates a fresh one on its next call.
         */
        var serviceApi: RallaTroApiImpl? = null
        private var mHttpService: RallaTroApi? = null
        private var mFunService: RallaTroApi? = null
        /**
         * Creates the instance on the first call and returns that same instance afterwards, as
         * long as serviceApi stays set.
         */
        fun get(): RallaTroApiImpl {
            if (serviceApi == null) {
                serviceApi = RallaTroApiImpl()
            }
            return serviceApi!!
        }
    }

    /**
     * Runs on every construction, so both service fields are assigned before any request method
     * can be called on an instance.
     */
    init {
        initService()
    }
}
