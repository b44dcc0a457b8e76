/*
 * Runs one bidirectional gRPC echo stream over a TLS channel and bridges it to a listener. init
 * builds the channel and starts the stream, and beforeStart captures the outgoing side in
 * mRequestStream. sendMessageToPeer writes to that side, and each incoming message reaches the
 * listener as raw bytes. release half-closes the stream, then shuts the channel down, which also
 * silences later errors.
 */
package com.prilelor.rtm.`fun`

import android.content.Context

import app.echo.EchoMessage
import app.echo.EchoServiceGrpc

import io.grpc.ConnectivityState
import io.grpc.Grpc
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.TlsChannelCredentials

import com.prilelor.rtm.base.FunRtmClientListener
import com.prilelor.rtm.base.FunRtmEchoClientListener
import com.prilelor.rtm.base.RtmInitData
import com.prilelor.rtm.model.FunErrorInfo
import errors.ThrowableUtils
import com.prilelor.rtm.model.FunMessage
import com.prilelor.rtm.util.LogUtils

import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver

import java.util.concurrent.TimeUnit


class FunRtmEchoGrpcClient {

    private var mChannel: ManagedChannel? = null
    private var mFunRtmListener: FunRtmClientListener? = null
    /**
     * Null until beforeStart runs and again after the server completes the stream, so sends in
     * those windows are dropped.
     */
    private var mRequestStream: ClientCallStreamObserver<EchoMessage>? = null
    @Volatile private var mSessionId: String? = null

    /**
     * Half-closes the outgoing side and discards any exception so that release still goes on to
     * shut the channel down.
     */
    fun completeOtherStream() {
        LogUtils.D("Complete Other Stream")
        try {
            mRequestStream?.onCompleted()
        }catch (e: Exception){

        }
    }

    fun init(context: Context, data: RtmInitData?, mFunRtmListener: FunRtmEchoClientListener?) {
        LogUtils.D("Real Init FunnyGRPC")
        mSessionId = data?.sessionId
        this.mFunRtmListener = mFunRtmListener
        val credentials = TlsChannelCredentials.newBuilder()
                    .trustManager(data?.crt)
                    .build()
            // With no data, the port falls back to 0, and the overridden authority is the name TLS
            // checks the certificate against.
            mChannel = Grpc.newChannelBuilderForAddress(data?.address, data?.port ?: 0, credentials)
                    .overrideAuthority(data?.authority)
                    .build()
        // The deadline covers the whole stream. With 30000, the call ends with DEADLINE_EXCEEDED
        // about 30 s after init, while null, zero or negative values set none.
        val stub: EchoServiceGrpc.EchoStub = if ((data?.deadLineTimeMillis ?: 0) > 0) {
            LogUtils.D("Set DeadLine time : ${data?.deadLineTimeMillis}")
            EchoServiceGrpc.newStub(mChannel)
                    .withDeadlineAfter(data?.deadLineTimeMillis ?: 0, TimeUnit.MILLISECONDS)
        } else {
            LogUtils.D("No need set deadLine time")
            EchoServiceGrpc.newStub(mChannel)
        }
        // Each init call opens a new stream and replaces the stored channel and request side.
        stub.bidiCall(object : ClientResponseObserver<EchoMessage, EchoMessage> {
            override fun beforeStart(requestStream: ClientCallStreamObserver<EchoMessage>) {
                this@FunRtmEchoGrpcClient.mRequestStream = requestStream;
            }

            override fun onNext(value: EchoMessage?) {
                this@FunRtmEchoGrpcClient.mFunRtmListener?.onMessageReceived(FunMessage().apply {
                    // The listener gets the serialized protobuf bytes with an empty session id,
                    // and a null value gives a null message.
                    message = value?.toByteArray()
                }, "")
            }

            override fun onError(t: Throwable?) {
                // Errors that arrive after release has shut the channel down are dropped.
                if (mChannel?.getState(false) != ConnectivityState.SHUTDOWN) {
                    // A deadline expiry on a ready channel is not reported as an error
                    if (mChannel?.getState(false) == ConnectivityState.READY){
                        if (Status.fromThrowable(t).code.value()  == Status.DEADLINE_EXCEEDED.code.value()) return
                    }
                    this@FunRtmEchoGrpcClient.mFunRtmListener?.onRtmErrorReceived(FunErrorInfo().apply {
                        // This is the numeric gRPC status code, for example 14 for UNAVAILABLE.
                        errorCode = Status.fromThrowable(t).code.value()
                        errorDesc = t?.let { ThrowableUtils.describe(it) } ?: ""
                    })
                }
            }

            override fun onCompleted() {
                this@FunRtmEchoGrpcClient.mRequestStream = null
            }

        })
    }

    fun release() {
        LogUtils.D("FunRtm Release")
        completeOtherStream()
        // shutdown stops new calls without cancelling calls already in flight.
        if (mChannel != null && !mChannel!!.isShutdown) {
            mChannel?.shutdown()
        }

    }

    /**
     * gRPC stream observers are not thread-safe, so concurrent callers must serialize their sends.
     */
    fun sendMessageToPeer(message: EchoMessage) {
        mRequestStream?.onNext(message)
    }

}
