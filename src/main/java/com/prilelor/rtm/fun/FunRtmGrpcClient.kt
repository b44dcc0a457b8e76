/*
 * Keeps one bidirectional gRPC stream of RtmMessage2 open to the RTM server and routes traffic
 * both ways. init builds a TLS channel and opens the stream, whose request side is captured in
 * beforeStart; login, logout, the heartbeat and both send methods all write to that request side.
 * Incoming LINK_TYPE messages are control commands that drive the login and logout callbacks, the
 * heartbeat timer, time sync and error reports, while BUSINESS_TYPE messages reach the listener as
 * FunMessage payloads. Stream errors and same-session GO_AWAY replies go through reConnect, which
 * blocks sending and, after a growing delay, reports FUN_RTM_CHANGE_SERVER to the listener rather
 * than reopening the stream itself.
 */
package com.prilelor.rtm.`fun`

import android.content.Context
import android.os.Handler

import io.grpc.Grpc
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.TlsChannelCredentials
import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver

import com.google.protobuf.ByteString
import com.prilelor.rtm.base.FunRtmChannel
import com.prilelor.rtm.base.FunRtmChannelListener
import com.prilelor.rtm.base.FunRtmClientImpl
import com.prilelor.rtm.base.FunRtmClientListener
import com.prilelor.rtm.base.FunRtmResultCallBack
import com.prilelor.rtm.base.NetWorkCallBack
import com.prilelor.rtm.base.RtmInitData
import com.prilelor.rtm.model.FunConnectionChangeReason
import com.prilelor.rtm.model.FunConnectionState
import com.prilelor.rtm.model.FunErrorConstants
import com.prilelor.rtm.model.FunErrorInfo
import com.prilelor.rtm.model.FunMessage
import com.prilelor.rtm.model.FunRtmConstants
import com.prilelor.rtm.model.FunTimeSync
import com.prilelor.rtm.util.LogUtils
import com.prilelor.rtm.util.NetWorkUtils
import com.prilelor.rtm.util.RmUtils

import app.rtm.grpc.ApiConfig
import app.rtm.grpc.CommandType
import app.rtm.grpc.RtmMessage2
import app.rtm.grpc.RtmServiceGrpc

import errors.ThrowableUtils

import java.util.Timer
import java.util.TimerTask

/**
 * Registers itself with NetWorkUtils as a network callback in login and unregisters in logout and
 * release.
 */
class FunRtmGrpcClient : FunRtmClientImpl(), NetWorkCallBack {

    /**
     * Set by init, then shut down and cleared by release; used only to build the stub and to close
     * it.
     */
    private var mChannel: ManagedChannel? = null

    /**
     * Request side of the single stream, set in beforeStart and nulled by onCompleted or when a
     * half-close throws. Every write uses a null-checked call, so writes made while it is null are
     * dropped without error.
     */
    private var mRequestStream: ClientCallStreamObserver<RtmMessage2>? = null

    private var mFunRtmListener: FunRtmClientListener? = null

    /**
     * Counter for BUSINESS_TYPE messages; linkMessageId numbers every LINK_TYPE message (login,
     * logout, heartbeat, sendRtmMessage). Both go into the timestamp field and restart at zero in
     * init.
     */
    private var bussinessMessageId = 0L
    private var linkMessageId = 0L
    private val RTM_VERSION = 2

    /**
     * Replaced by keepHeart on each start, since a cancelled java.util.Timer cannot schedule tasks
     * again.
     */
    private var mTimer: Timer? = Timer()

    /**
     * Sent in every heartbeat and compared with the session id carried by GO_AWAY.
     */
    private var mSessionId: String? = null


    /**
     * Kept after use, so every later LOGIN reply with OK calls it again.
     */
    private var mLoginCallBack: FunRtmResultCallBack? = null
    private var mLogoutCallBack: FunRtmResultCallBack? = null

    /**
     * Set true only by a LOGIN reply with OK and cleared by reConnect, token expiry and a GO_AWAY
     * for another session. Both send methods read it.
     */
    @Volatile
    private var canSendMessage = false

    /**
     * The no-argument Handler binds to the creating thread's Looper, so the client must be
     * constructed on a Looper thread; delayed posts run there.
     */
    private val mHandler = Handler()

    private val STATIC_DELAY_TIME = 2000L

    // Linear back-off; the step count stops growing after five.
    private fun getDelayTime(): Long {
        // delayCount is shared through NetWorkUtils. Starting at 0 the calls return 0, 2000, 4000,
        // 6000, 8000 ms, then 10000 ms from the sixth call on; a LOGIN reply with OK resets it to
        // 0.
        val delayTime = STATIC_DELAY_TIME * NetWorkUtils.delayCount
        if (NetWorkUtils.delayCount < 5) {
            NetWorkUtils.delayCount++
        }
        return delayTime
    }

