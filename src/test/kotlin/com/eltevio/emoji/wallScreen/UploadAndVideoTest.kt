/*
 * Covers posting to the wall and playing a video post. An admin picks an image through the gallery
 * intent and must enter a description. The upload then copies the file into the test storage
 * directory, adds a pet_wall document that becomes the first wall row, and announces it to the
 * wall topic. A failed upload shows a toast, keeps the screen and succeeds on retry with a GMT
 * timestamp. A video row's play button opens a player on that post's file, and a new player is
 * built after the app is stopped and resumed. RecordingQueue records each added Volley request and
 * sends nothing.
 */
package com.eltevio.emoji.wallScreen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.android.volley.Request
import androidx.lifecycle.Lifecycle
import com.android.volley.RequestQueue
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.Constants
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs

/** Volley's queue, recording what the app posts and sending nothing off this machine. */
@Implements(RequestQueue::class)
class RecordingQueue {
    /**
     * Records the request in the shared list and returns it unchanged, as add would.
     */
    @Implementation
    fun <T> add(request: Request<T>): Request<T> = request.also { posted += it }

    companion object {
        /**
         * Shared by every test in the class; the check below looks for a matching request with
         * any() rather than counting.
         */
        val posted: MutableList<Request<*>> = mutableListOf()
    }
}

/**
 * instrumentedPackages makes Robolectric instrument Volley's classes, so the shadow can take
 * effect.
 */
@Config(shadows = [RecordingQueue::class], instrumentedPackages = ["com.android.volley"])
class UploadAndVideoTest : WallTestBase() {

    @Test
    fun adminUploadsAPickedImageAsTheNewestPost() {
        posts(2)
        signIn("a1", "Tucker", admin = true)
        // A 4 by 8 PNG, whose byte length is compared later with the stored copy.
        val picked = File(data, "picked.png").apply { outputStream().use { Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // the gallery answers with a content: uri, as every gallery does
        val gallery = Uri.parse("content://media/external/images/media/7")
        // The content resolver serves the picked file for the gallery URI, so opening that URI
        // yields the PNG bytes.
        shadowOf(context.contentResolver).registerInputStreamSupplier(gallery) { picked.inputStream() }
        openWall().use { scenario ->
            val activity = scenario.activity()
            scenario.click(activity.findViewById(R.id.upload_image))
            // The upload control starts a pick activity for a result; answering RESULT_OK with the
            // gallery URI moves to the upload screen, showing that image.
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(gallery))
            settle(500)
            assertEquals(R.id.uploadImageFragment, scenario.nav().currentDestination?.id)
            assertNotNull(activity.findViewById<ImageView>(R.id.image).drawable)

            val description = activity.findViewById<EditText>(R.id.description)
            // Uploading with an empty description sets an error on the field and stays on the
            // screen.
            scenario.click(activity.findViewById(R.id.uploadBtn))
            assertEquals("Please enter description", description.error)
            description.requestFocus()
            shadowOf(activity).setCurrentFocus(description) // Robolectric keeps the activity's focus apart from the views'
            description.setText("fresh post")
            scenario.click(activity.findViewById(R.id.uploadBtn))
            settle(1000)

            // The new post is found by its description among the seeded ones.
            val post = stored("pet_wall").entrySet().single { it.value.asJsonObject["description"].asString == "fresh post" }.value.asJsonObject
            val file = File(Uri.parse(post["postImg"].asString).path!!)
            // The stored image is a file URI in the storage directory with the same byte length as
            // the picked PNG, so the whole file was copied.
            assertTrue(file.path.startsWith(File(data, "storage").path) && file.length() == picked.length())
            assertEquals(false, post["isVideo"].asBoolean)
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            // Row 0 of the wall is the new post.
            assertEquals("fresh post", scenario.row(R.id.rvAnimals, 0).findViewById<android.widget.TextView>(R.id.tvAnimalName).text)
            // an admin's upload announces the post to the wall's topic
            assertTrue(RecordingQueue.posted.any { String(it.body).replace("\\/", "/").contains("/topics/pet-wall") })
            activity.onBackPressedDispatcher.onBackPressed()
            settle(500)
            // One back press from the wall reaches main, so the upload screen is not left beneath
            // the wall.
            assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
        }
    }

    @Test
    fun failedUploadIsToldAndARetryWithNoFocusedViewPosts() {
        // An 8 by 4 PNG is set as the picked media through Constants, so the upload screen opens
        // without the gallery.
        val picked = File(data, "picked.png").apply { outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        Constants.IS_VIDEO_ADMIN = false
        Constants.URI_DATA_ADMIN = Uri.fromFile(picked).toString()
        launchMain(Intent(context, MainActivity::class.java).putExtra("pet_wall", 1)).use { scenario ->
            scenario.nav().navigate(R.id.action_wallFragment_to_uploadImageFragment)
            settle(300)
            val activity = scenario.activity()
            // The description is set without focusing it, so the upload runs with no focused view.
            activity.findViewById<EditText>(R.id.description).setText("fresh post")
            val bytes = picked.readBytes()
            picked.delete() // the upload cannot read the picture, as when the network drops
            scenario.click(activity.findViewById(R.id.uploadBtn))
            // The progress dialog is dismissed, a toast reports the failure, and the screen stays
            // on upload.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals("Upload failed", ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.uploadImageFragment, scenario.nav().currentDestination?.id)

            // Restoring the same bytes lets the retry succeed with nothing else changed.
            picked.writeBytes(bytes)
            scenario.click(activity.findViewById(R.id.uploadBtn))
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            // stored on the 24-hour clock, GMT, as every reader of the wall's dates takes it
            val gmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }
            val date = stored("pet_wall").entrySet().single().value.asJsonObject["date"].asString
            // The stored date must parse in GMT to within a minute of now; a date on a 12-hour
            // clock or in the local zone could be off by hours.
            assertTrue(date, abs(System.currentTimeMillis() - gmt.parse(date)!!.time) < 60_000)
        }
    }

    @Test
    fun playButtonOpensTheVideoOfThatPost() {
        // Only p1 is marked as a video, through the extra JSON; it is the second wall row.
        posts(2, mapOf("p1" to """, "isVideo": true"""))
        subscribe()
        openWall().use { scenario ->
            scenario.click(scenario.row(R.id.rvAnimals, 1).findViewById(R.id.button_play))
            assertEquals(R.id.videoFragment, scenario.nav().currentDestination?.id)
            val player = scenario.activity().findViewById<PlayerView>(R.id.videoView).player!!
            // The player's media item is the post's file URI in the test data directory, named
            // after the post id.
            assertEquals(Uri.parse("file://${data.path}/p1.png"), player.currentMediaItem!!.playbackProperties!!.uri)
            // The bottom navigation is hidden while the video fragment is shown.
            assertEquals(View.GONE, scenario.activity().findViewById<View>(R.id.nav_view).visibility)
            // leaving the app and coming back: a new player holds the same video
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            settle(300)
            val again = scenario.activity().findViewById<PlayerView>(R.id.videoView).player!!
            // assertNotSame shows the player was rebuilt rather than reused.
            assertNotSame(player, again)
            assertEquals(Uri.parse("file://${data.path}/p1.png"), again.currentMediaItem!!.playbackProperties!!.uri)
        }
    }
}
