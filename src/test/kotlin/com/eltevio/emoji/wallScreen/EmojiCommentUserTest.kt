/*
 * Checks that an emoji comment takes its author name and photo from the values written to
 * preferences, with no cached user model. It also checks that the comment list empties when the
 * stored document is marked deleted from outside the screen. The post being commented on is handed
 * over through Constants before navigating from main to the wall and on to the comments. The
 * relative date line is checked against a post time one hour old.
 */
package com.eltevio.emoji.wallScreen

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class EmojiCommentUserTest : AppTest() {

    @Test
    fun emojiCommentCarriesTheNameAndPhotoThatLoginStored() = launchMain().use { scenario ->
        Constants.userModel = null
        // Clearing the reply flag makes the emoji tap a new comment rather than a reply, and with
        // no cached user the name and photo can only come from the preferences written next.
        Constants.isReply = false
        ApplicationHelper.writeUserName(context, "Pup")
        ApplicationHelper.writeUserNameImageUrl(context, "file:///pup.png")
        // The post time is one hour before now, formatted on the 24-hour clock in GMT, so the
        // relative label reads 1h ago whatever the local zone.
        val hourAgo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(System.currentTimeMillis() - 3_600_000))
        Constants.postWallConst = PetWallModel(hourAgo, "post", null, "false", "0", "0", "0", null, 0)
        Constants.postIDWallConst = "post1"
        scenario.nav().navigate(R.id.action_mainFragment_to_wallFragment)
        settle(300)
        scenario.nav().navigate(R.id.action_wallFragment_to_commentsWallFragment)
        settle(500)
        assertEquals("1h ago", scenario.activity().findViewById<TextView>(R.id.date_wall).text) // whatever the hour of day
        val emojis = scenario.activity().findViewById<RecyclerView>(R.id.emojiRv)
        emojis.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.imgEmoji).performClick()
        settle(300)
        // The comments file in the test data directory holds exactly one entry; its key is the
        // generated document id, used for the merge below.
        val (id, stored) = JsonParser.parseString(File(data, "firestore/comments.json").readText()).asJsonObject.entrySet().single()
        val comment = stored.asJsonObject
        assertEquals("Pup", comment["userName"].asString)
        assertEquals("file:///pup.png", comment["userProfile"].asString)

        // its author deletes it elsewhere: the screen empties
        FirebaseFirestore.getInstance().collection("comments").document(id).set(mapOf("deleted" to true), SetOptions.merge())
        settle(300)
        // A childCount of 0 means no rows are laid out.
        assertEquals(0, scenario.activity().findViewById<RecyclerView>(R.id.rvComment).childCount)
    }
}