    /**
     * Does not reopen the stream; it only reports FUN_RTM_CHANGE_SERVER to the listener after
     * reConnect's delay.
     */
    private val connectRunnable = object : Runnable {
        override fun run() {
            val errorInfo = FunErrorInfo()
            errorInfo.errorCode = FunErrorConstants.FUN_RTM_CHANGE_SERVER
            errorInfo.errorDesc = "Server changed"
            mFunRtmListener?.onErrorReceived(errorInfo)
        }
    }

    /**
     * Placeholder instance; keepHeart always installs a fresh task before scheduling.
     */
    private var mTimerTask: TimerTask? = newHeartTask()

    private fun newHeartTask(): TimerTask = object : TimerTask() {
        // Locks the client, as the send methods do: the request stream takes one write at a time.
        override fun run() = synchronized(this@FunRtmGrpcClient) {
            try {
                // Heartbeats take the link counter and fall back to an empty session id when init
                // had none.
                val heartMessage =
                    RmUtils.buildHeartMessage(mSessionId ?: "", linkMessageId++)
                mRequestStream?.onNext(heartMessage)
            } catch (e: Exception) {
                // A failed write is only printed; the timer keeps firing every period.
                e.printStackTrace()
            }
            // Gives the expression body the Unit type that run requires.
            Unit
        }
    }

