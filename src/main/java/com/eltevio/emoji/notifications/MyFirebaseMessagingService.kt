/*
 * Turns each incoming push message into a system notification built from the message's data map.
 * Tapping it opens MainActivity with a "pet_wall" extra. onNewToken keeps the latest registration
 * token in a shared Constants field. sendNotification builds the notification and, on Oreo and
 * later, registers its channel before posting it under the fixed id 0.
 */
package com.eltevio.emoji.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.Constants

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        sendNotification(remoteMessage)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // Overwrites any earlier token on every refresh.
        Constants.FCM_USER_TOKEN = s
    }

    private fun sendNotification(notification: RemoteMessage) {
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val resultIntent = Intent(this, MainActivity::class.java)
        resultIntent.putExtra("pet_wall", 1)
        // If MainActivity is already in the task, activities above it are cleared instead of
        // stacking a new copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        val resultPendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val CHANNEL_ID = "channel_id"
        // Title and text are read from the data map, so a message lacking those keys yields null
        // values. The channel id must match the channel created below.
        val notificationBuilder = NotificationCompat.Builder(
            this,
            CHANNEL_ID
        )
            .setContentTitle(notification.data["title"])
            .setContentText(notification.data["message"])
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(resultPendingIntent)
            .setContentInfo(notification.data["title"])
            .setLargeIcon(icon)
            .setColor(Color.RED)
            .setLights(Color.RED, 1000, 300)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setSmallIcon(R.mipmap.ic_launcher)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes only its name and description, so
            // repeating this for each message keeps the first settings. From Oreo on, the
            // channel's light and vibration settings govern, not the builder's.
            val channel = NotificationChannel(
                CHANNEL_ID,
                "channel_name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "channel description"
            channel.setShowBadge(true)
            channel.canShowBadge()
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id of 0 means each new message replaces the one shown before.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
