/*
 * Exercises the comments screen opened from a wall post, against seeded posts and comments. In the
 * first test a subscriber reads, sends, emoji-comments and deletes. In the second an admin replies
 * with text and with an emoji, then removes a reply. In the third, after a logout, a second
 * account comments under its own name and photo. The tests set up the store and the user, open the
 * wall, tap the first post's comment control, and check both the stored documents (read back
 * through stored) and the rows the comment list shows. Live changes are written through the
 * Firestore API and given time to arrive.
 */
package com.eltevio.emoji.wallScreen

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.R
import com.eltevio.emoji.loginScreen.accounts
import com.eltevio.emoji.loginScreen.click
import com.eltevio.emoji.loginScreen.type
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class CommentsWallFragmentTest : WallTestBase() {

    /**
     * Builds one comment entry as a JSON key-value fragment, for joining into a collection object.
     * The user name is the id upper-cased. isEmoji is true exactly when emoji is given, and index
     * then carries that value, or 0 otherwise. reply is spliced right after index, so a non-empty
     * reply must start with a comma. Example: comment("c1", "u1", "11:00:00", text = "first")
     * gives a p2 comment by U1 timed 11:00:00 on a fixed day.
     */
    private fun comment(id: String, user: String, at: String, text: String = "", emoji: Int? = null, reply: String = "", post: String = "p2") =
        """"$id": {"postId": "$post", "deleted": false, "userId": "$user", "userName": "${user.uppercase()}", "userProfile": "",
            "comment": "$text", "commentedAt": "2024-01-02 $at", "isEmoji": ${emoji != null}, "index": ${emoji ?: 0} $reply}"""

    /**
     * True only when the view is VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads one stored comment document by id, so its deleted flag and reply can be checked after
     * a write.
     */
    private fun doc(id: String) = stored("comments").getAsJsonObject(id)
    /**
     * Item count of the comment list's adapter, not the number of laid-out rows.
     */
    private fun count(scenario: androidx.test.core.app.ActivityScenario<com.eltevio.emoji.MainActivity>) = scenario.list(R.id.rvComment).adapter!!.itemCount

    @Test
    fun subscriberReadsWritesAndDeletesComments() {
        // Two posts; the first wall row turns out to be post 2, as the title check below shows.
        posts(2)
        // c1 and c2 belong to p2, and c2 is an emoji comment that already carries an emoji reply.
        // c3 belongs to p1 and must not appear, which is why the list holds 2 rows.
        firestore("comments", listOf(
            comment("c1", "u1", "11:00:00", text = "first"),
            comment("c2", "u2", "12:00:00", emoji = 1, reply = """, "reply": {"reply": "", "isEmoji": true, "index": 4, "userId": "a1", "userName": "Tucker", "deleted": false}"""),
            comment("c3", "u2", "13:00:00", text = "other post", post = "p1")).joinToString(",", "{", "}"))
        signIn("u1", "Ann")
        subscribe()
        openWall().use { scenario ->
            scenario.click(scenario.row(R.id.rvAnimals, 0).findViewById(R.id.llComment))
            assertEquals(R.id.commentsWallFragment, scenario.nav().currentDestination?.id)
            assertEquals("post 2", scenario.activity().findViewById<TextView>(R.id.tvAnimalName).text)
            assertEquals(2, count(scenario))
            val emojiRow = scenario.row(R.id.rvComment, 1)
            // c2's emoji reply shows its image view and hides the view meant for a text reply.
            assertTrue(emojiRow.shown(R.id.llemojiReply))
            assertTrue(emojiRow.shown(R.id.imgEmojiRep))
            assertFalse(emojiRow.shown(R.id.commentEmojiRep))

            // another user's comment arrives live
            FirebaseFirestore.getInstance().collection("comments").add(mapOf("postId" to "p2", "deleted" to false, "userId" to "u3",
                "userName" to "Cy", "comment" to "live", "commentedAt" to "2024-01-02 14:00:00"))
            // Gives the snapshot listener time to deliver the added document, which then shows as
            // the third row.
            settle(500)
            assertEquals("live", scenario.row(R.id.rvComment, 2).text(R.id.commentTxt))

            val activity = scenario.activity()
            // Sets the text directly; send then writes a comment carrying the signed-in user's
            // name, photo file and id.
            activity.findViewById<TextView>(R.id.etComment).text = "hello"
            scenario.click(activity.findViewById(R.id.sendBtn))
            val sent = stored("comments").entrySet().single { it.value.asJsonObject["comment"]?.asString == "hello" }.value.asJsonObject
            assertEquals("Ann", sent["userName"].asString)
            // The profile is a file URI in the test data directory, named after the user id.
            assertEquals("file://${data.path}/u1.png", sent["userProfile"].asString)
            assertEquals("u1", sent["userId"].asString)
            // Four rows: c1, c2, the live comment and the one just sent.
            assertEquals(4, count(scenario))

            // Tapping the emoji at picker position 3 stores an emoji comment whose index is 3.
            scenario.click(scenario.row(R.id.emojiRv, 3).findViewById(R.id.imgEmoji))
            val emoji = stored("comments").entrySet().single { it.value.asJsonObject["isEmoji"]?.asBoolean == true && it.value.asJsonObject["userId"].asString == "u1" }.value.asJsonObject
            assertEquals(3, emoji["index"].asInt)
            assertEquals("Ann", emoji["userName"].asString)
            // The emoji comment makes five rows.
            assertEquals(5, count(scenario))

            // Deleting c1 only sets its deleted flag; the row goes once the snapshot with the flag
            // arrives after settling, leaving four.
            scenario.click(scenario.row(R.id.rvComment, 0).findViewById(R.id.deleteBtn))
            assertTrue(doc("c1")["deleted"].asBoolean)
            settle(500)
            assertEquals(4, count(scenario))
            // None of the four remaining rows shows c1's text.
            assertFalse((0 until 4).any { scenario.row(R.id.rvComment, it).text(R.id.commentTxt) == "first" })

            // System back from the comments returns to the wall.
            activity.onBackPressedDispatcher.onBackPressed()
            settle(1000)
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            // the comments are not stacked under the wall: back leaves it
            activity.onBackPressedDispatcher.onBackPressed()
            settle(500)
            assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
        }
    }

    @Test
    fun adminRepliesWithTextAndEmojiAndDeletesAReply() {
        posts(2)
        // Two comments by u2 on p2: a text one (c1) and an emoji one (c2), neither with a reply
        // yet.
        firestore("comments", listOf(comment("c1", "u2", "11:00:00", text = "question"), comment("c2", "u2", "12:00:00", emoji = 1)).joinToString(",", "{", "}"))
        signIn("a1", "Tucker", admin = true)
        subscribe()
        openWall().use { scenario ->
            scenario.click(scenario.row(R.id.rvAnimals, 0).findViewById(R.id.llComment))
            val activity = scenario.activity()
            // Replying to c1 opens the reply bar, addressed to the author's seeded name (the
            // upper-cased id).
            scenario.click(scenario.row(R.id.rvComment, 0).findViewById(R.id.replyCom))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlReplyTextView).visibility)
            assertEquals("Replying to @U2", activity.findViewById<TextView>(R.id.replyText).text)
            activity.findViewById<TextView>(R.id.etComment).text = "answer"
            // With the reply bar open, send writes the text into c1's reply field and leaves the
            // comment text as it was.
            scenario.click(activity.findViewById(R.id.sendBtn))
            assertEquals("answer", doc("c1").getAsJsonObject("reply")["reply"].asString)
            assertEquals("question", doc("c1")["comment"].asString)
            val textRow = scenario.row(R.id.rvComment, 0)
            assertTrue(textRow.shown(R.id.llCommentReply))
            assertEquals("answer", textRow.text(R.id.commentTxtRep))
            // Once answered, the row hides its reply control.
            assertFalse(textRow.shown(R.id.replyCom))

            // c2's row uses its reply control; picking emoji 5 then stores an emoji reply with
            // index 5 and closes the reply bar.
            scenario.click(scenario.row(R.id.rvComment, 1).findViewById(R.id.reply))
            scenario.click(scenario.row(R.id.emojiRv, 5).findViewById(R.id.imgEmoji))
            val reply = doc("c2").getAsJsonObject("reply")
            assertTrue(reply["isEmoji"].asBoolean)
            assertEquals(5, reply["index"].asInt)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.rlReplyTextView).visibility)
            assertTrue(scenario.row(R.id.rvComment, 1).shown(R.id.imgEmojiRep))

            // Deleting on c1 goes through a confirm dialog, and its negative button removes only
            // the reply, not the comment.
            scenario.click(scenario.row(R.id.rvComment, 0).findViewById(R.id.deleteBtn))
            val comments = scenario.list(R.id.rvComment).adapter!!
            var shown = -1 // rows right after the answer, before the store echoes the write
            comments.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only the first onChanged is recorded; later ones, from the store echoing the
                // write, are ignored because shown is no longer negative.
                override fun onChanged() { if (shown < 0) shown = comments.itemCount }
            })
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            settle(500)
            // Two means the list kept both comments when it first refreshed, rather than dropping
            // a row while the reply was cleared.
            assertEquals(2, shown)
            // The reply field becomes JSON null, and the comment itself stays undeleted.
            assertTrue(doc("c1")["reply"].isJsonNull)
            assertFalse(doc("c1")["deleted"].asBoolean)
            assertEquals(2, count(scenario))
            assertFalse(scenario.row(R.id.rvComment, 0).shown(R.id.llCommentReply))
            // The reply control comes back once the reply is gone.
            assertTrue(scenario.row(R.id.rvComment, 0).shown(R.id.replyCom))

            // the screen's own back button hands the summary to the wall, as the system back does
            scenario.click(activity.findViewById(R.id.backBtn))
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED) // the wall applies the summary when it resumes
            settle(300)
            // Two is the number of comments on post 2, which the wall row's counter now shows.
            assertEquals("2", scenario.row(R.id.rvAnimals, 0).text(R.id.commentCount))
        }
    }

    @Test
    fun afterLogoutTheNextAccountCommentsUnderItsOwnName() {
        // One post, with a subscription recorded before either login. Two verified accounts share
        // a password and have matching user records carrying different names and photos.
        posts(1)
        subscribe()
        accounts(listOf("u1", "ann@dog.example", "secret", true), listOf("u2", "bob@dog.example", "secret", true))
        firestore("users", """{"u1": {"user_id": "u1", "name": "Ann", "email": "ann@dog.example", "admin": false, "image_url": "file:///ann.png"},
            "u2": {"user_id": "u2", "name": "Bob", "email": "bob@dog.example", "admin": false, "image_url": "file:///bob.png"}}""")
        launchMain().use { scenario ->
            val activity = scenario.activity()
            // Each login starts from options and the profile entry, which shows the login form
            // while no one is signed in; a successful login lands on the wall.
            fun login(email: String) {
                click(activity, R.id.optionsButton)
                click(activity, R.id.myProfile)
                type(activity, R.id.userEmail, email)
                type(activity, R.id.password, "secret")
                click(activity, R.id.login, 1000)
                assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            }
            login("ann@dog.example")
            click(activity, R.id.optionsButton)
            click(activity, R.id.myProfile)
            // Logout from the profile screen must drop what the first login left behind, since the
            // comment below must carry the second user's name and photo.
            click(activity, R.id.logout)
            login("bob@dog.example")
            scenario.click(scenario.row(R.id.rvAnimals, 0).findViewById(R.id.llComment))
            activity.findViewById<TextView>(R.id.etComment).text = "hello"
            scenario.click(activity.findViewById(R.id.sendBtn))
            // single() works because no comments were seeded, so the sent one is the only
            // document.
            val sent = stored("comments").entrySet().single().value.asJsonObject
            // Comparing a pair checks name and photo in one assertion.
            assertEquals("Bob" to "file:///bob.png", sent["userName"].asString to sent["userProfile"].asString)
        }
    }
}