    override fun init(
        context: Context,
        rtmInitData: RtmInitData?,
        mRtmListener: FunRtmClientListener?
    ) {
        LogUtils.D("Real Init FunnyGRPC")
        bussinessMessageId = 0L
        linkMessageId = 0L
        mSessionId = rtmInitData?.sessionId
        this.mFunRtmListener = mRtmListener
        // Trust roots for the server certificate come from rtmInitData.crt.
        val sslContext = TlsChannelCredentials.newBuilder().trustManager(rtmInitData?.crt)
        val channelBuilder =
            Grpc.newChannelBuilderForAddress(rtmInitData?.address, rtmInitData?.port ?: 0, sslContext.build())
                .overrideAuthority(rtmInitData?.authority)
        val channel = channelBuilder.build()
        mChannel = channel
        val stub = RtmServiceGrpc.newStub(channel)
        // Opens the bidirectional call; replies arrive in onNext on a gRPC thread, and beforeStart
        // runs before the call starts.
        stub.sendMessage(object : ClientResponseObserver<RtmMessage2, RtmMessage2> {
            override fun beforeStart(requestStream: ClientCallStreamObserver<RtmMessage2>?) {
                LogUtils.D("before start")
                this@FunRtmGrpcClient.mRequestStream = requestStream
            }

            override fun onCompleted() {
                mRequestStream = null
            }

            override fun onNext(value: RtmMessage2?) {
                LogUtils.D("onNext")
                LogUtils.D("MessageId : ${value?.timestamp}")
                val messageType = value?.type
                if (messageType == FunRtmConstants.LINK_TYPE) {
                    val rtmCommand = value.let { RmUtils.getRtmCommand(it) }
                    LogUtils.D("CommandType : ${rtmCommand?.commandType?.name}")
                    val commandType = rtmCommand?.commandType?.name
                    // UNRECOGNIZED is the protobuf name for enum numbers this client does not
                    // know; such commands are dropped. A null command type does not match and
                    // falls through.
                    if (commandType.equals("UNRECOGNIZED")) {
                        return
                    }
                    // Each handled code returns; anything else, including a null command, falls
                    // through to the generic error report below.
                    when (rtmCommand?.errorCode) {
                        ApiConfig.OK -> when (rtmCommand?.commandType) {
                            CommandType.LOGIN -> {
                                // Set before the callback so messages sent from onSuccess are not
                                // rejected; keepHeart then sends the first heartbeat at once
                                // (delay 0).
                                canSendMessage = true
                                NetWorkUtils.delayCount = 0
                                mLoginCallBack?.onSuccess()
                                keepHeart()
                                mFunRtmListener?.onConnectionStateChanged(
                                    FunConnectionState.CONNECTION_STATE_CONNECTED,
                                    FunConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS
                                )
                                return
                            }

                            CommandType.LOGOUT -> {
                                mLogoutCallBack?.onSuccess()
                                // The channel is shut down, so the client needs init again before
                                // any further use.
                                release()
                                return
                            }

                            // Reports the same code as connectRunnable, but without scheduling
                            // anything.
                            CommandType.BYE_BYE -> {
                                val errorInfo = FunErrorInfo()
                                errorInfo.errorCode =
                                    FunErrorConstants.FUN_RTM_CHANGE_SERVER
                                errorInfo.errorDesc = "Rtm Bye Bye"
                                mFunRtmListener?.onErrorReceived(errorInfo)
                                return
                            }

                            CommandType.HEARTBEAT -> {
                                // A reply without heartbeat content is ignored.
                                val heartMessage = RmUtils.getHeartMessage(rtmCommand)
                                heartMessage?.let {
                                    val funTimeSync = FunTimeSync()
                                    funTimeSync.clientTimestamp = it.clientTimestamp
                                    funTimeSync.serverTimestamp0 = it.responseTime
                                    funTimeSync.serverTimestamp1 = it.renderTime
                                    mFunRtmListener?.onTimeSync(funTimeSync)
                                    return
                                }
                                return
                            }

                            // Half-closes the request stream. A GO_AWAY for the current session
                            // schedules a reconnect with back-off, while one for a different
                            // session stops the heartbeat and sending.
                            CommandType.GO_AWAY -> {
                                LogUtils.D("Go Away")
                                try {
                                    // Half-closes the request side; if that throws, the reference
                                    // is dropped so later writes become no-ops.
                                    mRequestStream?.onCompleted()
                                } catch (e: Throwable) {
                                    mRequestStream = null
                                }
                                val newSessionId = RmUtils.getGoAwayMessage(rtmCommand)?.sessionId
                                // Two null session ids also count as equal and lead to reConnect.
                                if (newSessionId == mSessionId) {
                                    LogUtils.D("Old session == New session")
                                    reConnect()
                                } else {
                                    LogUtils.D("Only stop heart")
                                    canSendMessage = false
                                    stopHeart()
                                    return
                                }
                                return
                            }

                            else -> return
                        }

                        // Only the login callback hears of this; canSendMessage and the heartbeat
                        // are left as they were.
                        ApiConfig.LOGIN_FAIL -> {
                            val errorInfo = FunErrorInfo()
                            errorInfo.errorCode =
                                rtmCommand?.errorCode?.number ?: -1
                            errorInfo.errorDesc = rtmCommand?.message ?: ""
                            mLoginCallBack?.onFailure(errorInfo)
                            return
                        }

                        ApiConfig.UNAUTHORIZED -> {
                            mFunRtmListener?.onUnauthorized()
                            return
                        }

                        // Closes the request side but keeps the channel open.
                        ApiConfig.TOKEN_EXPIRED -> {
                            LogUtils.D("Token Expired")
                            stopHeart()
                            canSendMessage = false
                            try {
                                mRequestStream?.onCompleted()
                            } catch (e: Throwable) {
                                mRequestStream = null
                            }
                            mFunRtmListener?.onTokenExpired()
                            return
                        }

                        ApiConfig.LOGIN_KICKED -> {
                            LogUtils.D("Kicked")
                            try {
                                // release already stops the heartbeat and shuts the channel; the
                                // listener is told ABORTED whether or not the half-close throws.
                                release()
                                mRequestStream?.onCompleted()
                            } catch (e: Throwable) {
                                mRequestStream = null
                            }
                            mFunRtmListener?.onConnectionStateChanged(
                                FunConnectionState.CONNECTION_STATE_ABORTED,
                                FunConnectionChangeReason.CONNECTION_CHANGE_REASON_INTERRUPTED
                            )
                            return
                        }

                        else -> {}
                    }
                    // Example: a null command yields errorCode -1 and an empty description.
                    val errorInfo = FunErrorInfo()
                    errorInfo.errorCode = rtmCommand?.errorCode?.number ?: -1
                    errorInfo.errorDesc = rtmCommand?.message ?: ""
                    mFunRtmListener?.onErrorReceived(errorInfo)
                } else if (messageType == FunRtmConstants.BUSINESS_TYPE) {
                    val message = FunMessage()
                    message.message = value?.data?.toByteArray()
                    mFunRtmListener?.onMessageReceived(message, value?.peerId)
                }
            }

            override fun onError(t: Throwable?) {
                LogUtils.D("Error : ${t?.message}")
                val errorInfo = FunErrorInfo()
                // Status.fromThrowable maps throwables that carry no gRPC status to UNKNOWN.
                errorInfo.errorCode = Status.fromThrowable(t).code.value()
                errorInfo.errorDesc = t?.let { ThrowableUtils.describe(it) } ?: ""
                mFunRtmListener?.onRtmErrorReceived(errorInfo)
                // The stream is finished after onError; reConnect only stops sending and schedules
                // the server-change report.
                reConnect()
            }

        })
    }

    /**
     * Stops the heartbeat and half-closes the request side, swallowing failures; the stream
     * reference is not cleared here.
     */
    fun completeOtherStream() {
        LogUtils.D("Complete Other Stream")
        try {
            stopHeart()
            mRequestStream?.onCompleted()
        } catch (ignore: Exception) {

        }
    }

    /**
     * Opens nothing; it schedules the server-change report after the current back-off delay.
     */
    override fun connect() {
        reConnect()
    }

