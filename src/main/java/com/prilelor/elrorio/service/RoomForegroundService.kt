/*
 * Runs a foreground service with an ongoing low-importance notification, and exposes its running
 * state and a restart flag through the companion object. onStartCommand builds the notification,
 * picks a foreground service type and promotes itself, then stops again at once if the app is not
 * in the foreground. onDestroy clears the running flag and, if setShouldRestart(true) was called
 * beforehand, asks LiveRoomUiHelper to start the service again. The restart flag must be set
 * before the service is destroyed to take effect.
 */
package com.prilelor.elrorio.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.res.DrawableIds
import app.res.StringRes

import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.LiveRoomUiHelper

class RoomForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        LogUtils2.logDebug(logTag, "Service onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils2.logDebug(logTag, "Service onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils2.logDebug(logTag, "Service onStartCommand")
        // running is set before the null-intent check, so isRunning reports true even when the
        // intent is null and no foreground promotion happens.
        running = true
        if (intent != null) {
            val notification = buildNotification()
            val isForeground = LiveRoomUiHelper.isAppForeground(this)
            val sdkVersion = Build.VERSION.SDK_INT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                // The microphone type is added only above API 33, only while the app is in the
                // foreground, and only if RECORD_AUDIO is granted; for example, on API 34 in the
                // background the type stays media playback alone.
                if (sdkVersion > 33) {
                    if (isForeground) {
                        val checkSelfPermission = ContextCompat.checkSelfPermission(
                            applicationContext,
                            Manifest.permission.RECORD_AUDIO
                        )
                        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                            type = type or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                        }
                    }
                }
                startForeground(notificationId, notification, type)
            } else {
                startForeground(notificationId, notification)
            }
            // Foreground state is checked a second time after startForeground; if the app is in
            // the background, the notification is removed and stopSelf leads to onDestroy.
            if (!LiveRoomUiHelper.isAppForeground(this)) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it;
        // restarting relies on shouldRestart in onDestroy.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        LogUtils2.logDebug(logTag, "Service onDestroy")
        running = false
        stopForeground(true)
        if (shouldRestart) {
            LiveRoomUiHelper.startRoomService(this) // 自动重启服务
        }
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceName = "$appName Foreground Service"
            // Creating a channel whose ID already exists does not add a second one, so running
            // this on every start keeps a single channel.
            val notificationChannel = NotificationChannel(
                "notification_channel_id_001",
                serviceName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "$appName Server"
                enableVibration(false)
                enableLights(false)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(this, "notification_channel_id_001").apply {
            setSmallIcon(DrawableIds.notificationSmallIcon)
            setContentTitle(appName)
            setContentText(getString(StringRes.foregroundServiceText))
            setWhen(System.currentTimeMillis())
            setOngoing(true)
        }

        // The tap opens whatever activity handles this custom URI, and the PendingIntent request
        // code reuses notificationId.
        val notificationIntent = Intent().apply {
            data = Uri.parse("amo://ui.activity/room-foreground-service")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                notificationId,
                notificationIntent,
                AppEnvUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        )
        return builder.build()
    }

    companion object {
        private val appName = "Sonora"
        private val notificationId = 101001
        private val logTag = RoomForegroundService::class.java.name
        /**
         * These flags live in the companion, so they are shared across the process and outlive any
         * single service instance.
         */
        private var running = false
        private var shouldRestart = false

        val isRunning: Boolean
            get() = running

        fun setShouldRestart(shouldRestart: Boolean) {
            this.shouldRestart = shouldRestart
        }
    }
}
