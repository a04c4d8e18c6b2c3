/*
 * Checks the push notifications the app sends to FCM through Volley: one when an admin uploads a
 * wall post, one when an admin replies to a comment with an emoji, and none for a non-admin
 * upload. CapturingQueue replaces RequestQueue.add, so every request is kept in a shared list
 * instead of going out. The list is cleared before each test. sentToFcm takes the single captured
 * request, checks its method, address and headers, fails it, and returns its JSON body for the
 * test to inspect.
 */
package com.eltevio.emoji.wallScreen

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/** Volley's queue, keeping every request the app hands it instead of sending it. */
@Implements(RequestQueue::class)
class CapturingQueue {
    /**
     * Records the request and returns it, so callers get the usual return value while nothing is
     * sent.
     */
    @Implementation
    fun <T> add(request: Request<T>): Request<T> = request.also { sent.add(it) }

    companion object {
        /**
         * Shared by every test in the class, hence the clear before each one.
         */
        val sent = ArrayList<Request<*>>()
    }
}

@Config(shadows = [CapturingQueue::class])
class NotificationSendTest : AppTest() {

    @Before
    fun clearSent() = CapturingQueue.sent.clear()

    private fun sentToFcm(): JSONObject {
        // single() fails if no request or more than one was captured, so each test must cause
        // exactly one send.
        val request = CapturingQueue.sent.single()
        assertEquals(Request.Method.POST, request.method)
        assertEquals("https://fcm.googleapis.com/fcm/send", request.url)
        assertEquals("key=YOUR_FCM_SERVER_KEY", request.headers["Authorization"])
        assertEquals("application/json", request.headers["Content-Type"])
        // Delivering an error runs the request's error listener, as if no server answered, rather
        // than leaving the request pending.
        request.deliverError(VolleyError("no server answers"))
        // Decodes the body bytes with the default charset and parses them as the JSON payload.
        return JSONObject(String(request.body))
    }

    /**
     * Opens the main activity straight onto the wall (the pet_wall extra), goes to the upload
     * screen with the picked image already set in Constants, types a description and uploads. The
     * admin flag in preferences is the only difference between the two callers.
     */
    private fun upload(admin: Boolean) {
        if (admin) ApplicationHelper.writeAdminLogin(context)
        val picture = File(data, "picked.png")
        // A small 4 by 8 PNG is written, so the upload has a real image file to read.
        picture.outputStream().use { Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The upload screen takes the picked media from these Constants: not a video, and the
        // PNG's file URI.
        Constants.IS_VIDEO_ADMIN = false
        Constants.URI_DATA_ADMIN = Uri.fromFile(picture).toString()
        launchMain(Intent(context, MainActivity::class.java).putExtra("pet_wall", 1)).use { scenario ->
            scenario.nav().navigate(R.id.action_wallFragment_to_uploadImageFragment)
            settle(300)
            val activity = scenario.activity()
            val description = activity.findViewById<EditText>(R.id.description)
            description.requestFocus()
            // Focus is set on both the view and the activity's shadow, because Robolectric tracks
            // the activity's current focus separately from the views'.
            shadowOf(activity).setCurrentFocus(description)
            description.setText("A new post")
            activity.findViewById<View>(R.id.uploadBtn).performClick()
            settle(500)
            // Landing back on the wall means the upload finished.
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
        }
    }

    @Test
    fun adminPostIsSentToTheWallTopic() {
        upload(admin = true)
        val body = sentToFcm()
        // An admin post goes to the pet-wall topic, with the description as title and a fixed app
        // name as message; the notification block carries type new-post.
        assertEquals("/topics/pet-wall", body.getString("to"))
        assertEquals("A new post", body.getJSONObject("data").getString("title"))
        assertEquals("TuckereMoji", body.getJSONObject("data").getString("message"))
        assertEquals("new-post", body.getJSONObject("notification").getString("type"))
    }

    @Test
    fun postWithoutAdminOrSwitchSendsNothing() {
        upload(admin = false)
        // A non-admin upload adds nothing to the queue at all.
        assertTrue(CapturingQueue.sent.isEmpty())
    }

    @Test
    fun emojiReplyIsSentToTheCommentsAuthor() {
        // The auth files hold one verified account and mark it as the current user; preferences
        // then record a login and an admin login.
        File(data, "auth").mkdirs()
        File(data, "auth/accounts.json").writeText("""[{"uid": "admin-uid", "email": "a@b.c", "password": "pw", "verified": true}]""")
        File(data, "auth/current").writeText("admin-uid")
        ApplicationHelper.writeLogin(context)
        ApplicationHelper.writeAdminLogin(context)
        // Both user records carry an FCM_TOKEN; the reply must go to the comment author's token,
        // not the admin's.
        firestore("users", """{"admin-uid": {"user_id": "admin-uid", "name": "Tucker", "admin": true, "FCM_TOKEN": "admin-token"},
            "author-uid": {"user_id": "author-uid", "name": "Ann", "admin": false, "FCM_TOKEN": "author-token"}}""")
        firestore("comments", """{"c1": {"postId": "p1", "deleted": false, "comment": "Nice", "commentedAt": "2024-01-01 10:00:00",
            "userId": "author-uid", "userName": "Ann", "userProfile": "", "isEmoji": false, "index": 0}}""")
        // No cached user, so the sender's name in the notification comes from this test's data.
        Constants.userModel = null
        // The comments screen reads the post from these Constants; p1 matches the seeded comment's
        // postId.
        Constants.postIDWallConst = "p1"
        Constants.postWallConst = PetWallModel("2024-01-01 09:00:00", "Post", null, "false", "0", "0", "0", null, 1)
        launchMain(Intent(context, MainActivity::class.java).putExtra("pet_wall", 1)).use { scenario ->
            scenario.nav().navigate(R.id.action_wallFragment_to_commentsWallFragment)
            settle(1000)
            val activity = scenario.activity()
            val comments = activity.findViewById<RecyclerView>(R.id.rvComment)
            // Taps reply on the seeded comment, then the first emoji, which sends the reply; the
            // reply bar closing confirms it went through.
            comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.replyCom).performClick()
            settle(300)
            val emojis = activity.findViewById<RecyclerView>(R.id.emojiRv)
            emojis.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgEmoji).performClick()
            settle(500)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.rlReplyTextView).visibility)
        }
        // Read after the scenario has closed; the request was captured while the activity was up.
        val body = sentToFcm()
        assertEquals("author-token", body.getString("to"))
        // The title is built from the replier's stored name.
        assertEquals("Tucker replied to your comment", body.getJSONObject("data").getString("title"))
        assertEquals("TuckereMoji", body.getJSONObject("data").getString("message"))
    }
}