    /**
     * Only reports the RECONNECTING state; the stream and heartbeat are left running.
     */
    override fun disConnect() {
        mFunRtmListener?.onConnectionStateChanged(
            FunConnectionState.CONNECTION_STATE_RECONNECTING,
            FunConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT
        )
    }

    @Synchronized
    override fun logout(logoutCallBack: FunRtmResultCallBack?) {
        // Cleanup finishes when the server answers LOGOUT with OK, which calls release, or at once
        // if the stream is already closed.
        NetWorkUtils.removeNetWorkCallback(this)
        mLogoutCallBack = logoutCallBack
        val logoutMessage = RmUtils.buildLogoutMessage(linkMessageId++)
        try {
            mRequestStream?.onNext(logoutMessage)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            release()
            // The failure carries a default FunErrorInfo.
            logoutCallBack?.onFailure(FunErrorInfo())
        }
    }

    @Synchronized
    override fun login(token: String, userId: String, loginCallBack: FunRtmResultCallBack?) {
        // Passes 1 as the extra login argument to buildLoginMessage.
        login(token, userId, 1, loginCallBack)
    }

    @Synchronized
    override fun login(
        token: String,
        userId: String,
        i: Int,
        loginCallBack: FunRtmResultCallBack?
    ) {
        LogUtils.D("Real Fun Rtm Login")
        // Success only arrives through a LOGIN reply in onNext; there is no timeout here.
        NetWorkUtils.addNetWorkCallback(this)
        mLoginCallBack = loginCallBack
        val loginMessage = RmUtils.buildLoginMessage(token, linkMessageId++, i)
        // With no captured request stream nothing is sent and neither callback ever fires.
        mRequestStream?.onNext(loginMessage)
    }

    fun keepHeart() {
        try {
            stopHeart()
            mTimer = Timer()
            mTimerTask = newHeartTask()
            // First heartbeat runs immediately, then every 30 seconds.
            mTimer?.schedule(mTimerTask, 0, 30 * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopHeart() {
        try {
            // Cancel stops future runs but lets a heartbeat already in progress finish; purge
            // drops the cancelled tasks.
            mTimer?.cancel()
            mTimer?.purge()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    @Synchronized
    override fun sendMessageToPeer(
        targetId: String,
        message: FunMessage,
        msgCallBack: FunRtmResultCallBack?
    ) {
        // Rejected sends fail after 500 ms on the Handler's thread with an empty FunErrorInfo;
        // accepted sends never call msgCallBack.
        if (!canSendMessage) {
            mHandler.postDelayed(Runnable { msgCallBack?.onFailure(FunErrorInfo()) }, 500)
            return
        }
        val rtmMessage = RtmMessage2.newBuilder()
            .setTimestamp(bussinessMessageId++)
            .setVersion(RTM_VERSION)
            .setData(ByteString.copyFrom(message.message))
            .setType(FunRtmConstants.BUSINESS_TYPE)
            .setPeerId(targetId)
            .build()
        // A write on a finished stream can throw out of this method, unlike logout, which catches
        // it.
        mRequestStream?.onNext(rtmMessage)
    }

    @Synchronized
    override fun sendRtmMessage(
        targetId: String,
        message: FunMessage,
        msgCallBack: FunRtmResultCallBack?
    ) {
        // Here a rejected message is dropped without calling msgCallBack.
        if (!canSendMessage) return
        val rtmMessage = RtmMessage2.newBuilder()
            .setTimestamp(linkMessageId++)
            .setVersion(RTM_VERSION)
            .setData(ByteString.copyFrom(message.message))
            .setType(FunRtmConstants.LINK_TYPE)
            .build()
        mRequestStream?.onNext(rtmMessage)
    }

    override fun release() {
        LogUtils.D("FunRtm Release")
        // Unregistering first keeps network callbacks from reaching a client that is being torn
        // down.
        NetWorkUtils.removeNetWorkCallback(this)
        stopHeart()
        completeOtherStream()
        // Cancels any pending server-change report from reConnect.
        mHandler.removeCallbacks(connectRunnable)
        mChannel?.shutdown()
        mChannel = null
        // With both nulled, stopHeart does nothing until keepHeart creates new ones.
        mTimer = null
        mTimerTask = null
    }

    @Synchronized
    fun reConnect() {
        // Blocks sends at once, before the delayed report; the next LOGIN reply with OK sets it
        // again.
        canSendMessage = false
        stopHeart()
        // Removing first keeps at most one report pending, whose delay grows with each call.
        mHandler.removeCallbacks(connectRunnable)
        mHandler.postDelayed(connectRunnable, getDelayTime())
    }

    /**
     * Channels are not supported; this always returns null.
     */
    override fun createRtmChannel(
        channelId: String,
        rtmChannelListener: FunRtmChannelListener?
    ): FunRtmChannel? {
        return null
    }
}
