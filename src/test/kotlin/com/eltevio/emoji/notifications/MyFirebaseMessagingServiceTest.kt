/*
 * Exercises the messaging service directly. A data message with title and message posts a
 * notification on a newly created channel. Tapping it starts MainActivity with a pet_wall extra of
 * 1, which opens the wall. A new token is stored in Constants.
 */
package com.eltevio.emoji.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.Constants
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MyFirebaseMessagingServiceTest : AppTest() {

    private fun service() = Robolectric.setupService(MyFirebaseMessagingService::class.java)

    @Test
    fun messagePostsANotificationWhoseTapOpensTheWall() {
        // The payload is data only, so the notification's title and text come from these two keys.
        service().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "A new post").addData("message", "TuckereMoji").build())
        val manager = context.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("channel_id"))
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("channel_id", notification.channelId)
        assertEquals("A new post", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("TuckereMoji", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.mipmap.ic_launcher, notification.smallIcon.resId)

        notification.contentIntent.send()
        // Sending the PendingIntent starts the activity from the application context, where
        // Robolectric records it.
        val tap = shadowOf(context as Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(1, tap.getIntExtra("pet_wall", 0))
        // Relaunching with the captured intent shows the extra routes to wallFragment.
        launchMain(tap).use { assertEquals(R.id.wallFragment, it.nav().currentDestination?.id) }
    }

    @Test
    fun newTokenIsKeptWhereTheAppReadsIt() {
        service().onNewToken("device-token-1")
        assertEquals("device-token-1", Constants.FCM_USER_TOKEN)
    }
}
