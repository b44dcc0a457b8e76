/*
 * Wraps and unwraps RTM protobuf messages. Each builder encodes an inner payload into an
 * RtmCommand tagged with a command type. It then nests that command's bytes in an RtmMessage2 that
 * carries the caller's timestamp, FunRtmConstants.RTM_VERSION and LINK_TYPE. The parse helpers
 * undo this in two steps: first getRtmCommand, then a payload parser picked by the command type.
 * They return null instead of throwing when the bytes are malformed.
 */
package com.prilelor.rtm.util

import android.os.SystemClock

import app.rtm.grpc.ClientHello
import app.rtm.grpc.CommandType
import app.rtm.grpc.RtmCommand
import app.rtm.grpc.RtmMessage2
import app.rtm.grpc.SessionInfo
import app.rtm.grpc.SessionTiming

import com.google.protobuf.InvalidProtocolBufferException

import com.prilelor.rtm.model.FunRtmConstants

object RmUtils {
    /**
     * 构建心跳包
     */
    fun buildHeartMessage(sessionId: String, timestamp: Long): RtmMessage2 {
        // The response time comes from the elapsed-realtime clock in nanoseconds, not from the
        // timestamp argument, which goes only on the outer message.
        val sessionTiming: SessionTiming =
            SessionTiming.newBuilder()
                .setSessionId(sessionId)
                .setResponseTime(SystemClock.elapsedRealtimeNanos())
                .build()
        val rtmMessage: RtmCommand =
            RtmCommand.newBuilder().setData(sessionTiming.toByteString()).setCommandType(CommandType.HEARTBEAT).build()
        // The FunRtmConstants fields are vars read on every build, so changing them at runtime
        // affects every later message.
        return RtmMessage2.newBuilder().setTimestamp(timestamp).setVersion(FunRtmConstants.RTM_VERSION)
            .setData(rtmMessage.toByteString()).setType(FunRtmConstants.LINK_TYPE).build()
    }

    /**
     * 构建登录包
     */
    fun buildLoginMessage(token: String, timestamp: Long, version: Int): RtmMessage2 {
        // The token is carried in the name field of ClientHello.
        val clientHelloMessage: ClientHello =
            ClientHello.newBuilder().setName(token).setVersion(version)
                .build()
        val rtmMessage: RtmCommand =
            RtmCommand.newBuilder().setData(clientHelloMessage.toByteString()).setCommandType(CommandType.LOGIN)
                .build()
        return RtmMessage2.newBuilder().setTimestamp(timestamp).setVersion(FunRtmConstants.RTM_VERSION)
            .setData(rtmMessage.toByteString()).setType(FunRtmConstants.LINK_TYPE).build()
    }

    /**
     * 构建登出包
     */
    fun buildLogoutMessage(timestamp: Long): RtmMessage2 {
        // Logout sends an empty ClientHello, so only the LOGOUT command type tells it apart from a
        // login.
        val clientHelloMessage: ClientHello = ClientHello.newBuilder().build()
        val rtmMessage: RtmCommand =
            RtmCommand.newBuilder().setData(clientHelloMessage.toByteString()).setCommandType(CommandType.LOGOUT)
                .build()
        return RtmMessage2.newBuilder().setTimestamp(timestamp).setVersion(FunRtmConstants.RTM_VERSION)
            .setData(rtmMessage.toByteString()).setType(FunRtmConstants.LINK_TYPE).build()
    }

    /**
     * 解析rtm外层
     */
    fun getRtmCommand(message: RtmMessage2): RtmCommand? {
        return try {
            RtmCommand.parseFrom(message.data)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    /**
     * 获取心跳消息内部数据
     */
    fun getHeartMessage(command: RtmCommand): SessionTiming? {
        return try {
            // The command type is not checked here, so the caller must pass a HEARTBEAT command.
            // Otherwise the parse may produce wrong fields or null.
            SessionTiming.parseFrom(command.data)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    /**
     * 获取被踢掉线的通知内层
     */
    fun getGoAwayMessage(command: RtmCommand): SessionInfo? {
        return try {
            SessionInfo.parseFrom(command.data)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }
}
